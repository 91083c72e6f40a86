package cn.melsanor.android.security.crypto;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 私钥生成器实现基类<br>
 * 生成的密钥是256个bit的数据
 */
public abstract class SecretKeyGenerator
{
    private static final String TAG = "SecretKeyGenerator";

    /**
     * Filled in the static block: alphabet holds 'A' to 'Z' and digit holds '0' to '9'. The
     * algorithm-name methods below index into these tables.
     */
    private static char[] alphabet = new char[26];
    private static char[] digit = new char[10];

    static
    {
        for (int i = 0; i < 26; i++)
            alphabet[i] = (char) ('A' + i);
        for (int i = 0; i < 10; i++)
            digit[i] = (char) ('0' + i);
    }

    /**
     * 生成私钥<br>
     * 会使用{@link #processSeed}
     */
    public byte[] generateKey(byte[] randomNumberSeed)
    {
        // Neither strategy uses the processed seed: both draw the key from SecureRandom.
        randomNumberSeed = processSeed(randomNumberSeed);

        byte[] generatedKey = generateKeyRandom(randomNumberSeed);

        // The fallback runs only when generateKeyRandom returns null, which happens when its key
        // algorithm is unavailable.
        if (generatedKey == null)
        {
            Log.w(TAG, "generateKey: error occured, using static strategy");
            generatedKey = generateKeyStatic(randomNumberSeed);
        }

        return generatedKey;
    }

    /**
     * 提供给子类的种子生成器<br>
     * 这里主要针对种子进行的混淆，所以这个工作可以有子类来继承。<br>
     * 注意：<b>两种策略都不使用seed，密钥取自SecureRandom。</b>
     * 
     * @param randomNumberSeed
     *            从某种途径生成的随机数种子，没有任何特殊要求
     * @return 种子
     */
    protected abstract byte[] processSeed(byte[] randomNumberSeed);

    /**
     * Builds a 32-byte key from a fresh SecureRandom; the seed is not used.
     */
    private static byte[] generateKeyStatic(byte[] randomNumberSeed)
    {
        byte[] generatedKey = new byte[32];
        new SecureRandom().nextBytes(generatedKey);

        return generatedKey;
    }

    private static byte[] generateKeyRandom(byte[] randomNumberSeed)
    {
        try
        {
            KeyGenerator kgen = KeyGenerator
                    .getInstance(getKeyGeneratorAlgorithm());

            // Self-seeded; the seed is not used.
            SecureRandom sr = new SecureRandom();

            // Requests a 256-bit key, so the key is 32 bytes, the same length as the static
            // fallback.
            kgen.init(256, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, "generateKeyRandom: NoSuchAlgorithmException");
        }
        return null;
    }

    // 算法名由字符表拼接而成
    private static String getKeyGeneratorAlgorithm()
    {
        return "" + alphabet[0] + alphabet[4] + alphabet[18];
    }

    // 算法名由字符表拼接而成
    private static String getSecureRandomAlgorithm()
    {
        return "" + alphabet[18] + alphabet[7] + alphabet[0] + digit[1]
                + alphabet[15] + alphabet[17] + alphabet[13] + alphabet[6];
    }
}
