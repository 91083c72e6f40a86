/*
 * Holds the relative request paths as String constants. As interface fields they are implicitly
 * public static final compile-time constants, so their values are copied into callers when those
 * callers are compiled, and a changed value reaches a caller only after it is recompiled. Most
 * paths begin with an action segment such as list, detail, invest, add, update, delete or do,
 * followed by the resource. A '+' joins two resource names in one path, and a '.' attaches a
 * sub-name to a resource. Each constant named _ALIAS holds the same string as another constant, so
 * each copy must be edited on its own.
 */
package com.pelviria.android.v2.api;

public interface ApiPaths {

    /**
     * 查询新手标列表
     */
    String LIST_NOVICE = "list/novice";

    /**
     * 查询智选计划列表
     */
    String LIST_FINANCE_PLAN = "list/financePlan";

    /**
     * 查询散标列表
     */
    String LIST_LOAN = "list/loan";

    /**
     * 查询债券转让列表
     */
    String LIST_LOAN_SHARE = "list/loanShare";

    /**
     * Two resource names joined by '+'. LIST_FINANCE_PLAN_AND_FINANCE_PLAN_V_ALIAS holds this same
     * string, so editing one leaves the other unchanged.
     */
    String LIST_FINANCE_PLAN_AND_FINANCE_PLAN_V = "list/financePlan+financePlanV";

    /**
     * 查询新的智选计划列表
     */
    String LIST_FINANCE_PLAN_V = "list/financePlanV";

    /**
     * 查询智选计划债券转让列表
     */
    String LIST_FINANCE_PLAN_SHARE = "list/financePlanShare";

    /**
     * 查询智选计划转让列表(新)
     */
    String LIST_FINANCE_PLAN_V_SHARE = "list/financePlanVShare";

    /**
     * 查询智选计划和转让列表的合并列表
     */
    String LIST_LOAN_SHARE_AND_FINANCE_PLAN_V_SHARE = "list/loanShare+financePlanVShare";

    /**
     * 查询智选计划+智选计划转让列表(默认为老版)
     */
    String LIST_FINANCE_PLAN_SHARE_AND_FINANCE_PLAN_V_SHARE = "list/financePlanShare+financePlanVShare";

    /**
     * 查询债券回款计划列表
     */
    String LIST_LOAN_SHARE_REPAY = "list/loanShare.repay";

    /**
     * 查询智选计划、智选计划转让回款计划列表(默认为老版)
     */
    String LIST_FINANCE_PLAN_SHARE_REPAY_AND_FINANCE_PLAN_V_SHARE_REPAY = "list/financePlanShare.repay+financePlanVShare.repay";

    /**
     * 查询新手标投资记录列表
     */
    String LIST_LOAN_SHARE_PHASE = "list/loanShare.phase";

    /**
     * 智选计划（新手和优选）的投资列表
     */
    String LIST_FINANCE_PLAN_SHARE_PHASE = "list/financePlanShare.phase";

    /**
     * 智选计划(新版)投资列表
     */
    String LIST_FINANCE_PLAN_V_SHARE_PHASE = "list/financePlanVShare.phase";

    /**
     * 查询散标投资记录列表
     */
    String LIST_LOAN_INVESTORS = "list/loan.investors";

    /**
     * 查询智选计划投资记录列表(老版)
     */
    String LIST_FINANCE_PLAN_INVESTORS = "list/financePlan.investors";

    /**
     * 查询智选计划投资记录列表(新版)
     */
    String LIST_FINANCE_PLAN_V_INVESTORS = "list/financePlanV.investors";

    /**
     * 查询优惠券列表
     */
    String LIST_COUPON = "list/coupon";

    /**
     * 查询智选计划对应的优惠券列表
     */
    String LIST_COUPON_FINANCE_PLAN = "list/coupon/financePlan";

    /**
     * 查询新手标对应的优惠券列表
     */
    String LIST_COUPON_NOVICE_LOAN = "list/coupon/noviceLoan";

    /**
     * 查询智选计划对应的新版优惠券列表（投资的时候调用）
     */
    String LIST_COUPON_FINANCE_PLAN_V = "list/coupon/financePlanV";

    /**
     * 查询用户已投资的债券转让列表
     */
    String LIST_USER_LOAN_SHARE = "list/user/loanShare";

    /**
     * 查询用户已投资的债券转让列表
     */
    String LIST_USER_LOAN_SHARE_AND_FINANCE_PLAN_V_SHARE = "list/user/loanShare+financePlanVShare";

    /**
     * 查询用户已投资的智选计划债券转让列表(老版）
     */
    String LIST_USER_FINANCE_PLAN_SHARE = "list/user/financePlanShare";

    /**
     * 查询用户已投资的智选计划债券转让(新版)
     */
    String LIST_USER_FINANCE_PLAN_V_SHARE = "list/user/financePlanVShare";

    /**
     * 查询用户已投资的智选计划债券转让列表(含老和新版）
     */
    String LIST_USER_FINANCE_PLAN_SHARE_AND_FINANCE_PLAN_V_SHARE = "list/user/financePlanShare+financePlanVShare";

    /**
     * 查询用户债券转让回款计划列表
     */
    String LIST_USER_LOAN_SHARE_REPAY = "list/user/loanShare.repay";

    /**
     * 查询用户债券回款计划列表（含老和新版智选计划）
     */
    String LIST_USER_FINANCE_PLAN_SHARE_REPAY_AND_FINANCE_PLAN_V_SHARE_REPAY = "list/user/financePlanShare.repay+financePlanVShare.repay";

    /**
     * 查询用户新手标投资记录列表
     */
    String LIST_USER_LOAN_SHARE_PHASE = "list/user/loanShare.phase";

    /**
     * 查询用户智选计划投资记录列表
     */
    String LIST_USER_FINANCE_PLAN_SHARE_PHASE = "list/user/financePlanShare.phase";

    /**
     * 查询用户智选计划投资记录列表
     */
    String LIST_USER_FINANCE_PLAN_V_SHARE_PHASE = "list/user/financePlanVShare.phase";

    /**
     * 查询用户优惠券列表
     */
    String LIST_USER_COUPON = "list/user/coupon";

    /**
     * 查询用户可用的散标优惠券列表
     */
    String LIST_USER_COUPON_LOAN = "list/user/coupon/loan";

    /**
     * 查询用户新手标优惠券
     */
    String LIST_USER_COUPON_NOVICE_LOAN = "list/user/coupon/noviceLoan";

    /**
     * 查询新手标可用优惠券
     */
    String LIST_USER_COUPON_NOVICE_FINANCE_PLAN = "list/user/coupon/noviceFinancePlan";

    /**
     * 查询用户新版新手标可用优惠券
     */
    String LIST_USER_COUPON_NOVICE_FINANCE_PLAN_V = "list/user/coupon/noviceFinancePlanV";

    /**
     * 查询用户的可用、不可用优惠券
     * */
    String LIST_USER_COUPON_USABLE = "list/user/coupon.usable";

    /**
     * 查询用户智选计划可用优惠券
     */
    String LIST_USER_COUPON_FINANCE_PLAN = "list/user/coupon/financePlan";

    /**
     * 查询用户智选计划投资可用优惠券
     */
    String LIST_USER_COUPON_FINANCE_PLAN_V = "list/user/coupon/financePlanV";

    /**
     * 查询债券预约列表
     */
    String LIST_APPOINTMENT = "list/appointment";

    /**
     * 查询用户标的预约列表
     */
    String LIST_USER_APPOINTMENT = "list/user/appointment";

    /**
     * 查询用户站内信消息列表
     */
    String LIST_USER_INNER_MAIL = "list/user/innerMail";

    /**
     * 查询用户交易记录列表
     */
    String LIST_USER_TRANSACTION = "list/user/transaction";

    /**
     * 获取我的收益
     */
    String LIST_USER_INCOME = "list/user/income";

    /**
     * 查询用户银行卡列表
     */
    String LIST_USER_BANK_CARD = "list/user/bankCard";

    /**
     * 查询系统绑定银行卡列表
     */
    String LIST_BANK_CARD = "list/bankCard";

    /**
     * 查询系统可用银行列表
     */
    String LIST_BANK = "list/bank";

    /**
     * Sits among the list paths but, like the DETAIL_ constants further down, begins with detail/.
     */
    String DETAIL_LOAN = "detail/loan";

    /**
     * Adds a subbranch segment under the list/bank path of LIST_BANK.
     */
    String LIST_BANK_SUBBRANCH = "list/bank/subbranch";

    /**
     * 查询城市列表
     */
    String LIST_CITY = "list/city";

    /**
     * Lacks the user/ segment that LIST_USER_INNER_MAIL puts after list/, so the two are distinct
     * paths.
     */
    String LIST_INNER_MAIL = "list/innerMail";

    /**
     * Likewise differs from LIST_USER_TRANSACTION only by the missing user/ segment.
     */
    String LIST_TRANSACTION = "list/transaction";

    @Deprecated
    String LIST_PRODUCT = "list/product";

    /**
     * DELETE_USER_HINT is the delete/ path built on the same user/hint resource.
     */
    String LIST_USER_HINT = "list/user/hint";

    String LIST_USER_REPAY = "list/user/repay";

    /**
     * The three monetaryFund list paths share one resource and differ only in the name after the
     * dot.
     */
    String LIST_USER_MONETARY_FUND_DAILY_7DAY_YIELD = "list/user/monetaryFund.daily7dayYield";

    String LIST_USER_MONETARY_FUND_DAILY_10K_ACCURAL = "list/user/monetaryFund.daily10KAccural";

    String LIST_USER_MONETARY_FUND_DAILY_INCOME = "list/user/monetaryFund.dailyIncome";

    /**
     * The next constant extends this path with /withdraw.
     */
    String LIST_USER_CURRENT_ACCOUNT_TRANSACTION = "list/user/currentAccount/transaction";

    String LIST_USER_CURRENT_ACCOUNT_TRANSACTION_WITHDRAW = "list/user/currentAccount/transaction/withdraw";

    /**
     * The elite resource recurs in LIST_USER_ELITE_CHIP, LIST_USER_ELITE_ACCOUNT_INVESTMENT,
     * DETAIL_USER_ELITE_ACCOUNT, WITHDRAW_ELITE_ACCOUNT, INVEST_ELITE and COLLECT_ELITE_INTEREST.
     */
    String LIST_ELITE = "list/elite";

    String LIST_USER_ELITE_CHIP = "list/user/eliteChip";

    String LIST_USER_ELITE_ACCOUNT_INVESTMENT = "list/user/eliteAccount/investment";

    /**
     * 查询债券转让信息
     */
    String DETAIL_LOAN_SHARE = "detail/loanShare";

    /**
     * Same string as DETAIL_FINANCE_PLAN_ALIAS.
     */
    String DETAIL_FINANCE_PLAN = "detail/financePlan";

    /**
     * 查询系统智选计划详细信息
     */
    String DETAIL_FINANCE_PLAN_V = "detail/financePlanV";

    /**
     * Same string as DETAIL_FINANCE_PLAN_SHARE_ALIAS, which is deprecated while this name is not.
     */
    String DETAIL_FINANCE_PLAN_SHARE = "detail/financePlanShare";

    /**
     * Same string as DETAIL_FINANCE_PLAN_V_SHARE_ALIAS.
     */
    String DETAIL_FINANCE_PLAN_V_SHARE = "detail/financePlanVShare";

    String DETAIL_USER = "detail/user";

    String DETAIL_COUPON = "detail/coupon";

    /**
     * 查询站内信
     */
    String DETAIL_INNER_MAIL = "detail/innerMail";

    /**
     * The dot names a part of the user resource, whereas DETAIL_USER_LOAN_SHARE nests under user
     * with a slash. The two separators produce different strings and are not interchangeable.
     */
    String DETAIL_USER_ACCOUNT = "detail/user.account";

    String DETAIL_USER_LOAN_SHARE = "detail/user/loanShare";

    /**
     * ADD_USER_SECOND_CONTACT and UPDATE_USER_SECOND_CONTACT reuse this user.secondContact
     * resource and change only the leading action segment.
     */
    String DETAIL_USER_SECOND_CONTACT = "detail/user.secondContact";

    String DETAIL_MONETARY_FUND = "detail/monetaryFund";

    String DETAIL_APPOINTMENT_COUPON_STATUS = "detail/appointmentCouponStatus";

    /**
     * detail/current and detail/currentProduct (DETAIL_CURRENT_PRODUCT) are separate strings, as
     * are INVEST_CURRENT and INVEST_CURRENT_PRODUCT.
     */
    String DETAIL_CURRENT = "detail/current";

    String DETAIL_USER_CURRENT_ACCOUNT = "detail/user/currentAccount";

    String DETAIL_USER_ELITE_ACCOUNT = "detail/user/eliteAccount";

    /**
     * Coupon variants are formed by appending /coupon to an invest path; for example, invest/loan
     * becomes invest/loan/coupon in the next constant.
     */
    String INVEST_LOAN = "invest/loan";

    String INVEST_LOAN_COUPON = "invest/loan/coupon";

    String INVEST_LOAN_SHARE = "invest/loanShare";

    /**
     * Same string as INVEST_FINANCE_PLAN_ALIAS. The three constants after this one also have
     * _ALIAS twins further down.
     */
    String INVEST_FINANCE_PLAN = "invest/financePlan";

    String INVEST_FINANCE_PLAN_COUPON = "invest/financePlan/coupon";

    String INVEST_FINANCE_PLAN_V = "invest/financePlanV";

    String INVEST_FINANCE_PLAN_V_COUPON = "invest/financePlanV/coupon";

    String INVEST_FINANCE_PLAN_V_SHARE = "invest/financePlanVShare";

    String WITHDRAW_BANK_CARD = "withdraw/bankCard";

    /**
     * Appends /preparation to the path of WITHDRAW_BANK_CARD. The current-account withdrawal below
     * pairs the same way.
     */
    String WITHDRAW_BANK_CARD_PREPARATION = "withdraw/bankCard/preparation";

    String WITHDRAW_CURRENT_ACCOUNT_PREPARATION = "withdraw/currentAccount/preparation";

    String WITHDRAW_CURRENT_ACCOUNT = "withdraw/currentAccount";

    String WITHDRAW_ELITE_ACCOUNT = "withdraw/eliteAccount";

    /**
     * Each redeem resource comes as a triple: the base path, a /preparation variant and a /calc
     * variant. This one is for loanShare; financePlanShare and financePlanVShare follow below.
     */
    String REDEEM_LOAN_SHARE = "redeem/loanShare";

    String REDEEM_LOAN_SHARE_PREPARATION = "redeem/loanShare/preparation";

    String REDEEM_LOAN_SHARE_CALC = "redeem/loanShare/calc";

    String REDEEM_FINANCE_PLAN_SHARE = "redeem/financePlanShare";

    String REDEEM_FINANCE_PLAN_SHARE_PREPARATION = "redeem/financePlanShare/preparation";

    String REDEEM_FINANCE_PLAN_SHARE_CALC = "redeem/financePlanShare/calc";

    String REDEEM_FINANCE_PLAN_V_SHARE = "redeem/financePlanVShare";

    String REDEEM_FINANCE_PLAN_V_SHARE_PREPARATION = "redeem/financePlanVShare/preparation";

    String REDEEM_FINANCE_PLAN_V_SHARE_CALC = "redeem/financePlanVShare/calc";

    /**
     * Pairs with ADD_USER_FORMAL. The mobile variants insert mobile/ after add/ in both.
     */
    String ADD_USER_TEMP = "add/user/temp";
    /**
     * 添加用户（从临时用户获取）
     */
    String ADD_USER_FORMAL = "add/user/formal";

    /**
     * 添加用户
     */
    String ADD_MOBILE_USER_FORMAL = "add/mobile/user/formal";

    String ADD_MOBILE_USER_TEMP = "add/mobile/user/temp";

    String ADD_USER_SECOND_CONTACT = "add/user.secondContact";

    /**
     * 实名认证/用户
     */
    String ADD_USER_ID_CARD_AND_NICK_NAME = "add/user.idCardAndNickName";


    /**
     * 添加用户邮箱
     */
    String ADD_USER_MAIL = "add/user.mail";

    /**
     * 绑定手机号（用户登录）
     */
    String ADD_USER_PHONE = "add/user.phone";

    /**
     * 绑定用户身份证号
     */
    String ADD_USER_ID_CARD = "add/user.idCard";

    /**
     * The next two constants append /query and /validate. DELETE_BANK_CARD_VALIDATE applies the
     * same /validate suffix to the delete path.
     */
    String ADD_BANK_CARD = "add/bankCard";

    String ADD_BANK_CARD_QUERY = "add/bankCard/query";

    String ADD_BANK_CARD_VALIDATE = "add/bankCard/validate";

    /**
     * Puts a recharge segment between add/ and bankCard, so it is not a suffix of ADD_BANK_CARD.
     */
    String ADD_RECHARGE_BANK_CARD = "add/recharge/bankCard";

    /**
     * Coupon and fromCurrentProduct variants follow. ADD_APPOINTMENT_FROM_CURRENT_PRODUCT further
     * down is the fromCurrentProduct form without /coupon.
     */
    String ADD_APPOINTMENT = "add/appointment";

    String ADD_APPOINTMENT_COUPON = "add/appointment/coupon";

    String ADD_APPOINTMENT_FROM_CURRENT_PRODUCT_COUPON = "add/appointment/fromCurrentProduct/coupon";

    String UPDATE_USER_SECOND_CONTACT = "update/user.secondContact";

    /**
     * After this prepare path, the pay-password retrieval paths branch into bankCard and
     * securityQuestion, each with a /landing variant.
     */
    String RETRIEVE_USER_PAY_PASSWORD_PREPARE = "retrieve/user/payPassword/prepare";

    String RETRIEVE_USER_PAY_PASSWORD_BANK_CARD_LANDING = "retrieve/user/payPassword/bankCard/landing";

    String RETRIEVE_USER_PAY_PASSWORD_BANK_CARD = "retrieve/user/payPassword/bankCard";

    String RETRIEVE_USER_PAY_PASSWORD_SECURITY_QUESTION_LANDING = "retrieve/user/payPassword/securityQuestion/landing";

    String RETRIEVE_USER_PAY_PASSWORD_SECURITY_QUESTION = "retrieve/user/payPassword/securityQuestion";

    /**
     * Base captcha path. Each longer CAPTCHA_ constant appends further segments; for example,
     * CAPTCHA_REDEEM_LOAN_SHARE ends with redeem/loanShare, the value of REDEEM_LOAN_SHARE.
     */
    String CAPTCHA = "do/captcha";

    String CAPTCHA_REDEEM_LOAN_SHARE = "do/captcha/redeem/loanShare";

    String CAPTCHA_REDEEM_FINANCE_PLAN_SHARE = "do/captcha/redeem/financePlanShare";

    String CAPTCHA_REDEEM_FINANCE_PLAN_V_SHARE = "do/captcha/redeem/financePlanVShare";

    /**
     * Ends with withdraw/bankCard, the same text as WITHDRAW_BANK_CARD.
     */
    String CAPTCHA_WITHDRAW_BANK_CARD = "do/captcha/withdraw/bankCard";

    String USER_LOGIN = "do/user/login";

    String USER_LOGOUT = "do/user/logout";

    String USER_REDEMPTION_CODE_COUPON = "do/user/redemptionCodeCoupon";

    /**
     * READ_ALL_INNER_MAIL_BATCH further down differs only in using readAll instead of read.
     */
    String READ_INNER_MAIL_BATCH = "do/read/innerMail/batch";

    String CAPTCHA_REDEEM_CURRENT = "do/captcha/redeem/current";

    String CAPTCHA_RETRIEVE_PAY_PWD = "do/captcha/retrieve/payPwd";

    String USER_MOBILE_REGISTER = "do/user/mobileRegister";

    /**
     * Binding uses do/user/mobile.bind, while the unbind captcha path sits under do/captcha and
     * the update sits under update/user.mobile.
     */
    String USER_MOBILE_BIND = "do/user/mobile.bind";

    String CAPTCHA_MOBILE_UNBIND = "do/captcha/mobile.unbind";

    String UPDATE_USER_MOBILE = "update/user.mobile";

    /**
     * The current-account withdrawal has a captcha path here and a calc path next, beside
     * WITHDRAW_CURRENT_ACCOUNT and its preparation path above.
     */
    String CAPTCHA_WITHDRAW_CURRENT_ACCOUNT = "do/captcha/withdraw/currentAccount";

    String CALC_WITHDRAW_CURRENT_ACCOUNT = "do/calc/withdraw/currentAccount";

    String COLLECT_ELITE_INTEREST = "do/collect/elite/interest";

    /**
     * Also a redeem calculation, but written as do/calc with the resource and step joined by a
     * dot, unlike the redeem/loanShare/calc form of REDEEM_LOAN_SHARE_CALC.
     */
    String CALC_LOAN_SHARE_REDEEM = "do/calc/loanShare.redeem";

    String CALC_FINANCE_PLAN_V_SHARE_REDEEM = "do/calc/financePlanVShare.redeem";

    String CALC_WITHDRAW_BANK_CARD = "do/calc/withdraw/bankCard";

    /**
     * The expectedProfit calc paths differ only in the resource name before the dot: loanShare,
     * financePlanVShare, financePlan, financePlanV and loan.
     */
    String CALC_LOAN_SHARE_EXPECTED_PROFIT = "do/calc/loanShare.expectedProfit";

    String CALC_FINANCE_PLAN_V_SHARE_EXPECTED_PROFIT = "do/calc/financePlanVShare.expectedProfit";

    String CALC_FINANCE_PLAN_EXPECTED_PROFIT = "do/calc/financePlan.expectedProfit";

    String CALC_FINANCE_PLAN_V_EXPECTED_PROFIT = "do/calc/financePlanV.expectedProfit";

    String CALC_LOAN_EXPECTED_PROFIT = "do/calc/loan.expectedProfit";

    /**
     * Differs from UPDATE_USER_PAY_PASSWORD_DOTTED only by '/' versus '.' before payPassword, so
     * the two are different strings. The plain password pair below differs the same way.
     */
    String UPDATE_USER_PAY_PASSWORD = "update/user/payPassword";

    String UPDATE_USER_PAY_PASSWORD_DOTTED = "update/user.payPassword";

    String UPDATE_USER_PASSWORD_DOTTED = "update/user.password";

    String UPDATE_USER_PASSWORD = "update/user/password";

    /**
     * The phone and mail variants append a further segment after user.password.
     */
    String UPDATE_USER_PASSWORD_PHONE = "update/user.password/phone";

    String UPDATE_USER_PASSWORD_MAIL = "update/user.password/mail";

    String UPDATE_USER_PHONE = "update/user.phone";

    String UPDATE_USER_MAIL = "update/user.mail";

    String UPDATE_BANK_CARD_BIND = "update/bankCard.bind";

    String UPDATE_USER_NICK_NAME = "update/user.nickName";

    String UPDATE_MONETARY_FUND_IS_AUTH = "update/monetaryFund.isAuth";

    /**
     * DELETE_BANK_CARD_VALIDATE below adds /validate to this path.
     */
    String DELETE_BANK_CARD = "delete/bankCard";

    String DELETE_APPOINTMENT = "delete/appointment";

    String DELETE_BANK_CARD_VALIDATE = "delete/bankCard/validate";

    String DELETE_INNER_MAIL_BATCH = "delete/innerMail/batch";

    String WEB_EVENT_NOVICE = "web/event/novice";

    String DELETE_USER_HINT = "delete/user/hint.";

    /**
     * The only upload/ path; the portrait upload further down uses picture/upload/ instead.
     */
    String UPLOAD_USER_PIC_ID_CARD = "upload/user.pic/idCard";

    /**
     * A single segment with no action prefix.
     */
    String FEEDBACK = "feedback";

    /** <b>发起充值。</b> */
    String CHARGE_PREPARATION = "charge/preparation";

    /** 查询账户总资产数据 */
    String DETAIL_ACCOUNT = "detail/account";

    /**
     * Joins account and finance with '+', the same way as the combined list paths.
     */
    String DETAIL_ACCOUNT_AND_FINANCE = "detail/account+finance";

    /** 查询活期产品详情 */
    String DETAIL_CURRENT_PRODUCT = "detail/currentProduct";

    /**
     * Same string as DETAIL_FINANCE_PLAN.
     */
    String DETAIL_FINANCE_PLAN_ALIAS = "detail/financePlan";

    /**
     * Same string as DETAIL_FINANCE_PLAN_V.
     */
    String DETAIL_FINANCE_PLAN_V_ALIAS = "detail/financePlanV";

    /**
     * Same string as DETAIL_FINANCE_PLAN_V_SHARE.
     */
    String DETAIL_FINANCE_PLAN_V_SHARE_ALIAS = "detail/financePlanVShare";

    /**
     * detail/finance is also one of the two names joined in DETAIL_ACCOUNT_AND_FINANCE.
     */
    String DETAIL_FINANCE = "detail/finance";

    /**
     * <b>查询我的活期->资产详情</b>
     */
    String DETAIL_USER_CURRENT_PRODUCT = "detail/user/currentProduct";

    @Deprecated
    String DETAIL_USER_FINANCE_PLAN = "detail/user/financePlan";

    String DETAIL_USER_FINANCE_PLAN_SHARE = "detail/user/financePlanShare";

    String DETAIL_USER_FINANCE_PLAN_V_SHARE = "detail/user/financePlanVShare";

    String DETAIL_USER_POPUP_MESSAGE = "detail/user/popupMessage";

    String ADD_APPOINTMENT_FROM_CURRENT_PRODUCT = "add/appointment/fromCurrentProduct";

    /**
     * <b>活期申购预约操作流程</b>
     * <br />购买活期产品<br />
     */
    String INVEST_CURRENT_PRODUCT = "invest/currentProduct";

    /**
     * This constant and the next three _ALIAS constants repeat INVEST_FINANCE_PLAN and its coupon
     * and V variants string for string.
     */
    String INVEST_FINANCE_PLAN_ALIAS = "invest/financePlan";

    String INVEST_FINANCE_PLAN_COUPON_ALIAS = "invest/financePlan/coupon";

    String INVEST_FINANCE_PLAN_V_ALIAS = "invest/financePlanV";

    String INVEST_FINANCE_PLAN_V_COUPON_ALIAS = "invest/financePlanV/coupon";

    /**
     * Appends /payReceipt to the path of INVEST_CURRENT_PRODUCT. INVEST_FINANCE_PLAN_PAY_RECEIPT
     * does the same for financePlan.
     */
    String INVEST_CURRENT_PRODUCT_PAY_RECEIPT = "invest/currentProduct/payReceipt";

    String INVEST_CURRENT = "invest/current";

    /**
     * Has no user/ segment, unlike LIST_USER_INCOME.
     */
    String LIST_INCOME = "list/income";

    String INVEST_ELITE = "invest/elite";

    /**
     * Same string as LIST_USER_FINANCE_PLAN_SHARE_REPAY_AND_FINANCE_PLAN_V_SHARE_REPAY.
     */
    String LIST_USER_FINANCE_PLAN_SHARE_REPAY_AND_FINANCE_PLAN_V_SHARE_REPAY_ALIAS = "list/user/financePlanShare.repay+financePlanVShare.repay";

    /**
     * 查询用户已投资的智选计划列表(包含老版和新版智选计划)
     */
    @Deprecated
    String LIST_USER_FINANCE_PLAN_SHARE_AND_FINANCE_PLAN_V_SHARE_ALIAS = "list/user/financePlanShare+financePlanVShare";

    /**
     * Same string as LIST_FINANCE_PLAN_AND_FINANCE_PLAN_V.
     */
    String LIST_FINANCE_PLAN_AND_FINANCE_PLAN_V_ALIAS = "list/financePlan+financePlanV";

    /**
     * 系统配置信息
     */
    String CONFIG_APP = "config/app";

    String CONFIG_INVEST = "config/invest";

    /**
     * Nests a supplement segment under the config/app path of CONFIG_APP.
     */
    String CONFIG_APP_SUPPLEMENT = "config/app/supplement";

    String OPEN_PUSH_MESSAGE = "do/open/pushMessage";

    /**
     * 微信登录
     */
    String AUTH_LOGIN_WEIXIN = "do/auth/login.weixin";

    /**
     * 绑定账号
     */
    String AUTH_BIND_ACCOUNT = "do/auth/bindAccount";

    /**
     * 绑定微信账户（已登录用户绑定）
     */
    String AUTH_WEIXIN_BIND = "do/auth/weixin.bind";

    /**
     * 解绑第三方登录账号
     */
    String AUTH_WEIXIN_UNBIND = "do/auth/weixin.unbind";

    /**
     * 判断绑定的微信账户是否存在
     */
    String AUTH_CHECK_WEIXIN = "do/auth/checkWeixin";

    /**
     * Joins register and bind with dots after weixin, unlike the single weixin.bind of
     * AUTH_WEIXIN_BIND.
     */
    String AUTH_WEIXIN_REGISTER_BIND = "do/auth/weixin.register.bind";

    String MOBILE_RESET_PASSWORD_TOKEN = "do/mobile/resetPassword.token";

    /**
     * The add/ form of user.password; UPDATE_USER_PASSWORD_DOTTED is the update/ form of the same
     * dotted resource.
     */
    String ADD_USER_PASSWORD = "add/user.password";

    String CONFIG_NEW_DISCOVER = "config/newDiscover";

    String LIST_USER_COUPON_PRIVILEGE_PRINCIPAL = "list/user/coupon/privilegePrincipal";

    String LIST_USER_CURRENT_PRODUCT_PROFIT = "list/user/currentProduct/profit";

    /**
     * The assets paths nest under user/currentProduct. The record list uses assets.record, while
     * the record detail uses assets/record.
     */
    String DETAIL_USER_CURRENT_PRODUCT_ASSETS = "detail/user/currentProduct/assets";

    String LIST_USER_CURRENT_PRODUCT_ASSETS_RECORD = "list/user/currentProduct/assets.record";

    String DETAIL_USER_CURRENT_PRODUCT_ASSETS_RECORD = "detail/user/currentProduct/assets/record";

    /**
     * The reinvest group covers detail, coupon lists (reinvest and reinvest.all), add, add with
     * /coupon, and delete, all built on financePlan/reinvest.
     */
    String DETAIL_USER_FINANCE_PLAN_REINVEST = "detail/user/financePlan/reinvest";

    String LIST_USER_COUPON_FINANCE_PLAN_REINVEST = "list/user/coupon/financePlan/reinvest";

    String ADD_FINANCE_PLAN_REINVEST = "add/financePlan/reinvest";

    String ADD_FINANCE_PLAN_REINVEST_COUPON = "add/financePlan/reinvest/coupon";

    String DELETE_FINANCE_PLAN_REINVEST = "delete/financePlan/reinvest";

    String LIST_USER_COUPON_FINANCE_PLAN_REINVEST_ALL = "list/user/coupon/financePlan/reinvest.all";

    /**
     * Same payReceipt pattern as INVEST_CURRENT_PRODUCT_PAY_RECEIPT, with a /coupon variant here
     * and the plain path next.
     */
    String INVEST_FINANCE_PLAN_PAY_RECEIPT_COUPON = "invest/financePlan/payReceipt/coupon";

    String INVEST_FINANCE_PLAN_PAY_RECEIPT = "invest/financePlan/payReceipt";


    /** 验证&获取一次性token&加随机因子 */
    String USER_SECURITY_TOKEN = "do/user/security.token";

    /** 设置交易密码 */
    String ADD_USER_PAY_PASSWORD = "add/user.payPassword";

    /**
     * Joins sign and points with '+' under add/user.
     */
    String ADD_USER_SIGN_AND_POINTS = "add/user/sign+points";

    String LIST_NEW_PRODUCT = "list/newProduct";

    /**
     * The withdrawal and its delete counterpart both name the currentProduct appointment, but with
     * the segments in opposite order.
     */
    String WITHDRAW_APPOINTMENT_CURRENT_PRODUCT = "withdraw/appointment/currentProduct";

    String DELETE_CURRENT_PRODUCT_APPOINTMENT_WITHDRAW = "delete/currentProduct/appointment/withdraw";

    String DINGCUNBAO_INVEST_REINVEST = "dingcunbao/invest/reinvest";

    String LIST_USER_REDEMPTION = "list/user/redemption";

    /**
     * Same string as DETAIL_USER_FINANCE_PLAN_PROMOTION_ALIAS a few constants below.
     */
    String DETAIL_USER_FINANCE_PLAN_PROMOTION = "detail/user/financePlan/promotion";

    /**
     * Sibling of LIST_USER_COUPON_FINANCE_PLAN_REINVEST_ALL, with invest.all in place of
     * reinvest.all.
     */
    String LIST_USER_COUPON_FINANCE_PLAN_INVEST_ALL = "list/user/coupon/financePlan/invest.all";


    String CONFIG_MY_PAGE = "config/myPage";
    /**
     * Same string as DETAIL_USER_FINANCE_PLAN_PROMOTION.
     */
    String DETAIL_USER_FINANCE_PLAN_PROMOTION_ALIAS = "detail/user/financePlan/promotion";
    //获取手机号是否已经绑定
    String AUTH_HAS_MOBILE_BINDED = "do/auth/hasmobilebinded";
    //检测手机号是否已经注册
    String USER_CHECK_MOBILE = "do/user/checkMobile";


    /**
     * 头像上传
     */
    String PICTURE_UPLOAD_PORTRAIT = "picture/upload/portrait";
    /**
     * Puts the resource first and list last, so it is a different string from list/user/coupon in
     * LIST_USER_COUPON.
     */
    String COUPON_USER_LIST = "coupon/user/list";

    /**
     * Deprecated, yet it holds the same string as DETAIL_FINANCE_PLAN_SHARE, which is not
     * deprecated.
     */
    @Deprecated
    String DETAIL_FINANCE_PLAN_SHARE_ALIAS = "detail/financePlanShare";

    String DETAIL_USER_VERIFY = "detail/user/verify";

    String ACCESS_CASHIER_CHECK = "do/access/cashier/check";

    String CANCEL_DEPOSIT_ACCOUNT = "cancel/depositAccount";

    String UPDATE_TRANSACTION_PASSWORD = "update/transactionPassword";

    String DETAIL_USER_FINANCE_PLAN_CARD = "detail/user/financePlanCard";

    /**
     * The extra/get paths share a prefix and differ only in the last segment.
     */
    String EXTRA_GET_CUSTOMER_SERVICE_GROUP = "extra/get/customerServiceGroup";

    String EXTRA_GET_CUSTOMER_TOKEN = "extra/get/customerToken";

    String EXTRA_GET_CUSTOMER_VIP = "extra/get/customerVip";

    String DETAIL_USER_FINANCE_PLAN_INFO = "detail/user/financePlanInfo";

    /**
     * The hold and transfer paths add a segment after financePlanShare. The detail path lacks the
     * user/ segment that the two list paths have.
     */
    String DETAIL_FINANCE_PLAN_SHARE_HOLD = "detail/financePlanShare/hold";

    String LIST_USER_FINANCE_PLAN_SHARE_HOLD = "list/user/financePlanShare/hold";

    String LIST_USER_FINANCE_PLAN_SHARE_TRANSFER = "list/user/financePlanShare/transfer";

    /**
     * 智选计划列表
     */
    String FINANCE_PLAN_LIST_PAGE = "financePlan/list/page";

    /**
     * 智选计划持有详情
     */
    String FINANCE_PLAN_HOLD_DETAIL = "financePlan/hold/detail";

    /**
     * 智选计划预约详情
     */
    String FINANCE_PLAN_APPOINTMENT_LIST_PAGE = "financePlan/appointment/list/page";

    /**
     * 风险评测问卷
     */
    String QUESTIONNAIRE_QUERY = "questionnaire/query";

    /**
     * 风险评测问卷提交结果
     */
    String QUESTIONNAIRE_COMMIT = "questionnaire/commit";

    /**
     * 新的修改复投信息
     */
    String FINANCE_PLAN_REINVEST_MODIFY = "financePlan/reinvest/modify";

    /**
     * 专享标复投信息修改前的 赎回预处理
     */
    String FINANCE_PLAN_REDEEM_PREPARATION = "financePlan/redeem/preparation";

    /**
     * 短信验证
     */
    String FINANCE_PLAN_REINVEST_CONFIRM = "financePlan/reinvest/confirm";

    /**
     * 金额动态金额信息
     */
    String EXTRA_DYNAMIC_GET_RECENT_INFO = "extra/dynamic/getRecentInfo";

    String LIST_HOME_PRODUCT = "list/homeProduct";

    /**
     * 新的产品列表
     */
    String PRODUCT_FINANCE = "product/finance";

    /**
     * PRODUCT_FINANCE, PRODUCT_LOAN and PRODUCT_OTHER differ only in the segment after product/.
     */
    String PRODUCT_LOAN = "product/loan";

    String PRODUCT_OTHER = "product/other";

    /**
     * This path and the next two end in /limit after the resource name.
     */
    String LIST_BBS_LIMIT = "list/bbs/limit";
    String LIST_MEDIA_NEWS_LIMIT = "list/mediaNews/limit";
    String LIST_USER_NOTICE_LIMIT = "list/userNotice/limit";
    String LIST_SHOP_EXCHANGE_MALL = "list/shopExchangeMall";
    String READ_ALL_INNER_MAIL_BATCH = "do/readAll/innerMail/batch";

    /**
     * 智选计划推荐列表
     */
    String APP_HOME_GET_RECOMMENDED_DATA = "appHome/getRecommendedData";

    /**
     * 首页动态信息
     */
    String APP_HOME_GET_DYNAMIC_INFO = "appHome/getDynamicInfo";

    /**
     * 查询用户我的特权
     */
    String EQUITY_GET_AVAILABLE_EQUITY_LIST = "equity/getAvailableEquityList";
}
