/*
 * Collects nickname, real name and ID number, checks them, and submits them as one
 * UserRealAuthRequest. A submit click runs the beforeSubmit hook and then submitForm; by default
 * submitForm goes to submitNicknameAndRealName. That method stops at the first failing field, and
 * otherwise shows a loading dialog until the server answers. Only a response whose data reports
 * success calls onRealNameAuthSuccess. The three EditTextClear fields are taken from binding in
 * onActivityCreated, so submitting needs that step to have run.
 */
package com.pelviria.android.v3.fragment.user.base;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v3.api.user.UserRealAuthRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.RealNameAuthFragmentBinding;

/**
 * Real-name form with nickname, real name and ID number. Submit validates the fields in order and
 * sends UserRealAuthRequest. Subclasses react to success through onRealNameAuthSuccess.
 */
public abstract class BaseRealNameAuthFragment extends PelviriaFragment {

    private static final String TAG = "BaseRealNameAuthFragment";
    /**
     * Built from an HTML string resource when the fragment instance is created, before any view
     * exists.
     */
    public ObservableField<Spanned> authTipText = new ObservableField<>(UiUtils.getHtml(R.string.realname_auth_text));
    public ObservableInt progressVisibility = new ObservableInt(View.VISIBLE);
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> realName = new ObservableField<>();
    public ObservableField<String> idCardNumber = new ObservableField<>();
    /**
     * Set in onActivityCreated from binding.idNumberInput, not from a name view; null before then.
     */
    protected EditTextClear realNameInput;
    protected EditTextClear idCardInput;
    protected EditTextClear nicknameInput;
    public ObservableInt submitVisibility = new ObservableInt(View.GONE);
    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
    protected RealNameAuthFragmentBinding binding;
    protected View submitButton;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.real_name_authentication);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // Despite the field name, this is a back button whose click finishes the fragment. It is
        // created hidden, and nothing in this class shows it.
        submitButton = createBackButton();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setVisibility(View.GONE);

        return submitButton;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout root, Bundle savedInstanceState) {
        binding = RealNameAuthFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Field names and binding ids differ: realNameInput is idNumberInput, idCardInput is
        // nameInput, nicknameInput is phoneInput. The checks and request setters below follow the
        // fields, not the binding ids.
        realNameInput = binding.idNumberInput;
        idCardInput = binding.nameInput;
        nicknameInput = binding.phoneInput;
        // The nickname is prefilled only when a user is present; otherwise the field starts empty.
        if (getUser() != null) {
            nickname.set(getUser().getNickName());
        }
    }

    public void onSubmitClicked(View view) {
        if (ClickUtil.isClickAllowed()) {
            // beforeSubmit always runs before the form is checked, even when validation then
            // fails.
            beforeSubmit();
            submitForm();
        }
    }

    protected abstract void beforeSubmit();

    protected void submitForm() {
        submitNicknameAndRealName();
    }

    public void onTipClicked(View view) {
        if (ClickUtil.isClickAllowed()) {
            // dialHotline is inherited. The throttle keeps repeated taps from dialling twice.
            dialHotline();
        }
    }

    protected void submitNicknameAndRealName() {
        try {
            // Checks run in order: nickname via checkUsername, then realNameInput for blank text,
            // then idCardInput via checkRealName. The first failure shows a prompt, shakes and
            // focuses that input, and returns without a request.
            InputValidator.checkUsername(nicknameInput.getText());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(nicknameInput);
            nicknameInput.getEditText().requestFocus();
            return;
        }
        if (HashUtil.isBlank(realNameInput.getText())) {
            showPromptRes(R.string.hint_on_enter_ur_realname);
            ViewUtils.shake(realNameInput);
            realNameInput.getEditText().requestFocus();
            return;
        }

        try {
            InputValidator.checkRealName(idCardInput.getText());
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            ViewUtils.shake(idCardInput);
            idCardInput.getEditText().requestFocus();
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        UserRealAuthRequest request = new UserRealAuthRequest();
        // Each value is read again from the inputs here rather than from the validated copies, so
        // the sent text is whatever the views hold now.
        request.setIdCardRealName(realNameInput.getText());
        request.setIdCardNo(idCardInput.getText());
        request.setNickName(nicknameInput.getText());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                // Here the prompt is shown before the dialog is dismissed, the reverse of the
                // other callbacks.
                showPromptObject(data);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object data) {
                loadingDialog.dismiss();
                UserRealAuthRequest.UserRealAuthResponse response = (UserRealAuthRequest.UserRealAuthResponse) data;
                // A response with null data or a failed result closes the dialog silently, and the
                // user stays on the form.
                if (response.getData() != null && response.getData().isSuccess()) {
                   onRealNameAuthSuccess();
                }
            }

            @Override
            public void onError(int i, String msg) {
                loadingDialog.dismiss();
                // Only the weak-prompt error code shows its message; any other code just closes
                // the dialog.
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

    protected abstract void onRealNameAuthSuccess();
}
