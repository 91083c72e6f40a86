/*
 * Base for the guide pages shown in the launch pager, each a Fragment that inflates its layout
 * once and keeps the view for later use. onCreateView calls getLayoutId, then initViews with
 * rootView set, and only after that builds the shared slideAnimation. So subclasses may read views
 * in initViews but must start the animation later, from startAnimation. setupImageLayout gives a
 * page image a size based on the screen. onDestroyView calls stopAnimation so each subclass clears
 * its own running animation.
 */
package com.pelviria.android.v3.fragment.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.view.DensityUtils;

public abstract class GuideBaseFragment extends Fragment {
    private static final String TAG = "GuideBaseFragment";
    protected ViewGroup rootView;
    protected Animation slideAnimation;
    public ImageView scaleImage;
    private static final long ANIMATION_DURATION = 500;
    protected int layoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and caches it. Later calls detach the cached view
        // from its old parent and return it again, because a View with a parent cannot be added to
        // another container.
        if (rootView == null) {
            layoutId = getLayoutId();
            rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
            initViews();
            if (slideAnimation == null) {
                // Moves along x only, from a full screen width to 0, so the image slides in from
                // the right. On a 1080 px wide screen it starts 1080 px right of its place and
                // covers that distance linearly over 500 ms. fillAfter keeps it at its end
                // position.
                slideAnimation = new TranslateAnimation(
                        DeviceInfo.getScreenWidth(getContext()), 0, 0, 0);
                slideAnimation.setInterpolator(new LinearInterpolator());
                slideAnimation.setDuration(ANIMATION_DURATION);
                slideAnimation.setFillAfter(true);
            }
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void startAnimation();

    protected abstract void stopAnimation();

    public void setupImageLayout(ImageView view) {

        // Both sizes come from the screen height minus the status bar. For a 1920 px screen with a
        // 60 px bar, 1860 / 1.53 gives a height of 1215 and 1860 / 7.55 gives a top margin of 246,
        // both truncated by the int cast.
        int imageHeight = (int) ((DeviceInfo.getScreenHeight(getContext()) - DeviceInfo.getStatusBarHeight(getActivity())) / 1.53);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        layoutParams.topMargin = (int) ((DeviceInfo.getScreenHeight(getContext()) - DeviceInfo.getStatusBarHeight(getActivity())) / 7.55);
        view.setLayoutParams(layoutParams);
        // adjustViewBounds lets the image keep its aspect ratio within the fixed height and the
        // 360 dp maximum width.
        view.setAdjustViewBounds(true);
        view.setMaxWidth(DensityUtils.dpToPx(getResources(), 360));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAnimation();
    }
}
