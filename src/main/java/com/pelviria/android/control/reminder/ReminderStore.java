package com.pelviria.android.control.reminder;

import com.pelviria.android.control.settings.SettingsManager;

/**
 * Which reminders the user has added, one flag per reminder type, kept with the settings.
 */
public class ReminderStore {

    public static boolean isReminderAdded(int type) {
        return SettingsManager.isIntFlagSet(type);
    }
}
