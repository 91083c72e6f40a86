/*
 * Collects the custom permission names used for push message delivery as string constants in a
 * nested holder class.
 */
package com.pelviria;

public final class PushPermissions {
    public static final class Permissions {
        /**
         * Names share the com.pelviria prefix, the same as BuildConfig.APPLICATION_ID.
         */
        public static final String PUSH_RECEIVE_PERMISSION = "com.pelviria.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE_PERMISSION = "com.pelviria.push.permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = "com.pelviria.permission.C2D_MESSAGE";
    }
}
