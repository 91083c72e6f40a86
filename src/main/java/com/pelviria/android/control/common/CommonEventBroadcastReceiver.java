/*
 * Carries integer business event ids over the app-local broadcast channel. notifyEvent puts the id
 * into an intent under the class's fixed action. A subclass instance reports that same action
 * through getUniqueAction, reads the id back in onReceive and hands it to onEvent.
 */
package com.pelviria.android.control.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

/**
 * 通用事件接收器，业务事件（如银行卡列表更新）的更新通知通过这个广播接收器进行广播。在{@link #onEvent(int)}中增加你关注的事件ID即可实现对应的数据更新逻辑。
 * {@link #notifyEvent(Context, int)} 用来通知发送广播。
 */
public abstract class CommonEventBroadcastReceiver extends AbsLocalBroadcastReceiver {

    private static final String ACTION = "f3d0f51ea436087d";

    private static final String EXTRA_EVENT_ID = "eventId";

    /**
     * 银行卡列表发生了变化。
     */
    public static final int EVENT_ID_BANK_LIST_CHANGED = 1;

    @Override
    protected final String getUniqueAction() {
        return ACTION;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // An intent without the extra yields 0, which is not one of the defined event ids.
            int eventId = intent.getIntExtra(EXTRA_EVENT_ID, 0);
            onEvent(eventId);
        }
    }

    protected abstract void onEvent(int eventId);

    /**
     * 同步发送针对「eventId」的「通知上层业务」事件。
     */
    public static void notifyEvent(Context context, int eventId) {
        Intent i = new Intent(ACTION);
        i.putExtra(EXTRA_EVENT_ID, eventId);
        // Sending synchronously runs the matching receivers' onReceive before this call returns,
        // so callers see the updates already applied.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(i);
    }
}
