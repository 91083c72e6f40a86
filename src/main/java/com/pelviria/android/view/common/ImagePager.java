/*
 * Layout that shows a swipeable strip of images from an ImageConfig array, with a dot indicator
 * tied to the pager. init inflates the layout, wires an InnerPageAdapter into the ViewPager and
 * attaches the indicator. setData hands the array to the adapter and jumps to its middle position.
 * For each page, the adapter builds an ImageView, loads its bitmap through BitmapManager and
 * passes taps to the registered OnItemClickListener with the item's actual position.
 */
package com.pelviria.android.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsanor.android.core.image.BitmapManager;
import cn.melsanor.android.core.image.impl.OnDecodeAbsListBitmapListener;
import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;
import cn.melsanor.android.ui.view.viewpager.DotPageIndicator;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.config.model.ImageConfig;

public class ImagePager extends RelativeLayout {

    private ViewPager viewPager;
    private DotPageIndicator indicator;
    private InnerPageAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public ImagePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImagePager(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The inflated layout must supply a ViewPager with id viewPager and a DotPageIndicator
        // with id indicator, because both are used straight away.
        inflate(getContext(), R.layout.view_image_pager, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (DotPageIndicator) findViewById(R.id.indicator);
        adapter = new InnerPageAdapter();
        viewPager.setAdapter(adapter);
        indicator.attachToViewPager(viewPager);
        indicator.setResources(R.drawable.dot_indicator_blue, R.drawable.dot_normal);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(ImageConfig[] data) {
        adapter.setData(data);
        // The jump happens without animation, so new data shows up on the adapter's middle page at
        // once.
        viewPager.setCurrentItem(adapter.getMiddlePosition(), false);
    }

    public void setIndicatorBottomMargin(int pixels) {
        // The cast holds because the indicator is a child of this RelativeLayout. Setting the
        // params back makes the new margin take effect in layout.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.bottomMargin = pixels;
        indicator.setLayoutParams(lp);
    }

    /**
     * Each position gets a fresh ImageView, which destroyItem removes again. No page view is
     * reused.
     */
    private class InnerPageAdapter extends InfinitePagerAdapter<ImageConfig> {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before loading starts, so an immediate bitmap or a later callback
            // fills a view that is already in the pager.
            container.addView(imageView);
            // The pager position is mapped to an entry of the data array. A null entry leaves the
            // page blank but still clickable, and a tap then reports null data.
            final ImageConfig imageConfig = (ImageConfig) getRealItem(position);
            if (imageConfig != null) {
                final String imageUrl = imageConfig.getImageUrl();
                Bitmap bitmap = BitmapManager.getInstance(getContext()).request(imageUrl, null,
                        new OnDecodeAbsListBitmapListener(imageView) {
                            @Override
                            public void onDecodeSuccess(Bitmap bitmap) {
                                ImageView imageView = (ImageView) getImageView();
                                if (imageView != null) {
                                    imageView.setImageBitmap(bitmap);
                                    // Once any image has shown, the background is cleared so the
                                    // pictures appear without this layout's color behind them.
                                    ImagePager.this.setBackgroundColor(Color.TRANSPARENT);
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

                // A bitmap that is already available is set directly, mirroring onDecodeSuccess.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    ImagePager.this.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click goes to NBSEventTrace before the listener check, so it is recorded
                    // even when no listener is set.
                    NBSEventTrace.onClickEvent(view);
                    if (onItemClickListener != null) {
                        // position is captured when the page is built, and getActualPosition turns
                        // it into the index reported to the listener.
                        onItemClickListener.onItemClick(getActualPosition(position), imageConfig);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so matching by identity is enough.
            return view == object;
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position, ImageConfig data);
    }
}
