/*
 * Lists completed monthly-interest shares with request type 2, using YxtTransferAdapter rows under
 * a finished-list header. The empty-view hooks are left empty, so no empty state is drawn. Tapping
 * a non-null item opens its detail through LoanShare.toDetailFragment with the same 2.
 */
package com.pelviria.android.v3.fragment.asset.investment.finish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.ItemClickListener;
import cn.melsanor.android.ui.adapter.ViewClassAdapter;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.asset.investment.AbsYxtListFragment;
import com.pelviria.android.v3.model.share.LoanShare;

public class YxtCompleteListFragment extends AbsYxtListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter.setClickListener(new ItemClickListener<LoanShare>() {
            @Override
            public void onItemClick(View v, LoanShare item, int position) {
                if (ClickUtil.isClickAllowed() && item != null) {
                    item.toDetailFragment(YxtCompleteListFragment.this, 2);
                }
            }
        });
    }

    @Override
    protected ViewClassAdapter createAdapter() {
        // Rows are built by the YxtTransferAdapter view class.
        return new ViewClassAdapter(YxtTransferAdapter.class, null);
    }

    @Override
    protected void setupEmptyView() {
    }

    @Override
    protected ViewGroup createHeaderView() {
        return (ViewGroup) View.inflate(getAppContext(), R.layout.view_page_yxt_finished_header, null);
    }

    @Override
    protected void setEmptyVisible(boolean empty) {
    }

    @Override
    protected int getRequestType() {
        // This value is returned to AbsYxtListFragment as the list type it requests.
        return 2;
    }

}
