/*
 * Shows the user's usable coupons as a paged list loaded with ListUserCouponUsableRequest.
 * onActivityCreated attaches the adapter, installs a load-more checker and requests the first
 * page. loadCouponFromSrv and its callbacks advance a shared page counter and hasMoreData flag,
 * and the checker reads them to decide whether to ask for another page. Pull-to-refresh through
 * onRefresh starts again from page 1. CouponListAdapter fills each row from a Coupon and colors
 * rows in a repeating blue, orange, green cycle chosen by getBackgroudColor.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.business.BusinessUtil;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v2.api.coupon.ListUserCouponUsableRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.coupon.CouponUtils;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CouponUsableListFragment extends PelviriaFragment {

    /**
     * Copied from the server's hasMoreData after a response with a data block, and set to false
     * when the block is missing. It is restored to true on a reset, and when false the load-more
     * checker requests nothing more.
     */
    private boolean hasMoreData = true;
    /**
     * The 1-based page to request next. It advances only when a response reports more data: for
     * example, after page 2 arrives with more, this becomes 3 for the following load-more.
     */
    private int page = 1;

    @ViewById
    SimpleLoadMoreListView listView;
    CouponListAdapter adapter;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // No view is returned here. onActivityCreated sets the empty state with
        // addDefaultEmptyView, using the no-coupon image and text.
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.coupon);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_coupon_list, container, false);
    }

    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created and attached before the first load because onAPIResponse writes
        // straight into it.
        adapter = new CouponListAdapter();
        listView.setAdapter(adapter);
        addDefaultEmptyView(adapter, R.drawable.no_coupon, R.string.no_coupon);

        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

            // This reports true during a swipe refresh without issuing another request. It reports
            // false once the server has said there is no more data, and otherwise requests the
            // next page and reports true.
            @Override
            public boolean hasMore() {
                if (isSwipeRefreshing()) {
                    return true;
                }

                if (!hasMoreData) {
                    return false;
                }

                loadCouponFromSrv(false);
                return true;
            }
        });

        // The initial load passes reset so that paging begins at page 1.
        loadCouponFromSrv(true);
    }

    /**
     * A reset returns page to 1 and hasMoreData to true before the request is built. The request
     * always carries the current page, and the counters change only in onAPIResponse.
     */
    private void loadCouponFromSrv(boolean reset) {
        showRefreshing();

        if (reset) {
            page = 1;
            hasMoreData = true;
        }

        ListUserCouponUsableRequest request = new ListUserCouponUsableRequest();
        request.setPage(page);
        request.call(new PelviriaAPIListener() {

            // A local response is shown to the user and both indicators end as failed. Because
            // page is not advanced, the next load-more repeats the same page.
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                // The indicators end as successful before the response body is examined.
                stopRefreshing(true);
                listView.notifyLoadingFinish(true);

                ListUserCouponUsableRequest.ListUserCouponUsableResponse listCouponResponse = (ListUserCouponUsableRequest.ListUserCouponUsableResponse) response;
                if (listCouponResponse.getData() != null) {
                    List<Coupon> data = listCouponResponse.getData().getList();
                    // A page-1 result replaces the adapter data with setData, while later pages
                    // are added after the existing rows with addData.
                    if (page == 1) {
                        adapter.setData(data);
                    } else {
                        adapter.addData(data);
                    }

                    hasMoreData = listCouponResponse.getData().hasMoreData();
                    if (hasMoreData) {
                        ++page;
                    }
                } else {
                    // A response without a data block ends paging but leaves the current rows in
                    // place.
                    hasMoreData = false;
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // An error shows its message and fails the indicators, the same as a local
                // response, and leaves page and hasMoreData for a retry.
                showPrompt(errorMsg);
                stopRefreshing(false);
                listView.notifyLoadingFinish(false);
            }

            @Override
            public boolean isActive() {
                // Reports true only while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Maps 0 to blue, 1 to orange and 2 to green. Any other value falls back to blue, so the
     * background does not depend on the coupon's own type.
     */
    private int getBackgroudColor(int type) {
        int color;
        switch (type) {
            case 0:
                color = getColorSafe(R.color.coupon_bg_blue);
                break;
            case 1:
                color = getColorSafe(R.color.coupon_bg_oragne);
                break;
            case 2:
                color = getColorSafe(R.color.coupon_bg_green);
                break;
            default:
                color = getColorSafe(R.color.coupon_bg_blue);
                break;
        }
        return color;
    }

    /**
     * Pull-to-refresh reloads from page 1, which makes the result replace the current list.
     */
    @Override
    protected void onRefresh() {
        loadCouponFromSrv(true);
    }

    class CouponListAdapter extends SimpleObjectAdapter<Coupon> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated and given its ViewHolder tag only when no recycled view is passed
            // in. A recycled row keeps its holder.
            if (convertView == null) {
                convertView = CouponUsableListFragment.this.getLayoutInflater().inflate(
                        R.layout.view_item_coupon_list, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            Coupon couponItem = getItem(position);
            parse(viewHolder, couponItem, position);
            return convertView;
        }

        /**
         * Takes the row position as well, because the background color here depends on where the
         * row sits in the list.
         */
        private void parse(ViewHolder viewHolder, Coupon couponItem, int position) {

            // Each text defaults to an empty string so that a null item blanks every field of a
            // reused row.
            String name = "";
            String property = "";
            String amount = "";
            String detail = "";
            String status = "";
            String startTime = "";
            String endTime = "";
            if (couponItem != null) {
                name = couponItem.getTitle();
                detail = couponItem.getDetailDescription();
                property = CouponUtils.getCouponType(couponItem.getDiscount().getType());
                if (couponItem.getAmount() != null) {
                    // The amount's getLeft value is shown with two decimal places.
                    amount = formatDecimals(couponItem.getAmount().getLeft(), 2);
                }
                // Discount coupons show the promotional interest rate instead of an amount
                if (CouponUtils.isAnnualRate(couponItem.getDiscount().getType())) {
                    // An annual-rate type overwrites the amount with the rate, to two decimals,
                    // followed by " %".
                    amount = formatDecimals(couponItem.getDiscount().getPromotionalAnnualInterestRate(), 2) + " %";
                }
                status = BusinessUtil.parseCouponStatus(couponItem.getStatus());
                startTime = PelviriaTimeUtil.formatDateYYYYMMDDWithDot(
                        couponItem.getTime().getValidFrom(), true);
                endTime = PelviriaTimeUtil.formatDateYYYYMMDDWithDot(
                        couponItem.getTime().getExpire(), true);
            }

            viewHolder.textViewCouponName.setText(name);
            viewHolder.textViewCouponProperty.setText(property);
            viewHolder.textViewCouponAmount.setText(amount);
            viewHolder.textViewCouponManual.setText(detail);
            viewHolder.textViewCouponStatus.setText(status);
            viewHolder.textViewCouponStartTime.setText(startTime);
            viewHolder.textViewCouponEndTime.setText(endTime);
            // Rows cycle through three background colors
            viewHolder.linearLayout.setBackgroundColor(getBackgroudColor(position % 3));
        }

        /**
         * Caches the row's layout and seven text views, looked up once at inflation and reused on
         * every bind.
         */
        class ViewHolder {
            LinearLayout linearLayout;
            TextView textViewCouponName;
            TextView textViewCouponProperty;
            TextView textViewCouponAmount;
            TextView textViewCouponManual;
            TextView textViewCouponStatus;
            TextView textViewCouponStartTime;
            TextView textViewCouponEndTime;

            ViewHolder(View convertView) {
                linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutCouponDetail);
                textViewCouponName = (TextView) convertView.findViewById(R.id.textViewCouponName);
                textViewCouponProperty = (TextView) convertView.findViewById(R.id.textViewCouponProperty);
                textViewCouponAmount = (TextView) convertView.findViewById(R.id.textViewCouponAmount);
                textViewCouponManual = (TextView) convertView.findViewById(R.id.textViewCouponManual);
                textViewCouponStatus = (TextView) convertView.findViewById(R.id.textViewCouponStatus);
                textViewCouponStartTime = (TextView) convertView.findViewById(R.id.textViewCouponStartTime);
                textViewCouponEndTime = (TextView) convertView.findViewById(R.id.textViewCouponEndTime);
            }
        }
    }
}
