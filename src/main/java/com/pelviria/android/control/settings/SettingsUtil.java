/*
 * Wraps the app's shared preference store with typed getters and setters, each bound to a fixed
 * key; some keys get a user id or project type appended, so each of those keeps its own value.
 * setUp seeds the default invest amounts from remote config, keeping any amount already stored.
 * The bid-opening reminder ties together a stored flag, a settings broadcast and a scheduled
 * background notification. It switches itself off when the opening time is cleared or is under
 * five minutes away. Most numbers and flags read back as 0, 0L or false when never stored, but the
 * gesture-password flag defaults to true.
 */
package com.pelviria.android.control.settings;

import android.util.Log;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.util.ApplicationUtil;

import com.pelviria.R;
import com.pelviria.android.AppSharedObject;
import com.pelviria.android.app.service.PelviriaBackgroundTaskReceiver;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.ValuesConfig;
import com.pelviria.android.util.BidOpeningTimeUtil;
import com.pelviria.android.util.PelviriaTimeUtil;
import cn.melsanor.android.ui.view.ToastUtil;

public class SettingsUtil {
    /**
     * Keys are fixed strings stored on the device; changing any value orphans whatever was saved
     * under the old one. Some values differ only in their last character, so each must stay
     * distinct or two settings would overwrite each other.
     */
    private static final String SETTINGS_KEY_BID_OPENING_REMIND = "e5dcd9cf2cef69ab";
    private static final String GESTURE_PASSWORD_TAKE_IN_FORCE_INSTANTLY = "ceb52f7f03a11a2a";
    private static final String LAST_APP_VERSION_CODE = "20fc4dc9f67d6d0c";
    private static final String DISCOVER_CONFIG_TIME = "37f6d2c6abaf2f2f";
    private static final String REGISTER_FROM_LOGIN_PAGE="24360779fee225182a802322bb3b9f58";
    private static final String LAST_OPEN_MESSAGE_ID ="acb435702d0e2f84";
    private static final String PUSH_MESSAGE_ID="316c39b27a7c4097";
    private static final String LAST_PUSH_DAY="b1b1aaeb1ff88381";
    private static final String NUMS_OF_PUSH_IN_DAY="833e935c86abe92b";
    private static final String REGISTER_PUSH="50f20285bcf8f365";
    private static final String IS_ENTER_APP="1112c7e4607b1f25";
    private static final String WEIXIN_BIND_SHOW_GES="1112c7e4607b1f26";

    /** 下次刷新时间 */
    private static final String NEXT_DCB_REFRESH_TIME = "73b2407e62e75b7e";
    /** 预警时间 */
    private static final String DCB_ALERT_TIME = "6a041a06e9750472";
    /** 上次预警时间 */
    private static final String DCB_LAST_ALERT_TIME = "6a041a06e9750471";
    /*
     * 月享通
     * */
    /** 下次刷新时间 */
    private static final String NEXT_YXT_REFRESH_TIME = "607e286b3dbf3522";
    /*
     * 新手标
     * */
    /** 下次刷新时间 */
    private static final String NEXT_NOVICE_REFRESH_TIME = "1b0714eb870de2b7";
    /*
     * 微优宝
     * */
    /** 下次刷新时间 */
    private static final String NEXT_WYB_REFRESH_TIME = "6a041a06e9750470";

    private static final String TAG = "SettingsUtil";

    private static final String DEFAULT_DCB_INVEST_AMOUNT = "1b290ce70a9010a8";
    private static final String DEFAULT_YXT_INVEST_AMOUNT = "2d666c055681b9eb";

    /**
     * These are prefixes for per-user flags: the user id is appended, so user 42 reads IS_NOVICE +
     * "42" and each account keeps a separate entry.
     */
    private static final String IS_NOVICE = "a8eb21b105b700c3";
    private static final String HAS_NOVICE_COUPON = "09f43de42f060b59";

    /**
     * Runs asynchronously: the stored defaults and onFinish wait until the config callback fires.
     */
    public static void setUp(final Runnable onFinish) {
        GlobalConfigUtil.getDefaultInvestAmountConfig(new AbsDataCallback<ValuesConfig>() {
            @Override
            public void onDataAvailable(ValuesConfig data) {
                // A null config skips seeding but still falls through to onFinish.
                if (data != null) {
                    // Seeds only when the config gives a nonzero amount and nothing is stored yet
                    // (0L). A value saved earlier is never overwritten, and a zero from config
                    // never clears one.
                    if (data.getDcbInvestDefault() != 0
                            && getDefaultDCBInvestAmount() == 0L) {
                        // set dcb default amount
                        setDefaultDCBInvestAmount(data.getDcbInvestDefault());
                    }
                    if (data.getYxtInvestDefault() != 0
                            && getDefaultYXTInvestAmount() == 0L) {
                        // set yxt default amount
                        setDefaultYXTInvestAmount(data.getYxtInvestDefault());
                    }
                }
                // onFinish is optional, and it runs whether or not anything was stored.
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });
    }

    public static long getDefaultDCBInvestAmount() {
        return AppSharedObject.getPreferenceHelper().getLong(DEFAULT_DCB_INVEST_AMOUNT, 0L);
    }

    /**
     * Overwrites unconditionally, unlike the guarded write in setUp.
     */
    public static void setDefaultDCBInvestAmount(long defaultInvestAmount) {
        AppSharedObject.getPreferenceHelper().put(DEFAULT_DCB_INVEST_AMOUNT, defaultInvestAmount);
    }

    public static long getDefaultYXTInvestAmount() {
        return AppSharedObject.getPreferenceHelper().getLong(DEFAULT_YXT_INVEST_AMOUNT, 0L);
    }

    public static void setDefaultYXTInvestAmount(long defaultInvestAmount) {
        AppSharedObject.getPreferenceHelper().put(DEFAULT_YXT_INVEST_AMOUNT, defaultInvestAmount);
    }

    /**
     * 判断是否是新手
     */
    public static final boolean getIsNovice(long userId) {
        // The key joins the prefix with the decimal user id; an id never stored reads false.
        return AppSharedObject.getPreferenceHelper().getBoolean(IS_NOVICE + userId, false);
    }

    public static final void setIsNovice(long userId, boolean isNovice) {
        AppSharedObject.getPreferenceHelper().putBoolean(IS_NOVICE + userId, isNovice);
    }

    /**
     * 判断是否有新手红包
     */
    public static final boolean getHasNoviceCoupon(long userId) {
        return AppSharedObject.getPreferenceHelper().getBoolean(HAS_NOVICE_COUPON + userId,
                false);
    }

    public static final void setHasNoviceCoupon(long userId, boolean hasNoviceCoupon) {
        AppSharedObject.getPreferenceHelper().putBoolean(HAS_NOVICE_COUPON + userId,
                hasNoviceCoupon);
    }

    /**
     * The project type is appended to the base key, so type 1 and type 2 keep separate reminder
     * flags.
     */
    public static boolean isBidOpeningRemindEnabled(int projectType) {
        return AppSharedObject.getPreferenceHelper().getBoolean(
                SETTINGS_KEY_BID_OPENING_REMIND + projectType, false);
    }

    /**
     * The flag is written before the broadcast and the check, because
     * checkBidOpeningRemindNotification rereads it to choose between cancelling and scheduling.
     */
    public static void setEnableBidOpeningRemind(int projectType, boolean enable) {
        AppSharedObject.getPreferenceHelper().putBoolean(
                SETTINGS_KEY_BID_OPENING_REMIND + projectType, enable);
        // Setting id 1 identifies the bid-opening reminder to broadcast listeners.
        notifySettingsChanged(1);
        checkBidOpeningRemindNotification(projectType);
    }

    /**
     * Either cancels the pending notification or asks BidOpeningTimeUtil for the next opening time
     * and schedules from it. The listener may call setEnableBidOpeningRemind(false), which comes
     * back here.
     */
    public static void checkBidOpeningRemindNotification(final int projectType) {
        if (!isBidOpeningRemindEnabled(projectType)) {
            // This branch makes no further calls, which ends the loop through
            // setEnableBidOpeningRemind(false).
            PelviriaBackgroundTaskReceiver.cancelProjectUpdateNotification(
                    CoreUtils.getApplicationContext(), projectType);
        } else {
            BidOpeningTimeUtil.fetchOpeningTime(projectType, new BidOpeningTimeUtil.OpeningTimeListener() {
                @Override
                public void onOpeningTimeCleared() {
                    // Switching off re-enters checkBidOpeningRemindNotification, which then takes
                    // the cancel branch.
                    setEnableBidOpeningRemind(projectType, false);
                }

                @Override
                public void onOpeningTime(long nextUpdateTime) {
                    // Long.MIN_VALUE marks a failed lookup; only a log entry is written, and the
                    // flag stays enabled.
                    if (nextUpdateTime == Long.MIN_VALUE) {
                        Log.e(TAG, "checkProjectUpdateNotification: failed to get next update time");
                    } else {
                        // Five minutes in milliseconds (300,000): the lead time before the
                        // opening.
                        long fiveMinutes = 5 * 60 * 1000;
                        long delayMillis = nextUpdateTime - PelviriaTimeUtil.currentTimeMillis();
                        // For example, an opening 20 minutes ahead gives delayMillis 1,200,000, so
                        // the notification is scheduled 900,000 ms from now, five minutes before
                        // the opening.
                        if (delayMillis > fiveMinutes) {
                            PelviriaBackgroundTaskReceiver.scheduleProjectUpdateNotification(
                                    CoreUtils.getApplicationContext(), projectType, delayMillis
                                            - fiveMinutes);
                        } else if (nextUpdateTime > 0) {
                            // This branch is reached when a positive opening time is five minutes
                            // away or less, or already past. The user is told, and the reminder is
                            // turned off because it can no longer fire early. A nonpositive time
                            // other than Long.MIN_VALUE does nothing.
                            ToastUtil.showResource(R.string.prompt_on_project_update_in_5_minutes);
                            setEnableBidOpeningRemind(projectType, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true until a value has been stored.
     */
    public static boolean shouldGesturePasswordTakeInForceInstantly() {
        return AppSharedObject.getPreferenceHelper().getBoolean(
                GESTURE_PASSWORD_TAKE_IN_FORCE_INSTANTLY, true);
    }

    public static void setGesturePasswordTakeInForceInstantly(boolean instant) {
        AppSharedObject.getPreferenceHelper()
                .putBoolean(GESTURE_PASSWORD_TAKE_IN_FORCE_INSTANTLY, instant);
        // Setting id 2 identifies this setting to broadcast listeners.
        notifySettingsChanged(2);
    }

    /**
     * Uses the application context, so callers need no context of their own.
     */
    private static void notifySettingsChanged(int settingsId) {
        SettingsBroadcastReceiver
                .sendSettingBroadcast(CoreUtils.getApplicationContext(), settingsId);
    }

    /**
     * This is not a pure getter: it returns the code saved by the previous call, then stores the
     * current version code. The very first call returns 0, and any later call returns the code
     * saved by the call before it. Only the first call after an upgrade sees the older code.
     */
    public static int getLastAppVersionCode() {
        int ret = AppSharedObject.getPreferenceHelper().getInt(LAST_APP_VERSION_CODE, 0);
        int currentAppVersionCode = ApplicationUtil.getApplicationVersionCode(CoreUtils
                .getApplicationContext());
        AppSharedObject.getPreferenceHelper().put(LAST_APP_VERSION_CODE, currentAppVersionCode);
        return ret;
    }

    /**
     * Each refresh-time getter returns 0L when nothing is stored, and each product kind uses its
     * own key.
     */
    public static long getDCBNextRefreshTime() {
        return AppSharedObject.getPreferenceHelper().getLong(NEXT_DCB_REFRESH_TIME, 0L);
    }

    public static void setDCBNextRefreshTime(long nextRefreshTime) {
        AppSharedObject.getPreferenceHelper().put(NEXT_DCB_REFRESH_TIME, nextRefreshTime);
    }

    public static long getYXTNextRefreshTime() {
        return AppSharedObject.getPreferenceHelper().getLong(NEXT_YXT_REFRESH_TIME, 0L);
    }

    public static void setYXTNextRefreshTime(long nextRefreshTime) {
        AppSharedObject.getPreferenceHelper().put(NEXT_YXT_REFRESH_TIME, nextRefreshTime);
    }
    
    
    public static long getNoviceNextRefreshTime() {
        return AppSharedObject.getPreferenceHelper().getLong(NEXT_NOVICE_REFRESH_TIME, 0L);
    }

    public static void setNoviceNextRefreshTime(long nextRefreshTime) {
        AppSharedObject.getPreferenceHelper().put(NEXT_NOVICE_REFRESH_TIME, nextRefreshTime);
    }
    
    public static long getWYBNextRefreshTime() {
        return AppSharedObject.getPreferenceHelper().getLong(NEXT_WYB_REFRESH_TIME, 0L);
    }

    public static void setWYBNextRefreshTime(long nextRefreshTime) {
        AppSharedObject.getPreferenceHelper().put(NEXT_WYB_REFRESH_TIME, nextRefreshTime);
    }

    /**
     * The alert time is stored as an int, while the last alert time below it is a long.
     */
    public static int getDCBAlertTime() {
        return AppSharedObject.getPreferenceHelper().getInt(DCB_ALERT_TIME, 0);
    }

    public static void setDCBAlertTime(int dcbAlertTime) {
        AppSharedObject.getPreferenceHelper().put(DCB_ALERT_TIME, dcbAlertTime);
    }

    public static long getDCBLastAlertTime() {
        return AppSharedObject.getPreferenceHelper().getLong(DCB_LAST_ALERT_TIME, 0L);
    }

    public static void setDCBLastAlertTime(long lastAlertTime) {
        AppSharedObject.getPreferenceHelper().put(DCB_LAST_ALERT_TIME, lastAlertTime);
    }
    
    /**
     * Caller-supplied keys share the preference store with the fixed keys above, so they must not
     * collide with them.
     */
    public static boolean getRedPointContrl(String key){
        return AppSharedObject.getPreferenceHelper().getBoolean(key, false);
    }
    public static void  setRedPointContrl(String key,boolean value){
        AppSharedObject.getPreferenceHelper().putBoolean(key, value);
    }
    /**
     * Reads the string that setRedPointContrlVersion stored under the same key.
     */
    public static String  getRedPointContrlVersion(String key){
        return AppSharedObject.getPreferenceHelper().get(key);
    }
    public static void  setRedPointContrlVersion(String key,String value){
        AppSharedObject.getPreferenceHelper().put(key, value);
    }
    public static long getDiscoverConfigRefreshTime() {
        return AppSharedObject.getPreferenceHelper().getLong(DISCOVER_CONFIG_TIME, 0L);
    }

    public static void setDiscoverConfigRefreshTime(long refreshTime) {
        AppSharedObject.getPreferenceHelper().put(DISCOVER_CONFIG_TIME, refreshTime);
    }
    //获取上次显示的消息id
    public static long getLastMessageId(){
        
        // Uses PUSH_MESSAGE_ID, not LAST_OPEN_MESSAGE_ID; the shown and opened ids are tracked
        // under separate keys and defaults.
        return  AppSharedObject.getPreferenceHelper().getLong(PUSH_MESSAGE_ID,0l);
    }
    //保存上次显示的消息id
    public static void setLastMessageId(long messageId){
        AppSharedObject.getPreferenceHelper().put(PUSH_MESSAGE_ID, messageId);
    }
    /**
     * Reads false until setRegisterPush stores true.
     */
    public static boolean isRegisterPush(){
        return AppSharedObject.getPreferenceHelper().getBoolean(REGISTER_PUSH, false);
    }
    public static void setRegisterPush(boolean isRegister){
        AppSharedObject.getPreferenceHelper().putBoolean(REGISTER_PUSH, isRegister);
    }
    public static long getLastOpenMessageId(){
        return AppSharedObject.getPreferenceHelper().getLong(LAST_OPEN_MESSAGE_ID, 0l);
    }
    public static void setLastOpenMessageId(long messageId){
        AppSharedObject.getPreferenceHelper().put(LAST_OPEN_MESSAGE_ID, messageId);
    }
    public static void setIsRegisterFormLoginFragement(boolean isRegister){
        AppSharedObject.getPreferenceHelper().putBoolean(REGISTER_FROM_LOGIN_PAGE, isRegister);
    }
    /**
     * Reads false until setIsRegisterFormLoginFragement stores true.
     */
    public static boolean  IsRegisterFormLoginFragement(){
        return AppSharedObject.getPreferenceHelper().getBoolean(REGISTER_FROM_LOGIN_PAGE, false);
    }
    /**
     * The day and the daily count are stored separately, and nothing here resets the count when
     * the day changes.
     */
    public static int  getLastPushDay(){
        return AppSharedObject.getPreferenceHelper().getInt(LAST_PUSH_DAY, 0);
    }
    public static void setLastPushDay(int day){
        AppSharedObject.getPreferenceHelper().put(LAST_PUSH_DAY, day);
    }
    public static int  getNumsOfPushDay(){
        return AppSharedObject.getPreferenceHelper().getInt(NUMS_OF_PUSH_IN_DAY, 0);
    }
    public static void setNumsOfPushDay(int nums){
        AppSharedObject.getPreferenceHelper().put(NUMS_OF_PUSH_IN_DAY, nums);
    }
    public static void setIsEnterApp(boolean isEnter){
        AppSharedObject.getPreferenceHelper().putBoolean(IS_ENTER_APP, isEnter);
    }
    /**
     * Reads false until setIsEnterApp stores true.
     */
    public static boolean  IsEnterApp(){
        return AppSharedObject.getPreferenceHelper().getBoolean(IS_ENTER_APP, false);
    }
    
    public static void setShowGes(boolean isShow){
        AppSharedObject.getPreferenceHelper().putBoolean(WEIXIN_BIND_SHOW_GES, isShow);
    }
    /**
     * Reads false until setShowGes stores true.
     */
    public static boolean  IsShowGes(){
        return AppSharedObject.getPreferenceHelper().getBoolean(WEIXIN_BIND_SHOW_GES, false);
    }
}
