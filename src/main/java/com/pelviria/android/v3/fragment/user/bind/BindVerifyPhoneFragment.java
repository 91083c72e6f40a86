/*
 * Checks the captcha for binding. When the base class calls submitCaptcha, it sends captchaCode
 * and phone in a BindMobileRequest behind a loading dialog. On an API response it opens
 * BindMobilePhoneFragment with arguments from newArguments(1) and shows a success toast. Every
 * callback dismisses the dialog first, and isActive also reads the dialog's visibility.
 */
package com.pelviria.android.v3.fragment.user.bind;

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
import com.pelviria.android.v3.api.user.BindMobileRequest;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

public class BindVerifyPhoneFragment extends BaseVerifyPhoneFragment {


    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.bind_phone);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super.onActivityCreated, so whatever the base class does during that call
        // already sees the bind type.
        captchaType = DoCaptchaRequestV3.TYPE_BIND_MOBILE_PHONE;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void submitCaptcha() {
        bindPhone();
    }

    private void bindPhone() {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        final BindMobileRequest request = new BindMobileRequest();
        request.setCaptcha(captchaCode);
        request.setPhone(phone);
        // onLocalResponse hands the object to showPromptObject. onError shows text only for
        // ERROR_CODE_WEAK_PROMPT and otherwise just closes the dialog.
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                openNextStep();
                ToastUtil.showResource(R.string.bind_phone_success);
            }

            @Override
            public void onError(int code, String error) {
                loadingDialog.dismiss();
                if (code == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(error);
                }
            }

            @Override
            public boolean isActive() {
                // Returns false once the fragment is detached or this request's loading dialog is
                // no longer showing, for example after any callback has dismissed it.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }


    @Override
    protected void openNextStep() {
        // Passes 1 to newArguments, where UpdateVerifyPhoneFragment passes 2, and uses the shared
        // request code 0x101.
        startActivityWithExtrasForResult(BindMobilePhoneFragment.class, BindMobilePhoneFragment.newArguments(1), 0x101);
    }
}
