/*
 * Sends the same three reservation ids as DeleteReservationRequest and reads back one flag, so a
 * caller can ask this before cancelling and warn the user. The flag sits in Data and is read
 * through getData().isHasCouponAndExpire().
 */
package com.pelviria.android.v2.api.reservation;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Tells whether cancelling a reservation would lose a coupon that has expired meanwhile.
 */
public class DetailReservationCouponStatusRequest extends PelviriaAPIRequest {

    /**
     * Ids left unset are sent as 0; the three keys match those of the cancel request, so the same
     * values can be passed to both.
     */
    private long id;
    private long recordId;
    private long reservationId;

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }

    @Override
    public String getAPIName() {
        return DETAIL_APPOINEMENT_COUPON_STATUS;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("id", id)
                .put("recordId", recordId)
                .put("reservationId", reservationId)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailReservationCouponStatusResponse.class;
    }

    public static class DetailReservationCouponStatusResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * Primitive, so a missing value reads false, which a caller would take to mean no
             * coupon is lost.
             */
            private boolean hasCouponAndExpire;

            public boolean isHasCouponAndExpire() {
                return hasCouponAndExpire;
            }
        }
    }
}
