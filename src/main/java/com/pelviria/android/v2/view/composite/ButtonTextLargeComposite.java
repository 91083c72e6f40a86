/*
 * Builds a large two-line button from one layout resource and keeps the frame, title, description
 * and recommend image as fields so that the public methods can restyle it after construction.
 * Every constructor inflates the same layout, so all four fields are set before any method can
 * run. Each style method sets the background and both text colors, so calling one fully replaces
 * the look set by the other.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;

public class ButtonTextLargeComposite extends FrameLayout {

	private FrameLayout contentLayout;
	private TextView titleView;
	private TextView descView;
	private ImageView recommendImage;

	public ButtonTextLargeComposite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ButtonTextLargeComposite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ButtonTextLargeComposite(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_module_button_text_large, this);
		contentLayout = (FrameLayout) findViewById(R.id.layoutContent);
		titleView = (TextView) findViewById(R.id.textViewTitle);
		descView = (TextView) findViewById(R.id.textViewDesc);
		recommendImage = (ImageView) findViewById(R.id.imageRecommend);
	}

	public void applyGrayStyle() {
		contentLayout.setBackgroundResource(R.drawable.shape_button_small_round_gray_stroke);
		titleView.setTextColor(getResources().getColor(R.color.gray_medium_text));
		descView.setTextColor(getResources().getColor(R.color.gray_light_text));
	}

	public void applyBlueStyle() {
		contentLayout.setBackgroundResource(R.drawable.shape_button_small_round_blue_stroke);
		titleView.setTextColor(getResources().getColor(R.color.blue_text));
		descView.setTextColor(getResources().getColor(R.color.gray_medium_text));
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the image gives up its space in the layout. No method
	 * here shows it again.
	 */
	public void hideRecommendImage() {
		recommendImage.setVisibility(GONE);
	}

	public void setTexts(String title, String desc) {
		titleView.setText(title);
		descView.setText(desc);
	}
}
