/*
 * Backs a data-bound screen for depositing into a finance plan: it holds the observable fields the
 * layout binds to and the click handlers the layout calls. bindFinancePlan reads the plan given to
 * setFinancePlan and, from its status code, puts the screen into an open, sold-out or waiting
 * state. As the amount text changes, listeners parse it, post the new amount on the bus, and
 * enable submit only while there is text and no error. Confirming runs the amount check, the terms
 * check and a chain of coupon alerts. invest then sends the request and sends each result type to
 * a success page, a failure page, a recharge dialog or an account action, reading the coupon state
 * from the fragment's coupon module.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.InvestFinancePlanPayReceiptRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaCommonDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.common.DepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.dcb.DCBInvestHelper;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBCouponModule;
import com.pelviria.android.v3.model.product.FinancePlan;

import java.util.HashMap;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Most fields are public observables for the layout. Those declared without an initializer are all
 * assigned in the constructor, so none is null once construction ends.
 */
public class DCBDepositViewModel extends BaseObservableModel {
    /**
     * The alert text is built once from a string resource at construction. Its visibility starts
     * hidden, and bindOpenState hides it again.
     */
    public ObservableField<Spanned> couponUseAlert = new ObservableField<>(UiUtils.getHtml(R.string.coupon_use_alert));
    public ObservableInt couponAlertVisibility = new ObservableInt(View.GONE);
    /**
     * Coupon stored by setCoupon and handed back to the coupon module on clear. getCurrentCoupon
     * reads the module's selection instead, so this field affects neither the amount checks nor
     * the max amount.
     */
    Coupon selectedCoupon;
    /**
     * Set when the first coupon alert's continue action re-enters submitInvest, so the second pass
     * skips that alert. It is cleared only after the chain reaches invest on the last step.
     */
    boolean pendingCouponCheck = false;
    /**
     * Last amount posted on the bus. It starts at 0, so input that parses to 0 posts nothing until
     * a different amount has been posted.
     */
    double lastInvestAmount = 0;
    public ObservableField<Spanned> couponPromotText = new ObservableField<>();
    public ObservableField<String> event;
    public static final int TYPE_DEPOSIT = 1;
    public static final int TYPE_RECHARGE = 2;
    private FinancePlan financePlan;
    /**
     * The owning fragment, used for balances, prompts, navigation, limits and the activity window.
     */
    private DCBDepositFragment fragment;
    private DCBCouponModule couponModule;

    /**
     * Requires the fragment to be attached to an activity, since it sets that window's soft-input
     * mode and registers a keyboard listener on it. The coupon module is read here and read again
     * in bindFinancePlan.
     */
    public DCBDepositViewModel(DCBDepositFragment fragment) {
        this.fragment = fragment;
        this.couponModule = fragment.couponModule;
        event = new ObservableField<>();
        investEnabled = new ObservableBoolean(true);
        soldOut = new ObservableBoolean(false);
        keyboardShown = new ObservableBoolean(false);
        amountInput = new ObservableField<>();
        amountError = new ObservableField<>();
        maxAmountVisibility = new ObservableInt(View.GONE);
        submitEnabled = new ObservableBoolean(false);
        annualRate = new ObservableField<>();
        promotionRate = new ObservableField<>();
        availableBalance = new ObservableField<>();
        duration = new ObservableField<>();
        detailsVisible = new ObservableBoolean(false);
        expectProfitTime = new ObservableField<>();
        expectProfit = new ObservableField<>();
        safeLevel = new ObservableField<>();
        statusIcon = new ObservableInt(R.drawable.icon_img_over);
        statusText = new ObservableField<>();
        reserveText = new ObservableField<>(UiUtils.fromHtml(BaseFragment.getResString(R.string.dcb_project_reserve)));
        showSafeBadge = new ObservableBoolean(false);
        // Example: text going from "1,000" to "1,000." parses to 1000 both times, so the bus post
        // is skipped but submitEnabled is still recomputed.
        amountInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                LogUtil.debug("InputText", "onPropertyChanged------>" + amountInput.get());
                LogUtil.debug("InputText", "getDepositAmount------>" + getInvestAmount());
                double depositAmount = getInvestAmount();
                if (lastInvestAmount != depositAmount) {
                    LogUtil.debug("InputText", "update-invest----->" + depositAmount);
                    // Bus id 0 carries the parsed amount as a double to its subscribers.
                    RxBus.getInstance().postById(0, depositAmount);
                    lastInvestAmount = depositAmount;
                }
                // Submit is enabled only with non-empty input and an empty error. The same
                // expression also runs when the error changes, so a change to either field keeps
                // the button in step.
                submitEnabled.set(!TextUtils.isEmpty(amountInput.get()) && TextUtils.isEmpty(amountError.get()));


            }
        });
        // Needed because refreshAmountError can set a new error without the input text changing.
        amountError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                submitEnabled.set(!TextUtils.isEmpty(amountInput.get()) && TextUtils.isEmpty(amountError.get()));
            }
        });
        // Keeps the keyboard hidden at start and pans the window instead of resizing it when the
        // keyboard appears.
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The returned handle is kept so unregisterKeyboard can remove the listener. keyboardShown
        // mirrors the keyboard's visibility for the layout.
        keyboardWatcher = net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.registerEventListener(fragment.getActivity(), new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean b) {
                keyboardShown.set(b);
            }
        });


    }

    /**
     * Relies on the handle set in the constructor, so the constructor must have completed first.
     */
    public void unregisterKeyboard() {
        keyboardWatcher.unregister();

    }

    /**
     * 安全等级
     */
    public ObservableField<String> safeLevel;

    /**
     * Only stores the plan; the bound fields change when bindFinancePlan runs.
     */
    public void setFinancePlan(FinancePlan financePlan) {
        this.financePlan = financePlan;
    }

    public ObservableField<String> duration;
    public ObservableField<String> annualRate;
    public ObservableField<String> promotionRate;
    /**
     * 账户余额
     */
    public ObservableField<String> availableBalance;
    /**
     * 确认并出借按钮是否可点
     */
    public ObservableBoolean submitEnabled;
    public ObservableField<String> expectProfitTime;
    /**
     * 期待回报
     */
    public ObservableField<String> expectProfit;
    public ObservableInt maxAmountVisibility;

    /**
     * Does nothing without a plan. Status 0 and 30 both lead to the waiting state, 10 to the open
     * state and 20 to the sold-out state. Any other code leaves the state fields as they were,
     * while rate, duration, event, badge and promotion text are still set.
     */
    public void bindFinancePlan() {
        // Re-reads the module so a module the fragment assigned after construction is used by the
        // coupon checks and invest.
        this.couponModule = fragment.couponModule;
        if (financePlan != null) {
            safeLevel.set(financePlan.getSafeLevelLable());
            annualRate.set(PelviriaBusinessAwareFragment.formatMoneyDefault(financePlan.getAnnualInterestRate()));
            duration.set(financePlan.getDuration());
            // The promotion rate is written only when the plan has one, so a value from an earlier
            // bind stays if a later plan has none.
            if (financePlan.isPromotionRate())
                promotionRate.set(financePlan.getPromotionalAnnualInterestRateDes());
            int status = financePlan.getStatus();
            if (status == 0) {
                bindRefreshState();
            } else if (status == 10) {
                bindOpenState();
            } else if (status == 30) {
                bindRefreshState();
            } else if (status == 20) {
                bindSoldOutState();
            }
            // The badge follows whether the wrapping pager currently allows scrolling. Outside
            // that wrapper it keeps its previous value.
            if (fragment.getParentFragment() instanceof DepositWrapFragment) {
                showSafeBadge.set(((DepositWrapFragment) fragment.getParentFragment()).isPageScrollEnabled());
            }
            event.set(financePlan.getEvent());
            // Resets the coupon promotion text on every bind with a plan.
            couponPromotText.set(new SpannedString(""));
        }
    }

    /**
     * Open state: enables investing and shows the details. It refreshes the max button, balance
     * and limits, computes the estimate with zero rate and coupon, which also recomputes the
     * amount error, and lets the wrapper scroll.
     */
    private void bindOpenState() {
        soldOut.set(false);
        investEnabled.set(true);
        detailsVisible.set(true);
        refreshMaxAmountVisibility();
        refreshAvailableBalance();
        expectProfitTime.set(financePlan.getExpectProfitTimeStr());
        // With coupon 0, updateExpectedProfit forces the rate to 0, so the first estimate uses the
        // plan's base rate string.
        refreshReturnEstimate(0, 0);
        fragment.refreshInvestLimits();

        fragment.setRateInfo(BaseFragment.getResString(R.string.dcb_progress_ing), financePlan.financingProgress);
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setScrollEnabled(true);
        }
        couponAlertVisibility.set(View.GONE);
    }

    /**
     * Shows the fragment's cash balance formatted to two decimals.
     */
    public void refreshAvailableBalance() {
        availableBalance.set(PelviriaBusinessAwareFragment.formatDecimals(fragment.getCashBalance(), 2));
    }

    /**
     * Sold-out state: disables investing and submit, shows the sold-out text with the plan's term
     * count and the finished icon, and reports full progress.
     */
    private void bindSoldOutState() {
        soldOut.set(true);
        investEnabled.set(false);
        detailsVisible.set(true);

        statusText.set(BaseFragment.formatResString(R.string.dcb_project_sold_out, financePlan.getTermCount()));

        statusIcon.set(R.drawable.icon_img_over);

        submitEnabled.set(false);

        fragment.setRateInfo(BaseFragment.getResString(R.string.dcb_progress_full), 1);
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setScrollEnabled(true);
        }
    }

    /**
     * Waiting state: investing and submit off, full progress, and the refresh-time text and icon.
     * Unlike the other two states, it turns the wrapping pager's scrolling off.
     */
    private void bindRefreshState() {
        soldOut.set(false);
        investEnabled.set(false);
        detailsVisible.set(true);
        fragment.setRateInfo(BaseFragment.getResString(R.string.dcb_progress_full), 1);
        statusText.set(BaseFragment.getResString(R.string.dcb_amount_refresh_time));

        statusIcon.set(R.drawable.icon_img_update);

        submitEnabled.set(false);

        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setScrollEnabled(false);
        }
    }

    public ObservableField<String> amountInput;
    public ObservableField<String> amountError;
    public ObservableBoolean investEnabled;
    public ObservableBoolean soldOut;
    public ObservableBoolean keyboardShown;
    public ObservableBoolean detailsVisible;
    public ObservableInt statusIcon;
    public ObservableField<String> statusText;
    public ObservableField<Spanned> reserveText;
    public ObservableBoolean showSafeBadge;
    /**
     * Listener handle from the constructor, released by unregisterKeyboard.
     */
    Unregistrar keyboardWatcher;

    /**
     * ClickUtil throttles repeated clicks, as in the other handlers that check it first.
     */
    public void onRateTipClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (fragment != null)
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip), fragment.getFragmentManager(), "");
    }

    public void onConfirmClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The statistics below are sent even when submitInvest stops early on an error or an
        // alert. The confirm event is tracked only when a finance plan is set.
        submitInvest();

        // dcb_type carries the fragment's type as text in each tracking map.
        Map<String, String> params = new HashMap<>();
        params.put("dcb_type", fragment.dcbType + "");
        StatisticsCollector.onEventMap("dcb_invest_comfirm", params);
        if (financePlan != null) {
            AnalyticsEvents.trackInvestConfirm(financePlan.getTermCount());
        }
    }

    public void onHomeClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Opens the home finance page through the app's URI router with no extra arguments.
        PelviriaRedirectActivity.redirectToPage(CoreUtils.getContext(), null, "pelviria://home/licai");
    }

    /**
     * Pushes the reservation list onto the parent's stack when the parent holds a project list,
     * otherwise onto this fragment's own stack when it holds one, and otherwise routes by URI.
     */
    public void onReserveClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (fragment.getParentFragment() instanceof PelviriaFragment && ((PelviriaFragment) fragment.getParentFragment()).hasFragment(DCBProjectListFragment.class)) {
            ((PelviriaFragment) fragment.getParentFragment()).startFragment(DCBReserveProjectListFragment.class, null, 0);
        } else if (fragment.hasFragment(DCBProjectListFragment.class)) {
            fragment.startFragment(DCBReserveProjectListFragment.class, null, 0);
        } else {
            PelviriaRedirectActivity.redirectToPage(CoreUtils.getContext(), null, "pelviria://home/zichan/wodeDCB/dcbList/dcbAppointment");
        }
    }

    /**
     * Switches the wrapping pager to page index 1. There is no click throttle here, and nothing
     * happens outside the wrapper.
     */
    public void onRechargeClick(View view) {
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setCurrentPage(1);
        }
    }

    /**
     * Starts a recharge through the fragment and tracks it. A plan must be set, because its term
     * count is read for tracking.
     */
    public void onInvestClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        fragment.recharge();

        AnalyticsEvents.trackRechargeClick(financePlan.getTermCount());
        AnalyticsEvents.trackInvestEntry(1);
    }

    /**
     * Submit invest.
     */
    public void submitInvest() {
        // Without a plan there are no limits to check against, so a generic error prompt is shown.
        if (financePlan == null) {
            fragment.showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }
        double investAmount = getInvestAmount();
        // Same check as refreshAmountError but always with the plan's limits. The fifth argument
        // is the selected coupon's effective discount, or 0. A non-empty result means the amount
        // is rejected.
        String error = DCBInvestHelper.buildAmountError(investAmount, financePlan.getMinApplyAmount(), financePlan.getMaxApplyAmount(),
                0,
                getCurrentCoupon() != null && getCurrentCoupon().getDiscount() != null
                        ? getCurrentCoupon().getDiscount().getEffectiveAmount() : 0);
        if (!TextUtils.isEmpty(error)) {
            fragment.showPrompt(error);
            fragment.shakeInvestBox();
            AnalyticsEvents.trackAmountError();
            return;
        }
        // The terms checkbox in the layout must be ticked. Otherwise the fragment reloads and a
        // terms toast is shown.
        if (!fragment.binding.drawableText.checked) {
            fragment.reload();
            ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast),0);
            return;
        }
        // Three alerts run in turn. When the first returns true, its continue action sets
        // pendingCouponCheck and re-enters this method, which then skips the first alert. The
        // second and third lead on only when they return true; when either returns false, its own
        // action later calls invest(2).
        if (pendingCouponCheck || !DCBInvestHelper.showDcbCouponAlert(fragment, couponModule, new Runnable() {
            @Override
            public void run() {
                pendingCouponCheck = true;
                submitInvest();
            }
        })) {
            if (DCBInvestHelper.showCouponUsageAlert(fragment, getCurrentCoupon(), investAmount, new Runnable() {
                @Override
                public void run() {
                    invest(2);
                }
            })) {
                if (DCBInvestHelper.showFetchingCouponsAlert(fragment, couponModule.getSelectedCouponId(), couponModule.loading, new Runnable() {
                    @Override
                    public void run() {
                        invest(2);
                    }
                })) {
                    // Source 2 reaches success tracking; every invest call in this file passes 2.
                    invest(2);

                    pendingCouponCheck = false;
                }
            }
        }
    }

    /**
     * Returns without doing anything when the fragment or coupon module is null. It shows a
     * loading dialog that onLocalResponse, onAPIResponse and onError each dismiss, logs the
     * attempt, and sends the amount, coupon id and the fragment's type.
     */
    public void invest(final int source) {
        if (fragment != null && couponModule != null) {
            final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(), BaseFragment.getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
            // A coupon id above 0 counts as a coupon in use in all three tracking maps.
            final long couponId = couponModule.getSelectedCouponId();
            final InvestFinancePlanPayReceiptRequest request = new InvestFinancePlanPayReceiptRequest();
            request.setCouponId(couponId);
            String term_unit = PelviriaBusinessAwareFragment.getTermUnitDesc(financePlan.getTermUnit(), financePlan.getTermUnitDescription());
            // The term is the count followed by the unit text from getTermUnitDesc.
            final String termDes = financePlan.getTermCount() + term_unit;
            final Map<String, String> params = new HashMap<>();
            params.put("产品期限", termDes);
            params.put("期待年回报率", financePlan.getAnnualInterestRate() + "%");
            params.put("可用余额", fragment.getCashBalance() + "");
            params.put("出借金额", getInvestAmount() + "");
            params.put("是否使用红包", couponId > 0 ? "是" : "否");
            params.put("红包类型", getCouponTypeText());
            params.put("是否期满出借至无忧宝", "否");
            StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_click_go_deposit_m), params);
            if (fragment != null) {
                request.setType(fragment.dcbType);
            }
            // The amount is parsed again from the current input text rather than reusing an
            // earlier value.
            request.setInvestAmount(getInvestAmount() + "");
            // isActive reports the fragment as active only while it is added and not detached.
            request.call(new RestApi() {
                @Override
                public void onLocalResponse(Object result) {
                    loadingDialog.dismiss();
                    fragment.showPromptObject(result);
                }

                @Override
                public void onAPIResponse(Object result) {
                    loadingDialog.dismiss();
                    final InvestFinancePlanPayReceiptRequest.InvestDCBResponse response = (InvestFinancePlanPayReceiptRequest.InvestDCBResponse) result;
                    // When data is null, nothing happens beyond dismissing the dialog.
                    if (response.getData() != null) {
                        int resultType = response.getData().resultType;
                        double rechargeAmount = 0;

                        // resultType 1 opens the success page, 2 the failure page and 3 a recharge
                        // prompt. Any other value goes to the account manager.
                        switch (resultType) {
                            case 1:
                                final boolean firstInvestment = response.getData().firstInvestment;
                                // The amount and expected profit inside are read when the runnable
                                // runs, not when the response arrived.
                                fragment.runWhenVisible(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle args = DCBDepositSuccessFragment.newInstance(BusinessAware.PROJECT_TYPE_DCB, getInvestAmount(), financePlan.getTermCount(), response.getData().id, fragment.dcbType, firstInvestment);
                                        // Uses the parent's stack when the parent is a
                                        // PelviriaFragment, so the page opens there; otherwise it
                                        // uses this fragment's own stack.
                                        if (fragment.getParentFragment() instanceof PelviriaFragment) {
                                            ((PelviriaFragment) fragment.getParentFragment()).startFragment(DCBDepositSuccessFragment.class, args, 0);
                                        } else {
                                            fragment.startFragment(DCBDepositSuccessFragment.class, args, 0);
                                        }
                                        Map<String, String> params = new HashMap<>();
                                        params.put("dcb_type", fragment.dcbType + "");
                                        StatisticsCollector.onEventMap("dcb_invest_success", params);
                                        // Bus id 5 is posted only when the fragment is not
                                        // isFinancePlan(). Id 11 is always posted on success.
                                        if (!fragment.isFinancePlan()) {
                                            RxBus.getInstance().postById(5, true);
                                        }
                                        RxBus.getInstance().postById(11, true);
                                        // Promotions are refreshed only when a coupon was used.
                                        if (couponId > 0) {
                                            PromotionManager.getInstance().refreshImmediately();
                                        }
                                        String term_unit = PelviriaBusinessAwareFragment.getTermUnitDesc(financePlan.getTermUnit(), financePlan.getTermUnitDescription());
                                        final String termDes = financePlan.getTermCount() + term_unit;
                                        final Map<String, String> depositSuccessParams = new HashMap<>();
                                        depositSuccessParams.put("产品期限", termDes);
                                        depositSuccessParams.put("期待年回报率", financePlan.getAnnualInterestRate() + "%");
                                        depositSuccessParams.put("预计回报", expectProfit.get());
                                        depositSuccessParams.put("出借金额", getInvestAmount() + "");
                                        depositSuccessParams.put("是否使用红包", couponId > 0 ? "是" : "否");
                                        depositSuccessParams.put("红包类型", getCouponTypeText());
                                        depositSuccessParams.put("是否期满出借至无忧宝", "否");
                                        depositSuccessParams.put("支付方式", "");
                                        StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_deposit_success_m), depositSuccessParams);

                                        AnalyticsEvents.trackDepositSuccessSource(source);
                                    }
                                });
                                break;
                            case 2:
                                // Without an error object, no failure page opens and nothing is
                                // tracked.
                                if (response.getData().error != null) {
                                    String errMsg = response.getData().error.getErrMsg();
                                    if (fragment.getParentFragment() instanceof PelviriaFragment) {
                                        ((PelviriaFragment) fragment.getParentFragment()).startFragment(DCBDepositFailFragment.class, DCBDepositFailFragment.buildArgs(fragment.getArguments(), fragment.autoInvestAmount, errMsg), 0);
                                    } else {
                                        fragment.startFragment(DCBDepositFailFragment.class, DCBDepositFailFragment.buildArgs(fragment.getArguments(), fragment.autoInvestAmount, errMsg), 0);
                                    }

                                    // Account info is refreshed only for a nonzero auto-invest
                                    // amount. The amount is reset to 0 either way, so a later
                                    // failure passes 0 to the failure page.
                                    if (fragment.autoInvestAmount != 0) {
                                        fragment.updateAccountInfo();
                                    }
                                    fragment.autoInvestAmount = 0;

                                    String term_unit = PelviriaBusinessAwareFragment.getTermUnitDesc(financePlan.getTermUnit(), financePlan.getTermUnitDescription());
                                    final String termDes = financePlan.getTermCount() + term_unit;
                                    final Map<String, String> depositFailParams = new HashMap<>();
                                    depositFailParams.put("失败原因", TextUtils.isEmpty(errMsg) ? "" : errMsg);
                                    depositFailParams.put("产品期限", termDes);
                                    depositFailParams.put("期待年回报率", financePlan.getAnnualInterestRate() + "%");
                                    depositFailParams.put("预计回报", expectProfit.get());
                                    depositFailParams.put("出借金额", getInvestAmount() + "");
                                    depositFailParams.put("是否使用红包", couponId > 0 ? "是" : "否");
                                    depositFailParams.put("红包类型", getCouponTypeText());
                                    depositFailParams.put("是否期满出借至无忧宝", "否");
                                    depositFailParams.put("支付方式", "");
                                    StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_deposit_fail_m), depositFailParams);
                                }
                                break;
                            case 3:
                                if (response.getData().payReceipt != null) {
                                    // Example: balance 500 and cash 200 give a third argument of
                                    // 300, which the dialog shows and later opens recharge with.
                                    rechargeAmount = response.getData().payReceipt.cash;
                                    double balance = response.getData().payReceipt.balanceAmount;
                                    showRechargeDialog(balance, rechargeAmount, balance - rechargeAmount);

                                    Map<String, String> rechargeParams = new HashMap<>();
                                    rechargeParams.put("dcb_type", fragment.dcbType + "");
                                    StatisticsCollector.onEventMap("dcb_invest_recharge", rechargeParams);
                                }
                                break;
                            default:
                                // Hands the raw result type, the reset-password URL and a fallback
                                // label string to the account manager.
                                HuaxiaAccountManager.getInstance().dispatchAction(fragment, resultType, response.getData().resetPasswordUrl, BaseFragment.getResString(R.string.dcb_loan_open_storage_account));
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    loadingDialog.dismiss();
                    fragment.showPrompt(message);
                }

                @Override
                public boolean isActive() {
                    return fragment.isAdded() && !fragment.isDetached();
                }
            });
        }
    }

    /**
     * Shows a dialog with no close button and a looping GIF. After 3000 ms on the main handler it
     * opens the recharge page for rechargeAmount, on the parent when possible, and dismisses the
     * dialog.
     */
    private void showRechargeDialog(double balance, double cash, double rechargeAmount) {
        LogUtil.debug("DCB", "balanceAmount" + balance);
        LogUtil.debug("DCB", "cash" + cash);
        LogUtil.debug("DCB", "rechargeAmount" + rechargeAmount);
        View loadingView = UiUtils.inflateView(R.layout.view_page_deposit_dcb_recharge_dialog);
        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.imgLoading);
        TextView desc_pelviriaTextView = (TextView) loadingView.findViewById(R.id.desc_pelviriaTextView);
        desc_pelviriaTextView.setText(CoreUtils.getHtml(R.string.deposit_recharge_des, PelviriaBusinessAwareFragment.formatMoney(rechargeAmount)));
        // Glide is bound to the fragment, so the load follows that fragment's lifecycle.
        Glide.with(fragment).load(R.drawable.recharge_loading_3x).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal handling, including setting
                // the result on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // loop the loading gif forever
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(-1);
                }
                return false;
            }
        }).into(loadingImage);
        final PelviriaCommonDialog dialog = new PelviriaCommonDialog.PelviriaCommonBuilder()
                .setTitle("")
                .setHideClose(true)
                .build();
        dialog.setContentView(loadingView);
        dialog.show(fragment.getFragmentManager(), "recharge");
        CoreUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.getParentFragment() instanceof PelviriaFragment) {
                    ((PelviriaFragment) fragment.getParentFragment()).openRechargeAmount(rechargeAmount, R.string.deposit_dcb, "recharge/payReceipt/financePlan.invest");
                } else {
                    fragment.openRechargeAmount(rechargeAmount, R.string.deposit_dcb, "recharge/payReceipt/financePlan.invest");
                }
                // dismissAllowingStateLoss avoids an exception if the fragment's state was saved
                // during the delay.
                dialog.dismissAllowingStateLoss();
            }
        }, 3000);
    }

    /**
     * Requires a plan. Example: a balance of 800 against a minimum of 1000 hides the max button; a
     * balance of 1000 or more shows it.
     */
    public void refreshMaxAmountVisibility() {
        if (fragment.getCashBalance() >= financePlan.getMinApplyAmount()) {
            maxAmountVisibility.set(View.VISIBLE);
        } else {
            maxAmountVisibility.set(View.GONE);
        }
    }

    public void onMaxClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Writing the input fires its callback, so the bus post and submit state follow the new
        // amount.
        amountInput.set(PelviriaBusinessAwareFragment.formatMoney(calcMaxAmount()));
        StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_click_max_amount), (Map) null);
    }

    public double calcMaxAmount() {
        Coupon coupon = getCurrentCoupon();
        // Passes the balance, the plan maximum, the amount left in the plan and the current coupon
        // to AmountCalculator; returns 0 without a plan.
        return financePlan != null ? AmountCalculator.calcMaxInvestAmount(fragment.getCashBalance(), financePlan.getMaxApplyAmount(), financePlan.getLeftAmount(), coupon) : 0;
    }


    /**
     * Returns the coupon type number as text, or an empty string when no coupon is selected.
     */
    public String getCouponTypeText() {
        if (fragment != null && getCurrentCoupon() != null)
            return getCurrentCoupon().getType() + "";
        return "";
    }

    /*- helper methods -*/

    public Coupon getCurrentCoupon() {
        // Reads the module's live selection, so it is null until a module is set.
        return couponModule != null ? couponModule.selectedCoupon : null;
    }

    /**
     * Example: "12,345.6" parses to 12345.6. Empty or null text gives 0, and text that fails to
     * parse is logged and also gives 0.
     */
    public double getInvestAmount() {
        double amount = 0;
        try {
            amount = amountInput != null && !TextUtils.isEmpty(amountInput.get()) ? Double.parseDouble(amountInput.get().replace(",", "")) : 0;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return amount;
    }


    /**
     * Updates the profit text first and then rechecks the amount against the current coupon.
     */
    public void refreshReturnEstimate(double totalRate, double coupon) {

        updateExpectedProfit(totalRate, coupon);

        refreshAmountError();
    }


    public void refreshAmountError() {
        double investAmount = getInvestAmount();
        // Fallback limits, used only when no plan is set.
        double minAmount = 1000;
        double maxAmount = 300000;
        if (financePlan != null) {
            minAmount = financePlan.getMinApplyAmount();
            maxAmount = financePlan.getMaxApplyAmount();
        }
        String error = DCBInvestHelper.buildAmountError(investAmount, minAmount, maxAmount, 0,
                getCurrentCoupon() != null && getCurrentCoupon().getDiscount() != null
                        ? getCurrentCoupon().getDiscount().getEffectiveAmount() : 0);
        // Setting the error fires its callback, which recomputes submitEnabled.
        amountError.set(error);
    }

    /**
     * Skipped without a plan. Builds the text from the plan's rate string for totalRate and the
     * plan's profit for the parsed amount and coupon.
     */
    public void updateExpectedProfit(double totalRate, double coupon) {
        if (financePlan != null) {
            double investAmount = getInvestAmount();
            //实际获得的总利率
            if (coupon == 0) {
                // A zero coupon discards any rate passed in, so the rate string is taken for 0.
                totalRate = 0;
            }
            StringBuilder sb = new StringBuilder();
            sb
                    .append("期待回报率 ")
                    .append(financePlan.getTotalRateStr(totalRate))
                    .append("， 期待回报 ")
                    .append(financePlan.totalProfit(investAmount, coupon))
                    .append(" 元");
            expectProfit.set(sb.toString());
        }
    }

    /**
     * A null coupon clears the promotion text; any other coupon shows its own promotion text.
     */
    public void setCoupon(Coupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        if (selectedCoupon == null) {
            couponPromotText.set(new SpannedString(""));
        } else {
            couponPromotText.set(selectedCoupon.getCoupPromotText());
        }

    }


    /**
     * Clears the promotion text and passes the coupon last given to setCoupon back to the module.
     * couponModule must be set.
     */
    public void onClearCouponClick(View view) {
        couponPromotText.set(new SpannedString(""));
        couponModule.onCouponChanged(selectedCoupon);
        AnalyticsEvents.trackEvent( "定存宝出借页_一键使用");
    }
}
