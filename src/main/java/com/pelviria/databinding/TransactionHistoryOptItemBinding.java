/*
 * Binds one option row: an ImageView gets the resource id held in data.icon through
 * BaseObservableModel.bindImageResource, and a TextView shows data.text. Both fields are
 * observables. executeBindings registers them under local slots 0 and 1, and when either reports a
 * change, onFieldChange marks only that field's bit, so the next pass rewrites only the matching
 * view. setData marks 0x1, which passes both masks, so both observables are read again and
 * registered on the new object.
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
 * Binding for transaction_history_opt_item: the option icon follows data.icon and the text
 * follows data.text.
 */
public class TransactionHistoryOptItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; all three views carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView optionIcon;
    @NonNull
    public final android.widget.TextView optionText;
    /**
     * Last value passed to setData; its icon and text observables are the ones this binding
     * listens to.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem data;
    /**
     * 0x1 is new data, 0x2 data.icon, 0x4 data.text and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1;

    public TransactionHistoryOptItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observable slots: 0 for data.icon and 1 for data.text, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // 3 slots: the root, the icon and the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionIcon = (android.widget.ImageView) bindings[1];
        this.optionIcon.setTag(null);
        this.optionText = (android.widget.TextView) bindings[2];
        this.optionText.setTag(null);
        setRootTag(root);
        // Full rebind, so both views are set before setData is first called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks 0xb and 0xd, so a full rebind refreshes both the icon and the
            // text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 sets data; other ids return false and leave the binding unchanged.
        if (6 == variableId) {
            setData((com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id as setVariable, then schedules a rebind rather than binding
        // at once.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem getData() {
        return data;
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot it was registered
     * under in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // data.icon
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // data.text
                return onChangeField(fieldId, 0x4L);
        }
        // An unknown slot is ignored and returns false, so no rebind is requested.
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // Only the whole-object change id marks the bit; any other fieldId returns false and
        // leaves the flags as they are.
        if (fieldId == com.pelviria.BR._all) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.asset.account.history.TypeFilterItem data = this.data;
        int value0 = 0;
        // 0xb is full 0x8 + icon 0x2 + data 0x1. If only data.icon changed, the flags are 0x2: 0x2
        // & 0xb = 0x2, so the icon is refreshed, while 0x2 & 0xd = 0, so the text is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.ObservableInt obs0 = null;
            if (data != null) {
                // read data.icon
                obs0 = data.icon;
            }
            // Registering the current observable, or null, moves slot 0 off whatever was
            // registered before, so an earlier data object's icon no longer reaches this row.
            updateRegistration(0, obs0);
            // If data or its icon field is null, value0 stays 0 and that 0 is what
            // bindImageResource receives.
            if (obs0 != null) {
                value0 = obs0.get();
            }
        }
        java.lang.CharSequence value1 = null;
        // 0xd is full 0x8 + text 0x4 + data 0x1.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.ObservableField<java.lang.String> obs1 = null;
            if (data != null) {
                // read data.text
                obs1 = data.text;
            }
            // Same re-registration as slot 0, for the text observable in slot 1.
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
        }
        // Each view is written under the same mask as its read, so an unrelated change never
        // overwrites it.
        if ((dirtyFlags & 0xbL) != 0) {
            com.pelviria.android.mvvm.BaseObservableModel.bindImageResource(this.optionIcon, value0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.optionText, value1);
        }
    }

    @NonNull
    public static TransactionHistoryOptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach choice and builds the binding
        // for the root.
        return DataBindingUtil.<TransactionHistoryOptItemBinding>inflate(inflater, R.layout.transaction_history_opt_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TransactionHistoryOptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The no-parent path goes through bind, so the root's tag is checked first.
        return bind(inflater.inflate(R.layout.transaction_history_opt_item, null, false), bindingComponent);
    }
    @NonNull
    public static TransactionHistoryOptItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws before the constructor can
        // cast the views.
        if (!"layout/transaction_history_opt_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransactionHistoryOptItemBinding(bindingComponent, view);
    }
}
