/*
 * Binds a reinvest card whose fields are observables on the item. topText, amountText, maxText,
 * rateText and buttonText fill five text views, and reinvestEnabled shows a LinearLayout and hides
 * reinvestListView when it is TRUE, and does the reverse otherwise. Each observable is registered
 * under its own local slot, and onFieldChange maps slots 0 to 5 to bits 0x2 to 0x40, so a change
 * to one field rewrites only the views that depend on it. setItem sets 0x1 and invalidateAll sets
 * 0x80; both bits are in every mask, so either one re-reads and re-registers all six observables.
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
 * Binding for view_dcb_reinvest_item_new: one reinvest card. With reinvestEnabled the max amount,
 * rate and rate view show; without it the forced reinvest list shows instead.
 */
public class ViewDcbReinvestItemNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only rateView is found by id, at slot 8; every other view has a binding tag, and
        // rateView has no expression in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate_view, 8);
    }

    @NonNull
    public final android.widget.LinearLayout cardContainer;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout reinvestListView;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton mboundView7;
    @NonNull
    public final com.pelviria.android.v3.fragment.licai.home.view.RateView rateView;
    /**
     * Last value passed to setItem; its six observables are the ones registered in
     * executeBindings.
     */
    @Nullable
    private com.pelviria.android.v2.view.ReinvestCardItem item;
    /**
     * Bits: 0x1 new item, 0x2 topText, 0x4 amountText, 0x8 reinvestEnabled, 0x10 maxText, 0x20
     * rateText, 0x40 buttonText and 0x80 full rebind. -1 sets them all until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewDcbReinvestItemNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 observable slots, one for each item field listed in onFieldChange.
        super(bindingComponent, root, 6);
        // 9 slots: the tagged views in 0 to 7 and rateView in 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardContainer = (android.widget.LinearLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.reinvestListView = (com.pelviria.android.view.VerticalListLinearLayout) bindings[6];
        this.reinvestListView.setTag(null);
        this.mboundView7 = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7];
        this.mboundView7.setTag(null);
        // rateView keeps its tag because it was found by id, not by a binding tag.
        this.rateView = (com.pelviria.android.v3.fragment.licai.home.view.RateView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so a full rebind refreshes all seven bound views.
            mDirtyFlags = 0x80L;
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
        // Only id 6 sets the item; other ids return false.
        if (6 == variableId) {
            setItem((com.pelviria.android.v2.view.ReinvestCardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.pelviria.android.v2.view.ReinvestCardItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id as setVariable, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v2.view.ReinvestCardItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings; if only
        // one side changes, a field's change lands on the wrong bit.
        switch (localFieldId) {
            case 0 :
                // item.topText
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // item.amountText
                return onChangeField(fieldId, 0x4L);
            case 2 :
                // item.reinvestEnabled
                return onChangeField(fieldId, 0x8L);
            case 3 :
                // item.maxText
                return onChangeField(fieldId, 0x10L);
            case 4 :
                // item.rateText
                return onChangeField(fieldId, 0x20L);
            case 5 :
                // item.buttonText
                return onChangeField(fieldId, 0x40L);
        }
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // Only the whole-object change id marks the bit and returns true, which asks the base
        // class for a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so every read in this pass comes from one item object.
        com.pelviria.android.v2.view.ReinvestCardItem item = this.item;
        java.lang.CharSequence value0 = null;
        // 0x83 is full 0x80 + topText 0x2 + item 0x1; each later mask is built the same way from
        // its own field bit.
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.ObservableField<android.text.Spanned> obs0 = null;
            if (item != null) {
                // read item.topText
                obs0 = item.topText;
            }
            updateRegistration(0, obs0);
            if (obs0 != null) {
                // Spanned is a CharSequence, so the styled text goes straight to setText.
                value0 = obs0.get();
            }
        }
        java.lang.CharSequence value1 = null;
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs1 = null;
            if (item != null) {
                // read item.amountText
                obs1 = item.amountText;
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
        }
        int value2 = 0;
        // Example: reinvestEnabled set to TRUE reports a change, onFieldChange sets 0x8, and 0x8 &
        // 0x89 is nonzero, so only the two visibility blocks run: value2 becomes VISIBLE and
        // value5 becomes GONE.
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.ObservableField<java.lang.Boolean> obs2 = null;
            if (item != null) {
                // read item.reinvestEnabled
                obs2 = item.reinvestEnabled;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                // Boolean.TRUE.equals treats a null value as false and gives GONE; if the item or
                // the observable itself is null, value2 stays 0, which is View.VISIBLE.
                value2 = java.lang.Boolean.TRUE.equals(obs2.get()) ? View.VISIBLE : View.GONE;
            }
        }
        java.lang.CharSequence value3 = null;
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs3 = null;
            if (item != null) {
                // read item.maxText
                obs3 = item.maxText;
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
        }
        java.lang.CharSequence value4 = null;
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs4 = null;
            if (item != null) {
                // read item.rateText
                obs4 = item.rateText;
            }
            updateRegistration(4, obs4);
            if (obs4 != null) {
                value4 = obs4.get();
            }
        }
        int value5 = 0;
        // Reads the same reinvestEnabled field again to get the opposite visibility for
        // reinvestListView.
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.ObservableField<java.lang.Boolean> obs2 = null;
            if (item != null) {
                // read item.reinvestEnabled
                obs2 = item.reinvestEnabled;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                // A null or FALSE flag shows the list and hides the LinearLayout; with no item or
                // no observable, both values stay 0 and both views show.
                value5 = java.lang.Boolean.TRUE.equals(obs2.get()) ? View.GONE : View.VISIBLE;
            }
        }
        java.lang.CharSequence value6 = null;
        // 0xc1 is full 0x80 + buttonText 0x40 + item 0x1.
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs5 = null;
            if (item != null) {
                // read item.buttonText
                obs5 = item.buttonText;
            }
            updateRegistration(5, obs5);
            if (obs5 != null) {
                value6 = obs5.get();
            }
        }
        // All writes follow all reads, and each runs under the mask of the value it uses.
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.mboundView3.setVisibility(value2);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, value3);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, value4);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Shares the 0x89 mask with mboundView3, so the two visibilities always change in the
            // same pass.
            this.reinvestListView.setVisibility(value5);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // TextViewBindingAdapter.setText takes a TextView, so mboundView7 is a TextView
            // subtype; its text follows buttonText.
            TextViewBindingAdapter.setText(this.mboundView7, value6);
        }
    }

    @NonNull
    public static ViewDcbReinvestItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDcbReinvestItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach choice and creates the binding
        // for the root.
        return DataBindingUtil.<ViewDcbReinvestItemNewBinding>inflate(inflater, R.layout.view_dcb_reinvest_item_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewDcbReinvestItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDcbReinvestItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.view_dcb_reinvest_item_new, null, false), bindingComponent);
    }
    @NonNull
    public static ViewDcbReinvestItemNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDcbReinvestItemNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag is accepted; any other value, or null, throws before the nine views
        // are cast.
        if (!"layout/view_dcb_reinvest_item_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDcbReinvestItemNewBinding(bindingComponent, view);
    }
}
