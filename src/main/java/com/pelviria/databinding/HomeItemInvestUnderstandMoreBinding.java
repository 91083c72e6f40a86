/*
 * Looks up the understand-more section's views in the inflated tree and keeps one bound behaviour,
 * a click listener on understandAction. setUnderStandView stores the view, marks dirty bit 1 and
 * requests a rebind, while invalidateAll marks bit 2. executeBindings snapshots and clears the
 * bits under the lock. When either bit is set (mask 3), it attaches a reused listener object, or
 * null if no view was given. Every static inflate overload reaches the constructor after the root
 * tag check.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.findmore.UnderStandPelviriaView;

/**
 * Binds the understand-more section. Only understandAction gets behaviour, and its clicks go to
 * UnderStandPelviriaView.onLearnMoreClick. The grids, the day and year texts and the TextSwitcher are
 * public for direct use.
 */
public class HomeItemInvestUnderstandMoreBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the untagged views' ids to slots 2 to 10; only root and understandAction, slots 0 and
     * 1, are found by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView beiAnGrid;
    @NonNull
    public final TextView day1;
    @NonNull
    public final TextView day10;
    @NonNull
    public final TextView day100;
    @NonNull
    public final TextView year;
    @NonNull
    public final RecyclerView midGrid;
    @NonNull
    public final RecyclerView topGrid;
    @NonNull
    public final PelviriaTextView pelviriaTitle;
    @NonNull
    private final PelviriaTextView understandAction;

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextSwitcher transactionDynamics;
    @Nullable
    private UnderStandPelviriaView understandView;
    /**
     * Created on first need and then reused, so each rebind with a view keeps the same listener
     * instance.
     */
    private UnderStandClickListener understandDetailClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 2. Bit 1
     * marks a new view.
     */
    private long mDirtyFlags = -1;

    public HomeItemInvestUnderstandMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, 0 to 10: the two tag-located views plus the nine ids from the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.beiAnGrid = (RecyclerView) bindings[10];
        this.midGrid = (RecyclerView) bindings[9];
        this.topGrid = (RecyclerView) bindings[3];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.understandAction = (PelviriaTextView) bindings[1];
        // Binding tags are cleared only on the two views found by tag.
        this.understandAction.setTag(null);
        this.transactionDynamics = (TextSwitcher) bindings[8];
        this.day1 = (TextView) bindings[7];
        this.day10 = (TextView) bindings[6];
        this.day100 = (TextView) bindings[5];
        this.year = (TextView) bindings[4];
        // Found by id like the grids and day texts, so no tag is cleared here.
        pelviriaTitle = (PelviriaTextView) bindings[2];
        this.setRootTag(root);

        // The first pass sets understandAction's listener to null until a view is supplied.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pelviriaTextView8, 2);
        sViewsWithIds.put(R.id.gridViewTop, 3);
        sViewsWithIds.put(R.id.tvYear, 4);
        sViewsWithIds.put(R.id.tvDay100, 5);
        sViewsWithIds.put(R.id.tvDay10, 6);
        sViewsWithIds.put(R.id.tvDay1, 7);
        sViewsWithIds.put(R.id.ts_transaction_dynamics, 8);
        sViewsWithIds.put(R.id.gridViewMid, 9);
        sViewsWithIds.put(R.id.gridViewBeiAn, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Mask 3 in executeBindings covers this bit, so a full refresh sets the listener
            // again.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, invalidateAll or setUnderStandView until the next
            // executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the UnderStandPelviriaView. Any other id returns false.
        if (6 == variableId) {
            this.setUnderStandView((UnderStandPelviriaView) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUnderStandView(@Nullable UnderStandPelviriaView understandView) {
        this.understandView = understandView;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property 6, the id setVariable maps here, then schedules the pass.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public UnderStandPelviriaView getUnderStandView() {
        return this.understandView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so a concurrent setter either joins this pass or
        // leaves bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UnderStandPelviriaView understandView = this.understandView;
        UnderStandClickListener listener = null;
        // A null view skips the setup and leaves listener null. Example: a view is set and later
        // cleared; the second pass calls setOnClickListener(null), while the cached listener still
        // holds the earlier view.
        if ((dirtyFlags & 3L) != 0L && understandView != null) {
            UnderStandClickListener listenerSetter = this.understandDetailClickListener;
            if (listenerSetter == null) {
                listenerSetter = new UnderStandClickListener();
                this.understandDetailClickListener = listenerSetter;
            }

            // Gives back the cached instance itself for a non-null view.
            listener = listenerSetter.setUnderStandView(understandView);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Also runs when the view became null, which detaches the earlier listener.
            this.understandAction.setOnClickListener(listener);
        }

    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resolves to this binding class.
        return (HomeItemInvestUnderstandMoreBinding) DataBindingUtil.inflate(inflater, R.layout.home_item_invest_understand_mroe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then binds the
        // view.
        return inflate(inflater.inflate(R.layout.home_item_invest_understand_mroe, null, false), bindingComponent);
    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestUnderstandMoreBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws before the
        // constructor runs.
        if (!"layout/home_item_invest_understand_mroe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestUnderstandMoreBinding(bindingComponent, view);
    }

    /**
     * Holds the view from the latest setUnderStandView call and forwards each click to it.
     */
    public static class UnderStandClickListener implements View.OnClickListener {
        private UnderStandPelviriaView value;

        // Returns null for a null view so that no listener gets attached
        public UnderStandClickListener setUnderStandView(UnderStandPelviriaView value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // When executeBindings attached this listener, value is non-null, because a null view
            // yields no listener.
            this.value.onLearnMoreClick(view);
        }
    }
}
