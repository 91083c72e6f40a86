/*
 * Shows a coupon list header from a HeaderData value: two description texts plus the visibility of
 * the whole root layout. setOperate, or setVariable with id 6, stores the value and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears the flags and, if either bit is set, reads
 * every field again and writes all three views together. A null value, or one whose hasData() is
 * false, hides the root with View.GONE.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CouponHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView buttonDescText;
    @NonNull
    public final android.widget.TextView operateDescText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest.ListUserAllCouponResponse.HeaderData headerData;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2; any non-zero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1;

    public CouponHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots. HeaderData fields are read as plain values, so edits
        // inside an already-set headerData show only after setOperate is called again.
        super(bindingComponent, root, 0);
        // The bindings array holds the root layout at index 0, the operate text at 1 and the
        // button text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.buttonDescText = (android.widget.TextView) bindings[2];
        this.buttonDescText.setTag(null);
        this.operateDescText = (android.widget.TextView) bindings[1];
        this.operateDescText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates the binding with root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask, so the next pass rewrites every view.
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
        // Only variable id 6 is handled; any other id returns false and leaves headerData
        // unchanged.
        if (6 == variableId) {
            setOperate((com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest.ListUserAllCouponResponse.HeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOperate(@Nullable com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest.ListUserAllCouponResponse.HeaderData headerData) {
        this.headerData = headerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(6) tells listeners on this binding, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest.ListUserAllCouponResponse.HeaderData getOperate() {
        return this.headerData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot exists, so no field change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setOperate during binding triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerDataButtonDesc = null;
        boolean headerDataHasData = false;
        java.lang.String headerDataOperateDesc = null;
        int headerVisibility = 0;
        // A local copy keeps one value for the whole pass.
        com.pelviria.android.v3.api.coupon.ListUserAllCouponRequest.ListUserAllCouponResponse.HeaderData headerData = this.headerData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null headerData, all three values keep their defaults: null texts and
                // hasData false.
                if (headerData != null) {
                    // read headerData.buttonDesc
                    headerDataButtonDesc = headerData.buttonDesc;
                    // read headerData.hasData()
                    headerDataHasData = headerData.hasData();
                    // read headerData.operateDesc
                    headerDataOperateDesc = headerData.operateDesc;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(headerDataHasData) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read headerData.hasData() ? View.VISIBLE : View.GONE
                    headerVisibility = ((headerDataHasData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null strings clear the texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonDescText, headerDataButtonDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.operateDescText, headerDataOperateDesc);
            this.rootLayout.setVisibility(headerVisibility);
        }
    }

    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_coupon_header into root and returns this binding for it.
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.CouponHeaderBinding>inflate(inflater, com.pelviria.R.layout.view_coupon_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and handed to bind, which checks the tag.
        return bind(inflater.inflate(com.pelviria.R.layout.view_coupon_header, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.CouponHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view throws a
        // RuntimeException naming the tag it has.
        if (!"layout/view_coupon_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.CouponHeaderBinding(bindingComponent, view);
    }
}
