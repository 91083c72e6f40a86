/*
 * Subclass that binds the annotated views of DCBVShareProjectDetailFragment. onCreate installs
 * this instance's notifier while init_ registers the fragment as a listener, then restores the
 * previous notifier. onCreateView keeps the root view so findViewById can search it. onViewCreated
 * fires the notifier, which calls onViewChanged to assign each field by id. This runs before
 * onActivityCreated, so the fields are set before loadDataFromSrv and parseData use them.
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

public final class DCBVShareProjectDetailFragment_ extends DCBVShareProjectDetailFragment implements HasViews, OnViewChangedListener {

   private View contentView_;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle bundle) {
      // Swapping the notifier around super.onCreate makes the registration in init_ land on this
      // instance's notifier rather than a shared one.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      init_(bundle);
      super.onCreate(bundle);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);

   }

   @Override
   public View findViewById(int id) {
      // Returns null until onCreateView has stored the root, so lookups made earlier find nothing.
      return (contentView_ == null)?null:contentView_.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
      contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
      return contentView_;
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Triggers onViewChanged through the listener registered in init_; this has to come after
      // super.onViewCreated so the view tree is complete.
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // The inherited scrollView is bound here with the other fields; rightMenu is not, because
      // createEmptyView builds it in code.
      scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
      textViewExpectedProfit = ((TextView) hasViews.findViewById(R.id.textViewExpectedProfit));
      textViewRepayPhase = ((TextView) hasViews.findViewById(R.id.textViewRepayPhase));
      textViewProjectAmount = ((TextView) hasViews.findViewById(R.id.textViewProjectAmount));
      textViewProjectInfo = ((TextView) hasViews.findViewById(R.id.textViewProjectInfo));
      textViewLeftProfit = ((TextView) hasViews.findViewById(R.id.textViewLeftProfit));
      textViewAnnualRate = ((TextView) hasViews.findViewById(R.id.textViewAnnualRate));
      textViewRepayedProfitAmount = ((TextView) hasViews.findViewById(R.id.textViewRepayedProfitAmount));
      textViewRedeemFundAmount = ((TextView) hasViews.findViewById(R.id.textViewRedeemFundAmount));
      imageViewZhuanrang = ((ImageView) hasViews.findViewById(R.id.imageViewZhuanrang));
      textViewProjectStatus = ((TextView) hasViews.findViewById(R.id.textViewProjectStatus));
      textViewProjectStatusInfo = ((TextView) hasViews.findViewById(R.id.textViewProjectStatusInfo));
      mRateReward = ((RateRewardView) hasViews.findViewById(R.id.rateReward));
      textViewProjectName = ((TextView) hasViews.findViewById(R.id.textViewProjectName));
      redeemInfoLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.redeemInfoLinearLayout));
      textViewRedeemFeeAmount = ((TextView) hasViews.findViewById(R.id.textViewRedeemFeeAmount));
      imageViewProjectStatus = ((ImageView) hasViews.findViewById(R.id.imageViewProjectStatus));
      textViewDepositDuration = ((TextView) hasViews.findViewById(R.id.textViewDepositDuration));
   }

   /**
    * Builds the fragment with an empty argument bundle, since no setters are offered; build
    * returns the binding subclass typed as the parent.
    */
   public static class FragmentBuilder_ {

      private Bundle args_;

      private FragmentBuilder_() {
         args_ = new Bundle();
      }

      public DCBVShareProjectDetailFragment build() {
         DCBVShareProjectDetailFragment_ dCBVShareProjectDetailFragment_ = new DCBVShareProjectDetailFragment_();
         dCBVShareProjectDetailFragment_.setArguments(args_);
         return dCBVShareProjectDetailFragment_;
      }
   }
}
