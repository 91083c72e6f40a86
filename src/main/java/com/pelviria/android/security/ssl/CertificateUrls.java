/*
 * Holds two certificate source addresses as interface constants, which implementing classes use by
 * simple name.
 */
package com.pelviria.android.security.ssl;

public interface CertificateUrls {
    String derCertUrl = "http://www.acme.example/app-static/der.crt";
    String cerUrl = "http://app.acme.example/res/android/cer";
}
