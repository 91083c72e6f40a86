/*
 * Chooses the server base URL and builds service URLs from it. baseUrl defaults to PROD_HTTPS_URL.
 * On debuggable builds each getBaseUrl call re-reads it from AppPreferences, falling back to
 * production, so a URL saved by setBaseUrl takes effect there. Other builds keep the in-memory
 * value. Most builders append a path to the base. For a production base, getContractUrl, getExtUrl
 * and getCoreUrl first cut off the trailing "/app". getRootUrl does so for any base containing the
 * production domain. Because every builder calls getBaseUrl, debuggable builds read preferences
 * again on each call.
 */
package com.pelviria.android.config;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.android.AppPreferences;

/**
 * 定义和管理全局的url配置
 */
public class UrlConfig {

    private static final String CONFIG_PATH = "config/app";

    private static final String CONTRACT_PATH = "/web/contract";

    /**
     * 当前理财标付款路径
     */
    public static final String CURRENT_PRODUCT_INVEST_PATH = "recharge/payReceipt/currentProduct.invest";

    /**
     * 理财计划复投付款路径
     */
    public static final String REINVEST_PATH = "recharge/payReceipt/financePlan.reinvest";

    /**
     * 理财计划投资付款路径
     */
    public static final String INVEST_PATH = "recharge/payReceipt/financePlan.invest";

    public static final String HTTPS_PREFIX = "https://";

    public static final String PROD_HOST_NO_SCHEME = "app.service.example/app";               // 不带 scheme 的服务器地址（可以是 http:// ，也可以是 https://）
    public static final String PROD_HTTP_URL = "http://app.service.example/app";
    public static final String PROD_HTTPS_URL = "https://app.service.example/app";
    public static final String PROD_HOST_URL = "https://app.service.example";

    public static final String LOCAL_SERVER_URL = "172.16.12.114:8080/app";             // 内网访问地址

    public static final String BETA_URL = "http://appbeta.internal.example/app";
    public static final String BETA_URL_B = "http://appbetab.internal.example/app";
    public static final String BETA_URL_C = "http://appbetac.internal.example/app";
    public static final String BETA_URL_D = "http://appbetad.internal.example/app";
    public static final String BETA_URL_E = "http://appbetae.internal.example/app";
    public static final String BETA_URL_F = "http://appbetaf.internal.example/app";
    public static final String BETA_HTTPS_URL = "https://appbeta.staging.example/app";
    public static final String BETA_HTTPS_URL_B = "https://appbetab.staging.example/app";
    public static final String BETA_HTTPS_URL_C = "https://appbetac.staging.example/app";
    public static final String BETA_HTTPS_URL_D = "https://appbetad.staging.example/app";
    public static final String BETA_HTTPS_URL_E = "https://appbetae.staging.example/app";
    /**
     * Preference key under which setBaseUrl stores, and getBaseUrl reads back, the chosen base
     * URL.
     */
    public static final String URL_CONFIG_KEY = "urlConfig";

    private static final String CORE_VERSION_PATH = "3.0/core/";
    private static final String CORE_PATH = "/core/";

    private static final String EXT_VERSION_PATH = "3.0/ext/";
    private static final String EXT_PATH = "/ext/";
    /**
     * Mutable static. setBaseUrl overwrites it, and so does getBaseUrl on debuggable builds.
     */
    public static String baseUrl = UrlConfig.PROD_HTTPS_URL;

    /**
     * On debuggable builds this loads the stored base URL into baseUrl; on other builds it changes
     * nothing.
     */
    public static void init() {
        getBaseUrl();
    }

    /**
     * 设置并保存服务器地址
     *
     * @param baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        // Also saved to preferences, but only debuggable builds read it back, so elsewhere the
        // choice lasts only until the process restarts.
        UrlConfig.baseUrl = baseUrl;
        AppPreferences.getInstance().putString(URL_CONFIG_KEY, UrlConfig.baseUrl);
    }

    public static String getBaseUrl() {
        // Release builds skip this, so they use PROD_HTTPS_URL unless setBaseUrl changes it at run
        // time.
        if (CoreUtils.isDebuggable()) {
            baseUrl = AppPreferences.getInstance().getString(URL_CONFIG_KEY, PROD_HTTPS_URL);
        }

        return baseUrl;
    }

    public static boolean isProductionServer() {
        // True for either production scheme, while isProduction below accepts only HTTPS. The
        // match is exact, so any other spelling, even with a trailing slash, counts as
        // non-production.
        return getBaseUrl().equals(PROD_HTTP_URL) || getBaseUrl().equals(PROD_HTTPS_URL);
    }

    public static boolean isProduction() {
        return getBaseUrl().equals(PROD_HTTPS_URL);
    }

    public static String getConfigUrl() {
        StringBuffer buffer = new StringBuffer();
        // Appended with no separator added: the base, then "3.0/core/", then "config/app".
        buffer.append(getBaseUrl()).append(CORE_VERSION_PATH).append(CONFIG_PATH);
        return buffer.toString();
    }

    /**
     * 获取合同地址
     *
     * @return
     */
    public static String getContractUrl() {
        StringBuffer buffer = new StringBuffer();
        // For a production base, the text before its last "/app" is kept and CONTRACT_PATH
        // appended. PROD_HTTPS_URL thus gives the bare production host followed by
        // "/web/contract". Other bases keep "/app" and get the path after it.
        if (isProductionServer()) {
            String baseUrl = getBaseUrl();
            int index = baseUrl.lastIndexOf("/app");
            buffer.append(baseUrl.substring(0, index)).append(CONTRACT_PATH);
        } else {
            buffer.append(getBaseUrl()).append(CONTRACT_PATH);
        }
        return buffer.toString();
    }

    public static String getExtUrl(boolean isSSO) {
        StringBuffer buffer = new StringBuffer();
        // Same stripping as getContractUrl: for PROD_HTTP_URL the result is the bare host plus
        // "/ext/", while BETA_URL gives BETA_URL plus "/ext/".
        if (isProductionServer()) {
            String baseUrl = getBaseUrl();
            int index = baseUrl.lastIndexOf("/app");
            buffer.append(baseUrl.substring(0, index)).append(EXT_PATH);
        } else {
            buffer.append(getBaseUrl()).append(EXT_PATH);
        }
        return buffer.toString();
    }

    public static String getCoreVersionUrl(boolean isSSO) {
        StringBuffer buffer = new StringBuffer();
        // Never strips "/app", unlike getCoreUrl, so the versioned path always follows the full
        // base.
        buffer.append(getBaseUrl()).append(CORE_VERSION_PATH);
        return buffer.toString();
    }


    public static String getCoreUrl(boolean isSSO) {
        StringBuffer buffer = new StringBuffer();
        // A production base loses its final "/app" before "/core/" is added; any other base keeps
        // it, for example BETA_URL plus "/core/".
        if (isProductionServer()) {
            String baseUrl = getBaseUrl();
            int index = baseUrl.lastIndexOf("/app");
            buffer.append(baseUrl.substring(0, index)).append(CORE_PATH);
        } else {
            buffer.append(getBaseUrl()).append(CORE_PATH);
        }
        return buffer.toString();
    }

    public static String getExtVersionUrl() {
        StringBuffer buffer = new StringBuffer();
        // Like getCoreVersionUrl, the versioned ext path follows the full base without stripping.
        buffer.append(getBaseUrl()).append(EXT_VERSION_PATH);
        return buffer.toString();
    }

    public static String getRootUrl() {
        StringBuffer buffer = new StringBuffer();
        String baseUrl = getBaseUrl();
        // Matches by substring, not against the production constants, so any base containing the
        // production domain and ending in "/app" loses those 4 characters. PROD_HTTP_URL becomes
        // its host plus "/", while BETA_URL keeps "/app" and gets "/" added.
        if (baseUrl.contains("app.service.example") && baseUrl.endsWith("/app")) {
            //去掉结尾 "/app" 后的长度
            int length = baseUrl.length() - "/app".length();
            baseUrl = baseUrl.substring(0, length);
        }
        buffer.append(baseUrl).append("/");
        return buffer.toString();
    }

}
