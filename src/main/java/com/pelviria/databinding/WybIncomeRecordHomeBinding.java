/*
 * Binds the fragment_wyb_income_record_home layout, which has no bound variables. The constructor
 * looks up the swipe-refresh container, the load-more list and the empty view by the slot numbers
 * in VIEW_IDS and exposes them as fields. The static inflate overloads either go through
 * DataBindingUtil or inflate the layout directly and pass the view to bind, which checks the root
 * tag before constructing. Since nothing is bound, executeBindings only clears the dirty mask that
 * invalidateAll sets.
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
import android.widget.LinearLayout;

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.view.SwipeRefreshLayout;

public class WybIncomeRecordHomeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each number is the slot in the array that mapBindings fills. The constructor reads slots
        // 1 to 3 by these numbers, so a change here must be matched there.
        VIEW_IDS.put(R.id.swipeLy, 1);
        VIEW_IDS.put(R.id.listView, 2);
        VIEW_IDS.put(R.id.emptyView, 3);
    }
    // bit 0: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final SimpleLoadMoreListView listView;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public WybIncomeRecordHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the array size. Slot 0 is the root frame, which is found by its tag rather than by
        // VIEW_IDS, and slots 1 to 3 come from the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS);
        this.emptyView = (LinearLayout) bindings[3];
        this.listView = (SimpleLoadMoreListView) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker that bind checked; setRootTag then attaches
        // this binding to the root view.
        this.rootFrame.setTag(null);
        this.swipeLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Marks a full rebind as pending so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0 alone is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not yet consumed a change; only
            // invalidateAll sets one here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call reserved 0 observable slots, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change made during the pass for the
        // next one; there are no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WybIncomeRecordHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybIncomeRecordHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybIncomeRecordHomeBinding)DataBindingUtil.<WybIncomeRecordHomeBinding>inflate(inflater, com.pelviria.R.layout.fragment_wyb_income_record_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybIncomeRecordHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybIncomeRecordHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container; bind then
        // applies the same tag check.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_wyb_income_record_home, null, false), bindingComponent);
    }
    @NonNull
    public static WybIncomeRecordHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybIncomeRecordHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag ending in _0. Any other view, including one with
        // a null tag, throws here rather than failing on a cast later.
        if (!"layout/fragment_wyb_income_record_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybIncomeRecordHomeBinding(bindingComponent, view);
    }
}
