/*
 * Lets the signed-in user change their nickname. The field is seeded from the current user and
 * checked with InputValidator.checkUsername. It is then sent in a ResetNickRequest while a loading
 * dialog is shown. Every callback dismisses the dialog, and success closes the screen with result
 * code 0.
 */
package com.pelviria.android.v3.fragment.user;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.ResetNickRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.NicknameResetBinding;

public class ResetNickNameFragment extends PelviriaFragment {

    NicknameResetBinding binding;

    /**
     * HTML description built from a string resource in onActivityCreated.
     */
    public Spanned description;
    /**
     * Validation and the request read this field, not the EditText, so typed text counts only once
     * it is stored here.
     */
    public ObservableField<String> nickName = new ObservableField<>();

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.nick_name);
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
        binding = NicknameResetBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        description = UiUtils.fromHtml(getResString(R.string.reset_nickname_text));
        // Without a signed-in user the field starts empty.
        if (getUser() != null) {
            nickName.set(getUser().getNickName());
        }
    }


    public void onSaveClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            submitNickName();
        }
    }

    private void submitNickName() {

        try {
            // For an invalid name the message is shown, the input is shaken and focused, and no
            // request is sent.
            InputValidator.checkUsername(nickName.get());
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(binding.nickNameInput);
            binding.nickNameInput.getEditText().requestFocus();
            return;
        }

        // Shown before the call and dismissed in each callback; isActive also depends on it still
        // showing.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        ResetNickRequest resetNickRequest = new ResetNickRequest();
        resetNickRequest.setNickName(nickName.get());
        resetNickRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                showPromptRes(R.string.reset_nickname_success);
                // Closes the screen with result code 0 after the success prompt.
                finishWithCode(0);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                showPrompt(errorMessage);
            }

            @Override
            public boolean isActive() {
                // The request counts as live only while the fragment is not detached and the
                // dialog is still showing, so dismissing the dialog early marks it inactive.
                return !isDetached() && loadingDialog.isShowing();
            }
        });

    }
}
