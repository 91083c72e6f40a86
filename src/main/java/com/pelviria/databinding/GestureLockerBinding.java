/*
 * Binds the gesture_locker layout to a GestureLockerDialog: five of the dialog's observable fields
 * drive the title, the greeting, the back text's label and left icon, and which of four views are
 * shown, and three click handlers are wired to the back, forget and switch texts. Calling
 * setDialog, or a change in one of those observables, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes the bits, reads only the values whose masks match,
 * re-registers change listeners on them, and writes the results to the views. Click handling goes
 * through three small reusable listener classes that forward to the dialog. The static inflate and
 * bind factories check the root tag before building the binding.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.dialog.GestureLockerDialog;

public class GestureLockerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEX_MAP;
    static {
        SPARSE_INDEX_MAP = new SparseIntArray();
        // Only views with no bound value are looked up by ID, at slots 7 to 10; slots 1 to 6 hold
        // the bound views, filled from their own tags, which the constructor then clears, and slot
        // 0 is the root.
        SPARSE_INDEX_MAP.put(R.id.guideline1, 7);
        SPARSE_INDEX_MAP.put(R.id.guideline2, 8);
        SPARSE_INDEX_MAP.put(R.id.imgUser, 9);
        SPARSE_INDEX_MAP.put(R.id.gestureLockerView, 10);
    }
    // views
    @NonNull
    public final com.pelviria.android.view.gesture.locker.GestureLockerView gestureLockerView;
    @NonNull
    public final android.support.constraint.Guideline guideline1;
    @NonNull
    public final android.support.constraint.Guideline guideline2;
    @NonNull
    public final ImageView imgUser;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View bottomDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView backText;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final TextView switchText;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.dialog.GestureLockerDialog dialog;
    // listeners
    private GestureLockerBinding.PrimaryClickListener primaryListener;
    private GestureLockerBinding.SecondaryClickListener secondaryListener;
    private GestureLockerBinding.TertiaryClickListener tertiaryListener;

    public GestureLockerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, matching the updateRegistration calls 0 to 4 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // 11 slots: the root, the six bound views and the four views found by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INDEX_MAP);
        this.gestureLockerView = (com.pelviria.android.view.gesture.locker.GestureLockerView) bindings[10];
        this.guideline1 = (android.support.constraint.Guideline) bindings[7];
        this.guideline2 = (android.support.constraint.Guideline) bindings[8];
        this.imgUser = (ImageView) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's tag also means a later bind() on this same view fails the tag check.
        this.rootLayout.setTag(null);
        this.bottomDivider = (android.view.View) bindings[6];
        this.bottomDivider.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.backText = (TextView) bindings[4];
        this.backText.setTag(null);
        this.forgetText = (TextView) bindings[3];
        this.forgetText.setTag(null);
        this.switchText = (TextView) bindings[5];
        this.switchText.setTag(null);
        setRootTag(root);
        // Every mask in executeBindings contains 0x40, so this first pass reads every value and
        // sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the initial all-ones value is always replaced here
                // before any pass runs, because the constructor calls this method.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 selects the dialog; other ids return false, and a value of the wrong type for id 6
        // fails at the cast.
        boolean variableSet = true;
        // 6 is the generated id of the dialog variable
        if (6 == variableId) {
            setDialog((com.pelviria.android.v3.fragment.dialog.GestureLockerDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.pelviria.android.v3.fragment.dialog.GestureLockerDialog dialog) {
        // Stores the dialog, flags bit 5 (0x20) under the lock, notifies callbacks on this
        // binding's property 6, then schedules a rebind. Bit 5 is in every per-value mask, so the
        // next pass rereads all five observables from the new dialog and rewires the clicks. With
        // null, all texts become empty, no icon or click is set, and backText shows while the
        // other three views are INVISIBLE.
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.dialog.GestureLockerDialog getDialog() {
        return dialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 title, 1 hint, 2 greeting, 3
        // firstStepVisible, 4 confirmVisible. Returning true tells the base class to schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<Spanned>) object, fieldId);
            case 1 :
                return onBackTextChanged((ObservableField<Spanned>) object, fieldId);
            case 2 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<Spanned> Title, int fieldId) {
        // ObservableField and ObservableBoolean report a change of their value with field id 0;
        // any other id is ignored and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBackTextChanged(ObservableField<Spanned> BackText, int fieldId) {
        // Slot 1 is registered on dialog.hint, which becomes backText's label; its bit is 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        // Slot 2 is registered on dialog.greeting, shown in nameText; its bit is 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean Visible, int fieldId) {
        // Slot 3 is registered on dialog.firstStepVisible; its bit 0x8 drives the four visibility
        // updates.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        // Slot 4 is registered on dialog.confirmVisible; its bit 0x10 drives the left icon on
        // backText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change flagged during this pass sets a
        // bit that the next pass will see.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values left at null, false or 0 by a skipped branch are never written, because each view
        // update below checks the same mask as the branch that computes its input.
        android.databinding.ObservableField<Spanned> dialogTitle = null;
        Spanned dialogTitleGet = null;
        android.graphics.drawable.Drawable backTextConfirmVisibleIconResetIconGestureBtnBack = null;
        GestureLockerBinding.TertiaryClickListener dialogOnForgotClickAndroidViewViewOnClickListenerNull = null;
        GestureLockerBinding.SecondaryClickListener dialogOnOtherAccountClickAndroidViewViewOnClickListenerNull = null;
        android.databinding.ObservableField<Spanned> dialogHint = null;
        Spanned dialogHintGet = null;
        // Reads the field once, so the whole pass works with one dialog even if setDialog replaces
        // it meanwhile.
        com.pelviria.android.v3.fragment.dialog.GestureLockerDialog dialog = this.dialog;
        int dialogFirstStepVisibleVISIBLEINVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> dialogGreeting = null;
        java.lang.String dialogGreetingGet = null;
        boolean dialogFirstStepVisible = false;
        android.databinding.ObservableBoolean dialogConfirmVisible = null;
        int dialogFirstStepVisibleINVISIBLEVISIBLE = 0;
        android.databinding.ObservableBoolean dialogFirstStepVisible1 = null;
        GestureLockerBinding.PrimaryClickListener dialogOnResetClickAndroidViewViewOnClickListenerNull = null;
        boolean dialogConfirmVisible1 = false;

        // 0x7f covers bits 0 to 6, every value bit plus the dialog and invalidate bits.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 is the title bit 0x1 plus 0x20 and 0x40; for example, a change to
                // confirmVisible alone (0x10) skips this block and leaves the title as it is.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (dialog != null) {
                            // read dialog.title
                            dialogTitle = dialog.title;
                        }
                        // Registering even when dialogTitle is null drops the listener on a
                        // previous dialog's title, so an old dialog no longer marks this binding
                        // dirty.
                        updateRegistration(0, dialogTitle);


                        if (dialogTitle != null) {
                            // read dialog.title.get()
                            dialogTitleGet = dialogTitle.get();
                        }
                }
                // The hint does not go to a view of its own but becomes backText's label.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (dialog != null) {
                            // read dialog.hint
                            dialogHint = dialog.hint;
                        }
                        updateRegistration(1, dialogHint);


                        if (dialogHint != null) {
                            // read dialog.hint.get()
                            dialogHintGet = dialogHint.get();
                        }
                }
                // The greeting feeds nameText; a null dialog or a null greeting leaves nameText
                // empty.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (dialog != null) {
                            // read dialog.greeting
                            dialogGreeting = dialog.greeting;
                        }
                        updateRegistration(2, dialogGreeting);


                        if (dialogGreeting != null) {
                            // read dialog.greeting.get()
                            dialogGreetingGet = dialogGreeting.get();
                        }
                }
                // 0x60 holds only the dialog and invalidate bits: the click wiring depends on
                // which dialog is bound, not on any observable value.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (dialog != null) {
                            // read dialog::onResetClick
                            dialogOnResetClickAndroidViewViewOnClickListenerNull = (((primaryListener == null) ? (primaryListener = new GestureLockerBinding.PrimaryClickListener()) : primaryListener).setDialog(dialog));
                            // read dialog::onOtherAccountClick
                            dialogOnOtherAccountClickAndroidViewViewOnClickListenerNull = (((secondaryListener == null) ? (secondaryListener = new GestureLockerBinding.SecondaryClickListener()) : secondaryListener).setDialog(dialog));
                            // read dialog::onForgotClick
                            dialogOnForgotClickAndroidViewViewOnClickListenerNull = (((tertiaryListener == null) ? (tertiaryListener = new GestureLockerBinding.TertiaryClickListener()) : tertiaryListener).setDialog(dialog));
                    }
                }
                // For example, firstStepVisible true makes bottomDivider, forgetText and
                // switchText VISIBLE and backText INVISIBLE; false, a null field or a null dialog
                // swaps them. INVISIBLE keeps each view's space in the layout.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (dialog != null) {
                            // read dialog.firstStepVisible
                            dialogFirstStepVisible1 = dialog.firstStepVisible;
                        }
                        updateRegistration(3, dialogFirstStepVisible1);


                        if (dialogFirstStepVisible1 != null) {
                            // read dialog.firstStepVisible.get()
                            dialogFirstStepVisible = dialogFirstStepVisible1.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(dialogFirstStepVisible) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read dialog.firstStepVisible.get() ? View.VISIBLE : View.INVISIBLE
                        dialogFirstStepVisibleVISIBLEINVISIBLE = dialogFirstStepVisible ? View.VISIBLE : View.INVISIBLE;


                        // read dialog.firstStepVisible.get() ? View.INVISIBLE : View.VISIBLE
                        dialogFirstStepVisibleINVISIBLEVISIBLE = dialogFirstStepVisible ? View.INVISIBLE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (dialog != null) {
                            // read dialog.confirmVisible
                            dialogConfirmVisible = dialog.confirmVisible;
                        }
                        // The registration and read follow the same pattern as the other slots; a
                        // null dialog or field leaves dialogConfirmVisible1 false.
                        updateRegistration(4, dialogConfirmVisible);


                        if (dialogConfirmVisible != null) {
                            // read dialog.confirmVisible.get()
                            dialogConfirmVisible1 = dialogConfirmVisible.get();
                        }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(dialogConfirmVisible1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read dialog.confirmVisible.get() ? R.drawable.icon_gesture_btn_back : null
                        backTextConfirmVisibleIconResetIconGestureBtnBack = dialogConfirmVisible1 ? getDrawableFromResource(backText, R.drawable.icon_gesture_btn_back) : null;
                }
        }
        // Views are written only after all values are computed, and each group is guarded by the
        // mask that computed its inputs, so a group that is skipped keeps its previous state.
        if ((dirtyFlags & 0x68L) != 0) {

                this.bottomDivider.setVisibility(dialogFirstStepVisibleVISIBLEINVISIBLE);
                // backText uses the inverted value, so it shows exactly when the other three views
                // are hidden.
                this.backText.setVisibility(dialogFirstStepVisibleINVISIBLEVISIBLE);
                this.forgetText.setVisibility(dialogFirstStepVisibleVISIBLEINVISIBLE);
                this.switchText.setVisibility(dialogFirstStepVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dialogTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dialogGreetingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // backText takes four bindings, visibility, left icon, click and label, each under its
            // own mask; a change to the hint alone (0x2) updates only its label.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.backText, backTextConfirmVisibleIconResetIconGestureBtnBack);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // backText resets, forgetText calls onForgotClick and switchText calls
            // onOtherAccountClick; when the dialog is null all three get null and lose their click
            // actions.
            this.backText.setOnClickListener(dialogOnResetClickAndroidViewViewOnClickListenerNull);
            this.forgetText.setOnClickListener(dialogOnForgotClickAndroidViewViewOnClickListenerNull);
            this.switchText.setOnClickListener(dialogOnOtherAccountClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.backText, dialogHintGet);
        }

    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        /**
         * The dialog that clicks are forwarded to; it is null until setDialog is called.
         */
        private GestureLockerDialog dialog;

        public PrimaryClickListener setDialog(GestureLockerDialog value) {
            this.dialog = value;
            // Returning null for a null dialog lets the caller pass the result straight to
            // setOnClickListener, so the view gets no click action instead of a listener with
            // nothing to call.
            return this.dialog == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Needs a non-null dialog; executeBindings only installs this listener after setDialog
            // has returned it with a dialog set.
            this.dialog.onResetClick(arg0);
        }
    }
    /**
     * Same pattern as PrimaryClickListener; it is attached to switchText and forwards to
     * onOtherAccountClick.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private GestureLockerDialog dialog;

        public SecondaryClickListener setDialog(GestureLockerDialog value) {
            this.dialog = value;
            return this.dialog == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.dialog.onOtherAccountClick(arg0);
        }
    }
    /**
     * Same pattern again; it is attached to forgetText and forwards to onForgotClick.
     */
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private GestureLockerDialog dialog;

        public TertiaryClickListener setDialog(GestureLockerDialog value) {
            this.dialog = value;
            return this.dialog == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.dialog.onForgotClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.title
        flag 1 (0x2L): dialog.hint
        flag 2 (0x4L): dialog.greeting
        flag 3 (0x8L): dialog.firstStepVisible
        flag 4 (0x10L): dialog.confirmVisible
        flag 5 (0x20L): dialog
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): dialog.confirmVisible.get() false
        flag 8 (0x100L): dialog.confirmVisible.get() true
        flag 9 (0x200L): dialog.firstStepVisible.get() false
        flag 10 (0x400L): dialog.firstStepVisible.get() true
        flag 11 (0x800L): dialog.firstStepVisible.get() false
        flag 12 (0x1000L): dialog.firstStepVisible.get() true
    flag mapping end*/
    @NonNull
    public static GestureLockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GestureLockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates gesture_locker and binds it in one step, adding the view to
        // root only when attachToRoot is true.
        return (GestureLockerBinding)DataBindingUtil.<GestureLockerBinding>inflate(inflater, R.layout.gesture_locker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GestureLockerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GestureLockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the new root to bind(), which checks its tag.
        return bind(inflater.inflate(R.layout.gesture_locker, null, false), bindingComponent);
    }
    @NonNull
    public static GestureLockerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GestureLockerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The gesture_locker root carries this tag until a binding is built on it; a view from
        // another layout, or one already bound, throws with the tag it actually had.
        if (!"layout/gesture_locker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GestureLockerBinding(bindingComponent, view);
    }
}
