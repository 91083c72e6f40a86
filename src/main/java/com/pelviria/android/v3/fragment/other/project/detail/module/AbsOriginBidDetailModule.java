/*
 * Base detail module for a project offered directly rather than passed on as a claim. It inflates
 * its layout and stores each child view in a field so that subclasses can fill them in their own
 * bind methods. Tapping the annual profit label opens an explanatory dialog, but only when
 * ClickUtil allows the click. The amount label, the rate views and the action button are left for
 * subclasses to set.
 */
package com.pelviria.android.v3.fragment.other.project.detail.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.databinding.OriginalBidDetailBinding;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.view.ProgressView;

public abstract class AbsOriginBidDetailModule extends AbsBidDetailModule
{
	TextView titleView;

	TextView safeLevelView;

	TextView amountLabelView;

	TextView amountView;

	TextView rateView;

	TextView promoRateView;

	TextView termView;

	TextView termUnitView;

	TextView investableView;

	ProgressView progressView;

	ImageView fixDayIcon;

	ImageView transferIcon;

	Button actionButton;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The binding stays a local variable, so subclasses reach the views only through the
		// fields assigned below.
		OriginalBidDetailBinding binding = OriginalBidDetailBinding.inflate(inflater);
		titleView = binding.textViewName;
		safeLevelView = binding.textSafetyLevel;
		amountLabelView = binding.textViewTotalAmountLabel;
		amountView = binding.textViewAmount;
		rateView = binding.textViewInterest;
		promoRateView = binding.textViewActivityInterest;
		termView = binding.textViewTermCount;
		termUnitView = binding.textViewTermUnit;
		investableView = binding.textViewBiddingProgress;
		progressView = binding.progressView;
		fixDayIcon = binding.itemGudingri;
		transferIcon = binding.itemZhuanrang;
		actionButton = binding.btnOperation;
		binding.annualProfit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View paramView)
			{
				// ClickUtil.isClickAllowed gates the tap, and the dialog opens only when it
				// returns true.
				if (ClickUtil.isClickAllowed())
				{
					DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_yxt_tip), getFragmentManager(), "");
				}
			}
		});
		return binding.getRoot();
	}
}
