/*
 * Reuses the deposit-failed screen for a failed reinvest. After the parent has set itself up, it
 * puts in the reinvest title and retry texts. Its retry replaces the activity with the new
 * reinvest fragment and passes along this fragment's own arguments.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFailedFragment;

@Deprecated
public class DCBReinvestFailFragment extends WybDepositFailedFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.reinvest_fail_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super.onActivityCreated, so these texts overwrite whatever the parent put in
        // the same fields.
        backTextField.set(getResString(R.string.reinvest_fail_retry));
        titleField.set(getResString(R.string.reinvest_fail_title));
    }

    @Override
    public void onRetryClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            replaceActivityWithExtras(
                    DCBReinvestNewFragment.class,
                    getArguments(),
                    1);
        }
    }
}
