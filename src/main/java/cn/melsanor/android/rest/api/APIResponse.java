/*
 * Base for API response models, giving JSON output from JsonAwareObject and the ResponseMarker
 * type.
 */
package cn.melsanor.android.rest.api;

import cn.melsanor.android.rest.model.response.error.ResponseMarker;

public abstract class APIResponse extends JsonAwareObject implements ResponseMarker {
}
