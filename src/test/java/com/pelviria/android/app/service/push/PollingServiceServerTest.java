package com.pelviria.android.app.service.push;

import static com.pelviria.android.StubServerSession.idle;
import static com.pelviria.android.StubServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.melsanor.android.core.app.service.AbsBackgroundTask;

import com.pelviria.android.StubServerSession;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.settings.SettingsUtil;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * After a boot the app's receiver starts the polling service, which takes the push settings
 * of the stand-in server's config (stubs/server), registers the device there, polls, and shows the
 * message pushed as a notification; its alarm brings it back for the next poll, whose message
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceServerTest {

    @Test
    public void bootStartsPollingAndAMessageBecomesANotification() throws Exception {
        // The service polls from 9:30 to 22:30 and waits a few minutes at the turn of each half
        // hour; here it is a quarter past noon in the device's time zone.
        TimeZone zone = TimeZone.getDefault();
        long offset = (12 * 60 + 15) * 60000L - System.currentTimeMillis() % 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "noon"));
        StubServerSession server = StubServerSession.start();
        try {
            // The app has run (its first start shows the first-run guide, the second the home tabs), so the
            // config with the push settings is on the device.
            Robolectric.buildActivity(PelviriaHomeActivity.class).setup().pause().stop().destroy();
            ActivityController<PelviriaHomeActivity> home = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
            until(home.get(), 60000, () -> server.logged("config/app {}", "-> ok") ? true : null);
            idle(1000);
            home.pause().stop().destroy();

            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            idle(500);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(PollingService.class.getName(), started.getComponent().getClassName());
            ServiceController<PollingService> service = Robolectric.buildService(PollingService.class, started).create().startCommand(0, 1);

            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            until(home.get(), 20000, () -> shown(notifications, "欢迎使用，您的账户已开通。"));
            // The service's alarm, due a poll period later, brings it back for the next poll.
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            idle(500);
            started = shadowOf(app).getNextStartedService();
            assertEquals(PollingService.class.getName(), started.getComponent().getClassName());
            service.withIntent(started).startCommand(0, 2);
            Notification next = until(home.get(), 20000, () -> shown(notifications, "新人专享加息券已发放到您的账户，请在优惠券中查看。"));
            assertEquals("pelviria://navigate/messageList", shadowOf(next.contentIntent).getSavedIntent().getDataString());
        } finally {
            server.stop();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void yesterdaysFullPushCountDoesNotStopPolling() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long offset = (12 * 60 + 15) * 60000L - System.currentTimeMillis() % 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "noon"));
        StubServerSession server = StubServerSession.start();
        try {
            // Yesterday the day's pushes ran out; the service has the stand-in's push settings.
            SettingsUtil.setLastPushDay((int) (System.currentTimeMillis() / 86400000L) - 1);
            SettingsUtil.setNumsOfPushDay(5);
            PollingService service = Robolectric.buildService(PollingService.class).create().get();
            String host = server.baseUrl.substring(0, server.baseUrl.length() - "app".length());
            service.pollUrl = host + "poll/android";
            service.registerUrl = host + "app/core/do/register/push";

            service.new PollingThread().run();
            idle(500);
            Application app = RuntimeEnvironment.getApplication();
            assertNotNull(shown((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE), "欢迎使用，您的账户已开通。"));
        } finally {
            // The push bookkeeping outlives the test in this JVM; the next test's server knows no device.
            SettingsUtil.setRegisterPush(false);
            SettingsUtil.setLastMessageId(0);
            SettingsUtil.setLastPushDay(0);
            SettingsUtil.setNumsOfPushDay(0);
            server.stop();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void oneTimeTaskIsReplacedAndCancelledUnderItsTag() {
        Application app = RuntimeEnvironment.getApplication();
        AbsBackgroundTask task = new AbsBackgroundTask(app) {
            @Override
            public String getUniqueTaskTAG() {
                return "oneTimeTask";
            }

            @Override
            public void runOnUIThread() {
            }
        };
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int before = shadowOf(alarms).getScheduledAlarms().size();
        task.schedule(System.currentTimeMillis() + 60000);
        task.schedule(System.currentTimeMillis() + 60000);
        assertEquals(before + 1, shadowOf(alarms).getScheduledAlarms().size());
        task.cancel();
        assertEquals(before, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** The notification shown with that text, or null. */
    private static Notification shown(NotificationManager notifications, String text) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        return null;
    }
}
