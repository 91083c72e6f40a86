/*
 * Shows the details of one redemption item under a title bar, with a back footer and no empty
 * view. createArguments packs a RedemptionModel into a Bundle as bytes under the key redemption,
 * and leaves the bundle empty when the model is null. createContent inflates the data-binding
 * layout, attaches a RedemptionClickHandler that shares the same binding, and sets the model from
 * getRedemption(), so the layout and the handler read the same object.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.RedemptionFragmentBinding;

public class RedemptionFragment extends PelviriaFragment {

    private RedemptionFragmentBinding binding;
    private RedemptionClickHandler presenter;

    public static Bundle createArguments(RedemptionModel m) {
        Bundle b = new Bundle();
        if (m != null) {
            b.putByteArray("redemption", m.toBytes());
        }
        return b;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.redemption_details);
    }

    @Override
    protected boolean isTopLevel() {
        // Marks this screen as a nested page rather than a top-level one.
        return false;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = RedemptionFragmentBinding.inflate(inflater, container, false);
        // The handler gets the binding before the model is set; it reads the model only when a
        // click happens, so this order is enough.
        presenter = new RedemptionClickHandler(this, binding);
        binding.setHandler(presenter);
        binding.setModel(getRedemption());
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
