/*
 * Fills the direct-offer detail layout from a FinancePlan. bindData ignores any other type and
 * waits for runWhenVisible before bindPlan writes the views. bindPlan works out the funding
 * progress and the remaining amount, shows a promotional rate only when it is positive, and
 * enables the action button only when the plan is investable. A tap then asks a PelviriaFragment
 * parent to open the invest page with type 2.
 */
package com.pelviria.android.v3.fragment.other.project.detail.module;

import android.os.Bundle;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.FinancePlan;

public class DCBDetailModule extends AbsOriginBidDetailModule
{

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Runs after super.onActivityCreated, when the views have already been assigned by
		// createContentView, and relabels the amount as a total money amount.
		amountLabelView.setText(R.string.total_money_amount);
	}

	@Override
	public void bindData(Object data)
	{
		// Cast before the Runnable so the anonymous class captures a final FinancePlan.
		if (data instanceof FinancePlan)
		{
			final FinancePlan plan = (FinancePlan) data;
			runWhenVisible(new Runnable()
			{
				@Override
				public void run()
				{
					bindPlan(plan);
				}
			});
		}
	}

	private void bindPlan(final FinancePlan plan)
	{
		String title = null;
		long totalAmount = 0;
		double rate = 0;
		double promoRate = 0;
		int termCount = 0;
		String termUnitDesc = null;
		long investableAmount = 0;
		float progress = 0;
		boolean investable = false;
		String statusDesc = null;

		// Formatted default safety level, used only when plan is null; a non-null plan replaces
		// it.
		String safetyLevel = formatResString(R.string.safety_level, "A");

		if (plan != null)
		{
			title = plan.getTitle();
			// The cast to long drops any fractional part of the total, and that whole number is
			// used for display and for the progress sums below.
			totalAmount = (long) plan.getTotalAmount();
			rate = plan.getAnnualInterestRate();
			termCount = plan.getTermCount();
			termUnitDesc = getTermUnitDesc(plan.getTermUnit(), plan.getTermUnitDescription());
			promoRate = plan.getPromotionalAnnualInterestRate();
			// A zero or negative total skips the division, leaving progress and the investable
			// amount at 0.
			if (totalAmount > 0)
			{
				// progress is the applied share of the total; the percent in the text below is
				// (int) (progress * 100), which truncates, so a progress of 0.257 shows 25.
				progress = (float) (plan.getAppliedAmount() / totalAmount);
				investableAmount = (long) (totalAmount - plan.getAppliedAmount());
			}
			investable = plan.isInvestable();
			statusDesc = plan.getStatusDesc();
			safetyLevel = plan.getSafeLevel();
		}

		titleView.setText(title);
		safeLevelView.setText(safetyLevel);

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
		// The string is given the whole-number percent and the remaining investable amount, which
		// is the total minus the applied amount cast to long.
		investableView.setText(formatResString(R.string.x_amount_investable, (int) (progress * 100), formatLongAmount(investableAmount)));
		actionButton.setText(statusDesc);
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
						// The invest page opens only when the parent is a PelviriaFragment; otherwise
						// the tap does nothing.
						if (getParentFragment() instanceof PelviriaFragment)
						{
							((PelviriaFragment) getParentFragment()).openInvestPage(2, plan.getId(), plan, isNoviceOnly(), null);
						}
					}
				}
			});
		}
		else
		{
			// A plan that is not investable disables the button and clears any listener left over
			// from an earlier bind.
			actionButton.setEnabled(false);
			actionButton.setOnClickListener(null);
		}
		actionButton.setVisibility(View.VISIBLE);
	}

}
