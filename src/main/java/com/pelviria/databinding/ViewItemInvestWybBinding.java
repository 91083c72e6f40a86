/*
 * Binds a FixedTimeItem's two observable strings, rateText and termText, to the two text views of
 * the view_item_invest_wyb layout. setModel and whole-value field changes set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings copies and clears those bits,
 * re-registers listeners on the current model's fields, and updates only the views whose bits are
 * set. Bindings are built through the static inflate and bind methods, which check the layout tag
 * on the root view.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class ViewItemInvestWybBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both text views carry binding expressions, so no id-only views need extra slots in
        // mapBindings.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView valueText;
    @Nullable
    private com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem mModel;
    /**
     * Bit 0x1 marks rateText, 0x2 termText, 0x4 the model and 0x8 invalidate-all. The constructor
     * replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewItemInvestWybBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed fields, matching registration slots 0 and 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        // Makes the first pass fill both views even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 sets the model; any other id returns false.
        if (6 == variableId) {
            setModel((com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem Model) {
        // Null is accepted; the next pass then clears both views and drops both field listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is rateText and slot 1 is termText, the same order as the updateRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRateText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelTermText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole field
    private boolean onChangeModelRateText(android.databinding.ObservableField<String> ModelRateText, int fieldId) {
        // Other fieldIds are ignored and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTermText(android.databinding.ObservableField<String> ModelTermText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together keeps any change made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelRateTextGet = null;
        android.databinding.ObservableField<java.lang.String> ModelRateText = null;
        java.lang.String ModelTermTextGet = null;
        android.databinding.ObservableField<java.lang.String> ModelTermText = null;
        com.pelviria.android.v3.fragment.licai.common.adapter.FixedTimeItem Model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is rateText, model or invalidate-all. A setModel call gives 0x4, which matches
            // both 0xd and 0xe, so both fields are re-read and both views refreshed.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (Model != null) {
                        // read Model.rateText
                        ModelRateText = Model.rateText;
                    }
                    // Passing null when there is no model or field unregisters the old listener
                    // for slot 0.
                    updateRegistration(0, ModelRateText);


                    if (ModelRateText != null) {
                        // read Model.rateText.get()
                        ModelRateTextGet = ModelRateText.get();
                    }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (Model != null) {
                        // read Model.termText
                        ModelTermText = Model.termText;
                    }
                    updateRegistration(1, ModelTermText);


                    if (ModelTermText != null) {
                        // read Model.termText.get()
                        ModelTermTextGet = ModelTermText.get();
                    }
            }
        }
        // rateText is shown in nameText and termText in valueText. With flags 0x2, only valueText
        // changes.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ModelRateTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, ModelTermTextGet);
        }
    }

    @NonNull
    public static ViewItemInvestWybBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestWybBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewItemInvestWybBinding) DataBindingUtil.inflate(inflater, R.layout.view_item_invest_wyb, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewItemInvestWybBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestWybBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and calling bind means the layout tag check below still runs.
        return bind(inflater.inflate(R.layout.view_item_invest_wyb, null, false), bindingComponent);
    }

    @NonNull
    public static ViewItemInvestWybBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestWybBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including a missing one, throws a RuntimeException before a binding is
        // built.
        if (!"layout/view_item_invest_wyb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemInvestWybBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.rateText
        flag 1 (0x2L): model.termText
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
