/*
 * Opens the WYB deposit screen for result with request code 0. It passes coupon-source arguments
 * built from 5L and the source string fixed at construction.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;

import org.json.JSONObject;

public class OpenWybDepositAction extends JSActionBase {

    /**
     * Supplied by whoever creates the action and passed through unchanged; the JSON payload plays
     * no part in the result.
     */
    private String source;

    public OpenWybDepositAction(final JSAwareWebViewFragment fragment, String source) {
        super(fragment);
        this.source = source;
    }

    @Override
    protected void handle(final JSONObject data) {
        fragment.startActivityWithExtrasForResult(WybDepositWrapFragment.class, WybDepositFragment.buildCouponSourceArgs(5L, source), 0);
    }
}
