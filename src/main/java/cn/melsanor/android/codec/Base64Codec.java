/*
 * Static pass-throughs to android.util.Base64; each returns what the platform call returns, and
 * the caller chooses the flags.
 */
package cn.melsanor.android.codec;

import android.util.Base64;

/**
 * Base64 with android.util.Base64's flags (0 = DEFAULT, 2 = NO_WRAP, ...).
 */
public class Base64Codec {

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    /**
     * The platform decoder throws IllegalArgumentException when the input's padding is wrong.
     */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
