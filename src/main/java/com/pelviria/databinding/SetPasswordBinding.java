/*
 * Connects the password-setting layout to its fragment through four observable slots and a bit set
 * in dirtyFlags. Field notifications and setFragment mark bits under the binding's lock.
 * executeBindings snapshots them, re-reads only the fields whose mask matches and pushes the
 * values into the button, protocol text and the two EditTextClear views. Typing flows back through
 * the two inverse listeners. The button's listener is a single reusable PasswordClickHandler
 * re-pointed at whichever fragment is current.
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
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment;
import com.pelviria.android.view.PelviriaProtocolView;

/**
 * Binds the fragment_set_password layout to a BaseSetPasswordFragment. passwordField and
 * confirmField flow both ways through BindingAdapters, agreementText and okText are shown
 * read-only, and the button calls the fragment's onNextClick.
 */
public class SetPasswordBinding extends ViewDataBinding {

  /**
   * Two views are found only by id: index 5 holds the pay layout and index 6 the protocol view.
   * mapBindings fills those slots, but no data is bound to either.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutSetPayPasword, 5);
    sViewsWithIds.put(R.id.textViewProtocol_layout, 6);
  }
  @NonNull
  public final PelviriaButton button;
  @NonNull
  public final EditTextClear passwordEdit;
  @NonNull
  public final PelviriaTextView protocolText;
  @NonNull
  public final PelviriaProtocolView protocolView;
  @NonNull
  public final EditTextClear confirmEdit;
  @NonNull
  public final LinearLayout payLayout;
  @Nullable
  private BaseSetPasswordFragment fragment;
  // Reused click listener for the button, bound to the current fragment
  private PasswordClickHandler passwordClickHandler;
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Reads text through BindingAdapters.captureEditText instead of the TextView adapter. A null
   * fragment or null passwordField drops the write.
   */
  private InverseBindingListener passwordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the password edit text back into fragment.passwordField
      String callbackArg_0 = BindingAdapters.captureEditText(passwordEdit);
      com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment fragment = SetPasswordBinding.this.fragment;
      boolean fragmentJavaLangObjectNull = false;
      boolean fragmentPasswordFieldJavaLangObjectNull = false;
      android.databinding.ObservableField<java.lang.String> fragmentPasswordField = null;

      fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {
        fragmentPasswordField = fragment.passwordField;

        fragmentPasswordFieldJavaLangObjectNull = (fragmentPasswordField) != (null);
        if (fragmentPasswordFieldJavaLangObjectNull) {
          // Setting passwordField fires slot 2, which marks 0x4 and rebinds passwordEdit with the
          // value it just produced.
          fragmentPasswordField.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Mirrors passwordListener for confirmEdit and confirmField (slot 3, bit 0x8).
   */
  private InverseBindingListener confirmListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the confirm edit text back into fragment.confirmField
      String callbackArg_0 = BindingAdapters.captureEditText(confirmEdit);
      com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment fragment = SetPasswordBinding.this.fragment;
      boolean fragmentJavaLangObjectNull = false;
      boolean fragmentConfirmFieldJavaLangObjectNull = false;
      android.databinding.ObservableField<java.lang.String> fragmentConfirmField = null;

      fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {
        fragmentConfirmField = fragment.confirmField;

        fragmentConfirmFieldJavaLangObjectNull = (fragmentConfirmField) != (null);
        if (fragmentConfirmFieldJavaLangObjectNull) {
          fragmentConfirmField.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // Dirty bits: 0x1 agreementText, 0x2 okText, 0x4 passwordField, 0x8 confirmField, 0x10 fragment, 0x20 full rebind
  private long dirtyFlags = -1;

  /**
   * super receives 4 observable slots: 0 agreementText, 1 okText, 2 passwordField and 3
   * confirmField. mapBindings scans 7 view slots: 0 the root, 1 to 4 the bound views, and 5 and 6
   * the id-only views. Only slots 0 to 4 have their tags reset.
   */
  public SetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.button = (PelviriaButton) bindings[4];
    this.button.setTag(null);
    this.passwordEdit = (EditTextClear) bindings[3];
    this.passwordEdit.setTag(null);
    this.protocolText = (PelviriaTextView) bindings[1];
    this.protocolText.setTag(null);
    this.confirmEdit = (EditTextClear) bindings[2];
    this.confirmEdit.setTag(null);
    this.payLayout = (LinearLayout) bindings[5];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.protocolView = (PelviriaProtocolView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns only 0x20; every mask in executeBindings includes it. One pass therefore reads all
   * fields, sets the click listener and installs both inverse listeners.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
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
   * Only variable id 6 reaches setFragment; any other id changes nothing and returns false. A
   * wrong type fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setFragment((BaseSetPasswordFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The fragment is never passed to updateRegistration, and onFieldChange has no slot for it. Bit
   * 0x10 is therefore set only here, and calling this is what re-points the four fields and the
   * click handler at a new fragment.
   */
  public void setFragment(@Nullable BaseSetPasswordFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public BaseSetPasswordFragment getFragment() {
    return fragment;
  }

  /**
   * Slot numbers match the updateRegistration calls in executeBindings. True requests a rebind; an
   * unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSpannedChanged((ObservableField<Spanned>) object, fieldId);
      case 1 :
        return onButtonTextChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onPasswordChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onConfirmChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  // Field id 0 stands for a change of the whole observed object
  private boolean onSpannedChanged(ObservableField<Spanned> Spanned, int fieldId) {
    // Slot 0 holds agreementText, an ObservableField<Spanned>; only fieldId 0 marks 0x1.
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

  private boolean onButtonTextChanged(ObservableField<String> ButtonText, int fieldId) {
    // Slot 1 is okText; 0x2 selects the button text branch.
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

  private boolean onPasswordChanged(ObservableField<String> Password, int fieldId) {
    // Slot 2 is passwordField; 0x4 selects the passwordEdit branch.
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

  private boolean onConfirmChanged(ObservableField<String> Confirm, int fieldId) {
    // Slot 3 is confirmField; 0x8 selects the confirmEdit branch.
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
   * Example: setFragment sets 0x10 alone. That bit matches 0x31, 0x32, 0x30, 0x34 and 0x38, so all
   * four fields are re-read and the click listener is replaced. It misses 0x20, so the inverse
   * listeners are left as they are.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.text.Spanned fragmentAgreementTextGet = null;
    android.databinding.ObservableField<android.text.Spanned> fragmentAgreementText = null;
    java.lang.String fragmentOkTextGet = null;
    com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment fragment = this.fragment;
    PasswordClickHandler clickHandler = null;
    java.lang.String fragmentPasswordFieldToString = null;
    java.lang.String fragmentConfirmFieldToString = null;

    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (fragment != null) {
          fragmentAgreementText = fragment.agreementText;
        }
        // Registering a null field releases the observer on the previous fragment's agreementText,
        // and the protocol text becomes null.
        updateRegistration(0, fragmentAgreementText);
        if (fragmentAgreementText != null) {
          fragmentAgreementTextGet = fragmentAgreementText.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        android.databinding.ObservableField<java.lang.String> fragmentOkText;
        if (fragment != null) {
          fragmentOkText = fragment.okText;
        } else {
          fragmentOkText = null;
        }
        updateRegistration(1, fragmentOkText);
        if (fragmentOkText != null) {
          fragmentOkTextGet = fragmentOkText.get();
        }
      }
      // With a null fragment this block is skipped and clickHandler stays null, so the step below
      // clears the button's listener. Otherwise the single handler is created once and re-pointed.
      if ((dirtyFlags & 0x30L) != 0 && fragment != null) {
        if (passwordClickHandler == null) {
          passwordClickHandler = new PasswordClickHandler();
        }
        clickHandler = passwordClickHandler.withFragment(fragment);
      }
      if ((dirtyFlags & 0x34L) != 0) {
        android.databinding.ObservableField<java.lang.String> fragmentPasswordField;
        if (fragment != null) {
          fragmentPasswordField = fragment.passwordField;
        } else {
          fragmentPasswordField = null;
        }
        updateRegistration(2, fragmentPasswordField);
        if (fragmentPasswordField != null) {
          fragmentPasswordFieldToString = fragmentPasswordField.get();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        android.databinding.ObservableField<java.lang.String> fragmentConfirmField;
        if (fragment != null) {
          fragmentConfirmField = fragment.confirmField;
        } else {
          fragmentConfirmField = null;
        }
        updateRegistration(3, fragmentConfirmField);
        if (fragmentConfirmField != null) {
          fragmentConfirmFieldToString = fragmentConfirmField.get();
        }
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.button.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.button, fragmentOkTextGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      BindingAdapters.bindEditText(this.passwordEdit, fragmentPasswordFieldToString);
    }
    // Installed only on a full rebind. The listeners read SetPasswordBinding.this.fragment when
    // they fire, so a fragment swap needs no reinstall.
    if ((dirtyFlags & 0x20L) != 0) {
      BindingAdapters.bindEditTextAttrChanged(this.passwordEdit, passwordListener);
      BindingAdapters.bindEditTextAttrChanged(this.confirmEdit, confirmListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.protocolText, fragmentAgreementTextGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      BindingAdapters.bindEditText(this.confirmEdit, fragmentConfirmFieldToString);
    }
  }

  /**
   * Holds one fragment. withFragment returns null for a null value and otherwise returns itself,
   * and onClick forwards the clicked view to that fragment's onNextClick.
   */
  public static class PasswordClickHandler implements android.view.View.OnClickListener {
    private BaseSetPasswordFragment fragment;

    public PasswordClickHandler withFragment(com.pelviria.android.v3.fragment.user.base.BaseSetPasswordFragment value) {
      this.fragment = value;
      return (value == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.fragment.onNextClick(arg0);
    }
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (SetPasswordBinding)DataBindingUtil.<SetPasswordBinding>inflate(inflater, R.layout.fragment_set_password, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_set_password, null, false), bindingComponent);
  }
  @NonNull
  public static SetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Throws RuntimeException with the found tag unless the root carries this layout's tag, before
   * any view is cast.
   */
  @NonNull
  public static SetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_set_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SetPasswordBinding(bindingComponent, view);
  }
}
