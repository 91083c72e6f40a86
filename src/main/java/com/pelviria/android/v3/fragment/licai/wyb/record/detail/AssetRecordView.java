/*
 * Builds a list-item view that inflates its own data-bound layout and hands itself to the binding
 * through setItem, so the layout reads the public observable fields declared here. Every
 * constructor runs initViews to create those fields. bindRecord then copies one AssetRecord's
 * money-days, status and action-time texts into them, along with an optional description whose
 * color and visibility depend on the record.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.detail;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.databinding.AssetDetailListHeaderBinding;
import com.pelviria.android.v3.model.product.AssetRecord;

/**
 * 资产交易详情重复view的列表项
 */
public class AssetRecordView extends LinearLayout {
    /**
     * Inflated with attachToParent set to true, so the layout becomes this LinearLayout's child
     * instead of being returned for the caller to add.
     */
    AssetDetailListHeaderBinding binding;

    public ObservableField<String> moneyDays;
    public ObservableField<String> actionTime;
    public ObservableField<String> statusDesc;
    public ObservableInt descColor ;
    public ObservableInt descVisibility ;
    public ObservableField<String> desc ;
    /**
     * Both colors are resolved once in initViews; descColor starts at the gray one.
     */
    private int grayTextColor;
    private int failColor;

    public AssetRecordView(Context context) {
        super(context);
        initViews();
    }

    public AssetRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AssetRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the fields exist before any bindRecord call; the
     * description starts hidden and gray.
     */
    public void initViews(){
        grayTextColor = ContextCompat.getColor(getContext(), R.color.gray_dark_text);
        failColor = ContextCompat.getColor(getContext(), R.color.red_deep_fail);
        binding = AssetDetailListHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setItem(this);

        moneyDays = new ObservableField<>();
        actionTime= new ObservableField<>();
        statusDesc= new ObservableField<>();
        descColor = new ObservableInt(grayTextColor);
        descVisibility = new ObservableInt(GONE);
        desc = new ObservableField<>();
    }

    /**
     * A null record leaves every field as it was.
     */
    public void bindRecord(AssetRecord record){
        if (record != null) {
            moneyDays.set(record.getMoneyDays());
            statusDesc.set(record.getStatusDesc());
            actionTime.set(record.getActionTimeDesc());
            // status 40 shows the description in the failure color
            if(record.status==40){
                descColor.set(failColor);
            }
            // With empty text the earlier desc value is kept but hidden. For example, desc "" only
            // sets descVisibility to GONE.
            if (!TextUtils.isEmpty(record.desc)) {
                desc.set(record.desc);
                descVisibility.set(VISIBLE);
            } else {
                descVisibility.set(GONE);
            }
        }
    }
}
