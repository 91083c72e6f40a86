/*
 * Requests one page of the user's appointments from the list/appointment endpoint and defines the
 * reply it is read into. The caller sets page and pageSize, and getParams turns them into a fresh
 * parameter map on every call. needToken and useHttps mark the call as authenticated and
 * HTTPS-only. getResponseType names ListAppointmentResponse, whose Data holds the paged
 * Appointment list together with yield figures, a cancel limit, agreements and a BookableAmount
 * block of long values.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListAppointmentRequest extends PelviriaV3APIRequest {
    /**
     * Page index sent exactly as stored. It starts at 0 because it has no initializer, and nothing
     * here checks its range.
     */
    private int page;
    /**
     * Defaults to 10 items when setPageSize is never called.
     */
    private int pageSize = 10;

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

    /**
     * Declared final, so a subclass cannot drop the token requirement of this endpoint.
     */
    @Override
    protected final boolean needToken() {
        return true;
    }

    /**
     * Declared final for the same reason: the HTTPS setting stays fixed for every subclass.
     */
    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "list/appointment";
    }

    @Override
    public Map<String, Object> getParams() {
        // Reads the fields at call time, so setters called before the request is built take
        // effect. For example, setPage(2) with the default size gives page=2, pageSize=10.
        return new APIRequest.ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return ListAppointmentResponse.class;
    }


    /**
     * Reply envelope whose payload sits under data; the payload is null until a value is bound to
     * it.
     */
    public static class ListAppointmentResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData(){
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * The payload fields are package-private and reached through their accessors. agreements
         * is the only public field and has no accessor pair.
         */
        public static class Data extends PagingAware{
            double currentProduct7DayYield;
            double currentProductUsableAmount;
            int maxCancelTimes;
            double currencyFund7DayYield;
            String frozenCapitalDesc;
            BookableAmount bookableAmount;
            /**
             * Declared as ArrayList rather than List, so the getter and setter demand that
             * concrete type.
             */
            ArrayList<Appointment> list;
            public List<Agreements.AgreementsData> agreements;


            public String getFrozenCapitalDesc() {
                return frozenCapitalDesc;
            }

            public void setFrozenCapitalDesc(String frozenCapitalDesc) {
                this.frozenCapitalDesc = frozenCapitalDesc;
            }

            public int getMaxCancelTimes() {
                return maxCancelTimes;
            }

            public void setMaxCancelTimes(int maxCancelTimes) {
                this.maxCancelTimes = maxCancelTimes;
            }

            public double getCurrentProductUsableAmount() {
                return currentProductUsableAmount;
            }

            public void setCurrentProductUsableAmount(double currentProductUsableAmount) {
                this.currentProductUsableAmount = currentProductUsableAmount;
            }

            public double getCurrentProduct7DayYield() {
                return currentProduct7DayYield;
            }

            public void setCurrentProduct7DayYield(double currentProduct7DayYield) {
                this.currentProduct7DayYield = currentProduct7DayYield;
            }

            public ArrayList<Appointment> getList() {
                return list;
            }

            public void setList(ArrayList<Appointment> list) {
                this.list = list;
            }

            public double getCurrencyFund7DayYield() {
                return currencyFund7DayYield;
            }

            public void setCurrencyFund7DayYield(double currencyFund7DayYield) {
                this.currencyFund7DayYield = currencyFund7DayYield;
            }

            public BookableAmount getBookableAmount() {
                return bookableAmount;
            }

            public void setBookableAmount(BookableAmount bookableAmount) {
                this.bookableAmount = bookableAmount;
            }


        }

        /**
         * The amounts here are whole longs, unlike the double yield and usable-amount fields of
         * Data.
         */
        public static class BookableAmount extends JsonAwareObject {
            long available;
            long per;

            /**
             * Bound from the JSON key minApplyAmount, while the Java field and its accessors use
             * minApplyCount. Changing the annotation's key breaks this mapping.
             */
            @JsonProperty("minApplyAmount")
            long minApplyCount;

            public long getAvailable() {
                return available;
            }

            public void setAvailable(long available) {
                this.available = available;
            }

            public long getPer() {
                return per;
            }

            public void setPer(long per) {
                this.per = per;
            }

            public long getMinApplyCount() {
                return minApplyCount;
            }

            public void setMinApplyCount(long minApplyCount) {
                this.minApplyCount = minApplyCount;
            }

        }
    }
}
