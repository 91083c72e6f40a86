/*
 * Combines a label, an EditText and an extra container from one layout, with setters that set the
 * field's input type, filters and formatters. The extra container holds trailing views such as the
 * unit suffix that addUnitSuffix adds. Through LabelComposable the label width can be read and
 * aligned with other composites. No XML attributes are read, so every option is set by method
 * calls after construction.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.EditTextUtil;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class LabeledEditTextComposite extends FrameLayout implements LabelComposable {

	private TextView labelView;
	private EditText editText;
	private FrameLayout extraContainer;
	private View contentLayout;

	public LabeledEditTextComposite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public LabeledEditTextComposite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LabeledEditTextComposite(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_module_composite_labeled_edittext, this);
		labelView = (TextView) findViewById(R.id.textViewLabel);
		// The EditText is found by the tag "editText" while the other views are found by id, so
		// the layout must carry that tag.
		editText = (EditText) findViewWithTag("editText");
		extraContainer = (FrameLayout) findViewById(R.id.extraContainer);
		contentLayout = findViewById(R.id.layoutContent);
	}

	public void setBottomDivider(boolean enable) {
		if (enable) {
			contentLayout.setBackgroundResource(R.drawable.underline_transparent);
		} else {
			contentLayout.setBackgroundResource(0);
		}
		// Padding is reset on every call: dp15 on the right and zero on the other sides.
		contentLayout.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dp15), 0);
	}

	public FrameLayout getExtraContainer() {
		return extraContainer;
	}

	public EditText getEditText() {
		return editText;
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setPasswordInputType() {
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/**
	 * Each input-type setter replaces the input type set before it, so the last call wins.
	 */
	public void setNumberInputType() {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public void setPhoneInputType() {
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	public void setInputTypeAsDecimal(int lengthCursorLeft) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		EditTextUtil.setDecimalFilter(
				editText, 0,
				2,
				lengthCursorLeft
		);
	}

	public void setDoneImeAction() {
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	public void setMaxLength(int maxLength) {
		// setFilters replaces every filter already on the field with this single length limit.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void setBankCardFormatter() {
		EditTextUtil.setBankCardFormatter(editText);
	}

	public void configureInput(boolean decimal, int length) {
		// The money formatter is applied first, then either the decimal setup or a plain length
		// limit.
		EditTextUtil.setMoneyFormatter(editText);
		if (decimal) {
			setInputTypeAsDecimal(length);
		} else {
			setMaxLength(length);
		}
	}

	@Override
	public void setLabel(int labelResourceId) {
		this.labelView.setText(labelResourceId);
	}

	@Override
	public void setLabelWidth(int labelWidth) {
		ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
		layoutParams.width = labelWidth;
		labelView.requestLayout();
	}

	@Override
	public int getLabelWidth() {
		int width = labelView.getWidth();
		// Width is 0 before the first layout pass, so an unconstrained measure gives the label's
		// natural width.
		if (width <= 0) {
			labelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = labelView.getMeasuredWidth();
		}
		return width;
	}

	/**
	 * Example: with this label at 100 px and one other at 140 px, both are set to 140. This label
	 * is part of the comparison, so the result is never narrower than it.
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

	public void addUnitSuffix() {
		// Each call adds another suffix view, and nothing removes an earlier one.
		TextView suffixView = new PelviriaTextView(getContext());
		suffixView.setTextColor(getResources().getColor(R.color.gray_dark_text));
		suffixView.setTextSize(15);
		suffixView.setPadding(DensityUtils.dpToPx(getResources(), 5), 0, 0, 0);
		suffixView.setText(R.string.yuan);
		// The suffix sits at the right edge of the extra container, centered vertically, at its
		// wrapped size.
		getExtraContainer().addView(suffixView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL
		));
	}
}
