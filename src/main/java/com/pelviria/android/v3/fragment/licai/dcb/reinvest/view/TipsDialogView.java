/*
 * Builds a prompt with a text body, a cancel button, an OK button and an optional banner image
 * that opens a web page when tapped. initView() builds the content once and decides there whether
 * the banner shows, from the banner and fragment given to the three-argument constructor. show()
 * attaches the view to a PelviriaFragment under a tag and keeps that fragment. dismiss() removes
 * prompt views through that fragment by this view's tag.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.view.PelviriaImagView;

public class TipsDialogView extends FrameLayout {
    public TipsDialogView(Context context) {
        super(context);
        initView();
    }



    /**
     * banner and fragment are assigned before initView() because initView() reads them; reversing
     * the order would always hide the banner.
     */
    public TipsDialogView(Context context, InvestReinvestRequest.Banner banner, PelviriaFragment fragment){
        super(context);
        this.banner = banner;
        this.fragment = fragment;
        initView();
    }

    PelviriaTextView tvContent;
    PelviriaTextView tvCancel;
    /**
     * Public and given no listener in this class, so the OK action is attached from outside
     * through this field.
     */
    public PelviriaTextView tvOk;

    PelviriaImagView ivBanner;
    InvestReinvestRequest.Banner banner;
    PelviriaFragment fragment;

    public void initView(){


        View  contentView    = UiUtils.inflateView(R.layout.dialog_tips_view);

        tvContent = ((PelviriaTextView) contentView.findViewById(R.id.tv_content));

        tvCancel = ((PelviriaTextView) contentView.findViewById(R.id.tv_cancel));
        tvOk = ((PelviriaTextView) contentView.findViewById(R.id.tv_ok));
        ivBanner = ((PelviriaImagView) contentView.findViewById(R.id.iv_banner));

        // Cancel closes the view first and then records the analytics event.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AnalyticsEvents.trackReinvestCancelDialogClick(1);
            }
        });

        // The banner needs a non-empty image URL and a fragment to load the image with. A fragment
        // set later by show() does not bring the banner back, because this check runs only once.
        if (banner != null && !TextUtils.isEmpty(banner.image) && fragment != null) {
            ivBanner.setVisibility(VISIBLE);
            ImageLoader.with(fragment)
                    .load(banner.image)
                    .placeholder(R.drawable.pic_mine_bannerdefult)
                    .into(ivBanner);
            ivBanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens only when both title and url are non-empty; the click event
                    // below is sent in either case.
                    if (!(TextUtils.isEmpty(banner.title) ||
                            TextUtils.isEmpty(banner.url))) {
                        fragment.openWebPage(banner.title, banner.url, banner.sign);
                    }
                    new AnalyticsEvents.EventBuilder("续投设置页_取消续投弹窗连接_点击").send();
                }
            });
        } else {
            ivBanner.setVisibility(GONE);
        }


        addView(contentView);
    }

    public void setTvContent(String content){
        if(tvContent!=null){
            tvContent.setText(content);
        }
    }


    /**
     * Overload for styled text; like the String version, it ignores the call if the content view
     * was not found.
     */
    public void setTvContent(SpannableString  tvContent){
        if(this.tvContent!=null){
            this.tvContent.setText(tvContent);
        }
    }












    public void show(PelviriaFragment fragment, String tag){
        if(fragment == null || fragment.isDetached()){
            return;
        }
        this.fragment = fragment;
        fragment.addPromptView(this,tag);
    }

    public void dismiss(){
        if(fragment != null){
            fragment.removePromptViewsByTag((String) getTag());
        }
    }

}
