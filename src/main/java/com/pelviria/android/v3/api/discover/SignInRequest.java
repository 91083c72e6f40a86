/*
 * Calls "add/user/sign+points" with the actionSign flag sent as the "sign" parameter, and maps the
 * reply into SignInResponse. getParams reads the field when parameters are built, so setActionSign
 * must be called before the request goes out. The response Data carries the sign result, points,
 * SignDateItem entries for the date row, and a popupType that isPopUp interprets.
 */
package com.pelviria.android.v3.api.discover;

import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class SignInRequest extends PelviriaV3APIRequest {

    public static class SignInResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {
            public String resultDesc;
            public String url;
            public boolean signFlag;
            public int points;
            public String signDesc;
            public String obtainedPoints;
            public List<SignDateItem> list;

            /**
             * isPopUp() is true only when this equals 2; any other value, including 0 when the key
             * is absent, means no pop-up.
             */
            public int popupType;
            //签到按钮描述
            public String buttonDesc;

            public boolean isPopUp() {
                return popupType == 2;
            }
        }

        public static class SignDateItem extends JsonAwareObject {

            /**
             * The JSON keys "date" and "iconMark" map onto differently named fields, so parsing
             * follows the annotations, not the field names.
             */
            @JsonProperty("date")
            public String signText;//日期
            @JsonProperty("iconMark")
            public int signImgType;//展示图标类型

            public SignDateItem() {
            }

            /**
             * Builds an item directly in code; the no-argument constructor above serves JSON
             * mapping.
             */
            public SignDateItem(String signText, int signImgType) {
                this.signText = signText;
                this.signImgType = signImgType;
            }
        }
    }

    /**
     * Defaults to false, so without setActionSign the request sends sign=false.
     */
    private boolean actionSign;

    public void setActionSign(boolean actionSign) {
        this.actionSign = actionSign;
    }

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "add/user/sign+points";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("sign", actionSign)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return SignInResponse.class;
    }

}
