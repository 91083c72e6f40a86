/*
 * Binds one card row: a CardModel supplies key text, value text, a key hint and a value hint, and
 * the row shows them in three text views. setCard stores the card, sets dirty bit 0x2 and asks the
 * base class to rebind. executeBindings then reads the card once and derives two things: whether
 * the key gets a grey help icon on its right, and whether the hint view is visible. Clicks on the
 * key view go through one shared callback, which forwards to the card's onClickValue when a card
 * is set. The position variable is stored but feeds no view.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * Implementing the Listener lets the OnClickListener created with source id 1 in the constructor
 * call back into _internalCallbackOnClick.
 */
public class ProjectDetailReinvestItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null: the layout has no included layouts and no id-only views, so
     * every view is reached through its binding tag in mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView keyView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView valueView;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView hintView;
    // variables
    @Nullable
    private Integer position;
    @Nullable
    private com.pelviria.android.v3.model.user.CardModel card;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * The constructor passes 0 observable slots to super, so no field notification can ever mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // runtime field
    private  long dirtyFlags = -1L;

    public ProjectDetailReinvestItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, filled from the layout's binding tags: index 0 root, 1 key, 2 value, 3 hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.keyView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        // Clears the binding tag mapBindings read; executeBindings later writes hint strings into
        // the key and value tags.
        this.keyView.setTag(null);;
        this.valueView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.valueView.setTag(null);;
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);;
        this.hintView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.hintView.setTag(null);;
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        // The first pass runs with flag 0x4, which falls inside both masks 0x6 and 0x4, so it
        // fills all text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending card bit is dropped, but 0x4 alone already
                // passes the 0x6 test, so the card is still re-read.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setPosition and 6 to setCard; any other id returns false, telling the
        // caller the variable is not part of this layout.
        if (3 == variableId) {
            setPosition((Integer) variable);
        }
        else if (6 == variableId) {
            setCard((com.pelviria.android.v3.model.user.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
    }
    @Nullable
    public Integer getPosition() {
        return position;
    }
    public void setCard(@Nullable com.pelviria.android.v3.model.user.CardModel Card) {
        this.card = Card;
        // Same lock that executeBindings uses to snapshot and clear the flags, so this bit cannot
        // be lost between the read and the reset.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Id 6 matches the card id handled in setVariable, so listeners on this binding learn the
        // card property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.model.user.CardModel getCard() {
        return card;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setCard during this pass sets a fresh bit and
        // schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardKHint = null;
        android.graphics.drawable.Drawable keyViewAndroidDrawableIconCircleHelpGreyGetDrawableKeyViewIntR_drawable_icon_circle_help_grey = null;
        java.lang.String cardVHintText = null;
        int cardVHintLength = 0;
        java.lang.String cardKey = null;
        int viewVISIBLEViewGONE = 0;
        int cardKHintLength = 0;
        boolean cardVHintLengthGt0 = false;
        boolean cardKHintLengthGt0 = false;
        java.lang.CharSequence cardValue = null;
        // Local copy keeps a single card for the whole pass even if setCard runs meanwhile.
        com.pelviria.android.v3.model.user.CardModel card = this.card;

        // 0x6 is card (0x2) or full invalidation (0x4); either one re-reads every card-derived
        // value.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null card every string stays null and both lengths stay 0, so the key
                // loses its icon and the hint view becomes GONE.
                if (card != null) {
                    // read card.kHint
                    cardKHint = card.kHint;
                    // read card.getKHintLength()
                    cardKHintLength = card.getKHintLength();
                    // read card.getValue()
                    cardValue = card.getValue();
                    // read card.key
                    cardKey = card.key;
                    // read card.getVHintText()
                    cardVHintText = card.getVHintText();
                    // read card.getVHintLength()
                    cardVHintLength = card.getVHintLength();
                }
                // read card.getKHintLength() > 0
                cardKHintLengthGt0 = cardKHintLength > 0;
                // read card.getVHintLength() > 0
                cardVHintLengthGt0 = cardVHintLength > 0;
            // Bits 0x8 to 0x40 record which side of each length test was taken; they are set only
            // on the local copy and are not read again in this method.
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


                // read cardKHintLength > 0 ? @android:drawable/icon_circle_help_grey(keyView).getDrawable(keyView, R.drawable.icon_circle_help_grey) : null
                keyViewAndroidDrawableIconCircleHelpGreyGetDrawableKeyViewIntR_drawable_icon_circle_help_grey = ((cardKHintLengthGt0) ? (getDrawableFromResource(keyView, R.drawable.icon_circle_help_grey)) : (null));
                // read cardVHintLength > 0 ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((cardVHintLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: getKHintLength returns 3 and getVHintLength returns 0, so keyView shows the
        // help icon on its right and hintView is GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.keyView, keyViewAndroidDrawableIconCircleHelpGreyGetDrawableKeyViewIntR_drawable_icon_circle_help_grey);
            // The key hint and value hint are stored as view tags rather than text; only the value
            // hint is also displayed, in hintView.
            this.keyView.setTag(cardKHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyView, cardKey);
            this.valueView.setTag(cardVHintText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, cardValue);
            this.hintView.setVisibility(viewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, cardVHintText);
        }
        // Only a full invalidation attaches the listener; setCard sets just 0x2, so it never
        // re-sets the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.keyView.setOnClickListener(clickCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelviria.android.v3.model.user.CardModel card = this.card;
        // card != null
        boolean cardJavaLangObjectNull = false;



        // With no card set, a click does nothing.
        cardJavaLangObjectNull = (card) != (null);
        if (cardJavaLangObjectNull) {


            card.onClickValue(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): card
        flag 2 (0x4L): everything, set by invalidateAll
        flag 3 (0x8L): card.getKHintLength() > 0 is false
        flag 4 (0x10L): card.getKHintLength() > 0 is true
        flag 5 (0x20L): card.getVHintLength() > 0 is false
        flag 6 (0x40L): card.getVHintLength() > 0 is true
    flag mapping end*/
    @NonNull
    public static ProjectDetailReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns the
        // binding it creates for that layout.
        return (ProjectDetailReinvestItemBinding)android.databinding.DataBindingUtil.<ProjectDetailReinvestItemBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail_reinvest_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectDetailReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailReinvestItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail_reinvest_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectDetailReinvestItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailReinvestItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the layout's own tag; a view from another layout, or one with a
        // null tag, throws RuntimeException instead of being bound.
        if (!"layout/view_page_dcb_project_detail_reinvest_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailReinvestItemBinding(bindingComponent, view);
    }
}
