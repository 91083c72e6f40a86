/*
 * Drives the data-bound deposit screen for a CurrentProduct. The constructor creates the
 * observable fields that the layout binds to. setProduct fills those fields once the owning
 * WybDepositFragment is visible. The click handlers then start a deposit. A deposit runs
 * submitDeposit, then checkAndDeposit, which checks the amount, the protocol checkbox and the
 * coupon state, sometimes through dialogs that re-enter the check. It ends in requestPayReceipt,
 * which calls the pay-receipt API and branches on the result type. The fragment, the product and
 * borrowAmount are shared by all these steps, and onCleared drops the fragment and context
 * references.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.InvestCurrentProductPayReceiptRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.common.DepositWrapFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.WYBCouponModule;
import com.pelviria.android.v3.model.product.CurrentProduct;

import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Nearly every method dereferences fragment without a null check, so only the RestApi isActive
 * guard protects calls made after onCleared has nulled it.
 */
public class WybDepositViewModel extends BaseObservableModel {

    private static final String TAG = "WybDepositViewModel";

    /**
     * These four colours are resolved from resources once, in the constructor, using the Context
     * passed in.
     */
    private int colorBlue;
    private int colorGrayNotAvailable;
    private int colorGrayText;
    private int colorWhite;


    /**
     * Each public observable is set only from this class or from its own callbacks, and the bound
     * layout reads it.
     */
    public ObservableInt lockDaysVisibility;
    public ObservableField<String> lockDaysFloatText;
    /**
     * Holds the raw text typed by the user and may contain comma grouping. It starts as null, and
     * getInputAmount turns a null or bad value into 0.
     */
    public ObservableField<String> inputAmount;
    public ObservableInt minApplyVisibility;
    /**
     * Mirrors the soft keyboard state reported by the listener registered in the constructor.
     */
    public ObservableBoolean keyboardShown;
    /**
     * 进度条是否展示
     */
    public ObservableBoolean progressVisible;
    /**
     * Set true only when the product is open for deposit (status 10), and false for the full and
     * settled states.
     */
    public ObservableBoolean statusVisible;
    public ObservableBoolean fullProgressFlag;

    public ObservableInt eventVisibility;
    public ObservableField<String> eventText;

    /**
     * Nothing in this class writes it, and it keeps its initial value unless it is set elsewhere.
     */
    public ObservableInt progressValue;
    public ObservableField<String> safeLevelText;
    public ObservableField<String> rateText;
    public ObservableField<String> cashText;
    public ObservableField<String> incomeTimeText;
    public ObservableField<String> totalAmountText;
    public ObservableField<String> lockDaysText;
    /**
     * Kept in sync with inputAmount by the property callback, but the status methods also
     * overwrite it directly. The status value wins until the text next changes.
     */
    public ObservableBoolean inputNotEmpty;
    /**
     * Copies the parent DepositWrapFragment's page-scroll flag each time updateView runs.
     */
    public ObservableBoolean wrapFlag;

    /**
     * Stays null until setProduct runs. updateView, onMaxDepositClick and checkAndDeposit do
     * nothing while it is null, but refreshAmounts does dereference it.
     */
    private CurrentProduct product;
    /**
     * 付款金额
     */
    double payAmount;
    /**
     * 投资金额
     */
    double borrowAmount = 0;
    /**
     * Starts true and is set to false only when the user taps the left button on the
     * coupons-not-loaded dialog.
     */
    public boolean termsAgreed = true;
    /**
     * Source codes for requestPayReceipt. STATE_ONE comes from setPayAmount and STATE_TWO from
     * checkAndDeposit. On a successful result the code is passed on to trackWybSuccessSource.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    private Context context;
    private WybDepositFragment fragment;
    /**
     * Returned by KeyboardVisibilityEvent registration. It stays registered against the activity
     * until unregisterKeyboardListener is called.
     */
    Unregistrar keyboardListener;
    /**
     * Overwritten with the receipt's cash value when the API answers with result type 3.
     */
    public double cashAmount = 0;

    /**
     * Requires that fragment is already attached, because it reads fragment.getActivity() to
     * change the window input mode and to register the keyboard listener.
     */
    public WybDepositViewModel(Context context, WybDepositFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        colorBlue = ContextCompat.getColor(context, R.color.blue_bg);
        colorGrayNotAvailable = ContextCompat.getColor(context, R.color.gray_not_avaible);
        colorGrayText = ContextCompat.getColor(context, R.color.gray_text);
        colorWhite = ContextCompat.getColor(context, R.color.white_text);

        lockDaysVisibility = new ObservableInt(View.GONE);
        lockDaysFloatText = new ObservableField<>();
        inputAmount = new ObservableField<>();
        minApplyVisibility = new ObservableInt(View.VISIBLE);
        keyboardShown = new ObservableBoolean(false);
        progressVisible = new ObservableBoolean(false);
        statusVisible = new ObservableBoolean(false);
        fullProgressFlag = new ObservableBoolean(false);
        eventVisibility = new ObservableInt(View.GONE);
        eventText = new ObservableField<>("");
        progressValue = new ObservableInt();
        safeLevelText = new ObservableField<>("");
        rateText = new ObservableField<>("");
        cashText = new ObservableField<>("");
        incomeTimeText = new ObservableField<>("");
        totalAmountText = new ObservableField<>("");
        lockDaysText = new ObservableField<>("");
        inputNotEmpty = new ObservableBoolean(false);
        wrapFlag = new ObservableBoolean(false);
        // Recomputes inputNotEmpty on every change to the text, so the confirm button state
        // follows the input. An empty string or null both give false.
        inputAmount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LogUtil.logInfo("InputText", "onPropertyChanged------>" + inputAmount.get());
                inputNotEmpty.set(!TextUtils.isEmpty(inputAmount.get()));
            }
        });

        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the keyboard appears. This applies to the whole hosting activity window.
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        keyboardListener = KeyboardVisibilityEvent.registerEventListener(fragment.getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean b) {
                LogUtil.logInfo(TAG, "键盘的弹出" + b);
                keyboardShown.set(b);
            }
        });

    }

    @Override
    public void onCleared() {
        context = null;
        fragment = null;
    }

    /**
     * Stores the product right away, but defers updateView through runWhenVisible, so the bindings
     * are filled only while the fragment can show them.
     */
    public void setProduct(CurrentProduct product) {
        this.product = product;
        fragment.runWhenVisible(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    /**
     * Order matters here: the text fields are filled first, then one status method configures the
     * visible state, and fragment.onProductUpdated is called last. A status code other than 10, 20
     * or 30 runs no status method and leaves the earlier status layout in place.
     */
    private void updateView() {
        if (product != null) {
            updateEventText();
            safeLevelText.set(product.getSafeLevelLable());
            rateText.set(product.wybRate());

            final int lockDays = product.lockDays;
            // A lockDays of 0 hides the lock row and shows the fixed "灵活" float text. A positive
            // value, for example 30, shows both strings formatted with 30. A negative value
            // matches neither branch, so the old texts stay.
            if (lockDays == 0) {
                lockDaysVisibility.set(View.GONE);
                lockDaysFloatText.set("灵活");
            }
            if (lockDays > 0) {
                lockDaysVisibility.set(View.VISIBLE);
                lockDaysText.set(BaseFragment.formatResString(R.string.wyb_deposit_days_info, lockDays));
                lockDaysFloatText.set(BaseFragment.formatResString(R.string.wyb_deposit_days_float_info, lockDays));
            }
            // Status 10 goes to showOpenStatus, status 30 goes to showSettledStatus, and status 20
            // goes to showFullStatus.
            final int status = product.getStatus();
            if (status == 10) {
                showOpenStatus();
            } else if (status == 30) {
                showSettledStatus();
            } else if (status == 20) {
                showFullStatus();
            }
            if (fragment.getParentFragment() instanceof DepositWrapFragment) {
                wrapFlag.set((((DepositWrapFragment) fragment.getParentFragment()).isPageScrollEnabled()));
            }
            fragment.onProductUpdated();
        }
    }

    /**
     * Hides both the progress and the status areas, binds the closed-product layout, hides the
     * protocol checkbox, and turns off the parent's deposit action when the parent is a
     * DepositWrapFragment.
     */
    private void showSettledStatus() {
        progressVisible.set(false);
        statusVisible.set(false);
        fragment.bindClosedProduct(product);
        fragment.binding.textViewWYBProtocol.setVisibility(View.GONE);
        inputNotEmpty.set(false);
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setDepositEnabled(false);
        }
    }

    /**
     * 产品已满额
     */
    private void showFullStatus() {
        // Unlike the settled state, this keeps the progress bar visible and fills it with a
        // progress value of 1 under the "full" label.
        progressVisible.set(true);
        statusVisible.set(false);
        fragment.binding.textViewWYBProtocol.setVisibility(View.GONE);
        fragment.bindClosedProduct(product);
        fragment.setRateInfo(BaseFragment.getResString(R.string.wyb_progress_full), 1);
        inputNotEmpty.set(false);
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setDepositEnabled(false);
        }
    }

    /**
     * 展示可存入状态
     */
    private void showOpenStatus() {
        // Shows the cash balance rounded to two decimals. The minimum-apply hint is visible only
        // when the balance covers the product minimum. For example, a balance of 50 against a
        // minimum of 100 hides it.
        progressVisible.set(true);
        statusVisible.set(true);
        fragment.binding.textViewWYBProtocol.setVisibility(View.VISIBLE);
        inputNotEmpty.set(true);
        final String cashLabel = BaseFragment.formatResString(R.string.account_cash, PelviriaBusinessAwareFragment.formatDecimals(fragment.getCashBalance(), 2));
        cashText.set(cashLabel);
        if (fragment.getCashBalance() >= product.getMinApplyAmount()) {
            minApplyVisibility.set(View.VISIBLE);
        } else {
            minApplyVisibility.set(View.GONE);
        }

        fragment.bindOpenProduct(product);
        incomeTimeText.set(product.getIncomeTime());
        // The total amount description is computed from whatever is currently typed, and it is 0
        // when the input is empty or unparsable.
        totalAmountText.set(product.getTotalAmountDes(getInputAmount()));

        // Passes the per-user bounds to the fragment's amount input before the progress and the
        // deposit enablement are set.
        fragment.setAmountRange(product.getMinApplyAmount(), product.getMaxUserApplyAmount());

        fragment.setRateInfo(BaseFragment.getResString(R.string.wyb_progress_ing), product.financingProgress);
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setDepositEnabled(true);
        }
    }

    /**
     * Does nothing when ClickUtil rejects the click or when no product is set. Otherwise it asks
     * the product for the largest deposit the current cash balance allows and hands it to the
     * fragment. It then recomputes the income-time and total texts from the updated input.
     */
    public void onMaxDepositClick(final View v) {

        if (ClickUtil.isClickAllowed()) {
            if (product != null) {
                fragment.setPayAmount(product.getMaxDeposit(fragment.getCashBalance()));
                refreshAmounts();
                StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.wyb_click_balance_deposit), null);
            }
        }
    }

    public void onAnnualRateTipClick(View view) {
        // This handler checks fragment for null, but the other click handlers do not.
        if (ClickUtil.isClickAllowed() && fragment != null) {
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip), fragment.getFragmentManager(), "");
        }
    }

    public void onConfirmClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            StatisticsCollector.onEventName("wyb_invest_comfirm");
            submitDeposit();
            AnalyticsEvents.trackWybImmediateBorrowClick();
        }
    }

    /**
     * Runs without the ClickUtil check and switches the parent wrapper to page index 1. It has no
     * effect when the parent is some other fragment type.
     */
    public void onSwitchTabClick(View view) {
        if (fragment.getParentFragment() instanceof DepositWrapFragment) {
            ((DepositWrapFragment) fragment.getParentFragment()).setCurrentPage(1);
        }
    }

    /**
     * This is the entry point for a user-started deposit. Passing true enables the unused-coupon
     * prompt inside checkAndDeposit.
     */
    public void submitDeposit() {
        checkAndDeposit(true);
    }


    /**
     * Runs its gates in order and stops at the first one that fails: amount validation, then the
     * protocol checkbox, then whether coupons are loaded, then the unused-coupon prompt. Only
     * after all of them pass does it send the analytics map and request the pay receipt. The init
     * flag is false only when re-entered from the unused-coupon dialog, so that prompt is not
     * shown twice.
     */
    private void checkAndDeposit(boolean init) {
        if (product != null) {
            // borrowAmount is reset before parsing, so a failed parse never leaves the previous
            // attempt's amount behind. requestPayReceipt later sends this field.
            borrowAmount = 0;
            final WYBCouponModule coupon = fragment.couponModule;
            try {
                borrowAmount = getInputAmount();
                // Validation uses the selected coupon's minimum effective amount. A
                // ValidationException shows its own message, and any other exception, such as a
                // null coupon module, shows the generic invalid-amount prompt.
                ApplyAmountValidator.validateApplyAmount(product, borrowAmount, fragment.couponModule.getSelectedMinEffective());
            } catch (InputValidator.ValidationException e) {
                fragment.hideSoftInput();
                fragment.showPrompt(e.getMessage());
                return;
            } catch (Exception e) {
                fragment.hideSoftInput();
                fragment.showPrompt(CoreUtils.getString(R.string.huoqibao_validate_error_invalid));
                return;
            }
            // An unticked protocol checkbox reloads the fragment and shows a toast without sending
            // anything.
            if (!fragment.binding.textViewWYBProtocol.checked) {
                fragment.reload();
                ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
                return;
            }
            // When coupons have not finished loading, a dialog asks whether to continue. The left
            // button marks them loaded and restarts submitDeposit with init true, so this gate
            // passes on the second run. The right button leaves the flow stopped.
            if (!coupon.loaded) {
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint),
                        BaseFragment.getResString(R.string.hint_coupon_no_load),
                        BaseFragment.getResString(R.string.wyb_tpbj_alert_left), BaseFragment.getResString(R.string.wyb_tpbj_alert_right));
                PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        coupon.loaded = true;
                        termsAgreed = false;
                        submitDeposit();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                alertDialog.setArguments(args);
                alertDialog.show(fragment.getFragmentManager(), "alertDialog");
                return;
            }
            // Prompts only when coupons exist, none is selected (id 0), the hasSelectedCoupon flag
            // is set, and this is the first pass. Tapping "no" re-enters with init false, and
            // tapping "yes" opens the coupon picker.
            if (coupon.hasCoupons() && coupon.getSelectedId() == 0 && coupon.hasSelectedCoupon && init) {
                Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint),
                        BaseFragment.getResString(R.string.hint_coupon_no_use),
                        BaseFragment.getResString(R.string.wyb_tpbj_alert_no), BaseFragment.getResString(R.string.wyb_tpbj_alert_yse));
                PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                        //点击“否”继续投资流程
                        checkAndDeposit(false);
                    }

                    @Override
                    public void onRightClick() {
                        //点击“是”弹出优惠券选择框
                        coupon.showPopupMenu();
                    }
                });
                alertDialog.setArguments(args);
                alertDialog.show(fragment.getFragmentManager(), "alertDialog");
                return;
            }

            HashMap map = new HashMap();
            // The coupon flag is "是" only when a coupon id greater than 0 is selected.
            map.put("是否使用特权本金", fragment == null || fragment.couponModule == null ? "否" : fragment.couponModule.getSelectedId() > 0 ? "是" : "否");
            map.put("可用余额", "" + fragment.getCashBalance());
            map.put("出借金额", "" + borrowAmount);
            map.put("期待年回报率", product == null ? "%" : product.wybRate() + "%");
            //lock days
            map.put("锁定期", TextUtils.isEmpty(lockDaysFloatText.get()) ? "" : lockDaysFloatText.get().replace("锁定期", ""));
            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.wyb_click_go_deposit_m), map);

            // Always tags this path as STATE_TWO, whatever the outcome of the analytics call.
            requestPayReceipt(STATE_TWO);
        }
    }

    /**
     * Checks the protocol checkbox again, because setPayAmount reaches here without passing
     * through checkAndDeposit. It then shows a cancelable loading dialog and sends borrowAmount,
     * as last set by checkAndDeposit, along with the selected coupon id. Each callback dismisses
     * the loading dialog.
     */
    private void requestPayReceipt(final int i) {
        if (!fragment.binding.textViewWYBProtocol.checked) {
            fragment.reload();
            ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(), BaseFragment.getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        final InvestCurrentProductPayReceiptRequest request = new InvestCurrentProductPayReceiptRequest();
        request.setInvestAmount("" + borrowAmount);
        request.setPrivilegePrincipalId(fragment.couponModule.getSelectedId());
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                // Callbacks are only delivered while the fragment is still set, added and attached.
                return fragment != null && fragment.isAdded() && !fragment.isDetached();
            }

            @Override
            public void onLocalResponse(Object error) {
                // A local failure object is passed straight to the fragment's prompt, with no
                // result tracking.
                fragment.showPromptObject(error);
                loadingDialog.dismiss();


            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                final InvestCurrentProductPayReceiptRequest.InvestCurrentProductPayReceiptResponse resp
                        = (InvestCurrentProductPayReceiptRequest.InvestCurrentProductPayReceiptResponse) response;
                // A response without data dismisses the dialog and does nothing else, so
                // trackDepositResult is not called either.
                if (resp.getData() != null) {
                    final int resultType = resp.getData().getResultType();
                    String resetPasswordUrl = resp.getData().getResetPasswordUrl();
                    final boolean firstInvestment = resp.getData().firstInvestment;
                    switch (resultType) {
                        case 1:
                            // Deferred until the fragment is visible. The income date is formatted
                            // only when a product is set, otherwise the profit text gets an empty
                            // date. Navigation goes through a PelviriaFragment parent when there
                            // is one, and the input is cleared afterwards.
                            fragment.runWhenVisible(new Runnable() {
                                @Override
                                public void run() {
                                    String s = "";
                                    if (product != null) {
                                        s = DateUtils.formatMonthDayChinese(resp.getData().getLastIncomeGenTime(), true);
                                    }
                                    if (fragment.getParentFragment() instanceof PelviriaFragment) {
                                        ((PelviriaFragment) fragment.getParentFragment()).replaceActivityWithExtras(WybDepositSuccessFragment.class, WybDepositSuccessFragment.createArguments(borrowAmount, BaseFragment.formatResString(R.string.wyb_profit_to_account_time, s), fragment.couponModule.getActivateText(), firstInvestment), 0);
                                    } else {
                                        fragment.replaceActivityWithExtras(WybDepositSuccessFragment.class, WybDepositSuccessFragment.createArguments(borrowAmount, BaseFragment.formatResString(R.string.wyb_profit_to_account_time, s), fragment.couponModule.getActivateText(), firstInvestment), 0);
                                    }

                                    HashMap map = new HashMap();
                                    map.put("出借金额", borrowAmount);
                                    map.put("是否选择特权本金", fragment == null || fragment.couponModule == null ? "否" : fragment.couponModule.getSelectedId() > 0 ? "是" : "否");
                                    StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.wyb_deposit_success_m), map);

                                    fragment.setInputText("");
                                    AnalyticsEvents.trackWybSuccessSource(i);
                                }
                            });

                            break;
                        case 2:
                            // Result 2 with no error object changes nothing on screen. With an
                            // error, the needed amount is invest minus cash. For example, a
                            // receipt of 1000 with 300 cash opens the failure screen with 700, and
                            // it uses 0 when there is no receipt.
                            if (resp.getData().getError() != null) {

                                double needAmount = resp.getData().getPayReceipt() != null ? resp.getData().getPayReceipt().getInvestAmount() - resp.getData().getPayReceipt().getCash() : 0;
                                String errorMsg = resp.getData().getError().getErrMsg();
                                if (fragment.getParentFragment() instanceof PelviriaFragment)
                                    ((PelviriaFragment) fragment.getParentFragment()).startActivityWithExtrasForResult(WybDepositFailedFragment.class, WybDepositFailedFragment.buildArgs(needAmount, errorMsg), 0);
                                else
                                    fragment.startActivityWithExtrasForResult(WybDepositFailedFragment.class, WybDepositFailedFragment.buildArgs(needAmount, errorMsg), 0);

                                HashMap map = new HashMap();
                                InvestCurrentProductPayReceiptRequest.InvestCurrentProductPayReceiptResponse.Data.InvestError error = resp.getData().getError();
                                map.put("失败原因", error != null ? !TextUtils.isEmpty(error.getErrMsg()) ? error.getErrMsg() : "" : "");
                                map.put("出借金额", borrowAmount);
                                map.put("是否选择特权本金", fragment == null || fragment.couponModule == null ? "否" : fragment.couponModule.getSelectedId() > 0 ? "是" : "否");
                                StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.wyb_deposit_fail_m), map);
                                fragment.setInputText("");
                                AnalyticsEvents.trackWybBorrowFailPageExpose();
                            }
                            break;
                        case 3:
                            // Result 3 stores the cash and opens the recharge confirmation. For
                            // example, an invest amount of 1000 with 600 cash gives a dialog
                            // offering to recharge 400.
                            if (resp.getData().getPayReceipt() != null) {
                                cashAmount = resp.getData().getPayReceipt().getCash();
                                double investAmount = resp.getData().getPayReceipt().getInvestAmount();
                                showConfirmDialog(investAmount, cashAmount, investAmount - cashAmount);
                                StatisticsCollector.onEventName("wyb_recharge");
                            }
                            break;
                        default:
                            // Any other result type is handed to HuaxiaAccountManager together
                            // with the reset-password URL from the response.
                            HuaxiaAccountManager.getInstance().dispatchAction(fragment, resultType, resetPasswordUrl, CoreUtils.getString(R.string.borrowing_worry_free_page_click_to_lend_immediately_open_depository_account));
                            break;
                    }
                    // Runs after the switch for every result type, but only when the response
                    // carried data.
                    trackDepositResult(resultType);
                }
            }

            @Override
            public void onError(int code, String message) {
                fragment.showPrompt(message);
                loadingDialog.dismiss();
                // A transport failure shows the message, sets up the coupon module again, and
                // records result 0.
                fragment.setupCouponModule();
                trackDepositResult(0);
            }
        });
    }

    /**
     * The title shows the whole amount and the body shows the cash and recharge parts. The left
     * button only records the cancellation. The right button opens recharge for rechargeAmount,
     * through a PelviriaFragment parent when there is one, and records the acceptance.
     */
    private void showConfirmDialog(final double totalAmount, final double cash, final double rechargeAmount) {
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                BaseFragment.formatResString(R.string.wyb_deposit_amount_whole, PelviriaBusinessAwareFragment.formatMoney(totalAmount)),
                BaseFragment.formatResString(R.string.wyb_deposit_cash_and_recharge_amount, PelviriaBusinessAwareFragment.formatMoney(cash),
                        PelviriaBusinessAwareFragment.formatMoney(rechargeAmount)), BaseFragment.getResString(R.string.cancel),
                BaseFragment.getResString(R.string.ok_verify));
        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                AnalyticsEvents.trackBorrowWybBalanceInsufficientDialog(false);
            }

            @Override
            public void onRightClick() {
                if (fragment.getParentFragment() instanceof PelviriaFragment) {
                    ((PelviriaFragment) fragment.getParentFragment()).openRechargeAmount(rechargeAmount, R.string.deposit_wyb, "recharge/payReceipt/currentProduct.invest");
                } else
                    fragment.openRechargeAmount(rechargeAmount, R.string.deposit_wyb, "recharge/payReceipt/currentProduct.invest");
                AnalyticsEvents.trackBorrowWybBalanceInsufficientDialog(true);
            }
        });
        alertDialog.setArguments(args);
        alertDialog.show(fragment.getFragmentManager(), "alertDialog");
    }


    /**
     * Removes grouping commas and then parses, so "1,234.50" becomes 1234.5. A null value, empty
     * text or any unparsable text is caught and gives 0, so callers cannot tell an empty input
     * from a typed zero.
     */
    public double getInputAmount() {
        double d;
        try {
            d = Double.parseDouble(inputAmount.get().replace(",", ""));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            d = 0;
        }
        return d;
    }


    /**
     * Shows the event banner only when the product's event text is not blank according to
     * HashUtil. When it is blank the old eventText is kept but hidden.
     */
    private void updateEventText() {
        if (!HashUtil.isBlank(product.getEvent())) {
            eventText.set(product.getEvent());
            eventVisibility.set(View.VISIBLE);
        } else {
            eventVisibility.set(View.GONE);
        }
    }

    /**
     * Needs product to be non-null, because it dereferences product without a check. It recomputes
     * both texts from the current input.
     */
    public void refreshAmounts() {
        incomeTimeText.set(product.getIncomeTime());
        totalAmountText.set(product.getTotalAmountDes(getInputAmount()));
    }

    /**
     * Stores the amount that trackDepositResult reports for result 1 and starts a receipt request
     * tagged STATE_ONE.
     */
    public void setPayAmount(double amount) {
        payAmount = amount;
        requestPayReceipt(STATE_ONE);
    }

    /**
     * Should be called at most once per registration, since it acts on the single listener created
     * in the constructor.
     */
    public void unregisterKeyboardListener() {
        keyboardListener.unregister();
    }

    /**
     * Maps a result code to a map entry. Result 1 records payAmount, while 2, 3 and 4 record the
     * failure-reason codes 3, 1 and 2. Result 0 and any other code record reason 0.
     */
    public void trackDepositResult(final int result) {
        HashMap map = new HashMap();
        switch (result) {
            case 1:
                map.put("支付金额", payAmount);
                break;
            case 2:
                map.put("失败原因", 3);
                break;
            case 3:
                map.put("失败原因", 1);
                break;
            case 4:
                map.put("失败原因", 2);
                break;
            default:
                map.put("失败原因", 0);
                break;
        }
    }

}
