/*
 * Lists the user's LoanShare investments with request type 1, using the binding and adapter fields
 * inherited from AbsYxtListFragment. Rows come from YxtInvestmentAdapter under a header inflated
 * from view_page_yxt_investment_header, and tapping a row hands navigation to
 * LoanShare.toDetailFragment. The deposit button and the empty-state button open the same scheme
 * and record the same analytics event. setEmptyVisible keeps exactly one of the deposit button and
 * the empty layout on screen.
 */
package com.pelviria.android.v3.fragment.asset.investment.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.ItemClickListener;
import cn.melsanor.android.ui.adapter.ViewClassAdapter;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.asset.investment.AbsYxtListFragment;
import com.pelviria.android.v3.fragment.asset.investment.finish.YxtFinishedTabFragment;
import com.pelviria.android.v3.model.share.LoanShare;

public class YxtInvestmentListFragment extends AbsYxtListFragment {

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup emptyViewContainer) {
        // The empty-view slot here holds a menu text rather than an empty message. It opens
        // YxtFinishedTabFragment and records an analytics tap.
        View v = createMenuText(inflater, emptyViewContainer, R.string.menu_complete);
        v.setOnClickListener(view -> {
            startActivity(YxtFinishedTabFragment.class);
            AnalyticsEvents.trackTappedEvent("我的月息通页_已完成按钮");
        });
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.btnDeposit.setOnClickListener(view -> {
            openPelviriaScheme("pelviria://stack/yxtlist");
            AnalyticsEvents.trackTappedEvent("我的月息通页_继续出借按钮");
        });

        adapter.setClickListener(new ItemClickListener<LoanShare>() {
            @Override
            public void onItemClick(View v, LoanShare data, int position) {
                if (ClickUtil.isClickAllowed() && data != null) {
                    // Passes 1, the same value that getRequestType returns, as the second
                    // argument.
                    data.toDetailFragment(YxtInvestmentListFragment.this, 1);
                }
            }
        });
    }


    @Override
    protected int getRequestType() {
        return 1;
    }

    @Override
    protected void setupEmptyView() {
        // This forces both emptyLayout and the empty button visible; setEmptyVisible can later
        // hide emptyLayout again.
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getResString(R.string.no_history));
        binding.btnEmpty.setVisibility(View.VISIBLE);
        binding.btnEmpty.setOnClickListener(view -> {
            openPelviriaScheme("pelviria://stack/yxtlist");
            AnalyticsEvents.trackTappedEvent("我的月息通页_继续出借按钮");
        });
    }

    @Override
    protected ViewGroup createHeaderView() {
        // The header is inflated with the application context and no parent.
        return (ViewGroup) View.inflate(getAppContext(), R.layout.view_page_yxt_investment_header, null);
    }

    @Override
    protected ViewClassAdapter createAdapter() {
        return new ViewClassAdapter<>(YxtInvestmentAdapter.class, null);
    }

    /**
     * continueButton is shown only when the list has items; emptyLayout follows visible.
     */
    @Override
    protected void setEmptyVisible(boolean visible) {
        // When visible is true, the deposit button is GONE and the empty layout is VISIBLE; when
        // it is false, the reverse holds. The two are never shown together.
        if (visible) {
            binding.btnDeposit.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.btnDeposit.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

}
