/*
 * Holds one share or holding record as Jackson reads it from JSON. Most members are plain fields
 * with getters and setters that store and return values with no checks. A few payload keys are
 * remapped with @JsonProperty so that a Java keyword or an is-prefixed name lands on an ordinary
 * field. The nested Time and LendingItemData objects, the BaseProduct, Redeem, Repay and Phase
 * references and the agreement list are filled in the same parse, so no call order is needed.
 * getSafeLevel is the one accessor that derives its result instead of returning the stored field.
 */
package com.pelviria.android.v3.model.share;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.R;
import com.pelviria.android.v2.model.Phase;
import com.pelviria.android.v2.model.Repay;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.v3.model.product.BaseProduct;

import java.util.List;

public class BaseShare extends JsonAwareObject {

    /**
     * The payload key is the Java keyword extends, which cannot be a field name, so this
     * annotation binds it to origin; the string must match the key the server sends or origin is
     * never filled.
     */
    @JsonProperty("extends")
    private BaseProduct origin;
    private Redeem redeem;
    private Repay repay;
    private Time time;

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    /**
     * termUnit and the other fields declared without a modifier are package-private, so classes in
     * this package can read and write them directly, bypassing the setters.
     */
    int termUnit ;

    /**
     * Text shown alongside termUnit; the two setters are independent, so nothing here keeps the
     * number and its description in step.
     */
    String termUnitDesc ;

    /**
     * 购买时间
     */
    long buyTime;
    double buyPrice;
    double buyValue;
    int leftTerm;
    int lockedPeriod;
    double termReturnAmount;
    private String safeLevel;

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

    /**
     * Boxed, so it stays null until something sets it; a caller that unboxes it into a long throws
     * NullPointerException in that case.
     */
    Long nextRepayDate;

    /**
     * Needed because the boolean getter isFixDayRepay alone would make Jackson name the property
     * fixDayRepay, which would not match the isFixDayRepay key in the payload.
     */
    @JsonProperty("isFixDayRepay")
    boolean fixDayRepay;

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

    /**
     * Boxed like nextRepayDate, so an unset promotional rate reads as null, kept distinct from a
     * real rate of 0.0; unboxing it without a null check throws.
     */
    Double promotionalAnnualInterestRate;

    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    private long id;
    private long origId;
    private String name;
    private String title;
    private boolean investable;
    private int status;
    private String statusDesc;
    private boolean viewable;
    /**
     * Same remapping as fixDayRepay: the getter isTransfered would otherwise expose the property
     * as transfered, not the payload key isTransfered.
     */
    @JsonProperty("isTransfered")
    private boolean transfered;
    private double investAmount;

    /**
     * 折算年化
     */
    double annualInterestRate;

    /**
     * Always returns text formatted from the safety_level resource, never the raw field. A null or
     * empty safeLevel falls back to grade A, so a stored "B" fills the placeholder with B and an
     * unset one fills it with A. Because setSafeLevel stores only the raw grade, a get after a set
     * does not return the string that was passed in.
     */
    public String getSafeLevel() {
        return TextUtils.isEmpty(safeLevel) ? BaseFragment.formatResString(R.string.safety_level, new Object[]{"A"}) : BaseFragment.formatResString(R.string.safety_level, new Object[]{safeLevel});
    }

    public void setSafeLevel(String safeLevel) {
        this.safeLevel = safeLevel;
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


    /**
     * 实际年化利率
     */
    private double actualAnnualInterestRate;
    /**
     * 投资收益
     */
    private double netProfit;
    /**
     * 已付本息
     */
    private double realizedProfit;
    /**
     * 预期本息
     */
    private double expectedProfit;
    private int redeemedPhase;
    private int tradePhase;
    private int investors;
    private int buyPhase;
    /**
     * The setter keeps the given list reference and the getter returns that same instance, so
     * changes made through either side are seen by this object.
     */
    private List<Phase> phases;


    /**
     * 债券购买时的价格
     * @return
     */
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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

    public BaseProduct getOrigin() {
        return origin;
    }

    public void setOrigin(BaseProduct origin) {
        this.origin = origin;
    }
    /**
     * Groups four timestamps from the payload; as primitive longs they read 0, not null, when a
     * key is absent, so a check for a missing time must compare against 0.
     */
    public static class Time extends JsonAwareObject {

            private long join;
            private long invest;
            private long redeemApply;
            private long repay;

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

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public double getTermReturnAmount() {
        return termReturnAmount;
    }

    public void setTermReturnAmount(double termReturnAmount) {
        this.termReturnAmount = termReturnAmount;
    }

    public int getBuyPhase() {
        return buyPhase;
    }

    public void setBuyPhase(int buyPhase) {
        this.buyPhase = buyPhase;
    }

    /**
     * Holder with public fields and no accessors, which Jackson fills directly by name; it carries
     * the same url, title, name and sign that Agreement puts in the bundle for its web view.
     */
    public static class LendingItemData extends JsonAwareObject{
        public String url;
        public String title;
        public String name;
        public boolean sign;
    }

    /**
     * Public and without accessors, like the fields of LendingItemData; both stay null when the
     * payload omits them, so readers must check before use.
     */
    public LendingItemData lendingItem;
    public List<Agreements.AgreementsData> agreements;
}
