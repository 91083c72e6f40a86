/*
 * Shows balance-interest statistics as a three-tab pager: earnings detail, income per ten
 * thousand, and seven-day annualized yield. Callers build arguments with prepareArgs to choose the
 * starting tab. onActivityCreated sets the adapter, attaches the tab indicator to the pager and
 * then jumps to the requested tab. TabAdapter maps each position to a child fragment and a title
 * string.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics.EarningsDetailFragment_;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics.InterestDetailFragment_;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics.TenThousandAccuralDetailFragment_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BalanceInterestStatisticsFragment extends PelviriaFragment {
    /**
     * Arguments key holding the starting tab index.
     */
    public static final String ARGS_TAB_INDEX = "tabIndex";

    @ViewById
    PelviriaTabIndicator tabIndicator;
    @ViewById
    ViewPagerCompat viewPager;

    /**
     * Index 0 is earnings detail, 1 income per ten thousand, 2 seven-day annualized yield,
     * matching TabAdapter's positions.
     */
    public static Bundle prepareArgs(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TAB_INDEX, tabIndex);
        return bundle;
    }

    
    /**
     * Turns off the pull gesture, so this screen offers no pull-to-refresh.
     */
    protected boolean enablePullGesture() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.balance_interest);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // No empty view for this screen.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_balance_interest_statistics, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages go through the child fragment manager, so they live nested inside this fragment;
        // the indicator is attached after the adapter is set.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabIndicator.attach(viewPager);

        // Without arguments the pager stays on its first page; Bundle.getInt returns 0 when the
        // key is absent.
        if (getArguments() != null) {
            int tabIndex = getArguments().getInt(ARGS_TAB_INDEX);
            viewPager.setCurrentItem(tabIndex);
        }
    }

    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 return null, which getCount keeps from being requested.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // 收益明细
                    fragment = Fragment.instantiate(getApplicationContext(), EarningsDetailFragment_.class.getName
                            ());
                    break;

                case 1:
                    // 万份收益
                    fragment = Fragment.instantiate(getApplicationContext(), TenThousandAccuralDetailFragment_.class.getName());
                    break;

                case 2:
                    // 7日年化
                    fragment = Fragment.instantiate(getApplicationContext(), InterestDetailFragment_.class.getName
                            ());
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An unmatched position gets an empty title.
            String title = "";
            switch (position) {
                case 0:
                    // 收益明细
                    title = getStringSafe(R.string.earnings_detail);
                    break;

                case 1:
                    // 万份收益
                    title = getStringSafe(R.string.every_10_thousand_accrual);
                    break;

                case 2:
                    // 7日年化
                    title = getStringSafe(R.string.annual_interest_in_seven_days_for_short);
                    break;
            }
            return title;
        }
    }
}
