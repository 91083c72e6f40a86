/*
 * Schedules and cancels project-update tasks and posts the matching notice when a task is
 * delivered. Each of the four project types maps to its own task id, from 513 to 516. The static
 * methods create a throwaway receiver instance only to call the inherited scheduleTask and
 * cancelTask, passing updateAt through unchanged. onTaskReceived maps the id back to its project
 * type. It posts the update notice with sound and vibration requested, which NotificationHelper's
 * five-second throttle may still silence, and then calls SettingsManager.setIntFlagAndNotify with
 * the same type and false.
 */
package com.pelviria.android.app.service;

import android.content.Context;
import android.content.Intent;

import cn.melsanor.android.core.app.service.GeneralTaskReceiver;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.common.ArgsProvider;
import com.pelviria.android.control.settings.SettingsManager;

/**
 * 后台任务 {@link android.content.BroadcastReceiver}.
 */
public class PelviriaBackgroundTaskReceiver extends GeneralTaskReceiver implements ArgsProvider {
    private static final String TAG = "PelviriaBackgroundTaskReceiver";

    /**
     * Task ids, separate from NotificationHelper's notification ids 257–259. Here the newbie type
     * gets its own task id 515, even though the notice it posts reuses the YXT notification id.
     */
    public static final int NOTIFY_YXT_ID = 513;
    public static final int NOTIFY_DCB_ID = 514;
    public static final int NOTIFY_NOVICE_ID = 515;
    public static final int NOTIFY_HQB_ID = 516;

    /**
     * An unknown type is only logged and nothing is scheduled. Every case passes null extras, so
     * onTaskReceived tells tasks apart by id alone.
     */
    public static void scheduleProjectUpdateNotification(Context context, int projectType, long updateAt) {
        PelviriaBackgroundTaskReceiver pelviriaBackgroundTaskReceiver;
        switch (projectType) {
            case BusinessAware.PROJECT_TYPE_WUYOUBAO:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.scheduleTask(context, NOTIFY_HQB_ID, null, updateAt);
                break;
            case BusinessAware.PROJECT_TYPE_YXT:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.scheduleTask(context, NOTIFY_YXT_ID, null, updateAt);
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.scheduleTask(context, NOTIFY_DCB_ID, null, updateAt);
                break;
            case BusinessAware.PROJECT_TYPE_NEWBIE:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.scheduleTask(context, NOTIFY_NOVICE_ID, null, updateAt);
                break;
            default:
                LogUtil.e(TAG, "scheduleProjectUpdateNotification: unknown project type " + projectType);
                break;
        }
    }

    /**
     * Must use the same type-to-id mapping as scheduleProjectUpdateNotification and
     * onTaskReceived, or a cancel would miss the scheduled task. An unknown type is only logged.
     */
    public static void cancelProjectUpdateNotification(Context context, int projectType) {
        PelviriaBackgroundTaskReceiver pelviriaBackgroundTaskReceiver;
        switch (projectType) {
            case BusinessAware.PROJECT_TYPE_WUYOUBAO:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.cancelTask(context, NOTIFY_HQB_ID);
                break;
            case BusinessAware.PROJECT_TYPE_YXT:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.cancelTask(context, NOTIFY_YXT_ID);
                break;
            case BusinessAware.PROJECT_TYPE_DCB:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.cancelTask(context, NOTIFY_DCB_ID);
                break;
            case BusinessAware.PROJECT_TYPE_NEWBIE:
                pelviriaBackgroundTaskReceiver = new PelviriaBackgroundTaskReceiver();
                pelviriaBackgroundTaskReceiver.cancelTask(context, NOTIFY_NOVICE_ID);
                break;
            default:
                LogUtil.e(TAG, "cancelProjectUpdateNotification: unknown project type " + projectType);
                break;
        }
    }

    @Override
    protected final void onTaskReceived(Context context, Intent intent, int messageId) {
        switch (messageId) {
            case NOTIFY_YXT_ID:
                NotificationHelper.notifyProjectUpdate(BusinessAware.PROJECT_TYPE_YXT, true, true);
                // Runs after the notice is posted, whether or not the throttle silenced it; the
                // same order holds in every case below.
                SettingsManager.setIntFlagAndNotify(BusinessAware.PROJECT_TYPE_YXT, false);
                break;
            case NOTIFY_DCB_ID:
                NotificationHelper.notifyProjectUpdate(BusinessAware.PROJECT_TYPE_DCB, true, true);
                SettingsManager.setIntFlagAndNotify(BusinessAware.PROJECT_TYPE_DCB, false);
                break;
            case NOTIFY_NOVICE_ID:
                NotificationHelper.notifyProjectUpdate(BusinessAware.PROJECT_TYPE_NEWBIE, true, true);
                SettingsManager.setIntFlagAndNotify(BusinessAware.PROJECT_TYPE_NEWBIE, false);
                break;
            case NOTIFY_HQB_ID:
                NotificationHelper.notifyProjectUpdate(BusinessAware.PROJECT_TYPE_WUYOUBAO, true, true);
                SettingsManager.setIntFlagAndNotify(BusinessAware.PROJECT_TYPE_WUYOUBAO, false);
                break;
        }
    }

}
