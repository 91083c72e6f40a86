/*
 * Wraps a labelled money text field and reports each edit as a number to an optional
 * OnAmountChangedListener. initView inflates the layout, applies decimal input by default and
 * installs a TextWatcher that toggles the hint and parses the text. Other methods change the
 * enabled state, the hint text and the input filters. setReinvestAmountEditText goes through the
 * same watcher, so text set from code also fires the listener.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.EditTextUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaEditText;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class AmountInputView extends FrameLayout {

    OnAmountChangedListener amountListener;

    /**
     * Records the last setCanInput value; the field itself is enabled or disabled by setCanInput,
     * not by reading this flag.
     */
    public boolean canInput = true;

    public PelviriaEditText amountEditText;

    public PelviriaTextView labelView;

    public PelviriaTextView hintView;

    public AmountInputView(Context context) {
        super(context);
        initView();
    }

    public AmountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AmountInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnAmountChangedListener {
        void onAmountChanged(double amount);
    }

    public void initView() {
        View view = UiUtils.inflateView(R.layout.view_input_invest_amount_v3);
        amountEditText = (PelviriaEditText) view.findViewById(R.id.pelviria_et);
        labelView = (PelviriaTextView) view.findViewById(R.id.textViewLabelInvestAmount);
        hintView = (PelviriaTextView) view.findViewById(R.id.tv_edit_hint);
        addView(view);

        // Default set-up: money formatter plus decimal input, with 14 passed as digitsBeforeZero.
        configureInput(true, 14);

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Empty text shows the hint and reports -1. Any other text hides the hint (INVISIBLE
            // keeps its layout space) and is then parsed.
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length == 0) {
                    hintView.setVisibility(View.VISIBLE);
                    if (amountListener != null) {
                        // -1 signals an empty input
                        amountListener.onAmountChanged(-1);
                    }
                } else {
                    hintView.setVisibility(View.INVISIBLE);
                }

                // Parsing is skipped entirely when no listener is set. Commas are stripped first,
                // so 12,345.6 reports 12345.6. Text that still fails to parse, such as a lone '.',
                // returns without a callback, so the listener keeps the last value it got.
                if (length > 0) {
                    if (amountListener != null) {
                        double amount;
                        try {
                            amount = Double.parseDouble(editable.toString().replace(",", ""));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        amountListener.onAmountChanged(amount);
                    }
                }
            }
        });
    }

    /**
     * false greys out the label and field and disables the field; true restores the normal colors
     * and enables it again.
     */
    public void setCanInput(boolean canInput) {
        this.canInput = canInput;
        if (canInput) {
            labelView.setTextColor(UiUtils.getColor(R.color.black_70));
            amountEditText.setTextColor(UiUtils.getColor(R.color.black_70));
            amountEditText.setEnabled(true);
            amountEditText.setClickable(true);
        } else {
            labelView.setTextColor(UiUtils.getColor(R.color.black_30));
            amountEditText.setTextColor(UiUtils.getColor(R.color.black_30));
            amountEditText.setEnabled(false);
            amountEditText.setClickable(false);
        }
    }

    /**
     * The casts apply before the integer divisions: 5000 and 500000 give 5 and 50, so the hint
     * reads 5千-50万. A start below 1000 or an end below 10000 shows as 0.
     */
    public void setHintRange(double startAmount, double endAmount) {
        if (hintView != null) {
            // start is shown in thousands, end in ten-thousands
            int start = (int) startAmount / 1000;
            int end = (int) endAmount / 10000;
            String hint = String.format("请输入%d千-%d万", start, end);
            hintView.setText(hint);
        }
    }

    /**
     * The money formatter is installed in both modes. isDecimal chooses between a decimal input
     * type with a decimal filter and a plain length cap.
     */
    public void configureInput(boolean isDecimal, int digitsBeforeZero) {
        EditTextUtil.setMoneyFormatter(amountEditText);
        if (isDecimal) {
            setInputTypeAsDecimal(digitsBeforeZero);
        } else {
            setMaxLength(digitsBeforeZero);
        }
    }

    public void setInputTypeAsDecimal(int digitsBeforeZero) {
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditTextUtil.setDecimalFilter(amountEditText, 0, 2, digitsBeforeZero);
    }

    /**
     * setFilters replaces the whole filter array, so any filter set on the field before is dropped
     * and only this length cap remains.
     */
    public void setMaxLength(int maxLen) {
        amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

    /**
     * setText fires the TextWatcher, so the listener receives the new value, or -1 for an empty
     * string.
     */
    public void setReinvestAmountEditText(String value) {
        amountEditText.setText(value);
    }

    public PelviriaEditText getReinvestAmountEditText() {
        return amountEditText;
    }

    public void setInPutAmountListener(OnAmountChangedListener amountListener) {
        this.amountListener = amountListener;
    }
}
