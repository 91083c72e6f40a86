/*
 * Relative request paths kept as String constants, under header comments that match the first path
 * segment of most entries. Every value is a compile-time constant, including the one built from
 * two literals joined by '+', so each is inlined into the classes that use it. No value begins or
 * ends with '/', so whatever joins a value to a base address has to supply the separator. Several
 * names share one value, and some near-identical values differ by a single character, so compare
 * the strings rather than the names before choosing or changing one.
 */
package com.pelviria.android.v2.api;

public interface APINameAware {

    // AUTH
    String DO_CAPTCHA                       = "do/captcha";
    String DO_USER_LOGIN                    = "do/user/login";
    String DO_USER_LOGOUT                   = "do/user/logout";
    String DO_USER_MOBILE_BIND              = "do/user/mobile.bind";
    String DO_USER_SECURITY_TOKEN           = "do/user/security.token";
    String DO_USER_REDEMPTION_CODE_CPUPON   = "do/user/redemptionCodeCoupon";
    /**
     * The path lies under do/captcha, unlike the do/user paths around it, so a search by value
     * prefix finds it among the captcha entries.
     */
    String DO_USER_MOBILE_UNBIND            = "do/captcha/mobile.unbind";
    String DO_AUTH_WEIXIN_BIND              = "do/auth/weixin.bind";
    String DO_AUTH_WEIXIN_UNBIND            = "do/auth/weixin.unbind";
    String DO_AUTH_HAS_MOBILE_BIND          = "do/auth/hasmobilebinded";
    String DO_AUTH_WEIXIN_BINDACCOUNT       = "do/auth/bindAccount";
    String DO_AUTH_WEIXIN_LOGIN             = "do/auth/login.weixin";
    String DO_AUTH_WEIXIN_REGISTER          = "do/auth/weixin.register.bind";

    // ADD
    String ADD_USER_TEMP                    = "add/user/temp";
    String ADD_USER_FORMAL                  = "add/user/formal";
    String ADD_MOBILE_USER_TEMP             = "add/mobile/user/temp";
    String ADD_MOBILE_USER_FORMAL           = "add/mobile/user/formal";
    String ADD_RECHARGE_BANKCARD            = "add/recharge/bankCard";
    String ADD_USER_PHONE                   = "add/user.phone";
    String ADD_BANKCARD_QUERY               = "add/bankCard/query";
    String ADD_BANKCARD_VALIDATE            = "add/bankCard/validate";
    String ADD_BANKCARD                     = "add/bankCard";
    String ADD_USER_PAY_PASSWORD            = "add/user.payPassword";
    /**
     * Its path begins with charge/ rather than add/, although it is declared in the add group.
     */
    String RECHARGE_PREPARATION             = "charge/preparation";
    String ADD_APPOINTMENT                  = "add/appointment";
    String ADD_APPOINTMENT_COUPON           = "add/appointment/coupon";
    /**
     * The retrieve paths that follow share the prefix retrieve/user/payPassword/. The two landing
     * paths add a /landing segment to the bankCard and securityQuestion paths.
     */
    String RETRIEVE_USER_PAYPASSWORD_PREPARE   = "retrieve/user/payPassword/prepare";
    String RETRIEVE_USER_PAYPASSWORD_SECURITYQUESTION =
            "retrieve/user/payPassword/securityQuestion";
    String RETRIEVE_USER_PAYPASSWORD_BANKCARD  = "retrieve/user/payPassword/bankCard";
    String RETRIEVE_USER_PAYPASSWORD_BANKCARD_LANDING =
            "retrieve/user/payPassword/bankCard/landing";
    String RETRIEVE_USER_PAYPASSWORD_SECURITYQUESTION_LANDING =
            "retrieve/user/payPassword/securityQuestion/landing";
    String ADD_USER_PASSWORD                = "add/user.password";
    String ADD_USER_SECONDCONTACT           = "add/user.secondContact";
    String FEEDBACK                         = "feedback";
    String ADD_USER_MAIL                    = "add/user.mail";
    String IDCARD_IMAGE_UPLOAD              = "upload/user.pic/idCard";
    String ADD_USER_USERIDCARD              = "add/user.idCard";

    String ADD_IDCARD_NICKNAME              = "add/user.idCardAndNickName";

    // UPDATE
    String UPDATE_USER_MAIL                 = "update/user.mail";
    String UPDATE_USER_PASSWORD_PHONE       = "update/user.password/phone";
    String UPDATE_USER_PASSWORD_MAIL        = "update/user.password/mail";
    String UPDATE_MONETARY_FUND_AUTH        = "update/monetaryFund.isAuth";
    /**
     * update/user/payPassword here and update/user.payPassword on the next line differ only by '/'
     * versus '.', as do update/user.password and update/user/password below. Swapping one constant
     * for its partner changes the request path.
     */
    String UPDATE_USER_PAY_PASSWORD         = "update/user/payPassword";
    String UPDATE_USER_DOT_PAY_PASSWORD     = "update/user.payPassword";
    String UPDATE_USER_DOT_PASSWORD         = "update/user.password";
    String UPDATE_USER_PASSWORD             = "update/user/password";
    String UPDATE_USER_PHONE                = "update/user.phone";
    String UPDATE_NICK_NAME                 = "update/user.nickName";
    /**
     * The value starts with update/, matching its neighbours in this group rather than the do/
     * paths.
     */
    String DO_USER_MOBILE_UPDATE            = "update/user.mobile";
    String UPDATE_USER_SECONDCONTACT        = "update/user.secondContact";
    String UPDATE_BANKCARD_BIND             = "update/bankCard.bind";

    // CONFIG
    String CONFIG_DISCOVER = "config/page/discover";
    String CONFIG_APP = "config/app";


    // DETAIL
    String DETAIL_USER                      = "detail/user";
    String DETAIL_USER_ACCOUNT              = "detail/user.account";
    String DETAIL_ACCOUNT                   = "detail/account";
    String DETAIL_LOAN                      = "detail/loan";
    String DETAIL_APPOINEMENT_COUPON_STATUS = "detail/appointmentCouponStatus";
    String DETAIL_FINANCE_PLAN              = "detail/financePlan";
    String DETAIL_FINANCE_PLANV             = "detail/financePlanV";
    String DETAIL_FINANCE_PLANV_SHARE            = "detail/financePlanVShare";
    /**
     * DETAIL_FINANCEPLAN, DETAIL_FINANCEPLANV and DETAIL_FINANCEPLANVSHARE hold the same strings
     * as DETAIL_FINANCE_PLAN, DETAIL_FINANCE_PLANV and DETAIL_FINANCE_PLANV_SHARE above. Either
     * spelling gives an equal path, and editing one member of a pair leaves the other at its old
     * value.
     */
    String DETAIL_FINANCEPLAN               = "detail/financePlan";
    String DETAIL_FINANCEPLANV              = "detail/financePlanV";
    String DETAIL_FINANCEPLANVSHARE              = "detail/financePlanVShare";
    String DETAIL_FINANCEPLANSHARE       = "detail/financePlanShare";
    /**
     * Many detail and list paths exist in a plain form and in a form with a user/ segment after
     * the first part, such as detail/loanShare and detail/user/loanShare. The two are different
     * strings.
     */
    String DETAIL_USER_FINANCE_PLAN         = "detail/user/financePlan";
    String DETAIL_USER_FINANCE_PLAN_SHARE   = "detail/user/financePlanShare";
    String DETAIL_USER_FINANCE_PLANV_SHARE  = "detail/user/financePlanVShare";
    String DETAIL_FINANCE                   = "detail/finance";
    /**
     * The '+' here is a literal character in the path. If the string is ever placed unescaped in a
     * query string or form body, standard form decoding turns that '+' into a space.
     */
    String DETAIL_ACCOUNT_FINANCE            = "detail/account+finance";
    String DETAIL_LOANSHARE                 = "detail/loanShare";
    String DETAIL_USER_LOANSHARE            = "detail/user/loanShare";
    String DETAIL_COUPON                    = "detail/coupon";
    String DETAIL_CURRENT_PRODUCT           = "detail/currentProduct";
    String DETAIL_CURRENT                   = "detail/current";
    String DETAIL_USER_CURRENT_PRODUCT      = "detail/user/currentProduct";
    String DETAIL_USER_CURRENT_ACCOUNT      = "detail/user/currentAccount";
    String DETAIL_USER_SECONDCONTACT        = "detail/user.secondContact";
    String DETAIL_MONETARY_FUND             = "detail/monetaryFund";
    String DETAIL_INNERMAIL                 = "detail/innerMail";
    String DETAIL_USER_ELITE_ACCOUNT        = "detail/user/eliteAccount";

    // INVEST
    String INVEST_LOAN                      = "invest/loan";
    String INVEST_LOANSHARE                 = "invest/loanShare";
    /**
     * Each /coupon variant adds one segment to its base path; for example, invest/loan becomes
     * invest/loan/coupon.
     */
    String INVEST_LOAN_COUPON               = "invest/loan/coupon";
    String INVEST_FINANCE_PLAN              = "invest/financePlan";
    String INVEST_FINANCE_PLAN_COUPON       = "invest/financePlan/coupon";
    String INVEST_FINANCE_PLANV             = "invest/financePlanV";
    String INVEST_FINANCE_PLANV_COUPON      = "invest/financePlanV/coupon";
    /**
     * The four INVEST_FINANCEPLAN… constants starting here repeat, one for one, the values of the
     * four INVEST_FINANCE_PLAN… constants above. INVEST_FINANCEPLANVSHARE has no such twin.
     */
    String INVEST_FINANCEPLAN               = "invest/financePlan";
    String INVEST_FINANCEPLAN_COUPON        = "invest/financePlan/coupon";
    String INVEST_FINANCEPLANV              = "invest/financePlanV";
    String INVEST_FINANCEPLANV_COUPON       = "invest/financePlanV/coupon";
    String INVEST_FINANCEPLANVSHARE         = "invest/financePlanVShare";
    String INVEST_CURRENT                   = "invest/current";
    String INVEST_CURRENT_PRODUCT           = "invest/currentProduct";
    String INVEST_ELITE                     = "invest/elite";

    // LIST
    String LIST_BANK                        = "list/bank";
    String LIST_BANK_SUBBRANCH              = "list/bank/subbranch";
    String LIST_BANKCARD                    = "list/bankCard";
    String LIST_USER_BANKCARD               = "list/user/bankCard";
    String LIST_USER_COUPON                 = "list/user/coupon";
    /**
     * This value joins coupon and usable with '.', while the coupon paths below add further
     * segments with '/'.
     */
    String LIST_USER_COUPON_USABLE          = "list/user/coupon.usable";
    String LIST_USER_COUPON_LOAN            = "list/user/coupon/loan";
    String LIST_USER_COUPON_NOVICE_LOAN     = "list/user/coupon/noviceLoan";
    String LIST_USER_COUPON_FINANCE_PLAN    = "list/user/coupon/financePlan";
    String LIST_USER_COUPON_FINANCE_PLAN_V  = "list/user/coupon/financePlanV";
    String LIST_CITY                        = "list/city";
    String LIST_COUPON                      = "list/coupon";
    String LIST_COUPON_NOVICELOAN          = "list/coupon/noviceLoan";
    String LIST_USER_COUPON_NOVICE_FINANCE_PLAN = "list/user/coupon/noviceFinancePlan";
    String LIST_USER_COUPON_NOVICE_FINANCE_PLAN_V  = "list/user/coupon/noviceFinancePlanV";
    String LIST_COUPON_FINANCEPLAN                        = "list/coupon/financePlan";
    String LIST_COUPON_FINANCEPLANV                        = "list/coupon/financePlanV";
    String LIST_APPOINTMENT                 = "list/appointment";
    String LIST_NOVICE                      = "list/novice";
    String LIST_TRANSACTION                 = "list/transaction";
    String LIST_FINANCEPLAN                 = "list/financePlan";
    String LIST_FINANCEPLANV                = "list/financePlanV";
    String LIST_FINANCEPLANVSHARE           = "list/financePlanVShare";
    String LIST_FINANCEPLANSHARE            = "list/financePlanShare";
    String LIST_INCOME                      = "list/income";
    String LIST_LOAN                        = "list/loan";
    String LIST_LOANSHARE                   = "list/loanShare";
    String LIST_LOAN_INVESTORS              = "list/loan.investors";
    String LIST_FINANCEPLAN_INVESTORS       = "list/financePlan.investors";
    String LIST_FINANCEPLANV_INVESTORS      = "list/financePlanV.investors";
    String LIST_PRODUCT                     = "list/product";
    /**
     * Both of these constants hold list/financePlan+financePlanV.
     */
    String LIST_FINANCE_PLAN_FINANCE_PLANV  = "list/financePlan+financePlanV";
    String LIST_FINANCEPLAN_FINANCEPLANV    = "list/financePlan+financePlanV";
    String LIST_ELITE                       = "list/elite";
    String LIST_FINANCEPLANSHARE_FINANCEPLANVSHARE    = "list/financePlanShare+financePlanVShare";
    String LIST_FINANCEPLANSHARE_PHASE      = "list/financePlanShare.phase";
    String LIST_LOANSHARE_PHASE             = "list/loanShare.phase";
    String LIST_LOANSHARE_REPAY             = "list/loanShare.repay";
    String LIST_LOANSHARE_FINANCEPLANVSHARE = "list/loanShare+financePlanVShare";
    String LIST_FINANCEPLANSHARE_REPAY_FINANCEPLANVSHARE_REPAY = "list/financePlanShare.repay+financePlanVShare.repay";
    String LIST_FINANCEPLANVSHARE_PHASE     = "list/financePlanVShare.phase";
    String LIST_USER_INCOME                 = "list/user/income";
    String LIST_USER_TRANSACTION            = "list/user/transaction";
    String LIST_USER_LOANSHARE              = "list/user/loanShare";
    String LIST_USER_LOANSHARE_FINANCEPLANVSHARE = "list/user/loanShare+financePlanVShare";
    String LIST_USER_LOANSHARE_PHASE        = "list/user/loanShare.phase";
    String LIST_USER_LOANSHARE_REPAY        = "list/user/loanShare.repay";
    String LIST_USER_FINANCEPLANSHARE       = "list/user/financePlanShare";
    /**
     * This value equals LIST_USER_FINANCEPLANSHARE_FINANCEPLANVSHARE two lines below, and the two
     * user repay constants between and after them also hold one identical string.
     */
    String LIST_USER_FINANCE_PLAN_SHARE_FINANCE_PLANV_SHARE = "list/user/financePlanShare+financePlanVShare";
    String LIST_USER_FINANCE_PLAN_SHARE_REPAY_FINANCE_PLANV_SHARE_REPAY = "list/user/financePlanShare.repay+financePlanVShare.repay";
    String LIST_USER_FINANCEPLANSHARE_FINANCEPLANVSHARE = "list/user/financePlanShare+financePlanVShare";
    String LIST_USER_FINANCEPLANSHARE_PHASE = "list/user/financePlanShare.phase";
    String LIST_USER_FINANCEPLANSHARE_REPAY_FINANCEPLANVSHARE_REPAY   = "list/user/financePlanShare.repay+financePlanVShare.repay";
    String LIST_USER_FINANCEPLANVSHARE      = "list/user/financePlanVShare";
    String LIST_USER_FINANCEPLANVSHARE_PHASE= "list/user/financePlanVShare.phase";
    String LIST_USER_REPAY                  = "list/user/repay";
    String LIST_USER_APPOINTMENT            = "list/user/appointment";
    String LIST_INNERMAILS                  = "list/innerMail";
    String LIST_USER_INNERMAILS             = "list/user/innerMail";
    String LIST_USER_HINT                   = "list/user/hint";
    String LIST_USER_MONETARYFUND_DAILYINCOME  = "list/user/monetaryFund.dailyIncome";
    String LIST_USER_MONETARYFUND_7DAYYIELD    = "list/user/monetaryFund.daily7dayYield";
    String LIST_USER_MONETARYFUND_10KACCURAL   = "list/user/monetaryFund.daily10KAccural";
    String LIST_USER_CURRENTACCOUNT_TRANSACTION = "list/user/currentAccount/transaction";
    /**
     * This adds /withdraw to the path above; the value continues on the next line.
     */
    String LIST_USER_CURRENTACCOUNT_TRANSACTION_WITHDRAW =
            "list/user/currentAccount/transaction/withdraw";
    String LIST_USER_ELITEACCOUNT_INVESTMENT = "list/user/eliteAccount/investment";
    String LIST_USER_ELITECHIP = "list/user/eliteChip";

    // DO
    String DO_CALC_LOAN_EXPECTED_PROFIT     = "do/calc/loan.expectedProfit";
    String DO_CALC_LOANSHARE_EXPECTED_PROFIT    = "do/calc/loanShare.expectedProfit";
    String DO_CALC_LOANSHARE_REDEEM         = "do/calc/loanShare.redeem";
    String DO_CAPTCHA_REDEEM_LOANSHARE      = "do/captcha/redeem/loanShare";
    String DO_CALC_FINANCEPLAN_EXPECTED_PROFIT  = "do/calc/financePlan.expectedProfit";
    String DO_CALC_FINANCEPLANV_EXPECTED_PROFIT = "do/calc/financePlanV.expectedProfit";
    /**
     * Two literals joined by '+' still form a constant expression, folded at compile time into
     * do/calc/financePlanVShare.expectedProfit. This constant therefore behaves like the
     * single-literal ones.
     */
    String DO_CALC_FINANCEPLANVSHARE_EXPECTED_PROFIT    = "do/calc/financePlanVShare" +
            ".expectedProfit";
    String DO_CALC_FINANCEPLANVSHARE_REDEEM = "do/calc/financePlanVShare.redeem";
    String DO_CAPTCHA_REDEEM_FINANCEPLANVSHARE = "do/captcha/redeem/financePlanVShare";
    String DO_READ_INNERMAIL_BATCH          = "do/read/innerMail/batch";
    String DO_OPEN_PUSHMESSAGE              = "do/open/pushMessage";
    String DO_COLLECT_ELITE_INTEREST        = "do/collect/elite/interest" ;

    // DELETE
    String DELETE_BANKCARD_VALIDATE         = "delete/bankCard/validate";
    String DELETE_BANKCARD                  = "delete/bankCard";
    String DELETE_INNERMAIL_BATCH           = "delete/innerMail/batch";
    /**
     * Unlike every other value, this one ends in '.'. Any text appended by concatenation follows
     * the dot directly: for example, appending "abc" gives delete/user/hint.abc.
     */
    String DELETE_USER_HINT_X               = "delete/user/hint.";


    // REDEEM
    String REDEEM_LOANSHARE_PREPARATION     = "redeem/loanShare/preparation";
    String REDEEM_FINANCEPLANVSHARE_PREPARATION = "redeem/financePlanVShare/preparation";
    String REDEEM_FINANCEPLANVSHARE_CALC    = "redeem/financePlanVShare/calc";
    String REDEEM_FINANCEPLANVSHARE         = "redeem/financePlanVShare";
    String REDEEM_FINANCEPLANSHARE          = "redeem/financePlanShare";
    String REDEEM_FINANCEPLANSHARE_PREPARATION  = "redeem/financePlanShare/preparation";
    String REDEEM_FINANCEPLANSHARE_CALC     = "redeem/financePlanShare/calc";
    String REDEEM_LOANSHARE                 = "redeem/loanShare";
    String REDEEM_LOANSHARE_CALC            = "redeem/loanShare/calc";

    // WITHDRAW
    String WITHDRAW_CURRENTACCOUNT_PREPARE  = "withdraw/currentAccount/preparation";
    String WITHDRAW_CURRENTACCOUNT          = "withdraw/currentAccount";
    String WITHDRAW_BANKCARD_PREPARATION    = "withdraw/bankCard/preparation";
    String WITHDRAW_BANKCARD                = "withdraw/bankCard";
    String WITHDRAW_ELITEACCOUNT            = "withdraw/eliteAccount";

    // DO/CALC
    String DO_CALC_WITHDRAW_BANKCARD        = "do/calc/withdraw/bankCard";
    String DO_CALC_WITHDRAW_CURRENTACCOUNT  = "do/calc/withdraw/currentAccount";

    // DO/CAPTCHA
    String DO_CAPTCHA_REDEEM_FINANCEPLANSHARE = "do/captcha/redeem/financePlanShare";
    /**
     * Redeem captcha paths for loanShare and financePlanVShare are declared earlier in the do
     * group; this group adds financePlanShare and current.
     */
    String DO_CAPTCHA_REDEEM_CURRENT        = "do/captcha/redeem/current";
    String DO_CAPTCHA_WITHDRAW_CURRENTACCOUNT   = "do/captcha/withdraw/currentAccount";
    String DO_CAPTCHA_WITHDRAW_BANKCARD     = "do/captcha/withdraw/bankCard";
    /**
     * The path ends in payPwd, not payPassword as in the retrieve paths declared earlier.
     */
    String DO_CAPTCHA_RETRIEVE_PAYPASSWORD  = "do/captcha/retrieve/payPwd";

    // DO/USER
    String DO_USER_CHECK_MOBILE             = "do/user/checkMobile";

    // DO/MOBILE
    String DO_MOBILE_RESETPASSWORD          = "do/mobile/resetPassword.token";

    // DO/AUTH
    String DO_AUTH_WEIXIN_CHECK_MOBILE      = "do/auth/checkWeixin";

    // DO/USER
    String DO_USER_MOBILE_REGISTER          = "do/user/mobileRegister";

    // WEB
    String WEB_EVENT_NOVICE                 = "web/event/novice";


}
