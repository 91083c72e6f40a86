/*
 * Builds a title bar from the view_home_title layout and lends its root to another container
 * instead of holding it itself. The constructors inflate and tag the root, the setters fill it,
 * and attachTo places it into a FrameLayout parent, using the tag to avoid adding a second copy.
 */
package com.pelviria.android.v3.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

public class HomeTitleView extends RelativeLayout {

	private View rootView;

	/**
	 * Shared by every instance, so attachTo recognizes the root of any title view as already
	 * present, not just this one's.
	 */
	static String tagName = "HomeTitleView";

	private TextView titleText;

	private TextView rightText;

	public HomeTitleView(Context context) {
		super(context);
		inflateView(context);
	}

	public HomeTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView(context);
	}

	public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateView(context);
	}

	private View inflateView(Context context) {
		// Inflated without a parent, so the root stays detached until attachTo adds it somewhere.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_home_title, null, false);
		titleText = (TextView) rootView.findViewById(R.id.titleText);
		rightText = (TextView) rootView.findViewById(R.id.rightText);
		rootView.setTag(tagName);
		return rootView;
	}

	public void setTitleAndRightAction(int titleId,int rightTextId, OnClickListener onClickListener) {
		titleText.setText(titleId);
		// Resource ids are positive, so 0 leaves the right text and its click listener untouched.
		if(rightTextId > 0) {
			rightText.setText(rightTextId);
			rightText.setOnClickListener(onClickListener);
		}
	}

	public void setIsShowTitle(boolean showTitle) {
		rootView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
	}

	public void attachTo(ViewGroup parentView){
		LogUtil.info("AppConfig","topLayout vis "+rootView.getVisibility());
		// Add the title only if it is not already the first or last child
		if (rootView.getParent() != parentView && (parentView.getChildCount() <= 0
				|| !tagName.equals(parentView.getChildAt(parentView.getChildCount()-1).getTag())
					&& !tagName.equals(parentView.getChildAt(0).getTag()))) {
			if(parentView instanceof FrameLayout) {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// A hidden title is never added, so setIsShowTitle(true) has to come before
				// attachTo. For example, a parent whose first or last child already carries the
				// tag gets nothing.
				if (rootView.getVisibility() == View.VISIBLE) {
					parentView.addView(rootView, lp);
				}
			}
		}
	}
}
