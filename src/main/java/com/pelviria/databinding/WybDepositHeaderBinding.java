/*
 * Binds the deposit header layout to a WybDepositViewModel. Seven observables on the view model
 * set the texts and visibility of views in the header, and taps on the action text go to the view
 * model's onAnnualRateTipClick. The view model itself is also registered, as slot 7, so a
 * whole-object change notification from it refreshes everything. setViewModel and the change
 * callbacks only set bits in mDirtyFlags. executeBindings takes and clears them under the lock,
 * rereads the observables whose bits are set in a first pass, then writes views in a second pass
 * under the same masks. Instances come from the static inflate and bind factories, which check the
 * root view's tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel;
import com.pelviria.android.v3.view.ProgressTextView;

public class WybDepositHeaderBinding extends ViewDataBinding {

    /**
     * Both are passed to mapBindings as null, meaning no included layouts and no extra id-only
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout mHeaderPanel;
    @NonNull
    public final RelativeLayout mFooterPanel;
    @NonNull
    public final ProgressTextView mProgress;
    @NonNull
    public final PelviriaTextView mHintText;
    @NonNull
    public final PelviriaTextView mNoteText;
    @NonNull
    public final TextView mCountText;
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final PelviriaTextView mTitleText;
    @NonNull
    private final View mDivider;
    @NonNull
    private final PelviriaTextView mActionText;
    @NonNull
    private final PelviriaTextView mSubtitleText;
    // runtime
    private WybDepositHeaderClickHandler mClickHandler;
    /**
     * Pending-work bits: 0x1 lockDaysText, 0x2 safeLevelText, 0x4 lockDaysVisibility, 0x8
     * progressVisible, 0x10 rateText, 0x20 lockDaysFloatText, 0x40 keyboardShown, 0x80 view model,
     * 0x100 full refresh. The initial -1 keeps the binding pending until invalidateAll replaces it
     * with 0x100. Later reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;
    // variables
    @Nullable
    private WybDepositViewModel mViewModel;

    public WybDepositHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 observable slots: ids 0 to 6 for the view model's fields and 7 for the view model
        // itself.
        super(bindingComponent, root, 8);
        // 11 views; index 0 is the root FrameLayout, which no expression below writes to.
        final Object[] bindings = mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds);

        this.mHeaderPanel = (RelativeLayout) bindings[4];
        // Each view's tag is cleared once the view has been taken from the bindings array, and the
        // same step follows every cast below.
        this.mHeaderPanel.setTag(null);

        this.mFooterPanel = (RelativeLayout) bindings[1];
        this.mFooterPanel.setTag(null);

        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);

        this.mTitleText = (PelviriaTextView) bindings[3];
        this.mTitleText.setTag(null);

        this.mDivider = (View) bindings[5];
        this.mDivider.setTag(null);

        this.mActionText = (PelviriaTextView) bindings[6];
        this.mActionText.setTag(null);

        this.mSubtitleText = (PelviriaTextView) bindings[9];
        this.mSubtitleText.setTag(null);

        this.mProgress = (ProgressTextView) bindings[10];
        this.mProgress.setTag(null);

        this.mHintText = (PelviriaTextView) bindings[2];
        this.mHintText.setTag(null);

        this.mNoteText = (PelviriaTextView) bindings[7];
        this.mNoteText.setTag(null);

        this.mCountText = (TextView) bindings[8];
        this.mCountText.setTag(null);

        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);

        // Queues the first full pass; until it runs no view shows view-model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies in every mask in executeBindings, so this one bit reruns every section,
            // and replacing older bits loses nothing.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 selects the view model, the same id passed to notifyPropertyChanged; other
        // ids return false.
        if (6 == variableId) {
            setViewModel((WybDepositViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WybDepositViewModel viewModel) {
        // Registers the view model in slot 7 before storing it. A change the view model announces
        // for all its properties then comes back through onChangeViewModel as bit 0x80.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask below contains 0x180, so a new view model, or null, rereads all seven
            // observables and rebinds the click handler.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding under the same id 6, then queues a rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public WybDepositViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot numbers follow the updateRegistration calls: 0 lockDaysText, 1 safeLevelText, 2
     * lockDaysVisibility, 3 progressVisible, 4 rateText, 5 lockDaysFloatText, 6 keyboardShown, 7
     * the view model. Each handler sets its slot's bit and returns true; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCountText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVisibilityFlag((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeExpandedFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeFooterFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModel((com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the id an observable reports on set(), marks a bit. Example:
            // lockDaysText.set(...) arrives as slot 0 and sets 0x1. The next pass then matches
            // only the 0x1ff and 0x181 tests, so only mCountText's text is rewritten.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 makes the next pass reread safeLevelText into mSubtitleText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibilityFlag(android.databinding.ObservableInt object, int fieldId) {
        switch (fieldId) {
            // An ObservableInt also reports set() as field id 0. Bit 0x4 resets the visibility of
            // both mTitleText and mCountText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeExpandedFlag(android.databinding.ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Bit 0x8 updates mDivider and mProgress, which always get opposite visibilities.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNote(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // Bit 0x10 rewrites both mHintText and mNoteText from rateText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHint(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // Bit 0x20 rewrites mTitleText's text from lockDaysFloatText.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFooterFlag(android.databinding.ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Bit 0x40 swaps which of mHeaderPanel and mFooterPanel is shown.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel object, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the view model means all its properties changed. A notification for
            // one specific property id returns false and sets no bit.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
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
            // Copying and zeroing under one lock means bits set by callbacks during this pass
            // survive for the next one instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a missing view model or observable are: texts null, the lockDays visibility
        // 0 (View.VISIBLE), and both booleans false.
        java.lang.String viewModelLockDaysFloatTextGet = null;
        java.lang.String viewModelRateTextGet = null;
        int viewModelKeyboardShownVisibility = 0;
        int viewModelProgressVisibleVisibility = 0;
        int viewModelLockDaysVisibilityGet = 0;
        java.lang.String viewModelLockDaysTextGet = null;
        int viewModelProgressVisibleVisibility1 = 0;
        java.lang.String viewModelSafeLevelTextGet = null;
        int viewModelKeyboardShownVisibility1 = 0;
        WybDepositHeaderClickHandler viewModelCreateClickHandler = null;
        // Local copy so all sections use one view model even if setViewModel runs mid-pass.
        WybDepositViewModel viewModel = mViewModel;
        boolean viewModelKeyboardShown = false;
        boolean viewModelProgressVisible = false;
        // 0x1ff covers every bit from 0x1 to 0x100, so any pending bit enters the first pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block runs on its own bit or on 0x180. For example, 0x181 is lockDaysText (0x1)
            // plus view model (0x80) plus full refresh (0x100).
            if (((dirtyFlags & 0x181L) != 0)) {


                // read viewModel.lockDaysText
                ObservableField<String> viewModelLockDaysText = null;
                if (viewModel != null) {
                    // read viewModel.lockDaysText
                    viewModelLockDaysText = viewModel.lockDaysText;
                }
                // Registered even when null, so slot 0 always tracks the observable read in this
                // pass rather than one from an earlier view model.
                updateRegistration(0, viewModelLockDaysText);


                // With no view model or no observable, the text stays null and mCountText receives
                // null below.
                if (viewModelLockDaysText != null) {
                    // read viewModel.lockDaysText.get()
                    viewModelLockDaysTextGet = viewModelLockDaysText.get();
                }
            }
            if (((dirtyFlags & 0x182L) != 0)) {


                // read viewModel.safeLevelText
                ObservableField<String> viewModelSafeLevelText = null;
                if (viewModel != null) {
                    // read viewModel.safeLevelText
                    viewModelSafeLevelText = viewModel.safeLevelText;
                }
                updateRegistration(1, viewModelSafeLevelText);


                if (viewModelSafeLevelText != null) {
                    // read viewModel.safeLevelText.get()
                    viewModelSafeLevelTextGet = viewModelSafeLevelText.get();
                }
            }
            if (((dirtyFlags & 0x184L) != 0)) {


                // read viewModel.lockDaysVisibility
                ObservableInt viewModelLockDaysVisibility = null;
                if (viewModel != null) {
                    // read viewModel.lockDaysVisibility
                    viewModelLockDaysVisibility = viewModel.lockDaysVisibility;
                }
                updateRegistration(2, viewModelLockDaysVisibility);


                // The int is passed straight to setVisibility below, so it must hold a View
                // visibility constant. With no view model it stays 0, which is View.VISIBLE.
                if (viewModelLockDaysVisibility != null) {
                    // read viewModel.lockDaysVisibility.get()
                    viewModelLockDaysVisibilityGet = viewModelLockDaysVisibility.get();
                }
            }
            // Example: progressVisible true gives mDivider GONE and mProgress VISIBLE; false, or
            // no view model, gives the reverse.
            if (((dirtyFlags & 0x188L) != 0)) {


                // read viewModel.progressVisible
                ObservableBoolean viewModelProgressVisible1 = null;
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible1 = viewModel.progressVisible;
                }
                updateRegistration(3, viewModelProgressVisible1);


                if (viewModelProgressVisible1 != null) {
                    // read viewModel.progressVisible.get()
                    viewModelProgressVisible = viewModelProgressVisible1.get();
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelProgressVisible) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.progressVisible ? View.GONE : View.VISIBLE
                viewModelProgressVisibleVisibility = viewModelProgressVisible ? View.GONE : View.VISIBLE;
                // read viewModel.progressVisible ? View.VISIBLE : View.GONE
                viewModelProgressVisibleVisibility1 = viewModelProgressVisible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x190L) != 0)) {


                // read viewModel.rateText
                ObservableField<String> viewModelRateText = null;
                if (viewModel != null) {
                    // read viewModel.rateText
                    viewModelRateText = viewModel.rateText;
                }
                updateRegistration(4, viewModelRateText);


                if (viewModelRateText != null) {
                    // read viewModel.rateText.get()
                    viewModelRateTextGet = viewModelRateText.get();
                }
            }
            if (((dirtyFlags & 0x1a0L) != 0)) {


                // read viewModel.lockDaysFloatText
                ObservableField<String> viewModelLockDaysFloatText = null;
                if (viewModel != null) {
                    // read viewModel.lockDaysFloatText
                    viewModelLockDaysFloatText = viewModel.lockDaysFloatText;
                }
                updateRegistration(5, viewModelLockDaysFloatText);


                if (viewModelLockDaysFloatText != null) {
                    // read viewModel.lockDaysFloatText.get()
                    viewModelLockDaysFloatTextGet = viewModelLockDaysFloatText.get();
                }
            }
            // Example: keyboardShown true gives mFooterPanel VISIBLE and mHeaderPanel GONE; false,
            // or no view model, shows the header and hides the footer.
            if (((dirtyFlags & 0x1c0L) != 0)) {


                // read viewModel.keyboardShown
                ObservableBoolean viewModelKeyboardShown1 = null;
                if (viewModel != null) {
                    // read viewModel.keyboardShown
                    viewModelKeyboardShown1 = viewModel.keyboardShown;
                }
                updateRegistration(6, viewModelKeyboardShown1);


                if (viewModelKeyboardShown1 != null) {
                    // read viewModel.keyboardShown.get()
                    viewModelKeyboardShown = viewModelKeyboardShown1.get();
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModelKeyboardShown) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.keyboardShown ? View.VISIBLE : View.GONE
                viewModelKeyboardShownVisibility = viewModelKeyboardShown ? View.VISIBLE : View.GONE;
                // read !viewModel.keyboardShown
                boolean viewModelKeyboardHidden = !viewModelKeyboardShown;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModelKeyboardHidden) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read !viewModel.keyboardShown ? View.VISIBLE : View.GONE
                viewModelKeyboardShownVisibility1 = viewModelKeyboardHidden ? View.VISIBLE : View.GONE;
            }
            // Runs only on 0x80 or 0x100 and only with a view model. Otherwise the handler local
            // stays null and mActionText loses its click listener below.
            if (((dirtyFlags & 0x180L) != 0) && viewModel != null) {

                // reuse the click handler and bind it to the view model
                if (mClickHandler == null) {
                    // One handler per binding, repointed by bindViewModel on each rebind.
                    mClickHandler = new WybDepositHeaderClickHandler();
                }
                viewModelCreateClickHandler = mClickHandler.bindViewModel(viewModel);
            }
        }
        // Second pass: each write repeats the mask of the block that computed its value, so a view
        // is touched only when that value was reread.
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The header gets the inverted flag and the footer the direct one, so exactly one of
            // the two panels is visible at a time.
            this.mHeaderPanel.setVisibility(((int) (viewModelKeyboardShownVisibility1)));
            this.mFooterPanel.setVisibility(((int) (viewModelKeyboardShownVisibility)));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // mTitleText's text comes from lockDaysFloatText, while its visibility comes from
            // lockDaysVisibility just below.
            TextViewBindingAdapter.setText(this.mTitleText, viewModelLockDaysFloatTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // One ObservableInt controls both mTitleText and mCountText, so they always share a
            // visibility.
            this.mTitleText.setVisibility(((int) (viewModelLockDaysVisibilityGet)));
            this.mCountText.setVisibility(((int) (viewModelLockDaysVisibilityGet)));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mDivider.setVisibility(((int) (viewModelProgressVisibleVisibility)));
            this.mProgress.setVisibility(((int) (viewModelProgressVisibleVisibility1)));
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.mActionText.setOnClickListener(viewModelCreateClickHandler);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitleText, viewModelSafeLevelTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // rateText feeds the same string to two views.
            TextViewBindingAdapter.setText(this.mHintText, viewModelRateTextGet);
            TextViewBindingAdapter.setText(this.mNoteText, viewModelRateTextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // mCountText's text comes from lockDaysText, while its visibility is shared with
            // mTitleText.
            TextViewBindingAdapter.setText(this.mCountText, viewModelLockDaysTextGet);
        }
    }

    @NonNull
    public static WybDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WybDepositHeaderBinding) DataBindingUtil.<WybDepositHeaderBinding>inflate(inflater, R.layout.fragment_wyb_deposit_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WybDepositHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_wyb_deposit_header, null, false), bindingComponent);
    }

    @NonNull
    public static WybDepositHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WybDepositHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or with no tag,
        // throws before a binding exists.
        if (!"layout/fragment_wyb_deposit_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybDepositHeaderBinding(bindingComponent, view);
    }

    /**
     * Listener owned by the binding and repointed at each new view model rather than recreated.
     */
    public static class WybDepositHeaderClickHandler implements android.view.View.OnClickListener {
        private WybDepositViewModel mViewModel;

        public WybDepositHeaderClickHandler bindViewModel(WybDepositViewModel value) {
            this.mViewModel = value;
            // Stores the value either way but returns null for a null view model, so no listener
            // is installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            // Forwards the tapped view to the view model bound most recently.
            this.mViewModel.onAnnualRateTipClick(arg0);
        }
    }
}
