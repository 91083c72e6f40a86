/*
 * Asks the server for the expected profit of one finance plan and turns the answer into display
 * text. The caller sets the plan id, which goes out as the single "id" parameter to the
 * do/calc/financePlan.expectedProfit call. The answer is read into
 * DoCalcFinancePlanExpectedProfitResponse, whose Data holds a base profit and an optional
 * promotion profit. getPromotionProfitString then builds one localized string from those two
 * amounts.
 */
package com.pelviria.android.v3.api.other;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.Map;

/**
 * 计算理财计划的预期收益
 *
 */
public class DoCalcFinancePlanExpectedProfitRequest extends PelviriaV3APIRequest {

    /**
     * Plan id to price; it stays 0 if setId is never called, and 0 is then sent as is.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "do/calc/financePlan.expectedProfit";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcFinancePlanExpectedProfitResponse.class;
    }

    public static class DoCalcFinancePlanExpectedProfitResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            private double expectedProfit;
            /**
             * Boxed, so a missing promotion amount stays null, unlike expectedProfit, which is a
             * primitive and reads 0 when unset.
             */
            private Double promotionProfit;

            public double getExpectedProfit() {
                return expectedProfit;
            }

            public void setExpectedProfit(double expectedProfit) {
                this.expectedProfit = expectedProfit;
            }

            public Double getPromotionProfit() {
                return promotionProfit;
            }

            public void setPromotionProfit(Double promotionProfit) {
                this.promotionProfit = promotionProfit;
            }

            public String getPromotionProfitString() {
                String profitString
                        = BaseFragment.formatResString(com.pelviria.R.string.expected_profit_yuan,
                                                       PelviriaBusinessAwareFragment.formatMoney(expectedProfit));
                // The null check must come first: the short-circuit && keeps a null
                // promotionProfit from being unboxed by the > 0 test. A zero or negative promotion
                // keeps the single-amount text built above.
                if (promotionProfit != null && promotionProfit > 0) {
                    // Example: expectedProfit 12.5 and promotionProfit 3.0 give totalProfit 15.5,
                    // so the extra format receives the formatted amounts 12.5, 3.0 and 15.5, in
                    // that order.
                    double totalProfit = expectedProfit + promotionProfit;
                    profitString
                            = BaseFragment.formatResString(com.pelviria.R.string.expected_profit_yuan_extra,
                                                           PelviriaBusinessAwareFragment.formatMoney(expectedProfit),
                                                           PelviriaBusinessAwareFragment.formatMoney(promotionProfit),
                                                           PelviriaBusinessAwareFragment.formatMoney(totalProfit));
                }
                return profitString;
            }
        }
    }
}
