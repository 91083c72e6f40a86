/*
 * Holds direct references to the project list screen's views: a notice image, a load-more list
 * view and the swipe-refresh layout, all under a relative-layout root. The layout declares no
 * variables and no expressions, so setVariable, onFieldChange and executeBindings apply no data.
 * The only state is one dirty bit, set by invalidateAll and cleared by executeBindings. Instances
 * come from the inflate overloads or from bind, which checks the root view's tag first.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class ProjectListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are found by id; each value is that view's
        // index in the bindings array (1 swipe, 2 list, 3 image).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeLy, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.image_notice, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageNotice;
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // runtime field
    private  long dirtyFlags = -1L;

    public ProjectListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at index 0 comes from its binding tag, and the other three come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageNotice = (android.widget.ImageView) bindings[3];
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared; the
        // id-found views keep their tags.
        this.rootLayout.setTag(null);;
        this.swipeLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag this binding has: 0x1 means rebind everything.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since nothing else
            // sets the flags here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; there are no expressions to apply.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ProjectListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ProjectListBinding)android.databinding.DataBindingUtil.<ProjectListBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then routes through bind so the tag check applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_list, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view that does not carry this layout's tag, including one whose tag is
        // null, by throwing RuntimeException.
        if (!"layout/view_page_dcb_project_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectListBinding(bindingComponent, view);
    }
}
