/*
 * Binds a DCBProjectFilterHelper view model to a sort-and-filter bar. Four ObservableInt fields
 * and one ObservableField<String> on the model drive arrow drawables, badge visibility, label
 * colours and a title text, and four containers send their clicks back to the model. onFieldChange
 * and setViewModel set bits in mDirtyFlags and request a rebind; executeBindings then takes and
 * clears those bits under the lock and recomputes only the view groups whose masks overlap them.
 * Bits 0x1 to 0x10 track the amount, filter, profit, term and title fields, 0x20 the view model
 * and 0x40 a full invalidation.
 */
package com.pelviria.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectFilterHelper;

public class InvestedDcbScreenBinding extends ViewDataBinding {

  /**
   * No included layouts, so nothing is passed to mapBindings for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // messageContainer is located by its id and lands at index 16, the last of the 17 slots that
    // the constructor asks mapBindings for.
    sViewsWithIds.put(R.id.message_container, 16);
  }

  // views
  @NonNull
  public final ImageView ivArrowPrimary;
  @NonNull
  public final ImageView ivArrowSecondary;
  @NonNull
  public final ImageView ivArrowTertiary;
  @NonNull
  public final ImageView ivArrowQuaternary;
  @NonNull
  public final LinearLayout containerFirst;
  @NonNull
  public final LinearLayout containerSecond;
  @NonNull
  public final LinearLayout containerThird;
  @NonNull
  public final LinearLayout containerFourth;
  /**
   * Root view at index 0 of the binding array; it is only kept so the constructor can clear its
   * tag.
   */
  @NonNull
  private final LinearLayout containerExtra;
  @NonNull
  private final ImageView badgeThird;
  @NonNull
  private final ImageView badgeSecond;
  @NonNull
  private final ImageView badgeFirst;
  @NonNull
  public final ConstraintLayout messageContainer;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textTitle;
  @NonNull
  public final TextView textThird;
  @NonNull
  public final TextView textFourth;
  // variables
  @Nullable
  private DCBProjectFilterHelper viewModel;
  // listeners
  private SortByAmountListener sortByAmountListener;
  /**
   * Each listener is created the first time a pass sees a non-null view model, then reused;
   * setValue only swaps the view model it forwards to.
   */
  private SortByProfitListener sortByProfitListener;
  private SortByTermListener sortByTermListener;
  private ShowFilterPopupListener showFilterPopupListener;

  @Override
  protected void executeBindings() {
    // Takes and clears the pending bits under the same lock the setters use, so a change that
    // arrives during this pass sets fresh bits and is picked up by a later rebind rather than
    // being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are never written to the views when a section is skipped, because each apply
    // block below tests the same mask as its compute block.
    Drawable amountArrowDrawable = null;
    Drawable filterArrowDrawable = null;
    Drawable profitArrowDrawable = null;
    Drawable termArrowDrawable = null;
    int ivArrowPrimaryVisibility = 0;
    int ivArrowTertiaryVisibility = 0;
    int ivArrowQuaternaryVisibility = 0;
    int badgeFirstVisibility = 0;
    int badgeSecondVisibility = 0;
    int badgeThirdVisibility = 0;
    int textFirstColor = 0;
    int textThirdColor = 0;
    int textFourthColor = 0;
    String selectedFilterText = null;
    SortByAmountListener amountClick = null;
    SortByProfitListener profitClick = null;
    SortByTermListener termClick = null;
    ShowFilterPopupListener filterClick = null;
    // The field is read once into a local so the whole pass works against one view model even if
    // setViewModel runs meanwhile.
    DCBProjectFilterHelper viewModel = this.viewModel;

    // 0x7f covers every tracked bit, from the five observable fields through the view model and a
    // full invalidation.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Listeners are rebuilt only when the view model changes or everything is invalidated
        // (0x60). With a null view model the click locals stay null, so the apply step below
        // removes all four click listeners.
        if (((dirtyFlags & 0x60L) != 0) && (viewModel != null)) {
            // read viewModel::sortByTerm
            if (sortByTermListener == null) {
                 sortByTermListener = new SortByTermListener();
            }
            termClick = sortByTermListener.setValue(viewModel);
            // read viewModel::showFilterPopup
            if (showFilterPopupListener == null) {
                 showFilterPopupListener = new ShowFilterPopupListener();
            }
            filterClick = showFilterPopupListener.setValue(viewModel);
            // read viewModel::sortByAmount
            if (sortByAmountListener == null) {
                 sortByAmountListener = new SortByAmountListener();
            }
            amountClick = sortByAmountListener.setValue(viewModel);
            // read viewModel::sortByProfit
            if (sortByProfitListener == null) {
                 sortByProfitListener = new SortByProfitListener();
            }
            profitClick = sortByProfitListener.setValue(viewModel);
        }

        // Runs when amountSort changed (0x1), when the view model changed (0x20) or on a full
        // invalidation (0x40).
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableInt amountSort = null;
            int amountSortValue = 0;
            if (viewModel != null) {
                // read viewModel.amountSort
                amountSort = viewModel.amountSort;
            }
            // Registers amountSort under local id 0, so a later change to it reaches onFieldChange
            // case 0 and sets bit 0x1.
            updateRegistration(0, amountSort);
            if (amountSort != null) {
                amountSortValue = amountSort.get();
            }
            // A missing model or field reads as 0. Value 0 gives isZero and isSet true; -1 gives
            // only isUnset; any other value, such as 1, gives only isSet.
            boolean amountSortIsZero = amountSortValue == 0;
            boolean amountSortIsSet = amountSortValue != -1;
            boolean amountSortIsUnset = amountSortValue == -1;
            if ((dirtyFlags & 0x61L) != 0) {
                if (amountSortIsZero) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (amountSortIsSet) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (amountSortIsUnset) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // Trace for 0: up arrow, arrow visible, badgeFirst gone, blue label. For 1: down
            // arrow, still visible and blue. For -1: the down drawable is set but the arrow is
            // gone, badgeFirst shows and the label turns black_70.
            amountArrowDrawable = amountSortIsZero ? getDrawableFromResource(ivArrowPrimary, R.drawable.icon_filter_arrow_up_blue_double)
                    : getDrawableFromResource(ivArrowPrimary, R.drawable.icon_filter_arrow_down_blue_double);
            ivArrowPrimaryVisibility = amountSortIsSet ? View.VISIBLE : View.GONE;
            badgeFirstVisibility = amountSortIsUnset ? View.VISIBLE : View.GONE;
            textFirstColor = amountSortIsUnset ? getColorFromResource(textFirst, R.color.black_70)
                    : getColorFromResource(textFirst, R.color.blue_5C79FF);
        }
        // Filter section, run on a filterShowing change (0x2), a new view model or a full
        // invalidation.
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableInt filterShowing = null;
            if (viewModel != null) {
                // read viewModel.filterShowing
                filterShowing = viewModel.filterShowing;
            }
            updateRegistration(1, filterShowing);
            // A null model or field counts as 0, so it shows the gray down arrow; any non-zero
            // value shows the blue up arrow.
            boolean filterHidden = (filterShowing != null ? filterShowing.get() : 0) == 0;
            if ((dirtyFlags & 0x62L) != 0) {
                if (filterHidden) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            filterArrowDrawable = filterHidden ? getDrawableFromResource(ivArrowSecondary, R.drawable.icon_filter_arrow_down_gray)
                    : getDrawableFromResource(ivArrowSecondary, R.drawable.icon_filter_arrow_up_blue);
        }
        // Profit section; it follows the same -1/0/other rules as amount, driving ivArrowTertiary,
        // badgeThird and textThird.
        if ((dirtyFlags & 0x64L) != 0) {
            ObservableInt profitSort = null;
            int profitSortValue = 0;
            if (viewModel != null) {
                // read viewModel.profitSort
                profitSort = viewModel.profitSort;
            }
            // Registered under local id 2, matching onFieldChange case 2 and bit 0x4.
            updateRegistration(2, profitSort);
            if (profitSort != null) {
                profitSortValue = profitSort.get();
            }
            boolean profitSortIsSet = profitSortValue != -1;
            boolean profitSortIsZero = profitSortValue == 0;
            boolean profitSortIsUnset = profitSortValue == -1;
            if ((dirtyFlags & 0x64L) != 0) {
                if (profitSortIsSet) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (profitSortIsZero) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (profitSortIsUnset) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                }
            }

            ivArrowTertiaryVisibility = profitSortIsSet ? View.VISIBLE : View.GONE;
            profitArrowDrawable = profitSortIsZero ? getDrawableFromResource(ivArrowTertiary, R.drawable.icon_filter_arrow_up_blue_double)
                    : getDrawableFromResource(ivArrowTertiary, R.drawable.icon_filter_arrow_down_blue_double);
            textThirdColor = profitSortIsUnset ? getColorFromResource(textThird, R.color.black_70)
                    : getColorFromResource(textThird, R.color.blue_5C79FF);
            badgeThirdVisibility = profitSortIsUnset ? View.VISIBLE : View.GONE;
        }
        // Term section, with the same rules again; note that it is badgeSecond, not badgeThird,
        // that is tied to term.
        if ((dirtyFlags & 0x68L) != 0) {
            ObservableInt termSort = null;
            int termSortValue = 0;
            if (viewModel != null) {
                // read viewModel.termSort
                termSort = viewModel.termSort;
            }
            // Registered under local id 3, matching onFieldChange case 3 and bit 0x8.
            updateRegistration(3, termSort);
            if (termSort != null) {
                termSortValue = termSort.get();
            }
            boolean termSortIsSet = termSortValue != -1;
            boolean termSortIsUnset = termSortValue == -1;
            boolean termSortIsZero = termSortValue == 0;
            if ((dirtyFlags & 0x68L) != 0) {
                if (termSortIsSet) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (termSortIsUnset) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (termSortIsZero) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            ivArrowQuaternaryVisibility = termSortIsSet ? View.VISIBLE : View.GONE;
            textFourthColor = termSortIsUnset ? getColorFromResource(textFourth, R.color.black_70)
                    : getColorFromResource(textFourth, R.color.blue_5C79FF);
            badgeSecondVisibility = termSortIsUnset ? View.VISIBLE : View.GONE;
            termArrowDrawable = termSortIsZero ? getDrawableFromResource(ivArrowQuaternary, R.drawable.icon_filter_arrow_up_blue_double)
                    : getDrawableFromResource(ivArrowQuaternary, R.drawable.icon_filter_arrow_down_blue_double);
        }
        // Title section; a null view model or null field leaves the text null.
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableField<String> selectedFilter = null;
            if (viewModel != null) {
                // read viewModel.selectedFilter
                selectedFilter = viewModel.selectedFilter;
            }
            // Registered under local id 4, the only string-typed slot, routed to onChangeString4.
            updateRegistration(4, selectedFilter);
            if (selectedFilter != null) {
                selectedFilterText = selectedFilter.get();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x61L) != 0) {
        // Apply phase: each block writes only the values recomputed above under the same mask, so
        // untouched views keep their current state.
        ImageViewBindingAdapter.setImageDrawable(this.ivArrowPrimary, amountArrowDrawable);
        this.ivArrowPrimary.setVisibility(ivArrowPrimaryVisibility);
        this.badgeFirst.setVisibility(badgeFirstVisibility);
        this.textFirst.setTextColor(textFirstColor);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivArrowSecondary, filterArrowDrawable);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivArrowTertiary, profitArrowDrawable);
        this.ivArrowTertiary.setVisibility(ivArrowTertiaryVisibility);
        this.badgeThird.setVisibility(badgeThirdVisibility);
        this.textThird.setTextColor(textThirdColor);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivArrowQuaternary, termArrowDrawable);
        this.ivArrowQuaternary.setVisibility(ivArrowQuaternaryVisibility);
        this.badgeSecond.setVisibility(badgeSecondVisibility);
        this.textFourth.setTextColor(textFourthColor);
    }
    // containerSecond opens the filter popup, while the other three containers trigger sorting by
    // amount, profit and term.
    if ((dirtyFlags & 0x60L) != 0) {
        this.containerFirst.setOnClickListener(amountClick);
        this.containerSecond.setOnClickListener(filterClick);
        this.containerThird.setOnClickListener(profitClick);
        this.containerFourth.setOnClickListener(termClick);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // The title follows selectedFilter.
        TextViewBindingAdapter.setText(this.textTitle, selectedFilterText);
    }
  }
    // Listener Stub Implementations
    public static class SortByProfitListener implements android.view.View.OnClickListener{
        private DCBProjectFilterHelper value;
        /**
         * Returning null for a null view model lets the caller clear a view's click listener with
         * the same assignment it uses to set one.
         */
        public SortByProfitListener setValue(DCBProjectFilterHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model; value is set by setValue before this
            // listener is attached.
            this.value.sortByProfit(arg0);
        }
    }
    /**
     * Same pattern as SortByProfitListener, forwarding clicks to sortByAmount.
     */
    public static class SortByAmountListener implements android.view.View.OnClickListener{
        private DCBProjectFilterHelper value;
        public SortByAmountListener setValue(DCBProjectFilterHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sortByAmount(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to showFilterPopup; attached to containerSecond.
     */
    public static class ShowFilterPopupListener implements android.view.View.OnClickListener{
        private DCBProjectFilterHelper value;
        public ShowFilterPopupListener setValue(DCBProjectFilterHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showFilterPopup(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to sortByTerm; attached to containerFourth.
     */
    public static class SortByTermListener implements android.view.View.OnClickListener{
        private DCBProjectFilterHelper value;
        public SortByTermListener setValue(DCBProjectFilterHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sortByTerm(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reached through onFieldChange for local id 0. Only fieldId 0 counts as a change and sets bit
     * 0x1 so the amount section reruns; any other id returns false and marks nothing.
     */
    private boolean onChangeInt0(ObservableInt amountSort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for filterShowing, setting bit 0x2.
     */
    private boolean onChangeInt1(ObservableInt filterShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for profitSort, setting bit 0x4.
     */
    private boolean onChangeInt2(ObservableInt profitSort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for termSort, setting bit 0x8.
     */
    private boolean onChangeInt3(ObservableInt termSort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for selectedFilter, setting bit 0x10.
     */
    private boolean onChangeString4(ObservableField<String> selectedFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 match the updateRegistration slots used in executeBindings; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInt0((ObservableInt) object, fieldId);
            case 1 :
                return onChangeInt1((ObservableInt) object, fieldId);
            case 2 :
                return onChangeInt2((ObservableInt) object, fieldId);
            case 3 :
                return onChangeInt3((ObservableInt) object, fieldId);
            case 4 :
                return onChangeString4((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and routed to setViewModel; any other id reports false
        // and changes nothing.
        if (6 == variableId) {
            setViewModel((DCBProjectFilterHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DCBProjectFilterHelper viewModel) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of every section mask, so the listeners and all five sections
            // rebuild and re-register against the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DCBProjectFilterHelper getViewModel() {
        return viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the pending bits rather than adding to them; 0x40 falls inside every
                // section mask, so the next pass recomputes and rewrites every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so this is true from construction until the
            // first executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @NonNull
    public static InvestedDcbScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestedDcbScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_item_invested_dcb_screen into the given parent, attaching it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<InvestedDcbScreenBinding>inflate(inflater, com.pelviria.R.layout.view_item_invested_dcb_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvestedDcbScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestedDcbScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(com.pelviria.R.layout.view_item_invested_dcb_screen, null, false), bindingComponent);
    }
    @NonNull
    public static InvestedDcbScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestedDcbScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, so a view from another layout
        // cannot be bound to these fields.
        if (!"layout/view_item_invested_dcb_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestedDcbScreenBinding(bindingComponent, view);
    }
    public InvestedDcbScreenBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five observable slots, matching local field ids 0 to 4.
        super(bindingComponent, root, 5);
        // Fills 17 slots: indices 0 to 15 come from views tagged for binding and index 16 comes
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivArrowPrimary = (android.widget.ImageView) bindings[6];
        this.ivArrowPrimary.setTag(null);
        this.ivArrowSecondary = (android.widget.ImageView) bindings[3];
        this.ivArrowSecondary.setTag(null);
        this.ivArrowTertiary = (android.widget.ImageView) bindings[10];
        this.ivArrowTertiary.setTag(null);
        this.ivArrowQuaternary = (android.widget.ImageView) bindings[14];
        this.ivArrowQuaternary.setTag(null);
        this.containerFirst = (android.widget.LinearLayout) bindings[4];
        this.containerFirst.setTag(null);
        this.containerSecond = (android.widget.LinearLayout) bindings[1];
        this.containerSecond.setTag(null);
        this.containerThird = (android.widget.LinearLayout) bindings[8];
        this.containerThird.setTag(null);
        this.containerFourth = (android.widget.LinearLayout) bindings[12];
        this.containerFourth.setTag(null);
        this.containerExtra = (android.widget.LinearLayout) bindings[0];
        this.containerExtra.setTag(null);
        this.badgeThird = (android.widget.ImageView) bindings[11];
        this.badgeThird.setTag(null);
        this.badgeSecond = (android.widget.ImageView) bindings[15];
        this.badgeSecond.setTag(null);
        this.badgeFirst = (android.widget.ImageView) bindings[7];
        this.badgeFirst.setTag(null);
        // Located by id rather than by tag, so it has no tag to clear and is not bound to any
        // expression.
        this.messageContainer = (android.support.constraint.ConstraintLayout) bindings[16];
        this.textFirst = (android.widget.TextView) bindings[5];
        this.textFirst.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[2];
        this.textTitle.setTag(null);
        this.textThird = (android.widget.TextView) bindings[9];
        this.textThird.setTag(null);
        this.textFourth = (android.widget.TextView) bindings[13];
        this.textFourth.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind only after every view field is
        // assigned.
        invalidateAll();
    }
}
