/*
 * Drives the asset tab: the data-binding layout reads this fragment's observable fields and calls
 * its click handlers, while lifecycle and session callbacks from the base class keep those fields
 * current. Session changes flow through updateLoginState into isLoggedIn, whose change callback
 * (registered in watchLoginState) toggles pull-to-refresh, seeds balanceHidden and clears
 * logged-in text on logout. loadAssetData then binds the session user and starts two
 * listener-based config fetches, whose results set the subtitle, the depository row and the
 * timing-invest visibility. Most click handlers are gated by ClickUtil.isClickAllowed and open a
 * screen when logged in or a deep link otherwise. Methods that touch views need binding, so they
 * must run after createContent.
 */
package com.pelviria.android.v3.fragment.asset;

import android.content.Context;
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
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.TimeUtil;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.ProjectListPrefs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.SubWebConfig;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.asset.account.AccountAssetsStatisticsFragment;
import com.pelviria.android.v3.fragment.asset.account.IncomeRecordFragment;
import com.pelviria.android.v3.fragment.asset.account.TodayProfileDetailFragment;
import com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.asset.repay.NextRepayFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.AssetFrozenTipDialog;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.android.view.common.RiseNumberTextView;
import com.pelviria.databinding.HomeItemAssetFragmentBinding;

/**
 * Asset tab of the home screen. Most of its content switches on the isLoggedIn observable, which
 * updateLoginState keeps in step with the session.
 */
public class AssetFragement extends HomeTabBaseFragment {

    /**
     * Assigned only in createContent; onRefresh is the one method here that checks it for null
     * before use.
     */
    HomeItemAssetFragmentBinding binding;
    private final String logTag = "AssetFragement";
    /**
     * 当前登录用户.
     */
    public User currentUser;
    /**
     * 子标题
     */
    public ObservableField<String> assetSubtitle = new ObservableField<String>();
    /**
     * 定期自投
     */
    public ObservableInt timingInvestVisibility = new ObservableInt(View.GONE);
    /**
     * Per-user flag read from ProjectListPrefs for the logged-in user id.
     */
    public ObservableBoolean isUserFlagged = new ObservableBoolean(false);
    /**
     * 维悦宝 home icon visible flag.
     */
    public ObservableBoolean wybIconVisible = new ObservableBoolean(false);

    /**
     * INVISIBLE, unlike GONE, keeps layout space for the view bound to it; loadSupplementConfig
     * sets VISIBLE only when a depository description is present.
     */
    public ObservableInt depositoryVisibility = new ObservableInt(View.INVISIBLE);

    /**
     * Seeded from SettingsManager.isShowCapital by the login callback and flipped by
     * onToggleHideClick, which stores the same value it sets.
     */
    public ObservableBoolean balanceHidden = new ObservableBoolean(false);
    /**
     * Written only by updateLoginState; because it starts false, the first true assignment after
     * watchLoginState registers its callback fires that callback.
     */
    public ObservableBoolean isLoggedIn = new ObservableBoolean(false);
    /**
     * Only assigned by initSoundPool; onDestroyView releases it only when non-null.
     */
    private SoundPool soundPool;

    @Override
    protected void attachHeaderView(HomeTitleView headerView) {
        headerView.setTitleAndRightAction(R.string.asset, 0, null);
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return binding.nestedScrollView;
    }

    /**
     * Each scroll change rebinds the session user, so updateUserInfo runs many times while the
     * user scrolls.
     */
    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView who, int l, int t, int oldl, int oldt) {
        updateUserInfo();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the root is returned for the caller to place.
        binding = HomeItemAssetFragmentBinding.inflate(inflater, container, false);
        // Lets layout expressions read this fragment's observables and call its onXxxClick
        // handlers.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Account info is loaded up front only when a session exists; the following calls
        // dereference binding and rely on createContent having run.
        if (isLoggedIn()){
            updateAccountInfo();
        }
        watchLoginState();
        loadAssetData();
    }

    @Override
    protected void onRefresh() {
        // binding is null until createContent has run, so the scroll reset is skipped before
        // then.
        if (binding != null && binding.nestedScrollView != null) {
            binding.nestedScrollView.scrollTo(0, 0);
        }
        updateAccountInfo();
        updateUserInfo();
    }

    /**
     * Treated the same as a manual refresh.
     */
    @Override
    public void onReady() {
        onRefresh();
    }

    @Override
    public void onUpdate() {
        if (getParentFragment() != null) {
            ((HomeTabFragment) getParentFragment()).updateRedPoints();
        }
        // Sync login state before reloading, so updateUserInfo's login check sees the current
        // session.
        updateLoginState();
        loadAssetData();
        // Posting defers the profit animation to a later main-thread message instead of running it
        // inside onUpdate.
        CoreUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                startProfitAddAnim();
            }
        });
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        // Flipping isLoggedIn to true here enables pull-to-refresh through the watcher, and the
        // reload then passes updateUserInfo's login check.
        updateLoginState();
        loadAssetData();
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        // No reload on logout; the isLoggedIn callback resets the wyb icon and both sub texts.
        updateLoginState();
    }

    @Override
    public void onSupplementConfigUpdated() {
        super.onSupplementConfigUpdated();
        // Re-reads the supplement config so the depository row and timing-invest entry follow the
        // new values.
        loadSupplementConfig();
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        updateLoginState();
        // The animation runs only when logged in and a user has already been loaded into
        // currentUser.
        startProfitAddAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (soundPool != null) {
            // soundPool exists only if initSoundPool ran, so release is conditional.
            soundPool.release();
        }
    }

    private void watchLoginState() {
        // Dereferences binding, so it must run after createContent.
        binding.nestedScrollView.setNestedScrollingEnabled(false);
        // ObservableBoolean fires this only when the value actually changes, so repeated calls to
        // updateLoginState with the same login state do not re-run it.
        isLoggedIn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // The int argument is the changed property id and is not used; the new state is read
            // back from isLoggedIn.
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (isLoggedIn.get()) {
                    enablePullToRefresh();
                    balanceHidden.set(SettingsManager.isShowCapital());
                } else {
                    LogUtil.log("user", "isShowWybIcon--->nologin");
                    // These resets undo what updateUserInfo filled in, since updateUserInfo does
                    // nothing while logged out.
                    disablePullToRefresh();
                    wybIconVisible.set(false);
                    binding.textArrowCompositeFour.setSubText("");
                    binding.textArrowCompositeTwo.setSubText("");
                }
            }
        });
    }

    private void updateLoginState() {
        // Setting this is what triggers the callback registered in watchLoginState when the login
        // state flips.
        isLoggedIn.set(isLoggedIn());
        // The prefs key is the logged-in user id as a string, so id 42 reads the flag stored under
        // "42".
        isUserFlagged.set(ProjectListPrefs.isTimingInvestShown("" + BaseAPIRequest.getUserIdLoggedIn()));
    }

    /**
     * Reloads user info, the insurance subtitle and the supplement config. It runs on view
     * creation, update and login, and onSupplementConfigUpdated also loads the supplement config, so that load can
     * happen more than once.
     */
    private void loadAssetData() {
        logInfo(logTag, "initData");
        // 加载维悦宝信息
        updateUserInfo();
        loadSunshineInsurance();
        loadSupplementConfig();
    }

    /**
     * Copies the session user into currentUser and the binding, then fills the wyb and repay sub
     * texts from it.
     */
    private void updateUserInfo() {
        // Does nothing when logged out. The logout callback in watchLoginState resets the view
        // state instead.
        if (isLoggedIn()) {
            currentUser = getUser();
            binding.setUser(currentUser);
            LogUtil.log("user", "isShowWybIcon--->" + currentUser.isShowWybIcon());
            // Only ever sets the icon flag to true here; false is set by the logout callback.
            if (currentUser.isShowWybIcon()) {
                wybIconVisible.set(true);
                binding.textArrowCompositeFour.setSubText(CoreUtils.getHtml(R.string.wode_wyb_total_money, currentUser.getWybTotalAmpount()));
            }
            // A repay date of 0 or below leaves the repay sub text unchanged.
            if (currentUser.getRepayDate() > 0) {
                binding.textArrowCompositeTwo.setSubText(CoreUtils.getHtml(R.string.wode_repay_time, TimeUtil.formatDateOnly(currentUser.getRepayDate())));
            }
            // setRefreshing(false) is reached only on the logged-in path.
            setRefreshing(false);
            // The loaded event is tracked each time this path runs, including on every scroll
            // change.
            AnalyticsEvents.trackAssetLoaded(currentUser);
        }
    }

    /**
     * The result arrives through a listener; a null result hides the parent view of textViewSix
     * directly, while a non-null result drives depositoryVisibility instead.
     */
    private void loadSupplementConfig() {
        SupplementConfigManager.getSupplementConfig(new ResultListener<SupplementConfig>() {
            @Override
            public void onResult(SupplementConfig result) {
                // 如果第六行返回的参数为空，则隐藏 line six
                if (result != null) {
                    // For example, depositoryOfAsset "abc" shows the row with that text, while a
                    // null or empty string, or a missing descConfig, sets INVISIBLE.
                    if (result.descConfig != null && !TextUtils.isEmpty(result.descConfig.depositoryOfAsset)) {
                        depositoryVisibility.set(View.VISIBLE);
                        binding.textViewSix.setText(result.descConfig.depositoryOfAsset);
                        // The icon is loaded only when a non-empty image url exists, showing
                        // icon_safe_gray until it arrives.
                        if (result.imageConfig != null && !TextUtils.isEmpty(result.imageConfig.depository)) {
                            ImageLoader.with(AssetFragement.this).load(result.imageConfig.depository).placeholder(R.drawable.icon_safe_gray).into(binding.imageView);
                        }
                    } else {
                        depositoryVisibility.set(View.INVISIBLE);
                    }
                    // Visible only when the switch config exists and timingInvestCp is true; a
                    // missing switchConfig counts as off.
                    if (result.switchConfig != null && result.switchConfig.timingInvestCp) {
                        timingInvestVisibility.set(View.VISIBLE);
                    } else {
                        timingInvestVisibility.set(View.GONE);
                    }
                } else {
                    ((View) binding.textViewSix.getParent()).setVisibility(View.GONE);
                    timingInvestVisibility.set(View.GONE);
                }
            }
        });

    }

    private void loadSunshineInsurance() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig webConfig) {
                // A null config or a null subtitle writes nothing, so assetSubtitle keeps its
                // previous value.
                if (webConfig != null && webConfig.getSunshineInsurance() != null) {
                    if(webConfig.getSunshineInsurance().getSubtitle() != null){
                        assetSubtitle.set(webConfig.getSunshineInsurance().getSubtitle());
                    }
                }
            }
        });
    }

    private void startProfitAddAnim() {
        // Logs HomeTabFragment.popupPending on every call, before the login check.
        logInfo("asset", HomeTabFragment.popupPending + "showProfitAddAnim");
        if (isLoggedIn()) {
            animateProfitNumbers();
        }
    }

    /**
     * Depends on currentUser from an earlier updateUserInfo; without it neither number animates.
     */
    private void animateProfitNumbers() {
        if (currentUser != null) {
            // Number two restarts from 0, while number one starts from whatever start value it
            // already holds; both get the same duration argument of 800.
            binding.riseNumberTextViewTwo.setFromNumber(0);
            binding.riseNumberTextViewTwo.start(800);
            binding.riseNumberTextViewTwo.setOnEnd(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    // currentUser is read when the animation ends, so the listener uses whichever
                    // user is current at that moment.
                    currentUser.initObs();
                }
            });

            binding.riseNumberTextViewOne.start(800);
            binding.riseNumberTextViewOne.setOnEnd(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    currentUser.initObs();
                }
            });
        }
    }

    public void onEmptyClick(View v) {
        if (ClickUtil.isClickAllowed()) {
        }

    }

    public void onAssetClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Opens the asset deep link and logs the event whether or not a session exists.
            openPelviriaUrl(false, "pelviria://home/zichan");
            StatisticsCollector.onEventName("zichan_login");

        }

    }

    public void onTotalAssetClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Logged-out taps pass the click gate but do nothing.
            if (isLoggedIn()) {
                AnalyticsEvents.trackTotalAssetDialogClick();
                startFragment(AccountAssetsStatisticsFragment.class, null, 0);
                StatisticsCollector.onEventName("zichan_total_asset");
            }
        }
    }

    public void onInsuranceClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            AnalyticsEvents.trackSafetyGuaranteeClick();
            // The web config is fetched on each tap; the page opens and the event is logged only
            // when the sunshine insurance entry exists.
            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig webConfig) {
                    if (webConfig != null && webConfig.getSunshineInsurance() != null) {
                        openWebPage(webConfig.getSunshineInsurance());
                        StatisticsCollector.onEventName("zichan_insurance");
                    }
                }
            });
        }
    }

    public void onTodayIncomeClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            if (currentUser != null) {
                // The profit is handed over serialized with toBytes; with no loaded user the tap
                // only records the analytics events.
                startFragment(TodayProfileDetailFragment.class, TodayProfileDetailFragment.createArguments(currentUser.getProfit().toBytes()), 0);
            }
            StatisticsCollector.onEventName("zichan_today_income");
            AnalyticsEvents.trackTodayRepayClick();
        }
    }


    public void onTotalProfitClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            AnalyticsEvents.trackAccumulativeRepayClick();
            // No login check here; IncomeRecordFragment opens for any session state.
            startFragment(IncomeRecordFragment.class, null, 0);
            StatisticsCollector.onEventName("zichan_total_profit");
        }
    }

    public void onAnnualProfitTipClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Shows a fixed tip string from resources with an empty tag.
            DialogUtils.showHomeDialog(getResString(R.string.home_annual_profit_tip), getFragmentManager(), "");
        }
    }

    public void onTotalInterestTipClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showHomeDialog(getResString(R.string.home_total_interest_tip), getFragmentManager(), "");

        }
    }


    public void onWithdrawClick(View v) {
        // The instanceof check means nothing happens, analytics included, when the parent is not
        // HomeTabFragment.
        if (ClickUtil.isClickAllowed() && getParentFragment() instanceof HomeTabFragment) {
            ((HomeTabFragment) getParentFragment()).openWithdraw();
            StatisticsCollector.onEventName("zichan_withdraw");
            AnalyticsEvents.trackPutForwardClick();

        }
    }

    public void onTopupClick(View v) {
        // Same parent check as onWithdrawClick; recharge and all three analytics calls are skipped
        // without it.
        if (ClickUtil.isClickAllowed() && getParentFragment() instanceof HomeTabFragment) {
            ((HomeTabFragment) getParentFragment()).recharge();
            StatisticsCollector.onEventName("zichan_topup");
            AnalyticsEvents.trackRechargeClick();
            AnalyticsEvents.trackRechargeButtonSource(0);

        }
    }


    public void onWybClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // 查看是否登录
            if (isLoggedIn()) {
                openWybHome();
            } else {
                openPelviriaUrl(false, "pelviria://home/zichan/wodeWYB");
            }
            // Tracked on both the logged-in and logged-out paths.
            AnalyticsEvents.trackMyWybClick();
        }
    }

    public void onDcbClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            if (isLoggedIn()) {
                startFragment(DCBProjectHomeFragment.class, null, 0);
            } else {
                openPelviriaUrl(false, "pelviria://home/zichan/wodeDCB");
            }
            AnalyticsEvents.trackMyDcbClick();
        }
    }

    public void onYxtClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Unlike the wyb and dcb handlers, no analytics event is sent.
            if (isLoggedIn()) {
                startFragment(YxtInvestmentListFragment.class, null, 0);
            } else {
                openPelviriaUrl(false, "pelviria://home/zichan/wodeYXT");
            }
        }
    }

    public void onTimingInvestClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            AnalyticsEvents.trackTimingDepositClick();
            AnalyticsEvents.trackTimingDepositLoaded("资产");
            // getUser decides the branch: with a user, the page opens only after the sub web
            // config arrives with a non-empty url, and the shown flag is then cleared for that
            // user's id.
            if (getUser() != null) {
                SupplementConfigManager.getWebConfig(new ResultListener<SubWebConfig>() {
                    @Override
                    public void onResult(SubWebConfig result) {
                        if (result != null && result.timingInvestCp != null && !TextUtils.isEmpty(result.timingInvestCp.getUrl())) {
                            openHtmlPage(result.timingInvestCp);
                            ProjectListPrefs.setTimingInvestShown("" + getUser().getId(), false);
                        }
                    }
                });
            } else {
                // Without a user, the flag is cleared under key "0" before the deep link opens.
                ProjectListPrefs.setTimingInvestShown("0", false);
                openPelviriaUrl(false, "pelviria://home/zichan/dszr");
            }
        }
    }

    public void onTransactionClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Only itemTransaction counts as the transaction record; every other view id is
            // tracked as the available balance entry.
            switch (v.getId()) {
                case R.id.itemTransaction:
                    AnalyticsEvents.trackTransactionRecordClick();
                    AnalyticsEvents.trackTransactionRecordLoaded("交易记录");
                    break;
                default:
                    AnalyticsEvents.trackAvailableBalanceClick();
                    AnalyticsEvents.trackTransactionRecordLoaded("可用余额");
                    break;
            }
            if (isLoggedIn()) {
                startFragment(TransactionHistoryFragment.class, null, 0);
                // The same id test picks which event to log once the history screen is opened.
                if (v.getId() == R.id.itemTransaction) {
                    StatisticsCollector.onEventName("zichan_trading_record_login");
                } else {
                    StatisticsCollector.onEventName("zichan_cash");
                }
            } else {
                openPelviriaUrl(false, "pelviria://home/zichan/wodeTransaction");
                StatisticsCollector.onEventName("zichan_trading_record_no_login");

            }
        }
    }

    public void onRepayClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Tracked before the login check, so it fires on both branches.
            AnalyticsEvents.trackNextPeriodReturnClick();
            // 查看是否登录
            if (isLoggedIn()) {
                startFragment(NextRepayFragment.class, null, 0);
                StatisticsCollector.onEventName("zichan_next_payment_login");
            } else {
                openPelviriaUrl(false, "pelviria://home/zichan/wodeRepay");
                StatisticsCollector.onEventName("zichan_next_payment_no_login");
            }
        }
    }

    public void onAccountClick(View v) {
        // Logged-out taps do nothing, not even the dialog-show event.
        if (ClickUtil.isClickAllowed() && isLoggedIn()) {
            AnalyticsEvents.trackTotalAssetDialogShow();
            showAssetFrozenTip();
        }
    }

    /**
     * Not gated by ClickUtil, so rapid taps each toggle.
     */
    public void onToggleHideClick(View v) {
        // Stores the negated value before flipping the field, so afterwards both agree, e.g. false
        // becomes stored true and field true.
        SettingsManager.setShowCapital(!balanceHidden.get());
        balanceHidden.set(!balanceHidden.get());
        AnalyticsEvents.trackAssetTabHideToggle(balanceHidden.get());
    }

    private void showAssetFrozenTip() {
        Bundle args = new Bundle();
        // The dialog reads this text from the "desc" argument.
        args.putString("desc", "账户总资产 = 可用余额 + 出借处理中金额 + 预约中金额 + 提现处理中金额 + 待收本金 + 基础期待回报 + 活动回报");
        AssetFrozenTipDialog fragment = new AssetFrozenTipDialog();
        fragment.setArguments(args);
        // Uses the child fragment manager while added and falls back to getFragmentManager
        // otherwise.
        fragment.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "popAssetInfoDialog2");
    }
	
	private void initSoundPool() {
        // Allows at most 2 streams, through the Builder on Lollipop and later and the legacy
        // music-stream constructor before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(2);
            soundPool = spb.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        try {
            AssetManager assetManager = getContext().getAssets();
            // The load is asynchronous; the listener registered below plays the returned sound id
            // once it completes.
            final int soundId = soundPool.load(assetManager.openFd("profit_add_voice.mp3"), 1);
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            final float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前音量
            final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 最大音量
            // Scales playback to the music stream's current level, e.g. 6 of 15 gives 0.4 for both
            // channels.
            final float volume = currentVolume / maxVolume;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Plays once at normal rate without checking the load status argument.
                    AssetFragement.this.soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
                }
            });

        } catch (Exception e) {
            // Any failure opening the asset or reading volumes is printed and swallowed; soundPool
            // stays assigned and is released in onDestroyView.
            e.printStackTrace();
        }
    }
}
