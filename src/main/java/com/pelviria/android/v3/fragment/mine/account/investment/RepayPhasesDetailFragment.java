/*
 * Shows the repayment schedule of one claim as a list of phases. onActivityCreated attaches the
 * adapter and a default empty view, then loads page 1 with ListUserLoanSharePhaseRequest. A pull
 * refresh runs the same load again. Each Phase becomes a row with its term number, repay date,
 * total amount and repayment status.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanSharePhaseRequest;
import com.pelviria.android.v2.model.Phase;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

 @EFragment
public class RepayPhasesDetailFragment extends PelviriaFragment {

     /**
      * Reuses recycled row views and keeps each row's ViewHolder in the view tag, so a recycled
      * row skips the id lookups.
      */
     private class Repayadapter extends SimpleObjectAdapter<Phase>{

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {

             if(convertView == null){
                 convertView = getLayoutInflater().inflate(R.layout.view_item_repay_detail_list, null);
                 convertView.setTag(new ViewHolder(convertView));
             }

             ViewHolder vh = (ViewHolder) convertView.getTag();

             Phase repayPhase = getItem(position);

             parseData(position,repayPhase,vh);

             return convertView;
         }

         /**
          * The term number is position+1, so the first row reads term 1. The amount is interest
          * plus principal; for example, interest 12.5 and principal 500 shows formatMoney(512.5).
          * A null item leaves the row's views as they were.
          */
         private void parseData(int position, Phase data, ViewHolder vh){
             if(data != null){
                 vh.textViewTerm.setText(getStringSafe(R.string.term_index, position+1));
                 vh.textViewTime.setText(TimeUtil.formatDateYYYYMMDD(data.getRepayTime()));
                 vh.textViewAmount.setText(formatMoney(data.getInterest()+data.getPrincipal()));
                 //如果已经还款
                 if(data.isRepaid()){
                     vh.textViewState.setVisibility(View.GONE);
                     vh.imageViewCheck.setVisibility(View.VISIBLE);
                 }else {
                     vh.textViewState.setVisibility(View.VISIBLE);
                     // Example: 3 overdue days shows overdue_count with 3, while 0 days falls back
                     // to the to-be-repaid text. Repaid phases never reach this branch.
                     if (data.getOverdueDays() > 0) {             //逾期天数
                         vh.textViewState.setText(getStringSafe(R.string.overdue_count,data.getOverdueDays()));
                     } else {
                         vh.textViewState.setText(getStringSafe(R.string.to_be_repaied));
                     }
                     vh.imageViewCheck.setVisibility(View.GONE);
                 }
             }
         }

         class ViewHolder{

             TextView textViewTerm;
             TextView textViewTime;
             TextView textViewAmount;
             TextView textViewState;
             ImageView imageViewCheck;

             public ViewHolder(View convertView){
                 textViewTerm = (TextView)convertView.findViewById(R.id.textViewTerm);
                 textViewTime = (TextView)convertView.findViewById(R.id.textViewTime);
                 textViewAmount = (TextView)convertView.findViewById(R.id.textViewAmount);
                 textViewState = (TextView)convertView.findViewById(R.id.textViewState);
                 imageViewCheck = (ImageView)convertView.findViewById(R.id.imageViewCheck);
             }
         }
     }

    @ViewById
    ListView listView;

    Repayadapter adapter;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.returning_status);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_repays_detail, container, false);
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created before the first load so the response callback has a list to
        // fill.
        adapter = new Repayadapter();
        listView.setAdapter(adapter);

        addDefaultEmptyView(adapter,R.drawable.no_next_repay,R.string.no_record);

        loadDataFromSrv(true);
    }

    /**
     * Returns -1 when there are no arguments and 0 when the arguments lack "yxtClaimID". Otherwise
     * it returns the id that RedeemYXTFragment.prepareArgs stores under the same key.
     */
    private long getArgsLoanShareId() {
        return getArguments() != null ? getArguments().getLong("yxtClaimID", 0) : -1;
    }

    /**
     * Requests only page 1, so the list holds the first page alone. Only a successful response
     * calls stopRefreshing(true); error paths pass false.
     */
    private void loadDataFromSrv(boolean showNaviIndicator) {
        startRefreshing(showNaviIndicator);

        ListUserLoanSharePhaseRequest request = new ListUserLoanSharePhaseRequest();
        request.setId(getArgsLoanShareId());
        request.setPage(1);

        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object data) {
                stopRefreshing(false);
                showPromptObject(data);
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                stopRefreshing(false);
                showPrompt(errorMsg);
            }

            @Override
            public void onAPIResponse(Object data) {
                stopRefreshing(true);
                ListUserLoanSharePhaseRequest.ListLoanSharePhaseResponse response = (ListUserLoanSharePhaseRequest.ListLoanSharePhaseResponse)data;
                // A response with null data leaves the current list in place. Otherwise the
                // returned list replaces the adapter's data.
                if (response.getData() != null) {
                    adapter.setData(response.getData().getList());
                }

            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });

    }
}
