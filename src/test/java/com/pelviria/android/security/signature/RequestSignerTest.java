/*
 * Checks that RequestSigner.signWithAlternateMode gives equal parameters the same signature
 * whatever order they were inserted in, and a different signature when the session token or any
 * parameter value changes.
 */
package com.pelviria.android.security.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSignerTest {

    @Test
    public void signatureCoversSortedParamsAndSessionToken() {
        // a is a LinkedHashMap filled tm first while b is a HashMap filled id first, so both hold
        // equal entries in different insertion orders.
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("tm", 1700000000L);
        a.put("id", 7);
        Map<String, Object> b = new HashMap<>();
        b.put("id", 7);
        b.put("tm", 1700000000L);

        String sig = RequestSigner.signWithAlternateMode(a, "token-1", true);
        // Insertion order does not matter: the params are signed sorted by key.
        assertEquals(sig, RequestSigner.signWithAlternateMode(b, "token-1", true));
        // The session token keys the signature, and every value is covered.
        assertNotEquals(sig, RequestSigner.signWithAlternateMode(a, "token-2", true));
        // b signed the same as a a moment ago, so changing only its id from 7 to 8 must change the
        // signature.
        b.put("id", 8);
        assertNotEquals(sig, RequestSigner.signWithAlternateMode(b, "token-1", true));
    }
}
