/*
 * Shows the title string of a TitleItemModel in the single text view of the frozentip_item layout.
 * setItem, or a change to the item's title observable reported through onFieldChange, marks the
 * binding dirty. executeBindings then re-reads item.title, registers it in slot 0 so later changes
 * reach this binding, and writes the current string to textView. Because executeBindings tests the
 * whole mask 0x7, any pending bit leads to the same full read and set.
 */
package com.pelviria.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.TitleItemModel;

/**
 * Binds frozentip_item to a TitleItemModel and shows its text observable in one text view. Bits:
 * 0x1 item.title, 0x2 item, 0x4 invalidate all.
 */
public class FrozentipItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings collects only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because both views have binding tags, so none is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextViewExt textView;
    // variables
    @Nullable
    private TitleItemModel item;

    // dirty flag
    private  long dirtyFlags = -1;
    public FrozentipItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched observable, item.title in slot 0, and two view slots.
        super(bindingComponent, root, 1);
        // Index 0 is the LinearLayout root and index 1 the text view; each is found by its tag,
        // which is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (com.pelviria.android.v2.view.textview.PelviriaTextViewExt) bindings[1];
        this.textView.setTag(null);
        // Keeps this binding on the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first pass reads the title and sets the
                // text.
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
        // Only id 6 is accepted, the id that setItem reports; any other id returns false. A
        // non-null object of another type throws ClassCastException.
        if (6 == variableId) {
            setItem((TitleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock. Bit 0x2 makes the next pass re-register slot 0 on the
     * new item's title, or clear the slot for a null item.
     */
    public void setItem(@Nullable TitleItemModel item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies callbacks on this binding, then schedules a pass; several calls made before it
        // runs merge into one.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public TitleItemModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, item.title, is the only registered observable; every other slot returns false
        // and is ignored.
        switch (localFieldId) {
            case 0 :
                return markTextDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The parameter is the title observable, not the item. Only field id 0, which the observable
     * uses when its value changes, sets bit 0x1 and asks for a rebind.
     */
    private boolean markTextDirty(ObservableField<String> item, int fieldId) {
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
        // The flags are copied and reset under the lock, so a change during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTextGet = null;
        // Read once so that the registration and the text come from the same item.
        com.pelviria.android.v3.fragment.licai.TitleItemModel item1 = this.item;
        android.databinding.ObservableField<java.lang.String> itemText = null;

        if ((dirtyFlags & 0x7L) != 0) {


                    itemText = null;
                if (item1 != null) {
                        // read item.title
                        itemText = item1.title;
                }
                // Swaps the observable watched in slot 0 for this item's title; passing null when
                // there is no item clears the slot.
                updateRegistration(0, itemText);


                // With no item or no title observable the string stays null, and the text view is
                // given null text.
                if (itemText != null) {
                    // read item.title.get()
                    itemTextGet = itemText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
                // Runs for any pending bit; for example, after setItem(null) the snapshot 0x2
                // still reaches here with null, which empties the text.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTextGet);
        }
    }
    @NonNull
    public static FrozentipItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrozentipItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates frozentip_item through DataBindingUtil with the given component; the views are
        // added to root only when attachToRoot is true.
        return (FrozentipItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.frozentip_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrozentipItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrozentipItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.frozentip_item, null, false), bindingComponent);
    }
    @NonNull
    public static FrozentipItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrozentipItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag includes the layout name as well to catch errors from including the wrong file.
        if (!"layout/frozentip_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FrozentipItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item
    flag mapping end*/
}
