/*
 * Wraps the asset record layout, whose root is a single SimpleLoadMoreListView exposed as
 * loadMoreListView. Nothing in the layout is bound to variables or observable fields. As a result,
 * setVariable stores no value, onFieldChange always answers false, and executeBindings only takes
 * and resets dirtyFlags. Callers populate and page the list through loadMoreListView itself.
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

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;

public class FragmentWybAssetRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final SimpleLoadMoreListView loadMoreListView;

    private long dirtyFlags = -1;

    public FragmentWybAssetRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, as no field is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.loadMoreListView = (SimpleLoadMoreListView) bindings[0];
        // Removes the layout tag from the root once it has been mapped into the binding.
        this.loadMoreListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever used. hasPendingBindings returns true until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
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
        // Answers true for every id without storing the value, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags is all this pass does, because no view depends on bound data.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentWybAssetRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and inflates into the given parent when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybAssetRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWybAssetRecordBinding)DataBindingUtil.<FragmentWybAssetRecordBinding>inflate(inflater, R.layout.fragment_wyb_asset_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWybAssetRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybAssetRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and passes the detached root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_wyb_asset_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWybAssetRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybAssetRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted. Any other view, tagged or
        // not, raises RuntimeException quoting the tag it carries.
        if (!"layout/fragment_wyb_asset_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWybAssetRecordBinding(bindingComponent, view);
    }
}
