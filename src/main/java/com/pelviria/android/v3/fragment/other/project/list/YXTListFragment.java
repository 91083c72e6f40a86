/*
 * Shows a paged list of YXT loans under a header that shows the next release time and its
 * description, and opens the loan's detail on a row tap or the invest page from the row's button.
 * onActivityCreated sets up the header from the release fields, which are still empty, then
 * attaches the adapter and a load-more checker and starts with a refresh. Each loadData call sends
 * one page request and takes a new sequence number. Only the response to the latest call updates
 * the items, the paging state and the release fields, and the header is then updated through
 * runWhenVisible.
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
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.product.loan.ListLoanRequest;
import com.pelviria.android.v2.view.ProjectListView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.model.product.Loan;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.ViewPageListProjectBinding;

import java.util.List;

public class YXTListFragment extends PelviriaFragment {

    public static final String TAG = "YXTListFragment";
    ProjectListView listView;
    ViewPageListProjectBinding binding;
    private LoanAdapter adapter;

    private int page = 1;
    private boolean hasMore = true;
    /**
     * Incremented by every loadData call, refresh or load-more. If a load-more takes seq 5 and a
     * refresh then takes seq 6, the seq-5 response finds loadSeq at 6 and is ignored.
     */
    private int loadSeq = 0;

    // 下次发标时间及其描述
    private Long nextReleaseTime;
    private String releaseTimeDesc;

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // Supplies the swipe layout inside the binding, which is only set once createContent has
        // run.
        return binding.swipeLy;
    }

    @Override
    protected void onRefresh() {
        // A swipe refresh restarts paging from page 1.
        loadData(true);
    }

    @Override
    public View createHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createTitleView(layoutInflater, viewGroup, R.string.yxt);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createDeprecatedBackMenu(layoutInflater, viewGroup);
    }

    @Override
    public View createEmptyView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns null; the empty state is attached to the adapter in onActivityCreated instead.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout f, Bundle bundle) {
        // onActivityCreated uses listView, so this must have run before it.
        binding = ViewPageListProjectBinding.inflate(inflater);
        listView = binding.listView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);

        listView.setProjectType(BusinessAware.PROJECT_TYPE_YXT);

        listView.onActivityAttached(getActivity());
        adapter = new LoanAdapter();

        // Runs before any load, so the header starts with null time and description values until
        // the first response fills them.
        refreshHeader();
        listView.setAdapter(adapter);
        // Returning false ends load-more. During a swipe refresh no extra request is started, so a
        // next-page fetch never starts during the refresh.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                if (!hasMore) {
                    return false;
                }
                if (isSwipeRefreshing()) {
                    return true;
                }
                loadData(false);
                return true;
            }
        });
        addDefaultEmptyView(adapter, R.drawable.no_product, R.string.no_project);

        // The first load is a refresh, so paging starts at page 1.
        loadData(true);
    }

    private void loadData(boolean refresh) {

        // Only a refresh resets the page and hasMore and shows the spinner; a load-more asks for
        // the current page value.
        if (refresh) {
            page = 1;
            hasMore = true;
            showRefreshing();
        }

        ListLoanRequest listProductRequest = new ListLoanRequest();
        listProductRequest.setPage(page);
        final int seq = ++loadSeq;

        listProductRequest.call(new RestApi() {

            @Override
            public void onLocalResponse(Object response) {
                // Ends the refresh and load-more states as failed and shows the response as a
                // prompt; items, paging state and header are left as they were.
                stopRefreshing(false);
                listView.onLoadFinished(false);
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                ListLoanRequest.ListLoanResponse loanListResponse = (ListLoanRequest.ListLoanResponse) response;
                if (loanListResponse.getData() != null) {
                    List<Loan> products = loanListResponse.getData().getList();
                    // Page 1 replaces the list, and any later page appends. The page advances only
                    // when the response reports more data.
                    if (page == 1) {
                        adapter.setItems(products);
                    } else {
                        adapter.addItems(products);
                    }
                    hasMore = loanListResponse.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                    }
                } else {
                    // A response without data stops paging but keeps the items already shown.
                    hasMore = false;
                }

                // The release fields change only when the response has data.
                if (loanListResponse.getData() != null) {
                    nextReleaseTime = loanListResponse.getData().getNextReleaseTime();
                    releaseTimeDesc = loanListResponse.getData().getReleaseTimeDesc();
                }

                listView.onLoadFinished(true);

                stopRefreshing(true);

                // The header update is deferred until the fragment is visible. It reads the fields
                // when it runs, so it shows the values current at that time.
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        listView.updateHeader(BusinessAware.PROJECT_TYPE_YXT, nextReleaseTime, releaseTimeDesc);
                    }
                });
            }

            @Override
            public void onError(int responseNo, String responseMsg) {
                // Ends the refresh and load-more states as failed and shows the server message;
                // the items stay as they were.
                stopRefreshing(false);
                listView.onLoadFinished(false);
                showPrompt(responseMsg);
            }

            @Override
            public boolean isActive() {
                // Tells the request whether the fragment is still added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    private void refreshHeader() {
        // Passes this fragment, the YXT type and the current release values to the list view's
        // header.
        listView.setupHeader(this, BusinessAware.PROJECT_TYPE_YXT, nextReleaseTime, releaseTimeDesc);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rows reuse convertView, and each row's view holder is kept in the view's tag.
     */
    private class LoanAdapter extends BaseListAdapter<Loan> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.view_item_list_yxt, parent, false);
                view.setTag(new LoanViewHolder(view));
            }
            final Loan loan = getItem(position);
            LoanViewHolder loanViewHolder = (LoanViewHolder) view.getTag();
            loanViewHolder.bind(loan);
            // The listener is set again on every bind so that it captures this position's loan.
            // The detail screen always opens, and with a null loan only the project type is
            // passed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isClickAllowed()) {
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT);
                    if (loan != null) {
                        args.putByteArray("yxtData", loan.toBytes());
                        args.putLong("yxtID", loan.getId());
                    }
                    startActivityWithExtrasForResult(BidDetailFragment.class, args, 0);
                }
            });
            return view;
        }

        class LoanViewHolder {

            TextView nameView;
            TextView interestView;
            TextView termCountView;
            TextView termUnitView;
            TextView promotionInterestView;
            ImageView gudingriImage;
            Button operationButton;

            LoanViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.textViewName);
                interestView = (TextView) view.findViewById(R.id.textViewInterest);
                termCountView = (TextView) view.findViewById(R.id.textViewTermCount);
                termUnitView = (TextView) view.findViewById(R.id.textViewTermUnit);
                promotionInterestView = (TextView) view.findViewById(R.id.textViewPromotionInterest);
                gudingriImage = (ImageView)view.findViewById(R.id.imageViewGudingri);

                operationButton = (Button) view.findViewById(R.id.btnOperation);
            }

            /**
             * With a null loan the defaults apply: no name, rate 0, term 0, empty button text and
             * not investable.
             */
            void bind(final Loan loan) {
                String name = null;
                double interestRate = 0;
                int termCount = 0;
                String termUnit = null;
                String operationDesc = "";
                boolean investable = false;
                Double promotionalRate = null;
                if (loan != null) {
                    name = loan.getTitle();
                    interestRate = loan.getAnnualInterestRate();
                    termCount = loan.getTermCount();
                    termUnit = PelviriaBusinessAwareFragment.getTermUnitDesc(loan.getTermUnit(), loan.getTermUnitDescription());
                    investable = loan.isInvestable();
                    operationDesc = loan.getStatusDesc();
                    promotionalRate = loan.getPromotionalAnnualInterestRate();
                    investable = loan.isInvestable();
                }
                // The promotional rate is a boxed Double, so null means there is none. The label
                // shows only for a non-null positive rate, and otherwise it is set to GONE so a
                // recycled row does not keep it.
                if (promotionalRate != null && promotionalRate > 0)
                {
                    promotionInterestView.setVisibility(View.VISIBLE);
                    promotionInterestView.setText(BaseFragment.formatResString(R.string.project_plus_promotion_interest_x, new Object[]{PelviriaBusinessAwareFragment.formatMoneyDefault(promotionalRate.doubleValue())}));
                }
                else
                {
                    promotionInterestView.setVisibility(View.GONE);
                }
                nameView.setText(name);
                gudingriImage.setVisibility(View.GONE);
                interestView.setText(PelviriaBusinessAwareFragment.formatMoneyDefault(interestRate));
                termCountView.setText(String.valueOf(termCount));
                termUnitView.setText(termUnit);
                operationButton.setText(operationDesc);

                // Investable rows enable the button and set a new listener. Other rows disable it,
                // so a listener left over from a recycled row does not fire.
                if (investable) {
                    operationButton.setEnabled(true);
                    operationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.isClickAllowed()) {
                                return;
                            }
                            // Opens the invest page in mode 0 with the regular flag and no extra
                            // arguments, unlike the newbie list, which passes its newbie flag.
                            openInvestPage(0, loan.getId(), loan, false, null);
                        }
                    });
                } else {
                    operationButton.setEnabled(false);
                }
            }
        }
    }
}
