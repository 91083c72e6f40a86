/*
 * Fetches one page of finance plans by sending page and pageSize. The reply is read into a
 * PagingAware Data that holds a FinancePlan list.
 */
package com.pelviria.android.v2.api.product.financeplan;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.FinancePlan;

import java.util.List;
import java.util.Map;

/**
 * 计划列表请求接口
 * 
 */
public class ListFinancePlanFinancePlanVRequest extends PelviriaV3APIRequest {

  /**
   * Ten items per page unless setPageSize changes it; page has no initializer and starts at 0.
   */
  private int pageSize = 10;

  private int page;

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  @Override
  public String getAPIName() {
    // The plus sign is part of the endpoint name as written and is returned without escaping.
    return "list/financePlan+financePlanV";
  }

  @Override
  public Map<String, Object> getParams() {
    return (new APIRequest.ParamsBuilder()).put("page", page)
        .put("pageSize", pageSize).build();
  }

  @Override
  public Class<?> getResponseType() {
    return ListFinancePlanFinancePlanVResponse.class;
  }

  public static class ListFinancePlanFinancePlanVResponse extends
      PelviriaAPIResponse {

    private Data data;

    public Data getData() {
      return data;
    }

    public void setData(Data data) {
      this.data = data;
    }

    public static class Data extends PagingAware {

      /**
       * Null until setList assigns it, so check it before iterating.
       */
      private List<FinancePlan> list;

      public List<FinancePlan> getList() {
        return list;
      }

      public void setList(List<FinancePlan> list) {
        this.list = list;
      }

    }

  }

}
