/*
 * Ties the password-reset screen's submit button to a ResetPasswordFragment. setFragment records
 * the change in dirtyFlags and requests a rebind. executeBindings then points the button's click
 * listener at the fragment's onSubmitClick, or clears it when the fragment is null. The two
 * password inputs are looked up but get no bound values, and no observables are watched. Instances
 * come from the inflate and bind factories, which first verify the root view's layout tag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.user.ResetPasswordFragment;

public class PasswordResetBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two password input ids to slots 2 and 3 so mapBindings finds them by id; for that
     * reason the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.itemPassword, 2);
        viewIds.put(R.id.itemConfirmPassword, 3);
    }
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite confirmPasswordInput;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite passwordInput;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.user.ResetPasswordFragment fragment;
    // listeners
    private com.pelviria.databinding.PasswordResetBinding.PasswordClickHandler clickHandler;
    /**
     * Pending-change bits: 0x1 fragment replaced, 0x2 full invalidation. It holds -1 until the
     * constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;
    public PasswordResetBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed-field slots, since nothing observable is registered.
        super(bindingComponent, root, 0);
        // Four slots: 0 root layout and 1 submit button found by tag, 2 password input and 3
        // confirm input found through viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1]);
        this.submitButton.setTag(null);
        this.confirmPasswordInput = ((com.pelviria.android.v2.view.composite.EditTextComposite) bindings[3]);
        this.passwordInput = ((com.pelviria.android.v2.view.composite.EditTextComposite) bindings[2]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits fall in the single mask 0x3 used in executeBindings, so a full
                // invalidation and a fragment change do the same work.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the fragment id is accepted; other ids return false and leave the binding
        // unchanged.
        boolean variableSet = true;
            // 6 is the id of the "fragment" variable
            if (6 == variableId) {
                setFragment((com.pelviria.android.v3.fragment.user.ResetPasswordFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the fragment, marks bit 0x1, notifies observers of the binding and schedules a
     * rebind.
     */
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.ResetPasswordFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.user.ResetPasswordFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field callback can mark work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setFragment during this pass sets a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // fragment
        com.pelviria.android.v3.fragment.user.ResetPasswordFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        com.pelviria.databinding.PasswordResetBinding.PasswordClickHandler fragmentJavaLangObjectNullSubmitButtonAndroi = null;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // Example: setFragment(null) sets 0x1, and the null check skips the handler, so the
        // button's listener is set to null below.
        if ((dirtyFlags & 0x3L) != 0) {
            // The handler is created on first use and kept in clickHandler; later passes only
            // retarget it through setValue.
            if (fragmentJavaLangObjectNull) {
                    // read (((fragment)).onSubmitClick(view));
                    fragmentJavaLangObjectNullSubmitButtonAndroi = (((((clickHandler) == null) ? (clickHandler = new com.pelviria.databinding.PasswordResetBinding.PasswordClickHandler()) : clickHandler)).setValue(fragment));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is replaced on every pass that found any flag set.
            this.submitButton.setOnClickListener(fragmentJavaLangObjectNullSubmitButtonAndroi);
        }
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.PasswordResetBinding>inflate(inflater, com.pelviria.R.layout.fragment_reset_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_reset_password, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.PasswordResetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_reset_password fails here, before any lookup.
        if (!"layout/fragment_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.PasswordResetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    public static class PasswordClickHandler implements android.view.View.OnClickListener {
        private  ResetPasswordFragment value;
        /**
         * Returning null for a null fragment lets the caller clear the button's listener instead
         * of installing one with no target.
         */
        public PasswordClickHandler setValue(ResetPasswordFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while a non-null fragment is set, because setValue returns null
            // otherwise.
            this.value.onSubmitClick(arg0);
        }
    }
}
