/*
 * Shows a non-cancellable fingerprint unlock dialog whose layout is bound to this fragment and to
 * its observable tip text. Each onResume subscribes to a 600 ms timer and then starts
 * identification with up to three attempts. The identify callbacks update tipText, which the bound
 * layout displays. onPause unsubscribes the timer and cancels identification. A static flag, set
 * in show under a class lock and cleared in onDismiss, prevents a second instance from being shown
 * at the same time.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.databinding.FingerprintLockerBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class FingerPrintDialog extends DialogFragment {
    private static final String TAG = "FingerPrintDialog";
    /**
     * Passed to startIdentify as the attempt limit and shown in the locked-device message.
     */
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Static, so it is shared by every instance; show sets it and onDismiss clears it.
     */
    public static boolean isShowing = false;

    public FingerprintLockerBinding binding;
    private Subscription subscription;
    private Observable<Long> timer;
    /**
     * The bound layout observes this field, so each set() changes the visible tip without touching
     * views.
     */
    public ObservableField<Spanned> tipText = new ObservableField<Spanned>(UiUtils.getHtml(R.string.alert_lock_text));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
        setCancelable(false);

        AnalyticsEvents.trackFingerprintLoginExpose();

        // Created once; each subscribe in onResume starts a fresh 600 ms delay.
        timer = Observable.timer(600, TimeUnit.MILLISECONDS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FingerprintLockerBinding.inflate(getLayoutInflater());
        binding.setDialog(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume" +  System.currentTimeMillis());

        // Identification starts 600 ms after each resume instead of immediately.
        subscription = timer.subscribe(time -> {
            LogUtil.debug(TAG, "resumeIdentify" + System.currentTimeMillis());
            startFingerprintIdentify();
        }, err -> {
            err.printStackTrace();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
        subscription.unsubscribe();
        // 释放指纹识别
        GesturePasswordGuard.getInstance().getFingerPrintIdentify().cancelIdentify();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // subscription is only assigned in onResume, so it is null if the dialog never resumed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        LogUtil.logObject(TAG, subscription);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
    }

    private void startFingerprintIdentify() {
        // When ClickUtil does not allow the call under its 200 ms limit, this start is skipped
        // entirely.
        if(!ClickUtil.isClickAllowedAfter(200)){
            LogUtil.debug(TAG, "ClickUtil----->200");
            return;
        }
        Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        GesturePasswordGuard.getInstance().getFingerPrintIdentify().startIdentify(MAX_ATTEMPTS,
                new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {

            @Override
            public void onSucceed() {
                // 识别成功回调调用
                tipText.set(UiUtils.getHtml(R.string.alert_lock_text));
                // A match restores the default tip and resets the guard.
                GesturePasswordGuard.getInstance().resetGuard();

                AnalyticsEvents.trackFingerprintLoginSuccess();
            }

            @Override
            public void onNotMatch(int errorCount) {
                // 当识别错误回调此方法
                vibrator.vibrate(200);
                // Each miss vibrates for 200 ms, shows the running error count and switches the
                // icon to its disabled image.
                tipText.set(UiUtils.getHtml(R.string.lock_error, Integer.valueOf(errorCount)));
                binding.rightIcon.setImageResource(R.drawable.img_fingerprint_disable);
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // 当达到识别最大次数回调此方法
                tipText.set(BaseFragment.formatResSpannable(R.string.msg_try_msg));
                LogUtil.debug(TAG, "onFailed--->" + isDeviceLocked);
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                // Shows the lock message with MAX_ATTEMPTS, which is 3.
                tipText.set(UiUtils.getHtml(R.string.alert_locked, Integer.valueOf(MAX_ATTEMPTS)));
            }
        });
    }

    /**
     * Cancelling closes the dialog and also switches off the fingerprint prompt in the guard.
     */
    public void onCancelClick(View v) {
        dismissAllowingStateLoss();
        GesturePasswordGuard.getInstance().setShowFingerPrint(false);
    }

    public void onConfirmClick(View v) {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The dialog is added only if this instance is not yet added and no other instance holds
        // the static flag; a second call is otherwise ignored.
        if (manager != null && !isAdded()) {
            synchronized (FingerPrintDialog.class) {
                if (!isShowing) {
                    isShowing = true;
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    if (manager.findFragmentByTag(tag) != null && !isAdded()) {
                        fragmentTransaction.remove(manager.findFragmentByTag(tag));
                    }

                    fragmentTransaction.add(this, tag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
