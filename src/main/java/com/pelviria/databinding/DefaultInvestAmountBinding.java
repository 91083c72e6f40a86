/*
 * Gives typed access to the default-invest-amount page: two labeled input composites, a prompt
 * text view and the scroll container at the root. Nothing is data-bound, so the single dirty flag
 * 0x1 only drives one empty pass after construction. Callers read and write the inputs through the
 * public fields. The static inflate overloads all end in DataBindingUtil or bind, and bind checks
 * the root's layout tag first.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;

public class DefaultInvestAmountBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1–3 are found by these ids; slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.itemDefaultDCB, 1);
        sViewsWithIds.put(R.id.itemDefaultYXT, 2);
        sViewsWithIds.put(R.id.textViewPrompt, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LabeledEditTextComposite inputDefaultDcb;
    @NonNull
    public final LabeledEditTextComposite inputDefaultYxt;
    @NonNull
    public final android.widget.ScrollView scrollContainer;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewPrompt;

    public DefaultInvestAmountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Four entries: the root plus the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.inputDefaultDcb = (LabeledEditTextComposite) bindings[1];
        this.inputDefaultYxt = (LabeledEditTextComposite) bindings[2];
        this.scrollContainer = (android.widget.ScrollView) bindings[0];
        // Only the root's binding tag is cleared; the id-only views keep their tags.
        this.scrollContainer.setTag(null);
        this.textViewPrompt = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until the one empty pass
                // runs.
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as accepted, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing ever arrives here to request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; there is no view to update.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DefaultInvestAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DefaultInvestAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, optionally attaching it, and returns the binding for
        // this layout.
        return (DefaultInvestAmountBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_default_invest_amount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DefaultInvestAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DefaultInvestAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates through bind.
        return bind(inflater.inflate(R.layout.view_page_default_invest_amount, null, false), bindingComponent);
    }

    @NonNull
    public static DefaultInvestAmountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DefaultInvestAmountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or untagged, throws RuntimeException naming the tag it
        // carries.
        if (!"layout/view_page_default_invest_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DefaultInvestAmountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
