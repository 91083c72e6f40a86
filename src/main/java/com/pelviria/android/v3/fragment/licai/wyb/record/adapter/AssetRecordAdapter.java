/*
 * Binds AssetRecord rows of a special record list to an item layout with a collapsible detail
 * panel and a coloured status line. The list object holds the shared accordion state: the open
 * row's position (-1 for none), plus its detail container and arrow icon. bindRecord sizes each
 * row's panel from that state, and toggleExpand, run on a title tap, closes the previously open
 * row before it opens the tapped one.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.adapter;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import com.pelviria.R;
import com.pelviria.databinding.AssetRecordBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.SpecialRecordListItem;
import com.pelviria.android.v3.model.product.AssetDetailRecord;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;

public class AssetRecordAdapter extends BindingHolder {
    /**
     * Shared by every row bound here; its position, container and icon let a tap on one row
     * collapse another.
     */
    SpecialRecordListItem listFragment;

    @Override
    protected void onBind(Object item, ViewDataBinding binding) {
        // The items must be AssetRecord and the binding the one createBinding returns, or these
        // casts throw.
        bindRecord((AssetRecord) item, (AssetRecordBinding) binding);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    public AssetRecordAdapter(SpecialRecordListItem listFragment) {
        this.listFragment = listFragment;
    }

    protected AssetRecordBinding inflateBinding() {
        return AssetRecordBinding.inflate(UiUtils.getLayoutInflater());
    }

    protected void bindRecord(final AssetRecord record, AssetRecordBinding binding) {
        binding.setRecord(record);
        // The arrow is reset to down on each bind, since the view may have been recycled from an
        // open row.
        binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);

        // The root view must carry its list position as an Integer under viewholder_id.
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);

        // A row is shown expanded only when it is the shared open position and its record is
        // flagged open; both must agree.
        if(listFragment.position == pos && record.isOpen) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        }

        // A "fail" or "grey" style wins over highlighting and gives black_30; otherwise
        // highlighted records get orange and the rest black_90.
        if ("fail".equals(record.getStyle()) ||
                "grey".equals(record.getStyle())) {
            binding.statusDescText.setTextColor(UiUtils.getColor(R.color.black_30));
        } else {
            if (record.isHighLight()) {
                binding.statusDescText.setTextColor(UiUtils.getColor(R.color.orange));
            } else {
                binding.statusDescText.setTextColor(UiUtils.getColor(R.color.black_90));
            }
        }

        binding.titleLayout.setOnClickListener(v -> toggleExpand(record, binding));
        // With a null history the detail view is left with whatever data an earlier bind gave it.
        List<AssetDetailRecord> recordHistory = record.getRecordHistory();
        if (recordHistory != null) {
            binding.tavRecordDetail.setData(recordHistory);
        }
    }

    // 展开当前条目并收起之前展开的条目；若当前条目已展开则收起
    private void toggleExpand(AssetRecord record, AssetRecordBinding binding) {
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);

        // Tapping the open row collapses it and resets position to -1.
        if(pos == listFragment.position) {

            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
            listFragment.position = -1;
            record.isOpen = false;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        } else {
            // Before this row opens, the previously open panel is collapsed and its arrow turned
            // down, so at most one panel shows its details after a tap.
            if (listFragment.container != null) {
                listFragment.container.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0));
            }
            if (listFragment.icon != null) {
                listFragment.icon.setImageResource(R.drawable.icon_arrows_down);
            }
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // These become the views the next tap collapses and the position that later binds
            // compare against.
            listFragment.container = binding.llRecordDetail;
            listFragment.icon = binding.ivArrow;
            listFragment.position = pos;
            record.isOpen = true;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        }
    }
}
