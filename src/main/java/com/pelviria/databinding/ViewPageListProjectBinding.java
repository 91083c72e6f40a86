/*
 * Wraps view_page_list_project, whose root SwipeRefreshLayout holds a ProjectListView, and exposes
 * the two as swipeLy and listView. Each inflate and bind path reaches the constructor, which pulls
 * both views from mapBindings, clears the root's layout tag and calls invalidateAll. invalidateAll
 * sets the single dirty bit, hasPendingBindings reports it and executeBindings clears it under the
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
 * Binding for view_page_list_project. It has no variables; it only exposes the refresh layout and the project list.
 */
public class ViewPageListProjectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list view is located by its id and placed in slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.list_view, 1);
    }

    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeLy;
    @NonNull
    public final com.pelviria.android.v2.view.ProjectListView listView;
    private long mDirtyFlags = -1;

    public ViewPageListProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // An array of 2 matches slot 0 for the root and slot 1 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.swipeLy = (com.pelviria.android.view.SwipeRefreshLayout) bindings[0];
        // After this the root no longer carries its layout tag, so passing it to bind again
        // throws.
        this.swipeLy.setTag(null);
        this.listView = (com.pelviria.android.v2.view.ProjectListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment resets any pending value to 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the flags start at
            // -1 and invalidateAll leaves 0x1.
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
            // Zeroing inside the lock pairs the read with the reset, so a concurrent invalidateAll
            // is not lost between them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewPageListProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageListProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewPageListProjectBinding>inflate(inflater, R.layout.view_page_list_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageListProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageListProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false before handing the view to bind, so
        // no container's layout parameters apply.
        return bind(inflater.inflate(R.layout.view_page_list_project, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageListProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageListProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string must match the tag on a freshly inflated root exactly; anything else, null
        // included, throws with that tag in the message.
        if (!"layout/view_page_list_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageListProjectBinding(bindingComponent, view);
    }
}
