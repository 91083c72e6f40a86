/*
 * Binds the retrieve-password via layout to a RetrievePasswordViaFragment, so the next button's
 * clicks call the fragment's onNextClick. Besides the root LinearLayout and the next button, the
 * layout has an input field that is only looked up by id and exposed for direct use. Setting the
 * fragment or invalidating sets a bit and requests a rebind, and executeBindings then swaps the
 * button's listener. No observables are registered.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.fragment.user.RetrievePasswordViaFragment;

public class RetrievePasswordViaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Puts the input field in slot 2 of the bindings array by id. Slot 0 is the root and slot
        // 1 the next button, both located by their tags.
        VIEW_IDS.put(R.id.itemInput, 2);
    }
    // views
    @NonNull
    public final PelviriaButton nextButton;
    @NonNull
    public final EditTextClear inputField;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private RetrievePasswordViaFragment fragment;
    // listeners
    private ViaClickListener clickListener;
    // requery/rebind
    private long dirtyFlags = -1;

    public RetrievePasswordViaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observable slots and a three-view array. The input field keeps its tag
        // because it was found by id.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.nextButton = (PelviriaButton) bindings[1];
        this.nextButton.setTag(null);
        this.inputField = (EditTextClear) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate everything and 0x1 means the fragment changed, and both are
            // covered by mask 0x3.
            dirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled, and any other id returns false.
        if (6 == variableId) {
            setFragment((RetrievePasswordViaFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable RetrievePasswordViaFragment Fragment) {
        // The fragment is written before the flag, so the rebind reads the new one.
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public RetrievePasswordViaFragment getFragment() {
        return this.fragment;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViaClickListener fragmentOnNextClickAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.user.RetrievePasswordViaFragment fragment = this.fragment;
        // Either bit hits mask 0x3. With a null fragment the listener stays null and the button
        // ends up with none.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (fragment != null) {
                        // The single ViaClickListener is created on first use and retargeted on
                        // each pass.
                        fragmentOnNextClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ViaClickListener()) : clickListener).bindFragment(fragment));
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.nextButton.setOnClickListener(fragmentOnNextClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static RetrievePasswordViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RetrievePasswordViaBinding) DataBindingUtil.<RetrievePasswordViaBinding>inflate(inflater, R.layout.fragment_retrieve_password_via, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePasswordViaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_retrieve_password_via, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePasswordViaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordViaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag is not this layout's marker.
        if (!"layout/fragment_retrieve_password_via_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePasswordViaBinding(bindingComponent, view);
    }
    public static class ViaClickListener implements android.view.View.OnClickListener{
        private RetrievePasswordViaFragment value;
        public ViaClickListener bindFragment(RetrievePasswordViaFragment value) {
            this.value = value;
            // Returns null for a null fragment instead of a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onNextClick on the last bound fragment.
            this.value.onNextClick(arg0);
        }
    }
}
