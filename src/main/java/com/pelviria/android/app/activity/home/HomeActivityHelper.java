package com.pelviria.android.app.activity.home;

import com.pelviria.android.app.activity.internal.GesturePasswordGuard;

/**
 * Questions the home screen asks about its activity before it starts extra work or popups.
 */
public class HomeActivityHelper {

    private final PelviriaHomeActivity activity;

    private HomeActivityHelper(PelviriaHomeActivity activity) {
        this.activity = activity;
    }

    public static HomeActivityHelper from(PelviriaHomeActivity activity) {
        return new HomeActivityHelper(activity);
    }

    /** Busy while the activity is gone or finishing, or the gesture unlock page covers it. */
    public boolean isBusy() {
        return activity == null || activity.isFinishing()
                || GesturePasswordGuard.getInstance().isUnlockPageShowing();
    }
}
