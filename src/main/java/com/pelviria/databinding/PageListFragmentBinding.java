/*
 * Exposes the views of a paged list layout, which are a SwipeRefreshLayout wrapping a
 * SimpleLoadMoreListView under a FrameLayout root, as typed fields with no data bound to them.
 * Construction maps the view tree once and queues a binding pass. That pass does nothing but clear
 * mDirtyFlags, because no variables or observables exist. Callers obtain instances through the
 * static inflate and bind methods, and bind checks the root tag first.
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

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.view.SwipeRefreshLayout;

public class PageListFragmentBinding extends ViewDataBinding {


    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // swipeLy is stored at slot 1 and listView at slot 2, both found by resource id.
        sViewsWithIds.put(R.id.swipeLy, 1);
        sViewsWithIds.put(R.id.listView, 2);
    }

    /**
     * Data Flag
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final SimpleLoadMoreListView listView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    private final FrameLayout rootLayout;


    public PageListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root FrameLayout, 1 the refresh container and 2 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (SimpleLoadMoreListView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-located children keep theirs.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks a full rebind, which is the only change kind here.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and its value dropped, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // With nothing to bind, clearing the flags completes the pass and ends the pending
            // state.
            this.mDirtyFlags = 0;

        }
    }
    @NonNull
    public static PageListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_page_listview, optionally attached to root, and casts the binding that
        // DataBindingUtil returns.
        return (PageListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_page_listview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, before the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_page_listview, null, false), bindingComponent);
    }
    @NonNull
    public static PageListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageListFragmentBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than layout/fragment_page_listview_0, or a missing tag, throws
        // RuntimeException.
        if (!"layout/fragment_page_listview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageListFragmentBinding(bindingComponent, view);
    }
}
