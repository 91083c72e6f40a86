/*
 * Closes the web screen and then posts the requested amount on the RxBus under id 7, the amount
 * coming from AmountAction's parsing of "extra.rechargeAmount".
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.AmountAction;
import com.pelviria.android.mvvm.eventbus.RxBus;

public class WithdrawEventAction extends AmountAction {

    public WithdrawEventAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handleAmount(double amount) {
        fragment.finish();
        RxBus.getInstance().postById(7, amount);
    }
}
