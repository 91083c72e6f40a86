/*
 * Caches the supplementary app config through DataCache. syncDataFromSrv calls
 * ConfigAppSubRequest, copies the depository text and the protocol switches into SettingsManager,
 * and writes the config to a private file. readFromDiskCache parses only that file, with no
 * built-in fallback. A cache update posts RxBus id 10.
 */
package com.pelviria.android.config.impl;

import android.text.TextUtils;
import android.text.format.DateUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.DataCache;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.v3.api.discover.ConfigAppSubRequest;

import java.io.Serializable;

/**
 * fetchFromServer does the network request through syncDataFromSrv. loadFromDisk only reads the
 * cached file through readFromDiskCache.
 */
public class SupplementConfigProvider extends DataCache {

	private static final String LOG_TAG = "PelviriaConfigAppProvider";

	/**
	 * This is the FileUtil file name used for both the write in syncDataFromSrv and the read in
	 * readFromDiskCache.
	 */
	private static final String CACHE_KEY = "f456806e44653c69";

	private long cacheExpireMillis = 1000*60;//默认1分钟


	@Override
	protected Object fetchFromServer() {
		return syncDataFromSrv();
	}

	@Override
	protected void onDataUpdated(Object o) {
		onConfigLoaded((SupplementConfig) o);
	}

	@Override
	public Object loadFromDisk() {
		// readFromDiskCache only reads the disk file and never hits the network.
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
		RxBus.getInstance().postById(10, false);
	}

	@Override
	protected void log(String text) {
		LogUtil.debug(LOG_TAG, text);
	}

	public void setCacheExpireMillis(long cacheExpireMillis){
		this.cacheExpireMillis = cacheExpireMillis;
	}

	protected SupplementConfig syncDataFromSrv() {
		SupplementConfig appConfig = null;
		ConfigAppSubRequest request = new ConfigAppSubRequest();

		// request.call() may return null; that case, like a missing data field, ends in the
		// failure branch below and returns null.
		DataWrapper wrapper = request.call();
		if(wrapper != null)
			appConfig = wrapper.supplementConfig;

		if (appConfig == null) {
			logError(LOG_TAG, "syncDataFromSrv: failed to get supplement config version");
		} else {
			// An empty or missing value is stored as "", so text from an older config does not
			// remain after the server drops it.
			if(appConfig.descConfig != null && !TextUtils.isEmpty(appConfig.descConfig.depositoryOfRefreshing)) {
				SettingsManager.setDepositoryRefreshing(appConfig.descConfig.depositoryOfRefreshing);
			}else{
				SettingsManager.setDepositoryRefreshing("");
			}
			if (appConfig.switchConfig != null) {
				// The switches are updated only when switchConfig is present; otherwise
				// SettingsManager keeps its previous values.
				SettingsManager.setProtocolSwitch(appConfig.switchConfig.protocolSwitch);
				SettingsManager.setLoginProtocolSwitch(appConfig.switchConfig.loginProtocolSwitch);
			}
			byte[] config = appConfig.toBytes();
			if (config != null)
				FileUtil.writeBytes(CoreUtils.getContext(), config, CACHE_KEY);
		}
		return appConfig;
	}

	public SupplementConfig readFromDiskCache() {
		SupplementConfig appConfig = null;
		ObjectMapper mapper = new ObjectMapper();
		// read from disk cache
		try {
			byte[] configJson = FileUtil.readBytes(CoreUtils.getContext(), CACHE_KEY);
			// If readBytes yields null, readValue throws. The catch below then turns that into a
			// null return.
			appConfig = mapper.readValue(configJson, SupplementConfig.class);
			logVerbose(LOG_TAG, "readFromDiskCache: using http cache \n" + appConfig);
			if (appConfig != null) {
				return appConfig;
			}
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}

		return appConfig;
	}

	protected void onConfigLoaded(SupplementConfig appConfig) {

	}

	/**
	 * The "data" field of the API response is mapped to supplementConfig, which syncDataFromSrv
	 * reads directly.
	 */
	public static class DataWrapper extends BaseApiResponse implements Serializable {
		@com.fasterxml.jackson.annotation.JsonProperty("data")
		public SupplementConfig supplementConfig;
	}
}
