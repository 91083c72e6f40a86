/*
 * An abstract base that adds nothing beyond the ActiveListener interface it implements.
 */
package com.pelviria.android.v2.api;

import cn.melsanor.android.rest.api.request.ActiveListener;

public abstract class RestApi implements ActiveListener {
}
