/*
 * Variant of the arrow row that inflates a different layout, with a separate divider view and no
 * left icon, and overrides the divider, arrow and icon setters to match. The base constructors
 * still call this initViews and applyAttributes, so XML attributes flow through these overrides.
 * setEnabled also shows or hides the arrow.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.view.ViewUtils;

import com.pelviria.R;

public class TextArrowCompositeV4 extends TextArrowComposite {

    /**
     * Assigned in initViews while the base constructor runs. Because the field has no initializer
     * of its own, that value survives the rest of subclass construction.
     */
    View dividerView;

    public TextArrowCompositeV4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextArrowCompositeV4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextArrowCompositeV4(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // leftIcon is never assigned in this layout, so it stays null.
        inflate(getContext(), R.layout.view_module_composite_text_arrow_v4, this);

        dividerView = findViewById(R.id.divider);
        labelView = (TextView) findViewById(R.id.textViewLabel);
        extraContainer = (FrameLayout) findViewById(R.id.extraContainerTextArrow);
        rightImageView = (ImageView) findViewById(R.id.imageViewArrow);
        mainRedDot = (ImageView) findViewById(R.id.imageViewRedDot);
        contentLayout = findViewById(R.id.layoutContent);
    }

    @Override
    public void setBottomDivider(boolean isShow) {
        if (isShow) {
            // INVISIBLE keeps the divider's space, so the row height is the same whether or not
            // the divider shows.
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Kept as a no-op because the inherited applyAttributes calls this method when a leftIcon
     * attribute is set, and leftIcon is null here.
     */
    @Override
    public void setLeftIcon(int resId, boolean isShow) {
        // this layout has no left icon
    }

    @Override
    public void hideArrow() {
        rightImageView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) extraContainer.getLayoutParams();
        // In this layout the extra area keeps a 10 dp right margin without the arrow and a 6 dp
        // margin with it.
        lp.setMargins(0, 0, ViewUtils.dpToPx(getResources(), 10), 0);
    }

    @Override
    public void showArrow() {
        rightImageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) extraContainer.getLayoutParams();
        lp.setMargins(0, 0, ViewUtils.dpToPx(getResources(), 6), 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled rows hide the arrow. Enabling shows it again even if hideArrow was called
        // earlier.
        if(enabled) {
            showArrow();
        }else{
            hideArrow();
        }
    }
}
