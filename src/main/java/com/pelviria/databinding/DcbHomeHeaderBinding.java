/*
 * Binds the view_modue_dcb_home_header layout to a DCBProjectHomePresenter. Three of the
 * presenter's ObservableField<String> members fill three text views, and three of its methods
 * become click handlers. setModel and the observable callbacks (onFieldChange dispatching to the
 * onChangeModel methods) only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * snapshots those bits, re-reads only the values whose masks match, re-registers the current
 * model's observables and pushes the results into the views. The nested listener classes are
 * created on first use and retargeted at each new non-null model.
 */
package com.pelviria.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class DcbHomeHeaderBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the accumulative profit layout is looked up by id, at slot 6. Slots 0 to 5 are the
        // root and the bound views, which are found through their layout tags.
        sViewsWithIds.put(R.id.viewAccumulativeProfit_, 6);
    }

    /**
     * Exposed as is. executeBindings never touches it.
     */
    public final LinearLayout accumulativeProfitLayout;

    public final PelviriaTextView subtitleText;
    public final PelviriaTextView amountText;
    public final PelviriaTextView totalText;


    /**
     * These two receive only click listeners in executeBindings and never text from the model.
     */
    private final PelviriaTextView leftProfitText;
    private final PelviriaTextView rightProfitText;
    public final android.widget.LinearLayout rootLayout;
    /**
     * Cached listener instances, each created the first time a non-null model is bound and reused
     * for every later model.
     */
    private ProfitClickListener profitClickListenerViewHelpProject;
    private DetailClickListener detailClickListenerViewOnRepayListClickAndroidView;
    private HelpClickListener helpClickListenerViewOnAccumulateProfitClickAndroidView;
    /**
     * Bits: 0x1 expectedRepay changed, 0x2 totalAmount changed, 0x4 principal changed, 0x8 model replaced, 0x10
     * full rebind. -1 marks everything dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1;
    /**
     * executeBindings reads this once per pass into a local. setModel replaces it and marks 0x8.
     */
    private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter mModel;

    public DcbHomeHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observables are watched: expectedRepay as local id 0, totalAmount as 1, principal as 2. These ids
        // must agree with updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // 7 slots: the root at 0, the tagged views at 1 to 5, and the id-mapped layout at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);


        this.leftProfitText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];

        // The views in slots 0 to 5 were found by their layout tags rather than ids, so each one's
        // tag is cleared after mapping.
        this.leftProfitText.setTag(null);

        this.rightProfitText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];

        this.rightProfitText.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.subtitleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];

        this.subtitleText.setTag(null);

        this.amountText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];

        this.amountText.setTag(null);

        this.totalText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];

        this.totalText.setTag(null);

        this.accumulativeProfitLayout = (android.widget.LinearLayout) bindings[6];


        setRootTag(root);
        // invalidateAll sets 0x10, and every mask in executeBindings includes 0x10, so the first
        // pass reads and writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR, because 0x10 already falls inside every mask that
            // the other bits would trigger.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is known, and it goes to setModel. Any other id returns false.
        switch (variableId) {
            case 6:
                setModel((com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter model) {
        this.mModel = model;
        synchronized (this) {
            // Example: setModel(p) sets 0x8, which hits 0x18, 0x19, 0x1a and 0x1c. The next pass
            // therefore retargets all three listeners and re-registers and re-reads all three
            // fields from p.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property callbacks registered on this binding that id 6 changed, then schedules
        // the pass that handles the 0x8 bit.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts depend on the local ids that executeBindings assigns through
        // updateRegistration. A change reported under any other local id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModelAmount((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelTotal((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        // ObservableField.set notifies with field id 0, so a plain set marks expectedRepay dirty.
        // Returning true makes the base class schedule a rebind, while any other field id returns
        // false and causes none.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAmount(ObservableField<String> ModelAmount, int fieldId) {
        // Same rule for totalAmount, which sets 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTotal(ObservableField<String> ModelTotal, int fieldId) {
        // Same rule for principal, which sets 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAmount = null;
        DetailClickListener modelDetailClickListenerViewOnRepayListClickAndroidV = null;
        java.lang.String modelSubtitle = null;
        // The model is read once, so every branch below uses the same presenter. A setModel call
        // made meanwhile leaves its 0x8 bit for the next pass.
        com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter model = mModel;
        ProfitClickListener modelProfitClickListenerViewHelpProject = null;
        HelpClickListener modelHelpClickListenerViewOnAccumulateProfitClickAndroidV = null;
        java.lang.String modelTotal = null;
        android.databinding.ObservableField<java.lang.String> modelSubtitleJavaLangStringModel = null;
        android.databinding.ObservableField<java.lang.String> modelAmountJavaLangStringModel = null;
        android.databinding.ObservableField<java.lang.String> modelTotalJavaLangStringModel = null;

        // 0x1f covers every bit, so a pass with no bit set does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listeners depend only on which model is bound. They are retargeted on a model
            // change or a full rebind, not when a field value changes.
            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null model, setValue is not called and the three locals stay null, so
                    // the click listeners set below are null.
                    if (model != null) {
                        // read model::onExpectProfitClick
                        modelProfitClickListenerViewHelpProject = (((profitClickListenerViewHelpProject == null) ? (profitClickListenerViewHelpProject = new ProfitClickListener()) : profitClickListenerViewHelpProject).setValue(model));
                        // read model::onRepayListClick(android.view.View)
                        modelDetailClickListenerViewOnRepayListClickAndroidV = (((detailClickListenerViewOnRepayListClickAndroidView == null) ? (detailClickListenerViewOnRepayListClickAndroidView = new DetailClickListener()) : detailClickListenerViewOnRepayListClickAndroidView).setValue(model));
                        // read model::onTotalAmountClick(android.view.View)
                        modelHelpClickListenerViewOnAccumulateProfitClickAndroidV = (((helpClickListenerViewOnAccumulateProfitClickAndroidView == null) ? (helpClickListenerViewOnAccumulateProfitClickAndroidView = new HelpClickListener()) : helpClickListenerViewOnAccumulateProfitClickAndroidView).setValue(model));
                    }
            }
            // Example: if only totalAmount fires, the flags are 0x2. Then 0x2 & 0x19 and 0x2 & 0x1c are
            // zero, and only the 0x1a branch re-reads a value.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (model != null) {
                        // read model.expectedRepay
                        modelSubtitleJavaLangStringModel = model.expectedRepay;
                    }
                    // Runs even when model is null, so the old model's expectedRepay stops notifying
                    // this binding.
                    updateRegistration(0, modelSubtitleJavaLangStringModel);


                    // A null model or a null expectedRepay field leaves modelSubtitle null, and
                    // subtitleText is then set to null text.
                    if (modelSubtitleJavaLangStringModel != null) {
                        // read model.expectedRepay.get()
                        modelSubtitle = modelSubtitleJavaLangStringModel.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (model != null) {
                        // read model.totalAmount
                        modelAmountJavaLangStringModel = model.totalAmount;
                    }
                    // This also runs with a null model, passing null so that the old model's
                    // totalAmount stops notifying this binding.
                    updateRegistration(1, modelAmountJavaLangStringModel);


                    if (modelAmountJavaLangStringModel != null) {
                        // read model.totalAmount.get()
                        modelAmount = modelAmountJavaLangStringModel.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (model != null) {
                        // read model.principal
                        modelTotalJavaLangStringModel = model.principal;
                    }
                    // principal is registered under local id 2, and a null model or a null
                    // principal field clears that registration in the same way.
                    updateRegistration(2, modelTotalJavaLangStringModel);


                    if (modelTotalJavaLangStringModel != null) {
                        // read model.principal.get()
                        modelTotal = modelTotalJavaLangStringModel.get();
                    }
            }
        }
        // Uses the same 0x18 mask as the branch that prepared the listeners, so these calls always
        // see the values computed in this pass.
        if ((dirtyFlags & 0x18L) != 0) {

            // leftProfitText calls onTotalAmountClick, rightProfitText calls onExpectProfitClick, and
            // subtitleText calls onRepayListClick.
            this.leftProfitText.setOnClickListener(modelHelpClickListenerViewOnAccumulateProfitClickAndroidV);
            this.rightProfitText.setOnClickListener(modelProfitClickListenerViewHelpProject);
            this.subtitleText.setOnClickListener(modelDetailClickListenerViewOnRepayListClickAndroidV);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // expectedRepay is shown in subtitleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // totalAmount is shown in totalText. principal, held in the local modelTotal, goes to
            // amountText below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, modelAmount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, modelTotal);
        }
    }

    @NonNull
    public static DcbHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates against the given parent, and DataBindingUtil builds the binding for the
        // resulting root.
        return android.databinding.DataBindingUtil.<DcbHomeHeaderBinding>inflate(inflater, R.layout.view_modue_dcb_home_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DcbHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_modue_dcb_home_header, null, false), bindingComponent);
    }

    @NonNull
    public static DcbHomeHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcbHomeHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker. Because the constructor clears the
        // root's tag, binding the same view a second time also throws here.
        if (!"layout/view_modue_dcb_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbHomeHeaderBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to onExpectProfitClick. setValue returns null for a null presenter, so no listener
     * is installed without a target.
     */
    public static class ProfitClickListener implements android.view.View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value;
        public ProfitClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the presenter last passed to setValue. executeBindings installs this listener
            // only when that value was non-null.
            this.value.onExpectProfitClick(arg0);
        }
    }
    /**
     * Forwards clicks to onRepayListClick on the presenter given to setValue. Like the other two
     * listeners, setValue returns null for a null presenter.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value;
        public DetailClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRepayListClick(arg0);
        }
    }
    /**
     * Forwards clicks to onTotalAmountClick. It follows the same null rule in setValue.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener {
        private com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value;
        public HelpClickListener setValue(com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTotalAmountClick(arg0);
        }
    }
}
