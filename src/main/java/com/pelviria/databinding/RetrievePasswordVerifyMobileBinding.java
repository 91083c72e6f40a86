/*
 * Binds the retrieve-password verify-mobile layout to a RetrievePasswordVerifyMobileFragment, so
 * the verify button's clicks call the fragment's onNextClick. Only the root LinearLayout and the
 * verify button take part in binding. The captcha input and the send-captcha button are looked up
 * by id and only exposed as fields. setFragment marks a dirty bit and requests a rebind, and
 * executeBindings then replaces the button's listener. No observables are watched, so the listener
 * changes only when the fragment is set or everything is invalidated.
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

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyMobileFragment;

public class RetrievePasswordVerifyMobileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots in the bindings array: the captcha input goes to 2 and the
     * send-captcha button to 3. These two views are found by id, not by a binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.itemCaptcha, 2);
        VIEW_IDS.put(R.id.btnSendCaptcha, 3);
    }
    // views
    @NonNull
    public final PelviriaButton sendCaptchaButton;
    @NonNull
    public final PelviriaButton verifyButton;
    @NonNull
    public final EditTextComposite captchaInput;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private RetrievePasswordVerifyMobileFragment fragment;
    // listeners
    private VerifyMobileClickListener clickListener;
    // requery/rebind
    private long dirtyFlags = -1;

    public RetrievePasswordVerifyMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observable slots, but mapBindings sizes its array for four views: root 0,
        // verify button 1, captcha input 2 and send-captcha button 3.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS);
        // The send-captcha button and the captcha input keep their tags. Only the tagged verify
        // button and root are cleared.
        this.sendCaptchaButton = (PelviriaButton) bindings[3];
        this.verifyButton = (PelviriaButton) bindings[1];
        this.verifyButton.setTag(null);
        this.captchaInput = (EditTextComposite) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit and 0x1 comes from setFragment. Either bit falls in
            // the 0x3 mask that executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable here, and other ids return false without touching state.
        if (6 == variableId) {
            setFragment((RetrievePasswordVerifyMobileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable RetrievePasswordVerifyMobileFragment Fragment) {
        // The fragment is stored before the bit is set, so the pass that follows sees it.
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public RetrievePasswordVerifyMobileFragment getFragment() {
        return this.fragment;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no slot is ever registered, so every field change is ignored
        // and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerifyMobileClickListener fragmentOnNextClickAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.user.RetrievePasswordVerifyMobileFragment fragment = this.fragment;
        // Example: setFragment leaves 0x1 and invalidateAll leaves 0x2, and either bit hits 0x3. A
        // null fragment leaves the listener null.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (fragment != null) {
                        // The same VerifyMobileClickListener is reused across passes, with its
                        // target replaced by bindFragment.
                        fragmentOnNextClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new VerifyMobileClickListener()) : clickListener).bindFragment(fragment));
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here removes any earlier listener from the verify button.
            this.verifyButton.setOnClickListener(fragmentOnNextClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RetrievePasswordVerifyMobileBinding) DataBindingUtil.<RetrievePasswordVerifyMobileBinding>inflate(inflater, R.layout.fragment_retrieve_password_verify_mobile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent still routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_retrieve_password_verify_mobile, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePasswordVerifyMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout with a RuntimeException before constructing the
        // binding.
        if (!"layout/fragment_retrieve_password_verify_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePasswordVerifyMobileBinding(bindingComponent, view);
    }
    public static class VerifyMobileClickListener implements android.view.View.OnClickListener{
        private RetrievePasswordVerifyMobileFragment value;
        public VerifyMobileClickListener bindFragment(RetrievePasswordVerifyMobileFragment value) {
            this.value = value;
            // Returns null for a null fragment, so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onNextClick on the fragment bound most recently.
            this.value.onNextClick(arg0);
        }
    }
}
