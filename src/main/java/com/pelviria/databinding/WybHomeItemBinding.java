/*
 * Binds the fragment_wyb_home_item layout, a single TextView, to a WybIncreaseRateItem so that the
 * item's increaseRateText observable sets the view's text. Setting the item or a change to that
 * field marks dirtyFlags and requests a rebind. executeBindings then reads the field and writes it
 * to the view. inflate and bind create the binding, and bind first checks the root view's layout
 * tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybIncreaseRateItem;

/**
 * Uses a three-bit dirty mask: 0x1 for the text field, 0x2 for a new item and 0x4 for a full pass.
 */
public class WybHomeItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The only view is the root itself, so no id-only views need mapping.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final TextView textView;
    // variables
    @Nullable
    private WybIncreaseRateItem viewModel;

    /**
     * Starts at -1 so that everything counts as pending until invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public WybHomeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for viewModel.increaseRateText.
        super(bindingComponent, root, 1);
        // One slot suffices because the TextView is both the root and the only bound view, at
        // index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any of the three bits selects the whole pass, so 0x4 alone redraws the text.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and any other id returns false.
        if (6 == variableId) {
            setViewModel((WybIncreaseRateItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WybIncreaseRateItem viewModel) {
        // The item itself is not registered for change events. Only a set on its increaseRateText
        // field, another setViewModel call or invalidateAll starts a pass.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public WybIncreaseRateItem getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<CharSequence> Text, int fieldId) {
        // A set on the ObservableField reports fieldId 0. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.CharSequence> Text = null;
        java.lang.CharSequence textText = null;
        com.pelviria.android.v3.fragment.licai.wyb.home.WybIncreaseRateItem viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so any pending work re-reads the field. For example, a
        // text change gives 0x1, and 0x1 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.increaseRateText
                    Text = viewModel.increaseRateText;
                }
                // Re-registers slot 0 on every pass. If the item is null or holds a new field
                // object, the old registration is dropped.
                updateRegistration(0, Text);


                if (Text != null) {
                    // read viewModel.increaseRateText.get()
                    textText = Text.get();
                }
        }
        // Uses the same mask as the read phase, so the view is written whenever the value was
        // read. A null item writes null and clears the text.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, textText);
        }
    }
    @NonNull
    public static WybHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybHomeItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_wyb_home_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_wyb_home_item, null, false), bindingComponent);
    }
    @NonNull
    public static WybHomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set on the root by the data binding build step. A mismatched view throws
        // rather than being bound.
        if (!"layout/fragment_wyb_home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybHomeItemBinding(bindingComponent, view);
    }
}
