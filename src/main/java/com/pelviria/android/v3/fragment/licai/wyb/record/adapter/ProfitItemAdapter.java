/*
 * Binds profit items to a row layout whose detail panel opens and closes when the title is tapped.
 * The list object passed in holds the shared accordion state: the open row's position (-1 for
 * none), plus that row's detail container and arrow icon. bindItem sizes each panel from that
 * state, and toggleExpand closes the previously open row before it opens the tapped one.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.adapter;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;

import cn.melsanor.android.ui.adapter.BindingHolder;
import com.pelviria.R;
import com.pelviria.databinding.ProfitItemBinding;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.DynamicsRecordListItem;
import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;

public class ProfitItemAdapter extends BindingHolder {
    /**
     * Shared by every row bound here, so that a tap on one row can collapse another.
     */
    private DynamicsRecordListItem listFragment;

    @Override
    protected void onBind(Object item, ViewDataBinding binding) {
        // The items must be ProfileItem and the binding the one createBinding returns.
        bindItem((CurrentProductProfitRequest.ProfileItem) item, (ProfitItemBinding) binding);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    public ProfitItemAdapter(DynamicsRecordListItem listFragment) {
        this.listFragment = listFragment;
    }

    protected ProfitItemBinding inflateBinding() {
        return ProfitItemBinding.inflate(UiUtils.getLayoutInflater());
    }

    protected void bindItem(final CurrentProductProfitRequest.ProfileItem item, ProfitItemBinding binding) {
        binding.setItem(item);
        binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);
        // The root view must carry its list position as an Integer under viewholder_id.
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // Recycled views need the height set on each bind: WRAP_CONTENT only for the open position
        // with its item flagged open, and height 0 otherwise.
        if(listFragment.position == pos && item.isOpen) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        }

        binding.titleLayout.setOnClickListener(v -> toggleExpand(item, binding));
    }

    // 展开当前条目并收起之前展开的条目；若当前条目已展开则收起
    private void toggleExpand(CurrentProductProfitRequest.ProfileItem item, ProfitItemBinding binding) {
        int pos = (int) binding.getRoot().getTag(R.id.viewholder_id);
        // A tap on the open row collapses it and resets position to -1.
        if(pos == listFragment.position) {
            binding.llRecordDetail.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
            listFragment.position = -1;
            item.isOpen = false;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_down);

        } else {
            // The previous panel and arrow close first; with row 2 open, a tap on row 6 collapses
            // row 2 and leaves position at 6.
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
            // Stored so the next tap on another row can collapse this one.
            listFragment.container = binding.llRecordDetail;
            listFragment.icon = binding.ivArrow;
            listFragment.position = pos;
            item.isOpen = true;
            binding.ivArrow.setImageResource(R.drawable.icon_arrows_up);
        }
    }
}
