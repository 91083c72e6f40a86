/*
 * Holds the download addresses of the server certificate, as plain DER and in encrypted form.
 */
package com.pelviria.android.security.https;

public interface PelviriaSecureAware {
    public static final String PELVIRIA_CRT_URL = "http://www.lender.example/app-static/der.crt";
    public static final String PELVIRIA_CRT_ENCRYPTED_URL = "http://app.lender.example/res/android/cer";

}
