/*
 * Integer error codes kept as interface constants, so a class that implements the interface can
 * read them by bare name. Interface fields are implicitly public static final, and each
 * initializer here is a constant expression. That makes every code a compile-time constant: it can
 * label a switch case, and it is inlined into the classes that use it, so those classes must be
 * recompiled when a value changes. No two constants here share a value, so any of them can sit
 * together in one switch. The file declares no methods, so the codes matter only where other code
 * compares against them.
 */
package com.pelviria.android.v2.api;

public interface APIErrorAware {

    /**
     * Integer.MAX_VALUE, 2147483647, is larger than every other code here, so it can never equal
     * one of them.
     */
    int ERROR_SRV_DEFINED = Integer.MAX_VALUE;

    /**
     * This is the only negative code in the interface; every other one is positive.
     */
    int ERROR_NULL_SRV_RESPONSE = -1989;

    /**
     * These two are the smallest positive codes, and 0xFD (253) is the next one above them.
     */
    int ERROR_CODE_SRV_LOGIC_ERROR = 1;
    int ERROR_CODE_SRV_EXCEPTION = 2;

    int ERROR_CAN_NOT_GET_VERIFY_CODE = 0x302;
    int ERROR_VIRIFY_CODE_NOT_MATCH = 0x301;

    int ERROR_NICK_START_WITH_DIGIT = 0x101;
    int ERROR_NICK_ILLEGAL_LENGTH = 0x102;
    int ERROR_NICK_ALREADY_EXIST = 0x103;
    int ERROR_NICK_ILLEGAL_CHARACTER = 0x104;
    int ERROR_NICK_NULL = 0x105;
    int ERROR_ILLEGAL_NICK = 0x106;

    int ERROR_FAILED_TO_GET_COUPON = 0xFD; // 253

    int ERROR_ILLEGAL_TOKEN = 0xFE00;
    int ERROR_TOKEN_OUT_OF_DATE = 0xFE01;

    int ERROR_LOG_OUT = 0x206;

    int ERROR_PAGE_ERROR = 0xFF01;

    int ERROR_PARAMS_MISSING = 0x500;
    int ERROR_MOBILE_PHONE_NUM_ALREADY_BOUND = 0x402;
    int ERROR_MOBILE_PHONE_NUM_NOT_FOUND_IN_DB = 0x401;
    int ERROR_PHONE_ILLEGAL = 0x400;
    int ERROR_EMAIL_NOT_FOUND_IN_DB = 0x601;
    int ERROR_EMAIL_ALREADY_BOUND = 0x602;
    int ERROR_FAILED_TO_SEND_EMAIL = 0x603;

    int ERROR_PW_ILLEGAL_LENGTH = 0x200;
    int ERROR_PW_NULL = 0x202;
    int ERROR_CAN_NOT_GET_EMAIL = 0x600;

    /**
     * From here on the codes take five hex digits. Some of them form gapless runs spread across
     * the interface, such as 0x30300 through 0x3030B, so before adding a code, search the whole
     * file for its value.
     */
    int ERROR_AGE_LT_16 = 0x10903;
    int ERROR_INCORRECT_VERIFY_CODE = 0x10303;
    int ERROR_ACCOUNT_BALANCE_NOT_ENOUGH = 0x30103;
    int ERROR_INCORRECT_ID_CARD_NUM = 0x10902;
    int ERROR_EXISTING_BOUND_EMAIL = 0x10801;
    int ERROR_TMP_USER_NOT_EXIST = 0x10200;
    int ERROR_NICK_NOT_EXIST = 0x10204;
    int ERROR_INCORRECT_REALNAME = 0x10901;
    int ERROR_MOBILE_NOT_EXIST = 0x10203;
    int ERROR_BID_REMAINING_AMOUNT_NOT_ENOUGH = 0x30102;
    int ERROR_ACCOUNT_LOCKED = 0x10206;
    int ERROR_SYSTEM_BUSY = 0x30005;
    int ERROR_USER_BANNED = 0x10701;
    int ERROR_WRONG_PASSWORD = 0x10205;
    int ERROR_UNKNOWN_BID_ERROR = 0x3010A;
    int ERROR_AVAILABLE_BALANCE_NOT_ENOUGH = 0x30003;
    int ERROR_ILLEGAL_INPUT_FORMAT = 0x40202;
    int ERROR_CAN_NOT_INVEST_NOVICE_PROJECT = 0x3010B;
    int ERROR_TMP_USER_PW_WRONG = 0x10201;
    int ERROR_EMAIL_ALREADY_BOUND_BY_OTHER = 0x10802;
    int ERROR_MOBILE_PHONE_ALREADY_BOUND_BY_OTHER = 0x10402;
    int ERROR_EMAIL_NOT_EXIST = 0x10202;
    int ERROR_UNKOWN_LOGGING_IN = 0x10207;
    int ERROR_ACCOUNT_CASH_NOT_ENOUGH = 0x30307;
    int ERROR_VERIFY_TIMES_LIMIT_EXCEEDED = 0x10904;
    int ERROR_INVEST_AMOUNT_LARGER_THAN_PERMITTED = 0x30109;
    int ERROR_DCB_ERROR = 0x30300;
    int ERROR_ILLEGAL_EMAIL = 0x10803;
    int ERROR_UNDEFINED_COUPON_TYPE = 0x30405;
    int ERROR_BID_FULL = 0x30100;
    int ERROR_ILLEGAL_USER_STATE = 0x30308;
    int ERROR_PROJECT_AMOUNT_NOT_ENOUGH = 0x30306;
    int ERROR_DCB_ILLEGAL_PROFIT_DISPOSAL = 0x30301;
    int ERROR_DCB_ILLEGAL_INVEST_AMOUNT = 0x30302;
    int ERROR_LT_DCB_INVEST_MIN_LIMIT = 0x30303;
    int ERROR_GT_DCB_INVEST_MAX_LIMIT = 0x30304;
    int ERROR_UNSUPPORTED_PROFIT_DISPOSAL = 0x30305;
    int ERROR_TOO_MUCH_LOGIN_FAILURE_WITH_NICKNAME = 0x10208;

    // BID ERROR
    int ERROR_BID_NOT_INVESTABLE                        = 0x30101;
    /**
     * Together with the bid codes declared earlier (0x30100, 0x30102, 0x30103, 0x30109, 0x3010A,
     * 0x3010B), this group fills 0x30100 through 0x3010C with no gap. The next free value in that
     * run is 0x3010D.
     */
    int ERROR_ILLEGAL_BID_REMAINING_AFTER_THIS_INVESTMENT = 0x30105;
    int ERROR_INVESTOR_PERMISSION_DENIED                = 0x30104;
    int ERROR_BID_CLOSED                                = 0x30108;
    int ERROR_INVEST_AMOUNT_SMALLER_THAN_50             = 0x30106;
    int ERROR_BID_NOT_OPEN                              = 0x30107;
    int ERROR_NOVICE_PROJECT_MAX_LIMIT_EXCEEDED         = 0x3010C;

    int ERROR_FAILED_TO_GET_BANK_LIST                   = 0x40401;

    // COUPON ERROR
    int ERROR_FAILED_TO_FIND_COUPON                    = 0x30401;
    /**
     * With ERROR_UNDEFINED_COUPON_TYPE (0x30405) declared earlier, the coupon codes cover 0x30401
     * through 0x30408 with no gap.
     */
    int ERROR_COUPON_NOT_EXIST                          = 0x30402;
    int ERROR_ILLEGAL_COUPON_TYPE                       = 0x30403;
    int ERROR_NO_OWNERSHIP_OF_THE_COUPON                = 0x30404;
    int ERROR_COUPON_AMOUNT_USED_UP                     = 0x30407;
    int ERROR_COUPON_USAGE_TIMES_LIMIT_EXCEED           = 0x30406;
    int ERROR_FAILED_TO_INVEST_USING_COUPON             = 0x30408;

    // BID ERROR [invest] - claim
    int ERROR_CLAIM_SOLD                                = 0x30200;
    /**
     * The claim run skips 0x30203, and no constant in this interface holds that value.
     */
    int ERROR_CLAIM_NULL_PRICE                          = 0x30201;
    int ERROR_CLAIM_PRICE_CHANGED                       = 0x30202;
    int ERROR_CLAIM_FAILED_TO_BUY                       = 0x30204;
    int ERROR_CAN_NOT_BUY_CLAIM_SOLD_BY_SELF            = 0x30205;

    int ERROR_NOT_INVESTABLE                            = 0x3030B;

    int ERROR_INCORRECT_INVEST_AMOUNT                   = 0x30309;
    int ERROR_INCORRECT_PARAMS                          = 0x3030A;
}
