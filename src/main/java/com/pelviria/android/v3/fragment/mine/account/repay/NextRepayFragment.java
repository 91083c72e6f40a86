/*
 * Holds three repayment tabs in a view pager with a tab indicator: the summary, the DCB list and
 * the YXT list. Titles and fragments are chosen by the same position index, 0 to 2. If the
 * fragment was given any arguments, it opens on the DCB tab.
 */
package com.pelviria.android.v3.fragment.mine.account.repay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NextRepayFragment extends PelviriaFragment {
    @ViewById
    PelviriaTabIndicator tabIndicator;
    @ViewById
    ViewPagerCompat viewPager;

    /**
     * getPageTitle and getItem must use the same order of positions, and getCount must match the
     * number of cases. Any index outside 0 to 2 gets a null title and a null fragment.
     */
    class TabAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = null;
            switch (position) {
                case 0:
                    pageTitle = getStringSafe(R.string.sum_up);
                    break;
                case 1:
                    pageTitle = getStringSafe(R.string.dcb);
                    break;
                case 2:
                    pageTitle = getStringSafe(R.string.yxt);
                    break;
            }
            return pageTitle;
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            switch (index) {
                case 0:
                    // Each tab fragment is created with the application context and no arguments.
                    fragment = Fragment.instantiate(getApplicationContext(), NextRepaySumUpFragment_.class.getName());
                    break;
                case 1:
                    fragment = Fragment.instantiate(getApplicationContext(), DCBRepayListFragment_.class.getName());
                    break;
                case 2:
                    fragment = Fragment.instantiate(getApplicationContext(), YXTRepayListFragment_.class.getName());
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.next_repay);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater,
            FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_my_repays, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Using the child fragment manager makes the tab fragments belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabIndicator.attach(viewPager);

        Bundle args = getArguments();
        // Only whether arguments are present matters here, not what they contain. Any non-null
        // bundle selects index 1, the DCB tab.
        if (args != null) {
            viewPager.setCurrentItem(1);
        }
    }

}
