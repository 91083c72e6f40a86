/*
 * Holds the key bytes (ID) and IV that Crypto reads on each operation; the setters store the given
 * arrays without copying them.
 */
package cn.melsanor.android.security.crypto;

/**
 * Key Management
 */
public class KeyManager
{
    private byte[] id;
    private byte[] iv;

    public void setID(byte[] data)
    {
        id = data;
    }

    public void setIV(byte[] data)
    {
        iv = data;
    }

    public byte[] getID()
    {
        return id;
    }

    public byte[] getIV()
    {
        return iv;
    }

}
