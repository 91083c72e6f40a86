/*
 * Builds each row of the redemption list from its model through data binding, reusing the binding
 * already attached to a recycled row instead of inflating a new one. Every bind also gives the row
 * a fresh click handler that holds the owning fragment and that row's binding.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.databinding.ViewItemListRedemptionBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel;

public class RedemptionAdapter extends BaseListAdapter<RedemptionModel> {

    /**
     * Passed on to every row handler so a tap can start the detail screen from this fragment.
     */
    PelviriaFragment fragment;

    public RedemptionAdapter(PelviriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemListRedemptionBinding binding;
        // A recycled convertView already carries its binding, so it is fetched back rather than
        // inflated again.
        if (convertView == null) {
            binding = ViewItemListRedemptionBinding.inflate(LayoutInflater.from(CoreUtils.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setModel(getItem(position));
        // The handler reads the model from the binding when tapped, so a reused row opens the
        // model it is showing now.
        binding.setHandler(new RedemptionDetailClickListener(fragment, binding));
        return binding.getRoot();
    }
}
