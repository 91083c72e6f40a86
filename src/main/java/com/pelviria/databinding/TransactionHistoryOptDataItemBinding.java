/*
 * Binds one transaction_history_opt_data_item row to a DateFilterItem through its dateSelected
 * ObservableBoolean. When that flag is set, the icon is visible and the label enabled; when it is
 * not, the icon is invisible and the label disabled. A new item from setData sets flag 0x2, a
 * change to the observable arrives through onFieldChange as 0x1, and invalidateAll sets 0x4.
 * executeBindings snapshots the flags under the lock, re-registers the observable and reapplies
 * both views when any flag is set. Instances come from the static inflate and bind overloads, and
 * bind checks the root's layout tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.asset.account.history.DateFilterItem;

public class TransactionHistoryOptDataItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, in slot 3; it is located but never bound.
        sViewsWithIds.put(R.id.divider, 3);
    }
    // variables
    @Nullable
    private DateFilterItem data;
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final PelviriaTextView label;

    public TransactionHistoryOptDataItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, which executeBindings uses for
        // data.dateSelected.
        super(bindingComponent, root, 1);
        // Fills 4 slots: 0 is the root, 1 the label, 2 the icon and 3 the divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[3];
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears binding tags on the views found by tag, which frees them for other use.
        this.rootLayout.setTag(null);
        this.label = (PelviriaTextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 and schedules the first pass, which applies the icon and label state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 6 is the id of the bound variable
        if (6 == variableId) {
            setData((DateFilterItem) variable);
        }
        else {
            // Ids other than 6 are reported with false, so the caller knows the value was not
            // taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable DateFilterItem Data) {
        this.data = Data;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so a new item re-reads dateSelected and re-registers
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Defers view updates to executeBindings, so repeated calls fold into one pass.
        super.requestRebind();
    }
    @Nullable
    public DateFilterItem getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, data.dateSelected, is the only registered observable; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean dataDateSelected, int fieldId) {
        // Handles only field id 0, the id ObservableBoolean reports when its value is set;
        // returning true lets the base class schedule a rebind.
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized(this) {
                    // Example: dateSelected.set(true) sets 0x1, and the next pass shows the icon
                    // and enables the label.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults to false, so a null item or a null dateSelected renders the row as unselected.
        boolean dataDateSelectedGet0 = false;
        int dataDateSelectedGetViewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableBoolean dataDateSelected = null;

        // Snapshots and resets the flags in one locked step, so a change made during the pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.asset.account.history.DateFilterItem data = this.data;
        if ((dirtyFlags & 0x7L) != 0) {


            // Re-read on every pass, so the registration follows a replaced item or field.
            if (data != null) {
                // read data.dateSelected
                dataDateSelected = data.dateSelected;
            }
            // Points slot 0 at the current observable and drops any earlier one; with null it only
            // removes the old registration.
            updateRegistration(0, dataDateSelected);


            if (dataDateSelected != null) {
                // read data.dateSelected.get()
                dataDateSelectedGet0 = dataDateSelected.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(dataDateSelectedGet0) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // read data.dateSelected.get() ? View.VISIBLE : View.INVISIBLE
                dataDateSelectedGetViewVISIBLEViewINVISIBLE = ((dataDateSelectedGet0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE instead of GONE keeps the icon's layout space when the row is unselected.
            this.icon.setVisibility(dataDateSelectedGetViewVISIBLEViewINVISIBLE);
            // The label's enabled state follows the selection directly.
            this.label.setEnabled(dataDateSelectedGet0);
        }
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns the
        // binding built for it.
        return (TransactionHistoryOptDataItemBinding)DataBindingUtil.<TransactionHistoryOptDataItemBinding>inflate(inflater,
            com.pelviria.R.layout.transaction_history_opt_data_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.transaction_history_opt_data_item, null, false), bindingComponent);
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryOptDataItemBinding bind(@NonNull View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/transaction_history_opt_data_item_0" makes bind throw a
        // RuntimeException.
        if (!"layout/transaction_history_opt_data_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransactionHistoryOptDataItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.dateSelected
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
