/*
 * Binds an InvestCard onto the header layout: the invested money and amount, the expected and
 * settled interest texts, two status texts and a progress bar whose drawable depends on the sign
 * of the progress value. setInvestCard stores the card, sets bit 0x1 and requests a rebind.
 * executeBindings takes a snapshot of the bits and clears them under the object lock, derives
 * values when bit 0x1 or 0x2 is set, and writes them to the views. The enclosing detail binding
 * feeds this class through setInvestCard and then runs it with executeBindingsOn. The static
 * factories can also inflate and bind it on its own.
 */
package com.pelviria.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest;

public class DcbProjectDetailHeaderBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // This layout has no includes and no id-only views, so all 9 bound views are found through
        // their tags.
        includedLayouts = null;
        viewIdMap = null;
    }

    // views
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView investMoneyText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView investAmountText;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView expectedInterestText;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout investCardLayout;
    @android.support.annotation.NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView settledProfitText;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar pgBar;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView statusTextView;
    @android.support.annotation.NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView statusTextView2;
    // variables
    @android.support.annotation.Nullable
    private com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.InvestCard mInvestCard;

    /**
     * Bit 0x1 means the invest card changed and 0x2 means a full invalidation. invalidateAll in
     * the constructor replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DcbProjectDetailHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 means no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.investMoneyText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.investMoneyText.setTag(null);
        this.investAmountText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2];
        this.investAmountText.setTag(null);
        this.expectedInterestText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[7];
        this.expectedInterestText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.investCardLayout = (android.widget.LinearLayout) bindings[1];
        this.investCardLayout.setTag(null);
        this.settledProfitText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[6];
        this.settledProfitText.setTag(null);
        this.pgBar = (android.widget.ProgressBar) bindings[5];
        this.pgBar.setTag(null);
        this.statusTextView = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.statusTextView.setTag(null);
        this.statusTextView2 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[8];
        this.statusTextView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed in, because 0x2 alone already forces every
            // value to be recomputed under the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and it goes to setInvestCard. Any other id returns
        // false.
        if (6 == variableId) {
            setInvestCard((com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.InvestCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null card is allowed. The next pass then hides investCardLayout and clears all texts. The
     * field is written before the bit is set, so the queued pass sees the new card.
     */
    public void setInvestCard(@android.support.annotation.Nullable com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.InvestCard InvestCard) {
        this.mInvestCard = InvestCard;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @android.support.annotation.Nullable
    public com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest.InvestCard getInvestCard() {
        return mInvestCard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits set after this reset by a concurrent setInvestCard survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String investMoney = null;
        int contentVisibility = 0;
        String statusDesc = null;
        Drawable progressDrawable = null;
        CharSequence settledProfitStr = null;
        CharSequence expectedInterestStr = null;
        int guideInvestVisibility = 0;
        String guideInvestStr = null;
        int progress = 0;
        DetailUserFinancePlanCardRequest.InvestCard investCard = mInvestCard;
        String investAmountStr;
        // The 0x3 mask covers both a card change and an invalidation. With neither bit set, the
        // write block below is skipped as well.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (investCard != null) {
                investMoney = investCard.getInvestMoney();
                statusDesc = investCard.statusDesc;
                settledProfitStr = investCard.getSettledProfitStr();
                expectedInterestStr = investCard.getExpectedInterestStr();
                guideInvestStr = investCard.guideInvestStr;
                progress = investCard.progressBar;
                investAmountStr = investCard.investAmountStr;
            } else {
                investAmountStr = null;
            }
            boolean investCardNull = investCard == null;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (investCardNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Any non-null guide string, even an empty one, makes statusTextView2 VISIBLE. Only
            // null hides it.
            boolean hasGuideInvestStr = guideInvestStr != null;
            // A progress of 0 or more selects the normal drawable, and a negative value selects
            // the null variant. For example, 40 gives the normal drawable and -1 gives the null
            // variant. A missing card gives 0, so it also gets the normal drawable, while its
            // layout is hidden.
            boolean progressValid = progress >= 0;
            contentVisibility = investCardNull ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hasGuideInvestStr) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (progressValid) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            guideInvestVisibility = hasGuideInvestStr ? View.VISIBLE : View.GONE;
            // getDrawableFromResource resolves the drawable against pgBar's context. A fresh
            // drawable is therefore loaded on every card change or invalidation.
            progressDrawable = progressValid
                    ? getDrawableFromResource(this.pgBar, R.drawable.progress_bar_dcb_detail)
                    : getDrawableFromResource(this.pgBar, R.drawable.progress_bar_dcb_detail_null);
        } else {
            // This branch only gives investAmountStr a definite value. It is read only inside the
            // write block, which is guarded by the same 0x3 mask.
            investAmountStr = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.investMoneyText, investMoney);
            TextViewBindingAdapter.setText(this.investAmountText, investAmountStr);
            TextViewBindingAdapter.setText(this.expectedInterestText, expectedInterestStr);
            this.investCardLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.settledProfitText, settledProfitStr);
            // The raw progress value, including a negative one, is passed straight to setProgress.
            this.pgBar.setProgress(progress);
            this.pgBar.setProgressDrawable(progressDrawable);
            TextViewBindingAdapter.setText(this.statusTextView, statusDesc);
            TextViewBindingAdapter.setText(this.statusTextView2, guideInvestStr);
            this.statusTextView2.setVisibility(guideInvestVisibility);
        }
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DcbProjectDetailHeaderBinding>inflate(inflater, com.pelviria.R.layout.view_page_dcb_project_detail_header, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_dcb_project_detail_header, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static DcbProjectDetailHeaderBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the header layout's own tag. A view from any other layout makes this
        // throw.
        if (!"layout/view_page_dcb_project_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DcbProjectDetailHeaderBinding(bindingComponent, view);
    }
}
