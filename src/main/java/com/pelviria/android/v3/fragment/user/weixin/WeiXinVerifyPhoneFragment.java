/*
 * Shows the WeChat-titled phone verification page. When the captcha is submitted, it sends the
 * captcha, the phone and a temporary WeChat user id in one register-verify request. A loading
 * dialog stays open for the request, and whether that dialog is showing also decides if the
 * response callback is still wanted. When a response carries a user, the red-point tree is loaded,
 * the logged-in flag is set, and the account controller's login is started. That login gets a
 * callback that enters the app and records the success statistics.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.WeixinRegisterVerifyRequest;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

/**
 * 微信注册验证手机号
 */

public class WeiXinVerifyPhoneFragment extends BaseVerifyPhoneFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.weixin_auth_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before the base setup runs, so the register-verify captcha type is already in
        // place while that setup executes.
        captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;
        super.onActivityCreated(savedInstanceState);
        // Guarded because binding or its button may be absent at this point; the button label is
        // replaced only when both exist.
        if (null != binding && null != binding.btnLogin) {
            binding.btnLogin.setText(getResString(R.string.weixin_auth_complete));
        }
        StatisticsCollector.onEventName("wechat_login_captcha");
    }

    @Override
    protected void submitCaptcha() {
        // Captcha submission from the base page is routed to the WeChat register verification
        // instead of any default handling.
        verifyWeixinRegister();
    }

    private void verifyWeixinRegister() {
        final LoadingDialog dialog = new LoadingDialog(getActivity(),
                getResString(R.string.msg_on_processing), true);
        dialog.show();
        WeixinRegisterVerifyRequest request = new WeixinRegisterVerifyRequest();
        request.setCaptcha(captchaCode);
        request.setPhone(phone);
        // The value from getTempUserId() is sent as the temporary WeChat user id.
        request.setTempWechatUserId(getTempUserId());
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                // Tied to the dialog as well as the fragment: once any path dismisses the dialog,
                // this callback reports itself inactive.
                return !isDetached() && dialog.isShowing();
            }

            @Override
            public void onLocalResponse(Object response) {
                dialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                WeixinRegisterVerifyRequest.WeixinRegisterVerifyResponse apiResp =
                        (WeixinRegisterVerifyRequest.WeixinRegisterVerifyResponse) response;
                if (apiResp.getData() != null) {
                    final User user = apiResp.getData().getUser();
                    // With data present but no user inside it, nothing further happens in this
                    // callback.
                    if (user == null)
                        return;
                    RedPointController.getInstance().loadRootNode(user.getId());
                    SettingsManager.setLoggedInFlag(true);
                    // The Runnable is handed to the login call; when it runs, it closes the dialog
                    // itself, enters the app and logs the three success events.
                    PelviriaAccountController.getInstance().login(user.getId(), user, new Runnable() {

                        @Override
                        public void run() {
                            dialog.dismiss();
                            enterAppAfterLogin(true);
                            StatisticsCollector.onEventName("wechat_login_captcha_success");//微信登陆验证码页面成功注册的人数
                            StatisticsCollector.onEventFlagged("register_success_sum", true);//注册成功总人数
                            StatisticsCollector.onEventName("login_success_sum");//登陆成功总人数
                        }
                    });
                } else {
                    showPromptRes(R.string.msg_on_null_api_response_when_login);
                }
                // Reached on both branches, so the dialog is closed right after the login call
                // returns or the null-data prompt is shown.
                dialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String message) {
                dialog.dismiss();
                // Only weak-prompt errors show the server message; any other error code just
                // closes the dialog.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(message);
                }
            }
        });

    }

    @Override
    protected void onNextClicked() {//注册完成
        // Overrides the base next action so it only records a statistics event.
        StatisticsCollector.onEventName("wechat_register_finish");
    }
}
