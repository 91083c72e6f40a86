/*
 * Custom view that paints a white outline: full-width lines along the top and bottom edges and two
 * short lines from the left corners meeting at x = 13 near the vertical middle, forming a notch on
 * the left side.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelviria.R;

public class AcuteTextView extends View {

	/**
	 * Refreshed from the view's size on each draw; nothing else reads them.
	 */
	private int height = 0;
	private int width = 0;
	
	public AcuteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AcuteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AcuteTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A new stroke Paint is built on every draw, taking its color from the white color
		// resource.
		Paint localPaint = new Paint();
		localPaint.setStyle(Paint.Style.STROKE);
		localPaint.setColor(getContext().getResources().getColor(R.color.white));
		width = getWidth(); 
		height = getHeight();
		
		canvas.drawLine(0, 0, getWidth(), 0, localPaint);
		// Example: with a height of 40, the two slanted lines run from (0,0) and (0,40) to
		// (13,19).
		canvas.drawLine(0, 0, 13, height/2 - 1, localPaint);
		canvas.drawLine(0, height, 13, height/2 - 1, localPaint);
		// The bottom line is drawn at height - 1 so it falls on the last visible pixel row.
		canvas.drawLine(0,  height - 1 , width, height - 1, localPaint);
	}
}
