/*
 * Constants shared across the business code: string argument keys, capture types, investment
 * amount limits, and codes for project types, statuses, coupons and profit handling. It has no
 * methods; classes use the values by implementing the interface or naming it. Several names share
 * one value. For example, PROJECT_TYPE_ASSIGNMENT and PROJECT_TYPE_YXT_CLAIM are both 1, so a
 * check against that value matches either.
 */
package com.pelviria.android.business;

/**
 * 定义一些业务相关数据和动作。
 */
public interface BusinessAware {

	/** 投资时定存产品ID */
	public final static String ARGS_DCB_ID = "dcbID";
	/** 投资时定存债权ID */
	public final static String ARGS_DCB_CLAIM_ID = "dcbClaimId";

	/** 投资时定期宝变现产品ID */
	public final static String ARGS_DCBV_CLAIM_ID = "dcbVClaimId";

	public final static String ARGS_DCBV_ID = "dcbVID";

	/** 银行卡 */
	public final static String ARGS_BANK_CARD = "bankCard";

	/** 活动的标识 */
	public final static String ARGS_PROMOTION = "isPromotion";

	/** 新手标的的标识 */
	public final static String ARGS_NOVICE_ONLY = "noviceOnly";

	/** 赎回 */
	public final static String ARGS_REDEEM = "redeem";

	public final static String ARGS_RECHARGE_AMOUNT = "rechargeAmount";

	public final static String ARGS_TO_ACCOUNT_PAGE_AFTER_LOGIN = "toAccountPageAfterLogin";

	/**
	 * The key string differs from the constant name; readers match on the string, so change it
	 * only together with every reader.
	 */
	public final static String ARGS_FROM_PROJECT_LIST_PAGE = "fromYXTListPage";

	public final static String ARGS_PROJECT_DETAIL = "projectDetail";

	public final static String ARGS_INVESTMENT_DETAIL = "investmentDetail";

	public final static String ARGS_FINANCEPLAN_SHARE = "financePlanShare";

	public final static String ARGS_INVESTMENT_ID = "investmentID";

	public final static String ARGS_PROJECT_ID = "projectId";

	public final static String ARGS_PROJECT_TYPE = "projectType";

	public final static String ARGS_DCBV_CLAIM_DATA = "dcbVClaimData";

	public final static String ARGS_YXT_DATA = "yxtData";

	public final static String ARGS_DCB_DATA = "dcbData";

	public final static String ARGS_YXT_ID = "yxtID";

	public final static String ARGS_YXT_CLAIM_ID = "yxtClaimID";

	public final static String ARGS_YXT_CLAIM_DATA = "yxtClaimData";

	public final static String ARGS_INNERMAIL_ID = "innerMailId";

	public final static String ARGS_DCB_TYPE_ID = "dcbTypeId";

	public final static String ARGS_USERID = "userid";

	public final static String ARGS_COUPON_ID = "couponId"; // 红包id

	public final static String ARGS_DCB_TYPE = "dcbType";

	public final static String ARGS_TARGET_ID = "targetId";

	public final static String ARGS_TARGET_AMOUNT = "targetAmount";

	public final static String ARGS_MONTHS = "months";

	public final static String ARGS_ANNUAL_INTEREST = "annualInterest";

	public final static String ARGS_CURRENT_PRODUCT = "current";

	public final static String CAPTURE_TYPE = "capture_type";

	public final static String CAPTURE_RESULT = "capture_result";

	public final static int CAPTURE_TYPE_A = 0;

	public final static int CAPTURE_TYPE_B = 1;

	public final static int CAPTURE_TYPE_HELD = 2;

	/** 刷新数据 */
	public final static String EXTRA_REFRESH = "refresh";

	public final static long MINIMUM_INVEST_YXT_AMOUNT = 50L; // 最小投资有息通金额50元

	public final static long MAXIMUM_INVEST_YXT_AMOUNT = 1000000L; // 最大投资有息通金额100万

	/**
	 * 20000 lies inside the 50 to 1000000 range set by the two limits above.
	 */
	public final static long MAXIMUM_INVEST_YXT_AMOUNT_DEFAULT = 20000L;

	/**
	 * Like the YXT limits these are long whole-yuan amounts; the DCB range is 1000 to 100000.
	 */
	public final static long MINIMUM_INVEST_DCB_AMOUNT = 1000L; // 最小投资定存宝金额1000元

	public final static long MAXIMUM_INVEST_DCB_AMOUNT = 100000L; // 最大投资定存宝金额10万

	/**
	 * A long -1, outside any positive id; INVALID_TYPE is the int counterpart for type codes.
	 */
	public final static long INVALID_ID = -1;

	public final static int INVALID_TYPE = -1;

	/** 有息通 */
	public final static int PROJECT_TYPE_YXT = 0;

	/** 有息通债权 */
	public final static int PROJECT_TYPE_YXT_CLAIM = 1;

	/** 定存宝 */
	public final static int PROJECT_TYPE_DCB = 2;

	/**
	 * 99 lies well outside the other project type codes, which run from 0 to 34.
	 */
	public final static int PROJECT_TYPE_NEWBIE = 99;

	/** 定期宝转让（未转让成功前） */
	public final static int PROJECT_TYPE_DCBV_CLAIM = 4;

	/** 定期宝转让ABC */
	public final static int PROJECT_TYPE_DCB_ABC = 33;

	/** 定期宝转让成功 */
	public final static int PROJECT_TYPE_DCB_V = 34;

	/** 优先股（吾有宝） */
	public final static int PROJECT_TYPE_WUYOUBAO = 8;

	/** 债权转让 */
	public final static int PROJECT_TYPE_ASSIGNMENT = 1;

	/** 可投资 */
	public final static int STATUS_PROJECT_INVESTABLE = 10;

	/** 已满 */
	public final static int STATUS_PROJECT_FILLED = 20;

	/** 更新中 */
	public final static int STATUS_PROJECT_UPDATING = 30;

	/**
	 * 0 is not one of the 10, 20 and 30 project states above.
	 */
	public final static int STATUS_PROJECT_UNKOWN = 0;

	/**
	 * A short, like most status codes here; 200 is also STATUS_BUY, and the int codes
	 * STATUS_YXT_CLAIM_IN_TRANSFERING and COUPON_STATUS_IN_EFFECT.
	 */
	public final static short STATUS_APPLY = 200;

	/** 还款退出执行 */
	public final static short STATUS_APPLY_STOP = 201;

	/** 投标满后，state=210 */
	public final static short STATUS_APPLY_FULL = 210;

	/** 冻结 */
	public final static short STATUS_APPLY_250 = 250;

	/** 回款（自动转让） */
	public final static short STATUS_APPLY_280 = 280;

	public final static short STATUS_LOCK = 300;

	/**
	 * Same value 300 as STATUS_LOCK, so the two cannot be told apart.
	 */
	public final static short STATUS_TRANSFERED = 300;

	/**
	 * 400 is also STATUS_400.
	 */
	public final static short STATUS_SOLD_OUT = 400;

	public final static short STATUS_BUY = 200;

	/** 回款中 */
	public final static short STATUS_RETURNING = 500;

	/** 流标 */
	public final static short STATUS_FAILED = 700;

	/**
	 * Same 500 as STATUS_RETURNING.
	 */
	public final static short STATUS_500 = 500;

	public final static short STATUS_600 = 600;

	/**
	 * Same 600 as STATUS_600; STATUS_ADVANCED is 610.
	 */
	public final static short STATUS_RETURNED = 600;

	public final static short STATUS_400 = 400;

	/**
	 * 550 falls between STATUS_RETURNING at 500 and STATUS_RETURNED at 600.
	 */
	public final static short STATUS_OVER_DUE = 550;

	/**
	 * int, not short like the other 200 and 300 status codes, though the values match STATUS_APPLY
	 * and STATUS_LOCK.
	 */
	public final static int STATUS_YXT_CLAIM_IN_TRANSFERING = 200;

	public final static int STATUS_YXT_CLAIM_TRANSFERED = 300;

	/** 提前还款 */
	public final static short STATUS_ADVANCED = 610;

	/**
	 * 100 and 150 sit below STATUS_APPLY at 200.
	 */
	public final static short STATUS_PREPARING = 100;

	public final static short STATUS_READY = 150;

	/**
	 * Finance plan share states are ints in steps of ten, from 20 to 60, listed out of numeric
	 * order.
	 */
	public final static int STATUS_FINANCE_PLAN_SHARE_REDEEMED = 40;// 赎回结算中

	public final static int STATUS_FINANCE_PLAN_SHARE_REDEEMING = 20;// 赎回中

	public final static int STATUS_FINANCE_PLAN_SHARE_LICAIING = 30;// 理财中

	public final static int STATUS_FINANCE_PLAN_SHARE_SETTLED = 50;// 已结算

	public final static int STATUS_FINANCE_PLAN_SHARE_RESERVING = 60;// 预约中

	// 定期标类型
	public final static int YXT_RETURNING_TYPE_MATCHING_MONTHLY_LOAN_AND_INTEREST = 1;// 等额本息

	// 优惠券优惠类型
	public final static int COUPON_DISCOUNT_TYPE_FIXED_MAX_AMOUNT = 801;// 最多减金额

	public final static int COUPON_DISCOUNT_TYPE_FIXED_MAX_RATIO = 800;// 最高比例折扣

	// 优惠券状态类型
	public final static int COUPON_STATUS_USED_UP = 300;// 已使用

	/**
	 * Coupon states rise in steps of 100 from 100 to 400, listed out of numeric order.
	 */
	public final static int COUPON_STATUS_EXPIRED = 400;// 已过期

	public final static int COUPON_STATUS_IN_EFFECT = 200;// 生效中

	public final static int COUPON_STATUS_NOT_IN_EFFECT = 100;// 未生效

	/**
	 * Profit disposal codes reuse 100, 200 and 300, the same numbers as coupon states, so the
	 * field they come from decides their meaning.
	 */
	public final static int PROFIT_DISPOSAL_TO_PELVIRIA_ACCOUNT = 100;// 收益处理-转到有利网账户

	public final static int PROFIT_DISPOSAL_TO_BANK_ACCOUNT = 200;// 收益处理-转到银行账户

	public final static int PROFIT_DISPOSAL_RE_INVEST = 300;// 收益处理-继续投资

}
