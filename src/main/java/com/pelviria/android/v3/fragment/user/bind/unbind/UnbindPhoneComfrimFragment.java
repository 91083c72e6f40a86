/*
 * Confirms the current phone before unbinding it. The layout is inflated through data binding with
 * this fragment set on it, so layout expressions can reach onConfirmClick. A click opens an alert
 * naming phone, which is read from getPhone once the activity is created. The alert's right button
 * sends a DoCaptchaRequestV3 of the unbind type. A response carrying data opens
 * UnbindPhoneVerifyFragment with the number under "username". Refresh and the empty view are both
 * turned off.
 */
package com.pelviria.android.v3.fragment.user.bind.unbind;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.databinding.UnbindPhoneConfirmFragmentBinding;

public class UnbindPhoneComfrimFragment extends PelviriaFragment {

    /**
     * Filled in onActivityCreated, so the dialog and the request built afterwards use that value;
     * it is null until then.
     */
    private String phone;
    /**
     * Public and observable so a layout bound to this fragment can read it; it starts false.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    UnbindPhoneConfirmFragmentBinding binding;

    @Override
    protected boolean isRefreshEnabled() {
        // Returning false opts this screen out of the base class's refresh.
        return false;
    }

    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.change_phone_title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }
    @Override
    public View createEmptyView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Returning null leaves the screen without an empty-state view.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, @Nullable Bundle savedInstanceState) {
        binding = UnbindPhoneConfirmFragmentBinding.inflate(inflater);
        // Exposes this fragment to the layout, which is how public members such as loading and
        // onConfirmClick become reachable from it.
        binding.setFragment(this);
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phone = getPhone();
    }

    /**
     * Takes a View to fit a click-listener signature; the view itself is ignored.
     */
    public void onConfirmClick(View v) {
        showConfirmPhoneDialog();
    }

    //确认手机号弹窗
    protected void showConfirmPhoneDialog() {
        // The message is the comfrim_phone_msg_text format filled with phone. The left button
        // shows the cancel string and the right one the phone_ok string.
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.comfrim_phone), formatResString(R.string.comfrim_phone_msg_text,phone),getResString(R.string.cancel),getResString(R.string.phone_ok));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            // Left empty, so the left button sends no request.
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                requestCaptcha();
            }
        });
        // Arguments are attached before show so the dialog has its title, message and button
        // labels when it is displayed.
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    protected void requestCaptcha() {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        final DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
        request.setPhone(phone);
        request.setType(DoCaptchaRequestV3.TYPE_UNBIND_MOBILE_PHONE);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                // A response without data only dismisses the dialog and stays here with no
                // message; only non-null data moves on to verification.
                if(((DoCaptchaRequestV3.DoCaptchaResponse)response).getData() !=null) {
                    openVerifyPhone();
                }
            }

            @Override
            public void onError(int code, String error) {
                loadingDialog.dismiss();
                // Errors other than ERROR_CODE_WEAK_PROMPT only close the dialog.
                if (code == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    showPrompt(error);
                }
            }

            @Override
            public boolean isActive() {
                // Unlike the verify screens, this check ignores the loading dialog and depends
                // only on the fragment being added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    private void openVerifyPhone() {
        Bundle args = new Bundle();
        // Uses the same "username" key that the phone-entry screens use when opening their verify
        // pages.
        args.putString("username", phone);
        startActivityWithExtrasForResult(UnbindPhoneVerifyFragment.class, args, 0);
    }
}
