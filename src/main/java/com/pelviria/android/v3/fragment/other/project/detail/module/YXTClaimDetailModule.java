package com.pelviria.android.v3.fragment.other.project.detail.module;

import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.BaseShare;

public class YXTClaimDetailModule extends AbsAssignedClaimDetailModule
{
	/**
	 * Opens the invest page with type 1, passing this fragment's arguments, then logs click and
	 * page-exposure events. Nothing happens for a null share or a non-PelviriaFragment parent.
	 */
	@Override
	protected void onClaimClicked(final BaseShare share)
	{
		if (share != null)
		{
			if (getParentFragment() instanceof PelviriaFragment)
			{
				((PelviriaFragment) getParentFragment()).openInvestPage(1, share.getId(), share, isNoviceOnly(), getArguments());
				AnalyticsEvents.trackTransferZoneBorrowClick(share.getLeftTerm() + share.getTermUnitDesc(), "" + share.getAnnualInterestRate());
				AnalyticsEvents.trackTransferZoneBorrowPageExpose(share.getLeftTerm() + share.getTermUnitDesc(), "" + share.getAnnualInterestRate(), 1);
			}
		}
	}
}
