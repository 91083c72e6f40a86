/*
 * Binds one list row to a DCBProjectInfoViewModel. The item's observable strings fill amountView,
 * subtitleView, detailView and stateView, its status int sets text colors and enabled states, its
 * statusIcon int picks iconView's image, and arrowIcon's clicks go to the item. setItem and field
 * notifications only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads and re-registers only the dirty fields, and then
 * writes only the views they feed. Every inflate and bind path ends in the constructor, which maps
 * the nine views and calls invalidateAll so the first pass fills every bound view.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;

/**
 * Binds one DCBProjectInfoViewModel to a list row. The dirty bits are 0x1 rateText, 0x2 limitIcon, 0x4
 * couponIcon, 0x8 status, 0x10 statusIcon, 0x20 item, 0x40 durationText and 0x80 full invalidation. Each update
 * mask joins its field bit with 0x20 and 0x80. For example, the rateText mask is 0xa1 = 0x80 | 0x20 |
 * 0x1, so replacing the item or invalidating refreshes every view.
 */
public class DcbListItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        // Only textAuRate is mapped by id. It lands at index 8 of the bindings array and becomes
        // rateLabel, which no block in executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelviria.R.id.textAuRate, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView rateLabel;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView amountView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView rateView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView subtitleView;
    @NonNull
    public final android.widget.TextView stateView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView detailView;
    // variables
    private com.pelviria.databinding.DcbListItemBinding.ClickHandler clickHandler;
    /**
     * The bound row model. It may be null, and then every view falls back to null text, status 0
     * (the black_30 branch), icon resource 0 and no click listener.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel item;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 7 passed to super is the number of observable slots, 0 to 6, used with
     * updateRegistration. The 9 passed to mapBindings is the number of views, indices 0 to 8.
     * Views at indices 0 to 7 have their tags reset to null once mapped, while rateLabel, found by
     * id, keeps its tag. invalidateAll runs last, so the first executeBindings sees bit 0x80.
     */
    public DcbListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds);
        this.arrowIcon = (android.widget.ImageView) bindings[1];
        this.arrowIcon.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[7];
        this.iconView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rateLabel = (android.widget.TextView) bindings[8];
        this.amountView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.amountView.setTag(null);
        this.rateView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.rateView.setTag(null);
        this.subtitleView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.stateView = (android.widget.TextView) bindings[6];
        this.stateView.setTag(null);
        this.detailView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.detailView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find the binding from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x80 outright instead of OR-ing it in. Every update mask (0xa0, 0xa1, 0xa2, 0xa4,
     * 0xa8, 0xb0, 0xe0) contains 0x80, so this one bit already forces every read and write, and
     * bits set earlier add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including just after construction, until executeBindings
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 6, the item, and returns false for any other id so the caller knows
     * nothing was set. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every update mask, so the next pass re-reads all seven fields of the new
     * item, re-registers slots 0 to 4 and 6 on them, and rewrites every bound view, including the
     * click listener.
     */
    public void setItem(@Nullable com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel item) {
        // Registration comes first so that the item's own BR._all notifications reach
        // onItemChanged through slot 5. Passing null drops the registration on the previous item.
        updateRegistration(5, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Id 6 is the id setVariable accepts, so observers of this binding learn that its item
        // changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel getItem() {
        return this.item;
    }

    /**
     * A slot with no case returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations made in executeBindings: 0 rateText, 1 limitIcon, 2 couponIcon, 3
        // status, 4 statusIcon, 5 item, 6 durationText.
        switch (localFieldId) {
            case 0 :
                return onItemTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onItemSubtitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onItemDetailChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onItemColorChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onItemAmountChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onItemChanged((com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel) object, fieldId);
            case 6 :
                return onItemNoteChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the rateText dirty. A specific property id is ignored and
     * returns false. The handlers below follow the same rule with their own bit.
     */
    private boolean onItemTitleChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemSubtitleChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemDetailChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is matched only by the 0xa8 mask, so a status change recolors and re-enables views
     * but leaves every text and visibility as it was.
     */
    private boolean onItemColorChanged(android.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is matched only by the 0xb0 mask, so a statusIcon change rebinds iconView alone.
     */
    private boolean onItemAmountChanged(android.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x20 has the same effect on the views as calling setItem again. A model that swaps
     * in a new ObservableField and then notifies BR._all on itself therefore gets the new field
     * re-registered and read.
     */
    private boolean onItemChanged(com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is matched only by the 0xe0 mask, so a durationText change rewrites stateView's
     * text and nothing else.
     */
    private boolean onItemNoteChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock. A field that changes while views are being
     * written then sets fresh bits and requests another pass instead of being lost. Each write
     * block at the end repeats the mask of its read block, so a view is only written with a value
     * that this pass has just read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item or one of its fields is null:
        // null strings, 0 for status and statusIcon, and therefore false for the status test.
        boolean itemColorRed = false;
        java.lang.String itemNoteValue = null;
        // The item is read once into a local, so the whole pass works on one item. A setItem that
        // runs meanwhile sets 0x20 again and gets its own pass.
        com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel item = this.item;
        android.databinding.ObservableInt itemColor = null;
        java.lang.String itemTitlePrivateBooleanTojava3obj = null;
        java.lang.String itemDetailPrivateBooleanTojava3obj = null;
        java.lang.String itemSubtitlePrivateBooleanTojava3obj = null;
        int immutableValue = 0;
        int rateViewAndroidColorBlack30RateViewAndroidColorOrange = 0;
        int itemColorGetValue = 0;
        int stateViewAndroidColorB9b9b9StateViewAndroidColorE68810 = 0;
        boolean itemSubtitleEmpty = false;
        int subtitleViewAndroidColorB9b9b9SubtitleViewAndroidColor4a4a4a = 0;
        boolean itemColorInt10 = false;
        boolean detailViewEnabledBooleanFalseDetailViewEnabledBooleanTrue = false;
        android.databinding.ObservableField<java.lang.String> itemSubtitle = null;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableInt itemAmount = null;
        android.databinding.ObservableField<java.lang.String> itemDetail = null;
        int amountViewAndroidColorB9b9b9AmountViewAndroidColorE68810 = 0;
        android.databinding.ObservableField<java.lang.String> itemNote = null;
        int itemAmountGetValue = 0;
        ClickHandler itemClickHandler = null;

        // The mask covers all eight state bits. Each write mask below also lies inside 0xff, so
        // when none of these bits is set, no field is read and no view is written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a rateText notification sets 0x1. Only this mask (0xa1) and the amountView
            // write match it, so the other views keep their current text.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (item != null) {
                        // read item.rateText
                        itemTitle = item.rateText;
                    }
                    // Re-registers slot 0 on the rateText field the current item holds. With a null
                    // item this is null, so the old field stops notifying.
                    updateRegistration(0, itemTitle);


                    // A null field leaves the text null, and amountView then shows no text.
                    if (itemTitle != null) {
                        // read item.rateText.get()
                        itemTitlePrivateBooleanTojava3obj = itemTitle.get();
                    }
            }
            // A null or empty limitIcon hides subtitleView (GONE). The text is still written.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (item != null) {
                        // read item.limitIcon
                        itemSubtitle = item.limitIcon;
                    }
                    // Same re-registration as slot 0. Every field block repeats it with its own
                    // slot, so a field the model has replaced is observed from this pass on.
                    updateRegistration(1, itemSubtitle);


                    if (itemSubtitle != null) {
                        // read item.limitIcon.get()
                        itemSubtitlePrivateBooleanTojava3obj = itemSubtitle.get();
                    }

                if((dirtyFlags & 0xa2L) != 0) {
                    if(android.text.TextUtils.isEmpty(itemSubtitlePrivateBooleanTojava3obj)) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read android.text.TextUtils.isEmpty(item.limitIcon.get())
                itemSubtitleEmpty = android.text.TextUtils.isEmpty(itemSubtitlePrivateBooleanTojava3obj);
                // read android.text.TextUtils.isEmpty(item.limitIcon.get()) ? View.GONE : View.VISIBLE
                subtitleViewAndroidColorB9b9b9SubtitleViewAndroidColor4a4a4a = ((itemSubtitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null or empty couponIcon hides detailView (GONE). The text is still written.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (item != null) {
                        // read item.couponIcon
                        itemDetail = item.couponIcon;
                    }
                    updateRegistration(2, itemDetail);


                    if (itemDetail != null) {
                        // read item.couponIcon.get()
                        itemDetailPrivateBooleanTojava3obj = itemDetail.get();
                    }

                if((dirtyFlags & 0xa4L) != 0) {
                    if(android.text.TextUtils.isEmpty(itemDetailPrivateBooleanTojava3obj)) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read android.text.TextUtils.isEmpty(item.couponIcon.get())
                detailViewEnabledBooleanFalseDetailViewEnabledBooleanTrue = android.text.TextUtils.isEmpty(itemDetailPrivateBooleanTojava3obj);
                // read android.text.TextUtils.isEmpty(item.couponIcon.get()) ? View.GONE : View.VISIBLE
                immutableValue = ((detailViewEnabledBooleanFalseDetailViewEnabledBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A status value of 10 gives orange to amountView and rateView and black_90 to
            // stateView, and enables subtitleView and detailView. Any other value, including 0
            // when the item or its status is null, gives black_30 and disables both.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (item != null) {
                        // read item.status
                        itemColor = item.status;
                    }
                    updateRegistration(3, itemColor);


                    if (itemColor != null) {
                        // read item.status.get()
                        itemColorGetValue = itemColor.get();
                    }

                // read item.status.get() == 10
                itemColorInt10 = itemColorGetValue == 10;
                if((dirtyFlags & 0xa8L) != 0) {
                    if(itemColorInt10) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read item.status.get() == 10 ? @color/orange : @color/black_30
                rateViewAndroidColorBlack30RateViewAndroidColorOrange = ((itemColorInt10) ? (getColorFromResource(rateView, R.color.orange)) : (getColorFromResource(rateView, R.color.black_30)));
                // read item.status.get() == 10
                itemColorRed = itemColorInt10;
                // read item.status.get() == 10 ? @color/orange : @color/black_30
                amountViewAndroidColorB9b9b9AmountViewAndroidColorE68810 = ((itemColorRed) ? (getColorFromResource(amountView, R.color.orange)) : (getColorFromResource(amountView, R.color.black_30)));
                // read item.status.get() == 10 ? @color/black_90 : @color/black_30
                stateViewAndroidColorB9b9b9StateViewAndroidColorE68810 = ((itemColorInt10) ? (getColorFromResource(stateView, R.color.black_90)) : (getColorFromResource(stateView, R.color.black_30)));
            }

            // Runs only on an item change or a full invalidation, and only for a non-null item.
            // One ClickHandler is created per binding and reused, and setItem points it at the
            // current item. With a null item, itemClickHandler stays null and the write below
            // removes arrowIcon's listener.
            if ((dirtyFlags & 0xa0L) != 0 && item != null) {
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    itemClickHandler = clickHandler.setItem(item);
            }


            // The int statusIcon picks iconView's image. It is 0 when the item or its statusIcon is null.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (item != null) {
                        // read item.statusIcon
                        itemAmount = item.statusIcon;
                    }
                    updateRegistration(4, itemAmount);


                    if (itemAmount != null) {
                        // read item.statusIcon.get()
                        itemAmountGetValue = itemAmount.get();
                    }
            }
            // The durationText text is shown in stateView.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // stateView's text and its color come from different fields: durationText
                    // here, and status in the 0xa8 block.
                    if (item != null) {
                        // read item.durationText
                        itemNote = item.durationText;
                    }
                    updateRegistration(6, itemNote);


                    if (itemNote != null) {
                        // read item.durationText.get()
                        itemNoteValue = itemNote.get();
                    }
            }
        }
        // Uses the same 0xa0 mask as the read block, so no field notification ever touches the
        // listener.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.arrowIcon.setOnClickListener(itemClickHandler);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            BaseObservableModel.bindImageResource(this.iconView, itemAmountGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The rateText text is shown in amountView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemTitlePrivateBooleanTojava3obj);
        }
        // The five writes here share the status-derived locals. For example, status 10 gives
        // orange amountView and rateView text, black_90 stateView text and enabled subtitleView
        // and detailView, while status 3 gives black_30 text and disables both views.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.amountView.setTextColor(amountViewAndroidColorB9b9b9AmountViewAndroidColorE68810);
            this.rateView.setTextColor(rateViewAndroidColorBlack30RateViewAndroidColorOrange);
            // Enabled state follows the status test, not whether any text is present.
            this.subtitleView.setEnabled(itemColorRed);
            this.stateView.setTextColor(stateViewAndroidColorB9b9b9StateViewAndroidColorE68810);
            this.detailView.setEnabled(itemColorRed);
        }
        // subtitleView is written by two blocks: its text and visibility come from limitIcon here,
        // and its enabled state comes from status above. A limitIcon change leaves the enabled
        // state untouched.
        if ((dirtyFlags & 0xa2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitlePrivateBooleanTojava3obj);
            this.subtitleView.setVisibility(subtitleViewAndroidColorB9b9b9SubtitleViewAndroidColor4a4a4a);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, itemNoteValue);
        }
        // detailView follows the same split as subtitleView: couponIcon sets its text and
        // visibility here, and status sets its enabled state above.
        if ((dirtyFlags & 0xa4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemDetailPrivateBooleanTojava3obj);
            this.detailView.setVisibility(immutableValue);
        }
    }
    // Forwards clicks to the bound item
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel item;
        /**
         * Returns null for a null item, so the result can be handed straight to
         * setOnClickListener, where null removes the listener. Otherwise it returns this same
         * instance.
         */
        public ClickHandler setItem(com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectInfoViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Uses the item stored at click time, so rebinding the row to another model redirects
            // later clicks without a new listener object.
            this.item.onTipClick(view);
        }
    }
    /**
     * Shorthand that uses the default DataBindingComponent.
     */
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates view_item_dcb_list under root, attaching it only when attachToRoot
     * is true, and returns the binding it creates for that layout. The cast relies on that layout
     * mapping to this class.
     */
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.DcbListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelviria.R.layout.view_item_dcb_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container. The result then goes through bind and its tag check.
     */
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_item_dcb_list, null, false), bindingComponent);
    }
    /**
     * Shorthand that uses the default DataBindingComponent.
     */
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only the root of view_item_dcb_list carries this tag. Any other view, including one with no
     * tag, throws with the tag it found.
     */
    @NonNull
    public static com.pelviria.databinding.DcbListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_dcb_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelviria.databinding.DcbListItemBinding(bindingComponent, view);
    }
}
