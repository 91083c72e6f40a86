/*
 * Fetches the user's finance plan promotion summary from detail/user/financePlan/promotion with no
 * parameters, using a token, HTTPS and a 50000 connect timeout. The reply's data carries
 * per-product maximum rates, an available coupon count, descriptive text, a display flag and a
 * list of items that each pair a type with a maximum coupon rate. getRateMap turns that list into
 * a lookup keyed by type.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.AltBaseApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailUserFinancePromotionRequest extends AltBaseApiRequest {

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
        return "detail/user/financePlan/promotion";
    }

    @Override
    protected int connectTimeout() {
        return 50000;
    }

    @Override
    public Map<String, Object> getParams() {
        // Builds an empty parameter map, so the call sends no request fields.
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserCurrentProductResponse.class;
    }


    public static class DetailUserCurrentProductResponse extends BaseApiResponse implements Serializable {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public String desc;

            public double  fpdMaxRate;
            public double fpbMaxRate;
            public double  fpcMaxRate;
            public double fpaMaxRate;

            public int availableCouponCount;

            public String couponMaxRateDesc;

            public boolean display;

            public ArrayList<MaxRateItem> list;



            /**
             * This cached map is reused across calls to getRateMap. It is cleared and refilled
             * each time, so a reference kept from an earlier call changes as well.
             */
            public Map<Integer,Double>rateMap;
            // Rebuilds the type -> max coupon rate map from the list on each call
            public Map<Integer, Double> getRateMap() {
                if(rateMap == null){
                    rateMap=new HashMap<>();
                }else {
                    rateMap.clear();
                }
                // A null list yields an empty map rather than null.
                if(list!=null){
                    for (MaxRateItem maxRateItem : list) {
                        // A later item with the same type overwrites an earlier one. For example,
                        // type 1 with rate 2.0 and then type 1 with rate 3.5 leaves 1 -> 3.5.
                        rateMap.put(maxRateItem.type,maxRateItem.couponMaxRate);
                    }
                }
                LogUtil.log("DCBProjectInfoViewModel",rateMap.toString());
                return rateMap;
            }

            public static class MaxRateItem extends JsonAwareObject{
                public int type;
                public double couponMaxRate;
            }
        }
    }
}
