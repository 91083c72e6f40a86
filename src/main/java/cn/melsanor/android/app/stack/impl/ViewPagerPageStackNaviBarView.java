/*
 * Navigation bar that follows the page stack's scrolling and cross-fades the menu states of the
 * two pages on screen. attach registers it with a ViewPagerPageStackImpl, and it must run before
 * the pager scrolls, since onPageScrolled reads that stack. As the pager moves from the page at
 * position to the one at position + 1, the left page's menu fades and slides out while the right
 * page's menu fades and slides in. The selection and scroll-state callbacks do nothing.
 */
package cn.melsanor.android.app.stack.impl;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;

import cn.melsanor.android.app.fragment.ui.navibar.NaviBarMenuStateAware;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.nineoldandroids.view.ViewHelper;

public class ViewPagerPageStackNaviBarView extends NaviBarView implements ViewPagerCompat.OnPageChangeListener {
    private static final String TAG = "ViewPagerPageStackNaviBarView";
    private ViewPagerPageStackImpl mViewPagerPageStackImpl;
    public ViewPagerPageStackNaviBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewPagerPageStackNaviBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerPageStackNaviBarView(Context context) {
        super(context);
    }

    public void attach(ViewPagerPageStackImpl viewPagerPageStackImpl) {
        viewPagerPageStackImpl.addOnPageChangeListener(this);
        mViewPagerPageStackImpl = viewPagerPageStackImpl;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Once the pager rests, the page below the left one is no longer shown, so its menu state
        // is taken off the bar.
        if(positionOffsetPixels == 0){
            Fragment old = mViewPagerPageStackImpl.getFragment(position - 1);
            if(old instanceof NaviBarMenuStateAware) {
                MenuState menuState = ((NaviBarMenuStateAware) old).getMenuState();

                removeMenuState(menuState);
            }
        }

        Fragment left = mViewPagerPageStackImpl.getFragment(position);
        Fragment right = mViewPagerPageStackImpl.getFragment(position + 1);

        if ( left instanceof NaviBarMenuStateAware) {

            MenuState menuState = ((NaviBarMenuStateAware) left).getMenuState();
            if(menuState != null) {
                // Only the menu of a resting page is enabled; while the pager moves, both menus
                // are disabled.
                if(positionOffsetPixels == 0) {
                    menuState.enable();
                } else {
                    menuState.disable();
                }
                addMenuState(menuState);
                if(menuState.getLeft() != null) {
                    // Left alpha is 1 - 2 * offset, floored at 0, so the menu is gone by halfway:
                    // an offset of 0.25 gives 0.5, and 0.6 gives 0.
                    ViewHelper.setAlpha(menuState.getLeft(), Math.max(0, 1 - positionOffset * 2));
                }
                if(menuState.getRight() != null) {
                    ViewHelper.setAlpha(menuState.getRight(), Math.max(0, 1 - positionOffset * 2));
                }
                if(menuState.getCenter() != null) {
                    int w = menuState.getCenter().getWidth();
                    // The center slides left by its own width times the offset, reaching -w at
                    // offset 1.
                    ViewHelper.setTranslationX(menuState.getCenter(), - w * positionOffset);
                    ViewHelper.setAlpha(menuState.getCenter(), Math.max(0, 1 - positionOffset * 2));
                }

            } else {
                Log.e(TAG, "onPageScrolled: null left menu state");
            }
        }

        if ( right instanceof NaviBarMenuStateAware) {
            MenuState menuState = ((NaviBarMenuStateAware) right).getMenuState();
            if(menuState != null) {
                // The incoming page's menu stays disabled until it becomes the resting left page.
                menuState.disable();

                addMenuState(menuState);

                if(menuState.getLeft() != null) {
                    // Right alpha is 2 * offset - 1, floored at 0, so the menu appears only after
                    // halfway: an offset of 0.75 gives 0.5. The two menus are never visible at the
                    // same time, and both are at 0 at an offset of 0.5.
                    ViewHelper.setAlpha(menuState.getLeft(), Math.max(0, 2 * positionOffset - 1));
                }
                if(menuState.getRight() != null) {
                    ViewHelper.setAlpha(menuState.getRight(), Math.max(0, 2 * positionOffset - 1));
                }
                if(menuState.getCenter() != null) {
                    int w = menuState.getCenter().getWidth();
                    // The center starts one width to the right and reaches 0 at offset 1; a width
                    // of 200 at offset 0.5 gives 100.
                    ViewHelper.setTranslationX(menuState.getCenter(), w * (1- positionOffset));
                    ViewHelper.setAlpha(menuState.getCenter(), Math.max(0, 2 * positionOffset - 1));
                }
            } else {
                Log.e(TAG, "onPageScrolled: null right menu state");
            }

        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
