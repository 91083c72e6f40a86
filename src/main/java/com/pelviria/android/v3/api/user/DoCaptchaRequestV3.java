/*
 * Asks do/captcha to send a verification code, with a token over HTTPS. It carries a purpose code,
 * an optional phone number and the delivery channel. The purpose is one of the TYPE_ constants and
 * the channel one of the SEND_TYPE_ constants, and the channel defaults to a text message. For
 * voice delivery, the reply's data reports whether the call went out and, outside production, the
 * code itself.
 */
package com.pelviria.android.v3.api.user;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

/**
 * 发送验证码
 */
public class DoCaptchaRequestV3 extends PelviriaV3APIRequest {

    private String phone;
    /**
     * Purpose code taken from the TYPE_ constants. It stays 0 if never set, and it is always sent.
     */
    private int type;

    public static final int SEND_TYPE_MSG = 1;//发短信
    public static final int SEND_TYPE_PHONE = 2;//拨打语音

    /**
     * These are the purpose codes for the type field. The low values cover account and phone
     * actions; the values from 257 up cover withdrawal and redemption.
     */
    public static final int TYPE_VERIFY_REGISTER = 1;//注册
    public static final int TYPE_RETRIEVE_PASSWORD = 2;//找回密码
    public static final int TYPE_BIND_MOBILE_PHONE = 3;//绑定手机号验证码
    public static final int TYPE_UNBIND_MOBILE_PHONE = 4;//解绑手机号验证码
    public static final int TYPE_UPDATE_MOBILE_PHONE = 5;//重新绑定
    //提现到银账通
    public static final int TYPE_WITHDRAW_YXT = 257;
    //赎回灵期宝
    public static final int TYPE_REDEEM_DCB = 258;
    //赎回薪加薪
    public static final int TYPE_REDEEM_WYB = 260;

    /**
     * Defaults to SEND_TYPE_MSG, so a text message is sent unless setSendType selects a voice
     * call.
     */
    private int sendType = SEND_TYPE_MSG;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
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
    final protected boolean needToken() {
        return true;
    }

    @Override
    final protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/captcha";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        builder.put("type", type);
        // A null or empty phone leaves the key out of the map instead of sending a blank value,
        // while type and sendType are always included.
        if (!TextUtils.isEmpty(phone)) {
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
             * 是否投递成功 （仅针对sendType为2（语音验证码）时有此属性）
             */
            private boolean delivered;

            /**
             * 是否是开发环境 （仅针对sendType为2（语音验证码）时有此属性）
             * 备注：只有在非线上环境中，才会返回验证码，线上环境为空值
             */
            private boolean isDevelopment;

            /**
             * 真实验证码 （仅针对sendType为2（语音验证码）时有此属性）
             * {@link #isDevelopment}为true时，此属性有值，否则为空值
             */
            private String captcha;

            public boolean isDelivered() {
                return delivered;
            }

            public void setDelivered(boolean delivered) {
                this.delivered = delivered;
            }

            /**
             * This getter and setDevelopment expose the isDevelopment field under the property
             * name development.
             */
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
