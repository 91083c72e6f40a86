/*
 * Hosts a horizontal, page-snapping RecyclerView of reinvest cards inside TouchConflictLayout, so
 * horizontal drags are kept from enclosing scrolling parents. bindData creates the adapter on
 * first use, with ReinvestCardItem as the item type, and later calls only replace the items.
 * setOnItemClickListener, removeItem and getData depend on that first bindData call.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

/**
 * 首页复投卡片的横向RecyclerView
 */
public class HomeReinvestCardList extends TouchConflictLayout {

    private RecyclerView recyclerView;
    private RecyclerItemAdapter<ReinvestCardItem, ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel> adapter;

    public HomeReinvestCardList(Context context) {
        this(context, null);
    }

    public HomeReinvestCardList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeReinvestCardList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecyclerView(context);
    }

    /**
     * PagerSnapHelper makes a fling settle on a single card. The list fills the width and wraps
     * the card height.
     */
    private void setupRecyclerView(Context context) {
        recyclerView = new RecyclerView(context);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, params);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Before the first bindData there is no adapter, and the listener is dropped rather than
     * stored.
     */
    public void setOnItemClickListener(PositionClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /**
     * The fragment is used only when the adapter is created; later calls keep the first fragment
     * and only swap the list.
     */
    public void bindData(PelviriaFragment fragment, List<ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel> data) {
        if (adapter == null) {
            adapter = new RecyclerItemAdapter<>(fragment, getContext(), ReinvestCardItem.class, data);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
        }
    }

    /**
     * Requires a prior bindData, because adapter is null until then.
     */
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    /**
     * Returns null before the first bindData.
     */
    public List<ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel> getData() {
        return adapter == null ? null : adapter.getItems();
    }
}
