/*
 * Lets StateAwareRequest drop local and API responses while isActive returns false.
 */
package cn.melsanor.android.rest.api.request;

import cn.melsanor.android.rest.api.ResponseListener;

public interface ActiveListener extends ResponseListener {

    boolean isActive();

}
