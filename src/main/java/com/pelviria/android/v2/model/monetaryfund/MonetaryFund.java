/*
 * Describes a user's money-fund account as read from JSON: user id, authorization flag, a
 * timestamp, balance, accumulated income, expected interest times, and five yield or accrual
 * figures. Each figure is a nested Stats record carrying a number, a time and an optional
 * replacement text, and InterestExpect carries two times. Several fields take their values from
 * JSON keys that differ from their Java names through @JsonProperty, so renaming a Java field does
 * not change its wire name, but changing an annotation does.
 */
package com.pelviria.android.v2.model.monetaryfund;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MonetaryFund extends JsonAwareObject {

    private long userId;

    @JsonProperty("isAuth")
    private boolean authorized;

    /**
     * Primitive fields such as this one and the two doubles below read as 0 when their key is
     * absent, whereas the Stats and InterestExpect references stay null.
     */
    @JsonProperty("time")
    private long timeInMillis;

    @JsonProperty("expect")
    private InterestExpect interestExpect;

    /**
     * 账户余额
     */
    private double accountBalance;

    /**
     * 累计收益
     */
    @JsonProperty("totalIncome")
    private double accumulatedIncome;

    /**
     * Has no annotation, so under Jackson's default naming it binds to the key dailyIncome.
     */
    private Stats dailyIncome;

    @JsonProperty("daily7DayYield")
    private Stats sevenDayYield;

    @JsonProperty("monthlyYield")
    private Stats monthlyAverageYield;

    @JsonProperty("daily10KAccural")
    private Stats tenThousandAccural;

    @JsonProperty("monthly10KAccural")
    private Stats monthlyAverageTenThousandAccural;


    /**
     * Shared shape for all five yield and accrual figures; value is read from the key qty and
     * substitution from sub.
     */
    public static class Stats extends JsonAwareObject {

        @JsonProperty("qty")
        private double value;

        /**
         * 时间
         */
        private long time;

        /**
         * 文案替代
         */
        @JsonProperty("sub")
        private String substitution;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getSubstitution() {
            return substitution;
        }

        public void setSubstitution(String substitution) {
            this.substitution = substitution;
        }
    }

    /**
     * Both times are plain longs, so a missing key yields 0 rather than null, and callers cannot
     * tell an absent time from zero.
     */
    public static class InterestExpect extends JsonAwareObject {

        /**
         * 起息
         */
        @JsonProperty("incomeGenTime")
        private long bearingInterestTime;

        /**
         * 收益到账
         */
        @JsonProperty("incomePaidTime")
        private long interestToAccountTime;

        public long getBearingInterestTime() {
            return bearingInterestTime;
        }

        public void setBearingInterestTime(long bearingInterestTime) {
            this.bearingInterestTime = bearingInterestTime;
        }

        public long getInterestToAccountTime() {
            return interestToAccountTime;
        }

        public void setInterestToAccountTime(long interestToAccountTime) {
            this.interestToAccountTime = interestToAccountTime;
        }

    }


    /**
     * Getters return the Stats instances themselves, so changes made through a returned object
     * show up in this fund.
     */
    public Stats getSevenDayYield() {
        return sevenDayYield;
    }

    public void setSevenDayYield(Stats sevenDayYield) {
        this.sevenDayYield = sevenDayYield;
    }

    public Stats getMonthlyAverageYield() {
        return monthlyAverageYield;
    }

    public void setMonthlyAverageYield(Stats monthlyAverageYield) {
        this.monthlyAverageYield = monthlyAverageYield;
    }

    public Stats getTenThousandAccural() {
        return tenThousandAccural;
    }

    public void setTenThousandAccural(Stats tenThousandAccural) {
        this.tenThousandAccural = tenThousandAccural;
    }

    public Stats getMonthlyAverageTenThousandAccural() {
        return monthlyAverageTenThousandAccural;
    }

    public void setMonthlyAverageTenThousandAccural(Stats monthlyAverageTenThousandAccural) {
        this.monthlyAverageTenThousandAccural = monthlyAverageTenThousandAccural;
    }

    public Stats getDailyIncome() {
        return dailyIncome;
    }

    public void setDailyIncome(Stats dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /**
     * Returns the value of the JSON key time as stored, with no conversion.
     */
    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public InterestExpect getInterestExpect() {
        return interestExpect;
    }

    public void setInterestExpect(InterestExpect interestExpect) {
        this.interestExpect = interestExpect;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(double accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

}
