/*
 * Adapts the invest page base to this package's pages: each base hook answers through one of the
 * abstract methods here. A page therefore supplies the amount, the available amount, the coupon,
 * the agreement setup, the statistics event and the invest call. submitInvest logs before it
 * invests, and toInvestSuccessPage finishes this page before opening InvestSuccessFragment_.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Invest page of this package: the views and hooks its pages use, on the invest page base, which
 * lays out the form, checks the amount and submits it.
 */
@EFragment
public abstract class AbsInvestFragment extends com.pelviria.android.v3.fragment.other.project.invest.AbsInvestFragment {

    @ViewById
    LabeledEditTextComposite itemInvestAmount;
    @ViewById
    Button btnInvest;
    @ViewById
    View layoutProfitDisposal;
    @ViewById
    TextView textViewName;
    @ViewById
    TextView textViewAvailableInvestAmount;
    @ViewById
    ImageView itemGudingri;
    @ViewById
    ImageView itemZhuanrang;
    @ViewById
    TextView itemInvestAlert;
    @ViewById
    TextView itemInterestDisposal;
    @ViewById
    LinkTextView textViewTerms;
    /**
     * Not injected: createContent sets it from the base content, and the cast throws if that
     * content is not a ScrollView.
     */
    ScrollView scrollView;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        View content = super.createContent(inflater, parent, savedInstanceState);
        scrollView = (ScrollView) content;
        return content;
    }

    public abstract double getUserInvestAmount();

    protected abstract void performInvest();

    protected abstract double getProjectMaxApplyAmount();

    public abstract void configTermsDisplay();

    protected abstract Coupon getCoupon();

    /**
     * Sends the page's invest statistics event.
     */
    public abstract void log();

    /**
     * Shows the coupon section by default; a page without coupons returns false here.
     */
    protected boolean enableCoupon() {
        return true;
    }

    @Override
    public double getInputAmount() {
        return getUserInvestAmount();
    }

    @Override
    protected Coupon getSelectedCoupon() {
        return getCoupon();
    }

    @Override
    protected double getAvailableAmount() {
        return getProjectMaxApplyAmount();
    }

    @Override
    protected void submitInvest() {
        // The statistics event is sent before the invest runs, whatever the outcome of the invest.
        log();
        performInvest();
    }

    @Override
    public void loadAgreement() {
        configTermsDisplay();
    }

    @Override
    protected boolean isCouponVisible() {
        return enableCoupon();
    }

    /**
     * Replaces this page by the success page.
     */
    protected final void toInvestSuccessPage(Bundle arguments) {
        // Finishes this page first, then opens the success page with the given arguments.
        finish();
        startFragment(InvestSuccessFragment_.class, arguments);
    }
}
