/*
 * Describes the "list/shopExchangeMall" call for the points exchange mall, sent without parameters
 * to UrlConfig.getExtVersionUrl(). ShopMallResponse's Data carries available-balance strings, end
 * and system time strings, reminder and activity descriptions, an entry link, and a list of
 * GoodsList products. Prices and times are all Strings, so no number or date parsing happens here.
 */
package com.pelviria.android.v3.api.find;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 积分商城接口
 */

public class ShopMallRequest extends BaseApiRequest {

    public static class ShopMallResponse extends BaseApiResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public String availableBalanceStr;
            public String availableBalanceAmtStr;
            /**
             * endTime and systemTime both arrive as strings; any countdown or comparison between
             * them is computed outside this class.
             */
            public String endTime;
            public boolean sign;
            public String title;
            public String remindDesc;
            public String systemTime;
            public String url;
            public String activityDesc;
            public List<GoodsList> list;
        }
    }

    /**
     * Each GoodsList instance is one product with its original and current price; the list itself
     * is Data.list.
     */
    public static class GoodsList extends JsonAwareObject {
        public String primaryPrice;
        public String goodDesc;
        public String currentPrice;
        public String url;
        public String image;
        public boolean sign;
    }

    @Override
    public String getAPIName() {
        return "list/shopExchangeMall";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return ShopMallResponse.class;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }
}
