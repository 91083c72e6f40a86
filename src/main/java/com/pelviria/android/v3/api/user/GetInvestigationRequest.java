/*
 * Queries questionnaire/query for a questionnaire's option list, using a token over HTTPS. The
 * questionnaire is identified by a ui number and a type string. The reply's data is a list of
 * options, each with an id, a description and a check flag that callers can read and set directly.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class GetInvestigationRequest extends PelviriaV3APIRequest {

    //问卷UI
    public int ui;
    //问卷type
    public String type;

    public void setUi(int ui) {
        this.ui = ui;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getAPIBaseURL() {
        // Overrides the base URL so this call goes to UrlConfig's root URL instead of the request
        // class's default host.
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
        return "questionnaire/query";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("ui", ui)
                .put("type", type).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DataResponse.class;
    }


    public static class DataResponse  extends PelviriaAPIResponse {
        public List<Data> data;
    }

    public static class Data extends JsonAwareObject {
        public String id;
        public String description;
        public boolean isCheck;
    }



}
