/*
 * Lists the user's investment records page by page in a load-more list; pull-to-refresh starts
 * again from the first page. The fields page and hasMoreData are shared by the load-more checker,
 * onRefresh and the API callback. loadDataFromSrv(true) resets them. A successful response
 * replaces the adapter data on page 1 and appends it on later pages. page moves forward only while
 * the server reports more data. TransactionAdapter binds each EliteInvestment to a row through a
 * ViewHolder kept in the row's tag.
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
import com.pelviria.android.v2.api.account.licaijin.ListUserEliteAccountInvestmentRequest;
import com.pelviria.android.v2.api.account.licaijin.ListUserEliteAccountInvestmentRequest.ListUserEliteAccountInvestmentResponse;
import com.pelviria.android.v2.model.other.EliteInvestment;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 理财金--投资记录
 */
@EFragment
public class LiCaiJinInvestRecordFragment extends PelviriaFragment {

	@ViewById
	LinearLayout linearLayoutTitle;
	@ViewById
	SimpleLoadMoreListView listView;

	/**
	 * page is the next page to request, starting at 1. Once hasMoreData turns false, load-more
	 * stops sending requests until a reset.
	 */
	private TransactionAdapter adapter;
	private int page = 1;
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
		return createTitleView(inflater, container, R.string.invest_record);

	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_licaijin_invest_record, container, false);
	}

	/**
	 * The list is given as the view to check against the pull-down gesture.
	 */
	protected View getConflictViewOnPullingDown() {
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is created before the first load, because the response callback writes
		// straight into it.
		adapter = new TransactionAdapter();
		listView.setAdapter(adapter);
		addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_invest_record);

		// hasMore returns false only when no swipe refresh is running and hasMoreData is false.
		// During a swipe refresh it returns true without loading, so a reset that is in progress
		// is not joined by an append request.
		listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {
			@Override
			public boolean hasMore() {
				if (!isSwipeRefreshing()) {
					if (!hasMoreData) {
						return false;
					}
					loadDataFromSrv(false);
				}
				return true;
			}
		});

		// The first load is a reset, so the request is for page 1 and the adapter data is
		// replaced.
		loadDataFromSrv(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter is null until onActivityCreated has run, so this guards a resume that happens
		// before it.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void loadDataFromSrv(boolean reset) {
		showRefreshing();
		// The reset happens before the request is built, so a refresh always asks for page 1 even
		// if earlier pages have moved page forward.
		if (reset) {
			page = 1;
			hasMoreData = true;
		}
		ListUserEliteAccountInvestmentRequest request = new ListUserEliteAccountInvestmentRequest();
		request.setPage(page);
		// Each request asks for 10 records.
		request.setPageSize(10);
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
				// Both the refresh indicator and the list footer are told that the load failed.
				listView.notifyLoadingFinish(false);
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);
				listView.notifyLoadingFinish(true);
				ListUserEliteAccountInvestmentResponse investResponse = (ListUserEliteAccountInvestmentResponse) response;
				// A response with no data body ends paging, so hasMore returns false after this.
				if (investResponse.getData() != null) {
					List<EliteInvestment> data = investResponse.getData().getEliteInvestments();
					// On page 1 the data replaces the old rows; later pages are appended. The
					// header appears only with more than one record: 1 record keeps it hidden, 2
					// show it.
					if (page == 1) {
						// 投资记录> 1 条才显示title view
						if (data != null && data.size() > 1) {
							linearLayoutTitle.setVisibility(View.VISIBLE);
						}
						adapter.setData(data);
					} else {
						adapter.addData(data);
					}
					// Example: page 1 reports more, so page becomes 2 for the next load-more. If
					// it reports no more, page stays at 1 and hasMore returns false, so no further
					// request is made.
					hasMoreData = investResponse.getData().hasMoreData();
					if (hasMoreData) {
						page++;
					}
				} else {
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
		// Pull-to-refresh reloads from page 1 with paging state reset.
		loadDataFromSrv(true);
	}

	private class TransactionAdapter extends SimpleObjectAdapter<EliteInvestment> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when there is no recycled view. Its ViewHolder is then stored
			// in the tag for reuse.
			if (convertView == null) {
				convertView = LiCaiJinInvestRecordFragment.this.getLayoutInflater().inflate(
						R.layout.view_item_list_licaijin_invest_record, parent, false);
				convertView.setTag(new ViewHolder(convertView));
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			EliteInvestment data = getItem(position);
			parseData(viewHolder, data);
			return convertView;
		}

		/**
		 * A null item leaves all five texts empty, so a recycled row never keeps text from an
		 * earlier item.
		 */
		private void parseData(ViewHolder viewHolder, EliteInvestment data) {
			String title = "";
			String time = "";
			String amount = "";
			String profit = "";
			String status = "";
			if (data != null) {
				// 名字
				title = data.getTitle();
				// 时间
				time = TimeUtil.formatDateYYYYMMDDDividedByDot(data.getApplyTime());
				// 金额
				amount = formatMoney(data.getAmount());
				// 预期收益
				profit = formatMoney(data.getExpectedProfit());
				// 状态
				status = data.getStatus();
			}
			viewHolder.textViewName.setText(title);
			viewHolder.textViewTime.setText(time);
			viewHolder.textViewAmount.setText(amount);
			viewHolder.textViewProfit.setText(profit);
			viewHolder.textViewDescript.setText(status);
		}

		class ViewHolder {
			TextView textViewName;
			TextView textViewTime;
			TextView textViewAmount;
			TextView textViewProfit;
			TextView textViewDescript;

			ViewHolder(View view) {
				// Every view is looked up once per inflated row instead of on each bind.
				this.textViewName = (TextView) view.findViewById(R.id.textViewName);
				this.textViewTime = (TextView) view.findViewById(R.id.textViewTime);
				this.textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
				this.textViewProfit = (TextView) view.findViewById(R.id.textViewProfit);
				this.textViewDescript = (TextView) view.findViewById(R.id.textViewDescript);
			}
		}
	}

}
