package cn.melsanor.android.core.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.R;

public class NaviBarView extends FrameLayout{
	
	FrameLayout layoutLeft;
	FrameLayout layoutCenter;
	FrameLayout layoutRight;
	
	public NaviBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NaviBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NaviBarView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// FrameLayout skips onDraw by default; this turns drawing back on.
		setWillNotDraw(false);
		// The layout must contain the three slot ids, or the getters return null.
		inflate(getContext(), R.layout.view_navi_bar, this);
		
		layoutLeft = (FrameLayout) findViewById(R.id.layoutLeft);
		layoutCenter = (FrameLayout) findViewById(R.id.layoutCenter);
		layoutRight = (FrameLayout) findViewById(R.id.layoutRight);
	}
	
	public FrameLayout getLayoutLeft() {
		return layoutLeft;
	}
	
	public FrameLayout getLayoutCenter() {
		return layoutCenter;
	}
	
	public FrameLayout getLayoutRight() {
		return layoutRight;
	}
	
	/**
	 * Set navigation bar title by text resources id.
	 * @param textResId The text resources id
	 */
	public void setTitle(int textResId) {
		setTitle(getResources().getString(textResId));
	}
	
	/**
	 * Set navigation bar title by text.
	 * @param text The title text
	 */
	public void setTitle(CharSequence text) {
		// Inflated without a parent, so the XML layout params are dropped and addNaviMenu centers
		// it at wrap_content size.
		TextView tv = (TextView) inflate(getContext(), R.layout.view_navi_title, null);
		tv.setText(text);
		setCentralMenu(tv, null);
	}
	
	/**
	 * Set navigation bar central menu by icon resources id.
	 * @param iconResId The icon resources id
	 */
	public void setCentralIcon(int iconResId) {
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(iconResId);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setCentralMenu(iv, null);
	}
	
	/**
	 * Set navigation bar Central menu view.
	 * @param menu The menu view
	 * @param onClickListener The listener for clicks on the menu area
	 */
	public void setCentralMenu(View menu, OnClickListener onClickListener) {
		// Each call replaces the slot's content. A null menu only empties the slot and leaves any
		// earlier click listener in place.
		layoutCenter.removeAllViews();
		if (menu != null) {
			// The slot takes the clicks, and the child mirrors the slot's pressed state for visual
			// feedback.
			menu.setClickable(false);
			menu.setDuplicateParentStateEnabled(true);
			addNaviMenu(layoutCenter, menu);
			layoutCenter.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * Set navigation bar left menu view.
	 * @param menu The menu view
	 * @param onClickListener The listener for clicks on the menu area
	 */
	public void setLeftMenu(View menu, OnClickListener onClickListener) {
		layoutLeft.removeAllViews();
		if (menu != null) {
			menu.setClickable(false);
			menu.setDuplicateParentStateEnabled(true);
			addNaviMenu(layoutLeft, menu);
			layoutLeft.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * Set navigation bar right menu view.
	 * @param menu The menu view
	 * @param onClickListener The listener for clicks on the menu area
	 */
	public void setRightMenu(View menu, OnClickListener onClickListener) {
		layoutRight.removeAllViews();
		if (menu != null) {
			menu.setClickable(false);
			menu.setDuplicateParentStateEnabled(true);
			addNaviMenu(layoutRight, menu);
			layoutRight.setOnClickListener(onClickListener);
		}
	}
	
	public static void addNaviMenu(FrameLayout layout, View menu) {
		if (menu != null && layout != null) {
			// Existing layout params are kept; otherwise the menu is centered at wrap_content
			// size.
			if (menu.getLayoutParams() != null) {
				layout.addView(menu);
			} else {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				layout.addView(menu, lp);
			}
		}
	}
}
