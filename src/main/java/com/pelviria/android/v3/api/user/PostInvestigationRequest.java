/*
 * Submits questionnaire answers to questionnaire/commit with a token over HTTPS against
 * UrlConfig's root URL. It sends the questionnaire's ui and type, the chosen option ids joined
 * into one string, and free text. Callers set the public fields directly, and the reply's data
 * carries a single result string.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class PostInvestigationRequest extends PelviriaV3APIRequest {

    //问卷UI
    public int ui;
    //问卷type
    public String type;
    //选择了的字符串id 比如  1，2，3，4
    public String ids;
    //填写的内容
    public String content;

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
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
        return "questionnaire/commit";
    }

    @Override
    public Map<String, Object> getParams() {
        // All four fields are put on every request, whether or not the caller assigned them.
        return new APIRequest.ParamsBuilder().put("ui", ui).put("type", type)
                .put("ids", ids).put("content", content).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DataResponse.class;
    }


    public static class DataResponse  extends PelviriaAPIResponse {
        public Data data;
    }

    public static class Data extends JsonAwareObject {
        public String result;
    }

}
