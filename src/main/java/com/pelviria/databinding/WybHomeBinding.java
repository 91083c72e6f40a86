/*
 * Binds the fragment_wyb_home layout to a WybHomeViewModel so that ten observable fields on the
 * model drive the text and visibility of the home screen's views, and view clicks call back into
 * the model. Setting the model, or a change on one of its observables, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings then reads only the dirty fields and writes them to their
 * views. Nine small listener classes each hold the current model and forward a click to one of its
 * handler methods. The static inflate and bind methods are the entry points, and each ends in the
 * constructor, which maps the views and marks everything dirty.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeViewModel;
import com.pelviria.android.view.SwipeRefreshLayout;

/**
 * Holds direct references to the layout's views, the current view model, and one reusable listener
 * object per click handler. All pending work is kept in the single dirtyFlags long.
 */
public class WybHomeBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression. mapBindings finds them by id instead of by binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 19 to 21 lie past the tagged views at 0 to 18, which is why the constructor sizes
        // the array at 22.
        viewsWithIds.put(R.id.swipeLy, 19);
        viewsWithIds.put(R.id.scrollView, 20);
        viewsWithIds.put(R.id.message_container, 21);
    }
    // views
    @NonNull
    public final PelviriaButton buyButton;
    /**
     * The buy and redeem buttons share one ButtonClickListener, so both end up in
     * onRightButtonClick.
     */
    @NonNull
    public final PelviriaButton redeemButton;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final PelviriaTextView amountText;
    @NonNull
    private final RelativeLayout rowLayout;
    @NonNull
    private final PelviriaTextView labelText;
    @NonNull
    private final PelviriaTextView valueText;
    @NonNull
    private final PelviriaTextView rateText;
    @NonNull
    private final PelviriaTextView dateText;
    @NonNull
    private final LinearLayout statusLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final PelviriaTextView countText;
    @NonNull
    private final PelviriaTextView tagText;
    @NonNull
    private final RelativeLayout actionLayout;
    @NonNull
    private final PelviriaTextView descriptionText;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final PelviriaTextView titleText;
    @NonNull
    public final PelviriaTextView subtitleText;
    @NonNull
    public final PelviriaTextView footerText;
    @NonNull
    public final LinearLayout messageContainer;
    // variables
    @Nullable
    private WybHomeViewModel viewModel;
    // listeners
    private ButtonClickListener buttonClickListener;
    /**
     * Each listener is created on first use in executeBindings and then kept for the life of the
     * binding. Later passes only swap the view model inside it.
     */
    private DateClickListener dateClickListener;
    private RowClickListener rowClickListener;
    private CountClickListener countClickListener;
    private ValueClickListener valueClickListener;
    private RateClickListener rateClickListener;
    private AmountClickListener amountClickListener;
    private TagClickListener tagClickListener;
    private ActionLayoutClickListener homeClickListener;

    /**
     * Bit map of pending work. 0x1 to 0x200 are the ten observable fields in onFieldChange order:
     * increaseRate, title, subtitle, amount, subtitleVisibility, bottomVisibility, totalAmount,
     * redeemVisibility, totalProfit, redeemAccount. 0x400 is the view model and 0x800 forces a full
     * pass. Starting at -1 marks everything pending until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Takes the already inflated root view. It is normally reached through bind, which checks the
     * layout tag first.
     */
    public WybHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of observable slots the base class tracks: 0 to 9 for the model's
        // fields and 10 for the model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 11);
        // Returns an array of 22 slots. Tagged views sit at their tag index and the id-only views
        // at the slots given in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds);
        this.buyButton = (PelviriaButton) bindings[16];
        // Clearing the binding tag after mapping leaves the view tag free for other code. The same
        // is done for every tagged view below.
        this.buyButton.setTag(null);
        this.redeemButton = (PelviriaButton) bindings[18];
        this.redeemButton.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.amountText = (PelviriaTextView) bindings[1];
        this.amountText.setTag(null);
        this.rowLayout = (RelativeLayout) bindings[10];
        this.rowLayout.setTag(null);
        this.labelText = (PelviriaTextView) bindings[11];
        this.labelText.setTag(null);
        this.valueText = (PelviriaTextView) bindings[12];
        this.valueText.setTag(null);
        this.rateText = (PelviriaTextView) bindings[13];
        this.rateText.setTag(null);
        this.dateText = (PelviriaTextView) bindings[14];
        this.dateText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[15];
        this.statusLayout.setTag(null);
        this.iconImage = (ImageView) bindings[17];
        this.iconImage.setTag(null);
        this.countText = (PelviriaTextView) bindings[3];
        this.countText.setTag(null);
        this.tagText = (PelviriaTextView) bindings[6];
        this.tagText.setTag(null);
        this.actionLayout = (RelativeLayout) bindings[8];
        this.actionLayout.setTag(null);
        this.descriptionText = (PelviriaTextView) bindings[9];
        this.descriptionText.setTag(null);
        // Slots 19 to 21 were found by id, so they carry no binding tag and are left untouched.
        this.root = (RelativeLayout) bindings[21];
        this.scrollView = (ScrollView) bindings[20];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[19];
        this.titleText = (PelviriaTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (PelviriaTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.footerText = (PelviriaTextView) bindings[7];
        this.footerText.setTag(null);
        this.messageContainer = (LinearLayout) bindings[5];
        this.messageContainer.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Schedules the first pass, so every view gets its initial value even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x800 alone already selects every branch in
                // executeBindings through the 0xc00 part of each mask.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit, including 0x800 or 0x400 with no field bits, counts as pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (6 == variableId) {
            setViewModel((WybHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WybHomeViewModel viewModel) {
        // Registers the model itself in slot 10. A change notification from the model then reaches
        // onChangeViewModel, and any model previously in that slot is unregistered.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 appears in every inner mask through 0xc00, so a new model causes all
            // fields to be re-read and all listeners to be rebuilt.
            dirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that variable 6 changed, before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public WybHomeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells the base
        // class to request a rebind, and false lets it ignore the event.
        switch (localFieldId) {
            case 0 :
                return onChangeDescription((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeBuyButtonText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            case 4 :
                return onChangeStatusVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeBuyVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeRedeemVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeFooter((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeRedeemButtonText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModel((WybHomeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered in executeBindings with the model's increaseRate field, so this sets
     * bit 0x1.
     */
    private boolean onChangeDescription(ObservableField<CharSequence> Description, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what a set on ObservableField or
        // ObservableInt reports. Any other id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the model's title field and feeds the buy button text.
     */
    private boolean onChangeBuyButtonText(ObservableField<String> BuyButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the model's amount field and feeds titleText.
     */
    private boolean onChangeTitle(ObservableField<CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds subtitleVisibility and feeds statusLayout's visibility.
     */
    private boolean onChangeStatusVisibility(ObservableInt StatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuyVisibility(ObservableInt BuyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRedeemVisibility(ObservableInt RedeemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ObservableField<String> Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRedeemButtonText(ObservableField<String> RedeemButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the model sets 0x400, which reruns every branch just as a
     * new model would.
     */
    private boolean onChangeViewModel(WybHomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work in two phases. The first reads the dirty values from the model and
     * re-registers the observables. The second writes those values to the views. For example, if
     * only title changed, dirtyFlags is 0x2: the 0xc02 branches read title and set the buy button
     * text, and no other branch runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionLayoutClickListener actionLayoutClick = null;
        java.lang.String buyButtonTextValue = null;
        ButtonClickListener buttonClick = null;
        java.lang.String redeemButtonTextValue = null;
        DateClickListener dateClick = null;
        java.lang.String labelValue = null;
        RowClickListener rowClick = null;
        java.lang.CharSequence descriptionValue = null;
        CountClickListener countClick = null;
        ValueClickListener valueClick = null;
        java.lang.CharSequence titleValue = null;
        RateClickListener rateClick = null;
        AmountClickListener amountClick = null;
        java.lang.String subtitleValue = null;
        int buyVisibilityValue = 0;
        int statusVisibilityValue = 0;
        java.lang.String footerValue = null;
        TagClickListener tagClick = null;
        int redeemVisibilityValue = 0;
        android.databinding.ObservableField<java.lang.CharSequence> Description = null;
        android.databinding.ObservableField<java.lang.String> BuyButtonText = null;
        android.databinding.ObservableField<java.lang.String> Subtitle = null;
        android.databinding.ObservableField<java.lang.CharSequence> Title = null;
        android.databinding.ObservableInt StatusVisibility = null;
        android.databinding.ObservableInt BuyVisibility = null;
        android.databinding.ObservableField<java.lang.String> Label = null;
        android.databinding.ObservableInt RedeemVisibility = null;
        android.databinding.ObservableField<java.lang.String> Footer = null;
        android.databinding.ObservableField<java.lang.String> RedeemButtonText = null;
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs on another thread in the meantime.
        com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeViewModel viewModel = this.viewModel;

        // 0xfff covers all twelve bits. Each inner mask adds 0xc00 (view model or full pass) to
        // one field bit, e.g. 0xc01 for increaseRate, 0xd00 for totalProfit and 0xe00 for
        // redeemAccount.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Listeners are rebuilt only when the model changed or a full pass was requested. With
            // a null model every click local stays null, and the views lose their listeners
            // further down.
            if ((dirtyFlags & 0xc00L) != 0) {
                if(viewModel != null) {
                    // The cached listener is created if missing and gets the model. setValue
                    // returns null only for a null model, which this branch has already ruled out.
                    actionLayoutClick = (homeClickListener == null ? (homeClickListener = new ActionLayoutClickListener()) : homeClickListener).setValue(viewModel);
                    buttonClick = (buttonClickListener == null ? (buttonClickListener = new ButtonClickListener()) : buttonClickListener).setValue(viewModel);
                    dateClick = (dateClickListener == null ? (dateClickListener = new DateClickListener()) : dateClickListener).setValue(viewModel);
                    rowClick = (rowClickListener == null ? (rowClickListener = new RowClickListener()) : rowClickListener).setValue(viewModel);
                    countClick = (countClickListener == null ? (countClickListener = new CountClickListener()) : countClickListener).setValue(viewModel);
                    valueClick = (valueClickListener == null ? (valueClickListener = new ValueClickListener()) : valueClickListener).setValue(viewModel);
                    rateClick = (rateClickListener == null ? (rateClickListener = new RateClickListener()) : rateClickListener).setValue(viewModel);
                    amountClick = (amountClickListener == null ? (amountClickListener = new AmountClickListener()) : amountClickListener).setValue(viewModel);
                    tagClick = (tagClickListener == null ? (tagClickListener = new TagClickListener()) : tagClickListener).setValue(viewModel);
                }
            }
            // Each field branch re-reads the field object from the model and not just its value.
            // If the model replaced the ObservableField, the registration then moves to the new
            // one.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.increaseRate
                        Description = viewModel.increaseRate;
                    }
                    // Called even with null, which drops any observable left in slot 0 by an
                    // earlier model.
                    updateRegistration(0, Description);


                    // With no model or no field, descriptionValue stays null and descriptionText
                    // is cleared below.
                    if (Description != null) {
                        // read viewModel.increaseRate.get()
                        descriptionValue = Description.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        BuyButtonText = viewModel.title;
                    }
                    updateRegistration(1, BuyButtonText);


                    if (BuyButtonText != null) {
                        // read viewModel.title.get()
                        buyButtonTextValue = BuyButtonText.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        Subtitle = viewModel.subtitle;
                    }
                    updateRegistration(2, Subtitle);


                    if (Subtitle != null) {
                        // read viewModel.subtitle.get()
                        subtitleValue = Subtitle.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        Title = viewModel.amount;
                    }
                    updateRegistration(3, Title);


                    if (Title != null) {
                        // read viewModel.amount.get()
                        titleValue = Title.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleVisibility
                        StatusVisibility = viewModel.subtitleVisibility;
                    }
                    updateRegistration(4, StatusVisibility);


                    // An ObservableInt visibility defaults to 0 here when absent, which is
                    // View.VISIBLE, so a missing model leaves statusLayout shown.
                    if (StatusVisibility != null) {
                        // read viewModel.subtitleVisibility.get()
                        statusVisibilityValue = StatusVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomVisibility
                        BuyVisibility = viewModel.bottomVisibility;
                    }
                    updateRegistration(5, BuyVisibility);


                    if (BuyVisibility != null) {
                        // read viewModel.bottomVisibility.get()
                        buyVisibilityValue = BuyVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalAmount
                        Label = viewModel.totalAmount;
                    }
                    updateRegistration(6, Label);


                    if (Label != null) {
                        // read viewModel.totalAmount.get()
                        labelValue = Label.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redeemVisibility
                        RedeemVisibility = viewModel.redeemVisibility;
                    }
                    updateRegistration(7, RedeemVisibility);


                    if (RedeemVisibility != null) {
                        // read viewModel.redeemVisibility.get()
                        redeemVisibilityValue = RedeemVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalProfit
                        Footer = viewModel.totalProfit;
                    }
                    updateRegistration(8, Footer);


                    if (Footer != null) {
                        // read viewModel.totalProfit.get()
                        footerValue = Footer.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redeemAccount
                        RedeemButtonText = viewModel.redeemAccount;
                    }
                    updateRegistration(9, RedeemButtonText);


                    if (RedeemButtonText != null) {
                        // read viewModel.redeemAccount.get()
                        redeemButtonTextValue = RedeemButtonText.get();
                    }
            }
        }
        // The same 0xc00 test as the listener build above, so the views receive exactly the
        // listeners built in this pass, or null.
        if ((dirtyFlags & 0xc00L) != 0) {

            // The buy and redeem buttons share buttonClick.
            this.buyButton.setOnClickListener(buttonClick);
            this.redeemButton.setOnClickListener(buttonClick);
            this.amountText.setOnClickListener(amountClick);
            this.rowLayout.setOnClickListener(rowClick);
            // rowLayout, labelText and messageContainer all use rowClick and so end in
            // onDynamicsClick.
            this.labelText.setOnClickListener(rowClick);
            this.valueText.setOnClickListener(valueClick);
            this.rateText.setOnClickListener(rateClick);
            this.dateText.setOnClickListener(dateClick);
            this.countText.setOnClickListener(countClick);
            this.tagText.setOnClickListener(tagClick);
            this.actionLayout.setOnClickListener(actionLayoutClick);
            this.messageContainer.setOnClickListener(rowClick);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.buyButton, buyButtonTextValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // bottomVisibility drives both the buy button and the icon image.
            this.buyButton.setVisibility(buyVisibilityValue);
            // With no model buyVisibilityValue is 0, so both views are set to VISIBLE.
            this.iconImage.setVisibility(buyVisibilityValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The redeem button's text comes from the model's redeemAccount field, and its
            // visibility from redeemVisibility just below.
            TextViewBindingAdapter.setText(this.redeemButton, redeemButtonTextValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.redeemButton.setVisibility(redeemVisibilityValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // labelText shows the model's totalAmount.
            TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.statusLayout.setVisibility(statusVisibilityValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // titleText shows the model's amount field, read through slot 3.
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // footerText shows totalProfit, selected by bit 0x100 through mask 0xd00.
            TextViewBindingAdapter.setText(this.footerText, footerValue);
        }
    }
    // Listener Stub Implementations
    public static class TagClickListener implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is set by executeBindings before the listener
         * is attached to any view.
         */
        private WybHomeViewModel value;
        public TagClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model. The listener is only attached while a model
            // is set.
            this.value.onProductInfoClick(arg0);
        }
    }
    public static class AmountClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public AmountClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // amountText clicks end here.
            this.value.onAnnualProfitTipClick(arg0);
        }
    }
    public static class RateClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public RateClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // rateText clicks end here.
            this.value.onTotalInterestTipClick(arg0);
        }
    }
    public static class ValueClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public ValueClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // valueText clicks end here.
            this.value.onTotalAmountQuestionClick(arg0);
        }
    }
    public static class CountClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public CountClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // countText clicks end here.
            this.value.onPrivilegedPrincipalClick(arg0);
        }
    }
    public static class RowClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public RowClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Shared by three views, so the handler receives the clicked view to tell them apart.
            this.value.onDynamicsClick(arg0);
        }
    }
    public static class DateClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public DateClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // dateText clicks end here.
            this.value.onTimingInvestClick(arg0);
        }
    }
    public static class ButtonClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public ButtonClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Both the buy and redeem buttons end here, with the pressed button passed as the
            // argument.
            this.value.onRightButtonClick(arg0);
        }
    }
    public static class ActionLayoutClickListener implements View.OnClickListener{
        private WybHomeViewModel value;
        public ActionLayoutClickListener setValue(WybHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Only actionLayout uses this listener.
            this.value.onAgreementsClick(arg0);
        }
    }
    /**
     * Inflates with the default component. DataBindingUtil attaches the view to root when
     * attachToRoot is true.
     */
    @NonNull
    public static WybHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding through the generated mapper, so the cast holds for
        // this layout id.
        return (WybHomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_wyb_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached and uses no parent layout params, and
        // then binds it.
        return bind(inflater.inflate(R.layout.fragment_wyb_home, null, false), bindingComponent);
    }
    @NonNull
    public static WybHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build step tags the layout's root view with this string. Any other
        // view, including one with a null tag, throws instead of being mapped to the wrong slots.
        if (!"layout/fragment_wyb_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybHomeBinding(bindingComponent, view);
    }
}
