/*
 * Shows the result of a reservation: the amount, period and waiting time taken from the fragment
 * arguments, plus a button that closes the page. onActivityCreated() fills the texts first and
 * then loads the page notice. Nothing is fetched for the content itself, so onRefresh() has no
 * work to do.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;
import com.pelviria.databinding.DcbReserveSuccessBinding;

public class DCBReserveSuccessFragment extends PelviriaModuleFragment {

    public static final String ARG_RESERVE_AMOUNT = "reserveAmount";
    public static final String ARG_PERIOD = "period";
    public static final String ARG_WAITING_DAYS = "waitingDays";
    public static final String ARG_WAITING_DAYS_STRING = "waitingDaysString";

    /**
     * Stores the waiting time as a day count; initViews() formats it and caps it at "30+".
     */
    public static Bundle buildArgs(double reserveAmount, int period, int waitingDays) {
        Bundle args = new Bundle();
        args.putDouble(ARG_RESERVE_AMOUNT, reserveAmount);
        args.putInt(ARG_PERIOD, period);
        args.putInt(ARG_WAITING_DAYS, waitingDays);
        return args;
    }

    /**
     * Stores the waiting time as ready text, which initViews() shows unchanged when it is
     * non-empty.
     */
    public static Bundle buildArgs(double reserveAmount, int period, String waitingDaysString) {
        Bundle args = new Bundle();
        args.putDouble(ARG_RESERVE_AMOUNT, reserveAmount);
        args.putInt(ARG_PERIOD, period);
        args.putString(ARG_WAITING_DAYS_STRING, waitingDaysString);
        return args;
    }

    private DcbReserveSuccessBinding binding;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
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
        initViews();
        loadPageNotice();
    }

    @Override
    protected void onRefresh() {

    }

    private void initViews() {
        String reserveAmount = "";
        String reserveListMinAmount = "";
        String reserveWaitingDays = "";
        if (getArguments() != null) {
            reserveAmount = formatResString(R.string.reserve_amount_yuan, formatMoney(getArguments().getDouble(ARG_RESERVE_AMOUNT)));
            reserveListMinAmount = formatResString(R.string.reserve_peroid, getArguments().getInt(ARG_PERIOD));
            // A non-empty waiting string takes priority over the day count.
            reserveWaitingDays = getArguments().getString(ARG_WAITING_DAYS_STRING);
            if (TextUtils.isEmpty(reserveWaitingDays)) {
                // Day counts below 30 are shown as they are, so 12 gives the 12-day text, while 30
                // or more gives "30+". An empty string from the string builder falls through to
                // here and reads the missing int as 0.
                if (getArguments().getInt(ARG_WAITING_DAYS) < 30) {
                    reserveWaitingDays = formatResString(R.string.reserve_waiting_days, getArguments().getInt(ARG_WAITING_DAYS));
                } else {
                    reserveWaitingDays = formatResString(R.string.reserve_waiting_days, "30+");
                }
            }
        }
        // Without arguments, all three texts are set to empty strings.
        binding.textViewReserveAmount.setText(reserveAmount);
        binding.textViewReservePeriod.setText(reserveListMinAmount);
        binding.textViewReserveWaitDays.setText(reserveWaitingDays);

        binding.buttonComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClick();
            }
        });
    }

    /**
     * Closes the page through the parent fragment, which must be a PelviriaFragment. With no parent
     * nothing happens.
     */
    public void onCompleteClick() {
        if (!ClickUtil.isClickAllowed()) return;
        if (getParentFragment() != null) {
            ((PelviriaFragment) getParentFragment()).finishPage();
        }
    }

}
