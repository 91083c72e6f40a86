/*
 * Wraps a single EditText, inflated from a layout and found by the tag "editText", and forwards
 * the hint, text, input type, IME action and length limit to it. Each input-type setter replaces
 * the previous input type instead of combining with it, so the last call wins.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelviria.R;

public class EditTextComposite extends FrameLayout {

	private EditText editText;

	public EditTextComposite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public EditTextComposite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EditTextComposite(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_module_composite_edittext, this);
		editText = (EditText) findViewWithTag("editText");
	}

	public void setBottomDivider(boolean enable) {
		if (enable) {
			// The divider becomes the EditText's own background, so turning it off also removes
			// any background the layout gave the field.
			editText.setBackgroundResource(R.drawable.underline_transparent);
		} else {
			editText.setBackgroundColor(this.getResources().getColor(R.color.transparent));
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}
	
	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setPasswordInputType() {
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setNumberInputType() {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public void setPhoneInputType() {
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	public void setDecimalInputType() {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
	
	public void setDoneImeAction() {
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}
	
	public void setMaxLength(int maxLength) {
		// setFilters replaces every filter already on the field, leaving only this length limit.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

}
