/*
 * A user notice banner. bind stores the fragment and notice, copies the notice name into an
 * observable field that the layout can read, and shows or hides the whole view. The two click
 * handlers then open the notice URL or the read-more URL through the stored fragment. Both
 * handlers check everything they use first, so a click before bind or after a bind with null data
 * opens nothing.
 */
package com.pelviria.android.v3.fragment.licai.home.findmore;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.databinding.HomeItemNoticeBinding;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * 用户公告
 */
public class NoticeView extends ConstraintLayout {

    HomeItemNoticeBinding binding;

    /**
     * Starts as an empty string and is set only when bind receives a notice with userNoticeInfo. A
     * later hiding bind leaves the old name in place.
     */
    public ObservableField<String> name = new ObservableField<>("");

    private PelviriaFragment fragment;
    /**
     * Kept from the last bind, possibly null, so the click handlers can reach its URLs.
     */
    private ListHomeProductRequest.ListHomeProductResponse.HomeUserNotice notice;


    public NoticeView(Context context) {
        super(context);
        initBinding(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // attachToRoot true adds the inflated layout under this view. setNoticeView exposes this
        // view to the layout's binding expressions.
        binding = HomeItemNoticeBinding.inflate(LayoutInflater.from(context),this,true);
        binding.setNoticeView(this);
    }

    /**
     * Fragment and notice are stored even when null. The view is shown only when the notice and
     * its userNoticeInfo are both present; otherwise it is hidden.
     */
    public void bind(PelviriaFragment fragment, ListHomeProductRequest.ListHomeProductResponse.HomeUserNotice userNotice) {
        this.fragment = fragment;
        notice = userNotice;

        if (null != userNotice && null != userNotice.userNoticeInfo) {
                    name.set(userNotice.userNoticeInfo.getName());
                    setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Runs only when ClickUtil.isClickAllowed returns true. It opens the userNoticeInfo URL
     * through the fragment's openTrimmedLink.
     */
    public void onUserNoticeClick(View sender) {
        if (ClickUtil.isClickAllowed()) {
            if (fragment != null && notice != null && notice.userNoticeInfo != null) {
                fragment.openTrimmedLink(notice.userNoticeInfo.getUrl());
            }
            LogUtil.logError("HomeUserNotice is none!");
        }
    }

    /**
     * Uses readMore, a separate field checked on its own, so this link works even if
     * userNoticeInfo is null. bind hides the view in that case, though.
     */
    public void onReadMoreClick(View sender) {
        if (ClickUtil.isClickAllowed()) {
            if (fragment != null && notice != null && notice.readMore != null) {
                fragment.openTrimmedLink(notice.readMore.getUrl());
            }
            LogUtil.logError("HomeUserNotice is none!");
        }
    }
}
