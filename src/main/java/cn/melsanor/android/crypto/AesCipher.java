/*
 * Encrypts and decrypts with the key and IV held in a CipherParams. The algorithm and
 * transformation names are decoded from Base64 constants in the constructor. The byte methods go
 * through crypt, which builds the key and IV specs and runs a single doFinal. The String methods
 * wrap those with UTF-8 conversion and Base64 text, so ciphertext can be carried as a String.
 * Failures come back as null rather than as exceptions.
 */
package cn.melsanor.android.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.melsanor.android.codec.Base64Codec;
import cn.melsanor.android.codec.Utf8Codec;

public class AesCipher {
    /**
     * Held by reference and read again on each crypt call, so changes to the CipherParams after
     * construction affect later calls.
     */
    private CipherParams keys = null;
    private String algorithm;
    private String transformation;

    public AesCipher(CipherParams keys) {
        this.keys = keys;
        algorithm = resolveAlgorithm();
        transformation = resolveTransformation();
    }

    private String resolveAlgorithm() {
        return new String(Base64Codec.decode("QUVT", 0));
    }

    private String resolveTransformation() {
        return new String(Base64Codec.decode("QUVTL0NCQy9QS0NTNVBhZGRpbmc=", 0));
    }

    /**
     * A new Cipher is created on each call, so calls share no cipher state. Any of the six checked
     * exceptions caught below prints its stack trace and the method returns null.
     */
    private byte[] crypt(byte[] data, int opmode) {
        SecretKeySpec skeySpec = new SecretKeySpec(keys.getKey(), algorithm);
        IvParameterSpec iv = new IvParameterSpec(keys.getIv());
        byte[] encrypted = null;
        try {
            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(opmode, skeySpec, iv);
            encrypted = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (NoSuchPaddingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (InvalidKeyException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (InvalidAlgorithmParameterException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (IllegalBlockSizeException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } catch (BadPaddingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return encrypted;
    }

    public byte[] encrypt(byte[] packet) {
        return crypt(packet, Cipher.ENCRYPT_MODE);
    }

    public byte[] decrypt(byte[] packet) {
        return crypt(packet, Cipher.DECRYPT_MODE);
    }

    public String encryptString(String source) {
        return source == null
                ? null
                : Base64Codec.encodeToString(encrypt(
                        Utf8Codec.stringToBytes(source)), 0);
    }

    /**
     * Null input, a failed decryption or an IllegalArgumentException from decoding or decrypting
     * all return null.
     */
    public String decryptString(String encoded) {
        String result = null;
        if (encoded != null) {
            try {
                byte[] data = decrypt(Base64Codec.decode(encoded, 0));
                if (data != null) {
                    result = Utf8Codec.bytesToString(data);
                }
            } catch (IllegalArgumentException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * String overloads that sit beside the byte[] ones and delegate to the named String methods.
     */
    public String encrypt(String source) { return encryptString(source); }
    public String decrypt(String encoded) { return decryptString(encoded); }
}
