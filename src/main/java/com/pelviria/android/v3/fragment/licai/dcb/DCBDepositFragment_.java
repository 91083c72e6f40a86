/*
 * Binds the view fields and click handlers that DCBDepositFragment declares, once the fragment's
 * view exists. In onCreate it makes its own notifier the current one, registers itself on it, and
 * then restores the previous notifier. onCreateView keeps the root view so that findViewById
 * searches only inside it. onViewCreated then fires the notifier, which calls onViewChanged to
 * look up every field and attach the two button listeners. builder() creates instances that carry
 * an empty arguments Bundle.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DCBDepositFragment_
    extends DCBDepositFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's own listener, registered during onCreate, and fires it once in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stays null until onCreateView returns, so a lookup made earlier gets null instead of
     * throwing.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ attaches to whichever notifier is current, so swapping
        // in this one first makes the registration land here; restoring the previous notifier
        // afterwards leaves it current for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Covers calls made before onCreateView and the case where super.onCreateView returned no
        // view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onViewChanged can resolve ids against this fragment's own layout.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Only correct while onCreate has onViewChangedNotifier_ swapped in; called at any other
        // time, the listener would join another notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated returns, so the base class's onViewCreated still sees the
        // fields as null or holding earlier values.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through this class's findViewById, so it searches contentView_; a
        // missing id leaves the field null, and a view of another type throws ClassCastException.
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        activityLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.activityLinearLayout));
        itemDepositAmount = ((LabeledEditTextComposite) hasViews.findViewById(R.id.itemDepositAmount));
        textViewAutoReturnProfit = ((PelviriaTextView) hasViews.findViewById(R.id.textViewAutoReturnProfit));
        depositDCBNotAvailableLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.depositDCBNotAvailableLinearLayout));
        textViewProfileTime = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProfileTime));
        account_container = ((ViewGroup) hasViews.findViewById(R.id.account_container));
        textViewProjectStatus = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProjectStatus));
        textViewDCBAnnualRate = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBAnnualRate));
        textViewActivityInfo = ((PelviriaTextView) hasViews.findViewById(R.id.textViewActivityInfo));
        textViewDCBProtocol = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBProtocol));
        btnNumOfInvestors = ((Button) hasViews.findViewById(R.id.btnNumOfInvestors));
        btnMaxAMount = ((Button) hasViews.findViewById(R.id.btnMaxAMount));
        imageViewActivityInfo = ((ImageView) hasViews.findViewById(R.id.imageViewActivityInfo));
        textViewDCBAvailalbeAmount = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBAvailalbeAmount));
        profileContainer = ((ViewGroup) hasViews.findViewById(R.id.profileContainer));
        textViewRepayAdvanced = ((PelviriaTextView) hasViews.findViewById(R.id.textViewRepayAdvanced));
        textViewProfile = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProfile));
        imageViewProjectStatus = ((ImageView) hasViews.findViewById(R.id.imageViewProjectStatus));
        depositDCBAvailableLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.depositDCBAvailableLinearLayout));
        btnDeposit = ((Button) hasViews.findViewById(R.id.btnDeposit));
        itemCoupon = ((TextArrowComposite) hasViews.findViewById(R.id.itemCoupon));
        textViewDCBPromotionAndDuration = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBPromotionAndDuration));
        textViewRedeemAdvanced = ((PelviriaTextView) hasViews.findViewById(R.id.textViewRedeemAdvanced));
        {
            // A listener is attached only if the view exists; each click is passed to
            // NBSEventTrace and then to the base class's btnDeposit().
            View view = hasViews.findViewById(R.id.btnDeposit);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        DCBDepositFragment_.this.btnDeposit();
                    }

                }
                );
            }
        }
        {
            // Same wiring as above, with the click delegated to btnMaxAMount().
            View view = hasViews.findViewById(R.id.btnMaxAMount);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        DCBDepositFragment_.this.btnMaxAMount();
                    }

                }
                );
            }
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Each call makes a new instance of this subclass, typed as the base class, but every
         * instance from one builder shares the same args_ Bundle.
         */
        public DCBDepositFragment build() {
            DCBDepositFragment_ fragment_ = new DCBDepositFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
