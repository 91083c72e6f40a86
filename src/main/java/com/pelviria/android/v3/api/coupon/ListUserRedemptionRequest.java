/*
 * Requests one page of the user's redemption codes from the core endpoint and parses the reply
 * into ListUserRedemptionResponse, whose data holds the codes as a list of RedemptionModel.
 */
package com.pelviria.android.v3.api.coupon;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel;

import java.util.List;
import java.util.Map;

/**
 * 可用兑换码列表
 * 描述：用户的兑换码列表
 */
public class ListUserRedemptionRequest extends PelviriaV3APIRequest {
    /**
     * page starts at 0 and pageSize at 10; both are read when getParams builds the request, so set
     * them before sending.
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
        return "list/user/redemption";
    }

    @Override
    public Map<String, Object> getParams() {
        final APIRequest.ParamsBuilder pb = new ParamsBuilder();
        pb.put("page", page).put("pageSize", pageSize);
        return pb.build();
    }


    @Override
    public Class<?> getResponseType() {
        return ListUserRedemptionResponse.class;
    }

    // TODO: move to top-level class file
    public static class ListUserRedemptionResponse extends PelviriaAPIResponse {
        public Data data;

        public static class Data extends PagingAware {
            public List<RedemptionModel> list;
        }
    }
}
