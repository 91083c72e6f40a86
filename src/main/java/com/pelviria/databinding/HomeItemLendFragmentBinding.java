/*
 * Wraps the inflated lend layout and exposes its tab indicator and view pager as fields. It
 * declares no bound variables or observables, so its binding pass only clears the dirty flag. The
 * static inflate and bind methods create an instance, and bind rejects any view whose tag does not
 * match this layout. The constructor takes its views from the array built by mapBindings.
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
import android.widget.LinearLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.lend.viewpage.LendTabIndicator;

public class HomeItemLendFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the two
        // views looked up by id take slots 1 and 2, and the size 3 passed to mapBindings must
        // cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabIndicator, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    public final LendTabIndicator tabIndicator;
    @NonNull
    public final ViewPagerCompat viewPager;
    @NonNull
    private final LinearLayout rootLayout;

    public HomeItemLendFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observable fields this binding tracks; there are none, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was located through its tag, which is cleared once the view is captured.
        this.rootLayout.setTag(null);
        this.tabIndicator = (LendTabIndicator) bindings[1];
        this.viewPager = (ViewPagerCompat) bindings[2];
        setRootTag(root);
        // Runs after all view fields are assigned; it marks everything dirty and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in this binding and means invalidate all.
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; there is nothing to apply, so the pass only
            // consumes pending invalidations and hasPendingBindings becomes false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    @NonNull
    public static HomeItemLendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, roots, attachToRoots, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemLendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeItemLendFragmentBinding>inflate(inflater, R.layout.home_item_lend_fragment, roots, attachToRoots, bindingComponent);
    }
    @NonNull
    public static HomeItemLendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemLendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.home_item_lend_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemLendFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemLendFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, or one with no
        // tag, fails here and the actual tag is shown in the message.
        if (!"layout/home_item_lend_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemLendFragmentBinding(bindingComponent, view);
    }
}
