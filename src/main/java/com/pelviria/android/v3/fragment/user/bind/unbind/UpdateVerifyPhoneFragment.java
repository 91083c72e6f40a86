/*
 * Verifies the captcha for the new number and completes the change. captchaType is set to the
 * update type before the base setup. submitCaptcha sends captchaCode and phone in an
 * UpdateMobileRequest behind a loading dialog. Any API response opens BindMobilePhoneFragment with
 * newArguments(2) and shows a change-success toast.
 */
package com.pelviria.android.v3.fragment.user.bind.unbind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.UpdateMobileRequest;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

public class UpdateVerifyPhoneFragment extends BaseVerifyPhoneFragment {

    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.change_phone_title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onActivityCreated so the base setup already sees the update type.
        captchaType = DoCaptchaRequestV3.TYPE_UPDATE_MOBILE_PHONE;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void submitCaptcha() {
        updatePhone();
    }

    private void updatePhone() {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        final UpdateMobileRequest request = new UpdateMobileRequest();
        request.setCaptcha(captchaCode);
        request.setPhone(phone);
        // onLocalResponse shows the returned object through showPromptObject. Like the other
        // callbacks, it dismisses the dialog first.
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                // The response body is not examined; reaching this callback counts as success.
                loadingDialog.dismiss();
                openNextStep();
                ToastUtil.showResource(R.string.change_phone_success);
            }

            @Override
            public void onError(int code, String error) {
                loadingDialog.dismiss();
                if (code == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    // Only weak-prompt errors show text; with other codes the screen stays as it
                    // was, apart from the closed dialog.
                    showPrompt(error);
                }
            }

            @Override
            public boolean isActive() {
                // False once the fragment detaches or the dialog stops showing, so a response
                // after either is treated as no longer wanted.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    @Override
    protected void openNextStep() {
        // Passes 2, where the bind path passes 1; both use request code 0x101.
        startActivityWithExtrasForResult(BindMobilePhoneFragment.class, BindMobilePhoneFragment.newArguments(2), 0x101);
    }
}
