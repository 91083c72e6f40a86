// Stand-in for the logging library's Logger (com.logging.core): writes to the Android log.
package com.logging.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
