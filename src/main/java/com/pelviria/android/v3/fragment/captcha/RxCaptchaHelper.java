/*
 * Runs the same send-and-wait cycle for a verification-code button as the timer-based helper, but
 * counts down with the Rx stream from CountdownTimer and changes the text colour instead of the
 * background. Clicking the enabled button calls the subclass's onResend. onCodeSent disables the
 * button and subscribes to a countdown whose numbers appear in the button text; completion or
 * error re-enables it. release and cancelAndReset unsubscribe, and only cancelAndReset also clears
 * the counting flag and restores the button.
 */
package com.pelviria.android.v3.fragment.captcha;

import android.view.View;
import android.widget.Button;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public abstract class RxCaptchaHelper {

    private static final String TAG = "CaptchaHelperRx";
    protected Button button;
    private PelviriaFragment fragment;
    private boolean counting = false;
    private boolean firstSend = true;

    private Subscription subscription;
    /**
     * Whole seconds; cast to int when the countdown is built, and set back to 60 by every click.
     */
    private long countdownSeconds = 60;

    private boolean showBackground = true;

    public RxCaptchaHelper(PelviriaFragment fragment, Button btnCaptcha) {
        this.fragment = fragment;
        this.button = btnCaptcha;
        enableButton();
    }

    public RxCaptchaHelper(PelviriaFragment fragment, Button btnCaptcha, long countdownSeconds, boolean showBackground) {
        this.fragment = fragment;
        this.countdownSeconds = countdownSeconds;
        this.button = btnCaptcha;
        this.showBackground = showBackground;
        // Opens in the resend state with a caller-chosen length, which lasts only until the first
        // click resets it to 60.
        firstSend = false;
        enableButton();
    }

    public void release() {
        cancelCountdown();
        button = null;
    }

    public void onCodeSent() {
        disableButton();
        startCountdown();
    }

    /**
     * Disables the button without starting a countdown; it stays disabled until cancelAndReset or
     * the end of a countdown enables it.
     */
    public void disable(){
        disableButton();
    }

    public void cancelAndReset() {
        cancelCountdown();
        counting = false;
        enableButton();
    }

    private void disableButton() {
        if (button != null) {
            button.setOnClickListener(null);
            if (showBackground) {
                button.setTextColor(UiUtils.getColor(R.color.black_20));
            }
            button.setEnabled(false);
        }
    }

    private void enableButton() {
        // Without a fragment nothing is set up, so the button keeps whatever text, listener and
        // enabled state it had.
        if (this.fragment == null || button == null) {
            return;
        }
        if (firstSend) {
            button.setText(R.string.get_verify_code);
        } else {
            button.setText(R.string.resend_verify_code);

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownSeconds = 60; //重置发送时间为60秒
                onResend();
            }
        });
        if (showBackground) {
            button.setTextColor(UiUtils.getColor(R.color.blue));
        }
        button.setEnabled(true);
    }

    protected abstract void onResend();

    private void startCountdown() {
        firstSend = false;
        counting = true;
        cancelCountdown();
        LogUtil.debug("countDown", "countDownTime--->" + countdownSeconds);
        subscription = CountdownTimer
                .countdown((int) countdownSeconds)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        disableButton();
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        counting = false;
                        enableButton();
                    }

                    @Override
                    public void onError(Throwable e) {
                        counting = false;
                        enableButton();
                    }

                    @Override
                    public void onNext(Integer num) {
                        showCountdown(num);
                    }

                    // Each emitted number replaces the button text, running from 60 down to 0 for
                    // the default length, 61 updates in all.
                    public void showCountdown(Integer num) {
                        button.setText("重新发送(" + num + ")");
                    }
                });
        // Registers the subscription with the owning fragment in addition to keeping it for
        // cancelCountdown.
        fragment.addSubscription(subscription);
    }

    private void cancelCountdown() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    protected String getString(int resId, Object... formatArgs) {
        return CoreUtils.getContext().getResources().getString(resId, formatArgs);
    }

    protected String getString(int resId) {
        return CoreUtils.getContext().getResources().getString(resId);
    }

    public boolean isCounting() {
        return counting;
    }
}
