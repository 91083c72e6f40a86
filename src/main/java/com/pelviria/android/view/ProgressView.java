/*
 * Draws a horizontal progress bar: the view's background is the base drawable, and a left-aligned
 * child ImageView holds the highlight drawable, with its width set to the view width times a
 * progress fraction in 0..1. setProgress stores the fraction and resizes the highlight at once if
 * the view already has a width; otherwise onLayout applies it. animateProgress drives setProgress
 * over one second.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelviria.R;

public class ProgressView extends FrameLayout {
	private static final String TAG = "ProgressView";
	private static final boolean DEBUG = false;
	private int baseDrawableRes = R.drawable.progress_base;
	private int highlightDrawableRes = R.drawable.progress_highlight;
	private ImageView highlightView = null;

	private float progress = 0;
	/**
	 * Stays 0 in this class, so the highlight can span the full width.
	 */
	private int horizontalPadding = 0;
	
	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initViews();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}

	public ProgressView(Context context) {
		super(context);

		initViews();
	}
	
	private void initViews() {
		setBackgroundResource(baseDrawableRes);
		highlightView = new ImageView(getContext());
		highlightView.setBackgroundResource(highlightDrawableRes);
		// Starts at zero width; updateHighlightWidth sets the real width once the bar has a size.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		highlightView.setLayoutParams(params);
		addView(highlightView);
	}

	public void setProgress(final float progress) {
		float newProgress = progress;
		
		// Out-of-range values are clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0.
		if (newProgress < 0) {
			newProgress = 0;
		} else if (newProgress > 1) {
			newProgress = 1;
		}

		this.progress = newProgress;
		if (getWidth() > 0) {
			updateHighlightWidth();
		}
	}
	
	public float getProgress() {
		return progress;
	}

	public void animateProgress(final float target) {
		final float start = getProgress();
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Moves from the starting progress to target in step with interpolatedTime, e.g.
				// 0.2 to 0.8 gives 0.5 at interpolatedTime 0.5; setProgress also clamps target.
				ProgressView.this.setProgress(start + (target - start) * interpolatedTime);
			}
		};
		anim.setDuration(1000);
		startAnimation(anim);
	}

	public void setDrawableResources(int highlightRes, int baseRes) {
		setBackgroundResource(baseRes);
		highlightView.setBackgroundResource(highlightRes);
	}

	private void updateHighlightWidth() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) highlightView.getLayoutParams();
		// E.g. width 400 and progress 0.25 give a 100 px highlight; nothing changes while the
		// width is 0.
		int newWidth = ProgressView.this.getWidth() - horizontalPadding * 2;
		if (newWidth > 0) {
			layoutParams.width = (int) (((float) newWidth) * progress);
			highlightView.setLayoutParams(layoutParams);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Resizing before the children are laid out lets a progress value set before the first
		// layout show up.
		updateHighlightWidth();
		super.onLayout(changed, left, top, right, bottom);
	}
}
