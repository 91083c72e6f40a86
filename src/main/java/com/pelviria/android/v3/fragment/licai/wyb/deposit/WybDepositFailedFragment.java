/*
 * Failure page shown after a deposit. Its arguments, made by buildArgs, carry a shortfall amount
 * and the server's error message. onActivityCreated turns them into the observable fields that the
 * layout binds to. onRetryClick chooses its action from the same shortfall: a positive amount
 * opens recharge for that amount, and anything else reopens WybDepositWrapFragment with this
 * page's arguments.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.WybDepositFailedBinding;

/**
 * 出借失败页. Shows the server's error message below the headline; with a shortfall the action
 * tops it up, otherwise it reopens the deposit page. DCB deposit and reinvest reuse it with their own texts.
 */
public class WybDepositFailedFragment extends PelviriaFragment {

    /**
     * These keys are shared by buildArgs, onActivityCreated and getNeedAmount.
     */
    public static final String NEED_AMOUNT_KEY = "needAmount";
    public static final String ERROR_MESSAGE_KEY = "errorMessage";

    public final ObservableField<String> titleField = new ObservableField<>();
    /**
     * backTextField is this same object, not a copy, so setting either one changes the same text.
     */
    public final ObservableField<String> messageField = new ObservableField<>();
    /** The headline: subclasses put their own "failed, retry" text here. */
    public final ObservableField<String> backTextField = messageField;
    public final ObservableField<String> detailField = new ObservableField<>();
    public final ObservableField<String> actionField = new ObservableField<>();

    /**
     * A needAmount of 0 or less means there is no shortfall, and retry then reopens the deposit
     * page.
     */
    public static Bundle buildArgs(double needAmount, String errorMessage) {
        Bundle args = new Bundle();
        args.putDouble(NEED_AMOUNT_KEY, needAmount);
        args.putString(ERROR_MESSAGE_KEY, errorMessage);
        return args;
    }

    /**
     * Keeps the deposit page's own arguments (e.g. the DCB type) so that a retry reopens it alike.
     */
    public static Bundle buildArgs(Bundle depositArgs, double needAmount, String errorMessage) {
        // putAll runs after the two keys are written, so a deposit bundle that itself holds
        // needAmount or errorMessage overrides the values passed here.
        Bundle args = buildArgs(needAmount, errorMessage);
        if (depositArgs != null) {
            args.putAll(depositArgs);
        }
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.deposit_wyb);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        WybDepositFailedBinding binding = WybDepositFailedBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The headline written next goes into messageField as well, through the shared field.
        titleField.set(getResString(R.string.deposit_wyb));
        backTextField.set(getResString(R.string.dcb_deposit_fail_retry));
        double needAmount = getNeedAmount();
        // Missing arguments or a missing message leave error null.
        String error = getArguments() != null ? getArguments().getString(ERROR_MESSAGE_KEY) : null;
        if (needAmount > 0) {
            String shortfall = formatResString(R.string.reinvest_need_amount, formatMoney(needAmount));
            // When there is an error, it sits on the line above the shortfall text; without one,
            // the shortfall text stands alone.
            detailField.set(TextUtils.isEmpty(error) ? shortfall : error + "\n" + shortfall);
            actionField.set(getResString(R.string.go_to_recharge));
        } else {
            // This may set null when no message was passed.
            detailField.set(error);
            actionField.set(getResString(R.string.deposit_wyb));
        }
    }

    private double getNeedAmount() {
        // Bundle.getDouble returns 0 for an absent key, which counts as no shortfall.
        return getArguments() != null ? getArguments().getDouble(NEED_AMOUNT_KEY) : 0;
    }

    public void onRetryClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (getNeedAmount() > 0) {
                // Recharges exactly the shortfall; the path string is passed through as given.
                openRechargeAmount(getNeedAmount(), R.string.deposit_wyb, "recharge/payReceipt/currentProduct.invest");
            } else {
                // Passes this page's arguments on, including any deposit arguments that buildArgs
                // merged in, so the deposit page gets them back.
                replaceActivityWithExtras(WybDepositWrapFragment.class, getArguments(), LaunchParams.MODE_SINGLE);
            }
        }
    }
}
