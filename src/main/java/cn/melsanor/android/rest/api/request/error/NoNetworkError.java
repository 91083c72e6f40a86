/*
 * Error object whose message is the localized no-network string, looked up from resources on every
 * call.
 */
package cn.melsanor.android.rest.api.request.error;

import android.content.Context;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;

public class NoNetworkError {
    public String getMessage(){
        Context context = CoreUtils.getContext();
        return context.getResources().getString(R.string.msg_on_no_network);
    }

    @Override
    public String toString(){
        // Lets listeners that print the object show the message.
        return getMessage();
    }
}
