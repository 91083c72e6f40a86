/*
 * Checks the AES cipher's string round trip and its null results for bad input, and that two key
 * generators give different keys when called twice with one seed. The cipher helper fixes the IV,
 * so only the key changes between ciphers.
 */
package cn.melsanor.android.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.melsanor.android.security.crypto.SecretKeyGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherTest {

    /**
     * Builds a cipher whose key is the given string's bytes; a 16-character ASCII string gives a
     * 16-byte key.
     */
    private static AesCipher cipher(String key) {
        CipherParams params = new CipherParams();
        params.setKey(key.getBytes());
        // The IV is fixed at 16 bytes for every cipher this helper builds.
        params.setIv("0123456789abcdef".getBytes());
        return new AesCipher(params);
    }

    @Test
    public void stringRoundTripAndForeignKeyOrGarbageGiveNull() {
        AesCipher cipher = cipher("k1k1k1k1k1k1k1k1");
        String encrypted = cipher.encrypt("交易密码 123456");

        assertNotEquals("交易密码 123456", encrypted);
        assertEquals("交易密码 123456", cipher.decrypt(encrypted));
        // A cipher with another key returns null rather than throwing or producing wrong text.
        assertNull(cipher("k2k2k2k2k2k2k2k2").decrypt(encrypted));
        // Text that is not Base64, and null input, also come back as null.
        assertNull(cipher.decrypt("not base64 !"));
        assertNull(cipher.decrypt((String) null));
    }

    /**
     * Robolectric's Conscrypt provider is turned off for this test, so key generation runs on the
     * JVM's own security providers.
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void keysGeneratedFromOneSeedDiffer() {
        BaseKeyGenerator generator = new BaseKeyGenerator() {
            @Override
            protected byte[] preprocessSeed(byte[] seed) {
                return seed;
            }
        };

        byte[] first = generator.generateKey("1234567890".getBytes());
        byte[] second = generator.generateKey("1234567890".getBytes());

        assertEquals(32, first.length);
        // The same seed gives two different 32-byte keys, so the output does not depend on the
        // seed alone.
        assertFalse(Arrays.equals(first, second));

        SecretKeyGenerator sibling = new SecretKeyGenerator() {
            @Override
            protected byte[] processSeed(byte[] seed) {
                return seed;
            }
        };
        // The sibling generator in the security package shows the same behavior.
        assertFalse(Arrays.equals(sibling.generateKey("1234567890".getBytes()),
                sibling.generateKey("1234567890".getBytes())));
    }
}
