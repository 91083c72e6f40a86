/*
 * Holds the views of the fragment_retrieve_password layout, a root layout with a tab indicator and
 * a view pager, plus a reference to a RetrievePasswordFragment. No value is bound into the views:
 * executeBindings only clears the pending flags, and setFragment only stores the reference.
 * Instances come from the inflate and bind factories, which first check the root view's layout
 * tag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelviria.R;

public class RetrievePasswordBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the tab indicator and view pager ids to slots 1 and 2 so mapBindings finds them by id.
     * Only the root, found by tag, has its tag cleared.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.tabIndicator, 1);
        viewIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator tabIndicator;
    @NonNull
    public final cn.melsanor.android.view.viewpager.ViewPagerCompat viewPager;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.user.RetrievePasswordFragment fragment;
    /**
     * Holds -1 (all bits) until invalidateAll narrows it to 0x2; hasPendingBindings reports true
     * while any bit is set.
     */
    private long dirtyFlags = -1;
    public RetrievePasswordBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root layout, 1 tab indicator, 2 view pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tabIndicator = ((com.pelviria.android.v2.view.viewpager.PelviriaTabIndicator) bindings[1]);
        this.viewPager = ((cn.melsanor.android.view.viewpager.ViewPagerCompat) bindings[2]);
        setRootTag(root);
        // Schedules the first pass, which here only resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the fragment id is accepted; any other id returns false, and a wrong type for that
        // id throws ClassCastException.
        boolean variableSet = true;
            // 6 is the id of the "fragment" variable
            if (6 == variableId) {
                setFragment((com.pelviria.android.v3.fragment.user.RetrievePasswordFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.RetrievePasswordFragment fragment) {
        // Sets no flag and requests no rebind; apart from this line only getFragment touches the
        // field.
        this.fragment = fragment;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.user.RetrievePasswordFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field callbacks never report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock is the whole pass; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.RetrievePasswordBinding>inflate(inflater, com.pelviria.R.layout.fragment_retrieve_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the view.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_retrieve_password, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.RetrievePasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose tag does not match fragment_retrieve_password, before any view
        // lookup.
        if (!"layout/fragment_retrieve_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.RetrievePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
