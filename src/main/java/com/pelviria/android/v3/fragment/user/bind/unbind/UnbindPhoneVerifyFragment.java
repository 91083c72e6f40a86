/*
 * Verifies the captcha that unbinds the current phone, then leads to the new-number screen.
 * captchaType is set to the unbind type before the base setup runs. When the base class calls
 * submitCaptcha, captchaCode goes out in an UnBindMobileRequest behind a loading dialog. A
 * response whose data reports success opens UpdatePhoneFragment. The footer back text goes to
 * BindMobilePhoneFragment instead.
 */
package com.pelviria.android.v3.fragment.user.bind.unbind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.user.UnBindMobileRequest;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.user.base.BaseVerifyPhoneFragment;

public class UnbindPhoneVerifyFragment extends BaseVerifyPhoneFragment {

    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.change_phone_title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Unlike BindPhoneFragment's button, this back control is a text menu item built from the
        // back string.
        View backButton = createMenuText(inflater, container, R.string.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    startActivityWithExtrasForResult(BindMobilePhoneFragment.class, null, 0x101);
                }
            }
        });
        return backButton;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super.onActivityCreated so the base setup already sees the unbind type.
        captchaType = DoCaptchaRequestV3.TYPE_UNBIND_MOBILE_PHONE;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void submitCaptcha() {
        unbindPhone();
    }

    private void unbindPhone() {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        final UnBindMobileRequest request = new UnBindMobileRequest();
        // captchaCode is the only value put on this request.
        request.setCaptcha(captchaCode);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                UnBindMobileRequest.UnBindMobileResponse resp = (UnBindMobileRequest.UnBindMobileResponse) response;
                // The data must be non-null and its success flag true. Otherwise the dialog closes
                // and the screen stays put with no message.
                if (resp.getData() != null && resp.getData().isSuccess()) {
                    openNextStep();
                }
            }

            @Override
            public void onError(int code, String error) {
                loadingDialog.dismiss();
                // Other error codes only close the dialog.
                if (code == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(error);
                }
            }

            @Override
            public boolean isActive() {
                // Becomes false once the fragment is detached or the loading dialog has been
                // dismissed.
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }

    @Override
    protected void openNextStep() {
        // Opens the new-number entry screen with no arguments and request code 0.
        startActivityWithExtrasForResult(UpdatePhoneFragment.class, null, 0);
    }

}
