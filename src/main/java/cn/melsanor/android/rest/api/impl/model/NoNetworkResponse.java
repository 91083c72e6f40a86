/*
 * Local response for the no-network case, whose message is looked up from the application's string
 * resources on every call and also serves as its string form.
 */
package cn.melsanor.android.rest.api.impl.model;

import android.content.Context;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;

public class NoNetworkResponse {

    public String getMessage() {
        Context context = CoreUtils.getApplicationContext();
        return context.getResources().getString(R.string.msg_on_no_network);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
