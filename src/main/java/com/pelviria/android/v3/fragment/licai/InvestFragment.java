/*
 * Runs the investment tab of the home screen. It inflates a data-bound layout and fills it from
 * several sources: a top banner carousel, a two-column sub-banner grid, a dynamics marquee, a
 * recommendation list, a newcomer zone and a product list. Each comes from its own request or
 * config fetch, and the observable fields hold the flags and texts the layout reads. Reloads start
 * from pull-to-refresh, two RxBus event ids, account login, logout and refresh, and plan changes;
 * the quiet path waits until the tab is visible. Network responses are applied inside
 * runWhenVisible, and each callback answers isActive with whether the fragment is added and not
 * detached. Reinvest cards from the product response become prompt views whose confirm button
 * submits a reinvest request and then opens a success page.
 */
package com.pelviria.android.v3.fragment.licai;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.control.account.listener.FinancePlanListener;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.control.account.listener.RefreshListener;
import com.pelviria.android.control.account.listener.UpdateListener;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.dynamics.DynamicsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.PlaybackController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.RecyclerBanner;
import com.pelviria.android.v3.api.product.AppHomeGetDynamicInfoRequest;
import com.pelviria.android.v3.api.product.AppHomeGetRecommendedRequest;
import com.pelviria.android.v3.api.product.LendDCBRequest;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.api.user.StrongContinuationCardRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.FaceIDLivenessDialog;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceCallDialogView;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceDialogView;
import com.pelviria.android.v3.fragment.dialog.choice.PopupDialogView;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBProjectDetailFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestSuccessFragment;
import com.pelviria.android.v3.fragment.licai.home.DCBProjectAdapter;
import com.pelviria.android.v3.fragment.licai.home.RecommendHolder;
import com.pelviria.android.v3.fragment.licai.home.InvestSubBannerItem;
import com.pelviria.android.v3.fragment.other.OtherProjectHomeFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.view.VerticalListLinearLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.databinding.HomeItemInvestFramentBinding;
import com.pelviria.databinding.HomeItemInvestNewerListItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页 - 投资
 */
public class InvestFragment extends HomeTabBaseFragment implements UpdateListener, FinancePlanListener, RefreshListener, PromotionListener {

    /**
     * Assigned in createContent; the view setup, visibility callbacks and response handlers all
     * reach the views through it.
     */
    HomeItemInvestFramentBinding binding;
    /**
     * Alias of binding.bannerView; the null checks in the visibility callbacks and the banner
     * fetch cover calls that arrive before createContent has set it.
     */
    RecyclerBanner rb_home_banner;
    /**
     * setAutoPlay acts only when this is non-null; while it is null, showing and hiding the tab
     * does nothing to playback.
     */
    PlaybackController mController;

    /**
     * Handed to DCBProjectAdapter when the cards are set up; product data that arrives later goes
     * through the adapter's setNewData, not through this field.
     */
    private List<LendDCBRequest.ProductModel> productList;

    private final String TAG = "InvestFragment";

    /**
     * These observables are exposed to the layout by binding.setFragment(this), so setting them
     * from callbacks updates the views. isBannerShow follows the sub-banner check and
     * isRecordsShow follows whether recordsList has entries.
     */
    public ObservableBoolean isBannerShow = new ObservableBoolean(false);
    public ObservableBoolean isProgressShow = new ObservableBoolean(false);
    public ObservableBoolean isRecordsShow = new ObservableBoolean(true);
    /**
     * These two hold View visibility constants rather than booleans, starting at GONE.
     */
    public ObservableInt isHintShow = new ObservableInt(View.GONE);
    public ObservableInt isProductsShow = new ObservableInt(View.GONE);
    /**
     * advanceText takes the product response's advance text and bottomText its bottomStr; both
     * start empty so the bound views show nothing before the first response.
     */
    public ObservableField<String> advanceText = new ObservableField<>("");
    public ObservableField<String> subTitleText = new ObservableField<>("");
    public ObservableField<String> bottomText = new ObservableField<>("");

    /**
     * Both subscriptions go to addSubscription, so the base class holds them together with its
     * others.
     */
    private Subscription subscriptionLogin;
    private Subscription subscriptionRefresh;

    /**
     * Subscribes at construction, before any view exists. Both streams deliver on the main thread,
     * the Boolean payload is ignored, and a stream error is only printed.
     */
    public InvestFragment() {
        super();
        // Event id 22 triggers a full onRefresh, including the refresh indicator and the promotion
        // refresh for logged-in users.
        subscriptionLogin = RxBus.getInstance().observeById(22, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogin -> {
                    onRefresh();
                }, throwable -> throwable.printStackTrace());
        addSubscription(subscriptionLogin);
        // Event id 23 does the same full refresh and also asks for the account info to be reloaded
        // asynchronously.
        subscriptionRefresh = RxBus.getInstance().observeById(23, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogin -> {
                    onRefresh();
                    refreshAccountInfoAsync();
                }, throwable -> throwable.printStackTrace());
        addSubscription(subscriptionRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void attachHeaderView(HomeTitleView homeTitleView) {
        // Shows the first-page title with no right-side action (zero resource and null listener).
        homeTitleView.setTitleAndRightAction(R.string.first_page, 0, null);
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        // Gives the base class the layout's scroll view as the one that drives the header.
        return binding.scrollView;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView s, int l, int t, int oldl, int oldt) {
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedState) {
        // Inflates first, then setFragment, so layout expressions can read the observable fields
        // and reach this fragment's public methods.
        binding = HomeItemInvestFramentBinding.inflate(inflater);
        binding.setFragment(this);
        rb_home_banner = binding.bannerView;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Map<String, Object> params = new HashMap<>();
        // Sends a separate load event for logged-in and anonymous visits.
        if (isLoggedIn()) {
            StatisticsCollector.onEventName("licai_load");
            params.put("已登陆", 1);
        } else {
            StatisticsCollector.onEventName("licai_load_no_login");
            params.put("未登陆", 0);
        }
        StatisticsCollector.onEventMap(getResString(R.string.home_loaded), (Map) null);

        rb_home_banner.setConflictParentView(getSwipeRefreshLayout());
        // A top-banner tap logs the title and a one-based slot label, then opens the banner
        // through onBannerClicked, which applies the tap throttle.
        rb_home_banner.setOnPagerClickListener(new RecyclerBanner.OnPagerClickListener() {
            @Override
            public void onItemClick(final BannerConfig bannerConfig, final int position) {
                Map<String, String> map = new HashMap<>();
                map.put("banner_title", bannerConfig.getTitle());
                StatisticsCollector.onEventMap("licai_banner", map);

                Map<String, Object> params = new HashMap<>();
                // The position is zero-based, so the first banner is logged as "banner1" and the
                // third as "banner3".
                params.put("位置", "banner" + (position + 1));
                params.put("URL", bannerConfig.getUrl());
                StatisticsCollector.onEventMap(getResString(R.string.home_click_top_banner), (Map) params);

                InvestFragment.this.onBannerClicked(position, bannerConfig);
            }
        });
        // loadBanners also loads the sub-banners. setupLists gives the product list its
        // LinearLayoutManager, and setupCards installs the DCBProjectAdapter that loadHomeProducts
        // later casts and fills. A product response therefore depends on setupCards having run
        // first.
        loadBanners();
        initPlaceholder();
        setupLists();
        setupCards();
    }

    /**
     * Pairs with onSupportInvisible: auto-play and banner paging run only while
     * this tab is visible.
     */
    @Override
    public void onSupportVisible() {
        // A TextView marquee only scrolls while it is selected, so selecting it here starts the
        // dynamics text moving each time the tab becomes visible.
        super.onSupportVisible();
        binding.advanceMarquee.setSelected(true);
        setAutoPlay(true);
        if (rb_home_banner != null) {
            rb_home_banner.setPlaying(true);
        }
    }

    @Override
    public void onSupportInvisible() {
        // Reverses onSupportVisible, stopping auto-play and banner paging while the tab is hidden.
        super.onSupportInvisible();
        setAutoPlay(false);
        if (rb_home_banner != null) {
            rb_home_banner.setPlaying(false);
        }
    }

    @Override
    protected void onRefresh() {
        loadSubBanners();
        DynamicsManager.getInstance().refresh();
        loadHomeProducts(true);
        loadRecommends(true);
        loadDynamicInfo(true);
        if (isLoggedIn()) {
            PromotionManager.getInstance().refreshImmediately();
        }
    }

    /**
     * Reloads products, recommendations and dynamic info without the refresh indicator, deferred
     * through runWhenVisible so the work runs when the tab can show it. Banners and promotions are
     * not touched.
     */
    private void reloadQuietly() {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                loadHomeProducts(false);
                loadRecommends(false);
                loadDynamicInfo(false);
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first lazy initialisation loads content through the quiet path, so no refresh
        // spinner appears on first display.
        reloadQuietly();
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        // Clears the newcomer-zone data bound to the layout so the previous account's zone is not
        // shown while the quiet reload is pending.
        binding.setNewbeeVerify((ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify) null);

        reloadQuietly();
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        // Same clearing as on login, for the same reason, before reloading as a logged-out user.
        binding.setNewbeeVerify((ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify) null);

        reloadQuietly();
    }

    @Override
    public void onUpdated() {
        // An app-config update re-fetches the top banners, and through loadBanners the sub-banners
        // too.
        logInfo(TAG, "onAppConfigUpdate" + toString());
        loadBanners();

    }

    @Override
    public void onAccountRefresh() {
        // An account refresh takes the quiet path, without the refresh indicator.
        reloadQuietly();
    }

    /**
     * Latest promotion data handed over by onPromotionLoaded; it is replaced wholesale on each
     * call.
     */
    private DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse currentProduct = null;

    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse data) {
        this.currentProduct = data;
    }

    /**
     * Keeps only the configs whose isFit is true, in their original order. For three configs where
     * the second is not fit, the carousel gets the first and third. A null array gives an empty
     * list, which is still passed to the banner.
     */
    private void loadBanners() {
        logInfo(TAG, "initBanner");
        GlobalConfigs.fetchBanners(new ResultListener<BannerConfig[]>() {
            @Override
            public void onResult(BannerConfig[] bannerConfigs) {
                List<BannerConfig> list = new ArrayList<>();
                if (bannerConfigs != null) {
                    for (int i = 0; i < bannerConfigs.length; i++) {
                        if (bannerConfigs[i].isFit()) {
                            list.add(bannerConfigs[i]);
                        }
                    }
                }
                if (rb_home_banner != null) {
                    rb_home_banner.setBanners(list);
                }
            }
        });
        // Sub-banners are fetched on every top-banner load, so a config update refreshes both
        // rows.
        loadSubBanners();
    }

    /**
     * The grid is shown only when the first two entries exist and are both fit. In that case the
     * whole array is shown, including any entries after the second, and the notice view's top
     * padding changes with the outcome.
     */
    private void loadSubBanners() {
        //设置横幅下方的骚小广告
        GlobalConfigs.fetchSubBanners(new ResultListener<BannerConfig[]>() {
            @Override
            public void onResult(BannerConfig[] bannerInfos) {
                // Only indexes 0 and 1 are checked. A three-entry array whose third entry is not
                // fit still passes and shows all three cells.
                if (bannerInfos != null && bannerInfos.length >= 2 && bannerInfos[0] != null && bannerInfos[1] != null && bannerInfos[0].isFit() && bannerInfos[1].isFit()) {
                    isBannerShow.set(true);
                    // set up items here
                    final List<BannerConfig> list = new ArrayList<>(Arrays.asList(bannerInfos));
                    RecyclerItemAdapter<InvestSubBannerItem, BannerConfig> adapter = new RecyclerItemAdapter<>(InvestFragment.this, getContext(),
                            InvestSubBannerItem.class, list);
                    // Two columns, so the first two entries sit side by side in one row.
                    binding.subBannerList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                    binding.subBannerList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new PositionClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Map<String, String> map = new HashMap<>();
                            // The position indexes the same list the adapter was built from, so
                            // the logged title and the opened banner match the tapped cell.
                            map.put("banner_title", list.get(position).getTitle());
                            StatisticsCollector.onEventMap("licai_subBanner", map);

                            // Unlike the top banner's one-based label, this event name carries the
                            // zero-based position: the left cell logs 0.
                            StatisticsCollector.onEventMap("首页_小 banner 点击 " + position, (Map) null);

                            InvestFragment.this.onBannerClicked(position, list.get(position));
                        }
                    });

                    // With the grid shown, the notice view gets 15dp sides, no top padding and
                    // 19dp bottom. Without the grid it gets 19dp at the top as well, so its
                    // spacing from the banner area stays consistent.
                    runWhenVisible(() -> {
                        binding.noticeView.setPadding(DensityUtils.dp2px(getResources(), 15f),
                                DensityUtils.dp2px(getResources(), 0),
                                DensityUtils.dp2px(getResources(), 15f),
                                DensityUtils.dp2px(getResources(), 19f));
                    });
                } else {
                    isBannerShow.set(false);
                    runWhenVisible(() -> {
                        binding.noticeView.setPadding(DensityUtils.dp2px(getResources(), 15f),
                                DensityUtils.dp2px(getResources(), 19f),
                                DensityUtils.dp2px(getResources(), 15f),
                                DensityUtils.dp2px(getResources(), 19f));
                    });
                }
            }
        });
    }

    /**
     * Builds one reinvest card view and adds it as a prompt view. It returns without adding
     * anything when the model or its forced-reinvest card is missing.
     */
    private void showReinvestCard(ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel reinvestCard) {
        if (reinvestCard == null) {
            return;
        }
        if (reinvestCard.forceReinvestCard == null) {
            return;
        }
        ListHomeProductRequest.ListHomeProductResponse.ForceReinvestCard forceReinvestCard = reinvestCard.forceReinvestCard;
        View reinvestCardView = UiUtils.inflateView(R.layout.view_two_continued_investment);
        TextView tv_title = reinvestCardView.findViewById(R.id.tv_title);
        VerticalListLinearLayout vll_item = reinvestCardView.findViewById(R.id.vll_item);
        TextView tv_bottom_str = reinvestCardView.findViewById(R.id.tv_bottom_str);
        TextView tv_confirm = reinvestCardView.findViewById(R.id.tv_confirm);
        TextView tv_sign_out = reinvestCardView.findViewById(R.id.tv_sign_out);

        tv_title.setText(forceReinvestCard.title);
        vll_item.setOpenItemswitch(true);
        vll_item.setItems(true, forceReinvestCard.reinvestList);


        tv_bottom_str.setText(forceReinvestCard.bottomDes);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickAllowed throttles repeated taps so one card cannot submit the reinvest
                // request twice in quick succession.
                if (ClickUtil.isClickAllowed()) {
                    submitReinvest(reinvestCard);
                }
            }
        });

        tv_sign_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every card uses this same tag, so dismissal and submission remove prompt views
                // by tag rather than by a particular view object.
                removePromptViewsByTag("ViewTwoContinuedInvestment");
            }
        });
        addPromptView(reinvestCardView, "ViewTwoContinuedInvestment");
    }

    /**
     * Removes the card before the request so it cannot be tapped again while the loading dialog is
     * up. The dialog is dismissed in each of the three callbacks: error, API response and local
     * response.
     */
    private void submitReinvest(ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel reinvestCardModel) {
        removePromptViewsByTag("ViewTwoContinuedInvestment");

        LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();
        StrongContinuationCardRequest dcbRequest = new StrongContinuationCardRequest();
        // The numeric investor id becomes a string by concatenation; an id of 1024 is sent as
        // "1024".
        dcbRequest.setFinancePlanInvestorId("" + reinvestCardModel.financePlanInvestorId);
        dcbRequest.call(new ResponseListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAPIResponse(Object response) {
                StrongContinuationCardRequest.DataResponse data = (StrongContinuationCardRequest.DataResponse) response;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only a status of exactly 1 in a non-null data body counts as success. Anything
                // else, including a missing body, shows the failure toast and stops.
                if (data == null || data.data == null || data.data.status != 1) {
                    ToastUtil.showShort("修改失败");
                    return;
                }

                ToastUtil.showShort("修改成功");

                // Reloads the tab with the indicator so the submitted card's holding is fetched
                // again from the server before the success page opens.
                onRefresh();

                DCBReinvestSuccessFragment.SuccessData successData = new DCBReinvestSuccessFragment.SuccessData();
                successData.type = DCBReinvestSuccessFragment.TYPE_REINVEST_SET;
                DCBReinvestSuccessFragment.ReinvestSettings settings = new DCBReinvestSuccessFragment.ReinvestSettings();
                // The period joins the term count and its unit description with nothing between
                // them, so a count of 6 and unit description X give "6X". The two amounts are
                // formatted and suffixed with 元.
                settings.period = data.data.termCount + data.data.termUnitDesc;
                settings.investAmount = UiUtils.formatAmount(data.data.reinvestAmount) + "元";
                settings.expectedProfit = UiUtils.formatAmount(data.data.expectInterestAmount) + "元";
                settings.title = data.data.waitDaysDesc;
                successData.settings = settings;
                startFragment(DCBReinvestSuccessFragment.class, DCBReinvestSuccessFragment.bindUntilEvent(successData), 0);
            }

            @Override
            public void onLocalResponse(Object data) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * A one-shot flag: when it is set, the next onPlanChanged clears it instead of refreshing, and
     * later plan changes refresh again.
     */
    boolean skipRefresh;

    @Override
    public void onPlanChanged(boolean initially) {
        if (skipRefresh) {
            skipRefresh = false;
        } else {
            onRefresh();
        }
    }

    @Override
    public void onPlanLoaded(FinancePlanListDto plan) {
        int id = plan.id;
    }

    private void setupLists() {
        // The inner lists have nested scrolling turned off so they move with the enclosing scroll
        // view instead of scrolling independently.
        binding.scrollView.setNestedScrollingEnabled(false);
        binding.dcbListLayout.setLayoutManager(new LinearLayoutManager(getContext()));//线性布局
        binding.subBannerList.setNestedScrollingEnabled(false);
        binding.dcbListLayout.setNestedScrollingEnabled(false);
    }

    private void setupCards() {
        binding.dcbListLayout.setAdapter(new DCBProjectAdapter(productList, this));
    }

    /**
     * Shows the December tip in a home dialog, throttled like the other click handlers.
     */
    public void onDecemberTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showHomeDialog(getResString(R.string.home_during_dec_dcb_tip), getFragmentManager(), "");
        }
    }

    /**
     * A null config or a throttled tap is ignored. Otherwise the banner's title, URL and sign flag
     * are passed to openLinkOrExternal, and the URL is logged.
     */
    private void onBannerClicked(int position, BannerConfig bannerConfig) {
        if (ClickUtil.isClickAllowed() && bannerConfig != null) {
            openLinkOrExternal(bannerConfig.getTitle(), bannerConfig.getUrl(), bannerConfig.isSign());
            logInfo("BannerItem", bannerConfig.getUrl());
        }
    }

    public void onHomeTabClick(View button) {
        if (ClickUtil.isClickAllowed()) {
            // This assumes the host activity is a PelviriaHomeActivity. If the current fragment is
            // the home tab, it selects tab 1 and shows page 0.
            PelviriaFragment fragment = (PelviriaFragment) ((PelviriaHomeActivity) getActivity()).getCurrentFragment();
            if (fragment instanceof HomeTabFragment) {
                ((HomeTabFragment) fragment).tabController.selectTab(1, false);
                ((HomeTabFragment) fragment).switchSubTab(0);
            }
        }
    }

    /**
     * The view's tag, turned into a string, is the target handed to openSignedWeb. Untagged views
     * do nothing, and a logged-out user is sent to the WeChat login instead.
     */
    public void onProductClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            Object tag = v.getTag();
            if (tag != null) {
                if (!isLoggedIn()) {
                    openWeiXinLoginNoExtras(false, "");
                } else {
                    openSignedWeb(true, "", tag.toString());
                }
            }
        }
    }


    /**
     * Behaves exactly like onProductClick: a tag is required, and login comes first for anonymous
     * users.
     */
    public void onDetailClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            Object tag = v.getTag();
            if (tag != null) {
                if (!isLoggedIn()) {
                    openWeiXinLoginNoExtras(false, "");
                } else {
                    openSignedWeb(true, "", tag.toString());
                }

            }
        }
    }

    /**
     * Opens the other-projects page and records two analytics events for the tap.
     */
    public void onOtherProjectClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(OtherProjectHomeFragment.class, null, 0);
            StatisticsCollector.onEventName("licai_other");
            StatisticsCollector.onEventMap(getResString(R.string.home_click_other), (Map) null);
        }
    }

    public void onAnnualTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showHomeDialog(getResString(R.string.home_annual_interest_tip), getFragmentManager(), "");
        }
    }

    public void showPopDialog() {
        // Casts the parent to HomeTabFragment, so this must only be called while it is hosted
        // inside one; the popup is added as a prompt view on that parent under the tag "pop".
        PopupDialogView popupDialogView = new PopupDialogView((HomeTabFragment) getParentFragment());
        ((HomeTabFragment) getParentFragment()).addPromptView(popupDialogView, "pop");
    }

    public void showCustomerServiceDialog() {
        // Same parent precondition. The dialog view gets the parent and a fixed source label, then
        // is shown under the "pop" tag.
        CustomerServiceDialogView customerServiceDialogView = new CustomerServiceDialogView((HomeTabFragment) getParentFragment(), "我的");
        customerServiceDialogView.showDialog("pop");
    }

    public void showCustomerServiceCallDialog() {
        // Same parent precondition as the other dialog helpers, for the call variant of the
        // customer-service dialog.
        CustomerServiceCallDialogView customerServiceCallDialogView = new CustomerServiceCallDialogView((HomeTabFragment) getParentFragment());
        customerServiceCallDialogView.showDialog("pop");
    }

    public void onRiskAgreementClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Debuggable builds show the face-liveness dialog in place of the risk information
            // page. The analytics event is sent in both cases.
            if (CoreUtils.isDebuggable()) {
                showFaceIdLiveness();
            } else {
                openRiskInfo();
            }
            StatisticsCollector.onEventMap(getResString(R.string.home_click_see_net_loan_risk_agreement), (Map) null);
        }
    }

    /**
     * Opens the discovery page from the global config with a localized title. If the config, its
     * web config or the page entry is missing, nothing opens.
     */
    private void loadDiscoveryPage() {
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig globalConfig) {
                if (globalConfig != null && globalConfig.getWebConfig() != null && globalConfig.getWebConfig().getDiscoveryPelviria() != null) {
                    HtmlPage item = globalConfig.getWebConfig().getDiscoveryPelviria();
                    item.setTitle(getResString(R.string.learn_more));
                    openHtmlPage(item);

                }
            }
        });
    }

    private void clearPlaceholder() {
    }

    /**
     * Shows the dynamics entries as one marquee string, hiding the marquee when the data is
     * missing or the list is empty.
     */
    private void loadDynamicInfo(boolean isOpenCache) {
        new AppHomeGetDynamicInfoRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                // A local response is passed to showPromptObject; an error shows its message.
                // Neither path changes the marquee's visibility.
                showPromptObject(result);
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                showPrompt(errorMessage);
            }

            @Override
            public void onAPIResponse(Object response) {
                final AppHomeGetDynamicInfoRequest.AppHomeGetDynamicInfoResponse result = (AppHomeGetDynamicInfoRequest.AppHomeGetDynamicInfoResponse) response;
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        AppHomeGetDynamicInfoRequest.AppHomeGetDynamicInfoResponse.Data data = result.getData();
                        if (data == null || CollectionUtils.isEmpty(data.getDynamicInfoList())) {
                            binding.marqueeText.setVisibility(View.GONE);
                            if (ClickUtil.isClickAllowedForKey(2000L, "transactionDynamics")) {

                            }
                            return;
                        }

                        List<String> dynamicInfoList = data.getDynamicInfoList();
                        StringBuffer dynamicInfoShow = new StringBuffer();
                        for (String dynamicInfo : dynamicInfoList) {
                            // Every entry is followed by the same long run of spaces, including
                            // the last. Two entries A and B become A, spaces, B, spaces, which
                            // keeps the scrolling items apart.
                            dynamicInfoShow.append(dynamicInfo).append("                                      ");
                        }
                        binding.marqueeText.setText(dynamicInfoShow);
                        binding.marqueeText.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public boolean isActive() {
                // Callbacks are wanted only while the fragment is added to its host and not
                // detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Fills the recommendation list and shows its section only when at least one recommendation
     * arrives. An error response or empty data hides the section.
     */
    private void loadRecommends(boolean isOpenCache) {
        new AppHomeGetRecommendedRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                // Hides the section on error so an earlier list is not left visible beside the
                // error prompt.
                binding.dcbLayout2.setVisibility(View.GONE);
                showPrompt(errorMessage);
            }

            @Override
            public void onAPIResponse(Object response) {
                final AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse result = (AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse) response;
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.Data data = result.getData();
                        if (data == null || CollectionUtils.isEmpty(data.getRecommends())) {
                            binding.dcbLayout2.setVisibility(View.GONE);
                            return;
                        }
                        // set up items here
                        final List<AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.RecommendsBean> list = data.getRecommends();
                        RecyclerItemAdapter<RecommendHolder, AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.RecommendsBean> adapter = new RecyclerItemAdapter<>(InvestFragment.this, getContext(),
                                RecommendHolder.class, list);
                        // The list adapter and layout manager are rebuilt on each response, so the
                        // shown rows always match the latest data.
                        binding.recommendedList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        binding.recommendedList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new PositionClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });

                        final AppHomeGetRecommendedRequest.AppHomeGetRecommendedResponse.RecommendsBean lastBean = list.get(0);
                        binding.dcbLayout2.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void loadHomeProducts(boolean isRefresh) {
        if (isRefresh) {
            // Only an explicit refresh shows the indicator. Every response stops it: local, error,
            // and a successful one with or without data.
            showRefreshing();
        }
        // Every path of the callback ends in stopRefreshing: local response and error with false,
        // an empty body with false, and a non-null body with true once the views are filled.
        new ListHomeProductRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                stopRefreshing(false);

            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                final ListHomeProductRequest.ListHomeProductResponse result = (ListHomeProductRequest.ListHomeProductResponse) response;
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getData() != null) {

                            advanceText.set(result.getData().advance);
                            // The notice view binds itself to this fragment together with the
                            // user-notice part of the response.
                            binding.noticeView.bind(InvestFragment.this, result.getData().homeUserNotice);

                            ListHomeProductRequest.ListHomeProductResponse.FinancePlanModel financePlanModel = result.getData().financePlan;

                            ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify newbeeVerify = result.getData().newbeeVerify;
                            // The value is set even when it is null, which removes the newcomer
                            // data from the layout when the server sends none.
                            binding.setNewbeeVerify(newbeeVerify);

                            if (newbeeVerify != null) {
                                AnalyticsEvents.trackEvent("首页_新手专区模块展现");

                                //广告位
                                if (newbeeVerify.registerItem != null) {
                                    // Click handlers are attached again on every response, so each
                                    // one captures the newest newcomer data rather than an earlier
                                    // response's.
                                    binding.registerGuideLayout.setOnClickListener(v -> {
                                        if (ClickUtil.isClickAllowed()) {
                                            openLinkOrExternal(newbeeVerify.registerItem.title, newbeeVerify.registerItem.url, newbeeVerify.registerItem.sign);
                                            AnalyticsEvents.trackEvent("首页__点击登录／注册");
                                        }

                                    });

                                    // Shows a loading placeholder while the image loads and a
                                    // fixed fallback image if it fails.
                                    ImageLoader.with(InvestFragment.this)
                                            .load(newbeeVerify.registerItem.imageUrl)
                                            .centerCrop().placeholder(R.drawable.pic_bannerloading_ext1)
                                            .error(R.drawable.img_355x98_home_ad)
                                            .into(binding.dcbNewerGuideImage);
                                }

                                if (newbeeVerify.subItem != null) {
                                    // The arrow appears only when the sub-item has a URL to open;
                                    // an empty or null URL hides it.
                                    binding.arrowText.setVisibility(TextUtils.isEmpty(newbeeVerify.subItem.url) ? View.GONE : View.VISIBLE);
                                    binding.newbeeTitleLayout.setOnClickListener(v -> {
                                        if (ClickUtil.isClickAllowed()) {
                                            openLinkOrExternal(newbeeVerify.subItem.title, newbeeVerify.subItem.url, newbeeVerify.subItem.sign);
                                            AnalyticsEvents.trackEvent("首页_新手专区_点击详情");
                                        }
                                    });
                                }

                                //产品列表区
                                if (newbeeVerify.items != null) {
                                    // Clears the previous rows first so repeated responses do not
                                    // stack duplicate newcomer items.
                                    binding.newuserContent.removeAllViews();

                                    List<ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item> products = newbeeVerify.items;

                                    for (ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item item : products) {
                                        HomeItemInvestNewerListItemBinding itemBinding = HomeItemInvestNewerListItemBinding.inflate(UiUtils.getLayoutInflater());
                                        itemBinding.setItem(item);
                                        // A non-clickable button does not consume taps, so they
                                        // fall through to the item layout's listener, which checks
                                        // the enable flag.
                                        itemBinding.investButton.setClickable(false);
                                        itemBinding.itemLayout.setOnClickListener(v -> {
                                            // Disabled items ignore taps.
                                            if (item.enable && ClickUtil.isClickAllowed()) {
                                                openLinkOrExternal(item.title, item.url, item.sign);
                                                AnalyticsEvents.trackEvent("首页_新手专区_点击" + item.buttonTitle);
                                            }
                                        });
                                        // An exposure event is sent for each item every time the
                                        // zone is rebuilt, not only the first time.
                                        AnalyticsEvents.trackHomeNewbieZoneExpose(item.type);
                                        binding.newuserContent.addView(itemBinding.getRoot());
                                    }
                                }
                            }

                            // Each card of a holding due to reinvest; showReinvestCard skips those
                            // without a forced-reinvest card.
                            for (ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel reinvestCard : result.getData().homeReinvestCardList.reinvestList) {
                                showReinvestCard(reinvestCard);
                            }

                            // Records are shown only for a non-null, non-empty list; a missing
                            // list hides them just like an empty one.
                            if (result.getData() != null && result.getData().recordsList != null && result.getData().recordsList.size() != 0) {
                                isRecordsShow.set(true);
                            } else {
                                isRecordsShow.set(false);
                            }

                            ((DCBProjectAdapter) binding.dcbListLayout.getAdapter()).setNewData(financePlanModel != null ? financePlanModel.list : null);
                            // Red points on the parent tab are refreshed only while a parent
                            // exists, which is then cast to HomeTabFragment.
                            if (getParentFragment() != null) {
                                ((HomeTabFragment) getParentFragment()).updateRedPoints();
                            }
                            bottomText.set(result.getData().bottomStr);

                            // true marks a refresh that produced data; the other endings pass
                            // false.
                            stopRefreshing(true);
                        } else {
                            stopRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void initPlaceholder() {

    }

    /**
     * Takes a boxed Boolean, so callers must pass a non-null value. Start and stop go to the
     * controller only when one is set.
     */
    public void setAutoPlay(Boolean autoPlay) {
        if (mController != null) {
            if (autoPlay) {
                mController.start();
            } else {
                mController.stop();
            }
        }
    }

    private void showFaceIdLiveness() {
        // The Handler is bound to the main looper and passed to the dialog with the activity. The
        // dialog is shown allowing state loss, so showing it after the activity has saved its
        // state does not throw.
        Handler handler = new Handler(Looper.getMainLooper());
        FaceIDLivenessDialog faceIDLivenessDialog = FaceIDLivenessDialog.newInstance(getResString(R.string.msg_on_processing));
        faceIDLivenessDialog.setDependencies(null, getActivity(), handler);
        faceIDLivenessDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "dialogFragment");
    }
}
