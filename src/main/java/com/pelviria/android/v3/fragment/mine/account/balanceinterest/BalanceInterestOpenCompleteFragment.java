/*
 * Shows the page confirming that balance interest has been opened. It turns a fixed span of the
 * rule text into a link to the settlement-rules web page. It also shows the interest-start and
 * arrival dates read from the user's monetary fund. The completion button opens the
 * balance-interest overview page.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 成功开启余利宝的界面
 * 
 */
@EFragment
public class BalanceInterestOpenCompleteFragment extends PelviriaFragment {
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.balance_interest);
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
        return inflater.inflate(R.layout.view_page_balanceinterest_open_complete, container, false);
	}

	@ViewById
	TextView itemProduceProfitTime, itemGotProfitTime;
	@ViewById
	Button btnCompleted;
	@ViewById PelviriaTextView textViewRule;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The link text is the view's current text from the layout, and the span 114 to 123 is
		// hard-coded. Editing that text can move the link off the words it is meant to cover.
		textViewRule.setLinks(
				textViewRule.getText(),
				new LinkTextView.LinkSpec()
					.setRange(114,123)
					.setColor(getTextBlueColor())
					.setAction(new Runnable() {
						
						@Override
						public void run() {
							if (ClickUtil.onClick()) {
								String url = ContractRequest.getBalanceInterestSettlement();
								String title = getStringSafe(R.string.terms_title_balance_interest_settlement);
								openWebPage(title, url);
							}
						}
					})
		);
		
		initView();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		// Both times default to 0 when the user, the fund or the interest expectation is missing.
		long produceTime = 0;
		long gotTime = 0;
		if(getUser()!=null&&getUser().getMonetaryFund()!=null){
			MonetaryFund m = getUser().getMonetaryFund();
			if(m!=null&&m.getInterestExpect()!=null){
				MonetaryFund.InterestExpect time = m.getInterestExpect();
				produceTime = time.getBearingInterestTime();
				gotTime = time.getInterestToAccountTime();
			}
		}
		
		// The date is joined straight to its label with no newline, unlike the two-line buttons on
		// the confirmation page.
		itemProduceProfitTime.setText(
				PelviriaTimeUtil.formatDateMMDDWithChinese(produceTime, true)
				+getString(R.string.balance_interest_produce_profit)
		);
		
		itemGotProfitTime.setText(
				PelviriaTimeUtil.formatDateMMDDWithChinese(gotTime, true) 
				+getString(R.string.balance_interest_got_profit)
		);
	}
	
	/**
	 * 点击按钮完成
	 */
	@Click
	public void btnCompleted() {
		// Navigation happens only when ClickUtil.onClick() returns true.
		if(ClickUtil.onClick()){
			// Completing goes to the balance-interest overview. The launch mode is MODE_SINGLE here,
			// where the other pages pass 0 (MODE_NORMAL).
			startFragment(BalanceInterestOverviewFragment_.class, null, LaunchParams.MODE_SINGLE);
		}
	}
}
