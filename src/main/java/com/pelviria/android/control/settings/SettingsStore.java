/*
 * Thin static accessors over AppPreferences. Each per-user value goes to the preferences instance
 * returned for the user's md5 id, which keeps different users' values apart. The popup request
 * time goes to the default instance, which all users share. Getters fall back to empty strings and
 * zeros when nothing was stored.
 */
package com.pelviria.android.control.settings;

import com.pelviria.android.AppPreferences;

/**
 * Stored state of the home page's popup chain: per user (by the user's md5 id) the pending to-do
 * list, the popup start time, the last alert day and the last mission shown; globally the time of
 * the last popup request.
 */
public class SettingsStore {

    /**
     * These key names are reused in every per-user instance, so the same name holds a separate
     * value for each user.
     */
    private static final String KEY_TODO_LIST = "popup_todo_list";
    private static final String KEY_POPUP_START_TIME = "popup_start_time";
    private static final String KEY_LAST_ALERT_DAY = "popup_last_alert_day";
    private static final String KEY_LAST_MISSION = "popup_last_mission";
    private static final String KEY_POPUP_REQUEST_TIME = "popup_request_time";

    public static String getTodoList(String userMd5) {
        return AppPreferences.getInstance(userMd5).getString(KEY_TODO_LIST, "");
    }

    public static void setTodoList(String userMd5, String todoList) {
        AppPreferences.getInstance(userMd5).putString(KEY_TODO_LIST, todoList);
    }

    public static long getPopupStartTime(String userMd5) {
        return AppPreferences.getInstance(userMd5).getLong(KEY_POPUP_START_TIME, 0L);
    }

    public static void setPopupStartTime(String userMd5, long startTime) {
        AppPreferences.getInstance(userMd5).putLong(KEY_POPUP_START_TIME, startTime);
    }

    public static int getLastAlertDay(String userMd5) {
        // A result of 0 means no alert day has ever been recorded for this user.
        return AppPreferences.getInstance(userMd5).getInt(KEY_LAST_ALERT_DAY, 0);
    }

    public static void setLastAlertDay(String userMd5, int day) {
        AppPreferences.getInstance(userMd5).putInt(KEY_LAST_ALERT_DAY, day);
    }

    public static String getLastMission(String userMd5) {
        return AppPreferences.getInstance(userMd5).getString(KEY_LAST_MISSION, "");
    }

    public static void setLastMission(String userMd5, String mission) {
        AppPreferences.getInstance(userMd5).putString(KEY_LAST_MISSION, mission);
    }

    /**
     * Reads the key that setPopupRequestTime writes, despite the different method names, and
     * returns 0 until the first request is recorded.
     */
    public static long getLastPopupTime() {
        return AppPreferences.getInstance().getLong(KEY_POPUP_REQUEST_TIME, 0L);
    }

    public static void setPopupRequestTime(long time) {
        AppPreferences.getInstance().putLong(KEY_POPUP_REQUEST_TIME, time);
    }
}
