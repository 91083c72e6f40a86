/*
 * Validates user-entered fields. Each method throws ValidateException, carrying a message from app
 * resources, on the first rule that fails, and returns normally otherwise. Length limits for
 * usernames, passwords and exchange codes use getLength, which counts characters outside 0x00–0xFF
 * as two. The other checks use String.length and regular expressions.
 */
package com.pelviria.android.util;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;

public class TextVerifyUtil {

    private static int getLength(String str) {
        int length = 0;
        if (str != null) {
            // Each character above 0xFF becomes two asterisks, so it weighs 2; two CJK characters
            // plus "ab" give 2 × 2 + 2 = 6.
            length = str.replaceAll("[^\\x00-\\xFF]", "**").length();
        }
        return length;
    }

    /**
     * 如果判定登录名数据出错，则方法会抛出异常
     */
    public static void validateUsername(String username) throws ValidateException {
        // Checks run in order and stop at the first failure, so "1ab" reports a leading digit
        // rather than too short.
        if (username == null || username.length() < 1) {
            throw new ValidateException(getString(R.string.msg_on_username_can_not_be_empty));
        }
        if (startWithDigit(username)) {
            throw new ValidateException(getString(R.string.msg_on_username_can_not_start_with_digit));
        }
        // The weighted length must be 4 to 18; two CJK characters weigh 4 and meet the minimum.
        int len = getLength(username);
        if (len < 4) {
            throw new ValidateException(getString(R.string.msg_on_username_too_short));
        }
        if (len > 18) {
            throw new ValidateException(getString(R.string.msg_on_username_too_long));
        }

        // 判断是否为中文、字母、数字、下划线，且不以下划线开头
        String pattern = "^(?!_)[a-zA-Z0-9_\u4e00-\u9fa5]+$";
        // Allows ASCII letters, digits, underscore and CJK U+4E00–U+9FA5, and the lookahead
        // rejects a leading underscore. Spaces or other symbols fail here even after the length
        // checks pass.
        if (!username.matches(pattern)) {
            throw new ValidateException(getString(R.string.nick_name_alert));
        }
    }

    public static void validateSocialId(String socialId) throws ValidateException {

        if (socialId == null || socialId.length() < 1) {
            throw new ValidateException(getString(R.string.msg_on_realname_id_empty));
        }

        if (socialId.length() != 15 && socialId.length() != 18) {
            throw new ValidateException(getString(R.string.msg_on_realname_id_illegal));
        }

        if (socialId.length() == 15) {

            // 15位数据必须为数字
            String shortPattern = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
            // Fifteen characters: a first digit of 1–9, seven more digits, a month field from 00
            // to 12, a day field up to 31, and three digits; any letter fails.
            if (!socialId.matches(shortPattern)) {
                throw new ValidateException(getString(R.string.msg_on_realname_id_illegal));
            }
        }

        if (socialId.length() == 18) {
            String longPattern = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
            // Eighteen characters: digit 1–9, five digits, digit 1–9, three digits, then month and
            // day fields as in the 15-character form. These are followed by three digits and a
            // final digit or uppercase X; a lowercase x fails.
            if (!socialId.matches(longPattern)) {
                throw new ValidateException(getString(R.string.msg_on_realname_id_illegal));
            }
        }
    }

    public static void validatePassword(String password) throws ValidateException {

        if (password == null || password.length() < 1) {
            throw new ValidateException(getString(R.string.msg_on_password_can_not_be_empty));
        }

        // Only the weighted length from 6 to 16 is checked; any characters are allowed.
        int len = getLength(password);
        if (len < 6) {
            throw new ValidateException(getString(R.string.msg_on_password_too_short));
        }
        if (len > 16) {
            throw new ValidateException(getString(R.string.msg_on_password_too_long));
        }
    }

    public static void validateExchangeCode(String exchangeCode) throws ValidateException {

        if (exchangeCode == null || exchangeCode.length() < 1) {
            throw new ValidateException(getString(R.string.exchange_coupon_require_nine));
        }

        // Only a minimum weighted length of 9 is enforced, and empty and short input get the same
        // message.
        int len = getLength(exchangeCode);
        if (len < 9) {
            throw new ValidateException(getString(R.string.exchange_coupon_require_nine));
        }

    }

    public static void validateEmail(String email) throws ValidateException {

        if (email == null || email.length() < 1) {
            throw new ValidateException(getString(R.string.msg_on_illegal_email));
        }

        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        if (!email.matches(pattern)) {
            throw new ValidateException(getString(R.string.msg_on_illegal_email));
        }
    }

    public static void validateMobilePhoneNum(String mobilePhoneNum) throws ValidateException {

        // The exact length of 11 is checked first, with its own message. The pattern then needs a
        // leading 1, a second digit of 3, 4, 5, 7 or 8, and nine more digits; "13812345678"
        // passes.
        if (mobilePhoneNum == null || mobilePhoneNum.length() != 11) {
            throw new ValidateException(getString(R.string.msg_on_illegal_mobile_phone_num));
        }

        // 检查是否为手机号
        String phonePattern = "^1[34578]\\d{9}$";
        if (!mobilePhoneNum.matches(phonePattern)) {
            throw new ValidateException(getString(R.string.msg_on_illegal_phone));
        }
    }

    private static String getString(int id) {
        return CoreUtils.getApplicationContext().getString(id);
    }

    /**
     * A checked exception, so every caller must catch or declare it; getMessage returns the
     * resource text.
     */
    public static class ValidateException extends Exception {

        public ValidateException(String detailMessage) {
            super(detailMessage);
        }

    }

    public static boolean startWithDigit(String username) {
        if (username != null && username.length() > 0) {
            char c = username.charAt(0);
            if (c >= '0' && c <= '9') {
                return true;
            }
        }
        return false;
    }

}
