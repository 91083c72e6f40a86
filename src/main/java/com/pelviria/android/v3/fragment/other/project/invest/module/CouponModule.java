/*
 * Child fragment that fetches the user's coupons for one project, lists them in a
 * CouponListAdapter and reports the chosen coupon's rate, profit and amount to its parent.
 * onActivityCreated reads the arguments, takes the starting invest amount from the parent, builds
 * the adapter and subscribes to amount changes on RxBus id 0. The base class drives the fetch
 * through createCouponRequest and handleResponse. applyCoupon and onAmountChanged recompute the
 * figures for the current amount and termCount. A parent that is an AbsInvestFragment only gets
 * the alert flag; a CouponListener parent gets the discount, hint and submit-alert callbacks.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.view.View;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v2.api.coupon.ListUserCouponRequest;
import com.pelviria.android.v2.api.coupon.LoanCouponRequest;
import com.pelviria.android.v2.api.coupon.NoviceCouponRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.coupon.ListUserCouponFinancePlanRequest;
import com.pelviria.android.v3.fragment.other.project.invest.AbsInvestFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseCouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 使用优惠劵的模块.
 */

public class CouponModule extends BaseCouponModule implements AbsInvestFragment.AmountListener {
    private static final String TAG = "CouponModule";
    private static final String RATE_KEY = "rate";
    private static final String TERM_COUNT_KEY = "termcount";


    /**
     * Chooses the request in createCouponRequest and the response type in handleResponse.
     */
    public int projectType;

    /**
     * Sent only with the DCB finance-plan request.
     */
    public int financePlanType;
    /** 是否仅新手专享 */
    public boolean legacyApi;
    /** 期数 */
    private long termCount;
    /** targetId 项目ID */
    public long targetId;
    /**
     * Copied onto each request that createCouponRequest builds.
     */
    public int investStyle;
    /** 监听器 */
    private CouponListener listener;

    /**
     * Null unless the parent implements CouponListener and is not an AbsInvestFragment.
     */
    public CouponListener getCouponListener() {
        return listener;
    }


    /**
     * The "noviceOnly" key carries legacyApi. No term count is stored, so readArguments falls back
     * to 1.
     */
    public static Bundle createArguments(int projectType, boolean legacyApi, long targetId) {
        Bundle args = new Bundle();
        args.putInt("projectType", projectType);
        args.putBoolean("noviceOnly", legacyApi);
        args.putLong("targetId", targetId);
        return args;
    }

    /**
     * Adds the rate and term count under the same keys as RATE_KEY and TERM_COUNT_KEY.
     */
    public static Bundle createArguments(int projectType, boolean legacyApi, long targetId, double rate, long termCount) {
        Bundle args = new Bundle();
        args.putInt("projectType", projectType);
        args.putBoolean("noviceOnly", legacyApi);
        args.putLong("targetId", targetId);
        args.putDouble("rate", rate);
        args.putLong("termcount", termCount);
        return args;
    }

    /**
     * Same as the five-argument version, plus the invest style under "investStyle".
     */
    public static Bundle createArguments(int projectType, boolean legacyApi, long targetId, double rate, long termCount, int investStyle) {
        Bundle args = new Bundle();
        args.putInt("projectType", projectType);
        args.putBoolean("noviceOnly", legacyApi);
        args.putLong("targetId", targetId);
        args.putDouble("rate", rate);
        args.putLong("termcount", termCount);
        args.putInt("investStyle", investStyle);
        return args;
    }

    /**
     * Callbacks for a parent that is not an AbsInvestFragment; onActivityCreated picks the
     * listener up from the parent.
     */
    public static interface CouponListener {
        /**
         * 得到目前的投资额
         */
        double getInvestAmount();

        /**
         * 优惠券变化时回调加息率与收益
         */
        void onCouponSelected(double rate, double couponDiscount, double coupProfile);

        /**
         * 底部是否显示submit提示提示
         */
        void setSubmitAlert(boolean visible);

        /**
         * 控制是否显示优惠券提示语提醒
         */
        void setCouponHint(boolean alert);

    }

    @Override
    protected void setupContentView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are read before the base class's onActivityCreated, so the fields are already
        // set when it runs.
        readArguments();

        super.onActivityCreated(savedInstanceState);

        LogUtil.debug(TAG, "onActivityCreated");
        // An AbsInvestFragment parent supplies the amount from its input and registers this module
        // through openWebItem; in that case the listener stays null.
        if (getParentFragment() instanceof AbsInvestFragment) {
            AbsInvestFragment absInvestFragment = ((AbsInvestFragment) getParentFragment());
            amount = absInvestFragment.getInputAmount();
            absInvestFragment.openWebItem(this);
        } else if (getParentFragment() instanceof CouponListener) {
            listener = (CouponListener) getParentFragment();
            amount = listener.getInvestAmount();
            LogUtil.debug(TAG, "investAmount--->" + amount);
        }
        // The adapter starts with the parent's amount and the term count from the arguments.
        adapter = new CouponListAdapter(amount, termCount);

        //投资额发生改变
        addSubscription(RxBus.getInstance().observeById(0
                , Double.class).subscribe(new Action1() {

            @Override
            public void call(Object o) {
                // Each Double posted on RxBus id 0 is taken as the new invest amount.
                onAmountSelected((Double) o);
            }

            public void onAmountSelected(Double amount) {
                onAmountChanged(amount);

            }
        }));

    }

    @Override
    protected PelviriaV3APIRequest createCouponRequest() {
        // legacyApi takes priority over the project type. Otherwise YXT gets the loan coupon
        // request, DCB gets the finance-plan request typed by financePlanType, and any other type
        // throws. The target id and invest style are then set on the result.
        ListUserCouponRequest request;
        if (legacyApi) {
            request = new NoviceCouponRequest(projectType);
        } else {
            switch (projectType) {
                case BusinessAware.PROJECT_TYPE_YXT:
                    request = new LoanCouponRequest();
                    break;
                case BusinessAware.PROJECT_TYPE_DCB:
                    request = new ListUserCouponFinancePlanRequest();
                    ((ListUserCouponFinancePlanRequest) request).setType(financePlanType);
                    break;
                default:
                    throw new RuntimeException("illegal project type " + projectType);
            }
        }
        request.setId(targetId);
        request.setInvestStyle(investStyle);
        return request;
    }


    @Override
    protected void handleResponse(Object response) {
        // YXT takes the list straight from the data, or null. DCB copies it into a new list when
        // data exists. Other types leave it null.
        List<Coupon> couponList = null;
        switch (projectType) {
            case BusinessAware.PROJECT_TYPE_YXT:
                ListUserCouponRequest.ListUserCouponResponse loanCouponResponse = (ListUserCouponRequest.ListUserCouponResponse) response;
                couponList = loanCouponResponse.getData() != null ? loanCouponResponse.getData().getList() : null;
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                ListUserCouponFinancePlanRequest.ListUserCouponResponse planCouponResponse = (ListUserCouponFinancePlanRequest.ListUserCouponResponse) response;
                if (planCouponResponse.getData() != null) {
                    couponList = new ArrayList<>();
                    couponList.addAll(planCouponResponse.getData().getList());

                }
                break;
            default:
                break;
        }

        adapter.setItems(couponList);
        // With coupons, the count is shown. With none, the loading state is hidden and
        // applyCoupon(null) resets the discount to zero and shows the no-coupon hint.
        if (adapter.getCount() > 0) {
            showAvailableCount(couponList);

        } else {
            hideLoadingAndShowNone();
            applyCoupon(null);
        }
    }

    /**
     * 显示多少可用的优惠卷
     */
    protected void showAvailableCount(List<Coupon> couponList) {
        // The hint counts the list passed in, and the listener's submit alert is turned off.
        hintText.set(CoreUtils.getHtml(R.string.x_coupon_available, couponList.size()));
        if (listener != null) {
            listener.setSubmitAlert(false);
        }
    }

    @Override
    protected void bindUnusedView(View unusedHost) {

    }

    @Override
    protected void applyCoupon(Coupon coupon) {
        // A non-null coupon marks a selection. It reports, in this order, its promotional rate (0
        // without a discount), its profit and its dc amount, all for the current amount and
        // termCount. showAlert on that dc amount decides the hint flag.
        selectedCoupon = coupon;
        boolean couponHint = false;
        if (coupon != null) {

            hasSelectedCoupon = true;
            notifyDiscount(coupon.getDiscount() != null ? coupon.getDiscount().promotionalAnnualInterestRate : 0,
                    coupon.getCoupProfile(amount, termCount), coupon.getDcAmount(amount, termCount));
            hintText.set(coupon.getSelectDes(amount, termCount));

            if (coupon.showAlert(coupon.getDcAmount(amount, termCount))) {
                couponHint = true;
            }

        } else {
            // With no coupon, all figures are 0. If coupons are listed, the hint says none is used
            // and the selection flag clears; if none are listed, the flag keeps its value.
            notifyDiscount(0, 0, 0);

            if (adapter.getCount() > 0) {
                hintText.set(CoreUtils.getHtml(R.string.do_not_use_coupon_color));
                hasSelectedCoupon = false;
            } else {
                hintText.set(CoreUtils.getHtml(R.string.no_in_effect_coupon));
            }

        }

        // The hint flag goes to whichever kind of parent is present.
        if (getParentFragment() instanceof AbsInvestFragment) {
            ((AbsInvestFragment) getParentFragment()).setAlertVisible(couponHint);
        }
        if (listener != null) {

            listener.setCouponHint(couponHint);
        }
    }

    @Override
    protected void showNoCoupon() {
        if (listener != null) {
            listener.setSubmitAlert(true);
        }
        hintText.set(CoreUtils.getHtml(R.string.no_in_effect_coupon));
    }


    /**
     * 投资额变化时重新计算优惠.
     */
    @Override
    public void onAmountChanged(double amount) {
        // A selected coupon is applied again so its figures follow the new amount; otherwise zeros
        // are reported again.
        this.amount = amount;
        LogUtil.debug(TAG, "investAmount" + amount);
        if (selectedCoupon != null) {
            applyCoupon(selectedCoupon);
        } else {
            notifyDiscount(0, 0, 0);
        }

        // The adapter may not exist yet if this runs before onActivityCreated has built it.
        if (adapter != null) {
            adapter.setInvestParams(amount, termCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        projectType = getProjectType();
        legacyApi = isNoviceOnly();
        financePlanType = getDcbType();
        // Defaults to 1 when the key is absent, as with the three-argument createArguments.
        termCount = getArguments().getLong(TERM_COUNT_KEY, 1);
        targetId = getTargetId();
        investStyle = getInvestStyle();

    }

    /**
     * 通知对方是否选择了优惠券.
     */
    protected void notifyDiscount(double discount, double couponDiscount, double couponXhjAmount) {
        // Does nothing without a listener, as under an AbsInvestFragment parent.
        if (listener != null) {
            listener.onCouponSelected(discount, couponDiscount, couponXhjAmount);
        }
    }

    public int getCouponCount() {
        // 0 before the adapter exists.
        return adapter != null ? adapter.getCount() : 0;
    }

    public boolean isCouponConfirmed() {
        // Returns hasSelectedCoupon, which applyCoupon sets.
        return hasSelectedCoupon;
    }

    public final boolean isDcCoupon() {
        return selectedCoupon != null && selectedCoupon.isDcCoupon();
    }

    public double getEffectiveAmount() {
        // 0 without a selected coupon or without a discount. InvestYXTFragment rejects input
        // amounts below this value.
        return selectedCoupon != null && selectedCoupon.getDiscount() != null ? selectedCoupon.getDiscount().getEffectiveAmount() : 0;
    }

    public final double getDcAmount(double amount) {
        // Uses the same term count as applyCoupon.
        return selectedCoupon != null ? selectedCoupon.getDcAmount(amount, termCount) : 0;
    }


}
