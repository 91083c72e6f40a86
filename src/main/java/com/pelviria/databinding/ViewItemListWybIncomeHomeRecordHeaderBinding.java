/*
 * Binds the income header layout to a WybIncomeHeaderView that supplies three observable strings
 * (total, weekly and monthly profit) and a showTotalProfitInfo click method. setView, or a change
 * reported by one of the three observables, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags, sets the label's click listener only when the view
 * object or the full-rebind bit is set, and rewrites each profit text whose observable, the view
 * object or the full-rebind bit changed. bind refuses a root whose tag does not name this layout.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * Binding for view_item_list_wyb_income_home_record_header: the total, weekly and monthly profit
 * of the header view; the total label explains itself on a tap.
 */
public class ViewItemListWybIncomeHomeRecordHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * mboundView1 is the label whose tap calls showTotalProfitInfo; 2, 3 and 4 show the total,
     * weekly and monthly values.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * May be null; executeBindings then sets no click listener and writes null into all three
     * texts.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView view;
    /**
     * Created the first time a non-null view object is bound, then reused, with only its target
     * replaced, on later rebinds.
     */
    private ShowTotalProfitInfoClickListener showTotalProfitInfoListener;
    /**
     * Bit 0x1 marks a new view object, 0x2, 0x4 and 0x8 mark changes to total, weekly and monthly,
     * and 0x10 marks a full rebind; the starting -1 is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1;

    public ViewItemListWybIncomeHomeRecordHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, one for each of total, weekly and monthly.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this one bit refreshes every view.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Id 6 is the only variable this layout declares; any other id returns false.
        if (6 == variableId) {
            setView((com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView view) {
        this.view = view;
        synchronized (this) {
            // 0x1 is in every mask, so a new view object resets the click listener and moves all
            // three observable registrations to the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView getView() {
        return view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot given to updateRegistration owns one dirty bit; an unknown slot marks nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                // view.total
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // view.weekly
                return onChangeField(fieldId, 0x4L);
            case 2 :
                // view.monthly
                return onChangeField(fieldId, 0x8L);
        }
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // Only a change reported as BR._all marks the bit; any other fieldId returns false.
        if (fieldId == com.pelviria.BR._all) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets a change that arrives during the write pass set a fresh
            // bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView view = this.view;
        ShowTotalProfitInfoClickListener clickListener0 = null;
        // 0x11 leaves out the three field bits, so a change in total, weekly or monthly never
        // rebuilds the click listener.
        if ((dirtyFlags & 0x11L) != 0) {
            if (view != null) {
                // read (view)::showTotalProfitInfo
                clickListener0 = ((showTotalProfitInfoListener == null) ? (showTotalProfitInfoListener = new ShowTotalProfitInfoClickListener()) : showTotalProfitInfoListener).setValue(view);
            }
        }
        java.lang.CharSequence value1 = null;
        // 0x13 is a full rebind, a new view object, or a total change. For example, a total change
        // sets 0x2; 0x2 & 0x13 is non-zero while 0x2 & 0x15 and 0x2 & 0x19 are zero, so only
        // mboundView2 is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs0 = null;
            if (view != null) {
                // read view.total
                obs0 = view.total;
            }
            // Called even with null, so that a view object swapped for null stops reporting into
            // slot 0.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value1 = obs0.get();
            }
        }
        java.lang.CharSequence value2 = null;
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs1 = null;
            if (view != null) {
                // read view.weekly
                obs1 = view.weekly;
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value2 = obs1.get();
            }
        }
        java.lang.CharSequence value3 = null;
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs2 = null;
            if (view != null) {
                // read view.monthly
                obs2 = view.monthly;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value3 = obs2.get();
            }
        }
        // Every write uses the same mask as its read, so a view is touched only when its value was
        // recomputed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setOnClickListener(clickListener0);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, value2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, value3);
        }
    }

    /**
     * Attaches to root when attachToRoot is true, using the default binding component.
     */
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewItemListWybIncomeHomeRecordHeaderBinding>inflate(inflater, R.layout.view_item_list_wyb_income_home_record_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view is not attached anywhere, then binds it.
        return bind(inflater.inflate(R.layout.view_item_list_wyb_income_home_record_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag before any view is looked up; any other view
        // throws with the tag it found.
        if (!"layout/view_item_list_wyb_income_home_record_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemListWybIncomeHomeRecordHeaderBinding(bindingComponent, view);
    }
    /** Forwards a click to view.showTotalProfitInfo. */
    public static class ShowTotalProfitInfoClickListener implements View.OnClickListener {
        /**
         * The header object that clicks go to; replaced in place by each rebind that binds a new
         * view object.
         */
        private com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView value;
        public ShowTotalProfitInfoClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.record.income.WybIncomeHeaderView value) {
            this.value = value;
            // Returns null for null; executeBindings calls it only with a non-null view object, so
            // there it returns this.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Reads value at click time, so the tap reaches the header object bound most recently,
            // passing along the tapped view.
            this.value.showTotalProfitInfo(view);
        }
    }
}
