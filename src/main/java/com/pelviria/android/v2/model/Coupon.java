/*
 * Models a user's coupon as parsed from the server, plus two kinds built locally for reinvest
 * activities, and turns it into deduction amounts, profits, limits and display text. Every
 * valuation goes through getType, which reads discount.type and yields 0 when discount is null,
 * and through getFormatter, which makes a new formatter per call; unknown types fall to
 * DefaultCouponFormatter. The usable range comes from discount.effectiveAmount and amount.left,
 * narrowed by the wybMin and wybMax bounds set through setWybMaxMin. Static add, sub and div do
 * decimal arithmetic on doubles.
 */
package com.pelviria.android.v2.model;

import android.text.Spanned;
import android.text.SpannedString;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelviria.android.calculator.AmountCalculator;
import com.pelviria.android.v2.model.coupon.CouponValueCalculator;
import com.pelviria.android.v2.model.coupon.AnnualRateCouponFormatter;
import com.pelviria.android.v2.model.coupon.DefaultCouponFormatter;
import com.pelviria.android.v2.model.coupon.DiscountAmountCouponFormatter;
import com.pelviria.android.v2.model.coupon.EffectiveDaysCouponFormatter;
import com.pelviria.android.v2.model.coupon.RatioCouponFormatter;
import com.pelviria.android.v3.model.product.Appointment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A user's coupon. Its discount type picks the formatter that values it: 800 ratio, 801 fixed
 * amount, 802 annual-rate raise, 803 principal privilege (effective days). Reinvest plans build
 * activity raises from an appointment's tiers or benchmark rate.
 */
public class Coupon extends JsonAwareObject {

    public static final int TYPE_RATIO = 800;
    public static final int TYPE_AMOUNT = 801;
    public static final int TYPE_ANNUAL_RATE = 802;
    public static final int TYPE_PRINCIPAL = 803;

    private int id;
    private String title;
    private int status;
    private int maxUsedTimes;
    private int usedTimes;
    private int effectiveDays;
    private String detailDescription;
    private Discount discount;
    private Amount amount;
    private Time time;

    public int itemStatus;
    public String waitDayDescription;
    /**
     * Kept out of JSON; only the two Appointment constructors here set it to true, so a coupon
     * parsed from the server starts as false.
     */
    @JsonIgnore
    public boolean isIncrementRateActivity;
    /**
     * Extra bounds set only through setWybMaxMin and kept out of JSON; at their default 0, wybMin
     * never raises a non-negative effectiveAmount and getCouponMaxEffective skips wybMax.
     */
    @JsonIgnore
    private double wybMin;
    @JsonIgnore
    private double wybMax;

    public Coupon() {
    }

    /** Activity raise from the appointment's reinvest tier {@code index}. */
    public Coupon(Appointment appointment, int index, double returnedAmount) {
        // get throws IndexOutOfBoundsException when index is outside the tier list, so callers
        // must pass a valid tier position.
        Appointment.ReinvestRate rate = appointment.getReinvestIncrementRateList().get(index);
        isIncrementRateActivity = true;
        title = rate.reinvestIncrementRateDescription;
        discount = new Discount();
        discount.type = TYPE_ANNUAL_RATE;
        discount.promotionalAnnualInterestRate = rate.reinvestIncrementRate;
        discount.effectiveAmount = rate.reinvestIncrementThreshold;
        // The largest double leaves this raise with no finite discount cap.
        discount.discountAmount = Double.MAX_VALUE;
        amount = new Amount();
        // The returned amount becomes the remaining amount, which getCouponMaxEffective and
        // showAlert read as this raise's upper bound.
        amount.left = returnedAmount;
    }

    /** Activity raise at the appointment's benchmark rate. */
    public Coupon(Appointment appointment) {
        // Unlike the tier constructor, this leaves title null, effectiveAmount 0 and amount.left
        // 0, so getCouponMaxEffective gives 0 and getCouponAmount gives 0 for any non-negative
        // investment.
        isIncrementRateActivity = true;
        discount = new Discount();
        discount.type = TYPE_ANNUAL_RATE;
        discount.promotionalAnnualInterestRate = appointment.benchmarkRate;
        discount.discountAmount = Double.MAX_VALUE;
        amount = new Amount();
    }

    /**
     * The choice follows getType, so a coupon with no discount, or with a type outside the four
     * constants, gets DefaultCouponFormatter.
     */
    @JsonIgnore
    private CouponValueCalculator getFormatter() {
        switch (getType()) {
            case TYPE_RATIO:
                return new RatioCouponFormatter();
            case TYPE_AMOUNT:
                return new DiscountAmountCouponFormatter();
            case TYPE_ANNUAL_RATE:
                return new AnnualRateCouponFormatter();
            case TYPE_PRINCIPAL:
                return new EffectiveDaysCouponFormatter();
            default:
                return new DefaultCouponFormatter();
        }
    }

    @JsonIgnore
    public boolean isRateCoupon() {
        return getType() == TYPE_ANNUAL_RATE;
    }

    /** A deduction coupon (ratio or fixed amount). */
    @JsonIgnore
    public boolean isDcCoupon() {
        return getType() == TYPE_RATIO || getType() == TYPE_AMOUNT;
    }

    /** The deduction a ratio / fixed-amount coupon gives on this amount; 0 for other types. */
    public double getDcAmount(double investAmount, long term) {
        // Three ways to get 0: not a ratio or fixed-amount type, no discount, or an investment
        // below the threshold; e.g. effectiveAmount 1000 with investAmount 999 gives 0, while 1000
        // reaches the formatter.
        if (!isDcCoupon() || discount == null || investAmount < discount.effectiveAmount) {
            return 0;
        }
        return getFormatter().getCouponInterest(this, investAmount, term);
    }

    /**
     * Widens the int term and shares the long path, as the other int overloads do.
     */
    public double getDcAmount(double investAmount, int term) {
        return getDcAmount(investAmount, (long) term);
    }

    /** Profit the coupon adds over {@code term} months, capped by the coupon's amount. */
    public double getCoupProfile(double investAmount, long term) {
        // Rate coupons get the formatter's fee rounded by AmountCalculator; every other type falls
        // to getDcAmount, so an unknown type yields 0.
        if (isRateCoupon()) {
            return AmountCalculator.roundAmount(getFormatter().getCouponFee(this, investAmount, term));
        }
        return getDcAmount(investAmount, term);
    }

    public double getCoupProfile(double investAmount, int term) {
        return getCoupProfile(investAmount, (long) term);
    }

    /** Expected profit at the given annual rate plus this coupon's raise. */
    public double getCoupProfile(double investAmount, int term, double annualRate) {
        // Adds the raise to the caller's rate, or nothing without a discount; e.g. 10000 at 8%
        // plus a 1% raise over 3 months gives 10000 × 9 / 100 × 3 / 12 = 225 before rounding.
        double rate = annualRate + (discount != null ? discount.promotionalAnnualInterestRate : 0);
        return AmountCalculator.roundAmount(investAmount * rate / 100d * term / 12d);
    }

    /** The annual-rate raise's profit over {@code term} months, without the coupon's cap. */
    public double getCoupProfileWithoutLimt(double investAmount, long term) {
        // Not rounded; e.g. a 1% raise on 10000 over 6 months gives 1 × 10000 / 100 × 6 / 12 = 50,
        // and a missing discount gives 0.
        return discount != null ? discount.promotionalAnnualInterestRate * investAmount / 100d * term / 12d : 0;
    }

    public Spanned getSelectDes(double investAmount, long term) {
        return getFormatter().getCouponSpanned(this, investAmount, term);
    }

    public Spanned getSelectDes(double investAmount, int term) {
        return getSelectDes(investAmount, (long) term);
    }

    public Spanned getSelectTextDes(double investAmount, int term) {
        return getFormatter().getCouponSpannedNote(this, investAmount, term);
    }

    public String getAmountDes(double investAmount, long term) {
        return getFormatter().getCouponText(this, investAmount, term);
    }

    @JsonIgnore
    public Spanned getCoupPromotText() {
        // Never returns null: a missing description becomes an empty Spanned.
        return detailDescription != null ? SpannedString.valueOf(detailDescription) : SpannedString.valueOf("");
    }

    /** True when a single-use coupon would leave part of its amount unused. */
    public boolean showAlert(double dcAmount) {
        // Example: a single-use coupon with 100 left and a deduction of 60 gives true; any
        // maxUsedTimes other than 1 gives false.
        return maxUsedTimes == 1 && amount != null && dcAmount < amount.left;
    }

    /**
     * The arguments come min first, then max, the reverse of the order in the method name.
     */
    public void setWybMaxMin(double wybMin, double wybMax) {
        this.wybMin = wybMin;
        this.wybMax = wybMax;
    }

    @JsonIgnore
    public double getCouponMinEffective() {
        // The stricter of the two minimums wins; e.g. effectiveAmount 500 and wybMin 1000 gives
        // 1000.
        double min = discount != null ? discount.effectiveAmount : 0;
        return Math.max(min, wybMin);
    }

    @JsonIgnore
    public Integer getCouponMinEffectiveInt() {
        // The cast truncates toward zero, so 99.9 becomes 99.
        return (int) getCouponMinEffective();
    }

    @JsonIgnore
    public double getCouponMaxEffective() {
        double max = amount != null ? amount.left : 0;
        // wybMax applies only when positive; e.g. 5000 left and wybMax 3000 gives 3000, while
        // wybMax 0 keeps 5000.
        return wybMax > 0 ? Math.min(max, wybMax) : max;
    }

    /** The part of the investment the coupon covers. */
    public double getCouponAmount(double investAmount) {
        // E.g. with a maximum of 3000, investing 2000 covers 2000 and investing 4000 covers 3000.
        return Math.min(investAmount, getCouponMaxEffective());
    }

    @JsonIgnore
    public String getConditionDes() {
        double min = getCouponMinEffective();
        // A positive minimum gives a text naming the rounded threshold to reach; zero or less
        // gives the no-threshold text.
        return min > 0 ? "满" + AmountCalculator.roundAmount(min) + "元可用" : "无门槛";
    }

    @JsonIgnore
    public String getExpiryDate() {
        // A missing time or a non-positive expiry gives an empty string rather than formatting the
        // epoch.
        if (time == null || time.expire <= 0) {
            return "";
        }
        // Date reads expire as epoch milliseconds; a new SimpleDateFormat per call keeps that
        // non-thread-safe class unshared, and the device's default time zone applies.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time.expire));
    }

    @JsonIgnore
    public int getType() {
        // 0 matches no TYPE_ constant, so a coupon without a discount counts as neither a rate nor
        // a deduction coupon.
        return discount != null ? discount.type : 0;
    }

    public static double add(double v1, double v2) {
        // Going through Double.toString keeps the decimal text, so add(0.1, 0.2) gives 0.3 rather
        // than 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Rounds half-up at scale digits, e.g. div(2, 3, 2) gives 0.67; a zero divisor makes
     * BigDecimal throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
                RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Widens to double first, so integer division never truncates; e.g. div(1, 4, 2) gives 0.25.
     */
    public static double div(int v1, int v2, int scale) {
        return div((double) v1, (double) v2, scale);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMaxUsedTimes() {
        return maxUsedTimes;
    }

    public void setMaxUsedTimes(int maxUsedTimes) {
        this.maxUsedTimes = maxUsedTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public static class Discount extends JsonAwareObject {
        /**
         * One of the TYPE_ values for known coupons; any other value gets the default formatter.
         */
        public int type;
        public double ratio;
        public double amount;
        public double discountAmount;
        /**
         * Minimum investment checked by getDcAmount and the floor of getCouponMinEffective.
         */
        public double effectiveAmount;
        /**
         * A percentage: the profit methods divide it by 100, so 1.5 means 1.5%.
         */
        public double promotionalAnnualInterestRate;
        public String couponName;
        public String couponDesc;
        public String couponLimitTime;

        public int getType() {
            return type;
        }

        public double getRatio() {
            return ratio;
        }

        public double getAmount() {
            return amount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getEffectiveAmount() {
            return effectiveAmount;
        }

        public double getPromotionalAnnualInterestRate() {
            return promotionalAnnualInterestRate;
        }
    }

    public static class Amount extends JsonAwareObject {
        public double total;
        /**
         * Upper bound in getCouponMaxEffective, and compared with the deduction in showAlert.
         */
        public double left;

        public double getTotal() {
            return total;
        }

        public double getLeft() {
            return left;
        }
    }

    public static class Time extends JsonAwareObject {
        public long validFrom;
        /**
         * Epoch milliseconds as read by getExpiryDate, which treats 0 or less as unset.
         */
        public long expire;

        public long getValidFrom() {
            return validFrom;
        }

        public long getExpire() {
            return expire;
        }
    }
}
