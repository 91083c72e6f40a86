/*
 * Pages through inbox messages, with an optional unread filter. The three setters fill fields that
 * getParams sends as page, pageSize and unreadOnly. The response's Data adds an unread count and a
 * success flag to the paged InnerMail list.
 */
package com.pelviria.android.v2.api.other;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.InnerMail;

import java.util.List;
import java.util.Map;

/**
 * Lists the inbox messages, a page at a time, optionally only unread ones.
 */
public class ListUserInnerMailsRequest extends LegacyApi {

    private int page;
    private int pageSize;
    /**
     * Defaults to false, so unless setUnreadOnly(true) is called, the request asks for read and
     * unread messages alike.
     */
    private boolean unreadOnly;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUnreadOnly(boolean unreadOnly) {
        this.unreadOnly = unreadOnly;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_INNER_MAIL;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .put("unreadOnly", unreadOnly)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListInnerMailsResponse.class;
    }

    public static class ListInnerMailsResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<InnerMail> list;
            /**
             * These two are public fields with no getters, unlike list; as primitives they read 0
             * and false when not filled.
             */
            public int unreadInnerMailCount;
            public boolean success;

            public List<InnerMail> getList() {
                return list;
            }
        }
    }
}
