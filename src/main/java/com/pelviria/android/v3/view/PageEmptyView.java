/*
 * Shows an empty-page placeholder with a message and a button, inflated from a layout and added as
 * this FrameLayout's child. The listener passed to setOnClickListener is reached only through the
 * button. That method is overridden to store the listener instead of making the whole view
 * clickable.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * 页面无数据的View布局
 */

public class PageEmptyView extends FrameLayout {

    Button emptyButton;
    TextView emptyText;
    View.OnClickListener clickListener;

    public PageEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public PageEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        View view = UiUtils.inflateView(R.layout.view_page_null);
        addView(view);
        emptyButton = view.findViewById(R.id.btn_empty);
        emptyText = view.findViewById(R.id.tv_empty);

        // The wrapper reads clickListener at click time, so a listener set after construction
        // still works; when none is set, clicks do nothing.
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * 修改按钮文本, 顺道显示按钮
     *
     * @param text
     */
    public void setBtnEmptyText(String text) {
        // The button is made visible whenever its text is set.
        emptyButton.setVisibility(VISIBLE);
        emptyButton.setText(text);
    }

    /**
     * 修改文字文本
     *
     * @param text
     */
    public void setTvEmptyText(String text) {
        emptyText.setText(text);

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}
