/*
 * Holds the common error envelope of every API response plus optional extra hint data, with a
 * paging helper for list responses.
 */
package com.pelviria.android.network;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.pelviria.android.v2.model.other.Hint;

public class BaseApiResponse extends JsonAwareObject {

    /**
     * Jackson reads errcode, errmsg and errsgt into these fields, while the Gson name mapping is
     * declared for errcode only.
     */
    @JsonProperty("errcode")
    @SerializedName("errcode")
    public int errorCode;

    @JsonProperty("errmsg")
    public String errorMsg;

    @JsonProperty("errsgt")
    public int errorType;

    public Extra extra;

    public static class PagingAware extends JsonAwareObject {

        private int page;

        private int pageSize;

        private int count;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * True while the loaded items fall short of the total: page 2, size 20 and count 45 give
         * 40 < 45, so true, while page 3 gives 60, so false.
         */
        public final boolean hasMoreData() {
            return (page * pageSize) < count;
        }

    }

    public static class Extra extends JsonAwareObject {

        private Hint hint;

        public Hint getHint() {
            return hint;
        }

        public void setHint(Hint hint) {
            this.hint = hint;
        }

    }

}
