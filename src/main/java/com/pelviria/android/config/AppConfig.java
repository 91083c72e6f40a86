/*
 * Holds app-wide constants: build-mode switches, a service phone number, a design reference size
 * and network timeouts. The class can't be instantiated. Some values are reachable only through
 * static getters that return fixed private constants: the session timeout is 5 × 60,000 = 300,000
 * ms, the connect timeout 6,000 ms and the long timeout 60,000 ms.
 */
package com.pelviria.android.config;

import android.text.format.DateUtils;

/**
 * 应用全局常量配置
 */
public class AppConfig {

    /**
     * 判断当前是否为调试模式
     */
    public static final boolean IS_DEBUG = false;
    /**
     * 判断当前是否为测试模式
     */
    public static final boolean IS_TEST = false;
    /**
     * 深度调试模式（保持连接等）
     */
    public static final boolean DEBUG_DEEP = false;

    public static final String SERVICE_PHONE = "400-000-0000";

    private AppConfig() {
    }

    public static final String getSupportEmail() {
        return SUPPORT_EMAIL;
    }

    public static final long getSessionTimeout() {
        return SESSION_TIMEOUT_MS;
    }

    /**
     * Returns an int, unlike the other timeout getters, which return long.
     */
    public static final int getConnectTimeout() {
        return CONNECT_TIMEOUT_MS;
    }

    public static final long getLongTimeout() {
        return LONG_TIMEOUT_MS;
    }

    public static final int DESIGN_WIDTH = 640;
    public static final int DESIGN_HEIGHT = 260;

    private static final String SUPPORT_EMAIL = "app@service.example";
    private static final String DEVELOPER_EMAIL = "developer@service.example";

    /**
     * DateUtils here is android.text.format.DateUtils, whose constants are in milliseconds.
     */
    private static final long SESSION_TIMEOUT_MS = DateUtils.MINUTE_IN_MILLIS * 5;
    private static final long SHORT_TIMEOUT_MS = DateUtils.SECOND_IN_MILLIS * 15;
    private static final String TEST_SERVER_HOST = "192.168.1.253";

    private static final int CONNECT_TIMEOUT_MS = 6000;
    private static final int READ_TIMEOUT_MS = 6000;
    private static final long LONG_TIMEOUT_MS = DateUtils.MINUTE_IN_MILLIS;

    private static final long RETRY_DELAY_MS = 10 * DateUtils.SECOND_IN_MILLIS;
    private static final long NO_DELAY_MS = 0;
}
