/*
 * Shows a paged list of BaseShare items, replacing the list on refresh and appending on load-more.
 * loadPage is the single entry for pull-to-refresh, the first load at the end of
 * onActivityCreated, and the list's load-more checker. Each request captures a sequence number,
 * and its callbacks update isLoading, hasMore, pageIndex and the footer only while no newer
 * request has started. The adapter binds each share to a row and opens the bid detail on a row tap
 * or the invest page from the operation button, in both cases only for shares named "loanCredit".
 */
package com.pelviria.android.v3.fragment.other.project.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.databinding.ViewPageListProjectBinding;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.ProjectListView;
import com.pelviria.android.v3.api.product.ListLoanShareFinancePlanVShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.model.share.BaseShare;
import com.pelviria.android.view.SwipeRefreshLayout;

import java.util.List;

/**
 * 债权转让项目列表
 */
public class AssignmentListFragment extends PelviriaFragment {
    public static final String TAG = "AssignmentListFragment";

    ViewPageListProjectBinding binding;

    ProjectListView pullLoadListView;

    private AssignmentAdapter adapter;

    // 用于加载分页的数据变量
    private int pageIndex = 1;
    /**
     * False once a response has no data or reports no more, which stops the load-more checker from
     * starting requests until a refresh sets it again.
     */
    private boolean hasMore = true;
    /**
     * Set for the whole request and cleared in every callback of the latest request, so reaching
     * the end of the list does not start a second request.
     */
    private boolean isLoading = false;
    /**
     * Incremented for each request; callbacks of an older request are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onRefresh() {
        // Pull-to-refresh restarts from page 1.
        loadPage(true);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parentView) {
        return createTitleView(inflater, parentView, R.string.assignment_sector);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parentView) {
        return createDeprecatedBackMenu(inflater, parentView);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parentView) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parentView, Bundle savedInstanceState) {
        // The binding is kept so getCustomSwipeLayout can return its swipe layout.
        binding = ViewPageListProjectBinding.inflate(inflater);
        pullLoadListView = binding.listView;
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeLy;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the same project type that a row tap puts into the detail bundle.
        pullLoadListView.setProjectType(BusinessAware.PROJECT_TYPE_YXT_CLAIM);
        pullLoadListView.onActivityAttached(getActivity());
        adapter = new AssignmentAdapter();
        pullLoadListView.setAdapter(adapter);
        // Returns false only when no pages remain; while refreshing or loading it returns true
        // without a new request, otherwise it starts the next page and returns true.
        pullLoadListView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (!hasMore) {
                    return false;
                }
                if (isSwipeRefreshing() || isLoading) {
                    return true;
                }
                loadPage(false);
                return true;
            }
        });
        addDefaultEmptyView(adapter, R.drawable.no_product, R.string.no_project);
        // The first load runs last, once the adapter that its callbacks fill is in place.
        loadPage(true);
    }

    /**
     * 加载分页数据
     *
     * @param isRefresh 是否需要刷新数据
     */
    private void loadPage(final boolean isRefresh) {
        // Set before the request so the load-more checker will not start another one meanwhile.
        isLoading = true;
        if (isRefresh) {
            // A refresh restarts paging and re-enables load-more before the request is built, so
            // page 1 is requested.
            pageIndex = 1;
            hasMore = true;
            showRefreshing();
        }
        // Pre-incrementing gives this request a number above every earlier one; e.g. a refresh
        // started while page 3 loads takes the next number, so page 3's callbacks are dropped.
        final int seq = ++requestSeq;
        ListLoanShareFinancePlanVShareRequest request = new ListLoanShareFinancePlanVShareRequest();
        request.setPage(pageIndex);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // Stale callbacks return before touching isLoading, so the newer request keeps it
                // set.
                if (seq != requestSeq) {
                    return;
                }
                // A local response only ends the loading state and shows its prompt; the items are
                // left as they are.
                isLoading = false;
                stopRefreshing(false);
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                ListLoanShareFinancePlanVShareRequest.ListLoanShareFinancePlanVShareResponse rsp = (ListLoanShareFinancePlanVShareRequest.ListLoanShareFinancePlanVShareResponse) response;

                //网络取得的数据列表
                if (rsp.getData() != null) {
                    List<BaseShare> shareList = rsp.getData().getList();

                    // pageIndex still holds the page just requested, so page 1 replaces the items
                    // and later pages append.
                    if (pageIndex == 1) {
                        adapter.setItems(shareList);
                    } else {
                        adapter.addItems(shareList);
                    }
                    // 为LoadMoreListView提供条件判定(滑动到底部后会检测的hasMore内容)
                    hasMore = rsp.getData().hasMoreData();
                    // 等待hasMore为true时才会加1
                    if (hasMore) {
                        // E.g. page 1 reporting more data moves pageIndex to 2 for the next load,
                        // while a last page leaves it where it is.
                        pageIndex++;
                    }
                } else {
                    //没有数据
                    hasMore = false;
                }
                // The footer is reset while pages remain; the no-more marker is shown only when
                // the list has items.
                pullLoadListView.onLoadFinished(true);
                if (hasMore) {
                    pullLoadListView.resetLoadingFooter();
                } else {
                    if (adapter.getCount() != 0) {
                        pullLoadListView.markNoMoreData();
                    }
                }
                stopRefreshing(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors keep the current items and pageIndex, so the next load asks for the same
                // page again.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                stopRefreshing(false);
                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 项目列表适配器
     */
    private class AssignmentAdapter extends BaseListAdapter<BaseShare> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated once and keeps its holder in the view's tag, so reused views
            // skip the findViewById lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_assignment, parent, false);
                convertView.setTag(new AssignmentViewHolder(convertView));
            }

            final BaseShare share = getItem(position);
            AssignmentViewHolder assignmentViewHolder = (AssignmentViewHolder) convertView.getTag();
            assignmentViewHolder.bind(share);

            // The listener is replaced on every bind so it holds the share now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (share != null) {
                        String shareName = share.getName();

                        // Only shares named "loanCredit" open the detail page; other taps do
                        // nothing. The projectType matches setProjectType above.
                        if (shareName != null && shareName.equals("loanCredit")) {
                            Bundle bundle = new Bundle();
                            // The detail page receives the project type and the share id under
                            // "yxtClaimID", started with request code 0.
                            bundle.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT_CLAIM);
                            bundle.putLong("yxtClaimID", share.getId());
                            startActivityWithExtrasForResult(BidDetailFragment.class, bundle, 0);
                        }
                    }
                }
            });

            return convertView;
        }

        class AssignmentViewHolder {

            TextView nameText;

            TextView sellingPriceText;

            TextView interestText;

            TextView termCountText;

            TextView termUnitText;

            ImageView guDingriImage;

            ImageView transferImage;

            Button operationButton;

            AssignmentViewHolder(View itemView) {
                nameText = (TextView) itemView.findViewById(R.id.textViewName);
                sellingPriceText = (TextView) itemView.findViewById(R.id.textViewSellingPrice);
                interestText = (TextView) itemView.findViewById(R.id.textViewInterest);
                termCountText = (TextView) itemView.findViewById(R.id.textViewTermCount);
                termUnitText = (TextView) itemView.findViewById(R.id.textViewTermUnit);
                guDingriImage = (ImageView) itemView.findViewById(R.id.imageViewGudingri);
                transferImage = (ImageView) itemView.findViewById(R.id.imageViewTransfer);
                operationButton = (Button) itemView.findViewById(R.id.btnOperation);
            }

            void bind(final BaseShare share) {

                // With a null share the row shows no name, rate 0, term 0, price 0 and a disabled
                // button.
                String name = null;
                double annualInterstRate = 0;
                int termCount = 0;
                String termUnit = null;
                String operationText = null;
                double buyPrice = 0;
                boolean investable = false;

                if (share != null) {
                    annualInterstRate = share.getActualAnnualInterestRate();
                    name = share.getTitle();
                    termCount = share.getLeftTerm();
                    termUnit = PelviriaBusinessAwareFragment.getTermUnitDesc(share.getTermUnit(), share.getTermUnitDesc());
                    operationText = share.getStatusDesc();
                    buyPrice = share.getBuyPrice();
                    investable = share.isInvestable();
                }

                nameText.setText(name);
                // Both badge images are hidden on every row.
                guDingriImage.setVisibility(View.GONE);
                transferImage.setVisibility(View.GONE);
                interestText.setText(PelviriaBusinessAwareFragment.formatMoneyDefault(annualInterstRate));
                termCountText.setText(String.valueOf(termCount));
                termUnitText.setText(termUnit);
                // The buy price is formatted as money and filled into the cny_x string resource.
                sellingPriceText.setText(BaseFragment.formatResString(R.string.cny_x, new Object[]{PelviriaBusinessAwareFragment.formatMoney(buyPrice)}));

                operationButton.setText(operationText);

                // Only investable shares get an enabled button; a click goes through only when
                // ClickUtil.isClickAllowed() returns true and the share is named "loanCredit", and
                // then opens the invest page with the share id both as an argument and in the
                // bundle.
                if (investable) {
                    operationButton.setEnabled(true);
                    operationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isClickAllowed()) {
                                if (share != null) {
                                    String shareName = share.getName();

                                    if (shareName != null && shareName.equals("loanCredit")) {
                                        Bundle params = new Bundle();
                                        params.putLong("yxtClaimID", share.getId());
                                        openInvestPage(1, share.getId(), share, false, params);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    operationButton.setEnabled(false);
                }
            }
        }

    }

}
