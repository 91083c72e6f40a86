/*
 * Hands each intent WeChat delivers to the SDK, which calls back onReq or onResp on this activity,
 * and closes the activity on every path. Sign-in codes and payment results are broadcast through
 * the two receivers' sendResult helpers, while share results are only recorded as an analytics
 * event. The static checks each build their own API object from the application context and don't
 * use the activity's api field.
 */
package com.pelviria.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinBroadcastReceiver;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinPayBroadcastReceiver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback activity: WeChat starts it with the result of a sign-in, a payment or a
 * share; the result is passed on to the waiting page (local broadcasts) and the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The app's id registered with WeChat. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must have run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // If the SDK does not take the intent, the activity closes at once instead of staying on
        // screen with no content.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The sign-in case is tested first and passes the authorization code along with the error
        // code.
        if (resp instanceof SendAuth.Resp) {
            WeiXinBroadcastReceiver.sendResult(this, resp.errCode, ((SendAuth.Resp) resp).code);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXinPayBroadcastReceiver.sendResult(this, resp.errCode);
        } else if (resp instanceof SendMessageToWX.Resp) {
            // Maps the result to 0 for success, 2 for a user cancel and 1 for anything else; a
            // denied share, for example, is tracked as 1.
            AnalyticsEvents.trackWxShareResult(resp.errCode == BaseResp.ErrCode.ERR_OK ? 0
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 2 : 1);
        }
        // Reached on every branch, including response types that match none of the cases.
        finish();
    }

    public static boolean isWXAppInstalled(Context context) {
        // Uses the application context so the new API object holds no reference to the caller's
        // activity.
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false).isWXAppInstalled();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isWXAppInstalled(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWXAppInstalled(context);
    }

    /** Installed and new enough for payments. */
    public static boolean isWeChatAvailable(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        // Being installed is not enough: the installed app's supported API level must reach the
        // SDK's payment threshold.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }
}
