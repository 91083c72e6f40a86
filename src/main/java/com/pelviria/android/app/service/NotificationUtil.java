/*
 * Posts and cancels system notifications through the application context's NotificationManager.
 * notify posts a notification and stamps a shared static timestamp. notifyProjectUpdate reads that
 * timestamp and drops sound and LED requests when the last stamp was within 5000 ms, then builds
 * an auto-cancelling notification that opens the home activity, picks its id and title by project
 * type, and posts it through notify. notifyPush builds a notification from pushed content that
 * opens a view intent for a URI, and posts it directly under the last stored message id without
 * stamping the time.
 */
package com.pelviria.android.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.BuildUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.control.settings.SettingsUtil;

public class NotificationUtil implements BusinessAware {
    private static final String TAG = "NotificationUtil";

    public static int NOTIFY_ID_YXT_UPDATE = 257;
    public static int NOTIFY_ID_DCB_UPDATE = 258;
    public static int NOTIFY_ID_HQB_UPDATE = 259;//活期宝

    public static int NOTIFY_ID_PUSH = 0x888888;

    /**
     * Elapsed realtime of the latest post made through notify; it stays 0 until the first post.
     */
    private static long lastNotifyTimestamp = 0;

    private final static long MIN_NOTIFY_INTERVAL = 5000;

    /**
     * Both accessors are synchronized on the class, so reads and writes of the timestamp from
     * different threads do not interleave.
     */
    private synchronized static void stampNotifyTime() {
        lastNotifyTimestamp = SystemClock.elapsedRealtime();
    }

    private synchronized static boolean allowedToNotify() {
        // Elapsed realtime ignores wall-clock changes; with the last stamp at 10000, a call at
        // 14000 gives 4000 and returns false, while one at 15001 returns true.
        return SystemClock.elapsedRealtime() - lastNotifyTimestamp > MIN_NOTIFY_INTERVAL;
    }

    public static void notify(int notificationId, Notification notification) {
        NotificationManager manager = (NotificationManager) CoreUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
        // Stamping after each post keeps the next project update within 5 s quiet; notifyPush
        // posts on its own and never stamps.
        stampNotifyTime();
    }

    private static String getString(int resId) {
        return CoreUtils.getApplicationContext().getResources().getString(resId);
    }

    public static void notifyProjectUpdate(int projectType, boolean beep, boolean activateLed) {
        // Throttling only mutes the notification; it is still built and posted below.
        if (!allowedToNotify()) {
            // -- too soon after the last notification: stay silent
            beep = false;
            activateLed = false;
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreUtils.getApplicationContext());

        builder.setSmallIcon(R.drawable.ic_launcher);  //TODO: DONT USE APP ICON AS NOTIFICATION ICON, USE CUSTOMIZED ICON
        builder.setContentText(getString(R.string.content_project_update_notification));
        builder.setTicker(getString(R.string.ticker_project_update_notification));

        builder.setAutoCancel(true);

        // -- add beep / vibrator if necessary
        if (beep && activateLed) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else if (beep) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (activateLed) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        // -- set notification handler
        final Intent resultIntent = new Intent(CoreUtils.getApplicationContext(), PelviriaHomeActivity.class);
        if (BuildUtil.hasHoneycomb()) {
            // -- return to home when leaving the task
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        // With CLEAR_TOP and SINGLE_TOP, a home activity already in the task is brought forward
        // with the activities above it finished, and if it is on top it receives the intent
        // instead of being recreated.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every project notification share one
        // PendingIntent that is updated in place rather than duplicated.
        final PendingIntent pending = PendingIntent.getActivity(CoreUtils.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);

        // -- set branding text which indicates app name in notification bar
        int notifyId;
        // The PROJECT_TYPE_* constants come through BusinessAware; an unknown type logs and
        // returns before posting, so nothing is shown and the timestamp stays unchanged.
        if (projectType == PROJECT_TYPE_YXT) {
            notifyId = NOTIFY_ID_YXT_UPDATE;
            builder.setContentTitle(getString(R.string.title_yxt_update_notification));
        } else if (projectType == PROJECT_TYPE_DCB) {
            notifyId = NOTIFY_ID_DCB_UPDATE;
            builder.setContentTitle(getString(R.string.title_dcb_update_notification));
        } else if (projectType == PROJECT_TYPE_NEWBIE) {
            // Newbie updates reuse the YXT id, so either kind of update replaces a visible
            // notification of the other.
            notifyId = NOTIFY_ID_YXT_UPDATE;
            builder.setContentTitle(getString(R.string.title_novice_update_notification));
        } else if (projectType == PROJECT_TYPE_WUYOUBAO) {
            notifyId = NOTIFY_ID_HQB_UPDATE;
            builder.setContentTitle(getString(R.string.title_hqb_update_notification));
        } else {
            Log.e(TAG, "notifyProjectUpdate: illegal project type " + projectType);
            return;
        }


        notify(notifyId, builder.build());
    }

    public static void notifyPush(Context mContext, String uri, String title,
                                  String content) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreUtils.getApplicationContext());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        String s = uri.replace("http:", "pelviria:");
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
        if (BuildUtil.hasHoneycomb()) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        // FLAG_CANCEL_CURRENT cancels the previous PendingIntent with request code 0 and creates a
        // new one, so each push carries its own URI and an older push notification's tap no longer
        // fires.
        PendingIntent mContentIntent = PendingIntent.getActivity(mContext, 0,
                mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(mContentIntent);
        builder.setContentTitle(title);
        NotificationManager manager = (NotificationManager) CoreUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the stored last message id narrowed to int, keeping only its low 32 bits;
        // PollingService stores the new id before calling this, so each message is posted under
        // its own id.
        manager.notify((int) SettingsUtil.getLastMessageId(), builder.build());
    }

    public static void cancel(int noticeId) {
        NotificationManager manager = (NotificationManager) CoreUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(noticeId);
    }

}
