/*
 * Builds an AesCipher whose key and IV are the bytes of two strings returned by the native
 * SignatureJNI library, and decrypts Base text with it. A null input returns null without building
 * the cipher, and every call to getCrypto creates a new cipher object.
 */
package com.pelviria.android.security.signature;

import cn.melsanor.android.crypto.AesCipher;
import cn.melsanor.android.crypto.CipherParams;

public class SecretParamsProvider {
    public static String decrypt(String encrypted) {
        if (encrypted == null)
            return null;
        return getCrypto().decryptString(encrypted);
    }

    public static AesCipher getCrypto() {
        CipherParams params = new CipherParams();
        // getBytes() uses the platform default charset, so the key and IV bytes depend on that
        // charset.
        params.setKey(SignatureJNI.c().getBytes());
        params.setIv(SignatureJNI.d().getBytes());
        return new AesCipher(params);
    }
}
