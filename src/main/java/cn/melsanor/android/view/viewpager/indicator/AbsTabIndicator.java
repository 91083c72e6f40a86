/*
 * Shows a row of equal-width tab views for a ViewPagerCompat, with an underline strip that follows
 * paging. attach makes this view the pager's page-change listener and an observer of the adapter.
 * Each adapter change rebuilds the tabs through onCreateTabView and onTabViewCreated, then resets
 * the underline and the selected tab. Scroll callbacks move the underline by page index plus
 * fraction, and selection callbacks mark one tab selected. Every callback is then passed to an
 * optional outer listener. Subclasses supply only the tab views and may override the creation and
 * selection hooks.
 */
package cn.melsanor.android.view.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.R;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.ViewPagerCompat.OnPageChangeListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewPropertyAnimator;

public abstract class AbsTabIndicator extends FrameLayout implements OnPageChangeListener {
	private static final String TAG = "AbsTabIndicator";
	
	private ViewPagerCompat mViewPager;
	private int mTabCount = 0;
	private View[] mTabViews = null;
	private LinearLayout mTabIndicatorContainer;
	private UnderlineIndicator mUnderlineIndicator;
	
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
	
	private void init(){
		mTabIndicatorContainer = new LinearLayout(getContext());
		mTabIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
		// The container is added before the underline, so the FrameLayout draws the underline on
		// top of the tabs along the bottom edge.
		addView(mTabIndicatorContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		mUnderlineIndicator = new UnderlineIndicator(getContext());
		final int height = getResources().getDimensionPixelSize(R.dimen.dp2);
		addView(mUnderlineIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
	}
	
	public void setUnderlineColor(int color){
		mUnderlineIndicator.setColor(color);
	}
	
	public void setUnderlineHeight(int pixels){
		// This only changes the height in the strip's existing layout params, so the new height
		// applies when the view is next laid out.
		mUnderlineIndicator.getLayoutParams().height = pixels;
	}
	
	private OnPageChangeListener mOuterOnPageChangeListener;
	/**
	 * attach installs this view itself as the pager's listener, so code that needs page events
	 * should register here; each callback is forwarded after the underline and tabs are updated.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener){
		mOuterOnPageChangeListener = listener;
	}
	
	public void attach(ViewPagerCompat viewPager) {
		this.mViewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		viewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
		onUpdate();
	}
	
	public ViewPagerCompat getAttachedViewPager(){
		return mViewPager;
	}
	
	public void hideUnderline(){
		// Moving the strip down by its own height pushes it below the bottom edge it is pinned to,
		// and showUnderline brings it back with translation 0. hideIndicatorLine instead removes
		// it from layout with GONE.
		ViewPropertyAnimator.animate(mUnderlineIndicator).translationY(mUnderlineIndicator.getHeight());
	}
	
	public void hideIndicatorLine(){
		mUnderlineIndicator.setVisibility(View.GONE);
	}
	
	public void showUnderline(){
		ViewPropertyAnimator.animate(mUnderlineIndicator).translationY(0);
	}

	/**
	 * Runs on attach and on every adapter change. It rebuilds all tab views rather than patching
	 * them, then re-marks the pager's current item as selected.
	 */
	private void onUpdate() {
		if (mViewPager == null) {
			mTabCount = 0;
		} else {
			mTabCount = mViewPager.getAdapter().getCount();
		}

		updateTabViews(mTabCount);
		updateUnderline(mTabCount, mViewPager.getCurrentItem(), 0.0f);
		if (mTabViews != null) {
			onTabSelected(mViewPager.getCurrentItem(), mTabViews[mViewPager.getCurrentItem()]);
		}
	}

	private void updateTabViews(int tabCount) {
		mTabIndicatorContainer.removeAllViews();
		mTabViews = null;
		
		if(tabCount > 0){
			mTabViews = new View[tabCount];
			for (int i = 0; i < tabCount; i++) {
				final View view = onCreateTabView(i);
				// A width of 0 with weight 1 gives each tab an equal share of the row, which
				// matches the per-tab width that updateUnderline computes from getWidth() /
				// tabCount.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
				mTabIndicatorContainer.addView(view, lp);
				mTabViews[i] = view;
				
				// The loop index is copied into a final local so each click listener jumps to its
				// own page.
				final int position = i;
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						if(mViewPager != null){
							mViewPager.setCurrentItem(position);
						}
					}
				});
				
				onTabViewCreated(i, view);
			}
		}
	}
	
	private void updateUnderline(int tabCount, int position, float positionOffset){
		if(tabCount > 0){
			// Integer division: a 301-pixel view with 3 tabs gives 100-pixel segments and leaves 1
			// pixel unused. Before the first layout getWidth() is 0, so length and offset both
			// come out as 0.
			final int tabViewWidth = getWidth() / tabCount;
			// Example: width 300, 3 tabs, position 1, positionOffset 0.5 gives 1*100 + 100*0.5 =
			// 150, so the strip spans pixels 150 to 250 while sliding toward tab 2.
			final int offset = (int) (position * tabViewWidth + tabViewWidth * positionOffset);
			mUnderlineIndicator.setLength(tabViewWidth);
			mUnderlineIndicator.setOffset(offset);
			mUnderlineIndicator.invalidate();
		}else{
			mUnderlineIndicator.setOffset(0);
			mUnderlineIndicator.setLength(0);
		}
	}
	
	protected abstract View onCreateTabView(int position);
	
	protected void onTabViewCreated(int position, View view){};

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		updateUnderline(mTabCount, position, positionOffset);
		if(mOuterOnPageChangeListener != null){
			mOuterOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		onTabSelected(position, mTabViews[position]);
		if(mOuterOnPageChangeListener != null){
			mOuterOnPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if(mOuterOnPageChangeListener != null){
			mOuterOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}
	
	/**
	 * The default implementation sets the selected state on the tab at position only, so selector
	 * drawables in tab views show the current page.
	 */
	protected void onTabSelected(int position, View view) {
		for (int i = 0; i < mTabViews.length; i++) {
			if(i == position){
				mTabViews[i].setSelected(true);
			}else{
				mTabViews[i].setSelected(false);
			}
		}
	}

	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onUpdate();
		}
	};
	
	/**
	 * Draws one filled rectangle spanning offset to offset + length across its full height. It is
	 * set to its default colour until setColor is called.
	 */
	static class UnderlineIndicator extends View{
		private final int defaultColor = 0xFF1A62A0;
		private  Paint paint;
		private int length;
		private int offset;

	    public UnderlineIndicator(Context context) {
	        super(context);
	        init();
	    }

		private void init() {
	        paint = new Paint();
	        paint.setColor(defaultColor);
	        paint.setStyle(Paint.Style.FILL);
		}
		
		public void setColor(int color){
			paint.setColor(color);
		}
	    
	    public void setOffset(int offset){
	    	this.offset = offset;
	    	invalidate();
	    }
	    
	    public void setLength(int length){
	    	this.length = length;
	    	invalidate();
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        canvas.drawRect(offset, 0, offset + length, getHeight(), paint);
	    }
	}
}
