/*
 * Shows a loading animation until a list of forum topics arrives, then fills a vertical
 * RecyclerView with one row per topic plus a trailing "more" row. showLoading and bindData switch
 * visibility between the loading layout and the list. A scroll listener reads
 * findFragment.scrolledToBottom on every scroll and passes it to the layout manager. The inner
 * list therefore scrolls only once the fragment reports it has reached the bottom. The layout
 * manager is created in bindData, so setCanScrollVertically has no effect until data has been
 * bound.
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
import com.pelviria.android.v3.api.find.BBSRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.find.adapter.HotPostsAdapter;
import com.pelviria.android.v3.fragment.find.adapter.HotPostsAdapter.HotPostItem;
import com.pelviria.android.v3.fragment.find.layoutmanager.VerticalScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HotPostsView extends FrameLayout {
    RelativeLayout loadingLayout;
    ImageView loadingImage;
    FindFragment findFragment;

    public HotPostsView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * This is the only constructor that sets findFragment, which the scroll listener reads on
     * every scroll. The view is built on the application context rather than an activity context.
     */
    public HotPostsView(FindFragment findFragment) {
        super(CoreUtils.getApplication());
        this.findFragment = findFragment;
        initView();
    }

    public HotPostsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotPostsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * These fields are filled later: recyclerView in initView and layoutManager in bindData.
     */
    RecyclerView recyclerView;
    VerticalScrollLinearLayoutManager layoutManager;

    public void initView() {
        View v = UiUtils.inflateView(R.layout.fragment_hot_posts);
        recyclerView = v.findViewById(R.id.rv);
        loadingImage = v.findViewById(R.id.iv_loading);
        loadingLayout = v.findViewById(R.id.rl_loading);
        // skipMemoryCache(true) keeps the animated loading image out of Glide's memory cache, so
        // it is decoded again from the resource on each load.
        GlideUtils.with(this).load(R.drawable.gif_loading).skipMemoryCache(true).into(loadingImage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d((Object) ("dy:" + dy + "recyclerView:"));
                // On each scroll event, vertical scrolling of the list is allowed or blocked to
                // match whether the fragment has scrolled to the bottom.
                setCanScrollVertically(findFragment.scrolledToBottom);
            }
        });

        addView(v);
    }

    public void bindData(final BBSRequest.BBSResponse.Data data, PelviriaFragment fragment) {
        // Null or empty data returns before any visibility change, so the loading layout stays on
        // screen.
        if (data == null || data.list.size() == 0) {
            return;
        } else {
            loadingLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        List<HotPostItem> items = new ArrayList<>();
        for (int i = 0; i < data.list.size(); i++) {
            // Type 1 marks a topic row. Note the field mapping: postId takes info.title, source
            // takes lastPostTime, and the three labels go to label2, label1 and label3 in that
            // order.
            HotPostItem hotPostItem = new HotPostItem(1);
            BBSRequest.TopicInfo info = data.list.get(i);
            hotPostItem.postId = info.title;
            hotPostItem.title = info.topicTitle;
            hotPostItem.explain = info.getContent();
            hotPostItem.imageUrl = info.avatar;
            hotPostItem.browseCount = info.views;
            hotPostItem.commentCount = info.replies;
            hotPostItem.source = info.lastPostTime;
            hotPostItem.link = info.url;
            hotPostItem.openInApp = info.sign;
            hotPostItem.label2 = info.topLabel;
            hotPostItem.label1 = info.officialReplyLabel;
            hotPostItem.label3 = info.focusLabel;
            items.add(hotPostItem);
        }
        // A type 2 footer row is always appended after the topics and built from the top-level
        // data fields. With three topics, the adapter therefore gets four items.
        HotPostItem hotPostItem = new HotPostItem(2);
        hotPostItem.postId = data.title;
        hotPostItem.openInApp = data.sign;
        hotPostItem.moreText = data.desc;
        hotPostItem.link = data.url;
        items.add(hotPostItem);
        // A new adapter is created on each bind, which replaces the previous rows entirely rather
        // than merging with them.
        HotPostsAdapter adapter = new HotPostsAdapter(items, fragment);
        recyclerView.setAdapter(adapter);
        // A fresh layout manager replaces any earlier one, so the scroll permission is only set
        // again on the next onScrolled call.
        layoutManager = new VerticalScrollLinearLayoutManager(CoreUtils.getApplication(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void showLoading() {
        recyclerView.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * Calls before the first bindData do nothing, because layoutManager is still null then.
     */
    public void setCanScrollVertically(boolean canScrollVertically) {
        if (layoutManager != null) {
            layoutManager.setCanScroll(canScrollVertically);
        }
    }
}
