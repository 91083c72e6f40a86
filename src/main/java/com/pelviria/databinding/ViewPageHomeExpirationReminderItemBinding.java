/*
 * Fills one key/value row from a CardModel: the key and value go into two text views, and the hint
 * strings are stored as those views' tags. setCardModel sets dirty bit 0x2 and invalidateAll sets
 * 0x4. When either bit is set, executeBindings reads all four CardModel values and writes them in
 * one step. An item index can also be set, but it is only stored.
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

import com.pelviria.android.v3.model.user.CardModel;

public class ViewPageHomeExpirationReminderItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView keyText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView valueText;
    // variables
    @Nullable
    private Integer mItemIndex;
    @Nullable
    private CardModel mCardModel;

    /**
     * Replaced with 0x4 by invalidateAll in the constructor; bit 0x2 means the card model changed.
     */
    private long mDirtyFlags = -1L;

    public ViewPageHomeExpirationReminderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields: CardModel is read through plain fields and getters, so later changes
        // inside the same model show only after setCardModel or invalidateAll is called again.
        super(bindingComponent, root, 0);
        // All three views are found by tag, at indices 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.keyText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.keyText.setTag(null);
        this.valueText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 3 is the item index and 6 is the card model; unknown ids return false.
        if (3 == variableId) {
            setItemIndex((Integer) variable);
        }
        else if (6 == variableId) {
            setCardModel((CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the index without setting a dirty bit or requesting a rebind.
     */
    public void setItemIndex(@Nullable Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
    }
    @Nullable
    public Integer getItemIndex() {
        return mItemIndex;
    }
    public void setCardModel(@Nullable CardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            // Bit 0x2 alone is enough for executeBindings, whose only mask is 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CardModel getCardModel() {
        return mCardModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence cardModelValue = null;
        java.lang.String cardModelKey = null;
        java.lang.String cardModelKHint = null;
        java.lang.String cardModelVHintText = null;
        com.pelviria.android.v3.model.user.CardModel cardModel = mCardModel;

        // Mask 0x6 is the card-model bit 0x2 plus the full-refresh bit 0x4; with a null cardModel
        // all four values stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (cardModel != null) {
                    // read cardModel.kHint
                    cardModelKHint = cardModel.kHint;
                    // read cardModel.value
                    cardModelValue = cardModel.getValue();
                    // read cardModel.key
                    cardModelKey = cardModel.key;
                    // read cardModel.vHintText
                    cardModelVHintText = cardModel.getVHintText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The view tags, cleared in the constructor, are reused to carry kHint and vHintText;
            // a null model sets both tags and both texts to null.
            this.keyText.setTag(cardModelKHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyText, cardModelKey);
            this.valueText.setTag(cardModelVHintText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, cardModelValue);
        }
    }

    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.ViewPageHomeExpirationReminderItemBinding)DataBindingUtil.<ViewPageHomeExpirationReminderItemBinding>inflate(inflater, com.pelviria.R.layout.view_page_home_expiration_reminder_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_home_expiration_reminder_item, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageHomeExpirationReminderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root does not carry this layout's tag, naming the tag it found.
        if (!"layout/view_page_home_expiration_reminder_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageHomeExpirationReminderItemBinding(bindingComponent, view);
    }
}
