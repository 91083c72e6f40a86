/*
 * Binds the bid-detail page layout and links two clickable containers to a BidDetailFragment,
 * which is the layout's one variable (ID 6). setFragment, or setVariable with ID 6, stores the
 * fragment, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. When
 * either bit is set, executeBindings points one reused instance of each nested listener class at
 * the current fragment and attaches it to the project-detail or invest-record container. Those
 * listeners forward clicks to the fragment, and a null fragment leaves both containers without a
 * click listener.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;

public class BidDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // IDs fill slots 3 to 8. Slots 1 and 2 hold the two click containers, which have no entry
        // here yet are filled by mapBindings and have their tags cleared in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.detailModuleContainer, 3);
        viewsWithIds.put(R.id.linearlayoutIntroduce, 4);
        viewsWithIds.put(R.id.itemIntroduceName, 5);
        viewsWithIds.put(R.id.itemIntroduceDetail, 6);
        viewsWithIds.put(R.id.itemProjectDetail, 7);
        viewsWithIds.put(R.id.itemInvestRecord, 8);
    }
    // views
    @NonNull
    public final FrameLayout detailModuleContainer;
    @NonNull
    public final TextView itemIntroduceDetail;
    @NonNull
    public final TextView itemIntroduceName;
    @NonNull
    public final TextArrowComposite itemInvestRecord;
    @NonNull
    public final TextArrowComposite itemProjectDetail;
    @NonNull
    public final LinearLayout projectDetailContainer;
    @NonNull
    public final LinearLayout investRecordContainer;
    @NonNull
    public final LinearLayout linearlayoutIntroduce;
    @NonNull
    public final ScrollView rootScrollView;
    @Nullable
    private BidDetailFragment bidDetailFragment;
    // listeners
    private InvestRecordClickListener investRecordListener;
    private ProjectDetailClickListener projectDetailListener;
    // bit 0x1: fragment changed, bit 0x2: full rebind; all set until the first binding pass
    private long dirtyFlags = -1L;

    public BidDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0, the two containers at 1 and 2, and the six ID'd views at 3 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.detailModuleContainer = (FrameLayout) bindings[3];
        this.itemIntroduceDetail = (TextView) bindings[6];
        this.itemIntroduceName = (TextView) bindings[5];
        this.itemInvestRecord = (TextArrowComposite) bindings[8];
        this.itemProjectDetail = (TextArrowComposite) bindings[7];
        this.projectDetailContainer = (LinearLayout) bindings[2];
        // These containers receive click listeners from executeBindings, and their tags are
        // cleared just like the root's.
        this.projectDetailContainer.setTag(null);
        this.investRecordContainer = (LinearLayout) bindings[1];
        this.investRecordContainer.setTag(null);
        this.linearlayoutIntroduce = (LinearLayout) bindings[4];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-rebind bit 0x2. executeBindings tests 0x3, so this bit alone
                // reapplies both listeners.
                dirtyFlags = 0x2L;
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
        // 6 matches the ID setFragment reports through notifyPropertyChanged. Any other ID returns
        // false and changes nothing.
        if (6 == variableId) {
            setFragment((BidDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable BidDetailFragment Fragment) {
        // Only the dirty bit is set under the lock. Example: after setFragment(f) the flags hold
        // 0x1, 0x1 & 0x3 is nonzero, and the next pass rebinds both listeners to f.
        this.bidDetailFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public BidDetailFragment getFragment() {
        return bidDetailFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvestRecordClickListener investRecordClick = null;
        android.view.View.OnClickListener projectDetailClick = null;
        ProjectDetailClickListener projectDetailClickValue = null;
        // Reads the field once so the whole pass works with a single fragment reference.
        BidDetailFragment fragmentGetFragment = bidDetailFragment;

        // Example: right after construction the flags are 0x2 and 0x2 & 0x3 = 0x2, so this runs.
        // If no fragment has been set yet, both listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragmentGetFragment != null) {
                if (investRecordListener == null) {
                    investRecordListener = new InvestRecordClickListener();
                }
                // For a non-null fragment, setFragment returns the listener itself, so the same
                // object is attached each pass with only its target changed.
                investRecordClick = investRecordListener.setFragment(fragmentGetFragment);
                if (projectDetailListener == null) {
                    projectDetailListener = new ProjectDetailClickListener();
                }
                projectDetailClickValue = projectDetailListener.setFragment(fragmentGetFragment);
                projectDetailClick = projectDetailClickValue;
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fragment these calls pass null, which removes any listener an earlier
            // pass attached, so clicks no longer reach the previous fragment.
            this.projectDetailContainer.setOnClickListener(projectDetailClick);
            this.investRecordContainer.setOnClickListener(investRecordClick);
        }
    }
    // Listener Stubs
    public static class ProjectDetailClickListener implements android.view.View.OnClickListener{
        private BidDetailFragment fragment;

        /**
         * Returns null for a null fragment, so executeBindings attaches null rather than a
         * listener whose onClick would dereference a null field.
         */
        public ProjectDetailClickListener setFragment(BidDetailFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's onShareClick.
            this.fragment.onShareClick(arg0);
        }
    }
    /**
     * Same pattern as the class above, serving the invest-record container and forwarding to
     * onInvestRecordClick.
     */
    public static class InvestRecordClickListener implements android.view.View.OnClickListener{
        private BidDetailFragment fragment;

        public InvestRecordClickListener setFragment(BidDetailFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onInvestRecordClick(arg0);
        }
    }

        @NonNull
        public static BidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static BidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // Goes through DataBindingUtil with this layout's resource, so parent and attach
            // handling follow the platform inflater.
            return (BidDetailBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_bid_detail, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static BidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates unattached and relies on the tag check in bind() to accept the root.
            return bind(inflater.inflate(R.layout.view_page_bid_detail, null, false), bindingComponent);
        }
        @NonNull
        public static BidDetailBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static BidDetailBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static BidDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Only a view carrying this layout's tag is accepted. Anything else throws a
            // RuntimeException that includes the tag found.
            if (!"layout/view_page_bid_detail_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new BidDetailBinding(bindingComponent, view);
        }
}
