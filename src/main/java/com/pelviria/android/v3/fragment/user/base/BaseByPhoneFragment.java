/*
 * Runs the phone-number step of a registration flow. onNextClick calls the onNextClicked hook,
 * stores and validates the typed number, then sends RegisterMobileRequest. Only a server success
 * opens the confirm dialog. Confirming it fires a captcha request with the chosen type and
 * immediately calls onAlternateAction; a captcha response with data then reaches openVerifyPage.
 * phoneNumber and captchaType are shared between these steps, and binding must exist
 * (createContent) before any handler runs. A separate button starts the inherited WeChat login and
 * then calls onWeixinLoginStarted.
 */
package com.pelviria.android.v3.fragment.user.base;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.util.PhoneNumberFormatter;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.RegisterMobileRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinAuthFragment;
import com.pelviria.databinding.RegisterByPhoneFragmentBinding;

/**
 * Phone-number step. The next click validates the number, calls RegisterMobileRequest and opens a
 * confirm dialog. Confirming requests a captcha and calls onAlternateAction. Subclasses supply the
 * next-click, alternate-action and onWeixinLoginStarted hooks.
 */
public abstract class BaseByPhoneFragment extends WeiXinAuthFragment {

    private static final String TAG = "BaseByPhoneFragment";
    /**
     * Bound by the layout through setFragment; nothing in this class changes it, so it stays
     * VISIBLE unless a subclass sets it.
     */
    public ObservableInt progressVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Never set in this class, so it holds null unless a subclass fills it.
     */
    public ObservableField<SpannableString> agreementText = new ObservableField<>();
    /**
     * Starts GONE and is not changed here; a subclass must set it to show the next control.
     */
    public ObservableInt nextVisibility = new ObservableInt(View.GONE);
    /**
     * Null until createContent runs. onActivityCreated and every click handler dereference it, so
     * they depend on createContent having run first.
     */
    protected RegisterByPhoneFragmentBinding binding;
    /**
     * Null until the first validatePhone call. After that it holds the last text read, even when
     * that text failed validation.
     */
    protected String phoneNumber;
    /**
     * Defaults to 1. showConfirmPhoneDialog overwrites it, so later steps reuse the last type
     * confirmed.
     */
    protected int captchaType = DoCaptchaRequestV3.TYPE_VERIFY_REGISTER;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.register);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout root, Bundle savedInstanceState) {
        binding = RegisterByPhoneFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Inherited auth-result callbacks are ignored at this level; subclasses override them to react
     * to the WeChat login.
     */
    @Override
    protected void onAuthError(int phase) {

    }

    @Override
    protected void onAuthSuccess(String name) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.itemPhoneInput.setHint(R.string.please_enter_phone_num);
        binding.itemPhoneInput.enablePhoneFormat();
        // Sets the mode on the host activity's window: the keyboard starts hidden and the window
        // pans instead of resizing. The setting stays on the window after this fragment leaves.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void onNextClick(View view) {
        // Clicks rejected by ClickUtil's throttle do nothing at all, not even the hook.
        if (ClickUtil.isClickAllowed()) {
            // The hook runs before validation, so it fires even when the number is then rejected.
            onNextClicked();
            if (!validatePhone()) {
                return;
            }

            checkPhoneNumber();
        }
    }

    protected abstract void onAlternateAction();

    protected abstract void onNextClicked();

    private boolean validatePhone() {
        // Stored here because checkPhoneNumber sends this value. Validation must therefore
        // run before that request.
        phoneNumber = binding.itemPhoneInput.getText();
        try {
            InputValidator.checkMobile(phoneNumber);
        } catch (InputValidator.ValidationException e) {
            // On a failed check the prompt shows the validator's message, and the input is focused
            // and shaken; no request is sent.
            showPrompt(e.getMessage());
            binding.itemPhoneInput.getEditText().requestFocus();
            ViewUtils.shake(binding.itemPhoneInput);
            return false;
        }
        return true;
    }

    protected void checkPhoneNumber() {
        // One dialog per request. Every callback below dismisses it first, so it closes on local,
        // API and error results alike.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        RegisterMobileRequest request = new RegisterMobileRequest();
        request.setMobile(phoneNumber);
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                loadingDialog.dismiss();
                // A local response only shows a prompt; the confirm dialog opens only from
                // onAPIResponse.
                showPromptObject(data);
            }

            @Override
            public void onAPIResponse(Object data) {
                loadingDialog.dismiss();
                confirmPhoneNumber();
            }

            @Override
            public void onError(int i, String msg) {
                loadingDialog.dismiss();
                // Errors with any other code only close the loading dialog and show nothing here.
                if (i == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(msg);
                }
            }

            @Override
            public boolean isActive() {
                // Reports false once the fragment is no longer added or is detached.
                return isAdded() && !isDetached();
            }
        });

    }

    protected abstract void onWeixinLoginStarted();

    protected void openVerifyPage() {

    }

    protected void confirmPhoneNumber() {
        // Reuses the stored captchaType, so after one confirmation every later call repeats that
        // type rather than the default.
        showConfirmPhoneDialog(captchaType);
    }

    public void onSendCaptchaClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // startWeixinLogin is inherited from WeiXinAuthFragment. The hook runs right after it,
            // without waiting for the auth result, which arrives through onAuthSuccess or
            // onAuthError.
            startWeixinLogin();
            onWeixinLoginStarted();
        }
    }

    protected void showConfirmPhoneDialog(final int type) {
        // Kept on the fragment so any later call to confirmPhoneNumber repeats this type.
        this.captchaType = type;
        // The message formats the input's current text, not phoneNumber. These can differ if the
        // field was edited after validation.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.comfrim_phone_msg),
                formatResString(R.string.comfrim_phone_msg_text, PhoneNumberFormatter.format(binding.itemPhoneInput.getText())),
                getResString(R.string.cancel), getResString(R.string.phone_ok));

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // onAlternateAction runs right after the request is sent, without waiting for it,
                // so it runs even if the captcha request later fails.
                requestCaptcha(type);
                onAlternateAction();
            }
        });
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    private void requestCaptcha(int type) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
        // Reads the input again instead of using phoneNumber, so it sends whatever the field holds
        // at confirm time.
        request.setPhone(binding.itemPhoneInput.getText());
        request.setType(type);
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                loadingDialog.dismiss();
                showPromptObject(data);
            }

            @Override
            public void onAPIResponse(Object data) {
                loadingDialog.dismiss();
                DoCaptchaRequestV3.DoCaptchaResponse response = (DoCaptchaRequestV3.DoCaptchaResponse) data;
                // openVerifyPage runs only when the response carries data. By default it does
                // nothing.
                if (response.getData() != null) {
                    openVerifyPage();
                }
            }

            @Override
            public void onError(int i, String msg) {
                loadingDialog.dismiss();
                if (i == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(msg);
                }
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
