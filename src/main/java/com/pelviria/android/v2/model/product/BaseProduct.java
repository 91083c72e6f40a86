/*
 * Common product record holding identity, category, amounts, term, rates, release time and
 * investor data, with a getter and setter for each. Three string constants name category values,
 * and the category arrives in productCategory from the JSON key name. Primitive fields default to
 * 0 or false when absent. nextReleaseTime and promotionalAnnualInterestRate are boxed and stay
 * null, so readers of those two must handle null.
 */
package com.pelviria.android.v2.model.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.model.person.Investors;

public class BaseProduct extends JsonAwareObject {

    /** 散标 */
    public static final String PRODUCT_CATEGORY_LOAN = "loan";

    /** 理财计划 */
    public static final String PRODUCT_CATEGORY_FINANCE_PLAN = "financePlan";

    /**
     * This differs from PRODUCT_CATEGORY_FINANCE_PLAN only by the trailing V, so an exact equals
     * check tells the two apart while a startsWith check would not.
     */
    public static final String PRODUCT_CATEGORY_FINANCE_PLAN_V = "financePlanV";

    /**
     * The JSON key name carries the category, not the product title; the title comes from the key
     * title.
     */
    @JsonProperty("name")
    private String productCategory;

    /** ID */
    private long id;

    /** 名称 */
    private String title;

    /** 是否可投资 */
    private boolean investable;

    /** 状态 */
    private String status;

    /** 总金额 */
    private double totalAmount;

    /** 已申请金额 */
    private double appliedAmount;

    /** 最低申请金额 */
    private double minApplyAmount;

    /** 最大申请金额 */
    private double maxApplyAmount;

    /** 期数 */
    private int termCount;

    /** 剩余期数 */
    private int leftTermCount;

    /** 期限单位 */
    private int termUnit;

    /** 期限单位描述 */
    private String termUnitDescription;

    /** 类型 */
    private int type;

    /**
     * Declared ahead of its field, which Java permits because fields are class members, not local
     * variables.
     */
    public void setNextReleaseTime(Long nextReleaseTime) {
        this.nextReleaseTime = nextReleaseTime;
    }

    /**
     * Boxed Long so that a missing release time stays null instead of reading as 0; assigning the
     * getter's result to a long without a null check throws NullPointerException.
     */
    private Long nextReleaseTime;

    private String releaseTimeDesc;

    public String getReleaseTimeDesc() {
        return releaseTimeDesc;
    }

    public void setReleaseTimeDesc(String releaseTimeDesc) {
        this.releaseTimeDesc = releaseTimeDesc;
    }

    public boolean isFinancePlanTransition() {
        return financePlanTransition;
    }

    public void setFinancePlanTransition(boolean financePlanTransition) {
        this.financePlanTransition = financePlanTransition;
    }

    /** true= 项目为理财计划转让数据 */
    private boolean financePlanTransition;

    /** true=表示按固定日期还款 */
    private boolean fixedDayRepay;

    /** 年化收益（即利率） */
    private double annualInterestRate;

    /** 优惠后的年化利率 */
    private Double promotionalAnnualInterestRate;

    /** 最小年化利率 */
    private double minAnnualInterestRate;

    /** 最大年化利率 */
    private double maxAnnualInterestRate;

    /** 投资人 */
    private Investors investors;

    /** 是否可见 */
    private boolean viewable;

    /**
     * String with no default, null until set.
     */
    private String description;

    public Long getNextReleaseTime() {
        return nextReleaseTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFixedDayRepay() {
        return fixedDayRepay;
    }

    public void setFixedDayRepay(boolean fixedDayRepay) {
        this.fixedDayRepay = fixedDayRepay;
    }

    public String getTermUnitDescription() {
        return termUnitDescription;
    }

    public void setTermUnitDescription(String termUnitDescription) {
        this.termUnitDescription = termUnitDescription;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * investable and viewable are separate flags; nothing here links them, so a product can be
     * viewable yet not investable.
     */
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

    /**
     * termCount and leftTermCount are set independently; nothing here keeps leftTermCount at or
     * below termCount.
     */
    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public int getLeftTermCount() {
        return leftTermCount;
    }

    public void setLeftTermCount(int leftTermCount) {
        this.leftTermCount = leftTermCount;
    }

    /**
     * The unit is an int code that is not decoded here. termUnitDescription carries its text
     * separately, so the two are set independently and can disagree.
     */
    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    /**
     * Returns null when no promotional rate is set, and unboxing that into a double throws
     * NullPointerException; getAnnualInterestRate reads 0 instead when its value is absent.
     */
    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    public double getMinAnnualInterestRate() {
        return minAnnualInterestRate;
    }

    public void setMinAnnualInterestRate(double minAnnualInterestRate) {
        this.minAnnualInterestRate = minAnnualInterestRate;
    }

    public double getMaxAnnualInterestRate() {
        return maxAnnualInterestRate;
    }

    public void setMaxAnnualInterestRate(double maxAnnualInterestRate) {
        this.maxAnnualInterestRate = maxAnnualInterestRate;
    }

    /**
     * Returns the Investors object itself, so callers share it and can modify it.
     */
    public Investors getInvestors() {
        return investors;
    }

    public void setInvestors(Investors investors) {
        this.investors = investors;
    }

    public boolean isViewable() {
        return viewable;
    }

    public void setViewable(boolean viewable) {
        this.viewable = viewable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
