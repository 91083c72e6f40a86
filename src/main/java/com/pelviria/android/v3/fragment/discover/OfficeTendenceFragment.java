/*
 * Shows a three-tab pager of web pages (announcements, media reports, finance reports) whose URLs
 * come from the global config. onActivityCreated asks for the config, then attaches a TabAdapter
 * to the pager and links the tab indicator. The config callback builds one WebViewFacadeFragment
 * per web config section that is present and stores it in webViewFragments under its tab index.
 * The adapter and the back-press handler both read that array. Page-change listeners from outside
 * are collected in a delegate that the indicator reports to.
 */
package com.pelviria.android.v3.fragment.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.view.viewpager.OnPageChangeDelegate;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.view.ButtonIndicator;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class OfficeTendenceFragment extends PelviriaFragment {



    /**
     * Tab index to web page: 0 announcement, 1 media report, 2 finance report. A key exists only
     * if its config section was present, so pageAt and onBackPressedSupport must both handle a
     * missing entry.
     */
    SparseArray<WebViewFacadeFragment> webViewFragments = new SparseArray<WebViewFacadeFragment>();
    /**
     * Collects listeners registered through add/removeOnPageChangeListener. The delegate itself is
     * the single listener given to the tab indicator, so callers never touch the indicator
     * directly.
     */
    private OnPageChangeDelegate onPageChangeDelegate = new OnPageChangeDelegate();
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.office_tendence);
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
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself rather than the layout's root view.
        return inflater.inflate(R.layout.view_page_officetendence, container, true);
    }


    @ViewById(R.id.tabIndicator) ButtonIndicator tabIndicator;
    @ViewById ViewPagerCompat viewPager;
    /**
     * Signed URL for the announcement tab. It and the two report URLs below are kept only as
     * copies of what was passed into each page's arguments.
     */
    String officeTendenceUrl;

    String licaiReport;
    String mediaReport;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is started before the adapter exists, but the pages are created only inside
        // the callback. A tab the adapter asks for before its page is stored gets pageAt's
        // placeholder instead.
        initData();

        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        // A limit of 3 covers every other page of this 3-page pager, so once created, no tab's
        // page is destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScrollDurationFactor(2.0);

        tabIndicator.attach(viewPager);
        tabIndicator.hideIndicatorLine();
        tabIndicator.setOnPageChangeListener(onPageChangeDelegate);
    }

    private void initData() {
        GlobalConfigUtil.getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
            @Override
            public void onDataAvailable(GlobalConfig data) {
                // With no config or no web config, no pages are stored, and every tab falls back
                // to an empty placeholder.
                if (data == null || data.getWebConfig() == null) {
                    return;
                }

                {
                    if (data.getWebConfig().getFinanceReport() != null) {
                        licaiReport = data.getWebConfig().getFinanceReport().getSignUrl();

                        WebViewFacadeFragment webViewFragment = new WebViewFacadeFragment();
                        webViewFragment.setArguments(WebViewFacadeFragment.createTitleUrlArgs("", licaiReport));
                        // SparseArray.append is fastest for ascending keys, but it still places
                        // keys 1 and 0 correctly after 2. The key decides the tab, not the order
                        // of these blocks.
                        webViewFragments.append(2, webViewFragment);
                    }
                }

                {
                    if (data.getWebConfig().getMediaReport() != null) {
                        mediaReport = data.getWebConfig().getMediaReport().getSignUrl();

                        WebViewFacadeFragment webViewFragment = new WebViewFacadeFragment();
                        webViewFragment.setArguments(WebViewFacadeFragment.createTitleUrlArgs("", mediaReport));
                        webViewFragments.append(1, webViewFragment);
                    }
                }

                {
                    if (data.getWebConfig().getAnnouncement() != null) {
                        officeTendenceUrl = data.getWebConfig().getAnnouncement().getSignUrl();

                        WebViewFacadeFragment webViewFragment = new WebViewFacadeFragment();
                        webViewFragment.setArguments(WebViewFacadeFragment.createTitleUrlArgs("", officeTendenceUrl));
                        webViewFragments.append(0, webViewFragment);
                    }
                }
            }
        });

    }


    /**
     * Listeners added here hear page changes only through the delegate passed to the indicator in
     * onActivityCreated.
     */
    public void addOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
        onPageChangeDelegate.add(listener);
    }

    public void removeOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
        onPageChangeDelegate.remove(listener);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Lets the visible web page consume the back press first. If the current tab has no stored
        // page, false is returned and the press is left to the caller.
        WebViewFacadeFragment current = webViewFragments.get(viewPager.getCurrentItem());
        return current != null && current.onBackPressedSupport();
    }

    class TabAdapter extends FragmentPagerAdapter {


        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // getCount is fixed at 3, so pos is always 0 to 2 here and the modulo leaves it
            // unchanged.
            switch (pos % 3) {
                case 0:
                    return pageAt(0);
                case 1:
                    return  pageAt(1);
                case 2:
                    return pageAt(2);
            }

            return null;
        }

        /**
         * Falls back to a plain empty Fragment when the config had no section for this tab. The
         * tab still exists but shows nothing.
         */
        private Fragment pageAt(int key) {
            Fragment fragment = webViewFragments.get(key);
            return fragment != null ? fragment : new Fragment();
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 keep the null title.
            String tabTitle = null;

            switch (position) {
                case 0:
                    tabTitle = getString(R.string.office_announce);
                    break;
                case 1:
                    tabTitle = getString(R.string.media_reports);
                    break;
                case 2:
                    tabTitle = getString(R.string.finance_reports);
                    break;
            }

            return tabTitle;
        }
    }
}
