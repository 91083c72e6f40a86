/*
 * Defines the string IDs that the app reports as analytics events and the methods an implementing
 * class must provide to report them. Most events come as a pair: a base ID and a companion whose
 * value adds "_inc" (a few add "_incr"). Callers either pass these constants to the notifyEvent
 * and notifyIncEvent methods or call one of the no-argument notifiers, which take no ID at all.
 * Screen visibility is reported separately through notifyPageStart and notifyPageStop with an
 * integer page ID. The interface holds no state of its own, only constants and abstract methods.
 */
package com.pelviria.android.app.statistics;

/**
 * 应用统计事件ID接口
 *
 */
public interface PelviriaAppStatisticsAware {

    /**
     * Every field here is implicitly public static final. Each is initialised from a String
     * literal, so it is a compile-time constant that javac copies into the classes that read it; a
     * changed value only reaches callers once they are recompiled. Reports key on the string
     * value, not the field name. The three phone-binding IDs that open the list have no "_inc"
     * companion, unlike most groups further down.
     */
    public static final String EVENT_ID_BIND_PHONE_CLICK = "bind_phone_click";
    public static final String EVENT_ID_BIND_PHONE_CHANGE = "bind_phone_change";
    public static final String EVENT_ID_BIND_PHONE_SUCCESS = "bind_phone_success";
    public static final String EVENT_ID_NICK_CLICK = "nick_click";
    public static final String EVENT_ID_NICK_SUCCESS = "nick_success";
    /**
     * The value sent is "rest_nick_name_click", which does not match the field name word for word,
     * so anyone matching reports against this event must search for that string.
     */
    public static final String EVENT_ID_RESET_NICK_CLICK = "rest_nick_name_click";
    /**
     * These two success IDs and the nickname IDs above are plain IDs only; none of them has an
     * "_inc" companion in this interface.
     */
    public static final String EVENT_ID_AUTH_NICK_SUCCESS = "auth_nick_success";
    public static final String EVENT_ID_AUTH_SUCCESS = "auth_success";

    /**
     * In this block only the click event has both forms, "pay_password_click" and
     * "pay_password_click_inc". Success exists only as the "_inc" value
     * "pay_password_success_inc", so there is no base ID to send for it.
     */
    public static final String EVENT_ID_PAYMENT_PASSWORD_CLICK = "pay_password_click";
    public static final String EVENT_ID_PAYMENT_PASSWORD_SUCCESS_INC = "pay_password_success_inc";
    public static final String EVENT_ID_PAYMENT_PASSWORD_CLICK_INC = "pay_password_click_inc";
    //登录密码设置
    public static final String EVENT_ID_LOGIN_PASSWORD_NOT_SET_LOGIN_PASSWORD_PAGE = "not_set_login_password_login_password_page";
    /**
     * The twelve login-password IDs are six base IDs followed by their six "_inc" companions in
     * the same order: not-set page, already-set page, modify, modify success, page set success and
     * set immediately. Adding a new event's twin at the matching place keeps the two halves
     * aligned.
     */
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_LOGIN_PASSWORD_PAGE = "already_set_login_password_login_password_page";
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_MODIFY = "already_set_login_password_modify";
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_MODIFY_SUCCESS = "already_set_login_password_modify_success";
    public static final String EVENT_ID_LOGIN_PASSWORD_PAGE_SET_SUCCESS = "login_password_page_set_success";
    public static final String EVENT_ID_LOGIN_PASSWORD_PAGE_SET_IMMEDIATELY = "login_password_page_set_immediately";
    public static final String EVENT_ID_LOGIN_PASSWORD_NOT_SET_LOGIN_PASSWORD_PAGE_INC = "not_set_login_password_login_password_page_inc";
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_LOGIN_PASSWORD_PAGE_INC = "already_set_login_password_login_password_page_inc";
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_MODIFY_INC = "already_set_login_password_modify_inc";
    public static final String EVENT_ID_LOGIN_PASSWORD_ALREADY_SET_MODIFY_SUCCESS_INC = "already_set_login_password_modify_success_inc";
    public static final String EVENT_ID_LOGIN_PASSWORD_PAGE_SET_SUCCESS_INC = "login_password_page_set_success_inc";
    public static final String EVENT_ID_LOGIN_PASSWORD_PAGE_SET_IMMEDIATELY_INC = "login_password_page_set_immediately_inc";
    //支付密码设置
    public static final String EVENT_ID_PAY_PASSWORD_NOT_SET_PAY_PASSWORD_PAGE = "not_set_pay_password_pay_password_page";
    /**
     * This block has the same layout as the login-password block, with eleven pairs. The base IDs
     * cover the not-set, already-set and suggest pages, the suggest and already-set modify and
     * retrieve actions with their successes, and the page's set-success and set-immediately
     * buttons; the eleven "_inc" values follow in that order. The field names start with
     * PAY_PASSWORD, while the values start with the page state, e.g.
     * "not_set_pay_password_pay_password_page".
     */
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_PAY_PASSWORD_PAGE = "already_set_pay_password_pay_password_page";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_PAY_PASSWORD_PAGE = "suggest_pay_password_pay_password_page";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_MODIFY = "suggest_pay_password_modify";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_RETRIEVE = "suggest_pay_password_retrieve";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_RETRIEVE = "already_set_pay_password_retrieve";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_MODIFY = "already_set_pay_password_modify";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_MODIFY_SUCCESS = "already_set_pay_password_modify_success";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_RETRIEVE_SUCCESS = "already_set_pay_password_retrieve_success";
    public static final String EVENT_ID_PAY_PASSWORD_PAGE_SET_SUCCESS = "pay_password_page_set_success";
    public static final String EVENT_ID_PAY_PASSWORD_PAGE_SET_IMMEDIATELY = "pay_password_page_set_immediately";
    public static final String EVENT_ID_PAY_PASSWORD_NOT_SET_PAY_PASSWORD_PAGE_INC = "not_set_pay_password_pay_password_page_inc";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_PAY_PASSWORD_PAGE_INC = "already_set_pay_password_pay_password_page_inc";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_PAY_PASSWORD_PAGE_INC = "suggest_pay_password_pay_password_page_inc";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_MODIFY_INC = "suggest_pay_password_modify_inc";
    public static final String EVENT_ID_PAY_PASSWORD_SUGGEST_RETRIEVE_INC = "suggest_pay_password_retrieve_inc";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_RETRIEVE_INC = "already_set_pay_password_retrieve_inc";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_MODIFY_INC = "already_set_pay_password_modify_inc";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_MODIFY_SUCCESS_INC = "already_set_pay_password_modify_success_inc";
    public static final String EVENT_ID_PAY_PASSWORD_ALREADY_SET_RETRIEVE_SUCCESS_INC = "already_set_pay_password_retrieve_success_inc";
    public static final String EVENT_ID_PAY_PASSWORD_PAGE_SET_SUCCESS_INC = "pay_password_page_set_success_inc";
    public static final String EVENT_ID_PAY_PASSWORD_PAGE_SET_IMMEDIATELY_INC = "pay_password_page_set_immediately_inc";
    public static final String EVENT_ID_SECURITY_MESSAGE_CLICK = "security_message_click";
    public static final String EVENT_ID_SECURITY_MESSAGE_CLICK_INC = "security_message_click_inc";
    /**
     * The field names say BIND and NOT_BIND, but the values read "security_bind_weixin" and
     * "security_unbind_weixin"; each has its "_inc" twin directly below.
     */
    public static final String EVENT_ID_SECURITY_HOME_WEIXIN_BIND = "security_bind_weixin";
    public static final String EVENT_ID_SECURITY_HOME_WEIXIN_BIND_INC = "security_bind_weixin_inc";
    public static final String EVENT_ID_SECURITY_HOME_WEIXIN_NOT_BIND = "security_unbind_weixin";
    public static final String EVENT_ID_SECURITY_HOME_WEIXIN_NOT_BIND_INC = "security_unbind_weixin_inc";
    /**
     * These four phone unbind and rebind IDs have no "_inc" companion. Two of the field names drop
     * the "_ID" part of the usual prefix, so a search for "EVENT_ID_" alone misses them.
     */
    public static final String EVENT_TO_UNBIND_PHONE_CLICK = "unbind_phone_page_click";
    public static final String EVENT_REBIND_PHONE_SUCCESS = "rebind_phone_success";
    public static final String EVENT_ID_TO_UNBIND_PHONE_PAGE = "to_unbind_phone_page";
    public static final String EVENT_ID_TO_REBIND_PHONE_PAGE = "to_rebind_phone_page";
    public static final String DCB_TYPE = "dcb_type";

    /**
     * In the registration funnel, the click and the captcha verification each have an "_inc" twin
     * placed directly after the base ID.
     */
    public static final String EVENT_ID_REGISTR_CLICK = "register_click";
    public static final String EVENT_ID_REGISTR_CLICK_INC = "register_click_inc";
    public static final String EVENT_ID_REGISTR_VERIFY_CAPTCHA = "register_verify_captcha";
    public static final String EVENT_ID_REGISTR_VERIFY_CAPTCHA_INC = "register_verify_captcha_inc";

    /**
     * Re-requesting a captcha and not receiving one are recorded as base IDs only.
     */
    public static final String EVENT_ID_REGISTR_REGET_CAPTCHA = "register_reget_captcha";
    public static final String EVENT_ID_REGISTR_NOGET_CAPTCHA = "register_noget_captcha";
    public static final String EVENT_ID_REGISTR_SET_PASSWORD = "register_set_password";
    public static final String EVENT_ID_REGISTR_SET_PASSWORD_INC = "register_set_password_inc";
    public static final String EVENT_ID_REGISTR_SET_PAY_PASSWORD = "register_set_pay_password";
    /**
     * The field name reads PAT, while the value is "register_set_pay_password_inc", the "_inc"
     * twin of EVENT_ID_REGISTR_SET_PAY_PASSWORD just above.
     */
    public static final String EVENT_ID_REGISTR_SET_PAT_PASSWORD_INC = "register_set_pay_password_inc";
    /**
     * The value two lines below is "register_auth_page_inc", not "register_auth_page_skip_inc",
     * and no field here holds a bare "register_auth_page". By value, this skip event and that one
     * do not form a base/"_inc" pair.
     */
    public static final String EVENT_ID_REGISTR_AUTH_PAGE_SKIP = "register_auth_page_skip";
    public static final String EVENT_ID_REGISTR_AUTH_PAGE_INC = "register_auth_page_inc";
    public static final String EVENT_ID_REGISTR_SUCCESS = "register_success";
    public static final String EVENT_ID_REGISTR_SUCCESS_INC = "register_success_inc";
    /**
     * "register_complete" and, further down, "register_complete_confirm" have no "_inc" twins.
     */
    public static final String EVENT_ID_REGISTR_COMPLETE = "register_complete";
    /**
     * Each of the three page-entry events (verify-captcha page, set-password page, auth page) has
     * a base ID followed by an "_inc" twin. The set-password and auth values carry a
     * "register_to_" prefix, while the verify-captcha value does not.
     */
    public static final String EVENT_ID_REGISTR_TO_VERIVFY_CAPTCHA_APGE = "register_verify_captcha_page";
    public static final String EVENT_ID_REGISTR_TO_VERIVFY_CAPTCHA_APGE_INC = "register_verify_captcha_page_inc";
    public static final String EVENT_ID_REGISTR_TO_SET_PASSWORD_PAGE = "register_to_set_password_page";
    public static final String EVENT_ID_REGISTR_TO_SET_PASSWORD_PAGE_INC = "register_to_set_password_page_inc";
    public static final String EVENT_ID_REGISTR_TO_AUTH_PAGE = "register_to_auth_page";
    public static final String EVENT_ID_REGISTR_TO_AUTH_PAGE_INC = "register_to_auth_page_inc";
    public static final String EVENT_ID_REGISTR_COMPLETE_CONFIRM = "register_complete_confirm";
    /**
     * The coupon click's companion value is "wealth_reg_coupon_click_inc", with the suffix after
     * "click", even though the field name places INC before CLICK.
     */
    public static final String EVENT_ID_WEALTH_REG_COUPON_CLICK = "wealth_reg_coupon_click";
    public static final String EVENT_ID_WEALTH_REG_COUPON__INC_CLICK = "wealth_reg_coupon_click_inc";
    /**
     * The four discover-tab entries each have a base ID followed by its "_inc" twin.
     */
    public static final String EVENT_ID_DISCOVER_WODERENWU = "discover_woderenwu";
    public static final String EVENT_ID_DISCOVER_WODERENWU_INC = "discover_woderenwu_inc";
    public static final String EVENT_ID_DISCOVER_LICAI = "discover_licai";
    public static final String EVENT_ID_DISCOVER_LICAI_INC = "discover_licai_inc";
    public static final String EVENT_ID_DISCOVER_PELVIRIA = "discover_pelviria";
    public static final String EVENT_ID_DISCOVER_PELVIRIA_INC = "discover_pelviria_inc";
    public static final String EVENT_ID_DISCOVER_OFFICAIL = "discover_officail";
    public static final String EVENT_ID_DISCOVER_OFFICAIL_INC = "discover_officail_inc";
    //新注册接口使用的Event id
    public static final String EVENT_ID_PAGE_REGISTER_CLICK = "register_click";
    /**
     * This field and EVENT_ID_PAGE_REGISTER_CLICK above hold exactly the same strings as
     * EVENT_ID_REGISTR_CLICK and EVENT_ID_REGISTR_CLICK_INC. Events sent through either pair of
     * fields are therefore indistinguishable once reported.
     */
    public static final String EVENT_ID_PAGE_REGISTER_CLICK_INC = "register_click_inc";
    /**
     * The login button click and its "_inc" twin are separate from the later "login" /
     * "login_incr" pair, which has different values.
     */
    public static final String EVENT_ID_PAGE_LOGIN_CLICK = "login_click";
    public static final String EVENT_ID_PAGE_LOGIN_CLICK_INC = "login_click_inc";
    //验证码登录页面按钮点击
    public static final String EVENT_ID_PAGE_VERIFY_CLICK = "verify_click";
    public static final String EVENT_ID_PAGE_VERIFY_CLICK_INC = "verify_click_inc";
    //注册
    public static final String EVENT_ID_REGISTER = "register";
    /**
     * Registration, login and captcha-login completion use "_incr" as the companion suffix rather
     * than "_inc". Code that builds a companion by appending "_inc" to a base ID would not produce
     * these values.
     */
    public static final String EVENT_ID_REGISTER_INCR = "register_incr";
    //登录
    public static final String EVENT_ID_LOGIN = "login";
    public static final String EVENT_ID_LOGIN_INCR = "login_incr";
    //验证码登录
    public static final String EVENT_ID_VERIFY_MOBILEPHONE = "verify";
    public static final String EVENT_ID_VERIFY_MOBILEPHONE_INCR = "verify_incr";

    /**
     * Here the "_incr" companion is declared before its base ID; declaration order has no effect
     * on the values.
     */
    public static final String EVENT_ID_UMPAY_RECHARGE_SUCCESS_INCR = "umpay_recharge_success_incr";
    public static final String EVENT_ID_UMPAY_RECHARGE_SUCCESS = "umpay_recharge_success";

    //	在账户中心界面点击充值
    public static final String EVENT_ID_MINE_RECHARGE = "mine_recharge";
    /**
     * The account-centre shortcuts (recharge, withdraw, coupons and assets) each have a base ID
     * followed by an "_inc" twin.
     */
    public static final String EVENT_ID_MINE_RECHARGE_INC = "mine_recharge_inc";
    //	在账户中心界面点击提现
    public static final String EVENT_ID_MINE_WITHDRAW = "mine_withdraw";
    public static final String EVENT_ID_MINE_WITHDRAW_INC = "mine_withdraw_inc";
    //	在账户中心界面点击优惠券
    public static final String EVENT_ID_MINE_COUPON = "mine_coupon";
    public static final String EVENT_ID_MINE_COUPON_INC = "mine_coupon_inc";
    //	在账户中心界面点击八大资产
    public static final String EVENT_ID_MINE_ASSETS = "mine_assets";
    public static final String EVENT_ID_MINE_ASSETS_INC = "mine_assets_inc";
    //	在账户中心界面点击新手特供
    public static final String EVENT_ID_NEW_YXT_DEPOSIT = "new_yxt_deposit";
    /**
     * These are product deposit entries from the account centre; within each pair, the two values
     * differ only by the "_inc" suffix.
     */
    public static final String EVENT_ID_NEW_YXT_DEPOSIT_INC = "new_yxt_deposit_inc";
    //	在账户中心界面点击周周乐
    public static final String EVENT_ID_ZRQ_DEPOSIT = "zrq_deposit";
    public static final String EVENT_ID_ZRQ_DEPOSIT_INC = "zrq_deposit_inc";
    //	在账户中心界面点击月安心
    public static final String EVENT_ID_YXT_DEPOSIT = "yxt_deposit";
    public static final String EVENT_ID_YXT_DEPOSIT_INC = "yxt_deposit_inc";
    //	在账户中心界面点击定存宝无可投
    public static final String EVENT_ID_NEW_DCBV_DEPOSIT = "new_dcbv_deposit";
    public static final String EVENT_ID_NEW_DCBV_DEPOSIT_INC = "new_dcbv_deposit_inc";
    //	点击忘记密码
    public static final String EVENT_ID_FORGOT_PASSWORD = "forgot_password";
    public static final String EVENT_ID_FORGOT_PASSWORD_INC = "forgot_password_inc";

    //投资成功
    public static final String EVENT_ID_INVEST = "invest";
    /**
     * Investment success follows the "_incr" convention, like registration and login completion
     * above.
     */
    public static final String EVENT_ID_INVEST_INCR = "invest_incr";

    //账户流水点击
    public static final String EVENT_ID_ME_INVESTMENT_TRANSACTION_CLICK = "me_investment_transaction_click";
    public static final String EVENT_ID_ME_INVESTMENT_TRANSACTION_CLICK_INC = "me_investment_transaction_click_inc";

    //	点击统计
    public static final String EVENT_ID_TODAY_PROFILE_CLICK = "today_profile_click";
    public static final String EVENT_ID_TODAY_PROFILE_CLICK_INC = "today_profile_click_inc";
    public static final String EVENT_ID_TODAY_PROFILE_DESC_CLICK = "today_profile_desc_click";
    /**
     * The value "today_profile_desc_click_inc" is the ordinary "_inc" twin of
     * "today_profile_desc_click" on the line above.
     */
    public static final String EVENT_ID_TODAY_PROFILE__DESC_CLICK_INC = "today_profile_desc_click_inc";

    //账户中心点击
    public static final String EVENT_ID_ME_RECHARGE_CLICK = "me_recharge";
    /**
     * These values are "me_recharge" and "me_withdraw", with no "_click" ending, even though the
     * field names end in CLICK. They are distinct strings from the "mine_recharge" and
     * "mine_withdraw" IDs declared earlier.
     */
    public static final String EVENT_ID_ME_RECHARGE_CLICK_INC = "me_recharge_inc";

    public static final String EVENT_ID_ME_WITHDRAW_CLICK = "me_withdraw";
    public static final String EVENT_ID_ME_WITHDRAW_CLICK_INC = "me_withdraw_inc";

    /**
     * The investment-detail entries for balance, DCB, WYB, YXT and repayment each have a base ID
     * directly followed by its "_inc" twin.
     */
    public static final String EVENT_ID_ME_INVESTMENT_BALANCE_CLICK = "me_investment_balance_click";
    public static final String EVENT_ID_ME_INVESTMENT_BALANCE_CLICK_INC = "me_investment_balance_click_inc";
    public static final String EVENT_ID_ME_INVESTMENT_DCB_CLICK = "me_investment_dcb_click";
    public static final String EVENT_ID_ME_INVESTMENT_DCB_CLICK_INC = "me_investment_dcb_click_inc";
    public static final String EVENT_ID_ME_INVESTMENT_WYB_CLICK = "me_investment_wyb_click";
    public static final String EVENT_ID_ME_INVESTMENT_WYB_CLICK_INC = "me_investment_wyb_click_inc";
    public static final String EVENT_ID_ME_INVESTMENT_YXT_CLICK = "me_investment_yxt_click";
    public static final String EVENT_ID_ME_INVESTMENT_YXT_CLICK_INC = "me_investment_yxt_click_inc";
    public static final String EVENT_ID_ME_INVESTMENT_REPAY_CLICK = "me_investment_repay_click";
    public static final String EVENT_ID_ME_INVESTMENT_REPAY_CLICK_INC = "me_investment_repay_click_inc";

    /**
     * The three cash-interest events (open click, confirm click and success) have no "_inc" twin.
     * The success ID also has a no-argument notifier with a matching name,
     * notifyCashInterestOpenSuccess, declared further down.
     */
    public static final String EVENT_ID_CASH_INTEREST_OPEN_CLICK = "cash_interest_open_click";

    public static final String EVENT_ID_CASH_INTEREST_OPEN_CONFIRM_CLICK = "cash_interest_open_confirm_click";
    public static final String EVENT_ID_CASH_INTEREST_OPEN_SUCCESS = "cash_interest_open_success";


    // T+2 充值成功
    public static final String EVENT_ID_WYB_PAGE_DEPOSIT_SUCCESS = "wyb_page_deposit_success";
    /**
     * As with the coupon click, the field name puts INC before SUCCESS, while the value ends in
     * "_inc".
     */
    public static final String EVENT_ID_WYB_PAGE_DEPOSIT_INC_SUCCESS = "wyb_page_deposit_success_inc";
    public static final String EVENT_ID_WYB_PAGE_LIST_REMIND = "wyb_page_list_remind";
    public static final String EVENT_ID_WYB_PAGE_LIST_REMIND_INC = "wyb_page_list_remind_inc";
    /**
     * The value ends in "_click" although the field name does not, and the twin below adds "_inc"
     * after that.
     */
    public static final String EVENT_ID_WYB_PAGE_TRANSFER_IMMEDIATELY = "wyb_page_transfer_immediately_click";
    public static final String EVENT_ID_WYB_PAGE_TRANSFER_IMMEDIATELY_INC = "wyb_page_transfer_immediately_click_inc";
    // T+2 申请转出成功
    public static final String EVENT_ID_WYB_PAGE_TRANSFER_OUT_SUCCESS = "wyb_page_transfer_out_success";
    public static final String EVENT_ID_WYB_PAGE_TRANSFER_OUT_SUCCESS_INC = "wyb_page_transfer_out_success_inc";

    //T+0 转出tab
    // T+0 点击转出tab
    public static final String EVENT_ID_WYB_TRANSFER_OUT_CLICK = "wyb_transfer_out_click";
    /**
     * Each field named with INC_CLICK holds its base value plus "_inc", e.g.
     * "wyb_transfer_out_click" and "wyb_transfer_out_click_inc"; the same pattern holds for the
     * T+0 help, deposit and no-invest fields below.
     */
    public static final String EVENT_ID_WYB_TRANSFER_OUT_INC_CLICK = "wyb_transfer_out_click_inc";

    //T+0 充值tab
    // T+0 点击充值tab帮助链接
    public static final String EVENT_ID_WYB_HELP_CLICK = "wyb_help_click";
    public static final String EVENT_ID_WYB_HELP_INC_CLICK = "wyb_help_click_inc";
    //  T+0 立即充值
    public static final String EVENT_ID_WYB_DEPOSIT_CLICK = "wyb_deposit_click";
    public static final String EVENT_ID_WYB_DEPOSIT_INC_CLICK = "wyb_deposit_click_inc";

    //T+0 T+0未投资充值tab
    //  T+0 点击未投资不能充值
    public static final String EVENT_ID_WYB_NO_INVEST_DEPOSIT_CLICK = "wyb_no_invest_deposit_click";
    public static final String EVENT_ID_WYB_NO_INVEST_DEPOSIT_INC_CLICK = "wyb_no_invest_deposit_click_inc";
    //  T+0 点击未投资不能充值帮助链接
    public static final String EVENT_ID_WYB_NO_INVEST_HELP_CLICK = "wyb_no_invest_help_click";
    public static final String EVENT_ID_WYB_NO_INVEST_HELP_INC_CLICK = "wyb_no_invest_help_click_inc";


    //T+0 零钱盒未投资转出tab
    //   T+0点击投资转出
    public static final String EVENT_ID_WYB_NO_INVEST_TRANSFER_OUT_CLICK = "wyb_no_invest_transfer_out_click";
    public static final String EVENT_ID_WYB_NO_INVEST_TRANSFER_OUT_INC_CLICK = "wyb_no_invest_transfer_out_click_inc";

    //点击零钱盒tab下投资按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_INVEST_CLICK = "wealth_manager_wyb_invest_click";
    /**
     * The fields here start with WEALTH_MANAGEMENT, but the values start with "wealth_manager_".
     * Each tab button has a base ID and an "_inc" twin, and the INC sits before CLICK in the name
     * but after "click" in the value.
     */
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_INVEST_INC_CLICK = "wealth_manager_wyb_invest_click_inc";

    //点击零钱盒tab下未登陆按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_NO_LOGIN_CLICK = "wealth_manager_wyb_no_login_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_NO_LOGIN_INC_CLICK = "wealth_manager_wyb_no_login_click_inc";

    //点击零钱盒tab下投资未确认按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_NO_INVEST_CLICK = "wealth_manager_wyb_no_invest_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_WYB_NO_INVEST_INC_CLICK = "wealth_manager_wyb_no_invest_click_inc";


    //点击其他tab
    public static final String EVENT_ID_WEALTH_MANAGEMENT_OTHER_CLICK = "wealth_manager_other_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_OTHER_INC_CLICK = "wealth_manager_other_click_inc";

    //点击定存宝未登陆按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_NO_LOGIN_CLICK = "wealth_manager_dcb_no_login_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_NO_LOGIN_INC_CLICK = "wealth_manager_dcb_no_login_click_inc";

    //点击定存宝tab下立即投资按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_INVEST_CLICK = "wealth_manager_dcb_invest_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_INVEST_INC_CLICK = "wealth_manager_dcb_invest_click_inc";

    //点击定存宝tab下立即预约按钮
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_NO_INVEST_CLICK = "wealth_manager_dcb_no_invest_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_DCB_NO_INVEST_INC_CLICK = "wealth_manager_dcb_no_invest_click_inc";

    //点击活动banner
    public static final String EVENT_ID_WEALTH_MANAGEMENT_BANNER_CLICK = "wealth_manager_banner_click";
    public static final String EVENT_ID_WEALTH_MANAGEMENT_BANNER_INC_CLICK = "wealth_manager_banner_click_inc";

    //微信登录
    public static final String REGISTER_PAGE_WEIXIN = "register_page_weixin";
    /**
     * The WeChat login funnel covers page entry from register and login, authorisation with its
     * success and error, the phone, verify-phone and password pages, and their successes. Each has
     * an "_inc" twin directly below, and none of these fields carries the EVENT_ID_ prefix.
     */
    public static final String REGISTER_PAGE_WEIXIN_INC = "register_page_weixin_inc";
    public static final String LOGIN_PAGE_WEIXIN = "login_page_weixin";
    public static final String LOGIN_PAGE_WEIXIN_INC = "login_page_weixin_inc";
    public static final String WEIXIN_AUTH = "weixin_auth";
    public static final String WEIXIN_AUTH_INC = "weixin_auth_inc";
    public static final String WEIXIN_LOGIN_AUTH_SUCCESS = "weixin_login_auth_success";
    public static final String WEIXIN_LOGIN_AUTH_SUCCESS_INC = "weixin_login_auth_success_inc";
    public static final String WEIXIN_LOGIN_AUTH_ERROR = "weixin_login_auth_error";
    public static final String WEIXIN_LOGIN_AUTH_ERROR_INC = "weixin_login_auth_error_inc";
    public static final String WEIXIN_LOGIN_PHONE_PAGE = "weixin_login_phone_page";
    public static final String WEIXIN_LOGIN_PHONE_PAGE_INC = "weixin_login_phone_page_inc";
    public static final String WEIXIN_LOGIN_VERIFY_PHONE_PAGE = "weixin_login_verify_phone_page";
    public static final String WEIXIN_LOGIN_VERIFY_PHONE_PAGE_INC = "weixin_login_verify_phone_page_inc";
    public static final String WEIXIN_LOGIN_PASSWORD_PAGE = "weixin_login_password_page";
    public static final String WEIXIN_LOGIN_PASSWORD_PAGE_INC = "weixin_login_password_page_inc";
    public static final String WEIXIN_LOGIN_PHONE_VERIFY_SUCCESS = "weixin_login_phone_verify_success";
    public static final String WEIXIN_LOGIN_PHONE_VERIFY_SUCCESS_INC = "weixin_login_phone_verify_success_inc";
    public static final String WEIXIN_LOGIN_PASSWORD_SUCCESS = "weixin_login_password_success";
    public static final String WEIXIN_LOGIN_PASSWORD_SUCCESS_INC = "weixin_login_password_success_inc";
    public static final String WEIXIN_LOGIN_AUTH_LOGIN_SUCCESS = "weixin_login_auth_login_success";
    public static final String WEIXIN_LOGIN_AUTH_LOGIN_SUCCESS_INC = "weixin_login_auth_login_success_inc";
    public static final String WEIXIN_UNINSTALL = "weixin_uninstall";
    public static final String WEIXIN_UNINSTALL_INC = "weixin_uninstall_inc";

    //第三方登陆页面
    public static final String LOGIN_PAGE_LOGIN_BTN = "login_page_login_btn";
    /**
     * The value joins "loginby" in "login_page_loginby_email_btn", although the field name
     * separates LOGIN_BY; reports must be matched against the joined form.
     */
    public static final String LOGIN_PAGE_LOGIN_BTN_INC = "login_page_login_btn_inc";
    public static final String LOGIN_PAGE_LOGIN_BY_EMAIL_BTN = "login_page_loginby_email_btn";
    public static final String LOGIN_PAGE_LOGIN_BY_EMAIL_BTN_INC = "login_page_loginby_email_btn_inc";

    public static final String REGISTER_PAGE = "register_page";
    public static final String REGISTER_PAGE_INC = "register_page_inc";

    //输入密码页面
    public static final String PASSWORD_ENTER_PAGE = "password_enter_page";
    /**
     * The password-entry page and its forgot-password link each have an "_inc" twin.
     */
    public static final String PASSWORD_ENTER_PAGE_INC = "password_enter_page_inc";
    public static final String PASSWORD_ENTER_PAGE_FORGOT_PASSWORD = "password_enter_page_forgot_password";
    public static final String PASSWORD_ENTER_PAGE_FORGOT_PASSWORD_INC = "password_enter_page_forgot_password_inc";

    //委员会埋点

    //绑委员会
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_IMMEDIATELY = "introduction_bind_weixin_immediately";
    /**
     * The binding flow covers immediate bind, login-password authorisation, setting a login
     * password, not installed, auth fail and call success, then overall success, fail, unbind and
     * unbind success. Every one of these is paired with an "_inc" twin.
     */
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_IMMEDIATELY_INC = "introduction_bind_weixin_immediately_inc";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_AUTH_LOGIN_PASSWORD = "introduction_bind_weixin_auth_login_password";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_AUTH_LOGIN_PASSWORD_INC = "introduction_bind_weixin_auth_login_password_inc";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_SET_LOGIN_PASSWORD = "introduction_bind_weixin_set_login_password";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_SET_LOGIN_PASSWORD_INC = "introduction_bind_weixin_set_login_password_inc";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_NOT_INSTALL = "introduction_bind_weixin_not_install";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_NOT_INSTALL_INC = "introduction_bind_weixin_not_install_inc";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_AUTH_FAIL = "introduction_bind_weixin_auth_fail";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_AUTH_FAIL_INC = "introduction_bind_weixin_auth_fail_inc";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_CALL_SUCCESS = "introduction_bind_weixin_call_success";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_CALL_SUCCESS_INC = "introduction_bind_weixin_call_success_inc";

    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_SUCCESS = "introduction_bind_weixin_success";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_SUCCESS_INC = "introduction_bind_weixin_success_inc";

    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_FAIL = "introduction_bind_weixin_fail";
    public static final String EVENT_ID_INTRODUCTION_BIND_WEIXIN_FAIL_INC = "introduction_bind_weixin_fail_inc";

    public static final String EVENT_ID_INTRODUCTION_UNBIND_WEIXIN = "introduction_unbind_weixin";
    public static final String EVENT_ID_INTRODUCTION_UNBIND_WEIXIN_INC = "introduction_unbind_weixin_inc";

    public static final String EVENT_ID_INTRODUCTION_UNBIND_WEIXIN_SUCCESS = "introduction_unbind_weixin_success";
    public static final String EVENT_ID_INTRODUCTION_UNBIND_WEIXIN_SUCCESS_INC = "introduction_unbind_weixin_success_inc";

    //点击头像进入个人
    public static final String EVENT_ID_MINE_ACCOUNT_INCOME = "mine_account_income";
    /**
     * The personal-page entries for income, asset statistics, available balance and security each
     * have a base ID followed by its "_inc" twin.
     */
    public static final String EVENT_ID_MINE_ACCOUNT_INCOME_INC = "mine_account_income_inc";

    public static final String EVENT_ID_MINE_ACCOUNT_ASSETS_STATICS = "mine_account_assets_statics";
    public static final String EVENT_ID_MINE_ACCOUNT_ASSETS_STATICS_INC = "mine_account_assets_statics_inc";

    public static final String EVENT_ID_MINE_ACCOUNT_AVAILABLE_BALANCE = "mine_account_available_balance";
    public static final String EVENT_ID_MINE_ACCOUNT_AVAILABLE_BALANCE_INC = "mine_account_available_balance_inc";

    public static final String EVENT_ID_MINE_ACCOUNT_SECURITY = "mine_account_security";
    public static final String EVENT_ID_MINE_ACCOUNT_SECURITY_INC = "mine_account_security_inc";

    //umpay 开卡流程埋点
    public static final String EVENT_ID_UMPAY_SIGN_BANK_CARD_INFO_SUBMIT_SUCCESS = "umpay_sign_bank_card_info_submit_success";
    /**
     * The four card-signing IDs have no "_inc" twins. Each one has a no-argument notifier with a
     * matching name among the methods below.
     */
    public static final String EVENT_ID_UMPAY_SIGN_BANK_CARD_INFO_SUBMIT_FAILURE = "umpay_sign_bank_card_info_submit_failure";
    public static final String EVENT_ID_UMPAY_SIGN_DEDUCTION_CONFIRMED = "umpay_sign_deduction_confirmed";
    public static final String EVENT_ID_UMPAY_SIGN_ENTERING_BANK_CARD_INFO = "umpay_sign_entering_bank_card_info";

    //金券、奖金、加息券
    public static final String EVENT_ID_ME_COUPON_CLICK = "me_coupon";
    /**
     * The value is "me_coupon", with no "_click" ending, and its twin is "me_coupon_inc".
     */
    public static final String EVENT_ID_ME_COUPON_CLICK_INC = "me_coupon_inc";

    /**
     * The DCB list and deposit clicks are recorded separately for the invest, "viable" and
     * "no_invest" cases, each with its own "_inc" twin.
     */
    public static final String EVENT_ID_DCB_LIST_CLICK = "dcb_list_click";
    public static final String EVENT_ID_DCB_LIST_CLICK_INC = "dcb_list_click_inc";
    public static final String EVENT_ID_DCB_INVEST_DEPOSIT_CLICK = "dcb_invest_deposit_click";
    public static final String EVENT_ID_DCB_INVEST_DEPOSIT_CLICK_INC = "dcb_invest_deposit_click_inc";
    public static final String EVENT_ID_DCB_VIABLE_DEPOSIT_CLICK = "dcb_viable_deposit_click";
    public static final String EVENT_ID_DCB_VIABLE_DEPOSIT_CLICK_INC = "dcb_viable_deposit_click_inc";

    public static final String EVENT_ID_DCB_NO_INVEST_DEPOSIT_CLICK = "dcb_no_invest_deposit_click";
    public static final String EVENT_ID_DCB_NO_INVEST_DEPOSIT_CLICK_INC = "dcb_no_invest_deposit_click_inc";
    public static final String EVENT_ID_DCB_RESERVE_CLICK = "dcb_reserve_click";
    public static final String EVENT_ID_DCB_RESERVE_CLICK_INC = "dcb_reserve_click_inc";
    public static final String EVENT_ID_DCB_RESERVE_RIGHT_CLICK = "dcb_reserve_right_click";
    public static final String EVENT_ID_DCB_RESERVE_RIGHT_CLICK_INC = "dcb_reserve_right_click_inc";

    public static final String EVENT_ID_DCB_ADD_REMIND_CLICK = "dcb_add_remind_click";
    public static final String EVENT_ID_DCB_ADD_REMIND_CLICK_INC = "dcb_add_remind_click_inc";
    public static final String EVENT_ID_DCB_HELP_CLICK = "dcb_help_click";
    public static final String EVENT_ID_DCB_HELP_CLICK_INC = "dcb_help_click_inc";
    public static final String EVENT_ID_DCB_HELP_NO_INVEST_CLICK = "dcb_help_no_invest_click";
    public static final String EVENT_ID_DCB_HELP_NO_INVEST_CLICK_INC = "dcb_help_no_invest_click_inc";
    public static final String EVENT_ID_DCB_DEPOSIT_SUCCESS = "dcb_deposit_success";
    public static final String EVENT_ID_DCB_DEPOSIT_SUCCESS_INC = "dcb_deposit_success_inc";
    public static final String EVENT_ID_DCB_RESERVE = "dcb_reserve";
    public static final String EVENT_ID_DCB_RESERVE_INC = "dcb_reserve_inc";
    public static final String EVENT_ID_DCB_RESERVE_SUCCESS = "dcb_reserve_success";
    public static final String EVENT_ID_DCB_RESERVE_SUCCESS_INC = "dcb_reserve_success_inc";

    // 点击定存宝预约列表tab
    public static final String EVENT_ID_DCB_RESERVE_LIST = "dcb_reserve_list";
    public static final String EVENT_ID_DCB_RESERVE_LIST_INC = "dcb_reserve_list_inc";
    /**
     * "dcb_reservation_success" is a different string from "dcb_reserve_success" above and has no
     * "_inc" twin. The notifier notifyDCBReservationSuccess below shares its name.
     */
    public static final String EVENT_ID_DCB_RESERVATION_SUCCESS = "dcb_reservation_success";

    /**
     * The no-argument notifiers take no event ID, so the IDs each one records are fixed by the
     * implementing class rather than chosen by the caller. Their names line up with the register,
     * verify, login and invest constant groups above. Like all interface methods here, they are
     * implicitly public and abstract.
     */
    void notifyRegister();

    void notifyVerifyMobilephone();

    void notifyLogin();

    void notifyInvest();

    void notifyDCBReservationSuccess();

    /**
     * The name lines up with "umpay_recharge_success" and its "_incr" twin declared above.
     */
    void notifyUmpayRechargeSuccess();

    void notifyUmpaySignDeductionConfirmed();

    void notifyUmpaySignEnteringBankCardInfo();

    void notifyUmpaySignBankCardInfoSubmitSuccess();

    void notifyUmpaySignBankCardInfoSubmitFailure();

    void notifyCashInterestOpenSuccess();

    /**
     * The four notifyEvent overloads differ in what accompanies the base ID: nothing, a boolean
     * flag, an explicit companion ID, or a companion ID plus a map. The boolean form names no
     * companion ID, unlike the two-string form.
     */
    void notifyEvent(String eventId);

    void notifyEvent(String eventId, boolean notifyIncr);

    void notifyEvent(String eventId, String eventIncId);

    /**
     * The map parameter is declared as java.util.HashMap rather than Map, so a caller holding
     * another Map type, such as a TreeMap, must copy it into a HashMap first. Keys and values are
     * both strings.
     */
    void notifyEvent(String eventId, String eventIncId, java.util.HashMap<String, String> map);

    /**
     * This method takes only a companion ID, which suits constants like "pay_password_success_inc"
     * that have no base ID in this interface.
     */
    void notifyIncEvent(String eventIncId);

    /**
     * Page tracking uses an int pageId rather than one of the string constants above. Nothing in
     * the interface ties a start to its stop, so the caller must pass the same ID to both calls to
     * pair them.
     */
    void notifyPageStart(int pageId);

    void notifyPageStop(int pageId);
}
