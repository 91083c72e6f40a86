/*
 * Caches customer service info on top of DataCache, which is filled only from the server through
 * UdeskVipRequest. The disk read always returns null, the cache expires after one hour, and the
 * update hooks are empty.
 */
package com.pelviria.android.config.impl;

import android.text.format.DateUtils;

import cn.melsanor.android.core.common.DataCache;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.v3.api.other.UdeskVipRequest;

/**
 * 客服信息
 *
 */
public class CustomerServiceProvider extends DataCache {

	private static final String LOG_TAG = "CustomServiceUtil";
	private static final String SERVICE_NAME = "CustomerService";

	@Override
	protected Object fetchFromServer() {
		return syncDataFromSrv();
	}

	@Override
	protected void onDataUpdated(Object o) {
		onServiceLoaded((CustomerService) o);
	}

	@Override
	protected Object loadFromDisk() {
		return readFromDiskCache();
	}

	/**
	 * 从服务器获取客服信息
	 */
	protected CustomerService syncDataFromSrv() {
		UdeskVipRequest request = new UdeskVipRequest();
		LogUtil.debug("CustomServiceUtil","syncDataFromSrv");
		// getRes runs on the thread that DataCache uses for fetchFromServer, and its result is
		// cached as is, including null.
		return request.getRes();
	}

	@Override
	protected long getExpireTime() {
		return DateUtils.HOUR_IN_MILLIS;
	}

	/**
	 * 没有本地缓存，总是返回 null
	 */
	protected CustomerService readFromDiskCache() {
		return null;
	}

	/**
	 * Empty here, so a server update has no side effect unless a subclass overrides this hook.
	 */
	protected void onServiceLoaded(CustomerService customerService) {

	}

	@Override
	protected String getName() {
		// Returns LOG_TAG ("CustomServiceUtil"), not SERVICE_NAME, as the cache name.
		return LOG_TAG;
	}

	@Override
	protected void onCacheUpdated() {

	}
}
