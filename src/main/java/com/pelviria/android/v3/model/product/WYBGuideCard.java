/*
 * Guide card data held in public fields. Its three getters return formatted percent strings rather
 * than the stored Double rates, and the two optional rates give an empty string when zero.
 */
package com.pelviria.android.v3.model.product;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

/**
 * 优理月的引导卡片
 */
public class WYBGuideCard extends JsonAwareObject {
    /**
     * 类型：1，已经加入理财产品
     * <p>
     * 2，未加入理财产品，已经使用优惠券
     * <p>
     * 3，未加入理财产品，未使用任何优惠券
     */
    public int type;

    /**
     * 标题
     */
    public String title;

    /**
     * 按钮：
     * <p>
     * 查看详情
     * <p>
     * 立即使用优惠券
     * <p>
     * 立即申购优理月
     */
    public String button;

    /**
     * 年化收益率
     */
    public Double annualInterestRate;

    /**
     * 加息率
     */
    public Double promotionalInterestRate;

    /**
     * 最高可用
     * <p>
     * 只在type=3时，才有
     */
    public Double maxCouponRate;


    /**
     * 期数
     */
    public int termCount;

    /**
     * 期数单位
     * <p>
     * 天数
     */
    public String termUnitDesc;


    /**
     * Fixes the annual rate to two decimals and places it in the rate_percent template.
     */
    public String getAnnualInterestRate() {
        return BaseFragment.formatResString(R.string.rate_percent, PelviriaBusinessAwareFragment.formatDecimalsFixed(annualInterestRate, 2));
    }

    public String getPromotionalInterestRate() {
        // The comparison unboxes the Double, so 0.0 yields an empty string; other values get at
        // most two decimals in the add_rate_percent template.
        return promotionalInterestRate == 0 ? "" : BaseFragment.formatResString(R.string.add_rate_percent, PelviriaBusinessAwareFragment.formatMaxDecimals(promotionalInterestRate, 2));

    }

    /**
     * Same rule as getPromotionalInterestRate, applied to maxCouponRate.
     */
    public String getMaxCouponRate() {
        return maxCouponRate == 0 ? "" : BaseFragment.formatResString(R.string.add_rate_percent, PelviriaBusinessAwareFragment.formatMaxDecimals(maxCouponRate, 2));
    }
}
