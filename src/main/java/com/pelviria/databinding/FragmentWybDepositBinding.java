/*
 * Connects the views of the fragment_wyb_deposit layout and an included header binding to the
 * observable fields of a WybDepositViewModel, then pushes their values into the views. Each
 * observable the binding listens to has a local field id from 0 to 11. A change reported through
 * onFieldChange sets one bit in mDirtyFlags. executeBindings later takes a snapshot of those bits,
 * re-reads and re-registers only the observables whose mask matches, and updates only the affected
 * views. The amount input is two-way: edits flow back into viewModel.inputAmount through
 * amountInverseListener, and the constructor ends with invalidateAll so the first pass fills every
 * view.
 */
package com.pelviria.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel;

/**
 * Instances come from the inflate and bind factories at the bottom. Every view field is final and
 * assigned once in the constructor, while viewModel and the dirty bits change over the binding's
 * life.
 */
public class FragmentWybDepositBinding extends ViewDataBinding {

    /**
     * Describes the only include in this layout; the size 18 matches the number of binding slots
     * that mapBindings fills in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        int[] inner0 = {
            14
            };
        String[] inner1 = {
            "fragment_wyb_deposit_header"
            };
        int[] inner2 = {
            R.layout.fragment_wyb_deposit_header
            };

        // The view in binding slot 1 (layoutAmount) hosts the include named
        // fragment_wyb_deposit_header, whose binding lands in slot 14 and is inflated from
        // R.layout.fragment_wyb_deposit_header; the three arrays must stay index-aligned.
        sIncludes.setIncludes(1, inner1, inner0, inner2);
        // Views that carry an Android id but no binding expression are found by id and placed in
        // slots 15 to 17, which is why the constructor never clears their tags and executeBindings
        // never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemCoupon, 15);
        sViewsWithIds.put(R.id.profileContainer, 16);
        sViewsWithIds.put(R.id.textViewWYBProtocol, 17);
    }

    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonConfirm;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton buttonCancel;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final com.pelviria.android.v2.view.composite.InputInvestAmountComposite amountInput;
    @NonNull
    public final android.widget.LinearLayout layoutAmount;
    @NonNull
    public final LinearLayout layoutEvent;
    @NonNull
    public final TextArrowComposite itemCoupon;
    /**
     * dividerView, layoutInvest and textTotalAmount are bound like the public views but kept
     * private, so code outside this binding cannot reach them through it.
     */
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout profileContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textHint;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textTitle;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textSubtitle;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable textViewWYBProtocol;
    @NonNull
    public final com.pelviria.android.view.WYBCountDownNewView timerView;
    /**
     * Binding of the included header; it shares this binding's view model, lifecycle owner,
     * invalidation and pending-binding checks.
     */
    @Nullable
    public final com.pelviria.databinding.WybDepositHeaderBinding wybDepositHeader;

    @NonNull
    private final android.widget.LinearLayout layoutInvest;
    @NonNull
    private final PelviriaTextView textTotalAmount;
    /**
     * Changed only through setViewModel. The click delegates and every observable read in
     * executeBindings come from it; with null, text is bound as null, listeners are cleared and
     * the visibilities fall back to the values computed from false or zero.
     */
    @Nullable
    private com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel viewModel;
    /**
     * Listener objects are created lazily on the first pass that has a non-null view model and
     * then reused; later passes only swap the model they forward to.
     */
    private ClickDelegateD clickDelegateD;
    private ClickDelegateC clickDelegateC;
    private ClickDelegateA clickDelegateA;
    /**
     * Runs after the amount input's text changes and copies the captured text into
     * viewModel.inputAmount, so the model holds what the user typed; it is installed on the
     * initial pass of executeBindings.
     */
    private android.databinding.InverseBindingListener amountInverseListener = new android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.inputAmount.get()
            //         is viewModel.inputAmount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.pelviria.android.mvvm.BindingAdapters.captureInputText(amountInput);
            // localize variables for thread safety
            // viewModel.inputAmount
            android.databinding.ObservableField<String> viewModelInputAmount = null;
            // viewModel
            com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel viewModel = FragmentWybDepositBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputAmount == null
            boolean viewModelInputAmountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or with a model whose inputAmount is null, the typed text is
            // dropped rather than stored.
            if (viewModelJavaLangObjectNull) {


                viewModelInputAmount = viewModel.inputAmount;

                viewModelInputAmountJavaLangObjectNull = (viewModelInputAmount) == (null);
                if (!viewModelInputAmountJavaLangObjectNull) {




                    // Setting the field notifies its listener registered as local id 0, which
                    // marks bit 0x1 dirty, so the next pass hands this same value back to
                    // bindInputText.
                    viewModelInputAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bits 0x1-0x800 follow the observables in onFieldChange order; 0x1000 marks the initial bind
    private long mDirtyFlags = -1;

    /**
     * Replaces the dirty mask with only the initial-bind bit 0x1000. Every update mask in
     * executeBindings includes that bit, so the next pass re-reads every observable and rewrites
     * every bound view.
     */
    @Override
    public void invalidateAll() {
        // Set all property flags to dirty if needed
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }

        // Invalidate all nested bindings
        wybDepositHeader.invalidateAll();

        // The header is invalidated first so its own pass, run by executeBindingsOn at the end of
        // executeBindings, also refreshes everything.
        requestRebind();
    }

    /**
     * Returns true while either this binding or the included header still has changes that have
     * not been applied to the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Check nested bindings for pending bindings
        if (wybDepositHeader.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Accepts only variable id 6 and routes it to setViewModel; any other id returns false and
     * leaves the binding untouched. The cast throws ClassCastException if id 6 is given an object
     * that is not a WybDepositViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel viewModel) {
        // Registering the model as local field 10 means a notification from the model itself with
        // field id 0 sets the same 0x400 bit that this setter sets.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 is part of every update mask except the initial-bind-only one, so
            // replacing the model refreshes all views, the three click listeners and the header's
            // model.
            mDirtyFlags |= 0x400L;
        }
        // Notifies property listeners on this binding that variable 6 changed, then schedules a
        // rebind instead of updating the views immediately.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Forwards the owner to the header so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wybDepositHeader.setLifecycleOwner(lifecycleOwner);
    }

    public FragmentWybDepositBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to the base class is the number of local observable slots, matching ids 0
        // to 11 handled in onFieldChange.
        super(bindingComponent, root, 12);
        // mapBindings walks the view tree once and returns all 18 slots, indexed as the casts
        // below expect; slot 14 holds the header binding, not a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.buttonConfirm = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[11];
        // Tags on tagged views only serve to locate them during mapBindings and are cleared once
        // each view is captured.
        this.buttonConfirm.setTag(null);
        this.buttonCancel = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[7];
        this.buttonCancel.setTag(null);
        this.layoutBottom = (android.widget.LinearLayout) bindings[4];
        this.layoutBottom.setTag(null);
        this.amountInput = (com.pelviria.android.v2.view.composite.InputInvestAmountComposite) bindings[6];
        this.amountInput.setTag(null);
        this.layoutAmount = (android.widget.LinearLayout) bindings[1];
        this.layoutAmount.setTag(null);
        this.layoutEvent = (LinearLayout) bindings[2];
        this.layoutEvent.setTag(null);
        // itemCoupon, profileContainer and textViewWYBProtocol come from sViewsWithIds, so they
        // keep their tags and have no binding expressions.
        this.itemCoupon = (TextArrowComposite) bindings[15];
        this.dividerView = (android.view.View) bindings[12];
        this.dividerView.setTag(null);
        this.layoutInvest = (android.widget.LinearLayout) bindings[13];
        this.layoutInvest.setTag(null);
        this.textTotalAmount = (PelviriaTextView) bindings[9];
        this.textTotalAmount.setTag(null);
        this.profileContainer = (android.widget.LinearLayout) bindings[16];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textHint = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.textHint.setTag(null);
        this.textTitle = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.textTitle.setTag(null);
        this.textSubtitle = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.textSubtitle.setTag(null);
        this.textViewWYBProtocol = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[17];
        this.timerView = (com.pelviria.android.view.WYBCountDownNewView) bindings[10];
        this.timerView.setTag(null);
        this.wybDepositHeader = (com.pelviria.databinding.WybDepositHeaderBinding) bindings[14];
        setContainedBinding(this.wybDepositHeader);
        // Stores this binding on the root view's tag so it can be looked up from the root later.
        setRootTag(root);
        // Ends construction with everything dirty, so the first executeBindings pass fills every
        // view and installs the inverse listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local observable id n to dirty bit 1 << n. For example, id 5 (incomeTimeText)
        // sets 0x20 and id 11 (eventText) sets 0x800. Ids outside 0 to 11 return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onAmountTextChange((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSwitchChange((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondTextChange((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onIntFieldChange((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onSecondIntFieldChange((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onThirdTextChange((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onFourthTextChange((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onHeaderChange((com.pelviria.databinding.WybDepositHeaderBinding) object, fieldId);
            case 8 :
                return onSecondFlagChange((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onThirdFlagChange((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onViewModelChange((com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel) object, fieldId);
            case 11 :
                return onFifthTextChange((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the notification for the whole observable; any other
     * property id returns false and leaves the flags unchanged. The bit is set under the same lock
     * executeBindings uses to take its snapshot.
     */
    private boolean onAmountTextChange(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChange(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChange(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldChange(android.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondIntFieldChange(android.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChange(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthTextChange(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives no view update in this class; the header applies its own changes when
     * executeBindingsOn runs at the end of executeBindings.
     */
    private boolean onHeaderChange(com.pelviria.databinding.WybDepositHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChange(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdFlagChange(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the view model itself notifies with field id 0, not only when setViewModel runs,
     * and leads to the same full refresh.
     */
    private boolean onViewModelChange(com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthTextChange(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below runs only when its mask overlaps the snapshot. A mask is the field's own
     * bit plus 0x400 (model replaced) plus 0x1000 (initial bind). Example: after only cashText
     * changes the snapshot is 0x40, so 0x1440 matches and only textTitle is rewritten, while
     * 0x1400 gives zero and the click listeners are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change reported while the views
            // are being updated collects in a fresh mask for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDelegateD switchTabClick = null;
        int confirmVisibility = 0;
        String incomeTimeText = null;
        int eventVisibility = 0;
        String inputAmount = null;
        ClickDelegateC confirmClick = null;
        int minApplyVisibility = 0;
        String totalAmountText = null;
        // The model is read once into a local so every block in this pass works with the same
        // instance.
        WybDepositViewModel viewModel = this.viewModel;
        String cashText;
        int investVisibility;
        int bottomVisibility;
        int timerVisibility;
        ClickDelegateA maxDepositClick;
        String eventText;
        int dividerVisibility;
        int backgroundRes;

        // the included header's bit (0x80) is not part of this mask
        if ((dirtyFlags & 0x1f7fL) != 0) {
            // Listeners are rebuilt only when the model changes or on the initial bind, and only
            // for a non-null model. With a null model all three stay null, and the listener update
            // further down clears the click listeners on both buttons and on layoutInvest.
            if ((dirtyFlags & 0x1400L) != 0 && viewModel != null) {
                if (clickDelegateD == null) {
                    clickDelegateD = new ClickDelegateD();
                }
                switchTabClick = clickDelegateD.setViewModel(viewModel);
                if (clickDelegateC == null) {
                    clickDelegateC = new ClickDelegateC();
                }
                confirmClick = clickDelegateC.setViewModel(viewModel);
                if (clickDelegateA == null) {
                    clickDelegateA = new ClickDelegateA();
                }
                maxDepositClick = clickDelegateA.setViewModel(viewModel);
            } else {
                maxDepositClick = null;
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                ObservableField<String> viewModelInputAmount = null;
                if (viewModel != null) {
                    viewModelInputAmount = viewModel.inputAmount;
                }
                // updateRegistration runs even when the field is null so the listener on a
                // previously bound observable for this slot is replaced; the same pattern repeats
                // for each observable below.
                updateRegistration(0, viewModelInputAmount);
                if (viewModelInputAmount != null) {
                    inputAmount = viewModelInputAmount.get();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                ObservableBoolean viewModelInputNotEmpty = null;
                if (viewModel != null) {
                    viewModelInputNotEmpty = viewModel.inputNotEmpty;
                }
                updateRegistration(1, viewModelInputNotEmpty);
                boolean inputNotEmpty = false;
                if (viewModelInputNotEmpty != null) {
                    inputNotEmpty = viewModelInputNotEmpty.get();
                }
                if ((dirtyFlags & 0x1402L) != 0) {
                    if (inputNotEmpty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Example: inputNotEmpty true shows the confirm button; false, or a missing field,
                // hides it with GONE.
                confirmVisibility = inputNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                ObservableField<String> viewModelTotalAmountText = null;
                if (viewModel != null) {
                    viewModelTotalAmountText = viewModel.totalAmountText;
                }
                updateRegistration(2, viewModelTotalAmountText);
                if (viewModelTotalAmountText != null) {
                    totalAmountText = viewModelTotalAmountText.get();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                ObservableInt viewModelEventVisibility = null;
                if (viewModel != null) {
                    viewModelEventVisibility = viewModel.eventVisibility;
                }
                updateRegistration(3, viewModelEventVisibility);
                if (viewModelEventVisibility != null) {
                    eventVisibility = viewModelEventVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                ObservableInt viewModelMinApplyVisibility = null;
                if (viewModel != null) {
                    viewModelMinApplyVisibility = viewModel.minApplyVisibility;
                }
                updateRegistration(4, viewModelMinApplyVisibility);
                if (viewModelMinApplyVisibility != null) {
                    minApplyVisibility = viewModelMinApplyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                ObservableField<String> viewModelIncomeTimeText = null;
                if (viewModel != null) {
                    viewModelIncomeTimeText = viewModel.incomeTimeText;
                }
                updateRegistration(5, viewModelIncomeTimeText);
                if (viewModelIncomeTimeText != null) {
                    incomeTimeText = viewModelIncomeTimeText.get();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                ObservableField<String> viewModelCashText = null;
                if (viewModel != null) {
                    viewModelCashText = viewModel.cashText;
                }
                updateRegistration(6, viewModelCashText);
                if (viewModelCashText != null) {
                    cashText = viewModelCashText.get();
                } else {
                    cashText = null;
                }
            } else {
                cashText = null;
            }
            // wrapFlag switches between two views: true gives layoutInvest VISIBLE and dividerView
            // GONE, false the reverse, so exactly one of the two shows.
            if ((dirtyFlags & 0x1500L) != 0) {
                ObservableBoolean viewModelWrapFlag = null;
                if (viewModel != null) {
                    viewModelWrapFlag = viewModel.wrapFlag;
                }
                updateRegistration(8, viewModelWrapFlag);
                boolean wrapFlag = false;
                if (viewModelWrapFlag != null) {
                    wrapFlag = viewModelWrapFlag.get();
                }
                if ((dirtyFlags & 0x1500L) != 0) {
                    if (wrapFlag) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                boolean notWrapped = !wrapFlag;
                investVisibility = wrapFlag ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1500L) != 0) {
                    if (notWrapped) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                dividerVisibility = notWrapped ? View.VISIBLE : View.GONE;
            } else {
                investVisibility = 0;
                dividerVisibility = 0;
            }
            // statusVisible controls three views together.
            if ((dirtyFlags & 0x1600L) != 0) {
                ObservableBoolean viewModelStatusVisible = null;
                if (viewModel != null) {
                    viewModelStatusVisible = viewModel.statusVisible;
                }
                updateRegistration(9, viewModelStatusVisible);
                boolean statusVisible = false;
                if (viewModelStatusVisible != null) {
                    statusVisible = viewModelStatusVisible.get();
                }
                if((dirtyFlags & 0x1600L) != 0) {
                    if(statusVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1600L) != 0) {
                        if(statusVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                }
                if((dirtyFlags & 0x1600L) != 0) {
                        if(statusVisible) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }
                // True selects the light gray scroll background, shows layoutBottom and hides the
                // timer with GONE; false selects white, hides layoutBottom and shows the timer.
                backgroundRes = statusVisible ? R.color.background_light_gray : R.color.white;
                bottomVisibility = statusVisible ? View.VISIBLE : View.GONE;
                timerVisibility = statusVisible ? View.GONE : View.VISIBLE;
            } else {
                timerVisibility = 0;
                bottomVisibility = 0;
                backgroundRes = 0;
            }
            // eventText fills textHint; its mask 0x1c00 combines its own bit 0x800 with the model
            // and initial-bind bits.
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> viewModelEventText = null;
                if (viewModel != null) {
                    viewModelEventText = viewModel.eventText;
                }
                updateRegistration(11, viewModelEventText);
                if (viewModelEventText != null) {
                    eventText = viewModelEventText.get();
                } else {
                    eventText = null;
                }
            } else {
                eventText = null;
            }
        } else {
            // Reached when the snapshot has no bit inside 0x1f7f, so at most the header's 0x80 is
            // set. Every view update below needs a bit inside 0x1f7f, so these fallbacks never
            // reach a view.
            maxDepositClick = null;
            cashText = null;
            eventText = null;
            totalAmountText = null;
            timerVisibility = 0;
            bottomVisibility = 0;
            investVisibility = 0;
            minApplyVisibility = 0;
            dividerVisibility = 0;
            backgroundRes = 0;
        }
        // Views are written only when their own mask matches, so an unrelated change does not
        // overwrite values other code has set on them.
        if ((dirtyFlags & 0x1408L) != 0) {
            this.layoutEvent.setVisibility(eventVisibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            this.buttonConfirm.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.buttonConfirm.setOnClickListener(confirmClick);
            this.buttonCancel.setOnClickListener(maxDepositClick);
            // Setting the header's model here, before executeBindingsOn at the end, lets the
            // header's own pass use the new model within this same pass.
            this.wybDepositHeader.setViewModel(viewModel);
            this.layoutInvest.setOnClickListener(switchTabClick);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.buttonCancel.setVisibility(minApplyVisibility);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            this.layoutBottom.setVisibility(bottomVisibility);
            this.scrollView.setBackgroundResource(backgroundRes);
            this.timerView.setVisibility(timerVisibility);
        }
        // Pushes the model's amount into the input; the reverse direction goes through
        // amountInverseListener.
        if ((dirtyFlags & 0x1401L) != 0) {
            BindingAdapters.bindInputText(this.amountInput, inputAmount);
        }
        // Only the initial-bind bit installs the after-text-changed hook, because the listener
        // object never changes; each invalidateAll installs it again.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.bindAfterInputTextChanged(this.amountInput, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInverseListener);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
            this.layoutInvest.setVisibility(investVisibility);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            TextViewBindingAdapter.setText(this.textTotalAmount, totalAmountText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.textHint, eventText);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, cashText);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, incomeTimeText);
        }
        // Runs the header's pending bindings after this binding's own updates, including the
        // header model set above.
        executeBindingsOn(wybDepositHeader);
    }

    /**
     * Forwards clicks on layoutInvest to onSwitchTabClick. Its setViewModel returns null for a
     * null model, so executeBindings can assign the result directly as the listener and clear it
     * in that case.
     */
    public static class ClickDelegateD implements View.OnClickListener {
        private WybDepositViewModel viewModel;
        public ClickDelegateD setViewModel(WybDepositViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Within this binding the delegate is attached only after setViewModel received a
            // non-null model, so viewModel is set when a click arrives.
            this.viewModel.onSwitchTabClick(arg0); 
        }
    }
    /**
     * Attached to buttonConfirm and forwards its clicks to onConfirmClick, following the same null
     * rule as ClickDelegateD.
     */
    public static class ClickDelegateC implements View.OnClickListener {
        private WybDepositViewModel viewModel;
        public ClickDelegateC setViewModel(WybDepositViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.onConfirmClick(arg0); 
        }
    }
    /**
     * Attached to buttonCancel and forwards its clicks to onMaxDepositClick, following the same
     * null rule as ClickDelegateD.
     */
    public static class ClickDelegateA implements View.OnClickListener {
        private WybDepositViewModel viewModel;
        public ClickDelegateA setViewModel(WybDepositViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.onMaxDepositClick(arg0); 
        }
    }

    /**
     * Uses the default DataBindingComponent. The overload below lets DataBindingUtil inflate
     * fragment_wyb_deposit into root and attach it when attachToRoot is true.
     */
    @NonNull
    public static FragmentWybDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWybDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentWybDepositBinding>inflate(inflater, com.pelviria.R.layout.fragment_wyb_deposit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWybDepositBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view starts detached, then validates and wraps it through
     * bind.
     */
    @NonNull
    public static FragmentWybDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_wyb_deposit, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWybDepositBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not the layout marker for fragment_wyb_deposit, so a view
     * inflated from another layout is never cast into these slots; the exception message includes
     * the tag that was found.
     */
    @NonNull
    public static FragmentWybDepositBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_wyb_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWybDepositBinding(bindingComponent, view);
    }
}
