package com.pelviria.android.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelviria.android.app.service.push.PollingService;

/**
 * Starts the push PollingService after the device boots and when the polling alarm
 * ("com.pelviria.polling.alarm") fires.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, PollingService.class));
    }
}
