package com.pelviria.android.security.signature;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/*
 *use this class to generate signature 
 */ 

public class SignatureGenerator {

    private static String toParamString(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        Set<String> keys = new TreeSet<String>(params.keySet());
        for (String k : keys) {
            Object v = params.get(k);
            if (v != null) {
                sb.append(k).append(v.toString());
            } else {
                sb.append(k);
            }
        }
        return sb.toString();
    }
    
    /*
     * gen signature by params, without url(path)
     * @param:
     *  params: signed params, sorted by key
     *  token: token, null is treated as empty
     *  debug: true or false    
     */
    public static String genSignature1(Map<String, Object> params, String token, boolean debug) {
        String vs = "";
        if (token != null) {
            vs = token;
        }
        
        return SignatureJNI.encode(toParamString(params), 
                vs, 1, debug);
    }
    
    /*
     * @param:
     *  params: signed params, sorted by key
     *  path: not used in the signature
     *  token: token, null is treated as empty
     *  debug: true or false    
     */
    public static String genSignature2(Map<String, Object> params, 
            String path, String token, boolean debug) {
        String vs = "";
        if (token != null) {
            vs = token;
        }
        
        return SignatureJNI.encode(toParamString(params), 
                vs, 2, debug);
    }
    
    /*
     * gen signature by params, without url(path)
     * @param:
     *  params: signed params, sorted by key
     *  token: token, null is treated as empty
     *  debug: true or false    
     */
    public static String genSignature3(Map<String, Object> params, String token, boolean debug) {
        String vs = "";
        if (token != null) {
            vs = token;
        }
        return SignatureJNI.encode(toParamString(params), 
                vs, 3, debug);
    }

}
