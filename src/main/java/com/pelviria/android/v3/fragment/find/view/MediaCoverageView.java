/*
 * Shows a loading animation until media news items arrive, then lists them in a vertical
 * RecyclerView followed by one "more" row. It reuses the hot-posts layout, so it has the same
 * loading area and list ids. On each scroll, a listener copies findFragment.scrolledToBottom into
 * the layout manager, which lets the inner list scroll only once the outer fragment is at the
 * bottom. bindData creates that layout manager, so setCanScrollVertically does nothing until data
 * has been bound.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsanor.android.core.CoreUtils;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.api.find.MediaNewsRequest;
import com.pelviria.android.v3.api.find.MediaNewsRequest.MediaNewsInfo;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.find.adapter.MediaCoverageAdapter;
import com.pelviria.android.v3.fragment.find.adapter.MediaCoverageAdapter.MediaCoverageItem;
import com.pelviria.android.v3.fragment.find.layoutmanager.VerticalScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MediaCoverageView extends FrameLayout {
    RecyclerView recyclerView;
    RelativeLayout loadingLayout;
    ImageView loadingImage;
    List<MediaCoverageItem> items;
    FindFragment findFragment;

    /**
     * This is the only constructor that stores findFragment, which the scroll listener reads on
     * every scroll. The view is built on the application context.
     */
    public MediaCoverageView(FindFragment findFragment) {
        super(CoreUtils.getApplication());
        this.findFragment = findFragment;
        initView();
    }

    public MediaCoverageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MediaCoverageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MediaCoverageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    VerticalScrollLinearLayoutManager layoutManager;

    public void initView() {
        // It inflates the same layout as HotPostsView and relies on the ids rv, iv_loading and
        // rl_loading defined there.
        View view = UiUtils.inflateView(R.layout.fragment_hot_posts);
        recyclerView = view.findViewById(R.id.rv);
        loadingImage = view.findViewById(R.id.iv_loading);
        items = new ArrayList<>();
        loadingLayout = view.findViewById(R.id.rl_loading);
        // Skipping Glide's memory cache means the loading animation is decoded from the resource
        // each time rather than kept in memory.
        GlideUtils.with(this).load(R.drawable.gif_loading).skipMemoryCache(true).into(loadingImage);
        addView(view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d((Object) ("dy:" + dy + "recyclerView:"));
                // Vertical scrolling of the list is enabled or blocked to match the fragment's
                // scrolledToBottom flag at the moment of each scroll.
                setCanScrollVertically(findFragment.scrolledToBottom);
            }
        });
    }


    public void bindData(final MediaNewsRequest.MediaNewsResponse.Data data, PelviriaFragment fragment) {
        // Null or empty data returns early with visibility untouched, so the loading layout keeps
        // showing.
        if (data == null || data.list.size() == 0) {
            return;
        } else {
            loadingLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        List<MediaCoverageItem> items = new ArrayList<>();
        for (int i = 0; i < data.list.size(); i++) {
            // Type 1 marks a news row. Each row takes its time, image, link, title and sign flag
            // from one MediaNewsInfo.
            MediaCoverageItem item = new MediaCoverageItem(1);
            MediaNewsInfo info = data.list.get(i);
            item.time = info.createTimeStr;
            item.imageUrl = info.imgUrl;
            item.openInApp = info.sign;
            item.title = info.title;
            item.link = info.url;
            items.add(item);
        }
        // A type 2 "more" row built from the top-level data fields always ends the list. Two news
        // items therefore give the adapter three rows.
        MediaCoverageItem item = new MediaCoverageItem(2);
        item.link = data.url;
        item.openInApp = data.sign;
        item.moreText = data.desc;
        item.title = data.title;
        items.add(item);

        // Each bind builds a new adapter and layout manager, replacing any earlier rows and any
        // earlier scroll setting.
        MediaCoverageAdapter adapter = new MediaCoverageAdapter(items, fragment);
        recyclerView.setAdapter(adapter);
        layoutManager = new VerticalScrollLinearLayoutManager(CoreUtils.getApplication(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void showLoading() {
        recyclerView.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * Calls made before the first bindData are ignored, because layoutManager is still null then.
     */
    public void setCanScrollVertically(boolean canScrollVertically) {
        if (layoutManager != null) {
            layoutManager.setCanScroll(canScrollVertically);
        }
    }
}
