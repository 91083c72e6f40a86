/*
 * Reads and writes app settings through static getter and setter pairs over AppPreferences. Some
 * pairs use the default instance, and some use an instance obtained with a user id.
 * setIntFlagAndNotify and setGeneralFlag also send a synchronous local broadcast through
 * SettingsBroadcastReceiver, with TYPE_FIRST or TYPE_SECOND. The per-project flag drives
 * reminders: checkProjectUpdateNotification either cancels a pending project update notification
 * or fetches the opening time and schedules one five minutes ahead, and it clears the flag when
 * that is already too late. initYxtInvestDefault fills a stored investment amount from the remote
 * values config only while the stored amount is 0.
 */
package com.pelviria.android.control.settings;

import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.android.AppPreferences;
import com.pelviria.android.app.service.PelviriaBackgroundTaskReceiver;
import com.pelviria.android.config.AppConfig;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.ValuesConfig;
import com.pelviria.android.util.BidOpeningTimeUtil;
import com.pelviria.android.util.DateUtils;

/**
 * 应用设置相关功能实现.
 */
public class  SettingsManager {

    /**
     * Fetches the values config asynchronously; the check runs inside the callback, so it sees the
     * stored amount as it is when the answer arrives. A value is written only if the config is
     * non-null, its default is nonzero and the stored amount is still 0. For example, stored 0
     * with default 1000 stores 1000.0f, while stored 500 stays 500.
     */
    public static void initYxtInvestDefault() {
        GlobalConfigs.fetchValuesConfig(new ResultListener<ValuesConfig>() {
            @Override
            public void onResult(ValuesConfig v) {
                if (v != null && v.getYxtInvestDefault() != 0 && getYxtInvest() == 0) {
                    setYxtInvest((float) v.getYxtInvestDefault());
                }
            }
        });
    }

    /**
     * Does the same filling as initYxtInvestDefault, but then runs callback whether or not a value
     * was written, so callers can read getYxtInvest once the config answer has been handled; a
     * null callback is skipped.
     */
    public static void initYxtInvestDefaultWithCallback(final Runnable callback) {
        GlobalConfigs.fetchValuesConfig(new ResultListener<ValuesConfig>() {
            @Override
            public void onResult(ValuesConfig v) {
                if (v != null && v.getYxtInvestDefault() != 0 && getYxtInvest() == 0) {
                    setYxtInvest((float) v.getYxtInvestDefault());
                }

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public static double getYxtInvest() {
        String key = "";
        // The value is kept as a float and widened to double on return, so precision is float
        // precision: 0.1 comes back as about 0.10000000149. Returns 0 when nothing has been
        // stored.
        return AppPreferences.getInstance().getFloat(key, 0);
    }

    public static void setYxtInvest(float ydtInvest) {
        String key = "";
        AppPreferences.getInstance().putFloat(key, ydtInvest);
    }

    public static boolean isLongFlagSet(long key) {
        // The key is the decimal text of the long, for example 42 reads key "42"; isIntFlagSet
        // builds keys the same way, so an int id and a long id with the same value read the same
        // entry.
        return AppPreferences.getInstance().getBoolean(key + "", false);
    }

    public static void setLongFlag(long key, boolean value) {
        // Saves only; unlike setIntFlagAndNotify, nothing is broadcast and no reminder is checked.
        AppPreferences.getInstance().putBoolean(key + "", value);
    }

    public static final boolean isLongFlagEnabled(long projectId) {
        // Reads exactly the entry that isLongFlagSet reads for the same number; setLongFlagEnabled
        // and setLongFlag likewise write the same entry.
        return AppPreferences.getInstance().getBoolean(projectId + "", false);
    }

    public static final void setLongFlagEnabled(long projectId, boolean enabled) {
        AppPreferences.getInstance().putBoolean(projectId + "", enabled);
    }

    /**
     * 是否已设置指定标识的标志位.
     *
     * @param projectId
     * @return 是否已设置指定标识的标志位.
     */
    public static boolean isIntFlagSet(int projectId) {
        // Returns false when the id has never been stored.
        return AppPreferences.getInstance().getBoolean(projectId + "", false);
    }

    /**
     * 保存该key标识的boolean值, 发送设置改变广播并检查项目更新提醒.
     */
    public static void setIntFlagAndNotify(int projectId, boolean value) {

            // The value is saved before broadcasting because the broadcast is delivered
            // synchronously, and receivers that read the flag in onSettingChanged must already see
            // the new value.
            AppPreferences.getInstance().putBoolean(projectId + "", value);
            // TYPE_FIRST marks a per-project flag change. The reminder check that follows reads
            // the flag just saved, so its order after the write matters.
            broadcastSettingChanged(SettingsBroadcastReceiver.TYPE_FIRST);

        // 系统通知.
        checkProjectUpdateNotification(projectId);
    }

    /**
     * Keeps the system reminder in step with the flag. An unset flag cancels any pending project
     * update notification. A set flag fetches the opening time and then either schedules a
     * notification, shows a prompt and clears the flag, or leaves things as they are when the
     * lookup fails.
     */
    public static void checkProjectUpdateNotification(final int projectId) {
        // Returns early, so no opening time is fetched for projects whose flag is off.
        if (!isIntFlagSet(projectId)) {
            PelviriaBackgroundTaskReceiver.cancelProjectUpdateNotification(CoreUtils.getContext(), projectId);
            return;
        }

        BidOpeningTimeUtil.fetchOpeningTime(projectId, new BidOpeningTimeUtil.OpeningTimeListener() {
            @Override
            public void onOpeningTime(long openingTime) {
                // Long.MIN_VALUE marks a failed lookup; the error is only logged, and both the
                // flag and any scheduled notification are left as they were.
                if (openingTime == Long.MIN_VALUE) {
                    Log.e(TAG, "checkProjectUpdateNotification: failed to get next update time");
                } else {
                    // The delay is the gap from DateUtils.getServerTimeMillis() to the opening
                    // time; it is zero or negative once that time has passed.
                    long delay = openingTime - DateUtils.getServerTimeMillis();

                    // 300000 ms is five minutes. For example, an opening 20 minutes away gives a
                    // delay of 1200000 and schedules after 900000 ms, that is 15 minutes from now.
                    // With a delay of five minutes or less, only a positive openingTime reaches
                    // the prompt below, so a zero or negative time does nothing.
                    if (delay > 300000L) {
                        // 提前5分钟执行.
                        PelviriaBackgroundTaskReceiver.scheduleProjectUpdateNotification(CoreUtils.getContext(), projectId,
                                delay - 300000L);
                    } else if (openingTime > 0) {
                        // 不足5分钟, 直接提示并取消提醒.
                        ToastUtil.showResource(com.pelviria.R.string.prompt_on_project_update_in_5_minutes);
                        // Clearing the flag calls back into checkProjectUpdateNotification, which
                        // now finds the flag unset and cancels any pending notification; it also
                        // broadcasts TYPE_FIRST.
                        setIntFlagAndNotify(projectId, false);
                    }
                }
            }

            @Override
            public void onOpeningTimeCleared() {
                // No opening time remains, so the flag is cleared, which broadcasts the change and
                // cancels the notification through the re-entered check.
                setIntFlagAndNotify(projectId, false);
            }
        });

    }

    /**
     * 是否已设置指定标识的标志位.
     *
     * @return 是否已设置指定标识的标志位.
     */
    public static boolean isGeneralFlagSet() {
        // Returns false when nothing is stored.
        return AppPreferences.getInstance().getBoolean("", false);
    }

    public static void setGeneralFlag(boolean value) {
        // The value is saved before broadcasting TYPE_SECOND, so synchronous receivers already
        // read the new value.
        AppPreferences.getInstance().putBoolean("", value);
        broadcastSettingChanged(SettingsBroadcastReceiver.TYPE_SECOND);
    }

    private static void broadcastSettingChanged(int settingsId) {
        // 发送设置改变广播.
        SettingsBroadcastReceiver.sendSettingBroadcast(CoreUtils.getContext(), settingsId);
    }

    /**
     * 保存当前版本号, 返回之前存储的版本号.
     *
     * @return 之前存储的版本号.
     */
    public static int updateAppVersionCode() {
        // Read before the write below; returns 0 when nothing was stored. For example, if 41 is
        // stored and the installed code is 42, the method saves 42 and returns 41.
        int storedAppVersionCode = AppPreferences.getInstance().getInt("", 0);
        int currentAppVersionCode = ApplicationUtil.getApplicationVersionCode(CoreUtils.getContext());

        // 保存当前版本号.
        AppPreferences.getInstance().putInt("", currentAppVersionCode);

        return storedAppVersionCode;
    }

    /**
     * 获取存储的常量long.
     *
     * @return 常量.
     */
    public static long getStoredLongOne() {
        // Returns 0L when nothing is stored; the other stored-long getters below use the same
        // default.
        return AppPreferences.getInstance().getLong("", 0L);
    }

    /**
     * 获取存储的常量long.
     *
     * @return 常量.
     */
    public static long getStoredLongTwo() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    /**
     * 设置存储的常量long.
     *
     * @param value
     */
    public static void setStoredLongOne(long value) {
        // Overwrites any previous value; no broadcast is sent.
        AppPreferences.getInstance().putLong("", value);
    }

    /**
     * 获取存储的常量long.
     *
     * @return 常量.
     */
    public static long getStoredLongThree() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    /**
     * 获取存储的常量long.
     *
     * @return 常量.
     */
    public static long getStoredLongFour() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    /**
     * 设置存储的常量long.
     *
     * @param value
     */
    public static void setStoredLongTwo(long value) {
        AppPreferences.getInstance().putLong("", value);
    }

    /**
     * 获取存储的常量int.
     *
     * @return 常量.
     */
    public static int getStoredIntOne() {
        // Returns 0 when nothing is stored.
        return AppPreferences.getInstance().getInt("", 0);
    }

    /**
     * 设置存储的常量int.
     *
     * @param value
     */
    public static void setStoredIntOne(int value) {
        AppPreferences.getInstance().putInt("", value);
    }

    /**
     * 获取存储的常量long.
     *
     * @return 常量.
     */
    public static long getStoredLongFive() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    /**
     * 设置存储的常量long.
     *
     * @param value
     */
    public static void setStoredLongThree(long value) {
        AppPreferences.getInstance().putLong("", value);
    }

    /**
     * 该key储存的boolean值.
     *
     * @param key
     * @return
     */
    public static boolean isFlagSetForKey(String key) {
        // Generic boolean access by a key the caller supplies; returns false when the key is
        // absent.
        return AppPreferences.getInstance().getBoolean(key, false);
    }

    public static void setFlagForKey(String key, boolean value) {
        // Writes only; no broadcast or reminder check follows, unlike the flag setters above.
        AppPreferences.getInstance().putBoolean(key, value);
    }

    public static String getStringForKey(String key) {
        // Uses the one-argument getString, so the result for a missing key is whatever that
        // overload returns.
        return AppPreferences.getInstance().getString(key);
    }
    public static void setStringForKey(String key, String value) {
        AppPreferences.getInstance().putString(key, value);
    }

    public static long getStoredLongSix() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    public static void setStoredLongFour(long value) {
        AppPreferences.getInstance().putLong("", value);
    }

    public static long getHomePopTime() {
        // Returns 0 when no popup time has been saved.
        return AppPreferences.getInstance().getLong("home_pop_time", 0L);
    }

    public static void setHomePopTime(long value) {
        // Writes under the literal "home_pop_time", which the getter above reads.
        AppPreferences.getInstance().putLong("home_pop_time", value);
    }

    public static long getStoredLongSeven() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    public static void setStoredLongFive(long value) {
        AppPreferences.getInstance().putLong("", value);
    }

    public static boolean getStoredFlagOne() {
        // Returns false when nothing is stored.
        return AppPreferences.getInstance().getBoolean("", false);
    }

    public static void setStoredFlagOne(boolean value) {
        AppPreferences.getInstance().putBoolean("", value);
    }

    public static long getStoredLongEight() {
        return AppPreferences.getInstance().getLong("", 0L);
    }

    public static void setStoredLongSix(long value) {
        AppPreferences.getInstance().putLong("", value);
    }

    public static void setStoredFlagTwo(boolean value) {
        AppPreferences.getInstance().putBoolean("", value);
    }

    public static boolean getStoredFlagTwo() {
        return AppPreferences.getInstance().getBoolean("", false);
    }

    public static int getStoredIntTwo() {
        // Returns 0 when nothing is stored.
        return AppPreferences.getInstance().getInt("", 0);
    }

    public static void setStoredIntTwo(int value) {
        AppPreferences.getInstance().putInt("", value);
    }

    public static int getStoredIntThree() {
        return AppPreferences.getInstance().getInt("", 0);
    }

    public static void setStoredIntThree(int value) {
        AppPreferences.getInstance().putInt("", value);
    }

    public static void setStoredFlagThree(boolean value) {
        AppPreferences.getInstance().putBoolean("", value);
    }

    public static boolean getStoredFlagThree() {
        return AppPreferences.getInstance().getBoolean("", false);
    }

    /**
     * 获取存储的常量int.
     *
     * @return 常量.
     */
    public static int getLocalAppVersion() {
        // Defaults to -1 rather than 0, so an unset version can be told apart from a stored 0.
        return AppPreferences.getInstance().getInt(KEY_LOCAL_APP_VERSION, -1);
    }

    /**
     * 设置存储的常量int.
     *
     * @param value
     */
    public static void setLocalAppVersion(int value) {
        AppPreferences.getInstance().putInt(KEY_LOCAL_APP_VERSION, value);
    }

    /**
     * 找回支付密码key.
     */
    private static final String KEY_PAY_PASSWORD_RETRIEVE = "com.pelviria.preference.retrive.pay.password";

    /**
     * 获取找回支付密码流程标志.
     *
     * @return 是否处于找回支付密码流程.
     */
    public static boolean getRetrievePayPasswordFlag() {
        // Returns false unless setRetrievePayPasswordFlag(true) was the last write.
        return AppPreferences.getInstance().getBoolean(KEY_PAY_PASSWORD_RETRIEVE, false);
    }

    /**
     * 设置找回支付密码流程标志.
     *
     * @param flag 是否找回支付密码.
     */
    public static void setRetrievePayPasswordFlag(boolean flag) {
        AppPreferences.getInstance().putBoolean(KEY_PAY_PASSWORD_RETRIEVE, flag);
    }

    /**
     * 清除找回支付密码流程标志.
     */
    public static void clearRetrievePayPasswordFlag() {
        // Has the same effect as setRetrievePayPasswordFlag(false).
        AppPreferences.getInstance().putBoolean(KEY_PAY_PASSWORD_RETRIEVE, false);
    }

    //配置url
    private static final String KEY_CONFIG_URL = "com.pelviria.configurl";


    public static String getConfigUrl() {

        // Falls back to a one-space string when no URL is stored, so an isEmpty() check on that
        // default returns false.
        return AppPreferences.getInstance().getString(KEY_CONFIG_URL, " ");

    }

    public static void setConfigUrl(String url) {
        AppPreferences.getInstance().putString(KEY_CONFIG_URL, url);
    }

    /**
     * IMEI授权标志.
     */
    private static final String KEY_IMEI_GRANTED = "imei_granted";

    /**
     * 是否已经授权IMEI的访问.
     */
    public static boolean isImeiGranted() {
        // Returns false until setImeiGranted(true) is saved.
        return AppPreferences.getInstance().getBoolean(KEY_IMEI_GRANTED, false);
    }

    public static void setImeiGranted(boolean granted) {
        AppPreferences.getInstance().putBoolean(KEY_IMEI_GRANTED, granted);
    }

    private static final String KEY_TO_INFO = "to_info";
    private static final String KEY_DID_INFO = "did_info";

    public static String getToInfo(String userGuid) {
        // Goes through AppPreferences.getInstance(userGuid) instead of the default instance, so
        // reads and writes must pass the same userGuid to meet; returns an empty string when
        // nothing is stored.
        return AppPreferences.getInstance(userGuid).getString(KEY_TO_INFO, "");
    }

    public static void setToInfo(String userGuid, String to) {
        AppPreferences.getInstance(userGuid).putString(KEY_TO_INFO, to);
    }

    public static String getDidInfo(String userGuid) {
        return AppPreferences.getInstance(userGuid).getString(KEY_DID_INFO, "");
    }

    public static void setDidInfo(String userGuid, String did) {
        AppPreferences.getInstance(userGuid).putString(KEY_DID_INFO, did);
    }

    /**
     * 上次提醒的日期.
     */
    private static final String KEY_LAST_ALERT_DAY = "last_alert_day";

    public static int getLastAlertDay(String userGuid) {
        // Uses the userGuid instance; returns 0 when no alert day has been stored for that user.
        return AppPreferences.getInstance(userGuid).getInt(KEY_LAST_ALERT_DAY, 0);
    }

    public static void setLastAlertDay(String userGuid, int lastAlertDay) {
        AppPreferences.getInstance(userGuid).putInt(KEY_LAST_ALERT_DAY, lastAlertDay);
    }

    private static final String KEY_START_TIME = "start_time";

    public static long getStartTime(String userGuid) {
        // Uses the userGuid instance; returns 0 when no start time is stored.
        return AppPreferences.getInstance(userGuid).getLong(KEY_START_TIME, 0);
    }

    public static void setStartTime(String userGuid, long start_time) {
        AppPreferences.getInstance(userGuid).putLong(KEY_START_TIME, start_time);
    }

    private static final String KEY_MISSION_LIST = "mission_list";

    public static String getMissionList(String userGuid) {
        // The list is held as a single string, so callers encode and decode it themselves; the
        // result for a missing key comes from the one-argument getString.
        return AppPreferences.getInstance(userGuid).getString(KEY_MISSION_LIST);
    }

    public static void setMissionList(String userGuid, String missionStr) {
        AppPreferences.getInstance(userGuid).putString(KEY_MISSION_LIST, missionStr);
    }

    private static final String KEY_WYB_WITHDRAW_FREE_TIME = "wyb_withdraw_free_time";

    public static int getWybWithdrawFreeTime() {
        // Returns 0 when nothing is stored.
        return AppPreferences.getInstance().getInt(KEY_WYB_WITHDRAW_FREE_TIME, 0);
    }

    public static void setWybWithdrawFreeTime(int freeTime) {
        AppPreferences.getInstance().putInt(KEY_WYB_WITHDRAW_FREE_TIME, freeTime);
    }

    private static final String KEY_PROMOTION_CONFIG_TIME = "promotion_config_time";

    public static long getPromotionConfigTime() {
        // Returns 0 when no time has been saved.
        return AppPreferences.getInstance().getLong(KEY_PROMOTION_CONFIG_TIME, 0);
    }

    public static void setPromotionConfigTime(long time) {
        AppPreferences.getInstance().putLong(KEY_PROMOTION_CONFIG_TIME, time);
    }

    private static final String KEY_TOTAL_PROFIT_CHANGE = "total_profit_change";

    public static double getTotalProfitChange() {
        // The value is stored as text. Any exception from reading or parsing, including a null
        // string, leaves the result at 0.0. For example, a stored "12.5" gives 12.5, and "abc"
        // gives 0.0.
        double result = 0d;
        try {
            String change = AppPreferences.getInstance().getString(KEY_TOTAL_PROFIT_CHANGE);
            result = Double.parseDouble(change);
        } catch (Exception e) {
        }
        return result;
    }

    public static void setTotalProfitChange(double change) {
        // Written as the double's decimal text, for example 12.5 becomes "12.5", which
        // Double.parseDouble in getTotalProfitChange reads back.
        AppPreferences.getInstance().putString(KEY_TOTAL_PROFIT_CHANGE, "" + change);
    }

    public static void setLoadingDepositStr(String depositStr) {
        // depositStr must not be null, because length() is called before anything else.
        int length = depositStr.length();
        // Keeps at most the first 12 characters; for example, a 15-character string is cut to 12,
        // and shorter strings are stored as they are.
        if (length > 12) {
            depositStr = depositStr.substring(0, 12);
        }
        AppPreferences.getInstance().putString("loadingDepositStr", depositStr);
    }

    //是否已开通存管账户
    private static final String KEY_OPEN_DEPOSIT_ACCOUNT = "open_deposit_account";

    public static boolean isOpenDepositAccount() {
        // Returns false until an opened account is recorded with setOpenDepositAccount(true).
        return AppPreferences.getInstance().getBoolean(KEY_OPEN_DEPOSIT_ACCOUNT, false);
    }

    public static void setOpenDepositAccount(boolean open) {
        AppPreferences.getInstance().putBoolean(KEY_OPEN_DEPOSIT_ACCOUNT, open);
    }

    private static final String KEY_OPEN_DEPOSIT_AUTH = "open_deposit_auth";

    private static final String KEY_UDESK_UNIQUE = "user_udesk_uniquekey";

    public static String getUdeskUniqueKey(String userId) {
        // Uses the instance obtained for userId, so the key is kept apart per user id passed in.
        return AppPreferences.getInstance(userId).getString(KEY_UDESK_UNIQUE);
    }

    public static void setUdeskUniqueKey(String userId, String key) {
        AppPreferences.getInstance(userId).putString(KEY_UDESK_UNIQUE, key);
    }

    private static final String KEY_SHOW_SERVER = "show_server";

    public static boolean isShowServer() {
        // Returns false until markShowServerShown runs.
        return AppPreferences.getInstance().getBoolean(KEY_SHOW_SERVER, false);
    }

    public static void markShowServerShown() {
        // Only ever writes true; no method in this class sets it back to false.
        AppPreferences.getInstance().putBoolean(KEY_SHOW_SERVER, true);
    }

    //协议开关
    private static final String KEY_PROTOCOL_SWITCH = "protocol_switch";
    private static final String KEY_LOGIN_PROTOCOL_SWITCH = "login_protocol_switch";

    public static Boolean getProtocolSwitch() {
        // The primitive result is boxed, so the returned Boolean is never null.
        return AppPreferences.getInstance().getBoolean(KEY_PROTOCOL_SWITCH, false);
    }

    public static void setProtocolSwitch(boolean isShow) {
        AppPreferences.getInstance().putBoolean(KEY_PROTOCOL_SWITCH, isShow);
    }

    public static Boolean getLoginProtocolSwitch() {
        return AppPreferences.getInstance().getBoolean(KEY_LOGIN_PROTOCOL_SWITCH, false);
    }

    public static void setLoginProtocolSwitch(boolean isShow) {
        AppPreferences.getInstance().putBoolean(KEY_LOGIN_PROTOCOL_SWITCH, isShow);
    }
    //公告关闭配置时间

    private static final String KEY_NOTICE_CLOSE_CONFIG_TIME_PREFIX = "notice_close_config_time_";

    public static int getNoticeCloseConfigTime(String userGuid, String noticeType) {
        // The key is the prefix joined with noticeType, for example type "bank" reads
        // notice_close_config_time_bank in the userGuid instance; returns 0 when unset.
        return AppPreferences.getInstance(userGuid).getInt(KEY_NOTICE_CLOSE_CONFIG_TIME_PREFIX + noticeType, 0);
    }

    public static void setNoticeCloseConfigTime(String userGuid, String noticeType, int configTime) {
        AppPreferences.getInstance(userGuid).putInt(KEY_NOTICE_CLOSE_CONFIG_TIME_PREFIX + noticeType, configTime);
    }

    /**
     * save secret popup version.
     */
    private static final String KEY_SECRET_POPUP_VERSION = "secret_popup_version";

    /**
     * 手势密码时长.
     */
    private static final String KEY_GESTURE_DURATION = "GestureDuration";

    public static long getGestureDuration() {
        // When no duration has been stored, the default comes from AppConfig.getLongTimeout().
        return AppPreferences.getInstance().getLong(KEY_GESTURE_DURATION, AppConfig.getLongTimeout());
    }

    public static void setGestureDuration(long milliseconds) {
        AppPreferences.getInstance().putLong(KEY_GESTURE_DURATION, milliseconds);
    }

    /**
     * 是否显示账户本金
     */
    private static final String KEY_SHOW_CAPITAL = "show_capital";

    public static void setShowCapital(boolean isShowCapital) {
        // Writes the literal "show_capital", which isShowCapital reads.
        AppPreferences.getInstance().putBoolean("show_capital", isShowCapital);
    }

    public static boolean isShowCapital() {
        // Defaults to true, so capital is shown until false is stored.
        return AppPreferences.getInstance().getBoolean("show_capital", true);
    }


    public static String getSecretPopupVersion() {
        // Returns an empty string when no version has been saved.
        return AppPreferences.getInstance().getString(KEY_SECRET_POPUP_VERSION, "");
    }

    public static void setSecretPopupVersion(String version) {
        AppPreferences.getInstance().putString(KEY_SECRET_POPUP_VERSION, version);
    }


    // 日志TAG.
    private static final String TAG = "SettingsUtil";

    private static final String EMPTY_KEY_ONE = "";

    private static final String EMPTY_KEY_TWO = "";

    private static final String EMPTY_KEY_THREE = "";

    private static final String EMPTY_KEY_FOUR = "";

    private static final String EMPTY_KEY_FIVE = "";

    private static final String EMPTY_KEY_SIX = "";

    private static final String EMPTY_KEY_SEVEN = "";

    private static final String EMPTY_KEY_EIGHT = "";

    private static final String EMPTY_KEY_NINE = "";

    private static final String EMPTY_KEY_TEN = "";

    private static final String EMPTY_KEY_ELEVEN = "";

    private static final String EMPTY_KEY_TWELVE = "";

    private static final String EMPTY_KEY_THIRTEEN = "";

    private static final String EMPTY_KEY_FOURTEEN = "";

    private static final String KEY_HOME_POP_TIME = "home_pop_time";

    private static final String EMPTY_KEY_FIFTEEN = "";

    private static final String EMPTY_KEY_SIXTEEN = "";

    private static final String EMPTY_KEY_SEVENTEEN = "";

    private static final String EMPTY_KEY_EIGHTEEN = "";

    private static final String EMPTY_KEY_NINETEEN = "";

    private static final String EMPTY_KEY_TWENTY = "";

    private static final String EMPTY_KEY_TWENTY_ONE = "";

    private static final String EMPTY_KEY_TWENTY_TWO = "";

    /**
     * 本地apk版本号
     */
    private static final String KEY_LOCAL_APP_VERSION = "com.pelviria.preference.localappversion";

    private static final String EMPTY_KEY_TWENTY_THREE = "";

    /**
     * Joined with a project type number to give one key per type; for example, type 8 gives
     * bid_opening_time_8.
     */
    private static final String KEY_BID_OPENING_TIME_PREFIX = "bid_opening_time_";
    private static final String KEY_DEPOSITORY_REFRESHING = "depository_refreshing";
    private static final String KEY_PROMPT_COUNT = "dcb_prompt_count";
    private static final String KEY_NEXT_PROMPT_TIME = "dcb_next_prompt_time";
    private static final String KEY_PROMPT_WINDOW_START = "dcb_prompt_window_start";
    private static final String KEY_MINE_CONFIG_SAVED_TIME = "mine_config_saved_time";
    private static final String KEY_LOGGED_IN_FLAG = "logged_in_flag";
    private static final String KEY_LAST_LAUNCH_TIME = "last_launch_time";

    /** The next bid opening time (ms) stored for a project type, 0 when none. */
    public static long getBidOpeningTimeType2() {
        // Reads the entry that setBidOpeningTime(2, time) writes; returns 0 when none is stored.
        return AppPreferences.getInstance().getLong(KEY_BID_OPENING_TIME_PREFIX + 2, 0L);
    }

    public static long getBidOpeningTimeType99() {
        // Reads the entry that setBidOpeningTime(99, time) writes.
        return AppPreferences.getInstance().getLong(KEY_BID_OPENING_TIME_PREFIX + 99, 0L);
    }

    public static long getBidOpeningTimeType0() {
        // Reads the entry that setBidOpeningTime(0, time) writes.
        return AppPreferences.getInstance().getLong(KEY_BID_OPENING_TIME_PREFIX + 0, 0L);
    }

    public static long getBidOpeningTimeType8() {
        // Reads the entry that setBidOpeningTime(8, time) writes.
        return AppPreferences.getInstance().getLong(KEY_BID_OPENING_TIME_PREFIX + 8, 0L);
    }

    /** Stores the next bid opening time (ms) of a project type, which the getters above read. */
    public static void setBidOpeningTime(int projectType, long time) {
        // The key is the prefix plus projectType; the getters above read types 0, 2, 8 and 99.
        AppPreferences.getInstance().putLong(KEY_BID_OPENING_TIME_PREFIX + projectType, time);
    }

    /** The text shown while the depository state refreshes. */
    public static void setDepositoryRefreshing(String text) {
        AppPreferences.getInstance().putString(KEY_DEPOSITORY_REFRESHING, text);
    }

    public static int getPromptCount() {
        // Returns 0 when no prompts have been counted.
        return AppPreferences.getInstance().getInt(KEY_PROMPT_COUNT, 0);
    }

    public static void setPromptCount(int count) {
        AppPreferences.getInstance().putInt(KEY_PROMPT_COUNT, count);
    }

    public static long getNextPromptTime() {
        // Returns 0L when nothing is stored.
        return AppPreferences.getInstance().getLong(KEY_NEXT_PROMPT_TIME, 0L);
    }

    public static long getPromptWindowStart() {
        // Returns 0L when no window start is saved.
        return AppPreferences.getInstance().getLong(KEY_PROMPT_WINDOW_START, 0L);
    }

    public static void setPromptWindowStart(long time) {
        AppPreferences.getInstance().putLong(KEY_PROMPT_WINDOW_START, time);
    }

    public static long getMineConfigSavedTime() {
        // Returns 0L when no save time is recorded.
        return AppPreferences.getInstance().getLong(KEY_MINE_CONFIG_SAVED_TIME, 0L);
    }

    public static void setMineConfigSavedTime(long time) {
        AppPreferences.getInstance().putLong(KEY_MINE_CONFIG_SAVED_TIME, time);
    }

    public static void putBoolean(String key, boolean value) {
        // Makes the same write as setFlagForKey, with no broadcast.
        AppPreferences.getInstance().putBoolean(key, value);
    }

    public static void setLoggedInFlag(boolean loggedIn) {
        // Overwrites the previous value.
        AppPreferences.getInstance().putBoolean(KEY_LOGGED_IN_FLAG, loggedIn);
    }

    public static void setLastLaunchTime(int time) {
        // Stored with putInt, so the value is limited to int range, at most 2147483647.
        AppPreferences.getInstance().putInt(KEY_LAST_LAUNCH_TIME, time);
    }
}
