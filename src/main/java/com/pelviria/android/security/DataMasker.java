/*
 * Static helpers that keep a few characters of a string and replace the rest with a fixed run of
 * asterisks. Null or too-short input gives an empty string, never null.
 */
package com.pelviria.android.security;

/**
 * a util class for masking original data for limited usage
 */
public class DataMasker {

    /**
     * "Alice" gives "A***"; the fixed asterisk count hides the length.
     */
    public static String maskFirstChar(String source) {
        String result = "";
        if (source != null && source.length() >= 1) {
            result = source.substring(0, 1) + "***";
        }
        return result;
    }

    /**
     * "Bob" gives "B***b", while one-character input gives an empty string.
     */
    public static String maskEnds(String source) {
        String result = "";
        if (source != null) {
            int len = source.length();
            if (len >= 2) {
                result = source.substring(0, 1) + "***" + source.substring(len - 1);
            }
        }

        return result;
    }

    /**
     * "1234567890" gives "123****7890"; input under four characters gives an empty string.
     */
    public static String maskIdNumber(String idNumber) {
        String result = "";
        if (idNumber != null) {
            int len = idNumber.length();
            if (len >= 4) {
                result = idNumber.substring(0, 3) + "****" + idNumber.substring(len - 4);
            }
        }

        return result;
    }

}
