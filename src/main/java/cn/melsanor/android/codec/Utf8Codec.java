/*
 * Converts between Strings and UTF-8 bytes. Null input returns null, and if the charset name is
 * rejected the stack trace is printed and null is returned.
 */
package cn.melsanor.android.codec;

import java.io.UnsupportedEncodingException;

public class Utf8Codec {

    public static String bytesToString(byte[] packet) {
        try {
            return packet == null ? null : new String(packet, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public static byte[] stringToBytes(String text) {
        try {
            return text == null ? null : text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
