/*
 * Decides whether a TLS server's certificate chain is accepted. In the default pinning mode it
 * downloads an encrypted certificate from cerUrl and decrypts it with the SecretParamsProvider
 * cipher. It then requires the server's leaf certificate to equal that certificate exactly. With
 * validate set to true it hands the whole chain to the platform's default X509TrustManager
 * instead. The decrypted bytes are kept in one static cache shared by every instance. Synchronized
 * static accessors guard that cache, and setCachedCert is public, so other code can preload or
 * reset the pinned certificate.
 */
package com.pelviria.android.security.ssl.trust;

import android.util.Log;

import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.rest.RestClient;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.security.signature.SecretParamsProvider;
import com.pelviria.android.security.ssl.CertificateUrls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertPinningTrustManager implements CertificateUrls, X509TrustManager {
    private static final String logTag = "TrustAcmeX509TrustManager";
    /**
     * Decrypted certificate bytes. The cache stays null until the first download and decryption
     * succeed. After that, every handshake reuses these bytes instead of going to the network.
     */
    private static byte[] cachedCert = null;
    // 为 true 时使用系统默认方式校验服务端证书
    private boolean validate = false;

    public CertPinningTrustManager() {
        this(false);
    }

    public CertPinningTrustManager(boolean validate) {
        this.validate = validate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Log.i(logTag, "checkClientTrusted: authType " + authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Log.i(logTag, "checkServerTrusted: authType " + authType);
        if (!validate) {
            // The certificate is parsed again on every handshake, but after the first success its
            // bytes come from cachedCert and not from the network.
            Certificate istCert = loadCertificate();
            // Only chain[0], the server's own certificate, is compared. Intermediate and root
            // certificates in the chain play no part in pinning mode.
            verifyCertificate((X509Certificate) istCert, chain[0]);
        } else {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }
    }

    /**
     * A null KeyStore makes the factory use the platform's default trusted CA store. The first
     * X509TrustManager found is returned, and a new factory is built on each call. Algorithm and
     * provider errors are wrapped in CertificateException so callers see one exception type.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default trust manager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Log.i(logTag, "getAcceptedIssuers");
        return null;
    }

    /**
     * Certificate.equals compares the encoded forms, so the two certificates must match byte for
     * byte. A matching subject or public key alone is not enough.
     */
    private void verifyCertificate(X509Certificate expected, X509Certificate received) throws CertificateException {

        if (!expected.equals(received)) {
            throw new CertificateException("validate failed");
        }
        Log.i(logTag, "validate passed");
    }

    /**
     * Parses the bytes as one X.509 certificate and prints its subject DN to standard output. Any
     * exception, such as missing bytes, a failed decryption or a bad encoding, is caught and its
     * stack trace printed, and null is returned.
     */
    private static Certificate loadCertificate() {
        InputStream istInput = null;
        Certificate cert = null;
        try {
            istInput = openCertificateStream();

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            cert = cf.generateCertificate(istInput);
            System.out.println(((X509Certificate) cert).getSubjectDN());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            IoUtils.closeQuietly(istInput);
        }

        return cert;
    }

    /**
     * Serves the cached bytes when present. Otherwise it reads the whole body from cerUrl one byte
     * at a time into a buffer that starts at 3 KB and grows as needed. It decrypts the body in one
     * piece, caches the result and wraps it in a stream. On any exception it prints the stack
     * trace and returns null with the cache unchanged, so the next handshake tries the download
     * again.
     */
    private static InputStream openCertificateStream() {
        byte[] bytes = getCachedCert();
        if (bytes != null) {
            return new ByteArrayInputStream(bytes);
        }
        InputStream istInput = null;
        try {
            istInput = RestClient.openStream(cerUrl);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(3 * 1024);
            int readBytes;
            while ((readBytes = istInput.read()) != -1) {
                bos.write(readBytes);
            }
            byte[] cert = bos.toByteArray();

            byte[] decrypted = SecretParamsProvider.getCrypto().decrypt(cert);
            // This line is reached only if decrypt returned without throwing, so a failed download
            // or decryption never puts anything in the cache.
            setCachedCert(decrypted);
            return new ByteArrayInputStream(decrypted);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * Shares the class lock with setCachedCert, so a thread reading the cache sees the array most
     * recently stored by another thread.
     */
    private static synchronized byte[] getCachedCert() {
        return cachedCert;
    }

    public static synchronized void setCachedCert(byte[] cachedCert) {
        CertPinningTrustManager.cachedCert = cachedCert;
    }

}
