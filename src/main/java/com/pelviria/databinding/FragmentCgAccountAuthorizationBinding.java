/*
 * Connects the authorization layout to a fragment object and keeps it current with a set of dirty
 * bits. Setters and observer callbacks set bits under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views they cover. Bit 0x1
 * marks a change inside the observed authorized flag, 0x2 marks a new fragment, and 0x4 marks a
 * full invalidation, which the constructor triggers so that the first pass writes every view. The
 * bind factories check the root's tag before constructing the binding.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.CGAccountAuthorizationFragment;
import com.pelviria.android.v3.view.TextArrowLayout;

/**
 * Binds fragment_cg_account_authorization to a CGAccountAuthorizationFragment. Button visibility
 * follows fragment.authorized, button clicks call the fragment, and one text row shows today's date.
 */
public class FragmentCgAccountAuthorizationBinding extends ViewDataBinding {
    /**
     * Pending-update bits. The field starts with every bit on, and the constructor's invalidateAll
     * call replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // This maps the open-authorization row's id to slot 4 of the array that mapBindings fills.
        // Views without an entry here are found through their binding tags instead.
        viewIds.put(R.id.tv_open_account_authorization, 4);
    }
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextArrowLayout openAccountAuthorization;
    @NonNull
    private final TextArrowLayout textArrowLayout;

    // variables
    @Nullable
    private CGAccountAuthorizationFragment mFragment;
    private CancelAuthorizationClickListener cancelAuthorizationClickListener;
    private AuthorizeClickListener authorizeClickListener;

    public FragmentCgAccountAuthorizationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One locally observed field, slot 0, which holds fragment.authorized.
        super(bindingComponent, root, 1);
        // Five slots: slot 0 is the root, slots 1 to 3 are the tagged views that executeBindings
        // writes to, and slot 4 comes from viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.buttonPrimary = (Button) bindings[3];
        // Clearing the tag removes the binding marker once the view has been located.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary = (Button) bindings[2];
        this.buttonSecondary.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textArrowLayout = (TextArrowLayout) bindings[1];
        this.textArrowLayout.setTag(null);
        // This row is found by id and never written by executeBindings, so its tag is left in
        // place.
        this.openAccountAuthorization = (TextArrowLayout) bindings[4];
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass sets visibility, listeners
        // and the date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 alone passes all three update
                // tests in executeBindings (masks 0x7, 0x6 and 0x4).
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with executeBindings, which reads and clears the bits under the same
        // monitor.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same id that setFragment reports to notifyPropertyChanged. Any other id is
        // refused with false, and a value of another type fails the cast.
        if (6 == variableId) {
            setFragment((CGAccountAuthorizationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setFragment(@Nullable CGAccountAuthorizationFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 drives the visibility and listener blocks in executeBindings but not the
            // date row, which only 0x4 refreshes.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CGAccountAuthorizationFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        // Field id 0 is what ObservableBoolean reports when its value is set, so only that change
        // marks bit 0x1. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visibleGet = false;
        int visibleButtonPrimaryGONEViewVISIBLE = 0;
        int visibleButtonSecondaryVISIBLEViewGONE = 0;
        CGAccountAuthorizationFragment fragment = mFragment;
        android.databinding.ObservableBoolean visible = null;
        CancelAuthorizationClickListener fragmentOnCancelAuthorizationClickAndroidViewViewOnClickListener = null;
        AuthorizeClickListener fragmentOnAuthorizeClickAndroidViewViewOnClickListener = null;

        // Any of bits 0x1, 0x2 or 0x4 recomputes visibility. A new fragment, a toggled flag or a
        // full invalidation therefore all reread authorized.
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.authorized
                    visible = fragment.authorized;
                }
            // Slot 0 is registered even when visible is null. This lets the base class move its
            // observer from a previous fragment's flag to the new one, or drop it entirely.
            updateRegistration(0, visible);


                // With no fragment or no flag, visibleGet stays false, so the layout shows the
                // unauthorized state.
                if (visible != null) {
                    // read fragment.authorized.get()
                    visibleGet = visible.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(visibleGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: authorized true gives primary GONE and secondary VISIBLE. False or missing
            // gives primary VISIBLE and secondary GONE, so exactly one button shows.
            visibleButtonPrimaryGONEViewVISIBLE = (visibleGet) ? View.GONE : View.VISIBLE;
            visibleButtonSecondaryVISIBLEViewGONE = (visibleGet) ? View.VISIBLE : View.GONE;
        }
        // Listeners are rebuilt only on 0x2 or 0x4. A change in authorized alone (bit 0x1) leaves
        // them attached as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null fragment, both listener locals stay null. Otherwise each listener
                // object is created once and then reused, with setValue pointing it at the current
                // fragment.
                if (fragment != null) {
                    // read fragment::onCancelAuthorizationClick
                    // read cancelAuthorizationClickListener == null
                    fragmentOnCancelAuthorizationClickAndroidViewViewOnClickListener = (((cancelAuthorizationClickListener == null) ? (cancelAuthorizationClickListener = new CancelAuthorizationClickListener()) : cancelAuthorizationClickListener).setValue(fragment));
                    // read fragment::onAuthorizeClick
                    // read authorizeClickListener == null
                    fragmentOnAuthorizeClickAndroidViewViewOnClickListener = (((authorizeClickListener == null) ? (authorizeClickListener = new AuthorizeClickListener()) : authorizeClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonPrimary.setVisibility(visibleButtonPrimaryGONEViewVISIBLE);
            this.buttonSecondary.setVisibility(visibleButtonSecondaryVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener here clears the click handler, which is what happens when the
            // fragment is null.
            this.buttonPrimary.setOnClickListener(fragmentOnAuthorizeClickAndroidViewViewOnClickListener);
            this.buttonSecondary.setOnClickListener(fragmentOnCancelAuthorizationClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The date text is written only on full invalidation. A later setFragment call
            // therefore keeps the date from the last invalidateAll.
            this.textArrowLayout.setTextArrow(com.pelviria.android.util.DateUtils.getTodayDate());
        }
    }
    // Listener Stub Implementations
    public static class CancelAuthorizationClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. executeBindings sets it before the listener
         * is attached.
         */
        private CGAccountAuthorizationFragment value;
        /**
         * Returns null for a null fragment so that the caller attaches no listener. Otherwise it
         * returns itself, which goes straight into setOnClickListener.
         */
        public CancelAuthorizationClickListener setValue(CGAccountAuthorizationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings only
            // calls setValue with a non-null fragment.
            this.value.onCancelAuthorizationClick(arg0);
        }
    }
    public static class AuthorizeClickListener implements android.view.View.OnClickListener{
        private CGAccountAuthorizationFragment value;
        /**
         * Same contract as the cancel listener: null in gives null out, so no handler is attached
         * without a fragment.
         */
        public AuthorizeClickListener setValue(CGAccountAuthorizationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAuthorizeClick(arg0);
        }
    }
    
    @NonNull
    public static FragmentCgAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCgAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching it to root only
        // when attachToRoot is true.
        return (FragmentCgAccountAuthorizationBinding)DataBindingUtil.<FragmentCgAccountAuthorizationBinding>inflate(inflater, R.layout.fragment_cg_account_authorization, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCgAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCgAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then checks and binds
        // it.
        return bind(inflater.inflate(R.layout.fragment_cg_account_authorization, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCgAccountAuthorizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCgAccountAuthorizationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, and its actual tag is put in the exception
        // message.
        if (!"layout/fragment_cg_account_authorization_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCgAccountAuthorizationBinding(bindingComponent, view);
    }

}
