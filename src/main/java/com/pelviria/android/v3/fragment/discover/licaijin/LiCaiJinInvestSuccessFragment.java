/*
 * Shows the result of a successful investment from a response passed in the arguments as bytes.
 * prepareArguments stores data.toBytes() under INVEST_ELITE_RESPOSE. onActivityCreated parses
 * those bytes back with a Jackson ObjectMapper into response before initView fills three text
 * views. If the bytes are missing or fail to parse, response is null and the views are left as
 * inflated. The back button starts LiCaiJinFragment_ with LaunchParams.MODE_SINGLE.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.account.licaijin.InvestEliteRequest.InvestEliteResponse;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import java.io.IOException;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 理财金 - 投资成功页面
 */
@EFragment
public class LiCaiJinInvestSuccessFragment extends PelviriaScrollViewAwareFragment {

	/**
	 * This key is used by both prepareArguments and getArgsInvestEliteResponse.
	 */
	public static final String INVEST_ELITE_RESPOSE = "invest_result";

	InvestEliteResponse response;

	@ViewById
	TextView textViewLiCaiJinInvestAmount;
	@ViewById
	TextView textViewExpectedProfitTime;
	@ViewById
	TextView textViewInvestDuration;
	@ViewById
	Button btnBackToLiCaiJin;

	public static Bundle prepareArguments(InvestEliteResponse data) {
		Bundle args = new Bundle();
		// A null response gives an empty bundle. getArgsInvestEliteResponse then returns null and
		// initView sets no text.
		if (data != null) {
			// The bytes must be something ObjectMapper can read back as InvestEliteResponse, so
			// toBytes and the parsing side have to stay in step.
			args.putByteArray(INVEST_ELITE_RESPOSE, data.toBytes());
		}
		return args;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.invest_success);
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return createDeprecatedBackMenu(inflater, container);
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_licaijin_invest_success, container, false);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		response = getArgsInvestEliteResponse();

		initView();
	}

	private void initView() {
		// Both the response and its data must be non-null; otherwise the three texts are never
		// set.
		if (response != null && response.getData() != null) {
			// 预期收益
			double profit = response.getData().getExpectedProfit();
			// 到期时间
			String expireTime = PelviriaTimeUtil.formatDateYYYYMMDDWithCharacter(response.getData().getExpireTime(), true);
			// 计算收益日期
			String incomeExpireTime = PelviriaTimeUtil.formatDateYYYYMMDDWithCharacter(response.getData()
					.getIncomeExpireTime(), true);
			// 分配收益日期
			String incomePaidExpireTime = PelviriaTimeUtil.formatDateYYYYMMDDWithCharacter(response.getData()
					.getIncomePaidExpireTime(), true);
			// 开始计息日期
			String incomePaidTime = PelviriaTimeUtil.formatDateYYYYMMDDWithCharacter(response.getData().getIncomePaidTime(), true);
			// 投资金额
			double investAmount = response.getData().getInvestAmount();
			// The invest amount is cut to a long before formatting, so 1000.75 is formatted as
			// 1000. The profit on the next line is formatted as a double.
			textViewLiCaiJinInvestAmount.setText(getStringSafe(R.string.licaijin_invest_success_amount, formatMoney((long) investAmount)));
			textViewExpectedProfitTime.setText(getStringSafe(R.string.licaijin_invest_expected_profit_time, formatMoney(profit), expireTime));
			// The dates go in this order: interest start date, distribution date, then computation
			// end date. They must match the placeholder order in licaijin_profit_duration.
			textViewInvestDuration.setText(getStringSafe(R.string.licaijin_profit_duration, incomePaidTime, incomePaidExpireTime, incomeExpireTime));
		}
	}

	/**
	 * 从参数中获取InvestEliteResponse
	 */
	private InvestEliteResponse getArgsInvestEliteResponse() {
		// Each parse exception is printed and then falls through to the final return null.
		if (getArguments() != null) {
			byte[] data = getArguments().getByteArray(INVEST_ELITE_RESPOSE);
			if (data != null) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					return mapper.readValue(data, InvestEliteResponse.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 返回到理财金首页
	 */
	@Click
	public void btnBackToLiCaiJin() {
		if (ClickUtil.onClick()) {
			// No arguments are passed. The launch uses LaunchParams.MODE_SINGLE, and it runs only
			// when ClickUtil.onClick() returns true.
			startFragment(LiCaiJinFragment_.class, null, LaunchParams.MODE_SINGLE);
		}
	}

}
