/*
 * Binds one AssetRecordView to a header row of four text views and tracks six observable fields of
 * the item, so each view can be refreshed on its own. Setting the item, or a change in one of its
 * observables, only records a dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads just the affected observables, moves
 * the listeners onto them and pushes the values into the views. Every static inflate and bind path
 * checks the root's layout tag and then reaches the constructor.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.record.detail.AssetRecordView;

public class AssetDetailListHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final PelviriaTextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @Nullable
    private AssetRecordView mItem;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Passing 6 to the superclass reserves one listener slot per observed item field, matching the
     * local ids 0 to 5 used by onFieldChange and updateRegistration.
     */
    public AssetDetailListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        // mapBindings walks the view tree and fills five slots from the views' binding tags;
        // sViewsWithIds is null because every view here is reached by tag rather than by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each mapped view has its binding tag cleared once it has been assigned, so the marker
        // does not stay on the view.
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.statusText = (PelviriaTextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned; it replaces the all-ones initial flags with the
        // single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so one pass refreshes all six
            // outputs.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one raised by a field change after the last pass, means the
            // views may still show old values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id leaves the item untouched and returns
        // false.
        if (6 == variableId) {
            setItem((AssetRecordView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AssetRecordView Item) {
        // The reference is stored before the dirty bit is set, so a rebind that runs as soon as
        // the lock is released reads the new item.
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x40 is inside every mask in executeBindings, so a new item, or null, re-reads
            // all six observables and moves the listeners off the old item's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AssetRecordView getItem() {
        return mItem;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings; for example slot 2
     * is whatever observable was last registered from item.moneyDays. Returning true tells the
     * caller a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemStatusVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItemSubtitleColor((ObservableInt) object, fieldId);
            case 4:
                return onChangeItemValue((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItemStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemStatusVisibility(ObservableInt itemStatusVisibility, int fieldId) {
        // Field id 0 is what an observable reports when its own value is set; other ids are
        // ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSubtitle(ObservableField<String> itemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemName(ObservableField<String> itemName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSubtitleColor(ObservableInt itemSubtitleColor, int fieldId) {
        // The subtitle color has its own bit, 0x8, so a color change does not rewrite the subtitle
        // text and a text change does not reset the color.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemValue(ObservableField<String> itemValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemStatus(ObservableField<String> itemStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock; a field change that arrives while the
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemStatusVisibility = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemName = null;
        int itemSubtitleColor = 0;
        android.databinding.ObservableInt itemSubtitleColorField = null;
        java.lang.String itemValue = null;
        java.lang.String itemStatus = null;
        android.databinding.ObservableField<java.lang.String> itemSubtitleField = null;
        android.databinding.ObservableField<java.lang.String> itemNameField = null;
        android.databinding.ObservableField<java.lang.String> itemValueField = null;
        // The item is read once into a local, so every branch below works on the same object even
        // if setItem runs meanwhile.
        com.pelviria.android.v3.fragment.licai.wyb.record.detail.AssetRecordView item = mItem;
        android.databinding.ObservableInt itemStatusVisibilityField = null;
        android.databinding.ObservableField<java.lang.String> itemStatusField = null;

        // 0xff covers all eight bits; with none set, nothing is read here and every view write
        // below is skipped as well.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 means full rebind, new item or visibility change; for a new item, 0x40 & 0xc1 =
            // 0x40, so this branch runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                    itemStatusVisibilityField = (item != null) ? item.descVisibility : null;

                    // Re-registering moves the slot 0 listener to the current item's
                    // descVisibility; with a null item or field the old listener is dropped and
                    // nothing is observed.
                    updateRegistration(0, itemStatusVisibilityField);

                if ((dirtyFlags & 0xc1L) != 0) {

                        // A missing item or field yields 0, which is View.VISIBLE, so the status
                        // text is shown by default.
                        itemStatusVisibility = (itemStatusVisibilityField != null) ? itemStatusVisibilityField.get() : 0;
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // The subtitle text is read from statusDesc.
                    itemSubtitleField = (item != null) ? item.statusDesc : null;

                    updateRegistration(1, itemSubtitleField);
                    itemSubtitle = (itemSubtitleField != null) ? itemSubtitleField.get() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // nameText is fed from moneyDays.
                    itemNameField = (item != null) ? item.moneyDays : null;

                    updateRegistration(2, itemNameField);
                    itemName = (itemNameField != null) ? itemNameField.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    itemSubtitleColorField = (item != null) ? item.descColor : null;

                    updateRegistration(3, itemSubtitleColorField);
                    // A missing field gives color 0, which as an ARGB int is fully transparent.
                    itemSubtitleColor = (itemSubtitleColorField != null) ? itemSubtitleColorField.get() : 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // valueText is fed from actionTime.
                    itemValueField = (item != null) ? item.actionTime : null;

                    updateRegistration(4, itemValueField);
                    itemValue = (itemValueField != null) ? itemValueField.get() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // The status text's content comes from desc, while its visibility comes from
                    // descVisibility in slot 0.
                    itemStatusField = (item != null) ? item.desc : null;

                    updateRegistration(5, itemStatusField);

                if ((dirtyFlags & 0xe0L) != 0) {

                        itemStatus = (itemStatusField != null) ? itemStatusField.get() : null;
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when its
        // value was just re-read; flags of 0x8 alone, for example, update the subtitle color and
        // leave every text as it is.
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.subtitleText.setTextColor(itemSubtitleColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, itemStatus);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The int from descVisibility goes straight to setVisibility, so it is expected to
            // hold one of the View visibility constants.
            this.statusText.setVisibility(itemStatusVisibility);
        }
    }

    @NonNull
    public static AssetDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates through DataBindingUtil, which
        // builds the binding for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (AssetDetailListHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_wyb_asset_detail_list_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AssetDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.view_wyb_asset_detail_list_header, null, false), bindingComponent);
    }

    @NonNull
    public static AssetDetailListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetDetailListHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/view_wyb_asset_detail_list_header_0; any
        // other view fails here with a RuntimeException that shows the tag it found.
        if (!"layout/view_wyb_asset_detail_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetDetailListHeaderBinding(bindingComponent, view);
    }

    // Dirty bits: 0x1-0x20 observed item fields, 0x40 item, 0x80 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
