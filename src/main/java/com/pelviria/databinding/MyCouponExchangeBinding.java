/*
 * Finds the coupon exchange page's root, exchange code field and exchange button once and keeps
 * them as fields; it has no variables or observables, so a binding pass only clears the dirty
 * flag.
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

/**
 * Binding for view_page_my_coupon_exchange. It has no variables; it only exposes the exchange code field and the exchange button.
 */
public class MyCouponExchangeBinding extends ViewDataBinding {

    /**
     * No included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The exchange field and button have ids but no expressions; mapBindings puts
        // item_exchange_code in slot 1 and btn_exchange in slot 2, after the tagged root in slot
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_exchange_code, 1);
        sViewsWithIds.put(R.id.btn_exchange, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite itemExchangeCode;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnExchange;
    /**
     * All bits are set at first, so a pass is pending from creation; invalidateAll narrows this to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public MyCouponExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, so this binding never listens for data changes.
        super(bindingComponent, root, 0);
        // 3 slots: the root layout and the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checks, so calling bind on the same root a second
        // time throws.
        this.mboundView0.setTag(null);
        this.itemExchangeCode = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[1];
        this.btnExchange = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[2];
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the scheduled pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and the value is dropped, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass writes no views; taking and clearing the flags is all it does, which makes
        // hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and builds the binding for
        // it.
        return DataBindingUtil.<MyCouponExchangeBinding>inflate(inflater, R.layout.view_page_my_coupon_exchange, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCouponExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_page_my_coupon_exchange, null, false), bindingComponent);
    }
    @NonNull
    public static MyCouponExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCouponExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged for view_page_my_coupon_exchange is rejected with a RuntimeException.
        if (!"layout/view_page_my_coupon_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCouponExchangeBinding(bindingComponent, view);
    }
}
