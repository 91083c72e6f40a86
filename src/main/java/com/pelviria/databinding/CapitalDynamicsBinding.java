/*
 * Holds the views of the capital dynamics page: a tab indicator, a divider and a view pager inside
 * a root LinearLayout. Nothing on this page is bound to variables or observed fields. The
 * constructor maps the views once. The dirty-flag methods follow the data binding contract, but
 * executeBindings has no views to update, so the flags are only cleared.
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
import android.widget.LinearLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator;

public class CapitalDynamicsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaTabIndicator tabIndicator;
    @NonNull
    public final ViewPagerCompat viewPager;
    /**
     * Nonzero only until the first executeBindings, because invalidateAll is the only thing that
     * sets a bit again.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by resource id; the root at index 0 is found by its
        // layout tag.
        sViewsWithIds.put(R.id.tabIndicator, 1);
        sViewsWithIds.put(R.id.wyb_asset_record_divider, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public CapitalDynamicsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since this layout watches no fields.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 the tab indicator, 2 the divider and 3 the view pager.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's lookup tag is cleared; the children were matched by id.
        this.rootLayout.setTag(null);
        this.tabIndicator = (PelviriaTabIndicator) bindings[1];
        this.viewPager = (ViewPagerCompat) bindings[3];
        this.divider = (View) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout; every call returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change ever asks for a rebind.
        boolean rebindNeeded = false;
        return rebindNeeded;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false; there is nothing else to
            // apply.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static CapitalDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component when the caller gives none.
        return CapitalDynamicsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CapitalDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CapitalDynamicsBinding) (DataBindingUtil.<CapitalDynamicsBinding>inflate(inflater, R.layout.view_page_capital_dynamics, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static CapitalDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
        return CapitalDynamicsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CapitalDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.view_page_capital_dynamics, null, false), bindingComponent);
    }

    @NonNull
    public static CapitalDynamicsBinding bind(@NonNull View view) {
        return CapitalDynamicsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CapitalDynamicsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws, which keeps this binding from wrapping another
        // layout's views.
        if (!"layout/view_page_capital_dynamics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CapitalDynamicsBinding(bindingComponent, view);
    }
}
