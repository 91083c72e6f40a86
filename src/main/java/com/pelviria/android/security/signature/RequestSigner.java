/*
 * Builds a request signature by flattening the parameter map into one string in sorted key order,
 * then passing it to the native SignatureJNI.encode. The call also carries a key, a mode number
 * (1, 2 or 3) and the encrypted flag. A null key becomes an empty string before the native call.
 */
package com.pelviria.android.security.signature;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RequestSigner {
    /**
     * Appends each key followed by its value's toString, in the natural String order of the keys,
     * with no separators. A null value adds only its key. Example: {b=2, a=1} gives "a1b2", and
     * {a=null} gives "a".
     */
    private static String canonicalize(Map<String, Object> data) {
        StringBuffer sb = new StringBuffer();
        Set<String> keys = new TreeSet<String>(data.keySet());
        for (String key : keys) {
            Object value = data.get(key);
            if (value != null) {
                sb.append(key).append(value.toString());
            } else {
                sb.append(key);
            }
        }
        return sb.toString();
    }


    public static String sign(Map<String, Object> params, String key, boolean encrypted) {
        if (key == null)
            key  = "";
        String raw = canonicalize(params);
        return SignatureJNI.encode(raw, key, 1, encrypted);
    }

    public static String signWithKey(Map<String, Object> params, String key, String apikey, boolean encrypted) {
        if (apikey == null)
            apikey = "";
        String raw = canonicalize(params);
        return SignatureJNI.encode(raw, apikey, 2, encrypted);
    }

    public static String signWithAlternateMode(Map<String, Object> params, String key, boolean encrypted) {
        if (key == null)
            key = "";
        String raw = canonicalize(params);
        return SignatureJNI.encode(raw, key, 3, encrypted);
    }
}
