/*
 * Binds AssetRecord rows of the record list passed in to an item layout with a collapsible detail
 * panel and a coloured status line. The record list object holds the shared accordion state: the
 * open row's position (-1 for none), plus that row's detail container and arrowIcon. bindRecord
 * sizes each row's panel from that state, and toggleExpand, run on a title tap, closes the
 * previously open row before it opens the tapped one.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.adapter;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import com.pelviria.R;
import com.pelviria.databinding.AssetTqbjBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.licai.wyb.tqbj.RecordItem;
import com.pelviria.android.v3.model.product.AssetDetailRecord;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;

public class AssetTqbjAdapter extends BindingHolder {
    /**
     * Shared by every row bound here; position, container and arrowIcon on it let one row's tap
     * collapse another.
     */
    RecordItem tqbjFragment;

    @Override
    protected void onBind(Object item, ViewDataBinding binding) {
        // The items must be AssetRecord and the binding the one createBinding returns.
        bindRecord((AssetRecord) item, (AssetTqbjBinding) binding);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    public AssetTqbjAdapter(RecordItem tqbjFragment) {
        this.tqbjFragment = tqbjFragment;
    }

    protected AssetTqbjBinding inflateBinding() {
        return AssetTqbjBinding.inflate(UiUtils.getLayoutInflater());
    }

    protected void bindRecord(final AssetRecord record, AssetTqbjBinding binding) {
        binding.setRecord(record);
        // The root view must carry its list position as an Integer under viewholder_id.
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // The detail panel is sized on every bind because views are recycled: WRAP_CONTENT only if
        // this row is the open position and its record is flagged open, and height 0 otherwise.
        if(tqbjFragment.position == pos && record.isOpen) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        }
        // A "fail" or "grey" style gives black_30 regardless of highlighting; otherwise
        // highlighted records are orange and the rest black_90.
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
        // The arrow is reset to down on each bind; only a tap turns it up.
        binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        binding.titleLayout.setOnClickListener(v -> toggleExpand(record, binding));

        // With a null history the detail view keeps the data an earlier bind gave it.
        List<AssetDetailRecord> recordHistory = record.getRecordHistory();
        if (recordHistory != null) {
            binding.tavRecordDetail.setData(recordHistory);
        }
    }

    // 展开当前条目并收起之前展开的条目；若当前条目已展开则收起
    private void toggleExpand(AssetRecord record, AssetTqbjBinding binding) {
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // A tap on the open row collapses it and sets position to -1, meaning none is open.
        if(pos == tqbjFragment.position) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
            tqbjFragment.position = -1;
            record.isOpen = false;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        } else {
            // The old panel and arrow close before this row opens, so a tap on row 4 while row 0
            // is open leaves only row 4 expanded, with position 4.
            if (tqbjFragment.container != null) {
                tqbjFragment.container.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0));
            }
            if (tqbjFragment.arrowIcon != null) {
                tqbjFragment.arrowIcon.setImageResource(R.drawable.icon_arrows_down);
            }
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Kept so the next tap on another row can collapse this one.
            tqbjFragment.container = binding.llRecordDetail;
            tqbjFragment.arrowIcon = binding.ivArrow;
            tqbjFragment.position = pos;
            record.isOpen = true;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        }
    }
}
