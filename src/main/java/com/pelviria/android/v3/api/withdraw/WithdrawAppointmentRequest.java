/*
 * Books a withdrawal from the current product on a chosen date, over HTTPS, with the token setting
 * left to the parent class. getParams sends amount, appointmentDate and captcha. The reply's Data
 * returns a message, the booked date and amount, a result code starting at 1, and a reset-password
 * address.
 */
package com.pelviria.android.v3.api.withdraw;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.io.Serializable;
import java.util.Map;

public class WithdrawAppointmentRequest extends PelviriaV3APIRequest implements Serializable {

    private double amount;

    /**
     * Public and assigned directly by callers; the long value is sent unchanged.
     */
    public long appointmentDate;
    private String payPassword;
    private String captcha;
    /**
     * Starts at 2. setToCard can only change it to 3.
     */
    public int type = 2;
    private int captchaSendType = 1;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Passing true sets type to 3. Passing false leaves type unchanged, so once it is 3 it stays 3
     * on this instance.
     */
    public void setToCard(boolean toCard) {
        if (toCard) {
            this.type = 3;
        }
    }

    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "withdraw/appointment/currentProduct";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        // amount is a double, so a value such as 100.5 is sent without any rounding here.
        builder.put("amount", amount)
                .put("appointmentDate", appointmentDate)
                .put("captcha", captcha);

        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawAppointmentResponse.class;
    }

    public static class WithdrawAppointmentResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {

            /**
             * 提示文案
             */
            public String desc;

            public long appointmentDate;

            public double withdrawAmount;

            /**
             * Starts at 1. getResult returns 1 unless parsing or setResult writes another value.
             */
            public int result = 1;

            public String resetPasswordUrl;

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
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
