package com.pelviria.android.config;

import android.util.SparseArray;

public class AppUrlConfig {
    /**
     * Base addresses carry no scheme and end in "/app" with no trailing slash; the path constants
     * are appended directly, so "3.0/core/" joins as "/app3.0/core/" and "/core/" as "/app/core/".
     */
    public static final String API_BASE_URL_DEBUG_BETA = "172.16.2.144:8081/app";
    public static final String API_BASE_URL_DEBUG_BETA_B = "172.16.2.144:8082/app";
    public static final String API_BASE_URL_DEBUG_BETA_C = "172.16.2.144:8083/app";
    public static final String API_BASE_URL_DEBUG_BETA_D = "172.16.2.144:8084/app";

    public static final String API_BASE_URL_DEBUG_BETA_APP = "172.16.2.150/app";

    public static final String API_BASE_URL_DEBUG_114 = "172.16.12.114:8080/app";
    public static final String API_BASE_URL_DEBUG_114_APPPAY = "172.16.12.114:8084/app";

    public static final String API_BASE_URL_DEBUG_TEST = "172.16.26.155:8080/app";

    public static final String API_BASE_URL_PRODUCTION = "api.service.example/app";

    /**
     * Type codes used as keys in mArray; they are bytes, so setAPIServerType takes a byte while
     * getAPIServerType widens the value to int.
     */
    public static final byte API_SRV_DEBUG_114 = 1;
    public static final byte API_SRV_PRODUCTION = 2;
    public static final byte API_SRV_DEBUG_114_A = 3;
    public static final byte API_SRV_DEBUG_BETA = 0xC;
    public static final byte API_SRV_DEBUG_BETA_B = 0xD;
    public static final byte API_SRV_DEBUG_BETA_C = 0xE;
    public static final byte API_SRV_DEBUG_BETA_D = 0xF;
    public static final byte API_SRV_DEBUG_BETA_APP = 0x10;
    public static final byte API_SRV_DEBUG_TEST = 0x11;

    private static final String API_SCHEME_HTTP = "http://";
    private static final String API_SCHEME_HTTPS = "https://";

    public static final String CONFIG_VERSION_URL_DEBUG_114 = "http://172.16.2.144:8082/app3.0/core/config/app";
    public static final String CONFIG_VERSION_URL_PRODUCTION = "https://api.service.example/app3.0/core/config/app";
    public static final String PUSH_URL_PRODUCTION_DEBUG = "https://api.service.example/app3.0/core/config/app";
    public static final String PUSH_URL_PRODUCTION = "https://api.service.example/app3.0/core/config/app";

    /**
     * Starts as production, so every getter yields production URLs until setAPIServerType is
     * called.
     */
    private static byte sAPIServerType = API_SRV_PRODUCTION;

    // Maps each server type to its base address
    private static SparseArray<String> mArray = new SparseArray<String>();

    static {
        // Only types put here have a base address; for any other key SparseArray.get returns null,
        // and StringBuffer.append then writes the text "null" into the URL.
        mArray.put(API_SRV_DEBUG_114, API_BASE_URL_DEBUG_114);
        mArray.put(API_SRV_DEBUG_BETA, API_BASE_URL_DEBUG_BETA);
        mArray.put(API_SRV_DEBUG_BETA_B, API_BASE_URL_DEBUG_BETA_B);
        mArray.put(API_SRV_DEBUG_BETA_C, API_BASE_URL_DEBUG_BETA_C);
        mArray.put(API_SRV_DEBUG_BETA_D, API_BASE_URL_DEBUG_BETA_D);
        mArray.put(API_SRV_DEBUG_BETA_APP, API_BASE_URL_DEBUG_BETA_APP);
        mArray.put(API_SRV_PRODUCTION, API_BASE_URL_PRODUCTION);
        mArray.put(API_SRV_DEBUG_TEST, API_BASE_URL_DEBUG_TEST);
    }

    /**
     * Accepts any byte without checking it against the codes above.
     */
    public static void setAPIServerType(byte type) {
        sAPIServerType = type;
    }

    public static int getAPIServerType() {
        return sAPIServerType;
    }

    /**
     * Compares only with code 2; every other type, mapped or not, counts as non-production and
     * gets plain http.
     */
    public static boolean isProduction() {
        return sAPIServerType == AppUrlConfig.API_SRV_PRODUCTION;
    }

    public static String getConfigVersionUrl() {
        String retUrl;
        if (isProduction()) {
            retUrl = AppUrlConfig.CONFIG_VERSION_URL_PRODUCTION;
        } else {
            StringBuffer url = new StringBuffer();
            url.append(AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_CORE_V3).append(AppUrlConfig.API_PATH_CONFIG_APP);
            retUrl = url.toString();
        }
        return retUrl;
    }

    /**
     * Both branches return fixed strings; neither reads mArray.
     */
    public static String getPushUrl() {
        String retUrl;
        if (isProduction()) {
            retUrl = AppUrlConfig.PUSH_URL_PRODUCTION;
        } else {
            retUrl = AppUrlConfig.PUSH_URL_PRODUCTION_DEBUG;
        }
        return retUrl;
    }

    /**
     * Production gets https and all other types get http; this path starts with a slash, giving a
     * URL ending "/app/web/contract".
     */
    public static String getWebContractUrl() {
        StringBuffer url = new StringBuffer();
        url.append(isProduction() ? AppUrlConfig.API_SCHEME_HTTPS : AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_WEB_CONTRACT);
        return url.toString();
    }

    /**
     * forceHTTPS only matters in production; other types always get http. The result ends in
     * "/app/ext/" with a trailing slash, ready for a relative path.
     */
    public static String getFileAPIBaseUrl(boolean forceHTTPS) {
        StringBuffer url = new StringBuffer();
        if (!isProduction()) {
            url.append(AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_EXT);
        } else {
            if (forceHTTPS) {
                url.append(AppUrlConfig.API_SCHEME_HTTPS).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_EXT);
            } else {
                url.append(AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_EXT);
            }
        }
        return url.toString();
    }

    /**
     * Production gets https and other types get http, with no forceHTTPS choice; the result ends
     * in "/app3.0/core/".
     */
    public static String getV3APIBaseUrl() {
        StringBuffer url = new StringBuffer();
        url.append(isProduction() ? AppUrlConfig.API_SCHEME_HTTPS : AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_CORE_V3);
        return url.toString();
    }

    public static String getAPIBaseUrl(boolean forceHTTPS) {
        StringBuffer url = new StringBuffer();
        if (!isProduction()) {
            url.append(AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_CORE);
        } else {
            if (forceHTTPS) {
                url.append(AppUrlConfig.API_SCHEME_HTTPS).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_CORE);
            } else {
                url.append(AppUrlConfig.API_SCHEME_HTTP).append(mArray.get(sAPIServerType)).append(AppUrlConfig.API_PATH_CORE);
            }
        }
        return url.toString();
    }

    /**
     * These are compile-time constants, so the methods above can use them even though they are
     * declared later in the class.
     */
    private static final String API_PATH_WEB_CONTRACT = "/web/contract";
    private static final String API_PATH_CORE = "/core/";
    private static final String API_PATH_EXT = "/ext/";
    private static final String API_PATH_CORE_V3 = "3.0/core/";
    private static final String API_PATH_CONFIG_APP = "config/app";
}
