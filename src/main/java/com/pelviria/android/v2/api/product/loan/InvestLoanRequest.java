/*
 * Submits an investment of investAmount into the loan with the given id, as a call that needs a
 * token and uses HTTPS. getParams sends exactly these two values. The reply is read into
 * InvestLoanResponse, whose Data repeats the name, id and amount and adds a result type, a back
 * URL and a password reset URL.
 */
package com.pelviria.android.v2.api.product.loan;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * [用户投资] API请求
 *
 */
public class InvestLoanRequest extends PelviriaV3APIRequest {

    private long id;
    /**
     * Sent as a raw double, with no rounding or range check here, so any value that is set,
     * including zero or a negative number, is passed on.
     */
    private double investAmount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    /**
     * Both this override and useHttps are final, so a subclass cannot drop the token or HTTPS for
     * this call.
     */
    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "invest/loan";
    }

    @Override
    public Map<String, Object> getParams() {
        return (new APIRequest.ParamsBuilder())
                .put("id", id)
                .put("investAmount", investAmount)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestLoanResponse.class;
    }

    public static class InvestLoanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * name, id and investAmount are package-private and have only getters, so code outside
             * this package can read them but not set them.
             */
            String name;

            long id;

            double investAmount;

            /**
             * Starts at 1 unless it is set otherwise.
             */
            int resultType = 1;

            String backUrl;

            public String resetPasswordUrl;

            public String getName() {
                return name;
            }

            public long getId() {
                return id;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public int getResultType() {
                return resultType;
            }

            public void setResultType(int resultType) {
                this.resultType = resultType;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public void setBackUrl(String backUrl) {
                this.backUrl = backUrl;
            }

            public String getResetPasswordUrl() {
                return resetPasswordUrl;
            }

            public void setResetPasswordUrl(String resetPasswordUrl) {
                this.resetPasswordUrl = resetPasswordUrl;
            }
        }

    }

}
