/*
 * Holds view references for the project update reminder page without binding any data. The
 * constructor locates the root ScrollView by its tag and five more views by resource id, and
 * nothing is written to those views afterward. executeBindings only clears the dirty flag, and
 * setVariable accepts any id without storing it, so callers drive the views directly through the
 * public fields.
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
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class ProjectUpdateRemindBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextArrowComposite dcbItem;
    @NonNull
    public final TextArrowComposite newBieItem;
    @NonNull
    public final TextArrowComposite wybItem;
    @NonNull
    public final TextArrowComposite yxtItem;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PelviriaTextView hintTextView;
    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; a nonzero value only means
     * a pass is pending, because no bit here selects any work.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Maps resource ids to array slots for views that carry no binding tag; mapBindings puts
        // each match in its slot, so itemNextDCB lands in slot 2 and becomes dcbItem.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.itemNextWYB, 1);
        viewIdMap.put(R.id.itemNextDCB, 2);
        viewIdMap.put(R.id.itemNextYXT, 3);
        viewIdMap.put(R.id.itemNextNewBie, 4);
        viewIdMap.put(R.id.textViewHint, 5);
    }

    public ProjectUpdateRemindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 for the tagged root and 1 to 5 from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.dcbItem = (TextArrowComposite) bindings[2];
        this.newBieItem = (TextArrowComposite) bindings[4];
        this.wybItem = (TextArrowComposite) bindings[1];
        this.yxtItem = (TextArrowComposite) bindings[3];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root had a binding tag to clear; the views found by id are left with their tags
        // unchanged.
        this.scrollView.setTag(null);
        this.hintTextView = (PelviriaTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id, yet stores nothing and schedules no rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, the pass only marks the binding clean, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ProjectUpdateRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProjectUpdateRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ProjectUpdateRemindBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_project_update_remind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProjectUpdateRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProjectUpdateRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_project_update_remind, null, false), bindingComponent);
    }

    @NonNull
    public static ProjectUpdateRemindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProjectUpdateRemindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view throws RuntimeException.
        if ("layout/view_page_project_update_remind_0".equals(view.getTag())) {
            return new ProjectUpdateRemindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
