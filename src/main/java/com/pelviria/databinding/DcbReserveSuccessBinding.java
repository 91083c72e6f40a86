/*
 * Holds typed references to the six views of the reservation success layout without binding any
 * data. There are no variables and no observable slots, so the flag cycle runs once after
 * construction and only clears bit 0x1. Any content on these views must be set through the public
 * fields, since executeBindings writes nothing. Instances come from inflate or bind, which rejects
 * a root whose layout tag does not match.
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
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class DcbReserveSuccessBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1–5 are found by id; slot 0 is the root, captured through its binding tag.
        sViewsWithIds.put(R.id.titleStatusText, 1);
        sViewsWithIds.put(R.id.textViewReserveAmount, 2);
        sViewsWithIds.put(R.id.textViewReservePeriod, 3);
        sViewsWithIds.put(R.id.textViewReserveWaitDays, 4);
        sViewsWithIds.put(R.id.btnComplete, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonComplete;
    /**
     * Slot 0, the root layout, kept private.
     */
    @NonNull
    private final android.widget.LinearLayout reserveSuccessRoot;
    @NonNull
    public final PelviriaTextView textViewReserveAmount;
    @NonNull
    public final PelviriaTextView textViewReservePeriod;
    @NonNull
    public final PelviriaTextView textViewReserveWaitDays;
    @NonNull
    public final PelviriaTextView textViewTitleStatus;

    public DcbReserveSuccessBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which matches onFieldChange accepting nothing.
        super(bindingComponent, root, 0);
        // Six entries: the root plus the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonComplete = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.reserveSuccessRoot = (android.widget.LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-only views keep theirs.
        this.reserveSuccessRoot.setTag(null);
        this.textViewReserveAmount = (PelviriaTextView) bindings[2];
        this.textViewReservePeriod = (PelviriaTextView) bindings[3];
        this.textViewReserveWaitDays = (PelviriaTextView) bindings[4];
        this.textViewTitleStatus = (PelviriaTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it exists just so one pass runs and hasPendingBindings
                // reports true until then.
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
        // There are no variables, yet every id is reported as accepted and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change arrives here, and false never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only drains the flags; no view is written.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DcbReserveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbReserveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, optionally attaching it, and returns the binding for
        // this layout.
        return (DcbReserveSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_dcb_reserve_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DcbReserveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbReserveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates through bind.
        return bind(inflater.inflate(R.layout.view_page_dcb_reserve_success, null, false), bindingComponent);
    }

    @NonNull
    public static DcbReserveSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbReserveSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout, including an untagged one, throws RuntimeException
        // naming the tag found.
        if (!"layout/view_page_dcb_reserve_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbReserveSuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
