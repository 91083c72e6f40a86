/*
 * Binds the today_profile_detail_fragment layout to a TodayProfileDetailFragment. Clicks on the
 * profile label call the fragment's showPanel, clicks on the detail button call hidePanel, and the
 * content layout's visibility follows the fragment's panelVisibility ObservableInt. Three dirty
 * flags drive the work: 0x1 when that observable changes, 0x2 when a new fragment is set and 0x4
 * for a full invalidation. executeBindings snapshots them and re-registers the observable. It
 * reapplies the listeners only for 0x2 or 0x4 but reapplies visibility for any flag. The pie view
 * and value texts are only located by id and exposed to callers.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.asset.account.TodayProfileDetailFragment;
import com.pelviria.android.v3.fragment.asset.view.PieView;

public class TodayProfileDetailFragmentBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The pie view and the three value texts are found by id in slots 4 to 7; slots 0 to 3
        // come from binding tags.
        sViewsWithIds.put(R.id.pie_view, 4);
        sViewsWithIds.put(R.id.wyb_value, 5);
        sViewsWithIds.put(R.id.dcb_value, 6);
        sViewsWithIds.put(R.id.yxt_value, 7);
    }
    // variables
    @Nullable
    private TodayProfileDetailFragment fragment;
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PelviriaTextView dcbValue;
    @NonNull
    public final PelviriaTextView profileLabel;
    /**
     * Cached listener, created on the first rebind with a non-null fragment and repointed at each
     * later fragment.
     */
    private ProfileClickListener clickListener;
    private ProfileButtonClickListener buttonClickListener;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.Button detailButton;
    @NonNull
    public final PieView pieView;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final PelviriaTextView wybValue;
    @NonNull
    public final PelviriaTextView yxtValue;

    public TodayProfileDetailFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, which executeBindings uses for
        // fragment.panelVisibility.
        super(bindingComponent, root, 1);
        // Fills 8 slots: 0 is the scroll view root, 1 the label, 2 the content layout, 3 the
        // button, and 4 to 7 the id-found views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dcbValue = (PelviriaTextView) bindings[6];
        this.profileLabel = (PelviriaTextView) bindings[1];
        // Clears binding tags on the views found by tag, which frees them for other use.
        this.profileLabel.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.detailButton = (android.widget.Button) bindings[3];
        this.detailButton.setTag(null);
        this.pieView = (PieView) bindings[4];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.wybValue = (PelviriaTextView) bindings[5];
        this.yxtValue = (PelviriaTextView) bindings[7];
        setRootTag(root);
        // Sets flag 0x4 and schedules the first pass, which applies both listeners and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x6 and the 0x7 masks, so a full invalidation refreshes
                // every binding.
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
            setFragment((TodayProfileDetailFragment) variable);
        }
        else {
            // Ids other than 6 are reported with false, so the caller knows the value was not
            // taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable TodayProfileDetailFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x2 is inside both masks, so a new fragment rebuilds the listeners and re-reads the
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Defers view updates to executeBindings, so repeated calls fold into one pass.
        super.requestRebind();
    }
    @Nullable
    public TodayProfileDetailFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, panelVisibility; changes reported for any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onIntChanged(ObservableInt fragmentPanelVisibility, int fieldId) {
        // Handles only field id 0, the id ObservableInt reports when its value is set; returning
        // true lets the base class schedule a rebind.
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized(this) {
                    // 0x1 falls outside the 0x6 mask, so a visibility change alone leaves the
                    // click listeners as they are.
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
        // The default 0 equals View.VISIBLE, so a null fragment or a null panelVisibility shows
        // the content layout.
        int fragmentPanelVisibilityGetInt0 = 0;
        ProfileClickListener fragmentShowPanelAndroidViewViewOnClickListener = null;
        ProfileButtonClickListener fragmentHidePanelAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt fragmentPanelVisibility = null;

        // Snapshots and resets the flags in one locked step, so a change made during the pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.asset.account.TodayProfileDetailFragment fragment = this.fragment;
        if ((dirtyFlags & 0x7L) != 0) {


            // Listeners are rebuilt only for a new fragment (0x2) or a full invalidation (0x4).
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null fragment both listeners stay null, and the apply step removes
                    // both click handlers.
                    if (fragment != null) {
                        // read fragment::showPanel
                        fragmentShowPanelAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ProfileClickListener()) : clickListener).setFragment(fragment));
                        // read fragment::hidePanel
                        fragmentHidePanelAndroidViewViewOnClickListener = (((buttonClickListener == null) ? (buttonClickListener = new ProfileButtonClickListener()) : buttonClickListener).setFragment(fragment));
                    }
            }

            // Re-read on every pass, so the registration follows the fragment if the fragment or
            // its field is replaced.
            if (fragment != null) {
                // read fragment.panelVisibility
                fragmentPanelVisibility = fragment.panelVisibility;
            }
            // Points slot 0 at the current observable and drops any earlier one; with null it only
            // removes the old registration.
            updateRegistration(0, fragmentPanelVisibility);


            if (fragmentPanelVisibility != null) {
                // read fragment.panelVisibility.get()
                fragmentPanelVisibilityGetInt0 = fragmentPanelVisibility.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The label's clicks open the panel through showPanel, and the button's clicks call
            // hidePanel.
            this.profileLabel.setOnClickListener(fragmentShowPanelAndroidViewViewOnClickListener);
            this.detailButton.setOnClickListener(fragmentHidePanelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes straight to setVisibility, so panelVisibility has to hold View.VISIBLE,
            // INVISIBLE or GONE. Example: panelVisibility.set(View.GONE) sets 0x1, and the next
            // pass skips the listener block, reads 8 and hides the layout.
            this.contentLayout.setVisibility(fragmentPanelVisibilityGetInt0);
        }
    }
    // Listener Stub Implementations
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        /**
         * Target of the clicks, replaced by setFragment on each rebind that sees a fragment.
         */
        private TodayProfileDetailFragment fragment;
        public ProfileClickListener setFragment(TodayProfileDetailFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null target, so the caller attaches no listener instead of one
            // with no target.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to showPanel.
            this.fragment.showPanel(arg0);
        }
    }
    /**
     * Same pattern as ProfileClickListener, but bound to the detail button and forwarding to
     * hidePanel.
     */
    public static class ProfileButtonClickListener implements android.view.View.OnClickListener{
        private TodayProfileDetailFragment fragment;
        public ProfileButtonClickListener setFragment(TodayProfileDetailFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null target, so the caller attaches no listener.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.hidePanel(arg0);
        }
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns the
        // binding built for it.
        return (TodayProfileDetailFragmentBinding)DataBindingUtil.<TodayProfileDetailFragmentBinding>inflate(inflater,
            com.pelviria.R.layout.today_profile_detail_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.today_profile_detail_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TodayProfileDetailFragmentBinding bind(@NonNull View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/today_profile_detail_fragment_0" makes bind throw a
        // RuntimeException.
        if (!"layout/today_profile_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TodayProfileDetailFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.panelVisibility
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
