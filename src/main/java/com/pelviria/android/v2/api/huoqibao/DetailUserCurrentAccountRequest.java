/*
 * Fetches the user's current account under detail/user/currentAccount with no parameters and reads
 * the reply into DetailUserCurrentAccountResponse, whose data wraps one CurrentAccount.
 * CurrentAccount only stores what it is given: ids, two rates, two income values typed as
 * HuoQiBao.QtyWithSub, released and unreleased amounts, withdrawal amounts and counts, and
 * last-payment figures, each behind a plain getter and setter. No method here computes or checks
 * any value, so no relation between these figures is enforced.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.product.HuoQiBao;

import java.util.Map;

public class DetailUserCurrentAccountRequest extends PelviriaAPIRequest {

    @Override
    public String getAPIName() {
        return "detail/user/currentAccount";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null for no parameters, as DetailCurrentRequest does, and useHttps is not
        // overridden.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserCurrentAccountResponse.class;
    }

    /**
     * The account sits two levels down, so callers go through getData().getCurrentAccount().
     * Either step returns null if its setter never ran.
     */
    public static class DetailUserCurrentAccountResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private CurrentAccount currentAccount;

            public CurrentAccount getCurrentAccount() {
                return currentAccount;
            }

            public void setCurrentAccount(CurrentAccount currentAccount) {
                this.currentAccount = currentAccount;
            }
        }

        /**
         * Primitive fields start at 0 and the two QtyWithSub fields start at null until their
         * setters run.
         */
        public static class CurrentAccount extends JsonAwareObject {
            // field in JSONObject

            private int id;
            /**
             * id and userId are ints, while accountId is a String, so accountId is not
             * interchangeable with id.
             */
            private int userId;
            private String accountId;
            /**
             * 已返的预期年化收益
             */
            private double annualInterestRate;
            /**
             * promotionalAnnualInterestRate has no note, and no code here adds it to
             * annualInterestRate. Each rate is returned exactly as stored.
             */
            private double promotionalAnnualInterestRate;
            /**
             * 待返的实际收益，预期年化收益/360
             */
            private HuoQiBao.QtyWithSub totalIncome;
            /**
             * 昨日累计实际收益,如果返利0点生成，则为今日累计实际收益
             */
            private HuoQiBao.QtyWithSub dailyIncome;
            /**
             * 已经发标到理财部分的金额
             */
            private double releasedAmountForFund;
            /**
             * 已经发标到借款部分的金额
             */
            private double releasedAmountForLoan;
            /**
             * 累计发标的金额
             */
            private double totalReleasedAmount;
            /**
             * 剩余未发标金额
             */
            private double unreleasedAmount;
            /**
             * 已申请提现金额，不包含 process状态
             */
            private double withdrawApplyAmount;
            /**
             * 提现中金额，不包含 process状态
             */
            private double withdrawProcessAmount;
            /**
             * 昨日到账金额
             */
            private double lastIncomePaidAmount;
            /**
             * 最新到账时间
             */
            private long lastIncomePaidTime;
            /**
             * 累计加入金额
             */
            private double totalApplyAmount;
            /**
             * 累计加入次数
             */
            private int totalInvestCount;
            /**
             * 累计提现金额，不包含 process, created等状态
             */
            private double totalWithdrawAmount;
            /**
             * 累计提现次数
             */
            private int totalWithdrawCount;

            public int getId() {
                return id;
            }

            /**
             * Setters store values with no range or sign check, so a negative amount or count
             * passed in is kept as is.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public double getAnnualInterestRate() {
                return annualInterestRate;
            }

            public void setAnnualInterestRate(double annualInterestRate) {
                this.annualInterestRate = annualInterestRate;
            }

            public double getPromotionalAnnualInterestRate() {
                return promotionalAnnualInterestRate;
            }

            public void setPromotionalAnnualInterestRate(double promotionalAnnualInterestRate) {
                this.promotionalAnnualInterestRate = promotionalAnnualInterestRate;
            }

            /**
             * Returns the stored QtyWithSub object itself, not a copy, so changes made through it
             * are seen by every holder of this account.
             */
            public HuoQiBao.QtyWithSub getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(HuoQiBao.QtyWithSub totalIncome) {
                this.totalIncome = totalIncome;
            }

            /**
             * dailyIncome, like totalIncome, is null when no setter has run, so callers reading
             * its parts need a null check.
             */
            public HuoQiBao.QtyWithSub getDailyIncome() {
                return dailyIncome;
            }

            public void setDailyIncome(HuoQiBao.QtyWithSub dailyIncome) {
                this.dailyIncome = dailyIncome;
            }

            public double getReleasedAmountForFund() {
                return releasedAmountForFund;
            }

            public void setReleasedAmountForFund(double releasedAmountForFund) {
                this.releasedAmountForFund = releasedAmountForFund;
            }

            public double getReleasedAmountForLoan() {
                return releasedAmountForLoan;
            }

            public void setReleasedAmountForLoan(double releasedAmountForLoan) {
                this.releasedAmountForLoan = releasedAmountForLoan;
            }

            /**
             * No code here checks that totalReleasedAmount equals releasedAmountForFund plus
             * releasedAmountForLoan. With 300 and 200 stored, this still returns whatever total
             * was set, not 500.
             */
            public double getTotalReleasedAmount() {
                return totalReleasedAmount;
            }

            public void setTotalReleasedAmount(double totalReleasedAmount) {
                this.totalReleasedAmount = totalReleasedAmount;
            }

            /**
             * unreleasedAmount is stored on its own and is not derived from totalApplyAmount minus
             * totalReleasedAmount in this class.
             */
            public double getUnreleasedAmount() {
                return unreleasedAmount;
            }

            public void setUnreleasedAmount(double unreleasedAmount) {
                this.unreleasedAmount = unreleasedAmount;
            }

            public double getWithdrawApplyAmount() {
                return withdrawApplyAmount;
            }

            public void setWithdrawApplyAmount(double withdrawApplyAmount) {
                this.withdrawApplyAmount = withdrawApplyAmount;
            }

            /**
             * The field notes make withdrawApplyAmount and withdrawProcessAmount separate buckets,
             * and nothing here sums them.
             */
            public double getWithdrawProcessAmount() {
                return withdrawProcessAmount;
            }

            public void setWithdrawProcessAmount(double withdrawProcessAmount) {
                this.withdrawProcessAmount = withdrawProcessAmount;
            }

            /**
             * totalWithdrawAmount and totalWithdrawCount are kept apart. An average per
             * withdrawal, for example 1000 over 4 giving 250, must be computed by the caller, who
             * must guard against a count of 0.
             */
            public double getTotalWithdrawAmount() {
                return totalWithdrawAmount;
            }

            public void setTotalWithdrawAmount(double totalWithdrawAmount) {
                this.totalWithdrawAmount = totalWithdrawAmount;
            }

            public double getLastIncomePaidAmount() {
                return lastIncomePaidAmount;
            }

            public void setLastIncomePaidAmount(double lastIncomePaidAmount) {
                this.lastIncomePaidAmount = lastIncomePaidAmount;
            }

            /**
             * lastIncomePaidTime is a long returned unchanged, and this class fixes no unit or
             * time zone for it.
             */
            public long getLastIncomePaidTime() {
                return lastIncomePaidTime;
            }

            public void setLastIncomePaidTime(long lastIncomePaidTime) {
                this.lastIncomePaidTime = lastIncomePaidTime;
            }

            public double getTotalApplyAmount() {
                return totalApplyAmount;
            }

            public void setTotalApplyAmount(double totalApplyAmount) {
                this.totalApplyAmount = totalApplyAmount;
            }

            /**
             * totalInvestCount is an int count and totalApplyAmount is a double sum, and neither
             * is derived from the other here.
             */
            public int getTotalInvestCount() {
                return totalInvestCount;
            }

            public void setTotalInvestCount(int totalInvestCount) {
                this.totalInvestCount = totalInvestCount;
            }

            public int getTotalWithdrawCount() {
                return totalWithdrawCount;
            }

            public void setTotalWithdrawCount(int totalWithdrawCount) {
                this.totalWithdrawCount = totalWithdrawCount;
            }
        }
    }
}
