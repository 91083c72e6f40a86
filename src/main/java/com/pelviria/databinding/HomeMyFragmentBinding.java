/*
 * Connects the account page layout to three inputs: a user, the hosting fragment and a
 * customer-service record. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits, reads the current inputs,
 * and writes text, visibility, images and click handlers only for the views whose source bits are
 * set. During that pass it registers the fragment's observable fields and the user's map, so their
 * later changes set further bits. When the value read from the fragment's assetHidden field is
 * false, the amount fields show placeholder strings instead of map values; taps are forwarded to
 * fragment handlers through small reusable listener classes.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.find.view.FunctionListView;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.view.PelviriaImagView;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.android.view.common.RiseNumberTextView;

public class HomeMyFragmentBinding extends ViewDataBinding {
    /**
     * Null because this layout declares no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slots in the bindings array; the
     * constructor casts fixed slots, so a slot number here must match the field that reads it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 36 to 49 are the views found by id; slots 0 to 35 hold the tagged views, whose
        // tags the constructor clears.
        sViewsWithIds.put(com.pelviria.R.id.img_user, 36);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView5, 37);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView7, 38);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView11, 39);
        sViewsWithIds.put(com.pelviria.R.id.guideline, 40);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView12, 41);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView101, 42);
        sViewsWithIds.put(com.pelviria.R.id.guideline101, 43);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView102, 44);
        sViewsWithIds.put(com.pelviria.R.id.pelviriaTextView13, 45);
        sViewsWithIds.put(com.pelviria.R.id.imageView8, 46);
        sViewsWithIds.put(com.pelviria.R.id.imageView7, 47);
        sViewsWithIds.put(com.pelviria.R.id.imageView6, 48);
        sViewsWithIds.put(com.pelviria.R.id.functionListView, 49);
    }

    // views
    @NonNull
    public final RiseNumberTextView rechargeTotal;
    @NonNull
    public final RiseNumberTextView withdrawTotal;
    @NonNull
    public final PelviriaTextView csName;
    @NonNull
    public final RiseNumberTextView dcbBalance;
    @NonNull
    public final FunctionListView functionList;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline101;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final ImageView bannerIcon;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final PelviriaImagView avatarImage;
    @NonNull
    public final ImageView visibilityIcon;
    @NonNull
    public final ImageView serviceIcon;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final ConstraintLayout balanceLayout;
    @NonNull
    public final ConstraintLayout withdrawLayout;
    @NonNull
    public final ConstraintLayout rechargeLayout;
    @NonNull
    public final ConstraintLayout earningsLayout;
    @NonNull
    public final ConstraintLayout orderLayout;
    @NonNull
    public final ConstraintLayout couponLayout;
    @NonNull
    public final ConstraintLayout inviteLayout;
    @NonNull
    private final PelviriaTextView nickNameText;
    @NonNull
    private final PelviriaTextView balanceText;
    @NonNull
    private final View divider;
    @NonNull
    private final PelviriaTextView nickNameLabelText;
    @NonNull
    public final RiseNumberTextView accountEquityText;
    /**
     * Slot 0, the root of the layout, which the constructor also passes to setRootTag.
     */
    @NonNull
    public final PelviriaNestedScrollView scrollView;
    @NonNull
    public final RiseNumberTextView todayEarningsText;
    @NonNull
    public final RiseNumberTextView totalEarningsText;
    @NonNull
    public final View bankDivider;
    @NonNull
    public final View rowDividerOne;
    @NonNull
    public final View rowDividerTwo;
    @NonNull
    public final View rowDividerThree;
    @NonNull
    public final View rowDividerFour;
    @NonNull
    public final RiseNumberTextView yxtBalanceText;
    @NonNull
    public final PelviriaTextView labelOne;
    @NonNull
    public final PelviriaTextView labelTwo;
    @NonNull
    public final PelviriaTextView labelThree;
    @NonNull
    public final PelviriaTextView labelFour;
    @NonNull
    public final PelviriaTextView labelFive;
    @NonNull
    public final PelviriaTextView labelSix;
    @NonNull
    public final PelviriaTextView labelSeven;
    @NonNull
    public final PelviriaTextView addupWithdrawText;
    @NonNull
    public final PelviriaTextView labelEight;
    @NonNull
    public final PelviriaTextView logoutText;
    @NonNull
    public final PelviriaTextView labelNine;
    @NonNull
    public final RiseNumberTextView wybBalanceText;
    // variables
    @Nullable
    private User user;
    /**
     * Supplies the observable fields read during binding and is the target of every click
     * listener; a null value hides nothing by itself but drops all click handlers on the next
     * pass.
     */
    @Nullable
    private MyFragment fragment;
    /**
     * Only its name is read, and only when bit 0x200 or 0x400 is set.
     */
    @Nullable
    private CustomerService customerService;
    // listeners
    private FragmentClickListener01 balanceClickListener;
    /**
     * Like the field above, each of the sixteen listener fields starts null, is created on the
     * first pass that has a fragment, and is then kept and re-pointed at the current fragment, so
     * later rebinds allocate no new listeners.
     */
    private FragmentClickListener02 withdrawClickListener;
    private FragmentClickListener09 cardClickListener;
    private FragmentClickListener10 rechargeClickListener;
    private FragmentClickListener11 settingsClickListener;
    private FragmentClickListener12 helpClickListener;
    private FragmentClickListener13 messageClickListener;
    private FragmentClickListener14 visibilityClickListener;
    private FragmentClickListener15 serviceClickListener;
    private FragmentClickListener16 profileClickListener;
    private FragmentClickListener03 couponClickListener;
    private FragmentClickListener04 earningsClickListener;
    private FragmentClickListener05 inviteClickListener;
    private FragmentClickListener06 orderClickListener;
    private FragmentClickListener07 bankClickListener;
    private FragmentClickListener08 logoutClickListener;
    /**
     * One bit per source: 0x1 to 0x40 are the seven observable fields in registration order, 0x80
     * the user, 0x100 the fragment, 0x200 the customer-service record and 0x400 full invalidation.
     * Higher bits are set only on the local copy inside executeBindings to record which branch was
     * taken. The starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public HomeMyFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable local fields; ids 0 to 6 are the ones passed to
        // updateRegistration and dispatched by onFieldChange.
        super(bindingComponent, root, 7);
        // Collects the layout's 50 views into one array indexed by slot; every field below is cast
        // from a fixed slot, so the layout and these indices must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.rechargeTotal = (RiseNumberTextView) bindings[19];
        // Each view taken from slots 0 to 35 has its tag cleared right after lookup; views found
        // by id (slots 36 to 49) keep their tags.
        this.rechargeTotal.setTag(null);
        this.withdrawTotal = (RiseNumberTextView) bindings[20];
        this.withdrawTotal.setTag(null);
        this.csName = (PelviriaTextView) bindings[34];
        this.csName.setTag(null);
        this.dcbBalance = (RiseNumberTextView) bindings[29];
        this.dcbBalance.setTag(null);
        this.functionList = (FunctionListView) bindings[49];
        this.guideline = (Guideline) bindings[40];
        this.guideline101 = (Guideline) bindings[43];
        this.headerIcon = (ImageView) bindings[16];
        this.headerIcon.setTag(null);
        this.bannerIcon = (ImageView) bindings[48];
        this.cardIcon = (ImageView) bindings[47];
        this.settingsIcon = (ImageView) bindings[46];
        this.avatarImage = (PelviriaImagView) bindings[32];
        this.avatarImage.setTag(null);
        this.visibilityIcon = (ImageView) bindings[33];
        this.visibilityIcon.setTag(null);
        this.serviceIcon = (ImageView) bindings[13];
        this.serviceIcon.setTag(null);
        this.messageIcon = (ImageView) bindings[12];
        this.messageIcon.setTag(null);
        this.helpIcon = (ImageView) bindings[18];
        this.helpIcon.setTag(null);
        this.profileIcon = (ImageView) bindings[36];
        this.balanceLayout = (ConstraintLayout) bindings[28];
        this.balanceLayout.setTag(null);
        this.withdrawLayout = (ConstraintLayout) bindings[4];
        this.withdrawLayout.setTag(null);
        this.rechargeLayout = (ConstraintLayout) bindings[6];
        this.rechargeLayout.setTag(null);
        this.earningsLayout = (ConstraintLayout) bindings[21];
        this.earningsLayout.setTag(null);
        this.orderLayout = (ConstraintLayout) bindings[1];
        this.orderLayout.setTag(null);
        this.couponLayout = (ConstraintLayout) bindings[26];
        this.couponLayout.setTag(null);
        this.inviteLayout = (ConstraintLayout) bindings[30];
        this.inviteLayout.setTag(null);
        this.nickNameText = (PelviriaTextView) bindings[2];
        this.nickNameText.setTag(null);
        this.balanceText = (PelviriaTextView) bindings[23];
        this.balanceText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.nickNameLabelText = (PelviriaTextView) bindings[35];
        this.nickNameLabelText.setTag(null);
        this.accountEquityText = (RiseNumberTextView) bindings[14];
        this.accountEquityText.setTag(null);
        this.scrollView = (PelviriaNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.todayEarningsText = (RiseNumberTextView) bindings[15];
        this.todayEarningsText.setTag(null);
        this.totalEarningsText = (RiseNumberTextView) bindings[17];
        this.totalEarningsText.setTag(null);
        this.bankDivider = (View) bindings[7];
        this.bankDivider.setTag(null);
        this.rowDividerOne = (View) bindings[8];
        this.rowDividerOne.setTag(null);
        this.rowDividerTwo = (View) bindings[9];
        this.rowDividerTwo.setTag(null);
        this.rowDividerThree = (View) bindings[10];
        this.rowDividerThree.setTag(null);
        this.rowDividerFour = (View) bindings[11];
        this.rowDividerFour.setTag(null);
        this.yxtBalanceText = (RiseNumberTextView) bindings[27];
        this.yxtBalanceText.setTag(null);
        this.labelOne = (PelviriaTextView) bindings[42];
        this.labelTwo = (PelviriaTextView) bindings[44];
        this.labelThree = (PelviriaTextView) bindings[39];
        this.labelFour = (PelviriaTextView) bindings[41];
        this.labelFive = (PelviriaTextView) bindings[45];
        this.labelSix = (PelviriaTextView) bindings[24];
        this.labelSix.setTag(null);
        this.labelSeven = (PelviriaTextView) bindings[25];
        this.labelSeven.setTag(null);
        this.addupWithdrawText = (PelviriaTextView) bindings[22];
        this.addupWithdrawText.setTag(null);
        this.labelEight = (PelviriaTextView) bindings[37];
        this.logoutText = (PelviriaTextView) bindings[5];
        this.logoutText.setTag(null);
        this.labelNine = (PelviriaTextView) bindings[38];
        this.wybBalanceText = (RiseNumberTextView) bindings[31];
        this.wybBalanceText.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from it
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested at the top of executeBindings includes
            // 0x400, so this single bit already forces a full pass.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set only by a setter whose pass has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5, 6 and 2 are the same ids the setters send through notifyPropertyChanged; any
        // other id returns false, and an object of the wrong type for a known id fails with a
        // ClassCastException from the cast.
        if (5 == variableId) {
            setUser((User) variable);
        } else if (6 == variableId) {
            setFragment((MyFragment) variable);
        } else if (2 == variableId) {
            setCustomerService((CustomerService) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // The field is stored before the bit is set and the rebind requested, so the pass that
        // follows reads the new user. Passing the same user again still marks 0x80 and rebinds.
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setFragment(@Nullable MyFragment Fragment) {
        // Bit 0x100 is part of most masks in executeBindings, so a new fragment recomputes
        // visibility, listeners, the asset toggle and the amount texts.
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public MyFragment getFragment() {
        return fragment;
    }

    public void setCustomerService(@Nullable CustomerService CustomerService) {
        // Bit 0x200 only affects csName's text.
        this.customerService = CustomerService;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public CustomerService getCustomerService() {
        return customerService;
    }

    /**
     * localFieldId is the id used in updateRegistration inside executeBindings; returning true
     * tells the base class a rebind is needed, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFragmentIntChanged((ObservableInt) object, fieldId);
            case 1:
                return onUserMapChanged((ObservableArrayMap<String, String>) object, fieldId);
            case 2:
                return onFragmentCountChanged((ObservableInt) object, fieldId);
            case 3:
                return onFragmentFlagChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onFragmentToggleChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onFragmentLevelChanged((ObservableInt) object, fieldId);
            case 6:
                return onFragmentTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0 is fragment.customerServiceVisible. fieldId 0 is the whole-object change id
     * that the library's observables send on set; any other id returns false and schedules
     * nothing.
     */
    private boolean onFragmentIntChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 is the user's obsMap; a put or removal sends fieldId 0, which sets 0x2 and so
     * re-runs the amount block through mask 0x592.
     */
    private boolean onUserMapChanged(ObservableArrayMap<String, String> ObservableArrayMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 is fragment.vipTagVisible, which drives couponLayout's visibility.
     */
    private boolean onFragmentCountChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3 is fragment.loggedIn, which drives the logged-in visibility group under mask
     * 0x508.
     */
    private boolean onFragmentFlagChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4 is fragment.assetHidden; bit 0x10 re-runs both the text masking and the toggle
     * drawable.
     */
    private boolean onFragmentToggleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5 is fragment.bannerVisible, which drives avatarImage's visibility.
     */
    private boolean onFragmentLevelChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6 is fragment.customerServiceText, the text shown in nickNameLabelText.
     */
    private boolean onFragmentTextChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in a fixed order: snapshot the bits, derive user values, derive fragment values and
     * listeners, read the customer-service name, read the user map, apply masking, then write
     * views grouped by mask. The write blocks reuse the masks of the blocks that computed their
     * values, so a view is written only in a pass that recomputed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at 0 (View.VISIBLE), null or false; when a block finds a missing fragment,
        // field or user, these defaults are what gets written.
        int hiddenWhenLoggedInVisibility = 0;
        FragmentClickListener01 fragmentClickListener01 = null;
        FragmentClickListener02 fragmentClickListener02 = null;
        FragmentClickListener09 fragmentClickListener09 = null;
        int balanceTextVisibility = 0;
        String todayEarningsValue = null;
        FragmentClickListener10 fragmentClickListener10 = null;
        FragmentClickListener11 fragmentClickListener11 = null;
        int shownWhenLoggedInVisibility = 0;
        FragmentClickListener12 fragmentClickListener12 = null;
        FragmentClickListener13 fragmentClickListener13 = null;
        User user = this.user;
        FragmentClickListener14 fragmentClickListener14 = null;
        String addupRechargeValue = null;
        FragmentClickListener15 fragmentClickListener15 = null;
        FragmentClickListener16 fragmentClickListener16 = null;
        FragmentClickListener03 fragmentClickListener03 = null;
        MyFragment fragment = this.fragment;
        FragmentClickListener04 fragmentClickListener04 = null;
        String nickNameLabelValue = null;
        String userTotalEarnings = null;
        FragmentClickListener05 fragmentClickListener05 = null;
        boolean assetVisible = false;
        CustomerService customerService = this.customerService;
        String userAddupRecharge = null;
        Drawable assetToggleDrawable = null;
        FragmentClickListener06 fragmentClickListener06 = null;
        FragmentClickListener07 fragmentClickListener07 = null;
        int balanceValueVisibility = 0;
        int customerServiceVisibility = 0;
        String customerServiceCsName = null;
        int avatarVisibility = 0;
        int couponVisibility = 0;
        FragmentClickListener08 fragmentClickListener08 = null;
        String nickName;
        // Runs on invalidation or a new user. The user's nick name and cashBigThanThousand are
        // read once and not observed, so a change inside the same User object shows only after
        // setUser or invalidateAll.
        if ((dirtyFlags & 0x480L) != 0) {
            boolean cashBigThanThousand;
            if (user != null) {
                cashBigThanThousand = user.cashBigThanThousand;
                nickName = user.getNickName();
            } else {
                nickName = null;
                cashBigThanThousand = false;
            }
            if ((dirtyFlags & 0x480L) != 0) {
                if (cashBigThanThousand) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE; with a null user cashBigThanThousand is
            // false, so balanceText keeps its space in the layout but is not drawn.
            balanceTextVisibility = cashBigThanThousand ? 0 : 4;
        } else {
            nickName = null;
        }
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Bit 0x501 covers invalidation, a new fragment, or a change to the
            // customerServiceVisible field (bit 0x1). The value keeps its default of 0
            // (View.VISIBLE) when the fragment or the field is null.
            if ((dirtyFlags & 0x501L) != 0) {
                ObservableInt fragmentCustomerServiceVisibility = fragment != null ? fragment.customerServiceVisible : null;
                updateRegistration(0, fragmentCustomerServiceVisibility);
                if (fragmentCustomerServiceVisibility != null) {
                    customerServiceVisibility = fragmentCustomerServiceVisibility.get();
                }
            }
            // Built only when the pass concerns the fragment (0x100 or 0x400) and a fragment
            // exists; each withFragment call re-points the kept listener at the current fragment.
            if ((dirtyFlags & 0x500L) != 0 && fragment != null) {
                if (balanceClickListener == null) {
                    balanceClickListener = new FragmentClickListener01();
                }
                fragmentClickListener01 = balanceClickListener.withFragment(fragment);
                if (withdrawClickListener == null) {
                    withdrawClickListener = new FragmentClickListener02();
                }
                fragmentClickListener02 = withdrawClickListener.withFragment(fragment);
                if (cardClickListener == null) {
                    cardClickListener = new FragmentClickListener09();
                }
                fragmentClickListener09 = cardClickListener.withFragment(fragment);
                if (rechargeClickListener == null) {
                    rechargeClickListener = new FragmentClickListener10();
                }
                fragmentClickListener10 = rechargeClickListener.withFragment(fragment);
                if (settingsClickListener == null) {
                    settingsClickListener = new FragmentClickListener11();
                }
                fragmentClickListener11 = settingsClickListener.withFragment(fragment);
                if (helpClickListener == null) {
                    helpClickListener = new FragmentClickListener12();
                }
                fragmentClickListener12 = helpClickListener.withFragment(fragment);
                if (messageClickListener == null) {
                    messageClickListener = new FragmentClickListener13();
                }
                fragmentClickListener13 = messageClickListener.withFragment(fragment);
                if (visibilityClickListener == null) {
                    visibilityClickListener = new FragmentClickListener14();
                }
                fragmentClickListener14 = visibilityClickListener.withFragment(fragment);
                if (serviceClickListener == null) {
                    serviceClickListener = new FragmentClickListener15();
                }
                fragmentClickListener15 = serviceClickListener.withFragment(fragment);
                if (profileClickListener == null) {
                    profileClickListener = new FragmentClickListener16();
                }
                fragmentClickListener16 = profileClickListener.withFragment(fragment);
                if (couponClickListener == null) {
                    couponClickListener = new FragmentClickListener03();
                }
                fragmentClickListener03 = couponClickListener.withFragment(fragment);
                if (earningsClickListener == null) {
                    earningsClickListener = new FragmentClickListener04();
                }
                fragmentClickListener04 = earningsClickListener.withFragment(fragment);
                if (inviteClickListener == null) {
                    inviteClickListener = new FragmentClickListener05();
                }
                fragmentClickListener05 = inviteClickListener.withFragment(fragment);
                if (orderClickListener == null) {
                    orderClickListener = new FragmentClickListener06();
                }
                fragmentClickListener06 = orderClickListener.withFragment(fragment);
                if (bankClickListener == null) {
                    bankClickListener = new FragmentClickListener07();
                }
                fragmentClickListener07 = bankClickListener.withFragment(fragment);
                if (logoutClickListener == null) {
                    logoutClickListener = new FragmentClickListener08();
                }
                fragmentClickListener08 = logoutClickListener.withFragment(fragment);
            } else {
                fragmentClickListener08 = null;
            }
            if ((dirtyFlags & 0x504L) != 0) {
                // Falls back to 0 (View.VISIBLE) when the fragment or its vipTagVisible field
                // is missing.
                ObservableInt fragmentCouponVisibility = fragment != null ? fragment.vipTagVisible : null;
                updateRegistration(2, fragmentCouponVisibility);
                if (fragmentCouponVisibility != null) {
                    couponVisibility = fragmentCouponVisibility.get();
                } else {
                    couponVisibility = 0;
                }
            } else {
                couponVisibility = 0;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                // Registering under local field 3 also drops any earlier registration for that
                // slot, so switching fragments moves the observation to the new fragment's field.
                ObservableBoolean fragmentLoggedIn = fragment != null ? fragment.loggedIn : null;
                updateRegistration(3, fragmentLoggedIn);
                // A null fragment or a missing loggedIn field reads as logged out.
                boolean loggedIn = fragmentLoggedIn != null ? fragmentLoggedIn.get() : false;
                if ((dirtyFlags & 0x508L) != 0) {
                    if (loggedIn) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                    }
                }
                boolean loggedOut = !loggedIn;
                // 8 is View.GONE and 0 is View.VISIBLE. With loggedIn true, withdrawLayout and
                // divider become GONE while rechargeLayout, earningsLayout and orderLayout show;
                // with false the reverse.
                hiddenWhenLoggedInVisibility = loggedIn ? 8 : 0;
                shownWhenLoggedInVisibility = loggedIn ? 0 : 8;
                if ((dirtyFlags & 0x508L) != 0) {
                    if (loggedOut) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // Logged out makes dcbBalance, yxtBalanceText and wybBalanceText GONE; logged in
                // shows them.
                balanceValueVisibility = loggedOut ? 8 : 0;
            }
            // Bit 0x592 covers invalidation, a new fragment or user, the assetHidden field (bit
            // 0x10), and the user map (bit 0x2). A new user therefore re-applies the show or mask
            // choice even though assetVisible itself has not changed.
            if ((dirtyFlags & 0x592L) != 0) {
                // The value of assetHidden is stored in assetVisible unchanged; with a null
                // fragment it stays false, which selects the placeholder strings below.
                ObservableBoolean fragmentAssetVisible = fragment != null ? fragment.assetHidden : null;
                updateRegistration(4, fragmentAssetVisible);
                if (fragmentAssetVisible != null) {
                    assetVisible = fragmentAssetVisible.get();
                }
                if ((dirtyFlags & 0x592L) != 0) {
                    // The true-branch bits are exactly the nine bits tested by mask 0x5145510000
                    // below, so user map values are looked up only when assetVisible is true.
                    if (assetVisible) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x40000000L
                                | 0x100000000L | 0x1000000000L | 0x4000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x20000000L | 0x80000000L
                                | 0x800000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x510L) != 0) {
                    if (assetVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The drawable is chosen only under 0x510 (invalidation, a new fragment or an
                // assetHidden change), so a user change alone leaves the current image in place.
                if ((dirtyFlags & 0x510L) != 0) {
                    assetToggleDrawable = assetVisible
                            ? getDrawableFromResource(serviceIcon, com.pelviria.R.drawable.icon_dashboard_show_white)
                            : getDrawableFromResource(serviceIcon, com.pelviria.R.drawable.icon_dashboard_hid_white);
                } else {
                    assetToggleDrawable = null;
                }
            } else {
                assetToggleDrawable = null;
            }
            if ((dirtyFlags & 0x520L) != 0) {
                // Falls back to 0 (View.VISIBLE) when the fragment or its bannerVisible field
                // is missing.
                ObservableInt fragmentAvatarVisibility = fragment != null ? fragment.bannerVisible : null;
                updateRegistration(5, fragmentAvatarVisibility);
                if (fragmentAvatarVisibility != null) {
                    avatarVisibility = fragmentAvatarVisibility.get();
                } else {
                    avatarVisibility = 0;
                }
            } else {
                avatarVisibility = 0;
            }
            if ((dirtyFlags & 0x540L) != 0) {
                // A null fragment or field leaves nickNameLabelValue null, and that null is then
                // written to nickNameLabelText.
                ObservableField<String> fragmentNickNameLabel = fragment != null ? fragment.customerServiceText : null;
                updateRegistration(6, fragmentNickNameLabel);
                if (fragmentNickNameLabel != null) {
                    nickNameLabelValue = fragmentNickNameLabel.get();
                }
            }
        }
        // A null record leaves the name null, which is then written to csName.
        if ((dirtyFlags & 0x600L) != 0 && customerService != null) {
            customerServiceCsName = customerService.getCsName();
        }
        String wybBalanceValue;
        String addupWithdrawValue;
        String availableBalanceValue;
        String userDcbBalance;
        String yxtBalanceValue;
        String accountEquityValue;
        String userTodayEarnings;
        // This mask matches only the nine true-branch bits, so the block runs only when
        // assetVisible was read as true in this pass. Each key is read only when its own bit is
        // set and the map exists; otherwise the value stays null.
        if ((dirtyFlags & 0x5145510000L) != 0) {
            ObservableArrayMap<String, String> userObsMap = user != null ? user.obsMap : null;
            // The user map is registered under local field 1 only on this path, which is what ties
            // later map changes to bit 0x2.
            updateRegistration(1, userObsMap);
            wybBalanceValue = (dirtyFlags & 0x4000000L) != 0 && userObsMap != null ? userObsMap.get("wybBalance") : null;
            addupWithdrawValue = (dirtyFlags & 0x1000000L) != 0 && userObsMap != null ? userObsMap.get("addupWithdraw") : null;
            availableBalanceValue = (dirtyFlags & 0x100000000L) != 0 && userObsMap != null ? userObsMap.get("availableBalance") : null;
            if ((dirtyFlags & 0x4000000000L) != 0 && userObsMap != null) {
                userTotalEarnings = userObsMap.get("totalEarnings");
            }
            if ((dirtyFlags & 0x100000L) != 0 && userObsMap != null) {
                userAddupRecharge = userObsMap.get("addupRecharge");
            }
            userDcbBalance = (dirtyFlags & 0x1000000000L) != 0 && userObsMap != null ? userObsMap.get("dcbBalance") : null;
            yxtBalanceValue = (dirtyFlags & 0x40000000L) != 0 && userObsMap != null ? userObsMap.get("yxtBalance") : null;
            accountEquityValue = (dirtyFlags & 0x400000L) != 0 && userObsMap != null ? userObsMap.get("accountEquity") : null;
            if ((dirtyFlags & 0x10000L) != 0 && userObsMap != null) {
                userTodayEarnings = userObsMap.get("todayEarnings");
            } else {
                userTodayEarnings = null;
            }
        } else {
            userTodayEarnings = null;
            accountEquityValue = null;
            yxtBalanceValue = null;
            userDcbBalance = null;
            userTotalEarnings = null;
            availableBalanceValue = null;
            addupWithdrawValue = null;
            wybBalanceValue = null;
        }
        String totalEarningsValue;
        String dcbBalanceValue;
        // With assetVisible false, every amount is replaced by the four_start string except
        // accountEquityValue, which takes six_start. With true, the map values from above pass
        // through, and a value whose key is absent or whose map is null stays null. For example, a
        // map holding only todayEarnings shows that value in todayEarningsText and null text in
        // the others.
        if ((dirtyFlags & 0x592L) != 0) {
            todayEarningsValue = assetVisible ? userTodayEarnings
                    : todayEarningsText.getResources().getString(com.pelviria.R.string.four_start);
            addupRechargeValue = assetVisible ? userAddupRecharge
                    : rechargeTotal.getResources().getString(com.pelviria.R.string.four_start);
            if (!assetVisible) {
                accountEquityValue = accountEquityText.getResources().getString(com.pelviria.R.string.six_start);
            }
            if (!assetVisible) {
                addupWithdrawValue = withdrawTotal.getResources().getString(com.pelviria.R.string.four_start);
            }
            if (!assetVisible) {
                wybBalanceValue = yxtBalanceText.getResources().getString(com.pelviria.R.string.four_start);
            }
            if (!assetVisible) {
                yxtBalanceValue = wybBalanceText.getResources().getString(com.pelviria.R.string.four_start);
            }
            if (!assetVisible) {
                availableBalanceValue = addupWithdrawText.getResources().getString(com.pelviria.R.string.four_start);
            }
            dcbBalanceValue = !assetVisible ? dcbBalance.getResources().getString(com.pelviria.R.string.four_start)
                    : userDcbBalance;
            totalEarningsValue = assetVisible ? userTotalEarnings
                    : totalEarningsText.getResources().getString(com.pelviria.R.string.four_start);
        } else {
            // These nulls are never written, because the setText block below runs under the same
            // 0x592 mask.
            totalEarningsValue = null;
            dcbBalanceValue = null;
            availableBalanceValue = null;
            yxtBalanceValue = null;
            wybBalanceValue = null;
            addupWithdrawValue = null;
            accountEquityValue = null;
        }
        // Same mask as the value block above, so the nine amount views are only written in passes
        // that computed their text.
        if ((dirtyFlags & 0x592L) != 0) {
            TextViewBindingAdapter.setText(this.rechargeTotal, addupRechargeValue);
            TextViewBindingAdapter.setText(this.withdrawTotal, addupWithdrawValue);
            TextViewBindingAdapter.setText(this.dcbBalance, dcbBalanceValue);
            TextViewBindingAdapter.setText(this.accountEquityText, accountEquityValue);
            TextViewBindingAdapter.setText(this.todayEarningsText, todayEarningsValue);
            TextViewBindingAdapter.setText(this.totalEarningsText, totalEarningsValue);
            TextViewBindingAdapter.setText(this.yxtBalanceText, wybBalanceValue);
            TextViewBindingAdapter.setText(this.addupWithdrawText, availableBalanceValue);
            TextViewBindingAdapter.setText(this.wybBalanceText, yxtBalanceValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.csName, customerServiceCsName);
        }
        // Both views take the same value, so csName and visibilityIcon always show or hide
        // together.
        if ((dirtyFlags & 0x501L) != 0) {
            this.csName.setVisibility(customerServiceVisibility);
            this.visibilityIcon.setVisibility(customerServiceVisibility);
        }
        // One loggedIn read feeds all eight visibility writes, so the three groups change in the
        // same pass.
        if ((dirtyFlags & 0x508L) != 0) {
            this.dcbBalance.setVisibility(balanceValueVisibility);
            this.withdrawLayout.setVisibility(hiddenWhenLoggedInVisibility);
            this.rechargeLayout.setVisibility(shownWhenLoggedInVisibility);
            this.earningsLayout.setVisibility(shownWhenLoggedInVisibility);
            this.orderLayout.setVisibility(shownWhenLoggedInVisibility);
            this.divider.setVisibility(hiddenWhenLoggedInVisibility);
            this.yxtBalanceText.setVisibility(balanceValueVisibility);
            this.wybBalanceText.setVisibility(balanceValueVisibility);
        }
        // Installs the listeners built above. A single listener object can serve several views:
        // rowDividerOne and rowDividerThree both get listener 05, and rowDividerTwo and
        // rowDividerFour both get listener 14.
        if ((dirtyFlags & 0x500L) != 0) {
            this.headerIcon.setOnClickListener(fragmentClickListener11);
            this.serviceIcon.setOnClickListener(fragmentClickListener06);
            this.messageIcon.setOnClickListener(fragmentClickListener07);
            this.helpIcon.setOnClickListener(fragmentClickListener04);
            this.balanceLayout.setOnClickListener(fragmentClickListener12);
            this.orderLayout.setOnClickListener(fragmentClickListener01);
            this.couponLayout.setOnClickListener(fragmentClickListener03);
            this.inviteLayout.setOnClickListener(fragmentClickListener10);
            this.balanceText.setOnClickListener(fragmentClickListener02);
            this.nickNameLabelText.setOnClickListener(fragmentClickListener13);
            this.bankDivider.setOnClickListener(fragmentClickListener16);
            this.rowDividerOne.setOnClickListener(fragmentClickListener05);
            this.rowDividerTwo.setOnClickListener(fragmentClickListener14);
            this.rowDividerThree.setOnClickListener(fragmentClickListener05);
            this.rowDividerFour.setOnClickListener(fragmentClickListener14);
            this.labelSix.setOnClickListener(fragmentClickListener15);
            this.labelSeven.setOnClickListener(fragmentClickListener09);
            this.logoutText.setOnClickListener(fragmentClickListener08);
        }
        // avatarImage follows the fragment's bannerVisible value, defaulting to visible.
        if ((dirtyFlags & 0x520L) != 0) {
            this.avatarImage.setVisibility(avatarVisibility);
        }
        // serviceIcon shows the show or hid drawable chosen from assetVisible; its click is wired
        // to listener 06, which calls onToggleAssetHidden.
        if ((dirtyFlags & 0x510L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.serviceIcon, assetToggleDrawable);
        }
        // couponLayout follows vipTagVisible, defaulting to visible when it is missing.
        if ((dirtyFlags & 0x504L) != 0) {
            this.couponLayout.setVisibility(couponVisibility);
        }
        // Under the user mask only: nickNameText gets the nick name, which is null with no user,
        // and balanceText gets the visibility derived from cashBigThanThousand.
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.nickNameText, nickName);
            this.balanceText.setVisibility(balanceTextVisibility);
        }
        // Written only on invalidation, a new fragment or a customerServiceText change.
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.nickNameLabelText, nickNameLabelValue);
        }
    }

    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HomeMyFragmentBinding>inflate(inflater, com.pelviria.R.layout.home_my_fragment_dev, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.home_my_fragment_dev, null, false), bindingComponent);
    }

    @NonNull
    public static HomeMyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeMyFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was changed, fails here with a
        // RuntimeException that names the tag it found.
        if (!"layout/home_my_fragment_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMyFragmentBinding(bindingComponent, view);
    }

    /**
     * Forwards a tap on orderLayout to the fragment's onAccountSecurityClick.
     */
    public static class FragmentClickListener01 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        /**
         * Stores the fragment and returns this, or null when the fragment is null, so the caller
         * installs either a working listener or none.
         */
        public FragmentClickListener01 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        /**
         * Only reached through an instance that withFragment returned, which means a non-null
         * fragment was stored.
         */
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAccountSecurityClick(view);
        }
    }

    /**
     * Forwards a tap on balanceText to onBalanceTipClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener02 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener02 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onBalanceTipClick(view);
        }
    }

    /**
     * Forwards a tap on couponLayout to onWuyouBaoClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener03 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener03 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onWuyouBaoClick(view);
        }
    }

    /**
     * Forwards a tap on helpIcon to onTotalInterestTipClick; same withFragment contract as
     * listener 01.
     */
    public static class FragmentClickListener04 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener04 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTotalInterestTipClick(view);
        }
    }

    /**
     * Serves two views, rowDividerOne and rowDividerThree, both calling onWithdrawClick;
     * re-pointing it changes both at once.
     */
    public static class FragmentClickListener05 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener05 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onWithdrawClick(view);
        }
    }

    /**
     * Forwards a tap on serviceIcon to onToggleAssetHidden, whose effect returns through the
     * assetHidden registration as bit 0x10.
     */
    public static class FragmentClickListener06 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener06 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onToggleAssetHidden(view);
        }
    }

    /**
     * Forwards a tap on messageIcon to onAssetTipClick; same withFragment contract as listener 01.
     */
    public static class FragmentClickListener07 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener07 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAssetTipClick(view);
        }
    }

    /**
     * Forwards a tap on logoutText to onProfitAnimClick; it is the one listener local reset
     * explicitly when there is no fragment.
     */
    public static class FragmentClickListener08 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener08 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onProfitAnimClick(view);
        }
    }

    /**
     * Forwards a tap on labelSeven to onTransferClick; same withFragment contract as listener 01.
     */
    public static class FragmentClickListener09 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener09 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTransferClick(view);
        }
    }

    /**
     * Forwards a tap on inviteLayout to onYuexiTongClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener10 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener10 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onYuexiTongClick(view);
        }
    }

    /**
     * Forwards a tap on headerIcon to onAnnualProfitTipClick; same withFragment contract as
     * listener 01.
     */
    public static class FragmentClickListener11 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener11 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAnnualProfitTipClick(view);
        }
    }

    /**
     * Forwards a tap on balanceLayout to onDingcunBaoClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener12 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener12 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onDingcunBaoClick(view);
        }
    }

    /**
     * Forwards a tap on nickNameLabelText to onCustomerServiceClick; same withFragment contract as
     * listener 01.
     */
    public static class FragmentClickListener13 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener13 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onCustomerServiceClick(view);
        }
    }

    /**
     * Serves two views, rowDividerTwo and rowDividerFour, both calling onRechargeClick;
     * re-pointing it changes both at once.
     */
    public static class FragmentClickListener14 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener14 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onRechargeClick(view);
        }
    }

    /**
     * Forwards a tap on labelSix to onWithdrawButtonClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener15 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener15 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onWithdrawButtonClick(view);
        }
    }

    /**
     * Forwards a tap on bankDivider to onTotalAssetClick; same withFragment contract as listener
     * 01.
     */
    public static class FragmentClickListener16 implements android.view.View.OnClickListener {
        private MyFragment fragment;

        public FragmentClickListener16 withFragment(MyFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTotalAssetClick(view);
        }
    }
}
