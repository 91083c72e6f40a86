/*
 * Static helpers for common view chores: Euclidean distance, how far a scroll view's single child
 * can scroll, running code once after a real layout, crossfading a bitmap into an ImageView,
 * detaching views from their parents and playing a shake animation. The one-line methods at the
 * end are alternate names that delegate to these helpers.
 */
package cn.melsanor.android.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.BuildUtil;

public class ViewUtils {
    /**
     * Arguments pair the two x values, then the two y values. For example, distance(0, 3, 0, 4)
     * gives sqrt(9 + 16) = 5.
     */
    public static float distance(float x1, float x2, float y1, float y2) {
        return (float) Math.pow(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);
    }

    /**
     * Returns child height minus viewport height, the largest useful scrollY; a 1200px child in a
     * 500px view gives 700. Returns 0 before layout (height 0) or with no child, and is negative
     * when the child is shorter than the view.
     */
    public static int getScrollRange(ScrollView scrollView) {
        int scrollRange = 0;
        if (scrollView.getHeight() > 0 && scrollView.getChildAt(0) != null) {
            scrollRange = scrollView.getChildAt(0).getHeight()
                    - scrollView.getHeight();
        }
        return scrollRange;
    }

    /**
     * Horizontal counterpart: child width minus view width, or 0 when the view is not laid out or
     * has no child.
     */
    public static int getHorizontalScrollRange(HorizontalScrollView scrollView) {
        int scrollRange = 0;
        if (scrollView.getWidth() > 0 && scrollView.getChildAt(0) != null) {
            scrollRange = scrollView.getChildAt(0).getWidth()
                    - scrollView.getWidth();
        }
        return scrollRange;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static void removeLayoutListener(View view, OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists from API 16. Older releases only have the deprecated
        // removeGlobalOnLayoutListener, which does the same.
        if (BuildUtil.isJellyBeanOrHigher()) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    public static void runOnceLaidOut(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire while the view still has zero size, so the listener stays
                // registered until both dimensions are positive. It then removes itself before
                // running, so the runnable runs at most once.
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    removeLayoutListener(view, this);
                    runnable.run();
                }
            }
        });
    }

    /**
     * Fades from transparent to the bitmap over 500 ms. The previous image is replaced at once
     * rather than faded out.
     */
    public static void crossfadeImage(ImageView view, Bitmap bitmap) {
        BitmapDrawable result = new BitmapDrawable(view.getResources(), bitmap);
        final TransitionDrawable
                td = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), result
        });
        view.setImageDrawable(td);
        td.startTransition(500);
    }

    public static void crossfadeImageWithDuration(ImageView view, Bitmap bitmap, int durationInMills) {
        BitmapDrawable result = new BitmapDrawable(view.getResources(), bitmap);
        // Starts from the current frame of any existing drawable (the final layer of an earlier
        // transition), so a new image fades over the old one.
        Drawable current = view.getDrawable() != null ? view.getDrawable().getCurrent() : null;
        if (current instanceof TransitionDrawable) {
            TransitionDrawable previous = (TransitionDrawable) current;
            // Taking only the target layer keeps each new TransitionDrawable two layers deep
            // instead of wrapping the whole previous transition.
            current = previous.getDrawable(previous.getNumberOfLayers() - 1);
        }
        final TransitionDrawable
                td = new TransitionDrawable(new Drawable[]{
                current != null ? current : new ColorDrawable(Color.TRANSPARENT), result
        });
        view.setImageDrawable(td);
        td.startTransition(durationInMills);
    }


    public static void detachViews(View... views) {
        // Null or empty varargs, null entries and views whose parent is not a ViewGroup are
        // skipped.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }
    }

    public static void shake(View v) {
        if (v != null) {
            // Loads R.anim.shake from the view's own context on each call; a null view does
            // nothing.
            Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.shake);
            v.startAnimation(anim);
        }
    }

    public static void shakeView(View v) { shake(v); }
    public static float getDistance(float x1, float x2, float y1, float y2) { return distance(x1, x2, y1, y2); }
    public static int getMaxScrollY(ScrollView scrollView) { return getScrollRange(scrollView); }
    public static int getMaxScrollX(HorizontalScrollView scrollView) { return getHorizontalScrollRange(scrollView); }
    public static void onLayoutInitialized(View view, Runnable runnable) { runOnceLaidOut(view, runnable); }
}
