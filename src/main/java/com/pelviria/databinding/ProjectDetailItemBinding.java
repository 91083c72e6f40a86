/*
 * Binds one CardModel and a list position to a key/value row. The row background alternates by
 * whether the position is even or odd, and each text view gets a help icon when its hint text is
 * non-empty. setPosition, setCard and invalidateAll set bits in mDirtyFlags (0x1 for position, 0x2
 * for card, 0x4 for everything) and request a rebind. executeBindings takes and clears those bits
 * under the lock, then updates only the groups they cover: the background for 0x5, the texts, tags
 * and icons for 0x6, and the click listeners for 0x4. Clicks on either text view reach
 * card.onClickValue through _internalCallbackOnClick.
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
import com.pelviria.android.v3.model.user.CardModel;

/**
 * Two listeners with source ids 1 and 2 share this one callback method, which tells them apart by
 * sourceId.
 */
public class ProjectDetailItemBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Both null: the three views are found by tag alone, with no included layouts and no id-only
     * views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView keyView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView valueView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private Integer position;
    @Nullable
    private CardModel card;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4. Masks used
     * later: 0x5 is position or everything, 0x6 is card or everything.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener keyClickListener;
    @Nullable
    private final android.view.View.OnClickListener valueClickListener;

    public ProjectDetailItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the LinearLayout root, 1 is the key view and 2 is the value view, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.keyView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.keyView.setTag(null);
        this.valueView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.valueView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        keyClickListener = new OnClickListener(this, 1);
        valueClickListener = new OnClickListener(this, 2);
        // Called after all final fields are set, so the first pass writes the background, texts
        // and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4, which lies inside both the 0x5 and 0x6 masks, so the next pass
                // redoes every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 is position and id 6 is card, the same ids the setters pass to
        // notifyPropertyChanged; other ids return false. A value of the wrong type throws
        // ClassCastException at the cast.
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
     * Marks bit 0x1 so the next pass recolors only the background; the texts and icons stay as
     * they are.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Marks bit 0x2 so the next pass redoes the texts, tags and icons but not the background.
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
        java.lang.String cardVHint = null;
        java.lang.String cardKey = null;
        int cardVHintLength = 0;
        int androidRootLayoutAndroidColorWhiteAndroidRootLayoutAndroidColorF5f5f5 = 0;
        boolean cardKHintLengthGt0 = false;
        boolean positionJavaLangObjectNullInt2L = false;
        boolean cardVHintLengthGt0 = false;
        android.graphics.drawable.Drawable keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull = null;
        android.graphics.drawable.Drawable valueViewAndroidDrawableIconCircleHelpGreyValueViewAndroidDrawableNull = null;
        // variables
        java.lang.Integer position = getPosition();
        com.pelviria.android.v3.model.user.CardModel card = getCard();
    
    
        // Evaluated when position changed or on a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
                // read position % 2 == 0
                positionJavaLangObjectNullInt2L = (((long)(android.databinding.ViewDataBinding.safeUnbox(position))) % (2L)) == (0L);
            if((dirtyFlags & 0x5L) != 0) {
                if(positionJavaLangObjectNullInt2L) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read position % 2 == 0 ? @color/white : @color/gray_f5f5f5
                androidRootLayoutAndroidColorWhiteAndroidRootLayoutAndroidColorF5f5f5 = positionJavaLangObjectNullInt2L ? getColorFromResource(rootLayout, R.color.white) : getColorFromResource(rootLayout, R.color.gray_f5f5f5);
        }
        // Evaluated when the card changed or on a full rebind; a null card leaves the texts and
        // tags null and both lengths 0.
        if ((dirtyFlags & 0x6L) != 0) {
                // Here the value view's tag takes the vHint field directly.
                if (card != null) {
                    // read card.kHint
                    cardMKHint = card.kHint;
                    // read card.KHint.length()
                    cardKHintLength = card.getKHintLength();
                    // read card.value
                    cardValue = card.getValue();
                    // read card.VHint
                    cardVHint = card.vHint;
                    // read card.key
                    cardKey = card.key;
                    // read card.VHint.length()
                    cardVHintLength = card.getVHintLength();
                }
            // read card.KHint.length() > 0
            cardKHintLengthGt0 = cardKHintLength > 0;
            // read card.VHint.length() > 0
            cardVHintLengthGt0 = cardVHintLength > 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(cardKHintLengthGt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cardVHintLengthGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read card.KHint.length() > 0 ? @drawable/icon_circle_help_grey : null
                keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull = cardKHintLengthGt0 ? getDrawableFromResource(keyView, R.drawable.icon_circle_help_grey) : null;
                // read card.VHint.length() > 0 ? @drawable/icon_circle_help_grey : null
                valueViewAndroidDrawableIconCircleHelpGreyValueViewAndroidDrawableNull = cardVHintLengthGt0 ? getDrawableFromResource(valueView, R.drawable.icon_circle_help_grey) : null;
        }
        // Example: kHint of length 0 with vHint of length 5 removes the key view's right icon and
        // puts icon_circle_help_grey on the value view's left; the key and value texts are written
        // either way.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.keyView, cardKey);
            this.keyView.setTag(cardMKHint);
            TextViewBindingAdapter.setDrawableRight(this.keyView, keyViewAndroidDrawableIconCircleHelpGreyKeyViewAndroidDrawableNull);
            TextViewBindingAdapter.setDrawableLeft(this.valueView, valueViewAndroidDrawableIconCircleHelpGreyValueViewAndroidDrawableNull);
            TextViewBindingAdapter.setText(this.valueView, cardValue);
            this.valueView.setTag(cardVHint);
        }
        // The listeners do not depend on the inputs, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.keyView.setOnClickListener(keyClickListener);
            this.valueView.setOnClickListener(valueClickListener);
        }
        // The color int becomes a drawable before setBackground because the background adapter
        // takes a Drawable.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(androidRootLayoutAndroidColorWhiteAndroidRootLayoutAndroidColorF5f5f5));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases do the same thing: with a non-null card they call onClickValue with the
        // clicked view, and with a null card they do nothing. An unknown sourceId falls through
        // without action.
        switch(sourceId) {
            case 1: {
                // card != null
                boolean cardJavaLangObjectNull = false;
                // card
                com.pelviria.android.v3.model.user.CardModel card = getCard();


                cardJavaLangObjectNull = (card) != (null);
                if (cardJavaLangObjectNull) {


                    card.onClickValue(callbackArg_0);
                }
                break;
            }
            // Reached from the value view's listener (id 2). The card is read at click time, not
            // at bind time.
            case 2: {
                // card
                com.pelviria.android.v3.model.user.CardModel card = getCard();
                // card != null
                boolean cardJavaLangObjectNull = false;


                cardJavaLangObjectNull = (card) != (null);
                if (cardJavaLangObjectNull) {


                    card.onClickValue(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ProjectDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ProjectDetailItemBinding)android.databinding.DataBindingUtil
            .<ProjectDetailItemBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed to bind, so the tag check still
        // applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectDetailItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectDetailItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag is this layout's marker string, so a view
        // from a different layout is rejected before any cast runs.
        if (!"layout/view_page_dcb_project_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailItemBinding(bindingComponent, view);
    }
}
