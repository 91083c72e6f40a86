/*
 * Shows a three-page ViewPager under a tab indicator as a home tab with no header. The inflated
 * binding supplies the whole layout. Once the view exists, setupTabs builds LendAdapter. Its
 * getItem creates LendTabDCBFragment, LendTabYXTFragment and LendTabTransferFragment for positions
 * 0, 1 and 2, and its getPageTitle supplies their tab titles. Tab changes from the indicator are
 * sent to analytics, and selectTab lets other code switch pages once setupTabs has stored the
 * pager.
 */
package com.pelviria.android.v3.fragment.lend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.indicator.tab.TabChangeCallback;

import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.databinding.HomeItemLendFragmentBinding;

/**
 * Home - Item - Lend
 */
public class LendFragment extends HomeTabBaseFragment {

    public static final String LEND_POSITION_KEY = "LendPosition";
    HomeItemLendFragmentBinding binding;
    LendAdapter adapter;
    /**
     * Null until setupTabs runs from onViewCreated, so getViewPager returns null before then.
     */
    ViewPagerCompat viewPager;

    @Override
    protected boolean isHeaderEnabled() {
        // With the header turned off, the header hooks below are left empty or return null.
        return false;
    }

    @Override
    protected void attachHeaderView(HomeTitleView view) {

    }

    public ViewPagerCompat getViewPager() {
        return viewPager;
    }

    public void selectTab(int position) {
        // The upper bound 3 matches getCount, so selectTab(3), selectTab(-1) or any call before
        // onViewCreated does nothing.
        if (position >= 0 && position < 3 && getViewPager() != null) {
            getViewPager().setCurrentItem(position);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeItemLendFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // The layout comes entirely from createContentView, so this hook returns null.
        return null;
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return null;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView scrollView, int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after createContentView, so binding is already set when setupTabs reads its views.
        setupTabs();
    }

    private void setupTabs() {
        adapter = new LendAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabIndicator.setViewPager(binding.viewPager);
        // With three pages and a limit of three, every tab fragment stays alive once created
        // instead of being destroyed when the user moves two tabs away.
        binding.viewPager.setOffscreenPageLimit(3);
        viewPager = binding.viewPager;
        binding.tabIndicator.setTabIndicatorChangeCallback(new TabChangeCallback() {
            @Override
            public void onTabChanged(int position) {
                // position is the zero-based tab index, numbered the same way as in LendAdapter.
                AnalyticsEvents.trackBorrowPageTopTabClick(position);
            }
        });
    }

    /**
     * FragmentPagerAdapter keeps each created page in the child FragmentManager and calls getItem
     * only for a position it has not created yet.
     */
    public class LendAdapter extends FragmentPagerAdapter {

        private LendAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = Fragment.instantiate(BaseFragment.getAppContext(), LendTabDCBFragment.class.getName(), null);
                    break;
                case 1:
                    fragment = Fragment.instantiate(BaseFragment.getAppContext(), LendTabYXTFragment.class.getName(), null);
                    break;
                case 2:
                    fragment = Fragment.instantiate(BaseFragment.getAppContext(), LendTabTransferFragment.class.getName(), null);
                    break;
                // Positions outside 0 to 2 yield null, and getCount keeps them from being
                // requested.
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "定存宝";
                case 1:
                    return "月息通";
                case 2:
                    return "转让区";
                default:
                    return super.getPageTitle(position);
            }
        }
    }

}
