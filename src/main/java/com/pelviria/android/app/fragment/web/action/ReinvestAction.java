/*
 * Opens the reinvest screen with the amount parsed by AmountAction, building its arguments through
 * the screen's own factory and launching in single mode.
 */
package com.pelviria.android.app.fragment.web.action;

import cn.melsanor.android.app.navigation.LaunchParams;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.AmountAction;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestNewFragment;

/**
 * 复投
 */
public class ReinvestAction extends AmountAction {

    public ReinvestAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handleAmount(double amount) {
        // The factory's second argument is fixed at true for every launch from this action.
        fragment.startActivityWithExtrasForResult(DCBReinvestNewFragment.class, DCBReinvestNewFragment.createRechargeArgs(amount, true), LaunchParams.MODE_SINGLE);
    }
}
