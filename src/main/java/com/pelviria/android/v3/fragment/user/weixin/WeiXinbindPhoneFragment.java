/*
 * Runs the WeChat phone-entry step. It shows the WeChat title, a taller header and a description
 * text with an icon span, then asks the server for the entered number's status. Depending on the
 * result, the flow moves to the inherited confirm step or opens the account-binding page. Opening
 * the verify page passes the number as "username" to the captcha fragment. The status request
 * shows a loading dialog that each of its callbacks dismisses. Several base hooks are overridden
 * only to record statistics or to do nothing.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.WeixinCheckMobileStatusRequest;
import com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment;

/**
 * 搜索用户手机号是否注册
 */

public class WeiXinbindPhoneFragment extends BaseByPhoneFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.weixin_auth_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Base setup runs first, before binding and agreementText are used below; the content
        // height set next is 60dp in pixels, e.g. 120 px at density 2.0.
        super.onActivityCreated(savedInstanceState);
        //加高度
        binding.headerLayout.getLayoutParams().height = (int) (60 * (getActivity().getResources().getDisplayMetrics().density));

        IconSpan iconSpanInfo = new IconSpan(getAppContext(), R.drawable.icon_info2);
        SpannableString ss = new SpannableString(getResString(R.string.weixin_login_bind_phone_des));

        // The icon span covers only the first character; with INCLUSIVE_EXCLUSIVE, text inserted
        // at the start joins the span while text inserted after it does not.
        ss.setSpan(iconSpanInfo, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.set(ss);
        // Assigned after the base setup has already run, so that setup sees the value that was in
        // place before this line.
        captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;
        StatisticsCollector.onEventName("wechat_login_phone");
    }

    @Override
    protected void onNextClicked() {
        //微信登陆不需要账号助手
    }

    @Override
    protected void checkPhoneNumber() {
        //检查手机号注册状态

        final LoadingDialog dialog = new LoadingDialog(getActivity(),
                getResString(R.string.msg_on_processing), true);
        dialog.show();
        WeixinCheckMobileStatusRequest request = new WeixinCheckMobileStatusRequest();
        request.setMobile(phoneNumber);
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                // Depends only on the fragment being added; the dialog state is not considered
                // here, unlike the captcha page.
                return isAdded() && !isDetached();
            }

            @Override
            public void onLocalResponse(Object response) {
                dialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                // Dismissed before the result is inspected, so the dialog closes on every branch,
                // including null data and unrecognised results.
                dialog.dismiss();
                WeixinCheckMobileStatusRequest.WeixinCheckMobileStatusResponse apiResp =
                        (WeixinCheckMobileStatusRequest.WeixinCheckMobileStatusResponse) response;
                // Result 1 continues through confirmPhoneNumber, and result 2 opens the
                // account binding page with the phone as "username". Null data or any other result
                // only closes the dialog.
                if (null != apiResp.getData() && apiResp.getData().getResult() == 1) {
                    confirmPhoneNumber();

                } else if (null != apiResp.getData() && apiResp.getData().getResult() == 2) {
                    //传递用户名到账号绑定页面
                    Bundle extras = new Bundle();
                    extras.putString("username", phoneNumber);
                    // Request code 0 is used for both pages this fragment opens, so results from
                    // them cannot be told apart by code.
                    startActivityWithExtrasForResult(WeiXinBindAccountFragment.class, extras, 0);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                dialog.dismiss();
                // Only weak-prompt errors show the server message; other codes just close the
                // dialog.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(message);
                }
            }
        });
    }

    @Override
    protected void onAlternateAction() {
        // The alternate action only records a statistics event here.
        StatisticsCollector.onEventName("wechat_register_captcha_comfirm");
    }

    @Override
    protected void openVerifyPage() {
        // Clearing the field comes before the extras are built; those read the phoneNumber field,
        // not the input view.
        binding.itemPhoneInput.setText("");//清空输入

        Bundle extras = new Bundle();
        extras.putString("username", phoneNumber);
        startActivityWithExtrasForResult(WeiXinVerifyPhoneFragment.class, extras, 0);//验证码

        StatisticsCollector.onEventName("wechat_login_phone_comfirm");//微信登陆手机号页面点击确定的次数
    }

    @Override
    protected void onWeixinLoginStarted() {
        //no op!

    }
}
