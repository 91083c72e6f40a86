/*
 * Wraps the sub-banner layout: the constructor finds the root LinearLayout by its binding tag and
 * the PelviriaImagView by id, and exposes both. setBanner and getBanner hold an
 * InvestSubBannerItem for the caller, and executeBindings writes nothing to the views. Every
 * inflate overload reaches the constructor, and the view overload checks the root tag first.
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

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.home.InvestSubBannerItem;
import com.pelviria.android.view.PelviriaImagView;

public class HomeItemInvestSubBannerItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PelviriaImagView subBanner;
    @NonNull
    public final LinearLayout root;
    @Nullable
    private InvestSubBannerItem banner;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public HomeItemInvestSubBannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root, found by its binding tag, and slot 1 is the sub_banner
        // view, found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the binding tag on the root only; subBanner was found by id and keeps its tag.
        this.root.setTag(null);
        this.subBanner = (PelviriaImagView) bindings[1];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_banner, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit and schedules a pass; that pass only clears the bits
            // again.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings pass.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the InvestSubBannerItem. Any other id returns false and stores nothing.
        if (6 == variableId) {
            this.setBanner((InvestSubBannerItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBanner(@Nullable InvestSubBannerItem banner) {
        // getBanner returns whatever was last stored here, null included.
        this.banner = banner;

    }

    @Nullable
    public InvestSubBannerItem getBanner() {
        return this.banner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; only the dirty flags are cleared
        long dirtyFlags = 0L;
        // Read and clear under the lock, the same one invalidateAll takes.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resolves to this binding class.
        return (HomeItemInvestSubBannerItemBinding) DataBindingUtil.inflate(inflater, R.layout.home_item_invest_sub_banner_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then binds the
        // view.
        return inflate(inflater.inflate(R.layout.home_item_invest_sub_banner_item, null, false), bindingComponent);
    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestSubBannerItemBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or an untagged
        // one, throws.
        if (!"layout/home_item_invest_sub_banner_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestSubBannerItemBinding(bindingComponent, view);
    }
}
