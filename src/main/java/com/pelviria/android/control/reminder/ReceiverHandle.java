/*
 * Wraps one BroadcastReceiver per subclass instance. register builds a filter from registerActions
 * and attaches that receiver to the app's LocalBroadcastManager. Each matching intent then goes to
 * processBroadcast, and unregister detaches the same receiver.
 */
package com.pelviria.android.control.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Receives the app's local broadcasts of the actions registerActions names while registered.
 */
public abstract class ReceiverHandle {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            processBroadcast(intent);
        }
    };

    public abstract void processBroadcast(Intent intent);

    public abstract String[] registerActions();

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        // registerActions is read on each call to register, so the filter uses the list as it
        // stands at that moment.
        for (String action : registerActions()) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
