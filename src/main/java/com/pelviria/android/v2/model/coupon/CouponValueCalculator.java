package com.pelviria.android.v2.model.coupon;

import android.text.Spanned;

import com.pelviria.android.v2.model.Coupon;

/**
 * The interest and fee methods take a term in days. The text and Spanned methods take a term in
 * months.
 */
public interface CouponValueCalculator {

    /**
     * 表达某张散标红包的收益价值（收益值、收益折扣率、差额等）。
     *
     * @param coupon        某张散标红包
     * @param investAmount  投资金额
     * @return 红包抵用金额
     */
    double getCouponDiscount(Coupon coupon, double investAmount);

    /**
     * 获得红包在投资金额的收益描述, 如：使用红包可多赚￥10;
     * @param coupon           某张散标红包
     * @param investAmount  投资金额
     * @param   investMonth       投资期限（计算利差时需要计入平台手续费算上一个月）
     * @return 返回规则有"使用卡券卡券名：可享收益金额￥/折扣/差额："
     */
    String getCouponText(Coupon coupon, double investAmount, long investMonth);

    /**
     * Takes the same inputs as getCouponText and returns styled text instead of a plain string.
     */
    Spanned getCouponSpanned(Coupon coupon, double investAmount, long investMonth);

    Spanned getCouponSpannedNote(Coupon coupon, double investAmount, long investMonth);

    /**
     * 获得红包在投资金额期限上能体现的收益金额
     * @param coupon        某张散标红包
     * @param investAmount  投资金额
     * @param investDay     投资天数
     * @return 红包收益
     */
    double getCouponInterest(Coupon coupon, double investAmount, long investDay);

    /**
     * Takes the same coupon, amount and day count as getCouponInterest.
     */
    double getCouponFee(Coupon coupon, double investAmount, long investDay);
}
