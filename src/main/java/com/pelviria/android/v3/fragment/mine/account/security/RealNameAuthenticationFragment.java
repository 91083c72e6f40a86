/*
 * Shows the user's real-name and ID card details and lets them be submitted when missing.
 * showUserInfo redraws the form on activity creation, on login and on each account update, and
 * records whether the nickname may be reset. When the account already has a real name, the inputs
 * are locked and the content is hidden; otherwise they stay editable. submitForm then picks
 * between the nickname-plus-real-name submit and submitRealNameAuth, which validates two inputs
 * and sends an ID card request.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.AddUserIdCardNoRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment;

public class RealNameAuthenticationFragment extends BaseRealNameAuthFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.real_name_authentication_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The submit button is made visible here, before any account data arrives.
        submitButton.setVisibility(View.VISIBLE);
        // 显示实名认证用户信息，可以修改昵称
        showUserInfo(getUser());
        // The form is drawn first from the cached user, then fresh account data is requested so
        // onAccountUpdate can redraw it.
        updateAccountInfo();
    }

    @Override
    protected void onRefresh() {
        updateAccountInfo();
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        showUserInfo(user);
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        showUserInfo(user);
    }

    /**
     * Decides what submitForm does; showUserInfo sets it on each call.
     */
    private boolean nickNameResettable = false;

    /**
     * A null user leaves everything as it is. The nickname input is enabled only when the user may
     * reset the nickname, and nickNameResettable follows the same flag.
     */
    private void showUserInfo(User user) {
        if (user != null) {
            nickname.set(user.getNickName());
            if (user.isNickNameResetAble()) {
                nickNameResettable = true;
                nicknameInput.setEnabled(true);
            } else {
                nickNameResettable = false;
                nicknameInput.setEnabled(false);
            }

            // An ID card record with a real name counts as verified. The progress view is hidden,
            // the real-name input gets a 60 pixel top margin, and the stored name and card number
            // appear in disabled, unfocusable inputs. The nickname input is removed and
            // contentVisibility becomes INVISIBLE.
            if (user.getIdCard() != null && user.getIdCard().getRealName() != null ) {
                progressVisibility.set(View.GONE);
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) realNameInput.getLayoutParams();
                params.setMargins(0, 60, 0, 0);
                realNameInput.setLayoutParams(params);
                realName.set(user.getIdCard().getRealName());
                idCardNumber.set(user.getIdCard().getCardNo());
                submitVisibility.set(View.VISIBLE);
                realNameInput.getEditText().setFocusable(false);
                idCardInput.getEditText().setFocusable(false);
                realNameInput.setEnabled(false);
                idCardInput.setEnabled(false);
                contentVisibility.set(View.INVISIBLE);
                nicknameInput.setVisibility(View.GONE);
            } else {
                // Without a stored real name, only focusability and content visibility are set
                // here; enabled state and margins are left as they were.
                realNameInput.getEditText().setFocusable(true);
                idCardInput.getEditText().setFocusable(true);
                contentVisibility.set(View.VISIBLE);
            }
        }
    }

    @Override
    protected void submitForm() {
        // A resettable nickname is sent with the real name; otherwise the real-name form is
        // submitted.
        if (nickNameResettable) {
            submitNicknameAndRealName();
        } else {
            submitRealNameAuth();
        }
    }

    /**
     * Both inputs must be non-blank, with the name checked first. The first empty one is prompted,
     * shaken and focused, and no request is sent.
     */
    private void submitRealNameAuth() {

        final String realName = realNameInput.getEditText().getText().toString();
        if (HashUtil.isBlank(realName)) {
            showPromptRes(R.string.hint_on_enter_ur_realname);
            ViewUtils.shake(realNameInput);
            realNameInput.getEditText().requestFocus();
            return;
        }

        final String idCard = idCardInput.getEditText().getText().toString();
        if (HashUtil.isBlank(idCard)) {
            showPromptRes(R.string.hint_on_enter_id_card_num);
            ViewUtils.shake(idCardInput);
            idCardInput.getEditText().requestFocus();
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        AddUserIdCardNoRequest verifyRequest = new AddUserIdCardNoRequest();
        verifyRequest.setIdCardRealName(realName);
        verifyRequest.setIdCardNo(idCard);
        verifyRequest.call(new RestApi() {
            @Override
            public void onAPIResponse(Object response) {
                // Success shows no prompt of its own; the refreshed user redraws the form once
                // onAccountUpdate delivers it.
                updateAccountInfo();
                dialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                dialog.dismiss();
            }

            @Override
            public void onLocalResponse(Object errorResponse) {
                showPromptObject(errorResponse);
                dialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRealNameAuthSuccess() {
        // Handles a successful real-name check the same way as the success path of
        // submitRealNameAuth, by refreshing the account.
        updateAccountInfo();
    }

    @Override
    protected void beforeSubmit() {
    }
}
