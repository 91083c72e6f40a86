/*
 * Wraps an inflated reinvest page, keeping typed references to its views and keeping the confirm
 * button's text equal to the view model's buttonText field. The static inflate and bind methods
 * check the root's layout tag before they build the binding. Changes pass through a shared
 * dirtyFlags bitmask. setViewModel and the two observer callbacks set bits under the instance
 * lock, and executeBindings takes and clears the mask in one step, then rereads buttonText and
 * rewrites the button. Observation has two layers, so replacing the model and changing its field
 * both end in the same text update.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.ReinvestViewModel;
import com.pelviria.android.v3.fragment.lend.view.LendErrorView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.AmountInputView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.ReinvestTypeView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.WarpLinearLayout;
import com.pelviria.android.view.PelviriaTextViewDrawable;

/**
 * Binds the reinvest layout, keeping the button text in sync with the view model's buttonText and
 * exposing every view that has an id.
 */
public class ReinvestNewBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array from mapBindings, ids 2 to 18. Slots 0 and 1 (root
        // frame and button text) have no entry here and are found by their binding tags instead, so
        // 19 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 2);
        sViewsWithIds.put(R.id.swipeLy, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.rtv, 6);
        sViewsWithIds.put(R.id.tv_investment_title, 7);
        sViewsWithIds.put(R.id.tv_amendment_amount, 8);
        sViewsWithIds.put(R.id.item_deposit_amount, 9);
        sViewsWithIds.put(R.id.tv_amount_hint, 10);
        sViewsWithIds.put(R.id.tv_expected_interest_rate, 11);
        sViewsWithIds.put(R.id.tv_expected_return, 12);
        sViewsWithIds.put(R.id.wll_protocol_str, 13);
        sViewsWithIds.put(R.id.tv_protocol_str, 14);
        sViewsWithIds.put(R.id.tv_helpe, 15);
        sViewsWithIds.put(R.id.tv_protocol, 16);
        sViewsWithIds.put(R.id.botoom_layout, 17);
        sViewsWithIds.put(R.id.fl_error, 18);
    }

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Slot 1 is found through its binding tag rather than an id, and it is the only view whose
     * content this binding writes.
     */
    @NonNull
    public final PelviriaTextView confirmButton;

    @NonNull
    public final LendErrorView errorView;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final AmountInputView amountInputView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ReinvestTypeView reinvestTypeView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final PelviriaTextView modifyAmountView;

    @NonNull
    public final PelviriaTextView amountHintView;

    @NonNull
    public final PelviriaTextView expectedRateView;

    @NonNull
    public final PelviriaTextView expectedReturnView;

    @NonNull
    public final PelviriaTextView helpView;

    @NonNull
    public final PelviriaTextView amountLabelView;

    @NonNull
    public final PelviriaTextViewDrawable protocolView;

    @NonNull
    public final PelviriaTextView protocolTipView;

    @NonNull
    public final WarpLinearLayout protocolLayout;

    // variables
    @Nullable
    private ReinvestViewModel viewModel;

    /**
     * Builds the binding around an already inflated root; callers normally go through bind, which
     * checks the layout tag first.
     */
    public ReinvestNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed fields: local id 0 is the buttonText field and local id 1 is
        // the view model, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Returns one entry per slot, with slot 0 being the root itself; each cast below relies on
        // the layout placing the matching view type at that id, and a mismatch fails here with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[17];
        this.confirmButton = (PelviriaTextView) bindings[1];
        // Clears the binding tag that was used to locate this view, so no binding marker stays on
        // it.
        this.confirmButton.setTag(null);
        this.errorView = (LendErrorView) bindings[18];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.amountInputView = (AmountInputView) bindings[9];
        this.layout = (LinearLayout) bindings[5];
        this.contentLayout = (RelativeLayout) bindings[2];
        this.reinvestTypeView = (ReinvestTypeView) bindings[6];
        this.scrollView = (ScrollView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.modifyAmountView = (PelviriaTextView) bindings[8];
        this.amountHintView = (PelviriaTextView) bindings[10];
        this.expectedRateView = (PelviriaTextView) bindings[11];
        this.expectedReturnView = (PelviriaTextView) bindings[12];
        this.helpView = (PelviriaTextView) bindings[15];
        this.amountLabelView = (PelviriaTextView) bindings[7];
        this.protocolView = (PelviriaTextViewDrawable) bindings[16];
        this.protocolTipView = (PelviriaTextView) bindings[14];
        this.protocolLayout = (WarpLinearLayout) bindings[13];
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the all-views flag so the first pass writes the button text even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the catch-all bit; executeBindings tests 0x7, so this forces the
                // button text to be rewritten.
                dirtyFlags = 0x4L;
        }
        // Schedules a binding pass instead of writing views at once; the text changes only when
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidate or change until executeBindings clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled; any other id returns false and changes nothing, while a
        // value of the wrong type for id 6 throws ClassCastException.
        if (6 == variableId) {
            setViewModel((ReinvestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReinvestViewModel viewModel) {
        // Registering before storing moves the listener from the old model to the new one; passing
        // null removes it, and the next pass then finds no buttonText field.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 6 as setVariable, so observers of this binding hear that the model was
        // replaced.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ReinvestViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 is registered in executeBindings and 1 in
        // setViewModel; a true result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelChanged((ReinvestViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<java.lang.String> Title, int fieldId) {
        // Only a change reported with field id 0 marks the text dirty; other ids return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ReinvestViewModel ViewModel, int fieldId) {
        // The same rule applies to the model: a notification with field id 0 sets bit 0x2, so the
        // next pass rereads buttonText from it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh
            // bits and is handled by a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        // Reads the model once so the whole pass uses one instance even if setViewModel runs
        // meanwhile.
        com.pelviria.android.v3.fragment.licai.dcb.reinvest.ReinvestViewModel viewModel = this.viewModel;

        // Any of the three bits rereads the button text, because a new model can bring a different buttonText
        // field.
        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;

                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelTitle = viewModel.buttonText;
                }
                // Re-points the buttonText listener at the current model's field, or drops it when the
                // model or field is null.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.buttonText.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or null buttonText leaves the text empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelTitleGet);
        }
    }

    @NonNull
    public static ReinvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component; the four-argument form lets a caller pass
        // its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, with root and attachToRoot
        // meaning the same as for LayoutInflater.
        return (ReinvestNewBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_dcb_reinvest_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReinvestNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is unattached and has no parent-derived
        // layout params, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_page_dcb_reinvest_new, null, false), bindingComponent);
    }

    @NonNull
    public static ReinvestNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReinvestNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout writes this tag on its root; a view from anywhere else, for example one with
        // no tag, fails with "view tag isn't correct on view:null".
        if (!"layout/view_page_dcb_reinvest_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReinvestNewBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
