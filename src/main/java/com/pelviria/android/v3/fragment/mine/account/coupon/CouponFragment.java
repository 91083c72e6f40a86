/*
 * Hosts two swipeable tabs, the coupon list and the exchange-code list, in a pager tied to a tab
 * indicator. createArguments stores which tab to open; onActivityCreated reads it after
 * createContent has inflated the binding, then builds the pager and jumps to that tab.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionListFragment;
import com.pelviria.databinding.MyCouponPageBinding;

import java.util.ArrayList;

public class CouponFragment extends PelviriaFragment {

    /**
     * Bundle key shared by createArguments and onActivityCreated.
     */
    private final static String SELECTED_INDEX_KEY = "selectedIndex";

    MyCouponPageBinding binding;

    /**
     * Defaults to 0, the coupon list, when no arguments are given.
     */
    private int selectedIndex = 0;

    /**
     * Index 0 opens the coupon list and 1 the exchange-code list, following the order the
     * fragments are added below; for example createArguments(1) opens the exchange-code tab.
     */
    public static Bundle createArguments(int selectedIndex)
    {
        Bundle arguments = new Bundle();
        arguments.putInt(SELECTED_INDEX_KEY, selectedIndex);
        return arguments;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container)
    {
        return createTitleView(inflater, container, R.string.my_redemption);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container)
    {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
    {
        binding = MyCouponPageBinding.inflate(inflater);

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // A missing key also falls back to 0.
            selectedIndex = getArguments().getInt(SELECTED_INDEX_KEY, 0);
        }
        // The pager is built only while the fragment is attached, since it uses the child fragment
        // manager and resource strings.
        if (isAdded()) {
            ArrayList<Fragment> fragments = new ArrayList<>();

            fragments.add(new CouponListFragment());
            fragments.add(new RedemptionListFragment());

            // Titles are listed in the same order as the fragments above, index 0 then index 1.
            ArrayList<String> tabs = new ArrayList<>();
            tabs.add(getResString(R.string.coupon_tab));
            tabs.add(getResString(R.string.exchange_code_tab));
            ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(
                    getChildFragmentManager(),
                    fragments, tabs);
            binding.viewPager.setAdapter(adapter);
            binding.tabIndicator.setViewPager(binding.viewPager);
            // The chosen tab is applied last, after the adapter and indicator are in place.
            binding.viewPager.setCurrentItem(selectedIndex);
        }

    }
}
