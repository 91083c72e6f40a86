/*
 * Binds the view_item_mine_item layout to a CouponItemHolder by copying the holder's observable
 * title into the title text view. setItem stores the holder and marks it dirty. executeBindings
 * then reads item.title, registers a listener on that ObservableField in slot 0 so later set calls
 * raise bit 0x1 through onFieldChange, and writes the current string to titleText. The dirty bits
 * share one long guarded by this object's monitor: 0x1 means the title value changed, 0x2 the
 * holder was replaced and 0x4 a full refresh; executeBindings takes and clears them under the lock
 * before touching views.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder;

public class MineItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views found only by id fill slots 2 to 4; slot 0 is the root and slot 1 the title text,
        // both found by their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.imageViewIndicator, 2);
        sViewsWithIds.put(R.id.imageViewRedDot, 3);
        sViewsWithIds.put(R.id.textView_coupon_count, 4);
    }

    @NonNull
    public final ImageView indicatorImage;
    @Nullable
    private CouponItemHolder item;
    @NonNull
    public final ImageView redDotImage;
    @NonNull
    public final PelviriaTextView couponCountText;
    @NonNull
    public final PelviriaTextView titleText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public MineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used for item.title.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicatorImage = (ImageView) bindings[2];
        this.redDotImage = (ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponCountText = (PelviriaTextView) bindings[4];
        this.titleText = (PelviriaTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit; executeBindings tests the mask 0x7, so this bit
            // alone rereads item.title and rewrites the text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable this layout takes; any other id returns false and leaves state
        // unchanged.
        if (6 == variableId) {
            setItem((CouponItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CouponItemHolder Item) {
        this.item = Item;
        synchronized (this) {
            // Marks the holder as replaced, so the next executeBindings rereads item.title and
            // moves the listener to the new holder's field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CouponItemHolder getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the registration made in executeBindings for item.title; any other slot
            // reports no change.
            case 0 :
                return onCouponCountChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCouponCountChanged(ObservableField<java.lang.String> CouponCount, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of the whole observable, which is how ObservableField
            // reports a new value; returning true lets the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<java.lang.String> itemCoupon = null;
        CouponItemHolder item = this.item;
        java.lang.String couponCountGet = null;

        // Example: after setItem alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the title
        // is reread; each of the three bits leads to the same work.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.title
                    itemCoupon = item.title;
                }
                // Moves the slot 0 listener to the current title field, or drops it when the
                // holder or its title is null, so a replaced holder's field no longer triggers
                // rebinds.
                updateRegistration(0, itemCoupon);


                if (itemCoupon != null) {
                    // read item.title.get()
                    couponCountGet = itemCoupon.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null holder or a null title both reach here with couponCountGet still null.
            TextViewBindingAdapter.setText(this.titleText, couponCountGet);
        }
    }
    @NonNull
    public static MineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MineItemBinding>inflate(inflater, R.layout.view_item_mine_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_item_mine_item, null, false), bindingComponent);
    }
    @NonNull
    public static MineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_item_mine_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineItemBinding(bindingComponent, view);
    }
}
