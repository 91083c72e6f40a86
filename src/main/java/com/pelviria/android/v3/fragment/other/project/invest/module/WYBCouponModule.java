/*
 * Loads WYB privilege-principal coupons, gives each one the WYB min/max bounds, sorts them by
 * minimum usable amount, and keeps the hint text in step with the chosen coupon and the invest
 * amount. The base class starts the first load. The result arrives in handleResponse, which fills
 * or extends the adapter, preselects the coupon matching couponId, picks bestCoupon and ends in
 * applyCoupon or a count hint. applyCoupon and onAmountChanged share selectedCoupon, bestCoupon,
 * hasSelectedCoupon and amount. The bounds are read only while a response is handled, so setWybMin
 * and setWybMax affect coupons only if they are called before that.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.other.DetailWybPrivilegePrincipalRequest;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseCouponModule;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponListAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WYBCouponModule extends BaseCouponModule {

    private double wybMin;
    private double wybMax;

    public WYBCouponModule() {
    }

    @Override
    protected void setupContentView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is assigned after the base setup has already issued the first request, so
        // handleResponse relies on it existing by the time the response is delivered.
        adapter = new CouponListAdapter();
    }

    @Override
    protected PelviriaV3APIRequest createCouponRequest() {
        return new DetailWybPrivilegePrincipalRequest();
    }

    @Override
    protected void handleResponse(Object o) {
        // The cast holds only while createCouponRequest returns DetailWybPrivilegePrincipalRequest.
        DetailWybPrivilegePrincipalRequest.DetailWybPrivilegePrincipalResponse response = (DetailWybPrivilegePrincipalRequest.DetailWybPrivilegePrincipalResponse) o;
        // Null data ends paging: hasMoreData goes false, and the adapter, the selection and the
        // hint stay as they were.
        if (response.getData() != null) {
            List<Coupon> coupons = response.getData().getList();
            // Each coupon gets the current WYB bounds. The first coupon whose id equals couponId
            // becomes the preselection.
            boolean matched = false;
            for (Coupon item : coupons) {
                item.setWybMaxMin(wybMin, wybMax);
                if (!matched && item.getId() == couponId) {
                    selectedCoupon = item;
                    matched = true;
                }
            }
            // 按最低可用金额从小到大排序
            Collections.sort(coupons, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    // Orders ascending by getCouponMinEffectiveInt, e.g. minimums 500, 100, 300
                    // become 100, 300, 500.
                    return compareCoupons((Coupon) lhs, (Coupon) rhs);
                }

                public int compareCoupons(Coupon lhs, Coupon rhs) {
                    return lhs.getCouponMinEffectiveInt().compareTo(rhs.getCouponMinEffectiveInt());
                }
            });
            // Page 1 replaces the list and later pages are appended. Each page is sorted only
            // within itself, so appended items are not merged into the earlier order.
            if (pageIndex == 1) {
                adapter.setItems(coupons);
                if (adapter.getCount() > 0) {
                    // After the sort the first item has the lowest minimum, so bestCoupon is the
                    // easiest coupon to qualify for; it is set only on page 1.
                    bestCoupon = coupons.get(0);
                    if (selectedCoupon == null) {
                        // With no preselected coupon the hint only shows how many coupons are
                        // available, and nothing is applied.
                        hintText.set(CoreUtils.getHtml(R.string.x_coupon_available, coupons.size()));
                    } else {
                        applyCoupon(selectedCoupon);
                    }
                    loadingVisibility.set(View.GONE);
                } else {
                    hideLoadingAndShowNone();
                    // On an empty first page, showNoCoupon runs once in hideLoadingAndShowNone and
                    // again inside applyCoupon(null), because the adapter count is 0.
                    applyCoupon(null);
                }
            } else {
                adapter.addItems(coupons);
            }
        } else {
            hasMoreData = false;
        }
    }

    @Override
    protected void bindUnusedView(View view) {
        ((TextView) view.findViewById(R.id.textViewName)).setText(
                CoreUtils.getHtml(R.string.tqbj_unuse));
    }

    @Override
    public void selectCoupon(Coupon coupon) {
        applyCoupon(coupon);
    }

    @Override
    protected void applyCoupon(Coupon coupon) {
        if (coupon != null) {
            hasSelectedCoupon = true;
        } else {
            hasSelectedCoupon = false;
        }
        // A coupon with a null discount takes the same path as no coupon: the "unuse" hint if the
        // list has items, otherwise the "none" display.
        if (coupon != null && coupon.getDiscount() != null) {
            setHintText(coupon.getSelectDes(amount, 0));
        } else {
            if (adapter.getCount() > 0) {
                setHintText(CoreUtils.getHtml(R.string.tqbj_unuse));
            } else {
                showNoCoupon();
            }
        }
        loadingVisibility.set(View.GONE);
        // selectedCoupon is assigned last, so the hint logic above works from the argument and
        // never from the previous selection.
        selectedCoupon = coupon;
    }

    @Override
    protected void showNoCoupon() {
        if (isAdded()) {
            hintText.set(CoreUtils.getHtml(R.string.tqbj_none));
            // When the parent is a WybDepositFragment, its product is reloaded each time the
            // "none" state is shown.
            if (getParentFragment() instanceof WybDepositFragment) {
                ((WybDepositFragment) getParentFragment()).loadProduct();
            }
        }
    }

    @Override
    public void onAmountChanged(double amount) {
        this.amount = amount;
        // Does nothing once applyCoupon(null) has cleared hasSelectedCoupon. With a selection,
        // applyCoupon runs again so the description uses the new amount.
        if (hasSelectedCoupon) {
            if (selectedCoupon != null) {
                applyCoupon(selectedCoupon);
            }
            // Reached only while hasSelectedCoupon keeps its initial true value and no coupon is
            // selected. With a bestCoupon minimum of 1000, an amount of 500 shows the condition
            // hint with 1000, and an amount of 1000 shows the choose hint.
            if (selectedCoupon == null) {
                if (hasCoupons()) {
                    if (bestCoupon != null) {
                        double minEffect = bestCoupon.getCouponMinEffective();
                        if (amount >= minEffect) {
                            setHintText(CoreUtils.getHtml(R.string.pop_wyb_chose));
                        } else {
                            setHintText(CoreUtils.getHtml(R.string.pop_wyb_tqbj_condition, formatMoney(minEffect)));
                        }
                    }
                }
            }
        }
    }

    public String getActivateText() {
        // Empty when nothing is selected. Otherwise the text is built from the left part of the
        // coupon amount and its effective days.
        return selectedCoupon != null ? formatResString(R.string.tqbj_activate, formatMoney(selectedCoupon.getAmount()
                .getLeft()), selectedCoupon.getEffectiveDays()) : "";
    }

    public double getMinEffective(Coupon coupon) {
        return coupon != null ? coupon.getCouponMinEffective() : 0;
    }

    public boolean canUseBestCoupon() {
        // True only when a list is loaded and the current amount reaches the lowest minimum among
        // the coupons; a null bestCoupon makes it false.
        return hasCoupons() && bestCoupon != null && amount >= getMinEffective(bestCoupon);
    }

    public void setWybMin(double mWybMin) {
        this.wybMin = mWybMin;
    }

    public void setWybMax(double mWybMax) {
        this.wybMax = mWybMax;
    }
}
