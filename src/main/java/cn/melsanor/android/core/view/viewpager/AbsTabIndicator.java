package cn.melsanor.android.core.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A indicator for {@link ViewPager} that can be used to display
 * a {@link ViewPager} of which view representation is to be displayed.
 * Views are equally divided.
 *
 */
public abstract class AbsTabIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Tab views are rebuilt only when the adapter count changes. Page scroll and selection events
	 * are forwarded to mOnPageChangeListener.
	 */
	private static final String TAG = "AbsTabIndicator";
	private ViewPager mViewPager;
	private OnPageChangeListener mOnPageChangeListener;
	private LinearLayout tabViewContainer;
	private View[] tabViews = null;
	/**
	 * -1 means the count was never read, so the first update always builds tabs, even when the
	 * count is 0.
	 */
	private int mTabCount = -1; // keep track of the number of tabs
	/**
	 * This re-checks the tab count whenever the adapter reports a data change.
	 */
	private DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();

			onUpdate();
		}
	};
	
	public AbsTabIndicator(Context context) {
		super(context);
		init();
	}
	
	public AbsTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public AbsTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		tabViewContainer = new LinearLayout(getContext());
		tabViewContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabViewContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public ViewPager getViewPager() {
		return mViewPager;
	}
	
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.mOnPageChangeListener = listener;
	}
	
	/**
	 * Passing null clears the tabs. A pager without an adapter throws before any listener is
	 * registered.
	 */
	public void attach(ViewPager viewPager) {
		this.mViewPager = viewPager;
		if (this.mViewPager != null) {
			if (this.mViewPager.getAdapter() == null) {
				throw new RuntimeException("No adapter found for the view pager");
			}
			
			// This replaces any listener already on the pager. Clients should use
			// setOnPageChangeListener here to still receive page events.
			this.mViewPager.setOnPageChangeListener(this);
			this.mViewPager.getAdapter().registerDataSetObserver(dataSetObserver);
		}
		
		onUpdate();
	}
	
	/**
	 * Provide a callback whenever update is called.
	 */
	private void onUpdate() {
		Log.v(TAG, "onUpdate...");
		if (mViewPager != null) {
			int count = mViewPager.getAdapter().getCount();
			// The tabs are rebuilt only when the count changes. Otherwise the subclass just gets
			// the current page with zero offset.
			if (count != mTabCount) {
				mTabCount = count;
				performCreateTabViews(mTabCount);
			}
			onUpdate(mTabCount, mViewPager.getCurrentItem(), 0.0f, 0);
		} else { // nothing to be displayed
			// When there is no pager, the update fires only on the change to 0, including the
			// first change from -1.
			if (mTabCount != 0) {
				mTabCount = 0;
				performCreateTabViews(mTabCount);
				onUpdate(0, 0, 0f, 0);
			} // else unchanged count
		}
	}
	
	/**
	 * @param tabCount Count of tabs to be created
	 */
	private void performCreateTabViews(int tabCount) {
		tabViewContainer.removeAllViews();
		// With zero tabs the array stays null.
		tabViews = null;
		
		if (tabCount > 0) {
			tabViews = new View[tabCount];

			int i = 0;
			for (i = 0; i < tabCount; i++) {
				View tabView = onCreateTabView(i);
				if (tabView != null) {
					// Width 0 with weight 1 splits the width equally among the tabs. Dividers keep
					// their own width.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
					tabViewContainer.addView(tabView, lp);
					// Array indices match page indices, even though dividers are interleaved in
					// the container.
					tabViews[i] = tabView;
					
					if (i != tabCount - 1) { // do not add a divider after the last tab view
						View dividerView = onCreateTabViewDivider();
						if (dividerView != null) {
							tabViewContainer.addView(dividerView);
						}
					}
				} else {
					// This aborts mid-build, leaving the container partly filled.
					throw new RuntimeException("performCreateTabViews: null returned from onCreateTabView()");
				}
				
			}
		}
	}
	
	/**
	 * Called when update of the tab is needed.
	 * 
	 * @param tabCount Count of tabs
	 * @param page Page currently shown in the view pager
	 * @param positionOffset Offset of page from the view
	 * @param positionOffsetPixels Delta of offset to the last change
	 */
	protected abstract void onUpdate(int tabCount, int page, float positionOffset, int positionOffsetPixels);

	/**
	 * Create a tab view to be displayed. 
	 * @param index Index of the page
	 * @return
	 */
	protected abstract View onCreateTabView(int index);
	
	/**
	 * Create a view for the divider.
	 * Return null to indicates no divider will be shown.
	 */
	protected abstract View onCreateTabViewDivider();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The raw scroll data is forwarded so the subclass can move its indicator between pages.
		onUpdate(mTabCount, position, positionOffset, positionOffsetPixels);
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) { // HINT: marked as final to avoid being overriden
		// Exactly the tab at the given position is marked selected. A position out of range leaves
		// every tab unselected.
		for (int i = 0; i < tabViews.length; i++) { // update selected status of the tabs
			if (i == position) {
				tabViews[i].setSelected(true);
			} else {
				tabViews[i].setSelected(false);
			}
		}

		// notify listeners
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// The tabs are re-checked and the subclass is re-notified so it can lay out for the new
		// size.
		onUpdate();
	}
	
	/**
	 * Default view holder for {@link AbsTabIndicator} which
	 * shows a underline in the view.
	 *
	 */
	public static class UnderlineIndicator extends View {
		private int offset;
		private int length;
		private Paint paint;
		/**
		 * This is an opaque ARGB value.
		 */
		private int color = 0xFF1A62A0;
		
		public UnderlineIndicator(Context context) {
			super(context);
			init();
		}
		
		private void init() {
			paint = new Paint();
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
		}
		
		/**
		 * Set the offset of underline
		 * @param offset
		 */
		public void setOffset(int offset) {
			this.offset = offset;
			invalidate();
		}
		
		/**
		 * Set the length of underline
		 * @param length
		 */
		public void setLength(int length) {
			this.length = length;
			invalidate();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			// The underline fills the full view height from offset to offset+length, in pixels.
			canvas.drawRect(offset, 0, offset + length, getHeight(), paint);
		}

	}
	
}
