package com.pelviria.android.control.push;

import android.content.Context;
import android.content.Intent;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.android.app.service.push.PollingService;
import com.pelviria.android.control.settings.SettingsUtil;

/**
 * Push for the logged-in user: the polling service registers the device and fetches the
 * messages; logging out stops it and forgets the registration.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initPushInLogin(long userId) {
        Context context = CoreUtils.getContext();
        context.startService(new Intent(context, PollingService.class));
    }

    public void clearPush(long accountId) {
        Context context = CoreUtils.getContext();
        SettingsUtil.setRegisterPush(false);
        context.stopService(new Intent(context, PollingService.class));
    }
}
