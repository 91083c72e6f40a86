/*
 * Mutable holder for key and IV bytes. The setters store the arrays as given, the getters return
 * them, and unset fields stay null.
 */
package cn.melsanor.android.crypto;

/**
 * Key & IV.
 */
public class CipherParams {
    private byte[] key;
    private byte[] iv;

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }
}
