/*
 * A data-bound button that requests a verification code and then counts down before it allows
 * another request. One ObservableInt state drives the UI: its callback maps each state to the
 * bound text, enabled flag and progress visibility. A click sets WAITING and calls the API. A
 * delivered code moves to COUNTDOWN, which subscribes to CountdownTimer.countdown(60) and ends in
 * RESEND. A failed or undelivered request returns to IDLE. Detaching cancels the timer and marks
 * the view inactive; reattaching while still in COUNTDOWN starts a fresh timer.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.fragment.ui.PromptToast;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.captcha.CountdownTimer;
import com.pelviria.databinding.CaptchaButtonBinding;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class CaptchaButton extends LinearLayout {
    static final String TAG = "CaptchaButton";
    /**
     * Any value outside these four falls to the default branch, which shows the same as IDLE.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_WAITING = 1;
    static final int STATE_COUNTDOWN = 2;
    static final int STATE_RESEND = 3;

    CaptchaButtonBinding binding;

    /**
     * Copied into the request only when a click sends it, so setType must be called before the
     * click to take effect.
     */
    public int type = DoCaptchaRequestV3.TYPE_REDEEM_DCB;

    /**
     * init replaces this instance before adding the callback, so only the replacement has a
     * listener.
     */
    ObservableInt state = new ObservableInt(STATE_IDLE);

    /**
     * These three public observables are the binding's inputs. They are written by the state
     * callback and by the countdown subscriber.
     */
    public ObservableField<String> buttonText = new ObservableField<>(BaseFragment.getResString(R.string.get_verify_code));
    public ObservableBoolean buttonEnabled = new ObservableBoolean(true);
    public ObservableInt progressVisibility = new ObservableInt(View.GONE);

    /**
     * Starts true, so a request made before the first attach still counts as active. The attach
     * callbacks update it, and isActive returns it to decide whether an error message is shown.
     */
    public boolean attached = true;

    public CaptchaButton(Context context) {
        super(context);
        init();
    }

    public CaptchaButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CaptchaButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer if the view left the window mid-countdown. The remaining time is not
        // kept, so a new countdown(60) starts.
        attached = true;
        if (state.get() == STATE_COUNTDOWN) {
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Unsubscribing does not call onCompleted, so the state stays COUNTDOWN and reattaching
        // can restart the timer.
        cancelCountdown();
        LogUtil.logInfo(TAG, "onDetachedFromWindow");
    }

    private void init() {

        // Inflates the data-binding layout into the root view, then sets this object as the
        // binding's captchaButton variable.
        binding = CaptchaButtonBinding.inflate(LayoutInflater.from(getContext()), (ViewGroup) getRootView(), true);
        binding.setCaptchaButton(this);

        state = new ObservableInt(STATE_IDLE);
        // ObservableInt only notifies when set changes the value, so this callback runs on real
        // transitions and not on a repeated set of the same state.
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switch (state.get()) {
                    case STATE_IDLE:
                        buttonText.set(BaseFragment.getResString(R.string.get_verify_code));
                        buttonEnabled.set(true);
                        progressVisibility.set(View.GONE);
                        break;
                    case STATE_WAITING:
                        buttonText.set(BaseFragment.getResString(R.string.waiting));
                        buttonEnabled.set(false);
                        progressVisibility.set(View.VISIBLE);
                        break;

                    case STATE_COUNTDOWN:
                        // COUNTDOWN leaves the text to the timer, whose doOnSubscribe disables the
                        // button and hides the progress.
                        startCountdown();
                        break;

                    case STATE_RESEND:
                        // Stops a running timer, for example when a local response arrives
                        // mid-countdown. After a timer has completed, unsubscribing it again has
                        // no further effect.
                        cancelCountdown();
                        buttonText.set(BaseFragment.getResString(R.string.resend_verify_code));
                        buttonEnabled.set(true);
                        progressVisibility.set(View.GONE);
                        break;

                    default:
                        buttonText.set(BaseFragment.getResString(R.string.get_verify_code));
                        buttonEnabled.set(true);
                        progressVisibility.set(View.GONE);
                        break;
                }

            }
        });
        // state already equals IDLE here, so this set does not notify. The observables already
        // hold the IDLE values from their initializers.
        state.set(STATE_IDLE);
        // Loads the loading animation into the icon view. A GIF result is set to loop forever, and
        // both listener methods return false so Glide still delivers the result to the target as
        // usual.
        Glide.with(this).load(R.drawable.loading).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 让GIF无限循环播放
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                }
                return false;
            }
        }).into(binding.icon);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * WAITING is set before the request, so the bound button is disabled and shows progress while
     * the call is in flight.
     */
    public void handleClick(View view) {
        state.set(STATE_WAITING);
        requestCaptcha();
    }

    private void requestCaptcha() {
        DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
        request.setType(type);
        LogUtil.logInfo(TAG, "APIcall");
        request.call(new RestApi() {
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.logInfo(TAG, "onAPIError");
                // The error text is shown only while attached and only when non-empty. The state
                // always returns to IDLE so the user can try again.
                if (isActive() && !TextUtils.isEmpty(errMsg)) {
                    PromptToast.showToast(errMsg);
                }
                state.set(STATE_IDLE);
            }

            @Override
            public void onAPIResponse(Object response) {
                LogUtil.logInfo(TAG, "onAPIResponse");
                // The cast assumes the response delivered for a DoCaptchaRequestV3 call is a
                // DoCaptchaResponse.
                DoCaptchaRequestV3.DoCaptchaResponse captchaResponse = (DoCaptchaRequestV3.DoCaptchaResponse) response;
                if (captchaResponse.getData() != null) {
                    // Only a delivered code starts the countdown. A response with no data, or with
                    // a code that was not delivered, goes back to IDLE.
                    if (captchaResponse.getData().isDelivered()) {
                        state.set(STATE_COUNTDOWN);
                    } else {
                        state.set(STATE_IDLE);
                    }
                    // In debuggable builds the received code is also shown in a short toast when
                    // present.
                    if (CoreUtils.isDebuggable() && captchaResponse.getData().getCaptcha() != null) {
                        ToastUtil.showShort(captchaResponse.getData().getCaptcha());
                    }
                } else {
                    state.set(STATE_IDLE);
                }
            }

            @Override
            public void onLocalResponse(Object response) {
                state.set(STATE_RESEND);
            }

            @Override
            public boolean isActive() {
                return attached;
            }
        });
    }

    /**
     * Stored so cancelCountdown can stop the timer. It is not cleared afterwards, so a second
     * cancel unsubscribes the same subscription again.
     */
    private Subscription countdownSubscription;

    private void cancelCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    private void startCountdown() {
        countdownSubscription =
                CountdownTimer.countdown(60)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                buttonEnabled.set(false);
                                progressVisibility.set(View.GONE);
                            }
                        })
                        .subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object obj) {
                                // Each emitted value fills the get_verify_waiting format string;
                                // the cast assumes the timer emits Integers.
                                showCountdown((Integer) obj);
                            }

                            @Override
                            public void onCompleted() {
                                // Both normal completion and an error end in RESEND, so the user
                                // can request again once the timer stops.
                                state.set(STATE_RESEND);
                            }

                            @Override
                            public void onError(Throwable e) {
                                state.set(STATE_RESEND);
                            }

                            public void showCountdown(Integer countdown) {
                                buttonText.set(BaseFragment.formatResString(R.string.get_verify_waiting, new Object[]{countdown}));
                            }
                        });
    }
}
