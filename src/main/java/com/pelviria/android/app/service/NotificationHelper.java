/*
 * Builds and posts status-bar notifications of two kinds: project-update notices, each project
 * family with its own notification id, and push messages shown in a custom layout that open a
 * link. Update notices share a five-second throttle. postNotification records the time of each
 * post, and a notice built within five seconds of the last one is still posted, but with sound and
 * vibration dropped so only the lights remain. Push notifications do not go through
 * postNotification, so they neither read nor reset that time. cancelNotification removes a posted
 * notice by its id.
 */
package com.pelviria.android.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.BuildUtil;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.common.ArgsProvider;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.DateUtils;

/**
 * 当有新的理财标发布时，通知理财师用户关注更新；当PUSH到达时，通知用户；
 * <p>
 * 通知服务
 */
public class NotificationHelper implements ArgsProvider {

    /**
     * Notification ids for update notices. Posting again with the same id replaces the earlier
     * notice, and newbie updates reuse the YXT id 257, so those two replace each other.
     */
    public static final int TYPE_YXT_NOTIFY_ID = 257;
    public static final int TYPE_DCB_NOTIFY_ID = 258;
    public static final int TYPE_HQB_NOTIFY_ID = 259;

    public static final int NOTIFY_LED_COLOR = 0x888888;

    private static final String TAG = "NotificationUtil";
    private static final long MIN_NOTIFY_INTERVAL_MS = 5000L;       // 消息最小间隔为5s
    /**
     * Elapsed-realtime milliseconds of the last postNotification call. It starts at 0, so the
     * first check passes once the device has been up for more than 5 s.
     */
    private static long lastNotifyTime = 0;

    /**
     * Synchronized on the class, together with canNotifyNow, so reads and writes of lastNotifyTime
     * don't interleave across threads.
     */
    private static synchronized void markNotified() {
        lastNotifyTime = SystemClock.elapsedRealtime();
    }

    /**
     * Uses time since boot, so changing the wall clock doesn't affect the interval. For example,
     * with the last post at 10,000 ms, a check at 14,000 gives 4,000 > 5,000, which is false, so
     * the notice is quiet; at 15,001 it passes. A gap of exactly 5,000 still counts as too soon.
     */
    private static synchronized boolean canNotifyNow() {
        return SystemClock.elapsedRealtime() - lastNotifyTime > MIN_NOTIFY_INTERVAL_MS;
    }

    /**
     * notifyType doubles as the notification id. markNotified runs only after notify returns, so a
     * post that throws leaves the throttle time unchanged.
     */
    public static void postNotification(int notifyType, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) CoreUtils.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyType, notification);
        markNotified();
    }

    private static String getStringById(int resId) {
        return CoreUtils.getContext().getResources().getString(resId);
    }

    /**
     * 根据项目类型显示提示框
     *
     * @param projectType
     * @param playSound
     * @param vibrate
     */
    public static void notifyProjectUpdate(int projectType, boolean playSound, boolean vibrate) {
        // Too soon after the last post: the notice is still built and shown, but the defaults
        // below then fall through to lights only.
        if (!canNotifyNow()) {
            vibrate = playSound = false;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreUtils.getContext());

        //设置小图标
        builder.setSmallIcon(R.drawable.ic_launcher_alpha);       //设置Notification 最左边的图标
        builder.setLargeIcon(BitmapFactory.decodeResource(CoreUtils.getContext()
                                                                   .getResources(),
                                                          R.drawable.ic_launcher));  //解码大图标
        builder.setContentText(getStringById(R.string.content_project_update_notification));
        builder.setTicker(getStringById(R.string.ticker_project_update_notification));
        builder.setAutoCancel(true);

        // Exactly one defaults set is chosen. Both flags give sound, vibration and lights; one
        // flag gives just that effect; neither gives lights alone.
        if (playSound && vibrate) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else if (playSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (vibrate) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS); // show Notification light
        }

        //绑定通知栏并发布
        Intent intent = new Intent(CoreUtils.getContext(), PelviriaHomeActivity.class);

        // CLEAR_TASK is only defined from Honeycomb (API 11), hence the check. CLEAR_TOP with
        // SINGLE_TOP reuses an existing home activity instead of stacking a new one above it.
        if (BuildUtil.hasHoneycomb()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes all update notices share one
        // PendingIntent, which is updated in place rather than created anew.
        PendingIntent contentIntent = PendingIntent.getActivity(CoreUtils.getContext(), 0, intent,
                                                                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // Each known type picks a title and an id. Any other type is logged and returns before
        // posting, so the throttle time isn't touched.
        int notifyType;
        if (projectType == BusinessAware.PROJECT_TYPE_YXT) {
            builder.setContentTitle(getStringById(R.string.title_yxt_update_notification));
            notifyType = TYPE_YXT_NOTIFY_ID;
        } else if (projectType == BusinessAware.PROJECT_TYPE_DCB) {
            notifyType = TYPE_DCB_NOTIFY_ID;
            builder.setContentTitle(getStringById(R.string.title_dcb_update_notification));
        } else if (projectType == BusinessAware.PROJECT_TYPE_NEWBIE) {     //新手标与理财标通知
            builder.setContentTitle(getStringById(R.string.title_novice_update_notification));
            notifyType = TYPE_YXT_NOTIFY_ID;
        } else if (projectType == BusinessAware.PROJECT_TYPE_WUYOUBAO) {
            notifyType = TYPE_HQB_NOTIFY_ID;
            builder.setContentTitle(getStringById(R.string.title_hqb_update_notification));
        } else {
            Log.e(TAG, "notifyProjectUpdate: illegal project type " + projectType);
            return;
        }

        postNotification(notifyType, builder.build());
    }

    /**
     * @param url
     * @param title
     * @param content
     */
    public static void showPushNotification(Context context, String url, String title, String content) {
        //获取通知视图
        RemoteViews view = new RemoteViews(CoreUtils.getContext().getPackageName(), R.layout.view_notification_big);
        // Fills the custom layout with the push text, launcher icon and title; the builder below
        // carries the same data for the standard fields.
        view.setTextViewText(R.id.contentText, content);
        view.setImageViewResource(R.id.largeIcon, R.drawable.ic_launcher);
        view.setTextViewText(R.id.contentTitle, title);

        // The time is formatted when the notice is built, so it shows when the push was posted,
        // not when it is viewed.
        view.setTextViewText(R.id.when, DateUtils.formatTime(System.currentTimeMillis(), true));       //设置时间
        //获取小图标
        NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreUtils.getContext());
        builder.setSmallIcon(R.drawable.ic_launcher_alpha);     //设置Notification 最左边的图标
        builder.setLargeIcon(BitmapFactory.decodeResource(CoreUtils.getContext().getResources(), R.drawable.ic_launcher));
        builder.setContentText(content);
        builder.setContent(view);
        builder.setDefaults(Notification.DEFAULT_ALL);  //声音和震动使用系统默认
        builder.setAutoCancel(true);

        // Swaps every "http:" in the link for the app's own scheme, so the ACTION_VIEW intent is
        // matched by that scheme. A link starting "https:" is left unchanged. url must not be
        // null, or replace throws.
        String newUrl = url.replace("http:", "pelviria:");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
        // Lets the launched screen tell that it was opened from a push notice.
        intent.putExtra("isFromPush", true);
        if (BuildUtil.hasHoneycomb()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code 0, so the
        // new one carries this push's extras instead of stale ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(title);
        //发送通知
        Notification notification = builder.build();
        // Android 4.0 以下需要手动设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            notification.contentView = view;
        }
        NotificationManager notificationManager = (NotificationManager) CoreUtils.getContext()
                                                                                 .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from a stored setting, so pushes posted under the same stored value replace
        // each other. Casting the long to int keeps only its low 32 bits.
        notificationManager.notify((int) SettingsManager.getStoredLongSeven(), notification);
    }

    /**
     * Takes the same ids that postNotification used, such as the TYPE_*_NOTIFY_ID constants.
     */
    public static void cancelNotification(int notifyId) {
        NotificationManager notificationManager = (NotificationManager) CoreUtils.getContext()
                                                                                 .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }
}
