/*
 * Shows a dialog with a breakdown of a total amount, drawn by a ViewPagerDot from one SummaryData
 * object. The caller sets the summary with setSummary before showing the dialog.
 * onSaveInstanceState stores the summary in the bundle under "summary" and onCreate reads it back,
 * so a recreated dialog still has its data when onCreateView passes it on.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.view.totala.mount.summary.SummaryView;
import com.pelviria.android.view.totala.mount.summary.ViewPagerDot;

public class TotalAmountSummaryTipDialog extends DialogFragment {
    public SummaryView.SummaryData summary;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            summary = (SummaryView.SummaryData) savedInstanceState.getSerializable("summary");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("summary", summary);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own shapes are drawn,
        // with no default dialog frame behind them.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_total_amount_summary, container, false);
        // The close icon is the only control here that dismisses the dialog.
        view.findViewById(R.id.iv_cloes).setOnClickListener(v -> dismiss());
        ViewPagerDot viewPagerDot = (ViewPagerDot) view.findViewById(R.id.vpdot);
        // Receives whatever summary holds at this point: the value passed to setSummary, or the
        // one restored in onCreate.
        viewPagerDot.setData(summary);
        return view;
    }

    public void setSummary(SummaryView.SummaryData summary) {
        this.summary = summary;
    }
}
