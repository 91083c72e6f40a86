/*
 * Has the same shape as the deposit and payout listing beside it and differs only in the API name
 * and the element type, HuoQiBaoTransaction instead of HuoQiBaoInvestTransaction. page and
 * pageSize go into the params map, and the nested response exposes one page through PagingAware.
 */
package com.pelviria.android.v2.api.huoqibao;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.HuoQiBaoTransaction;

import java.util.List;
import java.util.Map;

/**
 * Lists the transfers out of the current product, a page at a time.
 */
public class ListUserCurrentAccountTransactionWithdrawRequest extends PelviriaAPIRequest {

    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getAPIName() {
        return LIST_USER_CURRENTACCOUNT_TRANSACTION_WITHDRAW;
    }

    @Override
    public Map<String, Object> getParams() {
        // The strings "page" and "pageSize" are the names sent; renaming the fields leaves them
        // unchanged, but editing these strings does not.
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListUserCurrentAccountTransactionWithdrawResponse.class;
    }

    public static class ListUserCurrentAccountTransactionWithdrawResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {
            /**
             * Stays null when the answer carries no list, since nothing here assigns it.
             */
            private List<HuoQiBaoTransaction> list;

            public List<HuoQiBaoTransaction> getList() {
                return list;
            }
        }
    }
}
