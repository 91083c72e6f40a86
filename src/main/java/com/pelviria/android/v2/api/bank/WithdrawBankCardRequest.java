/*
 * Asks for money to be withdrawn to a card under "withdraw/bankCard" over HTTPS. A caller sets the
 * amount, card id and pay password, plus the captcha and the branch name and city when it has
 * them. getParams sends the first three every time and adds the others only when they are
 * non-null. The reply is typed as WithdrawBankCardResponse, whose Data returns the card, an amount
 * and a long requestNo.
 */
package com.pelviria.android.v2.api.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

/**
 * 提现
 *
 */
public class WithdrawBankCardRequest extends PelviriaAPIRequest {
    /**
     * 提现的钱
     */
    private double amount;

    /**
     * 提现的银行卡Id
     */
    private int bankCardId;

    /**
     * 银行卡支行名称
     */
    private String accountBankName;

    /**
     * 银行卡支行城市
     */
    private String accountBankCity;

    /**
     * 支付密码
     */
    private String payPassword;

    /**
     * 验证码
     */
    private String captcha;

    public static class WithdrawBankCardResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {
            private BankCard bankCard;

            private double amount;

            /**
             * A long in the reply, unlike the int bankCardId carried by the request.
             */
            private long requestNo;

            public BankCard getBankCard() {
                return bankCard;
            }

            public void setBankCard(BankCard bankCard) {
                this.bankCard = bankCard;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public long getRequestNo() {
                return requestNo;
            }

            public void setRequestNo(long requestNo) {
                this.requestNo = requestNo;
            }

        }

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }


    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountBankCity() {
        return accountBankCity;
    }

    public void setAccountBankCity(String accountBankCity) {
        this.accountBankCity = accountBankCity;
    }

    /**
     * @return 支付密码 or null.
     */
    public String getPayPassword() {
        return payPassword;
    }

    /**
     * @param payPassword 支付密码
     */
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * Not final, unlike the same hook in UpdateBankCardBindRequest, so a subclass may change it.
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "withdraw/bankCard";
    }

    /**
     * Example: with amount 100, card id 7 and a pay password set, and only captcha non-null among
     * the optional fields, the map gets amount, payPassword, bankCardId and captcha, and no branch
     * keys.
     */
    @Override
    public Map<String, Object> getParams() {
        final Map<String, Object> params;

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // These three are put without a null check, so an unset payPassword is still passed to the
        // builder as null, and an unset amount or card id goes out as 0.
        paramsBuilder.put("amount", amount)
                .put("payPassword", payPassword)
                .put("bankCardId", bankCardId);

        // Each optional key is added only when its field is non-null, so an empty string still
        // goes out while null leaves the key out.
        if(captcha != null) {
            paramsBuilder.put("captcha", captcha);
        }

        if(accountBankName != null) {
            paramsBuilder.put("accountBankName", accountBankName);
        }

        if(accountBankCity != null) {
            paramsBuilder.put("accountBankCity", accountBankCity);
        }

        params = paramsBuilder.build();
        return params;
    }

    @Override
    public Class<?> getResponseType() {
        return WithdrawBankCardResponse.class;
    }

}
