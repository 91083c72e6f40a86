/*
 * Shows a paged list of investment records for one project and reloads it from the first page on
 * pull-to-refresh or when the fragment starts. onActivityCreated sets up the adapter, column
 * titles and load-more listener, then calls loadInvestors(true). loadInvestors picks a request
 * type from projectType and sends the current page. Its callback replaces or appends rows and
 * moves pageIndex forward. pageIndex, hasMore and loadSeq are shared between the callback and the
 * load-more checker, and only the newest request's API response is applied.
 */
package com.pelviria.android.v3.fragment.other.project.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.databinding.ViewPageInvestRecordBinding;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.product.record.ListFinancePlanInvestorsRequest;
import com.pelviria.android.v2.api.product.record.ListInvestorRequest;
import com.pelviria.android.v2.api.product.record.ListLoanInvestorsRequest;
import com.pelviria.android.v2.model.person.Investor;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.view.SwipeRefreshLayout;

import java.util.List;

public class InvestRecordFragment extends PelviriaFragment
{
	ViewPageInvestRecordBinding binding;

	TextView investorTitleView;

	TextView creditorTitleView;

	TextView amountTitleView;

	SimpleLoadMoreListView listView;

	private InvestRecordAdapter adapter;

	private int projectType;

	/**
	 * Next page to request, starting at 1; a reset sets it back to 1, and it moves forward only
	 * after a successful response that reports more data.
	 */
	private int pageIndex = 1;

	/**
	 * Read by the load-more checker to decide whether another page may be requested; cleared when
	 * the server reports no more data or returns no data.
	 */
	private boolean hasMore = true;

	/**
	 * Counts requests sent; each request keeps its own value so that late API responses from older
	 * requests can be recognised and dropped.
	 */
	private int loadSeq = 0;

	/**
	 * Stores the project type and target id under the keys "projectType" and "targetId" for the
	 * caller to set as this fragment's arguments.
	 */
	public static Bundle createArguments(final int projectType, final long targetId)
	{
		Bundle args = new Bundle();
		args.putInt("projectType", projectType);
		args.putLong("targetId", targetId);
		return args;
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container)
	{
		return createDeprecatedBackMenu(inflater, container);
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container)
	{
		return null;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container)
	{
		return createTitleView(inflater, container, R.string.invest_record);
	}

	@Override
	protected SwipeRefreshLayout getCustomSwipeLayout()
	{
		return binding.swipeLy;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Read once here; both switch statements in onActivityCreated and loadInvestors use this
		// cached value.
		this.projectType = getProjectType();
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
	{
		binding = ViewPageInvestRecordBinding.inflate(inflater);
		investorTitleView = binding.textViewLabel1;
		creditorTitleView = binding.textViewLabel2;
		amountTitleView = binding.textViewLabel3;
		listView = binding.listView;
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Built with showBuyer false, so each row puts the seller name first and the buyer name
		// second.
		this.adapter = new InvestRecordAdapter(false);
		listView.setAdapter(adapter);
		addDefaultEmptyView(adapter, R.drawable.no_invest_record, R.string.no_record);
		listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker()
		{
			@Override
			public boolean hasMore()
			{
				// 有更多数据，并且不是在下拉刷新状态，就加载一页数据，并且返回有更多的结果。否则返回没有更多数据
				if (hasMore)
				{
					// While a pull-to-refresh is running it still returns true without loading, so
					// the list keeps its load-more state and the refresh's own load is not
					// duplicated.
					if (!isSwipeRefreshing())
					{
						loadInvestors(false);
					}
					return true;
				}
				return false;
			}
		});
		// Types 0, 1 and 2 get the investor, creditor and amount column titles; any other type
		// keeps the layout's default titles.
		switch (projectType)
		{
			case 0:
			case 1:
			case 2:
				investorTitleView.setText(R.string.investor_and_time);
				creditorTitleView.setText(R.string.creditor);
				amountTitleView.setText(R.string.invest_amount);
				// Sets the same value the constructor already received, so rows keep the
				// seller-first layout.
				adapter.setShowBuyer(false);
				break;
			default:
				break;
		}

		// First load for every project type; a type outside 0 to 2 makes loadInvestors throw at
		// this point.
		loadInvestors(true);
	}

	private void loadInvestors(final boolean reset)
	{
		// A reset restarts paging at page 1 with hasMore true and shows the refresh indicator
		// before the request is sent.
		if (reset)
		{
			pageIndex = 1;
			hasMore = true;
			showRefreshing();
		}

		ListInvestorRequest request = null;

		// Types 0 and 1 query loan investors and type 2 queries finance-plan investors, matching
		// the type numbers the detail modules pass to openInvestPage.
		switch (projectType)
		{
			case 0:
			case 1:
				request = new ListLoanInvestorsRequest();
				break;
			case 2:
				request = new ListFinancePlanInvestorsRequest();
				break;
			default:
				throw new RuntimeException("illegal project type " + projectType);
		}

		// Pre-increment gives this request a new number, and the callback compares it with loadSeq
		// to tell whether a newer request has started since.
		final int seq = ++loadSeq;
		request.setId(getTargetId());
		request.setPage(pageIndex);
		request.call(new RestApi()
		{
			@Override
			public void onLocalResponse(Object result)
			{
				// This path does not check the sequence number; it shows the prompt and ends both
				// the refresh and the load-more state.
				showPromptObject(result);
				stopRefreshing(false);
				listView.onLoadFinished(false);
			}

			@Override
			public void onAPIResponse(Object result)
			{
				// A newer request has already been sent, so applying this older page would mix
				// results or overwrite the newer list.
				if (seq != loadSeq)
				{
					return;
				}
				ListInvestorRequest.ListInvestorResponse response = (ListInvestorRequest.ListInvestorResponse) result;
				if (response.getData() != null)
				{
					List<Investor> list = response.getData().getList();
					// Page 1 replaces the adapter's rows, which clears the old list after a
					// refresh; later pages are appended.
					if (pageIndex == 1)
					{
						adapter.setItems(list);
					}
					else
					{
						adapter.addItems(list);
					}
					hasMore = response.getData().hasMoreData();
					// Example: page 1 arrives with hasMoreData true, so pageIndex becomes 2 and
					// the next load-more request asks for page 2; when hasMoreData is false,
					// pageIndex stays where it is.
					if (hasMore)
					{
						pageIndex++;
					}
				}
				else
				{
					// A response without data ends paging, so the load-more checker returns false
					// from then on.
					hasMore = false;
				}
				stopRefreshing(true);
				listView.onLoadFinished(true);
			}

			@Override
			public void onError(int errorCode, String desc)
			{
				showPrompt(desc);
				stopRefreshing(false);
				listView.onLoadFinished(true);
			}

			@Override
			public boolean isActive()
			{
				// Reports whether the fragment is still attached, which RestApi receives through
				// this override.
				return isAdded() && !isDetached();
			}
		});
	}

	@Override
	protected void onRefresh()
	{
		loadInvestors(true);
	}

	private class InvestRecordAdapter extends BaseListAdapter<Investor>
	{
		private boolean showBuyer = false;

		public InvestRecordAdapter(boolean showBuyer)
		{
			this.showBuyer = showBuyer;
		}

		/**
		 * Changes the layout used by rows bound after this call.
		 */
		public void setShowBuyer(boolean showBuyer)
		{
			this.showBuyer = showBuyer;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				// A new row view is inflated only when there is no recycled view; the holder
				// stored in the tag keeps the child views so that recycled rows skip the lookups.
				convertView = InvestRecordFragment.this.getLayoutInflater().inflate(R.layout.view_item_list_invest_record, parent, false);
				convertView.setTag(new ItemHolder(convertView));
			}
			((ItemHolder) convertView.getTag()).bind(getItem(position));
			return convertView;
		}

		class ItemHolder
		{
			TextView nameView1;

			TextView nameView2;

			TextView timeView;

			TextView amountView;

			ItemHolder(View view)
			{
				nameView1 = (TextView) view.findViewById(R.id.textViewName1);
				nameView2 = (TextView) view.findViewById(R.id.textViewName2);
				timeView = (TextView) view.findViewById(R.id.textViewTime);
				amountView = (TextView) view.findViewById(R.id.textViewAmount);
			}

			public void bind(Investor investor)
			{
				// A null item still binds: names are null, the time is formatted from 0 and the
				// amount from 0.
				String buyerName = null;
				String sellerName = null;
				long joinTime = 0;
				double investAmount = 0;
				if (investor != null)
				{
					buyerName = investor.getBuyerName();
					sellerName = investor.getSellerName();
					joinTime = investor.getJoinTime();
					investAmount = investor.getInvestAmount();
				}
				// With showBuyer set, only the buyer name is shown and the second name is blanked;
				// otherwise the seller goes in the first view and the buyer in the second.
				if (showBuyer)
				{
					nameView1.setText(buyerName);
					nameView2.setText("");
				}
				else
				{
					nameView1.setText(sellerName);
					nameView2.setText(buyerName);
				}
				// joinTime is passed to TimeUtil.formatDateMinute as a long timestamp.
				timeView.setText(TimeUtil.formatDateMinute(joinTime));
				this.amountView.setText(PelviriaBusinessAwareFragment.formatMoney(investAmount));
			}
		}
	}
}
