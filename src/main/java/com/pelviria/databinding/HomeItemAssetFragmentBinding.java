/*
 * Binds the home asset screen layout to a User and an AssetFragement. The constructor looks up the
 * layout's views, setUser and setFragment store the two variables, and executeBindings copies
 * their values into visibilities, texts, an image and click listeners. Every change is recorded as
 * a bit in dirtyFlags, set either by the setters or by onFieldChange when one of seven registered
 * observables reports a change: the user's obsMap or one of six fragment fields. executeBindings
 * takes all pending bits at once and refreshes only the views whose masks they hit. Seventeen
 * small listener classes each forward a click to one fragment method; they are cached per binding
 * and re-pointed at the current fragment on each rebind. Instances come from the static inflate
 * and bind methods, which check the root view's tag before constructing.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.asset.AssetFragement;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.android.view.common.RiseNumberTextView;

public class HomeItemAssetFragmentBinding extends ViewDataBinding {
    /**
     * This layout includes no other layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the IDs of six views that are reached by ID rather than by binding tag to their slots
     * in the bindings array. For example, R.id.today_profit lands in slot 28, which the
     * constructor reads into textViewSeven.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Slots 28 to 33 come after the tagged views in slots 0 to 27, so the array that
        // mapBindings fills must have 34 entries.
        viewIdIndex.put(R.id.today_profit, 28);
        viewIdIndex.put(R.id.total_profit, 29);
        viewIdIndex.put(R.id.itemWYB, 30);
        viewIdIndex.put(R.id.itemDCB, 31);
        viewIdIndex.put(R.id.img_deposit, 32);
        viewIdIndex.put(R.id.textview_deposit, 33);
    }

    /**
     * Public fields expose views to callers of the binding. The private fields below are only
     * touched by executeBindings, for visibility, text or click listeners.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TextArrowComposite textArrowCompositeOne;
    @NonNull
    public final TextArrowComposite textArrowCompositeTwo;
    @NonNull
    public final TextArrowComposite textArrowCompositeThree;
    @NonNull
    public final TextArrowComposite textArrowCompositeFour;
    @NonNull
    public final TextArrowComposite textArrowCompositeFive;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    private final LinearLayout innerLinearLayout;
    @NonNull
    private final ImageView innerImageView;
    @NonNull
    private final RelativeLayout innerRelativeLayout;
    @NonNull
    private final ImageView innerImageViewTwo;
    @NonNull
    private final LinearLayout innerLinearLayoutTwo;
    @NonNull
    private final PelviriaTextView innerTextViewOne;
    @NonNull
    private final PelviriaTextView innerTextViewTwo;
    @NonNull
    private final RelativeLayout innerRelativeLayoutTwo;
    @NonNull
    private final RelativeLayout innerRelativeLayoutThree;
    @NonNull
    private final TextView innerTextViewThree;
    @NonNull
    private final RelativeLayout innerRelativeLayoutFour;
    @NonNull
    private final TextView innerTextViewFour;
    @NonNull
    private final LinearLayout innerLinearLayoutThree;
    @NonNull
    public final LinearLayout linearLayoutPublic;
    @NonNull
    public final PelviriaNestedScrollView nestedScrollView;
    @NonNull
    public final PelviriaTextView textViewOne;
    @NonNull
    public final PelviriaTextView textViewTwo;
    @NonNull
    public final PelviriaTextView textViewThree;
    @NonNull
    public final RiseNumberTextView riseNumberTextViewOne;
    @NonNull
    public final PelviriaTextView textViewFour;
    @NonNull
    public final PelviriaTextView textViewFive;
    @NonNull
    public final RiseNumberTextView riseNumberTextViewTwo;
    @NonNull
    public final PelviriaTextView textViewSix;
    @NonNull
    public final PelviriaTextView textViewSeven;
    @NonNull
    public final PelviriaTextView textViewEight;
    /**
     * The two binding variables. Either may be null, and executeBindings then falls back to
     * defaults such as the logged-out layout and the placeholder amount texts.
     */
    @Nullable
    private User user;
    @Nullable
    private AssetFragement fragment;
    /**
     * Listener instances are created lazily on the first bind that has a non-null fragment and are
     * reused after that. Each later rebind only re-points them at the current fragment instead of
     * allocating new ones.
     */
    private TotalProfitClickListener totalProfitClickListener;
    private AccountClickListener accountClickListener;
    private RepayClickListener repayClickListener;
    private TotalAssetClickListener totalAssetClickListener;
    private AssetClickListener assetClickListener;
    private AnnualProfitTipClickListener annualProfitTipClickListener;
    private YxtClickListener yxtClickListener;
    private TodayIncomeClickListener todayIncomeClickListener;
    private ToggleHideClickListener toggleHideClickListener;
    private WybClickListener wybClickListener;
    private WithdrawClickListener withdrawClickListener;
    private TransactionClickListener transactionClickListener;
    private InsuranceClickListener insuranceClickListener;
    private TimingInvestClickListener timingInvestClickListener;
    private TopupClickListener topupClickListener;
    private DcbClickListener dcbClickListener;
    private TotalInterestTipClickListener totalInterestTipClickListener;
    /**
     * Holds one bit per source of change: 0x1 is the user's obsMap, 0x2 to 0x40 are the six
     * fragment observables in registration slots 1 to 6, 0x80 is the user variable, 0x100 is the
     * fragment variable and 0x200 is a full invalidation. The initial value of -1 sets every bit
     * until the constructor's invalidateAll replaces it with 0x200.
     */
    private long dirtyFlags = -1;

    /**
     * Builds the binding around an already inflated root view. It is reached through bind, which
     * has already checked the root's tag.
     */
    public HomeItemAssetFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the number of observable slots. It matches localFieldId 0 to 6 in
        // onFieldChange and the first argument of every updateRegistration call.
        super(bindingComponent, root, 7);
        // mapBindings walks the view tree and fills a 34-entry array. Tagged views go to their tag
        // index, and the six views in viewIdIndex go to their mapped slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, includedLayouts, viewIdIndex);
        this.linearLayout = (LinearLayout) bindings[14];
        // Each view found through a binding tag has that tag cleared once it is stored. The six
        // views found by ID in slots 28 to 33, such as imageView below, keep their tags.
        this.linearLayout.setTag(null);
        this.imageView = (ImageView) bindings[32];
        this.imageButton = (ImageButton) bindings[2];
        this.imageButton.setTag(null);
        this.textArrowCompositeOne = (TextArrowComposite) bindings[31];
        this.textArrowCompositeTwo = (TextArrowComposite) bindings[26];
        this.textArrowCompositeTwo.setTag(null);
        this.textArrowCompositeThree = (TextArrowComposite) bindings[25];
        this.textArrowCompositeThree.setTag(null);
        this.textArrowCompositeFour = (TextArrowComposite) bindings[30];
        this.textArrowCompositeFive = (TextArrowComposite) bindings[22];
        this.textArrowCompositeFive.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[8];
        this.relativeLayout.setTag(null);
        this.innerLinearLayout = (LinearLayout) bindings[1];
        this.innerLinearLayout.setTag(null);
        this.innerImageView = (ImageView) bindings[10];
        this.innerImageView.setTag(null);
        this.innerRelativeLayout = (RelativeLayout) bindings[11];
        this.innerRelativeLayout.setTag(null);
        this.innerImageViewTwo = (ImageView) bindings[13];
        this.innerImageViewTwo.setTag(null);
        this.innerLinearLayoutTwo = (LinearLayout) bindings[15];
        this.innerLinearLayoutTwo.setTag(null);
        this.innerTextViewOne = (PelviriaTextView) bindings[17];
        this.innerTextViewOne.setTag(null);
        this.innerTextViewTwo = (PelviriaTextView) bindings[18];
        this.innerTextViewTwo.setTag(null);
        this.innerRelativeLayoutTwo = (RelativeLayout) bindings[19];
        this.innerRelativeLayoutTwo.setTag(null);
        this.innerRelativeLayoutThree = (RelativeLayout) bindings[20];
        this.innerRelativeLayoutThree.setTag(null);
        this.innerTextViewThree = (TextView) bindings[21];
        this.innerTextViewThree.setTag(null);
        this.innerRelativeLayoutFour = (RelativeLayout) bindings[23];
        this.innerRelativeLayoutFour.setTag(null);
        this.innerTextViewFour = (TextView) bindings[24];
        this.innerTextViewFour.setTag(null);
        this.innerLinearLayoutThree = (LinearLayout) bindings[27];
        this.innerLinearLayoutThree.setTag(null);
        this.linearLayoutPublic = (LinearLayout) bindings[7];
        this.linearLayoutPublic.setTag(null);
        this.nestedScrollView = (PelviriaNestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.textViewOne = (PelviriaTextView) bindings[16];
        this.textViewOne.setTag(null);
        this.textViewTwo = (PelviriaTextView) bindings[6];
        this.textViewTwo.setTag(null);
        this.textViewThree = (PelviriaTextView) bindings[5];
        this.textViewThree.setTag(null);
        this.riseNumberTextViewOne = (RiseNumberTextView) bindings[9];
        this.riseNumberTextViewOne.setTag(null);
        this.textViewFour = (PelviriaTextView) bindings[4];
        this.textViewFour.setTag(null);
        this.textViewFive = (PelviriaTextView) bindings[3];
        this.textViewFive.setTag(null);
        this.riseNumberTextViewTwo = (RiseNumberTextView) bindings[12];
        this.riseNumberTextViewTwo.setTag(null);
        this.textViewSix = (PelviriaTextView) bindings[33];
        this.textViewSeven = (PelviriaTextView) bindings[28];
        this.textViewEight = (PelviriaTextView) bindings[29];
        // Marks the root view as belonging to this binding before the first full bind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than ORing it. That bit appears in every mask that executeBindings
     * tests, so the next pass recomputes everything whatever other bits were pending. The lock
     * guards the field against the setters and field-change handlers that also write it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. That lasts from a setter call or field change until
     * executeBindings copies the flags and clears the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 5 is the user, 6 the fragment
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so a caller can tell that the variable does not belong to
        // this layout. A value of the wrong type fails with a ClassCastException in the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setUser((User) variable);
        }
        else if (6 == variableId) {
            setFragment((AssetFragement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the user before setting bit 0x80, so the pass requested here sees the new value; the
     * views are updated later by executeBindings, not in this call. For example, bit 0x80 matches
     * masks 0x281 and 0x385 but not 0x300, so a new user redraws the reinvest rate and the four
     * amount texts while the click listeners stay as they are.
     */
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return user;
    }
    /**
     * Sets bit 0x100, which is part of every fragment-related mask (0x300, 0x302, 0x304, 0x308,
     * 0x310, 0x320, 0x340 and 0x385). A new fragment therefore rebuilds listeners, visibilities
     * and texts together and re-registers all six of its observables.
     */
    public void setFragment(@Nullable AssetFragement fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AssetFragement getFragment() {
        return fragment;
    }

    /**
     * Dispatches by the slot number that was given to updateRegistration. Slot 0 is user.obsMap,
     * and slots 1 to 6 are fragment.isLoggedIn, balanceHidden, isUserFlagged, assetSubtitle,
     * timingInvestVisibility and depositoryVisibility. A return of true tells the base class that
     * a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserObsMapChanged((ObservableArrayMap<String, String>) object, fieldId);
            case 1 :
                return onFragmentOChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onFragmentNChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onFragmentK4Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onFragmentIChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onFragmentJChanged((ObservableInt) object, fieldId);
            case 6 :
                return onFragmentMChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onUserObsMapChanged(ObservableArrayMap<String, String> userObsMap, int fieldId) {
        // Any other fieldId returns false without marking anything, so only whole-map
        // notifications set bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, fragment.isLoggedIn, maps to bit 0x2. The handlers below follow the same pattern for
     * slots 2 to 6 with bits 0x4, 0x8, 0x10, 0x20 and 0x40, and each cast in onFieldChange depends
     * on the slot holding the type registered for it.
     */
    private boolean onFragmentOChanged(ObservableBoolean fragmentO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentNChanged(ObservableBoolean fragmentN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentK4Changed(ObservableBoolean fragmentK4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentIChanged(ObservableField<String> fragmentI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentJChanged(ObservableInt fragmentJ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentMChanged(ObservableInt fragmentM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears the field under the lock. A change that arrives while views are
     * being updated therefore sets a fresh bit and leads to another pass instead of being lost.
     * The local copy then gains branch bits from 0x400 upward that record which way each condition
     * went, so later blocks can skip reads whose results would not be shown.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on one consistent pair even if a
        // setter runs during it.
        User user = this.user;
        AssetFragement fragment = this.fragment;
        ObservableArrayMap<String, String> userObsMap = null;
        String userReinvestAddRate = null;
        int reinvestAddRateVisibility = 0;
        TotalProfitClickListener fragmentTotalProfitClick = null;
        AccountClickListener fragmentAccountClick = null;
        RepayClickListener fragmentRepayClick = null;
        TotalAssetClickListener fragmentTotalAssetClick = null;
        AssetClickListener fragmentAssetClick = null;
        AnnualProfitTipClickListener fragmentAnnualProfitTipClick = null;
        YxtClickListener fragmentYxtClick = null;
        TodayIncomeClickListener fragmentTodayIncomeClick = null;
        ToggleHideClickListener fragmentToggleHideClick = null;
        WybClickListener fragmentWybClick = null;
        WithdrawClickListener fragmentWithdrawClick = null;
        TransactionClickListener fragmentTransactionClick = null;
        InsuranceClickListener fragmentInsuranceClick = null;
        TimingInvestClickListener fragmentTimingInvestClick = null;
        TopupClickListener fragmentTopupClick = null;
        DcbClickListener fragmentDcbClick = null;
        TotalInterestTipClickListener fragmentTotalInterestTipClick = null;
        int loggedOutVisibility = 0;
        int loggedInVisibility = 0;
        boolean fragmentBalanceHiddenGet = false;
        Drawable toggleHideDrawable = null;
        int userFlaggedVisibility = 0;
        String fragmentAssetSubtitleGet = null;
        int assetSubtitleVisibility = 0;
        int fragmentTimingInvestVisibilityGet = 0;
        int fragmentDepositoryVisibilityGet = 0;
        String userTotalEarnings = null;
        String userAvailableBalance = null;
        String userTotalAssets = null;
        String userTodayEarnings = null;
        String totalEarningsText = null;
        String todayEarningsText = null;
        String availableBalanceText = null;
        String totalAssetsText = null;

        // Mask 0x281 covers the user's obsMap (0x1), the user variable (0x80) and full
        // invalidation (0x200). With a null user the map stays null and slot 0 is registered with
        // null. The rate is then null, and TextUtils.isEmpty makes its label GONE.
        if ((dirtyFlags & 0x281L) != 0) {
                if (user != null) {
                    // read user.obsMap
                    userObsMap = user.obsMap;
                }
            // Registering the current map, or null, moves the slot-0 listener off any earlier map.
            // Changes to that earlier map then no longer mark this binding dirty.
            updateRegistration(0, userObsMap);


                if (userObsMap != null) {
                    // read userObsMap.get("reinvestAddRate")
                    userReinvestAddRate = userObsMap.get("reinvestAddRate");
                }


                // read TextUtils.isEmpty(userObsMap.get("reinvestAddRate"))
                boolean userReinvestAddRateEmpty = TextUtils.isEmpty(userReinvestAddRate);
            if((dirtyFlags & 0x281L) != 0) {
                if(userReinvestAddRateEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read TextUtils.isEmpty(userObsMap.get("reinvestAddRate")) ? View.GONE : View.VISIBLE
                reinvestAddRateVisibility = ((userReinvestAddRateEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x3ff covers every source bit, so this block runs on any change. Each inner block
        // then narrows the work to its own observable bit plus the two variable bits, 0x300.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // A null fragment leaves every listener local null. The 0x300 step further down then
            // applies those nulls, removing the click listeners from all bound views.
            if ((dirtyFlags & 0x300L) != 0 && fragment != null) {
                // read the click listeners bound to the fragment
                fragmentTotalProfitClick = ((totalProfitClickListener == null) ? (totalProfitClickListener = new TotalProfitClickListener()) : totalProfitClickListener).setFragment(fragment);
                fragmentAccountClick = ((accountClickListener == null) ? (accountClickListener = new AccountClickListener()) : accountClickListener).setFragment(fragment);
                fragmentRepayClick = ((repayClickListener == null) ? (repayClickListener = new RepayClickListener()) : repayClickListener).setFragment(fragment);
                fragmentTotalAssetClick = ((totalAssetClickListener == null) ? (totalAssetClickListener = new TotalAssetClickListener()) : totalAssetClickListener).setFragment(fragment);
                fragmentAssetClick = ((assetClickListener == null) ? (assetClickListener = new AssetClickListener()) : assetClickListener).setFragment(fragment);
                fragmentAnnualProfitTipClick = ((annualProfitTipClickListener == null) ? (annualProfitTipClickListener = new AnnualProfitTipClickListener()) : annualProfitTipClickListener).setFragment(fragment);
                fragmentYxtClick = ((yxtClickListener == null) ? (yxtClickListener = new YxtClickListener()) : yxtClickListener).setFragment(fragment);
                fragmentTodayIncomeClick = ((todayIncomeClickListener == null) ? (todayIncomeClickListener = new TodayIncomeClickListener()) : todayIncomeClickListener).setFragment(fragment);
                fragmentToggleHideClick = ((toggleHideClickListener == null) ? (toggleHideClickListener = new ToggleHideClickListener()) : toggleHideClickListener).setFragment(fragment);
                fragmentWybClick = ((wybClickListener == null) ? (wybClickListener = new WybClickListener()) : wybClickListener).setFragment(fragment);
                fragmentWithdrawClick = ((withdrawClickListener == null) ? (withdrawClickListener = new WithdrawClickListener()) : withdrawClickListener).setFragment(fragment);
                fragmentTransactionClick = ((transactionClickListener == null) ? (transactionClickListener = new TransactionClickListener()) : transactionClickListener).setFragment(fragment);
                fragmentInsuranceClick = ((insuranceClickListener == null) ? (insuranceClickListener = new InsuranceClickListener()) : insuranceClickListener).setFragment(fragment);
                fragmentTimingInvestClick = ((timingInvestClickListener == null) ? (timingInvestClickListener = new TimingInvestClickListener()) : timingInvestClickListener).setFragment(fragment);
                fragmentTopupClick = ((topupClickListener == null) ? (topupClickListener = new TopupClickListener()) : topupClickListener).setFragment(fragment);
                fragmentDcbClick = ((dcbClickListener == null) ? (dcbClickListener = new DcbClickListener()) : dcbClickListener).setFragment(fragment);
                fragmentTotalInterestTipClick = ((totalInterestTipClickListener == null) ? (totalInterestTipClickListener = new TotalInterestTipClickListener()) : totalInterestTipClickListener).setFragment(fragment);
            }
            // isLoggedIn drives two opposite visibilities. With a null fragment or a null
            // observable the value stays false, so the logged-out case applies: textViewThree is
            // VISIBLE and the other five views are GONE.
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean fragmentIsLoggedIn = null;
                boolean fragmentIsLoggedInGet = false;

                if (fragment != null) {
                    // read fragment.isLoggedIn
                    fragmentIsLoggedIn = fragment.isLoggedIn;
                }
                // Slot 1 follows fragment.isLoggedIn, so replacing the fragment moves the change
                // listener to the new object's field.
                updateRegistration(1, fragmentIsLoggedIn);


                if (fragmentIsLoggedIn != null) {
                    // read fragment.isLoggedIn.get()
                    fragmentIsLoggedInGet = fragmentIsLoggedIn.get();
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(fragmentIsLoggedInGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read fragmentIsLoggedIn.get() ? View.GONE : View.VISIBLE
                    loggedOutVisibility = ((fragmentIsLoggedInGet) ? (View.GONE) : (View.VISIBLE));
                    // read fragmentIsLoggedIn.get() ? View.VISIBLE : View.GONE
                    loggedInVisibility = ((fragmentIsLoggedInGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x385 joins balanceHidden (0x4) with the user bits (0x1, 0x80), because the
            // amount texts depend on both. The toggle drawable depends only on balanceHidden and
            // the fragment, so it uses mask 0x304. For example, a new user (0x80) rereads
            // balanceHidden here but does not reload the drawable.
            if ((dirtyFlags & 0x385L) != 0) {
                ObservableBoolean fragmentNBalanceHidden = null;

                if (fragment != null) {
                    // read fragment.balanceHidden
                    fragmentNBalanceHidden = fragment.balanceHidden;
                }
                updateRegistration(2, fragmentNBalanceHidden);


                if (fragmentNBalanceHidden != null) {
                    // read fragment.balanceHidden.get()
                    fragmentBalanceHiddenGet = fragmentNBalanceHidden.get();
                }
                if((dirtyFlags & 0x304L) != 0) {
                    if(fragmentBalanceHiddenGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Bits 0x20000, 0x200000, 0x800000 and 0x20000000 are set only when balanceHidden
                // reads true, and together they make up the mask 0x20a20000 below. When the value
                // is false, the user's four amounts are never read from the map.
                if((dirtyFlags & 0x385L) != 0) {
                    if(fragmentBalanceHiddenGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // A true value picks icon_assets_visible and a false one picks icon_assets_hidden.
                // getDrawableFromResource loads the drawable through the image button's context.
                if ((dirtyFlags & 0x304L) != 0) {
                    // read fragmentBalanceHiddenGet ? @drawable/icon_assets_visible : @drawable/icon_assets_hidden
                    toggleHideDrawable = (fragmentBalanceHiddenGet) ? getDrawableFromResource(imageButton, R.drawable.icon_assets_visible) : getDrawableFromResource(imageButton, R.drawable.icon_assets_hidden);
                }
            }
            // isUserFlagged switches innerTextViewFour between VISIBLE and INVISIBLE, so the view
            // keeps its layout space when it is hidden, unlike the GONE used elsewhere. A null
            // fragment gives INVISIBLE.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean fragmentIsUserFlagged = null;
                boolean fragmentIsUserFlaggedGet = false;

                if (fragment != null) {
                    // read fragment.isUserFlagged
                    fragmentIsUserFlagged = fragment.isUserFlagged;
                }
                updateRegistration(3, fragmentIsUserFlagged);


                if (fragmentIsUserFlagged != null) {
                    // read fragment.isUserFlagged.get()
                    fragmentIsUserFlaggedGet = fragmentIsUserFlagged.get();
                }
                if((dirtyFlags & 0x308L) != 0) {
                    if(fragmentIsUserFlaggedGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read fragmentIsUserFlaggedGet ? View.VISIBLE : View.INVISIBLE
                    userFlaggedVisibility = ((fragmentIsUserFlaggedGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // An empty or null subtitle, including the null-fragment case, hides textViewTwo with
            // GONE. Any other text is shown as it is.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> fragmentIAssetSubtitle = null;

                if (fragment != null) {
                    // read fragment.assetSubtitle
                    fragmentIAssetSubtitle = fragment.assetSubtitle;
                }
                updateRegistration(4, fragmentIAssetSubtitle);


                if (fragmentIAssetSubtitle != null) {
                    // read fragment.assetSubtitle.get()
                    fragmentAssetSubtitleGet = fragmentIAssetSubtitle.get();
                }


                    // read TextUtils.isEmpty(fragment.assetSubtitle.get())
                    boolean assetSubtitleEmpty = TextUtils.isEmpty(fragmentAssetSubtitleGet);
                if((dirtyFlags & 0x310L) != 0) {
                    if(assetSubtitleEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read TextUtils.isEmpty(fragment.assetSubtitle.get()) ? View.GONE : View.VISIBLE
                    assetSubtitleVisibility = ((assetSubtitleEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The int goes straight to setVisibility, so it must hold View.VISIBLE, View.INVISIBLE
            // or View.GONE. With a null fragment it stays 0, which equals View.VISIBLE, so the
            // timing-invest row is shown.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableInt fragmentTimingInvestVisibility = null;

                if (fragment != null) {
                    // read fragment.timingInvestVisibility
                    fragmentTimingInvestVisibility = fragment.timingInvestVisibility;
                }
                updateRegistration(5, fragmentTimingInvestVisibility);


                if (fragmentTimingInvestVisibility != null) {
                    // read fragment.timingInvestVisibility.get()
                    fragmentTimingInvestVisibilityGet = fragmentTimingInvestVisibility.get();
                }
            }
            // As above, this value goes straight to innerLinearLayoutThree.setVisibility and stays
            // 0, which is View.VISIBLE, when there is no fragment or no observable.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableInt fragmentDepositoryVisibility = null;

                if (fragment != null) {
                    // read fragment.depositoryVisibility
                    fragmentDepositoryVisibility = fragment.depositoryVisibility;
                }
                updateRegistration(6, fragmentDepositoryVisibility);


                if (fragmentDepositoryVisibility != null) {
                    // read fragment.depositoryVisibility.get()
                    fragmentDepositoryVisibilityGet = fragmentDepositoryVisibility.get();
                }
            }
        }
        // The map is read again here because this block can run without the 0x281 block, for
        // example when only balanceHidden (0x4) changed to true. Registering slot 0 again with the
        // same map leaves the existing listener in place.
        if ((dirtyFlags & 0x20a20000L) != 0) {
                if (user != null) {
                    // read user.obsMap
                    userObsMap = user.obsMap;
                }
            updateRegistration(0, userObsMap);

            // Each key is fetched only if its own branch bit is set. The four bits are set only
            // together, so either all four amounts are read or none of them.
            if((dirtyFlags & 0x20000L) != 0) {
                if (userObsMap != null) {
                    // read user.obsMap.get("totalEarnings")
                    userTotalEarnings = userObsMap.get("totalEarnings");
                }
            }
            if((dirtyFlags & 0x800000L) != 0) {
                if (userObsMap != null) {
                    // read user.obsMap.get("availableBalance")
                    userAvailableBalance = userObsMap.get("availableBalance");
                }
            }
            if((dirtyFlags & 0x20000000L) != 0) {
                if (userObsMap != null) {
                    // read user.obsMap.get("totalAssets")
                    userTotalAssets = userObsMap.get("totalAssets");
                }
            }
            if((dirtyFlags & 0x200000L) != 0) {
                if (userObsMap != null) {
                    // read user.obsMap.get("todayEarnings")
                    userTodayEarnings = userObsMap.get("todayEarnings");
                }
            }
        }
        // Each placeholder comes from the resources of the view it will fill. Three texts use
        // four_start and the total-assets text uses six_start. If balanceHidden is true but the
        // user or its map is null, the texts become null and the views show no text.
        if ((dirtyFlags & 0x385L) != 0) {

            // the amounts are shown only when fragment.balanceHidden is set, otherwise a masked placeholder
            totalEarningsText = (fragmentBalanceHiddenGet) ? userTotalEarnings : riseNumberTextViewTwo.getResources().getString(R.string.four_start);
            todayEarningsText = (fragmentBalanceHiddenGet) ? userTodayEarnings : riseNumberTextViewOne.getResources().getString(R.string.four_start);
            availableBalanceText = (fragmentBalanceHiddenGet) ? userAvailableBalance : textViewOne.getResources().getString(R.string.four_start);
            totalAssetsText = (fragmentBalanceHiddenGet) ? userTotalAssets : textViewFour.getResources().getString(R.string.six_start);
        }
        // textViewThree always takes the opposite value to the other five views, so exactly one of
        // the two groups is visible for any isLoggedIn value.
        if ((dirtyFlags & 0x302L) != 0) {


            this.linearLayout.setVisibility(loggedInVisibility);
            this.imageButton.setVisibility(loggedInVisibility);
            this.linearLayoutPublic.setVisibility(loggedInVisibility);
            this.textViewThree.setVisibility(loggedOutVisibility);
            this.textViewFour.setVisibility(loggedInVisibility);
            this.textViewFive.setVisibility(loggedInVisibility);
        }
        // Runs only when the fragment changed or everything was invalidated, which are the cases
        // where the listener locals were filled. The transaction listener is attached to both
        // textArrowCompositeThree and innerLinearLayoutTwo, so both views call the same fragment
        // handler.
        if ((dirtyFlags & 0x300L) != 0) {


            this.imageButton.setOnClickListener(fragmentToggleHideClick);
            this.textArrowCompositeTwo.setOnClickListener(fragmentRepayClick);
            this.textArrowCompositeThree.setOnClickListener(fragmentTransactionClick);
            this.textArrowCompositeFive.setOnClickListener(fragmentYxtClick);
            this.relativeLayout.setOnClickListener(fragmentTodayIncomeClick);
            this.innerLinearLayout.setOnClickListener(fragmentTotalAssetClick);
            this.innerImageView.setOnClickListener(fragmentAnnualProfitTipClick);
            this.innerRelativeLayout.setOnClickListener(fragmentTotalProfitClick);
            this.innerImageViewTwo.setOnClickListener(fragmentTotalInterestTipClick);
            this.innerLinearLayoutTwo.setOnClickListener(fragmentTransactionClick);
            this.innerTextViewOne.setOnClickListener(fragmentWithdrawClick);
            this.innerTextViewTwo.setOnClickListener(fragmentTopupClick);
            this.innerRelativeLayoutTwo.setOnClickListener(fragmentWybClick);
            this.innerRelativeLayoutThree.setOnClickListener(fragmentDcbClick);
            this.innerRelativeLayoutFour.setOnClickListener(fragmentTimingInvestClick);
            this.textViewTwo.setOnClickListener(fragmentInsuranceClick);
            this.textViewThree.setOnClickListener(fragmentAssetClick);
            this.textViewFive.setOnClickListener(fragmentAccountClick);
        }
        // Matches the condition under which toggleHideDrawable was loaded. On other passes that
        // local stays null and is not applied.
        if ((dirtyFlags & 0x304L) != 0) {


            ImageViewBindingAdapter.setImageDrawable(this.imageButton, toggleHideDrawable);
        }
        // The rate text and its visibility are set together from the same map value, so an empty
        // rate never leaves a stale visible label.
        if ((dirtyFlags & 0x281L) != 0) {


            TextViewBindingAdapter.setText(this.innerTextViewThree, userReinvestAddRate);
            this.innerTextViewThree.setVisibility(reinvestAddRateVisibility);
        }
        // Applies the fragment's integer as given, with no mapping between values.
        if ((dirtyFlags & 0x320L) != 0) {


            this.innerRelativeLayoutFour.setVisibility(fragmentTimingInvestVisibilityGet);
        }
        // INVISIBLE here keeps the row's width steady when the flag is off.
        if ((dirtyFlags & 0x308L) != 0) {


            this.innerTextViewFour.setVisibility(userFlaggedVisibility);
        }
        // The depository row's visibility comes straight from the fragment's ObservableInt.
        if ((dirtyFlags & 0x340L) != 0) {


            this.innerLinearLayoutThree.setVisibility(fragmentDepositoryVisibilityGet);
        }
        // Sets the four amount views in one step, so they show either all real values or all
        // placeholders for the same balanceHidden reading.
        if ((dirtyFlags & 0x385L) != 0) {


            TextViewBindingAdapter.setText(this.textViewOne, availableBalanceText);
            TextViewBindingAdapter.setText(this.riseNumberTextViewOne, todayEarningsText);
            TextViewBindingAdapter.setText(this.textViewFour, totalAssetsText);
            TextViewBindingAdapter.setText(this.riseNumberTextViewTwo, totalEarningsText);
        }
        // The subtitle text is set even when it is empty; the visibility set right after it hides
        // the view in that case.
        if ((dirtyFlags & 0x310L) != 0) {


            TextViewBindingAdapter.setText(this.textViewTwo, fragmentAssetSubtitleGet);
            this.textViewTwo.setVisibility(assetSubtitleVisibility);
        }
    }
    /**
     * Uses the default DataBindingComponent. The overload below lets DataBindingUtil inflate the
     * layout and create the binding in one call.
     */
    @NonNull
    public static HomeItemAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeItemAssetFragmentBinding)DataBindingUtil.<HomeItemAssetFragmentBinding>inflate(inflater, R.layout.home_item_asset_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root is not attached to any container, and the result goes
     * through bind and its tag check.
     */
    @NonNull
    public static HomeItemAssetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_item_asset_fragment, null, false), bindingComponent);
    }
    /**
     * Binds a view that was inflated elsewhere, using the default component.
     */
    @NonNull
    public static HomeItemAssetFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeItemAssetFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of home_item_asset_fragment carries this tag. Any other view is rejected with a
        // RuntimeException rather than being mapped onto the wrong slots.
        if (!"layout/home_item_asset_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemAssetFragmentBinding(bindingComponent, view);
    }
    /**
     * Attached to innerRelativeLayout and forwards clicks there to onTotalProfitClick.
     */
    public static class TotalProfitClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TotalProfitClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment means the view gets no listener at all. For a
            // non-null fragment it returns this, so the same cached object is reused across
            // rebinds.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTotalProfitClick(view);
        }
    }
    /**
     * Attached to textViewFive, which is visible only when logged in, and forwards clicks to
     * onAccountClick.
     */
    public static class AccountClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public AccountClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAccountClick(view);
        }
    }
    /**
     * Attached to textArrowCompositeTwo and forwards clicks to onRepayClick; setFragment follows
     * the same null rule as above.
     */
    public static class RepayClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public RepayClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onRepayClick(view);
        }
    }
    /**
     * Attached to innerLinearLayout and forwards clicks to onTotalAssetClick.
     */
    public static class TotalAssetClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TotalAssetClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTotalAssetClick(view);
        }
    }
    /**
     * Attached to textViewThree, the one view shown only when logged out, and forwards clicks to
     * onAssetClick.
     */
    public static class AssetClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public AssetClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAssetClick(view);
        }
    }
    /**
     * Attached to innerImageView and forwards clicks to onAnnualProfitTipClick.
     */
    public static class AnnualProfitTipClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public AnnualProfitTipClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onAnnualProfitTipClick(view);
        }
    }
    /**
     * Attached to textArrowCompositeFive and forwards clicks to onYxtClick.
     */
    public static class YxtClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public YxtClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onYxtClick(view);
        }
    }
    /**
     * Attached to relativeLayout and forwards clicks to onTodayIncomeClick.
     */
    public static class TodayIncomeClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TodayIncomeClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTodayIncomeClick(view);
        }
    }
    /**
     * Attached to imageButton, whose drawable follows balanceHidden, and forwards clicks to
     * onToggleHideClick.
     */
    public static class ToggleHideClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public ToggleHideClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onToggleHideClick(view);
        }
    }
    /**
     * Attached to innerRelativeLayoutTwo and forwards clicks to onWybClick.
     */
    public static class WybClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public WybClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onWybClick(view);
        }
    }
    /**
     * Attached to innerTextViewOne and forwards clicks to onWithdrawClick.
     */
    public static class WithdrawClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public WithdrawClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onWithdrawClick(view);
        }
    }
    /**
     * Shared by textArrowCompositeThree and innerLinearLayoutTwo, so both views forward clicks to
     * onTransactionClick.
     */
    public static class TransactionClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TransactionClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTransactionClick(view);
        }
    }
    /**
     * Attached to textViewTwo, the subtitle view, and forwards clicks to onInsuranceClick even
     * while that view is GONE.
     */
    public static class InsuranceClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public InsuranceClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onInsuranceClick(view);
        }
    }
    /**
     * Attached to innerRelativeLayoutFour, whose visibility comes from timingInvestVisibility, and
     * forwards clicks to onTimingInvestClick.
     */
    public static class TimingInvestClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TimingInvestClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTimingInvestClick(view);
        }
    }
    /**
     * Attached to innerTextViewTwo and forwards clicks to onTopupClick.
     */
    public static class TopupClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TopupClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTopupClick(view);
        }
    }
    /**
     * Attached to innerRelativeLayoutThree and forwards clicks to onDcbClick.
     */
    public static class DcbClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public DcbClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onDcbClick(view);
        }
    }
    /**
     * Attached to innerImageViewTwo and forwards clicks to onTotalInterestTipClick.
     */
    public static class TotalInterestTipClickListener implements android.view.View.OnClickListener{
        private AssetFragement fragment;
        public TotalInterestTipClickListener setFragment(AssetFragement fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.fragment.onTotalInterestTipClick(view);
        }
    }
}
