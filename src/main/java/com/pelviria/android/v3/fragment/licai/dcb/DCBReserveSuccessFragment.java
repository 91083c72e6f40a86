/*
 * Confirmation screen shown after a deposit reservation. It formats the amount, period and waiting
 * days passed in its arguments by prepareArgs, asks for an account refresh, and closes when
 * Complete is tapped. It has no footer or empty view, and pulling to refresh reloads nothing.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBReserveSuccessFragment extends PelviriaFragment{
	@ViewById
	ScrollView scrollView;
	@ViewById
	TextView textViewReserveAmount;
	@ViewById
	TextView textViewReservePeriod;
	@ViewById
	TextView textViewReserveWaitDays;
	@ViewById
	Button btnComplete;
	public static final String RESERVE_AMOUNT = "reserveAmount";
	public static final String RESERVE_PERIOD= "period";
	public static final String WAITING_DAYS="waitingDays";
	
	/**
	 * Builds the arguments that initData reads back. Both sides use the same three key constants,
	 * so renaming a key only means changing the constant.
	 */
	public static Bundle prepareArgs(double reserveAmount,int period,int watingDays){
		Bundle args = new Bundle();
		args.putDouble(RESERVE_AMOUNT, reserveAmount);
		args.putInt(RESERVE_PERIOD, period);
		args.putInt(WAITING_DAYS, watingDays);
		return args;
	}
	
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.reserve_deposit_success);
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_dcb_reserve_success, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	
	protected View getConflictViewOnPullingDown() {
		return scrollView;
	}

	@Override
	protected void onRefresh() {
		
	}
	
	/**
	 * Without arguments, all three texts are set to empty strings. A key missing from present
	 * arguments reads as 0, so a formatted zero is shown. refreshAccountInfoAsync runs in either
	 * case.
	 */
	private void initData(){
		String amount="",period="",waitingDays="";
		if(getArguments() != null){
			amount = getStringSafe(R.string.reserve_amount_yuan, formatMoney(getArguments().getDouble(RESERVE_AMOUNT)));
			period = getStringSafe(R.string.reserve_peroid,getArguments().getInt(RESERVE_PERIOD));
			waitingDays = getStringSafe(R.string.reserve_waiting_days,getArguments().getInt(WAITING_DAYS));
		}
		textViewReserveAmount.setText(amount);
		textViewReservePeriod.setText(period);
		textViewReserveWaitDays.setText(waitingDays);
		//更新资金
		refreshAccountInfoAsync();
	}
	
	/**
	 * AndroidAnnotations binds this method to the view with id btnComplete by its name. The screen
	 * closes only when ClickUtil.onClick() returns true.
	 */
	@Click
	public void btnComplete(){
		if(ClickUtil.onClick()){
			finish();
		}
	}
}
