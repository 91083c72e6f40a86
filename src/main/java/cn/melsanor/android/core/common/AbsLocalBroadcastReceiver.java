package cn.melsanor.android.core.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * A receiver of the app's local broadcasts for one action: getAction, which by default is
 * getUniqueAction. register and unregister attach it to the LocalBroadcastManager.
 */
public abstract class AbsLocalBroadcastReceiver extends BroadcastReceiver {

    protected String getUniqueAction() {
        return null;
    }

    protected String getAction() {
        return getUniqueAction();
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(getAction()));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /** Sends action, with the extras if any, to the registered receivers later on the main thread. */
    protected static void sendBroadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
