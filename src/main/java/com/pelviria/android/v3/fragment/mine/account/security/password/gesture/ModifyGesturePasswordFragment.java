/*
 * Asks the signed-in user to re-enter the login password before the gesture password is changed.
 * The nickname is shown read-only. The password is validated locally and then passed to
 * loginAccount together with the nickname and a callback. That callback finishes the page and
 * calls markGesturePasswordSet(true). The button and the Enter key both lead to
 * verifyLoginPassword, and because isAccountRequired returns false the page checks getUser for
 * null itself, both on start and on each verification.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.gesture;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageModifyGesturePasswordVerifyBinding;

public class ModifyGesturePasswordFragment extends PelviriaFragment {
    LabeledEditTextComposite usernameField;
    LabeledEditTextComposite passwordField;
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.modify_gesture_password);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, final FrameLayout container, Bundle savedInstanceState) {
        ViewPageModifyGesturePasswordVerifyBinding binding= ViewPageModifyGesturePasswordVerifyBinding.inflate(inflater);
        usernameField=binding.itemAccount;
        passwordField=binding.itemPassword;
        // The button goes through ClickUtil.isClickAllowed before verifying.
        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed())verifyLoginPassword();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        usernameField.setLabel(R.string.security_username);
        // Not focusable, so the nickname cannot be edited; verifyLoginPassword takes the nickname
        // from getUser, not from this field.
        usernameField.getEditText().setFocusable(false);
        usernameField.setBottomDivider(true);
        usernameField.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        passwordField.setLabel(R.string.security_login_password);
        passwordField.setHint(R.string.security_hint_enter_login_password);
        passwordField.setPasswordInputType();
        // Input is capped at 16 characters in the field itself.
        passwordField.setMaxLength(16);
        passwordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_GO);
        passwordField.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers verification, so the matching key-up does
                // not run it a second time. Unlike the button, this path does not go through
                // ClickUtil. Returning false lets the event reach other handlers.
                if (event.getAction()==KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_ENTER){
                    verifyLoginPassword();
                }
                return false;
            }
        });
        // 获取用户信息
        User user = getUser();
        // With no user a message is shown and the nickname stays empty; verifyLoginPassword
        // repeats the check on every attempt.
        if (user == null) {
            showMessage(R.string.msg_on_not_logged_in_when_modifying_gesture_password);
        } else {

            usernameField.setText(user.getNickName());
            usernameField.equalizeLabelWidths(passwordField);
        }
    }
    private void verifyLoginPassword() {
        // 获取用户信息
        User user = getUser();
        if (user == null) {
            showMessage(R.string.msg_on_not_logged_in_when_modifying_gesture_password);
        } else {
            String nickName = user.getNickName();
            // The password comes from the edit text at call time, and checkPassword must accept it
            // before any login is attempted.
            String password = passwordField.getEditText().getText().toString();
            try {
                InputValidator.checkPassword(password);
            } catch (InputValidator.ValidationException e) {
                showPrompt(e.getMessage());
                ViewUtils.shake(passwordField);
                passwordField.getEditText().requestFocus();
                return;
            }
            // The runnable handed to loginAccount closes this page and then marks the gesture
            // password as set; when it runs is decided by loginAccount.
            loginAccount(nickName,password,new Runnable() {
                @Override
                public void run() {
                    finish();
                    markGesturePasswordSet(true);
                }
            });
        }
    }
    @Override
    protected boolean isAccountRequired() {
        return false;
    }
}
