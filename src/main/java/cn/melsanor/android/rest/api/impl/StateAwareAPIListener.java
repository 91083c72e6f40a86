/*
 * Listener that can say whether it still wants responses delivered.
 */
package cn.melsanor.android.rest.api.impl;

import cn.melsanor.android.rest.api.APIListener;

public interface StateAwareAPIListener extends APIListener {
	boolean isActive();
}
