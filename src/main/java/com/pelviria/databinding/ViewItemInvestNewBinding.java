/*
 * Binds a BenchmarkRateItem's three observable strings to three text views in the
 * view_item_invest_new layout. Setting a model, or a whole-value change in a watched field, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the affected fields and pushes their text to the views. The dirty bits are shared
 * between callers and the rebind pass, and are read and written only under the object lock.
 * Instances come from the static inflate and bind methods, and bind requires the root view to
 * carry this layout's tag.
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

public class ViewItemInvestNewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon is listed here, under index 4. That puts it in the last of the five slots
        // mapBindings fills, after the root and the three bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_special, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView specialIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @Nullable
    private com.pelviria.android.v3.fragment.licai.common.adapter.BenchmarkRateItem mModel;
    /**
     * Starts with all bits set, and the constructor then narrows it to the invalidate-all bit
     * 0x10. Bits 0x1, 0x2 and 0x4 mark termText, benchmarkRateText and rateText, and 0x8 marks the
     * model.
     */
    private long mDirtyFlags = -1L;

    public ViewItemInvestNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observed fields. It matches registration slots 0 to 2 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.specialIcon = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on each bound view drops the layout marker once mapBindings has located
        // the view.
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[1];
        this.amountText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x10 alone matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only variable id 6 is accepted. Any other id returns false and leaves the model
        // unchanged, and a value of the wrong type for id 6 throws ClassCastException.
        if (6 == variableId) {
            setModel((com.pelviria.android.v3.fragment.licai.common.adapter.BenchmarkRateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.licai.common.adapter.BenchmarkRateItem Model) {
        // A null model is allowed: the next pass unregisters all three fields and sets each text
        // view to null text.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.common.adapter.BenchmarkRateItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0, 1 and 2 mean termText,
        // benchmarkRateText and rateText. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTermText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelBenchmarkRateText((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelRateText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole field
    private boolean onChangeModelTermText(android.databinding.ObservableField<String> ModelTermText, int fieldId) {
        // Only whole-value changes mark the view dirty. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBenchmarkRateText(android.databinding.ObservableField<String> ModelBenchmarkRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRateText(android.databinding.ObservableField<String> ModelRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelTermTextGet = null;
        java.lang.String ModelBenchmarkRateTextGet = null;
        android.databinding.ObservableField<java.lang.String> ModelTermText = null;
        android.databinding.ObservableField<java.lang.String> ModelBenchmarkRateText = null;
        java.lang.String ModelRateTextGet = null;
        android.databinding.ObservableField<java.lang.String> ModelRateText = null;
        com.pelviria.android.v3.fragment.licai.common.adapter.BenchmarkRateItem Model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is termText, model or invalidate-all. For example, if only termText changed,
            // flags 0x1 matches 0x19 but neither 0x1a nor 0x1c, so only amountText is updated.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (Model != null) {
                        // read Model.termText
                        ModelTermText = Model.termText;
                    }
                    // Runs even when the field is null, so the listener on a previous model's
                    // field is dropped and slot 0 follows the current model.
                    updateRegistration(0, ModelTermText);


                    if (ModelTermText != null) {
                        // read Model.termText.get()
                        ModelTermTextGet = ModelTermText.get();
                    }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (Model != null) {
                        // read Model.benchmarkRateText
                        ModelBenchmarkRateText = Model.benchmarkRateText;
                    }
                    updateRegistration(1, ModelBenchmarkRateText);


                    if (ModelBenchmarkRateText != null) {
                        // read Model.benchmarkRateText.get()
                        ModelBenchmarkRateTextGet = ModelBenchmarkRateText.get();
                    }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (Model != null) {
                        // read Model.rateText
                        ModelRateText = Model.rateText;
                    }
                    updateRegistration(2, ModelRateText);


                    if (ModelRateText != null) {
                        // read Model.rateText.get()
                        ModelRateTextGet = ModelRateText.get();
                    }
            }
        }
        // benchmarkRateText goes to titleText, rateText to subtitleText, and termText to
        // amountText. A null model or null field yields null text.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ModelBenchmarkRateTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ModelRateTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, ModelTermTextGet);
        }
    }

    @NonNull
    public static ViewItemInvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewItemInvestNewBinding) DataBindingUtil.inflate(inflater, R.layout.view_item_invest_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewItemInvestNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.view_item_invest_new, null, false), bindingComponent);
    }

    @NonNull
    public static ViewItemInvestNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemInvestNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding writes this tag on the layout's root. A view from another layout fails here
        // with a RuntimeException that shows the tag it found.
        if (!"layout/view_item_invest_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemInvestNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.termText
        flag 1 (0x2L): model.benchmarkRateText
        flag 2 (0x4L): model.rateText
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
