/*
 * Fetches red dot hint data from detail/user/financePlan/promotion with no parameters, a token,
 * HTTPS and a 50000 connect timeout. It reads only the hint field of the reply's data.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.AltBaseApiRequest;
import com.pelviria.android.v2.model.other.Hint;

import java.io.Serializable;
import java.util.Map;

public class RedPointRequest extends AltBaseApiRequest {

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
        // Builds an empty map, so no request fields are sent.
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return RedPointResponse.class;
    }

    public static class RedPointResponse extends BaseApiResponse implements Serializable {
        /**
         * A public field with no accessors, read directly by callers. It holds the Hint described
         * below.
         */
        public Data data;

        public static class Data extends JsonAwareObject {
            //红点提示
            //注意：
            //1. 根据用户角色类型来判断是否需要显示红点提示（UserType == 1）；
            //2. 此红点提示共享个人中心页面的红点提示；
            //3. 优惠券中心页面的红点属于独立提示，请不要和此红点提示功能混淆和使用。
            public Hint hint;

        }
    }
}
