/*
 * Binds a RecyclerView list of official-announcement rows and "more" rows, taking the layout from
 * OfficialAnnouncementItem.getItemType. convert casts each item and calls bind. For announcement
 * rows, bind fills a title and a time and wires clicks to the fragment's openUrl with openInApp,
 * postId and link. The more row also sends analytics with index 2.
 */
package com.pelviria.android.v3.fragment.find.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

public class OfficialAnnouncementAdapter extends BaseMultiItemQuickAdapter {

    PelviriaFragment fragment;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bind(holder, (OfficialAnnouncementItem) o);
    }

    /**
     * Announcement rows use their own layout, and more rows reuse item_find_more.
     */
    public OfficialAnnouncementAdapter(@Nullable List<OfficialAnnouncementItem> data, PelviriaFragment fragment) {
        super(data);
        addItemType(OfficialAnnouncementItem.TYPE_ANNOUNCEMENT, R.layout.item_find_official_announcement);
        addItemType(OfficialAnnouncementItem.TYPE_MORE, R.layout.item_find_more);
        this.fragment = fragment;
    }

    /**
     * Text and listeners are set again on every bind because holders are recycled across items.
     */
    protected void bind(BaseViewHolder helper, OfficialAnnouncementItem item) {
        final int itemType = helper.getItemViewType();
        if (itemType == OfficialAnnouncementItem.TYPE_ANNOUNCEMENT) {
            ConstraintLayout common_ll = (ConstraintLayout) helper.getView(R.id.content);

            TextView titleTextView = (TextView) helper.getView(R.id.tv_title);
            TextView timeTextView = (TextView) helper.getView(R.id.tv_time);

            // The item has no title field, so postId supplies both the title shown on screen and
            // the openUrl argument.
            titleTextView.setText(item.postId);
            timeTextView.setText(item.time);

            common_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fragment.openUrl(item.openInApp, item.postId, item.link);
                }
            });
        } else if (itemType == OfficialAnnouncementItem.TYPE_MORE) {
            TextView moreTextView = helper.getView(R.id.tv_find_more);
            moreTextView.setText(item.moreText);
            // Opening and tracking run only when ClickUtil.isClickAllowed() returns true, unlike
            // the plain row click above.
            moreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        fragment.openUrl(item.openInApp, item.postId, item.link);
                        AnalyticsEvents.trackDiscoverContentMoreClick(2);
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
     * List entry whose type, set by the constructor, selects the layout and the branch in bind;
     * its public fields are assigned directly and read there.
     */
    public static class OfficialAnnouncementItem implements MultiItemEntity {

        public static final int TYPE_ANNOUNCEMENT = 1;
        public static final int TYPE_MORE = 2;

        private int itemType = 0;

        public OfficialAnnouncementItem(int type) {
            this.itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String postId;
        public String time;

        public String moreText;
        public String link;
        public boolean openInApp;
    }

}
