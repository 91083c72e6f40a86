/*
 * Gives typed access to four views of the other-lend-tab layout: the swipe-refresh root, a label
 * row, a selector row and a list. inflate builds the tree, and bind checks its layout tag before
 * constructing the binding. The constructor places each view in a four-slot array via
 * sViewsWithIds. No data is bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear one dirty flag.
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
 * Binding for fragment_lend_tab_other. It has no variables; it only exposes the refresh layout, the label and selector rows and the list.
 */
public class FragmentLendTabOtherBinding extends ViewDataBinding {

    /**
     * No included layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the id-matched views and slot 0 holds the root, giving the four slots
        // the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_label_view, 1);
        sViewsWithIds.put(R.id.selector_view, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.ItemHorizontalScrollLabelView scrollLabelView;
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.ItemLendSelectorView selectorView;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentLendTabOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.swipeRefresh = (com.pelviria.android.view.SwipeRefreshLayout) bindings[0];
        // Drops the layout marker from the root so setRootTag can tag it with this binding.
        this.swipeRefresh.setTag(null);
        this.scrollLabelView = (com.pelviria.android.v3.fragment.lend.view.ItemHorizontalScrollLabelView) bindings[1];
        this.selectorView = (com.pelviria.android.v3.fragment.lend.view.ItemLendSelectorView) bindings[2];
        this.list = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Flags a first pass right after the fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and clear it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id; nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag in one locked step, so a flag set during the pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLendTabOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLendTabOtherBinding>inflate(inflater, R.layout.fragment_lend_tab_other, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLendTabOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_lend_tab_other, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLendTabOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabOtherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the fragment_lend_tab_other marker; a null tag also
        // throws.
        if (!"layout/fragment_lend_tab_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLendTabOtherBinding(bindingComponent, view);
    }
}
