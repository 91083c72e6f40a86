/*
 * Holds one investment plan's term, rates, waiting-day values, reinvest rate tiers and coupon
 * data, and turns them into display strings and profit figures. Interest throughout is the rate
 * percent times the amount divided by 100, scaled by termCount over 12. The text getters fill
 * string resources through BaseFragment.formatResString. The wait-day getters prefer a supplied
 * text value over a numeric day count. The selected coupon, set by setCoupon or setInvestAmount,
 * drives getRatePlus and getRatePlusDes. couponResp feeds expectedReturn.
 */
package com.pelviria.android.v3.model.product;

import android.text.Spanned;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.util.FormatUtils;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.coupon.ListUserCouponFinancePlanRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Appointment extends JsonAwareObject implements Serializable {
    int termCount;
    /**
     * 年化收益率
     */
    double annualInterestRate;
    /* 加息活动 */
    Double promotionalAnnualInterestRate;

    // 活动说明
    String event;

    /**
     * 投资期限单位
     */
    int termUnit;
    /**
     * 投资期限描述
     */
    String termUnitDesc;
    /**
     * 类型
     */
    int type;
    /**
     * 预计等待天数
     */
    @Deprecated
    int waitDays;

    /**
     * 预计等待天数描述
     */
    @Deprecated
    String waitDaysStr;
    /**
     * 预计等待天数
     */
    @Deprecated
    int waitDaysFromCP;
    /**
     * 预计等待天数描述
     */
    @Deprecated
    String waitDaysFromCPStr;
    /**
     * 优惠券数据
     */
    public ListUserCouponFinancePlanRequest.ListUserCouponResponse.Data couponResp;
    /**
     * 是否选中
     */
    public boolean selectFlag = false;
    /**
     * 是否显示icon
     */
    public boolean icon;
    /**
     * 基准利率
     */
    public double benchmarkRate;
    public double increasedAnnualInterestRate;
    /**
     * 选中的优惠券
     */
    private Coupon selectCoupon;

    public int getWaitDaysFromCP() {
        return waitDaysFromCP;
    }

    public String getWaitDaysFromCPStr() {
        return waitDaysFromCPStr;
    }

    public int getWaitDays() {
        return waitDays;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getWaitDaysStr() {
        return waitDaysStr;
    }

    /**
     * Reinvest tiers; getRateByAmount scans them from the end and getMaxRate reads index 0, so
     * their order decides the results.
     */
    ArrayList<ReinvestRate> reinvestIncrementRateList;

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }


    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public String getTermUnitDesc() {
        return termUnitDesc;
    }

    public void setTermUnitDesc(String termUnitDesc) {
        this.termUnitDesc = termUnitDesc;
    }


    public ArrayList<ReinvestRate> getReinvestIncrementRateList() {
        return reinvestIncrementRateList;
    }

    /**
     * True when any tier exists or benchmarkRate is nonzero; either one alone is enough.
     */
    public boolean hasActivity() {
        return hasIncrementRate() || benchmarkRate != 0;
    }

    public boolean hasIncrementRate() {
        return reinvestIncrementRateList != null && reinvestIncrementRateList.size() > 0;
    }

    /**
     * Walks the tiers from last to first and returns the first whose threshold is at or below the
     * amount. With thresholds 0, 5000 and 10000 and an amount of 7000, it skips 10000 and returns
     * the 5000 tier. Returns null with no tiers or when the amount is under every threshold.
     */
    public ReinvestRate getRateByAmount(double investAmount) {
        if (hasIncrementRate()) {
            for (int j = reinvestIncrementRateList.size() - 1; j >= 0; j--) {
                ReinvestRate rate = reinvestIncrementRateList.get(j);
                if (investAmount >= rate.reinvestIncrementThreshold) {
                    return rate;
                }
            }
        }
        return null;
    }

    /**
     * With tiers, it formats the Coupon.add result of benchmarkRate and the index-0 tier rate to
     * two decimals. Without tiers it concatenates the double, so 5 shows as "5.0" rather than
     * "5.00".
     */
    public String getMaxRate() {
        String rate;
        if (hasIncrementRate()) {
            rate = new DecimalFormat("0.00").format(Coupon.add(benchmarkRate, reinvestIncrementRateList.get(0).reinvestIncrementRate));
        } else {
            rate = "" + benchmarkRate;
        }
        return rate;
    }

    /*获取预期年化*/
    public String getAnnualRate() {
        String annualRate = "";
        if (this == null)
            return annualRate;
        // The promotional rate is shown beside the base rate only when it is present and above
        // zero; null or zero falls back to the single-rate text.
        if (getPromotionalAnnualInterestRate() != null && getPromotionalAnnualInterestRate() > 0.0) {
            annualRate = BaseFragment.formatResString(R.string.annual_rate_reserve_,
                    PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()),
                    PelviriaBusinessAwareFragment.formatMoneyDefault(getPromotionalAnnualInterestRate()));
        } else {
            annualRate = BaseFragment.formatResString(R.string.annual_rate_reserve,
                    PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()));
        }
        return annualRate;
    }

    /*获取期限*/
    public String getDuring() {
        String during = "";
        if (this == null)
            return during;
        // The count and the unit text are joined into one argument before the template is filled.
        during = BaseFragment.formatResString(R.string.duration_reserve, String.valueOf(getTermCount())
                + PelviriaBusinessAwareFragment.getTermUnitDesc(getTermUnit(), getTermUnitDesc()));
        return during;
    }


    /**
     * 预计等待天数
     */
    public String getWaitingDays(int type) {
        String days = "";
        if (this == null)
            return days;
        // The parameter, which hides the type field, picks the text: 3 gives the reserve waiting
        // text, while 2 and every other value give an empty string.
        if (type == 3) {
            return getWybWaitDayStr();
        } else if (type == 2) {
            return "";
        }
        return days;
    }

    /**
     * 预计计息天数
     */
    public String getWybWaitStr() {
        String desc = null;
        // This method and the next three share one rule: a non-blank waitDaysFromCPStr wins,
        // otherwise the integer waitDaysFromCP fills a day-count template.
        if (!HashUtil.isBlank(getWaitDaysFromCPStr())) {
            desc = BaseFragment.formatResString(R.string.estimate_waiting_desc, getWaitDaysFromCPStr());
        } else {
            desc = BaseFragment.formatResString(R.string.estimate_waiting_x_days, getWaitDaysFromCP());
        }
        return desc;
    }

    /**
     * 预计预约成功天数
     */
    public String getWybReserveDcbWaitStr() {
        String desc = null;
        if (!HashUtil.isBlank(getWaitDaysFromCPStr())) {
            desc = BaseFragment.formatResString(R.string.estimate_waiting_desc_wyb, getWaitDaysFromCPStr());
        } else {
            desc = BaseFragment.formatResString(R.string.estimate_waiting_x_days_wyb, getWaitDaysFromCP());
        }
        return desc;
    }

    /**
     * 预约预计等待
     */

    public String getWybWaitDayStr() {
        String desc = null;
        if (!HashUtil.isBlank(getWaitDaysFromCPStr())) {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_desc, getWaitDaysFromCPStr());
        } else {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_x_days, getWaitDaysFromCP());
        }
        return desc;
    }

    /**
     * 预约成功
     */
    public String getWybWaitSuccessStr() {
        String desc = null;
        if (!HashUtil.isBlank(getWaitDaysFromCPStr())) {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_success, getWaitDaysFromCPStr());
        } else {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_x_success, getWaitDaysFromCP());
        }
        return desc;
    }

    public String getbalanceWaitStr() {
        return "";
    }

    public String getbalanceWaitDayStr() {
        String desc = null;
        // Same rule as the methods above, but applied to the waitDaysStr and waitDays pair.
        if (!HashUtil.isBlank(getWaitDaysStr())) {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_desc, getWaitDaysStr());
        } else {
            desc = BaseFragment.formatResString(R.string.estimate_reserve_dcb_waiting_x_days, getWaitDays());
        }
        return desc;
    }


    /**
     * @param investMoney
     * @param investMaxMoney
     * @param investMinMoney
     * @param beninvestedAmount
     * @param availableAmount
     * @return 共计收益
     */
    public String expectTotalProfit(double investMoney, double investMaxMoney, double investMinMoney,
                                    double beninvestedAmount, double availableAmount) {
        // Base interest: for example, 6 percent on 10000 with termCount 12 gives 6 × 10000 / 100 ×
        // 12 / 12 = 600.
        double rateProfit = getAnnualInterestRate() * investMoney / 100 * getTermCount() / 12;//普通利息
        // Starts as the raw investMaxMoney value and is added as-is unless the branch below
        // replaces it.
        double promotionalRateProfit = investMaxMoney;

        // With no minimum and a positive max, there are two cases. If investMoney plus max exceeds
        // availableAmount, base interest is recomputed on availableAmount and the extra becomes
        // zero. Otherwise the extra is the base rate applied to max. At 6 percent, termCount 12,
        // 10000 invested and a max of 2000, available 15000 gives 600 + 120 = 720.00, and
        // available 11000 gives 660.00.
        if ((investMinMoney == 0) && investMaxMoney > 0) {
            if ((investMoney + investMaxMoney) > availableAmount) {
                rateProfit = getAnnualInterestRate() * availableAmount / 100 * getTermCount() / 12;
                promotionalRateProfit = 0.00;
            } else {
                promotionalRateProfit = getAnnualInterestRate() * investMaxMoney / 100 * getTermCount() / 12;
            }

        }
        return FormatUtils.formatDecimal(rateProfit + promotionalRateProfit, 2);
    }

    /**
     * 预期收益
     *
     * @param investMoney
     * @param investMaxMoney
     * @param investMinMoney
     * @param beninvestedAmount
     * @param availableAmount
     */
    public Spanned expectProfit(double investMoney, double investMaxMoney, double investMinMoney,
                                double beninvestedAmount, double availableAmount) {
        double rateProfit = getAnnualInterestRate() * investMoney / 100 * getTermCount() / 12;
        double promotionalRateProfit = 0.00;
        String addMoneyProfile = "0.00";
        String profileText = "";
        // Below beninvestedAmount the result keeps 0.00 and an empty extra text.
        if (investMoney >= beninvestedAmount) {

            addMoneyProfile = FormatUtils.formatDecimal(rateProfit, 2);
            // By default the extra text is a plus sign and investMaxMoney to two decimals, or
            // empty when that is under 0.0001.
            profileText = expectPromotionalProfit(investMaxMoney);

            // Same capping rule as expectTotalProfit, but the combined figure replaces the base
            // one and the extra text is cleared.
            if ((investMinMoney == 0) && investMaxMoney > 0) {
                if ((investMoney + investMaxMoney) > availableAmount) {
                    rateProfit = getAnnualInterestRate() * availableAmount / 100 * getTermCount() / 12;
                } else {
                    promotionalRateProfit = getAnnualInterestRate() * investMaxMoney / 100 * getTermCount() / 12;
                    rateProfit = promotionalRateProfit + rateProfit;
                }
                addMoneyProfile = FormatUtils.formatDecimal(rateProfit, 2);
                profileText = "";
            }

        }
        return CoreUtils.getHtml(R.string.total_profile_money, addMoneyProfile, profileText);
    }

    /**
     * 预期收益
     *
     * @param investMoney
     * @param investMinMoney
     * @param investMaxMoney
     */
    public double expectedReturn(double investMoney, double investMinMoney, double investMaxMoney) {
        // investMoney is clamped to the maximum first, and anything below the minimum yields 0.00.
        if (investMoney > investMaxMoney) {
            investMoney = investMaxMoney;
        }
        if (investMoney < investMinMoney)
            return 0.00;
        // couponResp is dereferenced directly, so it must be set before this method is called.
        CouponBean couponBean = couponResp.getCouponBean();
        double investAmount = couponBean.getDiscount().getAmount();//加息收益上限
        double investAmount_promotion = couponBean.getDiscount().getEffectiveAmount();//最低投资要求
        double promotionalAnnualInterestRate = 0.00;
        double investments = 0.00;
        promotionalAnnualInterestRate = couponBean.getDiscount().promotionalAnnualInterestRate;//加息利率
        // The coupon bonus applies only at or above the effective amount, and it is capped by the
        // discount amount when that is positive. Base interest is then added, and termCount / 12f
        // is float division. Take 10000 at 6 percent base and a 2 percent bonus over 6, with
        // effective amount 5000 and cap 50. The bonus of 100 is capped to 50, the base is 300, and
        // the total is 350.
        if (investMoney >= investAmount_promotion)
            investments = promotionalAnnualInterestRate / 100 * investMoney * (termCount / 12f);
        if (investAmount > 0) {
            investments = Math.min(investments, investAmount);
        }
        investments += annualInterestRate / 100 * investMoney * (termCount / 12f);
        return investments;
    }

    /**
     * 和到期后再出借的收益差值
     *
     * @param investMoney
     * @param investMinValue
     * @param investMaxValue
     */
    public String contrastDirectLending(double investMoney, double investMinValue, double investMaxValue) {
        String profileText = "";
        // Uses benchmarkRate with the usual formula; above investMaxValue the figure becomes 0.00,
        // and the result is wrapped in an orange font tag.
        double rateProfit_dictLending = benchmarkRate * investMoney / 100 * getTermCount() / 12;
        if (investMoney <= investMaxValue)
            profileText = FormatUtils.formatDecimal(rateProfit_dictLending, 2);
        else
            profileText = "0.00";
        return "比到期后再出借多<font color='#FC8936'>" + profileText + "元</font>";
    }

    @Deprecated
    public String expectDCB(double investmentAmounts, double investmentAmountROne, double investmentAmountRTwo) {
        // Only amounts within the inclusive range from investmentAmountROne to
        // investmentAmountRTwo earn a figure. The two rates are summed through add before the
        // usual interest formula is applied.
        if (investmentAmounts >= investmentAmountROne && investmentAmounts <= investmentAmountRTwo) {
            double expectAnnualEarnings = add(getAnnualInterestRate(), benchmarkRate).doubleValue() * investmentAmounts / 100 * getTermCount() / 12;
            return FormatUtils.formatDecimal(expectAnnualEarnings, 2);
        }
        return "0.00";
    }


    public String expectPromotionalProfit(double profit) {
        // Values under 0.0001, including zero and negatives, produce no text.
        if (profit < 0.0001)
            return "";
        return "+" + FormatUtils.formatDecimal(profit, 2);
    }

    public String expectPromotionalProfit_Orange(double profit) {
        if (profit < 0.0001)
            return "";
        // Same threshold as expectPromotionalProfit, but the number after the plus sign is wrapped
        // in an orange font tag.
        return "+" + "<font color=\"" + "#FC8936" + "\">" + FormatUtils.formatDecimal(profit, 2) + "</font>";
    }

    /**
     * One reinvest tier: the minimum amount at which its added rate applies, plus its display
     * text.
     */
    public static class ReinvestRate extends JsonAwareObject implements Serializable {
        public double reinvestIncrementThreshold;
        public double reinvestIncrementRate;
        public String reinvestIncrementRateDescription;
    }

    public String getRate() {
        //预期年化
        return BaseFragment.formatResString(R.string.rate_percent,
                PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()));
    }

    public String getRatePlus() {
        // With a selected coupon whose discount has a nonzero promotional rate, it shows base plus
        // coupon rate as one percentage; otherwise it shows the base-rate text.
        return selectCoupon != null && selectCoupon.getDiscount() != null &&
                selectCoupon.getDiscount().getPromotionalAnnualInterestRate() != 0.0 ? BaseFragment.formatResString(R.string.rate_percent,
                PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate() + selectCoupon.getDiscount().getPromotionalAnnualInterestRate())) : getRate();
    }

    public String getRatePlusDes() {
        String annualRate;
        // Same condition as getRatePlus, but the base and coupon rates are formatted as two
        // separate values.
        annualRate = selectCoupon != null && selectCoupon.getDiscount() != null &&
                selectCoupon.getDiscount().getPromotionalAnnualInterestRate() != 0.0 ? BaseFragment.formatResString(R.string.annual_rate_percent_and_promotion_rate,
                PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()),
                PelviriaBusinessAwareFragment.formatMoneyDefault(selectCoupon.getDiscount().getPromotionalAnnualInterestRate())) : getRate();
        return annualRate;
    }


    public void setCoupon(Coupon coupon) {
        this.selectCoupon = coupon;
    }

    public void setInvestAmount(double investAmount) {
        // Only plans with reinvest tiers get a new Coupon built from this appointment, replacing
        // any selection; otherwise the selection is left unchanged.
        if (reinvestIncrementRateList != null && reinvestIncrementRateList.size() > 0) {
            //再投资的计划标
            Coupon coupon = new Coupon(this, 0, 0.0);
            selectCoupon = coupon;
        }
    }

    /**
     * Converts through Double.toString so each BigDecimal holds the short decimal form; 0.1 plus
     * 0.2 then gives exactly 0.3, not 0.30000000000000004.
     */
    public BigDecimal add(double money1, double money2) {
        BigDecimal m1 = new BigDecimal(Double.toString(money1));
        BigDecimal m2 = new BigDecimal(Double.toString(money2));
        return m1.add(m2);
    }
}
