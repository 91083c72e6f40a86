/*
 * Binds the payment-password retrieval success layout. Its root is a LinearLayout holding a single
 * done button, exposed as backButton for the caller to attach a handler. There are no variables,
 * so setVariable ignores its arguments and executeBindings just clears the dirty flag. The static
 * factories check the root's layout tag in bind and call the constructor. The constructor maps the
 * two views and schedules the initial rebind.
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

public class RetrievePaymentPwSuccessBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.btnDone, 1);
    }
    // views
    @NonNull
    public final PelviriaButton backButton;
    @NonNull
    private final LinearLayout rootLayout;
    // Dirty flag
    private long dirtyFlags = -1;

    public RetrievePaymentPwSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the LinearLayout root at 0 and btnDone at 1, so backButton is the done
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.backButton = (PelviriaButton) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is found by its tag, so its tag is cleared once captured; the button is located
        // by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first executeBindings pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, though there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flag to zero inside the lock, ending the pending state; nothing else is bound.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_page_retrieve_payment_pw_success under the given parent
        // and returns its binding.
        return (RetrievePaymentPwSuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_page_retrieve_payment_pw_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then binds, so the tag check applies.
        return bind(inflater.inflate(R.layout.view_page_retrieve_payment_pw_success, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, null included, makes this throw a
        // RuntimeException naming the tag found.
        if (!"layout/view_page_retrieve_payment_pw_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePaymentPwSuccessBinding(bindingComponent, view);
    }
}
