/*
 * Contract for a loading indicator placed in a content frame: init adds its view, then show,
 * setProgress and hide drive it.
 */
package com.pelviria.android.app.fragment.web;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public interface LoadingIndicator<T extends View> {

	/** 返回用于指示正在加载的view */
	T getView();
	
	/** 初始化加载指示器 */
	public void init(FrameLayout contentFrame, Context context);
	
	public void show();
	
	public void setProgress(int progress);
	
	public void hide();
	
	
}
