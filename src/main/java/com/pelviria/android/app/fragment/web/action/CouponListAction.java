/*
 * Opens the coupon list screen when a web page asks, without reading the request's JSON params.
 */
package com.pelviria.android.app.fragment.web.action;

import android.os.Bundle;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponListFragment;

import org.json.JSONObject;

/**
 * pelviriaAction 投资券列表
 * CouponListAction
 */
public class CouponListAction extends JSActionBase {

    public CouponListAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        // The only extra is a fixed "from" source label, so the coupon screen always gets the same
        // arguments for a web-initiated launch; the request code is 0.
        Bundle data = new Bundle();
        data.putString("from", "h5调用");
        fragment.startActivityWithExtrasForResult(CouponListFragment.class, data, 0);
    }
}
