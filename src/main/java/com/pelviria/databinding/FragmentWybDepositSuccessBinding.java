/*
 * Keeps the deposit-success screen's views in step with six observables held by the
 * WybDepositSuccessFragment passed to setFragment. The fragment variable owns bit 0x1 of
 * mDirtyFlags, each observable owns one bit from 0x2 to 0x40, and a full invalidation owns 0x80.
 * setFragment, onFieldChange and invalidateAll only set bits and request a rebind; executeBindings
 * later takes and clears the flags and rewrites only the views whose mask meets them. Each
 * observable read in executeBindings is also registered through updateRegistration, which is how
 * its later changes come back through onFieldChange. The two click listeners are created once and
 * re-pointed at the current fragment on each pass that touches bit 0x1.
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
 * Binding for fragment_wyb_deposit_success: the amount, interest time and privilege texts, the
 * configured part shown once loaded, the action button and the confirm button. The fragment creates
 * its observables after this binding is made; they are read on the first pass, which runs later on
 * the main looper.
 */
public class FragmentWybDepositSuccessBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings builds no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no bound expressions; mapBindings stores desc_text in slot
        // 7 and banner_image in slot 8, after the seven tagged slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc_text, 7);
        sViewsWithIds.put(R.id.banner_image, 8);
    }

    /**
     * Slots 0 to 6 are found by their binding tags: 0 is the root scroll view, 1 to 3 the three
     * texts, 4 the layout driven by loadingVisibility, 5 the action button and 6 the confirm
     * button.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton mboundView5;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton mboundView6;
    @NonNull
    public final android.widget.TextView descText;
    @NonNull
    public final android.widget.ImageView bannerImage;
    /**
     * Source of every observable read in executeBindings; it may be null, in which case every text
     * is cleared and both click handlers are removed.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment fragment;
    /**
     * Held so each pass reuses the same listener objects; each is created on the first pass that
     * sees a non-null fragment.
     */
    private OnActionClickListener onActionClickListener;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * All bits are set at first, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x80.
     */
    private long mDirtyFlags = -1;

    public FragmentWybDepositSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of local observable slots, ids 0 to 5, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 6);
        // 9 is the total slot count: tagged slots 0 to 6 plus slots 7 and 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings found the view through this tag, so it is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6];
        this.mboundView6.setTag(null);
        this.descText = (android.widget.TextView) bindings[7];
        this.bannerImage = (android.widget.ImageView) bindings[8];
        // Attaches this binding to the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Only schedules the first pass; no view is written inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so the next pass re-reads all
            // six observables and re-binds both listeners.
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
        // Only id 6, the same id setFragment reports, is accepted; any other id returns false. An
        // object for id 6 that is not a WybDepositSuccessFragment throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment fragment) {
        // The field is assigned before the flag is set, so the pass requested below sees the new
        // fragment.
        this.fragment = fragment;
        synchronized (this) {
            // Every mask includes 0x1, so swapping the fragment rebinds all views and both
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // sets its own bit; for example slot 3, loadingVisibility, sets 0x10.
        switch (localFieldId) {
            case 0 :
                // fragment.investAmountText
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // fragment.interestTimeText
                return onChangeField(fieldId, 0x4L);
            case 2 :
                // fragment.privilegeDes
                return onChangeField(fieldId, 0x8L);
            case 3 :
                // fragment.loadingVisibility
                return onChangeField(fieldId, 0x10L);
            case 4 :
                // fragment.buttonText
                return onChangeField(fieldId, 0x20L);
            case 5 :
                // fragment.buttonVisibility
                return onChangeField(fieldId, 0x40L);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // Returning true is what makes the base class request a rebind; a notification for any
        // other field id leaves the flags unchanged and returns false.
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
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets a fresh bit and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass reads from one fragment even if setFragment runs
        // meanwhile.
        com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment fragment = this.fragment;
        java.lang.CharSequence value0 = null;
        // 0x83 is 0x80 full refresh, 0x2 investAmountText and 0x1 fragment. Example: a new
        // investAmountText value marks 0x2; 0x2 & 0x83 is nonzero, so this read and its setText
        // run, while 0x2 & 0x85 and the other masks are zero and those views are left alone.
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs0 = null;
            if (fragment != null) {
                // read fragment.investAmountText
                obs0 = fragment.investAmountText;
            }
            // Watches the current observable in slot 0 and stops watching any earlier one there;
            // with a null fragment obs0 is null, the slot is emptied and value0 stays null,
            // clearing the text.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
        }
        java.lang.CharSequence value1 = null;
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs1 = null;
            if (fragment != null) {
                // read fragment.interestTimeText
                obs1 = fragment.interestTimeText;
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
        }
        java.lang.CharSequence value2 = null;
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs2 = null;
            if (fragment != null) {
                // read fragment.privilegeDes
                obs2 = fragment.privilegeDes;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
        }
        // With no fragment or no observable the value stays 0, which is View.VISIBLE, so the
        // loading layout is shown rather than hidden.
        int value3 = 0;
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.ObservableInt obs3 = null;
            if (fragment != null) {
                // read fragment.loadingVisibility
                obs3 = fragment.loadingVisibility;
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
        }
        java.lang.CharSequence value4 = null;
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs4 = null;
            if (fragment != null) {
                // read fragment.buttonText
                obs4 = fragment.buttonText;
            }
            updateRegistration(4, obs4);
            if (obs4 != null) {
                value4 = obs4.get();
            }
        }
        int value5 = 0;
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.ObservableInt obs5 = null;
            if (fragment != null) {
                // read fragment.buttonVisibility
                obs5 = fragment.buttonVisibility;
            }
            updateRegistration(5, obs5);
            if (obs5 != null) {
                value5 = obs5.get();
            }
        }
        OnActionClickListener clickListener6 = null;
        // The listeners depend only on the fragment, so only 0x1 and 0x80 matter; with a null
        // fragment clickListener6 stays null and the action button loses its click handler below.
        if ((dirtyFlags & 0x81L) != 0) {
            if (fragment != null) {
                // read (fragment)::onActionClick
                clickListener6 = ((onActionClickListener == null) ? (onActionClickListener = new OnActionClickListener()) : onActionClickListener).setValue(fragment);
            }
        }
        OnConfirmClickListener clickListener7 = null;
        if ((dirtyFlags & 0x81L) != 0) {
            if (fragment != null) {
                // read (fragment)::onConfirmClick
                clickListener7 = ((onConfirmClickListener == null) ? (onConfirmClickListener = new OnConfirmClickListener()) : onConfirmClickListener).setValue(fragment);
            }
        }
        // Views are written only after every value has been read, each write guarded by the same
        // mask as its read.
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, value2);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.mboundView4.setVisibility(value3);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, value4);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // mboundView5 takes text, visibility and the action click, while mboundView6 only
            // takes the confirm click.
            this.mboundView5.setVisibility(value5);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView5.setOnClickListener(clickListener6);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView6.setOnClickListener(clickListener7);
        }
    }

    @NonNull
    public static FragmentWybDepositSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybDepositSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and builds this binding for
        // the inflated view.
        return DataBindingUtil.<FragmentWybDepositSuccessBinding>inflate(inflater, R.layout.fragment_wyb_deposit_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWybDepositSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybDepositSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks and binds the result through bind.
        return bind(inflater.inflate(R.layout.fragment_wyb_deposit_success, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWybDepositSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybDepositSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag shows the view came from fragment_wyb_deposit_success; any other view
        // throws, and a root already bound here has had its tag cleared by the constructor, so
        // binding it again also throws.
        if (!"layout/fragment_wyb_deposit_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWybDepositSuccessBinding(bindingComponent, view);
    }
    /** Forwards a click to fragment.onActionClick. */
    public static class OnActionClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment value;
        /**
         * Returns null for a null fragment so the caller installs no listener; otherwise it
         * returns this same instance, now pointing at the new fragment.
         */
        public OnActionClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // value is non-null here because the binding installs this listener only when setValue
            // returned it.
            this.value.onActionClick(view);
        }
    }
    /** Forwards a click to fragment.onConfirmClick. */
    public static class OnConfirmClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment value;
        /**
         * Same contract as OnActionClickListener.setValue: null in gives null out, otherwise this
         * instance is reused.
         */
        public OnConfirmClickListener setValue(com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Installed only when setValue returned this, so value is non-null.
            this.value.onConfirmClick(view);
        }
    }
}
