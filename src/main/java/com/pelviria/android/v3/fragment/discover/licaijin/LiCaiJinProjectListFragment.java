/*
 * Lists Elite projects loaded with ListEliteRequest; tapping a row opens LiCaiJinInvestFragment_
 * with that project's id, title and amount, plus the leftAmount read from the arguments. page is
 * never changed, so both the first load and every refresh request page 1 and replace the adapter
 * data. The empty layout is made visible in onActivityCreated. A response with data hides it and
 * shows the list; a response without data shows it and hides the list. Errors and local responses
 * only show a prompt and leave the views as they are.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.licaijin.ListEliteRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Elite;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 项目列表
 */
@EFragment
public class LiCaiJinProjectListFragment extends PelviriaFragment {

	/**
	 * Key of a double argument holding the remaining amount, which is passed on to the invest
	 * screen.
	 */
	public static final String ARGS_LEFT_AMOUNT = "amount";

	@ViewById
	TextView itemDelete;

	@ViewById
	TextView itemRead;

	@ViewById
	ListView listView;

	@ViewById
	LinearLayout linearLayoutLiCaiJinProjectEmpty;

	private int page = 1;
	/**
	 * Inflated in createEmptyView but given no text or click listener in this class.
	 */
	TextView naviRightMenu = null;
	TextView naviLeftMenu = null;

	private TiYanJinProjectListAdapter adapter;

	private double leftAmount;

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		naviLeftMenu = (TextView) inflater.inflate(R.layout.view_navi_bar_menu_text, container, false);
		naviLeftMenu.setText(R.string.back);
		// finish() runs only when ClickUtil.onClick() returns true.
		naviLeftMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (ClickUtil.onClick()) {
					finish();
				}
			}

		});
		return naviLeftMenu;
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		naviRightMenu = (TextView) inflater.inflate(R.layout.view_navi_bar_menu_text, container, false);
		return naviRightMenu;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.licaijin_project);
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_licaijin_list_view, container, false);
	}

	protected View getConflictViewOnPullingDown() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new TiYanJinProjectListAdapter();
		listView.setAdapter(adapter);
		// The request is sent before leftAmount is read, which is harmless because leftAmount is
		// used only when a row is tapped. Without arguments, leftAmount stays 0.0.
		loadDataFromSrv();

		if (getArguments() != null) {
			leftAmount = getArguments().getDouble(ARGS_LEFT_AMOUNT);
		}
		linearLayoutLiCaiJinProjectEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	private void loadDataFromSrv() {
		showRefreshing();
		ListEliteRequest request = new ListEliteRequest();
		request.setPage(page);
		request.call(new PelviriaAPIListener() {

			@Override
			public void onLocalResponse(Object response) {
				showPromptObject(response);
				stopRefreshing(false);
			}

			@Override
			public void onAPIResponse(Object response) {
				stopRefreshing(true);

				ListEliteRequest.ListEliteResponse eliteResponse = (ListEliteRequest.ListEliteResponse) response;

				// Any non-null data, even with an empty project list, hides the empty layout and
				// shows the list.
				if (eliteResponse != null && eliteResponse.getData() != null) {
					List<Elite> elites = eliteResponse.getData().getElites();

					adapter.setData(elites);
					linearLayoutLiCaiJinProjectEmpty.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

				} else {
					linearLayoutLiCaiJinProjectEmpty.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			}

			@Override
			public void onAPIError(int errorCode, String errorMsg) {
				showPrompt(errorMsg);
				stopRefreshing(false);
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});
	}

	@Override
	protected void onRefresh() {
		loadDataFromSrv();
	}

	private class TiYanJinProjectListAdapter extends SimpleObjectAdapter<Elite> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.view_item_licaijin_list, parent, false);
				convertView.setTag(new ViewHolder(convertView));
			}

			ViewHolder viewHolder = (ViewHolder) convertView.getTag();

			final Elite data = getItem(position);
			parseData(viewHolder, data);

			// A new listener is set on every getView call and captures this position's item, so a
			// reused row view always opens the project it currently shows. Integer.parseInt throws
			// NumberFormatException if the id is not an integer, and the cast to long drops any
			// fraction of the amount: 1500.75 is passed as 1500.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Bundle b = LiCaiJinInvestFragment.prepareArguments(Integer.parseInt(data.getEliteId()), data.getTitle(), (long) data.getInvestAmount(), leftAmount);
					startFragment(LiCaiJinInvestFragment_.class, b, 0);
				}
			});

			return convertView;
		}

		/**
		 * A null item shows blank text. The amount is cast to long before formatting, so fractions
		 * are dropped, and termCount is turned into a string by concatenation.
		 */
		private void parseData(ViewHolder viewHolder, Elite data) {
			String name = "";
			String availableAmount = "";
			String interest = "";
			String termCount = "";
			String termUnitDesc = "";
			if (data != null) {
				name = data.getTitle();
				availableAmount = formatMoney((long) data.getInvestAmount());
				interest = formatInterest(data.getAnnualInterestRate());
				termCount = data.getTermCount() + "";
				termUnitDesc = data.getTermUnitDescription();
			}

			viewHolder.textViewProjectName.setText(name);
			viewHolder.textViewAvailableAmount.setText(availableAmount);
			viewHolder.textViewInterest.setText(interest);
			viewHolder.textViewTermCount.setText(termCount);
			viewHolder.textViewTermUnitDesc.setText(termUnitDesc);
		}

		/**
		 * Caches the row's text views in the tag of the inflated view so they are looked up only
		 * once.
		 */
		class ViewHolder {
			TextView textViewProjectName;
			TextView textViewAvailableAmount;
			TextView textViewInterest;
			TextView textViewTermCount;
			TextView textViewTermUnitDesc;

			ViewHolder(View view) {
				textViewProjectName = (TextView) view.findViewById(R.id.textViewProjectName);
				textViewAvailableAmount = (TextView) view.findViewById(R.id.textViewAvailableAmount);
				textViewInterest = (TextView) view.findViewById(R.id.textViewInterest);
				textViewTermCount = (TextView) view.findViewById(R.id.textViewTermCount);
				textViewTermUnitDesc = (TextView) view.findViewById(R.id.textViewTermUnitDesc);
			}
		}
	}
}
