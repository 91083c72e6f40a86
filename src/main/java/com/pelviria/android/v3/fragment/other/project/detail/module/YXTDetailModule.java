/*
 * Fills the direct-offer detail layout from a Loan and shows the fixed-day repayment icon when it
 * applies. bindData accepts only Loan and defers bindLoan through runWhenVisible. bindLoan works
 * out progress and the remaining amount in the same way as the finance-plan module. When the loan
 * is investable, a tap opens the invest page with type 0 and logs two analytics events. A
 * detail-exposure event is logged at the end of every bind.
 */
package com.pelviria.android.v3.fragment.other.project.detail.module;

import android.os.Bundle;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.Loan;

public class YXTDetailModule extends AbsOriginBidDetailModule
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Runs after the base class has assigned the views, and labels the amount as a borrowing
		// amount instead of the layout default.
		amountLabelView.setText(R.string.borrowing_amount);
	}

	@Override
	public void bindData(Object data)
	{
		// Cast before the Runnable so the anonymous class captures a final Loan; other types are
		// ignored.
		if (data instanceof Loan)
		{
			final Loan loan = (Loan) data;
			runWhenVisible(new Runnable()
			{
				@Override
				public void run()
				{
					bindLoan(loan);
				}
			});
		}
	}

	private void bindLoan(final Loan loan)
	{
		String title = null;
		boolean fixDay = false;
		long totalAmount = 0;
		double rate = 0;
		double promoRate = 0;
		int termCount = 0;
		String termUnitDesc = null;
		long investableAmount = 0;
		float progress = 0;
		boolean investable = false;
		String statusDesc = null;
		// Default safety level, used only when loan is null; a non-null loan replaces it with
		// loan.getSafeLevel().
		String safetyLevel = formatResString(R.string.safety_level, "A");
		if (loan != null)
		{
			title = loan.getTitle();
			fixDay = loan.isFixDayRepay();
			totalAmount = (long) loan.getTotalAmount();
			rate = loan.getAnnualInterestRate();
			promoRate = loan.getPromotionalAnnualInterestRate();
			termCount = loan.getTermCount();
			termUnitDesc = getTermUnitDesc(loan.getTermUnit(), loan.getTermUnitDescription());
			// Guards the division: a zero or negative total leaves progress and the investable
			// amount at 0. Otherwise progress is applied over total, and the percent shown is
			// truncated by (int) (progress * 100).
			if (totalAmount > 0)
			{
				progress = (float) (loan.getAppliedAmount() / totalAmount);
				investableAmount = (long) (totalAmount - loan.getAppliedAmount());
			}
			investable = loan.isInvestable();
			statusDesc = loan.getStatusDesc();
			safetyLevel = loan.getSafeLevel();
		}

		titleView.setText(title);
		safeLevelView.setText(safetyLevel);
		// The fixed-day icon depends on the loan, unlike the finance-plan module, which does not
		// set it.
		fixDayIcon.setVisibility(fixDay ? View.VISIBLE : View.GONE);

		amountView.setText(formatLongAmount(totalAmount));
		this.rateView.setText(formatMoneyDefault(rate));
		if (promoRate > 0)
		{
			promoRateView.setVisibility(View.VISIBLE);
			promoRateView.setText(formatResString(R.string.activity_interest, formatMoneyDefault(promoRate)));
		}
		else
		{
			promoRateView.setVisibility(View.GONE);
		}
		termView.setText(String.valueOf(termCount));
		termUnitView.setText(termUnitDesc);
		progressView.animateProgress(progress);
		investableView.setText(formatResString(R.string.x_amount_investable, (int) (progress * 100), formatLongAmount(investableAmount)));
		actionButton.setText(statusDesc);
		// Only an investable loan enables the button; otherwise the old listener is cleared so
		// that it cannot act on a loan from an earlier bind.
		if (investable)
		{
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (ClickUtil.isClickAllowed())
					{
						if (getParentFragment() instanceof PelviriaFragment)
						{
							((PelviriaFragment) getParentFragment()).openInvestPage(0, loan.getId(), loan, isNoviceOnly(), null);

							// The events are sent only after openInvestPage has been called, which
							// happens only when the parent is a PelviriaFragment. The term label
							// joins the term count and the unit description, such as 12 followed
							// by the unit text.
							AnalyticsEvents.trackMonthlyPassDetailBorrowExpose("" + loan.getTermCount() + PelviriaBusinessAwareFragment.getTermUnitDesc(loan.getTermUnit(), loan.getTermUnitDescription()), loan.getAnnualInterestRateDes());
							AnalyticsEvents.trackMonthlyPassBorrowPageExpose("" + loan.getTermCount() + PelviriaBusinessAwareFragment.getTermUnitDesc(loan.getTermUnit(), loan.getTermUnitDescription()), loan.getAnnualInterestRateDes(), 1);

						}
					}
				}
			});
		}
		else
		{
			actionButton.setEnabled(false);
			actionButton.setOnClickListener(null);
		}
		actionButton.setVisibility(View.VISIBLE);
		// Logged on each bind, not only on taps. It reads loan directly, and the only caller,
		// bindData, passes a loan that has passed the instanceof Loan check and so is not null.
		AnalyticsEvents.trackMonthlyPassDetailExpose("" + termCount + termUnitDesc, loan.getAnnualInterestRateDes());
	}
}
