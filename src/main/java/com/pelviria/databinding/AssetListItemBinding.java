/*
 * Binds one asset row layout to an AssetListItemViewModel. Three text views show the title, amount
 * label and note observables, the note view also takes the note visibility, and a fifth view takes
 * the divider visibility. All pending work is kept in one dirty-flag word: 0x1 for a new
 * viewModel, 0x2 to 0x20 for the five observed fields, and 0x40 for a full rebind. Setters and
 * field-change callbacks only set bits and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads just the parts whose bits are set and pushes them to the
 * views. Instances come from the static inflate or bind methods, which check the root view tag
 * before constructing.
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
 * Binding for view_item_list_wyb_asset_home: title, amount label and note of one asset row, with
 * the note and divider visibilities of the viewModel.
 */
public class AssetListItemBinding extends ViewDataBinding {

    /**
     * With no included layouts and no views located by id, mapBindings receives nulls and fills
     * the array only from the tagged views at indices 0 to 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    /**
     * May be null; executeBindings then clears all three texts and writes 0 to both visibilities.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListItemViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1;

    public AssetListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots this binding can register, matching
        // localFieldIds 0 to 4 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5);
        // Here 5 is the size of the view array: the root at index 0 and the four bound children at
        // 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Makes the first executeBindings pass write every view, even before any viewModel is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x40 is part of every mask in executeBindings, so all five
            // read-and-write sections run on the next pass.
            mDirtyFlags = 0x40L;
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
        // Only variable id 6 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is inside all five masks (0x43, 0x45, 0x49, 0x51, 0x61), so a new viewModel
            // re-reads and re-registers every observable, dropping listeners on the old one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot passed to updateRegistration in executeBindings, and each
        // maps to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                // viewModel.title
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // viewModel.amountLabel
                return onChangeField(fieldId, 0x4L);
            case 2 :
                // viewModel.note
                return onChangeField(fieldId, 0x8L);
            case 3 :
                // viewModel.noteVisibility
                return onChangeField(fieldId, 0x10L);
            case 4 :
                // viewModel.dividerVisibility
                return onChangeField(fieldId, 0x20L);
        }
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // ObservableField and ObservableInt report a set through notifyChange, which arrives as
        // BR._all. Any other fieldId is ignored and leaves the flags unchanged.
        if (fieldId == com.pelviria.BR._all) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. A bit set by another thread during the
        // pass is then kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter.AssetListItemViewModel viewModel = this.viewModel;
        java.lang.CharSequence value0 = null;
        // 0x43 is full rebind 0x40, new viewModel 0x1 and title 0x2. For example, a title change
        // sets only 0x2, so this block and the title setText run while the other four sections are
        // skipped.
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs0 = null;
            if (viewModel != null) {
                // read viewModel.title
                obs0 = viewModel.title;
            }
            // Moves slot 0's listener to the current title observable, or drops it when the
            // observable is null. Later title changes then reach onFieldChange as localFieldId 0.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
        }
        java.lang.CharSequence value1 = null;
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs1 = null;
            if (viewModel != null) {
                // read viewModel.amountLabel
                obs1 = viewModel.amountLabel;
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
        }
        java.lang.CharSequence value2 = null;
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs2 = null;
            if (viewModel != null) {
                // read viewModel.note
                obs2 = viewModel.note;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
        }
        // The default 0 equals View.VISIBLE, so a missing viewModel or observable leaves the note
        // view shown.
        int value3 = 0;
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.ObservableInt obs3 = null;
            if (viewModel != null) {
                // read viewModel.noteVisibility
                obs3 = viewModel.noteVisibility;
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
        }
        int value4 = 0;
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.ObservableInt obs4 = null;
            if (viewModel != null) {
                // read viewModel.dividerVisibility
                obs4 = viewModel.dividerVisibility;
            }
            updateRegistration(4, obs4);
            if (obs4 != null) {
                value4 = obs4.get();
            }
        }
        // All writes follow all reads, and each write uses the same mask as its read, so a view is
        // only written with a value computed in this pass.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, value2);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The note text view (index 3) receives both the note text and the note visibility,
            // which come from separate observables and bits.
            this.mboundView3.setVisibility(value3);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Index 4 is a plain View that only receives the divider visibility.
            this.mboundView4.setVisibility(value4);
        }
    }

    @NonNull
    public static AssetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and creates this binding
        // for it.
        return DataBindingUtil.<AssetListItemBinding>inflate(inflater, R.layout.view_item_list_wyb_asset_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AssetListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.view_item_list_wyb_asset_home, null, false), bindingComponent);
    }
    @NonNull
    public static AssetListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view throws, and the
        // message includes the tag actually found.
        if (!"layout/view_item_list_wyb_asset_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetListItemBinding(bindingComponent, view);
    }
}
