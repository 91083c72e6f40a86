/*
 * Gives static access to the supplementary app config, all through one shared
 * SupplementConfigProvider. Each getter checks its listener, fetches the whole SupplementConfig
 * through fetchSupplementConfig, then passes one section of it to the caller. clearCache, refresh
 * and forceRefresh act on that same provider, so they change what every getter sees afterwards.
 */
package com.pelviria.android.config;

import cn.melsanor.android.core.common.ResultCallback;
import cn.melsanor.android.core.common.ResultListener;

import com.pelviria.android.config.impl.SupplementConfigProvider;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.SubWebConfig;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.ArrayList;

/**
 * App 补充配置信息的访问入口
 */
public class SupplementConfigManager {

	/**
	 * A single static instance, so every getter and every refresh call in this class reads and
	 * changes the same cache.
	 */
	private static SupplementConfigProvider provider = new SupplementConfigProvider();

	private SupplementConfigManager() {
	}

	/**
	 * 获取 App 全局配置信息
	 */
	public static void getSupplementConfig(final ResultListener<SupplementConfig> listener) {
		// A null listener is rejected before any fetch starts, so no request is made and no error
		// is raised.
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					listener.onResult(t);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取描述说明
	 */
	public static void getDescConfig(final ResultListener<SupplementConfig.DescConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					// A null config turns into a null result rather than an exception, so the
					// listener must handle null. Most getters below follow the same pattern.
					SupplementConfig.DescConfig data = t != null ? t.descConfig : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取邀请好友页面地址
	 */
	public static void getInviteFriendsPage(final ResultListener<HtmlPage> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					// Unlike the other getters, this one does not call the listener at all when
					// the config or floatingConfig is missing. A caller waiting on it gets no
					// callback in that case.
					if(t != null && t.floatingConfig != null) {
						listener.onResult(t.floatingConfig.inviteFriends);
					}
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取首页弹窗提示
	 */
	public static void getHomePopup(final ResultListener<DialogConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					// Both the config and popupNews must be present; if either is missing, the
					// listener receives null.
					DialogConfig data = (
							t != null && t.popupNews != null
								? t.popupNews.popupInHomePage
							: null
					);
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取图片配置信息
	 */
	public static void getImagesConfig(final ResultListener<SupplementConfig.ImagesConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					SupplementConfig.ImagesConfig data = t != null ? t.imageConfig : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取开关配置信息
	 */
	public static void getSwitchConfig(final ResultListener<SupplementConfig.SwitchConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					SupplementConfig.SwitchConfig data = t != null ? t.switchConfig : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取保密弹窗配置信息
	 */
	public static void getSecretPopupConfig(final ResultListener<SupplementConfig.SecretPopupConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					SupplementConfig.SecretPopupConfig data = t != null ? t.secretPopupConfig : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取登录协议列表
	 */
	public static void getLoginAgreements(final ResultListener<ArrayList<Agreements.AgreementsData>> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					ArrayList<Agreements.AgreementsData> data = t != null ? t.loginAgreements : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取注册协议列表
	 */
	public static void getRegisterAgreements(final ResultListener<ArrayList<Agreements.AgreementsData>> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					ArrayList<Agreements.AgreementsData> data = t != null ? t.registerAgreements : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * 获取 App 全局配置信息 -- 获取网页配置信息
	 */
	public static void getWebConfig(final ResultListener<SubWebConfig> listener) {
		if(listener != null) {
			fetchSupplementConfig(new ResultListener<SupplementConfig>() {
				@Override
				public void onResult(SupplementConfig t) {
					SubWebConfig data = t != null ? t.webConfig : null;
					listener.onResult(data);
				}
			});
		}
	}

	/**
	 * Read app config with one-hour-delay
	 */
	public static void fetchSupplementConfig(final ResultListener<SupplementConfig> listener) {
		// This method takes no null check of its own. The getters above check first, and a direct
		// caller's listener is passed to provider.request unchanged.
		provider.request(listener);
	}

	public static void requestSupplementConfig(final ResultCallback<SupplementConfig> callback) {
		// This is the ResultCallback variant, handed to the provider's requestAsync instead of
		// request.
		provider.requestAsync(callback);
	}

	public static void clearCache() {
		provider.clearCache();
	}

	/**
	 * 强制刷新补充配置
	 */
	public static void forceRefresh() {
		// The expiry is set to 0 before the fetch and set back to 1000*60 = 60000 ms only inside
		// the result callback. If that callback never runs, the value stays at 0.
		provider.setCacheExpireMillis(0);
		fetchSupplementConfig(new ResultListener<SupplementConfig>() {
			@Override
			public void onResult(SupplementConfig supplementConfig) {
				//恢复1分钟缓存时间
				provider.setCacheExpireMillis(1000*60);
			}
		});
	}

	/**
	 * This calls refreshAsync rather than clearing. clearCache() is the one that clears the cache.
	 */
	public static void refresh() {
		// Unlike forceRefresh, this takes no listener and leaves cacheExpireMillis as it is.
		provider.refreshAsync();
	}
}
