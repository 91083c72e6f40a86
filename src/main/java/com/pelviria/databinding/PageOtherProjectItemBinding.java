/*
 * Looks up the row view and description text of the view_page_other_project_item layout once and
 * exposes them as public fields, keeping the linear root private. No variables or expressions
 * exist, so invalidateAll only sets bit 0x1, and executeBindings only clears it again. Instances
 * come from the inflate overloads, which default the binding component, or from bind, which checks
 * the root's tag before constructing.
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
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class PageOtherProjectItemBinding extends ViewDataBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The row and its description take slots 1 and 2. Slot 0 is the root.
        viewIds.put(R.id.itemItem, 1);
        viewIds.put(R.id.textViewItemDesc, 2);
    }
    @NonNull
    public final TextArrowComposite itemItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaTextView textViewItemDesc;


    public PageOtherProjectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.itemItem = (TextArrowComposite) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.textViewItemDesc = (PelviriaTextView) bindings[2];
        setRootTag(root);
        // Leaves bit 0x1 pending and requests a rebind, which writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                dirtyFlags = 0x1L;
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
        // Reports any id as accepted without storing it, since the class has no variable field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The pass only copies and clears the bits. No view is written.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PageOtherProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOtherProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with view_page_other_project_item and attaches to root only
        // when asked.
        return (PageOtherProjectItemBinding)DataBindingUtil.<PageOtherProjectItemBinding>inflate(inflater, R.layout.view_page_other_project_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageOtherProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOtherProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.view_page_other_project_item, null, false), bindingComponent);
    }
    @NonNull
    public static PageOtherProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOtherProjectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout fails here, and its tag is shown in the exception
        // message.
        if (!"layout/view_page_other_project_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageOtherProjectItemBinding(bindingComponent, view);
    }

}
