/*
 * Binds the feedback page to a FeedbackFragment, wiring the submit button and the description text
 * to the fragment's onSubmitClick and onLogClick. setFragment sets bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits, and when either is set it repoints two
 * reusable listener objects at the current fragment and installs them. No observables are watched,
 * so the views change only when the fragment is replaced or everything is invalidated.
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
import com.pelviria.android.v3.fragment.other.FeedbackFragment;

public class ViewPageFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // editText is located by its view id at index 3 rather than by a tag, so its tag is not
        // cleared in the constructor.
        sViewsWithIds.put(R.id.editText, 3);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaEditText editText;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView descriptionText;
    // variables
    @Nullable
    private FeedbackFragment mFragment;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public static class LogClickListener implements android.view.View.OnClickListener{
        private FeedbackFragment value;
        /**
         * A null fragment yields null, so the bound view loses its click listener instead of
         * holding one with no target.
         */
        public LogClickListener setFragment(FeedbackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogClick(arg0);
        }
    }
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private FeedbackFragment value;
        /**
         * Same null-to-null rule as LogClickListener.setFragment.
         */
        public SubmitClickListener setFragment(FeedbackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    /**
     * Created on the first bind with a non-null fragment and reused by later binds.
     */
    private LogClickListener logClickListener;

    private SubmitClickListener submitClickListener;

    public ViewPageFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Four views at indices 0 to 3: three are found by tag and editText by its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1];
        this.submitButton.setTag(null);
        this.editText = (com.pelviria.android.v2.view.textview.PelviriaEditText) bindings[3];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.descriptionText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted, as the fragment; other ids return false.
        if (6 == variableId) {
            setFragment((FeedbackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable FeedbackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks a fragment change, which executeBindings treats the same as the
            // full-refresh bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public FeedbackFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogClickListener fragmentOnLogClickAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.other.FeedbackFragment fragment = mFragment;
        SubmitClickListener fragmentOnSubmitClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits, so the listeners are refreshed on a fragment change or a full
        // invalidation; with a null fragment both locals stay null and the clicks are unbound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onLogClick
                    fragmentOnLogClickAndroidViewViewOnClickListener = (((logClickListener == null) ? (logClickListener = new LogClickListener()) : logClickListener).setFragment(fragment));
                    // read fragment::onSubmitClick
                    fragmentOnSubmitClickAndroidViewViewOnClickListener = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).setFragment(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.submitButton.setOnClickListener(fragmentOnSubmitClickAndroidViewViewOnClickListener);
            // Taps on the description text go to onLogClick.
            this.descriptionText.setOnClickListener(fragmentOnLogClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.pelviria.databinding.ViewPageFeedbackBinding)DataBindingUtil.<ViewPageFeedbackBinding>inflate(inflater, com.pelviria.R.layout.view_page_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's tag, including when the view has no tag.
        if (!"layout/view_page_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageFeedbackBinding(bindingComponent, view);
    }
}
