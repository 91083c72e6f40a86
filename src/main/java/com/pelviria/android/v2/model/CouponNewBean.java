/*
 * Holds one coupon card as read through JsonAwareObject: display strings, validity flags, and
 * integer codes for the background, the corner badge and the investment the coupon applies to.
 * Only getBackGroundId has logic. It turns the 1-based background code into a drawable resource.
 */
package com.pelviria.android.v2.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;

public class CouponNewBean  extends JsonAwareObject{
	public int id;// 优惠券唯一id
	public String title;// 主标题
	public String couponLimitTime;// 赠送限制期限
	public String investAmountAndCountsDescription;// 已投资额及投资笔数描述
	public String description;// 描述
	public boolean effective;// 是否处于有效期, true - 是, false - 否
	public boolean usable;// 是否可用, true - 是, false - 否

	public String status;// 状态描述
	public String promotionalRateOrLeftAmount; // 提额/加息显示值 - #.##%
	public String couponType;// 优惠券类型描述
	public String preCouponString; // 赠送优惠券名字

	
	public int backGround;// 背景色（chamber=1/reward=2/deduction=3/default=4）
	public int iconSign; // 角标（vip=1/newReward=2/null-无）
	public int investType;// 投资类型(NoDiscount不限制=0/Car车=1/Finace新手宝=2/NewUserReward三天宝=3/DefaultWyb稳盈宝=4)
	public int investStyle;// 投资 方式 (UnLimit不限制=0/Lead新手宝=1/Three三天宝=2/Wyb稳盈宝体验标=3/List稳盈宝列表标=4/WforWyb新类型稳盈宝体验标=5/WyL新类型稳盈宝列表标=6)

	int[] bgResIdsOld = {
			R.drawable.card_ticket_bg_deduction_defult,
			R.drawable.card_ticket_bg_reward_defult,
			R.drawable.card_ticket_bg_principal_defult,
			R.drawable.card_ticket_bg_deduction_disabled,
			R.drawable.card_ticket_bg_reward_disabled,
			R.drawable.card_ticket_bg_principal_disabled, };
	
	/**
	 * Indexed by background code minus one. Codes 1 to 3 share one drawable, and slots 3 to 5 hold
	 * the disabled variants.
	 */
	int[] bgResIds ={
			R.drawable.img_157x_couponspage_couponstbg_def,
			R.drawable.img_157x_couponspage_couponstbg_def,
			R.drawable.img_157x_couponspage_couponstbg_def,
			R.drawable.card_ticket_bg_deduction_disabled,
			R.drawable.card_ticket_bg_reward_disabled,
			R.drawable.card_ticket_bg_principal_disabled, };

	public int getBackGroundId() {

		// Shifts the 1-based code to an array index, so code 1 reads slot 0.
		int temp = backGround - 1;
		// 超出范围时使用第4个背景
		if (temp < 0 || temp > 5) {
			temp = 3;
		}
		// Example: backGround 2 reads slot 1. Codes 0 and 7 fall out of range and read slot 3, the
		// same slot as code 4.
		return bgResIds[temp];
	}
	


}
