/*
 * Settings-style row with a label, an optional left icon, a right arrow, a red dot and a lazily
 * built extra area holding sub text, a label dot and a sub image. Constructors inflate the base
 * layout in initViews; when XML attributes are given, applyAttributes then routes each attribute
 * through the public setters. The extra area is inflated into extraContainer on first use by any
 * sub-text or dot method, and subTextColor and subTextSize read from XML are applied at that
 * moment. A subclass may override initViews to use another layout, provided it assigns the
 * protected view fields.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class TextArrowComposite extends FrameLayout implements LabelComposable {

    /**
     * Protected so a subclass's initViews can fill them from its own layout. Any field it leaves
     * unassigned stays null.
     */
    protected ImageView   leftIcon;
    protected TextView    labelView;
    protected FrameLayout extraContainer;
    protected ImageView   rightImageView;
    protected ImageView   mainRedDot;
    protected View        contentLayout;

    /**
     * These three stay null until inflateExtraViews runs, and labelRedDot doubles as the flag that
     * it has run.
     */
    protected ImageView labelRedDot;
    protected TextView  subTextView;
    protected ImageView subImage;

    /**
     * Read from XML in applyAttributes. A value of 0 means inflateExtraViews uses its defaults
     * instead: gray_dark_text and 15 dp.
     */
    protected int subTextColor;
    protected int subTextSize;

    public TextArrowComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * Without attributes, applyAttributes is skipped. The arrow therefore stays shown and the sub
     * text styling falls back to the defaults.
     */
    public TextArrowComposite(Context context) {
        super(context);
        initViews();
    }

    public TextArrowComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    protected void initViews() {
        // inflate adds this layout as children of the view. Each id must exist in it, or the
        // matching field is null.
        inflate(getContext(), R.layout.view_module_composite_text_arrow, this);
        leftIcon = (ImageView) findViewById(R.id.image_icon_left);
        labelView = (TextView) findViewById(R.id.textViewLabel);
        extraContainer = (FrameLayout) findViewById(R.id.extraContainerTextArrow);
        rightImageView = (ImageView) findViewById(R.id.imageViewArrow);
        mainRedDot = (ImageView) findViewById(R.id.imageViewRedDot);
        contentLayout = findViewById(R.id.layoutContent);

    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextArrowComposite);

        // A resource id of 0 means the attribute is absent, so only positive ids are applied.
        int iconResId = a.getResourceId(R.styleable.TextArrowComposite_leftIcon, 0);
        if(iconResId > 0) {
            setLeftIcon(iconResId, true);
        }

        int subResId = a.getResourceId(R.styleable.TextArrowComposite_subText, 0);
        if(subResId > 0) {
            setSubText(subResId);
        }

        int labelResId = a.getResourceId(R.styleable.TextArrowComposite_label, 0);
        if (labelResId > 0) {
            setLabel(labelResId);
        }

        // Read as a plain integer and set directly as the layout width in pixels; for example, 120
        // gives a 120 px label. Values ≤ 0 leave the layout's own width.
        int labelWidth = a.getInteger(R.styleable.TextArrowComposite_labelWidth, 0);
        if (labelWidth > 0) {
            setLabelWidth(labelWidth);
        }

        // Defaults to true. A value of false removes the arrow and its right margin via hideArrow.
        boolean isClickable = a.getBoolean(R.styleable.TextArrowComposite_arrowClickable, true);
        if (!isClickable) {
            hideArrow();
        }

        // Always applied, so the background is set or cleared whenever attributes are present.
        boolean isShowDivider = a.getBoolean(R.styleable.TextArrowComposite_showBottomDivider, false);
        if (isShowDivider) {
            setBottomDivider(true);
        } else {
            setBottomDivider(false);
        }

        // A color of 0 is treated as unset, so fully transparent cannot be chosen through this
        // attribute.
        int labelColor = a.getColor(R.styleable.TextArrowComposite_labelColor, 0);
        if (labelColor != 0) {
            labelView.setTextColor(labelColor);
        }

        // These are only stored here. They take effect when inflateExtraViews first builds the sub
        // text view.
        subTextColor = a.getColor(R.styleable.TextArrowComposite_subTextColor, 0);
        subTextSize = a.getInteger(R.styleable.TextArrowComposite_subTextSize, 0);

        a.recycle();
    }

    public void setLeftIcon(int resId, boolean isShow){
        // A non-positive id, or isShow false, hides the icon with GONE, which also frees its
        // space.
        if(resId > 0 && isShow) {
            leftIcon.setImageResource(resId);
            leftIcon.setVisibility(VISIBLE);
        }else{
            leftIcon.setVisibility(View.GONE);
        }
    }


    public void setBottomDivider(boolean isShow) {
        // setBackgroundResource can replace the view's padding with the drawable's own, so the
        // right padding is saved first and restored afterwards. Left, top and bottom padding end
        // up 0 in both branches.
        int rpadding = contentLayout.getPaddingRight();

        if (isShow) {
            contentLayout.setBackgroundResource(R.drawable.underline_transparent);
        } else {
            contentLayout.setBackgroundResource(0);
        }
        contentLayout.setPadding(0, 0, rpadding, 0);
    }

    /**
     * 设置 是否显示红点和副标题
     */
    public void setRedDotWithSubText(boolean isShowRedDot, String subText) {
        // Hiding the dot also clears the sub text to an empty string. Both branches inflate the
        // extra views through setSubText.
        if (isShowRedDot) {
            mainRedDot.setVisibility(View.VISIBLE);
            setSubText(subText);
        } else {
            mainRedDot.setVisibility(View.GONE);
            setSubText("");
        }
    }

    /**
     * 设置 是否显示红点
     */
    public void setRedDot(boolean isShowRedDot) {
        if (isShowRedDot) {
            mainRedDot.setVisibility(View.VISIBLE);
        } else {
            mainRedDot.setVisibility(View.GONE);
        }
    }


    public FrameLayout getExtraContainer() {
        return extraContainer;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void hideArrow() {
        rightImageView.setVisibility(View.GONE);
        // The cast requires extraContainer's parent in the layout to be a RelativeLayout. Hiding
        // the arrow drops the right margin to 0, and showArrow restores 8 dp to leave room for the
        // arrow.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) extraContainer.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
    }

    public void showArrow() {
        rightImageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) extraContainer.getLayoutParams();
        lp.setMargins(0, 0, ViewUtils.dpToPx(getResources(), 8), 0);
    }

    public void setSubText(int res) {
        setSubText(getResources().getString(res));
    }

    public void setSubText(CharSequence text) {
        // Inflates the extra area on the first call, so subTextView is non-null from here on.
        inflateExtraViews();
        subTextView.setText(text);
    }

    public void setSubImage(int res) {
        inflateExtraViews();
        subImage.setVisibility(VISIBLE);
        subImage.setImageResource(res);
    }

    public TextView getSubTextView() {
        // Forces inflation so callers get the sub text view even before any sub text has been set.
        inflateExtraViews();
        return subTextView;
    }

    public void setLabelRedDot(boolean isShow) {
        inflateExtraViews();
        if (labelRedDot != null) {
            labelRedDot.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setSubRedDot(boolean isShow) {
        inflateExtraViews();
        // The sub image doubles as the sub red dot. This only toggles its visibility and keeps any
        // image set by setSubImage.
        if (subImage != null) {
            subImage.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    private void inflateExtraViews() {
        // labelRedDot is the inflation flag, so the extra layout is added to extraContainer only
        // once.
        if (labelRedDot == null) {
            View subViews = inflate(getContext(), R.layout.view_module_composite_text_arrow_extra, getExtraContainer());
            labelRedDot = (ImageView) subViews.findViewById(R.id.imageViewLabel);
            subTextView = (TextView) subViews.findViewById(R.id.textViewSub);
            subImage = (ImageView) subViews.findViewById(R.id.imageViewSub);

            // Both start hidden; setLabelRedDot, setSubImage and setSubRedDot reveal them.
            labelRedDot.setVisibility(GONE);
            subImage.setVisibility(GONE);

            if (subTextColor != 0) {
                subTextView.setTextColor(subTextColor);
            } else {
                subTextView.setTextColor(UiUtils.getColor(R.color.gray_dark_text));
            }

            // The size is in dp: an XML value of 13 gives 13 dp, and any value ≤ 0 gives 15 dp.
            if (subTextSize > 0) {
                subTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subTextSize);
            } else {
                subTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        }
    }

    public void setTextViewSub(int color) {
        // Does nothing before the extra area exists. The argument is a color resource id resolved
        // by UiUtils.getColor, not a color value.
        if (subTextView != null) {
            subTextView.setTextColor(UiUtils.getColor(color));
        }
    }

    @Override
    public void setLabel(int res) {
        if (labelView != null) {
            labelView.setText(res);
        }
    }

    public void setLabel(String labelText) {
        if (labelView != null) {
            labelView.setText(labelText);
        }
    }

    public String getLabel() {
        // Unlike the setLabel overloads, this dereferences labelView without a check, so the
        // layout must provide it.
        return labelView.getText().toString();
    }

    public TextView getLabelTextView() {
        return labelView;
    }

    @Override
    public void setLabelWidth(int width) {
        // Requires layout params, which the label has as part of the inflated layout.
        // requestLayout makes the new width take effect.
        labelView.getLayoutParams().width = width;
        labelView.requestLayout();
    }

    @Override
    public int getLabelWidth() {
        int labelWidth = labelView.getWidth();

        // Before the first layout pass getWidth is 0. The label is then measured with UNSPECIFIED
        // specs to get its natural width, which is its current text plus padding.
        if(labelWidth <= 0) {
            int w = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            labelView.measure(w, h);
            labelWidth = labelView.getMeasuredWidth();
        }

        return labelWidth;
    }

}
