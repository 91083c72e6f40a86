/*
 * Passes the WeChat login result from the code that receives it to a waiting page over a local
 * broadcast. notifySelectPage packs an error code and a token into an intent and delivers it
 * synchronously. An instance built with an SsoCallback turns that code into success with the token
 * or an error carrying a string resource id. The action string in getUniqueAction and the one in
 * notifySelectPage must stay identical, or the receiver never sees the intent.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

import com.pelviria.R;

/**
 * 选项页面广播接收器
 * 
 */
public class WeiXinBroadcastReceiver extends AbsLocalBroadcastReceiver {

    /**
     * Extra keys shared by sender and receiver; changing one side alone makes the receiver read
     * the defaults.
     */
    private static final String WEIXIN_ERR_CODE = "errorCode";
    private static final String WEIXIN_TOKEN = "token";
    private SsoCallback callback;

    public interface SsoCallback {
        void success(String token);

        void error(int errorCode);
    }

    public WeiXinBroadcastReceiver(SsoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no callback the broadcast is dropped silently.
        if (callback == null)
            return;

        // A missing code extra defaults to 0, which the switch treats as success.
        int errCode = intent.getIntExtra(WEIXIN_ERR_CODE, 0);
        switch (errCode) {
        case -4: // 用户拒绝授权
            // error() receives a string resource id for the message, not the raw WeChat code.
            callback.error(R.string.errcode_deny);
            break;
        case -2: // 用户取消
            callback.error(R.string.errcode_cancel);
            break;
        case 0: // 成功
            // The token may be null if the sender passed none.
            callback.success(intent.getStringExtra(WEIXIN_TOKEN));
            break;
        default:
            // Any other code, for example -1, reports the unknown-error message.
            callback.error(R.string.errcode_unknown);
            break;
        }
    }

    @Override
    protected String getUniqueAction() {
        return "com.pelviria.weixincallback";
    }

    /**
     * 实现广播的发送
     * 
     * @param context
     * @param errCode
     * @param token
     */
    public static void notifySelectPage(Context context, int errCode, String token) {
        Intent intent = new Intent("com.pelviria.weixincallback");
        intent.putExtra(WEIXIN_ERR_CODE, errCode);
        intent.putExtra(WEIXIN_TOKEN, token);
        // sendBroadcastSync runs the matching receivers on the calling thread before returning, so
        // the callback has finished when this method returns.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }
}
