// Stand-in for the Walle channel reader (com.meituan.android.walle): this build carries no
// channel block in its APK, so the default channel is returned.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
