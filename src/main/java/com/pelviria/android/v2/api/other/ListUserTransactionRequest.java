/*
 * Builds the request that lists the user's transactions and sends it over HTTPS to the base URL
 * that UrlConfig.getExtVersionUrl returns. Callers set page, pageSize, status, timeType and
 * tradeTypes, and getParams reads them each time it runs, joining tradeTypes into one string
 * through getTradeType. The reply is typed as ListTransactionResponse, whose Data holds the
 * transactions, display messages, a date list and optional menu and link entries. getOptDateList
 * turns the dates into selectable options with the first one preselected.
 */
package com.pelviria.android.v2.api.other;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.Transaction;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.common.AbsCommonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * [查看用户交易记录] API请求
 *
 */
public class ListUserTransactionRequest extends PelviriaV3APIRequest {

    /**
     * getParams reads these fields when it is called, so set them before it runs; each stays 0
     * until its setter is used.
     */
    private int page;

    private int pageSize;

    private int status;

    /**
     * Must be non-null when getParams runs, because getTradeType loops over it and a for-each over
     * null throws NullPointerException.
     */
    public List<Integer> tradeTypes;

    public int timeType;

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

    /**
     * Declared final, so a subclass cannot turn HTTPS off for this endpoint.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public String getAPIName() {
        return "list/user/transaction";
    }

    @Override
    public Map<String, Object> getParams() {
        return (new APIRequest.ParamsBuilder())
                .put("page",page)
                .put("pageSize",pageSize)
                .put("status",status)
                .put("tradeType",getTradeType())
                .put("timeType",timeType)
                .build();
    }

    /**
     * Appends the codes in list order with no separator. For example, [1, 2] gives "12", and an
     * empty list gives the empty string.
     */
    public String getTradeType(){
        String type="";
        for (int i:tradeTypes
             ) {
            type+=i;
        }
        return type;
    }

    @Override
    public Class<?> getResponseType() {
        return ListTransactionResponse.class;
    }

    public static class ListTransactionResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Payload for one page: the transactions plus display texts, selectable dates, and
         * optional menu and link entries.
         */
        public static class Data extends PagingAware {
            public boolean entrySwitch;
            public String message1;
            public String message2;
            public List<String> dateList;
            public MenuItem applyMoreTransactions;
            public LinkData link;

            private List<Transaction> list;
            public MenuItem getMenuItem(){
                return applyMoreTransactions;
            }
            public List<Transaction> getList() {
                return list;
            }

            public void setList(List<Transaction> list) {
                this.list = list;
            }
            /**
             * Falls back to a fixed placeholder text when message1 is null or empty, so this never
             * returns null.
             */
            public String getMessage1(){
                return TextUtils.isEmpty(message1)?"暂无交易记录":message1;
            }
            /**
             * Makes one OptDate per date string, uses its list index as dateKey, and marks only
             * the first as selected. For example, ["A","B"] gives ("A",0,selected) and ("B",1).
             * When dateList is null or empty it returns a new empty list, not null.
             */
            public List<OptDate> getOptDateList(){
                List<OptDate> optList=new ArrayList<>();
                if (dateList==null||dateList.size()==0){
                    return optList;
                }
                for(int i=0;i<dateList.size();i++){
                    if (i==0){
                        optList.add(new OptDate(dateList.get(i),i,true));
                    }else {
                        optList.add(new OptDate(dateList.get(i),i));
                    }
                }
                return  optList;
            }
        }



    }

    /**
     * selected starts false unless the three-argument constructor sets it.
     */
    public static class OptDate extends JsonAwareObject {
        public String dateDes;
        public boolean selected=false;
        public int dateKey;

        public OptDate(String dateDes,int dateKey) {
            this.dateDes = dateDes;
            this.dateKey=dateKey;
        }

        public OptDate(String dateDes,int dateKey, boolean selected) {
            this.dateDes = dateDes;
            this.dateKey=dateKey;
            this.selected = selected;
        }
    }
    public static class LinkData extends JsonAwareObject{
        public String title;
        public String url;
        public boolean sign;
        public String button;
    }

    /**
     * Only url, title and sign carry data here; getName and getImgUrl always return null.
     */
    public static class MenuItem extends AbsCommonItem {
        public boolean sign;
        public String title;
        public String url;
        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSign() {
            return sign;
        }
    }
}
