/*
 * Pins HTTPS server trust to one certificate: unless trust-all is set, checkServerTrusted builds
 * the expected certificate and requires the chain's first entry to equal it. The expected
 * certificate comes from decryptCert, which uses bytes cached in a static field or downloads the
 * encrypted file, decrypts it with the AES cipher from SecretParamsProvider and caches the result.
 * The cache is shared by all instances and guarded by the class lock, and saveRawCertificate lets
 * callers fill it in advance.
 */
package com.pelviria.android.security.https.impl;

import android.util.Log;

import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.crypto.AesCipher;

import com.pelviria.android.security.https.PelviriaSecureAware;
import com.pelviria.android.security.signature.SecretParamsProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustPelviriaX509TrustManager implements X509TrustManager, PelviriaSecureAware {
    private static final String TAG = "TrustYooliX509TrustManager";

    /**
     * Decrypted certificate bytes shared by every instance; null until a download succeeds or
     * saveRawCertificate is called.
     */
    private static byte[] rawCertificate = null;

    /**
     * When true, checkServerTrusted skips the comparison and accepts any chain.
     */
    private boolean trustAll = false;

    public TrustPelviriaX509TrustManager() {
        trustAll = false;
    }

    public TrustPelviriaX509TrustManager(boolean trustAll) {
        this.trustAll = trustAll;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only logs, so client checks never throw.
        Log.i(TAG, "checkClientTrusted: authType " + authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Log.i(TAG, "checkServerTrusted: authType " + authType);

        if (!trustAll) {
            X509Certificate generatedCert = (X509Certificate) generateTrustedPelviriaCertificate();
            // Only the leaf at index 0 is compared; later certificates in the chain are not
            // examined.
            validate(generatedCert, chain[0]);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Log.i(TAG, "getAcceptedIssuers");

        return null;
    }

    private void validate(X509Certificate expected, X509Certificate actual) throws CertificateException {
        // A null expected certificate, from a failed download, decrypt or parse, fails validation
        // instead of passing.
        if (expected != null && expected.equals(actual)) {
            Log.i(TAG, "validate passed");
        } else {
            throw new CertificateException("validate failed");
        }

    }

    /**
     * Generates a <code>Certificate</code> from the decrypted certificate data.
     * 
     * @return <code>Certificate</code>
     */
    private static Certificate generateTrustedPelviriaCertificate() {
        Certificate ca = null;
        InputStream cert = null;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            cert = decryptCert();
            ca = certificateFactory.generateCertificate(cert);
            System.out.println(((X509Certificate) ca).getSubjectDN());
        } catch (Exception e) {
            // Any failure leaves ca null, which validate then turns into a rejection.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cert);
        }

        return ca;
    }

    /**
     * Returns the cached certificate, or downloads and decrypts it.
     * 
     * @return InputStream
     */
    private static InputStream decryptCert() {
        ByteArrayInputStream inputStream = null;
        byte[] cert = getRawCertificate();

        // A cache hit avoids the network entirely.
        if (cert != null) {
            inputStream = new ByteArrayInputStream(cert);
        } else {
            try {
                InputStream in = RestUtils.read(PELVIRIA_CRT_ENCRYPTED_URL);
                ByteArrayOutputStream bo = new ByteArrayOutputStream(3072);
                int value;
                // Copies byte by byte into a buffer that starts at 3072 bytes and grows as needed.
                while ((value = in.read()) != -1) {
                    bo.write(value);
                }

                byte[] encrypted = bo.toByteArray();
                AesCipher crypto = SecretParamsProvider.getCrypto();
                byte[] decrypted = crypto.decrypt(encrypted);
                // Cached before parsing, so later checks in any instance reuse these bytes without
                // downloading.
                saveRawCertificate(decrypted);
                inputStream = new ByteArrayInputStream(decrypted);
            } catch (Exception e) {
                // On failure null is returned and nothing is cached, so the next check tries the
                // download again.
                e.printStackTrace();
            }
        }

        return inputStream;
    }

    private static byte[] getRawCertificate() {
        // Reads and writes share the class lock so a value saved on one thread is seen on others.
        synchronized (TrustPelviriaX509TrustManager.class) {
            return rawCertificate;
        }
    }

    public static void saveRawCertificate(byte[] rawCert) {
        synchronized (TrustPelviriaX509TrustManager.class) {
            rawCertificate = rawCert;
        }
    }

}
