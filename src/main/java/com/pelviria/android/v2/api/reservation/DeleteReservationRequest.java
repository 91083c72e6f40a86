/*
 * Cancels a reservation by sending three long ids together. Its response type adds nothing to the
 * base one, so the result is only what the base response reports.
 */
package com.pelviria.android.v2.api.reservation;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

/**
 * Cancels a reservation, named by the reservation, its record or its claim id.
 */
public class DeleteReservationRequest extends PelviriaAPIRequest {

    /**
     * All three ids are put every time, and any not set goes as 0, so a caller who knows only one
     * id still sends zeros for the other two.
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
        // A literal path, whereas every other request here returns an inherited constant.
        return "delete/appointment";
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
        return DeleteReservationResponse.class;
    }

    public static class DeleteReservationResponse extends PelviriaAPIResponse {
    }
}
