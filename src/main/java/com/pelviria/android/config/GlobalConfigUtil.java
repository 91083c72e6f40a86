/*
 * Hands out single sections of a global config object to callers through callbacks. Most getters
 * go through getGlobalConfig, which asks the shared provider for the config and casts what it
 * delivers to GlobalConfig. Each wrapper then picks one field and passes it on, or passes null
 * when the config or the field is absent. getPushConfig skips the request and reads the provider's
 * memory cache, then its disk cache, calling back directly on the caller's thread. The field
 * getters do nothing when given a null callback.
 */
package com.pelviria.android.config;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.common.ResultListener;

import com.pelviria.android.config.impl.PelviriaGlobalConfigProvider;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.GuideConfig;
import com.pelviria.android.config.model.InviteConfig;
import com.pelviria.android.config.model.PushConfig;
import com.pelviria.android.config.model.SplashBannerConfig;
import com.pelviria.android.config.model.ValuesConfig;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.config.model.WebConfig;

public class GlobalConfigUtil {
    /**
     * One provider object shared by every method, so requests, the refresh and the cache reads all
     * go through the same instance.
     */
    private static PelviriaGlobalConfigProvider pelviriaGlobalConfigProvider = new PelviriaGlobalConfigProvider();

    private GlobalConfigUtil() {
    }

    /**
     * The callback runs whether or not a version section exists; it gets null when either the
     * config or its version part is missing.
     */
    public static void getAppVersion(final AbsDataCallback<VersionConfig> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    VersionConfig appVersion = null;
                    if (null != data) {
                        if (null != data.getVersionConfig()) {
                            appVersion = data.getVersionConfig();
                        }
                    }
                    callback.onDataAvailable(appVersion);
                }
            });
        }
    }

    /**
     * Passes the config's value section; null when no config was delivered.
     */
    public static void getDefaultInvestAmountConfig(final AbsDataCallback<ValuesConfig> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    ValuesConfig valueConfig = null;
                    if (null != data) {
                        valueConfig = data.getValueConfig();
                    }
                    callback.onDataAvailable(valueConfig);
                }
            });
        }
    }

    /**
     * The array goes to the callback exactly as the config returns it, so a null or empty array
     * arrives unchanged.
     */
    public static void getBanners(final AbsDataCallback<BannerConfig[]> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    BannerConfig[] banners = null;
                    if (null != data) {
                        banners = data.getBanners();
                    }
                    callback.onDataAvailable(banners);
                }
            });
        }
    }

    /**
     * Passes the guide section, or null when no config was delivered.
     */
    public static void getGuides(final AbsDataCallback<GuideConfig> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    GuideConfig guideConfig = null;
                    if (null != data) {
                        guideConfig = data.getGuideConfig();
                    }
                    callback.onDataAvailable(guideConfig);
                }
            });
        }
    }

    /**
     * Passes the web section, or null when no config was delivered.
     */
    public static void getWebConfig(final AbsDataCallback<WebConfig> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    WebConfig webCofnig = null;
                    if (null != data) {
                        webCofnig = data.getWebConfig();
                    }
                    callback.onDataAvailable(webCofnig);
                }
            });
        }
    }

    /**
     * Passes the invite section; the callback gets null when the config or its invite part is
     * missing.
     */
    public static void getInviteConfig(final AbsDataCallback<InviteConfig> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    InviteConfig inviteConfig = null;
                    if (null != data) {
                        if (null != data.getInvite()) {
                            inviteConfig = data.getInvite();
                        }
                    }
                    callback.onDataAvailable(inviteConfig);
                }
            });
        }
    }

    /**
     * Casting null succeeds, so a null result reaches the callback as null, while an object of
     * another type would throw ClassCastException. Whether the getters built on this answer at
     * once or later depends on when the provider calls onResult.
     */
    public static void getGlobalConfig(final AbsDataCallback<GlobalConfig> callback) {
        pelviriaGlobalConfigProvider.request(new ResultListener() {
            @Override
            public void onResult(Object data) {
                callback.onDataAvailable((GlobalConfig) data);
            }
        });
    }

    /**
     * Passes the splash banner array, or null when the config or the array is missing.
     */
    public static void getSplashBannerConfig(final AbsDataCallback<SplashBannerConfig[]> callback) {
        if (null != callback) {
            getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
                @Override
                public void onDataAvailable(GlobalConfig data) {
                    SplashBannerConfig[] config = null;
                    if (null != data && data.getSplashBannerConfig() != null) {
                        config = data.getSplashBannerConfig();
                    }
                    callback.onDataAvailable(config);
                }
            });
        }
    }

    /**
     * Does not call request(): it uses the in-memory cache, reads the disk cache only when memory
     * holds nothing, and passes null if neither yields a config or the config has no push section.
     */
    public static void getPushConfig(final AbsDataCallback<PushConfig> callback) {
        if (null != callback) {
            PushConfig config = null;
            GlobalConfig cachedData = (GlobalConfig) pelviriaGlobalConfigProvider.getCache();
            if (null == cachedData) {
                cachedData = pelviriaGlobalConfigProvider.readFromDiskCache();
            }
            if (null != cachedData) {
                if (null != cachedData.getPushConfig()) {
                    config = cachedData.getPushConfig();
                }
            }
            callback.onDataAvailable(config);
        }
    }

    /**
     * Forces a sync from the server now, whatever the cache's age. The empty callback discards
     * the result.
     */
    public static void getConfigImmediate() {
        pelviriaGlobalConfigProvider.refreshAsync();
        getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
            @Override
            public void onDataAvailable(GlobalConfig data) {

            }
        });
    }
}
