/*
 * Holds one product listing from JSON: identity, availability flags, amount limits, term counts,
 * rates, release timing and descriptions. Each field is paired with a plain getter and setter,
 * with no checks or derived values. The amounts, terms and limits are stored independently, so any
 * consistency between them depends on the data supplied.
 */
package com.pelviria.android.v3.model.share;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class YXTProduct extends JsonAwareObject {

    /** 新手专享标识 */
    @JsonProperty("isNovice")
    private Boolean novice;

    /**
     * Unlike its neighbours, this field has no descriptive comment, and nothing here gives it a
     * format.
     */
    private String event;

    /** 产品ID */
    private long id;

    /** 产品类型 */
    private int type;

    /** 产品名称(用户可见) */
    private String name;

    /** 是否可以购买 */
    private boolean investable;

    /** 是否可以查看 */
    private boolean viewable;

    /** 产品标题 */
    private String title;

    /** 状态代码 */
    private String status;

    /** 状态描述 */
    private String statusDesc;

    /** 总募集金额 */
    private double totalAmount;

    /** 已融资金额 */
    private double appliedAmount;

    /** 剩余可投金额 */
    private double leftAmount;

    /** 每笔最小投资本金 */
    private double minApplyAmount;

    /** 每笔最大投资本金 */
    private double maxApplyAmount;

    /** 总期限 */
    private int termCount;

    /** 剩余期限 */
    private int leftTermCount;

    /** 期限单位 */
    private int termUnit;

    /** 自定义期限单位描述 */
    private String termUnitDescription;

    /** 年化利率 */
    private double annualInterestRate;

    /** 优惠利率 */
    private Double promotionalAnnualInterestRate;

    /** 下次发售时间 */
    private Long nextReleaseTime;

    /** 赎回手续费率 */
    private double redeemCommissionFeeRate;

    /** 发售时间描述 */
    private String releaseTimeDesc;

    /** 产品说明描述 */
    private String description;

    /** 固定日还款标识 */
    @JsonProperty("fixedDayRepay")
    boolean fixedDayRepay;

    /** 单用户已投本金 */
    private double maxUserApplyAmount;

    /** 单用户最大投资额 */
    private double maxUserTotalAmount;

    /**
     * The field is a Boolean, so it stays null when JSON omits isNovice; unboxing that null into a
     * boolean would throw NullPointerException.
     */
    public Boolean getNovice() {
        return novice;
    }

    public void setNovice(Boolean novice) {
        this.novice = novice;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInvestable() {
        return investable;
    }

    public void setInvestable(boolean investable) {
        this.investable = investable;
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

    /**
     * The status here is a String, whereas the share classes keep status as an int.
     */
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(double appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    /**
     * Stored as given rather than computed from totalAmount minus appliedAmount.
     */
    public double getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
    }

    /**
     * The minimum and maximum are only stored, and no setter here compares them.
     */
    public double getMinApplyAmount() {
        return minApplyAmount;
    }

    public void setMinApplyAmount(double minApplyAmount) {
        this.minApplyAmount = minApplyAmount;
    }

    public double getMaxApplyAmount() {
        return maxApplyAmount;
    }

    public void setMaxApplyAmount(double maxApplyAmount) {
        this.maxApplyAmount = maxApplyAmount;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    /**
     * Like leftAmount, this is not derived from termCount.
     */
    public int getLeftTermCount() {
        return leftTermCount;
    }

    public void setLeftTermCount(int leftTermCount) {
        this.leftTermCount = leftTermCount;
    }

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public String getTermUnitDescription() {
        return termUnitDescription;
    }

    public void setTermUnitDescription(String termUnitDescription) {
        this.termUnitDescription = termUnitDescription;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    /**
     * A null return means no promotional rate; compare it only after a null check.
     */
    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    /**
     * Null when no next release time is supplied, so unboxing needs a guard.
     */
    public Long getNextReleaseTime() {
        return nextReleaseTime;
    }

    public void setNextReleaseTime(Long nextReleaseTime) {
        this.nextReleaseTime = nextReleaseTime;
    }

    public double getRedeemCommissionFeeRate() {
        return redeemCommissionFeeRate;
    }

    public void setRedeemCommissionFeeRate(double redeemCommissionFeeRate) {
        this.redeemCommissionFeeRate = redeemCommissionFeeRate;
    }

    public String getReleaseTimeDesc() {
        return releaseTimeDesc;
    }

    public void setReleaseTimeDesc(String releaseTimeDesc) {
        this.releaseTimeDesc = releaseTimeDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFixDayRepay() {
        return fixedDayRepay;
    }

    public void setFixDayRepay(boolean fixedDayRepay) {
        this.fixedDayRepay = fixedDayRepay;
    }

    /**
     * This pair is stored with no check tying it to minApplyAmount or maxApplyAmount.
     */
    public double getMaxUserApplyAmount() {
        return maxUserApplyAmount;
    }

    public void setMaxUserApplyAmount(double maxUserApplyAmount) {
        this.maxUserApplyAmount = maxUserApplyAmount;
    }

    public double getMaxUserTotalAmount() {
        return maxUserTotalAmount;
    }

    public void setMaxUserTotalAmount(double maxUserTotalAmount) {
        this.maxUserTotalAmount = maxUserTotalAmount;
    }
}
