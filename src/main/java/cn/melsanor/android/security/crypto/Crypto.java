/*
 * Encrypts and decrypts byte arrays and strings with a symmetric key and IV that are read from a
 * KeyManager on every call. The constructor Base64-decodes the algorithm and transformation names
 * once. encrypt and decrypt both go through cipher(), which builds a new Cipher each time. The
 * armor methods add UTF-8 and Base64 conversion on top. The cipher exceptions caught in cipher()
 * are printed and become a null result instead of propagating.
 */
package cn.melsanor.android.security.crypto;

import cn.melsanor.android.codec.Base64Codec;
import cn.melsanor.android.codec.Utf8Codec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 负责数据的加解密
 */
public class Crypto
{
    /**
     * Not owned by this class: the same KeyManager may be changed elsewhere, and its current ID
     * and IV are used on the next operation.
     */
    private KeyManager mKeyManager = null;

    /**
     * Key algorithm name passed to SecretKeySpec, decoded from a Base64 constant.
     */
    private String mAlgorithm;
    /**
     * Full transformation string passed to Cipher.getInstance, also decoded from a Base64
     * constant.
     */
    private String mTransformation;

    public Crypto(KeyManager keyManager)
    {
        mKeyManager = keyManager;

        mAlgorithm = getAlgorithm();
        mTransformation = getTransformation();
    }

    private String getAlgorithm()
    {
        String tmp = "QUVT";
        return new String(Base64Codec.decode(tmp, 0));
    }

    private String getTransformation()
    {
        String tmp = "QUVTL0NCQy9QS0NTNVBhZGRpbmc=";
        return new String(Base64Codec.decode(tmp, 0));
    }

    private byte[] cipher(byte[] data, int opmode)
    {
        // The ID and IV must be set on the KeyManager before the first call; SecretKeySpec rejects
        // a null or empty key with an IllegalArgumentException, which is not caught here.
        SecretKeySpec keySpec = new SecretKeySpec(mKeyManager.getID(),
                mAlgorithm);
        IvParameterSpec ivSpec = new IvParameterSpec(mKeyManager.getIV());
        try
        {
            // A new Cipher per call means no cipher state carries over between operations.
            Cipher cipher = Cipher.getInstance(mTransformation);
            cipher.init(opmode, keySpec, ivSpec);
            return cipher.doFinal(data);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions above, so callers must check for null.
        return null;
    }

    /**
     * 加密提供的内容，返回二进制数据
     */
    public byte[] encrypt(byte[] data)
    {
        return cipher(data, Cipher.ENCRYPT_MODE);
    }

    /**
     * 解密提供的内容，返回二进制数据<br/>
     * 返回的数据有时候可以作为String构造函数的data使用。
     */
    public byte[] decrypt(byte[] data)
    {
        // A wrong key or IV usually ends in BadPaddingException inside cipher(), so this returns
        // null rather than throwing.
        return cipher(data, Cipher.DECRYPT_MODE);
    }

    /**
     * 加密提供的内容，返回Base64加密的字符串
     */
    public String armorEncrypt(String s)
    {
        String retString = null;
        // Null input returns null without touching the cipher.
        if (s != null)
        {
            byte[] data = Utf8Codec.stringToBytes(s);
            byte[] encryptData = encrypt(data);
            retString = Base64Codec.encodeToString(encryptData, 0);
        }
        return retString;
    }

    /**
     * 解密提供的内容，返回String字符串
     */
    public String armorDecrypt(String s)
    {
        String originalString = null;
        if (s != null)
        {
            try
            {
                byte[] data = Base64Codec.decode(s, 0);
                byte[] decryptData = decrypt(data);
                // A null result from decrypt (for example, wrong key) leaves the result as null.
                if (decryptData != null)
                {
                    originalString = Utf8Codec.bytesToString(decryptData);
                }
            }
            catch (IllegalArgumentException e)
            {
                // An IllegalArgumentException from the steps above is swallowed, and the method
                // returns null.
                e.printStackTrace();
            }
        }
        return originalString;
    }

}
