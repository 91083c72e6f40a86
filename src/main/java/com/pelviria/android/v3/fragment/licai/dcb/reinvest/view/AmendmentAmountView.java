/*
 * Shows a dialog-style panel of reinvestment amount choices inside a fragment and reports the
 * chosen amount through OnAmountSelectedListener. setData must run first: it stores the
 * principal-and-interest, principal and limit figures, derives totalAmount, and writes the option
 * labels and limit notes. The click handlers set up in initView read those stored figures. They
 * cap the two combined options at the limit, call the listener if one is set, and then dismiss.
 * show attaches the view to a fragment as a prompt view and records that fragment, which dismiss
 * needs in order to remove it again.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class AmendmentAmountView extends FrameLayout {

    PelviriaTextView cancelView;

    PelviriaTextView customView;

    PelviriaTextView principalView;

    PelviriaTextView limitView;

    PelviriaTextView limitPrincipalInterestView;

    PelviriaTextView principalInterestBalanceView;

    LinearLayout principalInterestBalanceLayout;

    PelviriaTextView principalInterestView;

    PelviriaFragment fragment;

    public OnAmountSelectedListener clickListener;

    /**
     * Set by setData and read by the click handlers, so any option tapped before setData compares
     * against, or reports, 0.
     */
    private double principalAndInterest;

    private double principal;

    private double balance;

    private double limit;

    /**
     * The principal-and-interest figure plus the balance, worked out in setData and read by the
     * combined option's click handler.
     */
    double totalAmount = 0;

    public AmendmentAmountView(Context context) {
        super(context);
        initView();
    }

    public AmendmentAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AmendmentAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the panel layout, adds it as this view's child and wires every option; each
     * constructor calls this.
     */
    public void initView() {
        View view = UiUtils.inflateView(R.layout.view_amendment_amount_dialog);
        cancelView = view.findViewById(R.id.cancel);
        customView = view.findViewById(R.id.tv_custom);
        principalView = view.findViewById(R.id.tv_principal);
        limitView = view.findViewById(R.id.tv_limit);
        limitPrincipalInterestView = view.findViewById(R.id.tv_limit_principal_and_interest);
        principalInterestBalanceView = view.findViewById(R.id.tv_principal_and_interest_and_balance);
        principalInterestBalanceLayout = view.findViewById(R.id.ll_principal_and_interest_and_balance);
        principalInterestView = view.findViewById(R.id.tv_principal_and_interest);
        addView(view);

        // Tapping the content container or the cancel button closes the panel without notifying
        // the listener.
        view.findViewById(R.id.constraintlayout_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Reports the smaller of the principal-and-interest figure and the limit: 62000 with a
        // limit of 50000 reports 50000, and equal values report the figure itself.
        view.findViewById(R.id.ll_principal_and_interest).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    if (principalAndInterest > limit) {
                        clickListener.onAmountSelected(limit);
                    } else {
                        clickListener.onAmountSelected(principalAndInterest);
                    }
                }
                dismiss();
            }
        });

        // Same cap for the combined option: a totalAmount of 18000 with a limit of 50000 reports
        // 18000.
        principalInterestBalanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    if (totalAmount > limit) {
                        clickListener.onAmountSelected(limit);
                    } else {
                        clickListener.onAmountSelected(totalAmount);
                    }
                }
                dismiss();
            }
        });

        // The principal-only option is passed through without the limit cap.
        principalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onAmountSelected(principal);
                }
                dismiss();
            }
        });

        customView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    // 0 lets the user enter a custom amount
                    clickListener.onAmountSelected(0);
                }
                dismiss();
            }
        });
    }

    /**
     * totalAmount adds maxBalance to the larger of realCapKeep and keepInvestAmount, so 15000,
     * 12000 and 3000 give 18000. The principal-and-interest label always shows keepInvestAmount,
     * even when realCapKeep was the larger value used in the total.
     */
    public void setData(double realCapKeep, double keepInvestAmount, double bestPrpplement, double maxBalance, double investRestrict) {
        principalAndInterest = keepInvestAmount;
        principal = bestPrpplement;
        balance = maxBalance;
        limit = investRestrict;
        principalInterestView.setText("续投本息 " + UiUtils.formatAmount(keepInvestAmount) + "元");
        if (realCapKeep > keepInvestAmount) {
            totalAmount = realCapKeep + maxBalance;
        } else {
            totalAmount = keepInvestAmount + maxBalance;
        }
        principalInterestBalanceView.setText("续投本息和账户余额 " + UiUtils.formatAmount(totalAmount) + "元");

        principalView.setText("只续投本金 " + UiUtils.formatAmount(bestPrpplement) + "元");

        // The cast applies to investRestrict before the integer division, so 55000.9 becomes 55000
        // and then 5, shown as 5万. The note appears only when the principal-and-interest option
        // exceeds the limit, which matches the cap its click handler applies.
        if (keepInvestAmount > investRestrict) {
            int term = (int) investRestrict / 10000;
            limitPrincipalInterestView.setVisibility(VISIBLE);
            limitPrincipalInterestView.setText(String.format("续投限额%d万，将为您设置成%d万", term, term));
        } else {
            limitPrincipalInterestView.setVisibility(GONE);
        }

        // The same note for the combined option, shown when totalAmount exceeds the limit.
        if (totalAmount > investRestrict) {
            int term = (int) investRestrict / 10000;
            limitView.setVisibility(VISIBLE);
            limitView.setText(String.format("续投限额%d万，将为您设置成%d万", term, term));
        } else {
            limitView.setVisibility(GONE);
        }
    }

    /**
     * A null or detached fragment does nothing and leaves fragment unset, so a later dismiss is a
     * no-op.
     */
    public void show(PelviriaFragment fragment, String tag) {
        if (fragment != null && !fragment.isDetached()) {
            this.fragment = fragment;
            fragment.addPromptView(this, tag);
        }
    }

    /**
     * Looks up prompt views by this view's own getTag(), not by the tag string passed to show;
     * before a successful show it does nothing.
     */
    public void dismiss() {
        if (fragment != null) {
            fragment.removePromptViewsByKey(getTag());
        }
    }

    public interface OnAmountSelectedListener {
        void onAmountSelected(double selectedPrice);
    }

    /**
     * Only one listener is kept. A later call replaces it, and with null, taps still dismiss the
     * panel but report nothing.
     */
    public void setOnClickItemListener(OnAmountSelectedListener clickListener) {
        this.clickListener = clickListener;
    }
}
