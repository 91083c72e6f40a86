/*
 * Subclass of DCBVDepositFragment that fills its view fields and wires its two button handlers
 * through the AndroidAnnotations view-change mechanism. In onCreate the fragment registers itself
 * on its own notifier. onCreateView keeps the root view, and onViewCreated fires the notifier,
 * which calls onViewChanged. onViewChanged resolves every field by id against that root and
 * attaches the click listeners. builder() is the way to create instances, with an argument Bundle
 * attached.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public final class DCBVDepositFragment_
  extends DCBVDepositFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's notifier is swapped in so that the registration in init_ lands on it rather
    // than on whichever notifier is current. The previous notifier is restored after
    // super.onCreate, so other fragments keep their own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView has stored a root, or when the superclass returned none.
    // Lookups made then give null fields.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root is kept so that findViewById, and through it onViewChanged, can search this
    // fragment's views.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after the superclass has finished its own view setup. It calls onViewChanged with
    // this fragment as the HasViews source.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  /**
   * Each field is assigned from the view with the matching id. A missing id gives null, and a view
   * of another type makes the cast throw ClassCastException. Click listeners are attached only to
   * the buttons that are found.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
    textViewRepayAdvanced = ((PelviriaTextView) hasViews.findViewById(R.id.textViewRepayAdvanced));
    textViewRedeemAdvanced = ((PelviriaTextView) hasViews.findViewById(R.id.textViewRedeemAdvanced));
    textViewDCBProtocol = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBProtocol));
    depositDCBAvailableLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.depositDCBAvailableLinearLayout));
    btnNumOfInvestors = ((Button) hasViews.findViewById(R.id.btnNumOfInvestors));
    textViewDCBAvailalbeAmount = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBAvailalbeAmount));
    btnDeposit = ((Button) hasViews.findViewById(R.id.btnDeposit));
    depositDCBNotAvailableLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.depositDCBNotAvailableLinearLayout));
    itemDepositAmount = ((LabeledEditTextComposite) hasViews.findViewById(R.id.itemDepositAmount));
    textViewProjectStatus = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProjectStatus));
    btnMaxAMount = ((Button) hasViews.findViewById(R.id.btnMaxAMount));
    textViewDCBAnnualRate = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBAnnualRate));
    textViewActivityInfo = ((PelviriaTextView) hasViews.findViewById(R.id.textViewActivityInfo));
    activityLinearLayout = ((LinearLayout) hasViews.findViewById(R.id.activityLinearLayout));
    textViewDCBPromotionAndDuration = ((PelviriaTextView) hasViews.findViewById(R.id.textViewDCBPromotionAndDuration));
    imageViewProjectStatus = ((ImageView) hasViews.findViewById(R.id.imageViewProjectStatus));
    itemCoupon = ((TextArrowComposite) hasViews.findViewById(R.id.itemCoupon));
    textViewProfileTime = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProfileTime));
    account_container = ((ViewGroup) hasViews.findViewById(R.id.account_container));
    profileContainer = ((ViewGroup) hasViews.findViewById(R.id.profileContainer));
    textViewProfile = ((PelviriaTextView) hasViews.findViewById(R.id.textViewProfile));
    textViewAutoReturnProfit = ((PelviriaTextView) hasViews.findViewById(R.id.textViewAutoReturnProfit));
    View view;
    view = hasViews.findViewById(R.id.btnDeposit);
    if (view!= null) {
      // The numbers 0 and 1 select the handlers in OnViewClickListener's switch and must stay in
      // step with it.
      view.setOnClickListener(new DCBVDepositFragment_.OnViewClickListener(0));
    }
    view = hasViews.findViewById(R.id.btnMaxAMount);
    if (view!= null) {
      view.setOnClickListener(new DCBVDepositFragment_.OnViewClickListener(1));
    }
  }

  /**
   * Its constructor is private, so instances come only from builder(). No setters are shown, so
   * build() attaches the builder's empty Bundle as arguments.
   */
  public static class FragmentBuilder_ {

    private Bundle args_;

    private FragmentBuilder_() {
      args_ = new Bundle();
    }

    public DCBVDepositFragment build() {
      DCBVDepositFragment_ fragment_ = new DCBVDepositFragment_();
      fragment_.setArguments(args_);
      return fragment_;
    }

  }

  /**
   * One listener class serves both buttons. It dispatches on the number given at construction and
   * reports the click to the event tracer before calling the handler. Any other number does
   * nothing.
   */
  private class OnViewClickListener
    implements View.OnClickListener {

    private int id_;

    public OnViewClickListener(int id) {
      super();
      id_ = id;
    }

    @Override
    public void onClick(View view) {
      switch (id_) {
        case  0:
          {
            NBSEventTrace.onClickEvent(view);
            DCBVDepositFragment_.this.btnDeposit();
            break;
          }
        case  1:
          {
            NBSEventTrace.onClickEvent(view);
            DCBVDepositFragment_.this.btnMaxAMount();
            break;
          }
      }
    }

  }

}
