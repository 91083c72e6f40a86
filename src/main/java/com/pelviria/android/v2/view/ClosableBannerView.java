/*
 * A dismissible notice bar: init inflates its layout and wires the close icon, setText fills in
 * the message, and close() collapses the bar with a 500 ms height animation. The close listener is
 * called as soon as the animation starts, not when it finishes.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;

/**
 * 可关闭的提示条
 */
public class ClosableBannerView extends FrameLayout {
	private TextView textViewContent;
	private ImageView imageViewClose;
	private View layoutContent;
	private View layoutContainer;
	private OnCloseListener mOnCloseListener;

	public ClosableBannerView(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.view_module_closable_banner, this);
		textViewContent = (TextView) findViewById(R.id.textViewContent);
		imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
		layoutContent = findViewById(R.id.layoutContent);
		layoutContainer = findViewById(R.id.layoutContainer);
		imageViewClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// ClickUtil.onClick() gates the call, so a click it rejects closes nothing.
				if (ClickUtil.onClick()) {
					close();
				}
			}
		});
	}

	public void close() {
		// Pins the content to its current pixel height so it keeps its size while the container's
		// height animates down.
		layoutContent.getLayoutParams().height = layoutContent.getHeight();

		final int fromHeight = getHeight();
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				Log.i("", "applyTransformation: " + interpolatedTime);
				// Scales the starting height by the remaining fraction: with fromHeight 120 and
				// interpolatedTime 0.25 the container is set to 90 px, and at 1.0 to 0; the clamp
				// keeps it at 0 or above should interpolatedTime pass 1.
				int newHeight = (int) (fromHeight * (1 - interpolatedTime));
				if (newHeight < 0) {
					newHeight = 0;
				}
				layoutContainer.getLayoutParams().height = newHeight;
				layoutContainer.requestLayout();
			}
		};
		animation.setDuration(500);
		startAnimation(animation);
		if (mOnCloseListener != null) {
			mOnCloseListener.onClose();
		}
	}

	public void setText(String text) {
		textViewContent.setText(text);
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mOnCloseListener = listener;
	}

	public interface OnCloseListener {
		void onClose();
	}
}
