/*
 * Binds the emergency contact layout: a ScrollView root holding two LinearLayouts (layoutView and
 * layoutModify), four EditTextComposite fields and a save button. All of these are exposed as
 * public fields for callers to fill, read and wire up. No variables or observables are declared,
 * so binding only looks up the views. invalidateAll sets one dirty bit, and executeBindings just
 * clears it.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class EmergencyContactBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These seven views are found by id at indices 1 to 7 of the array mapBindings returns;
        // the root ScrollView takes index 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutView, 1);
        sViewsWithIds.put(R.id.itemName, 2);
        sViewsWithIds.put(R.id.itemMobilePhone, 3);
        sViewsWithIds.put(R.id.itemRelation, 4);
        sViewsWithIds.put(R.id.layoutModify, 5);
        sViewsWithIds.put(R.id.itemPassword, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnSave;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite itemMobilePhone;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite itemName;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite itemPassword;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite itemRelation;
    @NonNull
    public final android.widget.LinearLayout layoutModify;
    @NonNull
    public final android.widget.LinearLayout layoutView;
    @NonNull
    public final android.widget.ScrollView scrollRoot;

    public EmergencyContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, because nothing in this layout is watched.
        super(bindingComponent, root, 0);
        // 8 views: the root plus the seven ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSave = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7];
        this.itemMobilePhone = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[3];
        this.itemName = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[2];
        this.itemPassword = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[6];
        this.itemRelation = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[4];
        this.layoutModify = (android.widget.LinearLayout) bindings[5];
        this.layoutView = (android.widget.LinearLayout) bindings[1];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared; the views found by id keep theirs.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is no variable or field to track on its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id and value and stores nothing, because the layout has no variables.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags is all this pass does, and it makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmergencyContactBinding)DataBindingUtil.<EmergencyContactBinding>inflate(inflater, com.pelviria.R.layout.view_page_emergency_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }
    @NonNull
    public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the detached
        // view.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_emergency_contact, null, false), bindingComponent);    }
    @NonNull
    public static EmergencyContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmergencyContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/view_page_emergency_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmergencyContactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
