/*
 * Lets the user see the email bound to the account and submit a new one together with the payment
 * password. onResume calls onRefresh, which reloads the account and hands the user to applyUser;
 * applyUser shows either the bound email or a hint and decides whether changeButton appears. The
 * changeButton and onChangeClick switch into the form through showForm. onSubmitClick validates
 * the email, sends AddUserMailRequest behind a loading dialog, and on success replaces the screen
 * with BindEmailSuccessFragment. applyUser, showForm and showEmailInfo set fields that
 * createContent creates, so they rely on createContent having run first.
 */
package com.pelviria.android.v3.fragment.mine.account.security.email;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.AddUserMailRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.databinding.BindEmailBinding;
import com.pelviria.databinding.BindEmailIntroductionBinding;

public class BindEmailFragment extends PelviriaScrollViewFragment {
    /**
     * Observable state read by the bound layout; progressVisibility and formVisibility hold
     * View.VISIBLE or View.GONE, and showEmailInfo and showForm flip them together.
     */
    public ObservableInt progressVisibility;
    public ObservableInt formVisibility;
    /**
     * applyUser sets this to the user's email, or to an empty string when none is bound.
     */
    public ObservableField<String> emailText;
    /**
     * Visible only when applyUser finds that the account has no email.
     */
    public ObservableInt hintVisibility;
    BindEmailBinding layoutBinding;
    BindEmailIntroductionBinding tipBinding;
    LabeledEditTextComposite emailField;
    LabeledEditTextComposite passwordField;
    /**
     * Created in createEmptyView. Its click opens the help page when an email is bound and shows
     * the form otherwise, and it stays GONE until an email is found.
     */
    private View changeButton;
    /**
     * Bundled HTML asset that openHelp opens in a plain web view.
     */
    private final String helpUrl = "file:///android_asset/html/xiugaibangdingyouxiang.html";
    /**
     * Set true by applyUser once an email is found; it decides what a changeButton click does.
     */
    private boolean hasEmail = false;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The button starts GONE and is revealed by showEmailInfo or applyUser;
        // ClickUtil.isClickAllowed ignores rapid repeat taps.
        changeButton = createMenuText(inflater, container, R.string.change_phone);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    if (hasEmail) {
                        openHelp();
                    } else {
                        showForm();
                    }
                }
            }
        });
        changeButton.setVisibility(View.GONE);
        return changeButton;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.bind_email);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        this.layoutBinding = BindEmailBinding.inflate(inflater);
        setScrollView(layoutBinding.scrollView);
        layoutBinding.setFragment(this);
        this.emailField = this.layoutBinding.emailInput;
        this.passwordField = this.layoutBinding.passwordInput;
        this.tipBinding = this.layoutBinding.introductionBinding;
        this.tipBinding.setFragment(this);
        this.formVisibility = new ObservableInt(View.VISIBLE);
        this.progressVisibility = new ObservableInt(View.VISIBLE);
        this.emailText = new ObservableField<>("");
        this.hintVisibility = new ObservableInt(View.GONE);
        return layoutBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the tip text as HTML; the empty Object array passes no format arguments to the
        // string resource.
        this.tipBinding.tipB.setText(UiUtils.getHtml(R.string.why_bind_email_text, new Object[0]));
        emailField.setLabel(R.string.email);
        emailField.getEditText().setHint(R.string.hint_on_enter_ur_email);
        passwordField.setLabel(R.string.payment_password);
        passwordField.setHint(R.string.hint_on_enter_pelviria_payment_pw);
        passwordField.setPasswordInputType();
        passwordField.setDoneImeAction();
        // Gives both labels the same width so the two input boxes line up.
        emailField.equalizeLabelWidths(passwordField);
        // Content stays hidden until onRefresh returns a user and applyUser calls
        // showScrollContent.
        hideScrollContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the account every time the screen resumes, so the displayed email follows the
        // current account data.
        onRefresh();
    }

    /**
     * Switches to the read-only email view and re-enables pull-to-refresh; showForm does the
     * reverse and disables refresh while the form is shown.
     */
    private void showEmailInfo() {
        enablePullToRefresh();
        progressVisibility.set(View.VISIBLE);
        formVisibility.set(View.GONE);
        changeButton.setVisibility(View.VISIBLE);
    }

    private void showForm() {
        disablePullToRefresh();
        progressVisibility.set(View.GONE);
        formVisibility.set(View.VISIBLE);
        changeButton.setVisibility(View.GONE);
    }

    private void openHelp() {
        openWebPlain(getResString(R.string.bind_email), helpUrl);
    }

    @Override
    protected void onRefresh() {
        // refreshAccount reports a possibly null User to applyUser, and stopRefreshing(false) ends
        // the spinner in either case.
        refreshAccount(false, new ResultListener<User>() {
            @Override
            public void onResult(User byproduct) {
                applyUser(byproduct);
                stopRefreshing(false);
            }
        });
    }

    private void applyUser(User user) {
        if (user == null) {
            hideScrollContent();
        } else {
            showScrollContent();
            showEmailInfo();
            String email = user.getEmail();
            if (email != null) {
                this.emailText.set(email);
                this.hintVisibility.set(View.GONE);
                changeButton.setVisibility(View.VISIBLE);
                hasEmail = true;
            } else {
                this.emailText.set("");
                this.hintVisibility.set(View.VISIBLE);
                changeButton.setVisibility(View.GONE);
            }
        }
    }

    public void onSubmitClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            submitEmail();
        }
    }

    /**
     * Besides the ClickUtil tap gate, the inherited canProceed check must also pass before the
     * form opens.
     */
    public void onChangeClick(View v) {
        if (ClickUtil.isClickAllowed() && canProceed()) {
            showForm();
        }
    }

    /**
     * Validation runs first. On failure the ValidationException message is shown, the email field
     * shakes and takes focus, and nothing is sent. The payment password is sent as typed, with no
     * check here.
     */
    private void submitEmail() {
        final String email = emailField.getEditText().getText().toString();
        try {
            InputValidator.checkEmail(email);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(emailField);
            emailField.getEditText().requestFocus();
            return;
        }
        // Each callback below dismisses this dialog, so every outcome ends the loading state.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        AddUserMailRequest request = new AddUserMailRequest();
        request.setEmail(email);
        request.setPayPassword(passwordField.getText());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object byproduct) {
                showPromptObject(byproduct);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                // The switch to the success page is handed to runWhenVisible rather than done at
                // once, so it depends on the fragment's visibility.
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        replaceActivityWithExtras(BindEmailSuccessFragment.class, null, 0);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                // Error codes are left to the inherited handleError.
                handleError(errorCode, errorMessage);
            }

            // The request treats this fragment as alive until it is removed or detached.
            @Override
            public boolean isActive() {
                return BindEmailFragment.this.isAdded() && !BindEmailFragment.this.isDetached();
            }
        });
    }
}
