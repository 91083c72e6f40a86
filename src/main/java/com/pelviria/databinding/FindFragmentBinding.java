/*
 * Binds the home_item_find_fragment layout to typed fields, one for each view listed in
 * viewsWithIds, so callers reach those views without findViewById. Each static inflate and bind
 * method ends in the constructor. The constructor maps the view tree once and then calls
 * invalidateAll. The layout holds no binding expressions, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and never
 * touches a view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.find.view.FindTabIndicator;
import com.pelviria.android.v3.fragment.lend.view.LendErrorView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;

public class FindFragmentBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so ids start at 1, and the highest slot, 13, fits the array size of 14 passed in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_title_icon, 1);
        viewsWithIds.put(R.id.view_onclick_title_icon, 2);
        viewsWithIds.put(R.id.swipeLy, 3);
        viewsWithIds.put(R.id.fluent_nested_scroll_view, 4);
        viewsWithIds.put(R.id.ll_content, 5);
        viewsWithIds.put(R.id.banner_view, 6);
        viewsWithIds.put(R.id.my_limi_view, 7);
        viewsWithIds.put(R.id.function_list_view, 8);
        viewsWithIds.put(R.id.shopping_mall_view, 9);
        viewsWithIds.put(R.id.pelviria_research_institute_view, 10);
        viewsWithIds.put(R.id.tabIndicator, 11);
        viewsWithIds.put(R.id.viewPager, 12);
        viewsWithIds.put(R.id.fl_error, 13);
    }
    // views
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.BannerView banner;
    @NonNull
    public final LendErrorView lendError;
    @NonNull
    public final PelviriaNestedScrollView nestedScrollView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.FunctionListView functionListView;
    @NonNull
    public final ImageView titleIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.MyLimiView myLimiView;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.ShoppingMallView shoppingMallView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final FindTabIndicator tabIndicator;
    @NonNull
    public final View titleClickView;
    @NonNull
    public final ViewPagerCompat viewPager;
    @NonNull
    public final com.pelviria.android.v3.fragment.find.view.PelviriaResearchInstituteView researchInstituteView;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public FindFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and fills a 14-slot array. Slot 0 is the root, and every other
        // view sits at the index viewsWithIds gives its id; for example, R.id.viewPager lands in
        // slot 12 and is cast to ViewPagerCompat below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds);
        this.banner = (com.pelviria.android.v3.fragment.find.view.BannerView) bindings[6];
        this.lendError = (LendErrorView) bindings[13];
        this.nestedScrollView = (PelviriaNestedScrollView) bindings[4];
        this.functionListView = (com.pelviria.android.v3.fragment.find.view.FunctionListView) bindings[8];
        this.titleIcon = (ImageView) bindings[1];
        this.contentLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind checked, before setRootTag records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.myLimiView = (com.pelviria.android.v3.fragment.find.view.MyLimiView) bindings[7];
        this.shoppingMallView = (com.pelviria.android.v3.fragment.find.view.ShoppingMallView) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.tabIndicator = (FindTabIndicator) bindings[11];
        this.titleClickView = (View) bindings[2];
        this.viewPager = (ViewPagerCompat) bindings[12];
        this.researchInstituteView = (com.pelviria.android.v3.fragment.find.view.PelviriaResearchInstituteView) bindings[10];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets; any non-zero value keeps
                // hasPendingBindings true until executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and any value and returns true without storing anything, because this
        // binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observables to super, so nothing is registered and no field
        // change can start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a flag set by another thread after this
        // point is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for it; when attachToRoot
        // is false, the inflated view is not added to root.
        return (FindFragmentBinding)DataBindingUtil.<FindFragmentBinding>inflate(inflater, R.layout.home_item_find_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view starts detached; bind then checks its tag and wraps
        // it.
        return bind(inflater.inflate(R.layout.home_item_find_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static FindFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FindFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A null tag, or a view from another layout,
        // fails the equals test and throws with the tag it found.
        if (!"layout/home_item_find_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindFragmentBinding(bindingComponent, view);
    }
}
