/*
 * Wraps the array of third-party payment options taken from the JSON key thirdPartyPayment and
 * offers a lookup for the entry whose id is 1.
 */
package com.pelviria.android.v2.model.bank;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ThirdPartyPaymentAware extends JsonAwareObject {

    @JsonProperty("thirdPartyPayment")
    private ThirdPartyPayment[] thirdPartyPayments;

    public ThirdPartyPayment[] getThirdPartyPayments() {
        return thirdPartyPayments;
    }

    public void setThirdPartyPayments(ThirdPartyPayment[] thirdPartyPayments) {
        this.thirdPartyPayments = thirdPartyPayments;
    }

    /**
     * Scans in array order and returns the first entry with id 1; returns null when the array is
     * null or no entry matches.
     */
    public ThirdPartyPayment getUnionMobilePayment() {
        if (thirdPartyPayments != null) {
            for (ThirdPartyPayment thirdPartyPayment : thirdPartyPayments) {
                // id 1 is the union mobile payment
                if (thirdPartyPayment.getId() == 1) {
                    return thirdPartyPayment;
                }
            }
        }
        return null;
    }
}
