/*
 * ListView adapter that binds each Coupon into an in-effect coupon row, filling in the amount,
 * condition and expiry text. The amount text comes from getAmountDes using the stored invest
 * amount and term, which the two-argument constructor or setInvestParams set; both default to 0.
 * For TYPE_XT every "抵" in that text becomes "增". Rows are reused by reading the binding back from
 * convertView.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module.base;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.android.v2.model.Coupon;
import com.pelviria.databinding.InEffectCouponItemBinding;

/**
 * @see BaseCouponModule
 */
public class CouponListAdapter extends BaseListAdapter<Coupon> {

    /**
     * Only TYPE_XT changes the output of this adapter. The other type values render the same way
     * as the default.
     */
    String type = TYPE_DEFAULT;

    public static final String TYPE_DEFAULT = "default";

    public static final String TYPE_WYB = "wyb";

    public static final String TYPE_XT = "xt";

    public static final String TYPE_DCB = "dcb";

    double investAmount = 0;
    long investTerm = 0;

    public CouponListAdapter() {
    }

    public CouponListAdapter(double investAmount, long investTerm) {
        this.investAmount = investAmount;
        this.investTerm = investTerm;
    }

    public void setInvestParams(double investAmount, long investTerm) {
        this.investAmount = investAmount;
        this.investTerm = investTerm;
    }

    public CouponListAdapter(String type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The binding field holds only the row most recently bound, and it is overwritten on
            // every getView call.
            binding = InEffectCouponItemBinding.inflate(LayoutInflater.from(CoreUtils.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        Coupon coupon = getItem(position);
        binding.setCoupon(coupon);
        if (type.equals(TYPE_XT)) {
            String desc = coupon.getAmountDes(investAmount, investTerm);
            // String.replace changes every occurrence, e.g. "抵5元" becomes "增5元".
            desc = desc.replace("抵", "增");
            binding.couponAmount.setText(desc);
        } else {
            binding.couponAmount.setText(coupon.getAmountDes(investAmount, investTerm));
        }
        binding.couponManual.setText(coupon.getConditionDes());
        binding.expiryDate.setText(coupon.getExpiryDate());
        return binding.getRoot();
    }

    InEffectCouponItemBinding binding;

}
