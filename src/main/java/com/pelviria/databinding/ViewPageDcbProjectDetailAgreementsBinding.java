/*
 * Wraps view_page_dcb_project_detail_agreements, a scroll view root holding the agreements layout
 * and its table, and carries one bindable variable: a nullable list of CardModel values.
 * setVariable routes id 6 to setAgreements, which stores the list, raises the 0x1 bit, notifies
 * property 6 and schedules a rebind. invalidateAll instead replaces the flags with 0x2.
 * executeBindings takes and zeroes the flags under the same lock that guards every flag update.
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
 * Binding for view_page_dcb_project_detail_agreements. The agreements are only kept here; the
 * fragment fills agreementsTable on resume.
 */
public class ViewPageDcbProjectDetailAgreementsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are reached by id: the agreements layout lands in slot 1 and the table in
        // slot 2.
        sViewsWithIds.put(R.id.agreements_layout, 1);
        sViewsWithIds.put(R.id.agreements_table, 2);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout agreementsLayout;
    @NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout agreementsTable;
    @Nullable
    private java.util.List<com.pelviria.android.v3.model.user.CardModel> agreements;
    /**
     * 0x1 is new agreements and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public ViewPageDcbProjectDetailAgreementsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array of 3, with slot 0 the root scroll view followed by the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.agreementsLayout = (android.widget.LinearLayout) bindings[1];
        this.agreementsTable = (com.pelviria.android.view.VerticalListLinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 from setAgreements followed by
            // invalidateAll leaves exactly 0x2.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 6 is the only variable this binding knows. The cast to List throws ClassCastException
        // for a value that is not a List, and any other id returns false.
        if (6 == variableId) {
            setAgreements((java.util.List<com.pelviria.android.v3.model.user.CardModel>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAgreements(@Nullable java.util.List<com.pelviria.android.v3.model.user.CardModel> agreements) {
        this.agreements = agreements;
        synchronized (this) {
            // ORs the bit so an earlier full-rebind request survives; right after construction the
            // flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 6 are told before the rebind is requested, and a null list is
        // stored and reported the same way as any other.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public java.util.List<com.pelviria.android.v3.model.user.CardModel> getAgreements() {
        return agreements;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together, so a setAgreements arriving after this point raises
        // 0x1 again and keeps hasPendingBindings true.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelviria.android.v3.model.user.CardModel> agreements = this.agreements;
    }

    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewPageDcbProjectDetailAgreementsBinding>inflate(inflater, R.layout.view_page_dcb_project_detail_agreements, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_dcb_project_detail_agreements, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageDcbProjectDetailAgreementsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view still has this layout's root tag; the constructor clears that
        // tag, so binding the same view twice fails.
        if (!"layout/view_page_dcb_project_detail_agreements_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageDcbProjectDetailAgreementsBinding(bindingComponent, view);
    }
}
