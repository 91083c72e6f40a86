/*
 * Reads a numeric rechargeAmount from the request's "extra" object and hands it to the subclass's
 * handleAmount.
 */
package com.pelviria.android.app.fragment.web.action.base;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;

import org.json.JSONObject;

public abstract class AmountAction extends JSActionBase {

    public AmountAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        JSONObject extra = extraJson.optJSONObject("extra");
        // A missing "extra" yields 0, but a missing or non-numeric rechargeAmount yields NaN from
        // optDouble; a string such as "50" is coerced to 50.0.
        double amount = extra != null ? extra.optDouble("rechargeAmount") : 0D;
        handleAmount(amount);
    }

    protected abstract void handleAmount(double amount);
}
