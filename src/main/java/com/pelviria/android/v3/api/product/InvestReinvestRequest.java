/*
 * Changes a finance-plan investor's reinvest setting by sending financePlanInvestorId and
 * allReadyEndStatus to financePlan/reinvest/modify. It uses the root URL instead of the base
 * class's default host. Token and HTTPS behaviour come from PelviriaV3APIRequest. The reply Data
 * gathers the reinvest limits and amounts, the appointment list, protocol blocks, a
 * forced-reinvest card and a banner. Those are modelled by the public nested types below.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvestReinvestRequest extends PelviriaV3APIRequest {
    /**
     * Sent under the key financePlanInvestorId, not id.
     */
    long id;

    public void setAllReadyEndStatus(int allReadyEndStatus) {
        this.allReadyEndStatus = allReadyEndStatus;
    }

    /**
     * This has no getter, and it is 0 if setAllReadyEndStatus is never called.
     */
    int allReadyEndStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Points this endpoint at UrlConfig.getRootUrl(), so it does not follow the base URL that the
     * other v3 requests use.
     */
    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "financePlan/reinvest/modify";
    }

    @Override
    public Map<String, Object> getParams() {
        // Both values are primitives, so they are always present in the map, even at their 0
        // defaults.
        return new APIRequest.ParamsBuilder()
                .put("financePlanInvestorId", id)
                .put("allReadyEndStatus", allReadyEndStatus)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestReinvesResponse.class;
    }

    public static class InvestReinvesResponse extends PelviriaAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            public double minReinvestAmount;
            public double maxReinvestAmount;

            public double reinvestAmount;

            public List<Appointment> list;
            /**
             * Each entry's isSelectProtocol starts from the stored setting; see the ProtocolData
             * constructor.
             */
            public ArrayList<ProtocolData> protocol;
            public int reinvestType;
            public int reinvestCouponId;

            //上次投资时选择的复投类型
            public int previousReinvestType;
            //本次上次的复投类型选择时间内的应回款金额
            public double returnedAmount;
            //本次复投可使用本金
            public double principalAmount;
            //重投是否附加额外的加息
            public boolean reinvestWithAdditionalRate;


            public String currentProductRate;

            //平台活动优惠券是否过期,true已过期，false未过期
            public boolean reinvestCouponExpired;


            public ForceReinvestCard forceReinvestCard;

            public Banner banner;

        }

    }

    public static class Banner extends JsonAwareObject {
        public String image;
        public String title;
        public String url;
        public boolean sign;
    }

    public static class ForceReinvestCard extends JsonAwareObject {
        public String title;
        public String topDes;
        public String bottomDes;
    }


    public static class ProtocolData extends JsonAwareObject {
        public boolean isSelectProtocol;
        public String annualInterestRate;
        public String protocolStr;
        public String protocolSwitchStr;
        public String reinvestFinanceStr;
        public ArrayList<Agreement> protocol;
        public String protocolMainDesc;

        /**
         * Each new instance takes its initial selection from SettingsManager.getProtocolSwitch().
         * A value bound from the reply after construction replaces it.
         */
        public ProtocolData() {
            isSelectProtocol = SettingsManager.getProtocolSwitch();
        }

        /**
         * Returns "" in place of null, so callers can use the text without a null check.
         */
        public String getProtocolSwitchStr() {
            return protocolSwitchStr == null ? "" : protocolSwitchStr;
        }
    }


    public static class Agreement extends JsonAwareObject {
        public String title;
        public String str;
        public String url;
        public boolean sign;
    }


    public static class FinancePlanPromotion extends JsonAwareObject {
        public boolean sign;
        public String title;
        public String url;
        public String str;
    }

    public static class Rule extends JsonAwareObject {
        public boolean sign;
        public String title;
        public String url;
        public String str;
        public String buttonStr;
    }


}
