/*
 * Binds a FixedTermItem to a row: termText goes to titleView, rateText to valueView and
 * expectedRateText to labelView. executeBindings registers the three ObservableFields in slots 0
 * to 2, and their BR._all notifications set one bit each through onFieldChange. setItem sets the
 * item bit, which re-reads and re-registers all three fields. Each pass snapshots and clears
 * mDirtyFlags under the lock, then rewrites only the views whose mask matched.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a FixedTermItem's three string fields. The bits are 0x1 termText, 0x2 rateText, 0x4 expectedRateText, 0x8
 * item and 0x10 full invalidation. Each mask joins its field bit with 0x8 and 0x10. For example,
 * the termText mask is 0x19 = 0x10 | 0x8 | 0x1.
 */
public class InvestItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, all four views are found by mapBindings, and each
        // has its tag cleared in the constructor.
        INCLUDES = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView valueView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem item;

    /**
     * Four views fill indices 0 to 3: the root, labelView, valueView and titleView. invalidateAll
     * runs last, so the first pass matches every mask through bit 0x10.
     */
    public InvestItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 termText, 1 rateText, 2 expectedRateText.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x10 outright. Each of the masks 0x19, 0x1a and 0x1c contains it, so all three views
     * are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings zeroes the flags, which includes the time just after
     * construction.
     */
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
     * Id 6 is the item. Any other id returns false, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem item) {
        // Only the item's three fields are observed, not the item. Pointing item.termText at another
        // ObservableField shows only after setItem or invalidateAll.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 6 is the id setVariable accepts, so observers of this binding learn that its item
        // changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem getItem() {
        return this.item;
    }

    /**
     * Slot 0 sets 0x1 for termText, slot 1 sets 0x2 for rateText and slot 2 sets 0x4 for
     * expectedRateText. Each handler ignores any field id other than BR._all, and an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onItemAmountChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onItemLabelChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onItemTitleChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemAmountChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemLabelChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a rateText notification sets 0x2, and only the 0x1a mask matches it, so rateText
     * alone is re-read and re-registered and only valueView is rewritten. After setItem, bit 0x8
     * matches 0x19, 0x1a and 0x1c, so all three are redone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so one pass never mixes two items. A setItem that
        // runs meanwhile sets 0x8 again and gets its own pass.
        com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem item = this.item;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        java.lang.String itemTitleGet = null;
        java.lang.String itemAmountGet = null;
        android.databinding.ObservableField<java.lang.String> itemAmount = null;
        android.databinding.ObservableField<java.lang.String> itemLabel = null;
        java.lang.String itemLabelGet = null;

        // 0x1f covers all five bits. When none is set, no field is read or re-registered and no
        // view is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.termText
                        itemTitle = item.termText;
                    }
                    // Re-registers slot 0 on the current item's termText field. With a null item this
                    // is null, so the old field stops notifying.
                    updateRegistration(0, itemTitle);


                    if (itemTitle != null) {
                        // read item.termText.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            // With a null item or a null rateText field, valueView gets null text and shows
            // nothing.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.rateText
                        itemAmount = item.rateText;
                    }
                    updateRegistration(1, itemAmount);


                    // The rate is a string here and is shown in valueView.
                    if (itemAmount != null) {
                        // read item.rateText.get()
                        itemAmountGet = itemAmount.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.expectedRateText
                        itemLabel = item.expectedRateText;
                    }
                    // Same re-registration as slot 0, here for expectedRateText in slot 2.
                    updateRegistration(2, itemLabel);


                    if (itemLabel != null) {
                        // read item.expectedRateText.get()
                        itemLabelGet = itemLabel.get();
                    }
            }
        }
        // Writes come after every read, and each repeats the mask of its read block, so a view
        // only receives a value read in this same pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemLabelGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates view_item_invest under root, attaching it only when attachToRoot is
     * true, and the cast relies on that layout mapping to this class.
     */
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.InvestItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_item_invest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so this path goes through bind and its tag check.
     */
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_item_invest, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws for any view whose tag is not the root tag of view_item_invest, including a null tag,
     * before any view is mapped.
     */
    @NonNull
    public static com.pelviria.databinding.InvestItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_invest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.InvestItemBinding(bindingComponent, view);
    }
}
