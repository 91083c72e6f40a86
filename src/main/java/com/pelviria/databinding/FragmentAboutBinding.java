/*
 * Connects the about layout's eight views to an AboutPelviriaFragment. Calling setFragment, a
 * change to the fragment's serverMode or devVisibility observable, or invalidateAll each sets a
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits to
 * decide which views to refresh. Clicks on three composites and an image button reach fragment
 * methods through reusable listener objects. The EditText is two-way bound: text edits flow back
 * into fragment.serverMode through textChangedListener. Views are obtained through the static
 * inflate or bind methods, and the constructor then forces a full first bind.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.other.AboutPelviriaFragment;

/**
 * Binds the about screen to an AboutPelviriaFragment. The dirty bits are 0x1 when serverMode changed,
 * 0x2 when devVisibility changed, 0x4 when the fragment was replaced and 0x8 for a full
 * invalidation. Every mask in executeBindings includes 0x8, so invalidateAll refreshes everything.
 */
public class FragmentAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Writes the edited text back into fragment.serverMode
    private android.databinding.InverseBindingListener textChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.serverMode.get()
            //         is fragment.serverMode.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // fragment
            com.pelviria.android.v3.fragment.other.AboutPelviriaFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.serverMode != null
            boolean fragmentServerModeJavaLangObjectNull = false;
            // fragment.serverMode
            android.databinding.ObservableField<java.lang.String> fragmentServerMode = null;

            fragmentJavaLangObjectNull = (fragment) != (null);
            // With no fragment, or a fragment whose serverMode is null, the edit is dropped and
            // nothing is written.
            if (fragmentJavaLangObjectNull) {

                fragmentServerMode = fragment.serverMode;

                fragmentServerModeJavaLangObjectNull = (fragmentServerMode) != (null);
                if (fragmentServerModeJavaLangObjectNull) {

                    // Setting the observable fires its change callback, which marks bit 0x1
                    // through handleStringFieldChange and schedules a rebind that writes this same
                    // string back into the EditText.
                    fragmentServerMode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any bind runs; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The four listener objects are created on the first bind with a non-null fragment and reused
     * afterwards; each rebind only repoints them at the current fragment.
     */
    private FeedbackClickListener feedbackClickListener;

    private GreetingClickListener greetingClickListener;

    private ClearClickListener clearClickListener;

    private VersionClickListener versionClickListener;

    @NonNull
    public final TextArrowComposite arrowCompositeOne;
    @NonNull
    public final TextArrowComposite arrowCompositeTwo;
    @NonNull
    public final TextArrowComposite arrowCompositeThree;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    /**
     * Two-way bound to fragment.serverMode, and shown or hidden together with mboundView7 by
     * devVisibility.
     */
    @NonNull
    private final EditText mboundView6;
    /**
     * Shows fragment.debugInfo.
     */
    @NonNull
    private final TextView mboundView7;
    @Nullable
    private AboutPelviriaFragment mFragment;
    @NonNull
    public final PelviriaTextView descriptionText;

    /**
     * Forwards clicks on arrowCompositeOne to the fragment's onFeedbackClick.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        private AboutPelviriaFragment value;
        /**
         * Returns null for a null fragment, so the view ends up with no click listener rather than
         * one whose onClick would dereference null.
         */
        public FeedbackClickListener setFragment(AboutPelviriaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedbackClick(arg0);
        }
    }
    /**
     * Forwards clicks on arrowCompositeTwo to onGreetingClick, with the same null-to-null
     * setFragment rule.
     */
    public static class GreetingClickListener implements android.view.View.OnClickListener{
        private AboutPelviriaFragment value;
        public GreetingClickListener setFragment(AboutPelviriaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGreetingClick(arg0);
        }
    }
    /**
     * Forwards clicks on arrowCompositeThree to onClearClick, with the same null-to-null
     * setFragment rule.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private AboutPelviriaFragment value;
        public ClearClickListener setFragment(AboutPelviriaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearClick(arg0);
        }
    }
    /**
     * Forwards clicks on the image button mboundView1 to onVersionClick, with the same
     * null-to-null setFragment rule.
     */
    public static class VersionClickListener implements android.view.View.OnClickListener{
        private AboutPelviriaFragment value;
        public VersionClickListener setFragment(AboutPelviriaFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVersionClick(arg0);
        }
    }

    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observables this binding can watch: local field id 0 for serverMode
        // and 1 for devVisibility, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 8 tagged views into an array indexed 0 to 7; with no included layouts and
        // no id map, every view here is found by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrowCompositeOne = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[3];
        // Each captured view has its lookup tag cleared once it is held in a field.
        this.arrowCompositeOne.setTag(null);
        this.arrowCompositeTwo = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[4];
        this.arrowCompositeTwo.setTag(null);
        this.arrowCompositeThree = (com.pelviria.android.v2.view.composite.TextArrowComposite) bindings[5];
        this.arrowCompositeThree.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.descriptionText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first executeBindings, so views are bound
        // even before setFragment; with a null fragment they get null text, no listeners and
        // visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x8 already selects every branch in executeBindings,
                // so other pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted, for the fragment; any other id is reported as not
        // handled by returning false.
        if (6 == variableId) {
            setFragment((AboutPelviriaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable AboutPelviriaFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 selects all fragment-dependent branches (masks 0xd, 0xe and 0xc) but not the
            // text-watcher branch, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's own properties that the fragment variable changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AboutPelviriaFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is serverMode and 1 is devVisibility, matching the updateRegistration calls
        // in executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return handleStringFieldChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return handleIntFieldChange((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean handleStringFieldChange(android.databinding.ObservableField<java.lang.String> FragmentServerMode, int fieldId) {
        // fieldId 0 means the whole observable changed; only then is bit 0x1 set and true returned
        // so a rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean handleIntFieldChange(android.databinding.ObservableInt FragmentDevVisibility, int fieldId) {
        // The same rule for devVisibility, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentVersionText = null;
        FeedbackClickListener fragmentOnFeedbackClickAndroidViewViewOnClickListener = null;
        GreetingClickListener fragmentOnGreetingClickAndroidViewViewOnClickListener = null;
        java.lang.String fragmentServerModeGet = null;
        ClearClickListener fragmentOnClearClickAndroidViewViewOnClickListener = null;
        int fragmentDevVisibilityGet = 0;
        VersionClickListener fragmentOnVersionClickAndroidViewViewOnClickListener = null;
        java.lang.String fragmentDebugInfo = null;
        android.databinding.ObservableInt fragmentDevVisibility = null;
        android.databinding.ObservableField<java.lang.String> fragmentServerMode = null;
        com.pelviria.android.v3.fragment.other.AboutPelviriaFragment fragment = mFragment;

        // Example: after setFragment alone, dirtyFlags is 0x4, so 0x4 & 0xd, 0x4 & 0xe and 0x4 &
        // 0xc are all non-zero and every value is reread, while 0x4 & 0x8 is zero and the text
        // watcher is left as is.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd combines the serverMode bit 0x1, the fragment bit 0x4 and the full-refresh
            // bit 0x8; a devVisibility change alone (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.serverMode
                        fragmentServerMode = fragment.serverMode;
                    }
                    // Called even when fragmentServerMode is null, so the watch on a previous
                    // fragment's observable is replaced or dropped; later set calls on the
                    // registered one then mark bit 0x1.
                    updateRegistration(0, fragmentServerMode);

                    if (fragmentServerMode != null) {
                        // read fragment.serverMode.get()
                        fragmentServerModeGet = fragmentServerMode.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.devVisibility
                        fragmentDevVisibility = fragment.devVisibility;
                    }
                    // The same re-registration for devVisibility under local id 1, which drives
                    // bit 0x2.
                    updateRegistration(1, fragmentDevVisibility);

                    if (fragmentDevVisibility != null) {
                        // read fragment.devVisibility.get()
                        fragmentDevVisibilityGet = fragmentDevVisibility.get();
                    }
            }
            // versionText, debugInfo and the click handlers are plain fields rather than
            // observables, so they are reread only when the fragment is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (fragment != null) {
                        // read fragment.versionText
                        fragmentVersionText = fragment.versionText;
                        // read fragment.debugInfo
                        fragmentDebugInfo = fragment.debugInfo;
                    }

                    // With a null fragment all four listener locals stay null, and the views below
                    // lose their click listeners.
                    if (fragment != null) {
                        // read fragment::onFeedbackClick
                        fragmentOnFeedbackClickAndroidViewViewOnClickListener = (((feedbackClickListener == null) ? (feedbackClickListener = new FeedbackClickListener()) : feedbackClickListener).setFragment(fragment));
                        // read fragment::onGreetingClick
                        fragmentOnGreetingClickAndroidViewViewOnClickListener = (((greetingClickListener == null) ? (greetingClickListener = new GreetingClickListener()) : greetingClickListener).setFragment(fragment));
                        // read fragment::onClearClick
                        fragmentOnClearClickAndroidViewViewOnClickListener = (((clearClickListener == null) ? (clearClickListener = new ClearClickListener()) : clearClickListener).setFragment(fragment));
                        // read fragment::onVersionClick
                        fragmentOnVersionClickAndroidViewViewOnClickListener = (((versionClickListener == null) ? (versionClickListener = new VersionClickListener()) : versionClickListener).setFragment(fragment));
                    }
            }
        }

        // Example: a serverMode edit leaves dirtyFlags at 0x1; 0x1 & 0xc is zero, so the listeners
        // and these two texts are not touched.
        if ((dirtyFlags & 0xcL) != 0) {

            this.arrowCompositeOne.setOnClickListener(fragmentOnFeedbackClickAndroidViewViewOnClickListener);
            this.arrowCompositeTwo.setOnClickListener(fragmentOnGreetingClickAndroidViewViewOnClickListener);
            this.arrowCompositeThree.setOnClickListener(fragmentOnClearClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(fragmentOnVersionClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, fragmentDebugInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, fragmentVersionText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fragmentServerModeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int from devVisibility is passed straight to setVisibility, so it is expected to
            // be a View visibility constant; with no fragment it is 0.
            this.mboundView6.setVisibility(fragmentDevVisibilityGet);
            this.mboundView7.setVisibility(fragmentDevVisibilityGet);
        }
        // Only a full invalidation attaches the inverse listener, which happens from the
        // constructor and again on each later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the fragment_about
        // layout and attaches to root only when attachToRoot is true.
        return (com.pelviria.databinding.FragmentAboutBinding)DataBindingUtil.<FragmentAboutBinding>inflate(inflater, com.pelviria.R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_about, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, throws
        // with the tag it found.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
}
