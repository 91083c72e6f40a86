/*
 * Switches the hosting fragment to tab index 6, then opens the project home screen, without
 * reading the request's JSON.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;

import org.json.JSONObject;

public class DcbProjectHomeAction extends JSActionBase {

    public DcbProjectHomeAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        // The tab is selected before the screen is launched; the launch uses no extras and request
        // code 0.
        fragment.selectTab(6);
        fragment.startActivityWithExtrasForResult(DCBProjectHomeFragment.class, null, 0);
    }
}
