/*
 * Connects a coupon-redemption screen layout to a RedemptionModel for its data and a
 * RedemptionClickHandler for its clicks. Each setter records a dirty bit and requests a rebind.
 * executeBindings then reads the model once and fills in eight text views, switches four layouts
 * between VISIBLE and GONE, and wires three click listeners to the handler. The model bit and the
 * handler bit are checked separately, so changing one variable does not rewrite the views that
 * depend only on the other. The listeners are small reusable objects that forward each click to
 * the current handler.
 */
package com.pelviria.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

public class RedemptionFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings fills all 13 slots from the binding tags in the layout
        // itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaButton btnExchange;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvCode;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvDescription;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvH5Description;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvPassword;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvSource;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView tvValidTime;
    @NonNull
    private final android.widget.LinearLayout layoutAction;
    @NonNull
    private final android.widget.LinearLayout layoutPassword;
    @NonNull
    private final android.widget.LinearLayout layoutSource;
    @NonNull
    private final android.widget.LinearLayout layoutUse;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final com.pelviria.android.v2.view.textview.AbjustTextView tvName;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel mModel;
    @Nullable
    private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler mHandler;
    // listeners
    private OnClickListenerImpl1 mHandlerOnCopyCodeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerOnDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnCopyPasswordClickAndroidViewViewOnClickListener;
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    public RedemptionFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots; slot 0 is the root ScrollView and every other slot is cast to the field
        // that owns that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnExchange = (com.pelviria.android.v2.view.textview.PelviriaButton) bindings[11];
        // Each view's tag is cleared once the view is held in a field.
        this.btnExchange.setTag(null);
        this.tvCode = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.tvCode.setTag(null);
        this.tvDescription = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];
        this.tvDescription.setTag(null);
        this.tvH5Description = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[12];
        this.tvH5Description.setTag(null);
        this.tvPassword = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[9];
        this.tvPassword.setTag(null);
        this.tvSource = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[7];
        this.tvSource.setTag(null);
        this.tvValidTime = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.tvValidTime.setTag(null);
        this.layoutAction = (android.widget.LinearLayout) bindings[10];
        this.layoutAction.setTag(null);
        this.layoutPassword = (android.widget.LinearLayout) bindings[8];
        this.layoutPassword.setTag(null);
        this.layoutSource = (android.widget.LinearLayout) bindings[6];
        this.layoutSource.setTag(null);
        this.layoutUse = (android.widget.LinearLayout) bindings[4];
        this.layoutUse.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvName = (com.pelviria.android.v2.view.textview.AbjustTextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies the model and handler that are set by then, or
        // nulls if none are.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x5 and 0x6), so one call
                // refreshes the text, the visibility and the listeners.
                mDirtyFlags = 0x4L;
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
        // Id 4 routes to setModel and id 6 to setHandler; any other id returns false.
        if (4 == variableId) {
            setModel((com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel) variable);
        }
        else if (6 == variableId) {
            setHandler((com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The dirty bit must be set before requestRebind, or the scheduled pass would find nothing to
     * do for the model.
     */
    public void setModel(@Nullable com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 4 to anyone observing this binding, then schedules the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel getModel() {
        return mModel;
    }
    /**
     * Sets bit 0x2, which only the 0x6 mask sees, so just the three click listeners are rebuilt.
     */
    public void setHandler(@Nullable com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works from a snapshot of the flags and of mModel and mHandler, so setter calls made during
     * the pass mark new work instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Locked copy-and-reset: a setter that runs after this point sets fresh bits and triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsUrlNullViewGONEViewVISIBLE = 0;
        int modelHasPasswordViewGONEViewVISIBLE = 0;
        com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel model = mModel;
        java.lang.String modelPassword = null;
        int modelIsUrlNullViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener handlerOnDetailClickAndroidViewViewOnClickListener = null;
        java.lang.String modelGetValidDate = null;
        android.view.View.OnClickListener handlerOnCopyCodeClickAndroidViewViewOnClickListener = null;
        com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler handler = mHandler;
        android.view.View.OnClickListener handlerOnCopyPasswordClickAndroidViewViewOnClickListener = null;
        java.lang.String tvValidTimeAndroidStringValidTimeXToYModelGetValidDate = null;
        java.lang.String modelCode = null;
        android.text.Spanned modelGetH5Description = null;
        java.lang.String modelName = null;
        java.lang.String modelIsUrlNullBtnExchangeAndroidStringDialHotlineBtnExchangeAndroidStringExchangeNow = null;
        java.lang.String modelSource = null;

        // Mask 0x5 means the model bit or the invalidate bit. After setModel alone the flags are
        // 0x1, and 0x1 & 0x5 is nonzero, so this runs; after setHandler alone, 0x2 & 0x5 is 0, so
        // it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean modelIsUrlNull = false;
            boolean modelHasPassword = false;
            // With a null model every string stays null and both booleans stay false, so the views
            // show empty text and the layouts take the not-null-url layout.
            if(model != null) {
                // read model.password
                modelPassword = model.password;
                // read model.getValidDate()
                modelGetValidDate = model.getValidDate();
                // read model.getH5Description()
                modelGetH5Description = model.getH5Description();
                // read model.code
                modelCode = model.code;
                // read model.source
                modelSource = model.source;
                // read model.name
                modelName = model.name;
                // read model.isUrlNull()
                modelIsUrlNull = model.isUrlNull();
                // read model.hasPassword()
                modelHasPassword = model.hasPassword();
            }

                if (modelIsUrlNull) {
                    dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x8L;
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x200L;
                }


                if (modelHasPassword) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                // read R.string.valid_time_x_to_y
                tvValidTimeAndroidStringValidTimeXToYModelGetValidDate = tvValidTime.getResources().getString(R.string.valid_time_x_to_y) + modelGetValidDate;
                // Two opposite visibility values come from one test, so layoutUse is always shown
                // exactly when layoutAction and layoutSource are hidden.
                modelIsUrlNullViewGONEViewVISIBLE = ((modelIsUrlNull) ? (View.GONE) : (View.VISIBLE));
                // A true isUrlNull makes layoutAction and layoutSource VISIBLE and switches the
                // button text to dial_hotline; false gives exchange_now.
                modelIsUrlNullViewVISIBLEViewGONE = ((modelIsUrlNull) ? (View.VISIBLE) : (View.GONE));
                // read R.string.dial_hotline or R.string.exchange_now
                modelIsUrlNullBtnExchangeAndroidStringDialHotlineBtnExchangeAndroidStringExchangeNow = ((modelIsUrlNull) ? (btnExchange.getResources().getString(R.string.dial_hotline)) : (btnExchange.getResources().getString(R.string.exchange_now)));
                // hasPassword() true hides layoutPassword, and false shows it.
                modelHasPasswordViewGONEViewVISIBLE = ((modelHasPassword) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x6 means the handler bit or the invalidate bit, so a model-only change (0x1)
        // leaves the listeners as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // When the handler is null, all three locals stay null and the click listeners are
                // removed further down.
                if (handler != null) {
                    // read handler::onDetailClick
                    handlerOnDetailClickAndroidViewViewOnClickListener = ((mHandlerOnDetailClickAndroidViewViewOnClickListener == null) ? (mHandlerOnDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnDetailClickAndroidViewViewOnClickListener).setValue(handler);
                    // read handler::onCopyCodeClick
                    handlerOnCopyCodeClickAndroidViewViewOnClickListener = ((mHandlerOnCopyCodeClickAndroidViewViewOnClickListener == null) ? (mHandlerOnCopyCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnCopyCodeClickAndroidViewViewOnClickListener).setValue(handler);
                    // read handler::onCopyPasswordClick
                    handlerOnCopyPasswordClickAndroidViewViewOnClickListener = ((mHandlerOnCopyPasswordClickAndroidViewViewOnClickListener == null) ? (mHandlerOnCopyPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnCopyPasswordClickAndroidViewViewOnClickListener).setValue(handler);
                }
        }
        // Writes all model-driven views together. tvValidTime shows the valid_time_x_to_y string
        // followed directly by getValidDate(); a null date adds the text null through string
        // concatenation.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.btnExchange, modelIsUrlNullBtnExchangeAndroidStringDialHotlineBtnExchangeAndroidStringExchangeNow);
            TextViewBindingAdapter.setText(this.tvCode, modelCode);
            TextViewBindingAdapter.setText(this.tvDescription, modelSource);
            TextViewBindingAdapter.setText(this.tvH5Description, modelGetH5Description);
            TextViewBindingAdapter.setText(this.tvPassword, modelPassword);
            TextViewBindingAdapter.setText(this.tvSource, modelCode);
            TextViewBindingAdapter.setText(this.tvName, modelName);
            TextViewBindingAdapter.setText(this.tvValidTime, tvValidTimeAndroidStringValidTimeXToYModelGetValidDate);
            // Example: isUrlNull true and hasPassword false give layoutAction and layoutSource
            // VISIBLE, layoutUse GONE and layoutPassword VISIBLE.
            this.layoutAction.setVisibility(modelIsUrlNullViewVISIBLEViewGONE);
            this.layoutPassword.setVisibility(modelHasPasswordViewGONEViewVISIBLE);
            this.layoutSource.setVisibility(modelIsUrlNullViewVISIBLEViewGONE);
            this.layoutUse.setVisibility(modelIsUrlNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // btnExchange forwards to onDetailClick, layoutPassword to onCopyPasswordClick and
            // layoutUse to onCopyCodeClick.
            this.btnExchange.setOnClickListener(handlerOnDetailClickAndroidViewViewOnClickListener);
            this.layoutPassword.setOnClickListener(handlerOnCopyPasswordClickAndroidViewViewOnClickListener);
            this.layoutUse.setOnClickListener(handlerOnCopyCodeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that receives the clicks; it is replaced on each pass where the handler is
         * not null.
         */
        private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value;
        /**
         * Returns null for a null handler, so the view gets no listener rather than one that would
         * fail on click.
         */
        public OnClickListenerImpl setValue(com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to onDetailClick on the handler stored most recently.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onCopyCodeClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value;
        public OnClickListenerImpl1 setValue(com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyCodeClick(arg0);
        }
    }
    /**
     * Same pattern again, forwarding clicks to onCopyPasswordClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value;
        public OnClickListenerImpl2 setValue(com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyPasswordClick(arg0);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component and the caller's parent and
     * attach choice.
     */
    @NonNull
    public static RedemptionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedemptionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RedemptionFragmentBinding>inflate(inflater, R.layout.redemption_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RedemptionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent or attach, then runs the layout-tag check in bind.
     */
    @NonNull
    public static RedemptionFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.redemption_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RedemptionFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RedemptionFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag that
        // was actually found.
        if (!"layout/redemption_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedemptionFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
