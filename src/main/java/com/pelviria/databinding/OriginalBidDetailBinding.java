/*
 * Binds the original-bid detail module layout: a root linear layout holding name and rate text
 * views, two image markers, a progress view and an operation button. The constructor locates all
 * sixteen views once through mapBindings, using the viewsWithIds table to give each its array
 * slot, and keeps them in final fields so callers can fill them in directly. The layout has no
 * variables or observed fields, so binding passes do nothing beyond clearing the dirty flags.
 * Instances come from the static inflate and bind methods, which reach the constructor through
 * DataBindingUtil or through bind's tag check.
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

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.view.ProgressView;

public class OriginalBidDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Fifteen IDs use slots 1 to 15 and the root takes slot 0, so the constructor asks
        // mapBindings for 16 entries. A new ID must take the next free slot and the array size
        // must grow with it.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textViewName, 1);
        viewsWithIds.put(R.id.textSafetyLevel, 2);
        viewsWithIds.put(R.id.itemGudingri, 3);
        viewsWithIds.put(R.id.itemZhuanrang, 4);
        viewsWithIds.put(R.id.textViewTotalAmountLabel, 5);
        viewsWithIds.put(R.id.textViewAmount, 6);
        viewsWithIds.put(R.id.annualProfit, 7);
        viewsWithIds.put(R.id.textViewInterest, 8);
        viewsWithIds.put(R.id.textViewActivityInterest, 9);
        viewsWithIds.put(R.id.textViewLabelTerm, 10);
        viewsWithIds.put(R.id.textViewTermCount, 11);
        viewsWithIds.put(R.id.textViewTermUnit, 12);
        viewsWithIds.put(R.id.progressView, 13);
        viewsWithIds.put(R.id.textViewBiddingProgress, 14);
        viewsWithIds.put(R.id.btnOperation, 15);
    }
    // pending rebind bits, all set until the first binding pass
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final PelviriaTextView annualProfit;
    @NonNull
    public final PelviriaButton btnOperation;
    @NonNull
    public final ImageView itemGudingri;
    @NonNull
    public final ImageView itemZhuanrang;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final PelviriaTextView textSafetyLevel;
    @NonNull
    public final PelviriaTextView textViewActivityInterest;
    @NonNull
    public final PelviriaTextView textViewAmount;
    @NonNull
    public final PelviriaTextView textViewBiddingProgress;
    @NonNull
    public final PelviriaTextView textViewInterest;
    @NonNull
    public final PelviriaTextView textViewLabelTerm;
    @NonNull
    public final PelviriaTextView textViewName;
    @NonNull
    public final PelviriaTextView textViewTermCount;
    @NonNull
    public final PelviriaTextView textViewTermUnit;
    @NonNull
    public final PelviriaTextView textViewTotalAmountLabel;

    public OriginalBidDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type the layout declares at that ID. For example,
        // R.id.annualProfit maps to 7 in the table, so bindings[7] becomes annualProfit. A type
        // change in the layout needs the matching cast changed here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);
        this.annualProfit = (PelviriaTextView) bindings[7];
        this.btnOperation = (PelviriaButton) bindings[15];
        this.itemGudingri = (ImageView) bindings[3];
        this.itemZhuanrang = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is kept private and its tag is cleared once mapping ends. bind() checks exactly
        // that tag, so this view cannot be bound a second time.
        this.rootLayout.setTag(null);
        this.progressView = (ProgressView) bindings[13];
        this.textSafetyLevel = (PelviriaTextView) bindings[2];
        this.textViewActivityInterest = (PelviriaTextView) bindings[9];
        this.textViewAmount = (PelviriaTextView) bindings[6];
        this.textViewBiddingProgress = (PelviriaTextView) bindings[14];
        this.textViewInterest = (PelviriaTextView) bindings[8];
        this.textViewLabelTerm = (PelviriaTextView) bindings[10];
        this.textViewName = (PelviriaTextView) bindings[1];
        this.textViewTermCount = (PelviriaTextView) bindings[11];
        this.textViewTermUnit = (PelviriaTextView) bindings[12];
        this.textViewTotalAmountLabel = (PelviriaTextView) bindings[5];
        setRootTag(root);
        // Queues the first binding pass so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the all-ones start value with 0x1. Any nonzero value means a pass is
                // still due.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // No layout variables exist, so every ID is reported as accepted and the value is
          // discarded.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered in the constructor, so no change notification ever leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock, so a request made during the pass
            // survives. There is nothing else to apply here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

        @NonNull
        public static OriginalBidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static OriginalBidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // Uses DataBindingUtil with the module's layout resource, honouring the given parent
            // and attach flag.
            return (OriginalBidDetailBinding) DataBindingUtil.inflate(inflater, R.layout.view_module_original_bid_detail, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static OriginalBidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates without a parent, so the root is unattached and goes through the tag check
            // in bind().
            return bind(inflater.inflate(R.layout.view_module_original_bid_detail, null, false), bindingComponent);
        }
        @NonNull
        public static OriginalBidDetailBinding inflate(@NonNull LayoutInflater inflater) {
            // Falls back to the default component before inflating.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static OriginalBidDetailBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static OriginalBidDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Rejects any view whose tag is not this layout's marker, including a root already
            // bound once, with a RuntimeException naming the tag found.
            if (!"layout/view_module_original_bid_detail_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new OriginalBidDetailBinding(bindingComponent, view);
        }
}
