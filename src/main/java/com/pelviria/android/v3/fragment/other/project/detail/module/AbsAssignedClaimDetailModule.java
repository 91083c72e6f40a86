/*
 * Base detail module for a claim that has been passed on from another holder. It inflates its
 * layout, keeps the child views and fills them from a BaseShare once the module is visible. The
 * action button is enabled only for share status 10, and a tap then goes to the subclass's
 * onClaimClicked. Two info labels open explanatory dialogs about the annual profit figures.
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
import com.pelviria.databinding.AssignedClaimDetailBinding;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.model.share.BaseShare;

import java.util.Calendar;

public abstract class AbsAssignedClaimDetailModule extends AbsBidDetailModule
{
	TextView titleView;

	TextView safeLevelView;

	TextView buyPriceView;

	TextView annualRateView;

	TextView termView;

	TextView termUnitView;

	TextView buyValueView;

	TextView actualRateView;

	TextView repayDayView;

	ImageView fixDayIcon;

	ImageView transferIcon;

	Button actionButton;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The views are cached in fields because bindShare runs later, through runWhenVisible, and
		// writes to them.
		AssignedClaimDetailBinding binding = AssignedClaimDetailBinding.inflate(inflater);
		titleView = binding.textViewName;
		safeLevelView = binding.textSafetyLevel;
		buyPriceView = binding.textViewBuyingPrice;
		annualRateView = binding.textViewActualInterest;
		termView = binding.textViewLeftTermCount;
		termUnitView = binding.textViewTermUnit;
		buyValueView = binding.textViewClaimValue;
		actualRateView = binding.textViewOriginalInterest;
		repayDayView = binding.textViewRepayDate;
		fixDayIcon = binding.itemGudingri;
		transferIcon = binding.itemZhuanrang;
		actionButton = binding.btnOperation;
		binding.annualProfitNew.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View paramView)
			{
				// ClickUtil.isClickAllowed gates the tap, and the dialog opens only when it
				// returns true.
				if (ClickUtil.isClickAllowed())
				{
					DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_profit_change_tip), getFragmentManager(), "");
				}
			}
		});
		binding.annualProfitOld.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View paramView)
			{
				if (ClickUtil.isClickAllowed())
				{
					DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_profit_old_tip), getFragmentManager(), "");
				}
			}
		});
		return binding.getRoot();
	}

	/**
	 * Uses the calendar from DateUtils.getChinaCalendar, so the day comes from that calendar's
	 * time zone rather than the device default; for a timestamp that falls on the 15th there, it
	 * returns 15.
	 */
	protected int getDayOfMonth(final long timestamp)
	{
		Calendar cal = DateUtils.getChinaCalendar();
		cal.setTimeInMillis(timestamp);
		return cal.get(Calendar.DATE);
	}

	@Override
	public void bindData(Object data)
	{
		// Other data types are ignored. Binding is handed to runWhenVisible, so bindShare writes
		// to the views only when that call runs the Runnable.
		if (data instanceof BaseShare)
		{
			runWhenVisible(new Runnable()
			{
				@Override
				public void run()
				{
					bindShare((BaseShare) data);
				}
			});
		}
	}

	private void bindShare(final BaseShare share)
	{
		String title = null;
		boolean fixDay = false;
		double buyPrice = 0;
		double actualRate = 0;
		int termCount = 0;
		String termUnitDesc = null;
		double buyValue = 0;
		double rate = 0;
		int day = 0;
		String buttonText = null;
		int status = -1;
		boolean transfered = false;

		// Formatted default safety level, used only when share is null; a non-null share replaces
		// it with share.getSafeLevel().
		String safetyLevel = formatResString(R.string.safety_level, "A");

		if (share != null)
		{
			buyPrice = share.getBuyPrice();
			transfered = share.isTransfered();
			actualRate = share.getActualAnnualInterestRate();
			buyValue = share.getBuyValue();
			fixDay = share.isFixDayRepay();
			termCount = share.getLeftTerm();
			rate = share.getAnnualInterestRate();
			termUnitDesc = getTermUnitDesc(share.getTermUnit(), share.getTermUnitDesc());
			title = share.getTitle();
			status = share.getStatus();
			// A null or non-positive next repay date leaves day at 0, so the repay-day view shows
			// "0".
			if (share.getNextRepayDate() != null && share.getNextRepayDate() > 0)
			{
				day = getDayOfMonth(share.getNextRepayDate());
			}
			buttonText = share.getStatusDesc();
			safetyLevel = share.getSafeLevel();
		}

		titleView.setText(title);
		safeLevelView.setText(safetyLevel);
		transferIcon.setVisibility(transfered ? View.VISIBLE : View.GONE);
		fixDayIcon.setVisibility(fixDay ? View.VISIBLE : View.GONE);
		buyPriceView.setText(formatMoney(buyPrice));
		// The actual annual rate goes to annualRateView, which holds the binding's
		// textViewActualInterest, and the plain annual rate goes to actualRateView, which holds
		// textViewOriginalInterest.
		annualRateView.setText(formatMoneyDefault(actualRate));
		termView.setText(String.valueOf(termCount));
		termUnitView.setText(termUnitDesc);
		buyValueView.setText(formatMoney(buyValue));
		actualRateView.setText(formatMoneyDefault(rate));
		repayDayView.setText(String.valueOf(day));
		actionButton.setText(buttonText);
		// Only status 10 enables the button and routes taps to onClaimClicked; every other status,
		// including the -1 used for a null share, disables it.
		if (status == 10)
		{
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (ClickUtil.isClickAllowed())
					{
						onClaimClicked(share);
					}
				}
			});
		}
		else
		{
			actionButton.setEnabled(false);
			// Clearing the listener stops a listener from an earlier bind, which holds the old
			// share, from firing after a rebind.
			actionButton.setOnClickListener(null);
		}
		actionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Subclasses decide what a tap on the enabled action button does, and they receive the share
	 * bound at that time.
	 */
	protected abstract void onClaimClicked(BaseShare share);
}
