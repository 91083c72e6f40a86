/*
 * Binds the captcha alert dialog layout to a CaptchaDialog: the title text, the captcha input
 * text, the captcha container's visibility and the two button click handlers all come from the
 * dialog. setDialog and changes reported by the dialog's three observables set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads only the values whose bits are set and pushes
 * them to the views. Text typed into captchaInput flows back through
 * captchaInputandroidTextAttrChanged into dialog.captchaText, so the input is two-way. Instances
 * come from the static inflate and bind methods, which check the root view's layout tag before
 * constructing.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.dialog.CaptchaDialog;

public class CaptchaAlertBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button sendCaptchaButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout captchaContainer;
    @NonNull
    public final EditText captchaInput;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root FrameLayout and the title TextView are only written by this binding; the title text
     * is set in executeBindings under mask 0x19.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * Runs from the text watcher that executeBindings installs, each time captchaInput's text
     * changes, and copies the current text into dialog.captchaText. If no dialog is set, or its
     * captchaText is null, the typed text is stored nowhere. Writing the field can in turn raise
     * bit 0x2 through onChangeDialogCaptchaText.
     */
    private InverseBindingListener captchaInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialog.captchaText.get()
            //         is dialog.captchaText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(captchaInput);
            // dialog
            CaptchaDialog dialog = mDialog;
            // dialog.captchaText
            android.databinding.ObservableField<java.lang.String> dialogCaptchaText = null;
            // dialog != null
            boolean dialogJavaLangObjectNull = false;
            // dialog.captchaText != null
            boolean dialogCaptchaTextJavaLangObjectNull = false;



            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {


                dialogCaptchaText = dialog.captchaText;
                dialogCaptchaTextJavaLangObjectNull = (dialogCaptchaText) != (null);
                if (dialogCaptchaTextJavaLangObjectNull) {




                    dialogCaptchaText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private CaptchaDialog mDialog;
    /**
     * Cached listener objects are created on the first bind with a non-null dialog. Later binds
     * re-point them at the current dialog instead of allocating new ones.
     */
    private FirstClickListener mDialogOnCancelClickAndroidViewViewOnClickListener;
    private SecondClickListener mDialogOnConfirmClickAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 titleText changed, 0x2 captchaText changed, 0x4 countdownVisibility changed,
     * 0x8 dialog replaced, 0x10 full invalidation. The field starts with all bits set, but the
     * constructor's invalidateAll overwrites it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views with an id but no binding expression are mapped to slots 6, 7 and 8 of the
        // bindings array. mapBindings finds them by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSendCaptcha, 6);
        sViewsWithIds.put(R.id.progressBar3, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public CaptchaAlertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots watched: titleText (0), captchaText (1) and
        // countdownVisibility (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // There are 9 slots: indices 0 to 5 are views found by their binding tag, and 6 to 8 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[4];
        // Tag-found views have their binding tag cleared after lookup. The views taken from
        // sViewsWithIds (sendCaptchaButton, divider, progressBar) are not touched.
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[5];
        this.secondButton.setTag(null);
        this.sendCaptchaButton = (Button) bindings[6];
        this.divider = (View) bindings[8];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.captchaContainer = (LinearLayout) bindings[2];
        this.captchaContainer.setTag(null);
        this.captchaInput = (EditText) bindings[3];
        this.captchaInput.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view gets its initial value and the text watcher
        // is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x10 is part of every mask executeBindings tests (0x19,
                // 0x18, 0x1a, 0x1c, 0x10), so any earlier bits are covered anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits raised by observable changes that have
            // not been executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and it is routed to setDialog. Any other id returns
        // false, telling the caller the variable was not consumed here. A non-CaptchaDialog value
        // under id 6 fails the cast with ClassCastException.
        if (6 == variableId) {
            setDialog((CaptchaDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable CaptchaDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read all three observables and rebuild both click
            // listeners for the new dialog, which may be null.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property-change callbacks for variable 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CaptchaDialog getDialog() {
        return mDialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. The returned
        // boolean tells the base class whether a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogCaptchaText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDialogCountdownVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogTitleText(android.databinding.ObservableField<java.lang.String> DialogTitleText, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCaptchaText(android.databinding.ObservableField<java.lang.String> DialogCaptchaText, int fieldId) {
        // Bit 0x2 also fires after the inverse listener writes typed text into the field, so the
        // input gets re-set from captchaText.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCountdownVisibility(android.databinding.ObservableInt DialogCountdownVisibility, int fieldId) {
        // Bit 0x4 refreshes only the container visibility. 0x4 & 0x1c is non-zero, while 0x4 &
        // 0x19, 0x4 & 0x18 and 0x4 & 0x1a are all zero.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String dialogTitleTextGet = null;
        android.databinding.ObservableField<java.lang.String> dialogCaptchaText = null;
        int dialogCountdownVisibilityGet = 0;
        java.lang.String dialogCaptchaTextGet = null;
        android.databinding.ObservableField<java.lang.String> dialogTitleText = null;
        android.databinding.ObservableInt dialogCountdownVisibility = null;
        FirstClickListener dialogOnCancelClickAndroidViewViewOnClickListener = null;
        SecondClickListener dialogOnConfirmClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A change arriving during this pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mDialog is read once, so every binding in this pass uses the same dialog even if
        // setDialog runs meanwhile.
        CaptchaDialog dialog = mDialog;

        // Mask 0x19 is full invalidation (0x10) | dialog replaced (0x8) | title changed (0x1).
        // Example: a captchaText change alone sets 0x2, and 0x2 & 0x19 = 0, so the title is not
        // re-read.
        if ((dirtyFlags & 0x19L) != 0) {


                if (dialog != null) {
                    // read dialog.titleText
                    dialogTitleText = dialog.titleText;
                }
            // Registration runs even when dialogTitleText is null. Passing null detaches slot 0
            // from a field of a previous dialog once the dialog is replaced or cleared.
            updateRegistration(0, dialogTitleText);


                if (dialogTitleText != null) {
                    // read dialog.titleText.get()
                    dialogTitleTextGet = dialogTitleText.get();
                }
        }
        // The listeners depend only on the dialog reference, so only 0x8 or 0x10 rebuilds them.
        // With no dialog both locals stay null, and the buttons lose their click handlers further
        // down.
        if ((dirtyFlags & 0x18L) != 0) {


                if (dialog != null) {
                    // read ( (dialog::onCancelClick))
                    dialogOnCancelClickAndroidViewViewOnClickListener = (((mDialogOnCancelClickAndroidViewViewOnClickListener == null) ? (mDialogOnCancelClickAndroidViewViewOnClickListener = new FirstClickListener()) : mDialogOnCancelClickAndroidViewViewOnClickListener).withDialog(dialog));
                    // read ( (dialog::onConfirmClick))
                    dialogOnConfirmClickAndroidViewViewOnClickListener = (((mDialogOnConfirmClickAndroidViewViewOnClickListener == null) ? (mDialogOnConfirmClickAndroidViewViewOnClickListener = new SecondClickListener()) : mDialogOnConfirmClickAndroidViewViewOnClickListener).withDialog(dialog));
                }
        }
        // Mask 0x1a adds captchaText's own bit 0x2 to the 0x18 pair.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (dialog != null) {
                    // read dialog.captchaText
                    dialogCaptchaText = dialog.captchaText;
                }
            updateRegistration(1, dialogCaptchaText);


                if (dialogCaptchaText != null) {
                    // read dialog.captchaText.get()
                    dialogCaptchaTextGet = dialogCaptchaText.get();
                }
        }
        // Mask 0x1c adds countdownVisibility's bit 0x4 to the 0x18 pair.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (dialog != null) {
                    // read dialog.countdownVisibility
                    dialogCountdownVisibility = dialog.countdownVisibility;
                }
            updateRegistration(2, dialogCountdownVisibility);


                // When the dialog or its field is null the value stays 0, which is View.VISIBLE,
                // so the container is shown.
                if (dialogCountdownVisibility != null) {
                    // read dialog.countdownVisibility.get()
                    dialogCountdownVisibilityGet = dialogCountdownVisibility.get();
                }
        }
        // Views are written only after all reads, under the same masks as those reads, so no view
        // is set from a value this pass skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            this.firstButton.setOnClickListener(dialogOnCancelClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(dialogOnConfirmClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dialogTitleTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The int from countdownVisibility is passed unchanged, so it is expected to be
            // View.VISIBLE, INVISIBLE or GONE.
            this.captchaContainer.setVisibility(dialogCountdownVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.captchaInput, dialogCaptchaTextGet);
        }
        // Only full invalidation (0x10) installs the watcher, so it is attached when the binding
        // is built, not on every rebind. Without it, typed text would never reach
        // dialog.captchaText.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.captchaInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, captchaInputandroidTextAttrChanged);
        }
    }

    @NonNull
    public static CaptchaAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_captcha_alert, attaches it to root when asked, and
        // builds the binding from the layout's tag.
        return (CaptchaAlertBinding)DataBindingUtil.<CaptchaAlertBinding>inflate(inflater, R.layout.dialog_captcha_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CaptchaAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then validates the root
        // tag through bind.
        return bind(inflater.inflate(R.layout.dialog_captcha_alert, null, false), bindingComponent);
    }
    @NonNull
    public static CaptchaAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's binding tag. A view from another layout fails
        // here with RuntimeException, and so does a root already bound once, because the
        // constructor clears mboundView0's tag.
        if (!"layout/dialog_captcha_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaptchaAlertBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private CaptchaDialog value;
        /**
         * Re-points the cached listener at a dialog and returns it. For a null dialog it returns
         * null, so no handler gets installed.
         */
        public FirstClickListener withDialog(CaptchaDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to CaptchaDialog.onCancelClick; only firstButton receives
            // this listener.
            this.value.onCancelClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private CaptchaDialog value;
        public SecondClickListener withDialog(CaptchaDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onConfirmClick; only secondButton receives this listener.
            this.value.onConfirmClick(arg0);
        }
    }
}
