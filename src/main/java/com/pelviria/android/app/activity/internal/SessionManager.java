package com.pelviria.android.app.activity.internal;

/**
 * State of the running session that the home screen consults: in limited mode the app shows
 * its pages without fetching extra configuration or putting up popups.
 */
public class SessionManager {

    private static SessionManager instance;

    private boolean limitedMode;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isLimitedMode() {
        return limitedMode;
    }

    public void setLimitedMode(boolean limitedMode) {
        this.limitedMode = limitedMode;
    }

    /** Popups wait while the session is limited or the gesture lock is up. */
    public boolean shouldSkipPopups() {
        return limitedMode || GesturePasswordGuard.getInstance().isUnlockPageShowing();
    }
}
