/*
 * Loads the redemption list page by page. It installs the adapter, wires load-more, and asks the
 * server for pages; page one replaces the items and later pages are appended. The refresh path,
 * the load-more checker and the response callbacks share page, hasMore and loadSeq. Call setupList
 * once after construction, since it also starts the first load.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist;

import com.pelviria.R;
import com.pelviria.databinding.RedemptionListFragmentBinding;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.coupon.ListUserRedemptionRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;

public class RedemptionListPresenter {
    PelviriaFragment fragment;
    RedemptionListFragmentBinding binding;
    /**
     * Once false, load-more requests stop until a refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Next page to request; it only advances after a successful response that reports more data.
     */
    private int page = 1;
    /**
     * Counts requests so each API response can tell whether a newer request has replaced it.
     */
    private int loadSeq = 0;

    public RedemptionListPresenter(PelviriaFragment fragment, RedemptionListFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        binding.setAdapter(new RedemptionAdapter(this.fragment));
    }


    public void setupList() {
        fragment.addDefaultEmptyView(binding.getAdapter(), R.drawable.img_unusual_noneticket, R.string.no_redemption);
        binding.listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                // During a swipe refresh no page is requested, but true is still returned so
                // load-more stays active.
                if (!fragment.isSwipeRefreshing()) {
                    if (hasMore)
                        loadRedemptions(false);
                    else
                        return false;
                }

                return true;
            }
        });
        loadRedemptions(true);
    }

    public void loadRedemptions(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            hasMore = true;
            fragment.showRefreshing();
        }
        ListUserRedemptionRequest request = new ListUserRedemptionRequest();
        request.setPage(page);
        // For example, a refresh sent while page 3 loads makes loadSeq 4, so the page-3 response,
        // holding seq 3, is dropped.
        final int seq = ++loadSeq;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                fragment.showPromptObject(response);
                fragment.stopRefreshing(false);
                binding.listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                if (seq != loadSeq) {
                    return;
                }
                fragment.stopRefreshing(true);
                binding.listView.onLoadFinished(true);
                ListUserRedemptionRequest.ListUserRedemptionResponse res = (ListUserRedemptionRequest.ListUserRedemptionResponse) response;
                if (res.data != null && res.data.list != null) {
                    // With page 1 the list is replaced; any later page appends, e.g. page 2 adds
                    // to the first page's items.
                    if (page == 1) {
                        binding.getAdapter().setItems(res.data.list);
                    } else {
                        binding.getAdapter().addItems(res.data.list);
                    }
                    binding.getAdapter().notifyDataSetChanged();
                    // If page 1 reports more data, page becomes 2 for the next load-more.
                    hasMore = res.data.hasMoreData();
                    if (hasMore) {
                        page++;
                    }
                } else {
                    // A missing data or list ends paging without touching the items shown.
                    hasMore = false;
                }
            }

            @Override
            public void onError(int i, String msg) {
                fragment.showPrompt(msg);
                fragment.stopRefreshing(false);
                binding.listView.onLoadFinished(false);
            }

            @Override
            public boolean isActive() {
                // Callbacks count as active only while the fragment is added and not detached.
                return fragment.isAdded() && !fragment.isDetached();
            }
        });
    }
}
