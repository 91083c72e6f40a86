// Stand-in for the native library behind SignatureJNI (libsignatureJNI): see the class comment.
package com.pelviria.android.shadows;

import com.pelviria.android.security.signature.SignatureJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native library libsignatureJNI (not available): a Robolectric shadow of
 * SignatureJNI, registered in robolectric.properties, so no native load is tried. encode() is a
 * real keyed hash (HMAC-SHA256, hex) of the sign type, mode and input under this stand-in's own
 * key plus the caller's key (the session token); c()/d() give this stand-in's own AES key and IV.
 * No secret of the original library is recovered or held here.
 */
@Implements(SignatureJNI.class)
public class ShadowSignatureJNI {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Key material of this stand-in (not the library's). */
    static final String STANDIN_KEY = "standin-sign-key";
    private static final String STANDIN_CIPHER_KEY = "standin-aes-k016";
    private static final String STANDIN_CIPHER_IV = "standin-aes-iv16";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String encode(String input, String key, int type, boolean isSecure) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((STANDIN_KEY + (key != null ? key : "")).getBytes(UTF8), "HmacSHA256"));
            return hex(mac.doFinal((type + (isSecure ? "s" : "t") + input).getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static String c() {
        return STANDIN_CIPHER_KEY;
    }

    @Implementation
    protected static String d() {
        return STANDIN_CIPHER_IV;
    }

    /** MD5 of the input, hex (Utils.md5). */
    @Implementation
    protected static String s9(String protect) {
        return digest("MD5", protect);
    }

    /** SHA-1 of the input, hex (Utils.sha1). */
    @Implementation
    protected static String s10(String protect) {
        return digest("SHA-1", protect);
    }

    private static String digest(String algorithm, String input) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(input.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
