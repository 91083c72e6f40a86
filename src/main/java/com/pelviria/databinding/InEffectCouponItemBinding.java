/*
 * Shows a Coupon's title in couponTitle and only exposes the amount, manual and expiry text views
 * for callers to fill. No observable is registered, so the title is read through getTitle() only
 * when setCoupon (bit 0x1) or invalidateAll (bit 0x2) has marked the binding dirty.
 * executeBindings snapshots and clears those bits under the lock, reads the title if either bit is
 * set, and writes it to couponTitle.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InEffectCouponItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three ids fill indices 2 to 4 of the bindings array. No code in this class writes
        // to those views, so their tags are left as found.
        sViewsWithIds.put(com.pelviria.R.id.textViewCouponAmount, 2);
        sViewsWithIds.put(com.pelviria.R.id.textViewCouponManual, 3);
        sViewsWithIds.put(com.pelviria.R.id.textViewExpiryDate, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponAmount;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponManual;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView expiryDate;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponTitle;
    // variables
    @Nullable
    private com.pelviria.android.v2.model.Coupon coupon;

    /**
     * Zero observable slots are passed to super, which matches onFieldChange ignoring every
     * change. mDirtyFlags is declared further down, but its initializer still runs right after
     * super returns and before this body, so the 0x2 set by invalidateAll is what the first pass
     * sees.
     */
    public InEffectCouponItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponAmount = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.couponManual = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.expiryDate = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.couponTitle = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.couponTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright. The only mask, 0x3, contains it, so this alone forces the
                // title to be read and written.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 6, the coupon, is accepted. Any other id returns false, and a value of
        // another type fails the cast.
        if (6 == variableId) {
            setCoupon((com.pelviria.android.v2.model.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is registered on the coupon, so later edits to it, such as a changed title, appear
     * only after another setCoupon or an invalidateAll.
     */
    public void setCoupon(@Nullable com.pelviria.android.v2.model.Coupon coupon) {
        this.coupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v2.model.Coupon getCoupon() {
        return this.coupon;
    }

    /**
     * Always false, because no slot is ever registered that could report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * With a null coupon the title stays null, and couponTitle then shows no text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v2.model.Coupon coupon = this.coupon;
        java.lang.String couponTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (coupon != null) {
                    // read coupon.title
                    couponTitle = coupon.getTitle();
                }
        }
        // Uses the same 0x3 mask as the read, so the text written is always the title read in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponTitle, couponTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.InEffectCouponItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_item_in_effect_coupon_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then validates the root's tag through bind.
     */
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_item_in_effect_coupon_list, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not the root tag of view_item_in_effect_coupon_list, including a null
     * tag, makes this throw instead of building a binding over the wrong views.
     */
    @NonNull
    public static com.pelviria.databinding.InEffectCouponItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_in_effect_coupon_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.InEffectCouponItemBinding(bindingComponent, view);
    }
}
