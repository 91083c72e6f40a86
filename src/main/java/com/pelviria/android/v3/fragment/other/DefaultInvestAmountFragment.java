/*
 * Lets the user set default amounts for two investment kinds, each in a labeled input with a unit
 * suffix. Text watchers recheck a field on every edit against minimum and maximum bounds from a
 * values config fetched in onActivityCreated, turning the text red and showing a prompt when it is
 * out of range. Until that fetch delivers a non-null config, every amount passes. Only the yxt
 * amount is loaded from and saved to settings: onResume fills it and onPause writes it back if it
 * passes the check.
 */
package com.pelviria.android.v3.fragment.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.EditTextUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.ValuesConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.DefaultInvestAmountBinding;

/**
 * <p>设置默认投入金额</p>
 */
public class DefaultInvestAmountFragment extends PelviriaFragment {
    DefaultInvestAmountBinding binding;
    /**
     * Both inputs are assigned in createContent and configured in onActivityCreated, which must
     * run afterwards.
     */
    LabeledEditTextComposite dcbAmountInput;
    LabeledEditTextComposite yxtAmountInput;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.default_invest_amount);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = DefaultInvestAmountBinding.inflate(inflater);
        dcbAmountInput = binding.inputDefaultDcb;
        yxtAmountInput = binding.inputDefaultYxt;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dcbAmountInput.setLabel(R.string.default_dcb_invest_amount);
        dcbAmountInput.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        dcbAmountInput.setBottomDivider(true);
        dcbAmountInput.configureInput(true, 10);
        dcbAmountInput.addUnitSuffix();

        yxtAmountInput.setLabel(R.string.default_yxt_invest_amount);
        yxtAmountInput.setPhoneInputType();
        yxtAmountInput.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        yxtAmountInput.configureInput(false, 10);
        yxtAmountInput.addUnitSuffix();
        // Each edit reruns the check, which may also show a prompt; the text color is the visible
        // result.
        dcbAmountInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid or unchecked amount returns to the normal color, so correcting a value
                // clears the red.
                if (checkDcbAmount()) {
                    dcbAmountInput.getEditText().setTextColor(getResColor(R.color.gray_dark_text));
                } else {
                    dcbAmountInput.getEditText().setTextColor(getResColor(R.color.red));//最小设定值和最大设定值
                }
            }
        });
        yxtAmountInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkYxtAmount()) {
                    yxtAmountInput.getEditText().setTextColor(getResColor(R.color.gray_dark_text));
                } else {
                    yxtAmountInput.getEditText().setTextColor(getResColor(R.color.red));
                }
            }
        });

        EditTextUtil.selectToEndOnFocus(dcbAmountInput.getEditText());
        EditTextUtil.selectToEndOnFocus(yxtAmountInput.getEditText());

        // Asynchronous; checks that run before the result arrives see a null config and accept any
        // amount, and a null result keeps the previous config.
        GlobalConfigs.fetchValuesConfig(new ResultListener<ValuesConfig>() {
            @Override
            public void onResult(ValuesConfig valuesConfig) {
                if (valuesConfig != null) {
                    DefaultInvestAmountFragment.this.valuesConfig = valuesConfig;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, replacing whatever the field held before the pause with the
        // stored value.
        showYxtInvestAmount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores only a passing value; an out-of-range one is dropped, and the next onResume shows
        // the stored value again.
        saveYxtAmount();
    }

    private void showYxtInvestAmount() {
        double yxtInvestAmount = SettingsManager.getYxtInvest();
        yxtAmountInput.setText(formatDecimals(yxtInvestAmount, 0));
    }

    /**
     * Source of the bounds; null until the fetch in onActivityCreated returns a config.
     */
    ValuesConfig valuesConfig = null;

    /**
     * Strips comma separators before parsing, so 1,500 yields 1500.0; empty, non-numeric or null
     * text falls back to 0.0 through the catch.
     */
    private double parseAmount(LabeledEditTextComposite composite) {
        double amount = 0.0d;
        String text = composite.getText();
        try {
            amount = Double.parseDouble(text.replace(",", ""));
        } catch (Exception e) {
            amount = 0.0d;
        }
        return amount;
    }

    /**
     * Returns false with a prompt when the amount is below the minimum or above the maximum; both
     * bounds are inclusive, so an amount equal to the minimum passes, and empty input, parsed as
     * 0, fails whenever the minimum is above 0.
     */
    private boolean checkDcbAmount() {
        double amount = parseAmount(dcbAmountInput);
        if (valuesConfig != null) {
            if (amount < valuesConfig.getDcbInvestMin()) {
                showPrompt(formatResString(R.string.msg_on_default_dcb_inveet_amount_lt_x, valuesConfig.getDcbInvestMin()));
                return false;
            }
            if (amount > valuesConfig.getDcbInvestMax()) {
                showPrompt(formatResString(R.string.msg_on_default_dcb_invest_amount_gt_x, valuesConfig.getDcbInvestMax()));
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as checkDcbAmount, using the yxt bounds: true without config or within
     * min..max inclusive, with a prompt on failure.
     */
    private boolean checkYxtAmount() {
        double amount = parseAmount(yxtAmountInput);
        if (valuesConfig != null) {
            if (amount < valuesConfig.getYxtInvestMin()) {
                showPrompt(formatResString(R.string.msg_on_default_yxt_invest_amount_lt_x, valuesConfig.getYxtInvestMin()));
                return false;
            }
            if (amount > valuesConfig.getYxtInvestMax()) {
                showPrompt(formatResString(R.string.msg_on_default_yxt_invest_amount_gt_x, valuesConfig.getYxtInvestMax()));
                return false;
            }
        }
        return true;
    }

    /**
     * Goes through the yxt check, so a failing value on pause also shows its prompt; the amount is
     * narrowed to float before storing.
     */
    private void saveYxtAmount() throws IllegalArgumentException {
        if (checkYxtAmount()) {
            SettingsManager.setYxtInvest((float) parseAmount(yxtAmountInput));
        }
    }
}
