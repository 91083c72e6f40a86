/*
 * Binds one profit record row: the first text view shows the item's amount formatted by
 * PelviriaBusinessAwareFragment.formatMoneyDefault, and the second shows the item's note. setItem
 * and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, and if either bit is set it reads both values from the item
 * and writes them into the two text views. The item is a plain object, not an observable, so later
 * edits to it appear only after setItem is called again.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * Binding for view_item_list_return_recordbind: one profit item with its amount and note. The
 * adapter expands llRecordDetail itself.
 */
public class ProfitItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by resource id, and each id maps to the slot
        // where mapBindings stores that view, after the tagged views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.ll_record_detail, 5);
    }

    /**
     * The root and the two text views are found through their binding tags and stay private,
     * because only executeBindings writes to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Views found by id are public so the code that owns this binding can work with them directly.
     */
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llRecordDetail;
    /**
     * Holds the last value given to setItem; when it is null, value0 and value1 stay null and
     * those nulls are passed on to setText.
     */
    @Nullable
    private com.pelviria.android.v3.api.product.CurrentProductProfitRequest.ProfileItem item;
    /**
     * 0x1 is a new item and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ProfitItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots tells ViewDataBinding that there are no fields to track, which is why
        // onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0);
        // 6 slots: the three tagged views in 0 to 2 and the three id-mapped views in 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleLayout = (android.widget.RelativeLayout) bindings[3];
        this.ivArrow = (android.widget.ImageView) bindings[4];
        this.llRecordDetail = (android.widget.LinearLayout) bindings[5];
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Starts with a full rebind, so both texts are set on the first pass even before setItem
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x2 on its own passes the 0x3 mask
            // in executeBindings and so covers any earlier item bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 sets the item; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (6 == variableId) {
            setItem((com.pelviria.android.v3.api.product.CurrentProductProfitRequest.ProfileItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.pelviria.android.v3.api.product.CurrentProductProfitRequest.ProfileItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id, then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.api.product.CurrentProductProfitRequest.ProfileItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (count 0 in the constructor), so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setItem that arrives during a
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.api.product.CurrentProductProfitRequest.ProfileItem item = this.item;
        java.lang.CharSequence value0 = null;
        // 0x3 is the item bit 0x1 plus the full-rebind bit 0x2; after setItem the flags are 0x1,
        // and 0x1 & 0x3 = 1, so both texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips formatMoneyDefault and leaves value0 null.
            if (item != null) {
                // read com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment.formatMoneyDefault(item.getAmount())
                value0 = com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment.formatMoneyDefault(item.getAmount());
            }
        }
        java.lang.CharSequence value1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.getNote()
                value1 = item.getNote();
            }
        }
        // Views are written only after both values are computed, and under the same mask, so a
        // pass with neither bit set leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
    }

    @NonNull
    public static ProfitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice, and returns
        // the binding it creates for the root.
        return DataBindingUtil.<ProfitItemBinding>inflate(inflater, R.layout.view_item_list_return_recordbind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProfitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the root's tag is
        // checked.
        return bind(inflater.inflate(R.layout.view_item_list_return_recordbind, null, false), bindingComponent);
    }
    @NonNull
    public static ProfitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfitItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted; a null tag or any other
        // value throws, so a view from another layout is never cast into these slots.
        if (!"layout/view_item_list_return_recordbind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfitItemBinding(bindingComponent, view);
    }
}
