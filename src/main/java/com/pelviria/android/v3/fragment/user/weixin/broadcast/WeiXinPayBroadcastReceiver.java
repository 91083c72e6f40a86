/*
 * Carries WeChat payment results as an in-app broadcast. sendResult posts the error code on a
 * fixed action string. The receiver then reports either success or that code to its callback.
 */
package com.pelviria.android.v3.fragment.user.weixin.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

public class WeiXinPayBroadcastReceiver extends AbsLocalBroadcastReceiver {

    private static final String EXTRA_ERROR_CODE = "errorCode";

    private PayResultCallback callback;

    public WeiXinPayBroadcastReceiver(PayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            // A missing errorCode extra defaults to -1, so it is reported as an error; only 0
            // counts as success.
            int errCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
            switch (errCode) {
                case 0:
                    callback.onPaySuccess();
                    break;
                default:
                    callback.onPayError(errCode);
            }
        }
    }

    @Override
    protected String getAction() {
        return "com.pelviria.weixinPaycallback";
    }

    public static void sendResult(Context context, int errorCode) {
        Intent intent = new Intent("com.pelviria.weixinPaycallback");
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        // Delivered synchronously, so receivers run on the caller's thread before this method
        // returns.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public interface PayResultCallback {
        void onPaySuccess();

        void onPayError(int errorCode);
    }
}
