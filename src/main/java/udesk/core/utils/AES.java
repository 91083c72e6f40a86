/*
 * Wraps JCE AES/CBC/PKCS5Padding with a key and IV built once in the constructor, shared through
 * getInstance. encrypt runs bytes through the cipher and hands the result to Base64Encoder.encode.
 * decrypt goes through Base64Decoder.decodeToBytes and the cipher, then back to a String.
 */
package udesk.core.utils;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    String keyString ;  //密码
    private static String ivString = "ndk2k3lan5ha9jsq";  //加密偏移量
    private static AES instance = null;
    private final String transformation = "AES/CBC/PKCS5Padding"; //AES/CBC/PKCS5Padding
    private SecretKeySpec keySpec = null;
    private IvParameterSpec ivSpec;
    private byte[] ivBytes;

    public AES() {
        this.keySpec = null;
        // The IV bytes use the platform default charset, while the key bytes below use ASCII.
        this.ivBytes = ivString.getBytes();
        this.keyString = "AES_KEY_16_CHARS";
        try {
            byte[] keyBytes = keyString.getBytes("ASCII");
            this.keySpec = new SecretKeySpec(keyBytes, "AES");
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        this.ivSpec = new IvParameterSpec(this.ivBytes);
    }

    private byte[] encryptBytes(String transformation, SecretKey key, IvParameterSpec iv, byte[] plaintext) {
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE; any exception is swallowed and null is returned.
            cipher.init(1, key, iv);
            encrypted = cipher.doFinal(plaintext);
        } catch (Exception ignored) {
        }
        return encrypted;
    }

    private byte[] decryptBytes(String transformation, SecretKey key, IvParameterSpec iv, byte[] encrypted) {
        byte[] plaintext = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or IV or corrupted input makes doFinal
            // throw, and null is returned.
            cipher.init(2, key, iv);
            plaintext = cipher.doFinal(encrypted);
        } catch (Exception ignored) {
        }
        return plaintext;
    }

    /**
     * Checks instance again inside the class lock, so threads racing past the first check create
     * only one object.
     */
    public static AES getInstance() {
        if (instance == null) {
            synchronized(AES.class) {
                if (instance == null) {
                    instance = new AES();
                }
            }
        }
        return instance;
    }

    public String decrypt(String oriBase64String) {
        // Null or empty input returns "" without touching the cipher.
        if(TextUtils.isEmpty(oriBase64String)){
            return "";
        }else{
            byte[] decodedString = Base64Decoder.decodeToBytes(oriBase64String);
            return  new String(this.decryptBytes(transformation, keySpec, ivSpec, decodedString));
        }
    }

    public String encrypt(byte[] data) {
        byte[] encodeString = this.encryptBytes(transformation, keySpec, ivSpec, data);
        return Base64Encoder.encode(encodeString);
    }

}
