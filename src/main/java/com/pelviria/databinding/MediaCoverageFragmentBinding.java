/*
 * Holds typed references to the views of the media coverage layout, which is a FrameLayout root
 * holding a RecyclerView and a loading ImageView, and binds no data to them. The constructor maps
 * the view tree into these fields and queues a binding pass. Because no variables or observables
 * exist, executeBindings only clears mDirtyFlags. Instances come from the static inflate and bind
 * factories, and bind rejects any view whose root tag does not match this layout.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelviria.R;

public class MediaCoverageFragmentBinding extends ViewDataBinding {


    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv and iv_loading are located by resource id and stored in slots 1 and 2 of the bindings
        // array.
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.iv_loading, 2);
    }

    /**
     * Data Flag
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    private final FrameLayout rootLayout;


    public MediaCoverageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root FrameLayout, 1 is the list and 2 is the loading image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadingImage = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the two id-located children keep theirs.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because a full rebind is the only kind of change this binding
            // can record.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags makes hasPendingBindings return false; there is nothing else to
            // apply.
            this.mDirtyFlags = 0;

        }
    }
    @NonNull
    public static MediaCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_media_coverage, optionally attached to root, and casts the binding
        // that DataBindingUtil returns.
        return (MediaCoverageFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_media_coverage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached, with a null parent, before the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_media_coverage, null, false), bindingComponent);
    }
    @NonNull
    public static MediaCoverageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaCoverageFragmentBinding bind(@NonNull View view,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than layout/fragment_media_coverage_0, including a missing one, throws
        // RuntimeException instead of building a binding.
        if (!"layout/fragment_media_coverage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaCoverageFragmentBinding(bindingComponent, view);
    }
}
