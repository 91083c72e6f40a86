/*
 * Binds a RecyclerView list of media-coverage rows, each with an image, a title and a time, plus
 * "more" rows, taking the layout from MediaCoverageItem.getItemType. convert casts each item and
 * passes it to bind. For coverage rows, bind loads the image through GlideUtils, fills the text
 * and routes clicks to the fragment's openUrl with openInApp, title and link. The more row also
 * sends analytics with index 1.
 */
package com.pelviria.android.v3.fragment.find.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

public class MediaCoverageAdapter extends BaseMultiItemQuickAdapter {

    PelviriaFragment fragment;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bind(holder, (MediaCoverageItem) o);
    }

    /**
     * Coverage rows use their own layout, while the more row shares item_find_more with the other
     * find adapters.
     */
    public MediaCoverageAdapter(@Nullable List<MediaCoverageItem> data, PelviriaFragment fragment) {
        super(data);
        addItemType(MediaCoverageItem.TYPE_COVERAGE, R.layout.item_find_media_coverage);
        addItemType(MediaCoverageItem.TYPE_MORE, R.layout.item_find_more);
        this.fragment = fragment;
    }

    /**
     * Recycled holders get every view set again on each bind, including a fresh image request
     * started with the fragment.
     */
    protected void bind(BaseViewHolder helper, MediaCoverageItem item) {
        final int itemType = helper.getItemViewType();
        if (itemType == MediaCoverageItem.TYPE_COVERAGE) {
            ConstraintLayout common_ll = (ConstraintLayout) helper.getView(R.id.content);

            TextView titleTextView = (TextView) helper.getView(R.id.tv_title);
            TextView timeTextView = (TextView) helper.getView(R.id.tv_time);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_image);


            // The same default drawable shows while the image loads and again if the load fails.
            GlideUtils
                    .with(fragment)
                    .load(item.imageUrl)
                    .placeholder(UiUtils.getDrawable(R.drawable.pic_newslist_defultphoto))
                    .error(UiUtils.getDrawable(R.drawable.pic_newslist_defultphoto))
                    .into(imageView);
            titleTextView.setText(item.title);
            timeTextView.setText(item.time);

            common_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Here the second openUrl argument is the item's title, where the other two
                    // find adapters pass postId.
                    fragment.openUrl(item.openInApp, item.title, item.link);
                }
            });
        } else if (itemType == MediaCoverageItem.TYPE_MORE) {
            TextView moreTextView = helper.getView(R.id.tv_find_more);
            moreTextView.setText(item.moreText);
            // The listener sits on the text view itself, not on ll_find_more as in
            // HotPostsAdapter; opening and tracking happen only when ClickUtil.isClickAllowed()
            // returns true.
            moreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        fragment.openUrl(item.openInApp, item.title, item.link);
                        AnalyticsEvents.trackDiscoverContentMoreClick(1);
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
     * List entry whose type is set by the constructor, which always overwrites the initial 0; its
     * public fields are assigned directly and read in bind.
     */
    public static class MediaCoverageItem implements MultiItemEntity {

        public static final int TYPE_COVERAGE = 1;
        public static final int TYPE_MORE = 2;

        private int itemType = 0;

        public MediaCoverageItem(int type) {
            this.itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String title;
        public String imageUrl;
        public String time;

        public String moreText;
        public String link;
        public boolean openInApp;
    }

}
