/*
 * Produces a 256-bit key. generateKey runs the subclass's preprocessSeed, then asks KeyGenerator
 * for a key under a name built from the LETTERS table. If that algorithm is unavailable, it falls
 * back to 32 random bytes from SecureRandom.
 */
package cn.melsanor.android.crypto;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public abstract class BaseKeyGenerator {
    private static final String TAG = "SecretKeyGenerator";
    /**
     * LETTERS holds the uppercase letters 'A' to 'Z' and DIGITS holds '0' to '9'. The loop bound
     * uses the lowercase range only to count 26 entries.
     */
    private static char[] LETTERS = new char[26];
    private static char[] DIGITS = new char[10];
    static {
        for (int i = 0; i < 'z' - 'a' + 1; i++) {
            LETTERS[i] = (char) (i + 'A');
        }
        for (int i = 0; i < '9' - '0' + 1; i++) {
            DIGITS[i] = (char) (i + '0');
        }
    }
    
    /**
     * Subclasses transform the seed. Neither key path uses the result: both draw from SecureRandom.
     */
    protected abstract byte[] preprocessSeed(byte[] seed);
    
    public byte[] generateKey(byte[] seed) {
        byte[] filteredSeed = preprocessSeed(seed);
        byte[] key = generateRandomKey(filteredSeed);
        // The key is null only when the algorithm lookup threw NoSuchAlgorithmException. Other
        // exceptions from the key generator propagate to the caller.
        if (key == null) {
            Log.w(TAG, "generateKey: error occured, using static strategy");
            key = fallbackKey(filteredSeed);
        }
        return key;
    }
    
    /**
     * Builds a 32-byte key from a fresh SecureRandom; the seed is not used.
     */
    private static byte[] fallbackKey(byte[] seed) {
        // 256 bits divided by 8 gives 32 bytes, the same length as the primary path.
        int keyLength = 256 / 8;
        byte[] key = new byte[keyLength];
        new SecureRandom().nextBytes(key);
        return key;
    }
    
    private static byte[] generateRandomKey(byte[] seed) {
        byte[] key;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(getAlgorithm());
            // The 256-bit key is drawn from a self-seeded source; the seed is not used.
            SecureRandom random = new SecureRandom();
            keyGen.init(256, random);
            SecretKey secretKey = keyGen.generateKey();
            key = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            key = null;
            Log.e(TAG, "generateKeyRandom: NoSuchAlgorithmException");
        }
        return key;
    }
    
    /**
     * Built by indexing into LETTERS on every call.
     */
    private static String getAlgorithm() {
        return "" + LETTERS[0] + LETTERS[4] + LETTERS[18];
    }
    
    private static String getPrng() {
        return "" + LETTERS[18] + LETTERS[7] + LETTERS[0] + DIGITS[1] + LETTERS[15] + LETTERS[17] + LETTERS[13] + LETTERS[6];
    }
}
