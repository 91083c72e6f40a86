package com.pelviria.android.reminder;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.BidOpeningCountDownUtil;
import com.pelviria.android.v2.fragment.impl.huoqibao.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Countdown to the next opening of a reminder type and adding the reminder for it. The ticks come
 * from the shared countdown of BidOpeningCountDownUtil for the same type.
 */
public class ReminderHelper {

    /** Told of the countdown of the type it was added for. */
    public interface ReminderListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onReset();
    }

    /** What reminder to add. */
    public static class Options {
        private int type;

        public Options setType(int type) {
            this.type = type;
            return this;
        }
    }

    private static final Map<ReminderListener, BidOpeningCountDownUtil.CountDownListener> LISTENERS = new HashMap<>();

    public static synchronized void addListener(int type, final ReminderListener listener) {
        BidOpeningCountDownUtil.CountDownListener countDownListener = LISTENERS.get(listener);
        if (countDownListener == null) {
            countDownListener = new BidOpeningCountDownUtil.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    listener.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }

                @Override
                public void onRelease() {
                    listener.onReset();
                }
            };
            LISTENERS.put(listener, countDownListener);
        }
        BidOpeningCountDownUtil.addCountDownListener(type, countDownListener);
    }

    public static synchronized void removeListener(int type, ReminderListener listener) {
        BidOpeningCountDownUtil.CountDownListener countDownListener = LISTENERS.remove(listener);
        if (countDownListener != null) {
            BidOpeningCountDownUtil.removeCountDownListener(type, countDownListener);
        }
    }

    /**
     * Adds the reminder of the options' type (the settings then schedule its notification) and
     * tells the views through REMINDER_ADDED.
     */
    public static void showAddReminder(FragmentActivity activity, Options options) {
        SettingsManager.setIntFlagAndNotify(options.type, true);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.Actions.REMINDER_ADDED));
    }
}
