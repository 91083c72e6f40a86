/*
 * Runs the redeem screen for one claim: it shows the discount rate, fee, coupon saving and balance
 * increase from a Redeem, and lets the user pick one of three discount rates, which the server
 * recalculates. A redemption is then submitted with the payment password and, if required, a
 * captcha. Callers build the arguments with prepareArgs. onActivityCreated styles the rows, fills
 * the figures, applies the argument flags through prepare and creates the CaptchaHelper. mRedeem
 * holds the figures last shown, and performRedeem sends their discount. After a successful
 * response the form folds away and the button stops taking clicks.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.Util;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.DoCalcLoanShareRedeemRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRedeemLoanShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.help.CaptchaHelper;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RedeemYXTFragment extends PelviriaScrollViewAwareFragment {

	@ViewById
	View layoutModify;
	@ViewById
	PelviriaTextView textViewTerm;
	@ViewById
	TextArrowComposite itemDiscount;
	@ViewById
	TextArrowComposite itemFee;
	@ViewById
	TextArrowComposite itemCoupon;
	@ViewById
	TextArrowComposite itemIncome;
	@ViewById
	LabeledEditTextComposite itemPassword;
	@ViewById
	LabeledEditTextComposite itemCaptcha;
	@ViewById
	Button btnSendCaptcha;
	@ViewById
	Button btnOperation;
	@ViewById
	PelviriaTextView itemAutoInvestAlert;


	/**
	 * Key for the flag that shows the captcha row. prepare reads it back with false as the
	 * default.
	 */
	public static String ARGS_CAPTCHAR = "captchaRequired";
	public static String ARGS_AUTO_INVEST = "autoInvest";

	private CaptchaHelper mCaptchaHelper;

	/**
	 * Decides whether performRedeem demands a captcha and whether it puts one in the request.
	 */
	private boolean mCaptchaRequired = false;
	private boolean autoInvest = false;
	/**
	 * Figures currently on screen. While this is null, performRedeem stops with an internal-error
	 * prompt.
	 */
	private Redeem mRedeem = null;

	/**
	 * The claim id goes under "yxtClaimID". The Redeem goes under "redeem" as bytes, but only when
	 * it is non-null. Both flags are always stored. Example: prepareArgs(42, null, true, false)
	 * gives a bundle with no "redeem" entry, autoInvest true and captchaRequired false.
	 */
	public static Bundle prepareArgs(long yxtClaimId, Redeem redeem, boolean autoInvest, boolean captcha) {
		Bundle args = new Bundle();
		args.putLong("yxtClaimID", yxtClaimId);
		if (redeem != null) {
			args.putByteArray("redeem", redeem.toBytes());
		}
		args.putBoolean(ARGS_AUTO_INVEST, autoInvest);
		args.putBoolean(ARGS_CAPTCHAR, captcha);
		return args;
	}


	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.redeem_yxt);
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
		return inflater.inflate(R.layout.view_page_redeem_yxt, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only the discount row keeps its arrow, because tapping it opens the rate chooser. The
		// other three rows only display values.
		hideArrows(itemFee, itemCoupon, itemIncome);

		int textGreenColor = getColorSafe(R.color.text_green);
		int textOrangeColor = getColorSafe(R.color.orange_text);

		itemDiscount.setLabel(R.string.discount_ratio);
		itemDiscount.getSubTextView().setTextColor(textGreenColor);
		itemFee.setLabel(R.string.fee);
		itemFee.getSubTextView().setTextColor(textGreenColor);
		itemCoupon.setLabel(R.string.coupon_discount_amount);
		itemCoupon.getSubTextView().setTextColor(textOrangeColor);
		itemIncome.setLabel(R.string.after_redeem_succeed_your_account_balance_will_increase_by);
		itemIncome.getSubTextView().setTextColor(textOrangeColor);

		itemCaptcha.setLabel(R.string.verify_code);
		itemPassword.setLabel(R.string.payment_password);
		itemPassword.setHint(R.string.please_enter_pelviria_payment_password);
		itemPassword.setPasswordInputType();
		itemPassword.setDoneImeAction();

		itemDiscount.setBottomDivider(true);
		itemFee.setBottomDivider(true);
		itemCoupon.setBottomDivider(true);
		itemCaptcha.setBottomDivider(true);
		// Runs after both labels are set, so it works on the final label texts of the captcha and
		// password rows.
		itemCaptcha.equalizeLabelWidths(itemPassword);

		// setRange(9, 18) marks which characters of terms_redeem_loan act as the link. Change it
		// together with the string's text.
		textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_loan),
				new LinkTextView.LinkSpec()
						.setColor(getTextBlueColor())
						.setRange(9, 18)
						.setAction(new Runnable() {
							@Override
							public void run() {
								// The link opens the terms page only when ClickUtil.onClick()
								// returns true, the same guard the click handlers below use.
								if (ClickUtil.onClick()) {
									toTermsPage();
								}
							}
						}));

		// Fills the four figures first, with zeros if getRedeem() gives null. prepare then sets
		// the auto-invest alert and captcha row from the arguments.
		setRedeemInfo(getRedeem());
		prepare();

		// The captcha request carries the payment password, so it is validated before anything is
		// sent. An invalid password shows the validation message, shakes the field and sends
		// nothing.
		mCaptchaHelper = new CaptchaHelper(btnSendCaptcha) {
			@Override
			protected void performRequestCaptcha() {
				final String payPassword = itemPassword.getText();
				try {
					TextVerifyUtil.validatePassword(payPassword);
				} catch (TextVerifyUtil.ValidateException e) {
					showPrompt(e.getMessage());
					ViewUtils.shakeView(itemPassword);
					return;
				}
				// Called only after validation passes. Both failure callbacks below hand the
				// failure back through onCaptchaRequestFailed.
				onCaptchaRequested();

				DoCaptchaRedeemLoanShareRequest request = new DoCaptchaRedeemLoanShareRequest();
				request.setId(getYxtClaimId());
				request.setPayPassword(payPassword);
				request.call(new PelviriaAPIListener() {
					@Override
					public void onLocalResponse(Object data) {
						showPromptObject(data);
						onCaptchaRequestFailed();
					}

					@Override
					public void onAPIResponse(Object data) {
						DoCaptchaRequest.DoCaptchaResponse response = (DoCaptchaRequest.DoCaptchaResponse)data;
						if (response.getData() != null && response.getData().getCaptcha() != null) {
						}
					}

					@Override
					public void onAPIError(int errorCode, String errorMsg) {
						onCaptchaRequestFailed();
						// Error code and message go to the same pay-password check that
						// performRedeem uses for its own errors.
						checkPayPasswordRetryCountLimit(errorCode, errorMsg);
					}

					@Override
					public boolean isActive() {
						// Reports the fragment as active only while it is added and not detached.
						return isAdded() && !isDetached();
					}
				});
			}
		};

	}

	@Click
	public void itemDiscount() {
		if (ClickUtil.onClick()) {
			popUpDiscountChooser(itemDiscount);
		}
	}

	@Click
	public void btnOperation() {
		if (ClickUtil.onClick()) {
			performRedeem();
		}
	}


	/**
	 * Showing the captcha row also gives the password row a bottom divider, and hiding it removes
	 * that divider.
	 */
	private void setCaptchaRequired(boolean required) {
		mCaptchaRequired = required;
		if (required) {
			itemCaptcha.setVisibility(View.VISIBLE);
			itemPassword.setBottomDivider(true);
			Util.setBackgroundResource(itemPassword, R.drawable.overline_white);
		} else {
			itemCaptcha.setVisibility(View.GONE);
			itemPassword.setBottomDivider(false);
			Util.setBackgroundResource(itemPassword, R.drawable.overline_white);
		}
	}

	/**
	 * Replaces mRedeem, even with null, and redraws all four rows. Example: a Redeem with discount
	 * 1.5 and commission 3 shows 1.5 through x_percent_with_one_decimal_digit and formatMoney(3)
	 * through cny_x.
	 */
	private void setRedeemInfo(Redeem redeem) {
		mRedeem = redeem;

		double discount = 0;
		double fee = 0;
		double coupon = 0;
		double income = 0;
		if (redeem != null) {
			discount = redeem.getDiscount();
			fee = redeem.getCommission();
			coupon = redeem.getCouponSaving();
			income = redeem.getBalanceIncrease();
		}

		//内容
		itemDiscount.setSubText(getStringSafe(R.string.x_percent_with_one_decimal_digit, discount));
		itemFee.setSubText(getStringSafe(R.string.cny_x, formatMoney(fee)));
		itemCoupon.setSubText(getStringSafe(R.string.cny_x, formatMoney(coupon)));
		itemIncome.setSubText(getStringSafe(R.string.cny_x, formatMoney(income)));
	}


	/**
	 * A loading dialog stays up while the server recomputes the figures for the chosen rate. Every
	 * callback closes it with dismissAllowingStateLoss, which also works after the fragment state
	 * has been saved.
	 */
	private void updateRedeem(double newDiscount) {
		//进度框
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
		dialogFragment.show(getFragmentManager(), "dialogFragment");

		//调用HTTP接口
		DoCalcLoanShareRedeemRequest request = new DoCalcLoanShareRedeemRequest();
		request.setYxtClaimId(getYxtClaimId());
		request.setDiscount(newDiscount);
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object data) {
				showPromptObject(data);
				dialogFragment.dismissAllowingStateLoss();
			}

			@Override
			public void onAPIResponse(Object data) {
				dialogFragment.dismissAllowingStateLoss();
				DoCalcLoanShareRedeemRequest.DoCalcLoanShareRedeemResponse response = (DoCalcLoanShareRedeemRequest.DoCalcLoanShareRedeemResponse)data;
				if (response.getData() != null && response.getData().getList() != null) {
					// Takes the first Redeem in the returned list as the new figures. If the call
					// fails, mRedeem and the screen keep the previous rate.
					Redeem redeem = response.getData().getList().get(0);
					setRedeemInfo(redeem);
				}
			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				showPrompt(errorMsg);
				dialogFragment.dismissAllowingStateLoss();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}


	/**
	 * Without arguments both flags stay false, so the auto-invest alert and the captcha row are
	 * hidden.
	 */
	private void prepare() {
		if (getArguments() != null) {
			autoInvest = getArguments().getBoolean(ARGS_AUTO_INVEST, false);
			mCaptchaRequired = getArguments().getBoolean(ARGS_CAPTCHAR, false);
		}

		itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);
		setCaptchaRequired(mCaptchaRequired);
	}

	@Override
	protected View getConflictViewOnPullingDown() {
		// No child view on this screen competes with a pull-down.
		return null;
	}

	/**
	 * Builds a focusable popup that is dismissed by touches outside it, since it has a transparent
	 * background drawable. Its three options map textView1, textView2 and textView3 to the rates
	 * 0.5, 1.0 and 1.5. Each option closes the popup before calling updateRedeem.
	 */
	private void popUpDiscountChooser(View anchor) {
		View view = getLayoutInflater().inflate(R.layout.view_popup_redeem_yxt_discount, null);
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Places the popup below the anchor and shifts it right by the anchor's own width.
		popupWindow.showAsDropDown(anchor, anchor.getWidth(), 0);

		view.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports the click to NBSEventTrace before the ClickUtil guard runs, so the
				// report happens even when the guard rejects the tap.
				NBSEventTrace.onClickEvent(view);
				if (ClickUtil.onClick()) {
					popupWindow.dismiss();
					updateRedeem(0.5);
				}
			}
		});

		view.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (ClickUtil.onClick()) {
					popupWindow.dismiss();
					updateRedeem(1.0);
				}
			}
		});

		view.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (ClickUtil.onClick()) {
					popupWindow.dismiss();
					updateRedeem(1.5);
				}
			}
		});

	}

	/**
	 * Checks run in order: figures loaded, captcha present when required, then a valid password.
	 * The first check that fails prompts the user and returns, shaking the field for the two input
	 * checks. Only then is the request built.
	 */
	private void performRedeem() {
		if (mRedeem == null) {
			showPromptRes(R.string.msg_on_internal_fatal_error);
			return;
		}

		final String captcha = itemCaptcha.getText();
		// Only presence is checked here, so any non-empty captcha passes.
		if (mCaptchaRequired && (captcha == null || captcha.length() < 1)) {
			showPromptRes(R.string.please_enter_verify_code);
			ViewUtils.shakeView(itemCaptcha);
			return;
		}
		final String payPwd = itemPassword.getText();
		try {
			TextVerifyUtil.validatePassword(payPwd);
		} catch (TextVerifyUtil.ValidateException e) {
			showPrompt(e.getMessage());
			ViewUtils.shakeView(itemPassword);
			return;
		}

		//定义进度对话框
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
		dialogFragment.show(getFragmentManager(), "dialogFragment");

		RedeemLoanShareRequest request = new RedeemLoanShareRequest();
		request.setYxtClaimId(getYxtClaimId());
		// Sends the discount of the figures last shown, so the redemption uses the rate the user
		// saw.
		request.setDiscount(mRedeem.getDiscount());
		request.setPayPassword(payPwd);
		if (mCaptchaRequired) {
			request.setCaptcha(captcha);
		}
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object data) {
				showPromptObject(data);
				dialogFragment.dismissAllowingStateLoss();
			}

			@Override
			public void onAPIResponse(Object data) {
				dialogFragment.dismissAllowingStateLoss();
				// Any API response counts as success, and its data is not inspected.
				onRedeemSuccess();
			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				dialogFragment.dismissAllowingStateLoss();
				checkPayPasswordRetryCountLimit(errorCode, errorMsg);
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	/**
	 * Turns the screen into its finished state. The button is relabelled and greyed, and its click
	 * listener is removed so the redemption cannot be submitted a second time.
	 */
	private void onRedeemSuccess() {
		//隐藏输入表单:联动隐藏表单
		Util.smoothFoldVertically(layoutModify, 500);

		//按钮状态
		btnOperation.setText(R.string.you_have_successfully_redeemed_yxt);
		btnOperation.setBackgroundColor(getColorSafe(R.color.gray_light_text));
		btnOperation.setOnClickListener(null);

		//条款状态
		textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_loan_agreed),
				new LinkTextView.LinkSpec()
						.setColor(getTextBlueColor())
						.setRange(14, 25)
						.setAction(new Runnable() {
							@Override
							public void run() {
								toTermsPage();
							}
						}));
	}

	/**
	 * Builds the loan-assignment contract URL from the claim id and opens it as a web page under
	 * the terms title.
	 */
	private void toTermsPage() {
		String url = ContractRequest.getLoanAssignmentUrl(getYxtClaimId());
		String title = getStringSafe(R.string.terms_title_loan_claim_transfer);
		openWebPage(title, url);
	}

}
