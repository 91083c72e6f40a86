/*
 * Shows the result page after a successful reservation. createArguments packs the amount, term
 * count and waiting days into a Bundle, bindViews formats them into the text views once the
 * activity is created, and the complete button opens the record page through the parent fragment.
 * Waiting days of 30 or more are shown as "30+".
 */
package com.pelviria.android.v3.fragment.licai.wyb.reserve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;
import com.pelviria.databinding.DcbReserveSuccessBinding;

/**
 * 转定存宝成功
 */
public class WYBReserveDCBSuccessFragment extends PelviriaModuleFragment {

    public static final String KEY_RESERVE_AMOUNT = "reserveAmount";

    public static final String KEY_PERIOD = "period";

    public static final String KEY_WAITING_DAYS = "waitingDays";

    public static Bundle createArguments(double reserveAmount, int period, int waitingDays) {
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_RESERVE_AMOUNT, reserveAmount);
        bundle.putInt(KEY_PERIOD, period);
        bundle.putInt(KEY_WAITING_DAYS, waitingDays);
        return bundle;
    }

    private DcbReserveSuccessBinding binding;

    private boolean handled;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base module fragment places the returned root.
        binding = DcbReserveSuccessBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        refreshAccountInfoAsync();
    }

    /**
     * There is nothing to reload, since the page shows only the values from its arguments.
     */
    @Override
    protected void onRefresh() {

    }

    private void bindViews() {
        // Without arguments the three texts stay empty, while the title and button are still set.
        String reservationAmountStr = "";
        String reservationPeroid = "";
        String reservationWaitingDays = "";

        if (getArguments() != null) {
            reservationAmountStr = formatResString(R.string.reserve_amount_yuan, formatMoney(getArguments().getDouble(KEY_RESERVE_AMOUNT)));
            reservationPeroid = formatResString(R.string.wyb_raise_reserve_peroid, getArguments().getInt(KEY_PERIOD));
            // Example: 12 waiting days are shown as 12, while 30 or 45 are both shown as "30+".
            if (getArguments().getInt(KEY_WAITING_DAYS) < 30) {
                reservationWaitingDays = formatResString(R.string.reserve_waiting_days, getArguments().getInt(KEY_WAITING_DAYS));
            } else {
                reservationWaitingDays = formatResString(R.string.reserve_waiting_days, "30+");
            }
        }
        // The status title is fixed and does not depend on the arguments.
        binding.textViewTitleStatus.setText(R.string.reserve_WybToDcb_ext_success);
        binding.textViewReserveAmount.setText(reservationAmountStr);
        binding.textViewReservePeriod.setText(reservationPeroid);
        binding.textViewReserveWaitDays.setText(reservationWaitingDays);
        binding.buttonComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPromoteRecord();
            }
        });
    }

    public void openPromoteRecord() {
        // The click guard applies to both the navigation and the tracking below.
        if (ClickUtil.isClickAllowed()) {
            // Opening the record page needs the parent fragment set by showSuccessPage.
            // Without a parent nothing opens, but the click is still tracked.
            if (getParentFragment() != null) {
                ((PelviriaFragment) getParentFragment()).replaceActivityWithExtras(WYBPromoteRecordFragment.class, null, 0);
            }
            AnalyticsEvents.trackWybCompleteDepositDcbClick();
        }
    }

}
