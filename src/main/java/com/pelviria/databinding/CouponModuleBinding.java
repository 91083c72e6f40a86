/*
 * Binds a coupon layout to a BaseCouponModule and keeps the layout's views in step with three
 * observables on the module: hintText, errorVisible and loadingVisibility. The layout is a frame
 * holding a progress bar and a text view. Setting the module, or a change in any watched
 * observable, ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose mask they hit. The text shows the hint, its
 * clickable state follows errorVisible and its clicks go to the module's refresh, while the
 * progress bar takes loadingVisibility.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseCouponModule;

public class CouponModuleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    // views
    @NonNull
    public final FrameLayout couponLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PelviriaTextView couponText;
    // variables
    @Nullable
    private BaseCouponModule module;
    // listeners
    private CouponClickListener clickListener;
    // requery/rebind
    private long dirtyFlags = -1;

    /**
     * Passes 3 as the count of observable slots, which matches local ids 0 to 2 used by
     * updateRegistration and onFieldChange. mapBindings returns the views as frame 0, text 1 and
     * progress bar 2.
     */
    public CouponModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.couponLayout = (FrameLayout) bindings[0];
        // Clears the tag that each bound view carried in the inflated layout. The root's tag is
        // then set by setRootTag.
        this.couponLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.couponText = (PelviriaTextView) bindings[1];
        this.couponText.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views get their defaults even before any module is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone falls inside every mask in executeBindings
            // (0x19, 0x1a and 0x1c), so all three view updates run.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change until executeBindings has taken and cleared the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and any other id returns false. A value of the wrong
        // type for id 6 fails the cast.
        if (6 == variableId) {
            setModule((BaseCouponModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModule(@Nullable BaseCouponModule Module) {
        // The field is written before the flag so the rebind reads the new module. 0x8 is in all
        // three masks, so a new module, or null, refreshes text, click state and progress
        // visibility together.
        this.module = Module;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BaseCouponModule getModule() {
        return this.module;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is hintText, 1 is errorVisible
        // and 2 is loadingVisibility. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<android.text.Spanned>) object, fieldId);
            case 1:
                return onClickableChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onVisibilityChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<android.text.Spanned> field, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, and other ids leave dirtyFlags alone. The
        // two handlers below keep the same rule with bits 0x2 and 0x4.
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

    private boolean onClickableChanged(ObservableBoolean field, int fieldId) {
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

    private boolean onVisibilityChanged(ObservableInt field, int fieldId) {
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
     * Bits in dirtyFlags: 0x1 hintText changed, 0x2 errorVisible changed, 0x4 loadingVisibility
     * changed, 0x8 module set, 0x10 full invalidate. The masks combine 0x18 with one of the lower
     * bits.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change arriving during this pass sets a fresh
        // bit for the next pass instead of being wiped. For example, a hintText change alone
        // leaves 0x1, which hits 0x19 but neither 0x1a nor 0x1c, so only the text is reset.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Spanned hintTextGet = null;
        android.databinding.ObservableField<android.text.Spanned> hintText = null;
        boolean errorVisibleGet = false;
        int loadingVisibilityGet = 0;
        CouponClickListener moduleRefreshViewAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean errorVisible = null;
        android.databinding.ObservableInt loadingVisibility = null;
        // With a null module every value below keeps its default: text null, listener null with
        // clickable false, and progress visibility 0.
        com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseCouponModule module = this.module;
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                        if (module != null) {
                            // read module.hintText
                            hintText = module.hintText;
                        }
                        // Registration runs even when hintText is null, so an observable from a
                        // previous module stops being the one watched in slot 0.
                        updateRegistration(0, hintText);


                        if (hintText != null) {
                            // read module.hintText.get()
                            hintTextGet = hintText.get();
                        }
                    }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (module != null) {
                            // read module.errorVisible
                            errorVisible = module.errorVisible;
                            // One CouponClickListener is created lazily and reused across passes,
                            // and bindModule only swaps its target.
                            moduleRefreshViewAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new CouponClickListener()) : clickListener).bindModule(module));
                        }
                        updateRegistration(1, errorVisible);


                        if (errorVisible != null) {
                            // read module.errorVisible.get()
                            errorVisibleGet = errorVisible.get();
                        }
                    }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (module != null) {
                            // read module.loadingVisibility
                            loadingVisibility = module.loadingVisibility;
                        }
                        updateRegistration(2, loadingVisibility);


                        if (loadingVisibility != null) {
                            // read module.loadingVisibility.get()
                            loadingVisibilityGet = loadingVisibility.get();
                        }
                    }
        }
        // All reads finish before any view is touched, and each view is written only when its own
        // mask is hit.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(loadingVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, hintTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Installs the listener and passes errorVisibleGet as the text's clickable state.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.couponText, moduleRefreshViewAndroidViewViewOnClickListener, errorVisibleGet);
        }
    }

    @NonNull
    public static CouponModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent and lets DataBindingUtil build this binding for the
        // coupon layout.
        return (CouponModuleBinding) DataBindingUtil.<CouponModuleBinding>inflate(inflater, R.layout.coupon_module, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CouponModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's tag is checked as for any
        // other view.
        return bind(inflater.inflate(R.layout.coupon_module, null, false), bindingComponent);
    }

    @NonNull
    public static CouponModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string throws a RuntimeException before any
        // cast or lookup.
        if (!"layout/coupon_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponModuleBinding(bindingComponent, view);
    }
    public static class CouponClickListener implements android.view.View.OnClickListener{
        private BaseCouponModule value;
        /**
         * Returns null for a null module, so the view is left with no listener rather than one
         * with no target.
         */
        public CouponClickListener bindModule(BaseCouponModule value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to refresh on the module bound last.
            this.value.refresh(arg0);
        }
    }
}
