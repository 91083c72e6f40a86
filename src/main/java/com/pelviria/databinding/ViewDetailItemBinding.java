/*
 * Binds one time-line row layout to a DetailListItemViewModel's nine observable fields. The
 * constructor finds eight views by tag index, clears their tags and schedules a full rebind.
 * setViewModel, or a change reported by a registered observable through onFieldChange, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, re-reads only the observables whose bit, the new-model bit or the full-rebind bit is set,
 * re-registers them, and writes the values into the views. The static inflate and bind methods
 * build the binding, and bind refuses a root whose tag does not name this layout.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * Binding for view_detail_item: one step of a record's time line. The icon, the line above and
 * below with their color, the spaces at both ends, the time and the description all follow the
 * viewModel's observables.
 */
public class ViewDetailItemBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings locates every bound view by its binding tag alone, with no
     * included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * mboundView0 to mboundView7 are the views at indexes 0 to 7 of the mapBindings array: 1 and 5
     * take the top and bottom space visibility, 2 and 4 the top and bottom line, 3 the icon, 6 the
     * time text and 7 the description text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * May be null; executeBindings then writes 0 for every int and null for both texts.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListItemViewModel viewModel;
    /**
     * Bit 0x1 marks a new viewModel, 0x2 to 0x200 mark the nine observables in onFieldChange
     * order, and 0x400 marks a full rebind. The starting -1 sets every bit, but the constructor's
     * invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1;

    public ViewDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of observable slots, matching localFieldIds 0 to 8 that
        // executeBindings passes to updateRegistration.
        super(bindingComponent, root, 9);
        // Eight is the number of bound views, so bindings holds indexes 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag has served its purpose once mapBindings has found it, so it is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough because every mask in executeBindings
            // includes 0x400, so this one bit refreshes every view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit is work that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable this layout declares; any other id returns false and is
        // ignored.
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is part of every mask in executeBindings, so a new model re-reads all nine
            // observables and moves each listener from the old model's fields to the new one's.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // owns one dirty bit. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                // viewModel.topSpaceVisibility
                return onChangeField(fieldId, 0x2L);
            case 1 :
                // viewModel.topLineVisibility
                return onChangeField(fieldId, 0x4L);
            case 2 :
                // viewModel.lineColor
                return onChangeField(fieldId, 0x8L);
            case 3 :
                // viewModel.iconRes
                return onChangeField(fieldId, 0x10L);
            case 4 :
                // viewModel.bottomLineVisibility
                return onChangeField(fieldId, 0x20L);
            case 5 :
                // viewModel.bottomSpaceVisibility
                return onChangeField(fieldId, 0x40L);
            case 6 :
                // viewModel.time
                return onChangeField(fieldId, 0x80L);
            case 7 :
                // viewModel.textColor
                return onChangeField(fieldId, 0x100L);
            case 8 :
                // viewModel.desc
                return onChangeField(fieldId, 0x200L);
        }
        return false;
    }

    /** Marks bit dirty when the whole observable changed. */
    private boolean onChangeField(int fieldId, long bit) {
        // Only a change reported as BR._all counts; any other fieldId returns false and leaves the
        // flags unchanged.
        if (fieldId == com.pelviria.BR._all) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListItemViewModel viewModel = this.viewModel;
        int value0 = 0;
        // 0x403 is full rebind, new model, or a topSpaceVisibility change. For example, a change
        // to topSpaceVisibility alone sets 0x2, so only this block and the write to mboundView1
        // run.
        if ((dirtyFlags & 0x403L) != 0) {
            android.databinding.ObservableInt obs0 = null;
            if (viewModel != null) {
                // read viewModel.topSpaceVisibility
                obs0 = viewModel.topSpaceVisibility;
            }
            // Called even with null, so that a model swapped for null stops reporting into slot 0.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                // With no model, value0 stays 0, which setVisibility reads as View.VISIBLE.
                value0 = obs0.get();
            }
        }
        int value1 = 0;
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.ObservableInt obs1 = null;
            if (viewModel != null) {
                // read viewModel.topLineVisibility
                obs1 = viewModel.topLineVisibility;
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
        }
        int value2 = 0;
        // lineColor is read here for the top line and again further down for the bottom line, both
        // under mask 0x409 and slot 2, so the two lines always share one color.
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.ObservableInt obs2 = null;
            if (viewModel != null) {
                // read viewModel.lineColor
                obs2 = viewModel.lineColor;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
        }
        int value3 = 0;
        if ((dirtyFlags & 0x411L) != 0) {
            android.databinding.ObservableInt obs3 = null;
            if (viewModel != null) {
                // read viewModel.iconRes
                obs3 = viewModel.iconRes;
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
        }
        int value4 = 0;
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.ObservableInt obs4 = null;
            if (viewModel != null) {
                // read viewModel.bottomLineVisibility
                obs4 = viewModel.bottomLineVisibility;
            }
            updateRegistration(4, obs4);
            if (obs4 != null) {
                value4 = obs4.get();
            }
        }
        // A second read of the same lineColor observable, registered in the same slot 2, gives the
        // bottom line's color.
        int value5 = 0;
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.ObservableInt obs2 = null;
            if (viewModel != null) {
                // read viewModel.lineColor
                obs2 = viewModel.lineColor;
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value5 = obs2.get();
            }
        }
        int value6 = 0;
        if ((dirtyFlags & 0x441L) != 0) {
            android.databinding.ObservableInt obs5 = null;
            if (viewModel != null) {
                // read viewModel.bottomSpaceVisibility
                obs5 = viewModel.bottomSpaceVisibility;
            }
            updateRegistration(5, obs5);
            if (obs5 != null) {
                value6 = obs5.get();
            }
        }
        java.lang.CharSequence value7 = null;
        // time holds a String, which is passed on as a CharSequence; it stays null when the model
        // or the field is missing.
        if ((dirtyFlags & 0x481L) != 0) {
            android.databinding.ObservableField<java.lang.String> obs6 = null;
            if (viewModel != null) {
                // read viewModel.time
                obs6 = viewModel.time;
            }
            updateRegistration(6, obs6);
            if (obs6 != null) {
                value7 = obs6.get();
            }
        }
        int value8 = 0;
        if ((dirtyFlags & 0x501L) != 0) {
            android.databinding.ObservableInt obs7 = null;
            if (viewModel != null) {
                // read viewModel.textColor
                obs7 = viewModel.textColor;
            }
            updateRegistration(7, obs7);
            if (obs7 != null) {
                value8 = obs7.get();
            }
        }
        java.lang.CharSequence value9 = null;
        // desc holds a Spanned, so any styling spans in the description reach the TextView through
        // the CharSequence.
        if ((dirtyFlags & 0x601L) != 0) {
            android.databinding.ObservableField<android.text.Spanned> obs8 = null;
            if (viewModel != null) {
                // read viewModel.desc
                obs8 = viewModel.desc;
            }
            updateRegistration(8, obs8);
            if (obs8 != null) {
                value9 = obs8.get();
            }
        }
        int value10 = 0;
        // textColor is read a second time under the same slot 7 and mask 0x501, so the time and
        // description texts always share one color.
        if ((dirtyFlags & 0x501L) != 0) {
            android.databinding.ObservableInt obs7 = null;
            if (viewModel != null) {
                // read viewModel.textColor
                obs7 = viewModel.textColor;
            }
            updateRegistration(7, obs7);
            if (obs7 != null) {
                value10 = obs7.get();
            }
        }
        // All reads finish before any view is written, and each write uses the same mask as its
        // read, so a view is touched only when its value was recomputed.
        if ((dirtyFlags & 0x403L) != 0) {
            this.mboundView1.setVisibility(value0);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            this.mboundView2.setVisibility(value1);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // mboundView2 depends on two masks: a lineColor change (0x8) repaints it without
            // resetting its visibility, which needs 0x4.
            this.mboundView2.setBackgroundColor(value2);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            com.pelviria.android.mvvm.BaseObservableModel.bindImageResource(this.mboundView3, value3);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.mboundView4.setVisibility(value4);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.mboundView4.setBackgroundColor(value5);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.mboundView5.setVisibility(value6);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, value7);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.mboundView6.setTextColor(value8);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, value9);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.mboundView7.setTextColor(value10);
        }
    }

    /**
     * Attaches to root when attachToRoot is true, using the default binding component.
     */
    @NonNull
    public static ViewDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewDetailItemBinding>inflate(inflater, R.layout.view_detail_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view is not attached anywhere, then binds it.
        return bind(inflater.inflate(R.layout.view_detail_item, null, false), bindingComponent);
    }
    @NonNull
    public static ViewDetailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag before any view is looked up or cast; any other
        // view throws a RuntimeException that shows the tag it found.
        if (!"layout/view_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDetailItemBinding(bindingComponent, view);
    }
}
