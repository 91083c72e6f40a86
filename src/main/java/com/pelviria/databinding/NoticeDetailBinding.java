/*
 * Wraps the view tree of layout view_page_notice_detail1 and exposes its four text views, two
 * buttons and root scroll view as typed fields. Instances come from the static inflate and bind
 * methods. Each of these reaches the constructor, which maps the views into a slot array and casts
 * each slot to its field. A one-bit dirty flag, read and written under the instance lock, records
 * whether a binding pass is pending. The layout binds no variables and no listeners, so a pass
 * only clears the flag and never changes a view.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class NoticeDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings builds no nested bindings
     * for this class.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 6 are filled
     * by id, and slot 0 is left for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewTitle, 1);
        sViewsWithIds.put(R.id.textViewTime, 2);
        sViewsWithIds.put(R.id.textViewContent, 3);
        sViewsWithIds.put(R.id.textViewFrom, 4);
        sViewsWithIds.put(R.id.btnServiceHotline, 5);
        sViewsWithIds.put(R.id.btnContinueToInvest, 6);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton continueButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton serviceHotlineButton;
    @NonNull
    public final android.widget.ScrollView rootScrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView contentText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView fromText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView timeText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The dirty field starts at -1L, but the invalidateAll call at the end overwrites it with 0x1.
     * A newly built binding therefore always has exactly one pending pass.
     */
    public NoticeDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The seven slots are the root plus the six ids above, so the casts below read indexes 0
        // to 6 only. Adding a view to sViewsWithIds would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.continueButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6];
        this.serviceHotlineButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[5];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Only the root is found without an id, and its tag is cleared once mapping has used it.
        this.rootScrollView.setTag(null);
        this.contentText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.fromText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.timeText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        // Records this binding on the root view, so that later lookups on that view can find the
        // existing binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding for it, attaching
        // the view only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<NoticeDetailBinding>inflate(inflater, com.pelviria.R.layout.view_page_notice_detail1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's layout tag is checked
        // before the constructor runs.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_notice_detail1, null, false), bindingComponent);
    }
    @NonNull
    public static NoticeDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoticeDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's marker string. A view from another
        // layout, or one with a null tag, throws, for example with the message "view tag isn't
        // correct on view:null".
        if (!"layout/view_page_notice_detail1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoticeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
