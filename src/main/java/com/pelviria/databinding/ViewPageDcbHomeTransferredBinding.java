/*
 * Wraps the view inflated from view_page_dcb_home_transferred, whose root refresh layout holds a
 * recycler view, and hands both out as public fields for callers to configure. The static inflate
 * and bind methods all funnel into the constructor, which resolves the two views, clears the
 * root's layout tag and schedules one rebind. invalidateAll sets the single dirty bit in
 * mDirtyFlags, hasPendingBindings reports it and executeBindings clears it, each under the
 * binding's lock.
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

import com.pelviria.R;

/**
 * Binding for view_page_dcb_home_transferred. It has no variables; it only exposes the refresh layout and its recycler view.
 */
public class ViewPageDcbHomeTransferredBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the recycler view's id to slot 1 of the bindings array, so mapBindings finds it by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public ViewPageDcbHomeTransferredBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 2, with slot 0 the root refresh layout and slot 1 the recycler view placed
        // there through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.swipeRefreshLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[0];
        // Only the root's layout tag is cleared, which also makes a second bind on this view fail
        // its tag check.
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending value is replaced by exactly 0x1.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen together under the lock, so an invalidateAll that
            // arrives afterwards sets the bit again and is not lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewPageDcbHomeTransferredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbHomeTransferredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewPageDcbHomeTransferredBinding>inflate(inflater, R.layout.view_page_dcb_home_transferred, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageDcbHomeTransferredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbHomeTransferredBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means no container resolves the
        // root's layout parameters before bind wraps the view.
        return bind(inflater.inflate(R.layout.view_page_dcb_home_transferred, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageDcbHomeTransferredBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbHomeTransferredBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check throws for any view not freshly inflated from this layout, for example one
        // whose tag is null.
        if (!"layout/view_page_dcb_home_transferred_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageDcbHomeTransferredBinding(bindingComponent, view);
    }
}
