/*
 * Deposit-failure screen for this plan type, reusing the generic failure fragment with its own
 * title and retry text. Retry replaces the current activity with DCBDepositWrapFragment and passes
 * this fragment's arguments on unchanged, so the deposit screen reopens with the same plan type
 * and term.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFailedFragment;

public class DCBDepositFailFragment extends WybDepositFailedFragment {
  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, R.string.dcb_deposit_fail);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // These are set after super, so they replace whatever text the parent set.
    backTextField.set(getResString(R.string.dcb_deposit_fail_retry));
    titleField.set(getResString(R.string.dcb_deposit_fail));
  }

  @Override
  public void onRetryClick(View view) {
    // The replacement happens only when ClickUtil.isClickAllowed() permits the click.
    if (ClickUtil.isClickAllowed()) {
      replaceActivityWithExtras(DCBDepositWrapFragment.class, getArguments(), LaunchParams.MODE_SINGLE);
    }
  }
}
