/*
 * Static front for one customer-service config provider created when the class loads.
 * registerListener passes a non-null listener to the provider's request and drops a null one.
 * refresh calls the provider's refreshAsync.
 */
package com.pelviria.android.config;

import cn.melsanor.android.core.common.ResultListener;

import com.pelviria.android.config.impl.CustomerServiceProvider;

/**
 * 配置管理
 */
public class ConfigManager {

    /**
     * config provider
     */
    private static CustomerServiceProvider provider = new CustomerServiceProvider();

    /**
     * 注册事件
     *
     * @param listener
     */
    public static void registerListener(ResultListener listener) {
        if (listener != null) {
            provider.request(listener);
        }
    }

    /**
     * 刷新
     */
    public static void refresh() {
        provider.refreshAsync();
    }
}
