/*
 * Binds a redemption row layout to a RedemptionModel and a RedemptionDetailClickListener. The
 * model's name, source and valid date are read as plain values, not observables, so the row
 * changes only when setModel, setHandler or invalidateAll sets a bit in mDirtyFlags.
 * executeBindings takes and clears those flags, sets the row's click listener when the handler or
 * full-rebind bit is set, and writes the three texts when the model or full-rebind bit is set.
 * Clicks reach the handler through a reused OnDetailClickListener, and bind refuses a root whose
 * tag does not name this layout.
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
 * Binding for view_item_list_redemption: one redemption row showing the model's name, source and
 * validity; a tap on the row goes to the handler.
 */
public class ViewItemListRedemptionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * mboundView0 is the row that receives clicks; 1, 2 and 3 show the name, the source and the
     * valid date.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel model;
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener handler;
    /**
     * Created the first time a non-null handler is bound, then reused, with only its target
     * replaced, on each later rebind.
     */
    private OnDetailClickListener onDetailClickListener;
    /**
     * 0x1 is a new model, 0x2 a new handler and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ViewItemListRedemptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings (0x5 and 0x6), so a full rebind
            // refreshes the texts and the click listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 selects the model and id 6 the handler; any other id returns false.
        if (4 == variableId) {
            setModel((com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel) variable);
        }
        else if (6 == variableId) {
            setHandler((com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel model) {
        this.model = model;
        synchronized (this) {
            // Sets only 0x1, so a new model rewrites the texts and leaves the click listener
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel getModel() {
        return model;
    }

    public void setHandler(@Nullable com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Sets only 0x2, so a new handler resets the click listener without rewriting the
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered: a field changed inside the same model
        // shows only after setModel is called again or the binding is invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel model = this.model;
        com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener handler = this.handler;
        OnDetailClickListener clickListener0 = null;
        // 0x6 is a new handler or a full rebind. With a null handler, clickListener0 stays null
        // and the row is given a null listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (handler != null) {
                // read (handler)::onDetailClick
                clickListener0 = ((onDetailClickListener == null) ? (onDetailClickListener = new OnDetailClickListener()) : onDetailClickListener).setValue(handler);
            }
        }
        java.lang.CharSequence value1 = null;
        // 0x5 is a new model or a full rebind; with a null model, all three texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.name
                value1 = model.name;
            }
        }
        java.lang.CharSequence value2 = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.source
                value2 = model.source;
            }
        }
        java.lang.CharSequence value3 = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.getValidDate()
                value3 = model.getValidDate();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes on the root row, so a tap anywhere on the row reaches the handler.
            this.mboundView0.setOnClickListener(clickListener0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, value3);
        }
    }

    /**
     * Attaches to root when attachToRoot is true, using the default binding component.
     */
    @NonNull
    public static ViewItemListRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewItemListRedemptionBinding>inflate(inflater, R.layout.view_item_list_redemption, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemListRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view is not attached anywhere, then binds it.
        return bind(inflater.inflate(R.layout.view_item_list_redemption, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemListRedemptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListRedemptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag before any view is looked up; any other view
        // throws with the tag it found.
        if (!"layout/view_item_list_redemption_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemListRedemptionBinding(bindingComponent, view);
    }
    /** Forwards a click to handler.onDetailClick. */
    public static class OnDetailClickListener implements View.OnClickListener {
        /**
         * The handler that clicks go to; replaced in place by each rebind that binds a new
         * handler.
         */
        private com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener value;
        public OnDetailClickListener setValue(com.pelviria.android.v3.fragment.mine.account.coupon.redemptionlist.RedemptionDetailClickListener value) {
            this.value = value;
            // Returns null for a null handler so that no listener is installed; executeBindings
            // calls it only with a non-null handler, so there it returns this.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Reads value at click time, so a click always goes to the handler bound most
            // recently.
            this.value.onDetailClick(view);
        }
    }
}
