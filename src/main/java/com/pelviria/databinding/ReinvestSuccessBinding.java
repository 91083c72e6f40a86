/*
 * Wraps an inflated reinvest success page, giving typed access to its success text, description,
 * wait-days description and complete button, plus a private reference to the root. No view content
 * is bound. executeBindings only clears the dirty mask, onFieldChange reports nothing, and the
 * fragment variable is only stored for getFragment. The static inflate and bind methods build the
 * binding after checking the root's layout tag.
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

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestSuccessFragment;

public class ReinvestSuccessBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the four views that have ids to slots 1 to 4; slot 0 is the root, found by its
        // binding tag, which makes 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success, 1);
        sViewsWithIds.put(R.id.tv_describe, 2);
        sViewsWithIds.put(R.id.textViewWaitDaysDesc, 3);
        sViewsWithIds.put(R.id.btnComplete, 4);
    }

    @NonNull
    public final PelviriaButton completeButton;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final PelviriaTextView successView;

    @NonNull
    public final PelviriaTextView waitDaysDescView;

    @NonNull
    public final PelviriaTextView describeView;

    // variables
    @Nullable
    private DCBReinvestSuccessFragment fragment;

    public ReinvestSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so nothing is registered and onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.completeButton = (PelviriaButton) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag used to find the root, so none remains on it.
        this.rootLayout.setTag(null);
        this.successView = (PelviriaTextView) bindings[1];
        this.waitDaysDescView = (PelviriaTextView) bindings[3];
        this.describeView = (PelviriaTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 0x2 is set; since executeBindings writes nothing, this
                // just keeps hasPendingBindings true until the next pass.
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
        boolean variableSet = true;
        // Accepts only variable id 6, the same id the reinvest page binding uses for its model;
        // any other id returns false.
        if (6 == variableId) {
            setFragment((DCBReinvestSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable DCBReinvestSuccessFragment fragment) {
        // Stores the reference without setting a dirty bit or requesting a rebind, since no
        // binding expression depends on it.
        this.fragment = fragment;
    }
    @Nullable
    public DCBReinvestSuccessFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask is the whole pass, so after one run hasPendingBindings
        // returns false until invalidateAll is called again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ReinvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ReinvestSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_dcb_reinvest_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReinvestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag as the other overloads do.
        return bind(inflater.inflate(R.layout.view_page_dcb_reinvest_success, null, false), bindingComponent);
    }

    @NonNull
    public static ReinvestSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only roots carrying this layout's tag; any other view, such as the reinvest page
        // root, throws RuntimeException.
        if (!"layout/view_page_dcb_reinvest_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReinvestSuccessBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
