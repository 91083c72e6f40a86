package com.pelviria.android.v2.api;

import com.pelviria.android.v2.api.internal.PelviriaErrorAwareAPIRequest;

/**
 * Shared base for the app's API requests. It adds nothing to PelviriaErrorAwareAPIRequest.
 */
public abstract class PelviriaAPIRequest extends PelviriaErrorAwareAPIRequest {

}
