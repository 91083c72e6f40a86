/*
 * Binds the home_item_debt_swap_area_fragment layout to Java fields: the constructor looks up the
 * root frame, the content layout, the swipe layout, the recycler and the error view by ID and
 * keeps them in final fields, so callers reach them without searching the tree. One variable, the
 * fragment, can be set through setVariable with id 6 or through setFragment, but executeBindings
 * writes nothing to any view. mDirtyFlags tracks pending work under a lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it. The static inflate and bind
 * factories check the root's tag and then call the constructor.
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
import android.widget.RelativeLayout;

import com.pelviria.R;

public class DebtSwapAreaFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEX_MAP;
    static {
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the root FrameLayout comes from bindings[0] and the error view from bindings[4].
        SPARSE_INDEX_MAP = new SparseIntArray();
        SPARSE_INDEX_MAP.put(R.id.ll_content, 1);
        SPARSE_INDEX_MAP.put(R.id.swipeLy, 2);
        SPARSE_INDEX_MAP.put(R.id.rcvContent, 3);
        SPARSE_INDEX_MAP.put(R.id.fl_error, 4);
    }
    // views
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.LendErrorView errorView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    private final FrameLayout errorLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment fragment;

    public DebtSwapAreaFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // 5 is the array size: the root plus the four mapped IDs, so any index in SPARSE_INDEX_MAP
        // has to stay below 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INDEX_MAP);
        this.errorView = (com.pelviria.android.v3.fragment.lend.view.LendErrorView) bindings[4];
        this.contentLayout = (RelativeLayout) bindings[1];
        this.errorLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that bind() checked; after this a second bind() on the same root
        // throws, because getTag() no longer matches.
        this.errorLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.swipeLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Leaves only the invalidate-all bit (0x2) set, so hasPendingBindings reports true until
        // the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already set are replaced by bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; after the constructor the value is 0x2, and only executeBindings
            // sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for id 6 fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 6 is the generated id of the fragment variable
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment fragment) {
        // Only stores the reference that getFragment returns; it sets no dirty bit and requests no
        // rebind.
        this.fragment = fragment;
    }
    @Nullable
    public com.pelviria.android.v3.fragment.debt.DebtSwapAreaFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a bit set after this waits for the next
        // pass; no view is changed from them here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @NonNull
    public static DebtSwapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one step, and attachToRoot
        // decides whether the new view is added to root.
        return (DebtSwapAreaFragmentBinding)DataBindingUtil.<DebtSwapAreaFragmentBinding>inflate(inflater, R.layout.home_item_debt_swap_area_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DebtSwapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the new root through bind() for the
        // tag check.
        return bind(inflater.inflate(R.layout.home_item_debt_swap_area_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static DebtSwapAreaFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebtSwapAreaFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a view from another layout, or one that
        // is already bound, throws with the tag it actually had.
        if (!"layout/home_item_debt_swap_area_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtSwapAreaFragmentBinding(bindingComponent, view);
    }
}
