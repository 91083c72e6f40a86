/*
 * Binds the view_page_invest layout, a ScrollView root with sixteen identified child views, to a
 * typed object whose public final fields expose each view, including several custom text, button
 * and composite widgets. Instances come from the static inflate overloads or from bind, which
 * checks the root's layout tag and calls the constructor. The constructor maps the tree into a
 * 17-slot array, casts each slot to its declared type and schedules a first rebind. No variables
 * or observable fields are handled, so the only mutable state is mDirtyFlags, set by invalidateAll
 * and cleared by executeBindings under the instance lock.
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

public class ViewPageInvestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Each id is paired with its slot in the mapped array; slots 1 to 16 follow the order
        // below and slot 0 belongs to the root, giving the 17 slots requested in the constructor.
        // A new id needs the next slot, a larger count and a matching field and cast.
        viewsWithIds.put(R.id.layout, 1);
        viewsWithIds.put(R.id.textViewName, 2);
        viewsWithIds.put(R.id.itemGudingri, 3);
        viewsWithIds.put(R.id.itemZhuanrang, 4);
        viewsWithIds.put(R.id.textViewAvailableInvestAmount, 5);
        viewsWithIds.put(R.id.textViewAccountBalance, 6);
        viewsWithIds.put(R.id.layoutProfitDisposal, 7);
        viewsWithIds.put(R.id.imageViewProfitDisposal, 8);
        viewsWithIds.put(R.id.textViewProfitDisposal, 9);
        viewsWithIds.put(R.id.itemInvestAmount, 10);
        viewsWithIds.put(R.id.itemCoupon, 11);
        viewsWithIds.put(R.id.itemCouponAlert, 12);
        viewsWithIds.put(R.id.itemInvestAlert, 13);
        viewsWithIds.put(R.id.itemInterestDisposal, 14);
        viewsWithIds.put(R.id.btnInvest, 15);
        viewsWithIds.put(R.id.textViewTerms, 16);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton btnInvest;
    @NonNull
    public final android.widget.ImageView imageViewProfitDisposal;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowComposite itemCoupon;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemCouponAlert;
    @NonNull
    public final android.widget.ImageView itemGudingri;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemInterestDisposal;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView itemInvestAlert;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite itemInvestAmount;
    @NonNull
    public final android.widget.ImageView itemZhuanrang;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.LinearLayout layoutProfitDisposal;
    /**
     * Public, so the scroll container is reachable through this field as well as through
     * getRoot().
     */
    @NonNull
    public final android.widget.ScrollView rootScrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewAccountBalance;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewAvailableInvestAmount;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewName;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textViewProfitDisposal;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable textViewTerms;

    public ViewPageInvestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and places each view listed in viewsWithIds at its
        // slot; the casts below assume the layout declares matching widget classes, and a mismatch
        // throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        // Example: R.id.btnInvest was registered at 15, so bindings[15] is the button.
        this.btnInvest = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[15];
        this.imageViewProfitDisposal = (android.widget.ImageView) bindings[8];
        this.itemCoupon = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[11];
        this.itemCouponAlert = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[12];
        this.itemGudingri = (android.widget.ImageView) bindings[3];
        this.itemInterestDisposal = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[14];
        this.itemInvestAlert = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[13];
        this.itemInvestAmount = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[10];
        this.itemZhuanrang = (android.widget.ImageView) bindings[4];
        this.layout = (android.widget.LinearLayout) bindings[1];
        this.layoutProfitDisposal = (android.widget.LinearLayout) bindings[7];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Removing the layout marker tag from the root means bind rejects this view if called on
        // it again; setRootTag then ties this binding to the view.
        this.rootScrollView.setTag(null);
        this.textViewAccountBalance = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
        this.textViewAvailableInvestAmount = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.textViewName = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.textViewProfitDisposal = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[9];
        this.textViewTerms = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[16];
        setRootTag(root);
        // Schedules the first executeBindings; until it runs, hasPendingBindings stays true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 1 is the only bit this class uses.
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
     * Returns true for every id and drops the value, so a caller setting a variable sees success
     * while no view changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to do.
        return true;
    }

    /**
     * Returns false because super was given 0 observed fields, so no field change can request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewPageInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class for the layout id; the cast assumes that
        // class is this one.
        return (ViewPageInvestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_page_invest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageInvestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and attachToRoot false yields a detached tree, which then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_invest, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageInvestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageInvestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry the marker tag for this layout; any other tag, including null,
        // throws with that tag in the message.
        if (!"layout/view_page_invest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageInvestBinding(bindingComponent, view);
    }
}
