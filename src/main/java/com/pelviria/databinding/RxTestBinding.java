/*
 * Keeps a ScrollView layout with two EditTexts and a TextView in step with an RxTestViewModel.
 * Setting the view model, or a notification from it or from its resultText, username or password
 * fields, ORs a bit into dirtyFlags under the binding's lock and requests a rebind.
 * executeBindings then takes and clears those bits, re-registers only the affected fields and
 * pushes their values into the views. Two inverse listeners carry typing the other way, writing
 * each edit text into username or password.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.mvvm.rxtest.RxTestViewModel;

public class RxTestBinding extends ViewDataBinding {

  /**
   * Both null: mapBindings has no included layouts and no id-only views to resolve for this
   * layout.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  private final EditText editTextFirst;
  @NonNull
  private final EditText editTextSecond;
  @NonNull
  private final TextView textView;
  @Nullable
  private RxTestViewModel viewModel;

  /**
   * Installed on editTextFirst only during a full rebind; a null view model or null username field
   * turns the write into a no-op, so text typed before setViewModel is dropped.
   */
  private InverseBindingListener firstTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the first edit text back into viewModel.username
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextFirst);
      RxTestViewModel viewModel = RxTestBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        android.databinding.ObservableField<java.lang.String> viewModelUsername = viewModel.username;
        boolean viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
        if (viewModelUsernameJavaLangObjectNull) {
          // Setting username fires slot 1, which marks 0x2 and rebinds editTextFirst with the same
          // text; TextViewBindingAdapter.setText skips unchanged text, which keeps this round trip
          // from looping.
          viewModelUsername.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same null handling as firstTextListener, for editTextSecond and password (slot 2, bit 0x4).
   */
  private InverseBindingListener secondTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the second edit text back into viewModel.password
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextSecond);
      RxTestViewModel viewModel = RxTestBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        android.databinding.ObservableField<java.lang.String> viewModelPassword = viewModel.password;
        boolean viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {
          viewModelPassword.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // Dirty bits: 0x1 resultText, 0x2 username, 0x4 password, 0x8 view model, 0x10 full rebind
  private long dirtyFlags = -1;

  /**
   * super receives 4 observable slots: 0 resultText, 1 username, 2 password and 3 the view model,
   * matching updateRegistration and onFieldChange. Bindings index 0 is the root ScrollView;
   * indices 1 to 3 are the other views. invalidateAll queues the first full bind.
   */
  public RxTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.editTextFirst = (EditText) bindings[1];
    this.editTextFirst.setTag(null);
    this.editTextSecond = (EditText) bindings[2];
    this.editTextSecond.setTag(null);
    this.textView = (TextView) bindings[3];
    this.textView.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns 0x10 instead of ORing it, dropping other pending bits; that is enough because every
   * mask in executeBindings includes 0x10.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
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
   * Only variable id 6 reaches setViewModel; any other id changes nothing and returns false. A
   * value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((RxTestViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * updateRegistration(3) moves the observer from the old view model to the new one, or drops it
   * when null, before the field is replaced. Bit 0x8 is in all three field masks, so the next pass
   * re-reads every field from the new model.
   */
  public void setViewModel(@Nullable RxTestViewModel viewModel) {
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public RxTestViewModel getViewModel() {
    return viewModel;
  }

  /**
   * localFieldId is the slot passed to updateRegistration, so slot 0 is resultText. Returning true
   * makes the base class request a rebind; an unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onSecondTextChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onThirdTextChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onViewModelChanged((RxTestViewModel) object, fieldId);
    }
    return false;
  }

  // Field id 0 stands for a change of the whole observed object
  private boolean onFirstTextChanged(ObservableField<String> firstText, int fieldId) {
    // Only fieldId 0 marks bit 0x1, the resultText bit; any other id returns false and requests no
    // rebind.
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

  private boolean onSecondTextChanged(ObservableField<String> secondText, int fieldId) {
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

  private boolean onThirdTextChanged(ObservableField<String> thirdText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3 is the view model itself; its bit 0x8 makes the next pass re-read all three fields.
   */
  private boolean onViewModelChanged(RxTestViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Snapshots and zeroes the flags under the lock, so changes arriving while views update set
   * fresh bits for a later pass. Example: typing in editTextSecond sets only 0x4. 0x4 & 0x1c is
   * nonzero, while 0x4 & 0x19 and 0x4 & 0x1a are zero. Only password is re-read, and only
   * editTextSecond is set.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelUsernameJavaLangObjectToString = null;
    java.lang.String viewModelPasswordJavaLangObjectToString = null;
    java.lang.String viewModelResultTextJavaLangObjectToString = null;
    android.databinding.ObservableField<java.lang.String> viewModelResultText = null;
    RxTestViewModel viewModel = this.viewModel;
    android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
    android.databinding.ObservableField<java.lang.String> viewModelUsername = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelResultText = viewModel.resultText;
        }
        // Runs even when viewModelResultText is null, which releases the observer left on a
        // previous model's field; the TextView then gets null text.
        updateRegistration(0, viewModelResultText);
        if (viewModelResultText != null) {
          viewModelResultTextJavaLangObjectToString = viewModelResultText.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          viewModelUsername = viewModel.username;
        }
        updateRegistration(1, viewModelUsername);
        if (viewModelUsername != null) {
          viewModelUsernameJavaLangObjectToString = viewModelUsername.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          viewModelPassword = viewModel.password;
        }
        updateRegistration(2, viewModelPassword);
        if (viewModelPassword != null) {
          viewModelPasswordJavaLangObjectToString = viewModelPassword.get();
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.editTextFirst, viewModelUsernameJavaLangObjectToString);
    }
    // Watchers are added only on a full rebind; setViewModel needs no reinstall, since each
    // listener reads RxTestBinding.this.viewModel when it fires.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.editTextFirst, null, null, null, firstTextListener);
      TextViewBindingAdapter.setTextWatcher(this.editTextSecond, null, null, null, secondTextListener);
    }
    // Runs after the watchers are installed, so on a full rebind secondTextListener sees any
    // change this makes. editTextFirst's text is set before its watcher is added.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.editTextSecond, viewModelPasswordJavaLangObjectToString);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.textView, viewModelResultTextJavaLangObjectToString);
    }
  }

  @NonNull
  public static RxTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RxTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (RxTestBinding)DataBindingUtil.<RxTestBinding>inflate(inflater, R.layout.fragment_rxtest, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static RxTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RxTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_rxtest, null, false), bindingComponent);
  }
  @NonNull
  public static RxTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Rejects a root whose tag is not this layout's tag, throwing RuntimeException with the tag
   * found, before any view is cast.
   */
  @NonNull
  public static RxTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_rxtest_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RxTestBinding(bindingComponent, view);
  }
}
