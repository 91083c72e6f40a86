/*
 * Callbacks for a loaded finance plan list and for whether a plan exists.
 */
package com.pelviria.android.control.account.listener;

import com.pelviria.android.v3.model.share.FinancePlanListDto;

public interface FinancePlanListener {
  void onPlanLoaded(FinancePlanListDto planList);
  void onPlanChanged(boolean havingPlan);
}
