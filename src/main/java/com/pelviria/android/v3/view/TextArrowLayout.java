/*
 * Compound row that inflates a layout with a label, a value text and an arrow icon into this
 * FrameLayout, then applies the labelText, valueText, showArrow and arrowDrawable attributes.
 * Empty attribute strings leave the layout's own text in place, and the arrow stays visible unless
 * showArrow is false.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * 可定义属性:
 * 1. 箭头图标icon(默认显示,可设置是否显示)
 * 2. 标题label
 * 3. 右侧text
 */
public class TextArrowLayout extends FrameLayout {
    ImageView arrowView;
    TextView labelView;
    TextView valueView;


    public TextArrowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
        this.applyAttributes(attrs);
    }

    public TextArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
        this.applyAttributes(attrs);
    }

    public TextArrowLayout(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        // The inflated tree becomes this layout's child. The three looked-up views must exist in
        // it, or later calls on them throw NullPointerException.
        View view = UiUtils.inflateView(R.layout.view_module_composite_text_arrow_v3);

        labelView = (TextView) view.findViewById(R.id.tv_label);
        valueView = (TextView) view.findViewById(R.id.tv_text_arrow);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        addView(view);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextArrowLayout);

        // Only non-empty strings override the text defined in the layout.
        String label = typedArray.getString(R.styleable.TextArrowLayout_labelText);
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
        String value = typedArray.getString(R.styleable.TextArrowLayout_valueText);
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }

        // Defaults to true, so the arrow shows unless the attribute sets false.
        boolean showArrow = typedArray.getBoolean(R.styleable.TextArrowLayout_showArrow, true);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        // Without an arrowDrawable the layout's own icon is kept.
        Drawable drawable = typedArray.getDrawable(R.styleable.TextArrowLayout_arrowDrawable);
        if (drawable != null) {
            arrowView.setImageDrawable(drawable);
        }
        typedArray.recycle();
    }

    /**
     * Null or empty text is ignored, so this method cannot clear the value.
     */
    public void setTextArrow(String text) {
        if (!TextUtils.isEmpty(text)) {
            valueView.setText(text);
        }
    }

    /**
     * Lets callers change the arrow's image or visibility after construction.
     */
    public ImageView getIvArrow(){
        return arrowView;
    }
}
