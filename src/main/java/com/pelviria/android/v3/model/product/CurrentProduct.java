/*
 * Product with daily yield figures, a payout time, guide data and the user's purchase limits. It
 * derives the largest amount the user may deposit and formats yields and remaining amounts for
 * display.
 */
package com.pelviria.android.v3.model.product;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.List;

public class CurrentProduct extends BaseProduct {

    public String currentId;

    private long expectedIncomePaidTime;

    private double daily10k;
    private double daily7DayYield;

    /**
     * 优理统计的规则描述
     */
    public String guideDesc;

    /**
     * 更新说明
     */
    public String updateDescWithColor;

    /**
     * 优理统计规则开关
     */
    public boolean guideSwitch;

    /**
     * 标的状态和解锁类型的解锁时间（天数）
     */
    public int lockDays;

    /**
     * 优理统计的电子协议
     */
    public List<Agreements.AgreementsData> agreements;

    /**
     * 优理月引导卡片
     */
    public WYBGuideCard guideCard;


    public long getExpectedIncomePaidTime() {
        return expectedIncomePaidTime;
    }

    public String getIncomeTime(){
        return DateUtils.formatExpectedProfitStart(expectedIncomePaidTime);
    }

    public double getDaily10k() {
        return daily10k;
    }

    public double getDaily7DayYield() {
        return daily7DayYield;
    }

    /**
     * Passes maxUserTotalAmount and then maxUserApplyAmount, both inherited protected fields, to
     * Coupon.sub.
     */
    public double getUserWybTotal() {
        return Coupon.sub(maxUserTotalAmount, maxUserApplyAmount);
    }

    /**
     * 获取最大可加入金额
     */
    public double getMaxDepositAmount(double remain) {
        // Takes the smallest of the product cap, the user's remaining cap, the caller's remain and
        // the product's left amount. With caps 50000 and 20000, remain 15000 and left 100000, the
        // result is 15000.
        double amount = getMaxApplyAmount() > getMaxUserApplyAmount() ?
                getMaxUserApplyAmount() : getMaxApplyAmount();

        double leftAmount = getLeftAmount();

        if (remain < amount) {
            amount = remain;
        }
        return amount < leftAmount ? amount : leftAmount;
    }

    public String getMaxDeposit(double remain) {
        return PelviriaBusinessAwareFragment.formatMoney(getMaxDepositAmount(remain));
    }


    public String wybRate() {
        // Yields at or below 1e-5, including 0 and negatives, show the wyb_daily_null text; all
        // others are shown with exactly four decimals.
        if (daily7DayYield <= 1e-5) {
            return BaseFragment.getResString(R.string.wyb_daily_null);
        }

        return PelviriaBusinessAwareFragment.formatDecimalsFixed(daily7DayYield, 4);
    }

    /**
     * Formats the left amount and the caller's baseRate with two decimals each and fills them into
     * left_and_account_cash.
     */
    public String productAccountDes(double baseRate){

        String leftAmount = PelviriaBusinessAwareFragment.formatDecimals(getLeftAmount(), 2);
        String rateStr = PelviriaBusinessAwareFragment.formatDecimals(baseRate, 2);
        return CoreUtils.getString(R.string.left_and_account_cash, leftAmount, rateStr);
    }
}
