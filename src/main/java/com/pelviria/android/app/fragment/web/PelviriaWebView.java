/*
 * A WebView that filters loadUrl and adds small state helpers for the scroll position and
 * take-over checks. In non-debuggable builds it refuses file: URLs except those under the app's
 * html asset folder.
 */
package com.pelviria.android.app.fragment.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import cn.melsanor.android.core.CoreUtils;

public class PelviriaWebView extends WebView {

	private static final String TAG = "PelviriaWebView";

	/**
	 * Public flags set by other code; canTakeOver reports true only when pendingLoad is set and
	 * locked is not.
	 */
	public boolean pendingLoad = false;
	public boolean locked = false;

	public PelviriaWebView(Context context) {
		super(context);
		initView();
	}

	public PelviriaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PelviriaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// The base view still processes every touch, but the event is reported as consumed
		// whatever the base returned.
		super.onTouchEvent(evt);
		return true;
	}

	public boolean isAtTop() {
		return computeVerticalScrollOffset() == 0;
	}

	@Override
	public void loadUrl(String url) {
		if (TextUtils.isEmpty(url) || (!CoreUtils.isDebuggable() && !isAllowedAssetUrl(url) && (url.trim().regionMatches(true, 0, "file:", 0, 5) || url.contains("file:///")))) {
			return;
		}
		super.loadUrl(url);
	}

	private static boolean isAllowedAssetUrl(String url) {
		String trimmed = url.trim();
		// Any ".." in the string is rejected, so the path cannot climb out of the html folder with
		// parent references.
		return trimmed.startsWith("file:///android_asset/html/") && !trimmed.contains("..");
	}

	public boolean canTakeOver() {
		if (locked) {
			return false;
		}
		return pendingLoad;
	}

}
