/*
 * Builds a labelled investment-amount field whose layout depends on the newStyle attribute. It
 * then applies XML attributes for the hint, decimal input, divider, IME action, label, background
 * and text size. newStyle must be read before inflating, so the attribute constructors call
 * readStyleFlag, initViews and applyAttributes in that order. The one-argument constructor skips
 * both attribute steps and always gets the older layout. Only the newStyle branch sets hintView,
 * so the hint methods do nothing with the older layout. Through LabelComposable it can align its
 * label width with other composites.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.util.EditTextUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class InputInvestAmountComposite extends FrameLayout implements LabelComposable {

	private View contentLayout;
	private TextView labelView;
	private EditText editText;
	TextView hintView;
	/**
	 * Selects the layout and turns on the hint view and typeface switching; it has no further
	 * effect once initViews has run.
	 */
	boolean newStyle = false;

         public InputInvestAmountComposite(Context context) {
		super(context);
		initViews();
	}

	public InputInvestAmountComposite(Context context, AttributeSet attrs) {
		super(context, attrs);
		readStyleFlag(attrs);
		initViews();
		applyAttributes(attrs);
	}

	public InputInvestAmountComposite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readStyleFlag(attrs);
		initViews();
		applyAttributes(attrs);
	}

	private void readStyleFlag(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputInvestAmountComposite);
		newStyle = a.getBoolean(R.styleable.InputInvestAmountComposite_newStyle, false);
		a.recycle();
	}

	private void initViews() {
		inflate(getContext(), newStyle ? R.layout.view_input_invest_amount : R.layout.view_module_input_invest_amount, this);
		labelView = (TextView) findViewById(R.id.textViewLabelInvestAmount);
		editText = (EditText) findViewById(R.id.pelviria_et);
		contentLayout = findViewById(R.id.layoutContentInputInvestAmount);
		// With the field empty, the hint shows in the default typeface. With text, the hint hides
		// and the UiUtils typeface is used.
		if (newStyle) {
			hintView = (TextView)findViewById(R.id.tv_edit_hint);
			labelView.setTypeface(UiUtils.getTypeface());
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() == 0) {
						hintView.setVisibility(VISIBLE);
						editText.setTypeface(Typeface.DEFAULT);
					} else {
						hintView.setVisibility(GONE);
						editText.setTypeface(UiUtils.getTypeface());
					}
				}
			});
		}
	}

	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputInvestAmountComposite);

		int editTextHintId = a.getResourceId(R.styleable.InputInvestAmountComposite_editTextHint, 0);
		if (editTextHintId > 0) {
			setHint(editTextHintId);
		}

		// The default is true, so decimal input with 14 as the length argument applies unless the
		// attribute is set to false.
		boolean editTextDecimalInputTypeEnabled = a.getBoolean(R.styleable.InputInvestAmountComposite_editTextDecimalInputTypeEnabled, true);
		if (editTextDecimalInputTypeEnabled) {
			configureInput(true, 14);
		}

		boolean bottomDividerEnabled = a.getBoolean(R.styleable.InputInvestAmountComposite_bottomDividerEnabled, false);
		if (bottomDividerEnabled) {
			setBottomDivider(true);
		}

		boolean doneImeActionEnabled = a.getBoolean(R.styleable.InputInvestAmountComposite_doneImeActionEnabled, false);
		if (doneImeActionEnabled) {
			setImeActionDone();
		}

		int labelResourceId = a.getResourceId(R.styleable.InputInvestAmountComposite_inputLabel, 0);
		if (labelResourceId > 0) {
			setLabel(labelResourceId);
		}

		// Read as a plain integer and used directly as the label width in pixels.
		int labelWidth = a.getInteger(R.styleable.InputInvestAmountComposite_inputLabelWidth, 0);
		if (labelWidth > 0) {
			setLabelWidth(labelWidth);
		}

		// Applied to the whole composite, not to contentLayout.
		Drawable drawable = a.getDrawable(R.styleable.InputInvestAmountComposite_inputBackground);
		if (drawable != null) {
			setBackgroundDrawable(drawable);
		}

		// getDimension returns pixels. The value from UiUtils.pxToDp goes to setTextSize, which
		// reads it as sp. A value of zero means the attribute was absent.
		float textSize = a.getDimension(R.styleable.InputInvestAmountComposite_inputTextSize, 0f);
		if (textSize != 0f) {
			int textSizeSp = UiUtils.pxToDp((int) textSize);
			editText.setTextSize(textSizeSp);
		}

		a.recycle();
	}

	public void setBottomDivider(boolean enable) {
		if (enable) {
			contentLayout.setBackgroundResource(R.drawable.underline_white);
		} else {
			contentLayout.setBackgroundResource(0);
		}
		// Padding is reset on every call: dp15 on the right and zero on the other sides, whatever
		// the layout set.
		contentLayout.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp15), 0);
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * text must not be null, because its length places the cursor.
	 */
	public void setText(String text) {
		editText.setText(text);
		editText.setSelection(text.length());
	}

	public String getText() {
		return editText.getText().toString();
	}
	
	/**
	 * A resource hint takes the same path as a string hint, at 18 dip.
	 */
	public void setHint(int resId) {
		setHintText(getResources().getString(resId), 18);
	}
	
	public void setHint(String hint) {
		applyHintText(hint, 18);
	}
	public void setHintText(String hint, int unit){
		applyHintText(hint, unit);
	}

	public void applyHintText(String hint, int unit) {
		if (hintView != null){
			hintView.setText(hint);
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
			if(editText != null && TextUtils.isEmpty(editText.getText())){
				hintView.setVisibility(VISIBLE);
			}
		}
	}
	public void updateHintText(double minInvestAmount, double amount) {
		SpannableString ss = new SpannableString(BaseFragment.formatResString(R.string.hint_deposit_amount, PelviriaBusinessAwareFragment.formatMaxDecimals(minInvestAmount, 2), PelviriaBusinessAwareFragment.formatMaxDecimals(amount, 2)));
		if (amount < minInvestAmount) {
			ss = new SpannableString(BaseFragment.getResString(R.string.hint_invest_amount_default));
		}
		// Same three cases as the range hint: an amount above the minimum shows both values, one
		// below shows the default hint, and an equal amount shows the single-value hint. Values
		// pass through formatMaxDecimals with 2, and the text size is 16 dip.
		if (amount == minInvestAmount) {
			ss = new SpannableString(BaseFragment.formatResString(R.string.hint_invest_amount_max, PelviriaBusinessAwareFragment.formatMaxDecimals(minInvestAmount, 2)));
		}
		applyHintText(ss.toString(),16);

	}

	public void refreshHint(double minInvestAmount, double maxInvestAmount) {
		updateHintText(minInvestAmount, maxInvestAmount);
	}

	public void configureInput(boolean decimal, int length) {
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

	public void setImeActionDone() {
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}
	
	public void setMaxLength(int maxLength) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	@Override
	public void setLabel(int labelResourceId) {
		this.labelView.setText(labelResourceId);
	}

	@Override
	public void setLabelWidth(int labelWidth) {
		// Relies on the layout params assigned at inflation. The width is in pixels, and
		// requestLayout makes it take effect.
		ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
		layoutParams.width = labelWidth;
		labelView.requestLayout();
	}

	@Override
	public int getLabelWidth() {
		int width = labelView.getWidth();
		// getWidth is 0 before the first layout pass, so the label is measured without constraints
		// to get its natural width.
		if (width <= 0) {
			labelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = labelView.getMeasuredWidth();
		}
		return width;
	}

	/**
	 * Example: with this label at 120 px and others at 90 and 150 px, widestWidth becomes 150 and
	 * all three labels are set to 150. With no arguments, only this label is set, to its own
	 * width.
	 */
	public void equalizeLabelWidths(LabelComposable... labelComposables) {
		int myLabelWidth = getLabelWidth();
		int widestWidth = myLabelWidth;
		for (LabelComposable labelComposable : labelComposables) {
			int width = labelComposable.getLabelWidth();
			if (width > widestWidth) {
				widestWidth = width;
			}
		}
		setLabelWidth(widestWidth);
		for (LabelComposable labelComposable : labelComposables) {
			labelComposable.setLabelWidth(widestWidth);
		}
	}
}
