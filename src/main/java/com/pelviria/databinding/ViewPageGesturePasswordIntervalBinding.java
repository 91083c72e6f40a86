/*
 * Holds references to the gesture password interval page's scroll view, arrow composite and hint
 * text without binding any data to them. The constructor finds the views, marks the binding dirty
 * with bit 0x1 and requests a rebind. executeBindings only consumes and clears the flags, so
 * callers set content and listeners through the public view fields directly.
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

public class ViewPageGesturePasswordIntervalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views are found by their view ids at indices 1 and 2; scrollView, the root at
        // index 0, is found by tag.
        sViewsWithIds.put(R.id.itemGesturePasswordInterval, 1);
        sViewsWithIds.put(R.id.textViewHint, 2);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite arrowComposite;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView hintText;

    /**
     * Replaced with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ViewPageGesturePasswordIntervalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Views found through sViewsWithIds keep their tags; only scrollView, located by tag, has
        // its tag cleared.
        this.arrowComposite = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[1];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.hintText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts any variable id and reports it as set without storing anything, since this binding
     * has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole bind: with no variables there is nothing to write, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewPageGesturePasswordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageGesturePasswordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.ViewPageGesturePasswordIntervalBinding)DataBindingUtil.<ViewPageGesturePasswordIntervalBinding>inflate(inflater, com.pelviria.R.layout.view_page_gesture_password_interval, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageGesturePasswordIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageGesturePasswordIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then validated by bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_gesture_password_interval, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageGesturePasswordIntervalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageGesturePasswordIntervalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view does not carry this layout's root tag, naming the tag it found.
        if (!"layout/view_page_gesture_password_interval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageGesturePasswordIntervalBinding(bindingComponent, view);
    }
}
