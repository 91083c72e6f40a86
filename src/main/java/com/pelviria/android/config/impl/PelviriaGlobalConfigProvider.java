/*
 * Loads the global app config through DataCache. A server fetch posts a signed request and unwraps
 * the "data" field. A valid result, which needs a non-null rechargeConfig, is written to a private
 * file. A disk load tries that file first and then a config.json shipped in the assets. When data
 * is loaded, bid opening times are stored, and a cache update posts an RxBus event.
 */
package com.pelviria.android.config.impl;

import android.text.format.DateUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.DataCache;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.PageNoticeConfig;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.RequestSigner;
import com.pelviria.android.util.BidOpeningTimeUtil;
import com.pelviria.android.v3.api.discover.ConfigAppRequest;

import java.io.InputStream;
import java.util.HashMap;

public class PelviriaGlobalConfigProvider extends DataCache {
	private static final String LOG_TAG = "PelviriaGlobalConfigProvider";

	/**
	 * This is the file name passed to FileUtil for the cached config; the write in syncDataFromSrv
	 * and the read in readFromDiskCache must use the same name.
	 */
	private static final String CACHE_KEY = "f456806e44653c59";

	private long cacheExpireMillis = 1000*60;//默认1分钟

	@Override
	protected Object fetchFromServer() {
		return syncDataFromSrv();
	}

	@Override
	protected void onDataUpdated(Object o) {
		onConfigLoaded((GlobalConfig) o);
	}

	@Override
	public Object loadFromDisk() {
		return readFromDiskCache();
	}

	@Override
	protected String getName() {
		return LOG_TAG;
	}

	@Override
	protected long getExpireTime() {
		return DateUtils.HOUR_IN_MILLIS;
	}

	@Override
	protected void onCacheUpdated() {
		LogUtil.debug(LOG_TAG, "onAppConfigUpdate");
		// Posts event id 3 with false so that subscribers to that id can react to the new config.
		RxBus.getInstance().postById(3, false);
	}

	@Override
	protected void log(String text) {
		LogUtil.debug(LOG_TAG, text);
	}

	public void setCacheExpireMillis(long cacheExpireMillis){
		this.cacheExpireMillis = cacheExpireMillis;
	}

	protected GlobalConfig syncDataFromSrv() {
		GlobalConfig appConfig = null;
		ConfigAppRequest request = new ConfigAppRequest();
		String baseUrl = UrlConfig.getConfigUrl();

		GlobalConfig globalConfig = null;
		try {
			// execute() is a blocking call on the current thread. The request tag and the signed
			// params (with or without a token, per needToken) come from ConfigAppRequest. Any
			// exception is printed and leaves globalConfig null.
			Response<String> response = OkGo.<String>post(baseUrl)
					.tag(request.getGetRequestTag())
					.params(RequestSigner.toHttpParams(request.getParams(), request.needToken()))
					.converter(new StringConvert())
					.adapt()
					.execute();
			if(response != null && response.body() != null) {
				// The parsed body is cast to DataWrapper. getGlobalConfig also fills pageNotices
				// before returning.
				globalConfig = ((DataWrapper) request.praseJson(response.body())).getGlobalConfig();
			}
		} catch (Exception e){
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		// A response without rechargeConfig counts as a failure: null is returned and the disk
		// file is not touched, so the last good copy stays.
		if (globalConfig == null || globalConfig.getRechargeConfig() == null) {
			logError(LOG_TAG, "syncDataFromSrv: failed to get config version");
		} else {
			byte[] config = globalConfig.toBytes();
			if (config != null)
				FileUtil.writeBytes(CoreUtils.getContext(), config, CACHE_KEY);
			appConfig = globalConfig;
		}
		return appConfig;
	}

	public GlobalConfig readFromDiskCache() {
		GlobalConfig appConfig = null;
		ObjectMapper mapper = new ObjectMapper();
		// first try using disk cache
		try {
			byte[] configJson = FileUtil.readBytes(CoreUtils.getContext(), CACHE_KEY);
			if (configJson != null) {
				appConfig = mapper.readValue(configJson, GlobalConfig.class);
				logVerbose(LOG_TAG, "readFromDiskCache: using http cache \n" + appConfig);
				// The disk copy is used only if it has versionConfig; otherwise the code falls
				// through to the built-in asset.
				if (appConfig != null && appConfig.getVersionConfig() != null)
					return appConfig;
			}
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}

		// then fall back to the built-in asset
		InputStream inputStream = null;
		try {
			inputStream = CoreUtils.getContext().getAssets().open("config/config.json");
			appConfig = mapper.readValue(inputStream, GlobalConfig.class);
			logVerbose(LOG_TAG, "readFromDiskCache: using built-in \n" + appConfig);
			return appConfig;
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		} finally {
			// Runs on both success and failure. If open threw, inputStream is still null at this
			// point.
			IoUtils.closeQuietly(inputStream);
		}
		logError(LOG_TAG, "readFromDiskCache: failed");
		// Reached only when both the disk file and the asset fail to parse.
		return null;
	}

	protected void onConfigLoaded(GlobalConfig appConfig) {
		// The reminders and countdowns read each product type's next opening from the settings.
		BidOpeningTimeUtil.storeNextOpeningTimes(appConfig.bidOpeningTimes);
	}

	/**
	 * Maps the response's "data" field to globalConfig.
	 */
	public static class DataWrapper extends JsonAwareObject {
		@com.fasterxml.jackson.annotation.JsonProperty("data")
		private GlobalConfig globalConfig;

		public GlobalConfig getGlobalConfig() {
			setPageNotice();
			return globalConfig;
		}

		public void setGlobalConfig(GlobalConfig config) {
			this.globalConfig = config;
		}

		/**
		 * Builds a page code to notice map from operations. If two notices list the same code, the
		 * later one wins: with notices A[p1,p2] and B[p2], the map is p1→A, p2→B. When operations
		 * is empty or yields no keys, any existing pageNotices is kept. The map is rebuilt on
		 * every getGlobalConfig call.
		 */
		private void setPageNotice(){
			if(this.globalConfig != null) {
				if (this.globalConfig.operations != null && !this.globalConfig.operations.isEmpty()){
					HashMap<String, PageNoticeConfig> map = new HashMap<>();
					for(PageNoticeConfig bean : this.globalConfig.operations){
						for(String key : bean.pageCodeList){
							map.put(key, bean);
						}
					}
					if(map.size() > 0) {
						globalConfig.pageNotices = map;
					}
				}
			}
		}
	}
}
