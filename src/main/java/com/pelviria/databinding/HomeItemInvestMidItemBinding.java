/*
 * Binding for a row layout with a root LinearLayout and two PelviriaTextViews. The constructor
 * maps the three views into fields and schedules one pass. The binding watches no observables, and
 * its pass only clears the dirty word without writing to any view. A MidInfo can be stored through
 * setInfo or setVariable and read back through getMidInfo.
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
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.findmore.MidInfo;

public class HomeItemInvestMidItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    public final PelviriaTextView keyText;
    @NonNull
    public final PelviriaTextView valueText;
    @NonNull
    public final LinearLayout bgView;
    @Nullable
    private MidInfo midInfo;
    private long dirtyFlags;

    public HomeItemInvestMidItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.bgView = (LinearLayout)bindings[0];
        // The root LinearLayout carried the binding tag, and clearing it frees the tag for other
        // use.
        this.bgView.setTag((Object)null);
        this.keyText = (PelviriaTextView)bindings[2];
        this.valueText = (PelviriaTextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 2 is the only bit this binding defines, and it stands for a full refresh.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable this layout accepts. Any other id returns false.
        if (6 == variableId) {
            this.setInfo((MidInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit, sends no property notification and requests no
     * rebind, so the views are unchanged.
     */
    public void setInfo(@Nullable MidInfo midInfo) {
        this.midInfo = midInfo;
    }

    @Nullable
    public MidInfo getMidInfo() {
        return this.midInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the word makes hasPendingBindings return false. No view is read or written
            // here.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static HomeItemInvestMidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestMidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (HomeItemInvestMidItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_item_invest_mid_item, root, attachToRoot, component);
    }

    @NonNull
    public static HomeItemInvestMidItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestMidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.home_item_invest_mid_item, (ViewGroup)null, false), component);
    }

    @NonNull
    public static HomeItemInvestMidItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestMidItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag is placed on the layout root by the data binding build. Any other view throws a
        // RuntimeException.
        if (!"layout/home_item_invest_mid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HomeItemInvestMidItemBinding(component, view);
        }
    }

    static {
        // textValue maps to index 1 and textKey to index 2. Index 0, the root bgView, is found
        // through its binding tag instead.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.textValue, 1);
        VIEW_IDS.put(R.id.textKey, 2);
    }
}
