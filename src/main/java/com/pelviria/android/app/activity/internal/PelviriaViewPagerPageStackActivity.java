/*
 * Shows fragments as pages of an animated ViewPager that a page stack manages, with a navigation
 * bar bound to that stack. Back presses go first to the top fragment, then the fragment back
 * stack, then the page stack, and the activity finishes only when none of them handles the press.
 * On MIUI6 it also makes the status bar transparent with dark icons and moves its views below the
 * bar.
 */
package com.pelviria.android.app.activity.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BackPressAware;
import cn.melsanor.android.app.fragment.ui.navibar.NaviBarMenuStateAware;
import cn.melsanor.android.app.stack.impl.ViewPagerPageStackImpl;
import cn.melsanor.android.app.stack.impl.ViewPagerPageStackNaviBarView;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.util.SysUtil;
import cn.melsanor.android.view.viewpager.AnimationViewPager;

import com.pelviria.R;
import com.pelviria.android.app.activity.PelviriaBaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PelviriaViewPagerPageStackActivity extends PelviriaBaseActivity {
    private static final String TAG = "PelviriaViewPagerPageStackActivity";

    private ViewPagerPageStackNaviBarView naviBarView;
    private AnimationViewPager viewPager;
    private ViewPagerPageStackImpl viewPagerPageStackImpl;
    private View viewShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_viewpager_page_stack);

        naviBarView = (ViewPagerPageStackNaviBarView) findViewById(R.id.naviBarView);
        viewPager = (AnimationViewPager) findViewById(R.id.viewPager);
        viewShadow = findViewById(R.id.viewShadow);

        // Sets the pan transition with fading and keeps one page on each side of the current one
        // alive off-screen. It also slows page scrolling by a factor of 3.
        viewPager.setTransitionEffect(AnimationViewPager.TransitionEffect.Pan);
        viewPager.setFadeEnabled(true);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScrollDurationFactor(3);
        // These stack hooks tell the pager which fragment sits at each position, and they drop a
        // page's navigation bar menu state when its fragment is destroyed.
        viewPagerPageStackImpl = new ViewPagerPageStackImpl(viewPager, getSupportFragmentManager()) {
            @Override
            protected void instantiateItem(ViewGroup container, int position, final Fragment object) {
                super.instantiateItem(container, position, object);
                // Runs after super, so the fragment is already added before the pager records it
                // for that position.
                viewPager.setObjectForPosition(object, position);
            }

            @Override
            protected void destroyItem(ViewGroup container, int position, final Fragment object) {
                super.destroyItem(container, position, object);
                if (object instanceof NaviBarMenuStateAware) {
                    final NaviBarMenuStateAware mswa = (NaviBarMenuStateAware) object;
                    // Without this removal, the bar would keep menu states for pages that no
                    // longer exist.
                    naviBarView.removeMenuState(mswa.getMenuState());
                }
            }
        };
        // The stack must exist before the bar is attached, which is why this comes after the stack
        // is built.
        naviBarView.attach(viewPagerPageStackImpl);
        // Runs last because it changes the margins of views found above.
        configForMiUI6();
    }

    public final ViewPagerPageStackImpl getPageStack() {
        return viewPagerPageStackImpl;
    }

    public final NaviBarView getNaviBarView() {
        return naviBarView;
    }

    @Override
    public void onBackPressed() {
        i(TAG, "onBackPressed...");
        final Fragment topFragment = viewPagerPageStackImpl.getCurrentFragment();
        if (topFragment instanceof BackPressAware) {
            final BackPressAware bpa = (BackPressAware) topFragment;
            i(TAG, "onBackPressed: try BackPressAware " + topFragment);
            if (bpa.onBackPressed()) {
                return;
            }
        }

        i(TAG, "onBackPressed: try pop back stack");
        // Pops a fragment transaction right away and returns true only if one was popped.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }

        // The null check covers a back press arriving before onCreate has built the stack.
        if (null != viewPagerPageStackImpl && viewPagerPageStackImpl.popPage(0)) {
            return;
        }
        finish();
    }

    /**
     * Adds to the existing top margin instead of replacing it, so calling this twice shifts the
     * view twice. The cast requires the view's parent to be a FrameLayout.
     */
    private void addTopMargin(final View view, final int margin) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin += margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 仅针对MIUI6生效
     */
    private void configForMiUI6() {
        // Does nothing on any other system.
        if (SysUtil.isMiUI6()) {
            final Window window = getWindow();
            final Class clazz = window.getClass();
            try {
                // 反射MIUI状态栏的工具类
                final Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                final Field tranceField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
                // For a static field, getInt ignores its object argument.
                final int tranceFlag = tranceField.getInt(layoutParams);
                final Field darkmodeField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                final int darkmodeFlag = darkmodeField.getInt(layoutParams);
                final Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // 开启透明且深色模式的状态栏
                extraFlagField.invoke(window, tranceFlag | darkmodeFlag, tranceFlag | darkmodeFlag);

                // 各视图下移状态栏的高度
                final int statusBarHeight = DeviceInfo.getStatusBarHeight(this);
                addTopMargin(viewPager, statusBarHeight);
                addTopMargin(viewShadow, statusBarHeight);
                addTopMargin(naviBarView, statusBarHeight);
                // 设置内容区背景色
                final View contentView = findViewById(android.R.id.content);
                if (null != contentView) {
                    // Fills the area behind the transparent bar with the navigation bar colour.
                    contentView.setBackgroundColor(getResources().getColor(R.color.navi_bar_background));
                }
            } catch (final NoSuchMethodException e) {
                e.printStackTrace();
            } catch (final ClassNotFoundException e) {
                e.printStackTrace();
            } catch (final NoSuchFieldException e) {
                e.printStackTrace();
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
