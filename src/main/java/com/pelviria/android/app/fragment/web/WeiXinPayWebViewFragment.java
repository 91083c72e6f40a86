/*
 * Adds WeChat payment to the JavaScript-aware web fragment. A "weixinPay" action first goes
 * through the normal actionMap dispatch. It then builds a PayReq from the message's extra fields
 * and sends it through the WeChat open SDK, creating the result receiver registration and the SDK
 * client lazily on first use. The receiver reports back through onPaySuccess or onPayError, which
 * ask the page to query the result for the stored payNo.
 */
package com.pelviria.android.app.fragment.web;

import android.text.TextUtils;

import cn.melsanor.android.ui.view.ToastUtil;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.v3.fragment.user.weixin.broadcast.WeiXinPayBroadcastReceiver;
import com.pelviria.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持微信支付的 webViewFragment.
 */
public class WeiXinPayWebViewFragment extends JSAwareWebViewFragment implements WeiXinPayBroadcastReceiver.PayResultCallback {
    private static final String TAG = "WeiXinPayWebViewFragment";

    IWXAPI wxApi;

    /**
     * Created with the fragment, registered only on the first payment, and unregistered in
     * onDestroy.
     */
    private WeiXinPayBroadcastReceiver payReceiver = new WeiXinPayBroadcastReceiver(this);

    private boolean receiverRegistered = false;

    /**
     * Taken from the latest payment request and echoed to the page in both result callbacks; it is
     * null before any payment.
     */
    String payNo;

    @Override
    protected void dispatchAction(String action, JSONObject data) {
        // super runs first, so a "weixinPay" entry in actionMap would also run.
        super.dispatchAction(action, data);
        if (action.equals("weixinPay")) {
            startWeiXinPay(data);
        }
    }

    @Override
    public void onDestroy() {
        payReceiver.unregister(getAppContext());
        super.onDestroy();
    }

    private void startWeiXinPay(JSONObject js) {
        // The flag keeps repeated payments from registering the receiver twice.
        if (!receiverRegistered) {
            receiverRegistered = true;
            payReceiver.register(getAppContext());
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), WXEntryActivity.APP_ID);
            wxApi.registerApp(WXEntryActivity.APP_ID);
        }
        if (js != null) {
            JSONObject extra = js.optJSONObject("extra");
            final PayReq payReq = new PayReq();
            payReq.appId = extra.optString("appId");
            payReq.partnerId = extra.optString("partnerId");
            payReq.prepayId = extra.optString("prepayId");
            payReq.nonceStr = extra.optString("noncestr");
            payReq.timeStamp = extra.optString("timestamp");
            // "package" takes priority over "packageStr"; if both are empty, packageValue stays
            // unset.
            if (!TextUtils.isEmpty(extra.optString("package"))) {
                payReq.packageValue = extra.optString("package");
            } else if (!TextUtils.isEmpty(extra.optString("packageStr"))) {
                payReq.packageValue = extra.optString("packageStr");
            }
            payReq.sign = extra.optString("sign");
            payNo = extra.optString("payNo");
            wxApi.sendReq(payReq);
            GesturePasswordGuard.getInstance().beginSkipCheck();
        }
    }

    @Override
    public void onPaySuccess() {
        try {
            JSONObject object = new JSONObject().put("payNo", payNo);
            sendToJs("queryPayResult", object);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public void onPayError(int errCode) {
        // Error code -1 is handled like success, and the page is asked to query the result; any
        // other code only shows the errcode_cancel toast.
        if (errCode == -1) {
            try {
                JSONObject object = new JSONObject().put("payNo", payNo);
                sendToJs("queryPayResult", object);
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        } else {
            ToastUtil.showResource(R.string.errcode_cancel);
        }

    }

}
