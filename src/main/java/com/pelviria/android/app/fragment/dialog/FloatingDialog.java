/*
 * Shows a transparent dialog in which a background fades in while the content panel grows down
 * from its top edge, with an optional close button centred on a point passed in the arguments.
 * Callers build the arguments with prepareArgs or createArgs, and onCreate reads the point back.
 * onCreateView inflates the frame and asks subclasses for content through onCreateContentView,
 * then onActivityCreated starts the enter animation and places the close button once layout has
 * sized it. dismiss, dismissAllowingStateLoss and dismissWithCallback all play the exit animation
 * first, and remove the fragment only when the background fade ends.
 */
package com.pelviria.android.app.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.pelviria.R;

public class FloatingDialog extends DialogFragment {

    /**
     * Converts the anchor view's centre into coordinates relative to the container's on-screen
     * top-left. For example, an anchor at screen (100,300) sized 40x20, inside a container at
     * (0,50), gives x=100+20=120 and y=250+10=260. Both views must already be laid out, or their
     * locations and sizes read as zero.
     */
    public static Bundle prepareArgs(View anchorView, View containerView) {
        LogUtil.info("", "prepareArgs: " + anchorView + " " + containerView);
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int[] containerLoc = new int[2];
        containerView.getLocationOnScreen(containerLoc);
        int x = anchorLoc[0] - containerLoc[0];
        int y = anchorLoc[1] - containerLoc[1];
        LogUtil.info("", "prepareArgs: " + anchorLoc[0] + " " + anchorLoc[1] + " " + containerLoc[0] + " " + containerLoc[1]);
        return createArgs(x + anchorView.getWidth() / 2, y + anchorView.getHeight() / 2);

    }

    /**
     * A value of 0 or less in either coordinate makes positionCloseButton hide the close button.
     */
    public static Bundle createArgs(int x, int y) {
        Bundle args = new Bundle();
        args.putInt(ANCHOR_X_ARG, x);
        args.putInt(ANCHOR_Y_ARG, y);
        return args;
    }

    private static final String ANCHOR_X_ARG = "anchorX";
    private static final String ANCHOR_Y_ARG = "anchorY";
    private static final String TAG = "FloatingDialog";

    private FrameLayout containerLayout;
    private FrameLayout contentContainer;
    private View closeLayout;
    private View closeButton;
    private View lineImage;
    private View backgroundImage;

    /**
     * Anchor point for the close button; it stays 0 when the arguments are missing, which hides
     * the button.
     */
    private int anchorX;
    private int anchorY;

    /**
     * Exit takes 400 ms and enter takes 250 ms; the dialog is removed at the end of the 400 ms
     * background fade.
     */
    private final int DISMISS_DURATION_MS = 400;
    private final int SHOW_DURATION_MS = 250;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog_Transparent_NoAnimation);

        if (getArguments() != null) {
            anchorX = getArguments().getInt(ANCHOR_X_ARG, 0);
            anchorY = getArguments().getInt(ANCHOR_Y_ARG, 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.view_dialog_floating, container, false);
        containerLayout = (FrameLayout) containerView.findViewById(R.id.floatingContainer);
        contentContainer = (FrameLayout) containerView.findViewById(R.id.floatingContentContainer);
        closeLayout = containerView.findViewById(R.id.layoutClose);
        closeButton = containerView.findViewById(R.id.btnClose);
        lineImage = containerView.findViewById(R.id.imageViewLine);
        backgroundImage = containerView.findViewById(R.id.imageViewBackground);

        // The close area goes through the animated dismiss, and only when ClickUtil.isClickAllowed
        // returns true.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    dismiss();
                }
            }
        });
        View content = onCreateContentView(inflater, contentContainer, savedInstanceState);
        // A subclass that inflated directly into contentContainer returns the container itself, so
        // only a separate view is added; null adds nothing.
        if (content != null && content != contentContainer) {
            contentContainer.addView(content);
        }
        return containerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Being non-cancelable stops the framework from closing the dialog on back, so back is
        // caught by the key listener below and goes through the animated dismiss instead.
        setCancelable(false);
        playEnterAnimation();
        // Positioning waits for layout because closeLayout.getWidth() is 0 until then, and the
        // margins are derived from it.
        ViewUtils.runOnceLaidOut(getView(), new Runnable() {
            @Override
            public void run() {
                positionCloseButton(anchorX, anchorY);
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isKeyHandled = false;
                // Only the key-up of back dismisses, and returning true consumes it; every other
                // key is left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Log.i(TAG, "onKey: back");
                    isKeyHandled = true;
                    dismiss();
                }
                return isKeyHandled;
            }
        });
    }

    /**
     * Starts from a transparent background and a zero-height panel; pivot Y 0 makes the panel grow
     * down from its top edge. The close button pops in from zero scale only if its layout is
     * visible at this moment.
     */
    private void playEnterAnimation() {
        ViewHelper.setAlpha(backgroundImage, 0.0f);
        ViewPropertyAnimator.animate(backgroundImage)
                .alpha(1.0f)
                .setDuration(SHOW_DURATION_MS);

        ViewHelper.setPivotY(containerLayout, 0f);
        ViewHelper.setScaleY(containerLayout, 0f);
        ViewPropertyAnimator.animate(containerLayout)
                .scaleY(1.0f)
                .setDuration(SHOW_DURATION_MS);

        if (closeLayout.getVisibility() == View.VISIBLE) {
            ViewHelper.setScaleX(closeButton, 0f);
            ViewHelper.setScaleY(closeButton, 0f);
            ViewPropertyAnimator.animate(closeButton)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(SHOW_DURATION_MS);
        }
    }

    /**
     * Runs three animations in parallel for DISMISS_DURATION_MS, but only the background fade
     * carries the listener, so callback runs once when that fade ends. The panel collapses toward
     * its top edge, and a visible close button spins 270 degrees.
     */
    private void playExitAnimation(final Runnable callback) {
        ViewPropertyAnimator.animate(backgroundImage)
                .alpha(0f)
                .setDuration(DISMISS_DURATION_MS)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        ViewHelper.setPivotY(containerLayout, 0f);
        ViewPropertyAnimator.animate(containerLayout)
                .setDuration(DISMISS_DURATION_MS)
                .scaleY(0f);
        if (closeLayout.getVisibility() == View.VISIBLE) {
            ViewPropertyAnimator.animate(closeButton)
                    .rotation(270)
                    .setDuration(DISMISS_DURATION_MS);
        }
    }

    /**
     * Shows the close layout only when both coordinates are positive. A leftMargin of x minus half
     * the layout's width centres it on x, e.g. x=120 with width 40 gives 100. The cast requires
     * the parent to supply RelativeLayout.LayoutParams.
     */
    private void positionCloseButton(int x, int y) {
        LogUtil.info("", "positionLayoutClose: " + x + " " + y);
        if (x > 0 && y > 0) {
            closeLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)closeLayout.getLayoutParams();
            lp.leftMargin = x - closeLayout.getWidth() / 2;
            lp.topMargin = y - closeLayout.getWidth() / 2;
            closeLayout.setLayoutParams(lp);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hook that supplies the panel content; container is the content frame.
     */
    protected View onCreateContentView(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void dismiss() {
        playExitAnimation(new Runnable() {
            @Override
            public void run() {
                dismissImmediately();
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        playExitAnimation(new Runnable() {
            @Override
            public void run() {
                dismissImmediately();
            }
        });
    }

    /**
     * Calls the superclass directly, bypassing the overridden animated dismiss, which would
     * otherwise start playExitAnimation again.
     */
    private void dismissImmediately() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Registers the callback on the dialog before starting the animated dismiss, so it runs when
     * the dialog reports dismissal after the exit animation. getDialog must be non-null, so call
     * this only while the dialog exists.
     */
    public final void dismissWithCallback(final Runnable callback) {
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        dismiss();
    }
}
