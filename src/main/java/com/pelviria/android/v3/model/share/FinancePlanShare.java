/*
 * Holds one finance-plan holding as delivered in JSON and turns its raw numbers into display
 * strings. The display helpers pass values through string resources from BaseFragment and through
 * the money and rate formatters of PelviriaBusinessAwareFragment. Most helpers branch on the
 * integer status code or on isTransfered() from BaseShare. None of the helpers change state; they
 * only read fields. Some read fields directly and others call overridable getters, so a subclass
 * that overrides getters, as FinancePlanVShare does for the buy fields, changes only the
 * getter-based output.
 */
package com.pelviria.android.v3.model.share;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.R;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.List;

public class FinancePlanShare extends BaseShare {
    String title;

    String termUnitDescription;

    int termUnit;

    /**
     * A long date value that getReserveTime and getTimeAction both format, each with a different
     * DateUtils style.
     */
    long keyDate;

    double buyPrice;
   
    long buyTime;

    int buyPhase;

    double redeemedPrice;

    long redeemedTime;

    double investAmount;

    /**
     * An integer code; the helpers below compare it with 20, 30, 40, 50 and 100, and any other
     * value falls to their default branch.
     */
    int status;

    String statusDesc;

    int lockedPeriod;

    int productLockedPeriod;

    long lastSettleDate;

    /**
     * Besides its accessors, a non-empty value here blanks getStatusDesc when status is 30, and
     * getReserveTime inserts it into its text.
     */
    String desc;

    String action;

    double expectedProfit;

    double leftProfit;

    double settledProfit;

    int leftTerm;

    int appointmentType;

    long joinTime;

    double annualInterestRate;

    int redeemedPhase;

    int recordType;

    String advancedTransferHint;

    // 重投详情
    ReinvestDetail reinvest;

    Redeem redeem;

    int reinvestStatus;

    String profitDisposal;

    String profitDisposalDetail;

    boolean showInvestmentProject;

    /**
     * Jackson binds the JSON key isHandled to this field, because Jackson would otherwise expect
     * the key handled.
     */
    @JsonProperty("isHandled")
    boolean handled;

    double redeemCommissionFee;

    /**
     * Boxed so that null can mean no promotional rate; the rate helpers test for null before
     * comparing, since unboxing null would throw NullPointerException.
     */
    Double promotionalAnnualInterestRate;

    public String reinvestReward;

    public String reinvestDescription;

    public double promotionalAnnualInterestRateActivity;

    public double promotionalAnnualInterestRateCoupon;

    Double promotionalInterest;

    List<PromotionalInterest> promotionalInterestList;

    /**
     * Jackson fills this from the JSON key popupModel.
     */
    @JsonProperty("popupModel")
    public DialogConfig dialogConfig;

    /**
     * dateDes joins this with finishDateAndDesc; this one must be non-empty for either to show.
     */
    public String startDateAndDesc;

    public String finishDateAndDesc;

    public List<List<String>> financeHistory;

    public int type;

    public int appointmentWaitDays;

    public String actionDesc;

    public double expectedInterest;

    public boolean getShowInvestmentProject() {
        return showInvestmentProject;
    }

    public void setShowInvestmentProject(boolean showInvestmentProject) {
        this.showInvestmentProject = showInvestmentProject;
    }

    public String getAdvancedTransferHint() {
        return advancedTransferHint;
    }

    public void setAdvancedTransferHint(String advancedTransferHint) {
        this.advancedTransferHint = advancedTransferHint;
    }

    public double getRedeemCommissionFee() {
        return redeemCommissionFee;
    }

    public void setRedeemCommissionFee(double redeemCommissionFee) {
        this.redeemCommissionFee = redeemCommissionFee;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getTermUnitDescription() {
        return termUnitDescription;
    }

    public void setTermUnitDescription(String termUnitDescription) {
        this.termUnitDescription = termUnitDescription;
    }

    @Override
    public int getTermUnit() {
        return termUnit;
    }

    @Override
    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public long getLastSettleDate() {
        return lastSettleDate;
    }

    public void setLastSettleDate(long lastSettleDate) {
        this.lastSettleDate = lastSettleDate;
    }

    public String getProfitDisposalDetail() {
        return profitDisposalDetail;
    }

    public void setProfitDisposalDetail(String profitDisposalDetail) {
        this.profitDisposalDetail = profitDisposalDetail;
    }

    @Override
    public double getBuyPrice() {
        return buyPrice;
    }

    @Override
    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    @Override
    public long getBuyTime() {
        return buyTime;
    }

    @Override
    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    @Override
    public int getBuyPhase() {
        return buyPhase;
    }

    @Override
    public void setBuyPhase(int buyPhase) {
        this.buyPhase = buyPhase;
    }

    public long getKeyDate() {
        return keyDate;
    }

    public void setKeyDate(long keyDate) {
        this.keyDate = keyDate;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReserveTime() {

        // Fills dcb_appoint_waiting_time with keyDate in Chinese date form plus desc, then
        // converts the result to a plain String.
        return CoreUtils.getHtml(R.string.dcb_appoint_waiting_time, DateUtils.formatChineseDate(keyDate, true), getDesc()).toString();
    }

    public String getTimeAction() {
        // Uses string concatenation, so a null action appends the text "null" after the dotted
        // date.
        return DateUtils.formatDateDots(keyDate, true) + action;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getStatusDesc() {

        // TextUtils.isEmpty is true for null or "". For example, status 30 with desc "x" returns
        // ""; status 30 with a null desc returns statusDesc.
        if (!TextUtils.isEmpty(desc) && status == 30) {
            return "";
        }

        return statusDesc;
    }

    public String getStatusRateDescStr() {

        return BaseFragment.getResString(R.string.annual_interest_expected);
    }

    public String getStatusProfitDescStr() {

        // Status codes 40 and 50 share one label, 20 and 100 share a second, and every other code,
        // 30 included, gets the generic label.
        if (status == 40 || status == 50) {
            return BaseFragment.getResString(R.string.expected_profit_amount_get);
        } else if (status == 20 || status == 100) {
            return BaseFragment.getResString(R.string.expected_profit_amount_should);
        } else {
            return BaseFragment.getResString(R.string.expected_profit_amount);
        }
    }

    public String getExpectedInterestStr() {

        // Uses the same status grouping as getStatusProfitDescStr but formats expectedInterest,
        // not expectedProfit, into each template.
        if (status == 40 || status == 50) {
            return BaseFragment.formatResString(R.string.expected_profit_amount_get_x, PelviriaBusinessAwareFragment.formatMoney(expectedInterest));
        } else if (status == 20 || status == 100) {
            return BaseFragment.formatResString(R.string.expected_profit_amount_should_x, PelviriaBusinessAwareFragment.formatMoney(expectedInterest));
        } else {
            return BaseFragment.formatResString(R.string.expected_profit_amount_x, PelviriaBusinessAwareFragment.formatMoney(expectedInterest));
        }
    }

    @Override
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    @Override
    public double getInvestAmount() {
        return investAmount;
    }

    public String getInvestMoney() {
        return PelviriaBusinessAwareFragment.formatMoney(investAmount);
    }

    public String getInvestAmountStr() {
        return BaseFragment.formatResString(R.string.deposit_amount, PelviriaBusinessAwareFragment.formatMoney(investAmount));
    }

    @Override
    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    @Override
    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    @Override
    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public String getAnnualInterestRateStr() {
        // Only appends a percent sign, so the stored rate is expected in percent units; 8.0
        // becomes the formatted 8 followed by "%".
        return PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()) + "%";
    }

    public String getInterestRateStr() {
        // Chooses a rate template in two steps; the transfer check afterwards can overwrite
        // whatever the first step picked.
        Double promotionalInterestRate = getPromotionalAnnualInterestRate();

        String mInterestRateStr;

        // The null test must come first because of unboxing. With an annual rate of 8 and a
        // promotional rate of 1, both formatted values go into rate_percent_and_promotion_rate; a
        // promotional rate of 0 or null takes the single-rate template.
        if (null != promotionalInterestRate && promotionalInterestRate > 0) {
            mInterestRateStr = BaseFragment.formatResString(R.string.rate_percent_and_promotion_rate,
                    PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()),
                    PelviriaBusinessAwareFragment.formatMoneyDefault(promotionalInterestRate));
        } else {
            mInterestRateStr = BaseFragment.formatResString(R.string.rate_percent,
                    PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()));
        }

        // For a transferred share, the result ignores the promotional rate and uses the actual
        // rate from BaseShare.
        if (isTransfered()) {
            mInterestRateStr = BaseFragment.formatResString(R.string.rate_percent, PelviriaBusinessAwareFragment.formatMoneyDefault(getActualAnnualInterestRate()));
        }

        // Prefixes the annual_interest_expected label and one space to the chosen rate text.
        return BaseFragment.getResString(R.string.annual_interest_expected) + " " + mInterestRateStr;
    }

    public String getDetailRateStr() {

        // This branch returns the bare formatted number, without the rate_percent template that
        // the other two branches apply.
        if (isTransfered()) {

            return PelviriaBusinessAwareFragment.formatMoneyDefault(getActualAnnualInterestRate());

        } else {

            // A null, zero, negative or NaN promotional rate makes the condition true, since !(x >
            // 0) holds for each, so only the base rate shows.
            if (null == getPromotionalAnnualInterestRate() || !(getPromotionalAnnualInterestRate() > 0)) {

                return BaseFragment.formatResString(R.string.rate_percent, PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate()));

            } else {

                // With 8 and 1 this yields the rate_percent text for 8, then "+", then the
                // rate_percent text for 1; the getter is read again here, after the null check
                // above.
                return BaseFragment.formatResString(R.string.rate_percent,
                        PelviriaBusinessAwareFragment.formatMoneyDefault(getAnnualInterestRate())) + "+" + BaseFragment.formatResString(R.string.rate_percent,
                        PelviriaBusinessAwareFragment.formatMoneyDefault(getPromotionalAnnualInterestRate()));

            }
        }
    }

    @Override
    public int getLockedPeriod() {
        return lockedPeriod;
    }

    @Override
    public void setLockedPeriod(int lockedPeriod) {
        this.lockedPeriod = lockedPeriod;
    }

    public String getLockedPeriodStr() {
        // getLockedPeriodStr and getProjectInfoStr both format lockedPeriod, each into a different
        // resource.
        return BaseFragment.formatResString(R.string.num_of_months, lockedPeriod);
    }

    public String getProjectInfoStr() {
        return BaseFragment.formatResString(R.string.profit_to_account_time, lockedPeriod);
    }

    public String getDuringStr() {
        // Java evaluates left to right, so the int subtraction happens before string
        // concatenation. lockedPeriod 12 and buyPhase 3 give "9" followed by the term unit text.
        return getLockedPeriod() - getBuyPhase() + PelviriaBusinessAwareFragment.getTermUnitDesc(getTermUnit(), getTermUnitDescription());
    }

    public String getPhaseStr() {
        if (isTransfered()) {
            // Elapsed terms are lockedPeriod minus leftTerm; 12 and 4 give 8 of 12. A transferred
            // share shows only these two numbers.
            return BaseFragment.formatResString(R.string.dcb_share_buy_phase, (lockedPeriod - getLeftTerm()), lockedPeriod);
        } else {
            // A positive redeemedPhase picks the transfer-phase text; otherwise the buy phase is
            // shown as the third value.
            if (getRedeemedPhase() > 0) {
                return BaseFragment.formatResString(R.string.dcb_share_transfer_phase, (lockedPeriod - getLeftTerm()), lockedPeriod, getRedeemedPhase());
            } else {
                return BaseFragment.formatResString(R.string.dcb_buy_phase, (lockedPeriod - getLeftTerm()), lockedPeriod, getBuyPhase());
            }
        }
    }

    public double getLeftProfit() {
        return leftProfit;
    }

    public void setLeftProfit(double leftProfit) {
        this.leftProfit = leftProfit;
    }

    public double getSettledProfit() {
        return settledProfit;
    }

    public void setSettledProfit(double settledProfit) {
        this.settledProfit = settledProfit;
    }

    @Override
    public double getExpectedProfit() {
        return expectedProfit;
    }

    @Override
    public void setExpectedProfit(double expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    @Override
    public int getLeftTerm() {
        return leftTerm;
    }

    @Override
    public void setLeftTerm(int leftTerm) {
        this.leftTerm = leftTerm;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public int getRedeemedPhase() {
        return redeemedPhase;
    }

    @Override
    public void setRedeemedPhase(int redeemedPhase) {
        this.redeemedPhase = redeemedPhase;
    }

    public double getRedeemedPrice() {
        return redeemedPrice;
    }

    public void setRedeemedPrice(double redeemedPrice) {
        this.redeemedPrice = redeemedPrice;
    }

    public long getRedeemedTime() {
        return redeemedTime;
    }

    public void setRedeemedTime(long redeemedTime) {
        this.redeemedTime = redeemedTime;
    }

    public String getProfitDisposal() {
        return profitDisposal;
    }

    public void setProfitDisposal(String profitDisposal) {
        this.profitDisposal = profitDisposal;
    }

    @Override
    public Redeem getRedeem() {
        return redeem;
    }

    @Override
    public void setRedeem(Redeem redeem) {
        this.redeem = redeem;
    }

    @Override
    public Double getPromotionalAnnualInterestRate() {
        return promotionalAnnualInterestRate;
    }

    @Override
    public void setPromotionalAnnualInterestRate(Double promotionalAnnualInterestRate) {
        this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public int getReinvestStatus() {
        return reinvestStatus;
    }

    public void setReinvestStatus(int reinvestStatus) {
        this.reinvestStatus = reinvestStatus;
    }

    public Double getPromotionalInterest() {
        return promotionalInterest;
    }

    public int getProductLockedPeriod() {
        return productLockedPeriod;
    }

    public String getProductLockedDes() {
        // Uses the same num_of_months resource as getLockedPeriodStr, but applied to
        // productLockedPeriod.
        return BaseFragment.formatResString(R.string.num_of_months, productLockedPeriod);
    }

    public void setProductLockedPeriod(int productLockedPeriod) {
        this.productLockedPeriod = productLockedPeriod;
    }

    public void setPromotionalInterest(Double promotionalInterest) {
        this.promotionalInterest = promotionalInterest;
    }

    public List<PromotionalInterest> getPromotionalInterestList() {
        return promotionalInterestList;
    }

    public void setPromotionalInterestList(List<PromotionalInterest> promotionalInterestList) {
        this.promotionalInterestList = promotionalInterestList;
    }

    public ReinvestDetail getReinvest() {
        return reinvest;
    }

    public void setReinvest(ReinvestDetail reinvest) {
        this.reinvest = reinvest;
    }

    /**
     * A title and value pair from JSON; value stays a String, so this class does no numeric
     * parsing.
     */
    public static class PromotionalInterest extends JsonAwareObject {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String dateDes() {
        // A set finish without a start still returns "". A start alone is returned as is, and both
        // are joined with three spaces.
        if (TextUtils.isEmpty(startDateAndDesc)) {
            return "";
        }

        if (TextUtils.isEmpty(finishDateAndDesc)) {
            return startDateAndDesc;
        }

        return startDateAndDesc + "   " + finishDateAndDesc;
    }

}
