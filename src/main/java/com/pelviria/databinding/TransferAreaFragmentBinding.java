/*
 * Binds a transfer-area fragment layout to its TransferAreaFragment, whose methods receive the
 * clicks on four text views. Setting the fragment marks a dirty bit and requests a rebind.
 * executeBindings then builds or reuses two listener objects that hold the fragment and attaches
 * them: one handler for the three sort-tab views and another for tvMore. Views that take no
 * binding expression are found by id and exposed as public fields, so the fragment can drive them
 * directly.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class TransferAreaFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps six view ids to slots 5 to 10. Slots 1 to 4 are the text views tagged in the
        // layout, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.llTabIndicator, 6);
        sViewsWithIds.put(R.id.swipeLy, 7);
        sViewsWithIds.put(R.id.rcvContent, 8);
        sViewsWithIds.put(R.id.rootBottom, 9);
        sViewsWithIds.put(R.id.fl_error, 10);
    }
    // views
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.LendErrorView errorView;
    @NonNull
    private final android.widget.FrameLayout flError;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView tvMore;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rootBottomLayout;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.LinearLayout tabIndicatorLayout;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cached listener objects that are reused across passes; only their fragment reference
     * changes.
     */
    private OnClickListenerImpl mFragmentOnTransferClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnSortTabClickAndroidViewViewOnClickListener;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.transfer.TransferAreaFragment mFragment;
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Receives the inflated root and fills the view fields; the constructor ends by queuing the
     * first binding pass.
     */
    public TransferAreaFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots; each cast below depends on the slot index chosen in the static block or by
        // the layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // The view with id fl_error sits in slot 10 and becomes errorView, while slot 0, the root
        // FrameLayout, becomes flError.
        this.errorView = (com.pelviria.android.v3.fragment.lend.view.LendErrorView) bindings[10];
        // Only the root and the four click-bound text views have their tags cleared; views found
        // by id keep theirs.
        this.flError = (android.widget.FrameLayout) bindings[0];
        this.flError.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rootBottomLayout = (android.widget.RelativeLayout) bindings[9];
        this.tabIndicatorLayout = (android.widget.LinearLayout) bindings[6];
        this.tvAction = (android.widget.TextView) bindings[3];
        this.tvAction.setTag(null);
        this.tvLeft = (android.widget.TextView) bindings[1];
        this.tvLeft.setTag(null);
        this.tvMore = (android.widget.TextView) bindings[4];
        this.tvMore.setTag(null);
        this.tvRight = (android.widget.TextView) bindings[2];
        this.tvRight.setTag(null);
        this.swipeRefreshLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, which the 0x3 mask picks up so that the listeners are
                // attached on the first pass.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted; it sets the fragment. Any other id returns false.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.transfer.TransferAreaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, notifies property 6, then schedules the rebind that swaps the
     * listeners' target.
     */
    public void setFragment(@Nullable com.pelviria.android.v3.fragment.transfer.TransferAreaFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.transfer.TransferAreaFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnTransferClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnTransferClickAndroidViewViewOnClickListenerCom = null;
        com.pelviria.android.v3.fragment.transfer.TransferAreaFragment fragment = mFragment;
        OnClickListenerImpl1 fragmentOnSortTabClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnSortTabClickAndroidViewViewOnClickListenerCom = null;

        // Runs when either the fragment bit or the invalidate bit is set, for example 0x1 after
        // setFragment or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null fragment both listener locals stay null, and the views below lose
                // their click listeners.
                if (fragment != null) {
                    // read fragment::onTransferClick
                    fragmentOnTransferClickAndroidViewViewOnClickListener = (mFragmentOnTransferClickAndroidViewViewOnClickListener == null) ? (mFragmentOnTransferClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnTransferClickAndroidViewViewOnClickListener;
                    // setValue stores the fragment in the cached object and returns that object,
                    // or null when the fragment is null.
                    fragmentOnTransferClickAndroidViewViewOnClickListenerCom = fragmentOnTransferClickAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onSortTabClick
                    fragmentOnSortTabClickAndroidViewViewOnClickListener = (mFragmentOnSortTabClickAndroidViewViewOnClickListener == null) ? (mFragmentOnSortTabClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnSortTabClickAndroidViewViewOnClickListener;
                    fragmentOnSortTabClickAndroidViewViewOnClickListenerCom = fragmentOnSortTabClickAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // The same mask as above, so listeners are only reassigned in passes that rebuilt them.
        if ((dirtyFlags & 0x3L) != 0) {
            // tvAction, tvLeft and tvRight share one listener instance; each click passes the
            // clicked view to onSortTabClick.
            this.tvAction.setOnClickListener(fragmentOnSortTabClickAndroidViewViewOnClickListenerCom);
            this.tvLeft.setOnClickListener(fragmentOnSortTabClickAndroidViewViewOnClickListenerCom);
            // tvMore alone forwards its clicks to onTransferClick.
            this.tvMore.setOnClickListener(fragmentOnTransferClickAndroidViewViewOnClickListenerCom);
            this.tvRight.setOnClickListener(fragmentOnSortTabClickAndroidViewViewOnClickListenerCom);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the clicks; it is replaced on every pass where the fragment
         * is not null.
         */
        private com.pelviria.android.v3.fragment.transfer.TransferAreaFragment value;
        /**
         * Returning null for a null fragment means no listener is installed, instead of one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(com.pelviria.android.v3.fragment.transfer.TransferAreaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onTransferClick on the stored fragment.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTransferClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onSortTabClick instead.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.transfer.TransferAreaFragment value;
        public OnClickListenerImpl1 setValue(com.pelviria.android.v3.fragment.transfer.TransferAreaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSortTabClick(arg0);
        }
    }
    @NonNull
    public static TransferAreaFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the home_item_transfer_area_fragment layout through DataBindingUtil, using the
     * given parent and attach flag.
     */
    @NonNull
    public static TransferAreaFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TransferAreaFragmentBinding>inflate(inflater, R.layout.home_item_transfer_area_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TransferAreaFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then checks the tag in bind before constructing the
     * binding.
     */
    @NonNull
    public static TransferAreaFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_item_transfer_area_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static TransferAreaFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransferAreaFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/home_item_transfer_area_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransferAreaFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
        flag mapping end*/
}
