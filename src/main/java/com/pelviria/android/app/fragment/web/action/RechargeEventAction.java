/*
 * Closes the web screen and then posts the requested amount on the RxBus under id 8; the amount
 * comes from AmountAction, which gives 0 when "extra" is missing.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.AmountAction;
import com.pelviria.android.mvvm.eventbus.RxBus;

public class RechargeEventAction extends AmountAction {

    public RechargeEventAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handleAmount(double amount) {
        fragment.finish();
        RxBus.getInstance().postById(8, amount);
    }
}
