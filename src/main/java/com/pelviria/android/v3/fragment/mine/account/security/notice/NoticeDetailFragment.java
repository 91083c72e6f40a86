/*
 * Shows one inbox message, chosen by the innerMailId int argument, with buttons that open
 * DCBProjectListFragment or dial the hotline. onActivityCreated and every pull-to-refresh call
 * loadMailDetail. loadMailDetail hides the content, sends DetaiInnerMailRequest and, on success,
 * reveals the content and fills it through bindMail. A failed load leaves the content hidden and
 * only shows a prompt.
 */
package com.pelviria.android.v3.fragment.mine.account.security.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.TimeUtil;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.DetaiInnerMailRequest;
import com.pelviria.android.v2.model.other.InnerMail;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.databinding.PageNoticeDetailBinding;

public class NoticeDetailFragment extends PelviriaScrollViewFragment {
    PageNoticeDetailBinding binding;
    public static final String detailTag = "noticeDetail";

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.notice_detail);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = PageNoticeDetailBinding.inflate(inflater);
        setScrollView(binding.scrollView);
        binding.btnContinueToInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // Records an analytics event before opening the project list.
                    AnalyticsEvents.trackEvent("我的消息-消息详情-继续出借点击");
                    startFragment(DCBProjectListFragment.class);
                }
            }
        });
        binding.btnServiceHotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    dialHotline();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMailDetail();
    }

    public void loadMailDetail() {
        // Content is hidden while loading, so a failed reload leaves a blank page instead of the
        // previous text.
        startRefreshing(true);
        hideScrollContent();
        DetaiInnerMailRequest request = new DetaiInnerMailRequest();
        // getInnerMailId yields -1 when no id was passed, and that value is sent as it is.
        request.setInnerMailId(this.getInnerMailId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object byproduct) {
                showPromptObject(byproduct);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                // Content is revealed before the null checks, so a response with no data or no
                // mail shows the layout with whatever text it already held.
                stopRefreshing(true);
                showScrollContent();
                DetaiInnerMailRequest.DetailInnerMailResponse detailInnerMailResponse =
                        (DetaiInnerMailRequest.DetailInnerMailResponse) response;
                if (detailInnerMailResponse.getData() != null) {
                    InnerMail im = detailInnerMailResponse.getData().getInnerMail();
                    if (im != null) {
                        bindMail(im);
                    }
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
            }

            // Callbacks apply only while the fragment is added and not detached.
            @Override
            public boolean isActive() {
                return NoticeDetailFragment.this.isAdded() && !NoticeDetailFragment.this.isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        this.loadMailDetail();
    }

    /**
     * A null type or content becomes an empty string. getTime is divided by 1000 before
     * getRelativeTime, so 1500000000000 becomes 1500000000, while the list screen formats the
     * value undivided. A sender id of 1 replaces the sender name with the pelviria_team string.
     */
    private void bindMail(InnerMail item) {
        if (item != null) {
            String type = item.getType();
            if (type == null) {
                type = "";
            }
            binding.textViewTitle.setText(type);
            String time = TimeUtil.getRelativeTime(item.getTime() / 1000L);
            binding.textViewTime.setText(time);
            String content = item.getContent();
            if (content == null) {
                content = "";
            }
            binding.textViewContent.setText(content);
            String senderName = item.getSenderName();
            if (item.getSenderId() == 1) {
                senderName = getResString(R.string.pelviria_team);
            }
            binding.textViewFrom.setText(senderName);
        }
    }

    /**
     * Returns -1 both when there are no arguments and when the bundle lacks innerMailId, the key
     * that NoticeListFragment puts.
     */
    private int getInnerMailId() {
        int id = -1;
        if (getArguments() != null) {
            id = getArguments().getInt("innerMailId", -1);
        }
        return id;
    }
}
