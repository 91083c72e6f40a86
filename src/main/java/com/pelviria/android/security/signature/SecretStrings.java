/*
 * Hands a string to one of two native SignatureJNI routines: protectValue and protectValueAlt both
 * call s9, and protectValueSecure calls s10.
 */
package com.pelviria.android.security.signature;

public class SecretStrings {
    public static String protectValue(String string) {
        return SignatureJNI.s9(string);
    }

    public static String protectValueAlt(String string) {
        return SignatureJNI.s9(string);
    }

    public static String protectValueSecure(String string) {
        return SignatureJNI.s10(string);
    }
}
