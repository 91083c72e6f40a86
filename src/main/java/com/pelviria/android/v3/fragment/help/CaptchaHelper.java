/*
 * Drives a captcha button through a send-then-wait cycle. The constructor makes the button
 * clickable, and a click calls the subclass's performRequestCaptcha. The subclass then reports
 * back through onCaptchaRequested, which disables the button and starts a 60-second countdown
 * shown in its text, or through onCaptchaRequestFailed, which enables it again. The button and the
 * timer are the shared state, and destroy releases both.
 */
package com.pelviria.android.v3.fragment.help;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import cn.melsanor.android.core.CoreUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;

/**
 * 获取短信验证码的Captcha帮助类。
 */
public abstract class CaptchaHelper {
    
    private static final String                         TAG                 = "CaptchaHelper";
    
    /** 获取验证码的Button */
    protected Button btnCaptcha;
    
    /**
     * Null whenever no timer is running, because cancelCountdown drops the reference after
     * cancelling.
     */
    private CountDownTimer                              countDownTimer;
    
    /** 是否在倒计时中 */
    private boolean countDownRuning = false;
    
    /** 是否第一次 */
    private boolean fristClick = true;
    
    /**
     * Enabling here means the first label shows the send text, since fristClick is still true.
     */
    public CaptchaHelper(Button btnCaptcha){
        this.btnCaptcha = btnCaptcha;
        
        this.enableBtn();
    }
    
    /** 销毁 */
    public void destroy(){
        this.cancelCountdown();
        
        // After this, enableBtn, disableBtn and the tick callback find a null button and skip all
        // view work.
        this.btnCaptcha = null;
    }
    
    /** 在验证码请求完成或已经执行之后调用此方法。 */
    public void onCaptchaRequested(){
        // Disabling first removes the listener, so taps during the countdown do nothing.
        this.disableBtn();
        
        this.startCountdown();
    }
    
    /**
     * Once a countdown has started, fristClick is false, so the re-enabled button shows the resend
     * label.
     */
    public void onCaptchaRequestFailed(){
        this.cancelCountdown();
        
        this.enableBtn();
    }
    
    // ------------------------------------------------------------------------
    // methods of this class
    // ------------------------------------------------------------------------
    /** 控制“获取验证码”Button不可点击 */
    private void disableBtn() {
        if (btnCaptcha != null) {
            btnCaptcha.setOnClickListener(null);
            btnCaptcha.setBackgroundResource(R.drawable.shape_button_round_large_gray);
        }
    }
    
    /** 控制“获取验证码”Button可以点击 */
    private void enableBtn() {
        if (btnCaptcha != null) {
            if (fristClick) {
                btnCaptcha.setText(R.string.send_verify_code);
            } else {
                btnCaptcha.setText(R.string.resend_verify_code);
            }
            btnCaptcha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The subclass sends the request here and must then call onCaptchaRequested or
                    // onCaptchaRequestFailed.
                    performRequestCaptcha();
                }
            });
            btnCaptcha.setBackgroundResource(R.drawable.selector_button_round_large_blue);
        }
    }
    
    /** 开始计时：60秒 */
    private void startCountdown() {
        fristClick = false;
        countDownRuning = true;
        
        // Cancelling any earlier timer keeps two timers from writing to the same button.
        this.cancelCountdown();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnCaptcha != null) {
                    // Whole seconds are padded to two digits, so 9000 ms left shows as "09".
                    final String secString = String.format("%1$02d", millisUntilFinished / 1000);
                    btnCaptcha.setText(getString(R.string.resend_countdown, secString));
                }
            }
            
            @Override
            public void onFinish() {
                enableBtn();
                countDownRuning = false;
            }
        };
        countDownTimer.start();
    }
    
    /** 取消计时 */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    protected String getString(int id, Object... args) {
        return CoreUtils.getApplicationContext().getResources().getString(id, args);
    }

    protected String getString(int id) {
        return CoreUtils.getApplicationContext().getResources().getString(id);
    }

    /**
     * Set true in startCountdown and set false in the timer's onFinish.
     */
    public boolean isCountDownRuning() {
        return countDownRuning;
    }

    // ------------------------------------------------------------------------
    // abstract methods
    // ------------------------------------------------------------------------
    /** 触发获取验证码的请求 */
    protected abstract void performRequestCaptcha();
    
}
