/*
 * Finds the agreements screen's scroll root, content layout and agreement list once and keeps them
 * as fields; it has no variables or observables, so a binding pass only clears the dirty flag.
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

import com.pelviria.R;

/**
 * Binding for fragment_wyb_home_agreements. It has no variables; it only exposes the agreement list and its content layout.
 */
public class FragmentWybHomeAgreementsBinding extends ViewDataBinding {

    /**
     * No included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both exposed views have ids but no expressions; mapBindings places content_layout in
        // slot 1 and agreement_list in slot 2, after the tagged root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.agreement_list, 2);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.pelviria.android.view.ProtocolListLinearLayout agreementList;
    /**
     * Starts with all bits set, so a pass is pending from creation; invalidateAll then narrows the
     * flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentWybHomeAgreementsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local observable slots: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // 3 slots in total: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag, the tag bind checks, so calling bind on this same root
        // afterwards throws.
        this.mboundView0.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.agreementList = (com.pelviria.android.view.ProtocolListLinearLayout) bindings[2];
        // Attaches this binding to the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the only bit keeps hasPendingBindings true until the requested pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, since the layout has no variables; callers get
        // true even for ids that mean nothing here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No view is updated here; the pass only takes and clears the flags so hasPendingBindings
        // turns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWybHomeAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybHomeAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and builds the binding for
        // it.
        return DataBindingUtil.<FragmentWybHomeAgreementsBinding>inflate(inflater, R.layout.fragment_wyb_home_agreements, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWybHomeAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybHomeAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks and binds the result through bind.
        return bind(inflater.inflate(R.layout.fragment_wyb_home_agreements, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWybHomeAgreementsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybHomeAgreementsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_wyb_home_agreements is accepted; any other view throws.
        if (!"layout/fragment_wyb_home_agreements_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWybHomeAgreementsBinding(bindingComponent, view);
    }
}
