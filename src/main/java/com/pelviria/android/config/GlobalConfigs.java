/*
 * Static access to one shared global-config provider. Every fetch method except fetchSplashBanners
 * requests the whole GlobalConfig through requestGlobalConfig and passes one part of it to the
 * caller's listener. A fetch given a null listener does nothing. A null config gives the listener
 * null, except in fetchMyFragmentItems and fetchMyFragmentBanner, which then don't call it at all.
 * refreshGlobalConfig changes the provider's cache expiry. logout clears promotion state and
 * triggers refreshes of this provider and the other two config managers.
 */
package com.pelviria.android.config;

import android.text.format.DateUtils;

import cn.melsanor.android.core.common.ResultCallback;
import cn.melsanor.android.core.common.ResultListener;

import com.pelviria.android.config.impl.PelviriaGlobalConfigProvider;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.InviteConfig;
import com.pelviria.android.config.model.MyFragmentBanner;
import com.pelviria.android.config.model.PageNoticeConfig;
import com.pelviria.android.config.model.SplashBannerConfig;
import com.pelviria.android.config.model.ValuesConfig;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.v3.api.find.FindRequest;

import java.util.List;

/**
 * 静态工具类，用于获取项目配置信息。
 */
public class GlobalConfigs {

    /**
     * config provider
     */
    private static PelviriaGlobalConfigProvider provider = new PelviriaGlobalConfigProvider();

    private GlobalConfigs() {
    }

    /**
     * 获取版本信息，使用方式如下：
     * <pre>
     * <code>
     * GlobalConfigs.fetchVersionConfig(new ResultListener<VersionConfig>() {
     *
     *         &#064;Override
     *         public void onResult(VersionConfig result) {
     *             // 添加你的代码
     *         }
     *      });
     * </code>
     * </PRE>
     *
     * @param listener
     */
    public static void fetchVersionConfig(final ResultListener<VersionConfig> listener) {
        // The listener is checked here rather than in requestGlobalConfig, so a null one never
        // reaches the provider.
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Both branches give null when the version part is null, so a missing config
                    // and a missing version part reach the listener alike.
                    VersionConfig versionConfig = result != null && result.getVersionConfig() != null ? result.getVersionConfig() : null;
                    listener.onResult(versionConfig);
                }
            });
        }
    }

    /**
     * 获取数值配置
     *
     * @param listener
     */
    public static void fetchValuesConfig(final ResultListener<ValuesConfig> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Reads the values part through getValueConfig; null comes from either a
                    // missing config or a missing part.
                    ValuesConfig values = result != null ? result.getValueConfig() : null;
                    listener.onResult(values);
                }
            });
        }
    }

    /**
     * 获取Banner信息，使用方式如下：
     * <pre>
     * <code>
     * GlobalConfigs.fetchBanners(new ResultListener<BannerConfig[]>() {
     *
     *         &#064;Override
     *         public void onResult(BannerConfig[] result) {
     *             // 添加你的代码
     *         }
     *      });
     * </code>
     * </PRE>
     *
     * @param listener
     */
    public static void fetchBanners(final ResultListener<BannerConfig[]> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Banners are read through getBanners; the sub-banner and debt-transfer
                    // fetches below read public fields instead.
                    BannerConfig[] banners = result != null ? result.getBanners() : null;
                    listener.onResult(banners);
                }
            });
        }
    }

    /**
     * 获取Banner信息，使用方式如下：
     * <pre>
     * <code>
     * GlobalConfigs.fetchSubBanners(new ResultListener<BannerConfig[]>() {
     *
     *         &#064;Override
     *         public void onResult(BannerConfig[] result) {
     *             // 添加你的代码
     *         }
     *      });
     * </code>
     * </PRE>
     *
     * @param listener
     */
    public static void fetchSubBanners(final ResultListener<BannerConfig[]> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Reads the subBanners field directly rather than through a getter.
                    BannerConfig[] banners = result != null ? result.subBanners : null;
                    listener.onResult(banners);
                }
            });
        }
    }

    /**
     * 获取债权转让专区Banner信息
     *
     * @param listener
     */
    public static void fetchDebtTransferBanners(final ResultListener<BannerConfig[]> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Reads the debtTransferZone field directly.
                    BannerConfig[] banners = result != null ? result.debtTransferZone : null;
                    listener.onResult(banners);
                }
            });
        }
    }

    /**
     * 获取H5配置
     *
     * @param listener
     */
    public static void fetchWebConfig(final ResultListener<WebConfig> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Gives the listener the web part, or null when the config is missing.
                    WebConfig webConfig = result != null ? result.getWebConfig() : null;
                    listener.onResult(webConfig);
                }
            });
        }
    }

    /**
     * 应用内邀请好友
     */
    public static void fetchInviteConfig(final ResultListener<InviteConfig> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // As with the version config, a missing config and a missing invite part both
                    // give null.
                    InviteConfig inviteConfig = result != null && result.getInvite() != null ? result.getInvite() : null;
                    listener.onResult(inviteConfig);
                }
            });
        }
    }

    /**
     * 功能界面：页面广播条
     *
     * @param listener
     */
    public static void fetchNoticeConfig(final ResultListener<BannerConfig> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Gives the single noticeConfig entry, typed as BannerConfig, or null.
                    BannerConfig pageNoticeConfig = result != null && result.noticeConfig != null ? result.noticeConfig : null;
                    listener.onResult(pageNoticeConfig);
                }
            });
        }
    }

    /**
     * 获取PageNotice配置
     *
     * @param listener
     */
    public static void fetchPageNotice(final String key, final ResultListener<PageNoticeConfig> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Looks up key in the pageNotices map. A missing key, a null map or a null
                    // config all give null. key is final so the callback can read it when the
                    // result arrives.
                    PageNoticeConfig pageNoticeConfig = result != null && result.pageNotices != null ? result.pageNotices.get(key) : null;
                    listener.onResult(pageNoticeConfig);
                }
            });
        }
    }

    /**
     * 我的模块配置
     *
     * @param listener
     */
    public static void fetchMyFragmentItems(final ResultListener<List<FindRequest.Items>> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Unlike most fetches, a null config means the listener is never called, so a
                    // caller waiting for a reply gets none.
                    if (result != null) {
                        listener.onResult(result.myFragmentItems);
                    }
                }
            });
        }
    }

    /**
     * 我的模块 banner 配置
     */

    public static void fetchMyFragmentBanner(final ResultListener<MyFragmentBanner> listener) {
        if (listener != null) {
            requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Same as fetchMyFragmentItems: a null config skips the listener entirely.
                    if (result != null) {
                        listener.onResult(result.myFragmentBanner);
                    }

                }
            });
        }
    }

    /**
     * 获取配置
     *
     * @param listener
     */
    public static void requestGlobalConfig(ResultListener<GlobalConfig> listener) {
        // Passes the listener straight to the provider with no null check; the fetch methods
        // filter out nulls before calling.
        provider.request(listener);
    }

    public static void loadGlobalConfig(ResultCallback<GlobalConfig> callback) {
        // The ResultCallback path, through requestAsync; fetchSplashBanners is the only caller
        // here.
        provider.requestAsync(callback);
    }

    /**
     * clear cache
     */
    public static void clearCache() {
        provider.clearCache();
    }


    /**
     * 获取启动页Banner
     *
     * @param listener
     */
    public static void fetchSplashBanners(final ResultCallback<SplashBannerConfig[]> listener) {
        if (listener != null) {
            loadGlobalConfig(new ResultCallback<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig result) {
                    // Missing config and missing splash part both give null.
                    SplashBannerConfig[] splashBannerConfigs = result != null && result.getSplashBannerConfig() != null ? result
                            .getSplashBannerConfig() : null;
                    listener.onResult(splashBannerConfigs);
                }
            });
        }
    }

    /**
     * global config refresh
     */
    public static void refreshGlobalConfig() {
        // Sets the expiry to 0 before requesting and restores it to 60,000 ms only inside the
        // callback. The result itself is ignored. If the callback never runs, the expiry stays at
        // 0 for later requests too.
        provider.setCacheExpireMillis(0L);
        requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig result) {
                provider.setCacheExpireMillis(DateUtils.MINUTE_IN_MILLIS);
            }
        });
    }

    /**
     * logout
     */
    public static void logout() {
        // Clears promotion state first, then refreshes the global config, then refreshes the
        // supplement config, and finally refreshes the customer service config.
        PromotionManager.getInstance().clear();
        // Calls refreshAsync directly rather than refreshGlobalConfig, so the cache expiry is left
        // as it was.
        provider.refreshAsync();
        SupplementConfigManager.refresh();
        ConfigManager.refresh();
    }

}
