/*
 * Builds a four-tab pager: return records first, then the lend, transfer and reserve lists, each a
 * CapitalDynamicsDetailFragment. The arguments from newArguments hold the starting tab index and a
 * flag that only the tab at that index receives, as its auto-open setting. createContent keeps the
 * indicator and pager. onActivityCreated fills them and selects the starting tab. Tab changes send
 * one analytics event per position.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.dynamics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.indicator.tab.TabChangeCallback;

import com.pelviria.R;
import com.pelviria.databinding.CapitalDynamicsBinding;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 资金动态
 */
public class CapitalDynamicsFragment extends PelviriaFragment implements TabChangeCallback {

    private static final String KEY_TRANSFER_EXPEND = "isTransferExpend";
    private static final String KEY_TAG_INDEX = "tag_index";

    PelviriaTabIndicator tabIndicator;
    ViewPagerCompat viewPager;

    /**
     * The order must match the fragments added in onActivityCreated, because titles and pages are
     * paired by position.
     */
    private String[] tabTitles= {"回报记录","出借记录","转让记录","预约定存宝"};

    /**
     * tag is the zero-based tab shown first; directSign applies only to that tab.
     */
    public static Bundle newArguments(int tag,boolean directSign){
        Bundle arguments=new Bundle();
        arguments.putInt(KEY_TAG_INDEX,tag);
        arguments.putBoolean(KEY_TRANSFER_EXPEND,directSign);
        return arguments;
    }

    /**
     * For example, arguments (2, true) give true for index 2 and false for 1 and 3; with no
     * arguments every index gives false.
     */
    public boolean isTransferExpend(int index){
        if(getArguments()!=null&&getArguments().getInt(KEY_TAG_INDEX,0)==index){
            return getArguments().getBoolean(KEY_TRANSFER_EXPEND);
        }
        return false;
    }
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater,parent, R.string.wyb_capital_dynamics);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater,parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // This only stores references; the pager is filled in onActivityCreated.
        CapitalDynamicsBinding binding=CapitalDynamicsBinding.inflate(inflater);
        tabIndicator=binding.tabIndicator;
        viewPager=binding.viewPager;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isAdded()){
            ArrayList<Fragment> fragments=new ArrayList<>();
            // The first tab takes no auto-open flag, so a directSign given with tag 0 has no
            // effect.
            fragments.add(new ReturnRecordFragment());
            fragments.add(CapitalDynamicsDetailFragment.newInstance(CapitalDynamicsDetailFragment.TYPE_LEND,isTransferExpend(1)));
            CapitalDynamicsDetailFragment transferFragment = CapitalDynamicsDetailFragment.newInstance(CapitalDynamicsDetailFragment.TYPE_TRANSFER,isTransferExpend(2));
            fragments.add(transferFragment);
            // The reserve tab is queried with index 3, so it auto-opens only when the stored tag
            // is 3.
            CapitalDynamicsDetailFragment reserveFragment=CapitalDynamicsDetailFragment.newInstance(CapitalDynamicsDetailFragment.TYPE_RESERVE,isTransferExpend(3));
            fragments.add(reserveFragment);

            // Uses the child fragment manager because the pages are nested inside this fragment.
            ViewPagerFragmentAdapter titleAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
            viewPager.setAdapter(titleAdapter);
            tabIndicator.setTabIndicatorChangeCallback(this);
            tabIndicator.setViewPager(viewPager);

            // Defaults to the first tab when there are no arguments.
            int tagPosition=getArguments()!=null?getArguments().getInt(KEY_TAG_INDEX,0):0;
            viewPager.setCurrentItem(tagPosition);

        }
    }

    @Override
    public void onTabChanged(int lastPosition) {
        // Positions follow the tab order above; any other value sends nothing.
        switch (lastPosition) {
            case 0:
                AnalyticsEvents.trackRepayRecordClick();
                break;
            case 1:
                AnalyticsEvents.trackDepositRecordClick();
                break;
            case 2:
                AnalyticsEvents.trackTransferRecordClick();
                break;
            case 3:
                AnalyticsEvents.trackAppointmentDcbClick();
                break;
        }
    }
}
