/*
 * Collects the password for a phone number given in the arguments and logs in with it, either at
 * once when an encrypted password arrives in the arguments or when the user confirms.
 * onActivityCreated wires the password field and loads the login agreements, which decide whether
 * the agreement checkbox view is shown. onBringToFront reads the arguments and may log in
 * immediately. onLoginClick runs validateInput, which fills the password field, and then the
 * overridable submitPassword. Both login paths end in onLoginSucceeded, which enters the app once
 * the fragment is visible.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.user.RetrievePasswordFragment;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.databinding.PasswordEnterFragmentBinding;

import java.util.ArrayList;

/**
 * Password step of phone login. Subclasses override submitPassword to change what a
 * confirmed password does; here it logs in with the stored username.
 */
public class PasswordEnterFragment extends PelviriaFragment {

    public PasswordEnterFragment() {}

    /**
     * username is read from the arguments in onBringToFront. password is set only by
     * validateInput, so submitPassword and subclasses read it only after validation has passed.
     */
    protected String username;
    protected String password;
    protected EditTextClear passwordInput;

    private boolean newRegister = false;
    /**
     * Public observables that this class and subclasses set; createContent hands this fragment to
     * the binding.
     */
    public ObservableField<String> title = new ObservableField<String>();
    public ObservableField<SpannableString> agreementText = new ObservableField<SpannableString>();
    PasswordEnterFragmentBinding binding;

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
    protected View createContent(LayoutInflater inflater, FrameLayout contentContainer, Bundle savedInstanceState) {
        // binding is assigned only here, and onActivityCreated and the click handlers read its
        // views, so createContent must run before them.
        binding = PasswordEnterFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRefreshingWithOffset(false, 0);
        passwordInput = binding.passwordEdit;
        title.set(getResString(R.string.login));
        StatisticsCollector.onEventName("phone_login_password_load");
        // The agreements arrive through a callback, so until it runs the protocol view keeps the
        // visibility it had after inflation.
        SupplementConfigManager.getLoginAgreements(new ResultListener<ArrayList<Agreements.AgreementsData>>() {
            @Override
            public void onResult(ArrayList<Agreements.AgreementsData> data) {
                setAgreementText(data, BaseFragment.getResString(R.string.protocol_specification), binding.protocolView.getTextView());
                // A null or empty agreement list hides the protocol view, and
                // validateInput only checks the agreement box while that view is
                // visible.
                if (data != null && data.size() > 0) {
                    binding.protocolView.setVisibility(View.VISIBLE);
                } else {
                    binding.protocolView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBringToFront() {
        // This runs every time the fragment comes to the front, so the arguments are read again
        // and an auto-login can be tried again while the user is still logged out.
        if (getArguments() != null) {
            username = getArguments().getString("username");
            String secrityPwd = getArguments().getString("password");
            newRegister = getArguments().getBoolean("newregister");
            // 解密传入的密码，成功后自动登录
            String passwordOrigin = CryptoManager.getInstance(CoreUtils.getContext(), DeviceInfo.getDeviceId()).getCipher().decrypt(secrityPwd);

            // A non-empty decrypted value skips the agreement check: the protocol view is hidden
            // and the field is filled for display. Login uses the decrypted text directly, not the
            // password field.
            if (!TextUtils.isEmpty(passwordOrigin)) {
                binding.protocolView.setVisibility(View.GONE);
                passwordInput.setText(passwordOrigin);
                // Skipped when already logged in, so coming back to this screen after logging in
                // sends no second login.
                if (!isLoggedIn()) {
                    loginAccount(username, passwordOrigin, new Runnable() {
                        @Override
                        public void run() {
                            onLoginSucceeded();
                        }
                    }, false);
                }
            }
        }

    }

    /**
     * Debounced. Login runs only after validateInput accepts the agreement state and the
     * password.
     */
    public void onLoginClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // The confirm event is recorded for every allowed tap, before validation decides
            // whether to submit.
            StatisticsCollector.onEventName("phone_login_password_comfirm");
            if (validateInput()) {
                submitPassword();
            }
        }
    }

    public void onForgotPasswordClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Forgot-password opens the retrieval page with no arguments, so the typed number is
            // not carried over.
            startFragment(RetrievePasswordFragment.class, null, LaunchParams.STATE_ONE | LaunchParams.MODE_SINGLE);
        }
    }

    /**
     * Runs only after validateInput, so password holds the typed text. WeiXinBindAccountFragment
     * overrides this to bind an account instead of logging in.
     */
    protected void submitPassword() {
        loginAccount(username, password, new Runnable() {
            @Override
            public void run() {
                onLoginSucceeded();
            }
        }, false);
    }

    private boolean validateInput() {

        // Stores the typed text in the field that submitPassword (and the bind subclass)
        // sends, so this must run before them.
        password = passwordInput.getText();
        boolean isValueValided = true;

        // The agreement check comes first, so an unchecked box returns false without validating
        // the password or shaking the field.
        if (binding.protocolView.getVisibility() == View.VISIBLE) {
            if (!binding.protocolView.isChecked()) {
                hideSoftInput();
                ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), 0);
                return false;
            }
        }

        try {
            // checkPassword reports a bad password by throwing. Its message becomes the prompt,
            // focus moves to the field and the field shakes.
            InputValidator.checkPassword(password);
        } catch (InputValidator.ValidationException e) {
            isValueValided = false;
            showPrompt(e.getMessage());
            passwordInput.getEditText().requestFocus();
            ViewUtils.shake(passwordInput);
        }
        return isValueValided;
    }

    private void onLoginSucceeded() {
        // enterAppAfterLogin waits until the fragment is visible, while the success event is
        // recorded at once.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                enterAppAfterLogin(true);
            }
        });
        StatisticsCollector.onEventName("phone_login_password_success");
    }

}
