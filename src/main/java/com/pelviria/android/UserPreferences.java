package com.pelviria.android;

/**
 * Per-user preferences: one store for each user key (the user's md5 id, or a guest key).
 */
public class UserPreferences {

    private static final String USER_STORE = "pelviria_user_";

    public static AppPreferences get(String userKey) {
        return AppPreferences.getStore(USER_STORE + userKey);
    }
}
