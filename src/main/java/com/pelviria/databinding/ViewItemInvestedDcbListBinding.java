/*
 * Binds one row of the invested DCB project list to a DCBProjectItemViewModel: the constructor
 * looks up the row's views once, then each pass copies the model's observable fields into text,
 * visibility, colour, gravity and click listeners. All change tracking goes through one long,
 * mDirtyFlags: bits 0x1 to 0x1000 belong to the thirteen observable slots, 0x2000 to a new item
 * and 0x4000 to a full refresh. setItem, invalidateAll and the onFieldChange handlers only set
 * bits and ask for a rebind. executeBindings later takes and clears the bits under the same lock
 * and writes only the views whose mask matches. Instances come from the static inflate and bind
 * methods, and the two nested listeners forward clicks to the current model.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectItemViewModel;

public class ViewItemInvestedDcbListBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression go to bindings slots 11 to 13, so
     * mapBindings finds them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value is the index in the bindings array where mapBindings stores this view, read
        // back in the constructor.
        sViewsWithIds.put(R.id.h_divider, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.h_divider2, 13);
    }

    /**
     * Each view field is cast from a fixed index of the mapBindings array in the constructor; the
     * indices must match the layout or the casts fail at runtime.
     */
    @NonNull
    public final PelviriaTextView tvTitle;
    @NonNull
    public final PelviriaTextView tvExpectedProfit;
    @NonNull
    public final PelviriaTextView tvDescription;
    @NonNull
    public final View hDivider;
    @NonNull
    public final View hDivider2;
    @NonNull
    private final PelviriaTextView tvSubtitle;
    @NonNull
    private final PelviriaTextView tvLabel;
    @NonNull
    public final PelviriaTextView tvAmount;
    /**
     * Typed as a plain View because the only thing bound to it is visibility, from infoVisibility.
     */
    @NonNull
    public final View iconView;
    @NonNull
    public final PelviriaTextView tvProfit;
    @NonNull
    public final View vDivider;
    @NonNull
    public final PelviriaTextView tvNote;
    @NonNull
    public final PelviriaTextView tvCaption;
    // variables.
    @Nullable
    private DCBProjectItemViewModel item;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with
     * 0x4000. Every read and write of it holds this binding's monitor.
     */
    private long mDirtyFlags = -1L;
    // values.
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Both listeners are created on the first pass that sees a non-null item and are then reused,
     * with each pass only swapping the model inside them.
     */
    private FirstClickListener mFirstClickListener;
    private SecondClickListener mSecondClickListener;

    public ViewItemInvestedDcbListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable slots, matching localFieldId 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13);
        // The array has 14 entries: index 0 is the root, 1 to 10 are views found by binding tag,
        // and 11 to 13 are the id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        tvTitle = (PelviriaTextView) bindings[6];
        // Clearing the tag that marked this view for binding gives the view back a null tag; the
        // same is done for every tagged view below.
        tvTitle.setTag(null);
        tvExpectedProfit = (PelviriaTextView) bindings[8];
        tvExpectedProfit.setTag(null);
        tvDescription = (PelviriaTextView) bindings[5];
        tvDescription.setTag(null);
        hDivider = (View) bindings[11];
        hDivider2 = (View) bindings[13];
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tvSubtitle = (PelviriaTextView) bindings[7];
        tvSubtitle.setTag(null);
        tvLabel = (PelviriaTextView) bindings[9];
        tvLabel.setTag(null);
        tvAmount = (PelviriaTextView) bindings[10];
        tvAmount.setTag(null);
        iconView = (View) bindings[4];
        iconView.setTag(null);
        tvProfit = (PelviriaTextView) bindings[3];
        tvProfit.setTag(null);
        vDivider = (View) bindings[12];
        tvNote = (PelviriaTextView) bindings[1];
        tvNote.setTag(null);
        tvCaption = (PelviriaTextView) bindings[2];
        tvCaption.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass. If setItem has not run by then, that pass sees a null
        // item and writes empty texts and visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 alone is enough for a full pass because every mask tested in executeBindings
            // includes it. Assigning rather than OR-ing drops older bits, which a full pass covers
            // anyway.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether from a full refresh, a new item or a single
            // observable.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((DCBProjectItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2000, which is part of every mask, so the next pass re-reads every observable of
     * the new item and moves every slot's registration onto it. Passing null unregisters all
     * thirteen slots and leaves default values in the views.
     */
    public void setItem(@Nullable DCBProjectItemViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners on this binding that property 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DCBProjectItemViewModel getItem() {
        return item;
    }

    /**
     * The base class calls this when an observable registered in a slot fires, and a true return
     * makes it schedule a rebind. Slot n sets bit 1 << n, so slot 11 sets 0x800. An id outside 0
     * to 12 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration. It maps to the item's
        // observables by slot, not by handler name: 2 is investAmount, 4 is period, 5 is terminalDesc, 7
        // is statusDesc and 12 is expectedInterest.
        switch (localFieldId) {
            case 0:
                return onHeaderVisibilityChanged((ObservableInt) object, fieldId);
            case 1:
                return onFooterVisibilityChanged((ObservableInt) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<CharSequence>) object, fieldId);
            case 3:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onAmountChanged((ObservableField<CharSequence>) object, fieldId);
            case 6:
                return onAmountVisibilityChanged((ObservableInt) object, fieldId);
            case 7:
                return onProfitChanged((ObservableField<CharSequence>) object, fieldId);
            case 8:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onDescriptionChanged((ObservableField<CharSequence>) object, fieldId);
            case 10:
                return onNoteChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onIconVisibilityChanged((ObservableInt) object, fieldId);
            case 12:
                return onCaptionChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below marks its bit only for fieldId 0, which these observables send when their
     * whole value changes. Any other id returns false, so no pass is scheduled. The new value is
     * not read here; executeBindings reads it later.
     */
    private boolean onHeaderVisibilityChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onFooterVisibilityChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onTitleChanged(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 3 holds item.locked, and bit 0x8 re-runs the block that sets colours, gravity, profit
     * text and clickability together.
     */
    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onAmountChanged(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 6 holds item.terminalVisibility, and bit 0x40 only updates tvAmount's visibility.
     */
    private boolean onAmountVisibilityChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onProfitChanged(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onLabelChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onDescriptionChanged(ObservableField<CharSequence> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onNoteChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onIconVisibilityChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onCaptionChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Worked example: item.terminalDesc.set(...) fires slot 5, onAmountChanged sets 0x20, and in
     * this pass only the 0x6020 blocks run, reading terminalDesc and setting tvAmount's text.
     * Every other view is left as it was.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once, so one pass works on a single model even if setItem runs
        // meanwhile.
        DCBProjectItemViewModel item = this.item;
        // These defaults remain when the item or an observable is null: null text, false and 0.
        // Because 0 is View.VISIBLE, a row without an item shows its views with empty text.
        ObservableInt headerVisibility = null;
        int headerVisibility_ = 0;
        ObservableInt footerVisibility = null;
        int footerVisibility_ = 0;
        ObservableField<CharSequence> title = null;
        CharSequence title_ = null;
        ObservableBoolean selected = null;
        boolean selected_ = false;
        int gravity = 0;
        int descColor = 0;
        String expectedProfitText = null;
        int profitColor = 0;
        SecondClickListener secondListener = null;
        ObservableField<String> caption = null;
        String caption_ = null;
        ObservableField<CharSequence> secondTitle = null;
        CharSequence secondTitle_ = null;
        ObservableInt secondVisibility = null;
        int secondVisibility_ = 0;
        ObservableField<CharSequence> statusDesc = null;
        CharSequence statusDesc_ = null;
        ObservableField<String> label = null;
        String label_ = null;
        ObservableField<CharSequence> description = null;
        CharSequence description_ = null;
        ObservableField<String> note = null;
        String note_ = null;
        FirstClickListener firstListener = null;
        ObservableInt iconVisibility = null;
        int iconVisibility_ = 0;
        ObservableField<String> expectedProfitAmount = null;
        String expectedProfitAmount_ = null;

        // 0x7fff covers the thirteen slot bits plus 0x2000 and 0x4000. When none is set, no reads
        // run, and the writes below are skipped too because each tests a subset of these bits.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // Each mask is one observable bit plus 0x6000 (item or full refresh). For example,
            // 0x6001 runs when statusVisibility changed, the item was replaced, or invalidateAll()
            // ran.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (item != null) {
                    // read item.statusVisibility
                    headerVisibility = item.statusVisibility;
                }
                // updateRegistration moves slot 0's listener onto this observable, or drops it
                // when null, so later set() calls on an old item's fields no longer reach this
                // row.
                updateRegistration(0, headerVisibility);

                if (headerVisibility != null) {
                    // read item.statusVisibility.get()
                    headerVisibility_ = headerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (item != null) {
                    // read item.descVisibility
                    footerVisibility = item.descVisibility;
                }
                updateRegistration(1, footerVisibility);

                if (footerVisibility != null) {
                    // read item.descVisibility.get()
                    footerVisibility_ = footerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (item != null) {
                    // read item.investAmount
                    title = item.investAmount;
                }
                updateRegistration(2, title);

                if (title != null) {
                    // read item.investAmount.get()
                    title_ = title.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (item != null) {
                    // read item.locked
                    selected = item.locked;
                    // read item::onReinvestClick
                    if (mSecondClickListener == null) {
                        mSecondClickListener = new SecondClickListener();
                    }
                    // The item is non-null here, so setViewModel returns the shared listener now
                    // pointing at it.
                    secondListener = mSecondClickListener.setViewModel(item);
                }
                // The locked value is registered in slot 3 so that a later change sets bit 0x8 and
                // re-runs this block.
                updateRegistration(3, selected);

                if (selected != null) {
                    // read item.locked.get()
                    selected_ = selected.get();
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                    if (selected_) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                }

                // Gravity.CENTER when selected, otherwise Gravity.LEFT
                gravity = selected_ ? 17 : 3;
                // Text colours and the amount label string switch together on the locked flag:
                // black_60 when selected, black_30 otherwise.
                descColor = selected_ ? getColorFromResource(tvDescription, R.color.black_60)
                        : getColorFromResource(tvDescription, R.color.black_30);
                // The profit label text is taken from tvExpectedProfit's resources:
                // dcb_expect_profit_yuan_ while locked is true, expected_profit_amount_get
                // otherwise.
                expectedProfitText = selected_
                        ? tvExpectedProfit.getResources().getString(R.string.dcb_expect_profit_yuan_)
                        : tvExpectedProfit.getResources().getString(R.string.expected_profit_amount_get);
                profitColor = selected_ ? getColorFromResource(tvProfit, R.color.black_60)
                        : getColorFromResource(tvProfit, R.color.black_30);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (item != null) {
                    // read item.period
                    caption = item.period;
                }
                updateRegistration(4, caption);

                if (caption != null) {
                    // read item.period.get()
                    caption_ = caption.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (item != null) {
                    // read item.terminalDesc
                    secondTitle = item.terminalDesc;
                }
                updateRegistration(5, secondTitle);

                if (secondTitle != null) {
                    // read item.terminalDesc.get()
                    secondTitle_ = secondTitle.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (item != null) {
                    // read item.terminalVisibility
                    secondVisibility = item.terminalVisibility;
                }
                updateRegistration(6, secondVisibility);

                if (secondVisibility != null) {
                    // read item.terminalVisibility.get()
                    secondVisibility_ = secondVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (item != null) {
                    // read item.statusDesc
                    statusDesc = item.statusDesc;
                }
                updateRegistration(7, statusDesc);

                if (statusDesc != null) {
                    // read item.statusDesc.get()
                    statusDesc_ = statusDesc.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (item != null) {
                    // read item.keyDate
                    label = item.keyDate;
                }
                updateRegistration(8, label);

                if (label != null) {
                    // read item.keyDate.get()
                    label_ = label.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (item != null) {
                    // read item.desc
                    description = item.desc;
                }
                updateRegistration(9, description);

                if (description != null) {
                    // read item.desc.get()
                    description_ = description.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (item != null) {
                    // read item.investAmountStr
                    note = item.investAmountStr;
                }
                updateRegistration(10, note);

                if (note != null) {
                    // read item.investAmountStr.get()
                    note_ = note.get();
                }
            }
            // The item click listener depends on no observable, so it is refreshed only for a new
            // item or a full refresh.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (item != null) {
                    // read item::onItemClick
                    if (mFirstClickListener == null) {
                        mFirstClickListener = new FirstClickListener();
                    }
                    // With a null item firstListener stays null, and the write below clears the
                    // root's listener.
                    firstListener = mFirstClickListener.setViewModel(item);
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (item != null) {
                    // read item.infoVisibility
                    iconVisibility = item.infoVisibility;
                }
                updateRegistration(11, iconVisibility);

                if (iconVisibility != null) {
                    // read item.infoVisibility.get()
                    iconVisibility_ = iconVisibility.get();
                }
            }
            // expectedInterest is slot 12, bit 0x1000, so its mask is 0x1000 | 0x6000 =
            // 0x7000.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (item != null) {
                    // read item.expectedInterest
                    expectedProfitAmount = item.expectedInterest;
                }
                // Slot 12 is the last slot, matching the 13 passed to the base constructor.
                updateRegistration(12, expectedProfitAmount);

                if (expectedProfitAmount != null) {
                    // read item.expectedInterest.get()
                    expectedProfitAmount_ = expectedProfitAmount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7000L) != 0) {
            // expectedInterest is shown in tvTitle.
            TextViewBindingAdapter.setText(this.tvTitle, expectedProfitAmount_);
        }
        // Every view driven by locked is written in the same block, so colour, label text,
        // gravity, clickability and enabled state never disagree after a pass.
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpectedProfit, expectedProfitText);
            this.tvDescription.setTextColor(descColor);
            this.tvAmount.setGravity(gravity);
            // setOnClick sets secondListener and makes tvAmount clickable only while locked is
            // true. With a null item the listener is null and clickable is false.
            ViewBindingAdapter.setOnClick(this.tvAmount, secondListener, selected_);
            this.tvProfit.setTextColor(profitColor);
            // tvNote is enabled and disabled with the same locked flag.
            this.tvNote.setEnabled(selected_);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description_);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // descVisibility drives tvDescription, not a separate footer view.
            this.tvDescription.setVisibility(footerVisibility_);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // Clicks anywhere on the row go through firstListener to the item's onItemClick.
            this.rootLayout.setOnClickListener(firstListener);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // The item's investAmount is shown in tvSubtitle.
            TextViewBindingAdapter.setText(this.tvSubtitle, title_);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, label_);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, secondTitle_);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // tvAmount takes its text from terminalDesc and its visibility from terminalVisibility
            // on separate bits, so each can update without the other.
            this.tvAmount.setVisibility(secondVisibility_);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // infoVisibility is the only binding on iconView.
            this.iconView.setVisibility(iconVisibility_);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.tvProfit, statusDesc_);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // statusVisibility drives tvProfit, the same view that shows statusDesc.
            this.tvProfit.setVisibility(headerVisibility_);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.tvNote, note_);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // item.period is shown in tvCaption.
            TextViewBindingAdapter.setText(this.tvCaption, caption_);
        }
    }
    /**
     * Uses the default binding component; the overloads below differ only in whether a parent and
     * component are given.
     */
    @NonNull
    public static ViewItemInvestedDcbListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvestedDcbListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the view and this binding from the layout and attaches
        // it to root when attachToRoot is true.
        return DataBindingUtil.<ViewItemInvestedDcbListBinding>inflate(inflater, R.layout.view_item_invested_dcb_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemInvestedDcbListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvestedDcbListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.view_item_invested_dcb_list, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemInvestedDcbListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvestedDcbListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag when inflated for data binding. A view from any
        // other layout fails here with a RuntimeException that includes the tag found.
        if (!"layout/view_item_invested_dcb_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemInvestedDcbListBinding(bindingComponent, view);
    }

    /**
     * Forwards row clicks to the model set by the last pass; one instance per binding is reused
     * across items.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener {

        private DCBProjectItemViewModel viewModel;

        public FirstClickListener setViewModel(DCBProjectItemViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller attach no listener rather than one
            // with nothing to call.
            return ((viewModel == null) ? null : this);
        }

        @Override
        public void onClick(View view) {
            // Throws a NullPointerException if clicked while its model is null. The binding only
            // attaches it after setting a non-null model.
            viewModel.onItemClick(view);
        }
    }

    /**
     * Same pattern as FirstClickListener, but for tvAmount, calling onReinvestClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener {

        private DCBProjectItemViewModel viewModel;

        public SecondClickListener setViewModel(DCBProjectItemViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel == null) ? null : this);
        }

        @Override
        public void onClick(View view) {
            // Reached only while tvAmount is clickable, which is when locked is true.
            viewModel.onReinvestClick(view);
        }
    }
}
