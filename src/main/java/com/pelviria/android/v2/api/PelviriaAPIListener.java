/*
 * Empty abstract base: concrete subclasses must implement any abstract StateAwareAPIListener
 * methods.
 */
package com.pelviria.android.v2.api;

import cn.melsanor.android.rest.api.impl.StateAwareAPIListener;

public abstract class PelviriaAPIListener implements StateAwareAPIListener {

}
