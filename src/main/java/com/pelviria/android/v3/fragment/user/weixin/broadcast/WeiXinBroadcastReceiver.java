/*
 * Delivers WeChat authorization results inside the app. sendResult broadcasts an intent that
 * carries an error code and a token on a fixed action string. A receiver instance turns that
 * intent into either a token callback or an error callback that carries a string resource id. The
 * same action string is written both in getAction and in sendResult.
 */
package com.pelviria.android.v3.fragment.user.weixin.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

import com.pelviria.R;

public class WeiXinBroadcastReceiver extends AbsLocalBroadcastReceiver {

    private static final String EXTRA_ERROR_CODE = "errorCode";
    private static final String EXTRA_TOKEN = "token";

    private ResultCallback callback;

    public WeiXinBroadcastReceiver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is ignored.
        if (callback != null) {
            // A missing errorCode extra reads as 0 and is treated as success, passing whatever
            // token extra is present, possibly null. -4 maps to the deny message, -2 to cancel,
            // and any other code to unknown.
            switch (intent.getIntExtra(EXTRA_ERROR_CODE, 0)) {
                case 0:
                    callback.onTokenReceived(intent.getStringExtra(EXTRA_TOKEN));
                    break;
                case -4:
                    callback.onError(R.string.errcode_deny);
                    break;
                case -2:
                    callback.onError(R.string.errcode_cancel);
                    break;
                default:
                    callback.onError(R.string.errcode_unknown);
                    break;
            }
        }
    }

    @Override
    protected String getAction() {
        return "com.pelviria.weixincallback";
    }

    public static void sendResult(Context context, int errorCode, String token) {
        Intent intent = new Intent("com.pelviria.weixincallback");
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(EXTRA_TOKEN, token);
        // sendBroadcastSync dispatches to matching registered receivers before returning, so their
        // callbacks run on the sender's thread.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public interface ResultCallback {
        void onTokenReceived(String token);

        void onError(int strId);
    }
}
