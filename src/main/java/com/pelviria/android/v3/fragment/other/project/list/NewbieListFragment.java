/*
 * Shows a paged list of newbie-only products, and lets the user open a product's detail screen
 * from its row or start investing from the row's button. onActivityCreated wires the list view,
 * the adapter and a load-more checker, then starts with a refresh. Pull-to-refresh and load-more
 * both go through loadData, which sends one page request and, on an API response, replaces or
 * appends adapter items and advances the page. The page, hasMore and loadGeneration fields are
 * shared by the request callbacks and the load-more checker, so a refresh resets them before its
 * request is sent.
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
import com.pelviria.android.v2.api.product.novice.ListNoviceRequest;
import com.pelviria.android.v2.view.ProjectListView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.model.product.BaseProduct;
import com.pelviria.databinding.ViewPageListProjectBinding;

import java.util.List;

public class NewbieListFragment extends PelviriaFragment {

    /**
     * Bundle key put as true on both invest paths of this list, so the invest page can tell a
     * newbie product from a regular one.
     */
    public static final String IS_NEW_KEY = "isNew";

    ProjectListView projectListView;
    ViewPageListProjectBinding binding;
    private ProductAdapter adapter;

    /**
     * Number of the page the next request asks for: reset to 1 by a refresh and incremented only
     * after a response reports more data.
     */
    private int page = 1;
    /**
     * Cleared when a response has no data or reports no more data; once false, the load-more
     * checker stops paging without sending a request.
     */
    private boolean hasMore = true;
    /**
     * Advanced on every refresh so that responses to requests sent before it are ignored.
     */
    private int loadGeneration;

    @Override
    protected void onRefresh() {
        // A swipe refresh restarts paging from page 1.
        loadData(true);
    }

    @Override
    public View createHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createTitleView(layoutInflater, viewGroup, R.string.novice_only);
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
        // onActivityCreated uses projectListView, so this must have run before it.
        binding = ViewPageListProjectBinding.inflate(inflater);
        projectListView = binding.listView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);

        projectListView.setProjectType(BusinessAware.PROJECT_TYPE_NEWBIE);

        projectListView.onActivityAttached(getActivity());
        adapter = new ProductAdapter();

        projectListView.setAdapter(adapter);
        // Returning false ends load-more. During a swipe refresh it returns true without a
        // request, because the refresh's page-1 request is already in flight; otherwise it fetches
        // the page that page points to.
        projectListView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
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

        // The first load is a refresh, so paging starts at page 1 under a new generation.
        loadData(true);
    }

    private void loadData(boolean refresh) {

        if (refresh) {
            page = 1;
            hasMore = true;
            loadGeneration++;
            showRefreshing();
        }
        // Captured per request. If a refresh runs while a page-2 request of generation 3 is in
        // flight, loadGeneration becomes 4, so that page-2 response is dropped instead of being
        // appended to the new page-1 list.
        final int generation = loadGeneration;

        ListNoviceRequest listProductRequest = new ListNoviceRequest();
        listProductRequest.setPage(page);

        listProductRequest.call(new RestApi() {

            @Override
            public void onLocalResponse(Object response) {
                // Ends the refresh and load-more states as failed and shows the response as a
                // prompt; items and paging state are left as they were.
                stopRefreshing(false);
                projectListView.onLoadFinished(false);
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (generation != loadGeneration) {
                    return;
                }
                ListNoviceRequest.ListNoviceResponse noviceResponse = (ListNoviceRequest.ListNoviceResponse) response;
                if (noviceResponse.getData() != null) {
                    List<BaseProduct> products = noviceResponse.getData().getList();
                    // Page 1 replaces the list, and any later page appends. After page 1 reports
                    // more data, page becomes 2, and the next response is appended.
                    if (page == 1) {
                        adapter.setItems(products);
                    } else {
                        adapter.addItems(products);
                    }
                    hasMore = noviceResponse.getData().hasMoreData();
                    if (hasMore) {
                        page++;
                    }
                } else {
                    // A response without data stops paging but keeps the items already shown.
                    hasMore = false;
                }
                projectListView.onLoadFinished(true);
                stopRefreshing(true);
            }

            @Override
            public void onError(int responseNo, String responseMsg) {
                stopRefreshing(false);
                projectListView.onLoadFinished(false);
                showPrompt(responseMsg);
            }

            @Override
            public boolean isActive() {
                // Tells the request whether the fragment is still added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Rows reuse convertView, and each row's view holder is kept in the view's tag.
     */
    private class ProductAdapter extends BaseListAdapter<BaseProduct> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.view_item_list_yxt, parent, false);
                // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
                view.setTag(new ProductViewHolder(view));
            }
            final BaseProduct product = getItem(position);
            ProductViewHolder productViewHolder = (ProductViewHolder) view.getTag();
            productViewHolder.bind(product);
            // The listener is set again on every bind so that it captures this position's product;
            // a recycled view would otherwise open the previous item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isClickAllowed()) {
                        return;
                    }
                    if (product == null) {
                        return;
                    }
                    Bundle args = new Bundle();
                    // The detail screen gets noviceOnly set to true, the YXT project type, the
                    // product's serialized bytes and its id. It is started for a result with
                    // request code 0.
                    args.putBoolean("noviceOnly", true);
                    args.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT);
                    args.putByteArray("yxtData", product.toBytes());
                    args.putLong("yxtID", product.getId());

                    startActivityWithExtrasForResult(BidDetailFragment.class, args, 0);
                }
            });
            return view;
        }

        class ProductViewHolder {

            TextView nameView;
            TextView interestView;
            TextView termCountView;
            TextView termUnitView;
            TextView promotionInterestView;
            ImageView gudingriImage;
            Button operationButton;

            ProductViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.textViewName);
                interestView = (TextView) view.findViewById(R.id.textViewInterest);
                termCountView = (TextView) view.findViewById(R.id.textViewTermCount);
                termUnitView = (TextView) view.findViewById(R.id.textViewTermUnit);
                promotionInterestView = (TextView) view.findViewById(R.id.textViewPromotionInterest);
                gudingriImage = (ImageView)view.findViewById(R.id.imageViewGudingri);
                operationButton = (Button) view.findViewById(R.id.btnOperation);
            }

            /**
             * With a null product the defaults apply: no name, rate 0, term 0, no button text and
             * not investable, so the button gets the gray style.
             */
            void bind(final BaseProduct product) {
                String name = null;
                double interestRate = 0;
                int termCount = 0;
                String termUnit = null;
                String operationDesc = null;
                boolean investable = false;
                double promotionalRate = 0;
                if (product != null) {
                    name = product.getTitle();
                    interestRate = product.getAnnualInterestRate();
                    termCount = product.getTermCount();
                    termUnit = PelviriaBusinessAwareFragment.getTermUnitDesc(product.getTermUnit(), product.getTermUnitDescription());
                    operationDesc = product.getStatusDesc();
                    investable = product.isInvestable();
                    promotionalRate = product.getPromotionalAnnualInterestRate();
                }
                // The promotion label shows only for a positive rate. Otherwise it is set to GONE,
                // so a recycled row does not keep an earlier label.
                if (promotionalRate > 0)
                {
                    promotionInterestView.setVisibility(View.VISIBLE);
                    promotionInterestView.setText(BaseFragment.formatResString(R.string.project_plus_promotion_interest_x, new Object[]{PelviriaBusinessAwareFragment.formatMoneyDefault(promotionalRate)}));
                }
                else
                {
                    promotionInterestView.setVisibility(View.GONE);
                }
                nameView.setText(name);
                // The gudingri image is hidden for every row in this list.
                gudingriImage.setVisibility(View.GONE);
                interestView.setText(PelviriaBusinessAwareFragment.formatMoneyDefault(interestRate));
                termCountView.setText(String.valueOf(termCount));
                termUnitView.setText(termUnit);
                operationButton.setText(operationDesc);
                // Investable rows get the blue style and a listener. Other rows get the gray
                // style, and their listener is removed and the button made unclickable, so a
                // recycled row does not keep an earlier listener.
                if (investable) {
                    operationButton.setBackgroundResource(R.drawable.selector_button_round_blue_stroke);
                    operationButton.setTextColor(BaseFragment.getResColorStateList(R.color.selector_txt_color_blue_to_white));
                    operationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.isClickAllowed()) {
                                return;
                            }
                            if (product == null) {
                                return;
                            }
                            // The branch is chosen by name, then type. A name of "financePlan"
                            // opens the invest page with mode 2. A name of "financePlanV" or a
                            // type from 4 to 16 does nothing. A name of "loan" opens it with mode
                            // 0. Anything else shows an error prompt. For example, a "loan" with
                            // type 10 matches the type range first, so nothing happens.
                            if (product.getName().equals("financePlan"))
                            {
                                Bundle args = new Bundle();
                                // Passes the product's type to the invest page as dcbType.
                                args.putInt("dcbType", product.getType());
                                //区分活期下，是新手标还是普通标
                                args.putBoolean(IS_NEW_KEY, true);
                                openInvestPage(2, product.getId(), product, true, args);
                            }
                            else if (product.getName().equals("financePlanV") || (product.getType() >= 4 && product.getType() <= 16))
                            {
                                //VIP活期产品在此不做处理
                            }
                            else if (product.getName().equals("loan"))
                            {
                                Bundle args = new Bundle();
                                //区分定期标，是新手标还是普通标
                                args.putBoolean(IS_NEW_KEY, true);
                                openInvestPage(0, product.getId(), product, true, args);
                            }
                            else
                            {
                                showPromptRes(R.string.msg_on_unknown_error_pls_retry);
                            }
                        }
                    });
                } else {
                    operationButton.setBackgroundResource(R.drawable.shape_button_round_gray_stroke);
                    operationButton.setTextColor(BaseFragment.getResColor(R.color.gray_uninvestable));
                    operationButton.setOnClickListener(null);
                    operationButton.setClickable(false);
                }
            }
        }
    }
}
