/*
 * Describes one paged call to the list/user/coupon.usable endpoint, with the usable flag preset to
 * false, and the shape its JSON reply is read into. A caller sets page and pageSize. The request
 * layer then reads getAPIName, getParams and getResponseType. The reply lands in
 * ListUserCouponUnusableResponse, whose Data holds the coupon list plus the paging fields it
 * inherits from PagingAware.
 */
package com.pelviria.android.v2.api.coupon;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;

import java.util.List;
import java.util.Map;

public class ListUserCouponUnusableRequest extends PelviriaAPIRequest {

    /**
     * Defaults to false, so a new instance asks the shared endpoint for coupons that cannot be
     * used. The endpoint name alone does not tell the two lists apart; this flag does.
     */
    private boolean usable = false;
    private int page;
    /**
     * Page size sent when the caller never sets one; page itself starts at 0.
     */
    private int pageSize = 15;

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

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

    @Override
    public String getAPIName() {
        return "list/user/coupon.usable";
    }

    @Override
    public Map<String, Object> getParams() {
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        builder.put("page", page).put("pageSize", pageSize).put("usable", usable).build();
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserCouponUnusableResponse.class;
    }

    public static class ListUserCouponUnusableResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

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
