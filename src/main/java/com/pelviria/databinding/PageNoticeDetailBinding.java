/*
 * Holds typed references to the views of the notice detail layout, which callers fill in
 * themselves. The constructor looks the views up once through mapBindings and exposes six of them
 * as public fields. No expressions are bound, so the dirty-bit cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears a single bit without touching any
 * view. Instances come from the static inflate and bind factories, and bind rejects a root whose
 * tag does not match this layout.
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
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v2.view.textview.align.AlignTextView;

public class PageNoticeDetailBinding extends ViewDataBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each id gets its own slot in the array that mapBindings fills. Slot 0 is reserved for
        // the root, which is located through its tag.
        viewIds.put(R.id.textViewTitle, 1);
        viewIds.put(R.id.textViewTime, 2);
        viewIds.put(R.id.textViewContent, 3);
        viewIds.put(R.id.textViewFrom, 4);
        viewIds.put(R.id.btnContinueToInvest, 5);
        viewIds.put(R.id.btnServiceHotline, 6);
    }
    @NonNull
    public final PelviriaTextView btnContinueToInvest;
    @NonNull
    public final PelviriaTextView btnServiceHotline;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AlignTextView textViewContent;
    @NonNull
    public final PelviriaTextView textViewFrom;
    @NonNull
    public final PelviriaTextView textViewTime;
    @NonNull
    public final PelviriaTextView textViewTitle;


    public PageNoticeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six views listed in viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIds);
        this.btnContinueToInvest = (PelviriaTextView) bindings[5];
        this.btnServiceHotline = (PelviriaTextView) bindings[6];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared. The id-mapped views below keep whatever tags they have.
        this.scrollView.setTag(null);
        this.textViewContent = (AlignTextView) bindings[3];
        this.textViewFrom = (PelviriaTextView) bindings[4];
        this.textViewTime = (PelviriaTextView) bindings[2];
        this.textViewTitle = (PelviriaTextView) bindings[1];
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, even though executeBindings has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets after construction.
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
        // Reports every variable id as accepted but stores nothing, since the class has no
        // variable field to hold a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change is ever reported as needing
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits is the whole pass, because no view depends on them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PageNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with view_page_notice_detail and attaches to root only when
        // asked.
        return (PageNoticeDetailBinding)DataBindingUtil.<PageNoticeDetailBinding>inflate(inflater, R.layout.view_page_notice_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.view_page_notice_detail, null, false), bindingComponent);
    }
    @NonNull
    public static PageNoticeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout fails here, and its tag is shown in the exception
        // message.
        if (!"layout/view_page_notice_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageNoticeDetailBinding(bindingComponent, view);
    }

}
