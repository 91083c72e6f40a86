/*
 * Binds a RecyclerView list of hot-post rows and "more" rows, with BaseMultiItemQuickAdapter
 * choosing the layout from each HotPostItem's getItemType. The library calls convert for each row
 * shown, and convert casts the item and hands it to bind. bind fills either the post layout or the
 * more layout. In both cases a click goes to the host fragment's openUrl with the item's
 * openInApp, postId and link, and the more row also reports analytics with index 0.
 */
package com.pelviria.android.v3.fragment.find.adapter;

import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

public class HotPostsAdapter extends BaseMultiItemQuickAdapter {

    PelviriaFragment fragment;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bind(holder, (HotPostItem) o);
    }

    /**
     * Each addItemType pairs an item type with its row layout; the more layout is the same
     * item_find_more used by the other find adapters.
     */
    public HotPostsAdapter(@Nullable List<HotPostItem> data, PelviriaFragment fragment) {
        super(data);
        addItemType(HotPostItem.TYPE_HOT_POST, R.layout.item_find_hot_post);
        addItemType(HotPostItem.TYPE_MORE, R.layout.item_find_more);
        this.fragment = fragment;
    }

    /**
     * Every branch sets text, visibility and listeners again because holders are recycled between
     * items; each listener captures the item bound at that moment.
     */
    protected void bind(BaseViewHolder helper, HotPostItem item) {
        final int itemType = helper.getItemViewType();
        if (itemType == HotPostItem.TYPE_HOT_POST) {
            // Post rows open without the ClickUtil.isClickAllowed() check that the more row uses.
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openUrl(item.openInApp, item.postId, item.link);
                }
            });

            TextView labelTextView1 = (TextView) helper.getView(R.id.tv_label_1);
            TextView labelTextView2 = (TextView) helper.getView(R.id.tv_label_2);
            TextView labelTextView3 = (TextView) helper.getView(R.id.tv_label_3);

            TextView browseTextView = (TextView) helper.getView(R.id.tv_label_browse);
            TextView commentTextView = (TextView) helper.getView(R.id.tv_label_comment);


            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_explain, item.explain);

            String label1 = item.label1;
            String label2 = item.label2;
            String label3 = item.label3;
            int browseCount = item.browseCount;
            int commentCount = item.commentCount;

            // Counts follow a fixed prefix, so a browseCount of 12 becomes "浏览 12".
            browseTextView.setText("浏览 " + browseCount);
            commentTextView.setText("评论 " + commentCount);

            // Labels fill the views in reverse: label1 goes to tv_label_3, label2 to tv_label_2
            // and label3 to tv_label_1. An empty or null label hides its view with GONE, so a
            // recycled row does not keep the previous item's label.
            if (!TextUtils.isEmpty(label1)) {
                labelTextView3.setText(label1);
                labelTextView3.setVisibility(View.VISIBLE);
            } else {
                labelTextView3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(label2)) {
                labelTextView2.setText(label2);
                labelTextView2.setVisibility(View.VISIBLE);
            } else {
                labelTextView2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(label3)) {
                labelTextView1.setText(label3);
                labelTextView1.setVisibility(View.VISIBLE);
            } else {
                labelTextView1.setVisibility(View.GONE);
            }
        } else if (itemType == HotPostItem.TYPE_MORE) {
            TextView moreTextView = helper.getView(R.id.tv_find_more);
            LinearLayout moreLinearLayout = helper.getView(R.id.ll_find_more);

            moreTextView.setText(item.moreText);
            moreLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening and the analytics event both happen only when
                    // ClickUtil.isClickAllowed() returns true; the tracking argument is 0 here, 1
                    // in MediaCoverageAdapter and 2 in OfficialAnnouncementAdapter.
                    if (ClickUtil.isClickAllowed()) {
                        fragment.openUrl(item.openInApp, item.postId, item.link);
                        AnalyticsEvents.trackDiscoverContentMoreClick(0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * One list entry. The constructor fixes its type, which selects both the layout and the branch
     * in bind. The public fields are assigned directly; bind reads title, explain, the three
     * labels, the two counts, openInApp, postId, link and moreText.
     */
    public static class HotPostItem implements MultiItemEntity {

        public static final int TYPE_HOT_POST = 1;
        public static final int TYPE_MORE = 2;

        private int itemType;

        public HotPostItem(int type) {
            this.itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String title;
        public String imageUrl;

        public String source;
        public String author;

        public Spanned explain;

        public String label1;
        public String label2;
        public String label3;

        public int browseCount;
        public int commentCount;

        public boolean openInApp;
        public String link;
        public String postId;

        public String moreText;
        public int sortOrder;
    }
}
