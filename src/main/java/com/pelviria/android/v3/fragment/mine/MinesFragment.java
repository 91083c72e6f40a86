/*
 * Drives a user page built from three lists, a grid of entries, a two-column grid and a vertical
 * activity list, plus an account header and a daily sign-in state with points. List contents come
 * from the config request in fetchConfig, or from its copy cached in a file whose save time is
 * kept in SettingsManager. Loaders only change the lists through applyConfig or resetLists, and
 * refreshLists then redraws the adapters and the red points. Login, logout, account updates, bus
 * event 19 and returning to front each re-run some mix of updateAccountOverview, requestSignIn and
 * fetchConfig. A one-shot flag carries a sign-in intent across the login flow.
 */
package com.pelviria.android.v3.fragment.mine;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.udesk.UdeskSDKManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.databinding.HomeItemMineFragmentBinding;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.discover.ConfigMyPageRequest;
import com.pelviria.android.v3.api.discover.SignInRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.v3.fragment.mine.viewmodel.ActivityItemHolder;
import com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder;
import com.pelviria.android.v3.fragment.mine.viewmodel.MineItems;
import com.pelviria.android.v3.fragment.mine.viewmodel.StripedItemHolder;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的
 * <p>
 */
public class MinesFragment extends HomeTabBaseFragment implements PromotionListener {

    /**
     * Static, so its contents outlive any one instance and its view. All three lists are only
     * changed with clear and addAll, never reassigned, so the references handed to the adapters in
     * initViews stay the ones being filled.
     */
    public static List<CommonItemData> minesItems = new ArrayList<>();
    public List<CommonItemData> trendItems = new ArrayList<>();
    public List<CommonItemData> activityItems = new ArrayList<>();
    /**
     * File name used both to write the serialized config in cacheConfig and to read it back in
     * loadCachedConfig and restoreCachedData.
     */
    private static String cacheKey = "e92443f61e651fca";
    private final String tag = "MinesFragment";
    private HomeItemMineFragmentBinding binding;
    private RecyclerItemAdapter projectAdapter;
    private RecyclerItemAdapter<StripedItemHolder, CommonItemData> trendAdapter;
    private RecyclerItemAdapter<ActivityItemHolder, CommonItemData> activityAdapter;
    /**
     * Becomes true once the user has a non-empty nickname and non-null finance data. While it
     * stays false, onRefresh keeps calling updateAccountInfo for logged-in users. It is reset
     * whenever a new view is created.
     */
    private boolean hasUserInfo = false;
    private Subscription accountSubscription;
    /**
     * Three states. Null means nothing is pending. True is set when sign-in is tapped while logged
     * out, so onAccountLogin performs the sign-in action. False is set when a logged-in user opens
     * one particular grid entry, so onBringToFront re-queries the sign-in state. Both consumers
     * set it back to null so it fires once.
     */
    private Boolean pendingLoginAction = null;
    public ObservableField<String> pointsText = new ObservableField<>();
    public ObservableBoolean signedOutVisible = new ObservableBoolean(true);
    public ObservableField<String> signInText = new ObservableField<>(getResString(R.string.sign_in_not));
    /**
     * Bound visibility of the activity section; refreshLists sets it to VISIBLE only when
     * activityItems is non-empty, and resetLists hides it.
     */
    public ObservableInt activityVisibility = new ObservableInt(View.GONE);
    /**
     * True from the start of requestSignIn until any of its three callbacks runs; onSignInClick
     * ignores sign-in taps while it is set so a second action request is not sent.
     */
    boolean signingIn = false;
    /**
     * Latest sign-in API result; onSignInClick reads its signFlag to choose between the
     * already-signed toast and a new sign-in request.
     */
    SignInRequest.SignInResponse signInResponse;

    public MinesFragment() {
        // Subscribed in the constructor, before any view exists, and only registered with the base
        // fragment in onViewCreated. The Boolean payload is ignored: each event refreshes the
        // header and refetches the config. The empty error action swallows stream errors.
        accountSubscription = RxBus.getInstance().observeById(19, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object bool) {
                updateAccountOverview();
                fetchConfig();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
            }

        });
    }

    @Override
    protected void attachHeaderView(HomeTitleView headerView) {
        // The header's right-hand action opens the same page as the empty view's text, through
        // onMoreClick.
        headerView.setTitleAndRightAction(R.string.mine, R.string.more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(v);
            }
        });
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return binding.scrollView;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * The view returned here carries the same click handler as the header action, so the page can
     * be reached whichever one is showing.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        View decor = createMenuText(inflater,
                parent, R.string.more);
        decor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(v);
            }
        });
        return decor;
    }

    /**
     * Logged-in users get a sign-in query, which shows no toast on error, and an immediate
     * promotion refresh. The config is refetched for everyone. Account details are re-requested
     * only until hasUserInfo has been set.
     */
    @Override
    protected void onRefresh() {
        LogUtil.debug(tag, "performRefresh");
        if (isLoggedIn()) {
            requestSignIn(false);
            PromotionManager.getInstance().refreshImmediately();
        }
        fetchConfig();

        if (!hasUserInfo && isLoggedIn()) {
            updateAccountInfo();
        }
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = HomeItemMineFragmentBinding.inflate(inflater, parent, false);
        // Hands this fragment to the layout so its bound fields and public click handlers
        // (onLoginClick, onSignInClick and others) are reachable from the binding.
        binding.setMinesFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isLoggedIn()) {
            StatisticsCollector.onEventName("wode_visit_login");
        } else {
            StatisticsCollector.onEventName("wode_visit_no_login");
        }
        // Cleared before initViews so the header state for the new view is rebuilt from scratch.
        hasUserInfo = false;
        initViews();
        // Ties the bus subscription made in the constructor to the base fragment's subscription
        // handling.
        addSubscription(accountSubscription);
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        LogUtil.debug(tag, "onAccountLogin:" + pendingLoginAction);
        // A pending true performs the sign-in action right after login. Null or false only queries
        // the state. Clearing the flag afterwards stops a later login from repeating it.
        requestSignIn(pendingLoginAction == null ? false : pendingLoginAction);
        pendingLoginAction = null;
        fetchConfig();
        updateAccountOverview();
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        // Deferred until the fragment is visible, so updates that arrive while it is hidden do not
        // touch the views.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                updateAccountOverview();
            }
        });
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        updateAccountOverview();
        fetchConfig();
    }

    @Override
    public void onBringToFront() {
        updateAccountOverview();
        // Only the false intent is handled here. A true intent needs a logged-in user and is
        // consumed in onAccountLogin instead.
        if (pendingLoginAction != null && !pendingLoginAction) {
            requestSignIn(false);
            pendingLoginAction = null;
        }
        restoreOrFetchConfig();
    }

    /**
     * Order matters. initConfigData fills minesItems with defaults when nothing was ever cached,
     * and the adapter and span count below are built from that content. Config responses that
     * arrive before the adapters exist only reach the lists, because refreshLists skips null
     * adapters.
     */
    private void initViews() {
        LogUtil.debug(tag, "initView");
        if (isLoggedIn()) {
            requestSignIn(false);
        }
        initConfigData();
        updateAccountOverview();
        projectAdapter = new RecyclerItemAdapter<>(this, getContext(), CouponItemHolder.class, minesItems);
        // Columns follow the entry count at creation time; refreshLists recomputes them whenever
        // the list changes.
        final int spanCount = calcSpanCount(minesItems.size());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL,
                false);
        binding.gridViewMine.setLayoutManager(gridLayoutManager);
        binding.gridViewMine.setAdapter(projectAdapter);
        // The grids sit inside the outer scroll view, so their own nested scrolling is turned off
        // and the page scrolls as one.
        binding.gridViewMine.setNestedScrollingEnabled(false);
        projectAdapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CommonItemData sf = minesItems.get(position);
                // Matching the resource title marks that this entry should trigger a sign-in
                // re-query when the user comes back (see onBringToFront); it applies only to
                // logged-in users.
                if (isLoggedIn() && sf.getTitle().equals(getResString(R.string.faxian_liyou))) {
                    pendingLoginAction = false;
                }
                MineItems.handleClick(MinesFragment.this, sf);
                HashMap<String, String> params = new HashMap<>();
                params.put("title", sf.getTitle());
                StatisticsCollector.onEventMap("wode_item_click", params);
                AnalyticsEvents.trackMineTabItemClick(sf.getTitle());
            }
        });

        /*trend*/
        trendAdapter = new RecyclerItemAdapter<>(this, getContext(), StripedItemHolder.class, trendItems);
        // Fixed at two columns whatever the number of trend items.
        GridLayoutManager gridLayoutManagerTrend = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL,
                false);
        binding.gridViewPelviria.setLayoutManager(gridLayoutManagerTrend);
        binding.gridViewPelviria.setAdapter(trendAdapter);
        binding.gridViewPelviria.setNestedScrollingEnabled(false);
        trendAdapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CommonItemData sf = trendItems.get(position);
                MineItems.handleClick(MinesFragment.this, sf);
                HashMap<String, String> params = new HashMap<>();
                params.put("title", sf.getTitle());
                StatisticsCollector.onEventMap("wode_trend_click", params);
            }
        });

        /*activity*/
        binding.scrollView.setNestedScrollingEnabled(false);
        activityAdapter = new RecyclerItemAdapter<>(this, getContext(), ActivityItemHolder.class, activityItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerViewTop.setLayoutManager(linearLayoutManager);
        binding.recyclerViewTop.setAdapter(activityAdapter);
        binding.recyclerViewTop.setNestedScrollingEnabled(false);
        activityAdapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CommonItemData sf = activityItems.get(position);
                MineItems.handleClick(MinesFragment.this, sf);
                HashMap<String, String> params = new HashMap<>();
                params.put("title", sf.getTitle());
                StatisticsCollector.onEventMap("wode_activity_click", params);
            }
        });

    }

    /**
     * Restores the built-in defaults for the two grids. There is no default activity list, so the
     * section is hidden until a config provides activities.
     */
    private void resetLists() {
        MinesFragment.minesItems.clear();
        trendItems.clear();
        activityItems.clear();

        MinesFragment.minesItems.addAll(MineItems.getMyItems());
        trendItems.addAll(MineItems.getNewsItems());
        activityVisibility.set(View.GONE);
    }

    /**
     * A saved time of 0 means no config has ever been cached, so built-in defaults are loaded.
     * Otherwise the lists keep whatever the static list and the instance lists already hold. A
     * fetch is started in both cases.
     */
    public void initConfigData() {
        LogUtil.debug(tag, "initConfigData");
        if (SettingsManager.getMineConfigSavedTime() == 0) {
            // set default value
            resetLists();
        }
        fetchConfig();
    }

    /**
     * The cached copy is reapplied once the fragment is visible. A network fetch follows only when
     * the cache is older than one hour, 1000*60*60 = 3600000 ms. For example, a save at time T and
     * a check at T+3600001 fetches, while a check at T+3600000 does not.
     */
    public void restoreOrFetchConfig() {
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                restoreCachedData();
                refreshLists();
            }
        });

        if (DateUtils.getServerTimeMillis() - SettingsManager.getMineConfigSavedTime() > 1000 * 60 * 60) {
            fetchConfig();
        }
    }

    /**
     * Reads the unread count for the current support-chat user and stores whether it is above zero
     * under one key. That key is written both to settings and to the red-point controller.
     */
    private void updateUdeskUnreadCount() {
        String userId = PelviriaAccountController.getStoredUserId();
        // Without a usable user id, either empty or "-1", the device id is the Udesk user id.
        if (TextUtils.isEmpty(userId) || userId.equals("-1")) {
            userId = DeviceInfo.getDeviceId();
        }
        int unread = UdeskSDKManager.getInstance
                ().getCurrentConnectUnReadMsgCount(CoreUtils.getContext(), userId);
        LogUtil.error(tag, "toUdeskPage_message_count:" + unread + " userid:" + userId);
        // Saved under the same key the red-point controller uses, so the state is kept in settings
        // as well as in the controller.
        SettingsManager.putBoolean("mine_udesk", unread > 0);
        RedPointController.getInstance().updateRedPoint("mine_udesk", unread > 0);
    }

    /**
     * Redraws all three lists. Each grid item's refreshSign runs before notifying, and the grid's
     * span count is recomputed from the current size. The null checks let it run before initViews
     * has created the adapters. In that case only the unread count, the parent's red points and
     * the refresh indicator are updated.
     */
    public void refreshLists() {
        updateUdeskUnreadCount();
        LogUtil.debug(tag, "mineProjects:" + (minesItems == null ? 0 : minesItems.size()));
        if (minesItems != null && projectAdapter != null) {
            for (CommonItemData commonItemData : minesItems) {
                commonItemData.refreshSign();
            }
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) binding.gridViewMine.getLayoutManager());
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(calcSpanCount(minesItems.size()));
            }
            projectAdapter.notifyDataSetChanged();
        }

        LogUtil.debug(tag, "trendsProjects:" + (trendItems == null ? 0 : trendItems.size()));
        if (trendItems != null && trendAdapter != null) {
            for (CommonItemData commonItemData : trendItems) {
                commonItemData.refreshSign();
            }
            trendAdapter.notifyDataSetChanged();
        }

        LogUtil.debug(tag, "activityProject:" + (activityItems == null ? 0 : activityItems.size()));
        if (activityItems != null && activityAdapter != null) {
            activityAdapter.notifyDataSetChanged();
            if (activityItems.size() > 0) {
                activityVisibility.set(View.VISIBLE);
            } else {
                activityVisibility.set(View.GONE);
            }
        }

        // 更新小红点
        if (getParentFragment() != null) {
            ((HomeTabFragment) getParentFragment()).updateRedPoints();
        }
        stopRefreshing(true);
    }

    /**
     * Returns 4 for more than 10 items. Otherwise it returns 3 when size%4 is non-zero and either
     * size%3 is 0 or size%4 <= size%3, and 4 in all other cases. Traces: 8 gives remainder 0, so
     * 4. 6 gives 2 and 0, so 3. 5 gives 1 and 2, so 3. 7 gives 3 and 1, so 4. 10 gives 2 and 1, so
     * 4.
     */
    private int calcSpanCount(int size) {
        // 分四列显示，如果不满足，缩小到三列显示
        int spanCount = 4;
        if (size <= 10) {
            int rembit = size % 4;
            int pb = size % 3;
            if (rembit != 0) {
                if (pb == 0) {
                    spanCount = 3;
                } else {
                    if (rembit >= pb) {
                        if (rembit <= pb) {
                            spanCount = 3;
                        }
                    } else {
                        spanCount = 3;
                    }
                }
            }
        }
        return spanCount;
    }

    /**
     * Does nothing until the binding exists. A name overwrites the view only when non-empty, so
     * the previous text stays otherwise. With no user, account_id stays "" rather than null, so
     * the phone view stays visible with empty text. It is hidden only when a user's phone is null.
     */
    public void updateAccountOverview() {
        String name = "";
        String account_id = "";
        if (binding == null || binding.textViewName == null) {
            return;
        }
        User user = getUser();

        String avatar = "";
        String gender = null;
        if (user != null) {
            logInfo("mine updateAccountOverviewDisplay", user.getNickName()
                    + "/" + user.getFinance());
            if (!TextUtils.isEmpty(user.getNickName()) && user.getFinance() != null) {
                hasUserInfo = true;
            }
            name = user.getNickName();
            account_id = user.getPhone();
            avatar = user.portraitPath;
            gender = user.gender;
            user.setCirclePhotoToImageView(getContext(), binding.imageViewNameIcon, true);
        }

        if (!TextUtils.isEmpty(name)) {
            binding.textViewName.setText(name);
        }
        if (account_id != null) {
            binding.textViewMobile.setText(account_id);
            binding.textViewMobile.setVisibility(View.VISIBLE);
        } else {
            binding.textViewMobile.setText("");
            binding.textViewMobile.setVisibility(View.GONE);
        }
        // Login state alone switches between the logged-out prompt and the account, points and
        // sign-in blocks, whether or not a user object was found.
        if (isLoggedIn()) {
            binding.textViewTop.setVisibility(View.GONE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.myLmLayout.setVisibility(View.VISIBLE);
            binding.textMyLm.setVisibility(View.VISIBLE);
        } else {
            binding.textViewTop.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.GONE);
            binding.myLmLayout.setVisibility(View.GONE);
            binding.textMyLm.setVisibility(View.GONE);
            // Puts the sign-in label back to its logged-out default so a previous user's signed
            // state is not shown.
            signInText.set(getResString(R.string.sign_in_not));
        }
    }

    /**
     * ClickUtil throttles repeated taps; the URI passed to the login flow leads back to this page.
     */
    public void onLoginClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            openWeiXinLoginNoExtras(false, "pelviria://home/wode");
            StatisticsCollector.onEventName("wode_login_register");
        }
    }

    public void onAccountSecurityClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(AccountSecurityHomeFragment.class, null, 0);
            StatisticsCollector.onEventName("wode_nickNamePhone_click");
        }
    }

    public void onMoreClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(MoreFragment.class, null, 0);
            StatisticsCollector.onEventName("wode_more_click");
            AnalyticsEvents.trackMineMoreClick();
        }
    }

    /**
     * When logged out it records the intent and starts login. When the last response says signed,
     * it only shows a toast. Otherwise it sends an action request, unless one is already running.
     */
    public void onSignInClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (!isLoggedIn()) {
                pendingLoginAction = true;
                openWeiXinLoginNoExtras(false, "pelviria://home/wode");
                StatisticsCollector.onEventName("wode_limi_sign_logout_click");
            } else {
                if (signInResponse != null && signInResponse.getData().signFlag) {
                    ToastUtil.showSignToast(getResString(R.string.sign_in_already_toast));
                    StatisticsCollector.onEventName("wode_limi_signed_click");
                } else {
                    if (!signingIn) {
                        requestSignIn(true);
                        StatisticsCollector.onEventName("wode_limi_unsigned_click");
                        AnalyticsEvents.trackMineSignClick();
                    }
                }
            }
        }
    }

    /**
     * With action true the server is asked to perform the sign-in, and no refresh spinner is
     * shown. With false it only queries the current state, behind the spinner. signingIn is set
     * before the call and cleared in every callback.
     */
    public void requestSignIn(final boolean action) {
        if (!action) {
            showRefreshing();
        }
        signingIn = true;
        SignInRequest request = new SignInRequest();
        if (action) {
            request.setActionSign(true);
        } else {
            request.setActionSign(false);
        }
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                signingIn = false;
                if (pointsText.get() == null) {
                    pointsText.set(0 + "");
                }
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object result) {
                signingIn = false;
                stopRefreshing(true);
                signInResponse = (SignInRequest.SignInResponse) result;
                if (signInResponse != null&&signInText!=null) {
                    pointsText.set(signInResponse.getData().points + "");
                    StringBuffer sb = new StringBuffer();
                    if (signInResponse.getData().signFlag) {
                        // 已签到
                        sb.append(BaseFragment.getResString(R.string.sign_in_already));
                    } else {
                        // 签到
                        sb.append(BaseFragment.getResString(R.string.sign_in));
                        sb.append(signInResponse.getData().signDesc);
                    }
                    signInText.set(sb.toString());
                    // toast
                    if(!signInResponse.getData().isPopUp()
                            ||!action
                            ||!signInResponse.getData().signFlag){
                        if (!TextUtils.isEmpty(signInResponse.getData().resultDesc)){
                            ToastUtil.showSignToast(signInResponse.getData().resultDesc);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                signingIn = false;
                stopRefreshing(false);
                if (pointsText.get() == null) {
                    pointsText.set(0 + "");
                }
                if (action) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showLong(errorMsg);
                    }

                }
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * A local result is only passed to showPromptObject. An API result is applied once the
     * fragment is visible, while stopRefreshing runs at once without waiting for that.
     */
    private void fetchConfig() {
        ConfigMyPageRequest request = new ConfigMyPageRequest();
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(final Object result) {
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            final ConfigMyPageRequest.ConfigMyPageResponse config = (ConfigMyPageRequest.ConfigMyPageResponse) result;
                            if (config != null && config.data != null) {
                                applyConfig(config);
                                refreshLists();
                                // A response with items or trends replaces the whole cache. One
                                // with none of items, trends or activities keeps the cached grids
                                // but empties the cached activities, so a restore does not bring
                                // back activities the server no longer sends.
                                if (config.data.items != null || config.data.trends != null) {
                                    cacheConfig(config);
                                } else if (config.data.activities == null) {
                                    ConfigMyPageRequest.ConfigMyPageResponse model = loadCachedConfig();
                                    if (model != null && model.data != null && model.data.activities != null) {
                                        model.data.activities.clear();
                                        cacheConfig(model);
                                    }
                                }
                            }
                        }
                    }
                });
                stopRefreshing(false);
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.debug(tag, "onAPIError:" + code);
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * The save time is updated only when serialization yields bytes; that time drives both the
     * one-hour check and the default-list check in initConfigData.
     */
    private void cacheConfig(ConfigMyPageRequest.ConfigMyPageResponse config) {
        byte[] bytes = config.toBytes();
        if (bytes != null) {
            FileUtil.writeFile(CoreUtils.getContext(), bytes, cacheKey);
            SettingsManager.setMineConfigSavedTime(DateUtils.getServerTimeMillis());
        }
    }

    /**
     * Returns null when the file cannot be read or parsed, the exception being printed and not
     * rethrown.
     */
    public ConfigMyPageRequest.ConfigMyPageResponse loadCachedConfig() {
        ObjectMapper mapper = new ObjectMapper();
        ConfigMyPageRequest.ConfigMyPageResponse result = null;
        try {
            result = mapper.readValue(FileUtil.readFile(CoreUtils.getContext(), cacheKey),
                    ConfigMyPageRequest.ConfigMyPageResponse.class);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * Applies the cached config to the lists only; redrawing is left to the caller, as
     * restoreOrFetchConfig does with refreshLists. A read or parse failure leaves the lists
     * unchanged.
     */
    public void restoreCachedData() {
        ObjectMapper mapper = new ObjectMapper();
        try {
            ConfigMyPageRequest.ConfigMyPageResponse model = mapper.readValue(FileUtil.readFile(CoreUtils.getContext(),
                    cacheKey), ConfigMyPageRequest.ConfigMyPageResponse.class);
            if (model != null && model.data != null) {
                applyConfig(model);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Items and trends are replaced only when present, so a config without them keeps the current
     * grids. Activities are always cleared first, so a config without them empties that section.
     */
    private void applyConfig(ConfigMyPageRequest.ConfigMyPageResponse model) {
        if (model.data.items != null) {
            minesItems.clear();
            minesItems.addAll(MineItems.buildFromConfig(model.data.items));
        }
        if (model.data.trends != null) {
            trendItems.clear();
            trendItems.addAll(MineItems.buildFromConfig(model.data.trends));
        }
        activityItems.clear();
        if (model.data.activities != null) {
            activityItems.addAll(MineItems.buildFromConfig(model.data.activities));
        }
    }

    /**
     * Promotion data is not stored here; the grid is simply redrawn so its items can show the new
     * values.
     */
    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse response) {
        if (projectAdapter != null) {
            projectAdapter.notifyDataSetChanged();
        }
    }
}
