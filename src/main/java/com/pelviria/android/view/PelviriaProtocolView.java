/*
 * Wraps a checkbox and a text view from an inflated layout as one protocol-agreement control whose
 * initial checked state comes from a stored setting. The protocolType attribute picks the setting:
 * 1 reads the login protocol switch, and any other value reads the general protocol switch.
 * Callers read the state with isChecked and reach the text view through getTextView.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsManager;

/**
 * 协议 chekbox控件
 * 类型 0 默认 1
 */

public class PelviriaProtocolView extends LinearLayout {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_ALTERNATE = 1;

    private android.content.Context context;
    private CheckBox checkBox;
    private PelviriaTextViewDrawable textView;
    private int protocolType = 0;

    /**
     * This constructor has no attributes, so the type stays TYPE_DEFAULT.
     */
    public PelviriaProtocolView(Context context) {
        super(context);
        initView(context, null);
    }

    public PelviriaProtocolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PelviriaProtocolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(android.content.Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates into this layout, so the views are found after this call and before setChecked
        // needs the checkbox.
        inflate(getContext(), R.layout.view_protocol_checkox, this);

        textView = ((PelviriaTextViewDrawable) findViewById(R.id.textViewProtocol));
        checkBox = (CheckBox) findViewById(R.id.textViewProtocol_checkbox);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PelviriaProtocolView);
        // With null attrs, as from the one-argument constructor, the default TYPE_DEFAULT is
        // returned.
        protocolType = a.getInt(R.styleable.PelviriaProtocolView_protocolType, TYPE_DEFAULT);
        a.recycle();
        setChecked(getDefaultSwitch());

    }

    private boolean getDefaultSwitch() {
        return protocolType == TYPE_ALTERNATE ? SettingsManager.getLoginProtocolSwitch() : SettingsManager.getProtocolSwitch();
    }

    public PelviriaTextViewDrawable getTextView() {
        return textView;

    }

    private void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

}
