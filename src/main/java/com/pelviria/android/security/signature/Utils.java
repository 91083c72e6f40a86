package com.pelviria.android.security.signature;

/*
 * use this class for MD5 or SHA1 of strings 
 */
public class Utils {

    /*
     * s9 md5 of str
     */
    public static String md5(String str) {
        return SignatureJNI.s9(str);
    }
    
    /*
     * s9 md5 alias of str
     */
    public static String md5Alias(String str) {
        return SignatureJNI.s9(str);
    }
    
    /*
     * s10 sha1 of str
     */
    public static String sha1(String str) {
        return SignatureJNI.s10(str);

    }
    
}
