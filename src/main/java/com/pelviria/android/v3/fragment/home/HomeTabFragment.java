/*
 * Hosts the home screen: a pager of three pages (an invest list, a signed web page and the my
 * page) that cannot be swiped, under an image-and-text tab indicator, and keeps both hidden behind
 * a loading dialog until the supplement config request answers or is skipped. Page changes come
 * from the indicator, where shouldChangeTab and onPageSelected send logged-out users to login, or
 * from TabController and switchSubTab, which find pages by fragment type. Unless the session is in
 * limited mode or the home helper is busy, onHomeTabVisible starts checkPopupSequence, an Rx chain
 * that shows at most one of the daily mission dialog, the deposit-account prompt and the
 * phone-binding prompt, each limited by records kept in DailyPromptStore and SettingsStore. The
 * advertisement popup comes from the supplement config instead, and an RxBus subscription shows a
 * risk-assessment dialog for each matching event. The static canShowHomePopup flag and the
 * refreshOnResume field carry state between these paths.
 */
package com.pelviria.android.v3.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.fragment.TabHostPage;
import cn.melsanor.android.core.AppEnvironment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultCallback;
import cn.melsanor.android.view.DensityUtils;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.indicator.callback.TabIndicatorChangeCallback;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.HomeActivityHelper;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.SessionManager;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.util.TrackUtil;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.impl.SupplementConfigProvider;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.huaxiamanage.VerifyRequest;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsStore;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.network.errorResponse.ErrorLendingRiskAssessmentResponse;
import com.pelviria.android.util.DailyPromptStore;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.discover.ConfigAppSubRequest;
import com.pelviria.android.v3.api.user.DetailUserPopupMessageRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.LoadingDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaTaskAlertDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaV3AlertDialog;
import com.pelviria.android.v3.fragment.dialog.view.PopupAdView;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.lend.LendFragment;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.v3.fragment.riskassessment.LendingRiskAssessmentAdapter;
import com.pelviria.android.v3.view.CanotSlideViewPager;
import com.pelviria.android.v3.view.ImageTextIndicator;
import com.pelviria.android.view.common.GifView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 首页 - viewpager + tab
 */
public class HomeTabFragment extends PelviriaFragment implements TabHostPage, ViewPagerCompat.OnPageChangeListener {
    private static final String TAG = "HomeTabFragment";
    public static boolean isRiskAlertShown = false;

    /**
     * Static, so one value is shared by every instance; fetchSupplementConfig sets it false once a
     * config wrapper arrives, and onHomeTabVisible reads it to decide whether the home popup path
     * stops before checkPopupSequence.
     */
    public static boolean canShowHomePopup = true;

    /** Set while a route opens the mine tab on the way to another page, so no popup shows meanwhile. */
    public static boolean popupPending = false;

    /**
     * Bound to tabViewPager in initTabs; red dots are addressed by its tab positions 0 to 2, which
     * follow the page order of buildTabFragments.
     */
    ImageTextIndicator tabIndicator;
    public CanotSlideViewPager tabViewPager;//当前 tab ui 的页面

    /**
     * tab 中资产图标
     */
    GifView assetIcon;

    /**
     * Stays null until initTabs runs, and initTabs builds the pages only while it is null, so the
     * page list is created once per instance.
     */
    public TabAdapter tabAdapter; // tab 页控制器

    /**
     * Selects a home tab for routes and buttons. They number tabs as SchemeRouter.getTabIndex does
     * (0 invest, 1 lend, 2 discover, 3 mine); the page of that kind is selected, and a number whose
     * page is not among the tabs is ignored.
     */
    public final TabController tabController = new TabController();
    /**
     * The same TabController object under a second name, so both fields select through the same
     * ROUTER_TABS lookup.
     */
    public final TabController tabPager = tabController;

    /**
     * Maps a route tab number to the fragment class it stands for. With the pages from
     * buildTabFragments, [InvestFragment, WebViewFacadeFragment, MyFragment], selectTab(3) finds
     * MyFragment at page 2 and selects it, while selectTab(1) finds no LendFragment and changes
     * nothing.
     */
    private static final Class<?>[] ROUTER_TABS = {InvestFragment.class, LendFragment.class, FindFragment.class, MyFragment.class};

    /**
     * An inner, non-static class, so it reads the host's current tabViewPager and tabAdapter each
     * time it is called rather than holding copies.
     */
    public class TabController {
        /**
         * Returns silently before the views and adapter exist or for a number outside 0 to 3. The
         * page list is read through the adapter's fragments field, not getItem, so a lookup sends
         * no tab-click tracking event; isInstance lets a subclass page match, and the first match
         * wins.
         */
        public void selectTab(int index, boolean smoothScroll) {
            if (tabViewPager == null || tabAdapter == null || index < 0 || index >= ROUTER_TABS.length) {
                return;
            }
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                if (ROUTER_TABS[index].isInstance(tabAdapter.fragments.get(i))) {
                    tabViewPager.setCurrentItem(i, smoothScroll);
                    return;
                }
            }
        }
    }

    /** Shows a sub-list (0 DCB, 1 YXT, 2 transfer) of the lend tab, when the lend tab is among the tabs. */
    public void switchSubTab(int subTab) {
        // Every LendFragment page is told to switch, with no stop after the first; with no such
        // page among the tabs the call has no effect.
        if (tabAdapter != null) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                if (tabAdapter.fragments.get(i) instanceof LendFragment) {
                    ((LendFragment) tabAdapter.fragments.get(i)).selectTab(subTab);
                }
            }
        }
    }

    /**
     * Another name for switchSubTab, taking the same sub-list numbers.
     */
    public void selectSubTab(int subTab) {
        switchSubTab(subTab);
    }

    /**
     * Requires tabViewPager, which exists only after createContent has run.
     */
    public void setScrollEnabled(boolean enabled) {
        tabViewPager.setScrollble(enabled);
    }

    /**
     * True when the fragment has no activity or the activity is finishing; the config fetch and
     * the popup checks use it to skip UI work on a host that is going away.
     */
    private boolean isHostFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }
    /**
     * Built once by showAdPopup on the first non-null config and reused afterwards; later calls
     * add the same view again without binding the newer config.
     */
    PopupAdView advertisementPopup; // 广告和弹窗对象

    /**
     * Holds the latest dialog from showLoadingDialog so the tab-ready callback can dismiss it.
     */
    private LoadingDialog loadingDialog;

    // for 一天一次
    final long ONE_DAY_MILLIS = (long) 3600 * 1000 * 24;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    /**
     * The base class gets no header, footer or empty view; createContent supplies the whole
     * layout.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container){
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container){
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container){
        return null;
    }

    /**
     * Inflating with attachToRoot true returns the container itself, so the lookups search the
     * container. The asset icon's left margin is set to 7.1/8 of the screen width: on a 1080 px
     * wide screen that is 1080 * 7.1 / 8 = 958.5, cast to 958 px, which puts it near the right
     * edge above the last tab.
     */
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_page_home_tab, container, true);
        tabIndicator = rootView.findViewById(R.id.tabIndicator);
        tabViewPager = rootView.findViewById(R.id.homeTabViewPager);
        assetIcon = rootView.findViewById(R.id.itemAsset_icon);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) assetIcon.getLayoutParams();
        params.leftMargin =  (int) (DensityUtils.getScreenWidth(getContext()) * 7.1 / 8.0);
        assetIcon.setLayoutParams(params);
        return rootView;
    }

    /**
     * Broadcasts every visibility change through HomeTabBroadcastReceiver.sendVisibility, so
     * listeners outside this fragment learn when the home tabs are shown or hidden.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        HomeTabBroadcastReceiver.sendVisibility(getContext(), isVisibleToUser);
    }

    /**
     * The receiver is registered here and unregistered in onPause, so its onRefresh can only reach
     * onHomeTabVisible while the fragment is resumed. The flag is reset to true after the check,
     * so a false set by setRefreshOnResume skips exactly one refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeTabReceiver.register(getContext());
        if (refreshOnResume) {
            onTabRefresh();
        }
        refreshOnResume = true;
    }

    /** A new intent refreshes the tabs itself (handleNewIntent), so its resume skips one refresh. */
    private boolean refreshOnResume = true;

    /**
     * A caller that refreshes the tabs itself sets this false before the next onResume to avoid a
     * second refresh of the my page.
     */
    public void setRefreshOnResume(boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    /**
     * Pairs with the register call in onResume; skipping either side would leave the receiver
     * registered past the fragment's visible lifetime or never registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        homeTabReceiver.unregister(getContext());
    }

    /**
     * The pager and indicator are hidden before initTabs so the user never sees half-built tabs;
     * initTabs shows them again from its ready callback. getArguments must not be null here, since
     * handleStartArguments reads it without a check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 隐藏 tab, 直逼初始化 完成后再展示
        tabViewPager.setVisibility(View.GONE);
        tabIndicator.setVisibility(View.GONE);
        initTabs();
        // riskSubscription is created when the fragment object is constructed; here it is handed
        // to addSubscription alongside the fragment's other subscriptions.
        addSubscription(riskSubscription);
        handleStartArguments();
    }

    /**
     * Public entry for other code to make the indicator re-read the red-point state.
     */
    public void onRedPointUpdate() {
        updateRedPoints();
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        logDebug("HomeTabFragment", "onAccountLogin");
    }

    /**
     * Page 2 is the MyFragment page in the order buildTabFragments produces, so logging out moves
     * the pager there.
     */
    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        logDebug("HomeTabFragment", "onAccountLogout");
        tabViewPager.setCurrentItem(2);
    }

    /**
     * The loading dialog is shown before runWhenTabsReady because that method may call onTabReady
     * at once (limited mode, busy helper or finishing host), which dismisses it. The ready
     * callback only toggles visibility, so it does not matter that the adapter is set up after it
     * may already have run.
     */
    private void initTabs() {
        if (tabAdapter == null && isAdded()) {
            showLoadingDialog();
            runWhenTabsReady(new TabReadyCallback() {
                @Override
                public void onTabReady() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    tabViewPager.setVisibility(View.VISIBLE);
                    tabIndicator.setVisibility(View.VISIBLE);
                }
            });
            LogUtil.debug(TAG, "initTabs");
            ArrayList<Fragment> fragments = buildTabFragments();
            tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
            // An offscreen limit equal to the page count, 3 here, keeps every page alive instead
            // of letting the pager destroy far pages.
            tabViewPager.setOffscreenPageLimit(fragments.size());
            tabViewPager.setAdapter(tabAdapter);
            tabViewPager.setScrollDurationFactor(2);
            // Swiping is turned off, so pages change only through the indicator or code such as
            // TabController and onBackPressedSupport.
            tabViewPager.setScrollble(false);
            tabIndicator.setViewPager(tabViewPager);
            tabIndicator.setOnPageChangeListener(this);
            tabIndicator.notifyDataSetChanged();
            tabIndicator.updateTabStyles();
            updateRedPoints();
            tabIndicator.setTabIndicatorChangeCallback(new TabIndicatorChangeCallback() {
                @Override
                public void onTabSelected(int index) {

                }

                @Override
                public boolean shouldChangeTab(int index) {
                    switch (index) {
                        case 1:
                            if(!isLogin()){
                                startLogin(false, "");
                                return false;
                            }
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 当 tab index 改变时的回调
     */
    public void onTabIndexChanged(int pageIndex) {

    }

    /**
     * Dots 0, 1 and 2 follow the "invest", "find" and "mine" red-point keys. When earnings are
     * updated the animated asset icon is shown and setAssetIconVisible hides dot 2, so that icon
     * and the mine dot are never shown together.
     */
    public void updateRedPoints() {
        RedPointController redPointManager = RedPointController.getInstance();
        if (redPointManager.shouldShowRed("invest")) {
            tabIndicator.showRedDot(0);
        } else {
            tabIndicator.hideRedDot(0);
        }

        if (redPointManager.shouldShowRed("find")) {
            tabIndicator.showRedDot(1);
        } else {
            tabIndicator.hideRedDot(1);
        }

        if(isEarningsUpdated()){
            setAssetIconVisible(true);
        }else {
            setAssetIconVisible(false);
            if (redPointManager.shouldShowRed("mine")) {
                tabIndicator.showRedDot(2);
            } else {
                tabIndicator.hideRedDot(2);
            }
        }

    }

    /**
     * Showing the icon also hides red dot 2, because the icon sits over that tab; hiding it only
     * clears the animation and the view.
     */
    public void setAssetIconVisible(boolean visible) {
        if (visible) {
            assetIcon.setGifDrawableId(R.drawable.asset_profit_add_gif);
            assetIcon.setVisibility(View.VISIBLE);
            tabIndicator.hideRedDot(2);
        } else {
            assetIcon.setGifDrawableId(0);
            assetIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The order here fixes the page indexes used across the class: 0 the invest list, 1 the web
     * page, 2 the my page, matching getPageTitle, onTabRefresh's cast at 2 and the red dots. The
     * web page gets signed arguments plus "show" set to "true"; only its address differs between
     * the beta and the release environment.
     */
    public ArrayList<Fragment> buildTabFragments() {
        LogUtil.debug(TAG, "generateFragmentsList");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(Fragment.instantiate(getContext(), InvestFragment.class.getName(), null));
        Bundle bundle;
        if(AppEnvironment.isBeta()) {
            bundle = WebViewFacadeFragment.createSignedArgs(true, "机构买单", "http://mobilebeta.lendapp.example/ns/want/wantTransfer?source=app", false);
            bundle.putString("show","true");
            fragments.add(Fragment.instantiate(getContext(), WebViewFacadeFragment.class
                    .getName(), bundle));
        } else {
            bundle = WebViewFacadeFragment.createSignedArgs(true, "机构买单", "http://m.lendapp.example/ns/want/wantTransfer?source=app", false);
            bundle.putString("show","true");
            fragments.add(Fragment.instantiate(getContext(), WebViewFacadeFragment.class
                    .getName(), bundle));
        }
        fragments.add(Fragment.instantiate(getContext(), MyFragment.class.getName(), null));
        return fragments;
    }

    /** A page closed over the tabs (finishWithCode) refreshes the shown tab. */
    @Override
    public void onReady() {
        onTabRefresh();
    }

    /**
     * Runs only for a logged-in user on page 2 and casts that page to MyFragment, so it depends on
     * buildTabFragments keeping MyFragment at index 2. It goes through getItem, which also sends a
     * tab-click tracking event.
     */
    public void onTabRefresh() {
        if (isLogin() && tabViewPager.getCurrentItem() == 2) {
            ((MyFragment) tabAdapter.getItem(2)).onReady();
        }
    }

    /**
     * Only the currently selected page, and only when it is not page 0, receives the visibility
     * hint; page 0 is left alone.
     */
    public void setUserVisibleState(boolean isVisibleToUser) {
        //切换tab1以后，直接切换那个tab的设置值
        if (tabViewPager != null && tabViewPager.getCurrentItem() > 0) {
            int selectPosition = tabViewPager.getCurrentItem();
            tabAdapter.getItem(selectPosition).setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * On any page but 0, back jumps to page 0 without animation and reruns the popup checks, and
     * the press counts as handled; on page 0 the base class decides. When the host is finishing it
     * does nothing and still returns true.
     */
    @Override
    public boolean onBackPressedSupport() {
        boolean result = true;
        if (!isHostFinishing()) {
            if (tabViewPager != null && tabViewPager.getCurrentItem() > 0) {
                tabViewPager.switchToItem(0, false);
                onHomeTabVisible();
            } else {
                result = super.onBackPressedSupport();
            }
        }
        return result;
    }

    /**
     * Replays onPageSelected for the current page so the login gate, the popup check for page 0
     * and the tracking event run again for the new intent, then refreshes the my page.
     */
    @Override
    public void handleNewIntent(Bundle intent) {
        LogUtil.debug(TAG, "onNewIntent");
        LogUtil.debug("PelviriaSecurityAwareActivity", "hometab onNewIntent");
        if (tabViewPager != null) {
            onPageSelected(tabViewPager.getCurrentItem());
        }
        onTabRefresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * For pages 1 and 2 a logged-out user is sent to login and the method returns before the
     * tracking event. Page 0 runs the popup checks through onHomeTabVisible. The event name is
     * built from the page title, such as getPageTitle(2) for the my page.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                onHomeTabVisible();
                break;
            case 1:
                if(!isLogin()){
                    if (tabViewPager != null) {
                    }
                    startLogin(false, "");
                    return;
                }
                break;

            case 2:
                if(!isLogin()){
                    startLogin(false, "");
                    return;
                }
                break;

            case 3:
                setAssetIconVisible(false);
                break;
        }

        TrackUtil.onEvent("首页_tab_" + tabAdapter.getPageTitle(position).toString() + "_点击");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A static class, so it holds no reference to the fragment; the page list is fixed when it is
     * built and is only read afterwards.
     */
    public static class TabAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private ArrayList<Fragment> fragments;

        public TabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            String name = getPageTitle(position).toString();
            Map<String, Object> map = new HashMap<>();
            map.put("名称", name);
            TrackUtil.onEventWithParams(BaseFragment.getResString(R.string.home_click_tab), map);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Positions other than 0, 1 and 2 get an empty title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "通道专区";
                    break;
                case 1:
                    title = "机构买单";
                    break;
                case 2:
                    title = BaseFragment.getResString(R.string.mine);
                    break;
            }
            return title;
        }

        /**
         * Exceptions from committing the pending fragment transaction are caught and only logged,
         * so a failed commit does not crash the host; the second catch takes any other Exception,
         * not only inflate failures.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                LogUtil.debug("TabAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            } catch (Exception exception) {
                LogUtil.debug("TabAdapter", "Catch the InflateException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call builds and shows a new dialog and overwrites the field; its onCancelled does
     * nothing, so cancelling neither stops the fetch nor shows the tabs.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext()) {
            @Override
            public void onCancelled() {

            }
        };
        loadingDialog.show();
    }

    /**
     * tab 的数据监听接口
     */
    interface TabReadyCallback {
        /**
         * tab 的数据准备结束时候的回调
         */
        void onTabReady();
    }

    /**
     * 当 tab 完成自身初始化后的回调
     */
    public void runWhenTabsReady(TabReadyCallback callback) {
        // The callback is run at once in limited mode, when the home helper is busy, or when the
        // host is finishing; otherwise fetchSupplementConfig calls it once the request returns or
        // fails. The activity is cast to PelviriaHomeActivity, so this fragment must be hosted by
        // one.
        if (SessionManager.getInstance().isLimitedMode()) {
            callback.onTabReady();
        } else {
            if (HomeActivityHelper.from((PelviriaHomeActivity) getActivity()).isBusy()) {
                callback.onTabReady();
            } else {
                if (isHostFinishing()) {
                    callback.onTabReady();
                } else {
                    fetchSupplementConfig(callback);
                }
            }
        }
    }

    /**
     * 拉取补充配置
     */
    public void fetchSupplementConfig(final TabReadyCallback callback) {
        // The request's subscription is registered with addSubscription next to the fragment's
        // other subscriptions. Both the response and the error path end in callback.onTabReady, so
        // the loading dialog is dismissed whether or not a config arrives.
        addSubscription(new ConfigAppSubRequest().call(new ApiCallback() {
            @Override
            public void apiTag(String apiTag) {

            }

            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(final Object data) {
                // The response is handled on the UI thread because it builds the popup view and
                // changes visibility.
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogConfig supplementConfig = null;
                        try {
                            if (data != null && data instanceof SupplementConfigProvider.DataWrapper) {
                                SupplementConfigProvider.DataWrapper mDataWapper = (SupplementConfigProvider.DataWrapper) data;
                                SupplementConfig supplement = mDataWapper != null ? mDataWapper.supplementConfig : null;
                                // Each link of the chain is null-checked; for example, a wrapper
                                // whose popupNews is null gives a null config, which still clears
                                // canShowHomePopup and makes showAdPopup a no-op.
                                supplementConfig = supplement != null && supplement.popupNews != null && supplement.popupNews.popupInHomePage != null
                                        ? supplement.popupNews.popupInHomePage : null;

                                canShowHomePopup = false;
                                showAdPopup(supplementConfig);
                            }
                        } catch (Exception e) {
                            // A parse or popup failure is only printed, so the catch falls through
                            // to onTabReady and the tabs still appear.
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }

                        callback.onTabReady();
                    }
                });
            }

            @Override
            public void onAPIError(int errorCode, String msg) {
                // A failed request still shows the tabs, just without an advertisement popup.
                callback.onTabReady();
            }
        }));
    }

    /**
     * 当 tab 被展示时候的回调
     */
    public void onHomeTabVisible() {
        // Limited mode and a busy home helper stop every popup path here, before any config is
        // loaded.
        if (SessionManager.getInstance().isLimitedMode()) {
            return;
        }

        if (HomeActivityHelper.from((PelviriaHomeActivity) getActivity()).isBusy()) {
            return;
        }

        if (tabViewPager.getCurrentItem() == 0) {
            if (!isHostFinishing()) {
                // Runs only on page 0 with a live host; the popup config is loaded asynchronously,
                // so the page and visibility are checked again inside the callback.
                SupplementConfigManager.getHomePopup(data -> {
                    if (!isVisible()) {
                        return;
                    }

                    // Stops when page 0 is still shown, a popup config exists, DailyPromptStore
                    // allows it for its id and frequency, and canShowHomePopup is still true;
                    // after fetchSupplementConfig clears that flag, the chain runs. For instance,
                    // with canShowHomePopup false the condition fails and checkPopupSequence
                    // follows.
                    if (tabViewPager.getCurrentItem() == 0 && data != null && DailyPromptStore.shouldShow(data.popupId + "", data.frequency) && canShowHomePopup) {
                        return;
                    }

                    checkPopupSequence();
                });
            }
        } else {//如果切到了其他的tab
            // On any other page the popup chain is checked directly, without loading the home
            // popup config.
            checkPopupSequence();
        }
    }

    /**
     * 弹窗检查, 控制弹窗的正常显示
     */
    public void checkPopupSequence() {
        // Needs a logged-in user with account info, since checkDailyTodoPopup and the phone prompt
        // read that info without a null check.
        if (!isLogin() || PelviriaAccountController.getInstance().getAccountInfo() == null) {
            return;
        }
        //预开户弹窗设计
        userObservable.compose(bindToLifecycle())
                .flatMap(new Func1<Boolean, Observable<VerifyRequest.VerifyRequestResponse>>() {
                    @Override
                    public Observable<VerifyRequest.VerifyRequestResponse> call(Boolean o) {
                        return HuaxiaAccountManager.getInstance().requestVerify();
                    }
                })
                .flatMap(new Func1<VerifyRequest.VerifyRequestResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(VerifyRequest.VerifyRequestResponse b) {
                        return mapResponse(b);
                    }

                    Observable<Boolean> mapResponse(VerifyRequest.VerifyRequestResponse response) {
                        Observable<Boolean> nextOb = null;
                        // getData is used without a check, so the verify response must carry data.
                        // Status 0 shows the deposit-account prompt at most once a day and emits
                        // false, which skips the phone prompt; any other status or an earlier
                        // prompt today emits true.
                        int status = response.getData().getOpenDepositAccount();
                        if (status == 0 && !DailyPromptStore.isShownToday("HometabFragment_Is_Open_Account") && !SessionManager.getInstance().isLimitedMode()) {
                            HuaxiaAccountManager.getInstance().handleVerifyResponse(response, HomeTabFragment.this, getString(R.string.home_page_open_deposit_account_prompt_pop_up_window));
                            DailyPromptStore.storeToday("HometabFragment_Is_Open_Account");
                            nextOb = Observable.just(false);
                        } else {
                            nextOb = Observable.just(true);
                        }
                        return nextOb;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean b) {
                        return mapToPhoneBind(b);
                    }

                    Observable<Boolean> mapToPhoneBind(boolean shouldPrompt) {
                        // Only a true from the previous step, outside limited mode, reaches the
                        // phone-binding prompt; otherwise the chain ends with false.
                        return (shouldPrompt && !SessionManager.getInstance().isLimitedMode()) ? phoneBindObservable : Observable.just(false);
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onResult(aBoolean);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.error("完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error("出错");
                    }

                    void onResult(Boolean result) {

                    }


                });
    }

    /**
     * Each subscription runs checkDailyTodoPopup anew; it either emits true to continue the chain
     * or completes without a value, which ends the chain before the verify request.
     */
    Observable<Boolean> userObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            checkDailyTodoPopup(subscriber);
        }
    });

    /**
     * onRefresh starts the home popup checks; since the receiver is registered only between
     * onResume and onPause, broadcasts outside that window have no effect here.
     */
    HomeTabBroadcastReceiver homeTabReceiver = new HomeTabBroadcastReceiver() {
        @Override
        public void onProjectTypeChanged(int index) {
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            LogUtil.debug(TAG, "onHomeTabReadyAndVisible");
            onHomeTabVisible();
        }
    };

    /**
     * 判断是否有新任务
     *
     * @param newTodoList  新获取的任务
     * @param lastTodoList 最后弹出的任务
     */
    boolean hasNewMission(String newTodoList, String lastTodoList) {
        // Empty last text means a mission was never shown, so any mission counts as new. Both
        // texts are parsed as JSON into Mission; a parse failure leaves that side null and the
        // method returns false. True when the new to-do list is non-empty and the last to-do list
        // lacks an item, for example last [a, b] and new [b, c], since c is missing; or when the
        // new finished list is non-empty and the last finished list lacks one of its items.
        boolean result = false;
        if (StringUtil.isEmpty(lastTodoList)) {
            return true;
        }

        DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission newMission = null;
        DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission lastMission = null;
        try {
            if (!StringUtil.isEmpty(newTodoList)) {
                newMission = new ObjectMapper().readValue(newTodoList.getBytes("UTF-8"),
                        DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission.class);
            }
            if (!StringUtil.isEmpty(lastTodoList)) {
                lastMission = new ObjectMapper().readValue(lastTodoList.getBytes("UTF-8"),
                        DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission.class);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        if (newMission != null && lastMission != null && newMission.getToDoList() != null && newMission.getToDoList().size() > 0) {
            if (lastMission.getToDoList() != null && !lastMission.getToDoList().containsAll(newMission.getToDoList())) {
                return true;
            }

            if (newMission.getFinishedList() != null && newMission.getFinishedList().size() > 0 && lastMission.getFinishedList() != null && !lastMission.getFinishedList().containsAll(newMission.getFinishedList())) {
                return true;
            }
        }

        return result;
    }

    /**
     * A mission counts as empty when it is null or both its to-do list and its finished list are
     * null or empty.
     */
    boolean isMissionEmpty(DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission mission) {
        if (mission == null) {
            return true;
        }

        if (mission != null && mission.getToDoList() != null && mission.getToDoList().size() > 0) {
            return false;
        }

        if (mission != null && mission.getFinishedList() != null && mission.getFinishedList().size() > 0) {
            return false;
        }

        return true;
    }

    /**
     * 提示绑定手机号的弹窗
     */
    Observable<Boolean> phoneBindObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            // Runs only when the chain reaches it, after checkPopupSequence has made sure account
            // info exists. With no phone on the account and no prompt yet today, it shows the
            // binding dialog, records today and completes without a value; otherwise it emits
            // true. The right button loads the global config and opens the bindMobile page only if
            // the config provides one.
            if (TextUtils.isEmpty(PelviriaAccountController.getInstance().getAccountInfo().getPhone()) && !DailyPromptStore.isShownToday("HomeTabFragment_Is_Prompt_phone")) {
                PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();
                builder.setTitle(UiUtils.getString(R.string.bind_phone_title));
                builder.setDesc(UiUtils.getString(R.string.bind_phone_desc));
                builder.setLeftText(UiUtils.getString(R.string.bind_phone_cancel));
                builder.setRightText(UiUtils.getString(R.string.bind_phone_ok));
                builder.setActionListener(new PelviriaV3AlertDialog.ActionListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        GlobalConfigs.loadGlobalConfig(new ResultCallback<GlobalConfig>() {
                            @Override
                            public void onResult(GlobalConfig data) {
                                if (data != null && data.getWebConfig() != null && data.getWebConfig().bindMobile != null) {
                                    WebConfig config = data.getWebConfig();
                                    openHtmlPage(config.bindMobile);
                                    LogUtil.debugMessage("bindMobile:  " + config.bindMobile.getSignUrl());
                                }
                            }
                        });
                    }
                });
                builder.build();
                builder.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "onpause_hide_dialog_tag");
                DailyPromptStore.storeToday("HomeTabFragment_Is_Prompt_phone");
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        }
    });

    /**
     * 风险评估
     */
    private Subscription riskSubscription = RxBus.getInstance().observeById(25, ErrorLendingRiskAssessmentResponse.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(errorLendingRiskAssessmentResponse -> {
                // Receives each ErrorLendingRiskAssessmentResponse the RxBus posts under id 25, on
                // the main thread, for as long as the subscription is live.
                LogUtil.error("success");
                showRiskAssessmentDialog(errorLendingRiskAssessmentResponse);
            });

    /**
     * 风测弹窗
     */
    public void showRiskAssessmentDialog(ErrorLendingRiskAssessmentResponse assessmentResponse) {
        // A null event shows nothing; the list adapter is set only when the response carries a
        // non-empty list, and both buttons send their own tracking event.
        if (assessmentResponse != null) {
            PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();
            builder.setTitle(assessmentResponse.title);
            builder.setDesc(assessmentResponse.content);
            builder.setLeftText(assessmentResponse.leftButton);
            builder.setRightText(assessmentResponse.rightButton);
            if (assessmentResponse.list != null && assessmentResponse.list.size() != 0) {
                builder.setAdapter(new LendingRiskAssessmentAdapter(assessmentResponse.list));
            }
            builder.setActionListener(new PelviriaV3AlertDialog.ActionListener() {
                @Override
                public void onLeftClick() {
                    TrackUtil.onEvent(UiUtils.getString(R.string.risk_assessment_lending_interception_later));
                }

                @Override
                public void onRightClick() {
                    openWebPage(assessmentResponse.sign, assessmentResponse.h5Title, assessmentResponse.rightUrl);
                    TrackUtil.onEvent(UiUtils.getString(R.string.risk_assessment_lending_interception_reevaluation));
                }
            });
            builder.build();
            builder.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "onpause_hide_dialog_tag");
        }
    }

    /**
     * Day numbers come from epoch milliseconds divided by ONE_DAY_MILLIS: 1,700,000,000,000 /
     * 86,400,000 = 19675, so days roll over at UTC midnight. Every early exit emits true so the
     * rest of the popup chain runs.
     */
    private void checkDailyTodoPopup(Subscriber<? super Boolean> subscriber) {
        String userMd5 = PelviriaAccountController.getInstance().getAccountInfo().md5Id();
        int today = (int) (System.currentTimeMillis() / ONE_DAY_MILLIS);
        int lastAlertDay = SettingsStore.getLastAlertDay(userMd5);
        if (lastAlertDay == today || SessionManager.getInstance().shouldSkipPopups()) {
            subscriber.onNext(true);
            return;
        }

        // A popup request within one hour, 60 * 60 * 1000 = 3,600,000 ms of server time since the
        // stored last popup time, skips the request.
        if (DateUtils.getServerTimeMillis() - SettingsStore.getLastPopupTime() <= 60 * 60 * 1000) {
            subscriber.onNext(true);
            return;
        }

        DetailUserPopupMessageRequest request = new DetailUserPopupMessageRequest();
        request.setStartTime(SettingsStore.getPopupStartTime(userMd5));
        LogUtil.debug("todoList", "request" + SettingsStore.getTodoList(userMd5));
        // The stored to-do list and start time from the previous response are sent with the
        // request.
        request.setToDoList(SettingsStore.getTodoList(userMd5));
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // A local response completes the observable without a value, which ends the popup
                // chain for this run.
                subscriber.onCompleted();
            }

            @Override
            public void onAPIResponse(Object response) {
                // lastAlertDay was read before the request; currentDay is recomputed here because
                // the response may arrive on a later day.
                SettingsStore.setPopupRequestTime(DateUtils.getServerTimeMillis());
                int currentDay = (int) (System.currentTimeMillis() / ONE_DAY_MILLIS);
                logDebug("HomeTabFragment", "lastAlertDay-->" + lastAlertDay + "  today-->" + currentDay);
                DetailUserPopupMessageRequest.DetailUserPopupMessageResponse popupMessageResponse = (DetailUserPopupMessageRequest.DetailUserPopupMessageResponse) response;
                if (popupMessageResponse.getData() == null || isMissionEmpty(popupMessageResponse.getData().getMission())) {
                    subscriber.onNext(true);
                } else if (tabViewPager.getCurrentItem() != 0 || !isSupportVisible()) {//必须在第一个tab才会弹出
                    subscriber.onNext(true);
                } else {
                    // The mission's toString text is what hasNewMission parses as JSON and what is
                    // stored as the last mission for the next comparison.
                    String mission = popupMessageResponse.getData().getMission().toString();
                    String lastMission = SettingsStore.getLastMission(userMd5);
                    String toDoListText = popupMessageResponse.getData().getMission().getToDoList() != null ? popupMessageResponse.getData().getMission().getToDoList().toString() : "";
                    LogUtil.debug("todoList", toDoListText);
                    SettingsStore.setTodoList(userMd5, toDoListText);
                    if (StringUtil.isEmpty(mission) || !hasNewMission(mission, lastMission)) {
                        subscriber.onNext(true);
                    } else if (lastAlertDay != currentDay) {
                        showMissionDialog(popupMessageResponse.getData().getMission());
                        SettingsStore.setLastAlertDay(userMd5, currentDay);
                        SettingsStore.setLastMission(userMd5, mission);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(true);
                    }

                }
                // The start time is stored in seconds, unlike the day number, and is written after
                // every API response and error so the next request starts from this point.
                SettingsStore.setPopupStartTime(userMd5, System.currentTimeMillis() / 1000);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                subscriber.onNext(true);
                SettingsStore.setPopupStartTime(userMd5, System.currentTimeMillis() / 1000);
            }

            // The request checks this before delivering callbacks, so a fragment removed from its
            // activity gets no callbacks that would touch its views.
            @Override
            public boolean isActive() {
                //如果已经被清空，就不要执行任何回调了
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * An empty content text falls back to the you_have_new_message string. Show and click tracking
     * events are split by the mission's isInprotant flag. The dialog is shown on the activity's
     * support fragment manager, so the fragment must still be attached.
     */
    private void showMissionDialog(DetailUserPopupMessageRequest.DetailUserPopupMessageResponse.Mission mission) {
        if (mission != null) {
            Bundle arguments = TextUtils.isEmpty(mission.getContent()) ? PelviriaTaskAlertDialog.newArguments("", getResString(R.string.you_have_new_message)) : PelviriaTaskAlertDialog.newArguments("", mission.getContent());

            PelviriaTaskAlertDialog taskDialog = new PelviriaTaskAlertDialog();
            taskDialog.setListener(new PelviriaTaskAlertDialog.Listener() {
                @Override
                public void onCloseClick() {

                }

                @Override
                public void onOkClick() {
                    // A URL starting with "http" opens as a web page; anything else opens through
                    // an ACTION_VIEW intent, using the mission URL when isScheme is true and a
                    // fixed in-app route otherwise, with the sign flag as an extra. Only this
                    // intent branch sends the click tracking event.
                    if (!TextUtils.isEmpty(mission.getUrl()) && mission.getUrl().startsWith("http")) {
                        openWebPage(mission.isSign(), mission.getTitle(), mission.getUrl());
                    } else {
                        String url = mission.isScheme() ? mission.getUrl() : "lendapp://navigate/wdrw";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.putExtra("sign", mission.isSign());
                        startActivity(intent);
                        if (mission.isInprotant()) {
                            TrackUtil.onEvent("licai_popup_important_click");
                        } else {
                            TrackUtil.onEvent("licai_popup_normal_click");
                        }
                    }
                }
            });
            taskDialog.setArguments(arguments);
            taskDialog.show(getActivity().getSupportFragmentManager(), "alertDialog");
            if (mission.isInprotant()) {
                TrackUtil.onEvent("licai_popup_important_show");
            } else {
                TrackUtil.onEvent("licai_popup_normal_show");
            }
        }
    }


    /**
     * 弹出广告弹窗
     *
     * @param dialogConfig 弹窗配置数据
     */
    private void showAdPopup(final DialogConfig dialogConfig) {
        // A null config shows nothing. Tracking codes 0, 1 and 2 are sent on show, click and
        // close; a click removes the popup only when isBtnConfirmed is true, while close always
        // removes it by its tag.
        if (dialogConfig != null) {
            if (advertisementPopup == null) {
                advertisementPopup = new PopupAdView(getContext());
                advertisementPopup.bind(this, dialogConfig);
                advertisementPopup.setListeners(new PopupAdView.PopupClickListener() {
                    @Override
                    public void onPopupClick(View view, boolean isBtnConfirmed) {
                        TrackUtil.onPopupEvent(1, dialogConfig.title);
                        if (isBtnConfirmed) {
                            removePromptViewsByTag("home_advertisement_popup");
                        }
                    }
                }, new PopupAdView.PopupCloseListener() {
                    @Override
                    public void onPopupClose() {
                        TrackUtil.onPopupEvent(2, dialogConfig.title);
                        removePromptViewsByTag("home_advertisement_popup");
                    }
                });
            }
            addPromptView(advertisementPopup, "home_advertisement_popup");
            TrackUtil.onPopupEvent(0, dialogConfig.title);
        }
    }

    public void reload() {
        reloadContent();
    }

    public void refresh() {
        onRefresh();
    }

    /**
     * Arguments must be present; only the "toLoginPageAndClearHistory" type triggers an action,
     * and any other or missing type is ignored.
     */
    private void handleStartArguments() {
        Bundle args = getArguments();
        String type = args.getString("type");
        if (!TextUtils.isEmpty(type) && type.equals("toLoginPageAndClearHistory")) {
            toLoginPageAndClearHistory();
        }
    }

}
