/*
 * Opens the payment-password retrieval screen on a web-page request, with arguments from the
 * screen's own factory and request code 0; the JSON params are ignored.
 */
package com.pelviria.android.app.fragment.web.action.support;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.mine.account.security.password.retrieve.RetrievePaymentPWFragment;

import org.json.JSONObject;

public class PaymentPasswordAction extends JSActionBase {

    public PaymentPasswordAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        // The factory flag is fixed at true for every call from this action.
        fragment.startActivityWithExtrasForResult(RetrievePaymentPWFragment.class, RetrievePaymentPWFragment.createArguments(true), 0);
    }
}
