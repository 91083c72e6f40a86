/*
 * Holds the views of the second capture step: a ScrollView root and the button with id
 * btnCaptureHandHeld, with no data bound to either. The views are mapped once in the constructor.
 * The dirty flags only record the initial invalidation, which executeBindings clears without
 * writing to any view.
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

public class CaptureStep2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PelviriaButton button;
    /**
     * Becomes 0 after the first pass; only invalidateAll sets it nonzero again.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button is looked up by id; the root at index 0 is located through its layout
        // tag.
        sViewsWithIds.put(R.id.btnCaptureHandHeld, 1);
    }

    public CaptureStep2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are needed for this layout.
        super(bindingComponent, root, 0);
        // Two slots: index 0 holds the scroll view and index 1 the button.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.button = (PelviriaButton) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root carried a lookup tag, so only its tag is cleared.
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole layout, since no per-field work exists here.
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
        // This layout defines no variables; any id returns true and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebindNeeded = false;
        // No field is ever registered here, so this always returns false.
        return rebindNeeded;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags is all the pass does; afterwards hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static CaptureStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CaptureStep2Binding) (DataBindingUtil.<CaptureStep2Binding>inflate(inflater, R.layout.view_page_capture_step_2, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static CaptureStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.view_page_capture_step_2, null, false), bindingComponent);
    }

    @NonNull
    public static CaptureStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaptureStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, so only roots of view_page_capture_step_2 are wrapped.
        if (!"layout/view_page_capture_step_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaptureStep2Binding(bindingComponent, view);
    }
}
