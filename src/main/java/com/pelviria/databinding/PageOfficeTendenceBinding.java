/*
 * Exposes the tab indicator, its container and the view pager of the view_page_officetendence
 * layout as public fields after a single lookup in the constructor. The root layout is kept
 * private. No variables or expressions exist, so invalidateAll only sets bit 0x1, and
 * executeBindings only clears it. Callers get instances from the inflate overloads, which use the
 * default component unless one is passed in, or from bind, which first checks the root's tag.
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
import android.widget.RelativeLayout;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;

import com.pelviria.R;
import com.pelviria.android.v3.view.ButtonIndicator;

public class PageOfficeTendenceBinding extends ViewDataBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Container, indicator and pager take slots 1 to 3 in that order. Slot 0 belongs to the
        // root.
        viewIds.put(R.id.tabIndicator_layout, 1);
        viewIds.put(R.id.tabIndicator, 2);
        viewIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ButtonIndicator tabIndicator;
    @NonNull
    public final LinearLayout tabIndicatorLayout;
    @NonNull
    public final ViewPagerCompat viewPager;


    public PageOfficeTendenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.tabIndicator = (ButtonIndicator) bindings[2];
        this.tabIndicatorLayout = (LinearLayout) bindings[1];
        this.viewPager = (ViewPagerCompat) bindings[3];
        setRootTag(root);
        // Leaves one pending bit so that a rebind is scheduled, though it writes nothing.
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
        // Returns true for any id without storing anything, since the class holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only copies and clears the bits. No view is updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PageOfficeTendenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOfficeTendenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with view_page_officetendence, attaching to root only when
        // asked.
        return (PageOfficeTendenceBinding)DataBindingUtil.<PageOfficeTendenceBinding>inflate(inflater, R.layout.view_page_officetendence, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageOfficeTendenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOfficeTendenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.view_page_officetendence, null, false), bindingComponent);
    }
    @NonNull
    public static PageOfficeTendenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageOfficeTendenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its tag appears in the exception message.
        if (!"layout/view_page_officetendence_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageOfficeTendenceBinding(bindingComponent, view);
    }

}
