/*
 * Builds a fragment screen with a title header, a back-menu footer and the investment layout,
 * which holds a title row and a load-more list. The nested abstract adapter leaves row binding to
 * subclasses and supplies a ViewHolder that caches six child views of one row. This class wires no
 * data source to the list: onRefresh and onActivityCreated add nothing beyond the base class, and
 * the adapter field is not assigned here.
 */
package com.pelviria.android.v3.fragment.mine.account.investment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class AbsInvestmentList extends PelviriaFragment {


	/**
	 * Works over plain Object items, so each subclass decides how an item fills the cached
	 * ViewHolder views and must cast items itself.
	 */
	public static abstract class InvestmentAdapter extends SimpleObjectAdapter<Object> {

		public static class ViewHolder {
			TextView textViewName;
			TextView textViewStatus;
			TextView textViewProgress;
			TextView textViewTime;
			ImageView imageViewGudingri;
			ImageView imageViewZhuanrang;

			/**
			 * Looks each child up once by id in the inflated row; a row layout that lacks one of
			 * these ids leaves that field null.
			 */
			ViewHolder(View convertView) {
				textViewName = (TextView) convertView
						.findViewById(R.id.textViewName);
				textViewStatus = (TextView) convertView
						.findViewById(R.id.textViewStatus);
				textViewProgress = (TextView) convertView
						.findViewById(R.id.textViewProgress);
				textViewTime = (TextView) convertView
						.findViewById(R.id.textViewTime);
				imageViewGudingri = (ImageView) convertView
						.findViewById(R.id.imageViewGudingri);
				imageViewZhuanrang = (ImageView) convertView
						.findViewById(R.id.imageViewZhuanrang);
			}
		}
	}


	@ViewById
	LinearLayout linearLayoutTitle;
	@ViewById
	SimpleLoadMoreListView listView;

	/**
	 * Typed as the abstract adapter, so any subclass can be stored here.
	 */
	InvestmentAdapter adapter;


	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.my_yxt);
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return createDeprecatedBackMenu(inflater, container);
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		// Returning null means this screen supplies no empty-state view of its own.
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_yxt_investment, container, false);
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Names the list as the view that conflicts with a pull-down gesture, so the list is what the
	 * base class gets from this hook.
	 */
	protected View getConflictViewOnPullingDown() {

		return listView;
	}
}
