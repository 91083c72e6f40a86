/*
 * A LinearLayout whose background, when it is a TransitionDrawable, fades to its second layer
 * while pressed and returns to the first layer when released. Any other background gets the normal
 * drawable-state handling from the parent class.
 */
package cn.melsanor.android.ui.view.composite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransitionLinearLayout extends LinearLayout {

	@SuppressLint("NewApi")
	public TransitionLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TransitionLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransitionLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void drawableStateChanged()
	{
		Drawable d = getBackground();
		// Only the TransitionDrawable branch skips super.drawableStateChanged, so such a
		// background follows the pressed state alone.
		if(d instanceof TransitionDrawable) {
			TransitionDrawable transitionDrawable = (TransitionDrawable)d;
			if ( isPressed() ) {
				// Fades into the second layer over 100 milliseconds.
				transitionDrawable.startTransition(100);
			} else {
				transitionDrawable.resetTransition();
			}
		} else {
			super.drawableStateChanged();
		}
	}
}
