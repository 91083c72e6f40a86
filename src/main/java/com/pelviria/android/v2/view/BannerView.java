/*
 * Shows a swipeable, looping strip of banner images sized by a width-to-height ratio, with a dot
 * indicator over its bottom centre. setBanners passes BannerConfig items to an inner
 * InfinitePagerAdapter, jumps the pager to the adapter's middle position and, for more than one
 * item, starts auto-scroll. Auto-scroll is an empty 3-second Animation on the pager whose end
 * moves one page forward. A settled pager reschedules it and a drag cancels it, and the
 * cancelAutoScroll flag tells a finished timer not to advance. Images load through BitmapManager,
 * and a tap reports the item's actual position and its config to the registered listener.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.melsanor.android.core.image.BitmapManager;
import cn.melsanor.android.core.image.impl.OnDecodeAbsListBitmapListener;
import cn.melsanor.android.ui.adapter.InfinitePagerAdapter;
import cn.melsanor.android.view.CustomDurationScroller;
import cn.melsanor.android.view.Util;
import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;

import java.util.List;

/**
 * 轮播图
 *
 */
public class BannerView extends RelativeLayout {

    private BannerViewPager viewPager;
    private InfiniteBannerAdapter bannerAdapter;
    private DotPageIndicator indicator;
    /**
     * Width divided by height; the default 384/156 (about 2.46) makes a 1080-pixel-wide banner 438
     * pixels tall in onMeasure.
     */
    private float mBannerRatio = 384f / 156f;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Item count from the last non-null setBanners call; auto-scroll only advances or reschedules
     * while it is above 1.
     */
    private int bannerCount;
    /**
     * Read by onAnimationEnd: true means the current 3-second timer must not advance the page.
     */
    private boolean cancelAutoScroll = false;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor nothing is built, so viewPager and indicator stay null and the
        // methods that use them need a real, non-editor instance.
        if (!isInEditMode()) {
            bannerAdapter = new InfiniteBannerAdapter();

            viewPager = new BannerViewPager(getContext());
            // One page is kept alive on each side, so the neighbour is already built when
            // auto-scroll or a swipe moves to it.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(bannerAdapter);
            viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Settling on a page (IDLE) restarts the 3-second timer and a user drag (DRAGGING)
            // stops it; the indicator attached below installs its own listener on this pager with
            // the same handling.
            viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE && getBannerCount() > 1) {
                        scheduleAutoScroll();
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        cancelAutoScroll();
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
            addView(viewPager);

            indicator = new DotPageIndicator(getContext());
            LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layout.bottomMargin = Util.dpToPx(getResources(), 15);
            indicator.setLayoutParams(layout);
            addView(indicator);
            // The adapter was set above, which attachToViewPager requires; without it that call
            // throws.
            indicator.attachToViewPager(viewPager);
            indicator.setBannerView(this);
            indicator.setResources(R.drawable.dot_indicator_blue, R.drawable.dot_normal);
        }
    }

    public void setIndicatorBottomMargin(int pixels) {
        // Relies on the RelativeLayout params given to the indicator in init.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        lp.bottomMargin = pixels;
        indicator.setLayoutParams(lp);
    }

    public void setIndicatorInvisible() {
        if (indicator != null) {
            indicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * The flag matters as well as clearing the animation, because onAnimationEnd checks it before
     * advancing the page. It is set first, as clearing a started animation calls onAnimationEnd
     * at once.
     */
    public void cancelAutoScroll() {
        cancelAutoScroll = true;
        viewPager.clearAnimation();
    }

    /**
     * Each call clears the flag and starts a fresh Animation on the pager that only serves as a
     * 3-second timer; applyTransformation draws nothing, so only the end callback matters.
     */
    public void scheduleAutoScroll() {
        cancelAutoScroll = false;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!cancelAutoScroll && getBannerCount() > 1) {
                    // Steps forward one position in the looping adapter, e.g. from the middle
                    // position p to p + 1; when the pager settles there, the IDLE state schedules
                    // the next step.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }

            }
        });
        animation.setDuration(3000);
        viewPager.startAnimation(animation);
    }

    final public void setBanners(final BannerConfig[] data) {
        bannerAdapter.setData(data);
        // A null array still reaches the adapter, but bannerCount and the current item keep their
        // previous values and no auto-scroll starts.
        if (data != null) {
            setBannerCount(data.length);
            // Passing false jumps straight to the middle without animating the pager across the
            // pages between.
            viewPager.setCurrentItem(bannerAdapter.getMiddlePosition(), false); //无限轮播模式的时候调用此方法
            if (data.length > 1) {
                scheduleAutoScroll();
            }
        }

    }

    public int getBannerCount() {
        return bannerCount;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    /**
     * Same steps as the array overload, taking the count from the list size.
     */
    final public void setBanners(final List<BannerConfig> data) {
        bannerAdapter.setData(data);
        if (data != null) {
            setBannerCount(data.size());
            viewPager.setCurrentItem(bannerAdapter.getMiddlePosition(), false); //无限轮播模式的时候调用此方法
            if (data.size() > 1) {
                scheduleAutoScroll();
            }
        }

    }

    /**
     * 设置轮播图的宽高比
     *
     * @param ratio 宽高比
     */
    final public void setBannerRatio(float ratio) {
        // Ratios of zero or below are ignored because onMeasure divides by this value;
        // requestLayout makes the new ratio apply on the next measure.
        if (ratio > 0) {
            mBannerRatio = ratio;
            requestLayout();
        }
    }

    /**
     * Called once any image is shown, so whatever background the banner had no longer shows behind
     * the images.
     */
    private void clearDefaultBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // The width spec passes through unchanged while the height is forced to exactly width /
        // ratio, truncated; an UNSPECIFIED width can report size 0, giving a 0 height.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = (int) (w / mBannerRatio);

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    /**
     * Page changes, auto-scroll included, use a CustomDurationScroller with an
     * OvershootInterpolator of tension 0.8, so each move runs slightly past the page and settles
     * back; the scroller is also given a duration factor of 3.
     */
    static public class BannerViewPager extends ViewPagerCompat {

        public BannerViewPager(Context context) {
            super(context);
        }

        @Override
        protected Scroller onCreateScroller() {
            CustomDurationScroller scroller = new CustomDurationScroller(getContext(), new OvershootInterpolator(0.8F));
            scroller.setScrollDurationFactor(3);
            return scroller;
        }
    }

    class InfiniteBannerAdapter extends InfinitePagerAdapter<BannerConfig> {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Maps the pager position to its data item; the same BannerConfig is captured for the
            // click callback.
            final BannerConfig banner = (BannerConfig) getRealItem(position);

            ImageView imageView = new ImageView(BannerView.this.getContext());
            // FIT_XY stretches each image to the page's exact size, ignoring the image's own
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (onBannerItemClickListener != null) {
                        // The callback gets the index within the data through getActualPosition,
                        // not the looping pager position.
                        onBannerItemClickListener.onBannerItemClick(getActualPosition(position), banner);
                    }
                }
            });

            container.addView(imageView);

            String imageUrl = banner.getImage();

            // A non-null return is an image that is ready now and is set below; otherwise the
            // listener sets it after decoding, and on a decode error the page stays empty.
            Bitmap bitmap = BitmapManager.getInstance(BannerView.this.getContext()).request(imageUrl, null, new OnDecodeAbsListBitmapListener(imageView) {

                @Override
                public void onDecodeStop() {
                }

                @Override
                public void onDecodeSuccess(Bitmap bmp) {
                    ImageView imageView = (ImageView) getImageView();
                    if (imageView != null) {
                        imageView.setImageBitmap(bmp);
                        clearDefaultBackground();
                    }
                }

                @Override
                public void onDecodeProgress(long progressed, long total) {
                }

                @Override
                public void onDecodeError() {
                }
            });
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                clearDefaultBackground();
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so it is both what
            // isViewFromObject compares against and the view removed here.
            container.removeView((View) object);
        }

    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position, BannerConfig banner);
    }
}
