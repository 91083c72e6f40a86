/*
 * Binds one investment list row to a FinancePlanViewModel, copying its observable rates, status,
 * flag icon, visibilities and term text into the row's text, image and divider views. Setting the
 * view model, or a change in any of its nine observed fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object's lock and
 * rewrites only the views whose bits are set. A status of 20 switches the row to a greyed palette.
 * The static inflate and bind methods are the entry points, and the layout root must carry the
 * expected layout tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.FinancePlanViewModel;

public class HomeItemInvestDcbListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions, so mapBindings stores them in slots 9
        // and 10 of the bindings array, after the tagged views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textAuRate, 9);
        sViewsWithIds.put(R.id.textViewDuration, 10);
    }
    // views
    @NonNull
    public final ImageView iconView;
    /**
     * Cached click listener, created on the first bind that has a view model and then pointed at
     * each later view model by withViewModel.
     */
    private InvestClickListener mViewModelOnTipClickListener;
    /**
     * Holds one bit per source, as the flag mapping at the end of the class lists. It starts with
     * every bit set, and the constructor's invalidateAll replaces that with 0x400 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final ImageView actionIcon;
    @NonNull
    public final TextView auRateText;
    @NonNull
    public final PelviriaTextView timeInterestText;
    @NonNull
    public final PelviriaTextView productNameText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final PelviriaTextView amountText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final PelviriaTextView tagText;
    @NonNull
    public final View dividerView;
    // variables
    @Nullable
    private FinancePlanViewModel mViewModel;
    
    public HomeItemInvestDcbListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable registration slots, matching cases 0 to 8 in
        // onFieldChange and the updateRegistration indexes in executeBindings.
        super(bindingComponent, root, 9);
        // 11 is the size of the bindings array: indexes 0 to 8 come from the tagged views in the
        // layout, and 9 and 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[7];
        // Tags used for mapping are cleared once each view is captured. auRateText and
        // durationText were found by id, so their tags are left alone.
        this.iconView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionIcon = (ImageView) bindings[2];
        this.actionIcon.setTag(null);
        this.auRateText = (TextView) bindings[9];
        this.timeInterestText = (PelviriaTextView) bindings[5];
        this.timeInterestText.setTag(null);
        this.productNameText = (PelviriaTextView) bindings[3];
        this.productNameText.setTag(null);
        this.durationText = (TextView) bindings[10];
        this.amountText = (PelviriaTextView) bindings[4];
        this.amountText.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.tagText = (PelviriaTextView) bindings[6];
        this.tagText.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, and hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x400 alone is enough because every update mask
                // includes it, so all fields are re-read and every bound view is rewritten.
                mDirtyFlags = 0x400L;
        }
        // Only requests a rebind; executeBindings does the work later, not inside this call.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a field change that has not
            // yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the view model, is known here. Any other id leaves state untouched
        // and returns false, so the caller can tell it was not applied. A non-null variable of
        // another type throws ClassCastException on the cast.
        if (6 == variableId) {
            setViewModel((FinancePlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FinancePlanViewModel ViewModel) {
        // The field is set outside the lock, and only the dirty bit is guarded. Bit 0x200 is in
        // every update mask, so a new view model, or null, re-reads all its fields on the next
        // bind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding under the same id 6 that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public FinancePlanViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the observable type stored in that slot. A slot and its case must be changed
        // together.
        switch (localFieldId) {
            case 0 :
                return onProductNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onStateChanged((ObservableInt) object, fieldId);
            case 2 :
                return onIconResChanged((ObservableInt) object, fieldId);
            case 3 :
                return onTimeTextChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onTagVisibilityChanged((ObservableInt) object, fieldId);
            case 5 :
                return onTagTextChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onTimeVisibilityChanged((ObservableInt) object, fieldId);
            case 7 :
                return onDividerVisibilityChanged((ObservableInt) object, fieldId);
            case 8 :
                return onSubtitleChanged((ObservableField<CharSequence>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    /**
     * Each handler below differs only in the bit it sets, which is its slot number as a power of
     * two; here slot 0 sets 0x1. Only a fieldId of 0 marks the source dirty, and any other id
     * returns false.
     */
    private boolean onProductNameChanged(ObservableField<String> ProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A status change sets 0x2, which re-reads status and repaints every status-dependent colour
     * and drawable in one pass.
     */
    private boolean onStateChanged(ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconResChanged(ObservableInt IconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 refreshes only the text of timeInterestText; its visibility comes from bit 0x40.
     */
    private boolean onTimeTextChanged(ObservableField<String> TimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 refreshes only the visibility of tagText; its text uses 0x20 and its colour uses the
     * status bit.
     */
    private boolean onTagVisibilityChanged(ObservableInt TagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTagTextChanged(ObservableField<String> TagText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeVisibilityChanged(ObservableInt TimeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 drives only the visibility of dividerView.
     */
    private boolean onDividerVisibilityChanged(ObservableInt DividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 refreshes the text of subtitleText from termText; its colour comes from status.
     */
    private boolean onSubtitleChanged(ObservableField<CharSequence> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one synchronized step means a change that arrives
            // while views are updating sets a fresh bit. That change is bound on the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0 and stays that way when the view model is null. A
        // visibility of 0 is View.VISIBLE, so the tag, time and divider views are then shown, with
        // null text.
        ObservableField<java.lang.CharSequence> viewModelSubtitle = null;
        java.lang.CharSequence viewModelSubtitleGet = null;
        ObservableField<java.lang.String> viewModelProductName = null;
        java.lang.String viewModelProductNameGet = null;
        int viewModelStateColor1 = 0;
        int viewModelStateColor3 = 0;
        int viewModelStateColor4 = 0;
        int viewModelStateColor0 = 0;
        ObservableInt viewModelIconRes = null;
        int viewModelIconResGet = 0;
        ObservableField<java.lang.String> viewModelTagText = null;
        java.lang.String viewModelTagTextGet = null;
        android.graphics.drawable.Drawable viewModelStateDrawableLabelPacketInterest = null;
        android.graphics.drawable.Drawable viewModelStateDrawableLabelTimeInterest = null;
        ObservableInt viewModelTagVisibility = null;
        int viewModelTagVisibilityGet = 0;
        int viewModelStateColor2 = 0;
        ObservableField<java.lang.String> viewModelTimeText = null;
        java.lang.String viewModelTimeTextGet = null;
        ObservableInt viewModelTimeVisibility = null;
        int viewModelTimeVisibilityGet = 0;
        ObservableInt viewModelDividerVisibility = null;
        int viewModelDividerVisibilityGet = 0;
        InvestClickListener viewModelOnTipClickListener = null;
        // The view model is read once into a local, so every block in this pass uses the same
        // instance even if setViewModel runs in the meantime.
        FinancePlanViewModel viewModel = mViewModel;
        boolean viewModelStateBooleanDcbFitting = false;
        boolean viewModelStateNotBooleanDcbFitting = false;
        ObservableInt viewModelState = null;
        int viewModelStateGet = 0;

        // 0x7ff covers bits 0 to 10, every source in the flag mapping. Every apply mask below also
        // lies inside it, so a zero here means no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Each block reloads one field when its own bit or the view-model or refresh bits
                // are set. For example, 0x601 means annualRate, the view model or invalidateAll.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.annualRate
                            viewModelProductName = viewModel.annualRate;
                        }
                        // Registration runs even when the field is null, so slot 0 follows the
                        // current view model rather than an earlier one.
                        updateRegistration(0, viewModelProductName);

                        if (viewModelProductName != null) {
                            // read viewModel.annualRate.get()
                            viewModelProductNameGet = viewModelProductName.get();
                        }
                }
                // Status 20 greys the row. All five text colours become black_30 and the tag and
                // time drawables switch to their _dis icons. Any other status uses orange, with
                // gray_dark_text for the termText, and the label drawables. With no view model the
                // status reads as 0, so the row shows the normal colours.
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelState = viewModel.status;
                        }
                        // With slot 1 registered, later status changes come back through
                        // onStateChanged and bit 0x2.
                        updateRegistration(1, viewModelState);

                        if (viewModelState != null) {
                            // read viewModel.status.get()
                            viewModelStateGet = viewModelState.get();
                        }

                        // read viewModel.status.get() == 20
                        viewModelStateBooleanDcbFitting = viewModelStateGet == 20;
                        // read viewModel.status.get() != 20
                        viewModelStateNotBooleanDcbFitting = viewModelStateGet != 20;

                        if ((dirtyFlags & 0x602L) != 0) {
                            if(viewModelStateBooleanDcbFitting) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                        if ((dirtyFlags & 0x602L) != 0) {
                            if(viewModelStateNotBooleanDcbFitting) {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                            }
                        }

                        // read viewModel.status.get() == 20 ? R.color.black_30 : R.color.orange
                        viewModelStateColor0 = (viewModelStateBooleanDcbFitting) ? (getColorFromResource(amountText, R.color.black_30)) : (getColorFromResource(amountText, R.color.orange));
                        // read viewModel.status.get() == 20 ? R.color.black_30 : R.color.orange
                        viewModelStateColor1 = (viewModelStateBooleanDcbFitting) ? (getColorFromResource(timeInterestText, R.color.black_30)) : (getColorFromResource(timeInterestText, R.color.orange));
                        // read viewModel.status.get() == 20 ? R.color.black_30 : R.color.gray_dark_text
                        viewModelStateColor2 = (viewModelStateBooleanDcbFitting) ? (getColorFromResource(subtitleText, R.color.black_30)) : (getColorFromResource(subtitleText, R.color.gray_dark_text));
                        // read viewModel.status.get() == 20 ? R.color.black_30 : R.color.orange
                        viewModelStateColor3 = (viewModelStateBooleanDcbFitting) ? (getColorFromResource(productNameText, R.color.black_30)) : (getColorFromResource(productNameText, R.color.orange));
                        // read viewModel.status.get() == 20 ? R.color.black_30 : R.color.orange
                        viewModelStateColor4 = (viewModelStateBooleanDcbFitting) ? (getColorFromResource(tagText, R.color.black_30)) : (getColorFromResource(tagText, R.color.orange));
                        // read viewModel.status.get() != 20 ? R.drawable.label_packet_interest : R.drawable.icon_12x_list_money_dis
                        viewModelStateDrawableLabelPacketInterest = (viewModelStateNotBooleanDcbFitting) ? (getDrawableFromResource(tagText, R.drawable.label_packet_interest)) : (getDrawableFromResource(tagText, R.drawable.icon_12x_list_money_dis));
                        // read viewModel.status.get() != 20 ? R.drawable.label_time_interest : R.drawable.icon_12x_list_timing_dis
                        viewModelStateDrawableLabelTimeInterest = (viewModelStateNotBooleanDcbFitting) ? (getDrawableFromResource(timeInterestText, R.drawable.label_time_interest)) : (getDrawableFromResource(timeInterestText, R.drawable.icon_12x_list_timing_dis));
                }
                // Mask 0x600 has no field bit, because the listener depends only on which view
                // model is set. So only a new view model or invalidateAll re-attaches it.
                if ((dirtyFlags & 0x600L) != 0) {
                        // With a null view model the listener stays null, and the later
                        // setOnClickListener call removes any click handler from actionIcon.
                        if (viewModel != null) {
                            // read viewModel::onTipClick
                            viewModelOnTipClickListener = (((mViewModelOnTipClickListener == null) ? (mViewModelOnTipClickListener = new InvestClickListener()) : mViewModelOnTipClickListener).withViewModel(viewModel));
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.flagResId
                            viewModelIconRes = viewModel.flagResId;
                        }
                        updateRegistration(2, viewModelIconRes);

                        if (viewModelIconRes != null) {
                            // read viewModel.flagResId.get()
                            viewModelIconResGet = viewModelIconRes.get();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userRate
                            viewModelTimeText = viewModel.userRate;
                        }
                        updateRegistration(3, viewModelTimeText);

                        if (viewModelTimeText != null) {
                            // read viewModel.userRate.get()
                            viewModelTimeTextGet = viewModelTimeText.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promoVisibility
                            viewModelTagVisibility = viewModel.promoVisibility;
                        }
                        updateRegistration(4, viewModelTagVisibility);

                        if (viewModelTagVisibility != null) {
                            // read viewModel.promoVisibility.get()
                            viewModelTagVisibilityGet = viewModelTagVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promoRate
                            viewModelTagText = viewModel.promoRate;
                        }
                        updateRegistration(5, viewModelTagText);

                        if (viewModelTagText != null) {
                            // read viewModel.promoRate.get()
                            viewModelTagTextGet = viewModelTagText.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userRateVisibility
                            viewModelTimeVisibility = viewModel.userRateVisibility;
                        }
                        updateRegistration(6, viewModelTimeVisibility);

                        if (viewModelTimeVisibility != null) {
                            // read viewModel.userRateVisibility.get()
                            viewModelTimeVisibilityGet = viewModelTimeVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tipVisibility
                            viewModelDividerVisibility = viewModel.tipVisibility;
                        }
                        updateRegistration(7, viewModelDividerVisibility);

                        if (viewModelDividerVisibility != null) {
                            // read viewModel.tipVisibility.get()
                            viewModelDividerVisibilityGet = viewModelDividerVisibility.get();
                        }
                }
                // termText is a CharSequence field, so styled text can be passed on to
                // subtitleText.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.termText
                            viewModelSubtitle = viewModel.termText;
                        }
                        updateRegistration(8, viewModelSubtitle);

                        if (viewModelSubtitle != null) {
                            // read viewModel.termText.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
        }
        // viewModelIconResGet is 0 when the view model or flagResId is null, and that 0 is passed
        // on as it is.
        if ((dirtyFlags & 0x604L) != 0) {

            BaseObservableModel.bindImageResource(this.iconView, viewModelIconResGet);
        }
        // Same 0x600 condition as the block that built the listener, so the listener is never
        // attached without first being pointed at the current view model.
        if ((dirtyFlags & 0x600L) != 0) {

            this.actionIcon.setOnClickListener(viewModelOnTipClickListener);
        }
        // All views whose style depends on status are updated together, so a row never shows a mix
        // of greyed and normal colours.
        if ((dirtyFlags & 0x602L) != 0) {

            this.amountText.setTextColor(viewModelStateColor0);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.timeInterestText, viewModelStateDrawableLabelTimeInterest);
            this.timeInterestText.setTextColor(viewModelStateColor1);
            this.productNameText.setTextColor(viewModelStateColor3);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tagText, viewModelStateDrawableLabelPacketInterest);
            this.tagText.setTextColor(viewModelStateColor4);
            this.subtitleText.setTextColor(viewModelStateColor2);
        }
        // Example: if only promoRate changed, dirtyFlags is 0x20. It passes the 0x7ff check, only
        // the 0x620 read block runs, and this is the only view call made, so tagText keeps its
        // colour, drawable and visibility.
        if ((dirtyFlags & 0x620L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelTagTextGet);
        }
        // timeInterestText gets its text from userRate here and its visibility from
        // userRateVisibility below, under separate bits, so one can change without touching the
        // other.
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeInterestText, viewModelTimeTextGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        // dividerView follows tipVisibility directly, so the int must be a View visibility
        // constant.
        if ((dirtyFlags & 0x680L) != 0) {

            this.dividerView.setVisibility(viewModelDividerVisibilityGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.timeInterestText.setVisibility(viewModelTimeVisibilityGet);
        }
        // productNameText shows the value of annualRate.
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, viewModelProductNameGet);
        }
        // tagText visibility is applied after its text and style, and follows promoVisibility on
        // its own bit.
        if ((dirtyFlags & 0x610L) != 0) {

            this.tagText.setVisibility(viewModelTagVisibilityGet);
        }
    }
    // callbacks
    public static class InvestClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each bind that has a view
         * model.
         */
        private FinancePlanViewModel value;
        public InvestClickListener withViewModel(FinancePlanViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller hand the result straight to
            // setOnClickListener to remove the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model. value is set by withViewModel before
            // this listener is attached.
            this.value.onTipClick(arg0); 
        }
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, and the result is cast to
        // this class.
        return (HomeItemInvestDcbListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_item_invest_dcb_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes from a parent are not applied,
        // then binds the new root.
        return bind(inflater.inflate(R.layout.home_item_invest_dcb_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemInvestDcbListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Checks the root's tag against this layout's tag. Any other or missing tag, such as on a
        // view from a different layout, throws instead of binding the wrong views.
        if (!"layout/home_item_invest_dcb_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemInvestDcbListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.annualRate
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.flagResId
        flag 3 (0x8L): viewModel.userRate
        flag 4 (0x10L): viewModel.promoVisibility
        flag 5 (0x20L): viewModel.promoRate
        flag 6 (0x40L): viewModel.userRateVisibility
        flag 7 (0x80L): viewModel.tipVisibility
        flag 8 (0x100L): viewModel.termText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
