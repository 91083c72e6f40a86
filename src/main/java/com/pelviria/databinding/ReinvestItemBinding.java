/*
 * Fills a reinvest product card from a HomeReinvestCardModel: title, amounts, rate, days left,
 * maximum and the button label. setCardModel stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings reads seven model strings as
 * plain values and writes them to seven views at once. There are no observable slots, so field
 * edits made in place on the model show only after setCardModel is called again. rateText is
 * exposed for callers but not written here.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ReinvestItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView rateText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView reinvestAmountText;
    @NonNull
    public final com.pelviria.android.view.GradientButton reinvestButton;
    @NonNull
    public final android.widget.TextView reinvestAmountStrText;
    @NonNull
    public final android.widget.TextView leftDaysText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView maxAmountText;
    @NonNull
    public final android.widget.TextView reinvestRateText;
    @Nullable
    private com.pelviria.android.v3.api.product.ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel cardModel;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2; any non-zero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1;

    static {
        // views reached by id only, without a binding expression
        sViewsWithIds.put(com.pelviria.R.id.textView_rate, 8);
    }

    public ReinvestItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine entries: indices 0 to 7 are found by binding tags, and 8 is found by id through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.reinvestButton = (com.pelviria.android.view.GradientButton) bindings[7];
        this.reinvestButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reinvestAmountText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.reinvestAmountText.setTag(null);
        this.reinvestAmountStrText = (android.widget.TextView) bindings[2];
        this.reinvestAmountStrText.setTag(null);
        this.leftDaysText = (android.widget.TextView) bindings[6];
        this.leftDaysText.setTag(null);
        // No setTag(null) here, because this view was found by id and carries no binding tag to
        // clear.
        this.rateText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.maxAmountText = (android.widget.TextView) bindings[5];
        this.maxAmountText.setTag(null);
        this.reinvestRateText = (android.widget.TextView) bindings[4];
        this.reinvestRateText.setTag(null);
        setRootTag(root);
        // Marks the first pass so every view is filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within the 0x3 mask, so the next pass writes every view.
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is taken; any other id returns false and leaves the model unchanged.
        if (6 == variableId) {
            setCardModel((com.pelviria.android.v3.api.product.ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardModel(@Nullable com.pelviria.android.v3.api.product.ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel cardModel) {
        // The field is set before the flag so that the scheduled pass reads the new model.
        this.cardModel = cardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.api.product.ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel getCardModel() {
        return this.cardModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardModelButtonStr = null;
        java.lang.String cardModelReinvestAmout = null;
        java.lang.String cardModelReinvestAmoutStr = null;
        java.lang.String cardModelLeftDays = null;
        java.lang.String cardModelTitle = null;
        // A local copy keeps one model for the whole pass.
        com.pelviria.android.v3.api.product.ListHomeProductRequest.ListHomeProductResponse.HomeReinvestCardModel cardModel = this.cardModel;
        java.lang.String cardModelMaxStr = null;
        java.lang.String cardModelReinvestRateStr = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, and each text below is cleared.
                if (cardModel != null) {
                    // read cardModel.buttonStr
                    cardModelButtonStr = cardModel.buttonStr;
                    // read cardModel.reinvestAmout
                    cardModelReinvestAmout = cardModel.reinvestAmout;
                    // read cardModel.reinvestAmoutStr
                    cardModelReinvestAmoutStr = cardModel.reinvestAmoutStr;
                    // read cardModel.leftDays
                    cardModelLeftDays = cardModel.leftDays;
                    // read cardModel.title
                    cardModelTitle = cardModel.title;
                    // read cardModel.maxStr
                    cardModelMaxStr = cardModel.maxStr;
                    // read cardModel.reinvestRateStr
                    cardModelReinvestRateStr = cardModel.reinvestRateStr;
                }
        }
        // Either bit leads here, and there is no mask per field, so any change rewrites all seven
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {

            // The button label goes through BindingAdapters.bindButtonText instead of the standard
            // TextView setter.
            com.pelviria.android.mvvm.BindingAdapters.bindButtonText(this.reinvestButton, cardModelButtonStr);
            // Null strings clear each text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reinvestAmountText, cardModelReinvestAmout);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reinvestAmountStrText, cardModelReinvestAmoutStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftDaysText, cardModelLeftDays);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cardModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxAmountText, cardModelMaxStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reinvestRateText, cardModelReinvestRateStr);
        }
    }

    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_dcb_reinvest_item into root and returns the binding.
        return android.databinding.DataBindingUtil.<com.pelviria.databinding.ReinvestItemBinding>inflate(inflater, com.pelviria.R.layout.view_dcb_reinvest_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated detached with no parent, then bound through the tag check in
        // bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_dcb_reinvest_item, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelviria.databinding.ReinvestItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException names the tag found.
        if (!"layout/view_dcb_reinvest_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.ReinvestItemBinding(bindingComponent, view);
    }
}
