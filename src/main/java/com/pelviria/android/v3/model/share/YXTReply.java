/*
 * Carries one reply record parsed from JSON as a flat bean. Each field has a public getter and
 * setter, and the @JsonProperty annotations fix the JSON key where it differs from the derived
 * property name. It nests other models by reference: Redeem, Repay, a list of Phase, a YXTProduct
 * and its own Time holder of four long values. No method computes or checks anything, so every
 * amount, rate and phase counter is exactly what was set or parsed.
 */
package com.pelviria.android.v3.model.share;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.model.Phase;
import com.pelviria.android.v2.model.Repay;
import com.pelviria.android.v2.model.invest.Redeem;

import java.util.List;

public class YXTReply extends JsonAwareObject {
    private String status;
    /**
     * Fields without a modifier, such as buyValue, buyPrice, buyTime and leftTerm, are
     * package-private, so classes in this package can read or change them directly without the
     * setters.
     */
    double buyValue;
    double buyPrice;
    private String name;
    private long id;
    private boolean viewable;
    private String title;
    private Redeem redeem;
    private Repay repay;
    private List<Phase> phases;
    /**
     * Null when nothing sets it or the reply carries no time object, so callers must check it
     * before reading its values.
     */
    private Time time;
    /**
     * extends is a Java keyword and cannot be used as a field name, so this maps the JSON key
     * extends onto origin.
     */
    @JsonProperty("extends")
    private YXTProduct origin;
    private String statusDesc;
    /**
     * The accessors isFixDayRepay and setFixDayRepay give the property name fixDayRepay, and this
     * annotation makes the JSON key isFixDayRepay instead.
     */
    @JsonProperty("isFixDayRepay")
    boolean fixDayRepay;
    long buyTime;
    private double investAmount;
    private double realizedProfit;
    private double netProfit;
    /**
     * Pins the key to this exact spelling, so renaming the field later leaves the JSON key
     * unchanged.
     */
    @JsonProperty("transfered")
    private boolean transfered;
    private boolean investable;
    private long origId;
    long termReturnAmount;
    private double actualAnnualInterestRate;
    /**
     * Boxed so that a missing value stays null instead of becoming 0. Unboxing a null from the
     * getter into a long throws NullPointerException.
     */
    Long nextRepayDate;
    /**
     * Boxed for the same reason: null means no promotional rate was given, which is not the same
     * as a rate of 0.
     */
    Double promotionalAnnualInterestRate;
    private int investors;
    private double expectedProfit;
    int leftTerm;
    private int redeemedPhase;
    private int buyPhase;
    private int tradePhase;
    int lockedPeriod;
    double annualInterestRate;
    /**
     * termUnit holds the unit as an int and termUnitDesc holds its display text. Nothing in this
     * class keeps the two in step.
     */
    int termUnit;
    String termUnitDesc;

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

    public Long getNextRepayDate() {
        return nextRepayDate;
    }

    public void setNextRepayDate(Long nextRepayDate) {
        this.nextRepayDate = nextRepayDate;
    }

    public boolean isFixDayRepay() {
        return fixDayRepay;
    }

    public void setFixDayRepay(boolean fixDayRepay) {
        this.fixDayRepay = fixDayRepay;
    }

    public int getLockedPeriod() {
        return lockedPeriod;
    }

    public void setLockedPeriod(int lockedPeriod) {
        this.lockedPeriod = lockedPeriod;
    }

    public int getLeftTerm() {
        return leftTerm;
    }

    public void setLeftTerm(int leftTerm) {
        this.leftTerm = leftTerm;
    }

    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public void setBuyValue(double buyValue) {
        this.buyValue = buyValue;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isViewable() {
        return viewable;
    }

    public void setViewable(boolean viewable) {
        this.viewable = viewable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isInvestable() {
        return investable;
    }

    public void setInvestable(boolean investable) {
        this.investable = investable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public boolean isTransfered() {
        return transfered;
    }

    public void setTransfered(boolean transfered) {
        this.transfered = transfered;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public double getActualAnnualInterestRate() {
        return actualAnnualInterestRate;
    }

    public void setActualAnnualInterestRate(double actualAnnualInterestRate) {
        this.actualAnnualInterestRate = actualAnnualInterestRate;
    }

    public double getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(double netProfit) {
        this.netProfit = netProfit;
    }

    public double getRealizedProfit() {
        return realizedProfit;
    }

    public void setRealizedProfit(double realizedProfit) {
        this.realizedProfit = realizedProfit;
    }

    public double getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(double expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public int getRedeemedPhase() {
        return redeemedPhase;
    }

    public void setRedeemedPhase(int redeemedPhase) {
        this.redeemedPhase = redeemedPhase;
    }

    public int getTradePhase() {
        return tradePhase;
    }

    public void setTradePhase(int tradePhase) {
        this.tradePhase = tradePhase;
    }

    public int getInvestors() {
        return investors;
    }

    public void setInvestors(int investors) {
        this.investors = investors;
    }

    public long getOrigId() {
        return origId;
    }

    public void setOrigId(long origId) {
        this.origId = origId;
    }

    public Redeem getRedeem() {
        return redeem;
    }

    public void setRedeem(Redeem redeem) {
        this.redeem = redeem;
    }

    public Repay getRepay() {
        return repay;
    }

    public void setRepay(Repay repay) {
        this.repay = repay;
    }

    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * show up in this object.
     */
    public List<Phase> getPhases() {
        return phases;
    }

    public void setPhases(List<Phase> phases) {
        this.phases = phases;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public YXTProduct getOrigin() {
        return origin;
    }

    public void setOrigin(YXTProduct origin) {
        this.origin = origin;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public long getTermReturnAmount() {
        return termReturnAmount;
    }

    public void setTermReturnAmount(long termReturnAmount) {
        this.termReturnAmount = termReturnAmount;
    }

    public int getBuyPhase() {
        return buyPhase;
    }

    public void setBuyPhase(int buyPhase) {
        this.buyPhase = buyPhase;
    }

    /**
     * Groups four long values read under the time key. Each defaults to 0 when its key is absent,
     * so 0 cannot be told apart from a missing time.
     */
    public static class Time extends JsonAwareObject {
        private long repay;
        private long join;
        private long invest;
        private long redeemApply;

        public long getRepay() {
            return repay;
        }

        public void setRepay(long repay) {
            this.repay = repay;
        }

        public long getJoin() {
            return join;
        }

        public void setJoin(long join) {
            this.join = join;
        }

        public long getInvest() {
            return invest;
        }

        public void setInvest(long invest) {
            this.invest = invest;
        }

        public long getRedeemApply() {
            return redeemApply;
        }

        public void setRedeemApply(long redeemApply) {
            this.redeemApply = redeemApply;
        }
    }
}
