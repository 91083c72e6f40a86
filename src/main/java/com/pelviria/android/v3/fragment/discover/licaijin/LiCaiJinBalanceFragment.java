/*
 * Shows the balance passed in through the arguments. A positive balance shows a red gift icon, the
 * formatted amount with part of it colored, and an invest button. Zero shows a gray icon, a hint
 * and a fixed "none" text. Tapping invest closes this page and opens the project list with the
 * balance as the amount.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LiCaiJinBalanceFragment extends PelviriaFragment {
    /**
     * Argument key for a double. LiCaiJinFragment writes it when opening this page.
     */
    public static final String ARGS_BALANCE = "balance";
    @ViewById ImageView imageView;
    @ViewById TextView textViewBalance;
    @ViewById TextView textViewHint;
    @ViewById Button btnInvest;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.licaijin_balance);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_licaijin_balance, container, false);
    }

    /**
     * Stays 0.0 when no arguments are given, so the invest handler then passes 0 on.
     */
    private double licaijinBalance;

    @Click
    public void btnInvest() {
        if (ClickUtil.onClick()) {
            Bundle args = new Bundle();
            // Uses the "amount" key, the same one LiCaiJinFragment.itemProject passes to the
            // project list. finish() runs first so this page is closed before the list is opened.
            args.putDouble("amount", licaijinBalance);
            finish();
            startFragment(LiCaiJinProjectListFragment_.class, args, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            // getDouble returns 0.0 when the key is missing, and this then shows the same state as
            // no arguments at all.
            licaijinBalance = getArguments().getDouble(ARGS_BALANCE);
            updateDisplay(licaijinBalance);
        } else {
            updateDisplay(0);
        }
    }

    private void updateDisplay(double licaijinBalance) {
        // Only strictly positive amounts show the invest button. Zero and negative values take the
        // "none" branch with the hint visible.
        if (licaijinBalance > 0) {
            imageView.setImageResource(R.drawable.ic_gift_red);

            btnInvest.setVisibility(View.VISIBLE);
            textViewHint.setVisibility(View.GONE);

            String amountString = formatMoney(licaijinBalance);

            textViewBalance.setText(getStringSafe(R.string.licaijin_balance_x, amountString));
            // The colored span starts at index 4 and ends at 4 + length + 1. For a formatted
            // amount of five characters, that is 4 to 10. The offsets depend on the text of
            // licaijin_balance_x.
            setSubTextColor(textViewBalance, 4, 4 + amountString.length() + 1, getColorSafe(R.color.orange_text));
        } else {
            imageView.setImageResource(R.drawable.ic_gift_gray);

            btnInvest.setVisibility(View.GONE);
            textViewHint.setVisibility(View.VISIBLE);

            textViewBalance.setText(R.string.licaijin_balance_none);
        }
    }
}
