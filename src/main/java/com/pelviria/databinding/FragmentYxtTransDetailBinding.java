/*
 * Gives typed access to the views of the fragment_yxt_trans_detail layout without binding any
 * data. The constructor collects the ScrollView root by its binding tag and thirteen child views
 * by id through sViewsWithIds. There are no variables and no watched observables, so a binding
 * pass only clears dirtyFlags, and callers fill in the views themselves.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Every view field is public final and is assigned once in the constructor, so callers read the
 * views directly.
 */
public class FragmentYxtTransDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps thirteen view ids to indices 1 to 13; index 0 is the root, found by its tag, which
     * gives the 14 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemProjectNameTitle, 1);
        sViewsWithIds.put(R.id.itemProjectName, 2);
        sViewsWithIds.put(R.id.itemGudingri, 3);
        sViewsWithIds.put(R.id.itemZhuanrang, 4);
        sViewsWithIds.put(R.id.imageViewArrow, 5);
        sViewsWithIds.put(R.id.itemProjectType, 6);
        sViewsWithIds.put(R.id.itemClaimValue, 7);
        sViewsWithIds.put(R.id.itemAnnualInterest, 8);
        sViewsWithIds.put(R.id.item_loan_state, 9);
        sViewsWithIds.put(R.id.itemBuyingPrice, 10);
        sViewsWithIds.put(R.id.itemAmount, 11);
        sViewsWithIds.put(R.id.itemDiscountRate, 12);
        sViewsWithIds.put(R.id.itemDate, 13);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageViewArrow;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemAmount;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemAnnualInterest;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemBuyingPrice;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemClaimValue;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemDate;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemDiscountRate;
    @NonNull
    public final android.widget.ImageView itemGudingri;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemLoanState;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemProjectName;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemProjectNameTitle;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemProjectType;
    @NonNull
    public final android.widget.ImageView itemZhuanrang;
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    // dirty flag
    private  long dirtyFlags = -1;
    public FragmentYxtTransDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots: nothing is ever registered, so onFieldChange never has a slot to
        // handle.
        super(bindingComponent, root, 0);
        // Each cast must match the view type at that index; for example, item_loan_state at index
        // 9 becomes itemLoanState.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds);
        this.imageViewArrow = (android.widget.ImageView) bindings[5];
        this.itemAmount = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[11];
        this.itemAnnualInterest = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[8];
        this.itemBuyingPrice = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[10];
        this.itemClaimValue = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[7];
        this.itemDate = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[13];
        this.itemDiscountRate = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[12];
        this.itemGudingri = (android.widget.ImageView) bindings[3];
        this.itemLoanState = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[9];
        this.itemProjectName = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.itemProjectNameTitle = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.itemProjectType = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[6];
        this.itemZhuanrang = (android.widget.ImageView) bindings[4];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Only the root was found by its tag, so only its tag is cleared; the views mapped by id
        // keep theirs.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to its single bit and schedules a pass that only clears it.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag; it marks a pending pass even though that pass has nothing to set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or from invalidateAll until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no registered observables, every event falls through the empty switch to false, so
     * nothing here triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole of a pass here; afterwards hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentYxtTransDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentYxtTransDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_yxt_trans_detail through DataBindingUtil with the given component; the
        // views are added to root only when attachToRoot is true.
        return (FragmentYxtTransDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_yxt_trans_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentYxtTransDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentYxtTransDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag in bind.
        return bind(inflater.inflate(R.layout.fragment_yxt_trans_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentYxtTransDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentYxtTransDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag includes the layout name as well to catch errors from including the wrong file.
        if (!"layout/fragment_yxt_trans_detail_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentYxtTransDetailBinding(bindingComponent, view);
    }
}
