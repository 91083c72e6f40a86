/*
 * Shows the pending profit amount passed under ARGS_UNCLAIMED_INTEREST and lets the user claim it.
 * With a positive amount, the claim button sends WithdrawEliteAccountRequest while a loading
 * dialog is shown. When the response has data, the screen switches to the claimed state with the
 * received profit, the button now closes the screen, and a refresh broadcast goes out through
 * LicaijinBroadcastReceiver. An amount that is zero, negative or missing hides the button and
 * shows the "none" text.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.licaijin.WithdrawEliteAccountRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 理财金收益待领取
 */
@EFragment
public class LiCaiJinUnclaimedInterest extends PelviriaFragment {
	/**
	 * Key of a double argument holding the profit that has not been claimed yet.
	 */
	public static final String ARGS_UNCLAIMED_INTEREST = "unclaimedInterest";

	@ViewById
	ImageView imageView;

	@ViewById
	TextView textViewUnclaimedInterest;

	@ViewById
	Button btnClaim;

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.licaijin_unclaimed_interest);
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
		return inflater.inflate(R.layout.view_page_licaijin_unclaimed_interest, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Missing arguments are treated as 0, which selects the "none" state.
		if (getArguments() != null) {
			double unclaimedInterest = getArguments().getDouble(ARGS_UNCLAIMED_INTEREST);
			onInterestUnclaimed(unclaimedInterest);
		} else {
			onInterestUnclaimed(0);
		}
	}

	private void onInterestUnclaimed(double interest) {
		if (interest > 0) {
			imageView.setImageResource(R.drawable.ic_gift_red);
			btnClaim.setText(R.string.licaijin_claim_now);
			btnClaim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (ClickUtil.onClick()) {
						performClaim();
					}
				}
			});

			String amountString = formatMoney(interest);
			textViewUnclaimedInterest.setText(getStringSafe(R.string.licaijin_unclaimed_interest_x, amountString));
			// The highlight offsets are fixed and depend on the wording of the string resource: it
			// starts at index 4 and runs for the amount's length plus one. For "12.50" (length 5),
			// the range is 4 to 10. If the text before the amount changes length, the 4 must
			// change too.
			setSubTextColor(textViewUnclaimedInterest, 4, 4 + amountString.length() + 1, getColorSafe(R.color.orange_text));
		} else {
			imageView.setImageResource(R.drawable.ic_gift_gray);
			btnClaim.setVisibility(View.GONE);
			textViewUnclaimedInterest.setText(R.string.licaijin_unclaimed_interest_none);
		}
	}

	private void onInterestClaimed(double interest) {
		imageView.setImageResource(R.drawable.ic_green_check);
		btnClaim.setText(R.string.licaijin_back_to_my_licaitiyanjin);
		btnClaim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (ClickUtil.onClick()) {
					finish();
				}
			}
		});

		String amountString = formatMoney(interest);
		textViewUnclaimedInterest.setText(getStringSafe(R.string.licaijin_interest_claimed, amountString));
		// Same offset scheme as in the unclaimed state, but starting at 7 to fit this string's
		// wording. notifyRefresh below sends its broadcast synchronously, so registered receivers
		// refresh before this method returns.
		setSubTextColor(textViewUnclaimedInterest, 7, 7 + amountString.length() + 1, getColorSafe(R.color.orange_text));
		
		// 通知刷新界面
		LicaijinBroadcastReceiver.notifyRefresh(getApplicationContext());		
	}

	private void performClaim() {
		// The loading dialog is shown before the request is sent, and every callback dismisses it
		// while allowing state loss, because the reply can arrive after the fragment's state has
		// been saved.
		final LoadingDialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
		dialogFragment.show(getFragmentManager(), "dialogFragment");

		WithdrawEliteAccountRequest request = new WithdrawEliteAccountRequest();
		request.call(new PelviriaAPIListener() {

			@Override
			public void onLocalResponse(Object response) {
				dialogFragment.dismissAllowingStateLoss();
				showPromptObject(response);
			}

			@Override
			public void onAPIResponse(Object response) {
				dialogFragment.dismissAllowingStateLoss();
				WithdrawEliteAccountRequest.WithdrawEliteAccountResponse withdrawEliteAccountResponse = (WithdrawEliteAccountRequest.WithdrawEliteAccountResponse) response;
				// When data is null, the dialog closes but the screen stays in the unclaimed state
				// and no message is shown.
				if (withdrawEliteAccountResponse.getData() != null) {
					onInterestClaimed(withdrawEliteAccountResponse.getData().getReceivedProfit());
				}
			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				dialogFragment.dismissAllowingStateLoss();
				// After an error the button is still the claim button, so the user can try again.
				showAlert(errorMsg, null);
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}
}
