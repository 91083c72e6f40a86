/*
 * Binds the fragment_wyb_transfer_success layout to a WybTransferSuccessFragment. The fragment's
 * amountField fills titleText, its descriptionField fills subtitleText, and actionButton forwards
 * clicks to onConfirmClick. Two observable slots track those fields, and a four-bit mask records
 * what changed, so executeBindings recomputes only the values whose inputs changed. setFragment
 * marks the fragment bit and schedules a rebind, field changes arrive through onFieldChange, and
 * invalidateAll marks everything.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferSuccessFragment;

public class WybTransferSuccessBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // success_config_img has no binding expression, so it is found by id and placed in slot 4.
        VIEW_IDS.put(R.id.success_config_img, 4);
    }
    @NonNull
    public final PelviriaButton actionButton;
    @NonNull
    public final PelviriaTextView titleText;
    @NonNull
    public final PelviriaTextView subtitleText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private WybTransferSuccessFragment fragment;
    @NonNull
    public final ImageView successImage;
    /**
     * Created on the first pass that has a fragment and reused afterwards; executeBindings
     * re-points it each time.
     */
    private com.pelviria.databinding.WybTransferSuccessBinding.TransferSuccessListener listener;
    // bit 0: fragment.descriptionField, bit 1: fragment.amountField, bit 2: fragment, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public WybTransferSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 reserves observable slots 0 and 1 for the fragment's description and amount fields.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.actionButton = (PelviriaButton) bindings[3];
        this.actionButton.setTag(null);
        this.titleText = (PelviriaTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (PelviriaTextView) bindings[1];
        this.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.successImage = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It is part of 0xd, 0xc and 0xe, so every block in
                // executeBindings runs.
                mDirtyFlags = 0x8L;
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
        // 6 is the generated id for the fragment variable; other ids return false.
        if (6 == variableId) {
            setFragment((WybTransferSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable WybTransferSuccessFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 2 is in masks 0xd, 0xc and 0xe, so a new fragment re-registers both fields,
            // refreshes both texts and rebinds the button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public WybTransferSuccessFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds descriptionField, shown in subtitleText, even though its handler is named
        // updateTitleField. Slot 1 holds amountField.
        switch (localFieldId) {
            case 0 :
                return updateTitleField((ObservableField<String>) object, fieldId);
            case 1 :
                return updateSubtitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean updateTitleField(ObservableField<String> TitleField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean updateSubtitleField(ObservableField<String> SubtitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> subtitleField = null;
        java.lang.String subtitleFieldGet = null;
        com.pelviria.android.v3.fragment.licai.wyb.transfer.WybTransferSuccessFragment fragment = this.fragment;
        java.lang.String titleFieldGet = null;
        com.pelviria.databinding.WybTransferSuccessBinding.TransferSuccessListener fragmentOnConfirmClickAndroidV3FragmentLicaiWybTransferWybTransferSuccessFragment = null;
        android.databinding.ObservableField<java.lang.String> titleField = null;

        // 0xf is the union of all four bits, so nothing inside runs when the mask is empty.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0, 2 and 3: a description change, a new fragment or a full rebind.
                // For example, an amount change alone gives 0x2, and 0x2 & 0xd is 0, so the
                // subtitle is left as it is.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.descriptionField
                        subtitleField = fragment.descriptionField;
                    }
                    // Re-registering on each pass moves the observer to the current fragment's
                    // field; a null field drops it.
                    updateRegistration(0, subtitleField);


                    if (subtitleField != null) {
                        // read fragment.descriptionField.get()
                        subtitleFieldGet = subtitleField.get();
                    }
                }
                // 0xc is bits 2 and 3, because the listener depends only on the fragment.
                if ((dirtyFlags & 0xcL) != 0) {



                        if (fragment != null) {
                            // read fragment::onConfirmClick
                            fragmentOnConfirmClickAndroidV3FragmentLicaiWybTransferWybTransferSuccessFragment = (((listener == null) ? (listener = new com.pelviria.databinding.WybTransferSuccessBinding.TransferSuccessListener()) : listener).setFragment(fragment));
                        }
                }
                // 0xe is bits 1, 2 and 3: an amount change, a new fragment or a full rebind.
                if ((dirtyFlags & 0xeL) != 0) {



                        if (fragment != null) {
                            // read fragment.amountField
                            titleField = fragment.amountField;
                        }
                        // Slot 1 is the amount field, and onFieldChange routes its changes to bit
                        // 1.
                        updateRegistration(1, titleField);


                        if (titleField != null) {
                            // read fragment.amountField.get()
                            titleFieldGet = titleField.get();
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null listener, when there is no fragment, clears any previous click handler.
            this.actionButton.setOnClickListener(fragmentOnConfirmClickAndroidV3FragmentLicaiWybTransferWybTransferSuccessFragment);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // titleText shows the amount. A null from a missing fragment or an empty field is
            // passed through and clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleFieldGet);
        }
    }
    public static class TransferSuccessListener implements android.view.View.OnClickListener{
        private WybTransferSuccessFragment fragment;

        public com.pelviria.databinding.WybTransferSuccessBinding.TransferSuccessListener setFragment(WybTransferSuccessFragment value) {
            this.fragment = value;
            // Returns null for a null fragment, so setOnClickListener receives null rather than a
            // listener with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onConfirmClick(arg0);
        }
    }
    @NonNull
    public static WybTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybTransferSuccessBinding)DataBindingUtil.<WybTransferSuccessBinding>inflate(inflater, com.pelviria.R.layout.fragment_wyb_transfer_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_wyb_transfer_success, null, false), bindingComponent);
    }
    @NonNull
    public static WybTransferSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of this layout.
        if (!"layout/fragment_wyb_transfer_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybTransferSuccessBinding(bindingComponent, view);
    }
}
