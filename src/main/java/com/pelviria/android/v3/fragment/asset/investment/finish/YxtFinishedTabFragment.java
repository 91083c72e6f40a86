/*
 * Hosts two pages, completed and transferred shares, in a view pager linked to a tab bar, and logs
 * an analytics event on each tab selection. createContent inflates the binding, then onViewCreated
 * builds the pager adapter from the title array and a matching fragment list.
 */
package com.pelviria.android.v3.fragment.asset.investment.finish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.YxtFinishedListTabBinding;

import java.util.ArrayList;
import java.util.List;

public class YxtFinishedTabFragment extends PelviriaFragment {

    YxtFinishedListTabBinding h;
    /**
     * The index of each title must match the fragment added at the same position in setupTabs.
     */
    private String[] tabTitles = {"已结束", "已转让"};
    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleTextView(inflater, container, "已完成项目");
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout contentLayout, Bundle savedState) {
        // The overlay is made invisible before the content is inflated.
        overlayVisibility.set(View.INVISIBLE);
        // Inflated with attachToRoot false; the returned root is handed back as the content view.
        h = YxtFinishedListTabBinding.inflate(inflater, contentLayout,false);
        h.setFragment(this);
        return h.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createContent, so the binding's pager and tab bar exist.
        setupTabs();
    }

    private void setupTabs() {

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new YxtCompleteListFragment());
        fragments.add(new YxtTransferListFragment());

        // Uses the child fragment manager so the page fragments belong to this fragment.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setItems(tabTitles, fragments);
        h.viewPager.setAdapter(pagerAdapter);
        // The tab bar is given the same titles as the adapter.
        h.tabLayout.setViewPager(h.viewPager, tabTitles);
        h.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The name property is the first title for position 0 and the second title for any
                // other position.
                new AnalyticsEvents.EventBuilder("我的月息通页已完成项目页_tab点击_点击")
                        .addProperty("名称", position == 0 ? "已结束" : "已转让")
                        .send();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so setItems must pass a fragment list at least as long
            // as the titles.
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Must be called before the adapter is set on the pager, because getCount reads titles.
         */
        public void setItems(String[] titles, List<Fragment> fragments) {
            this.titles = titles;
            this.fragments = fragments;
        }

    }
}
