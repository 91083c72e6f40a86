/*
 * Shows three asset totals as a header view whose inflated data-binding layout is bound to this
 * object, so the layout reads the public observable fields. Callers pass a summary record to bind,
 * which formats its three amounts and sets the fields so the bound text updates.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.asset;

import android.content.Context;
import android.databinding.ObservableField;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.v3.api.product.DetailCurrentProductAssetRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.databinding.ViewItemListWybAssetHomeHeaderBinding;

public class AssetHeaderView extends LinearLayout {
    /**
     * Layout binding inflated and attached to this view in init; it is given this object as its
     * header variable.
     */
    ViewItemListWybAssetHomeHeaderBinding binding;

    public ObservableField<String> totalAmount;
    public ObservableField<String> totalReleasedAmount;
    public ObservableField<String> unreleasedAmount;

    public AssetHeaderView(Context context) {
        super(context);
        init();
    }

    public AssetHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssetHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the layout and the three fields exist however the view is
     * created, in code or from XML.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this LinearLayout, so nothing
        // else has to add it.
        binding = ViewItemListWybAssetHomeHeaderBinding.inflate(inflater, this, true);
        binding.setHeader(this);

        // The fields start empty; bind fills them, and until then the bound texts have no value.
        this.totalAmount = new ObservableField<>();
        this.totalReleasedAmount = new ObservableField<>();
        this.unreleasedAmount = new ObservableField<>();
    }

    /**
     * 绑定资产汇总金额
     *
     * @param record
     */
    public void bind(DetailCurrentProductAssetRequest.DetailCurrentProductAsset record) {
        // A null record, as the owning fragment passes when it first creates the header, is only
        // logged; the current field values stay as they are.
        if (record == null) {
            LogUtil.logInfo("AssetHeaderView", "date null");
        } else {
            // Each amount goes through formatDecimalsFixed with 2 as the decimal argument before
            // it is set; setting an ObservableField notifies the bound layout.
            totalAmount.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(record.getTotalAmount(), 2));
            totalReleasedAmount.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(record.getTotalReleasedAmount(), 2));
            unreleasedAmount.set(PelviriaBusinessAwareFragment.formatDecimalsFixed(record.getUnreleasedAmount(), 2));
        }
    }
}
