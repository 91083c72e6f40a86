/*
 * Binds the payment-password retrieval menu layout: three TextArrowComposite rows inside a
 * ScrollView, each wired to a click handler on a RetrievePaymentPWFragment. The fragment arrives
 * through setFragment or setVariable, which set a dirty bit and request a rebind. executeBindings
 * later reads and clears the dirty bits under the object's lock and, if any are set, builds or
 * reuses one listener per row around that fragment. Each listener forwards its click to one
 * fragment method. Instances come from the static inflate and bind factories, which all end in the
 * constructor after the root's layout tag is checked.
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
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWFragment;

public class RetrievePaymentPwBinding extends ViewDataBinding {
    /**
     * No included layouts and no id map, so every view held here is located through its binding
     * tag.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    public final TextArrowComposite firstArrowComposite;
    @NonNull
    public final TextArrowComposite secondArrowComposite;
    @NonNull
    public final TextArrowComposite thirdArrowComposite;
    @NonNull
    public final ScrollView scrollView;
    // variables
    @Nullable
    private RetrievePaymentPWFragment fragment;
    // listeners
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;
    // Dirty flag
    private long dirtyFlags = -1;

    public RetrievePaymentPwBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the root ScrollView and 1 to 3 are the composites. Each captured
        // view's tag is then cleared so the binding marker does not stay on the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.firstArrowComposite = (TextArrowComposite) bindings[3];
        this.firstArrowComposite.setTag(null);
        this.secondArrowComposite = (TextArrowComposite) bindings[1];
        this.secondArrowComposite.setTag(null);
        this.thirdArrowComposite = (TextArrowComposite) bindings[2];
        this.thirdArrowComposite.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so the rows get their listeners set, or set to
        // null if no fragment has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings tests both
                // bits together with the mask 0x3, so either bit alone triggers the same full
                // rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled; it is cast and passed to setFragment. Any other id leaves
        // the binding untouched and returns false. An object of another type under id 6 throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setFragment((RetrievePaymentPWFragment) variable);
        } else variableSet = false;
            return variableSet;
    }

    public void setFragment(@Nullable RetrievePaymentPWFragment fragment) {
        // The field is written before the dirty bit is set, so the rebind requested below reads
        // the new fragment.
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RetrievePaymentPWFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a fragment set during this pass
        // raises a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RetrievePaymentPWFragment fragment = this.fragment;

        FirstClickListener firstClickListener = null;
        ThirdClickListener thirdClickListener1 = null;
        SecondClickListener secondClickListener = null;

        // Either bit rebuilds the listeners. With a null fragment all three locals stay null, so
        // the rows below get null click listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onPhoneBankcardClick
                    firstClickListener = (firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener;
                    // Because the fragment is non-null here, setFragment returns the listener
                    // itself.
                    firstClickListener = firstClickListener.setFragment(fragment);
                    // read fragment::onSecurityQuestionClick
                    secondClickListener = (secondListener == null) ? (secondListener = new SecondClickListener()) : secondListener;
                    secondClickListener = secondClickListener.setFragment(fragment);
                    // read fragment::onManualServiceClick
                    thirdClickListener1 = (thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener;
                    thirdClickListener1 = thirdClickListener1.setFragment(fragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // As coded, the first composite (bindings[3]) gets the onManualServiceClick listener,
            // the second (bindings[1]) gets onPhoneBankcardClick and the third (bindings[2]) gets
            // onSecurityQuestionClick.
            this.firstArrowComposite.setOnClickListener(thirdClickListener1);
            this.secondArrowComposite.setOnClickListener(firstClickListener);
            this.thirdArrowComposite.setOnClickListener(secondClickListener);
        }
    }

    @NonNull
    public static RetrievePaymentPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_page_retrieve_payment_pw under the given parent and
        // creates the binding for it.
        return (RetrievePaymentPwBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_page_retrieve_payment_pw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.view_page_retrieve_payment_pw, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from another layout, or one with a
        // null tag, fails here with a RuntimeException that names the tag it found.
        if (!"layout/view_page_retrieve_payment_pw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePaymentPwBinding(bindingComponent, view);
    }
    /**
     * Forwards a click to the fragment's onPhoneBankcardClick; its only state is the fragment
     * reference.
     */
    public static class FirstClickListener implements View.OnClickListener{
        private RetrievePaymentPWFragment fragment;

        public FirstClickListener setFragment(RetrievePaymentPWFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so the caller ends up with no listener rather than
            // one whose onClick would dereference null.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null fragment; executeBindings installs this listener only after
            // setFragment returned it for a non-null fragment.
            this.fragment.onPhoneBankcardClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding to onSecurityQuestionClick.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private RetrievePaymentPWFragment fragment;

        public SecondClickListener setFragment(RetrievePaymentPWFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onSecurityQuestionClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding to onManualServiceClick.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        private RetrievePaymentPWFragment fragment;

        public ThirdClickListener setFragment(RetrievePaymentPWFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onManualServiceClick(arg0); 
        }
    }
}
