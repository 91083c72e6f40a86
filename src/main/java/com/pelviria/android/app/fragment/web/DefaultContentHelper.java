/*
 * Shows a full-frame view, inflated from a layout resource, as the loading indicator. init must
 * run before show or hide, because those calls only switch that view between visible and
 * invisible. Progress values are ignored.
 */
package com.pelviria.android.app.fragment.web;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class DefaultContentHelper implements LoadingIndicator<View> {

	View loadingView;
	
	@Override
	public void init(FrameLayout contentView, Context context) {
		loadingView = UiUtils.inflateView(R.layout.view_webview_loading);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		contentView.addView(loadingView, layoutParams);
		// Starts hidden but already attached, so show can make it appear without adding it again.
		loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public View getView() {
		return loadingView;
	}
	
	@Override
	public void show() {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setProgress(int progress) {}

	@Override
	public void hide() {
		// 隐藏view
		loadingView.setVisibility(View.INVISIBLE);
	}

}
