/*
 * Base class for the response types in this API layer. Jackson maps the envelope keys errcode,
 * errmsg and errsgt onto three fields, and the overridden getters expose them through ErrorAware,
 * so error handling reads any response the same way. Extra carries per-response hints and a user
 * object. PagingAware is the base for the Data objects nested in list responses and decides
 * whether another page can be requested.
 */
package com.pelviria.android.v2.api;

import cn.melsanor.android.rest.api.APIResponse;
import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.model.other.Hint;
import com.pelviria.android.v2.model.person.User;

/**
 * Common envelope of the app's API responses: errcode 0 means success; errsgt tells how a failure
 * is handled (1 alert, 2 forced logout, 3 risk interception); extra carries hints and the user.
 */
public class PelviriaAPIResponse extends APIResponse implements ErrorAware {

    /**
     * A primitive int, so when the key is absent the field stays 0, which reads as success.
     */
    @JsonProperty("errcode")
    private int errorCode;

    @JsonProperty("errmsg")
    private String errorMessage;

    /**
     * Also a primitive, so a missing errsgt leaves 0, which is none of the handling types 1 to 3.
     */
    @JsonProperty("errsgt")
    private int errorType;

    private Extra extra;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public static class Extra extends JsonAwareObject {

        private Hint hint;

        private User user;

        public Hint getHint() {
            return hint;
        }

        public void setHint(Hint hint) {
            this.hint = hint;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Paged list data: more pages exist while page * pageSize is below count.
     */
    public static class PagingAware extends JsonAwareObject {

        private int page;

        private int pageSize;

        private int count;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Final, so subclasses cannot change the rule. For example, page 2 with pageSize 20 and
         * count 45 gives 40 < 45, which is true; page 3 gives 60 < 45, which is false.
         */
        public final boolean hasMoreData() {
            return (page * pageSize) < count;
        }
    }
}
