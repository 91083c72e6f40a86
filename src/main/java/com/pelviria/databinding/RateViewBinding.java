/*
 * Binds the view_rate layout to a RateView so that titleText shows rateView.integerPart and
 * subtitleText shows rateView.decimalPart. Two things set a bit in mDirtyFlags and request a
 * rebind: setting the RateView, or a change in either ObservableField. executeBindings later takes
 * and clears those bits and rewrites only the text whose mask matches. It re-registers both fields
 * on each pass, so the observers follow whatever fields the current RateView holds. Dirty bits:
 * 0x1 integerPart, 0x2 decimalPart, 0x4 the RateView, 0x8 full rebind.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;

public class RateViewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView subtitleText;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.licai.home.view.RateView rateView;
    // State variables
    private long mDirtyFlags = -1L;

    public RateViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observer slots, matching ids 0 and 1 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2);
        // With sViewsWithIds null, all three views are found by their layout tags: index 0 is the
        // root, and 1 and 2 are the two texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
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
        // Only variable id 6 is accepted. Any other id leaves the binding unchanged and returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setRateView((com.pelviria.android.v3.fragment.licai.home.view.RateView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The RateView itself gets no observer slot. Only its two ObservableFields are watched, and
     * only once executeBindings has registered them.
     */
    public void setRateView(@Nullable com.pelviria.android.v3.fragment.licai.home.view.RateView RateView) {
        this.rateView = RateView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.home.view.RateView getRateView() {
        return rateView;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for integerPart, 1 for decimalPart.
     * A true return tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRateViewIntegerPart((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRateViewDecimalPart((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRateViewIntegerPart(android.databinding.ObservableField<java.lang.String> RateViewIntegerPart, int fieldId) {
        // fieldId 0 is the all-properties id an ObservableField reports when its value is set. Any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateViewDecimalPart(android.databinding.ObservableField<java.lang.String> RateViewDecimalPart, int fieldId) {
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
        // The flags are taken and cleared under the same lock the change handlers use. A change
        // arriving during this pass therefore sets fresh bits and is bound in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rateViewIntegerPartGet = null;
        android.databinding.ObservableField<java.lang.String> rateViewDecimalPart = null;
        com.pelviria.android.v3.fragment.licai.home.view.RateView rateView = this.rateView;
        java.lang.String rateViewDecimalPartGet = null;
        android.databinding.ObservableField<java.lang.String> rateViewIntegerPart = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8|0x4|0x1: a full rebind, a new RateView or an integerPart change. For
            // example, a decimalPart change alone gives 0x2, which fails this mask but passes 0xe,
            // so only subtitleText is rewritten.
            if((dirtyFlags & 0xdL) != 0) {

                    if (rateView != null) {
                        // read rateView.integerPart
                        rateViewIntegerPart = rateView.integerPart;
                    }
                    // Moves slot 0's observer to the current field. If rateView or its field is
                    // null, the observer is dropped and titleText is set to null.
                    updateRegistration(0, rateViewIntegerPart);

                    rateViewIntegerPartGet = ((rateViewIntegerPart == null) ? (null) : (rateViewIntegerPart.get()));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (rateView != null) {
                        // read rateView.decimalPart
                        rateViewDecimalPart = rateView.decimalPart;
                    }
                    updateRegistration(1, rateViewDecimalPart);

                    rateViewDecimalPartGet = ((rateViewDecimalPart == null) ? (null) : (rateViewDecimalPart.get()));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, rateViewIntegerPartGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, rateViewDecimalPartGet);
        }
    }

    @NonNull
    public static RateViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RateViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_rate, null, false), bindingComponent);
    }
    @NonNull
    public static RateViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RateViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RateViewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_rate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RateViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RateViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout is rejected with a
        // RuntimeException before any binding is built.
        if (!"layout/view_rate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RateViewBinding(bindingComponent, view);
    }
}
