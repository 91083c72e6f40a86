/*
 * Binds the view_page_invest_success layout, a ScrollView root with four TextViews, to a typed
 * object exposing those text views as fields. bind verifies the root's layout tag before calling
 * the constructor, which maps the tree into five slots, assigns the fields and schedules a rebind;
 * the inflate overloads also return this type. The rebind writes nothing to the views and only
 * clears mDirtyFlags, the single mutable field, under the instance lock.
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

public class ViewPageInvestSuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The four TextViews take slots 1 to 4 in this order; slot 0 is the root, hence 5 slots in
        // the constructor.
        viewsWithIds.put(R.id.textViewCongrats, 1);
        viewsWithIds.put(R.id.textViewInvestAmount, 2);
        viewsWithIds.put(R.id.textViewInvestDuration, 3);
        viewsWithIds.put(R.id.textViewExpectedProfit, 4);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    public final android.widget.TextView textViewCongrats;
    @NonNull
    public final android.widget.TextView textViewExpectedProfit;
    @NonNull
    public final android.widget.TextView textViewInvestAmount;
    @NonNull
    public final android.widget.TextView textViewInvestDuration;

    public ViewPageInvestSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.textViewExpectedProfit was put at 4, so it is read from bindings[4] below
        // although its field is assigned second.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Removing the marker tag makes bind reject this root afterwards; setRootTag then links
        // the view back to this binding.
        this.rootScrollView.setTag(null);
        this.textViewCongrats = (android.widget.TextView) bindings[1];
        this.textViewExpectedProfit = (android.widget.TextView) bindings[4];
        this.textViewInvestAmount = (android.widget.TextView) bindings[2];
        this.textViewInvestDuration = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Schedules executeBindings; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit; -1 at creation and 1 here both count as pending.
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
     * Ignores the value and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to do.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Read and clear happen together under the lock so an invalidateAll cannot slip between them;
     * no view update follows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewPageInvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps this layout id to this class.
        return (ViewPageInvestSuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_page_invest_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageInvestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and not attached, then checks the tag through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_invest_success, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageInvestSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails and prints as null in the message.
        if (!"layout/view_page_invest_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageInvestSuccessBinding(bindingComponent, view);
    }
}
