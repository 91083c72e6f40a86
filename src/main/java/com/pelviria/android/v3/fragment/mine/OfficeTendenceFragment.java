/*
 * Shows a title header above a row of swipeable web-page tabs, and picks one of two tab sets from
 * a string flag in the arguments. loadTabs asks for the global config, and its callback rebuilds
 * the shared titles and fragments arrays and bumps tabGeneration. TabAdapter serves pages from
 * those arrays, using the generation in its page ids. onActivityCreated connects the adapter, the
 * indicator and the page dispatcher, and reloads the tabs whenever a Boolean arrives on the bus id
 * it watches.
 */
package com.pelviria.android.v3.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.viewpager.PageChangeDispatcher;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.PageOfficeTendenceBinding;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 平台动向
 */

public class OfficeTendenceFragment extends PelviriaFragment {

    /**
     * The flag is stored as the string "true" or "false", not as a boolean, because
     * isXxpl reads it back with getString and Boolean.valueOf. Writing it with
     * putBoolean would make it read back as false.
     */
    public static Bundle newArguments(boolean isXXPL) {
        Bundle arg = new Bundle();
        arg.putString(ARG_IS_XXPL, "" + isXXPL);
        return arg;
    }

    /**
     * Uses the same string-encoded flag as newArguments and adds the page that onBringToFront
     * selects; without this key getTabPosition falls back to 0.
     */
    public static Bundle newArgumentsWithTab(boolean isXXPL, int tabPosition) {
        Bundle arg = new Bundle();
        arg.putString(ARG_IS_XXPL, "" + isXXPL);
        arg.putInt(ARG_TAB_POSITION, tabPosition);
        return arg;
    }


    /**
     * Kept so that loadTabs can replace the header text. It is set in createHeaderView, so the
     * header must exist before loadTabs runs with the flag on.
     */
    private TextView titleView;

    public boolean isXxpl() {
        // Returns false when there are no arguments or no flag, because Boolean.valueOf(null) is
        // false; only the text "true", in any letter case, yields true.
        return getArguments() != null && Boolean.valueOf(getArguments().getString(OfficeTendenceFragment.ARG_IS_XXPL));
    }

    public int getTabPosition() {
        return getArguments() != null ? getArguments().getInt(OfficeTendenceFragment.ARG_TAB_POSITION) : 0;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        titleView = (TextView) createTitleView(inflater, parent, R.string.office_tendence);
        return titleView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // Kept in a field that onActivityCreated, the loadTabs callback and onBackPressedSupport
        // all dereference, so the content must be created before any of them runs.
        binding = PageOfficeTendenceBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }


    /**
     * Both arrays share the keys 0..n-1, so size() works as the page count and every pager
     * position has an entry.
     */
    private SparseArray<String> titles = new SparseArray<>();
    private SparseArray<WebViewFacadeFragment> fragments = new SparseArray<>();
    private TabAdapter pagerAdapter;
    private long tabGeneration;
    /**
     * One dispatcher lives for the whole fragment and is attached to the indicator, so listeners
     * added before or after setup still receive page events.
     */
    private PageChangeDispatcher pageListener = new PageChangeDispatcher();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs are requested before the adapter exists. If the callback runs at once, pagerAdapter
        // is still null, the notify is skipped, and the adapter created below reads the filled
        // arrays. If the callback runs later, it notifies the adapter itself.
        loadTabs();

        if (isAdded()) {
            pagerAdapter = new TabAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // Keeps three pages alive on each side. At most four tabs are built here, so no page
            // is destroyed while swiping.
            binding.viewPager.setOffscreenPageLimit(3);
            binding.viewPager.setScrollDurationFactor(2.0);

            binding.tabIndicator.setViewPager(binding.viewPager);
            binding.tabIndicator.setupTabs();
            binding.tabIndicator.setOnPageChangeListener(pageListener);

            // Each Boolean posted under this id triggers a full reload on the main thread; the
            // value itself is ignored.
            addSubscription(RxBus.getInstance().observeById(13, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            loadTabs();
                        }
                    })
            );

        }
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();

        try {
            // Any exception from selecting the page is printed and swallowed instead of reaching
            // the caller.
            binding.viewPager.setCurrentItem(getTabPosition());
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public static final String ARG_TAB_POSITION = "tabP";
    public static final String ARG_IS_XXPL = "isXXPL";


    private void loadTabs() {
        final boolean isXXPL = isXxpl();
        if (isXXPL) {
            titleView.setText(R.string.office_tendence_xxpl);
            new AnalyticsEvents.EventBuilder("信息披露页_展现")
                    .addProperty("序号", getTabPosition())
                    .send();
        }


        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig result) {
                if (result != null && result.getWebConfig() != null) {
                    // Old tabs are dropped only when a usable web config arrives; a null result or
                    // null config leaves the previous tabs in place.
                    fragments.clear();
                    titles.clear();
                    tabGeneration++;

                    WebConfig webConfig = result.getWebConfig();
                    if (!isXXPL) {
                        addNewsTabs(webConfig);

                    } else {
                        addInfoTabs(webConfig);

                    }
                }
                // The arrays are empty either because nothing was configured or because no config
                // has arrived yet. One untitled placeholder tab keeps the pager non-empty, and the
                // indicator is hidden.
                if (fragments.size() == 0) {
                    addTab(0, "", "", false);
                    binding.tabIndicatorLayout.setVisibility(View.GONE);
                } else {
                    binding.tabIndicatorLayout.setVisibility(View.VISIBLE);

                }
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void addTab(int position, String sign, String title, boolean isSigned) {
        WebViewFacadeFragment fragment = new WebViewFacadeFragment();
        fragment.setArguments(WebViewFacadeFragment.createSignedArgs(isSigned, "", sign, false));
        fragments.append(position, fragment);
        titles.append(position, title);

    }

    private void addNewsTabs(WebConfig webConfig) {
        // c advances only for entries that are present, which keeps the keys contiguous. For
        // example, with no announcement but a media report, the report lands at position 0 and the
        // pager has one page.
        int c = 0;
        if (webConfig.getAnnouncement() != null) {
            addTab(c, webConfig.getAnnouncement().getSignUrl(), webConfig.getAnnouncement().getTitle(), webConfig.getAnnouncement().isSign());
            c++;
        }
        if (webConfig.getMediaReport() != null) {
            addTab(c, webConfig.getMediaReport().getSignUrl(), webConfig.getMediaReport().getTitle(), webConfig.getMediaReport().isSign());
            c++;
        }
    }

    private void addInfoTabs(WebConfig webConfig) {
        int c = 0;
        if (webConfig.getEnterpriseInfo() != null) {
            addTab(c, webConfig.getEnterpriseInfo().getSignUrl(), webConfig.getEnterpriseInfo().getTitle(), webConfig.getEnterpriseInfo().isSign());
            c++;
        }
        if (webConfig.getRiskEducation() != null) {
            addTab(c, webConfig.getRiskEducation().getSignUrl(), webConfig.getRiskEducation().getTitle(), webConfig.getRiskEducation().isSign());
            c++;
        }
        if (webConfig.getSafetyGuarantee() != null) {
            addTab(c, webConfig.getSafetyGuarantee().getSignUrl(), webConfig.getSafetyGuarantee().getTitle(), webConfig.getSafetyGuarantee().isSign());
            c++;
        }
        if (webConfig.getPlatformData() != null) {

            addTab(c, webConfig.getPlatformData().getSignUrl(), webConfig.getPlatformData().getTitle(), webConfig.getPlatformData().isSign());
            c++;
        }
    }


    public void addPageListener(ViewPagerCompat.OnPageChangeListener pageChangeListener) {
        pageListener.addListener(pageChangeListener);
    }

    public void removePageListener(ViewPagerCompat.OnPageChangeListener pageChangeListener) {
        pageListener.removeListener(pageChangeListener);
    }


    @Override
    public boolean onBackPressedSupport() {
        Logger.d("onBackPressedSupport");
        // Passes the back key to the page on screen and returns its answer; with no tabs it
        // returns true.
        if (fragments.size() > 0) {
            return (fragments.get(binding.viewPager.getCurrentItem())).onBackPressedSupport();
        } else {
            return true;

        }

    }

    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment item;
            if (fragments.get(position) == null) {
                item = new WebViewFacadeFragment();
                ((WebViewFacadeFragment) item).setArguments(WebViewFacadeFragment.createTitleUrlArgs("", ""));
            } else {
                item = fragments.get(position);
            }
            return item;

        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Puts the generation in the high 32 bits and the position in the low bits: generation
            // 2, position 1 gives 2·2^32+1 = 8589934593. FragmentPagerAdapter tags fragments by
            // this id, so after a reload the old tags are not found and getItem supplies the
            // rebuilt fragments.
            return (tabGeneration << 32) | position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so notifyDataSetChanged destroys and re-creates them
            // all.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position >= titles.size() ? "" : titles.get(position);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                // A NullPointerException from the base class finishUpdate is logged and dropped;
                // other exceptions still propagate.
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                LogUtil.debug("TabAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

    }


    private PageOfficeTendenceBinding binding;


}
