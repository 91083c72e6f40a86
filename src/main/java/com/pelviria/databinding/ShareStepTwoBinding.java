/*
 * Binds the share_step_two layout to a SharePopup and routes clicks on its text view to the
 * popup's onCancelClick. Setting the popup through setData or setVariable sets a dirty flag and
 * requests a rebind. executeBindings later takes the flags under the instance lock and attaches or
 * clears the click listener. Instances come from the static inflate and bind overloads, and bind
 * rejects a root without this layout's tag. The constructor starts fully invalidated, so the first
 * pass applies the listener.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.steptwo.SharePopup;

public class ShareStepTwoBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array: the list goes to slot 2, while slots 0
        // and 1 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView nextButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView listView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private SharePopup data;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ShareStepTwoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this layout registers no observable fields, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 3 slots: 0 is the root layout, 1 the text view and 2
        // the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.nextButton = (android.widget.TextView) bindings[1];
        // Clears the binding tag mapBindings used to find this view, which frees the tag for other
        // use.
        this.nextButton.setTag(null);
        this.listView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        // Replaces the initial -1 with only the full-invalidation flag 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because a full rebind covers every other flag; 0x2
                // lies inside the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidation until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the bound variable
        if (6 == variableId) {
            setData((SharePopup) variable);
        }
        else {
            // Ids other than 6 are reported with false, so the caller knows this binding did not
            // take the value.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SharePopup Data) {
        this.data = Data;
        synchronized(this) {
            // Flag 0x1 marks the data as changed; the lock keeps this from racing with
            // executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of touching views here, so several setter calls fold
        // into one pass.
        super.requestRebind();
    }
    @Nullable
    public SharePopup getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and resets them in one locked step, so a change made during binding
        // sets fresh flags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener dataOnClickAndroidViewViewOnClickListener = null;
        SharePopup data = this.data;

        // A new data value (0x1) and a full invalidation (0x2) both lead to rebuilding the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {


                // With null data the listener stays null, and the apply step below removes the
                // button's click handler.
                if (data != null) {
                    // read data::onCancelClick
                    dataOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).setFragment(data));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: setData(popup) sets 0x1, and the next pass creates or reuses the one
                // ClickListener, points it at popup and attaches it; setData(null) then detaches
                // it.
                this.nextButton.setOnClickListener(dataOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    private ClickListener clickListener;
    /**
     * Forwards clicks to the bound SharePopup's onCancelClick; one instance is cached in
     * clickListener and repointed on each rebind.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private SharePopup fragment;
        public ClickListener setFragment(SharePopup fragment) {
            this.fragment = fragment;
            // Returns null for a null target, so the caller attaches no listener at all instead of
            // one with no target.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onCancelClick(arg0);
        }
    }
    @NonNull
    public static ShareStepTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true and
        // returns the binding built for it.
        return (ShareStepTwoBinding)DataBindingUtil.<ShareStepTwoBinding>inflate(inflater,
            com.pelviria.R.layout.share_step_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks and binds the new root through bind.
        return bind(inflater.inflate(com.pelviria.R.layout.share_step_two, null, false), bindingComponent);
    }
    @NonNull
    public static ShareStepTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareStepTwoBinding bind(@NonNull View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/share_step_two_0"; any other tag, or none, makes bind
        // throw a RuntimeException.
        if (!"layout/share_step_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareStepTwoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
