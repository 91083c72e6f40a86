/*
 * Binds a DetailUserFinancePlanCard onto the views of the view_page_dcb_project_detail layout, and
 * passes the card's investCard on to a nested DcbProjectDetailHeaderBinding. setDetailCard stores
 * the card, sets dirty bit 0x2 and asks for a rebind. executeBindings then takes a snapshot of the
 * dirty bits and clears them under the object lock. When bit 0x2 or 0x4 is set, it derives texts,
 * sub-lists and visibilities from the card, writes them to the views, and then runs the header's
 * pending bindings. invalidateAll sets bit 0x4, so the first pass after construction binds every
 * view even while no card has been set.
 */
package com.pelviria.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.mvvm.BindingAdapters;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.List;

public class DcbProjectDetailBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // The size of 28 matches the bindings array that the constructor reads. setIncludes(1,
        // ...) places the include under the view at index 1 (reinvestLayout) and puts its child
        // binding in slot 17, which the constructor casts to the header binding.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(28);
        includedLayouts.setIncludes(1,
                new String[]{"view_page_dcb_project_detail_header"},
                new int[]{17},
                new int[]{com.pelviria.R.layout.view_page_dcb_project_detail_header});
        // Views that carry an id but no binding expression get slots 18 to 27 here. The
        // constructor fetches them but never clears their tags, and executeBindings never writes
        // to them.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.pelviria.R.id.ll_status_card, 18);
        viewIdMap.put(com.pelviria.R.id.tvExpiredTitle, 19);
        viewIdMap.put(com.pelviria.R.id.tvExpired, 20);
        viewIdMap.put(com.pelviria.R.id.imgBanner, 21);
        viewIdMap.put(com.pelviria.R.id.ll_two_continued_investment, 22);
        viewIdMap.put(com.pelviria.R.id.tv_confirm, 23);
        viewIdMap.put(com.pelviria.R.id.tv_sign_out, 24);
        viewIdMap.put(com.pelviria.R.id.dcb_detail_project_introduce_text, 25);
        viewIdMap.put(com.pelviria.R.id.dcb_detail_project_loan_text, 26);
        viewIdMap.put(com.pelviria.R.id.dcb_detail_project_protocol_text, 27);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnAction;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView introduceText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView loanText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView protocolText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.view.PelviriaImagView bannerImage;
    @android.support.annotation.Nullable
    public final DcbProjectDetailHeaderBinding header;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout statusCardLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout twoContinuedInvestLayout;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout reinvestLayout;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout investListLayout;
    @android.support.annotation.NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView propertyTitleText;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout emptyStateLayout;
    @android.support.annotation.NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView bottomText;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout reinvestNewCardLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView topText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout propertyInfoList;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView reinvestTipText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout reinvestCardList;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView activityDescText;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @android.support.annotation.NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout statusCardList;
    @android.support.annotation.NonNull
    public final android.widget.TextView bottomDesText;
    @android.support.annotation.NonNull
    public final android.widget.TextView confirmText;
    @android.support.annotation.NonNull
    public final android.widget.TextView expiredText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView expiredTitleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView signOutText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.view.VerticalListLinearLayout forceReinvestList;
    // variables
    @android.support.annotation.Nullable
    private com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard mDetailCard;

    /**
     * Bit 0x1 means a header field changed, 0x2 means the detail card changed and 0x4 means a full
     * invalidation. The constructor's call to invalidateAll replaces the initial all-ones value
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DcbProjectDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 is the number of observed local fields. The header binding is local field 0, as
        // routed in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and fills 28 slots. Slots 0 to 16 are tagged views,
        // 17 is the included header, and 18 to 27 come from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap);
        this.btnAction = (android.widget.Button) bindings[7];
        // The tag cleared here is the marker that mapBindings used to locate this view. Clearing
        // it leaves the view tag free for other use.
        this.btnAction.setTag(null);
        this.introduceText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[25];
        this.loanText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[26];
        this.protocolText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[27];
        this.bannerImage = (com.pelviria.android.view.PelviriaImagView) bindings[21];
        this.header = (DcbProjectDetailHeaderBinding) bindings[17];
        // This registers the header as a child binding of this one, so the header is driven from
        // this binding's rebind.
        setContainedBinding(this.header);
        this.statusCardLayout = (android.widget.LinearLayout) bindings[18];
        this.twoContinuedInvestLayout = (android.widget.LinearLayout) bindings[22];
        this.reinvestLayout = (android.widget.LinearLayout) bindings[1];
        this.reinvestLayout.setTag(null);
        this.investListLayout = (android.widget.LinearLayout) bindings[12];
        this.investListLayout.setTag(null);
        this.propertyTitleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[13];
        this.propertyTitleText.setTag(null);
        this.emptyStateLayout = (android.widget.LinearLayout) bindings[15];
        this.emptyStateLayout.setTag(null);
        this.bottomText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[16];
        this.bottomText.setTag(null);
        this.reinvestNewCardLayout = (android.support.constraint.ConstraintLayout) bindings[3];
        this.reinvestNewCardLayout.setTag(null);
        this.topText = (android.widget.TextView) bindings[9];
        this.topText.setTag(null);
        this.propertyInfoList = (com.pelviria.android.view.VerticalListLinearLayout) bindings[14];
        this.propertyInfoList.setTag(null);
        this.reinvestTipText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.reinvestTipText.setTag(null);
        this.reinvestCardList = (com.pelviria.android.view.VerticalListLinearLayout) bindings[6];
        this.reinvestCardList.setTag(null);
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.titleText.setTag(null);
        this.activityDescText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[5];
        this.activityDescText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.statusCardList = (com.pelviria.android.view.VerticalListLinearLayout) bindings[2];
        this.statusCardList.setTag(null);
        this.bottomDesText = (android.widget.TextView) bindings[11];
        this.bottomDesText.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[23];
        this.expiredText = (android.widget.TextView) bindings[20];
        this.expiredTitleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[19];
        this.signOutText = (android.widget.TextView) bindings[24];
        this.forceReinvestList = (com.pelviria.android.view.VerticalListLinearLayout) bindings[10];
        this.forceReinvestList.setTag(null);
        setRootTag(root);
        // The first rebind is queued here, so the views show their empty or GONE state until a
        // card arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed in, because 0x4 lies inside the 0x6 mask and
            // already forces every value to be recomputed. The header is invalidated as well, so
            // the nested layout is also bound in full.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setDetailCard((com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null card is allowed. The next pass then hides every list, clears every text, and hides
     * emptyStateLayout, which is shown only while a card is set. The field is written before the
     * dirty bit, so the pass triggered by requestRebind reads the new card.
     */
    public void setDetailCard(@android.support.annotation.Nullable com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard DetailCard) {
        this.mDetailCard = DetailCard;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @android.support.annotation.Nullable
    public com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard getDetailCard() {
        return mDetailCard;
    }

    @Override
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((DcbProjectDetailHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1, and returning true tells the caller the change was taken. Bit
     * 0x1 lies outside the 0x6 mask, so a header-only change skips this binding's view writes and
     * only reaches executeBindingsOn(header).
     */
    private boolean onHeaderChanged(DcbProjectDetailHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock. A setDetailCard call that
        // arrives after the reset sets fresh bits, and the next pass picks them up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CharSequence reinvestTipStr = null;
        String forceBottomDes = null;
        DetailUserFinancePlanCardRequest.ReinvestCard reinvestNewCard = null;
        int detailCardVisibility = 0;
        int reinvestNewCardVisibility = 0;
        DetailUserFinancePlanCardRequest.InvestCard investCard = null;
        List<CardModel> propertyInformationList = null;
        String reinvestTitle = null;
        List<CardModel> reinvestList = null;
        int activityDescVisibility = 0;
        String activityDesc = null;
        String bottomStr = null;
        String forceTopDes = null;
        int propertyInfoVisibility = 0;
        int reinvestTipVisibility = 0;
        String buttonStr = null;
        int reinvestCardListVisibility = 0;
        int statusCardVisibility = 0;
        List<CardModel> forceReinvestCardList = null;
        DetailUserFinancePlanCardRequest.PropertyInformationCard propertyInformationCard = null;
        List<CardModel> statusCard = null;
        // The card is read once into a local, so every value in this pass comes from the same
        // object even if setDetailCard runs concurrently.
        DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard detailCard = mDetailCard;
        boolean hasPropertyInformationCard = false;
        int bottomDesVisibility;
        // Values are derived only for a card change (0x2) or an invalidation (0x4). On a
        // header-only pass the locals stay at their defaults, but the later write block is skipped
        // under the same mask, so the views keep their current content.
        if ((dirtyFlags & 0x6L) != 0L) {
            boolean reinvestNewCardVis;
            int statusCardSize;
            int reinvestCardSize;
            DetailUserFinancePlanCardRequest.ForceReinvestCard forceReinvestCard;
            if (detailCard != null) {
                reinvestNewCardVis = detailCard.reinvestNewCardVis();
                forceReinvestCard = detailCard.forceReinvestCard;
                reinvestNewCard = detailCard.reinvestNewCard;
                investCard = detailCard.investCard;
                statusCardSize = detailCard.getstatusCardSize();
                bottomStr = detailCard.bottomStr;
                propertyInformationCard = detailCard.propertyInformationCard;
                reinvestCardSize = detailCard.getReinvestCardSize();
                statusCard = detailCard.statusCard;
            } else {
                reinvestCardSize = 0;
                statusCardSize = 0;
                forceReinvestCard = null;
                reinvestNewCardVis = false;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (reinvestNewCardVis) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            boolean detailCardNull = detailCard == null;
            if ((dirtyFlags & 0x6L) != 0L) {
                if (detailCardNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The visibility of reinvestNewCardLayout comes from the card's reinvestNewCardVis(),
            // not from whether reinvestNewCard is null. The layout can therefore be VISIBLE while
            // its title, button and list are all null.
            reinvestNewCardVisibility = reinvestNewCardVis ? View.VISIBLE : View.GONE;
            // A size of 0 hides statusCardList. For example, getstatusCardSize() returning 3 gives
            // VISIBLE, and a null card gives 0, which gives GONE.
            boolean statusCardEmpty = statusCardSize == 0;
            boolean propertyInformationCardNull = propertyInformationCard == null;
            // This flag is kept outside the block because the title selection after the block
            // reads it again.
            hasPropertyInformationCard = propertyInformationCard != null;
            boolean reinvestCardEmpty = reinvestCardSize == 0;
            detailCardVisibility = detailCardNull ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x6L) != 0L) {
                if (statusCardEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (propertyInformationCardNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // the 0x10 flag decides below whether the property card's own title is read
            if ((dirtyFlags & 0x6L) != 0L) {
                if (hasPropertyInformationCard) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (reinvestCardEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            boolean showBottomDes;
            // With no forceReinvestCard, showBottomDes stays false, so bottomDesText is GONE and
            // the top and bottom descriptions and the force list are written as null.
            if (forceReinvestCard != null) {
                forceBottomDes = forceReinvestCard.bottomDes;
                showBottomDes = forceReinvestCard.isShowBottomDes();
                forceTopDes = forceReinvestCard.topDes;
                forceReinvestCardList = forceReinvestCard.reinvestList;
            } else {
                showBottomDes = false;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (showBottomDes) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            boolean reinvestTipVis;
            boolean activityDescVis;
            // With no reinvestNewCard, the title, button text, tip, activity description and list
            // stay null, and both the tip and the activity description are GONE.
            if (reinvestNewCard != null) {
                reinvestTipStr = reinvestNewCard.getReinvestTipStr();
                activityDescVis = reinvestNewCard.getActivityDescVis();
                reinvestTitle = reinvestNewCard.title;
                reinvestList = reinvestNewCard.reinvestList;
                reinvestTipVis = reinvestNewCard.getReinvestTipVis();
                activityDesc = reinvestNewCard.activityDesc;
                buttonStr = reinvestNewCard.buttonStr;
            } else {
                reinvestTipVis = false;
                activityDescVis = false;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (activityDescVis) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (reinvestTipVis) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // The property list stays null when the card is absent. Its visibility is set
            // separately, from the null check on the card.
            if (propertyInformationCard != null) {
                propertyInformationList = propertyInformationCard.propertyInformationList;
            }
            statusCardVisibility = statusCardEmpty ? View.GONE : View.VISIBLE;
            propertyInfoVisibility = propertyInformationCardNull ? View.GONE : View.VISIBLE;
            reinvestCardListVisibility = reinvestCardEmpty ? View.GONE : View.VISIBLE;
            bottomDesVisibility = showBottomDes ? View.VISIBLE : View.GONE;
            activityDescVisibility = activityDescVis ? View.VISIBLE : View.GONE;
            reinvestTipVisibility = reinvestTipVis ? View.VISIBLE : View.GONE;
        } else {
            // This branch only gives bottomDesVisibility a definite value. It is read only inside
            // the write block, which is guarded by the same 0x6 mask.
            bottomDesVisibility = 0;
        }
        // The property card's own title is used when the card exists. For example, a card titled
        // "A" shows "A", and a card with a null title shows nothing.
        String propertyTitle = (dirtyFlags & 0x10L) != 0L && propertyInformationCard != null
                ? propertyInformationCard.title : null;
        if ((dirtyFlags & 0x6L) != 0L) {
            // When there is no property card, the title falls back to the dcb_detail_zichan_info
            // string, resolved through propertyTitleText's resources. This means a null detail
            // card also shows that string.
            if (!hasPropertyInformationCard) {
                propertyTitle = propertyTitleText.getResources().getString(R.string.dcb_detail_zichan_info);
            }
        } else {
            propertyTitle = null;
        }

        // Every derived value is written, nulls included, so stale text from an earlier card is
        // cleared. Visibility is applied next to the content each view shows.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.btnAction, buttonStr);
            // setInvestCard marks the header dirty. The executeBindingsOn call at the end of this
            // method then applies it within the same pass.
            this.header.setInvestCard(investCard);
            this.investListLayout.setVisibility(propertyInfoVisibility);
            TextViewBindingAdapter.setText(this.propertyTitleText, propertyTitle);
            this.emptyStateLayout.setVisibility(detailCardVisibility);
            TextViewBindingAdapter.setText(this.bottomText, bottomStr);
            this.reinvestNewCardLayout.setVisibility(reinvestNewCardVisibility);
            TextViewBindingAdapter.setText(this.topText, forceTopDes);
            this.propertyInfoList.setVisibility(propertyInfoVisibility);
            // The list is passed through even when it is null. propertyInfoList and
            // investListLayout both take their visibility from whether the property card exists.
            BindingAdapters.bindSubLayoutData(this.propertyInfoList, propertyInformationList);
            TextViewBindingAdapter.setText(this.reinvestTipText, reinvestTipStr);
            this.reinvestTipText.setVisibility(reinvestTipVisibility);
            this.reinvestCardList.setVisibility(reinvestCardListVisibility);
            BindingAdapters.bindSubLayoutData(this.reinvestCardList, reinvestList);
            TextViewBindingAdapter.setText(this.titleText, reinvestTitle);
            TextViewBindingAdapter.setText(this.activityDescText, activityDesc);
            this.activityDescText.setVisibility(activityDescVisibility);
            this.statusCardList.setVisibility(statusCardVisibility);
            BindingAdapters.bindSubLayoutData(this.statusCardList, statusCard);
            TextViewBindingAdapter.setText(this.bottomDesText, forceBottomDes);
            this.bottomDesText.setVisibility(bottomDesVisibility);
            BindingAdapters.bindSubLayoutData(this.forceReinvestList, forceReinvestCardList);
        }
        // This runs outside the 0x6 guard, so header-only changes and the investCard just passed
        // are both applied now rather than on a later frame.
        executeBindingsOn(header);
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated through DataBindingUtil with the given parent and attach flag, so
        // the returned binding matches the layout's root tag.
        return android.databinding.DataBindingUtil.<DcbProjectDetailBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then validated and wrapped by bind.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. For example, a view inflated from the header
        // layout has a different tag and makes this throw.
        if (!"layout/view_page_dcb_project_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbProjectDetailBinding(bindingComponent, view);
    }
}
