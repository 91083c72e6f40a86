/*
 * Records, per key, the day a prompt was last stored, so callers can tell whether it was shown
 * today or is due again. Days are whole days since the epoch (milliseconds / 86400000), so they
 * roll over at UTC midnight. Values live in the logged-in account's UserPreferences, keyed by its
 * md5Id, or in a shared guest store when no account is logged in. A value of 0 means nothing is
 * stored.
 */
package com.pelviria.android.util;

import com.pelviria.android.UserPreferences;
import com.pelviria.android.control.account.impl.PelviriaAccountController;

/**
 * 
 * 每日提示信息存储类
 * 
 *         关于用法:用key区分不同页面
 * 
 */
public class DailyPromptStore {

    public static final String PROMPT_PHONE_KEY = "HomeTabFragment_Is_Prompt_phone";

    public static final String OPEN_ACCOUNT_KEY = "HometabFragment_Is_Open_Account";

    public static final String POPUP_KEY = "HometabFragment_Is_Show _Popup";

    public static final String DCB_POPUP_KEY = " DCBProjectHomeFragment_Is_Show _Popup";

    private static final String GUEST_KEY = "NO_Login";

    /**
     * 判断key 对应存储的日期是否为今天
     */
    public static boolean isShownToday(String key) {
        // A key never stored reads 0, so it never counts as shown today.
        int dayOfEpoch = (int) (System.currentTimeMillis() / 86400000);
        if (PelviriaAccountController.getInstance().getAccountInfo() != null)
            return dayOfEpoch == UserPreferences.get(
                    PelviriaAccountController.getInstance().getAccountInfo().md5Id()).getInt(key, 0);
        return dayOfEpoch == UserPreferences.get(GUEST_KEY).getInt(key, 0);
    }

    /**
     * 获取key 对应的value 值
     */
    public static int getStoredValue(String key) {
        if (PelviriaAccountController.getInstance().getAccountInfo() != null)
            return UserPreferences.get(
                    PelviriaAccountController.getInstance().getAccountInfo().md5Id()).getInt(key, 0);
        return UserPreferences.get(GUEST_KEY).getInt(key, 0);
    }

    /**
     * 存储key 对应的value 值 为当前时间
     */
    public static void storeToday(String key) {
        // Overwrites the stored day, so it always marks the latest store.
        int dayOfEpoch = (int) (System.currentTimeMillis() / 86400000);
        if (PelviriaAccountController.getInstance().getAccountInfo() != null)
            UserPreferences.get(PelviriaAccountController.getInstance()
                    .getAccountInfo().md5Id()).putInt(key, dayOfEpoch);
        else
            UserPreferences.get(GUEST_KEY).putInt(key, dayOfEpoch);
    }

    /**
     * 存储key 对应的value 值 为0
     */
    public static void resetValue(String key) {
        // Unlike the other methods, this writes only to the logged-in account's store, so it needs
        // an account; the guest store is left as is.
        UserPreferences.get(PelviriaAccountController.getInstance().getAccountInfo().md5Id())
                .putInt(key, 0);
    }

    /**
     * loopNumber 0 always shows. Otherwise the first call shows, and later calls show once
     * loopNumber days have passed since it last showed, since a call stores today only when it
     * shows. Example: stored 100, loop 3: day 102 gives 102 - 103 < 0, no; day 103 gives 0, yes,
     * and stores 103.
     */
    public static boolean shouldShow(String key, int loopNumber) {
        boolean should = false;
        if (loopNumber == 0) {
            should = true;
        } else {
            int dayOnFirstTime = getStoredValue(key);
            // getInt's default of 0 marks a key never stored, or one set back by resetValue.
            if (dayOnFirstTime == 0) {
                storeToday(key);
                should = true;
            } else {
                int dayOfCurrent = (int) (System.currentTimeMillis() / 86400000);
                should = dayOfCurrent - (dayOnFirstTime + loopNumber) < 0 ? false
                        : true;
                if (should) {
                    storeToday(key);
                }
            }
        }
        return should;
    }

}
