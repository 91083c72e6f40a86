/*
 * Drives a verification-code button through a send-and-wait cycle with Android's CountDownTimer. A
 * click on the enabled button calls the subclass's onResend. onCodeSent then disables the button
 * and starts a countdown that writes the remaining seconds into its text. onFinish or reset
 * enables the button again with the resend label. release stops the timer and drops the button,
 * and every button access checks for null, so late callbacks do nothing.
 */
package com.pelviria.android.v3.fragment.captcha;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

public abstract class CaptchaHelper {

    private static final String TAG = "CaptchaHelper";
    protected Button button;
    /**
     * Set when a countdown starts and cleared in the timer's onFinish; exposed through isCounting.
     */
    private boolean counting = false;
    /**
     * Picks the label: the send text until a countdown has started, the resend text afterwards;
     * the second constructor starts it false.
     */
    private boolean firstSend = true;

    private CountDownTimer timer;
    private long countdownMillis = 60000;

    private boolean showBackground = true;

    public CaptchaHelper(Button button) {
        this.button = button;
        enableButton();
    }

    /**
     * Opens in the resend state with a caller-chosen duration; every click restores 60000 ms, so
     * that duration only applies to countdowns started before the first click.
     */
    public CaptchaHelper(Button btnCaptcha, long countdownMillis, boolean showBackground) {
        this.countdownMillis = countdownMillis;
        this.button = btnCaptcha;
        this.showBackground = showBackground;
        firstSend = false;
        enableButton();
    }

    public void release() {
        cancelTimer();
        button = null;
    }

    public void onCodeSent() {
        disableButton();
        startCountdown();
    }

    public void reset() {
        cancelTimer();
        enableButton();
    }

    private void disableButton() {
        if (button != null) {
            button.setOnClickListener(null);
            if (showBackground) {
                button.setBackgroundResource(R.drawable.shape_button_round_large_gray);
            }
            button.setEnabled(false);
        }
    }

    private void enableButton() {
        if (button != null) {
            if (firstSend) {
                button.setText(R.string.send_verify_code);
            } else {
                button.setText(R.string.resend_verify_code);

            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countdownMillis = 60000; //重置发送时间为60秒
                    onResend();
                }
            });
            if (showBackground) {
                button.setBackgroundResource(R.drawable.selector_button_round_large_blue);
            }
            button.setEnabled(true);
        }

    }


    protected abstract void onResend();


    private void startCountdown() {
        firstSend = false;
        counting = true;
        // Cancelling first means two timers never write to the button at once when onCodeSent is
        // called again mid-countdown.
        cancelTimer();
        LogUtil.debug("countDown", "countDownTime--->" + countdownMillis);
        timer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // release may have cleared the button while ticks were still queued, so each tick
                // checks it.
                if (button != null) {
                    // Whole seconds left, zero-padded to two digits: 59999 ms gives "59", 5000 ms
                    // gives "05".
                    String secondsStr = String.format("%1$02d", millisUntilFinished / 1000);
                    button.setText(getString(R.string.resend_countdown, secondsStr));
                }
            }

            @Override
            public void onFinish() {
                enableButton();
                counting = false;
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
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
