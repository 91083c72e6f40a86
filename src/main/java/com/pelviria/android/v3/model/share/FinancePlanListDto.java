/*
 * Carries one row of a finance-plan list for a multi-item adapter. getItemType returns itemType,
 * which starts as DCBITEM, so the adapter can pick a layout for the row. The remaining public
 * fields are filled from JSON.
 */
package com.pelviria.android.v3.model.share;

import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelviria.R;

public class FinancePlanListDto extends JsonAwareObject  implements MultiItemEntity {
	
	/**
	 * Row kinds that itemType can hold; the values must stay distinct, since getItemType is the
	 * only thing that tells the row kinds apart.
	 */
	public static final int DCBITEM = 1;
	public static final int SCREEN = 2;
	public static final int APPOINTMENT = 3;
	public static final int DIVISION = 4;
	
	// view type for the multi-item list adapter
	public int itemType =DCBITEM ;

	@Override
	public int getItemType() {
		return itemType;
	}
	
	public String keyDate  ;

	public int 			recordType ;
	
	public String  statusDesc;
	/**
	 * 描述
	 */
	public String  desc;
	public int  status;
	public int dueSchedule;
	public double expectedInterest;
	
	public String  makeAppointmentCountStr;
	
	public int  appointmentType;
	public int id;

	public String investAmountStr;

	public double  investAmount;
	
	public String productLockedPeriod;
	
	/**
	 * Falls back to the dcb_base_amount_yuan_ resource text when investAmountStr is null or empty,
	 * and never reads the numeric investAmount.
	 */
	public String getInvestAmountStr() {
		return TextUtils.isEmpty(investAmountStr)?CoreUtils.getString(R.string.dcb_base_amount_yuan_, new Object[0]):investAmountStr;
	}

	public String terminalDescription;
	
}
