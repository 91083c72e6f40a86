/*
 * Masks names and mobile numbers for display by keeping a few edge characters around asterisks;
 * null or too-short input gives an empty string.
 */
package com.pelviria.android.security;

public class UserInfoCipher {

    public static String cipherRealname(String realname) {
        String ret = "";

        if (realname != null) {
            int len = realname.length();
            if (len >= 1) {
                ret = realname.substring(0, 1) + "***";
            }
        }

        return ret;
    }

    public static String cipherName(String username) {
        String ret = "";

        if (username != null) {
            int len = username.length();
            if (len >= 2) {
                // For example, "alice" becomes "a***e"; the middle is always three asterisks,
                // whatever the length.
                ret = username.substring(0, 1) + "***" + username.substring(len - 1);
            }
        }
        return ret;
    }

    public static String cipherMobile(String mobile) {
        String ret = "";
        if (mobile != null) {
            int len = mobile.length();
            if (len >= 4) {
                // For example, "13812345678" becomes "138****5678".
                ret = mobile.substring(0, 3) + "****" + mobile.substring(len - 4);
            }
        }
        return ret;
    }

}
