/*
 * Gives typed access to the views of view_item_yxt_finished_v4 but binds no data. The root is a
 * ConstraintLayout holding name, time and status texts and two images. mapBindings fills six
 * slots, finding the root by its layout tag and the other five views by the ids in sViewsWithIds,
 * and the constructor copies the slots into fields. Callers set the views' contents themselves,
 * and executeBindings only clears the dirty flag that invalidateAll sets during construction.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class YxtFinishedItemBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 5 must match the indices read in the constructor and stay below the 6
        // passed to mapBindings.
        sViewsWithIds.put(R.id.textViewName, 1);
        sViewsWithIds.put(R.id.imageViewGudingri, 2);
        sViewsWithIds.put(R.id.imageViewZhuanrang, 3);
        sViewsWithIds.put(R.id.textViewTime, 4);
        sViewsWithIds.put(R.id.textViewStatus, 5);
    }

    public final ImageView gudingriImage;
    public final ImageView zhuanrangImage;

    /**
     * Only the value 0x1, set by invalidateAll, is ever used after construction.
     */
    private long mDirtyFlags = -1;

    private final android.support.constraint.ConstraintLayout rootLayout;
    public final PelviriaTextView nameText;
    public final PelviriaTextView statusText;
    public final PelviriaTextView timeText;

    public YxtFinishedItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If an id is absent from the inflated tree, its slot stays null, and so does its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);


        this.gudingriImage = (ImageView) bindings[2];

        this.zhuanrangImage = (ImageView) bindings[3];

        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];

        // Only the root was found by its tag, so only its tag is cleared. Since bind compares that
        // same tag, it then refuses this view a second time.
        this.rootLayout.setTag(null);

        this.nameText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];

        this.statusText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];

        this.timeText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];


        setRootTag(root);
        // Schedules one pass, which only resets the flag because nothing is bound.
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
        // The super call registers 0 observables, so no change event arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound, so the pass only consumes the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YxtFinishedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YxtFinishedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates against the given parent, and DataBindingUtil builds the binding for the
        // resulting root.
        return android.databinding.DataBindingUtil.<YxtFinishedItemBinding>inflate(inflater, R.layout.view_item_yxt_finished_v4, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static YxtFinishedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YxtFinishedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are not
        // resolved against a container, then goes through bind.
        return bind(inflater.inflate(R.layout.view_item_yxt_finished_v4, null, false), bindingComponent);
    }

    @NonNull
    public static YxtFinishedItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YxtFinishedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound here, has a different or null tag and
        // throws a RuntimeException.
        if (!"layout/view_item_yxt_finished_v4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YxtFinishedItemBinding(bindingComponent, view);
    }
}
