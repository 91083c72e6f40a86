/*
 * Binds three text views of the view_item_list_wyb_asset_home_header layout to three
 * ObservableField<String> amounts on an AssetHeaderView. setHeader marks all three fields for
 * re-reading. A change to one field marks only its own bit, through the slot it was registered in.
 * executeBindings takes and clears the bits under this instance's lock, re-registers each affected
 * field and writes the new strings. The divider view is captured, but no value is bound to it.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.record.asset.AssetHeaderView;

/**
 * This class holds the header variable, the captured views and mDirtyFlags; mDirtyFlags is read
 * and written only under this instance's lock.
 */
public class ViewItemListWybAssetHomeHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The divider has an id rather than a binding tag, so mapBindings is told to put the view
        // with id item_divider at index 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_divider, 4);
    }
    // views
    @NonNull
    public final View dividerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaTextView primaryText;
    @NonNull
    public final PelviriaTextView secondaryText;
    @NonNull
    public final PelviriaTextView tertiaryText;
    // variables
    @Nullable
    private AssetHeaderView mHeader;
    // dirty bits: 0x1 totalAmount, 0x2 totalReleasedAmount, 0x4 unreleasedAmount, 0x8 header, 0x10 rebind all
    private  long mDirtyFlags = -1L;
    // new instance
    public ViewItemListWybAssetHomeHeaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three observable slots: 0 totalAmount, 1 totalReleasedAmount and 2 unreleasedAmount,
        // matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        // There are five view slots: indices 0 to 3 hold the tagged root and text views, and index
        // 4 holds the divider found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // There is no setTag(null) here, since the divider was found by its id, not by a binding
        // tag.
        this.dividerView = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText = (PelviriaTextView) bindings[2];
        this.primaryText.setTag(null);
        this.secondaryText = (PelviriaTextView) bindings[1];
        this.secondaryText.setTag(null);
        this.tertiaryText = (PelviriaTextView) bindings[3];
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit, so the first pass writes all three texts; with no header
        // set, each is set from null.
        invalidateAll();
    }
    // trigger invalidate
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because each of the masks 0x19, 0x1a and 0x1c in
                // executeBindings contains it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled, with an unchecked cast to AssetHeaderView; other ids
        // return false.
        if (6 == variableId) {
            setHeader((AssetHeaderView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * The header object is not observed, only its three fields. So a field object swapped on the
     * same header is picked up only after another setHeader or invalidateAll.
     */
    public void setHeader(@Nullable final AssetHeaderView Header) {
        this.mHeader = Header;
        synchronized(this) {
            // 0x8 is part of all three field masks, so a new header re-reads and re-registers
            // every field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AssetHeaderView getHeader() {
        return mHeader;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, final Object messageId, int mappedLocalFieldId) {
        // localFieldId is the slot a field was registered in, so the slot, not the field object,
        // decides which bit is set.
        switch(localFieldId) {
            case 0 :
                return onChangePrimaryText((ObservableField<String>) messageId, mappedLocalFieldId);
            case 1 :
                return onChangeSecondaryText((ObservableField<String>) messageId, mappedLocalFieldId);
            case 2 :
                return onChangeTertiaryText((ObservableField<String>) messageId, mappedLocalFieldId);
            default :
                return false;
        }
    }
    private boolean onChangePrimaryText(final ObservableField<String> PrimaryText, int fieldId) {
        // ObservableField.set reports property id 0. Other ids are ignored and return false, which
        // asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(final ObservableField<String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTertiaryText(final ObservableField<String> TertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock; a field change during the rest of this pass
        // sets a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AssetHeaderView Header = mHeader;
        String PrimaryText = null;
        String TertiaryText = null;
        String SecondaryText = null;
        ObservableField<String> PrimaryText1 = null;
        ObservableField<String> SecondaryText1 = null;
        ObservableField<String> TertiaryText1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = 0x10 | 0x8 | 0x1: rebind all, a new header, or a totalAmount change.
                // Example: if only totalReleasedAmount changed, the flags are 0x2, and 0x2 & 0x19
                // = 0, so this block is skipped and slot 0 keeps its listener.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (Header != null) {
                            // read Header.totalAmount
                            PrimaryText1 = Header.totalAmount;
                        }
                        // With a null header the field stays null, and registering null drops slot
                        // 0's listener on the previous header's field.
                        updateRegistration(0, PrimaryText1);


                        if (PrimaryText1 != null) {
                            // read Header.totalAmount.get()
                            PrimaryText = PrimaryText1.get();
                        }
                }
                // 0x1a = 0x10 | 0x8 | 0x2: rebind all, a new header, or a totalReleasedAmount
                // change.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (Header != null) {
                            // read Header.totalReleasedAmount
                            SecondaryText1 = Header.totalReleasedAmount;
                        }
                        updateRegistration(1, SecondaryText1);


                        if (SecondaryText1 != null) {
                            // read Header.totalReleasedAmount.get()
                            SecondaryText = SecondaryText1.get();
                        }
                }
                // 0x1c = 0x10 | 0x8 | 0x4: rebind all, a new header, or an unreleasedAmount
                // change.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (Header != null) {
                            // read Header.unreleasedAmount
                            TertiaryText1 = Header.unreleasedAmount;
                        }
                        updateRegistration(2, TertiaryText1);


                        if (TertiaryText1 != null) {
                            // read Header.unreleasedAmount.get()
                            TertiaryText = TertiaryText1.get();
                        }
                }
        }
        // Each view write uses the same mask as the block that read its string, so a string left
        // null by a skipped block is never written.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, SecondaryText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryText, PrimaryText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tertiaryText, TertiaryText);
        }
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ViewItemListWybAssetHomeHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_list_wyb_asset_home_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_item_list_wyb_asset_home_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybAssetHomeHeaderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout is rejected with a RuntimeException.
        if (!"layout/view_item_list_wyb_asset_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemListWybAssetHomeHeaderBinding(bindingComponent, view);
    }
}
