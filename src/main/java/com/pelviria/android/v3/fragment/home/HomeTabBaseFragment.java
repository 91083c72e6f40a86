/*
 * Serves as the base for home tabs that need an account, never show a prompt and always allow
 * refresh. When the header is enabled, onViewCreated adds a HomeTitleView to the root container
 * and hands it to the subclass. If the subclass also returns a scroll view, it fades the
 * container's last child in as the user scrolls and forwards every scroll change to
 * onTabScrollChanged. When the account's supplementary config changes, it starts a refresh on the
 * UI thread, but only once the tab is visible.
 */
package com.pelviria.android.v3.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;

import com.nineoldandroids.view.ViewHelper;
import com.pelviria.android.control.account.listener.ReadyListener;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.view.PelviriaNestedScrollView;

public abstract class HomeTabBaseFragment extends PelviriaFragment implements ReadyListener {

    private static final String TAG = "HomeTabBaseFragment";

    PelviriaNestedScrollView scrollView;

    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subclasses can override isHeaderEnabled to return false and skip the header, the fade
        // and the scroll forwarding.
        if (isHeaderEnabled()) {
            HomeTitleView      header  = new HomeTitleView(getContext());
            FrameLayout container      = (FrameLayout)rootView.findViewById(com.pelviria.R.id.container);
            header.attachTo(container);
            attachHeaderView(header);

            // A null scroll view keeps the header but installs no fade or scroll callback.
            scrollView = getHeaderScrollView();

            if (scrollView != null) {
                // Taken once, right after the header is attached; this is the view whose alpha
                // follows the scroll.
                final View      lastChild   = container.getChildAt(container.getChildCount() - 1);
                // Density is cast to int before the multiply, so 2.75 becomes 2 and the result is
                // 88px; density 3 gives 132px.
                final int       headerHeight = (int)DeviceInfo.getDensity(getActivity()) * 44;
                // The view starts fully transparent, so at y = 0 it is hidden.
                ViewHelper.setAlpha(lastChild, 0f);
                scrollView.setScrollViewListener(new PelviriaNestedScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(PelviriaNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The fade runs over twice the header height: with a 132px header, the
                        // view is fully opaque from y = 264 on, and below that alpha comes from
                        // Coupon.div(y, 264, 2).
                        if (y >= headerHeight * 2){
                            ViewHelper.setAlpha(lastChild, 1f);
                        }else{
                            ViewHelper.setAlpha(lastChild, (float) Coupon.div(y, headerHeight * 2, 2));
                        }
                        // Subclasses get every scroll change, whichever fade branch ran.
                        onTabScrollChanged(scrollView, x, y, oldx, oldy);
                    }
                });
            }
        }
    }

    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public void onSupplementConfigUpdated() {
        // The callback may arrive off the UI thread, so it is posted there first; runWhenVisible
        // then delays the refresh until the tab can be seen.
        CoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshingWithOffset(true, 1);
                    }
                });
            }
        });
    }

    /**
     * @return The scroll view whose scrolling fades in the header, or null.
     */
    protected abstract PelviriaNestedScrollView getHeaderScrollView();

    /**
     * @param header The header view.
     */
    protected abstract void attachHeaderView(HomeTitleView header);

    /**
     * Called on every scroll change of the header scroll view, after the header alpha is updated.
     */
    protected abstract void onTabScrollChanged(PelviriaNestedScrollView scrollView, int x, int y, int oldx, int oldy);
}
