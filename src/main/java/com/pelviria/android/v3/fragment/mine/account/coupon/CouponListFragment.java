/*
 * Shows a paged coupon list, fetched with ListUserAllCouponRequest, with swipe refresh, a
 * load-more footer and a header block for a promotional slot. onActivityCreated builds the
 * adapter, hooks up load-more and fires loadCoupons(true); swipe refresh comes back in through
 * onRefresh with the same flag. loadCoupons shares page, hasMore, hasOperate and requestSeq with
 * its callbacks: a restart resets them, each successful page that reports more data advances page,
 * and the last page ends load-more. Page 1 replaces the rows and sets the header, while later
 * pages append. Tapping a coupon routes by its invest type and style to a project list, a deposit
 * page or the home page.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.CouponNewBean;
import com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.databinding.CouponListBinding;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class CouponListFragment extends PelviriaFragment {

    CouponListBinding binding;
    CouponQuickAdapter adapter;
    /**
     * True when page 1 returned a promotional slot with data; it decides whether the header reacts
     * to taps and whether the first row gets the larger top margin.
     */
    boolean hasOperate = false;
    /**
     * Cleared when the server reports no further data; load-more requests are ignored while it is
     * false.
     */
    private boolean hasMore = true;
    /**
     * Next page to request, counted from 1; reset to 1 on restart and incremented only after a
     * page arrives that says more follow.
     */
    private int page = 1;
    /**
     * Bumped on every restart from page 1, so results of requests sent before it are dropped.
     */
    private int requestSeq = 0;

    @Override
    public View createFooterView(final LayoutInflater inflater, final ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(final LayoutInflater inflater, final ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(final LayoutInflater inflater, final ViewGroup container) {
        return createTitleView(inflater, container, R.string.coupon_list_title);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected View createContent(final LayoutInflater inflater, final FrameLayout container, final Bundle savedInstanceState) {
        this.binding = CouponListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleView.setAdapter(adapter);
        // A fresh adapter is built and bound each time the activity is created, so no rows carry
        // over from a previous view.
        adapter = new CouponQuickAdapter();
        binding.recycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is skipped while a swipe refresh runs, so the two don't both move
                // page, and it is skipped once the last page is in.
                if (!isSwipeRefreshing() && hasMore) {
                    logDebug("loadCouponFromSrv", "more");
                    loadCoupons(false);
                }
            }
        }, binding.recycleView);
        // The first load starts from page 1 with the loading layout as the empty view.
        loadCoupons(true);

        // 到达优惠卷列表页面
        AnalyticsEvents.trackMyBenefitPageExpose();
    }

    /**
     * With resume true it restarts from page 1, shows the spinner and the loading empty view, and
     * makes responses to earlier requests stale; with false it asks for the current page, which
     * the previous success already advanced.
     */
    private void loadCoupons(boolean resume) {
        if (resume) {
            page = 1;
            hasMore = true;
            showRefreshing();
            adapter.setEmptyView(R.layout.view_empty_loading);
            hasOperate = false;
            requestSeq++;
        }
        // Captured per request so the callback can tell whether a restart happened after this
        // request was sent. Example: page 3 goes out with seq 1, the user pulls to refresh and
        // requestSeq becomes 2; when page 3 returns, 1 != 2 and it is dropped.
        final int seq = requestSeq;
        ListUserAllCouponRequest req = new ListUserAllCouponRequest();
        req.setPage(page);
        req.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // Local failures show the response as a prompt, stop the spinner, mark the
                // load-more footer as failed and show the empty layout if no rows are held.
                showPromptObject(response);
                stopRefreshing(false);
                adapter.loadMoreFail();
                checkEmpty();
            }

            @Override
            public void onAPIResponse(final Object response)  {
                // Handling is posted to the UI thread because it touches views and the adapter.
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        stopRefreshing(true);
                        adapter.loadMoreComplete();
                        ListUserAllCouponRequest.ListUserAllCouponResponse result = (ListUserAllCouponRequest.ListUserAllCouponResponse) response;
                        if (result.data != null) {
                            // Only the first page sets the header, so the slot data and its click
                            // target always come from the latest restart.
                            if (page == 1 && result.data.operate != null) {
                                hasOperate = result.data.operate.hasData();
                                binding.couponHeader.setOperate(result.data.operate);
                                // The listener reads hasOperate at tap time, so a slot that
                                // reported no data does not react.
                                binding.couponHeader.getRoot().setOnClickListener(view -> {
                                    if (hasOperate && ClickUtil.isClickAllowed()) {
                                        // 运营位点击
                                        AnalyticsEvents.trackEvent("我的优惠券_运营位点击");
                                        openWebPage(result.data.operate.operateTitle, result.data.operate.operateUrl, result.data.operate.sign);
                                    }
                                });
                            }
                            List<CouponNewBean> list = result.data.list;
                            // Page 1 replaces all rows so a refresh drops the old list; later
                            // pages append to it.
                            if (page == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            // Example: page 1 arrives saying more data exists, page becomes 2 and
                            // the next load-more asks for page 2; when a page says there is no
                            // more, page stays put and the footer shows its end state.
                            hasMore = result.data.hasMoreData();
                            if (hasMore) {
                                page++;
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A response without data clears the header and stops paging.
                            binding.couponHeader.setOperate(null);
                            hasMore = false;
                            adapter.loadMoreEnd();
                        }
                        checkEmpty();
                    }
                });
            }

            @Override
            public void onError(final int statusCode, String res) {
                // Server errors show the message text and end the spinner and footer the same way
                // local failures do.
                showPrompt(res);
                stopRefreshing(false);
                adapter.loadMoreFail();
                checkEmpty();
            }

            @Override
            public boolean isActive() {
                // Tells RestApi whether the fragment is still added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Swaps in the no-coupon layout only when the adapter holds no rows; otherwise the current
     * empty view is left as it is.
     */
    private void checkEmpty() {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.setEmptyView(R.layout.view_coupon_empty);
        }
    }

    @Override
    protected void onRefresh() {
        // Swipe refresh restarts paging from page 1 through the same path as the first load.
        logDebug("loadCouponFromSrv", "performRefresh");
        loadCoupons(true);
    }

    public class CouponQuickAdapter extends BaseQuickAdapter<CouponNewBean, BaseViewHolder> {

        /**
         * Indexed by iconSign from 0 to 2. Slot 0 holds 0 and is also the fallback when iconSign
         * is out of range or backGround is 3 or less. Example: iconSign 2 with backGround 5 shows
         * the overdue icon, while the same coupon with backGround 3 gets slot 0.
         */
        int [] iconResIds = new int[]{
                0,
                R.drawable.card_ticket_icon_disabled_used,
                R.drawable.card_ticket_icon_disabled_overdue
        };

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CouponNewBean couponBean) {
            bindItem(baseViewHolder, couponBean);
        }

        public CouponQuickAdapter() {
            super(R.layout.view_item_list_coupon);
        }

        protected void bindItem(BaseViewHolder holder, final CouponNewBean coupon) {
            // The first row gets 15dp of top margin when no promotional slot sits above it, and
            // every other row gets 5dp. Both branches set the margin because rows are recycled and
            // would otherwise keep a stale value.
            int position = holder.getAdapterPosition();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (!hasOperate && position == 0) {
                params.topMargin = UiUtils.dpToPx(15);
                holder.itemView.setLayoutParams(params);
            } else {
                params.topMargin = UiUtils.dpToPx(5);
                holder.itemView.setLayoutParams(params);
            }
            // A null entry is hidden rather than removed; visibility is reset for non-null entries
            // because a recycled view may have been hidden.
            if (coupon == null) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // A backGround above 3 turns the title grey instead of red. The status text goes
                // into both the usable and the unavailable label, and effective picks which one
                // shows. usable sets whether the item layout is enabled.
                holder.setText(R.id.coupon_title,coupon.title)
                        .setTextColor(R.id.coupon_title,coupon.backGround > 3 ? Color.parseColor("#c4c4c4") : Color.parseColor("#E92A49"))
                        .setText(R.id.coupon_title_des,coupon.description)
                        .setText(R.id.coupon_amount_sign,coupon.preCouponString)
                        .setText(R.id.coupon_amount,coupon.promotionalRateOrLeftAmount)
                        .setText(R.id.coupon_type_desc,coupon.couponType)
                        .setText(R.id.coupon_condition_desc,coupon.investAmountAndCountsDescription)
                        .setText(R.id.coupon_data_desc,coupon.couponLimitTime)
                        .setText(R.id.coupon_use_text,coupon.status)
                        .setText(R.id.coupon_unavialable_text,coupon.status)
                        .setVisible(R.id.coupon_use_text,coupon.effective)
                        .setVisible(R.id.coupon_unavialable_text,!coupon.effective)
                        .setImageResource(R.id.coupon_out_status_img,coupon.iconSign >= 0 && coupon.iconSign <= 2 && coupon.backGround > 3
                                ? iconResIds[coupon.iconSign] : iconResIds[0])
                        .setBackgroundRes(R.id.coupon_item_layout,coupon.getBackGroundId())
                        .setEnabled(R.id.coupon_item_layout, coupon.usable);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (coupon != null) {
                            int type = coupon.investType;
                            AnalyticsEvents.trackMyBenefitCouponClick();
                            // An investType of -100 opens the deposit page for this coupon id;
                            // types 0 to 3 and 100 to 998 open a project screen chosen by
                            // investStyle; any other type redirects to the home/licai URI.
                            if( type == -100){
                                openDepositPage(coupon.id, true, 2, "");
                                return;
                            } else if (type == 1 ||
                                    type == 2 ||
                                    type == 3 ||
                                    type == 0 ||
                                    (type >= 100 && type < 999)) {
                                // investStyle 2 and 3 open the reserve list with that reserve
                                // type, 4 opens the project home, and any other value opens the
                                // project list with a from argument.
                                switch (coupon.investStyle){
                                    case 2:
                                        startFragment(DCBReserveProjectListFragment.class, DCBReserveProjectListFragment.buildReserveTypeArgs(2), 0);
                                        break;
                                    case 3:
                                        startFragment(DCBReserveProjectListFragment.class, DCBReserveProjectListFragment.buildReserveTypeArgs(3),0);
                                        break;
                                    case 4:
                                        startFragment(DCBProjectHomeFragment.class, null,0);
                                        break;
                                    default:
                                        Bundle args = new Bundle();
                                        args.putString("from", "点击可用优惠券");
                                        startFragment(DCBProjectListFragment.class, args,0);

                                }
                            } else {
                                PelviriaRedirectActivity.redirectToPage(CouponListFragment.this.getContext(),null,"pelviria://home/licai");
                            }
                        }
                    }
                });
            }
        }
    }

}
