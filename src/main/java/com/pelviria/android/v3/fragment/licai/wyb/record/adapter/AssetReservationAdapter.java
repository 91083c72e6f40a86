/*
 * Binds AssetRecord rows of a promotion record list to the transfer-record item layout, with a
 * collapsible detail panel, a coloured status line, and a cancel button for status 10. The list
 * object passed in holds the shared accordion state: the open row's position (-1 for none), plus
 * that row's detail container and arrow icon. bindRecord applies that state whenever a view is
 * bound, and toggleExpand changes it on a title tap. The cancel button goes to cancelReservation,
 * which acts on type 4 only.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import com.pelviria.R;
import com.pelviria.databinding.WybTransferRecordItemBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.PromoteRecordListItem;
import com.pelviria.android.v3.model.product.AssetDetailRecord;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;

public class AssetReservationAdapter extends BindingHolder {
    /**
     * Shared by all rows bound here; its fields record which row is open, and its fragment
     * performs the cancellation.
     */
    PromoteRecordListItem listFragment;

    @Override
    protected void onBind(Object item, ViewDataBinding binding) {
        // These casts require AssetRecord items and the binding that createBinding produces.
        bindRecord((AssetRecord) item, (WybTransferRecordItemBinding) binding);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    public AssetReservationAdapter(PromoteRecordListItem listFragment) {
        this.listFragment = listFragment;
    }

    protected WybTransferRecordItemBinding inflateBinding() {
        return WybTransferRecordItemBinding.inflate(UiUtils.getLayoutInflater());
    }

    protected void bindRecord(final AssetRecord record, WybTransferRecordItemBinding binding) {
        binding.setRecord(record);

        // The root view must carry the row's list position as an Integer under viewholder_id.
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // The height is set on every bind because views are recycled: WRAP_CONTENT only when this
        // row is the open position and its record is flagged open, and height 0 otherwise.
        if(listFragment.position == pos && record.isOpen) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        }
        // The arrow always starts at down here; only toggleExpand turns it up.
        binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        // Set anew on each bind so a tap acts on the record this view shows now.
        binding.titleLayout.setOnClickListener(v -> toggleExpand(record, binding));

        // The detail data and the cancel label are set only when a history is present; for types
        // other than 3, 4 and 5 the label keeps its previous text.
        List<AssetDetailRecord> recordHistory = record.getRecordHistory();
        if (recordHistory != null) {
            binding.tavRecordDetail.setData(recordHistory);
            if (record.getType() == 3 || record.getType() == 5) {
                binding.btnCancelTransfer.setText(UiUtils.getString(R.string.wyb_appoint_cancel));
            } else if (record.getType() == 4) {
                binding.btnCancelTransfer.setText(UiUtils.getString(R.string.wyb_reservation_cancel));
            }

        }

        // A "fail" or "grey" style wins over highlighting and gives black_30; otherwise
        // highlighted records are orange and the rest are black_90.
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


        // Only status 10 shows the cancel button; other statuses use GONE, so the button takes no
        // space.
        if (record.status == 10) {
            binding.btnCancelTransfer.setVisibility(View.VISIBLE);
            binding.btnCancelTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelReservation(record);
                }
            });
        } else {
            binding.btnCancelTransfer.setVisibility(View.GONE);
        }
    }

    /**
     * There is no confirmation step and no null check: a type 4 record's id goes straight to the
     * list fragment's cancelReservation, and any other type is ignored.
     */
    private void cancelReservation(final AssetRecord record) {
        if (record.getType() == 4) {
            listFragment.fragment.cancelReservation(record.getId());
        }
    }

    // 展开当前条目并收起之前展开的条目；若当前条目已展开则收起
    private void toggleExpand(AssetRecord record, WybTransferRecordItemBinding binding) {
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // A tap on the open row collapses it and resets position to -1, meaning no row is open.
        if(pos == listFragment.position) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
            listFragment.position = -1;
            record.isOpen = false;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        } else {
            // Otherwise the previously open panel and arrow are closed first. Example: with row 1
            // open, a tap on row 3 collapses row 1, expands row 3 and sets position to 3.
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
            // Stored so the next tap elsewhere can collapse this row without looking it up.
            listFragment.container = binding.llRecordDetail;
            listFragment.icon = binding.ivArrow;
            listFragment.position = pos;
            record.isOpen = true;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        }
    }
}
