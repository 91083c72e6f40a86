/*
 * Binds the email-binding page layout to its fragment. The constructor maps the inflated view tree
 * into typed fields. Each setter or observed change only sets a bit in a dirty mask and asks for a
 * rebind. executeBindings later reads and clears that mask, then re-reads the fragment's form
 * visibility and submit handler for just the bits that changed and applies them to the tip layout
 * and submit button. An included introduction layout is held as a child binding, and invalidation,
 * pending checks, the lifecycle owner and each rebind pass are all passed on to it so the two stay
 * in step.
 */
package com.pelviria.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment;

public class BindEmailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; the layout included under slot 1, the inner layout, is bound
        // into slot 4 as its own binding object.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_page_bind_email_introduct"},
            new int[] {4},
            new int[] { com.pelviria.R.layout.view_page_bind_email_introduct});
        // These views are located by id rather than by a binding tag, and they land in slots 5 and
        // 6 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelviria.R.id.itemEmail, 5);
        sViewsWithIds.put(com.pelviria.R.id.itemPassword, 6);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite emailInput;
    @NonNull
    public final com.pelviria.android.v2.view.composite.LabeledEditTextComposite passwordInput;
    /**
     * Child binding for the included introduction layout, taken from slot 4 of the mapped array.
     */
    @Nullable
    public final com.pelviria.databinding.BindEmailIntroductionBinding introductionBinding;
    @NonNull
    public final android.widget.LinearLayout tipLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment fragment;
    // listeners
    private OnClickListenerImpl clickListener;

    public BindEmailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local observable slots this binding can register, matching the
        // two cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree and returns one entry per slot: 0 scroll view, 1 inner
        // layout, 2 tip layout, 3 submit button, 4 introduction binding, 5 email input, 6 password
        // input.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[3];
        // Views found by binding tag get their tag cleared so the tag is free for other use; the
        // inputs found by id at slots 5 and 6 keep theirs.
        this.submitButton.setTag(null);
        this.emailInput = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[5];
        this.passwordInput = (com.pelviria.android.v2.view.composite.LabeledEditTextComposite) bindings[6];
        this.introductionBinding = (com.pelviria.databinding.BindEmailIntroductionBinding) bindings[4];
        // Registering the included binding as a contained child lets it be rebound together with
        // this one.
        setContainedBinding(this.introductionBinding);
        this.tipLayout = (android.widget.LinearLayout) bindings[2];
        this.tipLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with only bit 0x8, so the first pass applies every
        // binding exactly once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both the 0xd and 0xc masks used in executeBindings, so a full
                // invalidation refreshes the tip visibility and the click listener alike.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too; without this the introduction views would keep stale
        // values after a full refresh.
        introductionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // also waits for its child.
        if (introductionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id returns false and leaves the state
        // unchanged.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x4 marks the fragment as replaced.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment getFragment() {
        return fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle owner as this one.
        introductionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and fieldId 0 means the
        // whole observable changed; that is the only case that sets a bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onIntroductionChanged((com.pelviria.databinding.BindEmailIntroductionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIntFieldChanged(android.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntroductionChanged(com.pelviria.databinding.BindEmailIntroductionBinding Introduction, int fieldId) {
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
    /**
     * Copies and clears the mask under the lock, so a change that arrives during this pass sets
     * fresh bits and causes another pass rather than being lost. Example: a formVisibility change
     * alone leaves 0x1; 0x1 & 0xd is nonzero but 0x1 & 0xc is zero, so only the tip layout's
     * visibility is reapplied and the click listener stays as it was.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int privateFormOnVisibility = 0;
        android.databinding.ObservableInt privateFormformVisibility = null;
        com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnSubmitClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // 0xd covers formVisibility (0x1), fragment (0x4) and full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



            if (fragment != null) {
                // read fragment.formVisibility
                privateFormformVisibility = fragment.formVisibility;
            }
            // Registering slot 0 with the observable the fragment holds now, or with null when
            // there is none, moves the change listener along with it, so later set calls reach
            // onIntFieldChanged.
            updateRegistration(0, privateFormformVisibility);


            // With no fragment or no observable the value stays 0, which is View.VISIBLE.
            if (privateFormformVisibility != null) {
                // read fragment.formVisibility.get()
                privateFormOnVisibility = privateFormformVisibility.get();
            }
        }
        // 0xc covers only fragment (0x4) and full invalidation (0x8); an observable change never
        // alters which fragment handles clicks.
        if ((dirtyFlags & 0xcL) != 0) {

                // One listener object is created on first need and reused on later passes;
                // setFragment points it at the current fragment.
                if (fragment != null) {
                    // read (fragment)::onSubmitClick
                    fragmentOnSubmitClickAndroidViewViewAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setFragment(fragment));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.submitButton.setOnClickListener(fragmentOnSubmitClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tipLayout.setVisibility(privateFormOnVisibility);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views.
        executeBindingsOn(introductionBinding);
    }

    /**
     * Inflates through DataBindingUtil with the default component, which creates this binding for
     * the layout's root.
     */
    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (BindEmailBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_bind_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, then goes through bind, which checks the root tag.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_bind_email, null, false), bindingComponent);
    }

    @NonNull
    public static BindEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, including an untagged
        // one, throws instead of being cast into the wrong fields.
        if (!"layout/view_page_bind_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindEmailBinding(bindingComponent, view);
    }

    /**
     * Click adapter that passes clicks on to the fragment's onSubmitClick; it is held in a field
     * so each rebind reuses one instance.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BindEmailFragment fragment;

        // returns null when no fragment is given, so no listener gets attached
        public OnClickListenerImpl setFragment(BindEmailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onSubmitClick(view);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.formVisibility
        flag 1 (0x2L): introduction
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
