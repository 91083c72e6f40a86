/*
 * Binds the pay password introduction page to a PayPasswordIntroductionFragment: two buttons
 * forward clicks to the fragment, and two text views show Spanned text read from its fields.
 * setFragment records a dirty bit and requests a rebind. The executeBindings pass then snapshots
 * and clears the flags, reads the fragment's two texts, re-aims the cached listener holders and
 * writes all four views in one step. Fragment fields are read only during a pass, so changing them
 * later has no visible effect until another rebind.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.mine.account.security.password.PayPasswordIntroductionFragment;

public class PayPasswordIntroductionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * button sits in slot 3 and secondButton in slot 4, and only the first is public.
     */
    @NonNull
    public final PelviriaButton button;
    @NonNull
    private final PelviriaButton secondButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PelviriaTextView titleTextView;
    @NonNull
    public final PelviriaTextView descriptionTextView;
    /**
     * Read once per pass; onFieldChange never reports changes, so edits to the fragment's text
     * fields show only after setFragment or invalidateAll triggers another pass.
     */
    @Nullable
    private PayPasswordIntroductionFragment fragment;
    private OnSecondUpdateClickListener secondUpdateClickListener;
    private OnFirstUpdateClickListener firstUpdateClickListener;
    // bit 0: fragment changed, bit 1: full rebind requested
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public PayPasswordIntroductionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root ScrollView, slots 1 and 2 are the title and description, and slots 3
        // and 4 are the buttons; each tag is cleared with setTag(null) once the view has been
        // captured.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.button = (PelviriaButton) bindings[3];
        this.button.setTag(null);
        this.secondButton = (PelviriaButton) bindings[4];
        this.secondButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleTextView = (PelviriaTextView) bindings[1];
        this.titleTextView.setTag(null);
        this.descriptionTextView = (PelviriaTextView) bindings[2];
        this.descriptionTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the mask of 3, so the first pass runs even before any fragment
            // exists, writing null text and null listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable handled; any other id returns false and leaves state
        // unchanged.
        if (6 == variableId) {
            setFragment((PayPasswordIntroductionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PayPasswordIntroductionFragment fragment) {
        // Stored before the dirty bit is set so that the scheduled pass sees the new fragment;
        // flags move from 0 to 1, which passes the mask of 3.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PayPasswordIntroductionFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnSecondUpdateClickListener fragmentOnSecondUpdateClickAndroidViewViewOnClickListener = null;
        Spanned fragmentExplanationText = null;
        OnFirstUpdateClickListener fragmentOnFirstUpdateClickAndroidViewViewOnClickListener = null;
        Spanned fragmentSecondExplanationText = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setFragment arriving mid-pass re-marks the
            // binding and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PayPasswordIntroductionFragment fragment = this.fragment;
        // A null fragment leaves both listeners and both texts null, so the write step clears the
        // views rather than keeping stale content.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            if (this.secondUpdateClickListener == null) {
                this.secondUpdateClickListener = new OnSecondUpdateClickListener();
            }
            fragmentOnSecondUpdateClickAndroidViewViewOnClickListener = this.secondUpdateClickListener.setFragment(fragment);
            // explanationText feeds titleTextView and secondExplanationText feeds
            // descriptionTextView.
            fragmentExplanationText = fragment.explanationText;
            if (this.firstUpdateClickListener == null) {
                this.firstUpdateClickListener = new OnFirstUpdateClickListener();
            }
            fragmentOnFirstUpdateClickAndroidViewViewOnClickListener = this.firstUpdateClickListener.setFragment(fragment);
            fragmentSecondExplanationText = fragment.secondExplanationText;
        }
        if ((dirtyFlags & 3) != 0) {
            // button goes to onFirstUpdateClick and secondButton to onSecondUpdateClick.
            this.button.setOnClickListener(fragmentOnFirstUpdateClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(fragmentOnSecondUpdateClickAndroidViewViewOnClickListener);
            // Text is written through the library adapter, which skips the update when the new
            // text matches the current one.
            TextViewBindingAdapter.setText(this.titleTextView, fragmentExplanationText);
            TextViewBindingAdapter.setText(this.descriptionTextView, fragmentSecondExplanationText);
        }
    }

    @NonNull
    public static PayPasswordIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayPasswordIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayPasswordIntroductionBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_pay_password_introduction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayPasswordIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayPasswordIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_page_pay_password_introduction, null, false), bindingComponent);
    }

    @NonNull
    public static PayPasswordIntroductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayPasswordIntroductionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted; any other view throws
        // RuntimeException.
        if ("layout/view_page_pay_password_introduction_0".equals(view.getTag())) {
            return new PayPasswordIntroductionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click to the fragment's onFirstUpdateClick; one instance is cached and re-aimed
     * on each pass.
     */
    public static class OnFirstUpdateClickListener implements View.OnClickListener {
        private PayPasswordIntroductionFragment value;

        /**
         * Returns null for a null fragment so the button's listener is cleared; otherwise returns
         * this.
         */
        public OnFirstUpdateClickListener setFragment(PayPasswordIntroductionFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFirstUpdateClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onSecondUpdateClick.
     */
    public static class OnSecondUpdateClickListener implements View.OnClickListener {
        private PayPasswordIntroductionFragment value;

        public OnSecondUpdateClickListener setFragment(PayPasswordIntroductionFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSecondUpdateClick(arg0);
        }
    }
}
