/*
 * Image pager whose height always comes from its assigned width and a width-to-height ratio. The
 * ratio has a default and can be replaced through setImageRatio.
 */
package com.pelviria.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FixedRatioImagePager extends ImagePager {
	public FixedRatioImagePager(Context context) {
		super(context);
	}

	public FixedRatioImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedRatioImagePager(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Default ratio; e.g. a width of 1000 gives a height of 1258 after truncation.
	 */
	private float mImageRatio = 0.79452056F;

	public final void setImageRatio(final float imageRatio) {
		// Non-positive values are ignored, which also keeps the division in onMeasure away from
		// zero.
		if (imageRatio > 0) {
			mImageRatio = imageRatio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int assignedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// The incoming height spec is discarded.
		int inferredHeight = (int) (assignedWidth / mImageRatio);
		Log.i("View", "onMeasure: " + assignedWidth + " " + inferredHeight);
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
				inferredHeight, View.MeasureSpec.EXACTLY));
	}
}
