/*
 * Coupon list row that inflates its own layout, holds the four TextViews it fills and recolors
 * them by status. Callers use bind to set name, amount, description and expiry text and pass a
 * status code, which setStatus maps to one of three color sets. setSelected recolors through the
 * same setters. Text and color are separate steps, so bind always ends by applying a status.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;

/**
 * 优惠券Item，使用初始化Item的布局，将里面的成员要进行具体的赋值等都封装在此Item里面
 */

public class CouponItemView extends FrameLayout {
    /**
     * Filled once in initViews from the inflated layout. Every color setter and bind dereference
     * all four fields, so the layout must contain each id.
     */
    private TextView nameView;
    private TextView expiryView;
    private TextView amountView;
    private TextView manualView;

    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs );
        initViews();
    }

    public CouponItemView(Context context) {
        super(context );
        initViews();
    }

    /**
     * Every constructor calls this right after super, so the fields are set before any public
     * method can run. inflate attaches the layout as children of this FrameLayout.
     */
    private void initViews(){
        inflate(getContext(), R.layout.view_item_in_effect_coupon_list, this);
        nameView = (TextView)findViewById(R.id.textViewName);
        amountView = (TextView)findViewById(R.id.textViewCouponAmount);
        manualView = (TextView)findViewById(R.id.textViewCouponManual);
        expiryView = (TextView)findViewById(R.id.textViewExpiryDate);
    }

    /**
     * 设置成异常字体颜色
     */
    public void setGrayTextColor() {
        nameView.setTextColor(getResources().getColor(R.color.gray_light_text));
        amountView.setTextColor(getResources().getColor(R.color.gray_light_text));
        manualView.setTextColor(getResources().getColor(R.color.gray_light_text));
        expiryView.setTextColor(getResources().getColor(R.color.gray_light_text));
    }

    /**
     * 设置成可用的颜色
     */
    public void setActiveTextColor() {
        // Only the amount gets a different color (orange); the other three use the dark gray.
        nameView.setTextColor(getResources().getColor(R.color.gray_dark_text));
        amountView.setTextColor(getResources().getColor(R.color.orange_text));
        manualView.setTextColor(getResources().getColor(R.color.gray_dark_text));
        expiryView.setTextColor(getResources().getColor(R.color.gray_dark_text));
    }

    /**
     * 设置成不可用的颜色
     */
    public void setInactiveTextColor() {
        // Applies the same four colors as setActiveTextColor, so STATUS_INACTIVE and STATUS_ACTIVE
        // render alike.
        nameView.setTextColor(getResources().getColor(R.color.gray_dark_text));
        amountView.setTextColor(getResources().getColor(R.color.orange_text));
        manualView.setTextColor(getResources().getColor(R.color.gray_dark_text));
        expiryView.setTextColor(getResources().getColor(R.color.gray_dark_text));
    }

    /**
     *具体的进行布等赋值
     */
    public void bind(String name, String subTitle, String manual, String expired, int active) {

        nameView.setText(name);
        amountView.setText(subTitle);
        manualView.setText(manual);
        expiryView.setText(expired);

        // The status is applied after the text so the colors match the passed code. Codes outside
        // 0–2 fall back to the active colors in setStatus.
        setStatus(active);
    }


    @Override
    public void setSelected(boolean selected) {
        // Selected rows take the inactive colors and unselected rows take the active colors.
        // super.setSelected is not called, so the view's own selected state and any state-based
        // drawables stay unchanged.
        if (selected) {
            setInactiveTextColor();
        } else {
            setActiveTextColor();
        }
    }

    /**
     * 设置item里面的状态，将样式等都一起进行了设置封装
     * @param status
     */
    public void setStatus(int status) {
        // Example: setStatus(0) grays all four texts, while setStatus(5) reaches default and uses
        // the active colors.
        switch (status) {
            case STATUS_GRAY:
                setGrayTextColor();
                break;
            case STATUS_ACTIVE:
                setActiveTextColor();
                break;
            case STATUS_INACTIVE:
                setInactiveTextColor();
                break;
            default:
                setActiveTextColor();
                break;
        }
    }

    /**
     * 状态的枚举
     */
    public static final int STATUS_GRAY = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_INACTIVE = 2;
}
