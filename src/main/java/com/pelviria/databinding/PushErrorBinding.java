/*
 * Binds the push error page to a PushUpdateSoftwareFragment so that its single button forwards
 * clicks to the fragment's onUpdateClick. setFragment stores the fragment, sets a dirty bit and
 * requests a rebind. The executeBindings pass then snapshots and clears the flags, re-aims one
 * cached PushErrorClickListener at the fragment and installs it on the button. With no fragment
 * set, the pass sets the button's listener to null.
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
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.fragment.other.PushUpdateSoftwareFragment;

public class PushErrorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final PelviriaButton button;
    @NonNull
    public final FrameLayout container;
    @Nullable
    private PushUpdateSoftwareFragment fragment;
    /**
     * Created on the first pass that has a non-null fragment and reused afterward, so rebinding
     * only changes the fragment it points at.
     */
    private PushErrorClickListener clickListener;
    // bit 0: fragment changed, bit 1: full rebind requested
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public PushErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root FrameLayout at 0 and the button at 1, and both have their binding
        // tags cleared once captured.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.button = (PelviriaButton) bindings[1];
        this.button.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the mask of 3, so the first pass runs with or without a fragment.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled; any other id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (6 == variableId) {
            setFragment((PushUpdateSoftwareFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PushUpdateSoftwareFragment fragment) {
        // Stored before the bit is set so that the pass scheduled below reads the new value;
        // notifyPropertyChanged informs any property listeners before the rebind is requested.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PushUpdateSoftwareFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PushErrorClickListener fragmentOnUpdateClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setFragment after this point sets its bit
            // again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PushUpdateSoftwareFragment fragment = this.fragment;
        // Flags of 1, 2 or 3 all pass the mask of 3, and only 0 skips the pass; with a null
        // fragment the listener local stays null.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            PushErrorClickListener pushErrorClickListener;
            if (this.clickListener == null) {
                pushErrorClickListener = new PushErrorClickListener();
                this.clickListener = pushErrorClickListener;
            } else {
                pushErrorClickListener = this.clickListener;
            }
            fragmentOnUpdateClickAndroidViewViewOnClickListener = pushErrorClickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs even when the fragment is null, in which case the button's click listener is
            // cleared.
            this.button.setOnClickListener(fragmentOnUpdateClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PushErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PushErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PushErrorBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_push_error, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PushErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PushErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly; the resulting root is not attached anywhere.
        return bind(inflater.inflate(R.layout.view_page_push_error, null, false), bindingComponent);
    }

    @NonNull
    public static PushErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PushErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted; any other view throws
        // RuntimeException.
        if ("layout/view_page_push_error_0".equals(view.getTag())) {
            return new PushErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class PushErrorClickListener implements View.OnClickListener {
        private PushUpdateSoftwareFragment value;

        /**
         * Returns null for a null fragment so the button is cleared in one call; otherwise returns
         * this.
         */
        public PushErrorClickListener setFragment(PushUpdateSoftwareFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // No null check is made here; the holder is only installed when setFragment returned
            // it, which requires a non-null fragment.
            this.value.onUpdateClick(arg0);
        }
    }
}
