/*
 * Binds the reinvest screen to a DCBReinvestPresenter. Its only bound effect is the submit
 * button's click handler. setModel registers the presenter as the observable in slot 0, marks it
 * dirty and requests a rebind. A change notification from that presenter with field id 0 also
 * marks it dirty. executeBindings then points a reused ReinvestClickListener at the presenter and
 * sets it on the submit button, or clears the handler when the model is null. All other views are
 * plain references found by id.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter;

public class ReinvestBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seventeen id-only views fill indexes 2 to 18; index 0 (root) and index 1 (submit button)
        // come from binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeLy, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.ll_select, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.rv_card, 6);
        sViewsWithIds.put(R.id.tv_account_balance, 7);
        sViewsWithIds.put(R.id.ll_dcb, 8);
        sViewsWithIds.put(R.id.itemDepositAmount, 9);
        sViewsWithIds.put(R.id.btnMaxAMount, 10);
        sViewsWithIds.put(R.id.tv_expected_return, 11);
        sViewsWithIds.put(R.id.tv_contrast_direct_lending, 12);
        sViewsWithIds.put(R.id.iv_dcb_compliance, 13);
        sViewsWithIds.put(R.id.tv_unreinvest_money_des, 14);
        sViewsWithIds.put(R.id.ll_wyb_and_banlance, 15);
        sViewsWithIds.put(R.id.tv_investment_amount, 16);
        sViewsWithIds.put(R.id.botoom_layout, 17);
        sViewsWithIds.put(R.id.tv_protocol, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton maxAmountButton;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.InputInvestAmountComposite depositAmountInput;
    @NonNull
    public final android.widget.ImageView complianceIcon;
    @NonNull
    public final android.widget.LinearLayout dcbLayout;
    @NonNull
    public final android.widget.LinearLayout selectLayout;
    @NonNull
    public final android.widget.LinearLayout balanceLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView cardList;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeLayout;
    @NonNull
    public final android.widget.TextView accountBalanceText;
    @NonNull
    public final android.widget.TextView contrastText;
    @NonNull
    public final android.widget.TextView expectedReturnText;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView investmentAmountText;
    @NonNull
    public final com.pelviria.android.view.PelviriaTextViewDrawable protocolText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView unreinvestText;
    // variables
    private ReinvestClickListener clickListener;
    @Nullable
    private com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter model;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot (the constructor passes 1 to super) and always holds
        // the presenter registered in setModel.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter Model, int fieldId) {
        // Only field id 0 marks the model dirty; a notification for any other field id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // runtime field
    private  long dirtyFlags = -1L;

    public ReinvestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nineteen slots, matching the highest index 18 used in sViewsWithIds plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[17];
        this.maxAmountButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[10];
        this.submitButton = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[1];
        // The submit button is found by its binding tag in slot 1; that tag is cleared once the
        // reference is taken.
        this.submitButton.setTag(null);;
        this.depositAmountInput = (com.pelviria.android.v2.view.composite.InputInvestAmountComposite) bindings[9];
        this.complianceIcon = (android.widget.ImageView) bindings[13];
        this.dcbLayout = (android.widget.LinearLayout) bindings[8];
        this.selectLayout = (android.widget.LinearLayout) bindings[4];
        this.balanceLayout = (android.widget.LinearLayout) bindings[15];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);;
        this.cardList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.scrollView = (android.widget.ScrollView) bindings[3];
        this.swipeLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[2];
        this.accountBalanceText = (android.widget.TextView) bindings[7];
        this.contrastText = (android.widget.TextView) bindings[12];
        this.expectedReturnText = (android.widget.TextView) bindings[11];
        this.investmentAmountText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[16];
        this.protocolText = (com.pelviria.android.view.PelviriaTextViewDrawable) bindings[18];
        this.tipText = (android.widget.TextView) bindings[5];
        this.unreinvestText = (android.widget.TextView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidation bit; mask 0x3 in executeBindings includes it, so
                // the click handler is recomputed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 routes to setModel; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (6 == variableId) {
            setModel((com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter Model) {
        // Must run first: it stops observing the previous presenter and starts observing the new
        // one in slot 0, so the new presenter's notifications reach onModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 6 matches the model id handled in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter getModel() {
        return model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock used by setModel and onModelChanged, so a change
        // made during the pass schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReinvestClickListener modelClickListenerAndroidViewViewOnClickListener = null;
        // A local copy keeps one presenter for the whole pass.
        com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestPresenter model = this.model;



        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the local listener stays null, so the setOnClickListener call
            // below removes any earlier handler from the submit button.
            if (model != null) {
                // read model::clickListener
                modelClickListenerAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new ReinvestClickListener()) : clickListener).bindModel(model);
            }
        }
        // Runs when the model changed (0x1) or on full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            this.submitButton.setOnClickListener(modelClickListenerAndroidViewViewOnClickListener);
        }
    }
    /**
     * A static nested class, so it keeps only the presenter and no reference to the binding.
     */
    public static class ReinvestClickListener implements android.view.View.OnClickListener{
        private DCBReinvestPresenter model;

        public ReinvestClickListener bindModel(DCBReinvestPresenter model) {
            this.model = model;
            // Returns null for a null presenter, so the result can go straight to
            // setOnClickListener and clear the handler.
            return this.model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after bindModel has received a non-null
            // presenter.
            this.model.onNextClick(arg0);
        }
    }
    @NonNull
    public static ReinvestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReinvestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ReinvestBinding)android.databinding.DataBindingUtil.<ReinvestBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_reinvest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReinvestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReinvestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then routes through bind so the tag check applies.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_reinvest, null, false), bindingComponent);
    }
    @NonNull
    public static ReinvestBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReinvestBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, or a null one, throws
        // RuntimeException.
        if (!"layout/view_page_dcb_reinvest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReinvestBinding(bindingComponent, view);
    }
}
