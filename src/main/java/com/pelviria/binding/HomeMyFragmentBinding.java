/*
 * Binds one screen's layout to three inputs, a User, a MyFragment and a CustomerService, and to
 * eight observables read from them: seven fragment fields plus the user's amount map. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits in one locked step, recomputes just the values whose inputs changed
 * and writes them to the views. Amount texts come from the user's map only while the fragment's
 * showBalance is true; otherwise star strings replace them. Every click goes through a small
 * cached listener that forwards to one handler on the fragment.
 */
package com.pelviria.binding;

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

import com.pelviria.R;
import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.find.view.FunctionListView;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.view.PelviriaImagView;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.android.view.common.RiseNumberTextView;

/**
 * Holds the views of the home_my_fragment_dev layout. The public final view fields can be used by
 * the fragment directly, while the private ones are written only by executeBindings.
 */
public class HomeMyFragmentBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included binding layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have an id but no binding expression to their slots in the array
     * built by mapBindings; slots 37 to 50 are filled this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source of the nickname, the big-cash flag and the amount map; set through setUser or through
     * setVariable with id 5.
     */
    @Nullable
    private User mUser;
    /**
     * Supplies the seven observable view states read in executeBindings and is the target of every
     * click listener.
     */
    @Nullable
    private MyFragment mMyFragment;
    /**
     * Only its name is read, for csNameText.
     */
    @Nullable
    private CustomerService mCustomerService;
    /**
     * Cached forwarding listeners, created on first use in executeBindings and re-pointed at the
     * current fragment on each fragment rebind instead of being allocated again.
     */
    private FragmentClickListener1 mFragmentClickListener1;
    private FragmentClickListener2 mFragmentClickListener2;
    private FragmentClickListener10 mFragmentClickListener10;
    private FragmentClickListener11 mFragmentClickListener11;
    private FragmentClickListener12 mFragmentClickListener12;
    private FragmentClickListener13 mFragmentClickListener13;
    private FragmentClickListener14 mFragmentClickListener14;
    private FragmentClickListener15 mFragmentClickListener15;
    private FragmentClickListener16 mFragmentClickListener16;
    private FragmentClickListener17 mFragmentClickListener17;
    private FragmentClickListener3 mFragmentClickListener3;
    private FragmentClickListener4 mFragmentClickListener4;
    private FragmentClickListener5 mFragmentClickListener5;
    private FragmentClickListener6 mFragmentClickListener6;
    private FragmentClickListener7 mFragmentClickListener7;
    private FragmentClickListener8 mFragmentClickListener8;
    private FragmentClickListener9 mFragmentClickListener9;
    /**
     * Bits 0x1 to 0x80 mark changes in the observables registered under local ids 0 to 7. 0x100
     * marks the user, 0x200 the fragment, 0x400 the customer service and 0x800 a full
     * invalidation. executeBindings adds higher bits for the branch each condition took. The value
     * starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x800,
     * and it is only read or written under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RiseNumberTextView addupRechargeText;
    @NonNull
    public final RiseNumberTextView addupWithdrawText;
    @NonNull
    public final PelviriaTextView csNameText;
    @NonNull
    public final RiseNumberTextView dcbBalanceText;
    @NonNull
    public final FunctionListView functionList;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline101;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final PelviriaImagView badgeImage;
    @NonNull
    public final ImageView csIcon;
    @NonNull
    public final ImageView serviceIcon;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final ConstraintLayout recordRow;
    @NonNull
    public final ConstraintLayout emptyRow;
    @NonNull
    public final ConstraintLayout cardRow;
    @NonNull
    public final ConstraintLayout bankRow;
    @NonNull
    public final ConstraintLayout accountRow;
    @NonNull
    public final ConstraintLayout bankcardRow;
    @NonNull
    public final ConstraintLayout withdrawRow;
    /**
     * Not exposed by the binding; only executeBindings touches these views.
     */
    @NonNull
    private final PelviriaTextView nickNameText;
    @NonNull
    private final PelviriaTextView bigCashRow;
    @NonNull
    private final View divider;
    @NonNull
    private final PelviriaTextView titleText;
    @NonNull
    private final PelviriaTextView subtitleText;
    @NonNull
    public final RiseNumberTextView accountEquityText;
    @NonNull
    public final PelviriaNestedScrollView scrollView;
    @NonNull
    public final RiseNumberTextView todayEarningsText;
    @NonNull
    public final RiseNumberTextView totalEarningsText;
    @NonNull
    public final View clickArea1;
    @NonNull
    public final View clickArea2;
    @NonNull
    public final View clickArea3;
    @NonNull
    public final View clickArea4;
    @NonNull
    public final View clickArea5;
    @NonNull
    public final RiseNumberTextView wybBalanceText;
    @NonNull
    public final PelviriaTextView pelviriaTextView101;
    @NonNull
    public final PelviriaTextView pelviriaTextView102;
    @NonNull
    public final PelviriaTextView pelviriaTextView11;
    @NonNull
    public final PelviriaTextView pelviriaTextView12;
    @NonNull
    public final PelviriaTextView pelviriaTextView13;
    @NonNull
    public final PelviriaTextView walletLabel;
    @NonNull
    public final PelviriaTextView transactionsLabel;
    @NonNull
    public final RiseNumberTextView availableBalanceText;
    @NonNull
    public final PelviriaTextView pelviriaTextView5;
    @NonNull
    public final PelviriaTextView infoLabel8;
    @NonNull
    public final PelviriaTextView pelviriaTextView7;
    @NonNull
    public final RiseNumberTextView yxtBalanceText;

    static {
        // Slot numbers continue after the 37 slots (0 to 36) taken by bound views, which is why
        // the array requested from mapBindings is 51 long.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_user, 37);
        sViewsWithIds.put(R.id.pelviriaTextView5, 38);
        sViewsWithIds.put(R.id.pelviriaTextView7, 39);
        sViewsWithIds.put(R.id.pelviriaTextView11, 40);
        sViewsWithIds.put(R.id.guideline, 41);
        sViewsWithIds.put(R.id.pelviriaTextView12, 42);
        sViewsWithIds.put(R.id.pelviriaTextView101, 43);
        sViewsWithIds.put(R.id.guideline101, 44);
        sViewsWithIds.put(R.id.pelviriaTextView102, 45);
        sViewsWithIds.put(R.id.pelviriaTextView13, 46);
        sViewsWithIds.put(R.id.imageView8, 47);
        sViewsWithIds.put(R.id.imageView7, 48);
        sViewsWithIds.put(R.id.imageView6, 49);
        sViewsWithIds.put(R.id.functionListView, 50);
    }

    /**
     * Builds the binding over an inflated root whose bound views still carry the layout's binding
     * tags.
     */
    public HomeMyFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable local-field slots, matching cases 0 to 7 in onFieldChange
        // and the ids passed to updateRegistration.
        super(bindingComponent, root, 8);
        // mapBindings walks the view tree once and returns 51 slots: bound views by their tag
        // number and id-only views through sViewsWithIds.
        Object[] objArr = mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds);
        this.addupRechargeText = (RiseNumberTextView) objArr[19];
        // Clearing the tag removes the binding marker the layout placed on each bound view, so the
        // tag is free again once the view is stored here.
        this.addupRechargeText.setTag(null);
        this.addupWithdrawText = (RiseNumberTextView) objArr[20];
        this.addupWithdrawText.setTag(null);
        this.csNameText = (PelviriaTextView) objArr[34];
        this.csNameText.setTag(null);
        this.dcbBalanceText = (RiseNumberTextView) objArr[29];
        this.dcbBalanceText.setTag(null);
        // Views from sViewsWithIds (slots 37 to 50) carry no binding marker, so they are only cast
        // and stored, with no setTag call.
        this.functionList = (FunctionListView) objArr[50];
        this.guideline = (Guideline) objArr[41];
        this.guideline101 = (Guideline) objArr[44];
        this.topIcon = (ImageView) objArr[16];
        this.topIcon.setTag(null);
        this.imageView6 = (ImageView) objArr[49];
        this.imageView7 = (ImageView) objArr[48];
        this.imageView8 = (ImageView) objArr[47];
        this.badgeImage = (PelviriaImagView) objArr[32];
        this.badgeImage.setTag(null);
        this.csIcon = (ImageView) objArr[33];
        this.csIcon.setTag(null);
        this.serviceIcon = (ImageView) objArr[13];
        this.serviceIcon.setTag(null);
        this.messageIcon = (ImageView) objArr[12];
        this.messageIcon.setTag(null);
        this.infoIcon = (ImageView) objArr[18];
        this.infoIcon.setTag(null);
        this.userImage = (ImageView) objArr[37];
        this.recordRow = (ConstraintLayout) objArr[28];
        this.recordRow.setTag(null);
        this.emptyRow = (ConstraintLayout) objArr[4];
        this.emptyRow.setTag(null);
        this.cardRow = (ConstraintLayout) objArr[6];
        this.cardRow.setTag(null);
        this.bankRow = (ConstraintLayout) objArr[21];
        this.bankRow.setTag(null);
        this.accountRow = (ConstraintLayout) objArr[1];
        this.accountRow.setTag(null);
        this.bankcardRow = (ConstraintLayout) objArr[26];
        this.bankcardRow.setTag(null);
        this.withdrawRow = (ConstraintLayout) objArr[30];
        this.withdrawRow.setTag(null);
        this.nickNameText = (PelviriaTextView) objArr[2];
        this.nickNameText.setTag(null);
        this.bigCashRow = (PelviriaTextView) objArr[23];
        this.bigCashRow.setTag(null);
        this.divider = (View) objArr[3];
        this.divider.setTag(null);
        this.titleText = (PelviriaTextView) objArr[35];
        this.titleText.setTag(null);
        this.subtitleText = (PelviriaTextView) objArr[36];
        this.subtitleText.setTag(null);
        this.accountEquityText = (RiseNumberTextView) objArr[14];
        this.accountEquityText.setTag(null);
        // Slot 0 is the layout root itself, the nested scroll view.
        this.scrollView = (PelviriaNestedScrollView) objArr[0];
        this.scrollView.setTag(null);
        this.todayEarningsText = (RiseNumberTextView) objArr[15];
        this.todayEarningsText.setTag(null);
        this.totalEarningsText = (RiseNumberTextView) objArr[17];
        this.totalEarningsText.setTag(null);
        this.clickArea1 = (View) objArr[7];
        this.clickArea1.setTag(null);
        this.clickArea2 = (View) objArr[8];
        this.clickArea2.setTag(null);
        this.clickArea3 = (View) objArr[9];
        this.clickArea3.setTag(null);
        this.clickArea4 = (View) objArr[10];
        this.clickArea4.setTag(null);
        this.clickArea5 = (View) objArr[11];
        this.clickArea5.setTag(null);
        this.wybBalanceText = (RiseNumberTextView) objArr[27];
        this.wybBalanceText.setTag(null);
        this.pelviriaTextView101 = (PelviriaTextView) objArr[43];
        this.pelviriaTextView102 = (PelviriaTextView) objArr[45];
        this.pelviriaTextView11 = (PelviriaTextView) objArr[40];
        this.pelviriaTextView12 = (PelviriaTextView) objArr[42];
        this.pelviriaTextView13 = (PelviriaTextView) objArr[46];
        this.walletLabel = (PelviriaTextView) objArr[24];
        this.walletLabel.setTag(null);
        this.transactionsLabel = (PelviriaTextView) objArr[25];
        this.transactionsLabel.setTag(null);
        this.availableBalanceText = (RiseNumberTextView) objArr[22];
        this.availableBalanceText.setTag(null);
        this.pelviriaTextView5 = (PelviriaTextView) objArr[38];
        this.infoLabel8 = (PelviriaTextView) objArr[5];
        this.infoLabel8.setTag(null);
        this.pelviriaTextView7 = (PelviriaTextView) objArr[39];
        this.yxtBalanceText = (RiseNumberTextView) objArr[31];
        this.yxtBalanceText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x800 appears in every input mask tested in
     * executeBindings, so this single bit forces a full recompute and any pending bits add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; this layout has no child bindings
     * to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches by generated variable id: 5 is the user, 6 the fragment and 2 the customer
     * service. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setUser((User) variable);
        } else if (6 == variableId) {
            setMyFragment((MyFragment) variable);
        } else if (2 == variableId) {
            setCustomerService((CustomerService) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the user, marks bit 0x100, notifies observers of this binding under id 5 and
     * schedules a rebind; views change later, in executeBindings. A null user is allowed: the
     * nickname becomes null, the big-cash row turns invisible and no amounts are read.
     */
    public void setUser(@Nullable User user) {
        this.mUser = user;
        // This lock pairs with the snapshot-and-clear in executeBindings, so a bit set while a
        // bind is running survives for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return this.mUser;
    }

    /**
     * Bit 0x200 is in every fragment-dependent mask, so a new fragment re-reads all seven
     * observables, moves their registrations to the new fragment's fields and re-points every
     * listener. With null, all click handlers are cleared and each observable-driven value falls
     * back to its default.
     */
    public void setMyFragment(@Nullable MyFragment myFragment) {
        this.mMyFragment = myFragment;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public MyFragment getMyFragment() {
        return this.mMyFragment;
    }

    /**
     * Marks 0x400, which only the mask 0xc00 tests, so only csNameText is rewritten.
     */
    public void setCustomerService(@Nullable CustomerService customerService) {
        this.mCustomerService = customerService;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public CustomerService getCustomerService() {
        return this.mCustomerService;
    }

    /**
     * Called by the base class when an observable registered through updateRegistration changes;
     * localFieldId is the slot used at registration. The slots are 0 csVisibility, 1 the user's
     * amount map, 2 bankcardVisibility, 3 showAssets, 4 subtitle, 5 showBalance, 6 badgeVisibility
     * and 7 title. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onCountChanged((ObservableInt) object, fieldId);
                break;
            case 1:
                result = onMapChanged((ObservableArrayMap) object, fieldId);
                break;
            case 2:
                result = onSecondCountChanged((ObservableInt) object, fieldId);
                break;
            case 3:
                result = onFlagChanged((ObservableBoolean) object, fieldId);
                break;
            case 4:
                result = onTextChanged((ObservableField) object, fieldId);
                break;
            case 5:
                result = onSecondFlagChanged((ObservableBoolean) object, fieldId);
                break;
            case 6:
                result = onThirdCountChanged((ObservableInt) object, fieldId);
                break;
            case 7:
                result = onSecondTextChanged((ObservableField) object, fieldId);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Only fieldId 0, the whole-value change these observables report, counts; any other id
     * returns false, so no rebind is requested. Bit 0x1 is read by mask 0xa01, which refreshes the
     * customer-service name and icon visibility.
     */
    private boolean onCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 is picked up by 0xb22, which re-reads showBalance and, if it is true, reads the
     * amount keys again from the map.
     */
    private boolean onMapChanged(ObservableArrayMap<String, String> observableArrayMap, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 is tested by mask 0xa04, which only refreshes the bank-card row's visibility.
     */
    private boolean onSecondCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 is tested by 0xa08, which toggles the asset rows, the empty row, the divider and
     * three balance texts together.
     */
    private boolean onFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 0x10 is tested by 0xa10, which rewrites subtitleText only.
     */
    private boolean onTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x20 is in both 0xb22 and 0xa20, so one showBalance change rewrites all amount texts and
     * swaps the eye icon on serviceIcon.
     */
    private boolean onSecondFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x40 is tested by 0xa40, which sets the badge image's visibility only.
     */
    private boolean onThirdCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 0x80 is tested by 0xa80, which rewrites titleText only.
     */
    private boolean onSecondTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Each block is guarded by a mask of the input bits it depends on. For example, 0xa08 is 0x800
     * (invalidate) | 0x200 (fragment) | 0x8 (showAssets), so a change in one observable touches
     * only the views that use it. The write blocks at the end reuse the same masks, so a value
     * that was not recomputed is never written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Visibility locals default to 0 (View.VISIBLE) and the rest to null or false. These
        // defaults reach a view only when the mask matched but a source object or field was null.
        int noAssetsVisibility = 0;
        FragmentClickListener1 accountClick = null;
        FragmentClickListener2 bigCashClick = null;
        FragmentClickListener10 transactionsClick = null;
        int bigCashVisibility = 0;
        String todayEarnings = null;
        FragmentClickListener11 withdrawClick = null;
        FragmentClickListener12 topIconClick = null;
        int assetsVisibility = 0;
        FragmentClickListener13 subtitleClick = null;
        FragmentClickListener14 recordClick = null;
        FragmentClickListener15 titleClick = null;
        User user = this.mUser;
        String subtitle = null;
        FragmentClickListener16 thirdAreaClick = null;
        FragmentClickListener17 walletClick = null;
        FragmentClickListener3 firstAreaClick = null;
        FragmentClickListener4 bankcardClick = null;
        MyFragment myFragment = this.mMyFragment;
        FragmentClickListener5 infoIconClick = null;
        String title = null;
        String totalEarningsValue = null;
        FragmentClickListener6 secondAreaClick = null;
        boolean showBalance = false;
        CustomerService customerService = this.mCustomerService;
        Drawable eyeDrawable = null;
        FragmentClickListener7 serviceIconClick = null;
        FragmentClickListener8 messageClick = null;
        int balanceVisibility = 0;
        int csVisibility = 0;
        String csName = null;
        int badgeVisibility = 0;
        int bankcardVisibility = 0;
        FragmentClickListener9 infoLabelClick = null;
        String nickName;
        // Runs on invalidation or a user change. cashBigThanThousand true gives the big-cash row 0
        // (VISIBLE); false or a null user gives 4 (INVISIBLE), which keeps the row's space, unlike
        // GONE (8).
        if ((dirtyFlags & 0x900L) != 0L) {
            boolean cashBigThanThousand;
            if (user != null) {
                cashBigThanThousand = user.cashBigThanThousand;
                nickName = user.getNickName();
            } else {
                nickName = null;
                cashBigThanThousand = false;
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (cashBigThanThousand) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            bigCashVisibility = cashBigThanThousand ? 0 : 4;
        } else {
            nickName = null;
        }
        // Values that depend on the fragment
        if ((dirtyFlags & 0xbffL) != 0L) {
            // The enclosing 0xbff mask covers bits 0x1 to 0x200 plus 0x800, so it also opens on a
            // user change (0x100) or a map change (0x2); of the inner blocks, only the showBalance
            // block reacts to those two bits. This block re-reads csVisibility on invalidation, a
            // fragment change or its own observable's change.
            if ((dirtyFlags & 0xa01L) != 0L) {
                ObservableInt csVisibilityField;
                if (myFragment != null) {
                    csVisibilityField = myFragment.csVisibility;
                } else {
                    csVisibilityField = null;
                }
                // Moves the slot-0 listener to the current field, or drops it when null, so later
                // changes arrive as onFieldChange(0, ...). A null field leaves csVisibility at 0,
                // VISIBLE.
                updateRegistration(0, csVisibilityField);
                if (csVisibilityField != null) {
                    csVisibility = csVisibilityField.get();
                }
            }
            // Listeners are re-pointed only on invalidation or a fragment change, never on an
            // observable change alone. Each setFragment returns its cached instance, so the same
            // objects are attached to the views again.
            if ((dirtyFlags & 0xa00L) != 0L && myFragment != null) {
                if (mFragmentClickListener1 == null) {
                    mFragmentClickListener1 = new FragmentClickListener1();
                }
                accountClick = mFragmentClickListener1.setFragment(myFragment);
                if (mFragmentClickListener2 == null) {
                    mFragmentClickListener2 = new FragmentClickListener2();
                }
                bigCashClick = mFragmentClickListener2.setFragment(myFragment);
                if (mFragmentClickListener10 == null) {
                    mFragmentClickListener10 = new FragmentClickListener10();
                }
                transactionsClick = mFragmentClickListener10.setFragment(myFragment);
                if (mFragmentClickListener11 == null) {
                    mFragmentClickListener11 = new FragmentClickListener11();
                }
                withdrawClick = mFragmentClickListener11.setFragment(myFragment);
                if (mFragmentClickListener12 == null) {
                    mFragmentClickListener12 = new FragmentClickListener12();
                }
                topIconClick = mFragmentClickListener12.setFragment(myFragment);
                if (mFragmentClickListener13 == null) {
                    mFragmentClickListener13 = new FragmentClickListener13();
                }
                subtitleClick = mFragmentClickListener13.setFragment(myFragment);
                if (mFragmentClickListener14 == null) {
                    mFragmentClickListener14 = new FragmentClickListener14();
                }
                recordClick = mFragmentClickListener14.setFragment(myFragment);
                if (mFragmentClickListener15 == null) {
                    mFragmentClickListener15 = new FragmentClickListener15();
                }
                titleClick = mFragmentClickListener15.setFragment(myFragment);
                if (mFragmentClickListener16 == null) {
                    mFragmentClickListener16 = new FragmentClickListener16();
                }
                thirdAreaClick = mFragmentClickListener16.setFragment(myFragment);
                if (mFragmentClickListener17 == null) {
                    mFragmentClickListener17 = new FragmentClickListener17();
                }
                walletClick = mFragmentClickListener17.setFragment(myFragment);
                if (mFragmentClickListener3 == null) {
                    mFragmentClickListener3 = new FragmentClickListener3();
                }
                firstAreaClick = mFragmentClickListener3.setFragment(myFragment);
                if (mFragmentClickListener4 == null) {
                    mFragmentClickListener4 = new FragmentClickListener4();
                }
                bankcardClick = mFragmentClickListener4.setFragment(myFragment);
                if (mFragmentClickListener5 == null) {
                    mFragmentClickListener5 = new FragmentClickListener5();
                }
                infoIconClick = mFragmentClickListener5.setFragment(myFragment);
                if (mFragmentClickListener6 == null) {
                    mFragmentClickListener6 = new FragmentClickListener6();
                }
                secondAreaClick = mFragmentClickListener6.setFragment(myFragment);
                if (mFragmentClickListener7 == null) {
                    mFragmentClickListener7 = new FragmentClickListener7();
                }
                serviceIconClick = mFragmentClickListener7.setFragment(myFragment);
                if (mFragmentClickListener8 == null) {
                    mFragmentClickListener8 = new FragmentClickListener8();
                }
                messageClick = mFragmentClickListener8.setFragment(myFragment);
                if (mFragmentClickListener9 == null) {
                    mFragmentClickListener9 = new FragmentClickListener9();
                }
                infoLabelClick = mFragmentClickListener9.setFragment(myFragment);
            } else {
                // Reached when the fragment is null or the mask missed. Every listener local is
                // still null at this point, so if 0xa00 matched, the write block below removes all
                // click handlers.
                infoLabelClick = null;
            }
            // A null fragment or field leaves the bank-card row at 0, VISIBLE.
            if ((dirtyFlags & 0xa04L) != 0L) {
                ObservableInt bankcardVisibilityField;
                if (myFragment != null) {
                    bankcardVisibilityField = myFragment.bankcardVisibility;
                } else {
                    bankcardVisibilityField = null;
                }
                updateRegistration(2, bankcardVisibilityField);
                if (bankcardVisibilityField != null) {
                    bankcardVisibility = bankcardVisibilityField.get();
                } else {
                    bankcardVisibility = 0;
                }
            } else {
                bankcardVisibility = 0;
            }
            // showAssets picks between two complementary sets. True gives the asset rows 0
            // (VISIBLE) and the empty row and divider 8 (GONE); false, including a null fragment
            // or field, swaps them.
            if ((dirtyFlags & 0xa08L) != 0L) {
                ObservableBoolean showAssetsField;
                if (myFragment != null) {
                    showAssetsField = myFragment.showAssets;
                } else {
                    showAssetsField = null;
                }
                updateRegistration(3, showAssetsField);
                boolean showAssets;
                if (showAssetsField != null) {
                    showAssets = showAssetsField.get();
                } else {
                    showAssets = false;
                }
                if ((dirtyFlags & 0xa08L) != 0L) {
                    if (showAssets) {
                        dirtyFlags = 0x2000L | dirtyFlags | 0x80000L;
                    } else {
                        dirtyFlags = 0x1000L | dirtyFlags | 0x40000L;
                    }
                }
                // balanceVisibility always equals assetsVisibility. It drives the dcb, wyb and yxt
                // balance texts, so they hide together with the asset rows.
                boolean assetsHidden = !showAssets;
                noAssetsVisibility = showAssets ? 8 : 0;
                assetsVisibility = showAssets ? 0 : 8;
                if ((dirtyFlags & 0xa08L) != 0L) {
                    if (assetsHidden) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                balanceVisibility = assetsHidden ? 8 : 0;
            }
            // The subtitle stays null when the fragment or its field is null, and that null clears
            // subtitleText.
            if ((dirtyFlags & 0xa10L) != 0L) {
                ObservableField<String> subtitleField;
                if (myFragment != null) {
                    subtitleField = myFragment.subtitleContent;
                } else {
                    subtitleField = null;
                }
                updateRegistration(4, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
            // 0xb22 also contains the user (0x100) and map (0x2) bits because the amount texts
            // depend on the map contents as well as on whether amounts are shown. A null fragment
            // or field counts as false, so amounts are masked.
            if ((dirtyFlags & 0xb22L) != 0L) {
                ObservableBoolean showBalanceField;
                if (myFragment != null) {
                    showBalanceField = myFragment.showBalance;
                } else {
                    showBalanceField = null;
                }
                updateRegistration(5, showBalanceField);
                if (showBalanceField != null) {
                    showBalance = showBalanceField.get();
                } else {
                    showBalance = false;
                }
                // These branch bits steer the amount block below. Each map key is read only if its
                // true-side bit is set, and the nine true-side bits together make up that block's
                // mask 0xa28aa20000. For example, with showBalance true, 0x20000 and 0x8000000000
                // are set, so todayEarnings and totalEarnings are read. With false, only the other
                // bit of each pair is set, and the amount block tests none of those.
                if ((dirtyFlags & 0xb22L) != 0L) {
                    if (showBalance) {
                        dirtyFlags = 0x8000000000L | (0x20000L | dirtyFlags | 0x200000L | 0x800000L | 0x2000000L
                                | 0x8000000L | 0x80000000L | 0x200000000L | 0x2000000000L);
                    } else {
                        dirtyFlags = 0x4000000000L | (0x10000L | dirtyFlags | 0x100000L | 0x400000L | 0x1000000L
                                | 0x4000000L | 0x40000000L | 0x100000000L | 0x1000000000L);
                    }
                }
                if ((dirtyFlags & 0xa20L) != 0L) {
                    if (showBalance) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // The eye icon on serviceIcon follows showBalance: the show drawable while amounts
                // are visible, the hide drawable otherwise. It is only loaded when an 0xa20 input
                // changed, so a user or map change alone leaves the icon as it was.
                if ((dirtyFlags & 0xa20L) != 0L) {
                    eyeDrawable = showBalance
                            ? getDrawableFromResource(serviceIcon, R.drawable.icon_dashboard_show_white)
                            : getDrawableFromResource(serviceIcon, R.drawable.icon_dashboard_hid_white);
                } else {
                    eyeDrawable = null;
                }
            } else {
                eyeDrawable = null;
                showBalance = false;
            }
            // A null fragment or field leaves the badge at 0, VISIBLE.
            if ((dirtyFlags & 0xa40L) != 0L) {
                ObservableInt badgeVisibilityField;
                if (myFragment != null) {
                    badgeVisibilityField = myFragment.badgeVisibility;
                } else {
                    badgeVisibilityField = null;
                }
                updateRegistration(6, badgeVisibilityField);
                if (badgeVisibilityField != null) {
                    badgeVisibility = badgeVisibilityField.get();
                } else {
                    badgeVisibility = 0;
                }
            } else {
                badgeVisibility = 0;
            }
            // The title stays null when the fragment or its field is null, and that null clears
            // titleText.
            if ((dirtyFlags & 0xa80L) != 0L) {
                ObservableField<String> titleField;
                if (myFragment != null) {
                    titleField = myFragment.titleContent;
                } else {
                    titleField = null;
                }
                updateRegistration(7, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
        }
        // With a null customer service, csName stays null and csNameText is cleared.
        if ((dirtyFlags & 0xc00L) != 0L && customerService != null) {
            csName = customerService.getCsName();
        }
        String wybBalance;
        String addupWithdraw;
        String availableBalance;
        String addupRecharge;
        String dcbBalance;
        String yxtBalance;
        String accountEquity;
        String todayEarningsValue;
        // Amounts from the user's map, read only when they are shown
        if ((dirtyFlags & 0xa28aa20000L) != 0L) {
            // This block runs only in a pass that just computed showBalance as true, because its
            // mask is the union of the true-side bits. When amounts are masked, the map's slot-1
            // registration is left as it was.
            ObservableArrayMap<String, String> obsMap;
            if (user != null) {
                obsMap = user.obsMap;
            } else {
                obsMap = null;
            }
            // Registering the map means any key change sets bit 0x2 and runs this path again.
            updateRegistration(1, obsMap);
            // Each key is read only if its branch bit is set. A null map or a missing key gives
            // null, which clears that text.
            wybBalance = (dirtyFlags & 0x8000000L) != 0L && obsMap != null ? obsMap.get("wybBalance") : null;
            addupWithdraw = (dirtyFlags & 0x2000000L) != 0L && obsMap != null ? obsMap.get("addupWithdraw") : null;
            availableBalance = (dirtyFlags & 0x200000000L) != 0L && obsMap != null ? obsMap.get("availableBalance") : null;
            if ((dirtyFlags & 0x8000000000L) != 0L && obsMap != null) {
                totalEarningsValue = obsMap.get("totalEarnings");
            }
            addupRecharge = (dirtyFlags & 0x200000L) != 0L && obsMap != null ? obsMap.get("addupRecharge") : null;
            dcbBalance = (dirtyFlags & 0x2000000000L) != 0L && obsMap != null ? obsMap.get("dcbBalance") : null;
            yxtBalance = (dirtyFlags & 0x80000000L) != 0L && obsMap != null ? obsMap.get("yxtBalance") : null;
            accountEquity = (dirtyFlags & 0x800000L) != 0L && obsMap != null ? obsMap.get("accountEquity") : null;
            if ((dirtyFlags & 0x20000L) != 0L && obsMap != null) {
                todayEarningsValue = obsMap.get("todayEarnings");
            } else {
                todayEarningsValue = null;
            }
        } else {
            todayEarningsValue = null;
            accountEquity = null;
            yxtBalance = null;
            dcbBalance = null;
            addupRecharge = null;
            totalEarningsValue = null;
            availableBalance = null;
            addupWithdraw = null;
            wybBalance = null;
        }
        String totalEarnings;
        String dcbBalanceDisplay;
        // Hidden amounts are masked with stars
        if ((dirtyFlags & 0xb22L) != 0L) {
            // Uses the same 0xb22 inputs as the showBalance block, so showBalance is current here.
            // Account equity is masked with the six_start string and every other amount with
            // four_start, each looked up through its own view's resources.
            todayEarnings = showBalance ? todayEarningsValue
                    : todayEarningsText.getResources().getString(R.string.four_start);
            if (!showBalance) {
                addupRecharge = addupRechargeText.getResources().getString(R.string.four_start);
            }
            if (!showBalance) {
                accountEquity = accountEquityText.getResources().getString(R.string.six_start);
            }
            if (!showBalance) {
                addupWithdraw = addupWithdrawText.getResources().getString(R.string.four_start);
            }
            if (!showBalance) {
                wybBalance = wybBalanceText.getResources().getString(R.string.four_start);
            }
            if (!showBalance) {
                yxtBalance = yxtBalanceText.getResources().getString(R.string.four_start);
            }
            if (!showBalance) {
                availableBalance = availableBalanceText.getResources().getString(R.string.four_start);
            }
            // Example: with showBalance true and the map holding "12.50" under dcbBalance, the
            // text is "12.50"; with false, it is the four_start string whatever the map holds.
            dcbBalanceDisplay = !showBalance ? dcbBalanceText.getResources().getString(R.string.four_start)
                    : dcbBalance;
            totalEarnings = showBalance ? totalEarningsValue
                    : totalEarningsText.getResources().getString(R.string.four_start);
        } else {
            // When 0xb22 missed, no amount text is written below, so these nulls never reach a
            // view.
            totalEarnings = null;
            dcbBalanceDisplay = null;
            availableBalance = null;
            yxtBalance = null;
            wybBalance = null;
            addupWithdraw = null;
            accountEquity = null;
            addupRecharge = null;
        }
        // All nine amount views are rewritten together whenever any of their inputs changed, even
        // if only one map key moved.
        if ((dirtyFlags & 0xb22L) != 0L) {
            TextViewBindingAdapter.setText(addupRechargeText, addupRecharge);
            TextViewBindingAdapter.setText(addupWithdrawText, addupWithdraw);
            TextViewBindingAdapter.setText(dcbBalanceText, dcbBalanceDisplay);
            TextViewBindingAdapter.setText(accountEquityText, accountEquity);
            TextViewBindingAdapter.setText(todayEarningsText, todayEarnings);
            TextViewBindingAdapter.setText(totalEarningsText, totalEarnings);
            TextViewBindingAdapter.setText(wybBalanceText, wybBalance);
            TextViewBindingAdapter.setText(availableBalanceText, availableBalance);
            TextViewBindingAdapter.setText(yxtBalanceText, yxtBalance);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            TextViewBindingAdapter.setText(csNameText, csName);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            // The customer-service name and its icon share the one visibility value from the
            // fragment.
            csNameText.setVisibility(csVisibility);
            csIcon.setVisibility(csVisibility);
        }
        if ((dirtyFlags & 0xa08L) != 0L) {
            // The dcb, wyb and yxt balances follow the asset rows, while emptyRow and divider show
            // only when assets are hidden.
            dcbBalanceText.setVisibility(balanceVisibility);
            emptyRow.setVisibility(noAssetsVisibility);
            cardRow.setVisibility(assetsVisibility);
            bankRow.setVisibility(assetsVisibility);
            accountRow.setVisibility(assetsVisibility);
            divider.setVisibility(noAssetsVisibility);
            wybBalanceText.setVisibility(balanceVisibility);
            yxtBalanceText.setVisibility(balanceVisibility);
        }
        // Areas 2 and 4 share one listener, as do areas 3 and 5, so each pair calls the same
        // fragment handler. serviceIcon also receives the eye drawable below.
        if ((dirtyFlags & 0xa00L) != 0L) {
            topIcon.setOnClickListener(topIconClick);
            serviceIcon.setOnClickListener(serviceIconClick);
            messageIcon.setOnClickListener(messageClick);
            infoIcon.setOnClickListener(infoIconClick);
            recordRow.setOnClickListener(recordClick);
            accountRow.setOnClickListener(accountClick);
            bankcardRow.setOnClickListener(bankcardClick);
            withdrawRow.setOnClickListener(withdrawClick);
            bigCashRow.setOnClickListener(bigCashClick);
            titleText.setOnClickListener(titleClick);
            subtitleText.setOnClickListener(subtitleClick);
            clickArea1.setOnClickListener(firstAreaClick);
            clickArea2.setOnClickListener(secondAreaClick);
            clickArea3.setOnClickListener(thirdAreaClick);
            clickArea4.setOnClickListener(secondAreaClick);
            clickArea5.setOnClickListener(thirdAreaClick);
            walletLabel.setOnClickListener(walletClick);
            transactionsLabel.setOnClickListener(transactionsClick);
            infoLabel8.setOnClickListener(infoLabelClick);
        }
        if ((dirtyFlags & 0xa40L) != 0L) {
            badgeImage.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0xa20L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(serviceIcon, eyeDrawable);
        }
        if ((dirtyFlags & 0xa04L) != 0L) {
            bankcardRow.setVisibility(bankcardVisibility);
        }
        // The nickname and big-cash visibility change only on invalidation or a user change.
        if ((dirtyFlags & 0x900L) != 0L) {
            TextViewBindingAdapter.setText(nickNameText, nickName);
            bigCashRow.setVisibility(bigCashVisibility);
        }
        if ((dirtyFlags & 0xa80L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0xa10L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate creates the binding registered for this layout, and the cast depends
     * on that being this class.
     */
    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (HomeMyFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.home_my_fragment_dev, root, attachToRoot, component);
    }

    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the new root; the caller must add
     * the root to a hierarchy itself.
     */
    @NonNull
    public static HomeMyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.home_my_fragment_dev, null, false), component);
    }

    @NonNull
    public static HomeMyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals the layout's root marker
     * "layout/home_my_fragment_dev_0". Any other view, including one with a null tag, gets a
     * RuntimeException that names the tag it had.
     */
    @NonNull
    public static HomeMyFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/home_my_fragment_dev_0".equals(view.getTag())) {
            return new HomeMyFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards clicks on accountRow to the fragment's onAccountClick. setFragment returns null for
     * a null fragment, so the view's listener is cleared instead of being left pointing at
     * nothing; the same instance is reused across rebinds.
     */
    public static class FragmentClickListener1 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener1 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        /**
         * Only reached through a view that received this instance from setFragment with a non-null
         * fragment.
         */
        @Override
        public void onClick(View view) {
            this.mFragment.onAccountClick(view);
        }
    }

    /**
     * Follows the same pattern as FragmentClickListener1, attached to transactionsLabel.
     */
    public static class FragmentClickListener10 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener10 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onTransactionsClick(view);
        }
    }

    /**
     * Attached to withdrawRow; forwards to onWithdrawClick.
     */
    public static class FragmentClickListener11 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener11 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onWithdrawClick(view);
        }
    }

    /**
     * Attached to topIcon; forwards to onTopIconClick.
     */
    public static class FragmentClickListener12 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener12 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onTopIconClick(view);
        }
    }

    /**
     * Attached to subtitleText; forwards to onSubtitleClick.
     */
    public static class FragmentClickListener13 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener13 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onSubtitleClick(view);
        }
    }

    /**
     * Attached to recordRow; forwards to onRecordClick.
     */
    public static class FragmentClickListener14 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener14 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onRecordClick(view);
        }
    }

    /**
     * Attached to titleText; forwards to onTitleClick.
     */
    public static class FragmentClickListener15 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener15 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onTitleClick(view);
        }
    }

    /**
     * Attached to both clickArea3 and clickArea5, so either one calls onThirdAreaClick.
     */
    public static class FragmentClickListener16 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener16 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onThirdAreaClick(view);
        }
    }

    /**
     * Attached to walletLabel; forwards to onWalletClick.
     */
    public static class FragmentClickListener17 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener17 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onWalletClick(view);
        }
    }

    /**
     * Attached to bigCashRow, which is invisible unless the user's cashBigThanThousand is true.
     */
    public static class FragmentClickListener2 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener2 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onBigCashClick(view);
        }
    }

    /**
     * Attached to clickArea1 only.
     */
    public static class FragmentClickListener3 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener3 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onFirstAreaClick(view);
        }
    }

    /**
     * Attached to bankcardRow, whose visibility comes from the fragment's bankcardVisibility.
     */
    public static class FragmentClickListener4 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener4 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onBankcardClick(view);
        }
    }

    /**
     * Attached to infoIcon; forwards to onInfoIconClick.
     */
    public static class FragmentClickListener5 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener5 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onInfoIconClick(view);
        }
    }

    /**
     * Attached to both clickArea2 and clickArea4, so either one calls onSecondAreaClick.
     */
    public static class FragmentClickListener6 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener6 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onSecondAreaClick(view);
        }
    }

    /**
     * Attached to serviceIcon, the same view that shows the eye drawable chosen by showBalance.
     */
    public static class FragmentClickListener7 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener7 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onServiceIconClick(view);
        }
    }

    /**
     * Attached to messageIcon; forwards to onMessageClick.
     */
    public static class FragmentClickListener8 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener8 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onMessageClick(view);
        }
    }

    /**
     * Attached to infoLabel8, whose local is the one explicitly set to null when the fragment is
     * absent.
     */
    public static class FragmentClickListener9 implements View.OnClickListener {
        private MyFragment mFragment;

        public FragmentClickListener9 setFragment(MyFragment value) {
            this.mFragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onInfoLabelClick(view);
        }
    }
}
