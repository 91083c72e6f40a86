/*
 * Binds each AssetRecord row of a record list to an item layout whose detail panel opens and
 * closes under its title, and offers a cancel button for records in status 10. The list object
 * passed in holds the shared accordion state: the open row's position (-1 for none), plus that
 * row's detail container and arrow icon. bindRecord restores a row from that state whenever a view
 * is bound, and toggleExpand updates it on a title tap. cancelAppointment carries out the cancel
 * through the list's fragment: by a confirmation dialog for types 3 and 5, or at once for type 4.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.adapter;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import com.pelviria.R;
import com.pelviria.databinding.WybTransferRecordItemBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.CapitalDynamicsListItem;
import com.pelviria.android.v3.model.product.AssetDetailRecord;
import com.pelviria.android.v3.model.product.AssetRecord;

import java.util.List;

public class AssetAppointAdapter extends BindingHolder {
    /**
     * Read and written by every row this holder binds, so one row's open state is visible to all
     * the others; its fragment performs the cancellations.
     */
    CapitalDynamicsListItem listFragment;

    @Override
    protected void onBind(Object item, ViewDataBinding binding) {
        bindRecord((AssetRecord) item, (WybTransferRecordItemBinding) binding);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    public AssetAppointAdapter(CapitalDynamicsListItem listFragment) {
        this.listFragment = listFragment;
    }

    protected WybTransferRecordItemBinding inflateBinding() {
        return WybTransferRecordItemBinding.inflate(UiUtils.getLayoutInflater());
    }

    protected void bindRecord(final AssetRecord record, WybTransferRecordItemBinding binding) {
        binding.setRecord(record);
        // The root view must carry its list position as an Integer under viewholder_id; the cast
        // fails otherwise. That number is compared with the list's open position.
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // Height is set on every bind because the view may be recycled from an open row:
        // WRAP_CONTENT shows the details for the open row only, and height 0 hides them for every
        // other row.
        if(listFragment.position == pos && record.isOpen) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        }
        binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        if (listFragment.position == pos && record.isOpen) {
            // Re-registering this row's current views keeps the shared container and icon pointing
            // at what now shows the open row, so the next toggle collapses the right panel.
            listFragment.container = binding.llRecordDetail;
            listFragment.icon = binding.ivArrow;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        } else if (record.isOpen) {
            // A record the list flagged to open on its own opens while no other row is open; a
            // flag left from a row that another row has since replaced is cleared.
            if (listFragment.position == -1) {
                toggleExpand(record, binding);
            } else {
                record.isOpen = false;
            }
        }
        // Set anew on each bind so that a tap acts on the record this view shows now.
        binding.titleLayout.setOnClickListener(v -> toggleExpand(record, binding));

        // The detail list and the cancel label are filled only when a history is present; with
        // null, those views keep whatever an earlier bind left in them.
        List<AssetDetailRecord> recordHistory = record.getRecordHistory();
        if (recordHistory != null) {
            binding.tavRecordDetail.setData(recordHistory);
            if (record.getType() == 3 || record.getType() == 5) {
                binding.btnCancelTransfer.setText(UiUtils.getString(R.string.wyb_appoint_cancel));
            } else if (record.getType() == 4) {
                binding.btnCancelTransfer.setText(UiUtils.getString(R.string.wyb_reservation_cancel));
            }else {
                binding.btnCancelTransfer.setText("取消");
            }
        }

        // "fail" or "grey" style wins over highlighting and gives black_30; otherwise highlighted
        // records are orange and the rest are black_90.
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

        // Only status 10 shows the cancel button; any other status uses GONE, so the button takes
        // no space.
        if (record.status == 10) {
            binding.btnCancelTransfer.setVisibility(View.VISIBLE);
            binding.btnCancelTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAppointment(record);
                }
            });
        } else {
            binding.btnCancelTransfer.setVisibility(View.GONE);
        }
    }

    private void cancelAppointment(final AssetRecord record) {
        // Both the list and its fragment are dereferenced below, so a null in either makes the
        // click do nothing.
        if (listFragment == null || listFragment.fragment == null) {
            return;
        }
        if (record.getType() == 3 || record.getType() == 5) {
            // Tracking here and in the dialog callbacks fires only when the fragment's type is 6.
            if (listFragment != null && listFragment.fragment != null &&  listFragment.fragment.type == 6) {
                AnalyticsEvents.trackTransferRecordCancelClick();
            }

            // Title, message and two button texts for the confirmation dialog; onLeftClick below
            // performs the withdrawal, and onRightClick only records the choice.
            final Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                    UiUtils.getString(R.string.hint),
                    UiUtils.getString(R.string.wyb_appoint_cancel_alert),
                    UiUtils.getString(R.string.wyb_appoint_cancel),
                    UiUtils.getString(R.string.think_about_it_again)
            );
            PelviriaAlertDialog dialog = new PelviriaAlertDialog();
            dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    // Confirming sends the record id to cancelWithdraw; the tracking flag is false
                    // for this button and true for the other.
                    listFragment.fragment.cancelWithdraw(record.getId());
                    if (listFragment != null && listFragment.fragment != null &&  listFragment.fragment.type == 6) {
                        AnalyticsEvents.trackTransferCancelDialogClick(false);
                    }
                }

                @Override
                public void onRightClick() {
                    if (listFragment != null && listFragment.fragment != null &&  listFragment.fragment.type == 6) {
                        AnalyticsEvents.trackTransferCancelDialogClick(true);
                    }
                }
            });
            // The arguments go in before show so the dialog has its texts when it is created; it
            // is hosted by the fragment's child fragment manager.
            dialog.setArguments(bundle);
            dialog.show(listFragment.fragment.getChildFragmentManager(), "alertDialog");

        } else if (record.getType() == 4) {
            // No confirmation for type 4, and this click is tracked whatever the fragment's type; other
            // types do nothing.
            listFragment.fragment.cancelReservation(record.getId());
            AnalyticsEvents.trackAppointmentDcbCancelTransferClick();
        }
    }

    // 展开当前条目并收起之前展开的条目；若当前条目已展开则收起
    private void toggleExpand(AssetRecord record, WybTransferRecordItemBinding binding) {
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // Tapping the open row closes it and sets position to -1, meaning no row is open;
        // container and icon keep their old values, which the next opening collapses again and
        // then overwrites.
        if(pos == listFragment.position) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
            listFragment.position = -1;
            record.isOpen = false;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        } else {
            // Otherwise the previously open panel and arrow close first. Example: with position 2
            // open, a tap on row 5 collapses row 2, expands row 5 and leaves position at 5.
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
            listFragment.container = binding.llRecordDetail;
            listFragment.icon = binding.ivArrow;
            listFragment.position = pos;
            record.isOpen = true;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        }
    }
}
