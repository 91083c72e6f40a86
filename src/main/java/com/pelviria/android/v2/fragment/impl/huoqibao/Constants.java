package com.pelviria.android.v2.fragment.impl.huoqibao;

/**
 * Names shared by the current-product views and the reminders.
 */
public class Constants {

    /** Local broadcast actions. */
    public static class Actions {
        public static final String REMINDER_ADDED = "reminder_added";
        public static final String REMINDER_REMOVED = "reminder_removed";
    }
}
