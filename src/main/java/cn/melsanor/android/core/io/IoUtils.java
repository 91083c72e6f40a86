package cn.melsanor.android.core.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /** Closes the stream, ignoring null and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
