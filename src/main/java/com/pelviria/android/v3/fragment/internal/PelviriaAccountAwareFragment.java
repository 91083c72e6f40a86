/*
 * Gives account-dependent fragments one place to read the signed-in user, react to account and
 * configuration events, log in, refresh the account and open share popups. In onCreate it
 * subscribes on an IO thread to numbered RxBus events. Each stream is attached only when the
 * fragment implements the matching listener interface, and each emission is forwarded to the
 * fragment cast as that listener. The query methods read the user from the
 * PelviriaAccountController singleton on every call, so their answers follow whatever the
 * controller holds at that moment. Login, refresh and gesture-password helpers delegate to the
 * controller and to GesturePasswordGuard. The share helpers keep the last popups and the pending
 * content in fields so that onPause can dismiss the popups.
 */
package com.pelviria.android.v3.fragment.internal;

import android.os.Bundle;
import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.InviteConfig;
import com.pelviria.android.control.account.AccountBroadcast;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.account.listener.AccountActionListener;
import com.pelviria.android.control.account.listener.ActionListener;
import com.pelviria.android.control.account.listener.FinancePlanListener;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.control.account.listener.ReadyListener;
import com.pelviria.android.control.account.listener.RefreshListener;
import com.pelviria.android.control.account.listener.UpdateListener;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.push.PushManager;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.DoUserLoginRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.stepone.StepOneSharePopup;
import com.pelviria.android.v3.fragment.steptwo.SharePopup;
import com.pelviria.android.v3.fragment.user.VerifyRegisterFragment;
import com.pelviria.android.v3.fragment.user.share.ShareManager;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.model.user.Finance;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base for fragments that read the current account from PelviriaAccountController and react to
 * account events. Subclasses opt into each event stream by implementing the matching listener
 * interface; classes that implement none get no subscriptions. The getters below read the account
 * again on every call and return false, 0.0 or "" when any link in the chain is null.
 */
public abstract class PelviriaAccountAwareFragment extends PelviriaBusinessAwareFragment implements AccountActionListener {
    /**
     * Default hook called from onLogin with the controller's current user; it only logs, so
     * subclasses override it to react to a login. The getters below treat getUser as possibly
     * null, so overrides should handle a null user too.
     */
    protected void onAccountLogin(User user) {
        logInfo(LOG_TAG, "onAccountLogin...");
    }

    /**
     * Same pattern for account updates: onUpdate passes the user read at that moment, and the
     * default only logs.
     */
    protected void onAccountUpdate(User user) {
        logInfo(LOG_TAG, "onAccountUpdate...");
    }

    /**
     * Logout hook; it takes no user, and the default only logs.
     */
    protected void onAccountLogout() {
        logInfo(LOG_TAG, "onAccountLogout...");
    }

    /**
     * Bridges AccountActionListener to the overridable hook, reading the user at call time instead
     * of receiving it from the caller.
     */
    @Override
    public void onLogin() {
        onAccountLogin(getUser());
    }

    @Override
    public void onUpdate() {
        onAccountUpdate(getUser());
    }

    @Override
    public void onLogout() {
        onAccountLogout();
    }
    /**
     * Reference to the fragment for use inside the anonymous Action1, RestApi and ResultListener
     * classes, where this means the inner object; in the config log lines, self prints the
     * fragment and this prints the action.
     */
    final PelviriaAccountAwareFragment self = this;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value passed to just is only a label for logThreadId. Because of
        // subscribeOn(Schedulers.io()), all six registrations run on an IO thread after onCreate
        // has returned, so code must not assume the listeners are attached when super.onCreate
        // finishes. The outer subscription is itself passed to addSubscription.
        addSubscription(Observable.just("广播注册")
                .doOnNext((x) -> {
                    observeAppConfigUpdate();
                    observeSupplementConfig();
                    observePromotion();
                    attachAccountHelper();
                    observeDcbAccount();
                    observeRedPoint();
                    // Logs which thread did the registration, with the same label emitted by just.
                    logThreadId(x);
                })

                .subscribeOn(Schedulers.io())
                .subscribe((x) -> {
                            logThreadId("广播注册完成");

                        }
                )

        );
    }

    /**
     * Subclasses return true to have attachAccountHelper bind AccountBroadcast to them. It is read
     * only during the IO-thread registration in onCreate, so changing its answer later has no
     * effect.
     */
    protected boolean isAccountRequired() {
        return false;
    }

    /**
     * Registers for RxBus id 3, delivered as Boolean, only when this fragment implements
     * UpdateListener; the Boolean payload is ignored, and any emission triggers onUpdated.
     */
    private void observeAppConfigUpdate() {
        // 注册广播通知
        if (this instanceof UpdateListener) {
            // This stream and the one for ReadyListener have no observeOn. onUpdated and
            // onSupplementConfigUpdated therefore run on the emitting thread, not necessarily the
            // main thread.
            addSubscription(RxBus.getInstance().observeById(3, Boolean.class)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            logInfo("PelviriaFragment", "onAppConfigUpdate" + self.toString() + this);
                            ((UpdateListener) self).onUpdated();
                        }
                    }));
        }
    }

    /**
     * Same pattern as observeAppConfigUpdate, for RxBus id 10 and ReadyListener: the payload is
     * ignored and every emission calls onSupplementConfigUpdated.
     */
    private void observeSupplementConfig() {
        // 注册全局配置变化通知
        if (this instanceof ReadyListener) {
            addSubscription(RxBus.getInstance().observeById(10, Boolean.class)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            logInfo("PelviriaFragment", "onAppSupplementConfigUpdate" + self.toString() + this);
                            ((ReadyListener) self).onSupplementConfigUpdated();
                        }
                    }));
        }
    }

    /**
     * Attaches the PromotionListener stream for RxBus id 4, switched to the main thread. It then
     * replays the current product once, so a fragment created after the product was fetched still
     * receives it.
     */
    private void observePromotion() {
        if (this instanceof PromotionListener) {
            logInfo("Promotion", "promotionObserver--》" + self.toString());
            addSubscription(RxBus.getInstance().observeById(4, DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse>() {
                        @Override
                        public void call(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse productResponse) {
                            logInfo("Promotion", "promotionUpdate--》" + self.toString());
                            ((PromotionListener) self).onPromotionLoaded(productResponse);
                        }
                    }));
            // getProductOrRequest serves only as a non-null test here. The value delivered is read
            // again with getProduct inside the runnable when the fragment becomes visible, so it
            // can differ from what was tested. If the bus also emits, onPromotionLoaded can be
            // called twice, so implementations should tolerate repeated calls. This runs on the IO
            // thread, so runWhenVisible is called off the main thread.
            if (PromotionManager.getInstance().getProductOrRequest() != null) {
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        ((PromotionListener) self).onPromotionLoaded(PromotionManager.getInstance().getProduct());
                    }
                });
            }
        }
    }

    /**
     * RxBus id 6 for ActionListener; the payload is ignored and onAction runs on the main thread.
     */
    private void observeRedPoint() {
        if (this instanceof ActionListener) {
            LogUtil.log("注册广播redPoint", toString());
            // Unlike the other streams here, this subscription passes an error action, so an error
            // in the stream is printed instead of surfacing as RxJava 1's
            // OnErrorNotImplementedException.
            addSubscription(RxBus.getInstance().observeById(6, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                            ((ActionListener) self).onAction();
                        }
                    }, (e) -> {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }));
        }

    }

    /**
     * Runs between the promotion and account streams in onCreate's registration order. The default
     * isAccountRequired of false leaves a fragment unbound unless it overrides that method.
     */
    private void attachAccountHelper() {
        if (isAccountRequired()) {
            AccountBroadcast.bindToFragment(this);
        }
    }

    /**
     * Attaches up to three main-thread streams: id 5 for RefreshListener, and ids 11 and 12
     * together for FinancePlanListener. A fragment implementing both interfaces gets all three.
     */
    private void observeDcbAccount() {
        // 注册账户变化通知
        if (this instanceof RefreshListener) {
            logInfo("dcbNewer", "dcbNewerObserver--》" + self.toString());
            // The payload of id 5 is ignored; every emission calls onAccountRefresh.
            addSubscription(RxBus.getInstance().observeById(5, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            logInfo("Account", "accountUpdate--》" + self.toString());
                            ((RefreshListener) self).onAccountRefresh();
                        }
                    }));
        }

        // Id 11 passes its Boolean payload, unboxed with booleanValue, through to onPlanChanged,
        // unlike the other Boolean streams, which ignore theirs. Id 12 carries a
        // FinancePlanListDto for onPlanLoaded.
        if (this instanceof FinancePlanListener) {
            // 注册DCB账户是否刷新
            logInfo("dcbList", "dcbListObserver--》" + self.toString());
            addSubscription(RxBus.getInstance().observeById(11, Boolean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            logInfo("dcbList", "dcbListitemUpdate--》" + self.toString());
                            ((FinancePlanListener) self).onPlanChanged(aBoolean.booleanValue());
                        }
                    }));

            addSubscription(RxBus.getInstance().observeById(12, FinancePlanListDto.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FinancePlanListDto>() {
                        @Override
                        public void call(FinancePlanListDto dto) {
                            logInfo("dcbList", "dcbListitemUpdate--》" + self.toString());
                            ((FinancePlanListener) self).onPlanLoaded(dto);
                        }
                    }));
        }
    }


    /**
     * Goes to the controller singleton on each call; nothing is cached in the fragment.
     */
    public final boolean isLoggedIn() {
        return PelviriaAccountController.getInstance().isLoggedIn();
    }

    /**
     * Returns whatever account info the controller holds at call time; every user-based getter
     * below goes through this method.
     */
    public final User getUser() {
        return PelviriaAccountController.getInstance().getAccountInfo();
    }

    /**
     * Walks user, finance, assets and cash assets, returning 0.0 at the first null, so a real zero
     * balance and a missing chain look the same to callers.
     */
    public final double getCashBalance() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            if (finance != null && finance.getAssets() != null && finance.getAssets().getCashAssets() != null) {
                return finance.getAssets().getCashAssets().getCash();
            }
        }
        return 0.0;
    }

    /**
     * Same null chain and result as hasCurrentProduct.
     */
    public final boolean hasSubAccountProduct() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            return finance != null && finance.getSubAccount() != null
                    && finance.getSubAccount().getCurrentProduct() != null;
        }
        return false;
    }

    /**
     * Balance interest counts as open when the user's sub-account has the currency fund on.
     */
    public final boolean isOpenBalanceInterest() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            return finance != null && finance.getSubAccount() != null
                    && finance.getSubAccount().isCurrencyFund();
        }
        return false;
    }

    /**
     * True only when the current product's privilege principal amount is strictly positive: 0.0
     * gives false and 0.01 gives true.
     */
    public final boolean hasPrincipalAmount() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            return (finance != null
                    && finance.getSubAccount() != null
                    && finance.getSubAccount().getCurrentProduct() != null
                    && finance.getSubAccount().getCurrentProduct().getPrivilegePrincipalAmount() > 0.0);
        }
        return false;
    }

    /**
     * Compares the audit picture status with the literal 30; any other status, or a missing audit
     * picture, gives false.
     */
    public final boolean isAuditPassed() {
        final User user = getUser();
        if (user != null) {
            final User.AuditPic auditPic = user.getAuditPic();
            return auditPic != null && auditPic.getStatus() == 30;
        }
        return false;
    }

    public final boolean canResetNickName() {
        final User user = getUser();
        return (user != null) ? user.isNickNameResetAble() : false;
    }

    /**
     * Checks only that the real name is non-null, so an empty string still counts;
     * trackUserProfile instead also rejects empty names with TextUtils.isEmpty.
     */
    public final boolean hasRealName() {
        final User user = getUser();
        if (user != null) {
            final User.IdCard idCard = user.getIdCard();
            return idCard != null && idCard.getRealName() != null;
        }
        return false;
    }

    public final boolean hasAssociatedBankCard() {
        final User user = getUser();
        return (user != null && user.getFinance() != null) ? user.getFinance().isAssociatedBankCard() : false;
    }

    public final boolean hasPhone() {
        final User user = getUser();
        return user != null && user.getPhone() != null;
    }

    public final boolean isWechatBound() {
        final User user = getUser();
        return user != null && user.isBindWechat();
    }

    /**
     * Returns the empty string instead of null, so callers such as the login statistics in
     * loginAccount can use the result directly.
     */
    public final String getPhone() {
        final User user = getUser();
        return (user != null && user.getPhone() != null) ? user.getPhone() : "";
    }

    public final boolean hasSecondContact() {
        final User user = getUser();
        return user != null && user.getSecondContact() != null && user.getSecondContact().getName() != null;
    }

    /**
     * Null check only; an empty email string counts as present.
     */
    public final boolean hasEmail() {
        final User user = getUser();
        return user != null && user.getEmail() != null;
    }

    public final boolean hasCurrentProduct() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            return finance != null && finance.getSubAccount() != null
                    && finance.getSubAccount().getCurrentProduct() != null;
        }
        return false;
    }

    /**
     * Uses the sub-account's own isFinancePlan flag, while isFinancePlanActive reads the
     * financePlanStatus field; the two checks are independent of each other.
     */
    public final boolean isFinancePlan() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            if (finance != null && finance.getSubAccount() != null) {
                return finance.getSubAccount().isFinancePlan();
            }
        }
        return false;
    }

    /**
     * True only when financePlanStatus is exactly 1; any other value gives false, including 0 and
     * negatives.
     */
    public final boolean isFinancePlanActive() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            if (finance != null && finance.getSubAccount() != null) {
                return finance.getSubAccount().financePlanStatus == 1;
            }
        }
        return false;
    }

    public final boolean hasSamePassword() {
        final User user = getUser();
        return user != null && user.isSamePassword();
    }

    public final boolean hasLoginPassword() {
        final User user = getUser();
        return user != null && user.isSetupLoginPassword();
    }

    public final boolean hasPayPassword() {
        final User user = getUser();
        return user != null && user.isSetupPayPassword();
    }

    /**
     * Same body as isWechatBound.
     */
    public final boolean hasWechatBinding() {
        final User user = getUser();
        return user != null && user.isBindWechat();
    }

    /**
     * Not final, so subclasses may override it. It pairs with finishEarnings, which calls
     * earningsFinish on the same controller-held user.
     */
    public boolean isEarningsUpdated() {
        final User user = getUser();
        return user != null && user.isEarningsUpadte();
    }

    /**
     * Acts on the user object the controller currently holds; with no user it does nothing.
     */
    public void finishEarnings() {
        final User user = getUser();
        if (user != null) {
            user.earningsFinish();
        }
    }

    /**
     * Both a null and an empty reinvestReward give the empty string, so callers can test the
     * result with isEmpty alone.
     */
    public final String getReinvestReward() {
        final User user = getUser();
        if (user != null) {
            final Finance finance = user.getFinance();
            if (finance != null && !TextUtils.isEmpty(finance.reinvestReward)) {
                return finance.reinvestReward;
            }
        }
        return "";
    }

    public final void logout() {
        PelviriaAccountController.getInstance().logout();
    }

    /**
     * Calls the controller's onLogoutHook directly instead of going through logout.
     */
    public final void clearAccountCache() {
        PelviriaAccountController.getInstance().onLogoutHook();
    }

    public final void decrementUnreadMail(final int n) {
        PelviriaAccountController.getInstance().decrementUnreadMail(n);
    }

    public final void updateMonetaryFund(final MonetaryFund monetaryFund) {
        PelviriaAccountController.getInstance().updateMonetaryFund(monetaryFund);
    }

    public final void updatePortrait(final String portrait) {
        PelviriaAccountController.getInstance().updatePortrait(portrait);
    }

    /**
     * Used by the default account hooks and by refreshAccount; the other refresh methods spell out
     * the same class name as a literal.
     */
    private static final String LOG_TAG = "PelviriaAccountAwareFragment";

    public final void updateAccountInfo() {
        this.refreshAccountInfo(false);
    }

    /**
     * When nobody is logged in it only logs, so the refresh indicator is never shown. Otherwise
     * showRefreshing is paired with stopRefreshing in the result callback, which passes true for a
     * non-null user and false for a null one. The flag b goes to requestAccountInfoUpdate
     * unchanged.
     */
    public final void refreshAccountInfo(final boolean b) {
        if (!isLoggedIn()) {
            this.logError("PelviriaAccountAwareFragment", "updateAccountInfo: not logged in");
            return;
        }
        this.showRefreshing();
        PelviriaAccountController.getInstance().requestAccountInfoUpdate(b, new ResultListener<User>() {
            @Override
            public void onResult(final User user) {
                self.stopRefreshing(user != null);
            }
        });
    }

    /**
     * Requests an update with the flag fixed at true, shows no refresh indicator and ignores the
     * result. Like refreshAccountInfo, it returns early when not logged in.
     */
    public final void refreshAccountInfoAsync() {
        if (!isLoggedIn()) {
            this.logError("PelviriaAccountAwareFragment", "updateAccountInfo: not logged in");
            return;
        }
        PelviriaAccountController.getInstance().requestAccountInfoUpdate(true, new ResultListener<User>() {
            @Override
            public void onResult(User result) {

            }
        });
    }

    /**
     * Unlike the other two refresh methods, this one answers its listener even when not logged in:
     * it posts onResult(null) to the UI thread, so callers see an asynchronous reply in both
     * branches. When logged in, the listener receives the user after stopRefreshing has run.
     */
    public final void refreshAccount(final boolean b, final ResultListener<User> listener) {
        if (!isLoggedIn()) {
            this.logError(LOG_TAG, "updateAccountInfo: not logged in");
            if (listener != null) {
                CoreUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        listener.onResult(null);
                    }
                });
            }
            return;
        }
        this.showRefreshing();
        PelviriaAccountController.getInstance().requestAccountInfoUpdate(b, new ResultListener<User>() {
            @Override
            public void onResult(final User user) {
                self.stopRefreshing(user != null);
                if (listener != null) {
                    listener.onResult(user);
                }
            }
        });
    }

    /**
     * Marks the gesture password as set on GesturePasswordGuard first. The guard's check then runs
     * against the activity only when b is true and the fragment still has an activity.
     */
    public final void markGesturePasswordSet(final boolean b) {
        GesturePasswordGuard.getInstance().markPasswordSet();
        if (b && this.getActivity() != null) {
            GesturePasswordGuard.getInstance().checkGesturePassword(this.getActivity());
        }
    }

    public final void setGesturePassword(final String gesturePassword) {
        PelviriaAccountController.getInstance().setGesturePassword(gesturePassword);
    }

    public final boolean checkGesturePassword(final String s) {
        return PelviriaAccountController.getInstance().checkGesturePassword(s);
    }

    public final void loginAccount(final String username, final String password, final Runnable runnable) {
        this.loginAccount(username, password, runnable, true);
    }

    /**
     * Returns without a dialog or a request when the fragment has no activity, because the loading
     * dialog is built on it. Otherwise the dialog is shown before the call and dismissed in each
     * of the three outcome callbacks: local response, API response and error.
     */
    public final void loginAccount(final String username, final String password, final Runnable r, final boolean storedFlagThree) {
        if (this.getActivity() == null) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this.getActivity(), this.getResString(R.string.msg_on_logging_in), true);
        loadingDialog.show();
        final DoUserLoginRequest request = new DoUserLoginRequest();
        request.setUsername(username);
        request.setPassword(password);

        request.call(new RestApi() {

            @Override
            public void onLocalResponse(final Object o) {
                loadingDialog.dismiss();
                // The local response object is shown as its toString text.
                self.showPrompt(o.toString());
            }

            @Override
            public void onAPIResponse(final Object o) {
                loadingDialog.dismiss();
                final DoUserLoginRequest.DoUserLoginResponse response = (DoUserLoginRequest.DoUserLoginResponse) o;
                // A missing data block and a missing user end in the same prompt.
                User user = null;
                if (response.getData() != null) {
                    user = response.getData().getUser();
                }
                if (user == null) {
                    self.showPromptRes(R.string.msg_on_null_api_response_when_login);
                    return;
                }
                // A negative id is treated as a failed login, with the same prompt as a null user;
                // id 0 passes this check.
                if (user.getId() < 0L) {
                    self.showPromptRes(R.string.msg_on_null_api_response_when_login);
                    return;
                }
                // Push is initialised with the user id before the isTemp branch, so it also runs
                // for users where isTemp is true.
                PushManager.getInstance().initPushInLogin(user.getId());
                // Users where isTemp is true go to VerifyRegisterFragment with the id, username
                // and password, started for a result with request code 0. The controller's login
                // is not called for them.
                if (user.isTemp()) {
                    self.startActivityWithExtrasForResult(VerifyRegisterFragment.class, VerifyRegisterFragment.newArguments(user.getId(), username, password), 0);
                } else {
                    RedPointController.getInstance().loadRootNode(user.getId());
                    // The storedFlagThree argument, which the three-argument overload sets to
                    // true, is stored before the controller login starts.
                    SettingsManager.setStoredFlagThree(storedFlagThree);
                    // The runnable given to the controller runs the caller's r only once the
                    // fragment is visible. It then calls GlobalConfigs.logout and sends a success
                    // event whose phone value comes from getPhone, which reads whatever user the
                    // controller holds when the runnable runs.
                    PelviriaAccountController.getInstance().login(user.getId(), user, new Runnable() {
                        @Override
                        public void run() {
                            PelviriaAccountAwareFragment.this.runWhenVisible(r);
                            GlobalConfigs.logout();
                            final HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("登录方式", "手机号");
                            hashMap.put("手机号", getPhone());
                            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.login_login_success), hashMap);
                        }

                    });
                    // This counter event is sent right after login is requested, without waiting
                    // for its runnable.
                    StatisticsCollector.onEventName("login_success_sum");
                }
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active until it is removed or detached.
                return self.isAdded() && !self.isDetached();
            }

            @Override
            public void onError(final int n, final String s) {
                // Errors show the message string as it is; the error code n is not used.
                loadingDialog.dismiss();
                self.showPrompt(s);
            }
        });
    }


    /**
     * This and the next three methods only pass values through to the controller, which holds the
     * temp user id and the register token.
     */
    public final void setTempUserId(final int tempUserId) {
        PelviriaAccountController.getInstance().setTempUserId(tempUserId);
    }

    public final int getTempUserId() {
        return PelviriaAccountController.getInstance().getTempUserId();
    }

    public final void setRegisterToken(final String registerToken) {
        PelviriaAccountController.getInstance().setRegisterToken(registerToken);
    }

    public final String getRegisterToken() {
        return PelviriaAccountController.getInstance().getRegisterToken();
    }

    /**
     * Reads the account info again instead of reusing the checked user; the level must be
     * non-blank and exactly "new", compared case-sensitively.
     */
    public final boolean isNewUser() {
        if (getUser() != null && !HashUtil.isBlank(PelviriaAccountController.getInstance().getAccountInfo().getUserLevel()))
            return PelviriaAccountController.getInstance().getAccountInfo().getUserLevel().equals("new");
        else
            return false;
    }

    /**
     * Same as isNewUser but for the level "old"; a blank level or any other level makes both
     * methods return false.
     */
    public final boolean isOldUser() {
        if (getUser() != null && !HashUtil.isBlank(PelviriaAccountController.getInstance().getAccountInfo().getUserLevel()))
            return PelviriaAccountController.getInstance().getAccountInfo().getUserLevel().equals("old");
        else
            return false;
    }

    /**
     * Shares only when the config has a Weixin entry. The activity is set on ShareManager before
     * sharing, and beginGestureSkipCheck is called afterwards.
     */
    public void showInviteShare(int type, InviteConfig shareConfig) {
        if(shareConfig != null && shareConfig.getWeixin() != null) {
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().shareConfig(type, shareConfig.getWeixin());
            beginGestureSkipCheck();
        }
    }

    public void showSocialShare(int type, final SocialShareContentRequest.SocialShareContent shareContent) {
        if (shareContent != null) {
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().shareContent(type, shareContent);
            beginGestureSkipCheck();
        }
    }

    /**
     * The skip check on GesturePasswordGuard begins only for a logged-in user; otherwise the call
     * does nothing.
     */
    public void beginGestureSkipCheck() {
        if (isLoggedIn()) {
            GesturePasswordGuard.getInstance().beginSkipCheck();
        }
    }

    /**
     * Content held between the first popup and the second step: it is set by shareContent when the
     * content has an icon, and read back when the two-argument shareContent receives null.
     */
    SocialShareContentRequest.SocialShareContent pendingShareContent;

    /**
     * Records the share event, then picks a path by shareIcon. With an icon it stores the content
     * and shows the StepOneSharePopup, created on first use and reused afterwards. Without an icon
     * it skips that step and opens a SharePopup with type 0. Null content does nothing.
     */
    public final void shareContent(final SocialShareContentRequest.SocialShareContent shareContent) {
        if (shareContent != null) {
            StatisticsCollector.onEventRecorded("share_activity", ShareManager.buildParams(shareContent.title));
            if (!TextUtils.isEmpty(shareContent.shareIcon)) {
                pendingShareContent = shareContent;
                if (shareDialog == null) {
                    shareDialog = new StepOneSharePopup(getContext(), this);
                }
                shareDialog.show();
            } else {
                shareContent(shareContent, 0);
            }
        }
    }

    /**
     * Non-null content opens a SharePopup directly, with no extra event. Null content falls back
     * to pendingShareContent and records a type-specific event only for types 0 and 1, so other
     * types open the popup without an event. If both are null nothing happens. Each call replaces
     * shareHelper, so onPause dismisses only the latest popup.
     */
    public void shareContent(SocialShareContentRequest.SocialShareContent shareContent, int type) {
        if (shareContent != null) {
            shareHelper = new SharePopup(getContext(), this, shareContent, type);
            shareHelper.show();
        } else if (pendingShareContent != null) {
            if (type == 0) {
                StatisticsCollector.onEventRecorded("share_activity_chain", ShareManager.buildParams(pendingShareContent.title));
            } else if (type == 1) {
                StatisticsCollector.onEventRecorded("share_activity_pic", ShareManager.buildParams(pendingShareContent.title));
            }
            shareHelper = new SharePopup(getContext(), this, pendingShareContent, type);
            shareHelper.show();
        }
    }

    /**
     * Dismisses both share popups when the fragment pauses. The fields stay set, so shareDialog is
     * reused on the next shareContent call.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (null != shareHelper) {
            shareHelper.dismiss();
        }
    }

    private StepOneSharePopup shareDialog;
    private SharePopup shareHelper;

    /**
     * Static, so it needs no fragment; a null user sends nothing. Nickname and email are appended
     * to the empty string, so a null value is sent as the text null. The event key is the user id
     * as a string.
     */
    public static void trackUserProfile(User accountInfo) {
        JSONObject object = new JSONObject();
        if (accountInfo != null) {
            try {

                User.IdCard realName = accountInfo.getIdCard();
                boolean isReal = (realName != null) && (!TextUtils.isEmpty(realName.getRealName()));
                object.put("昵称", accountInfo.getNickName() + "");
                object.put("是否实名认证", isReal ? "是" : "否");
                object.put("是否绑定微信", accountInfo.isBindWechat() ? "是" : "否");
                object.put("邮箱", accountInfo.getEmail() + "");
                StatisticsCollector.sendEventJson(accountInfo.getId() + "", object);
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }


}
