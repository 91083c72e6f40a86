/*
 * Loads the recommended blocks for the home page. Like the dynamic info call, it makes useHttps,
 * usePost and needToken return false, points at UrlConfig.getRootUrl and sends no parameters. The
 * JSON answer is read into AppHomeGetRecommendedResponse, whose Data holds a list of
 * RecommendsBean entries. Each entry is a flat set of text fields for one block: a title, a left
 * value with its description, three right values with their descriptions, a button label and link,
 * and a "more" label and link.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

public class AppHomeGetRecommendedRequest extends PelviriaV3APIRequest {
    /**
     * useHttps and needToken are final here, while usePost can still be overridden by a subclass.
     */
    @Override
    protected final boolean useHttps() {
        return false;
    }

    @Override
    protected boolean usePost() {
        return false;
    }

    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "appHome/getRecommendedData";
    }

    @Override
    public Map<String, Object> getParams() {
        // This call takes no parameters; null stands for that here, where other requests build an
        // empty map with ParamsBuilder.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return AppHomeGetRecommendedResponse.class;
    }

    public static class AppHomeGetRecommendedResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Unlike Data, this bean does not extend JsonAwareObject. The annotation makes Jackson
         * skip JSON keys it has no field for instead of failing, so the server can add keys to a
         * block without breaking parsing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RecommendsBean {

            /**
             * Every field holds display text as a String, including the values shown in the data
             * fields; nothing here parses or checks them, and any key missing from the JSON leaves
             * its field null.
             */
            private String title;
            private String rightOneData;
            private String rightTwoData;
            private String rightThreeData;
            private String rightOneDesc;
            private String rightTwoDesc;
            private String rightThreeDesc;
            private String leftData;
            private String leftDesc;
            private String buttonDesc;
            /**
             * buttonURL and moreURL are kept as raw strings; nothing in this class checks that
             * they form valid links.
             */
            private String buttonURL;
            private String moreURL;
            private String moreDesc;

            /**
             * Getters and setters follow no field order; each one only reads or writes its
             * matching field.
             */
            public String getRightOneData() {
                return rightOneData;
            }

            public void setRightOneData(String rightOneData) {
                this.rightOneData = rightOneData;
            }

            public String getRightThreeDesc() {
                return rightThreeDesc;
            }

            public void setRightThreeDesc(String rightThreeDesc) {
                this.rightThreeDesc = rightThreeDesc;
            }

            public String getRightTwoData() {
                return rightTwoData;
            }

            public void setRightTwoData(String rightTwoData) {
                this.rightTwoData = rightTwoData;
            }

            public String getLeftData() {
                return leftData;
            }

            public void setLeftData(String leftData) {
                this.leftData = leftData;
            }

            public String getRightOneDesc() {
                return rightOneDesc;
            }

            public void setRightOneDesc(String rightOneDesc) {
                this.rightOneDesc = rightOneDesc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRightTwoDesc() {
                return rightTwoDesc;
            }

            public void setRightTwoDesc(String rightTwoDesc) {
                this.rightTwoDesc = rightTwoDesc;
            }

            public String getRightThreeData() {
                return rightThreeData;
            }

            public void setRightThreeData(String rightThreeData) {
                this.rightThreeData = rightThreeData;
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public String getButtonURL() {
                return buttonURL;
            }

            public void setButtonURL(String buttonURL) {
                this.buttonURL = buttonURL;
            }

            public String getLeftDesc() {
                return leftDesc;
            }

            public void setLeftDesc(String leftDesc) {
                this.leftDesc = leftDesc;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public void setMoreURL(String moreURL) {
                this.moreURL = moreURL;
            }

            public String getMoreDesc() {
                return moreDesc;
            }

            public void setMoreDesc(String moreDesc) {
                this.moreDesc = moreDesc;
            }
        }

        public static class Data extends JsonAwareObject {
            /**
             * Left null when the JSON has no recommends key, so callers should check it before
             * iterating.
             */
            private List<RecommendsBean> recommends;

            public List<RecommendsBean> getRecommends() {
                return recommends;
            }

            public void setRecommends(List<RecommendsBean> recommends) {
                this.recommends = recommends;
            }
        }
    }
}
