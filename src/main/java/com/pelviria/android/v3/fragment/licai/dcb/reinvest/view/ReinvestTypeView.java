/*
 * Presents four reinvestment appointments as tiles, tracks which one is selected, and shows the
 * selected appointment's rate, its coupon's extra rate and the coupon's conditions. bindData reads
 * a server response, picks the starting index whose type matches reinvestType and stamps the
 * coupon id on that entry. It then hands the list to showItems, which binds the four tiles,
 * attaches click handlers and calls refreshCoupon. Tile clicks, setInvest and coupon choices all
 * lead to refreshCoupon, and tile clicks and coupon choices also notify OnItemSelectedListener.
 * The fragment recorded by showItems is used later to host the coupon chooser and to hide the
 * keyboard.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsanor.android.core.CoreUtils;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

public class ReinvestTypeView extends FrameLayout {

    ReinvestItemView firstItemView;

    ReinvestItemView secondItemView;

    ReinvestItemView thirdItemView;

    ReinvestItemView fourthItemView;

    /**
     * The first four entries of the bound list, cached so that a click can pick the selected
     * appointment by index.
     */
    Appointment firstAppointment;

    Appointment secondAppointment;

    Appointment thirdAppointment;

    Appointment fourthAppointment;

    PelviriaTextView interestView;

    PelviriaTextView increaseInterestView;

    PelviriaTextView explainView;

    ImageView arrowView;

    ImageView recommendView;

    LinearLayout couponLayout;

    PelviriaTextView increaseExplainView;

    /**
     * annualRate and promotionalRate are written by refreshCoupon from the selected appointment
     * and its coupon, and stay 0 until a refresh finds a coupon bean.
     */
    double annualRate;

    double promotionalRate;

    /**
     * The most recently opened coupon chooser; every open builds a new one.
     */
    CouponChooserView chooseDialog;

    public OnItemSelectedListener onItemSelectedListener;

    private List<Appointment> appointments;

    private Appointment selectedAppointment;

    private PelviriaFragment fragment;

    private ReinvestItemView selectedItemView = firstItemView;

    /**
     * Index into appointments of the selected tile. showItems and the click handler keep it in
     * step with selectedItemView and selectedAppointment.
     */
    public int selectedIndex = 0;

    /**
     * Used by refreshCoupon for the threshold and cap notes and passed to the coupon chooser; set
     * through setInvest.
     */
    private double investAmount = 0;

    public ReinvestTypeView(Context context) {
        super(context);
        initView();
    }

    public ReinvestTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReinvestTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnItemSelectedListener {

        void onItemSelected(Appointment appointment);

    }

    /**
     * Returns the value stored by the last refreshCoupon that found a coupon bean, not a fresh
     * read of the selected appointment.
     */
    public double getAnnualInterestRate() {
        return annualRate;
    }

    public double getPromotionalAnnualInterestRate() {
        return promotionalRate;
    }

    public void initView() {
        View view = UiUtils.inflateView(R.layout.view_reinvest_type);
        firstItemView = view.findViewById(R.id.riv_1);
        secondItemView = view.findViewById(R.id.riv_2);
        thirdItemView = view.findViewById(R.id.riv_3);
        fourthItemView = view.findViewById(R.id.riv_4);
        interestView = view.findViewById(R.id.tv_interest);
        increaseInterestView = view.findViewById(R.id.tv_increase_interest);
        explainView = view.findViewById(R.id.tv_explain);
        arrowView = view.findViewById(R.id.iv_arrow);
        recommendView = view.findViewById(R.id.iv_recommend);
        couponLayout = view.findViewById(R.id.ll_content_coupon);
        increaseExplainView = view.findViewById(R.id.tv_increase_interest_explain);

        addView(view);

        // Opens the chooser, which only happens when there is more than one coupon, and then hides
        // the soft keyboard through the activity's window, if both the fragment and the activity
        // exist.
        couponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
                if (fragment != null) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        SupportHelper.hideSoftInput(activity.getWindow().getDecorView());
                    }
                }
            }
        });
    }

    /**
     * Stores the amount and recomputes the coupon notes for the current selection. Before any
     * selection exists, the refresh changes nothing.
     */
    public void setInvest(final double investAmount) {
        this.investAmount = investAmount;
        refreshCoupon();
    }

    public Appointment getSelectAppointment() {
        return selectedAppointment;
    }

    /**
     * A null response, data or list only logs an error and leaves the view as it was.
     */
    public void bindData(InvestReinvestRequest.InvestReinvesResponse investReinvesResponse, PelviriaFragment fragment) {
        if (investReinvesResponse != null && investReinvesResponse.data != null && investReinvesResponse.data.list != null) {
            int reinvestCouponId = investReinvesResponse.data.reinvestCouponId;
            int reinvestType = investReinvesResponse.data.reinvestType;
            List<Appointment> list = investReinvesResponse.data.list;
            selectedIndex = 0;
            selectedItemView = firstItemView;
            // Index 0 is the default. The loop starts at 1 and keeps the last match, so types 1,
            // 2, 3, 2 with reinvestType 2 select index 3.
            for (int i = 1; i < list.size(); i++) {
                if (reinvestType == list.get(i).getType()) {
                    selectedIndex = i;
                }
            }
            try {
                // Tiles are bound only when the chosen appointment has a couponResp; otherwise the
                // view stays unbound. A list with fewer than four entries throws at the get calls
                // in showItems, and this catch prints the stack trace.
                if (investReinvesResponse.data.list.get(selectedIndex) != null && investReinvesResponse.data.list.get(selectedIndex).couponResp != null) {
                    investReinvesResponse.data.list.get(selectedIndex).couponResp.setReinvestCouponId(reinvestCouponId);
                    showItems(investReinvesResponse.data.list, fragment, selectedIndex);
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        } else {
            Logger.e("数据异常", new Object[0]);
        }
    }

    /**
     * Each call replaces the tile's click listener, so rebinding does not stack handlers. A click
     * first restyles the previous tile as unselected using its own term count, then restyles the
     * tapped tile as selected, and only then updates the selection.
     */
    public void bindItemClick(ReinvestItemView itemView, final int index) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItemView != null) {
                    selectedItemView.applyStyle(false, appointments.get(selectedIndex).getTermCount());
                }
                selectedIndex = index;
                selectedItemView = itemView;
                selectedItemView.applyStyle(true, appointments.get(selectedIndex).getTermCount());
                switch (index) {
                    case 0:
                        selectedAppointment = firstAppointment;
                        break;
                    case 1:
                        selectedAppointment = secondAppointment;
                        break;
                    case 2:
                        selectedAppointment = thirdAppointment;
                        break;
                    case 3:
                        selectedAppointment = fourthAppointment;
                        break;
                    default:
                        break;
                }
                // Recomputes the rate and coupon notes for the new selection before the listener
                // is told.
                refreshCoupon();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(appointments.get(index));
                }
            }
        });
    }

    /**
     * Leaves every text unchanged when the selected appointment, its coupon response or its coupon
     * bean is missing. Otherwise it writes the base rate, the coupon's extra rate, a label chosen
     * by whether the discount type is above 0, the use condition or cap note, and the arrow that
     * hints at more coupons.
     */
    private void refreshCoupon() {
        if (selectedAppointment != null && selectedAppointment.couponResp != null && selectedAppointment.couponResp.getCouponBean() != null) {
            CouponBean couponBean = selectedAppointment.couponResp.getCouponBean();
            annualRate = selectedAppointment.getAnnualInterestRate();
            promotionalRate = couponBean.getDiscount().promotionalAnnualInterestRate;
            int typeCoupon = couponBean.getDiscount().getType();
            interestView.setText(PelviriaFragment.formatMoneyDefault(annualRate) + "%");
            increaseInterestView.setText("+" + PelviriaFragment.formatMoneyDefault(promotionalRate) + "%");
            if (typeCoupon <= 0) {
                explainView.setText("续投专享");
            } else {
                explainView.setText("劵");
            }
            double maximum = couponBean.getDiscount().getAmount();
            double amount = couponBean.getDiscount().getEffectiveAmount();
            // Below the coupon's effective amount, the note states the threshold. 50000 shows
            // 满5万可用. 5000 gives a term of 0 and shows 满5000, and a fractional amount such as
            // 2500.5 is formatted by UiUtils.formatAmount.
            if (investAmount < amount) {
                int term = (int) amount / 10000;
                if (term != 0) {
                    increaseExplainView.setText(String.format("满%d万可用", term));
                } else {
                    String n;
                    if (amount % 1 == 0) {
                        n = "" + new Double(amount).intValue();
                    } else {
                        n = UiUtils.formatAmount(amount);
                    }
                    increaseExplainView.setText("满" + n + "可用");
                }
            } else if (maximum > 0) {
                // extra interest over the whole term, compared with the coupon's cap
                double maximumDiff = selectedAppointment.getTermCount() / 12.0 * (investAmount * (promotionalRate / 100.0));
                // With 6 terms, an amount of 100000 and a 1.5 extra rate, maximumDiff is 6 / 12 ×
                // 1500 = 750. A cap of 500 then shows 上限¥500.0, because the double is concatenated
                // as is. At or below the cap, or with no cap, the note is cleared.
                if (maximumDiff > maximum) {
                    increaseExplainView.setText("上限¥" + maximum);
                } else {
                    increaseExplainView.setText("");
                }
            } else {
                increaseExplainView.setText("");
            }
            // With one coupon or none, the arrow is INVISIBLE rather than GONE, so the layout
            // keeps its space.
            List<CouponBean> list = selectedAppointment.couponResp.getList();
            if (list != null && list.size() > 1) {
                arrowView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * An index greater than the list size falls back to 0. The four get calls require at least
     * four entries. Each tile is bound only when it and every earlier appointment are non-null,
     * and refreshCoupon runs only once all four are bound.
     */
    private void showItems(List<Appointment> list, PelviriaFragment fragment, int selectedIndex) {
        if (list != null) {
            if (selectedIndex > list.size()) {
                selectedIndex = 0;
            }
            appointments = list;
            this.fragment = fragment;
            // the view shows exactly four appointments
            firstAppointment = appointments.get(0);
            secondAppointment = appointments.get(1);
            thirdAppointment = appointments.get(2);
            fourthAppointment = appointments.get(3);
            // An index outside 0–3 leaves selectedItemView and selectedAppointment as they were.
            switch (selectedIndex) {
                case 0:
                    selectedItemView = firstItemView;
                    selectedAppointment = firstAppointment;
                    break;
                case 1:
                    selectedItemView = secondItemView;
                    selectedAppointment = secondAppointment;
                    break;
                case 2:
                    selectedItemView = thirdItemView;
                    selectedAppointment = thirdAppointment;
                    break;
                case 3:
                    selectedItemView = fourthItemView;
                    selectedAppointment = fourthAppointment;
                    break;
                default:
                    break;
            }
            if (firstAppointment != null) {
                firstItemView.bind(selectedIndex == 0, firstAppointment.getTermCount(), PelviriaFragment.formatMoneyDefault(firstAppointment.getAnnualInterestRate()) + "%", firstAppointment.icon);
                bindItemClick(firstItemView, 0);
                if (secondAppointment != null) {
                    secondItemView.bind(selectedIndex == 1, secondAppointment.getTermCount(), PelviriaFragment.formatMoneyDefault(secondAppointment.getAnnualInterestRate()) + "%", secondAppointment.icon);
                    bindItemClick(secondItemView, 1);
                    if (thirdAppointment != null) {
                        thirdItemView.bind(selectedIndex == 2, thirdAppointment.getTermCount(), PelviriaFragment.formatMoneyDefault(thirdAppointment.getAnnualInterestRate()) + "%", thirdAppointment.icon);
                        bindItemClick(thirdItemView, 2);
                        if (fourthAppointment != null) {
                            fourthItemView.bind(selectedIndex == 3, fourthAppointment.getTermCount(), PelviriaFragment.formatMoneyDefault(fourthAppointment.getAnnualInterestRate()) + "%", fourthAppointment.icon);
                            bindItemClick(fourthItemView, 3);
                            refreshCoupon();
                        }
                    }
                }
            }
        }
    }

    /**
     * A new chooser is built on the application context for each open and shown in the recorded
     * fragment.
     */
    private void showCouponDialog() {
        if (selectedAppointment != null) {
            // Opens only when the selected appointment has a couponResp whose list holds more
            // than one coupon.
            if (selectedAppointment.couponResp != null && selectedAppointment.couponResp.list != null && selectedAppointment.couponResp.list.size() > 1) {
                chooseDialog = new CouponChooserView(CoreUtils.getApplication());
                chooseDialog.setAppointment(selectedAppointment, investAmount);
                chooseDialog.show(fragment, "ChoosePreferentialOfferDialogView");
                chooseDialog.setOnSelectionClickListener(new CouponChooserView.OnSelectionClickListener() {
                    // The chosen bean replaces the selected appointment's current coupon. The
                    // display then refreshes, the item listener is told again about the same
                    // selected appointment, and an analytics event is recorded.
                    @Override
                    public void onSelected(long id, double amount, CouponBean item) {
                        selectedAppointment.couponResp.setCouponBean(item);
                        refreshCoupon();
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(appointments.get(selectedIndex));
                        }
                        AnalyticsEvents.trackReinvestUseCouponClick();
                    }
                });
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
