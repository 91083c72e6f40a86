/*
 * Shows the user's redemption coupons as a list, with a title header and a back menu footer around
 * the content. The fragment only inflates the layout and hands the binding to a presenter, which
 * does the loading. List setup runs in onActivityCreated, and swipe refresh reloads from the first
 * page.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.databinding.RedemptionListFragmentBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * 抵扣券列表
 */
public class RedemptionListFragment extends PelviriaFragment {
    /**
     * Layout binding that holds the list view and its adapter; it is shared with the presenter.
     */
    RedemptionListFragmentBinding binding;
    /**
     * Created in createContent; both onActivityCreated and onRefresh depend on it being set.
     */
    RedemptionListPresenter presenter;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Returns no empty view here because the presenter attaches a default one to the adapter.
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_redemption);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // The binding must exist before the presenter is built, because the presenter's
        // constructor installs the adapter on it.
        binding = RedemptionListFragmentBinding.inflate(inflater, container, false);
        presenter = new RedemptionListPresenter(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wires load-more and starts the first load through the presenter built in createContent.
        presenter.setupList();
    }

    @Override
    protected void onRefresh() {
        // A refresh resets paging, so the list is replaced starting from page one.
        presenter.loadRedemptions(true);
    }


}
