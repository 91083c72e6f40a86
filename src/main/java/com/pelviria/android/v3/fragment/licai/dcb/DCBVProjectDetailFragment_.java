/*
 * Binds the @ViewById fields of DCBVProjectDetailFragment through AndroidAnnotations'
 * OnViewChangedNotifier. onCreate registers this fragment as a listener on its own notifier, and
 * onCreateView keeps the inflated root in contentView_. onViewCreated then fires the notifier, so
 * onViewChanged can look up every field by id in that root. builder() creates instances with an
 * empty argument Bundle.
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

public final class DCBVProjectDetailFragment_ extends DCBVProjectDetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance; registration reaches it only while it is installed as the current
     * notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds init_ so the registration lands on this instance's notifier, and the
        // previous notifier is put back so the static current one is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the root kept by onCreateView; before that, and for ids not in that root,
        // the result is null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, and then the fields are bound; onActivityCreated, which loads data,
        // comes after this.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must be present in the root view or its field stays null; a cast fails with
        // ClassCastException if the view found has a different type.
        textViewProjectStatusInfo = (TextView) hasViews.findViewById(R.id.textViewProjectStatusInfo);
        redeemInfoLinearLayout = (LinearLayout) hasViews.findViewById(R.id.redeemInfoLinearLayout);
        imageViewProjectStatus = (ImageView) hasViews.findViewById(R.id.imageViewProjectStatus);
        textViewRepayPhrase = (TextView) hasViews.findViewById(R.id.textViewRepayPhrase);
        textViewRedeemFeeAmount = (TextView) hasViews.findViewById(R.id.textViewRedeemFeeAmount);
        scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        textViewAnnualRate = (TextView) hasViews.findViewById(R.id.textViewAnnualRate);
        textViewRepayedProfitAmount = (TextView) hasViews.findViewById(R.id.textViewRepayedProfitAmount);
        textViewProjectInfo = (TextView) hasViews.findViewById(R.id.textViewProjectInfo);
        textViewRedeemFundAmount = (TextView) hasViews.findViewById(R.id.textViewRedeemFundAmount);
        textViewLeftProfit = (TextView) hasViews.findViewById(R.id.textViewLeftProfit);
        textViewDepositDuration = (TextView) hasViews.findViewById(R.id.textViewDepositDuration);
        textViewProjectStatus = (TextView) hasViews.findViewById(R.id.textViewProjectStatus);
        textViewExpectedProfit = (TextView) hasViews.findViewById(R.id.textViewExpectedProfit);
        textViewProjectName = (TextView) hasViews.findViewById(R.id.textViewProjectName);
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Each call returns a new instance with args_ as its arguments; nothing here puts entries
         * in that Bundle, so it is empty.
         */
        public DCBVProjectDetailFragment build() {
            DCBVProjectDetailFragment_ fragment_ = new DCBVProjectDetailFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
