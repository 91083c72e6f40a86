/*
 * Validates user input for usernames, a 15- or 18-character identifier, login accounts, passwords,
 * coupon codes, email and mobile numbers. Each check returns normally when the input is valid and
 * otherwise throws ValidationException with a message read from string resources through
 * CoreUtils.getContext(). Length limits for usernames, accounts, passwords and coupons use
 * getDisplayLength, which counts a character outside the single-byte range as two.
 */
package com.pelviria.android.util;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.HashUtil;
import com.pelviria.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入验证，包括用户名、密码、邮箱、手机验证。
 */

public class InputValidator {

  /**
   * 验证用户名合法性，4-18位字符，不可以数字或'_'开头，可以是中英文、数字及'_'。
   *
   * @param username 用户名
   * @throws ValidationException
   */
  public static void checkUsername(String username) throws ValidationException {
    // Empty input is reported first, before the digit and length rules.
    if (username == null || username.length() < 1) {
      throw new ValidationException(getResString(R.string.msg_on_username_can_not_be_empty));
    }

    // The regex below would accept a leading digit, so this rule is checked on its own.
    if(startsWithDigit(username)){
        throw new ValidationException(getResString(R.string.msg_on_username_can_not_start_with_digit));
    }

    // "张三ab" counts 2+2+1+1 = 6; nine Chinese characters make 18, the maximum.
    int length = getDisplayLength(username);
      if (length < 4) {
          throw new ValidationException(getResString(R.string.msg_on_username_too_short));
      }
      if (length > 18) {
          throw new ValidationException(getResString(R.string.msg_on_username_too_long));
      }
      // Allows only ASCII letters, digits, '_' and the basic CJK block, with no leading '_'.
      if (!username.matches("^(?!_)[a-zA-Z0-9_\u4e00-\u9fa5]+$")) {
          throw new ValidationException(getResString(R.string.nick_name_alert));

      }
  }


  public static void checkRealName(String realName) throws ValidationException {
    if (realName == null || realName.length() < 1) {
      throw new ValidationException(getResString(R.string.msg_on_realname_id_empty));
    }

    // Counted in raw chars, not display length.
    if (realName.length() != 15 && realName.length() != 18) {
      throw new ValidationException(getResString(R.string.msg_on_realname_id_illegal));
    }

    if (realName.length() == 15 && !realName.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")) {
      throw new ValidationException(getResString(R.string.msg_on_realname_id_illegal));
    }
    // Besides the leading 1-9 and the 00-12 field it shares with the 15-character form, this form
    // must end in a digit or uppercase X; a lowercase x fails.
    if (realName.length() == 18 && !realName.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$")) {
      throw new ValidationException(getResString(R.string.msg_on_realname_id_illegal));
    }

  }

  /**
   * 验证登陆账号，可能是用户名、邮箱或手机号。
   *
   * @throws ValidationException
   */
  public static void checkLoginAccount(String account) throws ValidationException {
    if (account == null || account.length() < 1) {
      throw new ValidationException(getResString(R.string.msg_on_null_username_entered_when_login));
    }

    // username valid
    int length = getDisplayLength(account);
    // Without '@' the account is handled as a username: only its display length of 4-18 is
    // checked, not its characters.
    if (!account.contains("@")) {
      if (length < 4 || length > 18) {
        throw new ValidationException(getResString(R.string.msg_on_username_length_illegal_character));
      }
    } else {
      if (length >= 4 && length <= 256) {
        Pattern emailPattern = Pattern.compile("^([.\\-+_0-9A-Za-z]+)@([.\\-_0-9A-Za-z]+\\.)+[0-9A-Za-z]{2,3}");
        if (!emailPattern.matcher(account).matches()) {
          throw new ValidationException(getResString(R.string.msg_on_username_format_illegal_character));
        }
      } else {
        throw new ValidationException(getResString(R.string.msg_on_username_format_illegal_character));
      }
    }
  }

  /**
   * 验证密码合法性，6-16位字符。
   *
   * @throws ValidationException
   */
  public static void checkPassword(String password) throws ValidationException {
    if (password == null || password.length() < 1) {
      throw new ValidationException(getResString(R.string.msg_on_password_can_not_be_empty));
    } else {
      // 只允许6-16位字符
      int length = getDisplayLength(password);
      // Eight Chinese characters count as 16 and pass; nine count as 18 and fail.
      if (length < 6) {
        throw new ValidationException(getResString(R.string.msg_on_password_too_short));
      }
      if (length > 16) {
        throw new ValidationException(getResString(R.string.msg_on_password_too_long));
      }
    }
  }


  /**
   * 验证奖券码，至少9位.
   * @throws ValidationException
   */
  public static void checkCouponCode(String code) throws ValidationException {
    if (code == null || code.length() < 1) {
      throw new ValidationException(getResString(R.string.exchange_coupon_require_nine));
    }

    int length = getDisplayLength(code);
    if (length < 9) {
      throw new ValidationException(getResString(R.string.exchange_coupon_require_nine));
    }
  }

  /**
   * 验证邮箱合法性。
   *
   * @throws ValidationException
   */
  public static void checkEmail(String email) throws ValidationException {
    if (email == null || email.length() < 1) {
      throw new ValidationException(getResString(R.string.msg_on_illegal_email));
    }

    Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    if (!email.matches(pattern.pattern())) {
      throw new ValidationException(getResString(R.string.msg_on_illegal_email));
    }
  }

  /**
   * 验证手机号码合法性。
   *
   * @throws ValidationException
   */
  public static void checkMobile(String mobile) throws ValidationException {
    // A wrong length and a wrong pattern get different messages.
    if (mobile == null || mobile.length() != 11) {
        throw new ValidationException(getResString(R.string.msg_on_illegal_mobile_phone_num));
    }

    // "12012345678" fails because only 3-9 may follow the leading 1.
    final String regEx = "^1[3456789]\\d{9}$";
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(mobile);
    if (!m.matches()) {
      throw new ValidationException(getResString(R.string.msg_on_illegal_phone));
    }
  }

  public static boolean startsWithDigit(String username) {
    boolean result = false;
    if (username != null && username.length() > 0) {
      char c = username.charAt(0);
      if (c >= '0' && c <= '9') {
        result = true;
      }
    }
    return result;
  }

  /**
   * Contains chinese characters in given str.
   *
   * @param str to check
   * @return {@code true}, 如果包含汉字, 否则 {@code false}.
   */
  public static boolean containsChinese(String str) {
    // False when HashUtil.isBlank reports blank; otherwise one CJK character anywhere is enough.
    return !HashUtil.isBlank(str) && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
  }

  private static int getDisplayLength(String source) {
    int strlen = 0;
    if (source != null) {

      // Each character above 0xFF becomes two placeholder characters, so it counts twice; null
      // gives 0.
      String chinese = "[^\\x00-\\xFF]";
      // 非单字节字符按两个字符计
      strlen = source.replaceAll(chinese, "**").length();
    }
    return strlen;
  }

  private static String getResString(int resId) {
    return CoreUtils.getContext().getString(resId);
  }

  /**
   * 输入验证异常。
   */
  public static class ValidationException extends Exception {
    /**
     * Checked exception whose message is the localized text for the user.
     */
    public ValidationException(String message) {
      super(message);
    }
  }
}
