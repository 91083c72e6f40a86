/*
 * A JSON-mapped entry with a name, a url and two boolean flags.
 */
package com.pelviria.android.v3.model.share;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class LendingItem extends JsonAwareObject {
    public String name;
    public String url;
    public boolean sign;
    public boolean enable;
}
