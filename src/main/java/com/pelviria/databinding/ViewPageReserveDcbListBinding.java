/*
 * Keeps a reserve project list page in step with a DCBReserveProjectListFragment. setFragment, and
 * changes in two ObservableInt fields of the fragment, set bits in mDirtyFlags and request a
 * rebind. The bits are 0x1 balanceVisibility, 0x2 wybVisibility, 0x4 fragment replaced and 0x8
 * full rebind. executeBindings takes and clears the bits, re-reads only what is dirty, sets the
 * visibility of three views from the two ints and attaches two click listeners that forward to
 * fragment methods. The static inflate and bind methods create the binding from the layout
 * resource or from an inflated root.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class ViewPageReserveDcbListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 8 of the mapBindings array; slots 0 to 5 are the views with
     * bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reserve_list_container, 6);
        sViewsWithIds.put(R.id.coverFlow, 7);
        sViewsWithIds.put(R.id.textViewReserveWait, 8);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnReserve;
    @NonNull
    public final com.pelviria.android.v2.view.composite.ButtonTextLargeComposite btnSubscribe;
    @NonNull
    public final com.pelviria.android.v3.fragment.licai.common.view.CoverFlow coverFlow;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    private final android.widget.ImageView imageViewEmpty;
    @NonNull
    public final android.widget.LinearLayout reserveListContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewReserveAmount;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewReserveWait;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment fragment;
    // listeners
    private BalanceSelectedClickListener balanceSelectedClickListener;
    private ReserveClickListener reserveClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewPageReserveDcbListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for balanceVisibility and 1 for wybVisibility.
        super(bindingComponent, root, 2);
        // Nine slots, indexes 0 to 8. The views found by tag have their tags cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnReserve = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.btnReserve.setTag(null);
        this.btnSubscribe = (com.pelviria.android.v2.view.composite.ButtonTextLargeComposite) bindings[2];
        this.btnSubscribe.setTag(null);
        this.coverFlow = (com.pelviria.android.v3.fragment.licai.common.view.CoverFlow) bindings[7];
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.imageViewEmpty = (android.widget.ImageView) bindings[4];
        this.imageViewEmpty.setTag(null);
        this.reserveListContainer = (android.widget.LinearLayout) bindings[6];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textViewReserveAmount = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.textViewReserveAmount.setTag(null);
        this.textViewReserveWait = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask tested in executeBindings, so this single bit
                // forces every value to be re-read.
                mDirtyFlags = 0x8L;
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
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // 0x4 is contained in every per-value mask, so a new fragment re-registers both
            // observables and rebuilds both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: slot 0 is
        // balanceVisibility and slot 1 is wybVisibility.
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onOtherIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onIntFieldChanged(android.databinding.ObservableInt fragmentBalanceVisibility, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the observable's own value, sets the balanceVisibility bit; other
            // ids return false.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onOtherIntFieldChanged(android.databinding.ObservableInt fragmentWybVisibility, int fieldId) {
        switch (fieldId) {
            // Same rule for slot 1, setting the wybVisibility bit 0x2.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets a
        // new bit and leads to another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentBalanceVisibility = 0;
        BalanceSelectedClickListener fragmentOnBalanceSelectedViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment = null;
        ReserveClickListener fragmentOnReserveClickViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment = null;
        android.databinding.ObservableInt fragmentBalanceVisibility1 = null;
        int fragmentWybVisibilityGet = 0;
        android.databinding.ObservableInt fragmentWybVisibility = null;
        com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment fragment = this.fragment;


        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xc is only the fragment and full-rebind bits, because the listeners depend on
                // the fragment alone.
                if ((dirtyFlags & 0xcL) != 0) {

                        // The listener objects are created once and re-pointed at each new
                        // fragment. With a null fragment both locals stay null, and both buttons
                        // lose their click listeners.
                        if (fragment != null) {
                            // read fragment::onBalanceSelected
                            fragmentOnBalanceSelectedViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment = (((balanceSelectedClickListener == null) ? (balanceSelectedClickListener = new BalanceSelectedClickListener()) : balanceSelectedClickListener).setValue(fragment));
                            // read fragment::onReserveClick
                            fragmentOnReserveClickViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment = (((reserveClickListener == null) ? (reserveClickListener = new ReserveClickListener()) : reserveClickListener).setValue(fragment));
                        }
                }
                // 0xe is the wybVisibility bit plus the fragment and full-rebind bits.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (fragment != null) {
                            // read fragment.wybVisibility
                            fragmentWybVisibility = fragment.wybVisibility;
                        }
                        // Registering null when the fragment is null drops the observer on the
                        // previous fragment's field.
                        updateRegistration(1, fragmentWybVisibility);


                        if (fragmentWybVisibility != null) {
                            // read fragment.wybVisibility.get()
                            fragmentWybVisibilityGet = fragmentWybVisibility.get();
                        }
                }
                // Example: a balanceVisibility change sets 0x1. Since 0x1 & 0xd is nonzero while
                // 0x1 & 0xe and 0x1 & 0xc are zero, only imageViewEmpty and textViewReserveAmount
                // are updated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (fragment != null) {
                            // read fragment.balanceVisibility
                            fragmentBalanceVisibility1 = fragment.balanceVisibility;
                        }
                        // Slot 0 must match the case 0 handler in onFieldChange.
                        updateRegistration(0, fragmentBalanceVisibility1);


                        if (fragmentBalanceVisibility1 != null) {
                            // read fragment.balanceVisibility.get()
                            fragmentBalanceVisibility = fragmentBalanceVisibility1.get();
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener clears any previous click handler on the view.
            this.btnReserve.setOnClickListener(fragmentOnReserveClickViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment);
            this.btnSubscribe.setOnClickListener(fragmentOnBalanceSelectedViewComPelviriaAndroidV3FragmentLicaiDcbReserveDCBReserveProjectListFragment);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Defaults to 0, which setVisibility treats as View.VISIBLE, when the fragment or its
            // wybVisibility is null.
            this.layoutContent.setVisibility(fragmentWybVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both views take the same balanceVisibility value, so they are always shown or hidden
            // together.
            this.imageViewEmpty.setVisibility(fragmentBalanceVisibility);
            this.textViewReserveAmount.setVisibility(fragmentBalanceVisibility);
        }
    }

    /**
     * Forwards clicks to fragment.onBalanceSelected. setValue returns this only for a non-null
     * fragment, so it is attached only while it has a target.
     */
    public static class BalanceSelectedClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment value;
        public BalanceSelectedClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBalanceSelected(arg0); 
        }
    }

    /**
     * Same pattern, forwarding clicks on btnReserve to fragment.onReserveClick.
     */
    public static class ReserveClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment value;
        public ReserveClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReserveClick(arg0); 
        }
    }
    @NonNull
    public static ViewPageReserveDcbListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageReserveDcbListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewPageReserveDcbListBinding>inflate(inflater, R.layout.view_page_reserve_dcb_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageReserveDcbListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageReserveDcbListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.view_page_reserve_dcb_list, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageReserveDcbListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageReserveDcbListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag string; any other view is rejected with a
        // RuntimeException.
        if (!"layout/view_page_reserve_dcb_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageReserveDcbListBinding(bindingComponent, view);
    }
}
