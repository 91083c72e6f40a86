/*
 * Sorts coupon beans into rows of a RecyclerView choice list and binds each row. setCoupons splits
 * the beans into special coupons (discount type below zero), reward coupons whose effective amount
 * the given amount reaches, and reward coupons it does not reach. It then builds one display list,
 * with marker beans for a divider and an unusable-section header, hands it to the adapter and
 * scrolls to the selected coupon. bindItem ticks a row when its id equals selectedCouponId; that
 * field is static, like the amount and position fields, so every instance shares it.
 * refreshSelection replays setCoupons from the stored list, so setCoupons must run first.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class ChoosePreOfferAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_COUPON = 1;        // 优惠券
    public static final int TYPE_REWARD_COUPON = 2; // 奖励券

    public static final int TYPE_DIVIDER = 3;               // 可用或者不可用分界线
    public static final int TYPE_UNAVAILABLE_HEADER = 4;    // 不可用头部控件

    // 标记已选中的coupon id
    public static long selectedCouponId = -1;

    /**
     * Amount last passed to setCoupons; refreshSelection reuses it to sort reward coupons into
     * usable and unusable again.
     */
    public static double selectedAmount = 0d;

    public static int selectedPosition = -1;

    public List<CouponBean> coupons;

    // 区分出了可用优惠券和不可用优惠券，奖励券
    public List<CouponBean> displayList;
    public List<CouponBean> specialCoupons;
    public List<CouponBean> usableCoupons;
    public List<CouponBean> unusableCoupons;

    /**
     * True until refreshSelection runs, and nothing in this class sets it back to true. Every rule
     * in setCoupons that shows only the first two usable coupons plus a divider needs it.
     */
    boolean autoSelectEnabled = true;

    private OnCouponClickListener listener = null;

    /**
     * Used only to smooth-scroll to the selected coupon after setCoupons replaces the data.
     */
    RecyclerView recyclerView;

    public ChoosePreOfferAdapter(List<CouponBean> data, RecyclerView rv) {
        super(data);
        // Registers one layout for each type value that setCoupons assigns through setCouponType,
        // including the two marker types.
        addItemType(TYPE_COUPON, R.layout.item_preferential_offer_1);
        addItemType(TYPE_REWARD_COUPON, R.layout.item_preferential_offer_2);
        addItemType(TYPE_DIVIDER, R.layout.item_preferential_offer_3);
        addItemType(TYPE_UNAVAILABLE_HEADER, R.layout.item_preferential_offer_4);
        this.recyclerView = rv;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw-typed, so items arrive as Object; the adapter is only given
        // lists of CouponBean.
        CouponBean couponBean = (CouponBean) item;
        bindItem(helper, couponBean);
    }

    protected void bindItem(BaseViewHolder helper, final CouponBean coupon) {
        // TYPE_DIVIDER and TYPE_UNAVAILABLE_HEADER have no case here: their layouts hold all they
        // show (a thin line; the unusable coupons' heading).
        switch (helper.getItemViewType()) {
            case TYPE_COUPON: {
                // 金额或者利率
                final double discount = coupon.getDiscount().promotionalAnnualInterestRate;
                //条件
                String condition = coupon.getDiscount().couponDesc;
                helper.setText(R.id.coupon_amount, PelviriaBusinessAwareFragment.formatMoney(discount) + "%");//利率
                helper.setText(R.id.coupon_condition_desc, condition);
                CheckBox checkBox = helper.getView(R.id.coupon_checked);
                // The tick follows the static selected id, so changing selectedCouponId and
                // rebinding moves it.
                checkBox.setChecked(coupon.getId() == selectedCouponId);
                break;
            }
            case TYPE_REWARD_COUPON: {// 奖励券
                Coupon.Discount discount = coupon.getDiscount();
                helper.setText(R.id.coupon_amount, PelviriaBusinessAwareFragment.formatMoney(discount.getPromotionalAnnualInterestRate()) + "%");
                helper.setText(R.id.coupon_type_desc, "奖励劵");
                helper.setText(R.id.coupon_amount_sign, "+");
                helper.setText(R.id.coupon_condition_desc, discount.couponDesc);
                helper.setText(R.id.coupon_data_desc, discount.couponLimitTime);
                CheckBox checkBox = helper.getView(R.id.coupon_checked);
                checkBox.setChecked(coupon.getId() == selectedCouponId);
                break;
            }
        }
    }

    public void refreshSelection() {
        // With auto-select off, the rebuilt list shows every usable reward coupon and no divider,
        // whatever is selected.
        autoSelectEnabled = false;
        setCoupons(coupons, selectedAmount, selectedCouponId);
    }

    public void setCoupons(List<CouponBean> coupons, double amount, long selectCouponId) {

        // Null or empty input returns before any field changes, so the previous list and selection
        // stay on screen.
        if (coupons == null || coupons.size() == 0) {
            return;
        }
        this.coupons = coupons;
        this.selectedCouponId = selectCouponId;
        this.selectedAmount = amount;

        displayList = new ArrayList<>();
        specialCoupons = new ArrayList<>();
        usableCoupons = new ArrayList<>();
        unusableCoupons = new ArrayList<>();

        for (int i = 0; i < coupons.size(); i++) {
            final CouponBean couponBean = coupons.get(i);
            Coupon.Discount discount = couponBean.getDiscount();
            // A negative discount type marks a special coupon: it is drawn with the TYPE_COUPON
            // layout and listed first whatever the amount. Beans with no discount fall to the else
            // branch and are dropped.
            if (discount != null && discount.getType() < 0) {
                couponBean.setCouponType(TYPE_COUPON);
                specialCoupons.add(couponBean);
            } else {
                discount = couponBean.getDiscount();
                if (discount == null) {
                    continue;
                }

                double classification = discount.getEffectiveAmount();
                couponBean.setCouponType(TYPE_REWARD_COUPON);
                // Example: an amount of 1000 against an effective amount of 500 makes the coupon
                // usable; against 2000 it goes under the unusable header.
                if (amount >= classification) {
                    usableCoupons.add(couponBean);
                } else {
                    unusableCoupons.add(couponBean);
                }
            }
        }

        displayList.addAll(specialCoupons);
        // With more than two usable coupons and auto-select on, only the first two usable coupons
        // and a divider are kept in three cases: nothing is chosen (id 0), one of those two is
        // chosen, or an unusable coupon is chosen. The other usable coupons are then left out.
        // Example: five usable coupons with id 0 give specials, usable 0, usable 1, divider, then
        // the unusable section.
        if (usableCoupons.size() > 2) {
            boolean isUnfold = false;
            if (selectCouponId == 0 && autoSelectEnabled) {
                isUnfold = true;
            }

            CouponBean couponBean1 = usableCoupons.get(0);
            CouponBean couponBean2 = usableCoupons.get(1);
            if ((selectCouponId == couponBean1.getId() || selectCouponId == couponBean2.getId()) && autoSelectEnabled) {
                isUnfold = true;
            }

            for (int i = 0; i < unusableCoupons.size(); i++) {
                if (autoSelectEnabled && selectCouponId == unusableCoupons.get(i).getId()) {
                    isUnfold = true;
                    break;
                }
            }

            if (isUnfold) {
                displayList.add(usableCoupons.get(0));
                displayList.add(usableCoupons.get(1));

                CouponBean dividerBean = new CouponBean();
                dividerBean.setCouponType(TYPE_DIVIDER);
                displayList.add(dividerBean);
            } else {
                displayList.addAll(usableCoupons);
            }
        } else {
            displayList.addAll(usableCoupons);
        }

        if (unusableCoupons.size() > 0) {
            CouponBean headerBean = new CouponBean();
            headerBean.setCouponType(TYPE_UNAVAILABLE_HEADER);
            displayList.add(headerBean);
            displayList.addAll(unusableCoupons);
        }
        setNewData(displayList);

        // Scrolls to each row whose id matches the selection; rows with id 0 are skipped, so
        // selecting id 0 never scrolls.
        for (int i = 0; i < displayList.size(); i++) {
            CouponBean couponBean = displayList.get(i);
            if (couponBean.getId() != 0) {
                if (couponBean.getId() == selectCouponId) {
                    recyclerView.smoothScrollToPosition(i);
                }
            }
        }
    }

    public void setCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {

        void onItemClick(View view, int position, CouponBean couponBean);

        void onInfoClick(View view);
    }
}
