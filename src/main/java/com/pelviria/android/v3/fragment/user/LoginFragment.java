/*
 * Runs the username-and-password login screen. submitLogin checks, in order, the agreement
 * checkbox (only when it is shown), the account and the password, then calls loginAccount and
 * enters the app on success. The same path runs automatically when the arguments or a later intent
 * carry a username and an encrypted password: handleScreenLockerArgs decrypts the password and
 * fills in both fields. The agreement view is shown or hidden from the supplement config fetched
 * in onActivityCreated.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.fragment.NewIntentListener;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;
import com.pelviria.databinding.FragmentLoginBinding;

public class LoginFragment extends PelviriaFragment implements NewIntentListener {

    /**
     * Argument keys read by handleScreenLockerArgs; the password value must be something the
     * CryptoManager cipher can decrypt.
     */
    public static final String ARG_USERNAME = "username";
    public static final String ARG_PASSWORD = "password";

    public static final String ARG_NEW_REGISTER = "newregister";
    public static final String ARG_REDIRECT_TO_ACCOUNT_OVERVIEW = "redirectToAccountOverview";
    public static final String ARG_SET_PAYMENT_PASSWORD_TOKEN = "setPaymentPasswordToken";

    private static final String TAG = "LoginFragment";
    FragmentLoginBinding binding;
    EditTextComposite usernameInput;
    EditTextComposite passwordInput;


    /**
     * Set once a login starts from passed-in credentials and never cleared afterwards;
     * loginAccount receives its negation.
     */
    private boolean fromSavedCredentials = false;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.login);

    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRefreshingWithOffset(false, 0);
        // These references must be assigned before handleScreenLockerArgs, which writes into them.
        usernameInput = binding.nameInput;
        passwordInput = binding.passwordInput;

        usernameInput.getEditText().setHint(R.string.hint_on_login_username);
        passwordInput.getEditText().setHint(R.string.hint_on_login_password);
        passwordInput.setPasswordInputType();
        // Passwords are capped at 16 characters, and the keyboard shows a done action.
        passwordInput.setMaxLength(16);
        passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Credentials in the launch arguments trigger an immediate login attempt.
        handleScreenLockerArgs(getArguments());

        // The agreement view is visible only when the config lists at least one login agreement; a
        // null config leaves its visibility unchanged.
        SupplementConfigManager.getSupplementConfig(new ResultListener<SupplementConfig>() {
            @Override
            public void onResult(SupplementConfig supplementConfig) {
                if (supplementConfig != null) {
                    setAgreementText(supplementConfig.loginAgreements, BaseFragment.getResString(R.string.protocol_specification),
                            binding.protocolView.getTextView());
                    if (supplementConfig.loginAgreements != null && supplementConfig.loginAgreements.size() > 0) {
                        binding.protocolView.setVisibility(View.VISIBLE);
                    } else {
                        binding.protocolView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The window pans for the keyboard instead of resizing, and the keyboard stays hidden on
        // entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatisticsCollector.onEventName("username_login_load");
    }

    public void onRegisterClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            StatisticsCollector.onEventName("username_login_comfirm");
            startActivityWithExtrasForResult(RegisterByPhoneFragment.class, null, 0);
        }
    }

    public void onRetrievePasswordClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(RetrievePasswordFragment.class, null, 0x101);
        }
    }

    public void onLoginClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            StatisticsCollector.onEventName("username_login_comfirm");
            submitLogin();
        }
    }

    private void submitLogin() {
        // Only a visible agreement view blocks login, so when the config hides it the checkbox
        // state is ignored.
        if (binding.protocolView.getVisibility() == View.VISIBLE) {
            if (!binding.protocolView.isChecked()) {
                hideSoftInput();
                ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
                return;
            }
        }
        // Each check below stops at the first failure: the message is shown, the field is shaken
        // and focused, and no request is sent.
        String name = usernameInput.getEditText().getText().toString();
        try {
            InputValidator.checkLoginAccount(name);
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(usernameInput);
            usernameInput.getEditText().requestFocus();
            return;
        }

        final String password = passwordInput.getEditText().getText().toString();
        try {
            InputValidator.checkPassword(password);
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(passwordInput);
            passwordInput.getEditText().requestFocus();
            return;
        }
        // onLoginSucceeded is handed to loginAccount as its callback, and the flag is passed
        // negated, so a login from passed-in credentials sends false.
        loginAccount(name, password, new Runnable() {
            @Override
            public void run() {
                onLoginSucceeded();
            }
        }, !fromSavedCredentials);
    }

    private void onLoginSucceeded() {
        enterAppAfterLogin(true);
        StatisticsCollector.onEventName("username_login_success");
    }


    @Override
    public void handleNewIntent(Bundle args) {
        handleScreenLockerArgs(args);
    }

    /**
     * With no arguments nothing happens. Decryption runs whenever arguments exist, but the fields
     * are filled and login is submitted only if the username and the decrypted password are both
     * non-null; submitLogin's agreement check can still stop it.
     */
    private void handleScreenLockerArgs(Bundle args) {
        if (args != null) {
            String username = args.getString(ARG_USERNAME);
            String encryptedPassword = args.getString(ARG_PASSWORD);
            String plainPassword = CryptoManager
                    .getInstance(CoreUtils.getContext(), DeviceInfo.getDeviceId())
                    .getCipher()
                    .decrypt(encryptedPassword);
            if (username != null && plainPassword != null) {
                fromSavedCredentials = true;
                usernameInput.setText(username);
                passwordInput.setText(plainPassword);
                submitLogin();
            }
        }
    }

}
