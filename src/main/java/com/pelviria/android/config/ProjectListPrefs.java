/*
 * Stores two sets of boolean display flags in AppPreferences, one per banner group type and one
 * per string id. Each key is a fixed prefix plus a per-item suffix, and a flag that was never
 * written reads as true.
 */
package com.pelviria.android.config;

import cn.melsanor.android.core.util.HashUtil;

import com.pelviria.android.AppPreferences;

public class ProjectListPrefs {
	private static final String TOP_BANNER_KEY = "showProjectListTopBanner";
	public static boolean isTopBannerShown(int bannerGroupType) {
		// The key is the prefix plus the decimal int, so type 2 reads "showProjectListTopBanner2",
		// and each group keeps its own flag.
		return AppPreferences.getInstance().getBoolean(TOP_BANNER_KEY + bannerGroupType, true);
	}

	public static void setTopBannerShown(int bannerGroupType, boolean bool) {
		AppPreferences.getInstance().putBoolean(TOP_BANNER_KEY + bannerGroupType, bool);
	}

	/**
	 * 定期定额标示是否展示
	 */
	private static final String TIMING_INVEST_KEY = "showProjectTimingInvest";
	public static boolean isTimingInvestShown(String str) {
		// String.valueOf turns a null argument into "null", so null and the text "null" share one
		// flag. The suffix is the HashUtil.md5 result of that text, so the same input always maps
		// to the same key.
		return AppPreferences.getInstance().getBoolean(TIMING_INVEST_KEY + HashUtil.md5(String.valueOf(str)), true);
	}

	public static void setTimingInvestShown(String str, boolean bool) {
		AppPreferences.getInstance().putBoolean(TIMING_INVEST_KEY + HashUtil.md5(String.valueOf(str)), bool);
	}

}
