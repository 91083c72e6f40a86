/*
 * Builds one product card (picture, name and price) inside a frame layout and binds a single goods
 * entry to it. Every constructor calls initView, so the child views exist before bindData runs.
 * bindData loads the picture with Glide and fills the texts. It also makes a tap on the card open
 * the goods link through the fragment and report the balance and price fields to analytics.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.shehuan.niv.NiceImageView;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.api.find.ShopMallRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import cn.melsanor.android.core.helper.ClickUtil;

public class CommodityItemView extends FrameLayout {
    View rootView;
    NiceImageView imageView;
    TextView nameText, priceText, originalPriceText;

    public CommodityItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CommodityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommodityItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        rootView = UiUtils.inflateView(R.layout.view_commodity_list);
        imageView = rootView.findViewById(R.id.iv_commodity);
        nameText = rootView.findViewById(R.id.tv_commodity_name);
        priceText = rootView.findViewById(R.id.tv_commodity_current_price);
        originalPriceText = rootView.findViewById(R.id.tv_commodity_before_price);
        // setFlags replaces the paint's whole flag set, so the original price is drawn struck
        // through and anti-aliased, and any other paint flags from the layout are dropped.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        addView(rootView);
    }

    public void bindData(final ShopMallRequest.GoodsList goods,
                         final PelviriaFragment fragment,
                         final ShopMallRequest.ShopMallResponse.Data data) {
        // The placeholder and the error drawable are the same default product picture, so a
        // missing or failed image looks the same as one still loading.
        GlideUtils.with(this).load(goods.image)
                .placeholder(UiUtils.getDrawable(R.drawable.pic_shop_defultproduct))
                .error(UiUtils.getDrawable(R.drawable.pic_shop_defultproduct))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The border is removed on failure so the default picture shows without a
                        // frame. Returning false lets Glide still apply the error drawable.
                        imageView.setBorderWidth(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the loaded drawable into imageView
                        // itself; this callback only adds the thin border.
                        imageView.setBorderWidth(1);
                        return false;
                    }
                })
                .into(imageView);
        nameText.setText(goods.goodDesc);
        // The price is prefixed with a yen sign and a space, so a currentPrice of 99 shows as "¥
        // 99".
        priceText.setText("¥ " + goods.currentPrice);
        // The original-price view is hidden on every bind, so primaryPrice reaches only the
        // analytics event and is never shown.
        originalPriceText.setVisibility(GONE);

        // The listener goes on the inflated child rather than on this frame, because that child
        // fills the card and receives the taps.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens and the event is sent only when ClickUtil.isClickAllowed()
                // returns true.
                if (ClickUtil.isClickAllowed()) {
                    fragment.openUrl(goods.sign, goods.goodDesc, goods.url);
                    // The balance and reminder come from the shared mall data, so every card in
                    // one list reports the same two values. The fifth argument is always the fixed
                    // text "0".
                    AnalyticsEvents.trackDiscoverMerchantProductClick(String.valueOf(data.availableBalanceAmtStr),
                            String.valueOf(data.remindDesc),
                            String.valueOf(goods.currentPrice),
                            String.valueOf(goods.primaryPrice),
                            "0",
                            goods.goodDesc
                    );
                }
            }
        });

    }
}
