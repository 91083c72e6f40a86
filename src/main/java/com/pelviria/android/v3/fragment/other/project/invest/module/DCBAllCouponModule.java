/*
 * CouponModule variant that loads every DCB coupon in one request and keeps the response's map
 * from appointment type to coupon list. The adapter shows only the list for the current
 * appointment's type. applyCoupon and the adapter setup use that appointment's term count instead
 * of termCount. setAppointment switches the type and term count, rebuilds the list and clears the
 * selection. When rate-increase coupons exist, the hint shows the highest rate instead of a count.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.coupon.ListUserCouponDCBAllRequest;
import com.pelviria.android.v3.fragment.other.project.invest.AbsInvestFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponListAdapter;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按预约类型筛选优惠券的模块
 */

public class DCBAllCouponModule extends CouponModule {
    private static final String TAG = "DCBAllCouponModule";
    private static final String APPOINTMENT_KEY = "appointment";
    private static final String INCREMENT_RATE_KEY = "incrementRate";
    private Appointment appointment;

    private int appointmentType;
    private int appointmentTermCount;
    private double incrementRate;
    /**
     * Last response received; applyCouponList and hasCoupons read from it.
     */
    private ListUserCouponDCBAllRequest.CouponDCBAllResponse couponResponse;
    private ArrayList<Appointment> incrementRates;
    private Coupon previousCoupon = null;
    boolean mapLoaded = true;
    public boolean hasFetched = false;
    /**
     * Map from appointment type to its coupons, taken from the response.
     */
    private ArrayMap<Integer, List<Coupon>> couponsByType;


    /**
     * Stores the current appointment, the list of DC appointments and the invest style. No project
     * type or term count is stored.
     */
    public static Bundle createArguments(Appointment appointment, ArrayList<Appointment> dcAppointments, int investStyle) {
        Bundle args = new Bundle();
        args.putSerializable(APPOINTMENT_KEY, appointment);
        args.putSerializable(INCREMENT_RATE_KEY, dcAppointments);
        args.putInt("investStyle", investStyle);
        return args;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The parent setup runs first. Its adapter is then replaced by a "dcb" adapter. The
        // appointment must be present because its type is read at once.
        super.onActivityCreated(savedInstanceState);

        adapter = new CouponListAdapter("dcb");

        appointment = (Appointment) getArguments().getSerializable(APPOINTMENT_KEY);
        appointmentType = appointment.getType();
        appointmentTermCount = appointment.getTermCount();
        incrementRates = (ArrayList<Appointment>) getArguments().getSerializable(INCREMENT_RATE_KEY);

        // Uses the amount taken by the parent setup and the appointment's term count.
        adapter.setInvestParams(amount, appointmentTermCount);

    }

    @Override
    protected PelviriaV3APIRequest createCouponRequest() {
        // A single request with no target id and no invest style set.
        PelviriaV3APIRequest request;
        request = new ListUserCouponDCBAllRequest();
        return request;
    }

    @Override
    protected void handleResponse(Object response) {
        couponResponse = (ListUserCouponDCBAllRequest.CouponDCBAllResponse) response;
        // Null data leaves the current list as it is.
        if (couponResponse.getData() != null) {
            applyCouponList();
        }
    }

    /**
     * 得到券列表
     */
    private void applyCouponList() {
        if (couponResponse == null) {
            return;
        } else if (!couponResponse.isLoad()) {
            hasCoupons();

        }
        // A null map leaves the adapter unchanged. Otherwise the list for the current appointment
        // type is shown; an empty or missing list shows the none state with zero discount.
        couponsByType = couponResponse.mCouponListMap;
        if (couponsByType != null) {
            mapLoaded = true;
            List<Coupon> couponList = couponsByType.get(appointmentType);
            adapter.setInvestParams(amount, appointmentTermCount);
            adapter.setItems(couponList);

            if (adapter.getCount() > 0) {
                showAvailableCount(couponList);
            } else {
                hideLoadingAndShowNone();
                applyCoupon(null);
            }
        }


    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
        appointmentType = this.appointment.getType();
        previousCoupon = selectedCoupon;
        appointmentTermCount = this.appointment.getTermCount();
        applyCouponList();
        // The selection is cleared after applyCouponList, so the old choice is dropped even when
        // the new type has coupons. For an empty list, applyCoupon(null) has already done this.
        selectedCoupon = null;
        notifyDiscount(0, 0, 0);


    }

    @Override
    protected void applyCoupon(Coupon coupon) {
        // Same steps as CouponModule.applyCoupon, but using the appointment's term count.
        selectedCoupon = coupon;
        boolean couponHint = false;
        if (coupon != null) {
            hasSelectedCoupon = true;
            notifyDiscount(coupon.getDiscount() != null ? coupon.getDiscount().promotionalAnnualInterestRate : 0,
                    coupon.getCoupProfile(amount, appointmentTermCount), coupon.getDcAmount(amount, appointmentTermCount));

            hintText.set(coupon.getSelectDes(amount, appointmentTermCount));
            if (coupon.showAlert(coupon.getDcAmount(amount, appointmentTermCount))) {
                couponHint = true;
            }
        } else {
            notifyDiscount(0, 0, 0);

            if (adapter.getCount() > 0) {
                hintText.set(CoreUtils.getHtml(R.string.do_not_use_coupon_color));
                hasSelectedCoupon = false;
            } else {
                hintText.set(CoreUtils.getHtml(R.string.no_in_effect_coupon));
            }

        }
        if (getParentFragment() instanceof AbsInvestFragment) {
            ((AbsInvestFragment) getParentFragment()).setAlertVisible(couponHint);

        }
        if (getCouponListener() != null) {
            getCouponListener().setCouponHint(couponHint);

        }
    }

    public double getIncrementRate() {
        // Only coupons marked as increment-rate activities report a rate; all others give 0.
        return selectedCoupon != null && selectedCoupon.isIncrementRateActivity ? selectedCoupon.getDiscount().getPromotionalAnnualInterestRate() : 0;
    }

    @Override
    public boolean hasCoupons() {
        // True only when the current appointment type has a non-empty list.
        return couponResponse != null && couponResponse.getCouponListByType(appointmentType) != null && couponResponse.getCouponListByType(appointmentType).size() > 0;
    }

    /**
     * 设置初始投资额.
     */
    public void setInvestAmount(double amount) {
        LogUtil.debug("InputText", "initInvestAmount" + amount);

        // Only stores the amount; the adapter and any selected coupon are not recomputed here.
        this.amount = amount;
    }

    /**
     * 有加息券时显示最高加息，否则显示可用券数.
     */
    @Override
    protected void showAvailableCount(List<Coupon> couponList) {
        // Annual-rate coupons are gathered first. If there are none, the plain count is shown.
        List<Coupon> increaseRateCoupons = new ArrayList<>();
        for (Coupon coupon : couponList) {
            if (coupon.getDiscount() != null && coupon.getDiscount().getType() == Coupon.TYPE_ANNUAL_RATE) {
                increaseRateCoupons.add(coupon);
                LogUtil.debug(TAG+"------》", coupon.getDiscount().getPromotionalAnnualInterestRate() + "");
            }
        }
        if (increaseRateCoupons.size() == 0) {
            hintText.set(CoreUtils.getHtml(R.string.x_coupon_available, couponList.size()));
        } else {
            // Sorted by promotional rate in descending order, so rates 1.0, 2.5 and 0.5 give 2.5
            // first, and that rate fills the hint.
            Collections.sort(increaseRateCoupons, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    Double a = ((Coupon) lhs).getDiscount().promotionalAnnualInterestRate;
                    Double b = ((Coupon) rhs).getDiscount().promotionalAnnualInterestRate;

                    LogUtil.debug("Coupon", "compare-->a" + a);
                    LogUtil.debug("Coupon", "compare-->b" + b);
                    LogUtil.debug("Coupon", "compare-->" + (a > b));
                    return b.compareTo(a);
                }
            });
            Coupon coupon = increaseRateCoupons.get(0);
            hintText.set(CoreUtils.getHtml(R.string.coupon_most_promotion,coupon.getDiscount().getPromotionalAnnualInterestRate()));
        }
    }

}
