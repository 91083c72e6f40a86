/*
 * Holds typed references to the eleven views of the DCB lend-tab layout: the swipe-refresh root at
 * slot 0 and ten children located by id. Callers get an instance through inflate or bind, and both
 * end in the constructor. The constructor lets mapBindings fill an eleven-slot array, then casts
 * each slot into a field. No variable or observable is bound, so the flag methods only record that
 * a rebind is pending, and executeBindings only clears that record.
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
 * Binding for fragment_lend_tab_dcb. It has no variables; it only exposes the views of the DCB lend tab: labels, error view, the two lists and the tip rows.
 */
public class FragmentLendTabDcbBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table read by mapBindings. The slot numbers here must match the indices the
        // constructor casts: for example, R.id.lend_explain_list is 8 and feeds lendExplainList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 1);
        sViewsWithIds.put(R.id.label_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.date_dead_line_text, 4);
        sViewsWithIds.put(R.id.lend_list, 5);
        sViewsWithIds.put(R.id.use_volume_icon, 6);
        sViewsWithIds.put(R.id.use_volume_text, 7);
        sViewsWithIds.put(R.id.lend_explain_list, 8);
        sViewsWithIds.put(R.id.caution_icon, 9);
        sViewsWithIds.put(R.id.risk_cues_text, 10);
    }

    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.LendErrorView errorView;
    @NonNull
    public final com.pelviria.android.v3.fragment.lend.view.ItemHorizontalScrollLabelView labelView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView dateDeadLineText;
    @NonNull
    public final android.support.v7.widget.RecyclerView lendList;
    @NonNull
    public final android.widget.ImageView useVolumeIcon;
    @NonNull
    public final android.widget.TextView useVolumeText;
    @NonNull
    public final android.support.v7.widget.RecyclerView lendExplainList;
    @NonNull
    public final android.widget.ImageView cautionIcon;
    @NonNull
    public final android.widget.TextView riskCuesText;
    /**
     * Starts at -1, with every bit set; invalidateAll narrows it to 0x1 and executeBindings sets
     * it to zero.
     */
    private long mDirtyFlags = -1;

    public FragmentLendTabDcbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.swipeRefresh = (com.pelviria.android.view.SwipeRefreshLayout) bindings[0];
        // The root's tag is cleared once matched, so setRootTag can attach the binding to the root
        // view.
        this.swipeRefresh.setTag(null);
        this.errorView = (com.pelviria.android.v3.fragment.lend.view.LendErrorView) bindings[1];
        this.labelView = (com.pelviria.android.v3.fragment.lend.view.ItemHorizontalScrollLabelView) bindings[2];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.dateDeadLineText = (android.widget.TextView) bindings[4];
        this.lendList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.useVolumeIcon = (android.widget.ImageView) bindings[6];
        this.useVolumeText = (android.widget.TextView) bindings[7];
        this.lendExplainList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.cautionIcon = (android.widget.ImageView) bindings[9];
        this.riskCuesText = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Schedules the first pass, so the binding counts as pending straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the rebind only after the flag is set, so the pass that runs sees the binding
        // as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so this reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flag under the lock; a concurrent invalidateAll simply sets the
        // flag again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLendTabDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Defers to DataBindingUtil, which inflates the layout and returns the binding for it.
        return DataBindingUtil.<FragmentLendTabDcbBinding>inflate(inflater, R.layout.fragment_lend_tab_dcb, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLendTabDcbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabDcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so a wrong root tag fails here too.
        return bind(inflater.inflate(R.layout.fragment_lend_tab_dcb, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLendTabDcbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLendTabDcbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not the fragment_lend_tab_dcb marker, including a null
        // tag, and reports the tag it found.
        if (!"layout/fragment_lend_tab_dcb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLendTabDcbBinding(bindingComponent, view);
    }
}
