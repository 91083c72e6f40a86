/*
 * Shows the coupon picker for one deposit-and-borrow investment and reports the chosen coupon's
 * rate, profit and threshold to a parent fragment. The coupon request is built from the arguments
 * set by newArguments. The response fills the adapter, or shows the empty state when there are no
 * coupons. Amount updates come in two ways: from the RxBus stream with id 0, and from the parent's
 * getAnnualRate. Both update investAmount and re-apply the selected coupon. Results reach the
 * parent only when it implements CouponCallback, so every notify step is a no-op otherwise.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.coupon.ListUserCouponRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.coupon.ListUserCouponFinancePlanRequest;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseNewCouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;

import java.util.List;

import rx.functions.Action1;

public class DCBCouponModule extends BaseNewCouponModule {
    private static final String TAG = "DCBCouponModule";
    private static final String TERM_COUNT_KEY = "termcount";
    protected double investAmount = 0;
    protected int termCount = 0;
    public boolean couponSelected = true;
    private CouponCallback parentCallback;

    public interface CouponCallback {
        double getAnnualRate();

        void onAmountsChanged(double maxRate, double profit, double effectiveAmount);

        void onCouponSelected(Coupon selectCoupon);

        void onAlertChanged(boolean showAlert);

        void onEffectiveAmountChanged(double effectiveAmount);
    }

    public static Bundle newArguments(int dcbType, int termCount, int investStyle) {
        Bundle arguments = new Bundle();
        arguments.putInt("dcbType", dcbType);
        arguments.putInt(TERM_COUNT_KEY, termCount);
        arguments.putInt("investStyle", investStyle);
        return arguments;
    }

    /**
     * Returns 0 both when arguments are missing and when the key was never set.
     */
    public int readTermCount() {
        return getArguments() != null ? getArguments().getInt(TERM_COUNT_KEY, 0) : 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // termCount is read before calling super, so it is already set during the base class's
        // setup.
        termCount = readTermCount();
        super.onActivityCreated(savedInstanceState);
        // The parent callback is picked up only when the parent fragment implements
        // CouponCallback. Without it, every amount and alert notification below is dropped.
        if (getParentFragment() instanceof CouponCallback) {
            parentCallback = (CouponCallback) getParentFragment();
            if (parentCallback != null) {
                investAmount = parentCallback.getAnnualRate();
            }
        }
        // Amounts posted to the bus with id 0 re-run setAmount. The subscription is handed to
        // addSubscription rather than kept here.
        addSubscription(RxBus.getInstance().observeById(0, Double.class)
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {
                        setAmount(aDouble);
                    }
                }));

    }

    @Override
    protected PelviriaV3APIRequest createCouponRequest() {
        // The request is filtered by the product type and invest style read from the arguments.
        ListUserCouponRequest couponRequest = new ListUserCouponFinancePlanRequest();
        (((ListUserCouponFinancePlanRequest) couponRequest)).setType(getDcbType());
        (((ListUserCouponFinancePlanRequest) couponRequest)).setInvestStyle(getInvestStyle());
        return couponRequest;
    }

    @Override
    protected void handleCouponResponse(Object response) {

        final ListUserCouponFinancePlanRequest.
                ListUserCouponResponse data = ((ListUserCouponFinancePlanRequest.
                ListUserCouponResponse) response);
        List<String> showCouponList = null;
        List<CouponBean> couponList = null;
        final String defText = getResString(R.string.coupon_dcb_text);
        String maxRateDesc = defText;
        // When the payload is missing, both lists stay null, so the empty branch below runs.
        if (data.getData() != null) {
            couponList = data.getData().getList();
            showCouponList = data.getData().showCouponList;
            maxRateDesc = data.getData().maxRateDesc;
        }
        // A missing or empty description from the server falls back to the coupon_dcb_text string.
        if (TextUtils.isEmpty(maxRateDesc)) {
            maxRateDesc = defText;
        }
        // A non-null couponList implies data.getData() was non-null, so the later dereference is
        // reached only with a payload.
        if (couponList != null && couponList.size() > 0) {
            showCouponInfo(couponList, showCouponList, maxRateDesc, data.getData().couponPromptList);
        } else {
            emptyText.set(CoreUtils.getHtml(R.string.coupon_null));
            onCouponSelected(null, -1);
        }
    }

    @Override
    protected double getInvestAmount() {
        // Refreshes investAmount from the parent's getAnnualRate each time it is called. The field
        // value set by setAmount is returned only when there is no parent callback.
        if (parentCallback != null) {
            investAmount = parentCallback.getAnnualRate();
        }
        return investAmount;
    }

    @Override
    public void setAmount(double amount) {
        this.investAmount = amount;
        if (adapter != null) {
            adapter.updateByAmount(amount);
        }
        // With no coupon selected, the parent is told all three amounts are 0.
        if (selectedCoupon != null) {
            applyCouponDetails(selectedCoupon);
        } else {
            notifyAmounts(0, 0, 0);
        }
    }

    protected void showCouponInfo(List<CouponBean> list,
                                  List<String> showCouponList, String maxRateDesc,
                                  List<ListUserCouponFinancePlanRequest.ListUserCouponResponse.Grad> couponPromptList) {

        // A null tag list means the server sent no tags, so only a count hint is shown. An empty
        // but non-null list still shows the list with all three tags hidden.
        if (showCouponList != null) {
            showList();
            // All three tags are hidden first, then re-shown by list size. For example, two
            // entries make tag1 and tag2 visible while tag3 stays gone. Entries past the third are
            // ignored.
            binding.couponTag1.setVisibility(View.GONE);
            binding.couponTag2.setVisibility(View.GONE);
            binding.couponTag3.setVisibility(View.GONE);
            binding.maxRateText.setText(Html.fromHtml(maxRateDesc));
            if (showCouponList.size() > 0) {
                binding.couponTag1.setText(showCouponList.get(0));
                binding.couponTag1.setVisibility(View.VISIBLE);
            }
            if (showCouponList.size() > 1) {
                binding.couponTag2.setText(showCouponList.get(1));
                binding.couponTag2.setVisibility(View.VISIBLE);
            }
            if (showCouponList.size() > 2) {
                binding.couponTag3.setText(showCouponList.get(2));
                binding.couponTag3.setVisibility(View.VISIBLE);
            }
        } else {
            showHint(CoreUtils.getHtml(R.string.x_coupon_available, list.size()), false);
        }
        adapter.setData(list, getInvestAmount(), termCount, couponPromptList);
    }

    private void applyCouponDetails(Coupon coupon) {
        boolean showAlert = false;
        // The reported rate is 0 when the coupon has no discount. Profit and the discounted amount
        // both use the current invest amount and termCount.
        notifyAmounts(coupon.getDiscount() != null ? coupon.getDiscount().promotionalAnnualInterestRate : 0,
                coupon.getCoupProfile(getInvestAmount(), termCount),
                coupon.getDcAmount(getInvestAmount(), termCount));
        showAlert = coupon.showAlert(coupon.getDcAmount(getInvestAmount(), termCount));
        showHint(coupon.getSelectTextDes(getInvestAmount(), termCount), true);
        if (parentCallback != null) {
            parentCallback.onAlertChanged(showAlert);
        }
    }

    /**
     * Applies a picked coupon, or clears the selection when the coupon is null.
     */
    @Override
    protected void useCoupon(Coupon coupon) {
        selectedCoupon = coupon;
        boolean appliedDiscount = false;
        if (coupon != null) {
            couponSelected = true;

            double effectiveAmount = 0;
            // This branch runs when the coupon sets a positive minimum amount that the current
            // amount has not reached. For example, with a minimum of 10000 and an amount of 5000,
            // the parent gets onEffectiveAmountChanged(10000) and the regular details are skipped.
            if (coupon != null && coupon.getDiscount() != null
                    && (effectiveAmount = coupon.getDiscount().getEffectiveAmount()) > 0
                    && getInvestAmount() < effectiveAmount) {
                appliedDiscount = true;
                applyEffectiveDiscount(coupon);
            }
            if (!appliedDiscount) {
                applyCouponDetails(coupon);
            }
            adapter.selectCoupon(coupon);
            if (parentCallback != null) {
                // The parent receives the adapter's selectedCoupon after adapter.selectCoupon
                // runs, not the argument itself.
                parentCallback.onCouponSelected(adapter.selectedCoupon);
            }
        } else {
            notifyAmounts(0, 0, 0);
            // Clearing while the list has items means the user opted out, so couponSelected
            // becomes false. With no items, the empty view is shown instead.
            if (adapter.getItemCount() > 0) {
                showHint(CoreUtils.getHtml(R.string.do_not_use_coupon_color), false);
                couponSelected = false;
            } else {
                showEmpty();
            }
            if (parentCallback != null) {
                parentCallback.onAlertChanged(false);
            }
        }
    }

    protected void applyEffectiveDiscount(Coupon coupon) {
        if (parentCallback != null && coupon != null && coupon.getDiscount() != null) {
            double effectiveAmount = coupon.getDiscount().getEffectiveAmount();
            // A threshold of 0 or less is not forwarded.
            if (effectiveAmount > 0) {
                parentCallback.onEffectiveAmountChanged(effectiveAmount);
            }
        }
    }

    protected void notifyAmounts(double maxRate, double profit, double effectiveAmount) {
        if (parentCallback != null) {
            parentCallback.onAmountsChanged(maxRate, profit, effectiveAmount);
        }
    }

    /**
     * Only sends an analytics event: mode 0 for the float exposure, 1 for the select click, 2 for
     * the "more" click. Other modes do nothing, and no coupons are loaded here.
     */
    @Override
    public void loadCouponsByMode(int mode) {
        switch (mode) {
            case 0: {
                AnalyticsEvents.trackDepositBorrowCouponFloatExpose();
                break;
            }
            case 1: {
                AnalyticsEvents.trackDepositBorrowSelectCouponClick();
                break;
            }
            case 2: {
                AnalyticsEvents.trackDepositBorrowCouponFloatMoreClick();
                break;
            }
            default:
                break;
        }
    }

    public int getCouponCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getDisplayedCouponCount() {
        return adapter != null ? adapter.getDisplayedCount() : 0;
    }
}
