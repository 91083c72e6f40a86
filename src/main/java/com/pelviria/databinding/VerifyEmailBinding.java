/*
 * Connects the email-verification step's submit button to a RetrievePasswordVerifyEmailFragment.
 * setFragment stores the fragment, marks dirtyFlags and requests a rebind. executeBindings then
 * installs a reusable click handler that forwards to the fragment's onNextClick, or clears the
 * listener when the fragment is null. No observables are watched. Instances come from the inflate
 * and bind factories, which check the root view's layout tag before constructing.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment;

public class VerifyEmailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id-only views, both bound views are found by tag and both have their tags cleared.
     */
    private static final android.util.SparseIntArray viewIds = null;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment fragment;
    // listeners
    private com.pelviria.databinding.VerifyEmailBinding.VerifyEmailClickHandler clickHandler;
    /**
     * Pending-change bits: 0x1 fragment replaced, 0x2 full invalidation. It holds -1 until
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;
    public VerifyEmailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 root layout, 1 submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1]);
        this.submitButton.setTag(null);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone selects the only branch in
                // executeBindings.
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
        // Only the fragment id is accepted; other ids return false, and a wrong type for that id
        // throws ClassCastException.
        boolean variableSet = true;
            // 6 is the id of the "fragment" variable
            if (6 == variableId) {
                setFragment((com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment fragment) {
        // Sets bit 0x1, notifies binding observers and schedules a rebind that swaps the button's
        // listener.
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no callback can mark work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setFragment during the pass sets a fresh bit
        // for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // fragment
        com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyEmailFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        com.pelviria.databinding.VerifyEmailBinding.VerifyEmailClickHandler fragmentJavaLangObjectNullSubmitButtonA = null;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // Example: on the first pass dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero. With a fragment
        // set the button forwards to onNextClick; with none its listener is null.
        if ((dirtyFlags & 0x3L) != 0) {
            // The handler is created once and kept in clickHandler; later passes only retarget it
            // through setValue.
            if (fragmentJavaLangObjectNull) {
                    // read (((fragment)).onNextClick(view));
                    fragmentJavaLangObjectNullSubmitButtonA = (((((clickHandler) == null) ? (clickHandler = new com.pelviria.databinding.VerifyEmailBinding.VerifyEmailClickHandler()) : clickHandler)).setValue(fragment));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(fragmentJavaLangObjectNullSubmitButtonA);
        }
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.VerifyEmailBinding>inflate(inflater, com.pelviria.R.layout.fragment_retrieve_password_verify_email, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_retrieve_password_verify_email, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.VerifyEmailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast on a view not inflated from fragment_retrieve_password_verify_email.
        if (!"layout/fragment_retrieve_password_verify_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.VerifyEmailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    public static class VerifyEmailClickHandler implements android.view.View.OnClickListener {
        private  RetrievePasswordVerifyEmailFragment value;
        /**
         * Returns null for a null fragment so setOnClickListener clears the listener instead of
         * installing one with no target.
         */
        public VerifyEmailClickHandler setValue(RetrievePasswordVerifyEmailFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This instance is installed only while its fragment is non-null.
            this.value.onNextClick(arg0);
        }
    }
}
