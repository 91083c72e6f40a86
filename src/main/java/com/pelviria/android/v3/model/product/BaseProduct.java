/*
 * Common product model: identity, status, amounts, term, interest rates and display labels that
 * CurrentProduct, FinancePlan, Elite and Loan inherit. Jackson annotations map the JSON keys
 * isNovice, termUnitDesc and isFixDayRepay onto differently named fields. Most members are plain
 * accessors; the rest pass values through formatting helpers of PelviriaBusinessAwareFragment and
 * then into string resource templates with BaseFragment.formatResString. Boxed fields such as
 * novice, nextReleaseTime and promotionalAnnualInterestRate can stay null, and only the
 * promotional rate has a getter that turns null into 0.
 */
package com.pelviria.android.v3.model.product;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.R;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.List;

public class BaseProduct extends JsonAwareObject {
    private long id;

    private int type;
    private String name;
    private boolean investable;
    private int investors;

    String description;
    /**
     * 预览标的
     */
    private boolean viewable;
    private String title;
    private int status;
    private String statusDesc;
    private double totalAmount;
    private double appliedAmount;
    private double leftAmount;
    private double minApplyAmount;
    private double maxApplyAmount;
    private int termCount;
    private int leftTermCount;
    private int termUnit;
    /**
     * Filled from the JSON key termUnitDesc through the annotation; the class has no setter for
     * this field.
     */
    @JsonProperty("termUnitDesc")
    private String termUnitDescription;

    /**
     * Protected so subclasses read them directly, as CurrentProduct.getUserWybTotal does; this
     * class offers getters but no setters for them.
     */
    protected double maxUserApplyAmount;
    protected double maxUserTotalAmount;

    /**
     * 融资进度		
     */
    public double financingProgress;
    /**
     * 新手或者任务标的
     */
    @JsonProperty("isNovice")
    private Boolean novice;

    /**
     * 活动模板背景，高亮字体区
     */
    private String event;

    private String releaseTimeDesc;
    /**
     * Boxed, so null stays distinct from 0 and getNextReleaseTime can return null.
     */
    private Long nextReleaseTime;

    private double annualInterestRate;//年利率

    private double redeemCommissionFeeRate;//退出费率

    /**
     * Held as a String, unlike the double rate fields, and no method here formats it.
     */
    public String currentProductAnnualInterestRate;//7日年化收益率

    /**
     * 优理月的夹心层收益率
     */
    private Double promotionalAnnualInterestRate;

    /**
     * CurrentProduct and FinancePlan each declare their own public agreements field of this type,
     * which hides this one. Code holding a BaseProduct reference reads this field, while code
     * holding the subclass type reads the subclass's field.
     */
    public List<Agreements.AgreementsData> agreements;

    /** 是否固定还款日 **/
    @JsonProperty("isFixDayRepay")
    boolean fixDayRepay;

    /**
     * FinancePlan declares a private expectProfitTime of its own, and its getter reads that one,
     * not this public field.
     */
    public long expectProfitTime;

    /**
     * A null or empty safeLevel is shown as grade A in the safety_level_label3 template.
     */
    public String getSafeLevelLable() {
        if (TextUtils.isEmpty(this.safeLevel)) {
            return BaseFragment.formatResString(R.string.safety_level_label3, "A");
        }
        return BaseFragment.formatResString(R.string.safety_level_label3, this.safeLevel);
    }

    /**
     * Not a plain getter: it returns the safety_level template filled with safeLevel, or with A
     * when that is null or empty. So setSafeLevel("B") followed by this call yields the template
     * text containing B, not B itself.
     */
    public String getSafeLevel() {
        if (TextUtils.isEmpty(this.safeLevel)) {
            return BaseFragment.formatResString(R.string.safety_level, "A");
        }
        return BaseFragment.formatResString(R.string.safety_level, this.safeLevel);
    }

    public void setSafeLevel(String safeLevel) {
        this.safeLevel = safeLevel;
    }

    /**
     * 内部使用
     */
    private String safeLevel;
    /**
     * 券所使用的icon
     */
    public String couponIcon;
    /**
     * 优理月限购icon
     */
    public String limitIcon;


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

    public int getInvestors() {
        return investors;
    }

    /**
     * Inserts the investor count into the nums_of_investors template.
     */
    public String getInvestorsDes(){
        return  BaseFragment.formatResString(R.string.nums_of_investors,investors);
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

    public double getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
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

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public String getTermUnitDescription() {
        return termUnitDescription;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    /**
     * Formats the rate with formatMoneyDefault before putting it into the rate_percent template.
     */
    public String getAnnualInterestRateDes(){
        return BaseFragment.formatResString(R.string.rate_percent, PelviriaBusinessAwareFragment.formatMoneyDefault(annualInterestRate));
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    /**
     * Maps a missing rate to 0 so that FinancePlan.getTotalRate and the two description methods
     * below can use it in arithmetic and formatting without a null check.
     */
    public double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate == null ? 0 : promotionalAnnualInterestRate;
    }

    public String getPromotionalAnnualInterestRateDes(){
        return BaseFragment.formatResString(R.string.add_rate_percent,PelviriaBusinessAwareFragment.formatDecimalsFixed(getPromotionalAnnualInterestRate(), 2));
    }

    /**
     * Uses the same template as the method above; the two differ only in passing the rate to
     * formatMaxDecimals instead of formatDecimalsFixed, both with 2 digits.
     */
    public String getPromotionalAnnualInterestRateDesc(){
        return BaseFragment.formatResString(R.string.add_rate_percent,PelviriaBusinessAwareFragment.formatMaxDecimals(getPromotionalAnnualInterestRate(), 2));
    }

    public Long getNextReleaseTime() {
        return nextReleaseTime;
    }

    public void setNextReleaseTime(Long nextReleaseTime) {
        this.nextReleaseTime = nextReleaseTime;
    }

    public double getRedeemCommissionFeeRate() {
        return redeemCommissionFeeRate;
    }

    public String getReleaseTimeDesc() {
        return releaseTimeDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFixDayRepay() {
        return fixDayRepay;
    }

    public void setFixDayRepay(boolean fixDayRepay) {
        this.fixDayRepay = fixDayRepay;
    }

    /**
     * 用户所剩额度
     * @return 用户所剩额度
     */
    public double getMaxUserApplyAmount() {
        return maxUserApplyAmount;
    }

    /**
     * 用户优理月最高额度
     * @return 用户优理月最高额度
     */
    public double getMaxUserTotalAmount() {
        return maxUserTotalAmount;
    }

    /**
     * Computes maxUserTotalAmount minus maxUserApplyAmount plus totalShow in plain double
     * arithmetic, for example 50000 - 20000 + 1000 = 31000. It formats the result with formatMoney
     * and places it in the wyb_total_profile_money_available template.
     */
    public String getTotalAmountDes(double totalShow) {
        return BaseFragment.formatResString(R.string.wyb_total_profile_money_available, PelviriaBusinessAwareFragment.formatMoney(maxUserTotalAmount - maxUserApplyAmount + totalShow));
    }

    public String getDuration() {
        return BaseFragment.formatResString(R.string.no_promotion_rate_and_duration, getTermCount());
    }

    /**
     * Uses the same termCount as getDuration but the x_months template.
     */
    public String getNewerDuration() {
        return BaseFragment.formatResString(R.string.x_months, getTermCount());
    }

    /**
     * True only for a non-null rate above zero; null, 0 and negative values give false, which
     * matches the 0 that getPromotionalAnnualInterestRate returns for null.
     */
    public boolean isPromotionRate() {
        return promotionalAnnualInterestRate != null && promotionalAnnualInterestRate > 0;
    }
}
