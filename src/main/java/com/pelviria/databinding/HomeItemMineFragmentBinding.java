/*
 * Connects the mine screen layout to a MinesFragment. Setting the fragment marks bit 0x10, and
 * executeBindings then reads four observables from it (signedOutVisible, pointsText, signInText,
 * activityVisibility), registers on each, and pushes their values into the views. When a
 * registered observable changes, onFieldChange ORs in that slot's bit, so the next pass recomputes
 * only the affected views. Four reusable listener classes forward clicks on the account row,
 * title, action button and hint to the fragment. The setters, change callbacks and binding pass
 * share the dirty bits in mDirtyFlags and read and write them under a lock on the binding.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.mine.MinesFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;

public class HomeItemMineFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found only by id occupy slots 8 to 17, and slots 0 to 7 belong to views that carry
        // bindings, which is why the array passed to mapBindings has 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeLy, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.textViewNameIcon, 10);
        sViewsWithIds.put(R.id.textViewName, 11);
        sViewsWithIds.put(R.id.textViewMobile, 12);
        sViewsWithIds.put(R.id.myLm_layout, 13);
        sViewsWithIds.put(R.id.textMyLm, 14);
        sViewsWithIds.put(R.id.gridViewMine, 15);
        sViewsWithIds.put(R.id.textViewPelviriaName, 16);
        sViewsWithIds.put(R.id.gridViewPelviria, 17);
    }
    // views
    @NonNull
    public final RecyclerView recyclerViewTop;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout myLmLayout;
    @NonNull
    public final PelviriaTextView textViewHint;
    @NonNull
    public final PelviriaTextView textViewTop;
    @NonNull
    public final PelviriaButton buttonAction;
    @NonNull
    private final PelviriaTextView textViewTitle;
    @NonNull
    public final PelviriaNestedScrollView scrollView;
    @NonNull
    public final ImageView imageViewNameIcon;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView gridViewMine;
    @NonNull
    public final PelviriaTextView textViewMobile;
    @NonNull
    public final PelviriaTextView textViewName;
    @NonNull
    public final RecyclerView gridViewPelviria;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final PelviriaTextView textViewPelviriaName;
    @NonNull
    public final PelviriaTextView textMyLm;
    // variables
    @Nullable
    private MinesFragment minesFragment;
    // listeners
    private SignInClickListener signInClickListener;
    private MoreClickListener moreClickListener;
    private LoginClickListener loginClickListener;
    private AccountSecurityClickListener accountSecurityClickListener;

    public HomeItemMineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Views with bindings are located through their tags, which are cleared after capture.
        this.recyclerViewTop = (RecyclerView) bindings[6];
        this.recyclerViewTop.setTag(null);
        this.gridViewMine = (RecyclerView) bindings[15];
        this.gridViewPelviria = (RecyclerView) bindings[17];
        this.linearLayout = (LinearLayout) bindings[5];
        this.linearLayout.setTag(null);
        this.myLmLayout = (LinearLayout) bindings[13];
        this.textViewHint = (PelviriaTextView) bindings[1];
        this.textViewHint.setTag(null);
        this.textViewTop = (PelviriaTextView) bindings[3];
        this.textViewTop.setTag(null);
        this.buttonAction = (PelviriaButton) bindings[4];
        this.buttonAction.setTag(null);
        this.textViewTitle = (PelviriaTextView) bindings[7];
        this.textViewTitle.setTag(null);
        this.scrollView = (PelviriaNestedScrollView) bindings[9];
        this.imageViewNameIcon = (ImageView) bindings[10];
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textViewMobile = (PelviriaTextView) bindings[12];
        this.textViewName = (PelviriaTextView) bindings[11];
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.textViewPelviriaName = (PelviriaTextView) bindings[16];
        this.textMyLm = (PelviriaTextView) bindings[14];
        setRootTag(root);
        // Runs last, because the scheduled pass writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask tested in executeBindings (0x30,
                // 0x31, 0x32, 0x34, 0x38) includes it, so one pass refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a field change that has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the fragment
            case 6 :
                setMinesFragment((MinesFragment) variable);
                break;
            default:
                // Any other id is rejected with false and leaves the binding unchanged.
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setMinesFragment(@Nullable MinesFragment minesFragment) {
        // Only the reference changes here; the old fragment's observables stay registered until
        // the next pass replaces or drops each registration.
        this.minesFragment = minesFragment;
        synchronized(this) {
            // Bit 0x10 makes every block in executeBindings rerun because each mask contains it;
            // for example, 0x10 & 0x38 = 0x10.
            mDirtyFlags |= 0x10L;
        }
        // Notifies callbacks observing this binding itself that variable 6 changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }
    @Nullable
    public MinesFragment getMinesFragment() {
        return minesFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is signedOutVisible, 1
        // pointsText, 2 signInText and 3 activityVisibility. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onMobileChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean mineActionButtonVisible, int fieldId) {
        // fieldId 0 means the observable's value changed, and other ids return false. Bit 0x1 only
        // reaches the 0x31 blocks, so the next pass refreshes just the enabled state of
        // buttonAction.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> pointsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 only reaches the 0x32 blocks, which reread pointsText and set the
                    // text of textViewTop.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMobileChanged(ObservableField<String> signInText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches the 0x34 blocks, which update the label on buttonAction.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt activityVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches the 0x38 blocks, which apply the value as the visibility of
                    // recyclerViewTop and linearLayout.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes that arrive during the pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These defaults apply when the fragment or an observable is null: false disables
            // buttonAction, null text goes to the labels, and 0 equals View.VISIBLE, so both views
            // stay shown.
            boolean minesFragmentSignedOutVisibleGet = false;
            View.OnClickListener minesFragmentOnSignInClickListener = null;
            ObservableField<String> minesFragmentSignInText = null;
            String minesFragmentSignInTextGet = null;
            ObservableInt minesFragmentActivityVisibility = null;
            int minesFragmentActivityVisibilityGet = 0;
            View.OnClickListener minesFragmentOnMoreClickListener = null;
            View.OnClickListener minesFragmentOnLoginClickListener = null;
            ObservableField<String> minesFragmentPointsText = null;
            String minesFragmentPointsTextGet = null;
            ObservableBoolean minesFragmentSignedOutVisible = null;
            View.OnClickListener minesFragmentOnAccountSecurityClickListener = null;
            MinesFragment minesFragment = this.minesFragment;

        // Listeners are rebuilt only when the fragment changed or everything was invalidated. Each
        // listener object is created once per binding and then rebound to the current fragment.
        if ((dirtyFlags & 0x30L) != 0) {

                // With a null fragment all four locals stay null, so the click handlers are
                // removed further down.
                if (minesFragment != null) {
                    // read minesFragment::onSignInClick(android.view.View)
                    minesFragmentOnSignInClickListener = (((signInClickListener == null) ? (signInClickListener = new SignInClickListener()) : signInClickListener).setFragment(minesFragment));
                    // read minesFragment::onMoreClick(android.view.View)
                    minesFragmentOnMoreClickListener = (((moreClickListener == null) ? (moreClickListener = new MoreClickListener()) : moreClickListener).setFragment(minesFragment));
                    // read minesFragment::onLoginClick(android.view.View)
                    minesFragmentOnLoginClickListener = (((loginClickListener == null) ? (loginClickListener = new LoginClickListener()) : loginClickListener).setFragment(minesFragment));
                    // read minesFragment::onAccountSecurityClick(android.view.View)
                    minesFragmentOnAccountSecurityClickListener = (((accountSecurityClickListener == null) ? (accountSecurityClickListener = new AccountSecurityClickListener()) : accountSecurityClickListener).setFragment(minesFragment));
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (minesFragment != null) {
                    // read minesFragment.signedOutVisible
                    minesFragmentSignedOutVisible = minesFragment.signedOutVisible;
                }
                // Registers on the current observable as slot 0, replacing any earlier one;
                // passing null drops the registration, so an old fragment no longer triggers
                // rebinds.
                updateRegistration(0, minesFragmentSignedOutVisible);


                if (minesFragmentSignedOutVisible != null) {
                    // read minesFragment.signedOutVisible.get()
                    minesFragmentSignedOutVisibleGet = minesFragmentSignedOutVisible.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (minesFragment != null) {
                    // read minesFragment.pointsText
                    minesFragmentPointsText = minesFragment.pointsText;
                }
                // Slot 1, so a change to pointsText arrives as localFieldId 1 in onFieldChange.
                updateRegistration(1, minesFragmentPointsText);


                if (minesFragmentPointsText != null) {
                    // read minesFragment.pointsText.get()
                    minesFragmentPointsTextGet = minesFragmentPointsText.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (minesFragment != null) {
                    // read minesFragment.signInText
                    minesFragmentSignInText = minesFragment.signInText;
                }
                // Slot 2, routed to the 0x4 bit in onFieldChange.
                updateRegistration(2, minesFragmentSignInText);


                if (minesFragmentSignInText != null) {
                    // read minesFragment.signInText.get()
                    minesFragmentSignInTextGet = minesFragmentSignInText.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (minesFragment != null) {
                    // read minesFragment.activityVisibility
                    minesFragmentActivityVisibility = minesFragment.activityVisibility;
                }
                // Slot 3. The int read below goes straight to setVisibility, so it must hold
                // View.VISIBLE, INVISIBLE or GONE.
                updateRegistration(3, minesFragmentActivityVisibility);


                if (minesFragmentActivityVisibility != null) {
                    // read minesFragment.activityVisibility.get()
                    minesFragmentActivityVisibilityGet = minesFragmentActivityVisibility.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // One value controls both views, so they are shown or hidden together.
            this.recyclerViewTop.setVisibility(minesFragmentActivityVisibilityGet);
            this.linearLayout.setVisibility(minesFragmentActivityVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Passing null clears each click handler, which is what happens when the fragment is
            // null.
            this.relativeLayout.setOnClickListener(minesFragmentOnAccountSecurityClickListener);
            this.textViewTitle.setOnClickListener(minesFragmentOnLoginClickListener);
            this.buttonAction.setOnClickListener(minesFragmentOnSignInClickListener);
            this.textViewHint.setOnClickListener(minesFragmentOnMoreClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Enabled exactly when signedOutVisible is true; a null fragment or observable leaves
            // the button disabled.
            this.buttonAction.setEnabled(minesFragmentSignedOutVisibleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // buttonAction takes its label from signInText, its enabled state from
            // signedOutVisible and its click from onSignInClick, each under a different mask.
            TextViewBindingAdapter.setText(this.buttonAction, minesFragmentSignInTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTop, minesFragmentPointsTextGet);
        }
    }
    // Listener Stub Implementations
    public static class SignInClickListener implements View.OnClickListener{
        /**
         * Holds the fragment whose onSignInClick receives the click; one instance is reused across
         * passes.
         */
        private MinesFragment value;
        public SignInClickListener setFragment(MinesFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the view gets no listener instead of one that
            // would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            // When the listener is attached through executeBindings, value is non-null, because
            // setFragment hands back this only for a non-null fragment.
            this.value.onSignInClick(view); 
        }
    }
    public static class MoreClickListener implements View.OnClickListener{
        /**
         * Same pattern as SignInClickListener; the click is forwarded to onMoreClick and attached
         * to textViewHint.
         */
        private MinesFragment value;
        public MoreClickListener setFragment(MinesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            this.value.onMoreClick(view); 
        }
    }
    public static class LoginClickListener implements View.OnClickListener{
        /**
         * Attached to textViewTitle; the click is forwarded to onLoginClick.
         */
        private MinesFragment value;
        public LoginClickListener setFragment(MinesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            this.value.onLoginClick(view); 
        }
    }
    public static class AccountSecurityClickListener implements View.OnClickListener{
        /**
         * Attached to relativeLayout; the click is forwarded to onAccountSecurityClick.
         */
        private MinesFragment value;
        public AccountSecurityClickListener setFragment(MinesFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) { 
            this.value.onAccountSecurityClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): minesFragment.signedOutVisible
        flag 1 (0x2L): minesFragment.pointsText
        flag 2 (0x4L): minesFragment.signInText
        flag 3 (0x8L): minesFragment.activityVisibility
        flag 4 (0x10L): minesFragment
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    @NonNull
    public static HomeItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, roots, attachToRoots, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoots, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it, attaching to roots only when
        // attachToRoots is true.
        return DataBindingUtil.<HomeItemMineFragmentBinding>inflate(inflater, R.layout.home_item_mine_fragment, roots, attachToRoots, bindingComponent);
    }
    @NonNull
    public static HomeItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is unattached; bind then verifies its tag.
        return bind(inflater.inflate(R.layout.home_item_mine_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static HomeItemMineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemMineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout and shows the actual tag in the message;
        // a view without a tag fails too.
        if (!"layout/home_item_mine_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemMineFragmentBinding(bindingComponent, view);
    }
}
