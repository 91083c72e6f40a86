/*
 * Binds a deposit-failure screen to a WybDepositFailedFragment. Four ObservableField<String>
 * members on the fragment supply the title, message and detail texts and the retry button's label,
 * and clicks on the retry button are forwarded to the fragment's onRetryClick. setFragment and the
 * change callbacks for those fields only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under the object lock, then rereads and pushes
 * only what those bits name. Instances come from the static inflate and bind factories, which
 * check the root view's layout tag before building a binding.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFailedFragment;

public class WybDepositFailedBinding extends ViewDataBinding {

    /**
     * Both are passed to mapBindings as null, meaning the layout has no included layouts and no
     * extra views collected by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final PelviriaButton retryButton;
    @NonNull
    public final PelviriaTextView messageText;
    @NonNull
    public final PelviriaTextView detailText;
    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final PelviriaTextView titleText;
    // runtime
    private DepositFailedClickHandler mClickHandler;
    /**
     * Pending-work bits: 0x1 message, 0x2 action, 0x4 detail, 0x8 title, 0x10 fragment, 0x20 full
     * refresh. The initial -1 sets every bit, so the binding counts as pending until the
     * constructor's invalidateAll replaces it with 0x20. Every later read and write holds the lock
     * on this.
     */
    private long mDirtyFlags = -1L;
    // variables
    @Nullable
    private WybDepositFailedFragment fragment;

    public WybDepositFailedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, local ids 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // 5 views in the layout: index 0 is the root LinearLayout, and indexes 1 to 4 are the
        // texts and the button cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);

        this.retryButton = (PelviriaButton) bindings[4];
        // Each view's tag is cleared once the view has been taken from the bindings array, and the
        // same step follows every cast below.
        this.retryButton.setTag(null);

        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        this.titleText = (PelviriaTextView) bindings[1];
        this.titleText.setTag(null);

        this.messageText = (PelviriaTextView) bindings[2];
        this.messageText.setTag(null);

        this.detailText = (PelviriaTextView) bindings[3];
        this.detailText.setTag(null);

        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);

        // Queues the first full pass; no view holds fragment data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because 0x20 lies in every mask tested in executeBindings.
            // This bit alone reruns every section, so any older bits add nothing.
            mDirtyFlags = 0x20L;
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
        // 6 is the variable id for the fragment, the same id passed to notifyPropertyChanged in
        // setFragment; any other id is declined with false.
        if (6 == variableId) {
            setFragment((WybDepositFailedFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The fragment object itself is never registered for change callbacks, only the four fields
     * read from it in executeBindings. Assigning a new field object on the fragment therefore goes
     * unnoticed until a pass rereads that field.
     */
    public void setFragment(@Nullable WybDepositFailedFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so a new fragment, or null, rereads all
            // four fields and rebuilds the retry listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public WybDepositFailedFragment getFragment() {
        return fragment;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 message, 1
     * action, 2 detail, 3 title. A true return tells the base class the binding is now dirty;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeAction((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDetail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what an ObservableField reports on set(); other ids leave the flags
            // alone. Example: fragment.messageField.set(...) arrives with slot 0 and field id 0
            // and sets 0x1. The next executeBindings then passes only the 0x3f and 0x31 tests, so
            // only messageText is updated.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAction(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 changes only the retry button's text; its listener is rebuilt only
                    // on 0x10 or 0x20.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDetail(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 makes the next pass reread detailField and update detailText.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x8 makes the next pass reread titleField and update titleText.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under one lock means a change that arrives while views
            // are being written sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleFieldGet = null;
        DepositFailedClickHandler fragmentCreateClickHandler = null;
        String messageFieldGet = null;
        String actionFieldGet = null;
        String detailFieldGet = null;
        // Read once so every section uses the same fragment even if setFragment runs during this
        // pass.
        WybDepositFailedFragment fragment = this.fragment;
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs only on a fragment change or full refresh (0x30). With a null fragment the
            // handler local stays null, and the listener call below then clears the button's
            // listener.
            if (((dirtyFlags & 0x30L) != 0) && fragment != null) {

                // reuse the click handler and bind it to the fragment
                if (mClickHandler == null) {
                    // One handler lives for the binding's lifetime; bindFragment just repoints it
                    // at the current fragment.
                    mClickHandler = new DepositFailedClickHandler();
                }
                fragmentCreateClickHandler = mClickHandler.bindFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {


            // read fragment.messageField
            ObservableField<String> messageField = null;
            if (fragment != null) {
                // read fragment.messageField
                messageField = fragment.messageField;
            }
            // Registered even when null, so slot 0 always tracks the field object read in this
            // pass rather than one from an earlier fragment.
            updateRegistration(0, messageField);


            // With no fragment or no field, messageFieldGet stays null and setText below receives
            // null.
            if (messageField != null) {
                // read fragment.messageField.get()
                messageFieldGet = messageField.get();
            }
        }
        // Same read as the message block, for slot 1, run on 0x2, 0x10 or 0x20.
        if ((dirtyFlags & 0x32L) != 0) {


            // read fragment.actionField
            ObservableField<String> actionField = null;
            if (fragment != null) {
                // read fragment.actionField
                actionField = fragment.actionField;
            }
            updateRegistration(1, actionField);


            if (actionField != null) {
                // read fragment.actionField.get()
                actionFieldGet = actionField.get();
            }
        }
        // Same read for slot 2 (detail), run on 0x4, 0x10 or 0x20.
        if ((dirtyFlags & 0x34L) != 0) {


            // read fragment.detailField
            ObservableField<String> detailField = null;
            if (fragment != null) {
                // read fragment.detailField
                detailField = fragment.detailField;
            }
            updateRegistration(2, detailField);


            if (detailField != null) {
                // read fragment.detailField.get()
                detailFieldGet = detailField.get();
            }
        }
        // Same read for slot 3 (title), run on 0x8, 0x10 or 0x20.
        if ((dirtyFlags & 0x38L) != 0) {


            // read fragment.titleField
            ObservableField<String> titleField = null;
            if (fragment != null) {
                // read fragment.titleField
                titleField = fragment.titleField;
            }
            updateRegistration(3, titleField);


            if (titleField != null) {
                // read fragment.titleField.get()
                titleFieldGet = titleField.get();
            }
        }
        // A text-only change never replaces the listener; only 0x10 or 0x20 does.
        if ((dirtyFlags & 0x30L) != 0) {

            this.retryButton.setOnClickListener(fragmentCreateClickHandler);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The action text is the retry button's own label.
            TextViewBindingAdapter.setText(this.retryButton, actionFieldGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, messageFieldGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, detailFieldGet);
        }
    }

    @NonNull
    public static WybDepositFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybDepositFailedBinding) DataBindingUtil.<WybDepositFailedBinding>inflate(inflater, R.layout.fragment_wyb_deposit_fail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WybDepositFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_wyb_deposit_fail, null, false), bindingComponent);
    }

    @NonNull
    public static WybDepositFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositFailedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; another layout's view, or one with no tag at all,
        // throws before any binding is built.
        if (!"layout/fragment_wyb_deposit_fail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybDepositFailedBinding(bindingComponent, view);
    }

    /**
     * Listener kept by the binding and repointed at each new fragment rather than recreated.
     */
    public static class DepositFailedClickHandler implements android.view.View.OnClickListener {
        private WybDepositFailedFragment mFragment;

        public DepositFailedClickHandler bindFragment(WybDepositFailedFragment value) {
            this.mFragment = value;
            // Stores the value either way but returns null for a null fragment, so no listener
            // gets installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment bound most recently.
            mFragment.onRetryClick(arg0);
        }
    }
}
