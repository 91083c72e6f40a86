/*
 * Binds a CaptchaButton model onto a button and an icon. The model arrives through
 * setCaptchaButton or setVariable, and each of its three observable fields is registered in a
 * numbered slot, so a change to any of them leads back to executeBindings. Setters and field
 * callbacks only OR a bit into mDirtyFlags and ask for a rebind. executeBindings then takes the
 * flags and writes to the views only the values whose bits are set. The bits are 0x1 text, 0x2
 * progress visibility, 0x4 enabled, 0x8 model replaced and 0x10 full invalidate.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class CaptchaButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private com.pelviria.android.view.CaptchaButton captchaButton;
    /**
     * Created on the first pass that has a model, then reused and pointed at whichever model is
     * current.
     */
    private com.pelviria.databinding.CaptchaButtonBinding.CaptchaButtonClickListener captchaButtonClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public CaptchaButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares three observable slots, indices 0 to 2, which updateRegistration and
        // onFieldChange refer to.
        super(bindingComponent, root, 3);
        // The bindings array holds the root layout at index 0, the icon at 1 and the button at 2,
        // each found by its layout tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[2];
        // Each view's binding tag is cleared once the view has been captured.
        this.button.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing; 0x10 is in every mask tested in executeBindings,
                // so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only variable id 6 is handled; any other id returns false and changes nothing.
        if (6 == variableId) {
            setCaptchaButton((com.pelviria.android.view.CaptchaButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaptchaButton(@Nullable com.pelviria.android.view.CaptchaButton captchaButton) {
        // The field is set before the flag so that the scheduled pass reads the new model.
        this.captchaButton = captchaButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row fold into one pass.
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.view.CaptchaButton getCaptchaButton() {
        return this.captchaButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is text, 1 is progress
        // visibility and 2 is enabled. Returning true means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCaptchaButtonButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCaptchaButtonProgressVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeCaptchaButtonButtonEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCaptchaButtonButtonText(android.databinding.ObservableField<java.lang.String> CaptchaButtonButtonText, int fieldId) {
        // Only a whole-value notification (BR._all) marks the bit; any other fieldId is ignored
        // and returns false.
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptchaButtonProgressVisibility(android.databinding.ObservableInt CaptchaButtonProgressVisibility, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptchaButtonButtonEnabled(android.databinding.ObservableBoolean CaptchaButtonButtonEnabled, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String captchaButtonButtonTextGetValue = null;
        int captchaButtonProgressVisibilityInteger = 0;
        android.databinding.ObservableBoolean captchaButtonButtonEnabled = null;
        // A local copy keeps one model for the whole pass.
        com.pelviria.android.view.CaptchaButton captchaButton = this.captchaButton;
        boolean captchaButtonButtonEnabledGet = false;
        int buttonTextColor = 0;
        android.databinding.ObservableField<java.lang.String> captchaButtonButtonText = null;
        android.databinding.ObservableInt captchaButtonProgressVisibility = null;
        int captchaButtonProgressVisibilityGet = 0;
        com.pelviria.databinding.CaptchaButtonBinding.CaptchaButtonClickListener clickListener = null;

        // 0x1f is the union of all five bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01, which is set by a full invalidate, a new model or a text
            // change.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (captchaButton != null) {
                        // read CaptchaButton.buttonText
                        captchaButtonButtonText = captchaButton.buttonText;
                    }
                    // Slot 0 is registered again on each pass because a new model brings a new
                    // ObservableField. A null model drops the slot's listener and leaves the text
                    // null.
                    updateRegistration(0, captchaButtonButtonText);


                    if (captchaButtonButtonText != null) {
                        // read CaptchaButton.buttonText.get()
                        captchaButtonButtonTextGetValue = captchaButtonButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (captchaButton != null) {
                        // read CaptchaButton.progressVisibility
                        captchaButtonProgressVisibility = captchaButton.progressVisibility;
                    }
                    updateRegistration(1, captchaButtonProgressVisibility);


                    if (captchaButtonProgressVisibility != null) {
                        // read CaptchaButton.progressVisibility.get()
                        captchaButtonProgressVisibilityGet = captchaButtonProgressVisibility.get();
                    }
                    // read CaptchaButton.progressVisibility.get()
                    captchaButtonProgressVisibilityInteger = captchaButtonProgressVisibilityGet;
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // Reuses a single listener object; setCaptchaButton points it at this model
                    // and returns it.
                    if (captchaButton != null) {
                        // read (captchaButton)::handleClick
                        clickListener = (((captchaButtonClickListener == null) ? (captchaButtonClickListener = new com.pelviria.databinding.CaptchaButtonBinding.CaptchaButtonClickListener()) : captchaButtonClickListener).setCaptchaButton(captchaButton));
                    }
            }
            // 0x1c = 0x10 | 0x08 | 0x04; the enabled flag decides both the enabled state and the
            // text colour.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (captchaButton != null) {
                        // read CaptchaButton.buttonEnabled
                        captchaButtonButtonEnabled = captchaButton.buttonEnabled;
                    }
                    updateRegistration(2, captchaButtonButtonEnabled);


                    if (captchaButtonButtonEnabled != null) {
                        // read CaptchaButton.buttonEnabled.get()
                        captchaButtonButtonEnabledGet = captchaButtonButtonEnabled.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(captchaButtonButtonEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read CaptchaButton.buttonEnabled.get() ? @color/blue : @color/black_30
                    buttonTextColor = ((captchaButtonButtonEnabledGet) ? (getColorFromResource(button, R.color.blue)) : (getColorFromResource(button, R.color.black_30)));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Enabled state and text colour are written together because both come from
            // buttonEnabled.
            this.button.setEnabled(captchaButtonButtonEnabledGet);

            this.button.setTextColor(buttonTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model clickListener stays null, which removes any earlier listener.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null string clears the button text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, captchaButtonButtonTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int goes straight to setVisibility, so the model field must hold a View
            // visibility constant.
            this.icon.setVisibility(captchaButtonProgressVisibilityInteger);
        }
    }

    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_captcha_button into root and returns the binding for it.
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.CaptchaButtonBinding>inflate(inflater, com.pelviria.R.layout.view_captcha_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed to bind for the tag
        // check.
        return bind(inflater.inflate(com.pelviria.R.layout.view_captcha_button, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CaptchaButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, throws
        // a RuntimeException naming the tag found.
        if (!"layout/view_captcha_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.CaptchaButtonBinding(bindingComponent, view);
    }
    /**
     * Adapts View.OnClickListener to CaptchaButton.handleClick, so executeBindings can route the
     * button's clicks to the current model.
     */
    public static class CaptchaButtonClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.view.CaptchaButton value;
        public CaptchaButtonClickListener setCaptchaButton(com.pelviria.android.view.CaptchaButton value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Expects value to be non-null; executeBindings installs this listener only after
            // giving it a non-null model.
            this.value.handleClick(view);
        }
    }
}
