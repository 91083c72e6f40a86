/*
 * Builds a vertical list by inflating one data-bound row layout per item and adding each row as a
 * child, with no recycling. Row layout, height and horizontal padding come from XML attributes.
 * setItems then binds each item and its index into a new row, optionally striping backgrounds.
 * Rows either replace the current children or are appended to them.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.melsanor.android.core.util.DeviceInfo;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalListLinearLayout extends LinearLayout {
    private ArrayList<? extends ListItem> items;
    private int itemLayoutId = 0;
    private int itemHeight = 0;
    private int paddingStart = 15;
    private int paddingEnd = 10;
    private float density;
    /**
     * 是否启动一行白色一行灰色
     */
    public boolean openItemSwitch = false;

    /**
     * Skips readAttributes, so itemLayoutId stays 0, setItems adds nothing and the orientation is
     * not set to vertical.
     */
    public VerticalListLinearLayout(Context context) {
        super(context);
    }

    public VerticalListLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    private void readAttributes(AttributeSet attributeSet) {
        density = DeviceInfo.getDensity(getContext());
        setOrientation(LinearLayout.VERTICAL);
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.VerticalListLinearLayout);

        itemLayoutId = a.getResourceId(R.styleable.VerticalListLinearLayout_itemLayout, 0);
        // Defaults are raw pixel counts, so rows are 50 px tall when itemHeight is unset. The end
        // padding default here is 15, not the field's 10.
        itemHeight = a.getDimensionPixelSize(R.styleable.VerticalListLinearLayout_itemHeight, 50);
        paddingStart = a.getDimensionPixelSize(R.styleable.VerticalListLinearLayout_itemPaddingStart, 15);
        paddingEnd = a.getDimensionPixelSize(R.styleable.VerticalListLinearLayout_itemPaddingEnd, 15);
        a.recycle();
    }

    public void setItems(boolean isClear, List<? extends ListItem> items) {
        if (itemLayoutId == 0) {
            return;
        }
        if (items == null) {
            return;
        }
        if (isClear) {
            removeAllViews();
        }
        for (int i = 0; i < items.size(); i++) {
            final ListItem listItem = (items.get(i));

            if (listItem == null) {
                // A null element ends the whole call and keeps the rows already added.
                return;
            }

            final ViewDataBinding vb = DataBindingUtil.inflate(UiUtils.getLayoutInflater(), itemLayoutId, null, false);
            vb.setVariable(6, listItem);
            // The index counts from 0 within each call, so appended rows restart the striping.
            vb.setVariable(3, i);

            /**
             * 一行白色 一行灰色
             */
            if (openItemSwitch) {
                // Even indexes get white and odd ones #F5F5F5, so rows 0, 1, 2 go white, grey,
                // white. The row layout needs a view with id cl_context, and openItemSwitch must
                // be set before setItems.
                ConstraintLayout mainContext = vb.getRoot().findViewById(R.id.cl_context);
                if (i % 2 == 0) {
                    mainContext.setBackgroundColor(UiUtils.getColor(R.color.white));
                } else {
                    mainContext.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            // Replaces any horizontal padding from the row layout and sets vertical padding to 0.
            vb.getRoot().setPadding(paddingStart, 0, paddingEnd, 0);
            addView(vb.getRoot(), params);
        }
    }

    public interface ListItem {
    }

    /**
     * 设置简洁的 一行白色 一行灰色背景 true
     */
    public void setOpenItemswitch(boolean isOpen) {
        openItemSwitch = isOpen;
    }
}
