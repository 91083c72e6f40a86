/*
 * Binds a recommendation row to an InvestFragment, so that a click on leftTitle goes to the
 * fragment's onDetailClick and a click on rightAction goes to its onProductClick. setFragment
 * stores the fragment, marks dirty bit 2 and asks for a rebind, while invalidateAll sets bit 4.
 * executeBindings snapshots and clears the bits under the lock. When either bit is set (mask 6),
 * it attaches two listener objects that it creates once and reuses on later passes. setHolder
 * keeps a RecommendHolder that getInvestItem returns, and the public text views are left for the
 * caller to fill.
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
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.home.RecommendHolder;

public class HomeItemInvestRecommendsItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView leftData;
    @NonNull
    public final PelviriaTextView rightAction;
    @NonNull
    public final TextView rightOneData;
    @NonNull
    public final TextView rightThreeData;
    @NonNull
    public final TextView rightTwoData;
    @NonNull
    public final TextView rightTwoDesc;
    @NonNull
    public final TextView leftDesc;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView rightOneDesc;
    @NonNull
    public final TextView rightThreeDesc;
    @NonNull
    public final PelviriaTextView rightTitle;

    @NonNull
    public final TextView leftTitle;
    @Nullable
    private RecommendHolder investItem;
    @Nullable
    private InvestFragment fragment;
    /**
     * Cached across rebinds so each pass reuses one instance instead of allocating a new listener.
     */
    private RightClickListener fragmentProductClickListener;
    private LeftClickListener fragmentDetailClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 4. Bit 2
     * marks a new fragment and bit 4 a full refresh.
     */
    private long mDirtyFlags = -1;

    public HomeItemInvestRecommendsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, 0 to 11: root, rightAction and leftTitle are found through binding tags,
        // and the other nine through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);

        this.leftTitle = (TextView) bindings[2];
        // Only the three views found by tag have a binding tag to clear.
        this.leftTitle.setTag(null);
        this.leftData = (TextView) bindings[4];
        this.leftDesc = (TextView) bindings[5];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.rightAction = (PelviriaTextView) bindings[1];
        this.rightAction.setTag(null);
        this.rightOneData = (TextView) bindings[7];
        this.rightOneDesc = (TextView) bindings[6];
        this.rightThreeData = (TextView) bindings[11];
        this.rightThreeDesc = (TextView) bindings[10];
        this.rightTitle = (PelviriaTextView) bindings[3];
        this.rightTwoData = (TextView) bindings[9];
        this.rightTwoDesc = (TextView) bindings[8];
        this.setRootTag(root);
        // Runs a first pass, so the click listeners are set or cleared before any fragment
        // arrives.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightTitle, 3);
        sViewsWithIds.put(R.id.leftData, 4);
        sViewsWithIds.put(R.id.leftDesc, 5);
        sViewsWithIds.put(R.id.rightOneDesc, 6);
        sViewsWithIds.put(R.id.rightOneData, 7);
        sViewsWithIds.put(R.id.rightTwoDesc, 8);
        sViewsWithIds.put(R.id.rightTwoData, 9);
        sViewsWithIds.put(R.id.rightThreeDesc, 10);
        sViewsWithIds.put(R.id.rightThreeData, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 on its own still passes the mask 6 check in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 goes to setHolder and id 6 to setFragment, and any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            this.setHolder((RecommendHolder) variable);
        } else if (6 == variableId) {
            this.setFragment((InvestFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHolder(@Nullable RecommendHolder investItem) {
        this.investItem = investItem;
    }

    @Nullable
    public RecommendHolder getInvestItem() {
        return this.investItem;
    }

    public void setFragment(@Nullable InvestFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Notifies property 6, the id setVariable maps to this setter, before scheduling the
        // rebind.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public InvestFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so a concurrent setFragment either joins this pass or
        // leaves bits for the next.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InvestFragment listener1 = this.fragment;
        LeftClickListener listener2 = null;
        RightClickListener listener =null;
        // With a null fragment both listeners stay null. Example: a fragment is set and later
        // cleared; the second pass sets null on both views, and the cached listener objects keep
        // the old fragment but are no longer attached.
        if ((dirtyFlags & 6L) != 0L && listener1 != null) {
            LeftClickListener listener2Setter = this.fragmentDetailClickListener;
            if (listener2Setter == null) {
                listener2Setter = new LeftClickListener();
                this.fragmentDetailClickListener = listener2Setter;
            }

            // Returns the cached instance itself, so each pass with a fragment gives the view the
            // same listener object.
            listener2 = listener2Setter.setFragment(listener1);
            RightClickListener listenerSetter = this.fragmentProductClickListener;
            if (listenerSetter == null) {
                listenerSetter = new RightClickListener();
                this.fragmentProductClickListener = listenerSetter;
            }

            listener = listenerSetter.setFragment(listener1);
        }

        // Runs on any change to the fragment, including a change to null, so no listener from an
        // earlier fragment stays attached.
        if ((dirtyFlags & 6L) != 0L) {
            this.leftTitle.setOnClickListener(listener2);
            this.rightAction.setOnClickListener(listener);
        }

    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resolves to this binding class.
        return (HomeItemInvestRecommendsItemBinding) DataBindingUtil.inflate(inflater, R.layout.home_item_invest_recommends_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then binds the
        // view.
        return inflate(inflater.inflate(R.layout.home_item_invest_recommends_item, null, false), bindingComponent);
    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestRecommendsItemBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws before the
        // constructor runs.
        if (!"layout/home_item_invest_recommends_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestRecommendsItemBinding(bindingComponent, view);
    }

    /**
     * Sends clicks to onDetailClick on the fragment from the latest setFragment call.
     */
    public static class LeftClickListener implements View.OnClickListener {
        private InvestFragment value;

        // Returns null for a null fragment so that no listener gets attached
        public LeftClickListener setFragment(InvestFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // When executeBindings attached this listener, value is non-null, because it attaches
            // only what setFragment returned.
            this.value.onDetailClick(view);
        }
    }


    /**
     * Sends clicks to onProductClick on the fragment from the latest setFragment call.
     */
    public static class RightClickListener implements View.OnClickListener {
        private InvestFragment value;

        // Returns null for a null fragment so that no listener gets attached
        public RightClickListener setFragment(InvestFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // As on the left side, the attached instance always holds a non-null fragment.
            this.value.onProductClick(view);
        }
    }
}
