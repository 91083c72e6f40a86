/*
 * Connects the text view of the dialog_pop_item layout to a ChoiceItemViewModel's title field.
 * setItem or a change to the title sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, moves the listener to the current title field
 * and writes its value into text. The static inflate and bind methods all end in the constructor,
 * which starts the first rebind.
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

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.dialog.choice.ChoiceItemViewModel;

/**
 * Binding for the dialog_pop_item layout. It shows item.title in the single text view and
 * re-renders when that ObservableField changes. The dirty bits 0x1, 0x2 and 0x4 are read and
 * written only under this instance's lock.
 */
public class DialogPopItemBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found only by id, so mapBindings finds the single
     * view by its binding tag alone.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final PelviriaTextView text;
    // variables
    @Nullable
    private ChoiceItemViewModel item;
    // dirty bits: 0x1 item.title, 0x2 item, 0x4 rebind all
    private  long mDirtyFlags = -1L;
    // new instance
    public DialogPopItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observable slots. Slot 0 holds item.title.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (PelviriaTextView) bindings[0];
        // mapBindings found this view by its tag, so the tag is cleared once the view is captured.
        this.text.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit, so the first pass writes the text even before any item
        // is set; with no item, the text is set from null.
        invalidateAll();
    }
    // trigger invalidate
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: the mask 0x7 in executeBindings includes 0x4,
                // so every read and write runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidateAll, setItem or a title change, means executeBindings
            // has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled, and it goes to setItem with an unchecked cast; any other
        // id returns false to report that this layout has no such variable.
        if (6 == variableId) {
            setItem((ChoiceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * The item object itself is not registered for changes; only its text field is. So if
     * item.title is pointed at a new field object, the view picks it up only after another setItem
     * or invalidateAll.
     */
    public void setItem(@Nullable final ChoiceItemViewModel item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ChoiceItemViewModel getItem() {
        return item;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, final Object messageId, int mappedLocalFieldId) {
        switch(localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot, and updateRegistration in executeBindings
                // fills it.
                return onChangeItemText((ObservableField<String>) messageId, mappedLocalFieldId);
            default :
                return false;
        }
    }
    private boolean onChangeItemText(final ObservableField<String> ItemText, int fieldId) {
        // ObservableField.set reports property id 0, so only that id marks the title dirty.
        // Returning true makes the base class request a rebind; false asks for none.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, while the reads and view writes run
            // outside it. A title change during this pass sets a fresh bit and leads to another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ChoiceItemViewModel item = this.item;
        String itemText = null;
        ObservableField<String> itemTextField = null;

        // 0x7 covers all three bits, so any dirty reason re-reads the title. Example: setItem(x)
        // sets 0x2, and 0x2 & 0x7 = 0x2, so x.title is read, registered in slot 0 and its value
        // shown.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTextField = item.title;
                }
                // Moves the slot-0 listener to the current title field; when item is null, null is
                // registered, which drops the listener on the previous field.
                updateRegistration(0, itemTextField);


                if (itemTextField != null) {
                    // read item.title.get()
                    itemText = itemTextField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.text, itemText);
        }
    }
    @NonNull
    public static DialogPopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (DialogPopItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_pop_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPopItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_pop_item, null, false), bindingComponent);
    }
    @NonNull
    public static DialogPopItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPopItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout, such as one from another layout, is rejected
        // with a RuntimeException.
        if (!"layout/dialog_pop_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPopItemBinding(bindingComponent, view);
    }
}
