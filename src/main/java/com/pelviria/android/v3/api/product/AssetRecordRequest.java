/*
 * Paged API request for asset records. Callers set type, page and pageSize, and getParams packs
 * the three into the parameter map under those names. Fields that were never set go out as 0. The
 * reply is read into AssetRecordResponse, whose Data adds a list of AssetRecord to the paging
 * fields it inherits from PagingAware.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;
import java.util.Map;

/**
 * Lists the current product's asset records of one type, a page at a time.
 */
public class AssetRecordRequest extends PelviriaV3APIRequest {

    private int type;
    private int page;
    private int pageSize;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_CURRENT_PRODUCT_ASSETS_RECORD;
    }

    @Override
    public Map<String, Object> getParams() {
        // Reads the fields when called, so the setters must run before the request builds its
        // parameters.
        return new APIRequest.ParamsBuilder()
                .put("type", type)
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return AssetRecordResponse.class;
    }

    public static class AssetRecordResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Inherits the paging information from PagingAware and adds only the list for this page.
         */
        public static class Data extends PelviriaAPIResponse.PagingAware {
            private List<AssetRecord> list;

            public List<AssetRecord> getList() {
                return list;
            }
        }
    }
}
