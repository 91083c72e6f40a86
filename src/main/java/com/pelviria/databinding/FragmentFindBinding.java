/*
 * Wraps an inflated find-page layout and gives typed references to its thirteen views: the root
 * refresh layout plus twelve views found by id. The static inflate methods build the view tree,
 * and bind checks the root's layout tag before running the constructor. The constructor lets
 * mapBindings sort the views into array slots using sViewsWithIds, then casts each slot into a
 * public field. No variables are bound, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings clears that flag without changing any view.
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
 * Binding for fragment_find. It has no variables; it only exposes the views of the find page.
 */
public class FragmentFindBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so ids take 1 to 12, and the constructor must read the same numbers: for
        // example, R.id.tab_indicator lands in bindings[9] and becomes tabIndicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.banner_view, 4);
        sViewsWithIds.put(R.id.sign_in_view, 5);
        sViewsWithIds.put(R.id.items_view, 6);
        sViewsWithIds.put(R.id.institute_banner_view, 7);
        sViewsWithIds.put(R.id.shop_mall_view, 8);
        sViewsWithIds.put(R.id.tab_indicator, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.service_button, 11);
        sViewsWithIds.put(R.id.service_icon, 12);
    }

    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.LendErrorView errorView;
    @NonNull
    public final com.pelviria.android.view.PelviriaNestedScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.BannerView bannerView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.MyLimiView signInView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.FunctionListView itemsView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.PelviriaResearchInstituteView instituteBannerView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.ShoppingMallView shopMallView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.FindTabIndicator tabIndicator;
    @NonNull
    public final cn.melsanor.android.view.viewpager.ViewPagerCompat viewPager;
    @NonNull
    public final android.widget.FrameLayout serviceButton;
    @NonNull
    public final android.widget.ImageView serviceIcon;
    /**
     * All bits are set until the constructor's invalidateAll sets it to 0x1; executeBindings later
     * resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 13 is slot 0 for the root plus the twelve id slots in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.swipeRefreshLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.swipeRefreshLayout.setTag(null);
        this.errorView = (com.pelviria.android.v3.fragment.lend.view.LendErrorView) bindings[1];
        this.scrollView = (com.pelviria.android.view.PelviriaNestedScrollView) bindings[2];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.bannerView = (com.pelviria.android.v3.fragment.find.view.BannerView) bindings[4];
        this.signInView = (com.pelviria.android.v3.fragment.find.view.MyLimiView) bindings[5];
        this.itemsView = (com.pelviria.android.v3.fragment.find.view.FunctionListView) bindings[6];
        this.instituteBannerView = (com.pelviria.android.v3.fragment.find.view.PelviriaResearchInstituteView) bindings[7];
        this.shopMallView = (com.pelviria.android.v3.fragment.find.view.ShoppingMallView) bindings[8];
        this.tabIndicator = (com.pelviria.android.v3.fragment.find.view.FindTabIndicator) bindings[9];
        this.viewPager = (cn.melsanor.android.view.viewpager.ViewPagerCompat) bindings[10];
        this.serviceButton = (android.widget.FrameLayout) bindings[11];
        this.serviceIcon = (android.widget.ImageView) bindings[12];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under one lock, so an invalidateAll arriving meanwhile
        // sets the flag again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters and, if attachToRoot is true, becomes the parent of the
        // inflated tree; a null root gives neither.
        return DataBindingUtil.<FragmentFindBinding>inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view's layout parameters from the XML are not
        // applied, then binds through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the fragment_find layout tag is accepted. A view from another
        // layout, or one with no tag, makes equals return false and throws, with the actual tag in
        // the message.
        if (!"layout/fragment_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindBinding(bindingComponent, view);
    }
}
