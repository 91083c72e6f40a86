/*
 * Describes a paged request for the user's coupon list and the shape of its response. getParams
 * sends the current page and pageSize, and the framework parses the reply into
 * ListUserAllCouponResponse, whose data holds the coupons plus an optional header block.
 */
package com.pelviria.android.v3.api.coupon;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.CouponNewBean;

import java.util.List;
import java.util.Map;

/**
 * 用户优惠券列表
 */
public class ListUserAllCouponRequest extends LegacyApi {
    /**
     * Defaults to 0 until setPage is called; pageSize defaults to 10, and both are read only when
     * getParams builds the map.
     */
    private int page;
    private int pageSize = 10;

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
        return "coupon/user/list";
    }

    @Override
    public Map<String, Object> getParams() {
        final APIRequest.ParamsBuilder pb = new ParamsBuilder();
        pb.put("page", page).put("pageSize", pageSize);
        return pb.build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserAllCouponResponse.class;
    }

    // TODO: move to top-level class file
    public static class ListUserAllCouponResponse extends PelviriaAPIResponse {

        public Data data;

        public static class Data extends PagingAware {
            public List<CouponNewBean> list;
            public HeaderData operate;
        }

        public static class HeaderData extends JsonAwareObject {
            public String buttonDesc;
            public String operateDesc;
            public String operateTitle;
            public String operateUrl;
            public boolean sign;

            /**
             * 是否有提示信息
             */
            public boolean hasData() {
                // True only when operateDesc has text; null and empty both give false.
                return !TextUtils.isEmpty(operateDesc);
            }
        }

    }
}
