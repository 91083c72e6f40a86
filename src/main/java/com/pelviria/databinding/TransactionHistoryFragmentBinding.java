/*
 * Binds the fragment_transaction_history layout to a TransactionHistoryFragment. Five of the
 * fragment's observable fields drive the visibility of several panels, the title and filter-count
 * texts, and two right-hand arrow drawables. Four cached click listeners forward taps to the
 * fragment's handlers. Each observable is registered in a local slot 0–5, and a change in it sets
 * that slot's dirty bit through onFieldChange; a new fragment sets 0x40 and a full invalidate sets
 * 0x80. executeBindings takes and clears the bits, recomputes only values whose mask matches, then
 * applies them to the views in a second pass under the same masks.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

public class TransactionHistoryFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to array slots 9–14, after
        // slots 0–8 of the bound views, so mapBindings can fill its 15-entry array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutTitle, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.swipeLy, 11);
        sViewsWithIds.put(R.id.listView, 12);
        sViewsWithIds.put(R.id.typeRv, 13);
        sViewsWithIds.put(R.id.dataRv, 14);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.constraint.ConstraintLayout hasSwipeContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView historyRecycler;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.support.constraint.ConstraintLayout listContainer;
    @NonNull
    public final cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView listView;
    @NonNull
    public final com.pelviria.android.view.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView typeRecycler;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView filterTextViewA;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView filterTextViewB;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView filterTextViewC;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView titleTextView;
    @NonNull
    private final android.widget.TextView filterCountTextView;
    @NonNull
    public final android.widget.FrameLayout filterMask;
    @NonNull
    public final android.support.constraint.ConstraintLayout typeMenuLayout;
    // variables
    @Nullable
    private com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment mFragment;
    /**
     * One cached instance per click handler. Each is created on the first bind with a non-null
     * fragment and afterwards only retargeted, so a rebind does not allocate new listeners.
     */
    private HistoryClickListenerC mVmExpandedCheckedAndroidViewViewOnClickListener;
    private HistoryClickListenerB mVmFilterMaskVisibleCheckedAndroidViewViewOnClickListener;
    private HistoryClickListenerA mVmTypeMenuOpenCheckedAndroidViewViewOnClickListener;
    private HistoryClickListenerD mVmTypeMenuOpenVisibleCheckedAndroidViewViewOnClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public TransactionHistoryFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to super reserves the observable slots 0–5 used by updateRegistration and
        // onFieldChange. Only views in slots 0–8, the ones executeBindings writes to, have their
        // binding tags cleared; slots 9–14 are exposed as plain fields.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        android.support.constraint.ConstraintLayout childView5 = (android.support.constraint.ConstraintLayout) bindings[5] ;
        this.typeMenuLayout = childView5;
        this.typeMenuLayout.setTag(null);
        this.typeRecycler = (android.support.v7.widget.RecyclerView) bindings[13] ;
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.hasSwipeContainer = (android.support.constraint.ConstraintLayout) bindings[8] ;
        this.hasSwipeContainer.setTag(null);
        this.historyRecycler = (android.support.v7.widget.RecyclerView) bindings[14] ;
        this.divider = (android.view.View) bindings[10] ;
        this.listContainer = (android.support.constraint.ConstraintLayout) bindings[9] ;
        this.listView = (cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView) bindings[12] ;
        android.widget.FrameLayout childView4 = (android.widget.FrameLayout) bindings[4] ;
        this.filterMask = childView4;
        this.filterMask.setTag(null);
        this.swipeRefreshLayout = (com.pelviria.android.view.SwipeRefreshLayout) bindings[11] ;
        this.filterTextViewA = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1] ;
        this.filterTextViewA.setTag(null);
        this.filterTextViewB = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[7] ;
        this.filterTextViewB.setTag(null);
        this.filterTextViewC = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6] ;
        this.filterTextViewC.setTag(null);
        com.pelviria.android.v2.view.textview.PelviriaTextView childView2 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2] ;
        this.titleTextView = childView2;
        this.titleTextView.setTag(null);
        android.widget.TextView childView3 = (android.widget.TextView) bindings[3] ;
        this.filterCountTextView = childView3;
        this.filterCountTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate bit. Every block mask in executeBindings includes it, so
                // a full invalidate recomputes and reapplies everything.
                mDirtyFlags = 0x80L;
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
        // Only variable id 6, the fragment, is accepted; other ids return false.
        if (6 == variableId) {
            setFragment((com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 is in every block mask. A new fragment therefore re-reads all five
            // observables, moves their registrations to the new object and rebuilds the listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 dateMenuOpen, 1 dateText, 2
        // filterCountVisible, 3 typeMenuOpen, 4 filterMaskVisible, 5 filterCountText. Returning
        // true makes the base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentExpanded((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentTypeMenuOpenVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFragmentTypeMenuOpen((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFragmentFilterMaskVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFragmentFilterCountText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the field id tested here sets bit 0x1; any other id returns false and no rebind
     * follows. The five handlers below repeat this pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeFragmentExpanded(android.databinding.ObservableBoolean Fragmentexpanded, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTitle(android.databinding.ObservableField<java.lang.String> Fragmenttitle, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTypeMenuOpenVisible(android.databinding.ObservableBoolean Fragmentvisible, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTypeMenuOpen(android.databinding.ObservableBoolean Fragmentchecked, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFilterMaskVisible(android.databinding.ObservableBoolean Fragmentcheckeds, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFilterCountText(android.databinding.ObservableField<java.lang.String> Fragmentchecked, int fieldId) {
        if (fieldId == com.pelviria.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // new bits and schedules another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults unless their block runs. The apply section uses each
        // value only under the same mask that computed it.
        int fragmentExpandedVisibility = 0;
        HistoryClickListenerA typeFilterListener = null;
        int filterMaskVisibility = 0;
        HistoryClickListenerB filterMaskListener = null;
        int typeMenuOpenVisibility = 0;
        java.lang.String fragmentFilterCountTextGet = null;
        java.lang.String fragmentTitleGet = null;
        HistoryClickListenerC dateFilterListener = null;
        com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment = mFragment;
        android.graphics.drawable.Drawable expandedDrawable;
        android.graphics.drawable.Drawable typeMenuOpenDrawable;
        HistoryClickListenerD filterConfirmListener;
        int filterCountVisibility;

        // 0xff is all eight bits. Every apply mask below lies inside it, so with no bit set no
        // view is touched.
        if ((dirtyFlags & 0xffL) != 0) {
            // Listeners are rebuilt only for a new fragment (0x40) or a full invalidate (0x80).
            // With a null fragment all four stay null, so the apply step clears the views' click
            // listeners.
            if ((dirtyFlags & 0xc0L) != 0 && Fragment != null) {
                if (mVmTypeMenuOpenCheckedAndroidViewViewOnClickListener == null) {
                    mVmTypeMenuOpenCheckedAndroidViewViewOnClickListener = new HistoryClickListenerA();
                }
                typeFilterListener = mVmTypeMenuOpenCheckedAndroidViewViewOnClickListener.setFragment(Fragment);
                if (mVmFilterMaskVisibleCheckedAndroidViewViewOnClickListener == null) {
                    mVmFilterMaskVisibleCheckedAndroidViewViewOnClickListener = new HistoryClickListenerB();
                }
                filterMaskListener = mVmFilterMaskVisibleCheckedAndroidViewViewOnClickListener.setFragment(Fragment);
                if (mVmExpandedCheckedAndroidViewViewOnClickListener == null) {
                    mVmExpandedCheckedAndroidViewViewOnClickListener = new HistoryClickListenerC();
                }
                dateFilterListener = mVmExpandedCheckedAndroidViewViewOnClickListener.setFragment(Fragment);
                if (mVmTypeMenuOpenVisibleCheckedAndroidViewViewOnClickListener == null) {
                    mVmTypeMenuOpenVisibleCheckedAndroidViewViewOnClickListener = new HistoryClickListenerD();
                }
                filterConfirmListener = mVmTypeMenuOpenVisibleCheckedAndroidViewViewOnClickListener.setFragment(Fragment);
            } else {
                filterConfirmListener = null;
            }

            // 0xc1 is invalidate 0x80, fragment 0x40 and dateMenuOpen 0x01.
            if ((dirtyFlags & 0xc1L) != 0) {
                android.databinding.ObservableBoolean fragmentExpanded = null;
                if (Fragment != null) {
                    // read Fragment.dateMenuOpen
                    fragmentExpanded = Fragment.dateMenuOpen;
                }
                // Registers the current dateMenuOpen in slot 0, replacing any earlier
                // registration. A null value just unregisters slot 0, so an old fragment's field
                // stops triggering rebinds.
                updateRegistration(0, fragmentExpanded);
                boolean fragmentExpandedGet = false;
                if (fragmentExpanded != null) {
                    // read Fragment.dateMenuOpen.get()
                    fragmentExpandedGet = fragmentExpanded.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (fragmentExpandedGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // When dateMenuOpen is true, the swipe container is VISIBLE and the title shows
                // the blue packup arrow. When it is false, or there is no fragment, the container
                // is INVISIBLE (it still takes its layout space) and the arrow is the grey expand
                // icon.
                fragmentExpandedVisibility = fragmentExpandedGet ? View.VISIBLE : View.INVISIBLE;
                expandedDrawable = fragmentExpandedGet ? getDrawableFromResource(this.titleTextView, R.drawable.icon_filtrate_packup_blue)
                        : getDrawableFromResource(this.titleTextView, R.drawable.icon_filtrate_expand_grey);
            } else {
                expandedDrawable = null;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                android.databinding.ObservableField<java.lang.String> fragmentTitle = null;
                if (Fragment != null) {
                    // read Fragment.dateText
                    fragmentTitle = Fragment.dateText;
                }
                // Slot 1 tracks dateText. With no fragment or no field, fragmentTitleGet stays
                // null and the title is set to null text.
                updateRegistration(1, fragmentTitle);
                if (fragmentTitle != null) {
                    // read Fragment.dateText.get()
                    fragmentTitleGet = fragmentTitle.get();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableBoolean fragmentTypeMenuOpenVisible = null;
                if (Fragment != null) {
                    // read Fragment.filterCountVisible
                    fragmentTypeMenuOpenVisible = Fragment.filterCountVisible;
                }
                updateRegistration(2, fragmentTypeMenuOpenVisible);
                boolean fragmentTypeMenuOpenVisibleGet = false;
                if (fragmentTypeMenuOpenVisible != null) {
                    fragmentTypeMenuOpenVisibleGet = fragmentTypeMenuOpenVisible.get();
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (fragmentTypeMenuOpenVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The filter-count label's visibility follows filterCountVisible, not
                // filterCountText.
                filterCountVisibility = fragmentTypeMenuOpenVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                filterCountVisibility = 0;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableBoolean fragmentTypeMenuOpen = null;
                if (Fragment != null) {
                    // read Fragment.typeMenuOpen
                    fragmentTypeMenuOpen = Fragment.typeMenuOpen;
                }
                // typeMenuOpen drives both the type menu layout's visibility and filterTextViewA's
                // right arrow, using the same packup/expand pair as the title.
                updateRegistration(3, fragmentTypeMenuOpen);
                boolean fragmentTypeMenuOpenGet = false;
                if (fragmentTypeMenuOpen != null) {
                    // read Fragment.typeMenuOpen.get()
                    fragmentTypeMenuOpenGet = fragmentTypeMenuOpen.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (fragmentTypeMenuOpenGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                typeMenuOpenVisibility = fragmentTypeMenuOpenGet ? View.VISIBLE : View.INVISIBLE;
                typeMenuOpenDrawable = fragmentTypeMenuOpenGet ? getDrawableFromResource(this.filterTextViewA, R.drawable.icon_filtrate_packup_blue)
                        : getDrawableFromResource(this.filterTextViewA, R.drawable.icon_filtrate_expand_grey);
            } else {
                typeMenuOpenDrawable = null;
                typeMenuOpenVisibility = 0;
            }

            // 0xd0 is 0x80 | 0x40 | 0x10. If only filterMaskVisible changes, the flags are 0x10,
            // so this block and its apply step run while the listener block (0xc0) and every other
            // block are skipped.
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableBoolean fragmentFilterMaskVisible = null;
                if (Fragment != null) {
                    // read Fragment.filterMaskVisible
                    fragmentFilterMaskVisible = Fragment.filterMaskVisible;
                }
                updateRegistration(4, fragmentFilterMaskVisible);
                boolean fragmentFilterMaskVisibleGet = false;
                if (fragmentFilterMaskVisible != null) {
                    // read Fragment.filterMaskVisible.get()
                    fragmentFilterMaskVisibleGet = fragmentFilterMaskVisible.get();
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (fragmentFilterMaskVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                filterMaskVisibility = fragmentFilterMaskVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                filterMaskVisibility = 0;
            }

            // 0xe0 is invalidate, fragment and filterCountText (0x20). A null text, or no
            // fragment, leaves the count label with null text.
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<java.lang.String> fragmentFilterCountText = null;
                if (Fragment != null) {
                    // read Fragment.filterCountText
                    fragmentFilterCountText = Fragment.filterCountText;
                }
                updateRegistration(5, fragmentFilterCountText);
                if (fragmentFilterCountText != null) {
                    // read Fragment.filterCountText.get()
                    fragmentFilterCountTextGet = fragmentFilterCountText.get();
                }
            }
        } else {
            // Reached only when no bit is set. None of these values reaches a view, because every
            // apply mask below then fails.
            expandedDrawable = null;
            typeMenuOpenDrawable = null;
            filterConfirmListener = null;
            dateFilterListener = null;
            filterCountVisibility = 0;
            fragmentTitleGet = null;
        }
        // In the apply pass, each view is written only when one of its inputs, the fragment, or a
        // full invalidate is dirty.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.hasSwipeContainer.setVisibility(fragmentExpandedVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.titleTextView, expandedDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.titleTextView.setOnClickListener(dateFilterListener);
            this.filterMask.setOnClickListener(filterMaskListener);
            // filterTextViewA and filterTextViewC share one listener, so both call
            // onTypeFilterClick.
            this.filterTextViewA.setOnClickListener(typeFilterListener);
            this.filterTextViewB.setOnClickListener(filterConfirmListener);
            this.filterTextViewC.setOnClickListener(typeFilterListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, fragmentTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.filterCountTextView, fragmentFilterCountTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.filterCountTextView.setVisibility(filterCountVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.filterMask.setVisibility(filterMaskVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.typeMenuLayout.setVisibility(typeMenuOpenVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.filterTextViewA, typeMenuOpenDrawable);
        }
    }
    // Listener Stub Implementations
    public static class HistoryClickListenerA implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment;
        /**
         * Returns null for a null fragment so the caller clears the view's listener; otherwise it
         * returns this same instance, retargeted. Listeners D, C and B below work the same way and
         * call onFilterConfirmClick, onDateFilterClick and onFilterMaskClick.
         */
        public HistoryClickListenerA setFragment(com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment value) {
            this.Fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onTypeFilterClick(arg0); 
        }
    }
    public static class HistoryClickListenerD implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment;
        public HistoryClickListenerD setFragment(com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment value) {
            this.Fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onFilterConfirmClick(arg0); 
        }
    }
    public static class HistoryClickListenerC implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment;
        public HistoryClickListenerC setFragment(com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment value) {
            this.Fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onDateFilterClick(arg0); 
        }
    }
    public static class HistoryClickListenerB implements android.view.View.OnClickListener{
        private com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment Fragment;
        public HistoryClickListenerB setFragment(com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment value) {
            this.Fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onFilterMaskClick(arg0); 
        }
    }
    @NonNull
    public static TransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_transaction_history under root and returns its
        // binding, passing the component through.
        return android.databinding.DataBindingUtil.<TransactionHistoryFragmentBinding>inflate(inflater, com.pelviria.R.layout.fragment_transaction_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds the new root.
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_transaction_history, null, false), bindingComponent);
    }
    @NonNull
    public static TransactionHistoryFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransactionHistoryFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected before the constructor
        // casts the 15 mapped views.
        if (!"layout/fragment_transaction_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransactionHistoryFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Fragment.expanded
        flag 1 (0x2L): Fragment.title
        flag 2 (0x4L): Fragment.typeMenuOpenVisible
        flag 3 (0x8L): Fragment.typeMenuOpen
        flag 4 (0x10L): Fragment.filterMaskVisible
        flag 5 (0x20L): Fragment.filterCountText
        flag 6 (0x40L): Fragment
        flag 7 (0x80L): null
    flag mapping end*/
}
