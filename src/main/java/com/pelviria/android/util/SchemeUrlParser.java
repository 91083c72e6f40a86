/*
 * Splits a scheme URL into its lowercased base path and a map of decoded query parameters.
 */
package com.pelviria.android.util;

import android.text.TextUtils;

import cn.melsanor.android.core.util.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SchemeUrlParser {

    /*
     * 抽取出url中"?"之前的基础部分（转为小写），
     * 没有参数部分时返回空串
     * */
    public static String getBasePath(String schemeUrl) {
        String base = "";
        schemeUrl = schemeUrl.trim().toLowerCase();
        String[] items = schemeUrl.split("[?]");
        if (schemeUrl.length() > 0 && items.length > 1) {
            if (items[0] != null)
                base = items[0];
        }
        return base;
    }

    /**
     * 抽取出url中"?"之后的query,参数部分
     */
    private static String getQuery(String schemeUrl) {
        String query = null;
        if (!TextUtils.isEmpty(schemeUrl)) {
            schemeUrl = schemeUrl.trim();
            // Keeps only the part between the first and second "?", in its original case:
            // "a?x=1?y=2" gives "x=1".
            String[] items = schemeUrl.split("[?]");
            if (schemeUrl.length() > 1 && items.length > 1) {
                if (items[1] != null)
                    query = items[1];
            }
        }
        return query;
    }

    /**
     * 参数解析
     */
    public static Map<String, String> parseParams(String schemeUrl) {
        LogUtil.log("SchemeURL",schemeUrl);
        Map<String, String> results = new HashMap<String, String>();
        String query = getQuery(schemeUrl);
        if (query != null) {
            String[] array = query.split("[&]");
            for (String pairStr : array) {
                // Only text up to a second "=" is the value, so "t=a=b" stores "a". "flag=" and
                // "flag" both store an empty value, and a repeated key keeps its last value.
                String[] pair = pairStr.split("[=]");
                if (pair.length > 1) {
                    // Escapes any % not followed by two hex digits, so "50%of" decodes back to
                    // "50%of" instead of failing. URLDecoder also turns + into a space.
                    String qms = pair[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    try {
                        String digist = URLDecoder.decode(qms);
                        results.put(pair[0], digist);
                    } catch (Exception e) {
                        LogUtil.log("SchemeURL",pair[1]);
                        results.put(pair[0], "");
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                else if(!TextUtils.isEmpty(pair[0])){
                    results.put(pair[0], "");
                }
            }
        }
        return results;
    }

}
