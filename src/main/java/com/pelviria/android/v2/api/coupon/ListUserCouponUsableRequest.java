/*
 * Describes one paged call to the list/user/coupon.usable endpoint, with the usable flag preset to
 * true, and the shape its JSON reply is read into. A caller sets page and pageSize. The request
 * layer then reads getAPIName, getParams and getResponseType. The reply lands in
 * ListUserCouponUsableResponse, whose Data holds the coupon list plus the paging fields it
 * inherits from PagingAware.
 */
package com.pelviria.android.v2.api.coupon;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;

import java.util.List;
import java.util.Map;

public class ListUserCouponUsableRequest extends PelviriaAPIRequest {

    /**
     * Defaults to true, the only default that differs from ListUserCouponUnusableRequest, which
     * calls the same endpoint with the same three parameter keys.
     */
    private boolean usable = true;
    private int page;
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
        // All three fields are sent on every call, so unless they are set, page 0 and pageSize 15
        // go out.
        APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        builder.put("page", page).put("pageSize", pageSize).put("usable", usable).build();
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserCouponUsableResponse.class;
    }

    public static class ListUserCouponUsableResponse extends PelviriaAPIResponse {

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
