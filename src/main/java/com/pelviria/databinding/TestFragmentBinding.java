/*
 * Binds an EditText inside a ScrollView to a TestViewModel's text field in both directions. It
 * also attaches a TextWatcher that the view model itself supplies. Bits in dirtyFlags, set under
 * the binding's lock by setViewModel and by notifications on slot 0 (text) and slot 1 (the view
 * model), decide what executeBindings refreshes. A view model change swaps the supplied watcher
 * for a fresh one. A full rebind also installs the inverse listener that copies typing into text.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.mvvm.example.TestViewModel;

public class TestFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  private final EditText editText;
  @Nullable
  private TestViewModel viewModel;
  /**
   * Remembers the watcher last attached to editText, so the next swap can remove exactly that
   * object.
   */
  @Nullable
  private TextWatcher addedTextWatcher;

  /**
   * A null view model or null text field drops the write; the view model is read when the text
   * changes, not when the listener is installed.
   */
  private InverseBindingListener textListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the edit text back into viewModel.text
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
      android.databinding.ObservableField<java.lang.String> viewModelText = null;
      boolean viewModelTextJavaLangObjectNull = false;
      boolean viewModelJavaLangObjectNull = false;
      TestViewModel viewModel = TestFragmentBinding.this.viewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelText = viewModel.text;

        viewModelTextJavaLangObjectNull = (viewModelText) != (null);
        if (viewModelTextJavaLangObjectNull) {
          viewModelText.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // Dirty bits: 0x1 text, 0x2 view model, 0x4 full rebind
  private long dirtyFlags = -1;

  /**
   * super receives 2 observable slots, 0 for text and 1 for the view model. Bindings index 0 is
   * the root ScrollView and index 1 the EditText.
   */
  public TestFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.editText = (EditText) bindings[1];
    this.editText.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns 0x4; the masks 0x7, 0x6 and 0x4 all contain it, so the first pass runs every step.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 6 reaches setViewModel; any other id returns false with nothing changed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((TestViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Moves slot 1's observer to the new model, dropping it when null. Bit 0x2 makes the next pass
   * create and attach that model's watcher.
   */
  public void setViewModel(@Nullable TestViewModel viewModel) {
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public TestViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Slot 0 is text and slot 1 the view model; true requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onViewModelChanged((TestViewModel) object, fieldId);
    }
    return false;
  }

  // Field id 0 stands for a change of the whole observed object
  private boolean onTextChanged(ObservableField<String> text, int fieldId) {
    // Only fieldId 0 marks 0x1; any other id returns false.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onViewModelChanged(TestViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Example: a text change sets only 0x1. 0x1 & 0x7 is nonzero, so text is re-registered and set.
   * 0x1 & 0x6 is zero, so createTextWatcher is not called and the attached watcher stays.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TextWatcher androidDatabindingAdaptersTextViewBindingAdapterTextWatcher = null;
    java.lang.String viewModelTextToString = null;
    TestViewModel viewModel = this.viewModel;
    android.databinding.ObservableField<java.lang.String> viewModelText = null;

    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          androidDatabindingAdaptersTextViewBindingAdapterTextWatcher = viewModel.createTextWatcher();
        }
      }
      if (viewModel != null) {
        viewModelText = viewModel.text;
      }
      // Unlike the watcher, this registration runs on any dirty bit, and it releases the previous
      // model's field when viewModelText is null.
      updateRegistration(0, viewModelText);

      if (viewModelText != null) {
        viewModelTextToString = viewModelText.get();
      }
    }
    // On the first pass the text is set before any watcher is attached, so the initial value fires
    // none. On later passes, the attached watchers see any change this makes.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.editText, viewModelTextToString);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Each view model change or full rebind replaces the previous watcher with the newly created one.
      if (addedTextWatcher != null) {
        this.editText.removeTextChangedListener(addedTextWatcher);
      }
      addedTextWatcher = androidDatabindingAdaptersTextViewBindingAdapterTextWatcher;
      if (addedTextWatcher != null) {
        this.editText.addTextChangedListener(addedTextWatcher);
      }
    }
    // Removing addedTextWatcher above touches only that one object, so this inverse watcher stays
    // attached across view model swaps.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textListener);
    }
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (TestFragmentBinding)DataBindingUtil.<TestFragmentBinding>inflate(inflater, R.layout.fragment_test, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_test, null, false), bindingComponent);
  }
  @NonNull
  public static TestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TestFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_test_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TestFragmentBinding(bindingComponent, view);
  }
}
