/*
 * Binds a DCBDepositViewModel's observable fields to the views of the
 * view_page_deposit_dcb_header_new layout. The constructor takes its views from the array built by
 * mapBindings. setDepositModel and the per-field change callbacks set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits, re-registers observers on
 * the current model's fields and writes only the views whose mask matches. Bits 1 to 32 follow
 * single model fields, 64 the model itself and 128 a full invalidation, so the first pass writes
 * every bound view. Callers get an instance through the static inflate or bind methods.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositViewModel;
import com.pelviria.android.v3.view.ProgressTopTextView;

public class DepositDcbHeaderNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // The four views looked up by resource id take array slots 11 to 14, after slots 0 to 10,
        // which mapBindings fills from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewBPc, 11);
        sViewsWithIds.put(R.id.pelviriaTextView19, 12);
        sViewsWithIds.put(R.id.pelviriaTextView23, 13);
        sViewsWithIds.put(R.id.pelviriaTextView24, 14);
    }

    @Nullable
    private DCBDepositViewModel depositModel;
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * A single listener instance, created on first need and then pointed at whichever model is
     * current instead of being reallocated on each rebind.
     */
    private HeaderClickListener mDepositModelOnClickAndroidViewViewOnClickListener;
    /**
     * Dirty bitmask read by hasPendingBindings and executeBindings; after construction, every
     * write to it happens inside synchronized(this), so bits set by field callbacks on other
     * threads are not lost.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final PelviriaTextView hintText;
    @NonNull
    public final PelviriaTextView labelText;
    @NonNull
    public final PelviriaTextView labelTextSecondary;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    private final PelviriaTextView subtitleText;
    @NonNull
    public final PelviriaTextView extraTextThree;
    @NonNull
    public final PelviriaTextView extraTextOne;
    @NonNull
    public final PelviriaTextView extraTextTwo;
    @NonNull
    public final PelviriaTextView secondaryText;
    @NonNull
    private final PelviriaTextView titleText;
    @NonNull
    public final PelviriaTextView actionText;
    @NonNull
    public final ProgressTopTextView progressText;
    @NonNull
    public final PelviriaTextView valueText;

    /**
     * Forwards clicks on actionText to the bound model's onRateTipClick.
     */
    public static class HeaderClickListener implements android.view.View.OnClickListener {
        private DCBDepositViewModel depositModel;

        public HeaderClickListener() {
        }

        public HeaderClickListener setDepositModel(DCBDepositViewModel value) {
            this.depositModel = value;
            // Returns null for a null model so that no listener is installed; onClick dereferences
            // the model and would throw if it were null.
            return this.depositModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Depends on setDepositModel having received a non-null model, which executeBindings
            // ensures before it installs this listener.
            this.depositModel.onRateTipClick(view);
        }
    }

    public DepositDcbHeaderNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observer slots used with updateRegistration, ids 0 through 6.
        super(bindingComponent, root, 7);
        // All bits are set until invalidateAll at the end of the constructor replaces them with
        // 128 and schedules the first bind.
        this.mDirtyFlags = -1;
        // The array has 15 entries, one per view the binding knows: tagged views in 0 to 10 and
        // the id-mapped views in 11 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[5];
        // Clears the binding tag that mapBindings used to locate this view, so the view's tag is
        // free for other uses.
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText = (PelviriaTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (PelviriaTextView) bindings[9];
        this.subtitleText.setTag(null);
        this.progressText = (ProgressTopTextView) bindings[10];
        this.progressText.setTag(null);
        // hintText and the three extraText views are found by id and carry no binding tag, so
        // their tags are left alone; none of them is written by executeBindings.
        this.hintText = (PelviriaTextView) bindings[11];
        this.valueText = (PelviriaTextView) bindings[3];
        this.valueText.setTag(null);
        this.labelText = (PelviriaTextView) bindings[2];
        this.labelText.setTag(null);
        this.labelTextSecondary = (PelviriaTextView) bindings[7];
        this.labelTextSecondary.setTag(null);
        this.actionText = (PelviriaTextView) bindings[6];
        this.actionText.setTag(null);
        this.extraTextOne = (PelviriaTextView) bindings[12];
        this.extraTextTwo = (PelviriaTextView) bindings[13];
        this.extraTextThree = (PelviriaTextView) bindings[14];
        this.secondaryText = (PelviriaTextView) bindings[8];
        this.secondaryText.setTag(null);
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 128 is part of every mask tested in executeBindings,
            // so it covers any bits that were already pending.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 128 from invalidateAll, means a rebind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 6 belongs to this layout. Other ids return false so the caller knows
        // the variable was not applied, and a value of the wrong type throws ClassCastException at
        // the cast.
        switch (variableId) {
            case 6:
                setDepositModel((DCBDepositViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setDepositModel(@Nullable DCBDepositViewModel depositModel) {
        // Observes the model itself in slot 6; registering a different object replaces the
        // observer on the previous model, and null removes it.
        updateRegistration(6, depositModel);
        this.depositModel = depositModel;
        synchronized (this) {
            // Bit 64 is in every executeBindings mask, so a new model refreshes all fields and the
            // click listener.
            this.mDirtyFlags |= 64;
        }
        // Tells observers of this binding that the model variable changed before the rebind is
        // queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DCBDepositViewModel getDepositModel() {
        return this.depositModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 annualRate, 1 promotionRate, 2 duration, 3
     * detailsVisible, 4 safeLevel, 5 soldOut, 6 the model. Returning true asks the base class to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 2:
                return onHintChanged((ObservableField) object, fieldId);
            case 3:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onLabelChanged((ObservableField) object, fieldId);
            case 5:
                return onExtraVisibleChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onDepositModelChanged((DCBDepositViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the whole-object notification that ObservableField.set sends, marks bit 1;
     * any other id returns false and no rebind is requested.
     */
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onExtraVisibleChanged(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object notification from the model (fieldId 0) is handled like a new model: bit 64
     * makes every field be re-read. Notifications about single properties are ignored here.
     */
    private boolean onDepositModelChanged(DCBDepositViewModel depositModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change arriving while views are
            // being written sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int subtitleVisibility = 0;
        String labelValue = null;
        String titleValue = null;
        // The model is read once so that the whole pass uses the same instance even if
        // setDepositModel runs meanwhile.
        DCBDepositViewModel depositModel = this.depositModel;
        int progressVisibility;
        int headerVisibility;
        int rootVisibility;
        String hintValue;
        String subtitleValue;
        HeaderClickListener clickListener;
        // When none of the low eight bits is set, the else branch only fills in defaults, and no
        // view write below runs, because all of their masks lie within 0xff.
        if ((0xffL & dirtyFlags) != 0L) {
            // A listener is built only for a new model or a full invalidation, and only when there
            // is a model; otherwise clickListener is null and, under bit 64 or 128, actionText
            // loses its listener.
            if ((0xc0L & dirtyFlags) != 0L && depositModel != null) {
                HeaderClickListener listener;
                if (this.mDepositModelOnClickAndroidViewViewOnClickListener == null) {
                    listener = new HeaderClickListener();
                    this.mDepositModelOnClickAndroidViewViewOnClickListener = listener;
                } else {
                    listener = this.mDepositModelOnClickAndroidViewViewOnClickListener;
                }
                // The model is non-null here, so setDepositModel returns the listener itself.
                clickListener = listener.setDepositModel(depositModel);
            } else {
                clickListener = null;
            }
            // Each mask is the field's own bit plus 0xc0, so a new model or invalidateAll
            // refreshes every field. For example, a lone annualRate change gives dirty 0x01, and only
            // this block and the titleText write run.
            if ((0xc1L & dirtyFlags) != 0L) {
                ObservableField<String> title;
                if (depositModel != null) {
                    title = depositModel.annualRate;
                } else {
                    title = null;
                }
                // Registering again on every pass moves the observer from the old model's annualRate to
                // the new one, or drops it when the model is null. Later changes to that annualRate
                // then set bit 1.
                updateRegistration(0, title);
                if (title != null) {
                    titleValue = title.get();
                }
            }
            // 0xc2 is bit 2 (promotionRate) plus 0xc0; this block feeds both valueText and
            // secondaryText.
            if ((0xc2L & dirtyFlags) != 0L) {
                ObservableField<String> subtitle;
                if (depositModel != null) {
                    subtitle = depositModel.promotionRate;
                } else {
                    subtitle = null;
                }
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                } else {
                    subtitleValue = null;
                }
                // For example, a promotionRate of "5%" gives empty false and visibility 0, while
                // null or "" gives visibility 8.
                boolean empty = TextUtils.isEmpty(subtitleValue);
                if ((0xc2L & dirtyFlags) != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. A null or empty promotionRate hides both
                // valueText and secondaryText.
                subtitleVisibility = empty ? 8 : 0;
            } else {
                subtitleValue = null;
            }
            // The duration text read here is written to subtitleText further down.
            if ((0xc4L & dirtyFlags) != 0L) {
                ObservableField<String> hint;
                if (depositModel != null) {
                    hint = depositModel.duration;
                } else {
                    hint = null;
                }
                updateRegistration(2, hint);
                if (hint != null) {
                    hintValue = hint.get();
                } else {
                    hintValue = null;
                }
            } else {
                hintValue = null;
            }
            // 0xc8 is bit 8 (detailsVisible) plus 0xc0; the resulting visibility goes to
            // progressText.
            if ((0xc8L & dirtyFlags) != 0L) {
                ObservableBoolean progressVisible;
                if (depositModel != null) {
                    progressVisible = depositModel.detailsVisible;
                } else {
                    progressVisible = null;
                }
                updateRegistration(3, progressVisible);
                boolean visible;
                if (progressVisible != null) {
                    visible = progressVisible.get();
                } else {
                    visible = false;
                }
                if ((0xc8L & dirtyFlags) != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // A missing detailsVisible field counts as false, so progressText becomes GONE.
                progressVisibility = visible ? 0 : 8;
            } else {
                // This default is never applied, because the progressText write below tests the
                // same 0xc8 mask as this block.
                progressVisibility = 0;
            }
            // 0xd0 is bit 16 (safeLevel) plus 0xc0; the value fills both labelText and
            // labelTextSecondary.
            if ((0xd0L & dirtyFlags) != 0L) {
                ObservableField<String> label;
                if (depositModel != null) {
                    label = depositModel.safeLevel;
                } else {
                    label = null;
                }
                updateRegistration(4, label);
                if (label != null) {
                    labelValue = label.get();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }
            // 0xe0 is bit 32 (soldOut) plus 0xc0. For example, soldOut true gives headerVisibility
            // 0 and rootVisibility 8, and false gives the reverse.
            if ((0xe0L & dirtyFlags) != 0L) {
                ObservableBoolean extraVisible;
                if (depositModel != null) {
                    extraVisible = depositModel.soldOut;
                } else {
                    extraVisible = null;
                }
                updateRegistration(5, extraVisible);
                boolean visible;
                if (extraVisible != null) {
                    visible = extraVisible.get();
                } else {
                    visible = false;
                }
                if ((0xe0L & dirtyFlags) != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A null soldOut also counts as false, which hides headerLayout and shows
                // rootLayout.
                headerVisibility = visible ? 0 : 8;
                // hidden is simply the negation of visible, kept as an int; it selects
                // rootVisibility below.
                int hidden;
                if (!visible) {
                    hidden = 1;
                } else {
                    hidden = 0;
                }
                if ((0xe0L & dirtyFlags) != 0L) {
                    if (hidden != 0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // the root layout is shown exactly when the header layout is hidden
                rootVisibility = hidden != 0 ? 0 : 8;
            } else {
                // These defaults are never applied, because the visibility writes below test the
                // same 0xe0 mask as this block.
                headerVisibility = 0;
                rootVisibility = 0;
            }
        } else {
            // Every local gets a value so the code below compiles, but with no low bit set none of
            // the guarded writes uses them.
            headerVisibility = 0;
            rootVisibility = 0;
            progressVisibility = 0;
            titleValue = null;
            hintValue = null;
            subtitleValue = null;
            clickListener = null;
        }
        // Both layouts are updated together so that exactly one of them is visible after the pass.
        if ((0xe0L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
            this.headerLayout.setVisibility(headerVisibility);
        }
        // The annualRate text goes to titleText; a null value, as with a null model, clears the
        // text.
        if ((0xc1L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // The duration value is written to subtitleText, not to hintText.
        if ((0xc4L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, hintValue);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            this.progressText.setVisibility(progressVisibility);
        }
        // valueText and secondaryText share the same promotionRate text and visibility.
        if ((0xc2L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, subtitleValue);
            this.valueText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.secondaryText, subtitleValue);
            this.secondaryText.setVisibility(subtitleVisibility);
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            // The same safeLevel string goes to both label views, so they never differ after a
            // bind.
            TextViewBindingAdapter.setText(this.labelText, labelValue);
            TextViewBindingAdapter.setText(this.labelTextSecondary, labelValue);
        }
        // Only a new model or a full invalidation touches the listener, so single field changes
        // keep the current one.
        if ((0xc0L & dirtyFlags) != 0L) {
            this.actionText.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static DepositDcbHeaderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DepositDcbHeaderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding class registered for this
        // layout id, attaching to root only when attachToRoot is true.
        return (DepositDcbHeaderNewBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_deposit_dcb_header_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DepositDcbHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DepositDcbHeaderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view is created without parent layout params and is
        // not attached, then passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_page_deposit_dcb_header_new, null, false), bindingComponent);
    }

    @NonNull
    public static DepositDcbHeaderNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DepositDcbHeaderNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the layout's root with this string, so the check accepts only a view
        // inflated from this layout.
        if ("layout/view_page_deposit_dcb_header_new_0".equals(view.getTag())) {
            return new DepositDcbHeaderNewBinding(bindingComponent, view);
        }
        // The message includes the tag that was actually found, which points to the layout the
        // view came from.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
