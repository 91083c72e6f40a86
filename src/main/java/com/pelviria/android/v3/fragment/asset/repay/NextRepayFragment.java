/*
 * Hosts three repayment pages in a view pager with a tab indicator: the sum-up list,
 * DCBRepayListFragment and YXTRepayListFragment. It opens on the tab index passed in through
 * createArguments.
 */
package com.pelviria.android.v3.fragment.asset.repay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.MyRepaysPageBinding;

import java.util.ArrayList;

public class NextRepayFragment extends PelviriaFragment {
    private static final String TAB_INDEX_KEY = "tab_index";
    PelviriaTabIndicator tabIndicator;
    ViewPagerCompat viewPager;

    /**
     * The index is used as the pager position: 0 is the sum-up page, 1 the DCB list and 2 the YXT
     * list.
     */
    public static Bundle createArguments(int tabIndex) {
        Bundle args = new Bundle();
        args.putInt(TAB_INDEX_KEY, tabIndex);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.repay_calendar);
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
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle state) {
        overlayVisibility.set(View.INVISIBLE);
        MyRepaysPageBinding binding = MyRepaysPageBinding.inflate(inflater);
        tabIndicator = binding.tabIndicator;
        viewPager = binding.viewPager;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            // Pages and titles are matched by position, so both lists must be kept in the same
            // order.
            ArrayList<Fragment> dataSource = new ArrayList<Fragment>();
            dataSource.add(new NextRepaySumUpFragment());
            dataSource.add(new DCBRepayListFragment());
            dataSource.add(new YXTRepayListFragment());

            ArrayList<String> titles = new ArrayList<String>();
            titles.add(getResString(R.string.sum_up));
            titles.add(getResString(R.string.dcb));
            titles.add(getResString(R.string.yxt));

            // The child fragment manager nests the pages under this fragment.
            ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), dataSource, titles);
            viewPager.setAdapter(adapter);
            // A limit of 2 with three pages keeps every page alive whichever one is selected, so
            // switching tabs does not reload them.
            viewPager.setOffscreenPageLimit(2);
            tabIndicator.setupWithViewPager(viewPager);

            // Falls back to the first tab when there are no arguments or the key is absent.
            int selectIndex = 0;
            if (getArguments() != null) {
                selectIndex = getArguments().getInt(TAB_INDEX_KEY, 0);
            }
            viewPager.setCurrentItem(selectIndex);
        }
    }
}
