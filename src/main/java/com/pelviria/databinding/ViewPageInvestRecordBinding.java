/*
 * Binds the view_page_invest_record layout, a LinearLayout root holding three TextViews, a
 * SwipeRefreshLayout, a SimpleLoadMoreListView and an ImageView, to a typed object with a field
 * per view. bind checks the root's layout tag and calls the constructor, which maps the tree into
 * seven slots, casts them and schedules a first rebind; the inflate overloads also return this
 * type. mDirtyFlags is the only mutable state: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, all under the instance lock.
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

public class ViewPageInvestRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 hold the labels, swipeLy, listView and emptyImageView in this order; slot 0
        // is the root, so the constructor asks for 7.
        viewsWithIds.put(R.id.textViewLabel1, 1);
        viewsWithIds.put(R.id.textViewLabel2, 2);
        viewsWithIds.put(R.id.textViewLabel3, 3);
        viewsWithIds.put(R.id.swipeLy, 4);
        viewsWithIds.put(R.id.listView, 5);
        viewsWithIds.put(R.id.emptyImageView, 6);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView emptyImageView;
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    /**
     * Private, so callers reach the root LinearLayout only through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeLy;
    @NonNull
    public final android.widget.TextView textViewLabel1;
    @NonNull
    public final android.widget.TextView textViewLabel2;
    @NonNull
    public final android.widget.TextView textViewLabel3;

    public ViewPageInvestRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A view whose class differs from its cast below, such as a plain ListView at
        // R.id.listView, throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.emptyImageView = (android.widget.ImageView) bindings[6];
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Dropping the layout marker tag makes a second bind on this root fail the tag check.
        this.rootLayout.setTag(null);
        this.swipeLy = (com.pelviria.android.view.SwipeRefreshLayout) bindings[4];
        this.textViewLabel1 = (android.widget.TextView) bindings[1];
        this.textViewLabel2 = (android.widget.TextView) bindings[2];
        this.textViewLabel3 = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: -1 at creation, 1 after invalidateAll, 0 after executeBindings; only the
            // last makes this return false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports success for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to do.
        return true;
    }

    /**
     * No fields are observed, since 0 was passed to super, so changes never trigger a rebind.
     */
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
    public static ViewPageInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewPageInvestRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_page_invest_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null as parent and false for attachToRoot, then validates the tree through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_invest_record, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageInvestRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one already bound and so stripped of its tag,
        // fails here with its tag in the message.
        if (!"layout/view_page_invest_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageInvestRecordBinding(bindingComponent, view);
    }
}
