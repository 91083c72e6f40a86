/*
 * Wraps the view tree of layout view_page_next_repay_sum_up and holds typed references to its root
 * LinearLayout, title layout, swipe-refresh container and load-more list. The static inflate and
 * bind methods lead to the constructor, which maps the views into four slots. A dirty flag guarded
 * by the instance lock records whether a binding pass is pending. No variables are bound, so a
 * pass only resets that flag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class RepaySumUpBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 come from these ids, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayoutTitle, 1);
        sViewsWithIds.put(R.id.swipeLy, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The root layout is private, while these three views are public for callers to use directly.
     */
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefreshLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The call to invalidateAll at the end replaces the initial -1L flag value with 0x1, so one
     * pass is pending after construction.
     */
    public RepaySumUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four slots are the root plus the three ids. The count has to match the highest index
        // that sViewsWithIds uses, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleLayout = (android.widget.LinearLayout) bindings[1];
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings zeroes the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RepaySumUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaySumUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns this binding, attaching the
        // view only when attachToRoot is set.
        return android.databinding.DataBindingUtil.<RepaySumUpBinding>inflate(inflater, com.pelviria.R.layout.view_page_next_repay_sum_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RepaySumUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaySumUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind's tag check.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_next_repay_sum_up, null, false), bindingComponent);
    }
    @NonNull
    public static RepaySumUpBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RepaySumUpBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, so a view from another layout
        // cannot be wrapped.
        if (!"layout/view_page_next_repay_sum_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepaySumUpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
