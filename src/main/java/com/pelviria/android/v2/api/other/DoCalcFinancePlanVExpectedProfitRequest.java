/*
 * Requests the expected profit for one financePlanV item by id and binds the reply to a Data
 * object with a base profit and an optional promotion profit. Besides the raw getters, Data builds
 * a display string by calling static formatting helpers from the fragment classes. This makes the
 * response type depend on Android string resources.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.Map;

/**
 * /do/calc/financePlanV.expectedProfit
 * 计算预期利润请求
 */
public class DoCalcFinancePlanVExpectedProfitRequest extends LegacyApi {

    /**
     * Primitive long, sent as 0 if setId is never called.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "do/calc/financePlanV.expectedProfit";
    }

    @Override
    public Map<String, Object> getParams() {
        return new ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCalcFinancePlanVExpectedProfitResponse.class;
    }

    public static class DoCalcFinancePlanVExpectedProfitResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            private double expectedProfit;
            /**
             * Boxed Double so a missing promotion stays null and can be told apart from zero.
             */
            private Double promotionProfit;

            public double getExpectedProfit() {
                return expectedProfit;
            }

            public Double getPromotionProfit() {
                return promotionProfit;
            }

            public String getPromotionProfitString() {
                String expectedProfitString = BaseFragment.formatResString(R.string.expected_profit_yuan,
                        PelviriaBusinessAwareFragment.formatMoney(expectedProfit));

                // Only a non-null, positive promotion switches to the extra template. For
                // expectedProfit 12.5 and promotionProfit 3.0, the three values formatted are
                // 12.5, 3.0 and their sum 15.5, while a promotion of 0 keeps the plain string.
                if (promotionProfit != null && promotionProfit > 0) {
                    double expectedProfitWithExtra = expectedProfit + promotionProfit;
                    expectedProfitString = BaseFragment.formatResString(R.string.expected_profit_yuan_extra,
                            PelviriaBusinessAwareFragment.formatMoney(expectedProfit),
                            PelviriaBusinessAwareFragment.formatMoney(promotionProfit),
                            PelviriaBusinessAwareFragment.formatMoney(expectedProfitWithExtra));
                }

                return expectedProfitString;
            }
        }
    }
}
