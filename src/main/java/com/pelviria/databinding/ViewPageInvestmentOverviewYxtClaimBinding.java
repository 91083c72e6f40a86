/*
 * Wraps view_page_investment_overview_yxt_claim, a scroll view root containing four text views, an
 * arrow image, eight TextArrowComposite rows and a ProtocolListLinearLayout, all public final
 * fields for callers to fill. The static inflate and bind methods lead to the constructor, which
 * resolves the fourteen child views by id, clears the root's layout tag and schedules a rebind.
 * mDirtyFlags carries a single bit: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it, each inside the binding's lock.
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
 * Binding for view_page_investment_overview_yxt_claim. It has no variables; it only exposes the claim detail rows and the protocol list.
 */
public class ViewPageInvestmentOverviewYxtClaimBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, slots 1 through 14, with
        // slot 0 reserved for the root; these numbers must match the indexes the constructor casts
        // from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_project_name_title, 1);
        sViewsWithIds.put(R.id.item_project_name, 2);
        sViewsWithIds.put(R.id.item_zhuanrang, 3);
        sViewsWithIds.put(R.id.item_gudingri, 4);
        sViewsWithIds.put(R.id.image_view_arrow, 5);
        sViewsWithIds.put(R.id.item_project_type, 6);
        sViewsWithIds.put(R.id.item_claim_value, 7);
        sViewsWithIds.put(R.id.item_annual_interest, 8);
        sViewsWithIds.put(R.id.item_buying_price, 9);
        sViewsWithIds.put(R.id.item_loan_state, 10);
        sViewsWithIds.put(R.id.item_repay_progress, 11);
        sViewsWithIds.put(R.id.item_next_repay_date, 12);
        sViewsWithIds.put(R.id.item_monthly_p_i, 13);
        // The protocol list takes the last slot, 14, so the array needs 15 entries in all.
        sViewsWithIds.put(R.id.protocol_list, 14);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView itemProjectNameTitle;
    @NonNull
    public final android.widget.TextView itemProjectName;
    @NonNull
    public final android.widget.TextView itemZhuanrang;
    @NonNull
    public final android.widget.TextView itemGudingri;
    @NonNull
    public final android.widget.ImageView imageViewArrow;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemProjectType;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemClaimValue;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemAnnualInterest;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemBuyingPrice;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemLoanState;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemRepayProgress;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemNextRepayDate;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemMonthlyPI;
    @NonNull
    public final com.pelviria.android.view.ProtocolListLinearLayout protocolList;
    private long mDirtyFlags = -1;

    public ViewPageInvestmentOverviewYxtClaimBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 covers the root at slot 0 plus slots 1 to 14 listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's layout tag means that calling bind on this view again fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        // Each cast relies on the slot numbers in sViewsWithIds, and a view whose type differs
        // from the declared field throws ClassCastException here.
        this.itemProjectNameTitle = (android.widget.TextView) bindings[1];
        this.itemProjectName = (android.widget.TextView) bindings[2];
        this.itemZhuanrang = (android.widget.TextView) bindings[3];
        this.itemGudingri = (android.widget.TextView) bindings[4];
        this.imageViewArrow = (android.widget.ImageView) bindings[5];
        // Slots 6 to 13 are the eight TextArrowComposite rows, from the project type row down to
        // the monthly row.
        this.itemProjectType = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[6];
        this.itemClaimValue = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[7];
        this.itemAnnualInterest = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[8];
        this.itemBuyingPrice = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[9];
        this.itemLoanState = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[10];
        this.itemRepayProgress = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[11];
        this.itemNextRepayDate = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[12];
        this.itemMonthlyPI = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[13];
        this.protocolList = (com.pelviria.android.view.ProtocolListLinearLayout) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending value with exactly 0x1, the only flag this binding defines.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until executeBindings first runs, since the field starts
            // at -1 and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags together under the lock, so hasPendingBindings turns
            // false once this returns.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewPageInvestmentOverviewYxtClaimBinding>inflate(inflater, R.layout.view_page_investment_overview_yxt_claim, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the scroll view's layout parameters are
        // not resolved against a container.
        return bind(inflater.inflate(R.layout.view_page_investment_overview_yxt_claim, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtClaimBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's root tag, as freshly inflated ones do; a null
        // tag or one from another layout throws.
        if (!"layout/view_page_investment_overview_yxt_claim_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageInvestmentOverviewYxtClaimBinding(bindingComponent, view);
    }
}
