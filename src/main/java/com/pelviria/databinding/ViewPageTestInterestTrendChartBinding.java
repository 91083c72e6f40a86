/*
 * Maps a two-view layout, a LinearLayout root and a PelviriaTextView, with no variables or
 * observed fields. There are no bindings to run. The single dirty bit is set by invalidateAll and
 * cleared by executeBindings, which does nothing else, so the class only gives typed access to the
 * text view. Instances come from the static inflate and bind methods, which check the root's
 * layout tag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * The superclass gets 0 observer slots, and onFieldChange ignores every change.
 */
public class ViewPageTestInterestTrendChartBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The text view has no binding expression, so it is found by its id and placed in slot 1.
        sViewsWithIds.put(R.id.textView, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textView;
    // runtime flags
    private long dirtyFlags = -1L;

    public ViewPageTestInterestTrendChartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // views
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // textView was found by id, so its own tag is left alone. Only the root's library tag is
        // cleared.
        this.textView = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and executeBindings has nothing to push for it.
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

    /**
     * Accepts any id and stores nothing, because there are no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the pending bit, so hasPendingBindings turns false after a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewPageTestInterestTrendChartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageTestInterestTrendChartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewPageTestInterestTrendChartBinding)android.databinding.DataBindingUtil.<ViewPageTestInterestTrendChartBinding>inflate(inflater, R.layout.view_page_test_interest_trend_chart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageTestInterestTrendChartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageTestInterestTrendChartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_test_interest_trend_chart, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component.
     */
    @NonNull
    public static ViewPageTestInterestTrendChartBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageTestInterestTrendChartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException that names the tag found.
        if (!"layout/view_page_test_interest_trend_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageTestInterestTrendChartBinding(bindingComponent, view);
    }
}
