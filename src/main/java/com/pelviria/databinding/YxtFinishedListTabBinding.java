/*
 * Binds fragment_yxt_finished_list_tab: a LinearLayout root holding a SlidingTabLayout, a shadow
 * view and a ViewPager, each exposed as a public field except the root. A YxtFinishedTabFragment
 * can be stored as the fragment variable, but no view reads it and no field is observed. As a
 * result, executeBindings only clears the mask that invalidateAll sets. The static inflate
 * overloads create the layout, and bind checks its root tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelviria.R;
import com.pelviria.android.v3.fragment.asset.investment.finish.YxtFinishedTabFragment;

public class YxtFinishedListTabBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These slot numbers must match the casts in the constructor: 1 is the tab layout, 2 the
        // shadow and 3 the view pager.
        VIEW_IDS.put(R.id.tabLayout, 1);
        VIEW_IDS.put(R.id.viewShadow, 2);
        VIEW_IDS.put(R.id.viewPager, 3);
    }
    /**
     * Held only for getFragment; setFragment neither marks a dirty bit nor requests a rebind.
     */
    @Nullable
    private YxtFinishedTabFragment fragment;
    // bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Shares its name with the constructor parameter. Inside the constructor the parameter hides
     * this field, so setRootTag(root) receives the View argument.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View viewShadow;

    public YxtFinishedListTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observable slots are registered, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, and 1 to 3 come from VIEW_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS);
        this.root = (LinearLayout) bindings[0];
        // this.root is needed here because the parameter of the same name hides the field.
        this.root.setTag(null);
        this.tabLayout = (SlidingTabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[3];
        this.viewShadow = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit here, and bit 0 is unused.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the fragment variable id, the same id the other bindings here use for their
        // fragment.
        if (6 == variableId) {
            setFragment((YxtFinishedTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable YxtFinishedTabFragment fragment) {
        this.fragment = fragment;
    }
    @Nullable
    public YxtFinishedTabFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YxtFinishedListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtFinishedListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // R here is the com.pelviria.R imported above, the same class the other bindings name in
        // full.
        return (YxtFinishedListTabBinding)DataBindingUtil.<YxtFinishedListTabBinding>inflate(inflater, R.layout.fragment_yxt_finished_list_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static YxtFinishedListTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtFinishedListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_yxt_finished_list_tab, null, false), bindingComponent);
    }
    @NonNull
    public static YxtFinishedListTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YxtFinishedListTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of this layout.
        if (!"layout/fragment_yxt_finished_list_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YxtFinishedListTabBinding(bindingComponent, view);
    }
}
