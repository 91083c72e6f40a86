/*
 * Shows the coupon choice for reinvesting a deposit-and-borrow plan and reports rate, profit,
 * discount and alerts to a ReinvestCouponCallback registered through openWebItem. Each
 * appointment's product type gets a combined list. The list holds one synthetic increment-rate
 * coupon per reinvest rate, sorted by threshold, then an optional benchmark coupon, then the
 * user's coupons from the server. handleResponse builds these lists and calls refreshCoupons,
 * which picks a coupon by preset id or by the selection kept across a product switch.
 * updateCouponStatus then marks eligible activity coupons against the current amount. Shared state
 * carries choices across calls: selectedCoupon, amount, preferSelection, noCouponUsed and
 * pendingCouponIdLookup. Later amount changes and reloadForAppointment re-run the same steps.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.coupon.ListUserCouponDCBReinvestAllRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.coupon.CouponUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseCouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponListAdapter;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DCBReinvestCouponModule extends BaseCouponModule {
    private static final String TAG = "DCBReinvestCouponModule";

    private static final String APPOINTMENT_KEY = "appointment";
    private static final String RETURNED_AMOUNT_KEY = "returnedAmount";
    private static final String COUPON_ID_KEY = "couponId";
    private static final String INCREMENT_RATE_KEY = "incrementRate";
    private static final String USE_ACTIVITY_KEY = "use_activity";
    private static final String REINVEST_TYPE_KEY = "reinvest_type";
    private ReinvestCouponCallback callback;
    private ArrayMap<Integer, List<Coupon>> couponsByType;
    private ArrayList<Appointment> appointments;
    private ListUserCouponDCBReinvestAllRequest.CouponDCBReinvestAllResponse couponResponse;

    /**
     * Type and term come from the current appointment and decide which list in couponsByType is
     * shown. reloadForAppointment changes both.
     */
    private long dcbId;
    private int dcbType;
    private Appointment appointment;
    /**
     * Holds the selection made before a product switch, so refreshCoupons can re-select the same
     * coupon id in the new type's list.
     */
    private Coupon reservedCoupon = null;
    private int termCount;
    /**
     * While true, updateCouponStatus may replace selectedCoupon with the first eligible activity
     * coupon. A picked normal coupon, a preset id match or a reserved match sets it to false.
     */
    boolean preferSelection = true;
    public boolean noCouponUsed = false;
    private boolean useActivity;
    private int reinvestType;
    /**
     * When true, refreshCoupons looks up the coupon id from the arguments. The first refresh after
     * each response clears it, so the preset id is applied only once per response.
     */
    public boolean pendingCouponIdLookup = true;

    public interface ReinvestCouponCallback {
        void onIncrementCouponSelected();

        void onDiscountChanged(double discount);

        void onAmountsChanged(double maxRate, double profit);

        void onAlertChanged(boolean showAlert);

        void onCouponCleared();
    }

    public static Bundle newArguments(Appointment appointment, double returnedAmount, long dcbId, long couponId, ArrayList<Appointment> incrementRates, boolean useActicity, int reinvestType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(APPOINTMENT_KEY, appointment);
        arguments.putDouble(RETURNED_AMOUNT_KEY, returnedAmount);
        // The plan id is stored under the literal key "dcbID" rather than one of the constants
        // above.
        arguments.putLong("dcbID", dcbId);
        arguments.putLong(COUPON_ID_KEY, couponId);
        arguments.putSerializable(INCREMENT_RATE_KEY, incrementRates);
        arguments.putBoolean(USE_ACTIVITY_KEY, useActicity);
        arguments.putInt(REINVEST_TYPE_KEY, reinvestType);
        return arguments;
    }

    @Override
    protected void setupContentView() {
        binding.couponLayout.setBackgroundResource(R.color.green_light);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The plan id is read before super runs, so it is set before the base class's setup.
        dcbId = getDcbId();
        super.onActivityCreated(savedInstanceState);
        // The adapter is created after super and before the appointment is read. setInvestParams
        // then seeds it with the amount held at that moment and the appointment's term.
        adapter = new CouponListAdapter("xt");
        appointment = (Appointment) getArguments().getSerializable(APPOINTMENT_KEY);
        dcbType = appointment.getType();
        termCount = appointment.getTermCount();
        appointments = (ArrayList<Appointment>) getArguments().getSerializable(INCREMENT_RATE_KEY);
        LogUtil.log(TAG, getArguments().getDouble(RETURNED_AMOUNT_KEY) + "");
        adapter.setInvestParams(amount, termCount);
        reinvestType = getArguments().getInt(REINVEST_TYPE_KEY);
        useActivity = getArguments().getBoolean(USE_ACTIVITY_KEY);
    }

    @Override
    protected PelviriaV3APIRequest createCouponRequest() {
        ListUserCouponDCBReinvestAllRequest allRequest = new ListUserCouponDCBReinvestAllRequest();
        allRequest.id = dcbId;
        return allRequest;
    }

    @Override
    protected void handleResponse(Object response) {
        // A new response re-enables the one-time lookup of the preset coupon id.
        pendingCouponIdLookup = true;
        couponResponse = (ListUserCouponDCBReinvestAllRequest.CouponDCBReinvestAllResponse) response;
        if (couponResponse.getData() != null) {
            buildCouponLists();
            refreshCoupons();
            // For reinvest types other than 0 and 99, with an appointment, no activity and no
            // preset coupon id, the selection is cleared. preferSelection is set to false first so
            // the clear is not replaced by an activity coupon on the next status update.
            if (reinvestType != 0 && reinvestType != 99 && appointment != null && !useActivity && getArguments().getLong(COUPON_ID_KEY) == 0) {
                preferSelection = false;
                applyCoupon(null);
            }
        }
    }

    @Override
    protected void bindUnusedView(View view) {
    }

    @Override
    public void selectCoupon(Coupon coupon) {
        // An activity coupon with status 0 has not reached its amount threshold, so a dialog is
        // shown instead of applying it. A normal coupon turns off automatic activity selection
        // before it is applied.
        if (coupon.isIncrementRateActivity && coupon.itemStatus == 0) {
            showNotReachActivityDialog();
        } else if (!coupon.isIncrementRateActivity) {
            preferSelection = false;
            applyCoupon(coupon);
        } else {
            applyCoupon(coupon);
        }
    }

    @Override
    protected void applyCoupon(Coupon coupon) {
        noCouponUsed = false;
        selectedCoupon = coupon;
        boolean showAlert = false;
        loadingVisibility.set(View.GONE);
        LogUtil.log("InputText", "investAmount" + amount);
        LogUtil.log(TAG, "setSelectedCoupon coupon--》" + coupon);
        if (coupon != null) {
            Coupon.Discount discount = coupon.getDiscount();
            double maxRate = 0;
            if (discount != null) {
                maxRate = discount.promotionalAnnualInterestRate;
            }
            // Profit is computed from the current amount, the term and the appointment's annual
            // rate. This first report may be replaced further down for amount-type coupons.
            notifyAmounts(maxRate, coupon.getCoupProfile(amount, termCount, appointment.getAnnualInterestRate()));
            // For an activity coupon, the hint names the term and promotional rate and the parent
            // is told an increment coupon is active.
            if (coupon.isIncrementRateActivity) {
                hintText.set(CoreUtils.getHtml(R.string.coupon_activity_add_rate_des, termCount, maxRate));//加息券说明文字
                if (callback != null) {
                    callback.onIncrementCouponSelected();
                }
            } else {
                // For a normal coupon, any increment state is cleared and the discount is reset to
                // 0 before it is recomputed below.
                if (callback != null) {
                    callback.onCouponCleared();
                }
                hintText.set(coupon.getSelectDes(amount, termCount));
                if (callback != null) {
                    callback.onDiscountChanged(0);
                }
                // The discount is applied only when there is no threshold or the amount reaches
                // it. Annual-rate coupons keep the hint from getSelectDes and report no discount.
                if (discount == null || amount >= discount.getEffectiveAmount()) {
                    if (discount != null && CouponUtils.isAnnualRate(discount.getType())) {
                        //加息类型保留上面设置的说明文字
                    } else {
                        double coupProfile = coupon.getDcAmount(amount, 0L);
                        Coupon.Amount amt = coupon.getAmount();
                        if (amt != null) {
                            hintText.set(CoreUtils.getHtml(R.string.coupon_effective_des, coupProfile, amt.getLeft()));
                            if (callback != null) {
                                callback.onDiscountChanged(coupProfile);
                            }
                            notifyAmounts(0, coupProfile);
                            // An alert is raised when a single-use coupon would not use up its
                            // remaining value. For example, maxUsedTimes 1, a remaining value of
                            // 50 and a computed discount of 30 gives showAlert true.
                            showAlert = coupon.getMaxUsedTimes() == 1 && coupProfile < coupon.getAmount().getLeft();
                        }
                    }
                }
            }
        } else {
            notifyAmounts(0, 0);
            if (callback != null) {
                callback.onDiscountChanged(0);
                callback.onCouponCleared();
            }
            // A clear with coupons listed counts as the user choosing none, which sets
            // noCouponUsed. With an empty list, only the no-coupon hint is shown.
            if (adapter.getCount() > 0) {
                hintText.set(CoreUtils.getHtml(R.string.do_not_use_investment_coupon));
                noCouponUsed = true;
            } else {
                hintText.set(CoreUtils.getHtml(R.string.no_in_effect_coupon));
            }
        }
        // Runs on every path, so the alert flag always matches the latest apply.
        if (callback != null) {
            callback.onAlertChanged(showAlert);
        }
    }

    @Override
    protected void showNoCoupon() {
        // When no coupons are available, the parent is asked to reload if it is a
        // PelviriaFragment.
        if (getParentFragment() instanceof PelviriaFragment) {
            PelviriaFragment pelviriaFragment = (PelviriaFragment) getParentFragment();
            pelviriaFragment.reload();
        }
        hintText.set(CoreUtils.getHtml(R.string.no_in_effect_coupon));
    }

    @Override
    public void onAmountChanged(double amount) {
        LogUtil.log("InputText", "onInvestAmountChanged " + amount);
        // The order matters. The selection is re-applied with the new amount, then the activity
        // statuses are recomputed, then the adapter is redrawn. The recompute may switch the
        // selection to another activity coupon if preferSelection is true.
        this.amount = amount;
        if (selectedCoupon != null) {
            applyCoupon(selectedCoupon);
        } else {
            notifyAmounts(0, 0);
        }
        if (couponsByType != null) {
            updateCouponStatus(couponsByType.get(dcbType));
        }

        //更新列表
        if (adapter != null) {
            adapter.setInvestParams(amount, termCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * couponsByType is rebuilt from scratch on each response. Each entry is keyed by appointment
     * type, so a later appointment with the same type replaces the earlier list.
     */
    private void buildCouponLists() {
        couponsByType = new ArrayMap<>();
        //组合incrementRate and coupon lists
        for (int j = 0; j < appointments.size(); j++) {
            int type = appointments.get(j).getType();
            ArrayList<Appointment.ReinvestRate> rates = appointments.get(j).getReinvestIncrementRateList();
            ArrayList<Coupon> coupons = new ArrayList<>();
            if (rates != null) {
                for (int i = 0; i < rates.size(); i++) {
                    // One synthetic coupon is made per reinvest rate entry, passing the rate index
                    // and the returned amount from the arguments.
                    coupons.add(new Coupon(appointments.get(j), i, getArguments().getDouble(RETURNED_AMOUNT_KEY)));
                }
            }
            Collections.sort(coupons, new Comparator<Coupon>() {
                @Override
                public int compare(Coupon lhs, Coupon rhs) {
                    // The comparator sorts thresholds from highest to lowest. For example, 10000
                    // and 50000 become 50000, 10000. Because of this order, the "first eligible"
                    // rule in updateCouponStatus picks the highest threshold the amount reaches.
                    return Double.compare(rhs.getDiscount().getEffectiveAmount(), lhs.getDiscount().getEffectiveAmount());
                }
            });//降序排序

            Appointment currAppointment = appointments.get(j);
            // The benchmark coupon is appended after sorting, so it always follows the rate
            // coupons. The server coupons come after it.
            if (currAppointment.benchmarkRate != 0) {
                coupons.add(new Coupon(currAppointment));
            }

            if (couponResponse != null
                    && couponResponse.getCouponListByType(type) != null) {
                coupons.addAll(couponResponse.getCouponListByType(type));
            }
            couponsByType.put(type, coupons);
        }
    }

    private void refreshCoupons() {
        if (couponsByType != null) {
            LogUtil.log("tag", "parseResponse----》useActivity a" + preferSelection);
            Coupon selectCoupon = null;
            // Reset to true, so each refresh starts with automatic activity selection on. The
            // lookups below can turn it off again.
            preferSelection = true;

            List<Coupon> coupons = couponsByType.get(dcbType);
            adapter.setInvestParams(amount, termCount);
            adapter.setItems(coupons);
            // With items but noCouponUsed set, control takes the else branch. That re-applies the
            // empty selection and keeps the user's opt-out.
            if (adapter.getCount() > 0 && !noCouponUsed) {
                LogUtil.log(TAG, "parseResponse---->notUseCoupon" + noCouponUsed);
                if (pendingCouponIdLookup) {
                    for (Coupon coupon :
                            coupons) {
                        if (getArguments().getLong(COUPON_ID_KEY) != 0 && coupon.getId() == getArguments().getLong(COUPON_ID_KEY)) {
                            selectCoupon = coupon;
                            preferSelection = false;
                            break;
                        }
                    }
                }
                pendingCouponIdLookup = false;
                // The reserved selection is checked after the preset id. If both match, the
                // reserved coupon wins because it is assigned last.
                if (reservedCoupon != null && reservedCoupon.getId() != 0) {
                    for (Coupon coupon :
                            coupons) {
                        if (coupon.getId() == reservedCoupon.getId()) {
                            selectCoupon = coupon;
                            preferSelection = false;
                            break;
                        }
                    }
                }
                if (selectCoupon != null) {
                    applyCoupon(selectCoupon);
                }
                // The count hint is shown only when nothing was selected and the list has no
                // activity coupons. With activity coupons present, the hint is left to
                // applyCoupon.
                if (selectCoupon == null
                        && !hasIncrementRateCoupon(coupons)) {
                    hintText.set(CoreUtils.getHtml(R.string.x_coupon_available, coupons.size()));
                }
                // The parent is notified even when no activity coupon ends up selected.
                if (callback != null) {
                    callback.onIncrementCouponSelected();
                }
                updateCouponStatus(coupons);
            } else {
                //显示无优惠券
                hideLoadingAndShowNone();
                applyCoupon(null);
            }
        }
    }

    /**
     * Activity coupons get status 1 when the amount reaches their threshold and 0 otherwise. An
     * amount of 0 is never eligible, even against a threshold of 0. A normal coupon matching the
     * selected id gets status 2.
     */
    private void updateCouponStatus(List<Coupon> coupons) {
        //首先,按投资金额设置加息活动券的状态,并标记已选中的券
        for (int i = 0; i < coupons.size(); i++) {
            Coupon couponTemp = coupons.get(i);
            if (couponTemp.isIncrementRateActivity) {
                if ((amount >= couponTemp.getDiscount().getEffectiveAmount()) && (amount != 0)) {
                    couponTemp.itemStatus = 1;
                } else {
                    couponTemp.itemStatus = 0;
                }
            } else if (selectedCoupon != null && couponTemp.getId() == selectedCoupon.getId()) {
                couponTemp.itemStatus = 2;
            }
        }

        //其次,根据改变后的情况处理活动优惠券
        boolean hasSameCoupon = false;
        for (int i = 0; i < coupons.size(); i++) {
            Coupon couponTemp = coupons.get(i);
            // Only the first eligible activity coupon in list order gets status 2, and later
            // activity coupons are reset to 0. For example, with thresholds 50000 and 10000 and an
            // amount of 30000, the 10000 coupon is chosen.
            if (couponTemp.isIncrementRateActivity
                    && couponTemp.itemStatus == 1 && !hasSameCoupon) {
                // 只选中第一张可用的加息活动券
                couponTemp.itemStatus = 2;
                LogUtil.log("hasSameCoupon", "useActivity   " + preferSelection);
                if (preferSelection) {
                    selectedCoupon = couponTemp;
                }
                hasSameCoupon = true;
            } else if (couponTemp.isIncrementRateActivity
                    && hasSameCoupon) {
                couponTemp.itemStatus = 0;
            }
        }

        // Re-applies whatever is selected at the end, including an activity coupon just picked
        // above, so hint and amounts match the new statuses.
        if (selectedCoupon != null) {
            applyCoupon(selectedCoupon);
        }
    }

    public void showNotReachActivityDialog() {
        Bundle arguments = PelviriaAlertDialog.createArgumentsWithHideLeft(getResString(R.string.hint), getResString(R.string.reinvest_not_reach_activity),
                getResString(R.string.reinvest_ok), getResString(R.string.reinvest_ok), true);
        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // The confirm button opens the coupon popup through showPopupMenu. The left button
                // does nothing.
                showPopupMenu();
            }
        });
        alertDialog.setArguments(arguments);
        alertDialog.show(getFragmentManager(), "alertDialog");
    }

    private boolean hasIncrementRateCoupon(List<Coupon> coupons) {
        for (Coupon coupon : coupons) {
            if (coupon.isIncrementRateActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the callback that receives every notification. Until it is called, all reports
     * from this module are dropped.
     */
    public void openWebItem(ReinvestCouponCallback reinvestCoupon) {
        this.callback = reinvestCoupon;
    }

    private void notifyAmounts(double maxRate, double profit) {
        if (callback != null) {
            callback.onAmountsChanged(maxRate, profit);
        }
    }

    public void reloadForAppointment(Appointment appointment) {
        LogUtil.log("DCBReinvestCouponModule", "reloadSpecificCoupon selectedCoupon--》" + selectedCoupon);
        this.appointment = appointment;
        dcbType = this.appointment.getType();
        // The current selection is kept before switching type, so refreshCoupons can find the
        // coupon with the same id in the new list.
        reservedCoupon = selectedCoupon;
        LogUtil.log("DCBReinvestCouponModule", "reloadSpecificCoupon reserveSelectCoupon--》" + reservedCoupon);
        termCount = this.appointment.getTermCount();
        refreshCoupons();
    }

    public double getSelectedEffectiveAmount() {
        return selectedCoupon != null && selectedCoupon.getDiscount() != null ?
                selectedCoupon.getDiscount().getEffectiveAmount() : 0;
    }

    public boolean isIncrementRateSelected() {
        return selectedCoupon != null && selectedCoupon.isIncrementRateActivity;
    }

    /**
     * Returns the promotional rate only for activity coupons. Normal coupons report 0 even if they
     * carry a discount.
     */
    public double getPromotionalRate() {
        if (selectedCoupon != null && selectedCoupon.isIncrementRateActivity) {
            return selectedCoupon.getDiscount().getPromotionalAnnualInterestRate();
        }
        return 0;
    }

    public boolean hasNormalCoupons() {
        return hasCoupons()
                && !isIncrementRateSelected();
    }

    /**
     * Counts only coupons returned by the server for the current type. The synthetic rate and
     * benchmark coupons are not included.
     */
    @Override
    public boolean hasCoupons() {
        return couponResponse != null && couponResponse.getCouponListByType(dcbType) != null
                && couponResponse.getCouponListByType(dcbType).size() > 0;
    }

    public int getCouponCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Returns true if any activity coupon of the current type has a threshold at or below the
     * amount. Unlike updateCouponStatus, there is no check for an amount of 0, so a threshold of 0
     * with an amount of 0 counts as eligible.
     */
    public boolean hasActivityEligible() {
        boolean dcbSuccess = false;
        List<Coupon> coupons = couponsByType.get(dcbType);
        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);
            if (coupon.isIncrementRateActivity && amount >= coupon.getDiscount().getEffectiveAmount()) {
                dcbSuccess = true;
                break;
            }
        }
        return dcbSuccess;
    }

    /**
     * Only stores the amount. No coupon is re-applied, no status changes and no callback fires.
     */
    public void initInvestAmount(double investAmount) {
        LogUtil.log("InputText", "initInvestAmount" + investAmount);
        this.amount = investAmount;
    }

    /**
     * Checks whether the selected coupon's id appears in the list for the given type. A selection
     * with id 0 counts as absent.
     */
    public boolean hasSameCoupon(int dcbType) {
        LogUtil.log("hasSameCoupon", dcbType + " dcbType");
        if (selectedCoupon == null || selectedCoupon.getId() == 0) {
            return false;
        }
        long selectedCouponID = selectedCoupon.getId();
        List<Coupon> coupons = couponsByType.get(dcbType);
        for (Coupon coupon : coupons) {
            LogUtil.log("hasSameCoupon", coupon.getId() + " coupon  " + selectedCouponID);
            if (coupon.getId() == selectedCouponID) {
                return true;
            }
        }
        return false;
    }
}
