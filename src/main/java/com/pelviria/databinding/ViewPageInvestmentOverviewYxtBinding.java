/*
 * Binds the view_page_investment_overview_yxt layout, a ScrollView root with eight
 * TextArrowComposite rows and a ProtocolListLinearLayout, to a typed object with a public field
 * per view. bind checks the root's layout tag and calls the constructor, which maps the tree into
 * ten slots, casts each to its declared type and schedules a first rebind; the inflate overloads
 * also return this type. No variables or observable fields are handled, so the only state is
 * mDirtyFlags, set by invalidateAll, cleared by executeBindings and read by hasPendingBindings
 * under the instance lock.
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

public class ViewPageInvestmentOverviewYxtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 9 follow the order below and slot 0 is the root, so the constructor asks for
        // 10; a new id needs the next slot and a larger count.
        viewsWithIds.put(R.id.itemProjectName, 1);
        viewsWithIds.put(R.id.itemProjectType, 2);
        viewsWithIds.put(R.id.itemInvestAmount, 3);
        viewsWithIds.put(R.id.itemAnnualInterest, 4);
        // Snake_case ids become camelCase fields: item_loan_state is read into itemLoanState and
        // agreement_list into agreementList.
        viewsWithIds.put(R.id.item_loan_state, 5);
        viewsWithIds.put(R.id.itemRepayProgress, 6);
        viewsWithIds.put(R.id.itemNextRepayDate, 7);
        viewsWithIds.put(R.id.itemMonthlyPI, 8);
        viewsWithIds.put(R.id.agreement_list, 9);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.pelviria.android.view.ProtocolListLinearLayout agreementList;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemAnnualInterest;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemInvestAmount;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemLoanState;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemMonthlyPI;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemNextRepayDate;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemProjectName;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemProjectType;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemRepayProgress;
    /**
     * Public, so the ScrollView is reachable through this field as well as through getRoot().
     */
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public ViewPageInvestmentOverviewYxtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below trusts the layout to declare that widget type at that id; a mismatch
        // throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.agreementList = (com.pelviria.android.view.ProtocolListLinearLayout) bindings[9];
        this.itemAnnualInterest = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[4];
        this.itemInvestAmount = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[3];
        // Example: item_loan_state was registered at 5, so bindings[5] becomes itemLoanState.
        this.itemLoanState = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[5];
        this.itemMonthlyPI = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[8];
        this.itemNextRepayDate = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[7];
        this.itemProjectName = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[1];
        this.itemProjectType = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[2];
        this.itemRepayProgress = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[6];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clearing the marker tag makes a repeat bind on this root throw, and setRootTag then
        // attaches this binding to the view.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only dirty bit; -1 at creation and 1 both read as pending.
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

    /**
     * Drops every variable and still returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to do.
        return true;
    }

    /**
     * Returns false since 0 observed fields were given to super, so no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flag to 0 under the lock and writes no view, so a rebind only ends the pending
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil resolves this layout id to this class.
        return (ViewPageInvestmentOverviewYxtBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_page_investment_overview_yxt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then validates through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_investment_overview_yxt, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestmentOverviewYxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's marker tag passes; any other tag, including
        // null, throws with the tag in the message.
        if (!"layout/view_page_investment_overview_yxt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageInvestmentOverviewYxtBinding(bindingComponent, view);
    }
}
