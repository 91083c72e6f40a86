/*
 * Shows a paged carousel of banner images, or a placeholder image when the list is null or empty.
 * setBanners stores the list and fragment and installs a new adapter. The adapter reads those
 * fields each time a page is built, loads the image through Glide and opens the banner's page on
 * click. LoopTransformer scales the pages as they move.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import cn.melsanor.android.core.helper.ClickUtil;

import java.util.List;

public class BannerView extends FrameLayout{

    List<FindRequest.Banners> banners;
    PelviriaFragment fragment;

    ViewPager pager;
    ImageView emptyImage;



    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the banner layout and adds it as the only child. Every constructor calls this, so
     * pager and emptyImage are set before setBanners runs.
     */
    public void initView(){
        View view = UiUtils.inflateView(R.layout.view_banner);
        pager = (ViewPager) view.findViewById(R.id.vp);
        emptyImage = (ImageView) view.findViewById(R.id.iv_kong);
        addView(view);
    }

    public void setBanners(List<FindRequest.Banners> datas,PelviriaFragment fragment){
        this.banners = datas;
        this.fragment = fragment;
        if(datas == null || datas.size() == 0){
            emptyImage.setVisibility(VISIBLE);
            // Clearing the adapter removes pages left over from an earlier non-empty list.
            pager.setAdapter(null);
        }else{
            emptyImage.setVisibility(GONE);
            viewPager adpater = new viewPager();
            pager.setAdapter(adpater);
            // Keeps up to three pages on each side of the current one built.
            pager.setOffscreenPageLimit(3);
            LoopTransformer loopTransformer = new LoopTransformer();
            pager.setPageTransformer(false, loopTransformer);
        }
    }

    public class viewPager extends PagerAdapter{

        @Override
        public int getCount() {
            return banners == null?0:banners.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the page view returned by instantiateItem, which isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = UiUtils.inflateView(R.layout.view_item_find_banner);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv);
            GlideUtils.with(fragment).load(banners.get(position).image).placeholder(UiUtils.getDrawable(R.drawable.pic_mine_bannerdefult)).error(UiUtils.getDrawable(R.drawable.pic_mine_bannerdefult)).into(imageView);
            container.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("position:" + position);
                    // ClickUtil drops rapid repeat clicks. A banner whose sign, title and url join
                    // to an empty string opens nothing.
                    if (!ClickUtil.isClickAllowed()) {
                        return;
                    }
                    FindRequest.Banners banner = banners.get(position);
                    if (banner == null || TextUtils.isEmpty(banner.sign + banner.title + banner.url)) {
                        return;
                    }
                    // Opens the page through the fragment, then records the click with the title,
                    // the position as text, and the url.
                    fragment.openWebPage(banner.title, banner.url, banner.sign);

                    AnalyticsEvents.trackDiscoverBannerClick(banner.title, String.valueOf(position), banner.url);
                }
            });
            return view;
        }
    }


}
