/*
 * Adds display text and navigation to a share: a term-progress string and a jump to one of two
 * overview fragments chosen by transfer state.
 */
package com.pelviria.android.v3.model.share;

import android.os.Bundle;

import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.investment.YXTClaimInvestmentOverviewFragment;
import com.pelviria.android.v3.fragment.asset.investment.YXTInvestmentOverviewFragment;

public class LoanShare extends BaseShare {
    public String discountRate;

    public String reciveAmount;

    public String reciveTime;

    public String getTerm() {
        int lockedPeriod = getLockedPeriod();

        // Builds elapsed over total, for example lockedPeriod 12 and leftTerm 5 give "7/12"; a
        // period of 0 or less gives "-".
        return lockedPeriod > 0 ? getLockedPeriod() - getLeftTerm() + "/" + lockedPeriod : "-";
    }

    public void toDetailFragment(PelviriaFragment mFragment, int mFromType) {

        Bundle extra = new Bundle();

        // The target fragment receives the share id under yxtClaimID and the caller's origin under
        // yxtFromType.
        extra.putLong("yxtClaimID", getId());

        extra.putInt("yxtFromType", mFromType);

        // A transferred share opens the claim overview; any other opens the plain investment
        // overview.
        if (isTransfered()) {
            mFragment.addFragmentWithExtras(YXTClaimInvestmentOverviewFragment.class, extra, 0);
        } else {
            mFragment.addFragmentWithExtras(YXTInvestmentOverviewFragment.class, extra, 0);
        }
    }
}
