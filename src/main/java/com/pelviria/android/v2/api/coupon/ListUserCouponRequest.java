/*
 * Paged coupon lookup. id, type, investStyle, page and pageSize are set through setters, and all
 * five are sent under those keys. The reply is read as ListUserCouponResponse, whose Data holds
 * Coupon rows and the paging fields. Unlike the other list requests here, page and pageSize start
 * at 1 and DEFAULT_PAGE_SIZE, and the response classes also have setters.
 */
package com.pelviria.android.v2.api.coupon;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * Lists the coupons the user can use on one project (id), a page at a time. Subclasses point it
 * at the list of one product kind.
 */
public class ListUserCouponRequest extends PelviriaV3APIRequest {

    private long id;
    /**
     * type and investStyle are plain ints with no constants defined here, so if unset they are
     * sent as 0.
     */
    private int type;
    private int investStyle;
    /**
     * Starts at 1, so the first page can be fetched without calling setPage; pageSize likewise
     * starts at the inherited DEFAULT_PAGE_SIZE.
     */
    private int page = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInvestStyle(int investStyle) {
        this.investStyle = investStyle;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_COUPON;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("type", type)
                .put("investStyle", investStyle)
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserCouponResponse.class;
    }

    public static class ListUserCouponResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Setters here and on Data let a caller fill a response object by hand, unlike the other
         * response types in this group.
         */
        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {

            private List<Coupon> list;

            public List<Coupon> getList() {
                return list;
            }

            public void setList(List<Coupon> list) {
                this.list = list;
            }
        }
    }
}
