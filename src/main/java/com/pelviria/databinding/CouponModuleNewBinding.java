/*
 * Keeps the views of the coupon_module_new layout in step with a BaseNewCouponModule and nine of
 * its observables. A call to setModule, or a change reported by one of those observables through
 * onFieldChange, ORs a bit into dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads only the module fields whose bits are set, re-registers
 * each observable in its slot and pushes the values to the matching views. The slot numbers given
 * to updateRegistration, the cases of onFieldChange and the bit masks must stay in agreement.
 */
package com.pelviria.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.BaseNewCouponModule;

/**
 * The public final fields give callers direct access to the layout's views; titleText is private
 * and is written only by executeBindings.
 */
public class CouponModuleNewBinding extends ViewDataBinding {

    /**
     * No nested layouts are included, so mapBindings only has to collect this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views that have an id but no binding expression are found through this map; each value is
     * that view's index in the bindings array built by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 9 to 15 follow the tagged views at 0 to 8, which is why the constructor asks
        // mapBindings for 16 slots; a new entry needs the next free index and a larger count.
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.pelviriaTextView2, 10);
        sViewsWithIds.put(R.id.coupon_add_rate_desc, 11);
        sViewsWithIds.put(R.id.coupon_1, 12);
        sViewsWithIds.put(R.id.coupon_2, 13);
        sViewsWithIds.put(R.id.coupon_3, 14);
        sViewsWithIds.put(R.id.coupon_more, 15);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponTag1;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponTag2;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponTag3;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView maxRateText;
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutFirst;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutSecond;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutThird;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView couponMore;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textFirst;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView pelviriaTextView2;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textSecond;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView textThird;
    // variables
    @Nullable
    private BaseNewCouponModule module;
    // listeners
    private OnClickListenerImpl listener;

    // dirty flag
    private  long dirtyFlags = -1;
    /**
     * Each view is taken from the bindings array by the index it was given, so a wrong index here
     * gives a ClassCastException or the wrong view.
     */
    public CouponModuleNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots, one for each case 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds);
        // These four are found by id: coupon_1 to coupon_3 sit at 12 to 14 and
        // coupon_add_rate_desc at 11, so the field names and the ids differ.
        this.couponTag1 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[12];
        this.couponTag2 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[13];
        this.couponTag3 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[14];
        this.maxRateText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[11];
        // Views at indices 0 to 8 are found by their binding tag, and that tag is cleared once the
        // view is mapped; views found by id, such as couponMore and imageView3, keep their tag.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.layoutFirst = (android.support.constraint.ConstraintLayout) bindings[1];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (android.support.constraint.ConstraintLayout) bindings[5];
        this.layoutSecond.setTag(null);
        this.layoutThird = (android.support.constraint.ConstraintLayout) bindings[8];
        this.layoutThird.setTag(null);
        this.couponMore = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[15];
        this.imageView3 = (android.widget.ImageView) bindings[9];
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
        this.titleText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.textFirst = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.textFirst.setTag(null);
        this.pelviriaTextView2 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[10];
        this.textSecond = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.textSecond.setTag(null);
        this.textThird = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.textThird.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with the invalidate-all bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    /**
     * 0x400 is part of every mask tested in executeBindings, since 0x601 through 0x700 each
     * include 0x600, so the next pass re-reads every module field and sets every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the branch bits; executeBindings clears all of them at
     * its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 6, the same id that setModule reports through
     * notifyPropertyChanged; any other id returns false and changes nothing. A non-null object of
     * another type passed for id 6 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModule((BaseNewCouponModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock, which guards only the flag. Bit 0x200 alone makes all
     * nine blocks of executeBindings run, so every observable slot is re-registered to the new
     * module's fields, or cleared when module is null.
     */
    public void setModule(@Nullable BaseNewCouponModule module) {
        this.module = module;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        // Tells callbacks registered on this binding that its module changed; requestRebind then
        // schedules executeBindings, and calls made before that pass runs simply merge their bits.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public BaseNewCouponModule getModule() {
        return module;
    }

    /**
     * Called when an observable registered through updateRegistration reports a change; true makes
     * the binding request a rebind, false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. The cast must
        // match the type registered in that slot, e.g. slot 2 is listVisibility as an
        // ObservableInt.
        switch (localFieldId) {
            case 0 :
                return markTitleDirty((ObservableField<Spanned>) object, fieldId);
            case 1 :
                return markSelectedDirty((ObservableBoolean) object, fieldId);
            case 2 :
                return markCountDirty((ObservableInt) object, fieldId);
            case 3 :
                return markStateDirty((ObservableInt) object, fieldId);
            case 4 :
                return markSubtitleDirty((ObservableField<Spanned>) object, fieldId);
            case 5 :
                return markVisibleDirty((ObservableBoolean) object, fieldId);
            case 6 :
                return markEnabledDirty((ObservableBoolean) object, fieldId);
            case 7 :
                return markIndexDirty((ObservableInt) object, fieldId);
            case 8 :
                return markMoneyDirty((ObservableInt) object, fieldId);
        }
        // A slot outside 0 to 8 has no observable registered, so the event is ignored.
        return false;
    }
    /**
     * The parameter named module is the observable itself, not the BaseNewCouponModule. Observable
     * fields report a change of their value with field id 0, and any other id is ignored. Slot 0
     * is module.emptyText and sets bit 0x1, which only the titleText text step tests.
     */
    private boolean markTitleDirty(ObservableField<Spanned> module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, module.hasSelection: bit 0x2 re-evaluates the visibility of textFirst.
     */
    private boolean markSelectedDirty(ObservableBoolean module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, module.listVisibility: bit 0x4 re-reads the visibility of layoutFirst.
     */
    private boolean markCountDirty(ObservableInt module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, module.loadingVisibility: bit 0x8 re-reads the visibility of progressBar.
     */
    private boolean markStateDirty(ObservableInt module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, module.hintText: bit 0x10 resets the text of both textSecond and textThird.
     */
    private boolean markSubtitleDirty(ObservableField<Spanned> module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, module.hintVisible: bit 0x20 re-evaluates the paired visibilities of textSecond and
     * textThird.
     */
    private boolean markVisibleDirty(ObservableBoolean module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, module.errorVisible: bit 0x40 rebuilds the click listener and the clickable state of
     * titleText.
     */
    private boolean markEnabledDirty(ObservableBoolean module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, module.emptyVisibility: bit 0x80 re-reads the visibility of layoutSecond.
     */
    private boolean markIndexDirty(ObservableInt module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, module.hintVisibility: bit 0x100 re-reads the visibility of layoutThird.
     */
    private boolean markMoneyDirty(ObservableInt module, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, each block whose mask matches the snapshot reads its module
     * field, registers the observable in its slot and computes a value; then each view setter runs
     * under the same mask. For example, if only hintVisible turned true, the snapshot is 0x20.
     * Only the 0x620 block runs, giving textThird VISIBLE and textSecond GONE, and only the
     * setters guarded by 0x620 run, so every other view keeps its state.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change arriving while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Visibility defaults of 0 equal View.VISIBLE, so a view whose observable is missing ends
        // up shown, not hidden.
        int textFirstVisibility = 0;
        OnClickListenerImpl moduleOnRefreshClick = null;
        android.databinding.ObservableBoolean moduleErrorVisible = null;
        boolean moduleErrorVisibleGet = false;
        Spanned moduleTitleGet = null;
        // Read once, so every block in this pass uses the same module even if setModule runs in
        // between.
        BaseNewCouponModule module = this.module;
        int progressBarVisibility;
        int textThirdVisibility;
        int textSecondVisibility;
        int layoutFirstVisibility;
        int layoutSecondVisibility;
        int layoutThirdVisibility;
        Spanned moduleHintTextGet;

        // 0x7ff covers bits 0 to 10: the nine observables, the module and invalidate all. With
        // none of them set, the else branch leaves every value at its default and no setter below
        // runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // Runs for errorVisible, module or invalidate all, and produces both the click
                // listener and the clickable flag for titleText.
                if ((dirtyFlags & 0x640L) != 0) {
                    if (module != null) {
                        OnClickListenerImpl listenerImpl;
                        // One listener object is created on first need and reused across passes;
                        // withModule only swaps the module it forwards clicks to, so rebinding
                        // does not allocate.
                        if (this.listener == null) {
                            listenerImpl = new OnClickListenerImpl();
                            this.listener = listenerImpl;
                        } else {
                            listenerImpl = this.listener;
                        }
                        // read module.onRefreshClick(view)
                        moduleOnRefreshClick = listenerImpl.withModule(module);
                        // read module.errorVisible
                        moduleErrorVisible = module.errorVisible;
                    }
                    // Replaces whatever was watched in slot 6, so an old module's observable stops
                    // reaching this binding; passing null clears the slot.
                    updateRegistration(6, moduleErrorVisible);


                    // With no module or no errorVisible observable the value stays false, so
                    // titleText ends up not clickable.
                    if (moduleErrorVisible != null) {
                        // read module.errorVisible.get()
                        moduleErrorVisibleGet = moduleErrorVisible.get();
                    }
                } else {
                    moduleOnRefreshClick = null;
                }
                // module.emptyText supplies the titleText text; a null module or a null observable
                // yields null text.
                if ((dirtyFlags & 0x601L) != 0) {
                    android.databinding.ObservableField<Spanned> moduleTitle = null;
                    if (module != null) {
                            // read module.emptyText
                            moduleTitle = module.emptyText;
                    }
                    updateRegistration(0, moduleTitle);


                    if (moduleTitle != null) {
                        // read module.emptyText.get()
                        moduleTitleGet = moduleTitle.get();
                    }
                }
                // textFirst is shown only when hasSelection holds true; a null module or
                // observable counts as false and hides it with GONE.
                if ((dirtyFlags & 0x602L) != 0) {
                    android.databinding.ObservableBoolean moduleHasSelection = null;
                    boolean moduleHasSelectionGet = false;
                    if (module != null) {
                            // read module.hasSelection
                            moduleHasSelection = module.hasSelection;
                    }
                    updateRegistration(1, moduleHasSelection);


                    if (moduleHasSelection != null) {
                        // read module.hasSelection.get()
                        moduleHasSelectionGet = moduleHasSelection.get();
                    }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(moduleHasSelectionGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // read module.hasSelection.get() ? View.VISIBLE : View.GONE
                    textFirstVisibility = moduleHasSelectionGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // The ObservableInt value goes straight to setVisibility, so it must hold VISIBLE,
                // INVISIBLE or GONE; a null module or observable gives 0, which shows layoutFirst.
                if ((dirtyFlags & 0x604L) != 0) {
                    android.databinding.ObservableInt moduleFirstLayoutVisibility = null;
                    if (module != null) {
                        // read module.listVisibility
                        moduleFirstLayoutVisibility = module.listVisibility;
                    }
                    updateRegistration(2, moduleFirstLayoutVisibility);


                    if (moduleFirstLayoutVisibility != null) {
                        // read module.listVisibility.get()
                        layoutFirstVisibility = moduleFirstLayoutVisibility.get();
                    } else {
                        layoutFirstVisibility = 0;
                    }
                } else {
                    layoutFirstVisibility = 0;
                }
                // Same pattern for progressBar, driven by module.loadingVisibility in slot 3.
                if ((dirtyFlags & 0x608L) != 0) {
                    android.databinding.ObservableInt moduleLoadingVisibility = null;
                    if (module != null) {
                        // read module.loadingVisibility
                        moduleLoadingVisibility = module.loadingVisibility;
                    }
                    updateRegistration(3, moduleLoadingVisibility);


                    if (moduleLoadingVisibility != null) {
                        // read module.loadingVisibility.get()
                        progressBarVisibility = moduleLoadingVisibility.get();
                    } else {
                        progressBarVisibility = 0;
                    }
                } else {
                    progressBarVisibility = 0;
                }
                // One hintText value feeds both textSecond and textThird, so the two always show
                // the same text and differ only in visibility.
                if ((dirtyFlags & 0x610L) != 0) {
                    android.databinding.ObservableField<Spanned> moduleHintText = null;
                    if (module != null) {
                        // read module.hintText
                        moduleHintText = module.hintText;
                    }
                    updateRegistration(4, moduleHintText);


                    if (moduleHintText != null) {
                        // read module.hintText.get()
                        moduleHintTextGet = moduleHintText.get();
                    } else {
                        moduleHintTextGet = null;
                    }
                } else {
                    moduleHintTextGet = null;
                }
                // textSecond and textThird get opposite visibilities from one flag. True shows
                // textThird and hides textSecond; false, including a null module or observable,
                // shows textSecond and hides textThird.
                if ((dirtyFlags & 0x620L) != 0) {
                    android.databinding.ObservableBoolean moduleHintVisible = null;
                    boolean moduleHintVisibleGet = false;
                    if (module != null) {
                        // read module.hintVisible
                        moduleHintVisible = module.hintVisible;
                    }
                    updateRegistration(5, moduleHintVisible);


                    if (moduleHintVisible != null) {
                        // read module.hintVisible.get()
                        moduleHintVisibleGet = moduleHintVisible.get();
                    }
                    if((dirtyFlags & 0x620L) != 0) {
                        if(moduleHintVisibleGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    boolean moduleHintNotVisible = !moduleHintVisibleGet;
                    // read module.hintVisible.get() ? View.VISIBLE : View.GONE
                    textThirdVisibility = moduleHintVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
                    if((dirtyFlags & 0x620L) != 0) {
                        if(moduleHintNotVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read module.hintVisible.get() ? View.GONE : View.VISIBLE
                    textSecondVisibility = moduleHintNotVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                } else {
                    textThirdVisibility = 0;
                    textSecondVisibility = 0;
                }
                // Same pattern for layoutSecond, driven by module.emptyVisibility in slot 7.
                if ((dirtyFlags & 0x680L) != 0) {
                    android.databinding.ObservableInt moduleEmptyVisibility = null;
                    if (module != null) {
                        // read module.emptyVisibility
                        moduleEmptyVisibility = module.emptyVisibility;
                    }
                    updateRegistration(7, moduleEmptyVisibility);


                    if (moduleEmptyVisibility != null) {
                        // read module.emptyVisibility.get()
                        layoutSecondVisibility = moduleEmptyVisibility.get();
                    } else {
                        layoutSecondVisibility = 0;
                    }
                } else {
                    layoutSecondVisibility = 0;
                }
                // Same pattern for layoutThird, driven by module.hintVisibility in slot 8; the
                // local moduleVisualsNilList holds that observable.
                if ((dirtyFlags & 0x700L) != 0) {
                    android.databinding.ObservableInt moduleVisualsNilList = null;
                    if (module != null) {
                        // read module.hintVisibility
                        moduleVisualsNilList = module.hintVisibility;
                    }
                    updateRegistration(8, moduleVisualsNilList);


                    if (moduleVisualsNilList != null) {
                        // read module.hintVisibility.get()
                        layoutThirdVisibility = moduleVisualsNilList.get();
                    } else {
                        layoutThirdVisibility = 0;
                    }
                } else {
                    layoutThirdVisibility = 0;
                }
        } else {
            // Reached only when no bit in 0x7ff is set; every setter below is guarded by a mask
            // inside 0x7ff, so none of these defaults reaches a view.
            layoutFirstVisibility = 0;
            layoutThirdVisibility = 0;
            progressBarVisibility = 0;
            textThirdVisibility = 0;
            moduleTitleGet = null;
            moduleErrorVisibleGet = false;
            textSecondVisibility = 0;
            layoutSecondVisibility = 0;
            moduleHintTextGet = null;
            moduleOnRefreshClick = null;
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {
                this.layoutFirst.setVisibility(layoutFirstVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                this.layoutSecond.setVisibility(layoutSecondVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
                this.layoutThird.setVisibility(layoutThirdVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, moduleTitleGet);
        }
        // Sets the listener and then the clickable state. Setting a listener makes a view
        // clickable, so errorVisible false still leaves titleText not clickable; the listener is
        // null when there is no module.
        if ((dirtyFlags & 0x640L) != 0) {
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleText, moduleOnRefreshClick, moduleErrorVisibleGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.textFirst.setVisibility(textFirstVisibility);
        }
        // Text and visibility of textSecond and textThird use separate masks, so a hintText change
        // alone leaves their visibility untouched.
        if ((dirtyFlags & 0x610L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, moduleHintTextGet);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, moduleHintTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                this.textSecond.setVisibility(textSecondVisibility);
                this.textThird.setVisibility(textThirdVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target of forwarded clicks, replaced by each withModule call from executeBindings.
         */
        private BaseNewCouponModule module;
        /**
         * Returns null for a null module so that the view gets no listener; otherwise it returns
         * this same cached instance.
         */
        public OnClickListenerImpl withModule(BaseNewCouponModule value) {
            this.module = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to module.onRefreshClick.
         */
        @Override
        public void onClick(android.view.View view) {
            this.module.onRefreshClick(view);
        }
    }
    @NonNull
    public static CouponModuleNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the other overload does the work.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponModuleNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates coupon_module_new and builds the binding; the views are added
        // to root only when attachToRoot is true.
        return (CouponModuleNewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.coupon_module_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CouponModuleNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponModuleNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the layout tag check in bind.
        return bind(inflater.inflate(R.layout.coupon_module_new, null, false), bindingComponent);
    }
    @NonNull
    public static CouponModuleNewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponModuleNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag includes the layout name as well to catch errors from including the wrong file.
        if (!"layout/coupon_module_new_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new CouponModuleNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): module.emptyText
        flag 1 (0x2L): module.hasSelection
        flag 2 (0x4L): module.listVisibility
        flag 3 (0x8L): module.loadingVisibility
        flag 4 (0x10L): module.hintText
        flag 5 (0x20L): module.hintVisible
        flag 6 (0x40L): module.errorVisible
        flag 7 (0x80L): module.emptyVisibility
        flag 8 (0x100L): module.hintVisibility
        flag 9 (0x200L): module
        flag 10 (0x400L): invalidate all
        flags 11 to 16: branch markers of the visibility conditions
    flag mapping end*/
}
