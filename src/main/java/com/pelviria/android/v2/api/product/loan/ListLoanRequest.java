/*
 * Requests one page of loans filtered by status, sending page, pageSize and status. The reply's
 * Data carries the loan list along with a next release time and a text describing it.
 */
package com.pelviria.android.v2.api.product.loan;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Loan;

import java.util.List;
import java.util.Map;

/**
 * [散标列表] API请求
 *
 */
public class ListLoanRequest extends PelviriaV3APIRequest {

    private int page;

    /**
     * Ten per page by default; page and status stay 0 until set.
     */
    private int pageSize = 10;

    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getAPIName() {
        return "list/loan";
    }

    @Override
    public Map<String, Object> getParams() {
        // status is sent as given; nothing here maps it or checks its value.
        return (new APIRequest.ParamsBuilder())
                .put("page", page)
                .put("pageSize", pageSize)
                .put("status", status)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListLoanResponse.class;
    }

    public static class ListLoanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends PelviriaAPIResponse.PagingAware {

        	/**
        	 * A boxed Long, so it may be null, and unboxing it without a check throws
        	 * NullPointerException.
        	 */
        	Long NextReleaseTime;
        	
        	String releaseTimeDesc;
        	
            /**
             * 散标列表
             */
            private List<Loan> list;
            
            public Long getNextReleaseTime() {
				return NextReleaseTime;
			}

			/**
			 * Assigns the field without this because the parameter name differs from the field
			 * only in the case of its first letter.
			 */
			public void setNextReleaseTime(Long nextReleaseTime) {
				NextReleaseTime = nextReleaseTime;
			}

			public String getReleaseTimeDesc() {
				return releaseTimeDesc;
			}

			public void setReleaseTimeDesc(String releaseTimeDesc) {
				this.releaseTimeDesc = releaseTimeDesc;
			}

			public List<Loan> getList() {
                return list;
            }

            public void setList(List<Loan> list) {
                this.list = list;
            }

        }

    }

}
