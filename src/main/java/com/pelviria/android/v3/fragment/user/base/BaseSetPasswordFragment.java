/*
 * Checks a new password and its confirmation before handing off to submitPassword.
 * onActivityCreated reads the username argument and loads the register agreements asynchronously.
 * The agreement checkbox shows only when that list is non-empty. onNextClick runs
 * validatePasswords, and on success calls submitPassword. The base version of submitPassword only
 * sets the submitted flag, so subclasses extend it to send the password. The footer button goes to
 * the abstract onBackClicked.
 */
package com.pelviria.android.v3.fragment.user.base;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.databinding.SetPasswordBinding;

import java.util.ArrayList;

/**
 * Password and confirm step. The agreement must be accepted when shown, both entries must pass
 * checkPassword, and they must match before submitPassword runs.
 */
public abstract class BaseSetPasswordFragment extends PelviriaFragment {

    public SetPasswordBinding binding;
    /**
     * Null until onActivityCreated, because the string resource needs the attached fragment.
     */
    public ObservableField<String> okText;
    public ObservableField<String> passwordField = new ObservableField<>();
    public ObservableField<String> confirmField = new ObservableField<>();
    public ObservableField<Spanned> agreementText = new ObservableField<>();
    protected EditTextClear passwordInput;
    protected EditTextClear confirmInput;
    /**
     * Taken from the "username" argument; stays null when no arguments are given.
     */
    protected String username;
    /**
     * Filled from passwordField at the start of validation, even if a later check then fails.
     */
    protected String password;
    /**
     * Set only by the base submitPassword. An override that skips super leaves it false.
     */
    protected boolean submitted = false;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.set_password);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = createBackButton();
        // The footer button calls the subclass's onBackClicked, not goBack, and it is
        // throttled by ClickUtil.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }

                onBackClicked();
            }
        });
        return view;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout root, Bundle savedInstanceState) {
        binding = SetPasswordBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        okText = new ObservableField<>(getResString(R.string.ok));
        passwordInput = binding.passwordEdit;
        confirmInput = binding.confirmEdit;
        if (getArguments() != null) {
            username = getArguments().getString("username");
        }
        // A null or empty agreement list hides the checkbox. That also skips the agreement check
        // in validatePasswords.
        SupplementConfigManager.getRegisterAgreements(new ResultListener<ArrayList<Agreements.AgreementsData>>() {
            @Override
            public void onResult(ArrayList<Agreements.AgreementsData> result) {
                // The callback may arrive after the view is built; until then the checkbox keeps
                // its layout default visibility.
                setAgreementText(result, getResString(R.string.protocol_specification), binding.protocolView.getTextView());
                if (null != result && result.size() > 0) {
                    binding.protocolView.setVisibility(View.VISIBLE);
                } else {
                    binding.protocolView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onNextClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (!validatePasswords()) {
                return;
            }
            submitPassword();
        }
    }

    public abstract void onBackClicked();

    protected void submitPassword() {
        submitted = true;
    }

    private boolean validatePasswords() {

        // The agreement is checked first. The keyboard is hidden so the toast is not covered, and
        // neither password is read in that case.
        if (binding.protocolView.getVisibility() == View.VISIBLE && !binding.protocolView.isChecked()) {
            hideSoftInput();
            ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            return false;
        } else {
            // Read from the bound field, not from the EditTextClear views, which are used only for
            // shaking and focus.
            password = passwordField.get();
            try {
                InputValidator.checkPassword(password);
            } catch (InputValidator.ValidationException e) {
                showPrompt(e.getMessage());
                ViewUtils.shake(passwordInput);
                return false;
            }

            try {
                // The confirmation is validated on its own first, so an invalid confirmation shows
                // the validator's message instead of the mismatch prompt.
                InputValidator.checkPassword(confirmField.get());
            } catch (InputValidator.ValidationException e) {
                showPrompt(e.getMessage());
                ViewUtils.shake(confirmInput);
                return false;
            }

            // Exact, case-sensitive match: "abc123" against "abc124" fails here after both passed
            // checkPassword.
            if (!password.equals(confirmField.get())) {
                showPromptRes(R.string.msg_on_password_not_match);
                ViewUtils.shake(confirmInput);
                confirmInput.getEditText().requestFocus();
                return false;
            } else {
                return true;
            }
        }
    }
}
