/*
 * Binds one list row to a NewbeeVerify.Item. The item's title, description and button text go into
 * the views, its enable flag picks the button's style and text size, its type picks the icon, and
 * a null item hides the whole row. setItem stores the item, marks dirty bit 1 and asks for a
 * rebind, while invalidateAll sets bit 2. executeBindings later snapshots and clears those bits
 * under the object's lock, and it writes the views only when either bit (mask 3) is set. Every
 * static inflate overload ends in the constructor, which looks the six views up in the inflated
 * tree.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.view.GradientButton;

public class HomeItemInvestNewerListItemBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding tag to their slot in the bindings array; only the
     * divider line, slot 5, is listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final GradientButton investButton;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView description;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final TextView title;
    @Nullable
    private ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item item;
    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then replaces it with
     * 2. Bit 1 means a new item and bit 2 means a full refresh.
     */
    private long mDirtyFlags = -1;

    public HomeItemInvestNewerListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5: views with bindings are found through their binding tags, and the
        // line view through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.investButton = (GradientButton) bindings[4];
        // Clearing the binding tag right after lookup frees the view's tag; line is located by id,
        // so it has nothing to clear.
        this.investButton.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.line = (View) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view again.
        this.setRootTag(root);
        // Makes the first executeBindings write every view, even before any item is set.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viex_line_1, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; mask 3 in executeBindings covers this bit, so every view is
            // still rewritten.
            this.mDirtyFlags = 2L;
        }

        // requestRebind schedules executeBindings for a later frame rather than running it now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each setItem
            // or invalidateAll until the next pass.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the only id accepted here; a value of another type throws ClassCastException at the
        // cast, and any other id returns false without storing anything.
        if (6 == variableId) {
            this.setItem((ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of property 6, the same id setVariable routes here, then schedules
        // the rebind.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock: a setItem racing with this pass either lands in the
        // snapshot or sets fresh bits that cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String titleItemTitle = null;
        int buttonStyle = 0;
        String itemButtonTitle = null;
        int itemType = 0;
        int rootViewVisibility = 0;
        boolean itemEnable = false;
        boolean isRisk = false;
        Spanned spannableItemDescription = null;
        int spannableButtonSize = 0;
        Drawable iconImageDrawable = null;
        ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify.Item item = this.item;
        // A new item (bit 1) and a full refresh (bit 2) both recompute every value.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item every value keeps its default: null texts, enable false and type 0.
            if (item != null) {
                titleItemTitle = item.title;
                spannableItemDescription = item.getDescription();
                itemButtonTitle = item.buttonTitle;
                itemEnable = item.enable;
                itemType = item.type;
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (itemEnable) {
                    dirtyFlags |= 32L | 512L;
                } else {
                    dirtyFlags |= 16L | 256L;
                }
            }

            boolean isItemNull = item == null;
            if ((dirtyFlags & 3L) != 0L) {
                if (isItemNull) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // Enabled items get size 12 and style 2; disabled or null items get 14 and style 3.
            spannableButtonSize = itemEnable ? 12 : 14;
            buttonStyle = itemEnable ? 2 : 3;
            // Example: type 2 with enable true gives the risk icon, style 2 and size 12, while
            // type 1 or a null item falls through to the deposit icon.
            isRisk = itemType == 2;
            // The whole item is hidden when there is no data
            rootViewVisibility = isItemNull ? 8 : 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (isRisk) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The drawable is loaded through the icon view, so it comes from that view's
            // resources.
            if (isRisk) {
                iconImageDrawable = getDrawableFromResource(this.icon, R.drawable.icon_42px_list_risk);
            } else {
                iconImageDrawable = getDrawableFromResource(this.icon, R.drawable.icon_42px_list_deposit);
            }
        }

        // All seven writes happen together; a null item clears the title, description and button
        // text and sets the row to GONE (8), while a present item sets VISIBLE (0).
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindButtonStyle(this.investButton, buttonStyle);
            BindingAdapters.bindButtonSize(this.investButton, spannableButtonSize);
            BindingAdapters.bindButtonText(this.investButton, itemButtonTitle);
            this.itemLayout.setVisibility(rootViewVisibility);
            TextViewBindingAdapter.setText(this.title, titleItemTitle);
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconImageDrawable);
            TextViewBindingAdapter.setText(this.description, spannableItemDescription);
        }

    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resolves to this binding class.
        return (HomeItemInvestNewerListItemBinding) DataBindingUtil.inflate(inflater, R.layout.home_item_invest_newer_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then binds the
        // resulting view.
        return inflate(inflater.inflate(R.layout.home_item_invest_newer_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestNewerListItemBinding inflate(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or one with no
        // tag, throws before the constructor runs.
        if (!"layout/home_item_invest_newer_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestNewerListItemBinding(bindingComponent, view);
    }
}
