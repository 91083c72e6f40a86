/*
 * Inflates a fixed row layout into itself and caches its text, icon and container children.
 * Callers fill those children through the getters or detach them through the disable methods. Each
 * constructor calls init, so every field is set and the getters work as soon as construction
 * returns. Pressed-state background feedback comes from the TransitionLinearLayout parent.
 */
package cn.melsanor.android.ui.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.R;

public class LinearComposite extends TransitionLinearLayout {

	private TextView textView;
	private ImageView imageViewLeft;
	private ImageView imageViewRight;
	private TextView textViewSub;
	private FrameLayout rightContainer;
	private LinearLayout linearLayout;

	public LinearComposite(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LinearComposite(Context context) {
		super(context);
		init();
	}

	/**
	 * Passing this as the root attaches the inflated views as children of this layout, which is
	 * why findViewById on this finds them.
	 */
	private void init() {
		inflate(getContext(), R.layout.view_linear_composite, this);
		this.textView = (TextView) this.findViewById(R.id.textView);
		this.imageViewLeft = (ImageView) this.findViewById(R.id.imageViewIconLeft);
		this.imageViewRight = (ImageView) this.findViewById(R.id.imageViewIconRight);
		this.textViewSub = (TextView) this.findViewById(R.id.textViewSub);
		this.rightContainer = (FrameLayout) this.findViewById(R.id.rightContainer);
		this.linearLayout = (LinearLayout) this.findViewById(R.id.linearlayout);
	}

	public TextView getTextView() {
		return textView;
	}

	public ImageView getImageViewLeft() {
		return imageViewLeft;
	}

	/**
	 * The field keeps its reference after removal, so getImageViewLeft still returns the view even
	 * though it is no longer on screen. None of the shown methods adds it back.
	 */
	public void disableImageViewLeft() {
		linearLayout.removeView(imageViewLeft);
	}

	public ImageView getImageViewRight() {
		return imageViewRight;
	}

	public void disableImageViewRight() {
		linearLayout.removeView(imageViewRight);
	}

	public TextView getTextViewSub() {
		return textViewSub;
	}

	public void disableTextViewSub() {
		linearLayout.removeView(textViewSub);
	}

	public FrameLayout getRightContainer() {
		return rightContainer;
	}

	public void disableRightContainer() {
		linearLayout.removeView(rightContainer);
	}

}
