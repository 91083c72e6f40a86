/*
 * Login landing screen that offers WeChat, username and phone login. The phone number is
 * validated, then the server's status for it picks the path. Status 1 opens the password page.
 * Statuses 2 and 3 open a confirm dialog whose confirm button requests a captcha of type 2 or 1,
 * and a captcha reply with data opens the matching verification page. WeChat login goes through
 * the inherited startWeixinLogin; the code delivered to onAuthSuccess is exchanged by
 * loginWithCode. captchaType carries the chosen type from the dialog across the asynchronous
 * captcha request to openVerifyPage.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.api.user.CheckMobileStatusRequest;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.user.LoginFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterVerifyPhoneAlreadyhasFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterVerifyPhoneFragment;
import com.pelviria.databinding.LoginByPhoneFragmentBinding;

/**
 * 手机号码登录
 *
 */
public class WeiXinLoginFragment extends WeiXinAuthFragment {

    public WeiXinLoginFragment() {
    }

    private static final String TAG = "WeiXinLoginFragment";
    /**
     * Set in onActivityCreated. Every later use of the phone number, including the captcha request
     * and the pages opened, reads this field again.
     */
    EditTextClear phoneInput;
    /**
     * 1,注册 2,找回密码
     */
    private int captchaType;
    /**
     * Static, so shared by every instance. onDestroy resets cachedUsername to empty.
     */
    public static String cachedUsername = "";
    public static Bundle cachedArguments = new Bundle();
    /**
     * Assigned only in createContent, which must run before onActivityCreated reads phoneEdit.
     */
    LoginByPhoneFragmentBinding binding;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.login);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isTopLevel() {
        return true;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout contentContainer, Bundle savedInstanceState) {
        binding = LoginByPhoneFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phoneInput = binding.phoneEdit;
        // The soft input mode applies to the host activity's window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatisticsCollector.onEventName("login_page_load");
    }

    // 微信登录
    public void onWechatLoginClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // This debounce is separate from loginWithCode's own ClickUtil check, which runs later
            // when the authorization code arrives.
            startWeixinLogin();
            StatisticsCollector.onEventName("login_page_wechat_login");
            StatisticsCollector.onEventName("login_page_wechat_invoke");
            // Each button reports its own value to trackLoginButtonClick: 0 for phone, 1 for
            // username, 2 for WeChat.
            AnalyticsEvents.trackLoginButtonClick(2);
        }
    }

    // 跳转到用户名登录页
    public void onUsernameLoginClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(LoginFragment.class, null, 0);
            StatisticsCollector.onEventName("login_page_username_login");
            AnalyticsEvents.trackLoginButtonClick(1);
        }
    }

    // 手机号登录
    public void onPhoneLoginClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            checkPhoneNumber();
            StatisticsCollector.onEventName("login_page_phone_login");
            AnalyticsEvents.trackLoginButtonClick(0);
        }
    }

    protected void checkPhoneNumber() {
        String mobile = phoneInput.getText();

        try {
            // An invalid number throws. The message is shown, the field is focused and shaken, and
            // no request is sent.
            InputValidator.checkMobile(mobile);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            phoneInput.getEditText().requestFocus();
            ViewUtils.shake(phoneInput);
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        CheckMobileStatusRequest request = new CheckMobileStatusRequest();
        request.setMobile(mobile);
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object errorResponse) {
                dialog.dismiss();
                showPromptObject(errorResponse);
            }

            @Override
            public boolean isActive() {
                return WeiXinLoginFragment.this.isAdded() && !WeiXinLoginFragment.this.isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();
                CheckMobileStatusRequest.CheckMobileStatusResponse checkMobileStatusResponse = (CheckMobileStatusRequest.CheckMobileStatusResponse) response;

                // A null response or null data is shown as a busy network.
                if (checkMobileStatusResponse == null || checkMobileStatusResponse.getData() == null) {
                    showPromptRes(R.string.net_busy);
                    return;
                }

                // Status 1 goes to the password page. Status 2 asks to confirm for password
                // retrieval and status 3 for registration, as captcha types 2 and 1. Any other
                // status only closes the dialog.
                if (checkMobileStatusResponse.getData().getResult() == 1) {
                    openPasswordEnterPage();

                } else if (checkMobileStatusResponse.getData().getResult() == 2) {
                    // 1,注册 2,找回密码
                    showPhoneConfirmDialog(2);

                } else if (checkMobileStatusResponse.getData().getResult() == 3) {
                    // 1,注册 2,找回密码
                    showPhoneConfirmDialog(1);
                    AnalyticsEvents.trackRegistrationPageExpose(0);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dialog.dismiss();
                // Errors other than ERROR_CODE_WEAK_PROMPT close the dialog without a prompt.
                if (errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(errorMsg);
                }
            }
        });
    }

    private void showPhoneConfirmDialog(final int type) {

        // Stored because openVerifyPage runs after the async captcha reply and routes on it.
        // Only 1 and 2 lead anywhere.
        captchaType = type;

        // The message includes the number currently in the field.
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.comfrim_phone),
                formatResString(R.string.comfrim_phone_msg_text, phoneInput.getText()),
                getResString(R.string.cancel),
                getResString(R.string.phone_ok));

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // trackPhoneConfirm is overridable, so subclasses can record a different event.
                trackPhoneConfirm();
                requestCaptcha(type);
            }
        });
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    /**
     * 请求验证码
     *
     * @param type
     */
    private void requestCaptcha(
            final int type) {

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        DoCaptchaRequestV3 captchaRequest = new DoCaptchaRequestV3();
        // The field is read at request time, so if the number was edited after the status check,
        // the edited number receives the captcha.
        captchaRequest.setPhone(phoneInput.getText());
        captchaRequest.setType(type);
        captchaRequest.call(new RestApi() {

            @Override
            public void onLocalResponse(Object errorResponse) {
                loadingDialog.dismiss();
                showPromptObject(errorResponse);
            }

            @Override
            public boolean isActive() {
                return WeiXinLoginFragment.this.isAdded() && !WeiXinLoginFragment.this.isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                DoCaptchaRequestV3.DoCaptchaResponse captchaResponse = (DoCaptchaRequestV3.DoCaptchaResponse) response;

                // A reply without data opens nothing and shows no prompt. With data, the stored
                // flag is set before navigating.
                if (captchaResponse.getData() != null) {
                    SettingsManager.setStoredFlagTwo(true);
                    // 跳转验证页面
                    openVerifyPage();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                showPrompt(errorMsg);
            }
        });
    }

    private void openPasswordEnterPage() {
        // Deferred until visible, and the number is read from the field when the runnable
        // executes.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                // Only username is passed. The password and newregister entries that
                // PasswordEnterFragment reads are absent.
                data.putString("username", phoneInput.getText());
                startFragment(PasswordEnterFragment.class, data, 0);
            }
        });

    }

    private void openVerifyPage() {
        Bundle data = new Bundle();
        data.putString("username", phoneInput.getText());
        // Unlike openPasswordEnterPage, this navigates at once without waiting for visibility.
        if (captchaType == 1) {
            // 注册 跳转验证页面
            startFragment(RegisterVerifyPhoneFragment.class, data, 0);
        } else if (captchaType == 2) {
            // 找回密码 跳转验证页面
            startFragment(RegisterVerifyPhoneAlreadyhasFragment.class, data, 0);
        }
    }

    @Override
    protected void onAuthSuccess(String authorizationCode) {
        StatisticsCollector.onEventName("wechat_login_auth_success");
        // 微信登录
        loginWithCode(authorizationCode, new Runnable() {
            @Override
            public void run() {
                enterAppAfterLogin(true);
                StatisticsCollector.onEventName("wechat_login_autologin_success");
            }
        });


    }


    @Override
    protected void onAuthError(int stringResId) {
        // The error value from the receiver is used directly as a string resource id.
        showPromptRes(stringResId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset after super.onDestroy, so the static username does not carry over to the next
        // instance.
        cachedUsername = "";
    }

    protected void trackPhoneConfirm() {
        StatisticsCollector.onEventName("phone_register_popup_comfirm");
    }

}
