/*
 * Binds one CardModel to a row of three text views: the key text with a help icon on its right
 * when kHint is non-empty, the value text, and a hint line that is shown only when the vHint text
 * is non-empty. setCard and invalidateAll record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and rewrites only the
 * views that depend on them. A click on the key view goes through _internalCallbackOnClick to
 * card.onClickValue. The static inflate and bind methods build an instance, either from the layout
 * resource or from an existing view whose tag has been checked.
 */
package com.pelviria.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.model.user.CardModel;

/**
 * Implements OnClickListener.Listener so that the one click listener made in the constructor
 * (source id 1) calls back into _internalCallbackOnClick on this object.
 */
public class ProjectDetailInvestmentItemBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Both null: mapBindings finds every view by its tag alone, with no included layouts and no
     * views located by id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView keyView;
    @NonNull
    public final PelviriaTextView valueView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView hintView;
    // variables
    @Nullable
    private Integer position;
    @Nullable
    private CardModel card;

    /**
     * Bit 0x2 means the card changed and bit 0x4 means a full rebind. executeBindings tests 0x6
     * for the card-driven views and 0x4 alone for the listener. The field starts with every bit
     * set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ProjectDetailInvestmentItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, filled as the casts below show: 0 is the root ConstraintLayout, 1 is the key
        // view, 2 is the hint view and 3 is the value view. Swapping two indices would cast the
        // wrong view into a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.keyView.setTag(null);
        this.valueView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.valueView.setTag(null);
        this.hintView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Must come last in the constructor, after every field is assigned, so that the first
        // executeBindings pass writes all views and attaches the listener.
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
            if (3 == variableId) {
                setPosition((Integer) variable);
            }
            else if (6 == variableId) {
                setCard((CardModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stored for getPosition. It sets no dirty bit and requests no rebind, and
     * executeBindings in this class never reads it.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Stores the card before marking bit 0x2, so the pass that the rebind request triggers sees
     * the new value. Property id 6 matches the id that setVariable routes to card.
     */
    public void setCard(@Nullable CardModel card) {
        this.card = card;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CardModel getCard() {
        return card;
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
        java.lang.String cardMKHint = null;
        int cardKHintLength = 0;
        java.lang.CharSequence cardValue = null;
        java.lang.String cardKey = null;
        java.lang.String cardVHint = null;
        int cardVHintLength = 0;
        boolean cardKHintLengthGt0 = false;
        int cardVHintLengthGt0VFieldVisible = 0;
        android.graphics.drawable.Drawable keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull = null;
        boolean cardVHintLengthGt0 = false;
        // variables
        com.pelviria.android.v3.model.user.CardModel card = getCard();
    
    
        if ((dirtyFlags & 0x6L) != 0) {
                // A null card leaves every string null and both lengths 0, so the key, value and
                // hint texts are cleared, the icon is removed and the hint view is GONE.
                if (card != null) {
                    // read card.kHint
                    cardMKHint = card.kHint;
                    // read card.KHint.length()
                    cardKHintLength = card.getKHintLength();
                    // read card.value
                    cardValue = card.getValue();
                    // read card.key
                    cardKey = card.key;
                    // read card.VHintText
                    cardVHint = card.getVHintText();
                    // read card.VHint.length()
                    cardVHintLength = card.getVHintLength();
                }
            // read card.KHint.length() > 0
            cardKHintLengthGt0 = cardKHintLength > 0;
            // read card.VHint.length() > 0
            cardVHintLengthGt0 = cardVHintLength > 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(cardKHintLengthGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cardVHintLengthGt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read card.KHint.length() > 0 ? @drawable/icon_circle_help_grey : null
                keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull = cardKHintLengthGt0 ? getDrawableFromResource(keyView, R.drawable.icon_circle_help_grey) : null;
                // read card.VHint.length() > 0 ? View.VISIBLE : View.GONE
                cardVHintLengthGt0VFieldVisible = cardVHintLengthGt0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: kHint of length 3 with vHint of length 0 puts icon_circle_help_grey on the key
        // view's right and sets the hint view to GONE, so it takes no space. The key and value
        // tags receive the kHint and vHint strings, or null for a null card.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.keyView, keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull);
            this.keyView.setTag(cardMKHint);
            TextViewBindingAdapter.setText(this.keyView, cardKey);
            this.valueView.setTag(cardVHint);
            TextViewBindingAdapter.setText(this.valueView, cardValue);
            this.hintView.setVisibility(cardVHintLengthGt0VFieldVisible);
            TextViewBindingAdapter.setText(this.hintView, cardVHint);
        }
        // The listener never depends on the card, so it is attached only on a full rebind (bit
        // 0x4), not on every setCard.
        if ((dirtyFlags & 0x4L) != 0) {

            this.keyView.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                // card != null
                boolean cardJavaLangObjectNull = false;
                // card
                com.pelviria.android.v3.model.user.CardModel card = getCard();


                // sourceId is not checked because only one listener, id 1, exists. The card is
                // read at click time, so a card cleared to null makes the click do nothing.
                cardJavaLangObjectNull = (card) != (null);
                if (cardJavaLangObjectNull) {


                    card.onClickValue(callbackArg_0);
                }
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the overload below also takes an explicit
        // component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding for it, attaching the
        // view to root only when attachToRoot is true.
        return (ProjectDetailInvestmentItemBinding)android.databinding.DataBindingUtil
            .<ProjectDetailInvestmentItemBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail_investment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // below still applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail_investment_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailInvestmentItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, so a view inflated from
        // another layout fails here with RuntimeException instead of at a bad cast in the
        // constructor.
        if (!"layout/view_page_dcb_project_detail_investment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailInvestmentItemBinding(bindingComponent, view);
    }
}
