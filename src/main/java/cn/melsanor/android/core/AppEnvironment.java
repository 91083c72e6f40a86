package cn.melsanor.android.core;

/**
 * The environment the app runs against: a debuggable build talks to the beta servers.
 */
public class AppEnvironment {

    public static boolean isBeta() {
        return CoreUtils.isDebuggable();
    }
}
