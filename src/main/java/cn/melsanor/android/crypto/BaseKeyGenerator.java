package cn.melsanor.android.crypto;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public abstract class BaseKeyGenerator {
    private static final String TAG = "SecretKeyGenerator";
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
     * Subclasses transform the seed. The result feeds both the random and the fallback key paths.
     */
    protected abstract byte[] preprocessSeed(byte[] seed);
    
    public byte[] generateKey(byte[] seed) {
        byte[] filteredSeed = preprocessSeed(seed);
        // Only NoSuchAlgorithmException leads to the fallback; other failures propagate.
        byte[] key = generateRandomKey(filteredSeed);
        if (key == null) {
            Log.w(TAG, "generateKey: error occured, using static strategy");
            key = fallbackKey(filteredSeed);
        }
        return key;
    }
    
    /**
     * Builds a 32-byte key: the first min(32, seed length) bytes come from the seed, and the rest
     * hold their own index. A 10-byte seed gives seed[0..9], then 10, 11 ... 31. A null seed gives
     * 0 ... 31.
     */
    private static byte[] fallbackKey(byte[] seed) {
        int i;
        int keyLength = 256 / 8;
        byte[] key = new byte[keyLength];
        for (i = 0; i < key.length; i++) {
            key[i] = (byte) i;
        }
        if (seed != null) {
            int seedLength = seed.length;
            int limit = Math.min(keyLength, seedLength);
            for (i = 0; i < keyLength; i++) {
                if (i < limit) {
                    key[i] = seed[i];
                } else {
                    key[i] = (byte) i;
                }
            }
        }
        return key;
    }
    
    private static byte[] generateRandomKey(byte[] seed) {
        byte[] key;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(getAlgorithm());
            SecureRandom random = SecureRandom.getInstance(getPrng());
            // Seeding comes before keyGen.init, so the 256-bit key is drawn from this seeded
            // source.
            random.setSeed(seed);
            keyGen.init(256, random);
            SecretKey secretKey = keyGen.generateKey();
            key = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            key = null;
            Log.e(TAG, "generateKeyRandom: NoSuchAlgorithmException");
        }
        return key;
    }
    
    private static String getAlgorithm() {
        return "" + LETTERS[0] + LETTERS[4] + LETTERS[18];
    }
    
    private static String getPrng() {
        return "" + LETTERS[18] + LETTERS[7] + LETTERS[0] + DIGITS[1] + LETTERS[15] + LETTERS[17] + LETTERS[13] + LETTERS[6];
    }
}
