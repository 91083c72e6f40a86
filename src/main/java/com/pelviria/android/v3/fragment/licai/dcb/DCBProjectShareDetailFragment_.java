/*
 * Subclass that wires the annotated view fields of DCBProjectShareDetailFragment to real views and
 * offers a builder. During onCreate it installs its own notifier, so that its registration as
 * listener lands there, then restores the previous notifier. onCreateView keeps the inflated root,
 * and onViewCreated fires the notifier. onViewChanged then looks up each field by id through
 * findViewById, which searches only that root. The parent therefore sees bound views from
 * onViewCreated on, before onActivityCreated starts the data load.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelviria.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DCBProjectShareDetailFragment_
        extends DCBProjectShareDetailFragment
        implements HasViews, OnViewChangedListener 
{

    /**
     * Root returned by the parent's onCreateView; it is null before that call, and findViewById
     * searches only inside it.
     */
    private View contentView ;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was in place. This way the registration in
        // init_ goes to this fragment's own notifier, and the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int viewId)
    {
        // Returns null until onCreateView has stored the root, so any lookup before that finds
        // nothing.
        return (contentView == null)?null:contentView.findViewById(viewId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.contentView  = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView ;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, which makes onViewChanged assign all the view
        // fields at this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // scrollView is a field of the parent class. Each lookup is cast to the type its field
        // declares, and rateReward uses the explicit id from the annotation rather than the field
        // name.
        scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        textViewLeftProfit = (TextView) hasViews.findViewById(R.id.textViewLeftProfit);
        textViewRepayPhase = (TextView) hasViews.findViewById(R.id.textViewRepayPhase);
        textViewRedeemFundAmount = (TextView) hasViews.findViewById(R.id.textViewRedeemFundAmount);
        redeemInfoLinearLayout = (LinearLayout) hasViews.findViewById(R.id.redeemInfoLinearLayout);
        textViewExpectedProfit = (TextView) hasViews.findViewById(R.id.textViewExpectedProfit);
        textViewDepositDuration = (TextView) hasViews.findViewById(R.id.textViewDepositDuration);
        textViewProjectName = (TextView) hasViews.findViewById(R.id.textViewProjectName);
        imageViewProjectStatus = (ImageView) hasViews.findViewById(R.id.imageViewProjectStatus);
        textViewProjectStatusInfo = (TextView) hasViews.findViewById(R.id.textViewProjectStatusInfo);
        textViewAnnualRate = (TextView) hasViews.findViewById(R.id.textViewAnnualRate);
        textViewRepayedProfitAmount = (TextView) hasViews.findViewById(R.id.textViewRepayedProfitAmount);
        imageViewZhuanrang = (ImageView) hasViews.findViewById(R.id.imageViewZhuanrang);
        textViewRedeemFeeAmount = (TextView) hasViews.findViewById(R.id.textViewRedeemFeeAmount);
        textViewProjectAmount = (TextView) hasViews.findViewById(R.id.textViewProjectAmount);
        mRateReward = (RateRewardView) hasViews.findViewById(R.id.rateReward);
        textViewProjectStatus = (TextView) hasViews.findViewById(R.id.textViewProjectStatus);
        textViewProjectInfo = (TextView) hasViews.findViewById(R.id.textViewProjectInfo);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Creates the subclass with the builder's Bundle as its arguments; this builder has no
         * setters, so that Bundle stays empty.
         */
        public DCBProjectShareDetailFragment build() {
            DCBProjectShareDetailFragment_ fragment_ = new DCBProjectShareDetailFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }

}
