/*
 * Subclass of WYBDepositFragment that binds the parent's widget fields and click handlers once its
 * view exists. During onCreate, this fragment's own notifier is briefly made the current one so
 * that init_ registers this object with it. onCreateView keeps the root view so that findViewById
 * can search it. onViewCreated then fires the notifier, which calls onViewChanged to look up every
 * widget by id and attach the two button listeners. builder() gives a FragmentBuilder_ that makes
 * an instance and gives it an argument bundle.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.view.ProjectCountDownView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WYBDepositFragment_ extends WYBDepositFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public WYBDepositFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // registerOnViewChangedListener works on the static current notifier, so ours must be
        // current while init_ runs; the previous notifier is put back afterwards so that other
        // components keep theirs.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View findViewById(int i)
    {
        // Returns null until onCreateView has stored a root view, so any lookup made earlier gives
        // null.
        return contentView_ == null ? null : contentView_.findViewById(i);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Keeps the root view that the parent inflated; findViewById and onViewChanged both depend
        // on it.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView_;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Binding happens only after super.onViewCreated returns, so the parent's onViewCreated
        // still sees these fields as null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup is cast to the field's type: an id missing from the layout leaves the field
        // null, and a widget of a different type throws ClassCastException.
        scrollView = (ScrollView)hasviews.findViewById(R.id.scrollView);
        depositWYBNotAvailableLinearLayout = (LinearLayout)hasviews.findViewById(R.id.depositWYBNotAvailableLinearLayout);
        depositWYBAvailableLinearLayout = (LinearLayout)hasviews.findViewById(R.id.depositWYBAvailableLinearLayout);
        textViewAccount = (TextView)hasviews.findViewById(R.id.textViewAccount);
        btnNumOfInvestors = (Button)hasviews.findViewById(R.id.btnNumOfInvestors);
        itemCountDownView = (ProjectCountDownView)hasviews.findViewById(R.id.itemCountDownView);
        textViewWYBProtocol = (PelviriaTextView)hasviews.findViewById(R.id.textViewWYBProtocol);
        textViewProjectStatus = (TextView)hasviews.findViewById(R.id.textViewProjectStatus);
        itemDepositAmount = (LabeledEditTextComposite)hasviews.findViewById(R.id.itemDepositAmount);
        textViewWYBAvailalbeAmount = (TextView)hasviews.findViewById(R.id.textViewWYBAvailalbeAmount);
        textViewActivity = (TextView)hasviews.findViewById(R.id.textViewActivity);
        amountContainer = (ViewGroup)hasviews.findViewById(R.id.amountContainer);
        imageViewProjectStatus = (ImageView)hasviews.findViewById(R.id.imageViewProjectStatus);
        activityContainer = (ViewGroup)hasviews.findViewById(R.id.activityContainer);
        textViewProfile = (PelviriaTextView)hasviews.findViewById(R.id.textViewProfile);
        profileContainer = (ViewGroup)hasviews.findViewById(R.id.profileContainer);
        protocolContainer = (ViewGroup)hasviews.findViewById(R.id.protocolContainer);
        textViewWYBAnnualRateAndDuration = (TextView)hasviews.findViewById(R.id.textViewWYBAnnualRateAndDuration);
        btnDeposit = (Button)hasviews.findViewById(R.id.btnDeposit);
        // The deposit button is looked up a second time, and its listener is attached only if the
        // button exists in the layout.
        View view = hasviews.findViewById(R.id.btnDeposit);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    // Records the click with the tracing library before handing it to the parent's
                    // handler.
                    NBSEventTrace.onClickEvent(view);
                    WYBDepositFragment_.this.btnDeposit();
                }

            });
        // The max-amount button has no field here; it is only found so that a click listener can
        // be attached.
        view = hasviews.findViewById(R.id.btnMaxAMount);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    NBSEventTrace.onClickEvent(view);
                    WYBDepositFragment_.this.btnMaxAMount();
                }

            });
    }
    public static class FragmentBuilder_
    {

        private Bundle args_;

        public WYBDepositFragment build()
        {
            WYBDepositFragment wybdepositfragment_ = new WYBDepositFragment_();
            wybdepositfragment_.setArguments(args_);
            return wybdepositfragment_;
        }

        private FragmentBuilder_()
        {
            // Starts empty, and nothing in this builder adds to it, so build() hands each fragment
            // an empty argument bundle.
            args_ = new Bundle();
        }

    }

}
