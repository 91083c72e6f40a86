/*
 * Reuses YxtCompleteListFragment's list with request type 3. After the superclass setup it
 * attaches an item listener that opens YxtTransferDetailFragment for the tapped share, passing the
 * share id under the key "yxtClaimID" with request code 0.
 */
package com.pelviria.android.v3.fragment.asset.investment.finish;

import android.os.Bundle;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.ItemClickListener;

import com.pelviria.android.v3.model.share.LoanShare;

public class YxtTransferListFragment extends YxtCompleteListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter.setClickListener(new ItemClickListener<LoanShare>() {
            @Override
            public void onItemClick(View v, LoanShare data, int position) {
                // Null items are ignored, and so are taps for which ClickUtil.isClickAllowed
                // returns false.
                if (ClickUtil.isClickAllowed()&&data!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("yxtClaimID",data.getId());
                    YxtTransferListFragment.this.startActivityWithExtrasForResult(YxtTransferDetailFragment.class, bundle, 0);
                }
            }
        });
    }

    @Override
    protected int getRequestType() {
        return 3;
    }
}
