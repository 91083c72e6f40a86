/*
 * Binds the password management page layout to a PasswordMgmtFragment by routing clicks on its
 * four TextArrowComposite rows to the fragment's handlers. The fragment arrives through
 * setFragment or setVariable, each of which marks a dirty bit and requests a rebind. A later
 * executeBindings pass snapshots and clears those bits, creates or reuses one listener holder per
 * row, points each holder at the current fragment and installs it on its row. The holders are
 * cached in fields, so repeated rebinds only re-aim them rather than allocating new ones.
 * Instances come from the static inflate and bind methods, and bind rejects any root view whose
 * tag is not this layout's expected tag.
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
import com.pelviria.android.v3.fragment.mine.account.security.PasswordMgmtFragment;

public class PasswordMgmtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Each row field is filled from a fixed slot of the mapped bindings array, and field order
     * does not follow slot order: nextItemOne is slot 4, nextItemTwo slot 1, nextItemThree slot 3
     * and nextItemFour slot 2.
     */
    @NonNull
    public final TextArrowComposite nextItemOne;
    @NonNull
    public final TextArrowComposite nextItemTwo;
    @NonNull
    public final TextArrowComposite nextItemThree;
    @NonNull
    public final TextArrowComposite nextItemFour;
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * Written only by setFragment and read once at the start of each executeBindings pass;
     * onFieldChange never reports changes, so a new fragment takes effect only through
     * setFragment.
     */
    @Nullable
    private PasswordMgmtFragment fragment;
    /**
     * Listener holders are created on the first pass that has a non-null fragment, then kept and
     * re-aimed on every later pass for the life of this binding.
     */
    private OnPayPasswordClickListener payPasswordClickListener;
    private OnLoginPasswordClickListener loginPasswordClickListener;
    private OnGestureIntervalClickListener gestureIntervalClickListener;
    private OnGesturePasswordClickListener gesturePasswordClickListener;
    // bit 0: fragment changed, bit 1: full rebind requested
    private long dirtyFlags = -1;

    static {
        // With no included layouts and no id map, every bound view is located by the binding tag
        // the layout puts on it.
        includedLayouts = null;
        viewIdMap = null;
    }

    public PasswordMgmtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: slot 0 is the root ScrollView and slots 1 to 4 are the rows; each view's
        // binding tag is cleared with setTag(null) once the view has been captured.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.nextItemOne = (TextArrowComposite) bindings[4];
        this.nextItemOne.setTag(null);
        this.nextItemTwo = (TextArrowComposite) bindings[1];
        this.nextItemTwo.setTag(null);
        this.nextItemThree = (TextArrowComposite) bindings[3];
        this.nextItemThree.setTag(null);
        this.nextItemFour = (TextArrowComposite) bindings[2];
        this.nextItemFour.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll schedules the first
        // pass, which sets the flags to 2 so executeBindings runs even when no fragment has been
        // set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 0; that changes nothing, because
            // bit 1 alone already passes the mask of 3 in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass resets the flags to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted and forwarded to setFragment; any other id returns false
        // and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (6 == variableId) {
            setFragment((PasswordMgmtFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PasswordMgmtFragment fragment) {
        // The field is written before the dirty bit so that the pass scheduled by requestRebind
        // reads the new fragment. For example, flags are 0 after a pass, setFragment makes them 1,
        // and 1 & 3 is nonzero, so the next pass rebinds.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PasswordMgmtFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnPayPasswordClickListener fragmentOnPayPasswordClickAndroidViewViewOnClickListener = null;
        OnLoginPasswordClickListener fragmentOnLoginPasswordClickAndroidViewViewOnClickListener = null;
        OnGestureIntervalClickListener fragmentOnGestureIntervalClickAndroidViewViewOnClickListener = null;
        OnGesturePasswordClickListener fragmentOnGesturePasswordClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Snapshot and clear under the lock: a setFragment that lands after this point sets
            // its bit again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordMgmtFragment fragment = this.fragment;
        // With a null fragment this block is skipped and all four locals stay null, so the install
        // step below sets every row's listener to null and removes click handling.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            OnPayPasswordClickListener onPayPasswordClickListener;
            if (this.payPasswordClickListener == null) {
                onPayPasswordClickListener = new OnPayPasswordClickListener();
                this.payPasswordClickListener = onPayPasswordClickListener;
            } else {
                onPayPasswordClickListener = this.payPasswordClickListener;
            }
            // For a non-null fragment the holder's setFragment returns the holder itself, so the
            // local ends up as the cached listener.
            fragmentOnPayPasswordClickAndroidViewViewOnClickListener = onPayPasswordClickListener.setFragment(fragment);
            OnLoginPasswordClickListener onLoginPasswordClickListener;
            if (this.loginPasswordClickListener == null) {
                onLoginPasswordClickListener = new OnLoginPasswordClickListener();
                this.loginPasswordClickListener = onLoginPasswordClickListener;
            } else {
                onLoginPasswordClickListener = this.loginPasswordClickListener;
            }
            fragmentOnLoginPasswordClickAndroidViewViewOnClickListener = onLoginPasswordClickListener.setFragment(fragment);
            OnGestureIntervalClickListener onGestureIntervalClickListener;
            if (this.gestureIntervalClickListener == null) {
                onGestureIntervalClickListener = new OnGestureIntervalClickListener();
                this.gestureIntervalClickListener = onGestureIntervalClickListener;
            } else {
                onGestureIntervalClickListener = this.gestureIntervalClickListener;
            }
            fragmentOnGestureIntervalClickAndroidViewViewOnClickListener = onGestureIntervalClickListener.setFragment(fragment);
            OnGesturePasswordClickListener onGesturePasswordClickListener;
            if (this.gesturePasswordClickListener == null) {
                onGesturePasswordClickListener = new OnGesturePasswordClickListener();
                this.gesturePasswordClickListener = onGesturePasswordClickListener;
            } else {
                onGesturePasswordClickListener = this.gesturePasswordClickListener;
            }
            fragmentOnGesturePasswordClickAndroidViewViewOnClickListener = onGesturePasswordClickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // Row-to-handler pairing: nextItemOne goes to onGestureIntervalClick, nextItemTwo to
            // onLoginPasswordClick, nextItemThree to onGesturePasswordClick and nextItemFour to
            // onPayPasswordClick.
            this.nextItemOne.setOnClickListener(fragmentOnGestureIntervalClickAndroidViewViewOnClickListener);
            this.nextItemTwo.setOnClickListener(fragmentOnLoginPasswordClickAndroidViewViewOnClickListener);
            this.nextItemThree.setOnClickListener(fragmentOnGesturePasswordClickAndroidViewViewOnClickListener);
            this.nextItemFour.setOnClickListener(fragmentOnPayPasswordClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PasswordMgmtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordMgmtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PasswordMgmtBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_password_management, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PasswordMgmtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordMgmtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view straight to bind, which checks the root tag
        // itself.
        return bind(inflater.inflate(R.layout.view_page_password_management, null, false), bindingComponent);
    }

    @NonNull
    public static PasswordMgmtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordMgmtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a view inflated from a different layout
        // fails here with RuntimeException.
        if ("layout/view_page_password_management_0".equals(view.getTag())) {
            return new PasswordMgmtBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a row click, together with the clicked view, to the stored fragment's handler; a
     * single instance is re-aimed on each rebind.
     */
    public static class OnGesturePasswordClickListener implements View.OnClickListener {
        private PasswordMgmtFragment value;

        /**
         * Returns null for a null fragment, so the caller's setOnClickListener clears the row in
         * the same call; otherwise returns this.
         */
        public OnGesturePasswordClickListener setFragment(PasswordMgmtFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // The fragment is not checked here; the holder only reaches a view when setFragment
            // returned it, and that requires a non-null fragment.
            this.value.onGesturePasswordClick(arg0);
        }
    }

    /**
     * Same pattern as the other holders, forwarding to onGestureIntervalClick.
     */
    public static class OnGestureIntervalClickListener implements View.OnClickListener {
        private PasswordMgmtFragment value;

        public OnGestureIntervalClickListener setFragment(PasswordMgmtFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onGestureIntervalClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onLoginPasswordClick.
     */
    public static class OnLoginPasswordClickListener implements View.OnClickListener {
        private PasswordMgmtFragment value;

        public OnLoginPasswordClickListener setFragment(PasswordMgmtFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLoginPasswordClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onPayPasswordClick.
     */
    public static class OnPayPasswordClickListener implements View.OnClickListener {
        private PasswordMgmtFragment value;

        public OnPayPasswordClickListener setFragment(PasswordMgmtFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onPayPasswordClick(arg0);
        }
    }
}
