/*
 * Tracks which inputs changed in a bit mask so that executeBindings touches only the affected
 * views. setFragment marks the fragment bit, a change in the observed text field marks bit 0
 * through onFieldChange, and invalidateAll marks the full-rebind bit. executeBindings reads and
 * clears the mask under the lock, re-registers the observable text field and re-points two cached
 * click listeners at the fragment. It then applies the text and the listeners. One observable slot
 * is reserved through the super constructor.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybSaleOutShareFragment;

/**
 * Binds fragment_wyb_sale_out_share to a WybSaleOutShareFragment. contentText shows
 * fragment.totalAccountText, firstIcon calls onShareOneClick and secondIcon calls onShareThreeClick.
 */
public class WybSaleOutShareBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only fullContainer needs an id entry here. The other views carry binding tags, which
        // mapBindings uses to place them in slots 0 to 3.
        VIEW_IDS.put(R.id.fullContainer, 4);
    }
    @NonNull
    private final ImageView firstIcon;
    @NonNull
    private final ImageView secondIcon;
    @Nullable
    private WybSaleOutShareFragment fragment;
    @NonNull
    public final LinearLayout fullContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PelviriaTextView contentText;
    /**
     * Created lazily in executeBindings and reused across passes; only its fragment reference
     * changes.
     */
    private WybSaleOutShareBinding.SaleOutShareListenerA listenerA;
    private WybSaleOutShareBinding.SaleOutShareListenerB listenerB;
    // bit 0: fragment.totalAccountText, bit 1: fragment, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public WybSaleOutShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves one observable slot, which is used as local field 0 for the fragment's text
        // field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.fullContainer = (LinearLayout) bindings[4];
        this.firstIcon = (ImageView) bindings[2];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[3];
        this.secondIcon.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentText = (PelviriaTextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Masks 0x7 and 0x6 in executeBindings both include
                // it, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // 6 is the generated id for the variable named fragment; any other id is rejected with
        // false.
        if (6 == variableId) {
            setFragment((WybSaleOutShareFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable WybSaleOutShareFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 1 is in both 0x7 and 0x6, so a new fragment refreshes the text and the
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public WybSaleOutShareFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, and the cast matches what
        // updateRegistration(0, ...) stores.
        switch (localFieldId) {
            case 0 :
                return updateTextField((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean updateTextField(ObservableField<SpannableString> TextField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports; only then is
            // bit 0 set to redraw the text.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        android.text.SpannableString textFieldText = null;
        android.databinding.ObservableField<android.text.SpannableString> textField = null;
        // Reads the field once so the whole pass uses the same fragment even if setFragment is
        // called during it.
        com.pelviria.android.v3.fragment.licai.wyb.home.WybSaleOutShareFragment fragment = this.fragment;
        WybSaleOutShareBinding.SaleOutShareListenerB fragmentShareOneClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment = null;
        WybSaleOutShareBinding.SaleOutShareListenerA fragmentShareThreeClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment = null;

        // 0x7 covers the text bit, the fragment bit and the full-rebind bit. For example, after
        // only a text change the mask is 0x1, so this block runs but the 0x6 blocks do not.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (fragment != null) {
                        // read fragment.totalAccountText
                        textField = fragment.totalAccountText;
                    }
                    // Moves the observer from any previous text field to the current one. A null
                    // here, when there is no fragment, unregisters slot 0.
                    updateRegistration(0, textField);


                    if (textField != null) {
                        // read fragment.totalAccountText.get()
                        textFieldText = textField.get();
                    }
        }
        // The listeners depend only on the fragment, so a text change alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {



                    // With a null fragment both locals stay null, so the icons' click listeners
                    // are cleared below.
                    if (fragment != null) {
                        // read fragment::onShareOneClick
                        fragmentShareOneClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment = (((listenerB == null) ? (listenerB = new WybSaleOutShareBinding.SaleOutShareListenerB()) : listenerB).setFragment(fragment));
                        // read fragment::onShareThreeClick
                        fragmentShareThreeClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment = (((listenerA == null) ? (listenerA = new WybSaleOutShareBinding.SaleOutShareListenerA()) : listenerA).setFragment(fragment));
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // listenerB is attached to the first icon and listenerA to the second, so the letter
            // does not follow the icon order.
            this.firstIcon.setOnClickListener(fragmentShareOneClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment);
            this.secondIcon.setOnClickListener(fragmentShareThreeClickAndroidV3FragmentLicaiWybHomeWybSaleOutShareFragment);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passing null clears the text when there is no fragment or the field holds null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, textFieldText);
        }
    }
    /**
     * One instance per binding is kept in listenerA and re-pointed at the current fragment on each
     * pass.
     */
    public static class SaleOutShareListenerA implements android.view.View.OnClickListener{
        private WybSaleOutShareFragment fragment;

        public WybSaleOutShareBinding.SaleOutShareListenerA setFragment(WybSaleOutShareFragment value) {
            this.fragment = value;
            // Returning null for a null fragment lets the caller hand null to setOnClickListener
            // instead of a listener with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onShareThreeClick(arg0);
        }
    }
    /**
     * Works like SaleOutShareListenerA but forwards to onShareOneClick, and is kept in listenerB.
     */
    public static class SaleOutShareListenerB implements android.view.View.OnClickListener{
        private WybSaleOutShareFragment fragment;

        public WybSaleOutShareBinding.SaleOutShareListenerB setFragment(WybSaleOutShareFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onShareOneClick(arg0);
        }
    }
    @NonNull
    public static WybSaleOutShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybSaleOutShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybSaleOutShareBinding)DataBindingUtil.<WybSaleOutShareBinding>inflate(inflater, com.pelviria.R.layout.fragment_wyb_sale_out_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybSaleOutShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybSaleOutShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_wyb_sale_out_share, null, false), bindingComponent);
    }
    @NonNull
    public static WybSaleOutShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybSaleOutShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of this layout.
        if (!"layout/fragment_wyb_sale_out_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybSaleOutShareBinding(bindingComponent, view);
    }
}
