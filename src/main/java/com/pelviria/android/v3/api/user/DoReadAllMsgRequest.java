/*
 * Marks all of the user's inner mail read in one call to do/readAll/innerMail/batch, with a token
 * over HTTPS and no parameters. It reads back a success flag from the reply's data.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;

import java.util.Map;

public class DoReadAllMsgRequest extends BaseApiRequest {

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
        return "do/readAll/innerMail/batch";
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null instead of an empty map, whereas other requests here that send no fields
        // build an empty map.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return ReadAllResponse.class;
    }

    public static class ReadAllResponse extends BaseApiResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public boolean success;
        }
    }

}
