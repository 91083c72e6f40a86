/*
 * Holds the views of the capture result page: a ScrollView root, a description text and an
 * operation button. Nothing on this page is bound to variables or observed fields. The constructor
 * maps the views once. The dirty-flag methods only track and clear the initial invalidation, since
 * executeBindings has nothing to write.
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
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class CaptureResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PelviriaButton button;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; nothing else changes it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PelviriaTextView textViewDesc;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both children are found by resource id; the ScrollView root at index 0 is found by its
        // layout tag.
        sViewsWithIds.put(R.id.textViewDesc, 1);
        sViewsWithIds.put(R.id.btnOperation, 2);
    }

    public CaptureResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the scroll view, 1 the description text, and 2 the button whose view
        // id is btnOperation.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.button = (PelviriaButton) bindings[2];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's lookup tag is cleared; the children were matched by id.
        this.scrollView.setTag(null);
        this.textViewDesc = (PelviriaTextView) bindings[1];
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
        boolean variableSet = true;
        // No variable ids are defined; true is returned for every id and the value is not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebindNeeded = false;
        // No fields are registered, so no change can request a rebind.
        return rebindNeeded;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the whole pass and ends what hasPendingBindings reports as
            // pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static CaptureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CaptureResultBinding) (DataBindingUtil.<CaptureResultBinding>inflate(inflater, R.layout.view_page_capture_result, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static CaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs bind so the root's layout tag is checked.
        return bind(inflater.inflate(R.layout.view_page_capture_result, null, false), bindingComponent);
    }

    @NonNull
    public static CaptureResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag it found.
        if (!"layout/view_page_capture_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaptureResultBinding(bindingComponent, view);
    }
}
