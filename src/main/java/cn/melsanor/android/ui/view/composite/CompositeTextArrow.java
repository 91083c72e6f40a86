/*
 * Shows a main text and an optional secondary text in the LinearComposite row, with the left icon
 * removed. The secondary text stays hidden until one of the setTextSub methods fills it and makes
 * it visible.
 */
package cn.melsanor.android.ui.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CompositeTextArrow extends LinearComposite {

	public CompositeTextArrow(Context context) {
		super(context);
		init();
	}

	public CompositeTextArrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Runs after the parent constructor has inflated the layout and cached its children, so the
	 * views touched here already exist.
	 */
	private void init()
	{
		this.disableImageViewLeft();
		this.getTextViewSub().setVisibility(View.GONE);
	}
	
	public void setText(int resid) {
		getTextView().setText(resid);
	}
	
	/**
	 * Each setTextSub call makes the secondary text visible again, which undoes the GONE set in
	 * init.
	 */
	public void setTextSub(CharSequence txt) {
		getTextViewSub().setText(txt);
		getTextViewSub().setVisibility(View.VISIBLE);
	}
	
	public void setTextSub(int resid ) {
		getTextViewSub().setText(resid);
		getTextViewSub().setVisibility(View.VISIBLE);
	}
	
}
