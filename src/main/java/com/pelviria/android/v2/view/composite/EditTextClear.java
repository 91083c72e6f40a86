/*
 * Wraps an EditText with a clear button and optional 3-4-4 phone grouping; the views are inflated
 * from one layout and found by tag. A single TextWatcher drives both features. onTextChanged
 * notifies the data-binding listener and regroups the text when formatting is on. afterTextChanged
 * toggles the clear button and records hasText, which the focus listener reads later.
 * suppressFormat is shared between the watcher and the nested call that its own setText triggers,
 * so each edit is regrouped once. getText strips the spaces again.
 */
package com.pelviria.android.v2.view.composite;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.pelviria.R;

public class EditTextClear extends RelativeLayout {

	private EditText editText;
	private ImageButton clearButton;
	private boolean clearEnabled = true; // 是否可清空,默认可
	private boolean hasText = false; // 内容是否为空，默认空
	private RelativeLayout container;

	private boolean formatEnabled = false; // 是否启用格式化
	/**
	 * This equals 11 characters grouped 3-4-4 plus two one-character separators, as in "138 1234
	 * 5678".
	 */
	private final int maxLength = 13; // 最大长度
	private boolean suppressFormat = false; // 阻止格式化方法调用
	private String separator = " ";

	private InverseBindingListener bindingListener = null;

	public EditTextClear(Context context) {
		super(context);
		initViews();
	}

	public EditTextClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		// Only the attribute constructors read XML attributes. The one-argument constructor leaves
		// every option at its field default.
		applyAttributes(attrs);
	}

	public EditTextClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextClear);

		int editTextHintId = a.getResourceId(R.styleable.EditTextClear_editTextHint, 0);
		if (editTextHintId > 0) {
			setHint(editTextHintId);
		}

		boolean editTextPasswordTypeEnabled = a.getBoolean(R.styleable.EditTextClear_editTextPasswordTypeEnabled, false);
		if (editTextPasswordTypeEnabled) {
			setMaskedTextType();
		}

		// Order matters here: enablePhoneFormat sets a phone input type, so a number-type
		// attribute read next replaces it while formatting stays on.
		boolean editTextPhoneFormatEnabled = a.getBoolean(R.styleable.EditTextClear_editTextPhoneFormatEnabled, false);
		if (editTextPhoneFormatEnabled) {
			enablePhoneFormat();
		}

		boolean editTextNumberTypeEnabled = a.getBoolean(R.styleable.EditTextClear_editTextNumberTypeEnabled, false);
		if (editTextNumberTypeEnabled) {
			setNumberInputType();
		}

		boolean bottomDividerEnabled = a.getBoolean(R.styleable.EditTextClear_bottomDividerEnabled, false);
		if (bottomDividerEnabled) {
			setBottomDivider(true);
		}

		boolean doneImeActionEnabled = a.getBoolean(R.styleable.EditTextClear_doneImeActionEnabled, false);
		if (doneImeActionEnabled) {
			setDoneImeAction();
		}

		a.recycle();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_module_composite_edittext_clear_and_telformat, this);

		// A missing tag leaves its field null, and the listener setup or setBottomDivider then
		// throws a NullPointerException.
		container = (RelativeLayout) findViewWithTag("layout");
		editText = (EditText) findViewWithTag("editText");
		clearButton = (ImageButton) findViewWithTag("clearButton");

		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going through setText makes the watcher run too, so hasText and the binding
				// listener see the empty state.
				editText.setText("");
				setClearButtonVisible(false);
			}

		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// The button shows only while the field is focused and hasText is true. hasText is
				// updated only while clearing is enabled.
				if (hasFocus && hasText) {
					setClearButtonVisible(true);
				} else {
					setClearButtonVisible(false);
				}
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (bindingListener != null) {
					bindingListener.onChange();
				}
				// The nested call from editText.setText below arrives with the flag set. It resets
				// the flag and skips regrouping, which stops the watcher from recursing without
				// end.
				if (suppressFormat) {
					suppressFormat = false;
				} else {
					suppressFormat = true;
					if (formatEnabled) {
						// Group the digits as 3-4-4 joined by the separator
						int offset = 0;
						StringBuffer sb = new StringBuffer();
						String content = s.toString();
						// Removing the spaces lets regrouping start from the bare characters. This
						// matches the separator only while the separator stays a single space.
						content = content.replace(" ", "");
						// Trace for "13812345678": 3 < 11 appends "138 " and sets offset to 3; 7 <
						// 11 appends "1234 " and sets offset to 7; 11 < 11 stops the loop; then
						// "5678" is appended. The strict less-than keeps a full final group from
						// getting a trailing separator, so "138" stays "138".
						if (offset + 3 < content.length()) {
							sb.append(content.substring(offset, offset + 3));
							offset += 3;
							sb.append(separator);
						}
						while (offset + 4 < content.length()) {
							sb.append(content.substring(offset, offset + 4));
							offset += 4;
							sb.append(separator);
						}
						sb.append(content.substring(offset, content.length()));
						try {
							editText.setText(sb);
							setSelection(sb.toString());

						} catch (Exception e) {
						}
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// While clearing is disabled, hasText keeps its last value and the button is left
				// as it is.
				if (clearEnabled) {
					if (s.length() > 0) {
						setClearButtonVisible(true);
						hasText = true;
					} else {
						setClearButtonVisible(false);
						hasText = false;
					}
				}
			}
		});
	}

	public void setBottomDivider(boolean enable) {
		if (enable) {
			container.setBackgroundResource(R.drawable.underline_transparent);
		} else {
			container.setBackgroundColor(this.getResources().getColor(R.color.transparent));
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public void enablePhoneFormat() {
		formatEnabled = true;
		// setFilters replaces every existing filter on the field with this single length limit.
		setMaxLength(maxLength);
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	public void setPasswordType() {
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setClearEnabled(boolean enable) {
		clearEnabled = enable;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setMaskedTextType() {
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
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * With formatting on, "138 1234 5678" comes back as "13812345678".
	 */
	public String getText() {
		if (formatEnabled) {
			return editText.getText().toString().replace(" ", "");
		}
		return editText.getText().toString();
	}

	public void setSelection(String s) {
		try {
			if (formatEnabled) {
				// With formatting on, a text longer than maxLength leaves the cursor where it is.
				// Any exception from setSelection is caught and dropped.
				if (s.length() <= maxLength) {
					editText.setSelection(s.length());
				}
			} else {
				editText.setSelection(s.length());
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		editText.setEnabled(enabled);
		// Re-enabling also turns clearing back on, even if setClearEnabled(false) was called
		// earlier.
		setClearEnabled(enabled);
		if ( ! enabled ) {
			setClearButtonVisible(false);
		}
	}

	public void setEditTextAttrChanged(InverseBindingListener inverseBindingListener) {
		this.bindingListener = inverseBindingListener;
	}

	private void setClearButtonVisible(boolean visible) {
		if (clearButton != null) {
			// INVISIBLE keeps the button's space, so the layout does not shift when the button
			// toggles.
			clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
