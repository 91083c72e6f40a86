/*
 * Provides an amount field with its own hint view, clear button, hidden max button and error text,
 * all inflated from one layout. A TextWatcher keeps textLength in step with the field and toggles
 * the hint and clear views. setErrorText reads textLength, so an error shows only once something
 * has been typed. updateHintText picks one of three string resources for the hint by comparing the
 * two amounts.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.util.EditTextUtil;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaEditText;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class InputAmountView extends FrameLayout {

	private View contentLayout;
	private PelviriaEditText editText;
	TextView hintView;
	private View clearView;
	private View maxButton;
	private TextView errorView;
	/**
	 * Length of the text after the most recent change; only the watcher writes it.
	 */
	private int textLength = 0;
	boolean newStyle = false;

         public InputAmountView(Context context) {
		super(context);
		initViews();
	}

	public InputAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public InputAmountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_input_amount, this);
		editText = (PelviriaEditText) findViewById(R.id.pelviria_et);
		contentLayout = findViewById(R.id.layoutContentInputInvestAmount);
		hintView = (TextView) findViewById(R.id.tv_edit_hint);
		clearView = findViewById(R.id.clear);
		maxButton = findViewById(R.id.btnMaxAMount);
		errorView = (TextView)findViewById(R.id.text_view_error);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the field is empty the hint shows and the clear button hides, and the
				// reverse when it has text, so the two never show together.
				textLength = s.length();
				if (textLength == 0) {
					hintView.setVisibility(VISIBLE);
					clearView.setVisibility(GONE);
				} else {
					hintView.setVisibility(GONE);
					clearView.setVisibility(VISIBLE);
				}
			}
		});
		// Every instance gets decimal input with 14 as the length argument. Calling configureInput
		// again changes this.
		configureInput(true, 14);
		setBottomDivider(true);
		clearView.setOnClickListener((v) -> {
					editText.setText("");
				}
		);
		// The max button starts hidden. Callers can reach it through getMaxBtn.
		maxButton.setClickable(true);
		maxButton.setVisibility(View.GONE);
	}

	public void setBottomDivider(boolean enable) {
		if (enable) {
			contentLayout.setBackgroundResource(R.drawable.underline_white);
		} else {
			contentLayout.setBackgroundResource(0);
		}
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * text must not be null, because its length is used to put the cursor at the end.
	 */
	public void setText(String text) {
		editText.setText(text);
		editText.setSelection(text.length());
	}

	public String getText() {
		return editText.getText().toString();
	}

	public View getMaxBtn(){
		return maxButton;
	}

	public TextView getErrorText(){
		return errorView;
	}

	public void setHintText(String hint, int unit) {
		if (hintView != null){
			hintView.setText(hint);
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
			// This only shows the hint for an empty field and never hides it; the watcher does the
			// hiding.
			if(editText != null && TextUtils.isEmpty(editText.getText())){
				hintView.setVisibility(VISIBLE);
			}
		}

	}
	public void updateHintText(double minInvestAmount, double amount) {
		SpannableString ss = new SpannableString(BaseFragment.formatResString(R.string.hint_deposit_amount, PelviriaBusinessAwareFragment.formatWanOrQian(minInvestAmount), PelviriaBusinessAwareFragment.formatWanOrQian(amount)));
		// With a minimum of 100, an amount of 500 keeps the range hint with both values, 50
		// switches to the default hint, and 100 uses the single-value hint. The two checks exclude
		// each other, so at most one override applies.
		if (amount < minInvestAmount) {
			ss = new SpannableString(BaseFragment.getResString(R.string.hint_invest_amount_default));
		}
		if (amount == minInvestAmount) {
			ss = new SpannableString(BaseFragment.formatResString(R.string.hint_invest_amount_max, PelviriaBusinessAwareFragment.formatWanOrQian(minInvestAmount)));
		}
		setHintText(ss.toString(),20);

	}

	public void refreshHint(double minInvestAmount, double maxInvestAmount) {
		updateHintText(minInvestAmount, maxInvestAmount);
	}

	public void configureInput(boolean decimal, int length) {
		// The money formatter is applied in both branches, before the decimal setup or the length
		// limit.
		EditTextUtil.setMoneyFormatter(editText);
		if (decimal) {
			setInputTypeAsDecimal(length);
		} else {
			setMaxLength(length);
		}
	}

	public void setInputTypeAsDecimal(int length) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		EditTextUtil.setDecimalFilter(
				editText, 0,
				2,
				length
		);
	}

	public void setMaxLength(int maxLength) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void setErrorText(String s){
		// A null or empty message, or an empty field, hides the error, so an empty field never
		// shows a stale error.
		if (TextUtils.isEmpty(s) || textLength <= 0){
			errorView.setVisibility(View.GONE);
			return;
		}
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(s);
	}
}
