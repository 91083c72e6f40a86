/*
 * Wraps the home_item_invest_beian_item view tree, exposing its icon and textValue views and
 * holding a MidInfo item. The item goes in through setVariable or setItem and comes back out
 * through getItem. executeBindings only reads and clears the dirty flags and writes nothing to the
 * views. Every inflate and bind path checks the root's layout tag and ends in the constructor,
 * which maps the tree and marks the binding dirty.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.findmore.MidInfo;

public class InvestBeianItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 and 2; slot 0 is the root, which matches the 3-slot array requested
        // in the constructor.
        viewsWithIds.put(R.id.img, 1);
        viewsWithIds.put(R.id.textValue, 2);
    }
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaTextView textValue;
    // variables
    @Nullable
    private MidInfo item;

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings clears the
     * flags.
     */
    private long dirtyFlags = -1L;

    public InvestBeianItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 becomes the root LinearLayout, slot 1 the ImageView for R.id.img, and slot 2 the
        // text view for R.id.textValue.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textValue = (PelviriaTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit written here; any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and its value is cast to MidInfo, so another type throws
        // ClassCastException. Any other id returns false and stores nothing.
        if (6 == variableId) {
            setItem((MidInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable MidInfo item) {
        // Stores the reference only: it sets no dirty bit and requests no rebind, and
        // executeBindings reads no item.
        this.item = item;
    }
    @Nullable
    public MidInfo getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a flag set by another thread for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static InvestBeianItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBeianItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (InvestBeianItemBinding)DataBindingUtil.<InvestBeianItemBinding>inflate(inflater, R.layout.home_item_invest_beian_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvestBeianItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBeianItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is detached when bind checks
        // its tag.
        return bind(inflater.inflate(R.layout.home_item_invest_beian_item, null, false), bindingComponent);
    }
    @NonNull
    public static InvestBeianItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBeianItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a view from another layout, fails this test and throws with the tag
        // found.
        if (!"layout/home_item_invest_beian_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestBeianItemBinding(bindingComponent, view);
    }
}
