/*
 * Binds the verify-register layout to a VerifyRegisterFragment. The constructor collects the root
 * LinearLayout, two EditTextComposite items and two PelviriaButton views from the inflated tree,
 * but only btnSubmit gets bound behaviour. Callers obtain an instance through inflate or bind,
 * then hand over the fragment with setFragment, or with setVariable and id 6. Each change sets a
 * bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the object lock and points btnSubmit's click listener at the fragment's onNextClick.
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
import com.pelviria.android.v3.fragment.user.VerifyRegisterFragment;

public class FragmentVerifyRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final PelviriaButton btnSendCaptcha;

    @NonNull
    public final PelviriaButton btnSubmit;

    @NonNull
    public final EditTextComposite itemCaptcha;

    @NonNull
    public final EditTextComposite itemMobile;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private VerifyRegisterFragment fragment;

    /**
     * Reused across rebinds, so each fragment change retargets one listener object rather than
     * allocating a new one.
     */
    private FragmentVerifyRegisterBinding.VerifyClickHandler clickHandler;

    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full rebind. The starting value is
     * replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemMobile, 2);
        sViewsWithIds.put(R.id.itemCaptcha, 3);
        sViewsWithIds.put(R.id.btnSendCaptcha, 4);
    }

    public FragmentVerifyRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 5 covers the root plus four child views, and each cast below must
        // match its slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSendCaptcha = (PelviriaButton) bindings[4];
        this.btnSubmit = (PelviriaButton) bindings[1];
        this.btnSubmit.setTag(null);
        this.itemCaptcha = (EditTextComposite) bindings[3];
        this.itemMobile = (EditTextComposite) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs even before any fragment is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because executeBindings treats both bits alike through mask
            // 0x3, so a full rebind covers any pending fragment change.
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
        // 6 is the id for the fragment variable. Any other id leaves state untouched and returns
        // false.
        if (6 == variableId) {
            setFragment((VerifyRegisterFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable VerifyRegisterFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public VerifyRegisterFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setFragment call that races with
        // this pass sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerifyRegisterFragment fragment = this.fragment;
        FragmentVerifyRegisterBinding.VerifyClickHandler FragmentClickHandler = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fragment, FragmentClickHandler stays null and setOnClickListener(null)
            // below removes any listener left by an earlier fragment.
            if (fragment != null) {
                // read fragment::onNextClick
                FragmentVerifyRegisterBinding.VerifyClickHandler fragmentHAndler = clickHandler;
                if (clickHandler == null) {
                    fragmentHAndler =
                            new FragmentVerifyRegisterBinding.VerifyClickHandler();
                    clickHandler = fragmentHAndler;
                }
                // For example, after setFragment(f) the dirty value 0x1 passes mask 0x3,
                // setFragment returns the handler itself, and btnSubmit clicks then call
                // f.onNextClick.
                FragmentClickHandler = fragmentHAndler.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSubmit.setOnClickListener(FragmentClickHandler);
        }
    }
    @NonNull
    public static FragmentVerifyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVerifyRegisterBinding)DataBindingUtil.<FragmentVerifyRegisterBinding>inflate(inflater, R.layout.fragment_verify_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVerifyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_verify_register, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVerifyRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is this layout's root tag. A view from another layout, or one
     * with no tag, raises RuntimeException quoting the tag found.
     */
    @NonNull
    public static FragmentVerifyRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_verify_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerifyRegisterBinding(bindingComponent, view);
    }
    public static class VerifyClickHandler implements android.view.View.OnClickListener{
        private VerifyRegisterFragment fragment;
        public VerifyClickHandler setFragment(VerifyRegisterFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment means no listener is installed, so onClick never
            // runs against a null fragment.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onNextClick(arg0);
        }
    }
}
