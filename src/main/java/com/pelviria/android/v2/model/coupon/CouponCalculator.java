package com.pelviria.android.v2.model.coupon;

import com.pelviria.android.v3.fragment.other.project.invest.module.WYBCouponModule;

/**
 * Implementations work in double, so every amount carries floating-point rounding. Format values
 * before display and do not compare them for exact equality.
 */
public interface CouponCalculator {

    /**
     * @return 返回所有去重券昨日及历史总收益金额
     */
    double getTotalValue();

    /**
     * 计算传入投资金额在下次还款日昨日收益金额
     *
     * @param amount 投资金额
     * @return 昨日收益金额
     */
    double getValueAt(double amount);

    /**
     * 计算传入投资金额剩余期限的收益金额
     *
     * @param investAmount 投资金额
     * @param leftDays     剩余天数
     * @return 收益金额
     */
    double getInterest(double investAmount, double leftDays);

    /**
     * @param coupon 传入某张红包
     * @return 红包文案
     */
    String getCouponDescription(WYBCouponModule coupon);
}
