/*
 * Shows explanation cards: each CardModel's key becomes the title, its value the body text, and
 * its kHint picks the icon drawable through getIconDrawable. convert casts every raw item to
 * CardModel, so the list must hold only that type.
 */
package com.pelviria.android.v3.fragment.lend.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.List;

public class LendExPlainProjectAdapter extends BaseQuickAdapter {


    /**
     * The list is raw and may be null, and convert expects each element to be a CardModel.
     */
    public LendExPlainProjectAdapter(@Nullable List data) {
        super(R.layout.item_lend_dcb_explain, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (CardModel) item);
    }

    /*
     * 绑定一个产品
     */
    protected void bindItem(BaseViewHolder holder, final CardModel item) {


        holder.setText(R.id.tv_title, item.key)
                .setText(R.id.tv_explain, item.value);
        final ImageView view = holder.getView(R.id.iv_icon);
        // The icon is set as the view's background, not as its image source.
        view.setBackground(getIconDrawable(item.kHint));

    }

    /**
     * Six known names map to their own drawables, and any other non-null name falls back to icon2.
     * s must not be null, because a switch on a null String throws NullPointerException.
     */
    public Drawable getIconDrawable(String s) {
        Drawable drawable;

        switch (s) {
            case "yl_net_finance_product_icon2":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon2);
                break;
            case "yl_net_finance_product_icon1":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon1);
                break;
            case "yl_net_finance_product_icon3":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon3);
                break;
            case "yl_net_finance_product_icon4":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon4);
                break;
            case "yl_net_finance_product_icon5":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon5);
                break;
            case "yl_net_finance_product_icon6":
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon6);
                break;
            default:
                drawable = UiUtils.getDrawable(R.drawable.yl_net_finance_product_icon2);
                break;
        }
        return drawable;
    }


}
