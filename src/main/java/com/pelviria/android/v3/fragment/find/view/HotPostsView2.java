/*
 * Shows a list of announcement items with a loading animation in front of it until data arrives.
 * initView inflates the layout, starts the loading animation and adds a scroll listener. bindData
 * turns each notice in a response into an adapter item, adds one trailing "more" item, swaps the
 * loading layout for the list and installs a fresh layout manager. setCanScrollVertically switches
 * that manager's scrolling and does nothing until bindData has run once, and the scroll listener
 * calls it on every scroll event with the owning FindFragment's scrolledToBottom flag. showLoading
 * goes back to the loading state.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelviria.android.v3.api.find.UserNoticeRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.find.adapter.OfficialAnnouncementAdapter;
import com.pelviria.android.v3.fragment.find.layoutmanager.VerticalScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HotPostsView2 extends FrameLayout {


    /**
     * Stays null until bindData creates it, which is why setCanScrollVertically checks it.
     */
    RecyclerView            recyclerView    ;
    VerticalScrollLinearLayoutManager layoutManager;
    ImageView loadingImage;
     RelativeLayout loadingLayout;
      FindFragment findFragment;
    /**
     * Uses the application context rather than an activity, and is the only constructor that sets
     * findFragment, which the scroll listener reads on every scroll.
     */
    public HotPostsView2(FindFragment findFragment) {
        super(CoreUtils.getApplication());
        this.findFragment = findFragment;
        initView();
    }

    public HotPostsView2(@NonNull Context context) {
        super(context);
        initView();
    }

    public HotPostsView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotPostsView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout, keeps references to the list and loading views, then adds the inflated
     * tree as this frame's only child.
     */
    public void initView() {
        View view = UiUtils.inflateView(R.layout.fragment_hot_posts);

        recyclerView = (RecyclerView)view.findViewById(R.id.rv);
        loadingImage = (ImageView)view.findViewById(R.id.iv_loading);
        loadingLayout =(RelativeLayout) view.findViewById(R.id.rl_loading);

        // The animation starts here, so the loading layout is already animating before bindData is
        // ever called; skipMemoryCache keeps the animation out of Glide's memory cache.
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
                Logger.d("dy:"+dy+"recyclerView:");
                // Passes the fragment's scrolledToBottom flag to the layout manager on every
                // scroll callback, so whether the list may scroll follows the fragment's state.
                setCanScrollVertically(findFragment.scrolledToBottom);
            }
        });
    }


    /**
     * Builds the item list from the response and rebuilds the adapter and layout manager on every
     * call; the fragment argument goes to the adapter.
     */
    public void bindData(UserNoticeRequest.UserNoticeResponse.Data      data  , PelviriaFragment fragment) {

        //1.判断集合大小
        if(data ==null){
            // Null data returns without changing anything, so the loading layout stays visible.
            return ;
        }

        // An empty list is treated like null data and also leaves the loading state as it is.
        if(data.list.size()==0){
            return ;
        }

        loadingLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);

        // Each notice becomes a type-1 item and one type-2 "more" item is always appended, so 3
        // notices give 4 items.
        List<OfficialAnnouncementAdapter.OfficialAnnouncementItem> newList  = new ArrayList<>();
        for (int i = 0; i < data.list.size(); i++) {
            OfficialAnnouncementAdapter.OfficialAnnouncementItem item = new OfficialAnnouncementAdapter.OfficialAnnouncementItem(1);
            UserNoticeRequest.UserNoticeInfo info = data.list.get(i);
            // The notice title is stored in the item's postId field.
            item.postId = info.title;
            item.time = info.createTimeStr;
            item.openInApp = info.sign;
            item.link = info.url;

            newList.add(item);
        }

        // The "more" item takes its text, title, link and sign from the response itself, not from
        // any single notice.
        OfficialAnnouncementAdapter.OfficialAnnouncementItem moreItem = new OfficialAnnouncementAdapter.OfficialAnnouncementItem(2);
        moreItem.moreText = data.desc;
    moreItem.postId = data.title;
    moreItem.link = data.url;
    moreItem.openInApp = data.sign;

        newList.add(moreItem);



        // A new adapter replaces any previous one on each bind.
        OfficialAnnouncementAdapter adapter = new OfficialAnnouncementAdapter(newList, fragment);

        recyclerView.setAdapter(adapter);

        // A new layout manager replaces the old one on each bind, so any earlier setCanScroll
        // value does not carry over to the new instance.
        layoutManager = new VerticalScrollLinearLayoutManager(CoreUtils.getApplication(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Hides the list, shows the loading layout and restarts the loading animation.
     */
    public void showLoading(){
        recyclerView.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        GlideUtils.with(this).load(R.drawable.gif_loading).skipMemoryCache(true).into(loadingImage);
    }

    public void setCanScrollVertically(boolean isScroll) {
        // Calls made before the first bindData are ignored.
        if(layoutManager !=null){
            layoutManager.setCanScroll(isScroll);
        }


    }


}
