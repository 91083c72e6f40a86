/*
 * Asks the signed-in user to re-enter their login password before the gesture password can be
 * changed. onActivityCreated fills a read-only account row with the user's nickname and sets up
 * the password row. Both the verify button and the Enter key lead to performLogin, which checks
 * the user again, validates the password locally and then calls loginAccount. When that call's
 * callback runs, the gesture password is marked as set and the page closes. With no logged-in
 * user, a prompt is shown and nothing is submitted.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 手势密码 fragment。
 */
@EFragment
public class ModifyGesturePasswordFragment extends PelviriaFragment {

    //region widget binding

    @ViewById
    LabeledEditTextComposite itemAccount;
    /**
     * These two are bound by explicit ids, while itemAccount is matched by its field name.
     */
    @ViewById(R.id.item_password)
    LabeledEditTextComposite itemPassword;
    @ViewById(R.id.btn_verify)
    Button btnVerify;

    //endregion

    //region overridden methods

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

    //endregion

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_modify_gesture_password_verify, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemAccount.setLabel(R.string.security_username);
        // Not focusable, so the nickname is display-only and the keyboard never opens on this row.
        itemAccount.getEditText().setFocusable(false);
        itemAccount.setBottomDivider(true);
        itemAccount.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        itemPassword.setLabel(R.string.security_login_password);
        itemPassword.setHint(R.string.security_hint_enter_login_password);
        itemPassword.setPasswordInputType();
        // Input is capped at 16 characters, and TextVerifyUtil still decides whether the text is
        // acceptable.
        itemPassword.setMaxLength(16);
        // The GO action, together with the Enter handling below, lets the keyboard submit the
        // form.
        itemPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_GO);
        itemPassword.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press calls performLogin, so one press
                // submits once. Returning false leaves the key to normal handling. This path does
                // not go through ClickUtil.onClick.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    performLogin();
                }
                return false;
            }
        });

        // Without a user the nickname and label alignment are skipped and the account row stays
        // empty. performLogin repeats the check when the form is submitted.
        User user = getUser();
        if (user == null) {
            showPromptRes(R.string.msg_on_not_logged_in_when_modifying_gesture_password);
        } else {
            itemAccount.setText(user.getNickName());
            itemAccount.equalizeLabelWidths(itemPassword);
        }
    }

    @Click(R.id.btn_verify)
    public void btnVerify() {
        // Only taps that ClickUtil.onClick accepts lead to a login attempt.
        if (ClickUtil.onClick()) {
            performLogin();
        }
    }

    private void performLogin() {
        User user = getUser();
        if (user == null) {
            showPromptRes(R.string.msg_on_not_logged_in_when_modifying_gesture_password);
        } else {
            // The stored nickname, not any typed value, is sent as the username.
            String username = user.getNickName();
            String password = itemPassword.getEditText().getText().toString();
            try {
                // A failed check throws ValidateException. Its message is shown, the row shakes
                // and takes focus, and the return stops before loginAccount is called.
                TextVerifyUtil.validatePassword(password);
            } catch (TextVerifyUtil.ValidateException e) {
                showPrompt(e.getMessage());
                ViewUtils.shakeView(itemPassword);
                itemPassword.getEditText().requestFocus();
                return;
            }
            // The Runnable is handed to loginAccount, which decides when it runs. When it does,
            // the gesture password is flagged as set and this page finishes.
            loginAccount(username, password, new Runnable() {
                @Override
                public void run() {
                    markGesturePasswordSet(true);
                    finish();
                }
            });
        }
    }

    protected boolean enablePullGesture() {
        return false;
    }
}
