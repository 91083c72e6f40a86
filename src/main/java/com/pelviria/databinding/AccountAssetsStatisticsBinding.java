/*
 * Binds the account-assets statistics layout. A scroll-view root and twelve arrow-row views are
 * located once in the constructor and exposed as final fields for callers to fill in. The views
 * are found through mapBindings, which uses the viewsWithIds table to place each view in a slot of
 * an array. The table indices and the constructor's casts must therefore stay in step. The layout
 * declares no variables or observed fields, so a binding pass only clears the dirty flags.
 * Instances come from the static inflate and bind methods, which go through DataBindingUtil or
 * through the tag check in bind.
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
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;

public class AccountAssetsStatisticsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the IDs take 1 to 12 and the array must hold 13 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.itemInvestmentAssets, 1);
        viewsWithIds.put(R.id.itemCashAssets, 2);
        viewsWithIds.put(R.id.itemSum, 3);
        viewsWithIds.put(R.id.itemHuoQiBaoAssets, 4);
        viewsWithIds.put(R.id.itemDCBAssets, 5);
        viewsWithIds.put(R.id.itemYXTAssets, 6);
        viewsWithIds.put(R.id.itemInvestmentSum, 7);
        viewsWithIds.put(R.id.itemAvailableBalance, 8);
        viewsWithIds.put(R.id.itemFrozenInvestmentAmount, 9);
        viewsWithIds.put(R.id.itemFrozenReservedAmount, 10);
        viewsWithIds.put(R.id.itemFrozenWithdrawCash, 11);
        viewsWithIds.put(R.id.itemCashSum, 12);
    }
    // pending rebind bits, all set until the first binding pass
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final TextArrowComposite availableBalance;
    @NonNull
    public final TextArrowComposite cashProperty;
    @NonNull
    public final TextArrowComposite cashSum;
    @NonNull
    public final TextArrowComposite dcbAssets;
    @NonNull
    public final TextArrowComposite frozenInInvestment;
    @NonNull
    public final TextArrowComposite frozenReserved;
    @NonNull
    public final TextArrowComposite frozenInWithdraw;
    @NonNull
    public final TextArrowComposite hqbAssets;
    @NonNull
    public final TextArrowComposite investedProperty;
    @NonNull
    public final TextArrowComposite investedSum;
    @NonNull
    public final TextArrowComposite totalAssets;
    @NonNull
    public final TextArrowComposite yxtAssets;
    @NonNull
    public final ScrollView rootScrollView;

    public AccountAssetsStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the array length: the root at index 0 plus the twelve table entries. Each slot is
        // then cast to the type the layout uses at that position. For example,
        // R.id.itemAvailableBalance maps to 8, so bindings[8] becomes availableBalance.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.availableBalance = (TextArrowComposite) bindings[8];
        this.cashProperty = (TextArrowComposite) bindings[2];
        this.cashSum = (TextArrowComposite) bindings[12];
        this.dcbAssets = (TextArrowComposite) bindings[5];
        this.frozenInInvestment = (TextArrowComposite) bindings[9];
        this.frozenReserved = (TextArrowComposite) bindings[10];
        this.frozenInWithdraw = (TextArrowComposite) bindings[11];
        this.hqbAssets = (TextArrowComposite) bindings[4];
        this.investedProperty = (TextArrowComposite) bindings[1];
        this.investedSum = (TextArrowComposite) bindings[7];
        this.totalAssets = (TextArrowComposite) bindings[3];
        this.yxtAssets = (TextArrowComposite) bindings[6];
        this.rootScrollView = (ScrollView) bindings[0];
        // Clears the root's tag once mapping is done. bind() compares exactly that tag, so handing
        // this same view to bind() again would throw.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Queues the first binding pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the all-ones start value with 0x1. Any nonzero value counts as
                // pending until executeBindings resets it to 0.
                dirtyFlags = 0x1L;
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
          // With no layout variables, every variableId is reported as accepted and the value is
          // dropped.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock invalidateAll uses, so a request made
        // during this pass is not lost. Nothing else needs applying.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

        @NonNull
        public static AccountAssetsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Supplies the default component; the four-argument overload does the inflation.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AccountAssetsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            return (AccountAssetsStatisticsBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_account_assets_statistics, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static AccountAssetsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates with no parent, then bind() runs the tag check on the fresh root.
            return bind(inflater.inflate(R.layout.view_page_account_assets_statistics, null, false), bindingComponent);
        }
        @NonNull
        public static AccountAssetsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static AccountAssetsStatisticsBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static AccountAssetsStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Accepts only a view carrying this layout's tag. Any other view, or a root whose tag
            // a constructor already cleared, raises a RuntimeException showing the tag found.
            if (!"layout/view_page_account_assets_statistics_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AccountAssetsStatisticsBinding(bindingComponent, view);
        }
}
