/*
 * Shows a short text prompt over the fragment's view and hides it again after a delay. The prompt
 * view comes from the subclass once the view is created and is cleared when the view is destroyed,
 * and every show or hide call does nothing while it is null. Showing fades the view in, then runs
 * an empty timing animation for the duration, then plays a slide-out animation, and only when that
 * ends sets the view invisible. The overloads taking a string id or a plain string end in
 * showPrompt(String, long), and the Object overload passes through showPrompt(String).
 */
package cn.melsanor.android.app.fragment.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.melsanor.android.ui.R;

public abstract class PromptAwareFragment extends FrameLayoutFragment
        implements PromptAware {
    private static final String TAG = "PromptAwareFragment";
    private View promptView = null;

    /**
     * Default time, in milliseconds, that the prompt stays fully shown between the fade-in and the
     * slide-out.
     */
    public static final long DEFAULT_PROMPT_DURATION = 1500;

    protected abstract void setPromptMsg(View promptView, String msg);

    protected abstract View findPromptView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.promptView = findPromptView();
        if (this.promptView == null) e(TAG, "onViewCreated: failed to find prompt view");
        // Starts the prompt hidden without animation, so it stays invisible until the first
        // showPrompt.
        hidePromptView(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.promptView = null;
    }

    /**
     * With smooth set, the end listener of the slide-out animation calls back with smooth false,
     * which sets INVISIBLE. Without smooth, the view is hidden at once.
     */
    private void hidePromptView(boolean smooth) {
        if (promptView != null) {
            if (smooth) {
                final Animation out = AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.slide_out_top_and_fade);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hidePromptView(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                promptView.startAnimation(out);
            } else promptView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A positive delay is timed by an anonymous Animation that has no transformation, started on
     * the prompt view, and its end triggers the smooth hide. A delay of zero or less skips the
     * wait, so a delay of 0 goes straight to the slide-out.
     */
    private void hidePromptView(long delay) {
        if (promptView != null) {
            if (delay <= 0)
                hidePromptView(true);
            else {
                Animation aa = new Animation() {
                };
                aa.setDuration(delay);
                aa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hidePromptView(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                promptView.startAnimation(aa);
            }
        }
    }

    public final void showPrompt(int strId) {
        showPrompt(getStringSafe(strId), DEFAULT_PROMPT_DURATION);
    }

    /**
     * A null object is shown as the literal text null instead of failing.
     */
    public final void showPrompt(Object object) {
        if (object != null)
            showPrompt(object.toString());
        else
            showPrompt("null");
    }

    public final void showPrompt(int strId, long duration) {
        showPrompt(getStringSafe(strId), duration);
    }

    @Override
    public final void showPrompt(String msg) {
        showPrompt(msg, DEFAULT_PROMPT_DURATION);
    }

    @Override
    public final void showPrompt(final String msg, final long duration) {
        if (promptView != null) {
            setPromptMsg(promptView, msg);
            Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            // Fill-before applies the fade-in's first frame before the animation starts, so the
            // view does not flash at full opacity.
            in.setFillBefore(true);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is switched only when the fade-in actually starts, because
                    // hidePromptView left the view INVISIBLE.
                    promptView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the fade-in ends, the prompt is held for the given duration before it
                    // slides out. For example, the default of 1500 waits 1.5 s after the fade-in.
                    hidePromptView(duration);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            promptView.startAnimation(in);
        }

    }

}
