/*
 * Requests config/invest with the investment type and a first-investment flag. It returns the
 * content for the screen after an investment: bottom buttons, a description, share settings, a
 * banner and an activity card.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Fetches config/invest for the given type and first-investment flag. Neither needToken nor
 * useHttps is overridden, so both come from PelviriaV3APIRequest.
 */
public class InvestSuccessConfigRequest extends PelviriaV3APIRequest {


    /**
     * Both parameters have no getters, and they default to 0 and false when not set.
     */
    private int type;
    boolean firstInvestment;

    public void setType(int type) {
        this.type = type;
    }

    public void setFirstInvestment(boolean firstInvestment) {
        this.firstInvestment = firstInvestment;
    }


    @Override
    public String getAPIName() {
        return "config/invest";
    }

    @Override
    public Map<String, Object> getParams() {
        // firstInvestment is put as a boolean. Both keys are sent on every call.
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("firstInvestment", firstInvestment)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return InvestSuccessConfigResponse.class;
    }


    /**
     * data holds everything. It is reached through getData and can be null if the reply lacks it.
     */
    public static class InvestSuccessConfigResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public List<HtmlPage> buttonList;//bottom button list
            public String displayDesc;
            public ShareItemData shareItem;
            public BannerConfig banner;
            public InvestActivity activity;

            /**
             * bshareIncreases is read as a raw boolean beside the share config address. Nothing
             * shown here interprets it.
             */
            public static class ShareItemData extends JsonAwareObject {
                public String shareConfigJsonUrl;
                public boolean bshareIncreases;
            }

            public static class InvestActivity extends JsonAwareObject {
                public String h5Title;
                public String image;
                public String activitydesc;
                public String imagedesc;
                public long color;
                public String url;
                public boolean sign;
                public boolean enable;


            }

        }

}
}
