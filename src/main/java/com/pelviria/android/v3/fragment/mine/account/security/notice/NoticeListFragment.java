/*
 * Shows the user's inbox messages as a paged list with pull-to-refresh, load-more and a
 * mark-all-read button. Each loadList call fetches one page. A refresh resets pageIndex to 1 and
 * replaces the items, while later pages are appended, and pageIndex advances only when the server
 * reports more data. loadSeq numbers each request so that a late reply to an older request is
 * dropped. Tapping an item marks it read locally, lowers the unread count and opens
 * NoticeDetailFragment with the mail id; the all-read button asks the server first and marks items
 * read only on success.
 */
package com.pelviria.android.v3.fragment.mine.account.security.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.ListUserInnerMailsRequest;
import com.pelviria.android.v2.model.other.InnerMail;
import com.pelviria.android.v3.api.user.DoReadAllMsgRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.PageNoticeListBinding;

import java.util.Iterator;
import java.util.List;

public class NoticeListFragment extends PelviriaFragment {
    static final String TAG = "NoticeListFragment";
    PageNoticeListBinding binding;
    TextView allReadButton = null;
    TextView backButton = null;
    private NoticeAdapter adapter;
    /**
     * Next page to request, starting at 1; it is advanced only after a page reports more data.
     */
    private int pageIndex = 1;
    /**
     * Set from the server's hasMoreData and reset to true by a refresh; while false, load-more
     * stops asking for pages.
     */
    private boolean hasMore = true;
    /**
     * Incremented for every request. A reply is applied only if its captured number still matches:
     * with requests 3 and 4 in flight, the reply to 3 is ignored.
     */
    private int loadSeq = 0;
    SimpleLoadMoreListView listView;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // Back just finishes the fragment.
        backButton = (TextView) inflater.inflate(R.layout.view_navi_bar_menu_text, container, false);
        backButton.setText(R.string.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return backButton;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Its enabled state follows the server's unread count after each page load, and
        // markAllRead switches it off.
        allReadButton = (TextView) inflater.inflate(R.layout.view_navi_bar_menu_text, container, false);
        allReadButton.setText(R.string.all_read);
        allReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    requestReadAll();
                    AnalyticsEvents.trackTappedEvent("我的消息页_全部已读按钮");
                }
            }
        });
        return allReadButton;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_notice);
    }


    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        this.binding = PageNoticeListBinding.inflate(inflater);
        this.binding.setFragment(this);
        this.listView = this.binding.listView;
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // Pull-to-refresh uses the layout's own SwipeRefreshLayout.
        return binding.swipeRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);

        // The list asks this whether more can load, and the call also triggers the next page.
        // During a swipe refresh it reports true without starting a load. After the last page it
        // reports false. Otherwise it starts loadList(false) and reports true.
        listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
            @Override
            public boolean hasMore() {
                boolean hasMore;
                if (isSwipeRefreshing()) {
                    hasMore = true;
                }
                else if (!NoticeListFragment.this.hasMore) {
                    hasMore = false;
                }
                else {
                    loadList(false);
                    hasMore = true;
                }
                return hasMore;
            }
        });

        // Shows the no_notice image and text whenever the adapter has no items.
        addDefaultEmptyView(adapter, R.drawable.no_notice, R.string.no_notice);
        loadList(true);
        AnalyticsEvents.trackAccountSecurityMessageExpose();
    }

    /**
     * 加载消息列表
     *
     * @param refresh 是否刷新
     */
    private void loadList(Boolean refresh) {
        // A null Boolean counts as a refresh.
        if (refresh == null || refresh) {
            pageIndex = 1;
            hasMore = true;
            showRefreshing();
        }

        ListUserInnerMailsRequest request = new ListUserInnerMailsRequest();
        request.setPage(pageIndex);
        request.setUnreadOnly(false);
        // The captured number lets onAPIResponse tell whether a newer request has started since
        // this one.
        final int seq = ++loadSeq;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object byproduct) {
                showPromptObject(byproduct);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                // A newer request has been issued, so this reply is stale.
                if (seq != loadSeq) {
                    return;
                }
                stopRefreshing(true);
                listView.onLoadFinished(true);
                ListUserInnerMailsRequest.ListInnerMailsResponse mailsResponse = (ListUserInnerMailsRequest.ListInnerMailsResponse) response;
                if (mailsResponse.getData() != null) {
                    // The all-read button is enabled only when the server reports at least one
                    // unread mail.
                    allReadButton.setEnabled(mailsResponse.getData().unreadInnerMailCount > 0);
                    List<InnerMail> items = mailsResponse.getData().getList();
                    // pageIndex still holds the page just requested because it is advanced only
                    // below; page 1 replaces the list and later pages are appended.
                    if (pageIndex == 1) {
                        adapter.setItems(items);
                        if (items != null && items.size() > 0) {
                        }
                    } else {
                        adapter.addItems(items);
                    }

                    // Example: page 2 reports more, so pageIndex becomes 3 and the loading footer
                    // resets. When it reports no more, the no-more footer appears only if the list
                    // has items, and an empty list is left to the empty view.
                    hasMore = mailsResponse.getData().hasMoreData();
                    if (hasMore) {
                        pageIndex++;
                        listView.resetLoadingFooter();
                    } else {
                        if (adapter.getCount() != 0) {
                            listView.markNoMoreData();
                        }
                    }
                } else {
                    // Missing data stops paging until the next refresh.
                    hasMore = false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
                listView.onLoadFinished(false);
            }

            @Override
            public boolean isActive() {
                return NoticeListFragment.this.isAdded() && !NoticeListFragment.this.isDetached();
            }
        });
    }

    private void requestReadAll() {
        LogUtil.logInfo(TAG, "reqReadAll");
        DoReadAllMsgRequest request = new DoReadAllMsgRequest();
        // The call is handed to addSubscription. Start and error callbacks do nothing, so a failed
        // request leaves the list unchanged.
        addSubscription(request.call(new ApiCallback() {
            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(Object response) {
                if (response != null) {
                    DoReadAllMsgRequest.ReadAllResponse readAllResponse = (DoReadAllMsgRequest.ReadAllResponse) response;
                    // Local state changes only when the server reports success.
                    if (readAllResponse.getData().success)
                        markAllRead();
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
            }

            @Override
            public void apiTag(String tag) {
            }
        }));
    }

    /**
     * Flags every loaded item read, redraws the rows, disables the button and clears the unread
     * mail count held by PelviriaAccountController.
     */
    private void markAllRead() {
        if (adapter != null) {
            List<InnerMail> items = adapter.getItems();
            Iterator<InnerMail> iterator = items.iterator();
            while (iterator.hasNext()) {
                iterator.next().isRead = true;
            }
            adapter.notifyDataSetChanged();
            allReadButton.setEnabled(false);
            PelviriaAccountController.getInstance().clearUnreadMail();
        }
    }

    @Override
    protected void onRefresh() {
        loadList(true);
    }

    /**
     * Reuses row views through an ItemHolder stored in each view's tag.
     */
    private class NoticeAdapter extends BaseListAdapter<InnerMail> {
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = NoticeListFragment.this.getLayoutInflater().inflate(R.layout.view_item_notice_list, parent, false);
                view.setTag(new ItemHolder(view));
            }

            ItemHolder holder = (ItemHolder) view.getTag();
            final InnerMail item = getItem(position);
            bindItem(holder, item, position);

            // A new listener is attached on every bind, so a recycled row always refers to its
            // current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        // decrementUnreadMail(1) is called only when the item was unread, so opening
                        // the same mail again does not count twice.
                        if (!item.isRead()) {
                            item.setRead(true);
                            NoticeListFragment.this.decrementUnreadMail(1);
                        }
                        NoticeAdapter.this.notifyDataSetChanged();

                        Bundle bundle = new Bundle();
                        bundle.putInt("innerMailId", item.getId());
                        // Opened for a result with request code 0, passing the id under the key
                        // that NoticeDetailFragment reads.
                        NoticeListFragment.this.startActivityWithExtrasForResult(NoticeDetailFragment.class, bundle, 0);
                    }
                }
            });

            return view;
        }


        private void bindItem(ItemHolder holder, InnerMail item, int position) {
            if (item != null) {
                String type = item.getType();
                if (type == null) {
                    type = "";
                }
                holder.titleView.setText(type);
                // Unlike the detail screen, the raw getTime value is formatted to the minute.
                String time = TimeUtil.formatDateMinute(item.getTime());
                holder.timeView.setText(time);
                String content = item.getContent();
                if (content == null) {
                    content = "";
                }
                holder.contentView.setText(content);

                // Read items are drawn in black_30 and unread ones in black_70, so a setRead from
                // the click handler shows after notifyDataSetChanged.
                if (item.isRead()) {
                    holder.titleView.setTextColor(BaseFragment.getResColor(R.color.black_30));
                    holder.contentView.setTextColor(BaseFragment.getResColor(R.color.black_30));
                } else {
                    holder.titleView.setTextColor(BaseFragment.getResColor(R.color.black_70));
                    holder.contentView.setTextColor(BaseFragment.getResColor(R.color.black_70));
                }
            }
        }

        class ItemHolder {
            TextView titleView;
            TextView timeView;
            TextView contentView;

            /**
             * Looks up the three text views once per inflated row.
             */
            ItemHolder(View view) {
                titleView = (TextView) view.findViewById(R.id.textViewTitle);
                timeView = (TextView) view.findViewById(R.id.textViewTime);
                contentView = (TextView) view.findViewById(R.id.textViewContent);
            }
        }
    }
}
