/*
 * Reports changes in the layout's height as the soft keyboard showing or hiding. onSizeChanged
 * treats a shrink as shown and a growth as hidden, and passes the difference to the single
 * registered listener.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * a RelativeLayout which can broadcast softinput showing/hiding message after intelligently detecting them.
 *
 */
public class SoftInputAwareRelativeLayout extends RelativeLayout {

	private static final String TAG = "SoftInputAwareRelativeLayout";
	
	public SoftInputAwareRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SoftInputAwareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SoftInputAwareRelativeLayout(Context context) {
		super(context);
	}
	
	/**
	 * Holds the last height difference in pixels; it stays 0 until the first height change after
	 * the initial layout.
	 */
	int softInputHeight = 0;
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		Log.i(TAG, "onSizeChanged: " + w + " " + h + " " + oldw + " " + oldh );
		
		// oldh is 0 on the first layout, so that sizing is not reported; width-only changes are
		// ignored too.
		if(oldh != 0 && h != oldh) {
			// Example: a height going from 1200 to 700 gives 500, reported as shown.
			softInputHeight = Math.abs(oldh - h);
			
			if( h < oldh ) {
				if(mOnSoftInputShowListener != null) {
					mOnSoftInputShowListener.onSoftInputShown(softInputHeight);
				}
			}
			
			else if( h > oldh ) {
				if(mOnSoftInputShowListener != null) {
					mOnSoftInputShowListener.onSoftInputHidden(softInputHeight);
				}
			}
		}
	}
	
	public interface OnSoftInputShowListener {
		void onSoftInputShown(int softInputHeight);
		void onSoftInputHidden(int softInputHeight);
	}
	
	private OnSoftInputShowListener mOnSoftInputShowListener;
	
	public void setOnSoftInputShowListener(OnSoftInputShowListener mOnSoftInputShowListener) {
		this.mOnSoftInputShowListener = mOnSoftInputShowListener;
	}
}
