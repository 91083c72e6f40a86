/*
 * Binds the dcb home page layout to a DCBProjectFilterHelper with a single binding: a click on
 * iconScreen calls the helper's showFilterPopup with the clicked view. The three amount texts, the
 * swipe refresh layout and the recycler view are found by id and exposed as public fields, and
 * nothing here writes to them. A dirty word holds 0x1 for a new viewModel and 0x2 for a full
 * rebind. On each rebind, executeBindings points one reused ShowFilterPopupClickListener at the
 * current helper, or clears the click listener when the helper is null.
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

import com.pelviria.R;

/**
 * Binding for view_page_dcb_home. The floating screen icon opens the filter popup of the
 * viewModel; the list and the three amount texts are filled by the fragment.
 */
public class DcbHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id-only views take indices 2 to 6, after the root at 0 and iconScreen at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_total_amount, 2);
        sViewsWithIds.put(R.id.tv_expected_repay, 3);
        sViewsWithIds.put(R.id.tv_principal, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ImageView iconScreen;
    @NonNull
    public final android.widget.TextView tvTotalAmount;
    @NonNull
    public final android.widget.TextView tvExpectedRepay;
    @NonNull
    public final android.widget.TextView tvPrincipal;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper viewModel;
    /**
     * Created on the first rebind with a non-null viewModel and reused afterwards, so the binding
     * holds at most one listener instance.
     */
    private ShowFilterPopupClickListener showFilterPopupListener;
    /**
     * 0x1 is a new viewModel and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public DcbHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: tagged root and iconScreen at 0 and 1, id-only views at 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconScreen = (android.widget.ImageView) bindings[1];
        this.iconScreen.setTag(null);
        // Views found by id keep their tags; only the tagged root and iconScreen are cleared.
        this.tvTotalAmount = (android.widget.TextView) bindings[2];
        this.tvExpectedRepay = (android.widget.TextView) bindings[3];
        this.tvPrincipal = (android.widget.TextView) bindings[4];
        this.swipeRefresh = (com.pelviria.android.view.SwipeRefreshLayout) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, since the single mask 0x3 covers it.
            mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs 0x1 so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one lock, so a setViewModel during the pass keeps its bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper viewModel = this.viewModel;
        ShowFilterPopupClickListener clickListener0 = null;
        // Runs on either bit. For example, setViewModel(h) gives 0x1, the shared listener's value
        // becomes h, and iconScreen gets it. With a null viewModel, clickListener0 stays null and
        // iconScreen's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read (viewModel)::showFilterPopup
                clickListener0 = ((showFilterPopupListener == null) ? (showFilterPopupListener = new ShowFilterPopupClickListener()) : showFilterPopupListener).setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener object may be set again; only its value changes between passes.
            this.iconScreen.setOnClickListener(clickListener0);
        }
    }

    @NonNull
    public static DcbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DcbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DcbHomeBinding>inflate(inflater, R.layout.view_page_dcb_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DcbHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DcbHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_dcb_home, null, false), bindingComponent);
    }
    @NonNull
    public static DcbHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DcbHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_page_dcb_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbHomeBinding(bindingComponent, view);
    }
    /** Forwards a click to viewModel.showFilterPopup. */
    public static class ShowFilterPopupClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener to
         * clear it; otherwise returns this for chaining.
         */
        public ShowFilterPopupClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Assumes value is non-null. executeBindings only attaches this listener after
            // setValue with a non-null helper.
            this.value.showFilterPopup(view);
        }
    }
}
