/*
 * Gives typed access to the views of the view_module_assigned_claim_detail layout but binds no
 * data to them. The constructor walks the inflated tree once through mapBindings, which uses
 * sViewsWithIds to put each view with an id at a fixed array slot. It then copies the slots into
 * public final fields, and callers fill those views themselves. Every inflate and bind factory
 * ends in the constructor, and bind first checks the root tag. The single dirty bit only records
 * that the first pass has not run yet: executeBindings clears it and writes nothing to the views.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

/**
 * One instance exists per inflated layout, and after construction the root view's binding tag
 * points back to it.
 */
public class AssignedClaimDetailBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the numbers 1 to 15 must stay unique and below the 16 passed in the constructor.
     */
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewName, 1);
        sViewsWithIds.put(R.id.itemGudingri, 2);
        sViewsWithIds.put(R.id.itemZhuanrang, 3);
        sViewsWithIds.put(R.id.textSafetyLevel, 4);
        sViewsWithIds.put(R.id.textViewBuyingPrice, 5);
        sViewsWithIds.put(R.id.annualProfit_new, 6);
        sViewsWithIds.put(R.id.textViewActualInterest, 7);
        sViewsWithIds.put(R.id.textViewLeftTermCount, 8);
        sViewsWithIds.put(R.id.textViewTermUnit, 9);
        sViewsWithIds.put(R.id.textViewClaimValue, 10);
        sViewsWithIds.put(R.id.annualProfit_old, 11);
        sViewsWithIds.put(R.id.textViewOriginalInterest, 12);
        sViewsWithIds.put(R.id.textViewRepayDate, 13);
        sViewsWithIds.put(R.id.textViewBiddingProgress, 14);
        sViewsWithIds.put(R.id.btnOperation, 15);
    }

    /**
     * Each public view field is assigned once in the constructor, and no value reaches these views
     * from this class.
     */
    public final PelviriaTextView annualProfitNew;
    public final PelviriaTextView annualProfitOld;
    public final Button btnOperation;
    public final ImageView itemGudingri;
    public final ImageView itemZhuanrang;

    /**
     * Starts with every bit set and is replaced by 0x1 when invalidateAll runs during
     * construction.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout rootLayout;
    public final PelviriaTextView textSafetyLevel;
    public final PelviriaTextView textViewActualInterest;
    public final PelviriaTextView textViewBiddingProgress;
    public final PelviriaTextView textViewBuyingPrice;
    public final PelviriaTextView textViewClaimValue;
    public final PelviriaTextView textViewLeftTermCount;
    public final PelviriaTextView textViewName;
    public final PelviriaTextView textViewOriginalInterest;
    public final PelviriaTextView textViewRepayDate;
    public final PelviriaTextView textViewTermUnit;

    public AssignedClaimDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots: index 0 holds the root and 1 to 15 hold the ids above. If an id is absent from
        // the inflated tree, its slot stays null, and so does the matching final field.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);


        this.annualProfitNew = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];

        this.annualProfitOld = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[11];

        this.btnOperation = (android.widget.Button) bindings[15];

        this.itemGudingri = (ImageView) bindings[2];

        this.itemZhuanrang = (ImageView) bindings[3];

        // The root is the one view reached through its layout tag rather than an id, which is why
        // only its tag is cleared. Because bindings[0] is the root itself, that clearing also
        // makes a second bind on the same view fail the tag check.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.textSafetyLevel = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];

        this.textViewActualInterest = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[7];

        this.textViewBiddingProgress = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[14];

        this.textViewBuyingPrice = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];

        this.textViewClaimValue = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[10];

        this.textViewLeftTermCount = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];

        this.textViewName = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];

        this.textViewOriginalInterest = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[12];

        this.textViewRepayDate = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[13];

        this.textViewTermUnit = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[9];


        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Sets the only dirty bit and schedules a pass. With nothing bound, that pass just resets
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because only invalidateAll
            // ever sets a bit here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observables, so there are no change events to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and cleared under the lock, and no view is updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AssignedClaimDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssignedClaimDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates against the given parent, so the root's layout parameters are resolved against
        // it, and DataBindingUtil builds the binding for the result.
        return android.databinding.DataBindingUtil.<AssignedClaimDetailBinding>inflate(inflater, R.layout.view_module_assigned_claim_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AssignedClaimDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssignedClaimDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are not
        // resolved against a container. It then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_module_assigned_claim_detail, null, false), bindingComponent);
    }

    @NonNull
    public static AssignedClaimDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssignedClaimDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string. A view from another layout, or
        // one this class has already bound (whose tag the constructor cleared), fails here with a
        // RuntimeException.
        if (!"layout/view_module_assigned_claim_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssignedClaimDetailBinding(bindingComponent, view);
    }
}
