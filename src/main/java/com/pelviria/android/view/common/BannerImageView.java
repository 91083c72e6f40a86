/*
 * Image view that loads a banner picture by URL and then sets its own height so the picture keeps
 * its width-to-height ratio. The ratio comes from a bitmap that BitmapManager returns at once, or
 * later from the decode callback. Either path calls setImageRatio, which stores the ratio and
 * requests layout. onMeasure then turns the assigned width into an exact height.
 */
package com.pelviria.android.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.melsanor.android.core.image.BitmapManager;
import cn.melsanor.android.core.image.impl.OnDecodeAbsListBitmapListener;
import cn.melsanor.android.core.util.StringUtil;

import com.pelviria.android.config.model.ImageConfig;

public class BannerImageView extends ImageView {
	public BannerImageView(Context context) {
		super(context);
	}

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Width divided by height. At 0, measuring is left entirely to ImageView.
	 */
	private float mImageRatio = 0f;
	ImageConfig imageConfig;

	public void setData(ImageConfig bannerConfig) {
		// A null config is stored but leaves the current image and ratio as they are.
		this.imageConfig = bannerConfig;
		if (imageConfig != null) {
			final String imageUrl = imageConfig.getImageUrl();
			this.setImageUrl(imageUrl);
		}
	}

	public void setImageUrl(final String effectiveImageUrl) {
		// An empty URL is skipped, so nothing is requested and the view keeps its state.
		if (!StringUtil.isEmptyString(effectiveImageUrl)) {
			Bitmap bitmap = BitmapManager.getInstance(getContext()).request(
					effectiveImageUrl, null,
					new OnDecodeAbsListBitmapListener(BannerImageView.this) {
						@Override
						public void onDecodeSuccess(Bitmap bitmap) {
							// The listener was built with this view. If getImageView returns null,
							// the decoded bitmap is dropped.
							ImageView imageView = (ImageView) getImageView();
							if (imageView != null) {
								BannerImageView.this.mImageRatio = (float) bitmap.getWidth()
										/ bitmap.getHeight();
								BannerImageView.this.setImageRatio(BannerImageView.this.mImageRatio);
								imageView.setVisibility(View.VISIBLE);
								imageView.setImageBitmap(bitmap);
							}
						}

						@Override
						public void onDecodeProgress(long progressed, long total) {

						}

						@Override
						public void onDecodeError() {

						}

						@Override
						public void onDecodeStop() {

						}
					});

			// A non-null result is a bitmap that is already available, and it is applied here the
			// same way as in onDecodeSuccess.
			if (bitmap != null) {
				mImageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
				this.setImageRatio(mImageRatio);
				this.setVisibility(View.VISIBLE);
				this.setImageBitmap(bitmap);
			}
		}
	}

	public final void setImageRatio(final float imageRatio) {
		// Zero or negative ratios are ignored and the previous value is kept.
		if (imageRatio > 0) {
			mImageRatio = imageRatio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mImageRatio != 0) {
			int assignedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			// E.g. an 800x400 bitmap gives a ratio of 2, so an assigned width of 1080 yields an
			// exact height of 540.
			int inferredHeight = (int) (assignedWidth / mImageRatio);
			Log.i("View", "onMeasure: " + assignedWidth + " " + inferredHeight);
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(inferredHeight,
					View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
