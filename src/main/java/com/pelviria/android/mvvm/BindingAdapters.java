/*
 * Connects data-binding layout attributes to custom widgets. The simple adapters pass each bound
 * value straight to a widget setter. For EditTextClear, InputInvestAmountComposite and
 * InputAmountView, a pair of adapters gives two-way binding: a setter writes model text into the
 * inner edit field only when it differs, and an inverse adapter reads the field back after the
 * change event fires. That event is raised by a TextWatcher, or for EditTextClear by a listener
 * the widget keeps. ListenerUtil tracks each watcher, so binding again replaces the old watcher
 * instead of adding another one.
 */
package com.pelviria.android.mvvm;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.ListenerUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.composite.InputAmountView;
import com.pelviria.android.v2.view.composite.InputInvestAmountComposite;
import com.pelviria.android.view.GradientButton;
import com.pelviria.android.view.VerticalListLinearLayout;
import com.pelviria.android.view.PelviriaTextViewDrawable;

import java.util.List;

/**
 * 自定义绑定适配器
 */
public class BindingAdapters {

	/* 这个给子布局用 */

	/**
	 * 显示一个条目列表
	 *
	 * @param sublayout 一个view组，可以有多个view组成
	 * @param items 条目列表
	 */
	@BindingAdapter("subLayoutData")
	public static void bindSubLayoutData(VerticalListLinearLayout sublayout, List items) {
		sublayout.setItems(true, items);
	}

	@BindingAdapter("button_text")
	public static void bindButtonText(GradientButton tv, final String text) {
		tv.setText(text);
	}

	@BindingAdapter("button_size")
	public static void bindButtonSize(GradientButton tv, final int size) {
		tv.setTextSize(size);
	}

	@BindingAdapter("buttonStyle")
	public static void bindButtonStyle(GradientButton tv, int style) {
		tv.setButtonType(style);
	}



	/**
	 * 绑定span text
	 */
	@BindingAdapter("linkEntrys")
	public static void bindLinkEntrys(LinkTextView tv, LinkTextView.LinkSpec[] linkSpecs) {
		// Links are applied to whatever text the view holds right now; a later change of the text
		// does not rerun this adapter, which only runs when linkEntrys changes.
		tv.setLinksWithoutMovement(tv.getText(), linkSpecs);
	}

	/**
	 * 绑定span text
	 */
	@BindingAdapter("clickLinkEntrys")
	public static void bindClickLinkEntrys(PelviriaTextViewDrawable tv, LinkTextView.LinkSpec[] linkSpecs) {
		// As with linkEntrys, the specs are applied to the view's current text, so that text has
		// to be in place before this adapter runs.
		tv.setCheckableText(tv.getText(), linkSpecs);
	}

	/* EditTextClear 自定义的绑定 */

	/**
	 * 这个方法接收{@link EditTextClear}控件的属性"editText"的更新(通过双向绑定)
	 */
	@InverseBindingAdapter(attribute = "editText", event = "editTextAttrChanged")
	public static String captureEditText(EditTextClear tv) {
		// Data binding calls this after the editTextAttrChanged listener fires. It returns the
		// live text, so an empty field gives "" and never null.
		return tv.getEditText().getText().toString();
	}

	/**
	 * 当ViewModel里面的数据改变后会被调用
	 */
	@BindingAdapter("editText")
	public static void bindEditText(EditTextClear edit, final String text) {
		CharSequence oldText = edit.getEditText().getText();
		// The equality check ends a loop: setText fires the watcher, the watcher pushes the value
		// to the model, and the model calls this adapter again with the same string, which is then
		// skipped. For example, model "100" and field "100" do nothing. A null model value leaves
		// the field as it is instead of clearing it.
		if (text != null && oldText != null && !text.equals(oldText.toString())) {
			// Exceptions from setting the text or the selection are logged and swallowed, so one
			// bad value does not abort the binding pass.
			try {
				edit.getEditText().setText(text);
				if (!TextUtils.isEmpty(text)) {
					edit.setSelection(text);
				}
			} catch (Exception ex) {
				LogUtil.log("setEditClearText", ex.getMessage());
			}
		}
	}

	/**
	 * observable text change listener notify logic holder
	 */
	@BindingAdapter(value = {"editTextAttrChanged"})
	public static void bindEditTextAttrChanged(EditTextClear tv, final InverseBindingListener listener) {
		// The widget keeps this listener and calls onChange when its inner text changes, which is
		// what makes data binding call captureEditText.
		tv.setEditTextAttrChanged(listener);
	}
	/* InputInvestAmountComposite 自定义的绑定 */

	/**
	 * 当ViewModel里面的数据改变后会被调用
	 */
	@BindingAdapter("inputText")
	public static void bindInputText(InputInvestAmountComposite inputView, final String text) {
		CharSequence oldText = inputView.getEditText().getText();
		// Same guard as bindEditText: unchanged or null text is skipped, which stops the two-way
		// update from looping.
		if (text != null && oldText != null && !text.equals(oldText.toString())) {
			try {
				inputView.getEditText().setText(text);
				if (!TextUtils.isEmpty(text)) {
					// Puts the cursor after the last character, so "250" gives position 3 and
					// typing continues at the end after a programmatic update.
					inputView.getEditText().setSelection(text.length());
				}
			} catch (Exception ex) {
				LogUtil.log("setInputAmountText", ex.getMessage());
			}
		}
	}

	/**
	 * 而这个方法将接收属性"inputText"的更新(通过双向绑定)
	 */
	@InverseBindingAdapter(attribute = "inputText", event = "inputTextAttrChanged")
	public static String captureInputText(InputInvestAmountComposite inputView) {
		return inputView.getEditText().getText().toString();
	}

	/**
	 * With requireAll = false this runs when either attribute is set, and the one that is missing
	 * arrives as null.
	 */
	@BindingAdapter(value = {"afterInputTextChanged", "inputTextAttrChanged"}, requireAll = false)
	public static void bindAfterInputTextChanged(final InputInvestAmountComposite inputView,
										   final TextViewBindingAdapter.AfterTextChanged afterChanged,
										   final InverseBindingListener listener) {
	    TextWatcher newValue;
	    // With neither callback there is nothing to watch. Null is still passed to trackListener
	    // below, so any earlier watcher is removed.
	    if (afterChanged == null && listener == null) {
	        newValue = null;
	    } else {
	        newValue = new TextWatcher() {
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // Every edit notifies two-way binding here, so the model follows each
	                // keystroke. afterTextChanged only forwards to the optional user callback.
	                if (listener != null) {
	                    listener.onChange();
	                }
	            }

	            @Override
	            public void afterTextChanged(Editable s) {
	                if (afterChanged != null) {
	                    afterChanged.afterTextChanged(s);
	                }
	            }
	        };
	    }

		// trackListener stores the new watcher as a tag on the composite under R.id.textWatcher
		// and returns the one stored before. That old watcher is detached from the inner edit text
		// before the new one is added; without this, every rebinding would stack one more watcher
		// and fire the listener several times.
		TextWatcher oldValue = ListenerUtil.trackListener(inputView, newValue, R.id.textWatcher);
		if (oldValue != null) {
			inputView.getEditText().removeTextChangedListener(oldValue);
		}
		if (newValue != null) {
			inputView.getEditText().addTextChangedListener(newValue);
		}
	}

	/* InputAmountView 自定义的绑定 */

	@BindingAdapter("maxBtnVis")
	public static void bindMaxBtnVisibility(InputAmountView inputView, int visibility) {
		// Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it only
		// to the max button.
		inputView.getMaxBtn().setVisibility(visibility);
	}

	@BindingAdapter("maxBtnClick")
	public static void bindMaxBtnClick(InputAmountView inputView, View.OnClickListener maxClickListener) {
		inputView.getMaxBtn().setOnClickListener(maxClickListener);
	}

	@BindingAdapter("errorText")
	public static void bindErrorText(InputAmountView inputView, String errorText) {
		inputView.setErrorText(errorText);
	}
	/**
	 * 当ViewModel里面的数据改变后会被调用
	 */
	@BindingAdapter("inputText")
	public static void bindAmountInputText(InputAmountView inputView, final String text) {
		// Data binding chooses between this adapter and bindInputText by the view's type. The
		// guard and the cursor placement work the same way as in bindInputText.
		CharSequence oldText = inputView.getEditText().getText();
		if (text != null && oldText != null && !text.equals(oldText.toString())) {
			try {
				inputView.getEditText().setText(text);
				if (!TextUtils.isEmpty(text)) {
					inputView.getEditText().setSelection(text.length());
				}
			} catch (Exception ex) {
				LogUtil.log("setInputAmountText", ex.getMessage());
			}
		}
	}

	/**
	 * 而这个方法将接收属性"inputText"的更新(通过双向绑定)
	 */
	@InverseBindingAdapter(attribute = "inputText", event = "inputTextAttrChanged")
	public static String captureAmountInputText(InputAmountView inputView) {
		return inputView.getEditText().getText().toString();
	}

	@BindingAdapter(value = {"afterInputTextChanged", "inputTextAttrChanged"}, requireAll = false)
	public static void bindAmountAfterInputTextChanged(final InputAmountView inputView,
												   final TextViewBindingAdapter.AfterTextChanged afterChanged,
												   final InverseBindingListener listener) {
		TextWatcher newValue;
		if (afterChanged == null && listener == null) {
			newValue = null;
		} else {
			newValue = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (listener != null) {
						listener.onChange();
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (afterChanged != null) {
						afterChanged.afterTextChanged(s);
					}
				}
			};
		}

		// Uses the same tag key as bindAfterInputTextChanged. Each view holds its own tags, so the
		// two view types never swap watchers.
		TextWatcher oldValue = ListenerUtil.trackListener(inputView, newValue, R.id.textWatcher);
		if (oldValue != null) {
			inputView.getEditText().removeTextChangedListener(oldValue);
		}
		if (newValue != null) {
			inputView.getEditText().addTextChangedListener(newValue);
		}
	}

}
