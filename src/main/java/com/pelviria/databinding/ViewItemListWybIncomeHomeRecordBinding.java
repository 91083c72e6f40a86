/*
 * Keeps a record row's views in step with an IncomeItemViewModel through dirty bits. setItem, a
 * change to the item, or a change to one of its five observables ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings takes and clears those bits under this instance's lock. Then,
 * for each field whose mask matches, it re-reads the field, moves its listener to the current
 * object and writes the value. Both the note text and the note visibility land on dateText, and
 * the date text lands on descText.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.record.income.adapter.IncomeItemViewModel;

/**
 * Binding for a wyb income record row. Amount, note and date texts, the note's visibility
 * and visibilityView's visibility each come from an observable on the item. The item itself is
 * also observed, in slot 5.
 */
public class ViewItemListWybIncomeHomeRecordBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found only by id, so all five views are found by
     * binding tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View visibilityView;
    @NonNull
    public final PelviriaTextView amountText;
    @NonNull
    public final PelviriaTextView dateText;
    @NonNull
    public final PelviriaTextView descText;
    // variables
    @Nullable
    private IncomeItemViewModel item;
    // dirty bits: 0x1 noteVisibility, 0x2 note, 0x4 date, 0x8 dividerVisibility, 0x10 amount, 0x20 item, 0x40 rebind all
    private  long mDirtyFlags = -1L;
    // new instance
    public ViewItemListWybIncomeHomeRecordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six observable slots: 0 noteVisibility, 1 note, 2 date, 3 dividerVisibility, 4
        // amount, 5 the item. mapBindings needs 5 view slots: the root plus four views.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings found each view by its tag, so the tag is cleared once the view is captured.
        this.rootLayout.setTag(null);
        this.visibilityView = (View) bindings[1];
        this.visibilityView.setTag(null);
        this.amountText = (PelviriaTextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (PelviriaTextView) bindings[4];
        this.dateText.setTag(null);
        this.descText = (PelviriaTextView) bindings[3];
        this.descText.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit, so every view is written once. With no item set, the
        // texts are set from null and both visibilities get 0, which is View.VISIBLE.
        invalidateAll();
    }
    // trigger invalidate
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every field mask in executeBindings, 0x61 through
                // 0x70, contains it.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled, with an unchecked cast to IncomeItemViewModel; any other
        // id returns false.
        if (6 == variableId) {
            setItem((IncomeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable final IncomeItemViewModel item) {
        // Moves the slot-5 listener to the new item before storing it; passing null drops the
        // listener on the old item. This is the one slot registered here rather than in
        // executeBindings.
        updateRegistration(5, item);
        this.item = item;
        synchronized(this) {
            // 0x20 is in every field mask, so all five fields are re-read from the new item and
            // re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public IncomeItemViewModel getItem() {
        return item;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, final Object messageId, int mappedLocalFieldId) {
        // The slot number picks the handler and thus the bit: slot 0 sets 0x1, slot 1 sets 0x2,
        // and so on up to slot 5, which sets 0x20.
        switch(localFieldId) {
            case 0 :
                return onChangeDateVisibility((ObservableInt) messageId, mappedLocalFieldId);
            case 1 :
                return onChangeDateText((ObservableField<String>) messageId, mappedLocalFieldId);
            case 2 :
                return onChangeDescText((ObservableField<String>) messageId, mappedLocalFieldId);
            case 3 :
                return onChangeVisibility((ObservableInt) messageId, mappedLocalFieldId);
            case 4 :
                return onChangeAmountText((ObservableField<String>) messageId, mappedLocalFieldId);
            case 5 :
                return onChangeItem((IncomeItemViewModel) messageId, mappedLocalFieldId);
            default :
                return false;
        }
    }
    private boolean onChangeDateVisibility(final ObservableInt DateVisibility, int fieldId) {
        // Only property id 0, which ObservableInt and ObservableField report on set, counts. Any
        // other id is ignored with false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateText(final ObservableField<String> DateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescText(final ObservableField<String> DescText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(final ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountText(final ObservableField<String> AmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(IncomeItemViewModel item, int fieldId) {
        // Only a whole-item notification with property id 0 sets 0x20. Every field mask holds
        // 0x20, so all five fields are then re-read, including field objects the item has swapped
        // for new ones. An event for any other property id returns false and refreshes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock; a change during the rest of this pass
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The visibility ints default to 0, which is View.VISIBLE, and the strings default to
        // null; a null item writes these defaults.
        int itemDateVisibilityGet = 0;
        int itemVisibilityGet = 0;
        String itemAmountTextGet = null;
        ObservableInt itemDateVisibility = null;
        ObservableInt itemVisibility = null;
        ObservableField<String> itemAmountText = null;
        final IncomeItemViewModel item = this.item;
        String itemDateTextGet = null;
        ObservableField<String> itemDateText = null;
        ObservableField<String> itemDescText = null;
        String itemDescTextGet = null;

        // 0x7f covers all seven bits, so any pending reason enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 = 0x40 | 0x20 | 0x1: rebind all, item changed, or noteVisibility changed.
                if ((dirtyFlags & 0x61L) != 0) {

                        // Example: if only noteVisibility changed, the flags are 0x1. 0x1 & 0x61 =
                        // 0x1 runs this block, while 0x1 ANDed with 0x62, 0x64, 0x68 or 0x70 gives
                        // 0, so the other four fields keep their listeners and views.
                        if (item != null) {
                            // read item.noteVisibility
                            itemDateVisibility = item.noteVisibility;
                        }
                        // Registering null releases the listener on the previous item's
                        // noteVisibility.
                        updateRegistration(0, itemDateVisibility);


                        if (itemDateVisibility != null) {
                            // read item.noteVisibility.get()
                            itemDateVisibilityGet = itemDateVisibility.get();
                        }
                }
                // 0x62 = 0x40 | 0x20 | 0x2: rebind all, item changed, or note changed.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (item != null) {
                            // read item.note
                            itemDateText = item.note;
                        }
                        updateRegistration(1, itemDateText);


                        if (itemDateText != null) {
                            // read item.note.get()
                            itemDateTextGet = itemDateText.get();
                        }
                }
                // 0x64 = 0x40 | 0x20 | 0x4: rebind all, item changed, or date changed.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (item != null) {
                            // read item.date
                            itemDescText = item.date;
                        }
                        updateRegistration(2, itemDescText);


                        if (itemDescText != null) {
                            // read item.date.get()
                            itemDescTextGet = itemDescText.get();
                        }
                }
                // 0x68 = 0x40 | 0x20 | 0x8: rebind all, item changed, or dividerVisibility changed.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (item != null) {
                            // read item.dividerVisibility
                            itemVisibility = item.dividerVisibility;
                        }
                        updateRegistration(3, itemVisibility);


                        if (itemVisibility != null) {
                            // read item.dividerVisibility.get()
                            itemVisibilityGet = itemVisibility.get();
                        }
                }
                // 0x70 = 0x40 | 0x20 | 0x10: rebind all, item changed, or amount changed.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (item != null) {
                            // read item.amount
                            itemAmountText = item.amount;
                        }
                        updateRegistration(4, itemAmountText);


                        if (itemAmountText != null) {
                            // read item.amount.get()
                            itemAmountTextGet = itemAmountText.get();
                        }
                }
        }
        // Each write reuses the mask of the block that read its value, so a value left at its
        // default by a skipped block is never written to a view.
        if ((dirtyFlags & 0x68L) != 0) {

            // The int is passed unchanged to setVisibility, so the observable should hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.visibilityView.setVisibility(itemVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, itemAmountTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, itemDateTextGet);
        }
        // dateText gets both a text write under mask 0x62 and this visibility write under mask
        // 0x61, and either can run without the other.
        if ((dirtyFlags & 0x61L) != 0) {

            this.dateText.setVisibility(itemDateVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.descText, itemDescTextGet);
        }
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding registered for this layout resource, and the
        // cast expects it to be this class.
        return (ViewItemListWybIncomeHomeRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_list_wyb_income_home_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag and builds the binding
        // through bind.
        return bind(inflater.inflate(R.layout.view_item_list_wyb_income_home_record, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListWybIncomeHomeRecordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout is rejected with a RuntimeException.
        if (!"layout/view_item_list_wyb_income_home_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemListWybIncomeHomeRecordBinding(bindingComponent, view);
    }
}
