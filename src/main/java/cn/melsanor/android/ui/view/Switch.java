/*
 * Implements an on/off switch as a horizontal scroller whose scroll offset is the state: offset 0
 * means on and half the width means off. Once the view has a size, a deferred block builds a
 * padded frame holding the thumb, pins the switch to that size and wires a tap to toggle.
 * onActionUpOrCancel settles a drag when the finger lifts. Every state change goes through
 * onSwitched, which swaps the track background and notifies the listener only on a real change.
 */
package cn.melsanor.android.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.BuildUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class Switch extends HorizontalScrollView {
	private static final String TAG = "Switch";
	
	public Switch(Context context) {
		super(context);
		
		init();
	}
	
	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	/**
	 * whether the switch is on 
	 */
	private boolean mIsOn = false;

	/**
	 * Needed because setOverScrollMode is only called behind the BuildUtil.hasGingerbread check.
	 */
	@SuppressLint("NewApi")
	private void init() {
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		if(BuildUtil.hasGingerbread()) {
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		
		// With no existing background, the off track is set directly; a background already set
		// from attributes is crossfaded instead.
		updateTrack(mIsOn);
		
		ViewUtils.onLayoutInitialized(Switch.this, new Runnable() {
			@Override
			public void run() {
		
				int width = getWidth();
				int height = getHeight();
				Log.i(TAG, "onLayoutInitialized: " + width + " " + height );
				
				FrameLayout mFrameLayout = new FrameLayout(getContext());
				// Half-width padding on both sides makes the content wider than the switch, giving
				// room to scroll the thumb between offsets 0 and width/2.
				mFrameLayout.setPadding(width / 2, 0, width / 2, 0);
				
				thumbView = prepareThumb();
				mFrameLayout.addView(thumbView);
				
				Switch.this.addView(mFrameLayout);
				
				// Pins the switch to its measured size so the wider child does not change it.
				Switch.this.getLayoutParams().width = width;
				Switch.this.getLayoutParams().height = height;
				Switch.this.requestLayout();
				
				mFrameLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						Log.d(TAG, "onClick: " + v);
						
						if(mIsOn == true) {
							smoothSwitchOff(true);
						} else {
							smoothSwitchOn(true);
						}
					}
				});
				
				// From here on, smoothSwitchOn and smoothSwitchOff also scroll; before this they
				// only change state.
				mFirstLayout = true;
                // Posted so it runs after the layout request. It moves the thumb to match any
                // state set before the frame existed, without notifying the listener.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsOn) {
                            smoothSwitchOn(false);
                        } else {
                            smoothSwitchOff(false);
                        }
                    }
                });
			}
		});
	}
	
	private boolean mFirstLayout = false;
	
	private View thumbView = null;
	
	protected View prepareThumb() {
		ImageView thumbImage = new ImageView(getContext());
		Drawable thumb = onCreateThumbDrawable();
		thumbImage.setImageDrawable(thumb);
		
		return thumbImage;
	}
	
	/**
	 * create track drawable for SwitchButton and return it
	 */
	protected Drawable onCreateTrackDrawable(boolean isOn) {
		return isOn ? getResources().getDrawable(R.drawable.switch_track_on) : getResources().getDrawable(R.drawable.switch_track_off);
	}
	
	private Drawable mTrackDrawableOn;
	private Drawable mTrackDrawableOff;
	/**
	 * create thumb drawable for SwitchButton and return it
	 * 
	 * @return
	 */
	protected Drawable onCreateThumbDrawable() {
		return getResources().getDrawable(R.drawable.switch_thumb);
	}
	
	/**
	 * The current background, possibly an earlier TransitionDrawable, becomes the first layer and
	 * fades to the cached track over 300 ms.
	 */
	protected void updateTrack(boolean mIsOn) {
		if(mIsOn) {
			if (mTrackDrawableOn == null) {
				mTrackDrawableOn = onCreateTrackDrawable(mIsOn);
			}
			
			Drawable origin = getBackground();
			if (origin == null) {
				setBackgroundDrawable(mTrackDrawableOn);
			} else {
				TransitionDrawable drawable = new TransitionDrawable(new Drawable[] { origin, mTrackDrawableOn});
				setBackgroundDrawable(drawable);
				drawable.startTransition(300);
			}
		}
		
		else {
			if (mTrackDrawableOff == null) {
				mTrackDrawableOff = onCreateTrackDrawable(mIsOn);
			}
			
			Drawable origin = getBackground();
			if (origin == null) {
				setBackgroundDrawable(mTrackDrawableOff);
			} else {
				TransitionDrawable drawable = new TransitionDrawable(new Drawable[] { origin, mTrackDrawableOff});
				setBackgroundDrawable(drawable);
				drawable.startTransition(300);
			}
		}
	}
	
	/**
	 * Hook for subclasses, called after each state change.
	 */
	protected void updateThumb(boolean mIsOn) {
// do nothing
	}
	
	public void setInitialSwitch(boolean isOn) {
		if(isOn) {
			smoothSwitchOn(false);
		} else {
			smoothSwitchOff(false);
		}
	}
	
	public boolean isOn() {
		return this.mIsOn;
	}
	
	/**
	 * Scrolls only once the frame exists; the listener hears about it only if notifyListener is
	 * true and the state actually flips.
	 */
	public void smoothSwitchOn(boolean notifyListener) {
		if(mFirstLayout == true) {
			smoothScrollTo(0, 0);
			onSwitched(true, notifyListener);
		} else {
			onSwitched(true, notifyListener); 
		}
	}
	
	public void smoothSwitchOff(boolean notifyListener) {
		if(mFirstLayout == true) {
			smoothScrollTo(getWidth() / 2, 0);
			onSwitched(false, notifyListener);
		} else {
			onSwitched(false, notifyListener); 
		}
	}
	
	private void onSwitched(boolean toIsOnState, boolean notifyListener) {
		// Equal states return early, so repeated calls cause no track fade and no listener call.
		if( mIsOn != toIsOnState ) {
			mIsOn = toIsOnState;
			updateTrack(mIsOn);
			updateThumb(mIsOn);
			
			if(notifyListener) {
				if(mOnSwitchListener != null) {
					mOnSwitchListener.onSwitched(mIsOn);
				}
			}
		}
	}
	
	public interface OnSwitchListener {
		void onSwitched(boolean isOn);
	}
	
	private OnSwitchListener mOnSwitchListener;
	
	public void setOnSwitchListener(OnSwitchListener mOnSwitchListener) {
		this.mOnSwitchListener = mOnSwitchListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		
		// Only single-pointer events are acted on. ACTION_DOWN asks ancestors not to intercept, so
		// a parent scroller cannot take over the drag.
		if(ev.getPointerCount() == 1) {
			if( ev.getAction() == MotionEvent.ACTION_CANCEL || 
					ev.getAction() == MotionEvent.ACTION_UP) {
				
				onActionUpOrCancel();
			}
			
			else if( ev.getAction() == MotionEvent.ACTION_DOWN) {
				this.requestDisallowInterceptTouchEvent(true);
			}
		}
		
		return handled;
	}
	
	private void onActionUpOrCancel() {
		// Example: width 100 gives a threshold of 25; a release at scrollX 20 snaps on to 0, and
		// one at 30 snaps off to 50.
		int onStateThreshold = getWidth() / 4;
		
		if( getScrollX() < onStateThreshold ) {
			smoothSwitchOn(true);
		} 
		
		else {
			smoothSwitchOff(true);
		}
	}
	
	/**
	 * Valid only after the deferred block has created thumbView.
	 */
	public void print() {
		Log.i(TAG, getWidth() + " " + getHeight() + " thumb " + thumbView.getWidth() + " " + thumbView.getHeight());
	}
}
