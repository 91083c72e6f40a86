/*
 * Passes setting-change notices around inside the app. sendSettingBroadcast puts a setting id into
 * an intent and sends it synchronously through LocalBroadcastManager. Each registered subclass
 * reads that id back in onReceive and passes it to onSettingChanged.
 */
package com.pelviria.android.control.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

/**
 * 应用设置改变广播接收器.
 */
public abstract class SettingsBroadcastReceiver extends AbsLocalBroadcastReceiver {

    // 日志TAG.
    private static final String TAG = "SettingsBroadcastReceiver";

    // 接收的广播的ACTION
    private static final String ACTION_NAME = "";
    private static final String EXTRA_SETTINGS_ID = "settingsId";

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    /**
     * 构建一个广播接收器.
     */
    public SettingsBroadcastReceiver() {
    }

    @Override
    protected final String getAction() {
        // Uses the same constant that sendSettingBroadcast uses as its intent action, so the
        // intents sent there match this receiver; because the method is final, subclasses cannot
        // change it.
        return ACTION_NAME;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra yields 0, which matches neither TYPE_FIRST nor TYPE_SECOND.
            onSettingChanged(intent.getIntExtra(EXTRA_SETTINGS_ID, 0));
        }
    }

    protected abstract void onSettingChanged(int settingsId);

    /**
     * 发送设置改变广播.
     *
     * @param context
     * @param settingsId
     */
    public static void sendSettingBroadcast(Context context, int settingsId) {
        Intent intent = new Intent(ACTION_NAME);
        intent.putExtra(EXTRA_SETTINGS_ID, settingsId);
        // 发送同步广播.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }
}
