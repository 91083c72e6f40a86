/*
 * Binds the view_item_mine_trends_item layout to a StripedItemHolder: item.dividerVisibility
 * drives the divider's visibility and item.title drives the title text. Both are observables.
 * executeBindings registers listeners on them in slots 0 and 1, and onFieldChange turns their
 * change events into dirty bits so that only the affected view is rewritten. The bits are 0x1 for
 * a visibility change, 0x2 for a title change, 0x4 for a replaced holder and 0x8 for a full
 * refresh. setItem and invalidateAll set them under this object's lock, and executeBindings takes
 * and clears them before applying the views.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.mine.viewmodel.StripedItemHolder;

public class MineTrendsItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The indicator and red-dot images are found by id into slots 3 and 4; slots 1 and 2 hold
        // the tagged title and divider.
        sViewsWithIds.put(R.id.imageViewIndicator, 3);
        sViewsWithIds.put(R.id.imageViewRedDot, 4);
    }

    @NonNull
    public final ImageView indicatorImage;
    @Nullable
    private StripedItemHolder item;
    @NonNull
    public final ImageView redDotImage;
    @NonNull
    public final PelviriaTextView titleText;
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View divider;

    public MineTrendsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for item.dividerVisibility and 1 for item.title.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicatorImage = (ImageView) bindings[3];
        this.redDotImage = (ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.titleText = (PelviriaTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both masks used in executeBindings, 0xd and 0xe, so a full refresh
            // rewrites both the divider and the title.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the holder; any other id returns false and leaves state unchanged.
        if (6 == variableId) {
            setItem((StripedItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable StripedItemHolder Item) {
        this.item = Item;
        synchronized (this) {
            // 0x4 is also in both masks, because a new holder may carry different observable
            // objects for both bindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public StripedItemHolder getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableInt Visibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observable changed, as ObservableInt reports on set; bit
            // 0x1 reaches only the divider branch.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<java.lang.String> Text, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 reaches only the title branch, so a new title string leaves the divider
            // untouched.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults to 0, which is the value of View.VISIBLE, so a null holder or a null
        // dividerVisibility leaves the divider shown.
        int itemVisibility = 0;
        ObservableField<java.lang.String> itemText = null;
        StripedItemHolder item = this.item;
        java.lang.String itemTextGet = null;
        ObservableInt itemVisibility1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together. Example: a title-only change gives dirtyFlags 0x2;
            // 0x2 & 0xd is 0, so this branch is skipped, while 0x2 & 0xe is 2, so the title branch
            // below runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.dividerVisibility
                        itemVisibility1 = item.dividerVisibility;
                    }
                    // Registers the listener on the current visibility observable, or drops it
                    // when there is none, so the divider follows later set calls.
                    updateRegistration(0, itemVisibility1);

                        if (itemVisibility1 != null) {
                            // read item.dividerVisibility.get()
                            itemVisibility = itemVisibility1.get();
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemText = item.title;
                    }
                    // Tracks item.title in slot 1 the same way; replacing the holder moves the
                    // listener to the new field.
                    updateRegistration(1, itemText);

                        if (itemText != null) {
                            // read item.title.get()
                            itemTextGet = itemText.get();
                        }
            }
        }
        // Uses the same mask as the read above, so each view is written only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.divider.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTextGet);
        }
    }
    @NonNull
    public static MineTrendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineTrendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MineTrendsItemBinding>inflate(inflater, R.layout.view_item_mine_trends_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MineTrendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineTrendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_item_mine_trends_item, null, false), bindingComponent);
    }
    @NonNull
    public static MineTrendsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineTrendsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_item_mine_trends_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineTrendsItemBinding(bindingComponent, view);
    }
}
