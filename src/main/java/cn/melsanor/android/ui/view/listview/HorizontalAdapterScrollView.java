/*
 * An IHorizontalScrollView subclass that holds a DataSetObserver. That observer requests a redraw
 * both when data changes and when it becomes invalid. The constructors only pass their arguments
 * through to the parent.
 */
package cn.melsanor.android.ui.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import cn.melsanor.android.ui.view.scroll.IHorizontalScrollView;

public class HorizontalAdapterScrollView extends IHorizontalScrollView {
	/**
	 * Both callbacks call invalidate, which schedules a redraw only and does not request a new
	 * layout.
	 */
	private DataSetObserver mDataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			invalidate();
		}

		@Override
		public void onInvalidated() {
			invalidate();
		}
	};

	public HorizontalAdapterScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HorizontalAdapterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalAdapterScrollView(Context context) {
		super(context);
	}

	public void setAdapter(final ListAdapter adapter) {

	}

}
