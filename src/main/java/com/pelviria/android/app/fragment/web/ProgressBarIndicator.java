/*
 * Implements the loading indicator as a thin horizontal progress bar added to the content frame.
 * init creates and attaches the bar, so it must run before getView, show, setProgress or hide.
 * Until then the bar field is null.
 */
package com.pelviria.android.app.fragment.web;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class ProgressBarIndicator implements LoadingIndicator {

	@Override
	public View getView() {
		return getProgressBar();
	}
	
	ProgressBar progressBar;
	@Override
	public void init(FrameLayout contentFrame, Context context) {
		// The height is 3 raw pixels, not dp. No gravity is set, so FrameLayout places the bar at
		// its top edge.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 3);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setProgress(0);
		// A max of 100 means setProgress is read as a percentage from 0 to 100.
		progressBar.setMax(100);
		progressBar.setProgressDrawable(UiUtils.getResources().getDrawable(R.drawable.webview_progress_drawable));
		contentFrame.addView(progressBar, flp);
	}
	
	public ProgressBar getProgressBar() {
		return progressBar;
	}
	
	@Override
	public void show() {
		// 设置进度初始为0
		progressBar.setVisibility(View.VISIBLE);
		// Resets to 0 so a new load doesn't start from where the last one stopped.
		progressBar.setProgress(0);
	}

	@Override
	public void setProgress(int progress) {
		// 更新进度
		progressBar.setProgress(progress);
	}

	@Override
	public void hide() {
		// 隐藏进度条
		progressBar.setVisibility(View.INVISIBLE);
	}

}
