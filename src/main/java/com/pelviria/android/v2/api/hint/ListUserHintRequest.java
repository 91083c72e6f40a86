/*
 * Requests the user hint list with an empty parameter map and reads the reply into
 * ListUserHintResponse. Its data carries one Hint and extends PelviriaAPIResponse.PagingAware.
 */
package com.pelviria.android.v2.api.hint;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.Hint;

import java.util.Map;

/**
 * 用户提示列表请求
 * 不需要请求参数
 */
public class ListUserHintRequest extends PelviriaAPIRequest {

    @Override
    public String getAPIName() {
        return "list/user/hint";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns a built empty map rather than null, unlike DetailCurrentRequest, which returns
        // null.
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserHintResponse.class;
    }

    public static class ListUserHintResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Holds a single Hint field, not a list, even though the type extends PagingAware.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private Hint hint;

            public Hint getHint() {
                return hint;
            }

            public void setHint(Hint hint) {
                this.hint = hint;
            }
        }
    }
}
