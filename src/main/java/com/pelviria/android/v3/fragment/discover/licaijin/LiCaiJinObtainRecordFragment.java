/*
 * Shows the signed-in user's EliteChip records as a paged list, ten per request, loaded with
 * ListUserEliteChipRequest. onActivityCreated attaches the adapter and a load-more checker, then
 * loads page 1; pull-to-refresh through onRefresh also reloads from page 1. The fields page and
 * hasMoreData are shared by the checker and the response callback. A successful response moves
 * page forward only when the server reports more data, and the checker stops asking for pages once
 * hasMoreData is false.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.licaijin.ListUserEliteChipRequest;
import com.pelviria.android.v2.model.other.EliteChip;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LiCaiJinObtainRecordFragment extends PelviriaFragment {

	@ViewById
	LinearLayout linearLayoutTitle;

	@ViewById
	SimpleLoadMoreListView listView;

	/**
	 * Page number for the next request, starting at 1. It goes back to 1 on a reset and is
	 * incremented only after a successful response that reports more data.
	 */
	private int page = 1;

	private TransactionAdapter adapter;

	/**
	 * Set to false when the server reports no further pages or returns no data. After that the
	 * load-more checker returns false, and no request is sent until a refresh resets it.
	 */
	private boolean hasMoreData = true;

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
		return createTitleView(inflater, container, R.string.licaijin_obtain_record);
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_licaijin_obtain_record, container, false);
	}

	protected View getConflictViewOnPullingDown() {
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new TransactionAdapter();
		listView.setAdapter(adapter);
		addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_record);
		// The list calls this checker when it wants more rows, and the call to
		// loadDataFromSrv(false) inside it is what actually fetches the next page. During a swipe
		// refresh the checker returns true without loading, so a load-more request is not sent
		// while the reset is running.
		listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

			@Override
			public boolean hasMore() {
				if (isSwipeRefreshing()) {
					return true;
				} else {
					if (!hasMoreData) {
						return false;
					} else {
						loadDataFromSrv(false);
						return true;
					}
				}
			}
		});

		loadDataFromSrv(true);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * With reset true, paging restarts from page 1. With reset false, the current page is
	 * requested, which the last successful response has already advanced. For example, after page
	 * 1 comes back with hasMoreData true, page is 2, so the next load-more asks for page 2.
	 */
	private void loadDataFromSrv(boolean reset) {
		showRefreshing();
		if (reset) {
			page = 1;
			hasMoreData = true;
		}
		ListUserEliteChipRequest request = new ListUserEliteChipRequest();
		request.setPage(page);
		request.setPageSize(10);
		request.call(new PelviriaAPIListener() {

			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				// A local response or an error leaves page unchanged, so the next load-more asks
				// for the same page again.
				stopRefreshing(false);
				listView.notifyLoadingFinish(false);
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				listView.notifyLoadingFinish(true);

				ListUserEliteChipRequest.ListUserEliteChipResponse eliteChipResponse = (ListUserEliteChipRequest.ListUserEliteChipResponse) response;

				if (eliteChipResponse.getData() != null) {
					List<EliteChip> data = eliteChipResponse.getData().getEliteChips();

					// Page 1 replaces the adapter content, so a refresh drops the rows of earlier
					// pages; every later page is appended.
					if (page == 1) {
						// The title row is shown only when the first page has at least two
						// records. With one record its visibility is left as it was, and nothing
						// here hides it again.
						if (data != null && data.size() > 1) {
							linearLayoutTitle.setVisibility(View.VISIBLE);
						}
						adapter.setData(data);
					} else {
						adapter.addData(data);
					}

					hasMoreData = eliteChipResponse.getData().hasMoreData();
					if (hasMoreData) {
						++page;
					}
				} else {
					// A response with no data ends paging, the same as the server reporting no
					// more pages.
					hasMoreData = false;
				}
			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				showPrompt(errorMsg);
				stopRefreshing(false);
				listView.notifyLoadingFinish(false);
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	@Override
	protected void onRefresh() {
		loadDataFromSrv(true);
	}

	private class TransactionAdapter extends SimpleObjectAdapter<EliteChip> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.view_item_list_licaijin_obtain_record, parent, false);
				convertView.setTag(new ViewHolder(convertView));
			}

			ViewHolder viewHolder = (ViewHolder) convertView.getTag();

			EliteChip data = getItem(position);
			parseData(viewHolder, data);

			return convertView;
		}

		/**
		 * A null item leaves every field as an empty string. expireTime is formatted only when
		 * getExpireTime() is positive; otherwise it is null when it is passed to the expire-time
		 * string.
		 */
		private void parseData(ViewHolder viewHolder, EliteChip data) {
			String title = "";
			String receiveTime = "";
			String amount = "";
			String status = "";
			String expireTime = null;

			if (data != null) {
				title = data.getTitle();
				receiveTime = TimeUtil.formatDateYYYYMMDDDividedByDot(data.getReceivedTime());
				amount = formatMoney(data.getAmount());
				status = data.getStatus();
				if (data.getExpireTime() > 0) {
					expireTime = TimeUtil.formatDateYYYYMMDDDividedByDot(data.getExpireTime());
				}
			}

			viewHolder.textViewFrom.setText(title);
			viewHolder.textViewTime.setText(receiveTime);
			viewHolder.textViewAmount.setText(amount);
			viewHolder.textViewStatus.setText(status);
			if (data != null && data.isInvestable()) {
				// recycled rows may have been hidden before
				viewHolder.textViewExpireTime.setVisibility(View.VISIBLE);
				viewHolder.textViewExpireTime.setText(getStringSafe(R.string.licaijin_expire_time, expireTime));
			} else {
				viewHolder.textViewExpireTime.setVisibility(View.GONE);
			}

		}

		/**
		 * Holds the row's text views. It is stored as the row view's tag when the row is inflated,
		 * so a reused row skips the findViewById lookups.
		 */
		class ViewHolder {
			TextView textViewFrom;
			TextView textViewTime;
			TextView textViewAmount;
			TextView textViewStatus;
			TextView textViewExpireTime;

			ViewHolder(View view) {
				textViewFrom = (TextView) view.findViewById(R.id.textViewFrom);
				textViewTime = (TextView) view.findViewById(R.id.textViewTime);
				textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
				textViewStatus = (TextView) view.findViewById(R.id.textViewStatus);
				textViewExpireTime = (TextView) view.findViewById(R.id.textViewExpireTime);
			}
		}
	}
}
