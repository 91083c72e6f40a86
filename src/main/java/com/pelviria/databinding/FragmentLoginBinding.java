/*
 * Connects the login layout to a LoginFragment so that three views send their clicks to it. It
 * also exposes the name and password inputs and the protocol view as public fields. Calling
 * setFragment, or setVariable with id 6, stores the fragment, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then, if bit 0x1 or 0x2 is set, points three reusable listener objects
 * at the fragment and installs them on the button and the two texts. A null fragment installs null
 * listeners, which removes click handling.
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
 * Binding for fragment_login. The login, register and retrieve-password texts forward their
 * clicks to the fragment.
 */
public class FragmentLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the three click targets, which mapBindings finds by their own binding
        // tags. That is why the id-matched views start at 4 and the array needs seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.protocol_view, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite nameInput;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextComposite passwordInput;
    @NonNull
    public final com.pelviria.android.view.PelviriaProtocolView protocolView;
    /**
     * Null until setFragment runs; while it is null, the three clickable views get no listener.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.user.LoginFragment fragment;
    /**
     * Each listener is created on first need in executeBindings and then reused; each pass only
     * swaps the fragment it forwards to.
     */
    private OnLoginClickListener onLoginClickListener;
    private OnRegisterClickListener onRegisterClickListener;
    private OnRetrievePasswordClickListener onRetrievePasswordClickListener;
    /**
     * 0x1 is a new fragment and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the three tagged click views and the three id-matched views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag, and the root's layout marker, is cleared once found, before
        // setRootTag attaches the binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameInput = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[4];
        this.passwordInput = (com.pelviria.android.v2.view.composite.EditTextComposite) bindings[5];
        this.protocolView = (com.pelviria.android.view.PelviriaProtocolView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. The 0x3 mask in executeBindings includes it, so the
            // listeners are set even if no fragment has been given.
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
        // Only variable id 6 is handled, and its value must be a LoginFragment or the cast throws
        // ClassCastException. Any other id leaves everything unchanged and returns false.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.user.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.user.LoginFragment fragment) {
        this.fragment = fragment;
        // Bit 0x1 records the fragment change so the next executeBindings reads it again.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 6 changed, then schedules the pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.fragment.user.LoginFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setFragment during the pass sets 0x1
            // again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all three listeners use the same fragment even if setFragment
        // runs meanwhile.
        com.pelviria.android.v3.fragment.user.LoginFragment fragment = this.fragment;
        OnLoginClickListener clickListener0 = null;
        // Either bit qualifies: flags 0x2 after invalidateAll, or 0x1 after setFragment, both give
        // a nonzero result when masked with 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no fragment, clickListener0 stays null and the login button's handler is
            // removed below.
            if (fragment != null) {
                // read (fragment)::onLoginClick
                clickListener0 = ((onLoginClickListener == null) ? (onLoginClickListener = new OnLoginClickListener()) : onLoginClickListener).setValue(fragment);
            }
        }
        OnRegisterClickListener clickListener1 = null;
        // Same gate and null rule as the login listener, here for the register text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                // read (fragment)::onRegisterClick
                clickListener1 = ((onRegisterClickListener == null) ? (onRegisterClickListener = new OnRegisterClickListener()) : onRegisterClickListener).setValue(fragment);
            }
        }
        OnRetrievePasswordClickListener clickListener2 = null;
        // Same gate and null rule, for the retrieve-password text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                // read (fragment)::onRetrievePasswordClick
                clickListener2 = ((onRetrievePasswordClickListener == null) ? (onRetrievePasswordClickListener = new OnRetrievePasswordClickListener()) : onRetrievePasswordClickListener).setValue(fragment);
            }
        }
        // A null listener clears the button's click handler. After setFragment(null), flags 0x1 &
        // 0x3 is nonzero, the listener is null and the old handler is dropped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(clickListener0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView3.setOnClickListener(clickListener2);
        }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_login and returns its binding; the fragment still has
        // to be set before any click is forwarded.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the fragment_login marker is accepted; a null or other tag throws.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
    /** Forwards a click to fragment.onLoginClick. */
    public static class OnLoginClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.user.LoginFragment value;
        /**
         * Returns null for a null fragment so the caller installs no listener; otherwise returns
         * itself for direct use in setOnClickListener.
         */
        public OnLoginClickListener setValue(com.pelviria.android.v3.fragment.user.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Relies on value being non-null, which holds because executeBindings only installs
            // this listener after a non-null setValue.
            this.value.onLoginClick(view);
        }
    }
    /** Forwards a click to fragment.onRegisterClick. */
    public static class OnRegisterClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.user.LoginFragment value;
        public OnRegisterClickListener setValue(com.pelviria.android.v3.fragment.user.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Passes the clicked view to the fragment's register handler.
            this.value.onRegisterClick(view);
        }
    }
    /** Forwards a click to fragment.onRetrievePasswordClick. */
    public static class OnRetrievePasswordClickListener implements View.OnClickListener {
        private com.pelviria.android.v3.fragment.user.LoginFragment value;
        public OnRetrievePasswordClickListener setValue(com.pelviria.android.v3.fragment.user.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Calls the fragment's retrieve-password handler with the clicked view.
            this.value.onRetrievePasswordClick(view);
        }
    }
}
