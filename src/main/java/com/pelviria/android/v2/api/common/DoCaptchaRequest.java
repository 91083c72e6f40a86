/*
 * Requests a captcha from the do/captcha endpoint over HTTPS. Callers set a type, optionally a
 * phone, and a send type, and getParams turns them into the parameter map. The reply is the nested
 * DoCaptchaResponse, which several other captcha-style requests in this package also name as their
 * response type.
 */
package com.pelviria.android.v2.api.common;

import cn.melsanor.android.rest.api.APIRequest.ParamsBuilder;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class DoCaptchaRequest extends PelviriaV3APIRequest {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    public static final int SEND_TYPE_1 = 1;
    public static final int SEND_TYPE_2 = 2;

    private String phone;

    /**
     * Stays 0 until setType is called, a value matching none of the TYPE_ constants, and is sent
     * as is.
     */
    private int type;
    /**
     * Defaults to SEND_TYPE_1, so sendType always has a value in the parameters.
     */
    private int sendType = SEND_TYPE_1;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha";
    }

    @Override
    public Map<String, Object> getParams() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("type", type);
        // Phone is optional: when it is null the key is left out entirely, so a request with only
        // setType(TYPE_2) sends just type=2 and sendType=1.
        if (phone != null) {
            builder.put("phone", phone);
        }
        builder.put("sendType", sendType);
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return DoCaptchaResponse.class;
    }

    public static class DoCaptchaResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Reply fields: whether the code was delivered, a development flag, and a captcha
             * string; all stay at their defaults if the reply lacks them.
             */
            private boolean delivered;
            private boolean isDevelopment;
            private String captcha;

            public boolean isDelivered() {
                return delivered;
            }

            public void setDelivered(boolean delivered) {
                this.delivered = delivered;
            }

            public boolean isDevelopment() {
                return isDevelopment;
            }

            public void setDevelopment(boolean development) {
                isDevelopment = development;
            }

            public String getCaptcha() {
                return captcha;
            }

            public void setCaptcha(String captcha) {
                this.captcha = captcha;
            }
        }
    }
}
