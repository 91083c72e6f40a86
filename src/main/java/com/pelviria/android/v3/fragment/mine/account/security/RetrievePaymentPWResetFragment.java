/*
 * Sets a new payment password using a security token issued by an earlier recovery step. The
 * caller builds its arguments with prepareArgs, and onActivityCreated reads the token and its type
 * back after setting up the two password rows. The confirm button validates the new password,
 * checks that the confirmation matches, and then sends a reset request carrying the token, its
 * type, and the password. On success this page finishes, the success page opens, and a statistics
 * event is recorded.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.melsanor.android.app.fragment.BackPressAware;
import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.user.UpdateUserPayPasswordRequest;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWSuccessFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 重置支付密码页面
 * 
 * @see PelviriaFragment
 */
@EFragment
public class RetrievePaymentPWResetFragment extends PelviriaFragment implements BackPressAware {

    /**
     * Bundle keys shared by prepareArgs and onActivityCreated, so both must stay in step.
     */
    private static final String ARGS_SECURITY_TOKEN = "securityToken";

    private static final String ARGS_SECURITY_TOKEN_TYPE = "securityTokenType";

    /**
     * Stays null, and the type stays 0, when the fragment has no arguments; they are still sent
     * with the request.
     */
    private String securityToken;

    private int securityTokenType;

    @ViewById
    LabeledEditTextComposite itemPassword;

    @ViewById
    LabeledEditTextComposite itemPasswordConfirm;

    @ViewById
    Button btnConfirm;

    /**
     * For example, RetrievePaymentPWBySecurityQuestionFragment calls prepareArgs(token, 2).
     */
    public static Bundle prepareArgs(String token, int type) {
        Bundle args = new Bundle();
        args.putString(ARGS_SECURITY_TOKEN, token);
        args.putInt(ARGS_SECURITY_TOKEN_TYPE, type);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup root) {
        return createBackMenuWithConfirm(inflater, root,
                R.string.security_retrieve_payment_pw_back_query);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_retrieve_payment_pw_reset, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemPassword.setLabel(R.string.security_new_password);
        itemPassword.setHint(R.string.security_enter_new_payment_pw);
        // Only the first row draws a divider, which separates the two stacked inputs.
        itemPassword.setBottomDivider(true);
        itemPassword.setPasswordInputType();
        itemPasswordConfirm.setLabel(R.string.security_password_confirm);
        itemPasswordConfirm.setHint(R.string.security_enter_new_pw_again);
        itemPasswordConfirm.setPasswordInputType();

        // Read after the views are set up; without arguments the fields keep their defaults.
        if (getArguments() != null) {
            securityToken = getArguments().getString(ARGS_SECURITY_TOKEN);
            securityTokenType = getArguments().getInt(ARGS_SECURITY_TOKEN_TYPE);
        }
    }

    @Click
    public void btnConfirm() {
        if (ClickUtil.onClick()) {
            performReset();
        }
    }

    /**
     * @see BackPressAware#onBackPressed()
     */
    @Override
    public boolean onBackPressed() {
        showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);
        // Like the security-question page, this always consumes the press and asks for
        // confirmation first.
        return true;
    }

    private void performReset() {
        String password = itemPassword.getText();
        String rePassword = itemPasswordConfirm.getText();
        try {
            // A failed rule throws ValidateException, and its message is shown as the prompt.
            TextVerifyUtil.validatePassword(password);
        } catch (TextVerifyUtil.ValidateException e) {
            showPrompt(e.getMessage());
            ViewUtils.shakeView(itemPassword);
            itemPassword.getEditText().requestFocus();
            return;
        }
        // The match is checked only after the first password passes validation, so a mismatch
        // message never hides a rule failure.
        if (!password.equals(rePassword)) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shakeView(itemPasswordConfirm);
            itemPasswordConfirm.getEditText().requestFocus();
            return;
        }

        // Shown only after both checks pass, and every callback dismisses it first.
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
        dialogFragment.show(getFragmentManager(), "dialogFragment");

        UpdateUserPayPasswordRequest request = new UpdateUserPayPasswordRequest();
        // Marks the request as a reset, authorised by the token and type instead of an old
        // password.
        request.setReset(1);
        request.setSecurityToken(securityToken);
        request.setTokenType(securityTokenType);
        request.setNewPayPassword(password);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object response) {
                dialogFragment.dismissAllowingStateLoss();

                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                dialogFragment.dismissAllowingStateLoss();

                // Finishing, opening the success page, and recording the event are deferred
                // together, so the event is recorded only on the success path.
                postOnResumed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                        startFragment(RetrievePaymentPWSuccessFragment.class, null, 0);
                        PelviriaAppStatisticsCollector.getInstance().notifyEvent(
                                "already_set_pay_password_retrieve_success",
                                "already_set_pay_password_retrieve_success_inc");
                    }
                });
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // On error the user stays on this page with the token kept, so confirm can be
                // retried.
                dialogFragment.dismissAllowingStateLoss();

                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
