/*
 * Drives the account tab page: it inflates a data-bound layout, exposes observable flags the
 * layout reads (login state, asset visibility, banner, customer-service and VIP tag visibility),
 * and routes layout-bound click handlers to child fragments, tip dialogs, web pages or in-app
 * links. Login, logout, refresh and account-update events all pass through updateUserViews, which
 * sets the user binding and asks global config for the function list, banner and customer-service
 * data. Account updates also call showProfitAnimation, which binds the cached user's figures into
 * eight rising-number views and, when earnings changed, plays a sound and starts the counters.
 * Many handlers cast the parent fragment to HomeTabFragment or PelviriaFragment, so the page
 * expects to be hosted inside the home tab.
 */
package com.pelviria.android.v3.fragment.my;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.config.ConfigManager;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.config.model.MyFragmentBanner;
import com.pelviria.android.control.account.listener.ActionListener;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.account.AccountAssetsStatisticsFragment;
import com.pelviria.android.v3.fragment.asset.account.IncomeRecordFragment;
import com.pelviria.android.v3.fragment.asset.account.TodayProfileDetailFragment;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceCallDialogView;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceDialogView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.view.common.RiseNumberTextView;
import com.pelviria.databinding.HomeMyFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFragment extends PelviriaFragment implements PromotionListener, ActionListener {
    final static String TAG = "MyFragment";

    /**
     * Set from SettingsManager.isShowCapital() once login is seen and flipped by
     * onToggleAssetHidden; startAssetCounters animates only while it is true, so it gates the
     * counters as well as what the layout shows.
     */
    public ObservableBoolean assetHidden = new ObservableBoolean(false);

    /**
     * ObservableBoolean notifies only when the value actually changes, so the callback in
     * watchLoginState fires on transitions; if the user starts logged out nothing fires, and the
     * pull-to-refresh state set in watchLoginState stays in place.
     */
    public ObservableBoolean loggedIn = new ObservableBoolean(false);
    /**
     * Each visibility field holds a View visibility constant and starts as GONE until config or
     * account data arrives.
     */
    public ObservableInt bannerVisible = new ObservableInt(View.GONE);
    public ObservableInt customerServiceVisible = new ObservableInt(View.GONE);
    public ObservableInt vipTagVisible = new ObservableInt(View.GONE);
    /**
     * Switched by updateCustomerService between the default label and the dedicated-service label.
     */
    public ObservableField<String> customerServiceText = new ObservableField<>("联系客服");

    RecyclerItemAdapter adapter;
    /**
     * Null until createContent runs; most methods below use it without a null check, so they must
     * only run after the view exists.
     */
    HomeMyFragmentBinding binding;
    /**
     * Assigned only by updateUserViews while logged in; bindAssetNumbers, the tip handlers and the
     * counter end listener read this cached copy rather than calling getUser().
     */
    private User user;
    /**
     * Replaced each time initSoundPool runs; onDestroy releases whichever pool the field holds
     * then.
     */
    private SoundPool soundPool;

    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = HomeMyFragmentBinding.inflate(inflater, parent, false);
        // Giving the binding this fragment lets layout expressions read the observable fields and
        // call the on...Click handlers below.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation account data is reloaded only when a user is logged in, while
        // onRefresh reloads unconditionally.
        if (isLoggedIn()) {
            updateAccountInfo();
        }
        // The loggedIn callback is registered before updateUserViews sets loggedIn, so the first
        // login state found also switches pull-to-refresh and the asset flag.
        watchLoginState();
        updateUserViews();
    }

    @Override
    protected void onRefresh() {
        // Scrolling back to the top before reloading keeps the refreshed figures in view.
        if (binding != null && binding.scrollView != null) {
            binding.scrollView.scrollTo(0, 0);
        }
        updateAccountInfo();
        updateUserViews();
    }

    @Override
    public void onReady() {
        // Ready events reuse the same reload path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    public void onUpdate() {
        LogUtil.logInfo("CustomServiceUtil", "onAccountUpdate-->update");
        updateUserViews();
        // The animation is handed to runWhenVisible rather than run directly, after the views have
        // been refreshed with the new account data.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                showProfitAnimation();
            }
        });
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        LogUtil.logInfo("CustomServiceUtil", "onAccountLogin-->update");
        // Login and logout both recompute loggedIn and the VIP tag through updateUserViews, which
        // in turn fires the loggedIn callback on a transition.
        updateUserViews();
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        LogUtil.logInfo("CustomServiceUtil", "onAccountLogout-->update");
        updateUserViews();
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Tracked on every bring-to-front, not only the first display.
        AnalyticsEvents.trackNamedEvent("我的页_展现");
        logInfo(TAG, "onBringToFront");
    }

    @Override
    public void onAction() {
        if (binding != null) {
            binding.functionList.refresh();
        }
        // Only null is checked before the cast, so a parent of another type would throw here.
        if (getParentFragment() != null) {
            ((HomeTabFragment) getParentFragment()).updateRedPoints();
        }
    }

    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse response) {
    }


    /**
     * Pull-to-refresh starts disabled and is switched on only by the callback once loggedIn
     * becomes true; when logged out, getUser() may hand the binding no user.
     */
    private void watchLoginState() {
        disablePullToRefresh();
        loggedIn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (loggedIn.get()) {
                    enablePullToRefresh();
                    // Passing through true before the stored value means that when the setting is
                    // false observers still receive change notifications, even if the field was
                    // already false.
                    assetHidden.set(true);
                    // From here on assetHidden mirrors SettingsManager.isShowCapital(), and
                    // startAssetCounters starts the counters only while it is true.
                    assetHidden.set(SettingsManager.isShowCapital());

                } else {
                    LogUtil.logInfo("user", "isShowWybIcon--->nologin");
                    disablePullToRefresh();
                }
            }
        });
        binding.setUser(getUser());
    }

    private void updateUserViews() {
        // loggedIn is set before the user binding so the callback in watchLoginState runs first on
        // a transition.
        loggedIn.set(isLoggedIn());
        if (isLoggedIn()) {
            user = getUser();
            binding.setUser(getUser());
            getUser().setCirclePhotoToImageView(getContext(), binding.profileIcon, false);
            // The VIP tag shows only for a logged-in user with a sub-account product; every other
            // case hides it.
            if (hasSubAccountProduct()) {
                vipTagVisible.set(View.VISIBLE);
            } else {
                vipTagVisible.set(View.GONE);
            }
        } else {
            vipTagVisible.set(View.GONE);
        }

        // Both config fetches run on every call, so each login, logout, refresh or update rebinds
        // the function list and banner from fresh results.
        GlobalConfigs.fetchMyFragmentItems(list -> {
            updateFindItems(list);
        });
        GlobalConfigs.fetchMyFragmentBanner(banner -> {
            updateBanner(banner);
        });

        // The listener casts whatever object ConfigManager delivers to CustomerService before
        // updating the entry.
        ConfigManager.registerListener(object -> {
            updateCustomerService((CustomerService) object);
        });


    }

    private void updateFindItems(List<FindRequest.Items> list) {
        // 给item设置 from
        if (list != null) {
            // A null list skips the loop but is still passed on to bindItems unchanged.
            for (FindRequest.Items item : list) {
                item.from = 1;
            }
        }

        // This fragment is passed as the ActionListener, so item actions come back through
        // onAction.
        binding.functionList.bindItems(list, this);
    }

    private void updateBanner(MyFragmentBanner banner) {
        // Visibility depends on the banner's url while the image comes from getImgUrl(); for
        // example a banner with an empty url is hidden and no image is loaded.
        boolean show = banner != null && !TextUtils.isEmpty(banner.url);
        if (!show) {
            bannerVisible.set(View.GONE);
            return;
        }

        bannerVisible.set(View.VISIBLE);
        ImageLoader.with(this).load(banner.getImgUrl()).placeholder(R.drawable.pic_mine_bannerdefult).into(binding.avatarImage);
        // The click listener captures this banner, so each bound banner replaces the previous
        // handler.
        binding.avatarImage.setOnClickListener(v -> {
            banner.openUrl(MyFragment.this, null);
        });
    }

    private void updateCustomerService(CustomerService cs) {
        LogUtil.logInfo("CustomServiceUtil", "update");
        LogUtil.logObject("CustomServiceUtil", cs);
        // Any one of logged out, no data or a non-VIP entry restores the default label and hides
        // the dedicated view; for example a logged-in user whose data has ifVip false gets the
        // hidden view.
        if (!isLoggedIn() || cs == null || !cs.ifVip) {
            customerServiceVisible.set(View.GONE);
            customerServiceText.set("联系客服");
        } else {
            customerServiceText.set("呼叫您的专属客服");
            customerServiceVisible.set(View.VISIBLE);
            binding.setCustomerService(cs);
            binding.csName.setText(cs.serviceName);
            // The round avatar is loaded with the application context rather than the fragment.
            ImageLoader.loadCircle(getAppContext(), binding.visibilityIcon, cs.avatar, true);
            AnalyticsEvents.trackNamedEvent("专属客服头像展现");
        }
    }

    public void onAccountSecurityClick(View view) {
        // Throttled clicks return before any navigation or tracking, the same gate used by the
        // handlers below.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        addFragmentWithExtras(AccountSecurityHomeFragment.class, null, 0);
        AnalyticsEvents.trackNamedEvent("我的页_账户与设置_点击");
    }

    public void onProfitAnimClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        ((PelviriaRedirectActivity) getActivity()).runAfterUnlock(rx.Observable.just(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo("isEarningsUpadte", "run-1111111111-->");
                runWhenVisible(() -> {
                    showProfitAnimation();
                });
            }
        }));
        openPelviriaUrl(false, "lendingapp://home/wode");

    }

    public void onToggleAssetHidden(View view) {
        // Settings receive the inverse of the current flag before the field flips, keeping both in
        // step; for example true stores false and the field becomes false.
        SettingsManager.setShowCapital(assetHidden.get() ? false : true);
        assetHidden.set(!assetHidden.get());
        AnalyticsEvents.trackNamedEvent("我的页_资产隐藏_点击");
    }

    public void onAssetTipClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The tip text comes from the cached user and the dialog is hosted by the parent fragment.
        DialogUtils.showTip(((PelviriaFragment) getParentFragment()), user.assetInfoStr, "AssetTip");
    }

    public void onTotalAssetClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // 账户资产统计
        if (isLoggedIn()) {
            addFragmentWithExtras(AccountAssetsStatisticsFragment.class, null, 0);
        }
        AnalyticsEvents.trackNamedEvent("我的页_总资产_点击");
    }

    public void onTodayProfitClick(View view) {
        // Without a cached user or profit the click does nothing; the profit is serialized with
        // toBytes into the detail fragment's arguments.
        if (!ClickUtil.isClickAllowed() || user == null || user.getProfit() == null) {
            return;
        }
        addFragmentWithExtras(TodayProfileDetailFragment.class, TodayProfileDetailFragment.createArguments(user.getProfit().toBytes()), 0);
        AnalyticsEvents.trackNamedEvent("我的页_今日期待回报_点击");
    }

    public void onAnnualProfitTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showTipById(((PelviriaFragment) getParentFragment()), R.string.home_annual_profit_tip, "TodayInfo");
        }
    }

    public void onRechargeClick(View view) {
        // A blank text means no dialog is shown; the withdraw handler below follows the same rule.
        if (!ClickUtil.isClickAllowed() || HashUtil.isBlank(user.getAddupRechargeStr())) {
            return;
        }
        DialogUtils.showTip(((PelviriaFragment) getParentFragment()), user.getAddupRechargeStr(), "addupRecharge");
    }

    public void onWithdrawClick(View view) {
        if (!ClickUtil.isClickAllowed() || HashUtil.isBlank(user.getAddupWithdrawStr())) {
            return;
        }
        DialogUtils.showTip(((PelviriaFragment) getParentFragment()), user.getAddupWithdrawStr(), "addupWithdraw");
    }

    public void onIncomeRecordClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        addFragmentWithExtras(IncomeRecordFragment.class, null, 0);
        AnalyticsEvents.trackNamedEvent("我的页_累计期待回报_点击");
    }

    public void onTotalInterestTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showTipById(((PelviriaFragment) getParentFragment()), R.string.home_total_interest_tip, "TotalInfo");
        }
    }

    public void onWithdrawButtonClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Outside a HomeTabFragment parent nothing opens and nothing is tracked.
        if (getParentFragment() instanceof HomeTabFragment) {
            final HomeTabFragment homeTabFragment = (HomeTabFragment) getParentFragment();
            homeTabFragment.openWithdraw();
            AnalyticsEvents.trackNamedEvent("我的页_提现按钮_点击");
        }
    }

    public void onTransferClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (getParentFragment() instanceof HomeTabFragment) {
            final HomeTabFragment homeTabFragment = (HomeTabFragment) getParentFragment();
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("transfer", "true");

            // Debug builds use the beta host and release builds the production host; both URLs are
            // signed with the single transfer flag.
            if (CoreUtils.isDebuggable()) {
                homeTabFragment.openWebPage("我要转让", BaseAPIRequest.assembleSignedUrl("http://mobilebeta.lending-app.example/ns/equity", requestParams));
            } else {
                homeTabFragment.openWebPage("我要转让", BaseAPIRequest.assembleSignedUrl("https://m.lending-app.example/ns/equity", requestParams));
            }
            AnalyticsEvents.trackRechargeButtonClickWithSource("我的页");
        }
    }

    public void onWuyouBaoClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Logged-in users open the product page directly, others are sent through an in-app link;
        // the two handlers below follow the same split and track in both cases.
        if (isLoggedIn()) {
            openWybHome();
        } else {
            openPelviriaUrl(false, "lendingapp://home/zichan/wodeWYB");
        }
        AnalyticsEvents.trackNamedEvent("我的页_我的无忧宝_点击");
    }

    public void onDingcunBaoClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (isLoggedIn()) {
            addFragmentWithExtras(DCBProjectHomeFragment.class, null, 0);
        } else {
            openPelviriaUrl(false, "lendingapp://home/zichan/wodeDCB");
        }
        AnalyticsEvents.trackNamedEvent("我的页_我的定存宝点击");

    }

    public void onYuexiTongClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (isLoggedIn()) {
            addFragmentWithExtras(YxtInvestmentListFragment.class, null, 0);
        } else {
            openPelviriaUrl(false, "lendingapp://home/zichan/wodeYXT");
        }
        AnalyticsEvents.trackNamedEvent("我的页_我的月息通_点击");

    }

    public void onBalanceTipClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        selectHomeTab();
        AnalyticsEvents.trackTappedEvent("余额提醒浮层");
    }

    public void onCustomerServiceClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The dialog's click listener opens the call dialog, so the call option chains from this
        // first dialog.
        CustomerServiceDialogView customerServiceDialogView = new CustomerServiceDialogView(((HomeTabFragment) getParentFragment()), "我的");
        customerServiceDialogView.setClickListener(
                () -> {
                    showCustomerServiceCallDialog();
                }

        );
        customerServiceDialogView.showDialog("CustomerService");
        // The second analytics value is 1 when the dedicated customer-service entry is visible and
        // 0 otherwise.
        AnalyticsEvents.trackServiceEntryClick(1, customerServiceVisible.get() == View.VISIBLE ? 1 : 0);
    }

    public void showCustomerServiceCallDialog() {
        CustomerServiceCallDialogView customerServiceCallDialogView = new CustomerServiceCallDialogView((HomeTabFragment) getParentFragment());
        customerServiceCallDialogView.showDialog("CustomerServiceCall");
    }

    /**
     * Filled once, on the first bindAssetNumbers call with a user, and then reused by
     * startAssetCounters.
     */
    List<RiseNumberTextView> riseNumberViews = new ArrayList<>();

    private void bindAssetNumbers() {
        // With no cached user nothing is registered or bound.
        if (user == null) {
            return;
        }

        // Registration, the 800 ms duration and the end listener happen only on the first pass;
        // later passes only set new numbers.
        if (riseNumberViews.size() == 0) {
            riseNumberViews.add(binding.accountEquityText);
            riseNumberViews.add(binding.todayEarningsText);
            riseNumberViews.add(binding.totalEarningsText);
            riseNumberViews.add(binding.yxtBalanceText);
            riseNumberViews.add(binding.dcbBalance);
            riseNumberViews.add(binding.withdrawTotal);
            riseNumberViews.add(binding.rechargeTotal);
            riseNumberViews.add(binding.wybBalanceText);
            for (RiseNumberTextView riseNumberTextView : riseNumberViews) {
                riseNumberTextView.setDuration(800L);
            }

            // The end listener reads the user field when the counter finishes, so it acts on the
            // user set by the most recent updateUserViews.
            binding.wybBalanceText.setOnEnd(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    user.initObs();
                }
            });
        }

        // setNumber runs on every call with the cached user's current fields.
        binding.accountEquityText.setNumber(user.accountEquity);
        binding.todayEarningsText.setNumber(user.getTodayEarnings());
        binding.totalEarningsText.setNumber(user.getTotalEarnings());
        binding.yxtBalanceText.setNumber(user.wybBalance);
        binding.dcbBalance.setNumber(user.dcbBalance);
        binding.rechargeTotal.setNumber(user.allRecharge);
        binding.withdrawTotal.setNumber(user.allWithdraw);
        binding.wybBalanceText.setNumber(user.yxtBalance);
    }

    private void showProfitAnimation() {
        logInfo(TAG, "showProfitAddAnim---》" + HomeTabFragment.popupPending);
        logInfo(TAG, "isEarningsUpdate---》" + isEarningsUpdated());
        // While logged out, while a home-tab popup is pending or while the unlock page is showing,
        // the method returns without binding anything.
        if (!isLoggedIn() || HomeTabFragment.popupPending || GesturePasswordGuard.getInstance().isUnlockPageShowing()) {
            return;
        }

        bindAssetNumbers();

        // The sound and the counting animation run only when isEarningsUpdated() is true; the
        // numbers are still bound either way.
        if (isEarningsUpdated()) {
            // 播放数字增加的音效
            initSoundPool();

            // 开始数字增长动画
            startAssetCounters();
        }

        // When a parent exists its scrolling is disabled and finishEarnings is called, whether or
        // not the counters started.
        if (getParentFragment() != null) {
            ((HomeTabFragment) getParentFragment()).setScrollEnabled(false);
            finishEarnings();
        }

    }

    void startAssetCounters() {
        // The list is never null as a field, so the check that matters is assetHidden; views
        // already animating are skipped so repeated calls do not restart them.
        if (riseNumberViews != null && assetHidden.get()) {
            for (RiseNumberTextView riseNumberTextView : riseNumberViews) {
                if (!riseNumberTextView.isAnimating())
                    riseNumberTextView.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the pool currently held in the field is released.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * 初始化音效播放池
     */
    private void initSoundPool() {
        // API 21 and above use the builder, older versions the legacy constructor; both allow two
        // simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(2);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        // Any failure opening the asset or reading volumes is printed and no sound plays, while
        // the new pool stays in the field.
        try {
            AssetManager manager = getContext().getAssets();
            AssetFileDescriptor descriptor = manager.openFd("profit_add_voice.mp3");
            //加载音频文件，获得soundID
            final int soundId = soundPool.load(descriptor, 1);

            //获得声音管理器
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            //获得最大音量
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //获得当前音量
            float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            //计算播放音量大小
            final float volume = volumnCurrent / audioMaxVolumn;
            //播放声音
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundpool, int sampleId, int status) {
                    soundPool.play(soundId, volume, volume, 1, 0, 1);
                }
            });
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * This page supplies no header, footer or empty view, so all three factory methods return
     * null.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }
}
