/*
 * Backs a ViewPager with three page views that are created once in the constructor and kept for
 * the adapter's lifetime. instantiateItem attaches the stored view for a position and returns that
 * view as the page key. isViewFromObject compares by identity, and destroyItem only detaches the
 * view, so the same view objects come back each time a page is shown again.
 * setAllCanScrollVertically pushes one flag into all three pages.
 */
package com.pelviria.android.v3.fragment.find.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.find.view.HotPostsView;
import com.pelviria.android.v3.fragment.find.view.HotPostsView2;
import com.pelviria.android.v3.fragment.find.view.MediaCoverageView;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends PagerAdapter {

    /**
     * Index order is page order: the casts in setAllCanScrollVertically expect the hot posts,
     * media coverage and announcement views at 0, 1 and 2.
     */
    List<View> views = new ArrayList<>();

    HotPostsView hotPostsView;

    MediaCoverageView mediaCoverageView;

    HotPostsView2 officialAnnouncementView;

    public FindAdapter(FindFragment context) {
        hotPostsView = new HotPostsView(context);
        mediaCoverageView = new MediaCoverageView(context);
        officialAnnouncementView = new HotPostsView2(context);

        views.add(hotPostsView);
        views.add(mediaCoverageView);
        views.add(officialAnnouncementView);
    }

    public void setAllCanScrollVertically(boolean canScrollVertically) {
        ((HotPostsView) getViewAt(0)).setCanScrollVertically(canScrollVertically);
        ((MediaCoverageView) getViewAt(1)).setCanScrollVertically(canScrollVertically);
        ((HotPostsView2) getViewAt(2)).setCanScrollVertically(canScrollVertically);
    }

    /**
     * Returns null rather than throwing for a position outside 0..size-1, such as -1 or 3.
     */
    public View getViewAt(int position) {
        if (position >= 0 && position < views.size()) {
            return views.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;

    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = views.get(position);
        container.addView(view);

        return view;

    }

    /**
     * Must stay equal to views.size(), because instantiateItem reads views.get(position) without a
     * range check.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Positions 0 to 2 get fixed titles; any other position falls back to PagerAdapter's default
     * of null.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence result = null;
        switch (position) {
            case 0: {
                result = "热门帖子";
                break;
            }

            case 1: {
                result = "媒体报道";
                break;
            }
            case 2: {
                result = "官方公告";
                break;
            }

            default:
                result = super.getPageTitle(position);
                break;
        }
        return result;
    }
}
