/*
 * Provides the shared base for the balance-interest statistics list screens. It inflates a page
 * layout holding a load-more list and turns a pull-to-refresh into a reset reload through the
 * abstract loadDataFromSrv. Subclasses supply the paged requests and fill rows through
 * StatsAdapter, whose getView inflates a row, caches a ViewHolder on it and hands each
 * MonetaryFund.Stats to the subclass's parse method.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 统计列表 Fragment 实现。特意为三个统计列表页面抽象出来的实现
 */
@EFragment
public abstract class AbsStatisticsListFragment extends PelviriaFragment {

    /**
     * AndroidAnnotations binds this to the view whose id matches the field name, so it is only
     * usable once the content view exists; the subclasses first touch it in onActivityCreated.
     */
    @ViewById
    SimpleLoadMoreListView listView;

    
    protected View getConflictViewOnPullingDown() {
        return listView;
    }

    @Override
    protected void onRefresh() {
        // A pull-down refresh always restarts from the first page instead of appending.
        loadDataFromSrv(true);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // attachToRoot is false, so the page is returned for the caller to attach to the
        // container.
        return inflater.inflate(R.layout.view_page_balance_interest_statistics_list, container, false);
    }

    /**
     * reset true means start again from page one; false means fetch the page the subclass has
     * queued next.
     */
    public abstract void loadDataFromSrv(boolean reset);

    public static abstract class StatsAdapter extends SimpleObjectAdapter<MonetaryFund.Stats> {

        private LayoutInflater inflater;

        public StatsAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; the ViewHolder kept in the
            // tag lets reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_item_balance_interest_statistics_list, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            MonetaryFund.Stats stats = getItem(position);
            parse(viewHolder, stats);
            return convertView;
        }

        /**
         * Called on every bind with the row's item; the implementations here handle a null stats.
         */
        public abstract void parse(ViewHolder viewHolder, MonetaryFund.Stats stats);

        public static class ViewHolder {
            public TextView textViewDate;
            public TextView textViewAmount;

            public ViewHolder(View convertView) {
                textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
                textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
            }
        }
    }
}
