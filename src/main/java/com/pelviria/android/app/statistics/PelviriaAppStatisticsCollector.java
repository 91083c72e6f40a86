/*
 * Sends app events and page views to MobclickAgent from one lazily created instance bound to the
 * application context. Most notify methods send a plain event on every call and an extra "incr"
 * event only the first time. That first time is remembered as a preference flag set to 1 under
 * MAGIC plus the MD5 of a flag name. Page methods turn string resource ids into page names, static
 * helpers read channel meta-data from the manifest, and enableNBSStatistics starts the NBS agent
 * for one channel only.
 */
package com.pelviria.android.app.statistics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.DebugAware;
import cn.melsanor.android.core.util.StringUtil;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.pelviria.R;
import com.pelviria.android.AppSharedObject;

import java.util.HashMap;

import org.json.JSONObject;

public class PelviriaAppStatisticsCollector extends DebugAware implements
		PelviriaAppStatisticsAware {

	private static final String TAG = PelviriaAppStatisticsCollector.class
			.getSimpleName();

	/**
	 * Prefix of every flag key; changing it orphans the stored flags, so every once-only event
	 * would be sent again.
	 */
	private static final String MAGIC = "d8fdd6ec54620619";

	private Context mContext;

	private static PelviriaAppStatisticsCollector instance;

	/**
	 * The whole check runs under the class lock, so concurrent first calls build only one
	 * instance; it always uses the application context from CoreUtils.
	 */
	public static PelviriaAppStatisticsCollector getInstance() {
		synchronized (PelviriaAppStatisticsCollector.class) {
			if (instance == null) {
				instance = new PelviriaAppStatisticsCollector(
						CoreUtils.getApplicationContext());

			}

			return instance;
		}
	}

	private PelviriaAppStatisticsCollector(Context context) {
		mContext = context;
		// With automatic activity duration tracking off, page time is recorded only through
		// notifyPageStart and notifyPageStop.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);

		// getDeviceInfo returns null if building the JSON throws, so i may receive null.
		i(TAG, getDeviceInfo(mContext));

	}

	/**
	 * Starts the NBS agent only when the manifest channel equals the channel_pelviria string; a null
	 * channel also skips it.
	 */
	public void enableNBSStatistics(Context context) {

		String channel = getChannel(context);
		if (channel == null
				|| !channel.equals(context.getString(R.string.channel_pelviria)))
			return;

		NBSAppAgent nbsAppAgent = NBSAppAgent
				.setLicenseKey("YOUR_NBS_LICENSE_KEY")
				.withLocationServiceEnabled(true);

		nbsAppAgent.start(context);

	}

	@Override
	public void notifyRegister() {
		// "register" goes out on every call, "register_incr" only while its flag is unset; the
		// next three methods follow this pattern with their own names.
		MobclickAgent.onEvent(mContext, "register");
		if (!isNotified("register")) {
			MobclickAgent.onEvent(mContext, "register_incr");
			setNotified("register");
		}
	}

	@Override
	public void notifyVerifyMobilephone() {
		MobclickAgent.onEvent(mContext, "verify");
		if (!isNotified("verify")) {
			MobclickAgent.onEvent(mContext, "verify_incr");
			setNotified("verify");
		}
	}

	@Override
	public void notifyLogin() {
		MobclickAgent.onEvent(mContext, "login");
		if (!isNotified("login")) {
			MobclickAgent.onEvent(mContext, "login_incr");
			setNotified("login");
		}

	}

	@Override
	public void notifyInvest() {
		MobclickAgent.onEvent(mContext, "invest");

		if (!isNotified("invest")) {
			MobclickAgent.onEvent(mContext, "invest_incr");

			setNotified("invest");
		}
	}

	private void setNotified(String eventId) {

		// Stores 1 under MAGIC + md5(eventId), e.g. MAGIC + md5("login") for notifyLogin.
		AppSharedObject.getPreferenceHelper().put(
				MAGIC + StringUtil.md5(eventId), 1);

	}

	private boolean isNotified(String eventId) {

		int i = AppSharedObject.getPreferenceHelper().getInt(
				MAGIC + StringUtil.md5(eventId), 0);

		// Only the stored value 1 counts; a missing key reads as the default 0 and so as not yet
		// sent.
		if (i == 1) {
			return true;
		}

		return false;
	}

	private String getString(int resId) {
		return mContext.getResources().getString(resId);
	}

	@Override
	public void notifyDCBReservationSuccess() {
		// Sent on every call with no once-only counterpart, as are the umpay sign and cash
		// interest events below.
		MobclickAgent.onEvent(mContext, "dcb_reservation_success");
	}

	@Override
	public void notifyUmpayRechargeSuccess() {

		MobclickAgent.onEvent(mContext, "umpay_recharge_success");

		if (!isNotified("umpay_recharge_success")) {
			MobclickAgent.onEvent(mContext,
					"umpay_recharge_success_incr");
			setNotified("umpay_recharge_success");
		}

	}

	@Override
	public void notifyUmpaySignDeductionConfirmed() {
		MobclickAgent.onEvent(mContext,
				"umpay_sign_deduction_confirmed");
	}

	@Override
	public void notifyUmpaySignEnteringBankCardInfo() {

		MobclickAgent.onEvent(mContext,
				"umpay_sign_entering_bank_card_info");
	}

	@Override
	public void notifyUmpaySignBankCardInfoSubmitSuccess() {
		MobclickAgent
				.onEvent(mContext,
						"umpay_sign_bank_card_info_submit_success");

	}

	@Override
	public void notifyUmpaySignBankCardInfoSubmitFailure() {
		MobclickAgent
				.onEvent(mContext,
						"umpay_sign_bank_card_info_submit_failure");
	}

	@Override
	public void notifyCashInterestOpenSuccess() {
		MobclickAgent.onEvent(mContext,
				"cash_interest_open_success");

	}

	@Override
	public void notifyEvent(String eventId, boolean notifyIncr) {
		MobclickAgent.onEvent(mContext, eventId);

		// The flag name here is eventId + "_incr", not eventId: notifyEvent("register", true)
		// sends "register_incr" once under its own flag even if notifyRegister already sent it.
		if (notifyIncr && !isNotified(eventId + "_" + "incr")) {
			MobclickAgent.onEvent(mContext, eventId + "_" + "incr");
			setNotified(eventId + "_" + "incr");
		}
	}

	@Override
	public void notifyPageStart(int pageId) {
		// pageId is a string resource id; zero or negative skips the call. notifyPageStop must
		// pass the same id so onPageEnd gets the same name as onPageStart.
		if (pageId > 0) {
			String pageString = getString(pageId);
			MobclickAgent.onPageStart(pageString);
		}

	}

	@Override
	public void notifyPageStop(int pageId) {

		if (pageId > 0) {
			String pageString = getString(pageId);

			MobclickAgent.onPageEnd(pageString);
		}

	}

	/**
	 * Builds a JSON string with the Wi-Fi MAC and a device id, which falls back to the MAC and
	 * then to ANDROID_ID when empty. Any exception is caught and null is returned.
	 */
	private static String getDeviceInfo(Context context) {
		String storeString = null;
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);
			storeString = NBSJSONObjectInstrumentation.toString(json);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return storeString;
	}

	public static String getChannel(Context context) {
		String channel = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads the UMENG_CHANNEL meta-data value; null when the package lookup fails or the
			// key is absent.
			channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;

	}

	public static String getChannelID(Context context) {
		String channelID = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			channelID = applicationInfo.metaData.getString("UMENG_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelID;

	}

	@Override
	public void notifyEvent(String eventId, String eventIncId) {
		MobclickAgent.onEvent(mContext, eventId);
		notifyIncEvent(eventIncId);
	}

	@Override
	public void notifyEvent(String evnentId, String eventIncId,
			HashMap<String, String> map) {
		MobclickAgent.onEvent(mContext, evnentId, map);

		// The same map is attached to both events; the flag is keyed on eventIncId alone, so a
		// different map does not resend it.
		if (!isNotified(eventIncId)) {
			MobclickAgent.onEvent(mContext, eventIncId, map);
			setNotified(eventIncId);
		}
	}

	@Override
	public void notifyEvent(String eventId) {
		MobclickAgent.onEvent(mContext, eventId);
	}

	@Override
	public void notifyIncEvent(String eventIncId) {
		// Flags are shared by name across methods: after notifyLogin has set the "login" flag,
		// notifyIncEvent("login") sends nothing.
		if (!isNotified(eventIncId)) {
			MobclickAgent.onEvent(mContext, eventIncId);
			setNotified(eventIncId);
		}
	}
}
