/*
 * A two-state switch made of three stacked background images and a thumb inside a
 * HorizontalScrollView. On means scroll x is 0, with the thumb at the left, and off means the
 * scroll view's maximum scroll x. The outer layout intercepts every touch and feeds it to a
 * gesture detector. Press and release call the intermediate hooks, while taps and mostly
 * horizontal drags call switchOn or switchOff, which scroll the thumb and report the new state.
 * Until the scroll view has been laid out, setSwitched only records the state, which is applied
 * without animation once layout finishes. Subclasses supply the drawables and the intermediate
 * hooks.
 */
package cn.melsanor.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import cn.melsanor.android.core.util.BuildUtil;
import cn.melsanor.android.core.view.SimpleGestureDetector;
import cn.melsanor.android.ui.view.BaseFrameLayout;
import cn.melsanor.android.ui.view.ViewUtils;

public abstract class AbsSwitch extends BaseFrameLayout {
	private static final String TAG = "AbsSwitch";
	
	protected ImageView imageViewBackgroundOn;
	protected ImageView imageViewBackgroundOff;
	protected ImageView imageViewBackgroundIntermediate;
	private HorizontalScrollView horizontalScrollView;
	private ImageView imageViewThumb;
	
	private boolean intermediate = false;
	private boolean on = false;
	private boolean layoutInitialized = false;
	
	public AbsSwitch(Context context) {
		super(context);
		init();
	}

	public AbsSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AbsSwitch(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	private void init() {
		
		imageViewBackgroundOn = new ImageView(getContext());
		AbsSwitch.setBackground(imageViewBackgroundOn, createBackgroundOn());
		imageViewBackgroundOff = new ImageView(getContext());
		AbsSwitch.setBackground(imageViewBackgroundOff, createBackgroundOff());
		imageViewBackgroundIntermediate = new ImageView(getContext());
		AbsSwitch.setBackground(imageViewBackgroundIntermediate, createBackgroundIntermediate());
		// The order of adding decides the drawing order: off at the bottom, then intermediate,
		// with on on top. Subclasses switch between them by alpha.
		addView(imageViewBackgroundOff);
		addView(imageViewBackgroundIntermediate);
		addView(imageViewBackgroundOn);
		
		horizontalScrollView = new HorizontalScrollView(getContext());
		horizontalScrollView.setVerticalFadingEdgeEnabled(false);
		horizontalScrollView.setVerticalScrollBarEnabled(false);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		if (BuildUtil.hasGingerbread()) {
			horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		}
		
		imageViewThumb = new ImageView(getContext());
		AbsSwitch.setBackground(imageViewThumb, createThumb());
	    
	    horizontalScrollView.addView(imageViewThumb);
		
		ViewUtils.onLayoutInitialized(this, new Runnable() {
			@Override
			public void run() {
				// 布局完成后按当前宽高添加horizontalScrollView
				addView(horizontalScrollView, getWidth(), getHeight());
			}
		});

		// 初始化状态，针对HorizontalScrollView
		ViewUtils.onLayoutInitialized(horizontalScrollView, new Runnable() {
			@Override
			public void run() {
				layoutInitialized = true;

				// 先取反，使switchOn/switchOff按保存的状态立即滚动到位
				if (on) {
					on = !on;
					// Because of the inversion, this also fires onSwitchStateChanged once with the
					// saved state when layout completes.
					switchOn(true);
				} else {
					on = !on;
					switchOff(true);
				}
			}
		});

		setOnTouchListener(new SimpleGestureDetector(getContext()){
			@Override
			public boolean onDown(MotionEvent e) {
			    startIntermediate();
				return true;
			}
			
			@Override
			public void onCancel(MotionEvent e) {
			    finishIntermediate();
			}
			
			@Override
			public void onUp(MotionEvent e) {
				finishIntermediate();
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Equal horizontal and vertical distances are ignored, so distanceX here is never
				// 0. A positive value switches off and a negative value switches on.
				if(Math.abs(distanceX) > Math.abs(distanceY)){// 只响应水平方向的滑动
					if(distanceX > 0){
						switchOff(false);
					}else{
						switchOn(false);
					}
				}
				return true;
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				i(TAG, "onSingleTapUp");
				toggleSwitch();
				return true;
			}
		});
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		return true;//拦截事件，避免内部horizontalScrollView本身滑动
	}
	
	protected abstract Drawable createBackgroundOn();
	protected abstract Drawable createBackgroundOff();
	protected abstract Drawable createBackgroundIntermediate();
	protected abstract Drawable createThumb();
	
	protected abstract void onStartIntermediate();
	protected abstract void onFinishIntermediate();
	
	/**
	 * 根据当前状态自动设置
	 */
	public final void setSwitched(boolean on){
		// After layout, the change goes through the animated path. switchOn and switchOff do
		// nothing when already in the requested state, so repeated calls do not notify again.
		// Before layout, only the flag is stored and no listener is notified.
		if(layoutInitialized){
			if (on) {
				switchOn(false);
			} else {
				switchOff(false);
			}
		}else{
			this.on = on;
		}
	}

	private void toggleSwitch() {
		if (on) {
			switchOff(false);
		} else {
			switchOn(false);
		}
	}

	private void switchOn(boolean immediate) {
		// The guard makes each transition happen once. The state flag is set only after the scroll
		// has started, so onSwitchStateChanged sees the new value.
		if (!on) {
			i(TAG, "switchOn...");
			
			if (immediate) {
				horizontalScrollView.fullScroll(View.FOCUS_LEFT);
			} else {
				horizontalScrollView.smoothScrollTo(0, 0);
			}
			on = true;
			onSwitchStateChanged(on);
		}
	}

	private void switchOff(boolean immediate) {
		if (on) {
			i(TAG, "switchOff...");
			
			if (immediate) {
				// fullScroll jumps straight to the right edge, while the animated branch scrolls
				// to the computed maximum scroll x. Both leave the thumb at the off end.
				horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
			} else {
				horizontalScrollView.smoothScrollTo(ViewUtils.getMaxScrollX(horizontalScrollView), 0);
			}
			on = false;
			onSwitchStateChanged(on);
		}
	}
	
	protected void onSwitchStateChanged(boolean on){
		if(mOnSwitchStateChangeListener != null){
			mOnSwitchStateChangeListener.onSwitchStateChanged(on);
		}
	}

	private void startIntermediate() {
	    i(TAG, "startIntermediate...");
		intermediate = true;
		onStartIntermediate();
	}
	
	private void finishIntermediate() {
	    i(TAG, "finishIntermediate...");
		intermediate = false;
		onFinishIntermediate();
	}
	
	public final boolean isIntermediate(){
		return intermediate;
	}
	
	public final boolean isOn(){
		return on;
	}
	
	@SuppressLint("NewApi")
	public static void setBackground(View view, Drawable drawable){
		// Uses setBackground from API 16 upward, and otherwise setBackgroundDrawable, the older
		// equivalent.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			view.setBackground(drawable);
		}else{
			view.setBackgroundDrawable(drawable);
		}
	}
	
	public static interface OnSwitchStateChangeListener{
		void onSwitchStateChanged(boolean on);
	}
	
	private OnSwitchStateChangeListener mOnSwitchStateChangeListener = null;
	public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener){
		mOnSwitchStateChangeListener = listener;
	}
}
