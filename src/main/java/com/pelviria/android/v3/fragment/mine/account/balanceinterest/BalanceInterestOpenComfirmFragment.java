/*
 * Collects the payment password needed to open the balance-interest product and submits it.
 * onActivityCreated sets up the password field and turns part of the terms text into a link to the
 * agreement web page. It also shows the expected interest-start and interest-arrival dates taken
 * from the user's monetary fund. The confirm button validates the password locally, shows a
 * loading dialog and sends an UpdateMonetaryFundAuthRequest. Every callback dismisses that dialog,
 * and a response that carries a fund stores it, then swaps this page for the completion page.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.Button;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.balanceinterest.UpdateMonetaryFundAuthRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 开启余利宝的确认界面
 * 
 */
@EFragment
public class BalanceInterestOpenComfirmFragment extends PelviriaFragment {
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.balance_interest_comfirm_activited);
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
        return inflater.inflate(R.layout.view_page_balanceinterest_open_comfirm, container, false);
	}

	@ViewById
	LabeledEditTextComposite itemPayPassword;
	@ViewById
	PelviriaTextView itemBalanceInterestTerm;
	@ViewById
	Button itemProduceProfitTime;// 产生收益的时间
	@ViewById
	Button itemGotProfitTime;// 到账的时间
	@ViewById
	Button btnComfirmActivited;// 确认开启

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		itemPayPassword.setLabel(R.string.payment_password);
		itemPayPassword.setHint(R.string.please_enter_pelviria_payment_password);
		itemPayPassword.setPasswordInputType();
		itemPayPassword.setDoneImeAction();
		itemPayPassword.setBottomDivider(true);
		
		// The link covers the hard-coded range 13 to 21 of the terms string rather than a range
		// found in the text. It therefore lines up only while that resource keeps its current
		// wording.
		itemBalanceInterestTerm.setLinks(
				getStringSafe(R.string.terms_balance_interest), 
				new LinkTextView.LinkSpec()
					.setRange(13, 21)
					.setColor(getTextBlueColor())
					.setAction(new Runnable() {
						@Override
						public void run() {
							if (ClickUtil.onClick()) {
								// 这个时需要跳转到URL 余利宝协议的地址处
								String url = ContractRequest.getBalanceInterestUrl();
								String title = getStringSafe(R.string.terms_title_balance_interest);
								openWebPage(title, url);
							}
						}
					}
				)
		);
		
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Both times stay 0 when the user, the fund or the interest expectation is missing, and
		// the 0 values are still formatted and shown.
		long produceTime = 0;
		long gotTime = 0;
		if (getUser() != null && getUser().getMonetaryFund() != null) {
			MonetaryFund m = getUser().getMonetaryFund();
			if(m!=null&&m.getInterestExpect()!=null){
				MonetaryFund.InterestExpect time = m.getInterestExpect();
				produceTime = time.getBearingInterestTime();
				gotTime = time.getInterestToAccountTime();
			}
		}

		// The newline puts the date on its own line above the label inside the button.
		itemProduceProfitTime.setText(
				PelviriaTimeUtil.formatDateMMDDWithChinese(produceTime, true) 
				+ "\n"
				+ getString(R.string.balance_interest_produce_profit));

		itemGotProfitTime.setText(
				PelviriaTimeUtil.formatDateMMDDWithChinese(gotTime, true)
				+ "\n" 
				+ getString(R.string.balance_interest_got_profit));
	}

	@Click
	public void btnComfirmActivited() {
		if (ClickUtil.onClick()) {
			PelviriaAppStatisticsCollector.getInstance().notifyEvent("cash_interest_open_confirm_click");
			updateMonetaryFundAuth();
		}
	}

	private void updateMonetaryFundAuth() {
		// Validation runs before any dialog or request. An invalid password shakes the field,
		// shows the validator's message and returns without contacting the server.
		String payPassword = itemPayPassword.getText();

		try {
			TextVerifyUtil.validatePassword(payPassword);
		} catch (TextVerifyUtil.ValidateException e) {
			ViewUtils.shakeView(itemPayPassword);
			showPrompt(e.getMessage());
			return;
		}

		// The dialog is final so that each callback can dismiss it. dismissAllowingStateLoss is
		// used because a response may arrive after the fragment's state has been saved, when a
		// plain dismiss would throw.
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_loading));
		dialogFragment.show(getFragmentManager(), "dialogFragment");

		final UpdateMonetaryFundAuthRequest request = new UpdateMonetaryFundAuthRequest();
		request.setPayPassword(payPassword);
		request.call(new PelviriaAPIListener() {

			// Reports whether the fragment is still attached by combining isAdded() with
			// !isDetached().
			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}

			@Override
			public void onAPIResponse(Object response) {
				dialogFragment.dismissAllowingStateLoss();

				// The cast assumes the response is this request's response type; any other type
				// would throw ClassCastException.
				UpdateMonetaryFundAuthRequest.UpdateMonetaryFundAuthResponse authResponse = (UpdateMonetaryFundAuthRequest.UpdateMonetaryFundAuthResponse) response;
				if (authResponse != null && authResponse.getData() != null) {
					MonetaryFund monetaryFund = authResponse.getData().getMonetaryFund();
					// Only a response that carries a fund leads to the completion page; otherwise
					// the user stays on this page after the dialog closes.
					if (monetaryFund != null) {
						// 这里证明了已经开启了余利宝
						// 要根据余利宝的开启时间,把余利宝的开启时间刷新上去.
						updateMonetaryFund(monetaryFund);
						// 做好了的跳转成功界面
						postOnResumed(new Runnable() {

							@Override
							public void run() {
								// This runnable is deferred through postOnResumed. finish() closes
								// this page before the completion page opens, and that page reads
								// its dates from getUser().getMonetaryFund().
								finish();
								startFragment(BalanceInterestOpenCompleteFragment_.class, null, 0);
							}
						});
					}
				}
				
				//开启余利宝成功
				PelviriaAppStatisticsCollector.getInstance().notifyCashInterestOpenSuccess();
			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				// The raw error code and message go to checkPayPasswordRetryCountLimit, which
				// decides how a wrong password or retry limit is reported.
				dialogFragment.dismissAllowingStateLoss();
				// 检查支付密码和重试次数,并给出提示
				checkPayPasswordRetryCountLimit(errorCode, errorMsg);
			}

			@Override
			public void onLocalResponse(Object userData) {
				// A local response also dismisses the dialog, but it only shows userData as a
				// prompt and leaves the fund unchanged.
				dialogFragment.dismissAllowingStateLoss();
				showPromptObject(userData);
			}
		});
	}
}
