/*
 * Binds the introduction part of the email page to the same fragment type. Three observables on
 * the fragment drive the item layout's visibility, the phone tip's text and the next button's
 * visibility, and the fragment's change handler becomes the next button's click listener. Setters
 * and observable callbacks only set bits in a dirty mask and request a rebind. executeBindings
 * reads and clears the mask and refreshes only the views whose bits are set. The email page
 * binding holds it as a child and passes invalidation and rebind passes down to it.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment;

public class BindEmailIntroductionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id fill slots 3 to 5 of the mapped array, and slots 0 to 2 come from
        // binding tags.
        sViewsWithIds.put(com.pelviria.R.id.img, 3);
        sViewsWithIds.put(com.pelviria.R.id.itemBindEmailPhoneTipA, 4);
        sViewsWithIds.put(com.pelviria.R.id.itemBindEmailTipB, 5);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton nextButton;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tipA;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView tipB;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView phoneTip;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment fragment;
    // listeners
    private OnClickListenerImpl clickListener;

    public BindEmailIntroductionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, one for each fragment field registered in executeBindings.
        super(bindingComponent, root, 3);
        // Slot order: 0 item layout, 1 phone tip, 2 next button, 3 image, 4 tip A, 5 tip B.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.nextButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[2];
        // Only the views found by tag have their tags cleared; the image and the two tips, found
        // by id, keep theirs.
        this.nextButton.setTag(null);
        this.image = (android.widget.ImageView) bindings[3];
        this.tipA = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.tipB = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.phoneTip = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.phoneTip.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; each refresh mask in executeBindings includes it,
                // so all four view updates run.
                mDirtyFlags = 0x10L;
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
        // Variable id 6 is the only one accepted; other ids return false without changing
        // anything.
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
            // Bit 0x8 marks the fragment as replaced; it is in masks 0x19, 0x1a, 0x1c and 0x18, so
            // a new fragment re-reads all three observables and rebuilds the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number passed to updateRegistration: 0 progressVisibility, 1
        // emailText, 2 hintVisibility.
        switch (localFieldId) {
            case 0 :
                return onIntFieldChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onStringFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onVisibilityFieldChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change; it sets bit 0x1 and returns true so a rebind is
     * requested, while any other field id is ignored.
     */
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
    /**
     * Same pattern for the emailText slot, setting bit 0x2.
     */
    private boolean onStringFieldChanged(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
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
     * Same pattern for the hintVisibility slot, setting bit 0x4.
     */
    private boolean onVisibilityFieldChanged(android.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Takes and clears the mask under the lock, then reads and refreshes only the groups whose
     * bits are set. Example: emailText.set alone leaves 0x2; 0x2 & 0x1a is nonzero, while 0x2 &
     * 0x19, 0x2 & 0x1c and 0x2 & 0x18 are all zero, so only the phone tip's text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment fragment = this.fragment;
        java.lang.String emailTextGet = null;
        android.databinding.ObservableField<java.lang.String> emailText = null;
        OnClickListenerImpl fragmentOnChangeClickAndroidViewViewAndroidViewViewOnClickListener = null;
        int hintVisibilityGet = 0;
        int progressVisibilityGet = 0;
        android.databinding.ObservableInt privateFormProgressVisibility = null;
        android.databinding.ObservableInt privateFormHintVisibility = null;

        // 0x1f is any of the five bits; with none set, no fragment field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines progressVisibility (0x1), fragment (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragment != null) {
                        // read fragment.progressVisibility
                        privateFormProgressVisibility = fragment.progressVisibility;
                    }
                    // Re-registering slot 0 with the current observable, or null, moves the
                    // listener to whatever progressVisibility the fragment holds now.
                    updateRegistration(0, privateFormProgressVisibility);


                    if (privateFormProgressVisibility != null) {
                        // read fragment.progressVisibility.get()
                        progressVisibilityGet = privateFormProgressVisibility.get();
                    }
            }
            // 0x1a combines emailText (0x2) with the fragment and full-refresh bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragment != null) {
                        // read fragment.emailText
                        emailText = fragment.emailText;
                    }
                    updateRegistration(1, emailText);


                    // A missing fragment or field leaves the text null, which the setText adapter
                    // then shows.
                    if (emailText != null) {
                        // read fragment.emailText.get()
                        emailTextGet = emailText.get();
                    }
            }
            // 0x1c combines hintVisibility (0x4) with the fragment and full-refresh bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragment != null) {
                        // read fragment.hintVisibility
                        privateFormHintVisibility = fragment.hintVisibility;
                    }
                    updateRegistration(2, privateFormHintVisibility);


                    if (privateFormHintVisibility != null) {
                        // read fragment.hintVisibility.get()
                        hintVisibilityGet = privateFormHintVisibility.get();
                    }
            }
            // 0x18 holds only the fragment and full-refresh bits, so observable changes never
            // rebuild the click listener.
            if ((dirtyFlags & 0x18L) != 0) {

                    // The listener object is created once and reused; setFragment points it at the
                    // current fragment.
                    if (fragment != null) {
                        // read (fragment)::onChangeClick
                        fragmentOnChangeClickAndroidViewViewAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setFragment(fragment));
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.nextButton.setOnClickListener(fragmentOnChangeClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // hintVisibility controls the next button; it stays 0, View.VISIBLE, when the fragment
            // or field is missing.
            this.nextButton.setVisibility(hintVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the shown text already equals
            // the new value, avoiding needless text changes on each pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTip, emailTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // progressVisibility controls the whole item layout, so hiding it hides every view
            // inside.
            this.itemLayout.setVisibility(progressVisibilityGet);
        }
    }

    @NonNull
    public static BindEmailIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the given component, which creates this binding for
     * the layout's root.
     */
    @NonNull
    public static BindEmailIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (BindEmailIntroductionBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_bind_email_introduct, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BindEmailIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then goes through bind, which checks the root tag.
     */
    @NonNull
    public static BindEmailIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_bind_email_introduct, null, false), bindingComponent);
    }

    @NonNull
    public static BindEmailIntroductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindEmailIntroductionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws instead of being
        // cast into the wrong fields.
        if (!"layout/view_page_bind_email_introduct_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindEmailIntroductionBinding(bindingComponent, view);
    }

    /**
     * Click adapter that passes clicks on to the fragment's onChangeClick, reused on each pass
     * that rebuilds the listener.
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
            fragment.onChangeClick(view);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.progressVisibility
        flag 1 (0x2L): fragment.emailText
        flag 2 (0x4L): fragment.hintVisibility
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
