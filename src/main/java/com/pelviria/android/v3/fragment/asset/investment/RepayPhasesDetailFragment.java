/*
 * Shows the repayment schedule of one claim as a list of phases. onActivityCreated attaches a
 * PhaseAdapter and a default empty view, then loadPhases requests the first page of phases for the
 * claim id taken from the fragment arguments; pull-to-refresh goes through onRefresh to the same
 * request. On success the phase list is handed to the adapter inside runWhenVisible, and a notice
 * footer is added under a non-empty list. Each row shows the term number, repay date, amount due
 * and a repaid, overdue or pending state.
 */
package com.pelviria.android.v3.fragment.asset.investment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.share.usershare.ListUserLoanSharePhaseRequest;
import com.pelviria.android.v2.model.Phase;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageRepaysDetailBinding;

import java.util.List;

/**
 * <h1>回款详情</h1>
 * 
 */
public class RepayPhasesDetailFragment extends PelviriaFragment
{
    /**
     * Assigned in createContent from the binding, so it is null until that runs; onActivityCreated
     * and the request callback both depend on it.
     */
    ListView listView;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container)
    {
        return createTitleView(inflater, container, R.string.returning_status);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container)
    {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container)
    {
        // No view is supplied from this hook; the list's empty state is set up through
        // addDefaultEmptyView in onActivityCreated instead.
        return null;
    }

    @Override
    protected void onRefresh()
    {
        loadPhases(true);
    }

    ViewPageRepaysDetailBinding binding;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState)
    {
        binding = ViewPageRepaysDetailBinding.inflate(inflater);
        listView = binding.listView;
        return binding.getRoot();
    }

    RepayPhasesDetailFragment.PhaseAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadPhases runs, because the API callback writes the
        // loaded phases into this field.
        adapter = new RepayPhasesDetailFragment.PhaseAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_next_repay, R.string.no_record);
        loadPhases(true);
    }

    // 债权 ID: 无参数时为 -1, 参数中没有时为 0
    private long getClaimIdArgument()
    {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getLong("yxtClaimID", 0) : -1;
    }

    private void loadPhases(boolean showProgress)
    {
        // Each outcome of the request (local response, API response, error) calls stopRefreshing,
        // so the indicator started here is always cleared.
        startRefreshing(showProgress);

        ListUserLoanSharePhaseRequest request = new ListUserLoanSharePhaseRequest();
        request.setId(getClaimIdArgument());
        // Only the first page is ever requested; this fragment has no paging.
        request.setPage(1);
        request.call(new RestApi()
        {

            @Override
            public void onLocalResponse(Object localResponse)
            {
                // 取消下拉刷新
                stopRefreshing(false);
                showPromptObject(localResponse);
            }

            @Override
            public void onAPIResponse(Object apiResponse)
            {
                // 取消下拉刷新
                stopRefreshing(true);
                // The cast assumes this request always answers with a ListLoanSharePhaseResponse.
                ListUserLoanSharePhaseRequest.ListLoanSharePhaseResponse response = (ListUserLoanSharePhaseRequest.ListLoanSharePhaseResponse) apiResponse;
                runWhenVisible(() -> {
                    // With no data the adapter is left as it was, so rows from an earlier load
                    // stay on screen.
                    if (response.getData() != null)
                    {
                        List<Phase> list = response.getData().getList();
                        adapter.setItems(list);

                        if (list != null && list.size() > 0)
                        {
                            // The count check keeps repeated refreshes from stacking duplicate
                            // notices; once added, the footer stays even if a later load returns
                            // an empty list.
                            if (listView.getFooterViewsCount() == 0)
                            {
                                TextView footerView = new TextView(getContext());
                                footerView.setLayoutParams(new AbsListView.LayoutParams(
                                        AbsListView.LayoutParams.MATCH_PARENT,
                                        AbsListView.LayoutParams.WRAP_CONTENT));
                                // Converts 10dp to pixels for each side using the application
                                // context's resources, not the fragment's.
                                footerView.setPadding(DensityUtils.dpToPx(CoreUtils.getContext().getResources(), 10),
                                                      DensityUtils.dpToPx(CoreUtils.getContext().getResources(), 10),
                                                      DensityUtils.dpToPx(CoreUtils.getContext().getResources(), 10),
                                                      DensityUtils.dpToPx(CoreUtils.getContext().getResources(), 10));
                                footerView.setText(getResString(R.string.returning_warn_2018_08_08));
                                listView.addFooterView(footerView);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage)
            {
                // 取消下拉刷新
                stopRefreshing(false);
                showPrompt(errorMessage);
            }

            @Override
            public boolean isActive()
            {
                // Counts the fragment as active only while it is added to its host and not
                // detached.
                return isAdded() && !isDetached();
            }

        });
    }

    /**
     * Renders Phase items as rows; the term label comes from the row position, so the first item
     * is term 1.
     */
    private class PhaseAdapter extends BaseListAdapter<Phase>
    {

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Standard row recycling: a new row is inflated only when none is offered, and its
            // ViewHolder is kept in the tag for later reuse.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.view_item_repay_detail_list, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            bindView(position, getItem(position), holder);
            return convertView;
        }

        private void bindView(int position, Phase model, ViewHolder holder)
        {
            // A null item leaves a recycled row showing the values of whatever item it last
            // displayed.
            if (model != null)
            {
                // 期 N
                holder.termView.setText(formatResString(R.string.term_index, position + 1));

                // 时间
                if (!TextUtils.isEmpty(model.getRepayDate()))
                {
                    // The repay date string is parsed as HTML; when it is empty the time view
                    // keeps its previous text, which on a recycled row belongs to another phase.
                    holder.timeView.setText(UiUtils.fromHtml(model.getRepayDate()));
                }

                // 金额
                holder.amountView.setText(formatMoney(model.getInterest() + model.getPrincipal()));

                // 状态
                if (model.isRepaid())
                {
                    // A repaid phase shows only the check icon; the state text is hidden.
                    holder.stateView.setVisibility(View.GONE);
                    holder.checkView.setVisibility(View.VISIBLE);
                } else
                {
                    // Unpaid phases show a state text and hide the check icon.
                    holder.stateView.setVisibility(View.VISIBLE);
                    // 状态
                    if (model.getOverdueDays() > 0)
                    {
                        // For example, 3 overdue days are passed as the number argument of the
                        // overdue_count format string.
                        holder.stateView.setText(formatResString(R.string.overdue_count, model.getOverdueDays()));
                    } else
                    {
                        holder.stateView.setText(getResString(R.string.to_be_repaied));
                    }
                    holder.checkView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Holds the five row views found once at inflation, so binding avoids repeated
         * findViewById lookups.
         */
        class ViewHolder
        {
            TextView termView;
            TextView timeView;
            TextView amountView;
            TextView stateView;
            ImageView checkView;

            public ViewHolder(View v)
            {
                termView = (TextView) v.findViewById(R.id.textViewTerm);
                timeView = (TextView) v.findViewById(R.id.textViewTime);
                amountView = (TextView) v.findViewById(R.id.textViewAmount);
                stateView = (TextView) v.findViewById(R.id.textViewState);
                checkView = (ImageView) v.findViewById(R.id.imageViewCheck);
            }

        }

    }

}
