/*
 * Non-cancelable dialog that asks for a verification code and can ask the server to send it again.
 * Arguments built by newArguments supply the countdown length, a serializable request and the
 * phone value shown in the title. onCreateDialog creates the observable fields the layout binds
 * to, and onCreateView, called by the framework after it, fills them and attaches a CaptchaHelper
 * to the send button. The helper's resend hook calls the request and shows the countdown view
 * while the call runs. Confirm passes the typed code to the listener and cancel reports
 * cancellation, both after dismissing.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.app.Dialog;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.CurrentAccountWithdrawCaptchaRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v3.fragment.captcha.CaptchaHelper;
import com.pelviria.databinding.CaptchaAlertBinding;

public class CaptchaDialog extends DialogFragment {
    public static final String TAG = "CaptchaDialog";
    public static final String ARG_CAPTCHA_TIME = "title";
    public static final String ARG_REQUEST = "requst";
    public static final String ARG_PHONE = "phone_on";

    /**
     * Returns 60000 ms only when the dialog has no arguments at all. When arguments exist, the
     * stored value is used and a missing key reads as 0. For example, newArguments(30000, ...)
     * gives 30000, and 0 means onCreateView does not start the countdown by itself.
     */
    private long getCaptchaTime() {
        long mCaptchaTime = 60 * 1000;
        if (getArguments() != null) {
            LogUtil.debug(TAG, "getArg--mCaptchaTime-->" + getArguments().getLong(ARG_CAPTCHA_TIME));
            mCaptchaTime = getArguments().getLong(ARG_CAPTCHA_TIME);
        }
        return mCaptchaTime;
    }

    /**
     * The stored value is cast to the request type, so any other Serializable under this key
     * throws ClassCastException.
     */
    private CurrentAccountWithdrawCaptchaRequest getRequest() {
        return getArguments() != null ? (CurrentAccountWithdrawCaptchaRequest) getArguments().getSerializable(ARG_REQUEST) : null;
    }

    private String getPhoneOn() {
        return getArguments() != null ? getArguments().getString(ARG_PHONE) : "";
    }


    CurrentAccountWithdrawCaptchaRequest request;
    public CaptchaAlertBinding binding;
    public ObservableField<String> titleText;
    public ObservableField<String> captchaText;
    public ObservableInt countdownVisibility;

    CaptchaHelper countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
        // The request is read once here and reused for every resend made from this dialog.
        request = getRequest();
        LogUtil.debug("tag", "request--->" + request);
        LogUtil.debug("tag", "getArgsTime()--->" + getCaptchaTime());
    }

    /**
     * The fields are created here because the framework calls onCreateDialog before onCreateView,
     * which already writes titleText. They start empty, with the countdown view hidden.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        titleText = new ObservableField<>("");
        captchaText = new ObservableField<>("");
        countdownVisibility = new ObservableInt(View.GONE);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CaptchaAlertBinding.inflate(inflater);
        binding.setDialog(this);
        titleText.set(BaseFragment.formatResString(R.string.wyb_transfer_alertdialog_title, getPhoneOn()));
        countdownTimer = new CaptchaHelper(binding.sendCaptchaButton, getCaptchaTime(), false) {
            @Override
            protected void onResend() {
                onCodeSent();
                // Without a request, only onCodeSent runs and no call is made.
                if (request != null) {
                    countdownVisibility.set(View.VISIBLE);
                    request.call(new RestApi() {
                        @Override
                        public void onLocalResponse(Object data) {
                            // A local response and an error both call reset on the helper and hide
                            // the countdown view; an error also shows its reason as a short toast
                            // when the reason is not empty.
                            reset();
                            countdownVisibility.set(View.GONE);
                        }

                        @Override
                        public void onAPIResponse(Object data) {
                            countdownVisibility.set(View.GONE);
                            DoCaptchaRequest.DoCaptchaResponse response = (DoCaptchaRequest.DoCaptchaResponse) data;
                            if (response.getData() != null && response.getData().getCaptcha() != null) {
                            }
                        }

                        @Override
                        public void onError(int errorCode, String reason) {
                            countdownVisibility.set(View.GONE);
                            reset();
                            if (!TextUtils.isEmpty(reason)) {
                                ToastUtil.showShort(reason);
                            }
                        }

                        @Override
                        public boolean isActive() {
                            // The call treats the dialog as active only while it is added and not
                            // detached.
                            return CaptchaDialog.this.isAdded() && !CaptchaDialog.this.isDetached();
                        }
                    });
                }
            }
        };
        // With any non-zero time, the helper starts as if a code had just been sent; with 0,
        // nothing starts until the user acts.
        if (getCaptchaTime() != 0) {
            countdownTimer.onCodeSent();
        }
        return binding.getRoot();
    }

    public void onCancelClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Empty input shakes the field and keeps the dialog open; otherwise the dialog is dismissed
     * and the text goes to the listener. Both buttons respond only when ClickUtil.isClickAllowed
     * returns true.
     */
    public void onConfirmClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (TextUtils.isEmpty(captchaText.get())) {
                ViewUtils.shake(binding.captchaInput);
            } else {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(captchaText.get());
                }
            }
        }
    }

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, after the framework has created the dialog, so back presses and outside taps
        // never close it.
        setCancelable(false);

    }

    @Override
    public void onDestroy() {
        LogUtil.debug(TAG, "onDestroy");
        // The helper is released before the superclass teardown runs.
        countdownTimer.release();
        super.onDestroy();
    }


    /**
     * Builds the Bundle the private getters read; it must be given to setArguments before the
     * dialog is created.
     */
    public static Bundle newArguments(long captchaTime, CurrentAccountWithdrawCaptchaRequest request, String phoneOn) {
        Bundle args = new Bundle();
        args.putLong(CaptchaDialog.ARG_CAPTCHA_TIME, captchaTime);
        args.putSerializable(CaptchaDialog.ARG_REQUEST, request);
        args.putString(CaptchaDialog.ARG_PHONE, phoneOn);
        return args;
    }

    /**
     * A null manager is ignored, and any fragment under the same tag is removed in the same
     * transaction as the add; commitAllowingStateLoss avoids an exception after the host has saved
     * its state. showFragment below performs the same steps.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) return;
        FragmentTransaction ft = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
            ft.remove(manager.findFragmentByTag(tag));
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void showFragment(FragmentManager manager, String tag) {
        if (manager == null) return;
        FragmentTransaction ft = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
            ft.remove(manager.findFragmentByTag(tag));
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface Listener {
        void onCancel();

        void onConfirm(String text);
    }
}
