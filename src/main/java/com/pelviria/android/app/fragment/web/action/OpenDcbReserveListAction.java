/*
 * Opens DCBReserveProjectListFragment for result with request code 0, using the arguments that
 * buildWybArgs(true) produces. Whatever the web page sends in the JSON payload is ignored.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;

import org.json.JSONObject;

public class OpenDcbReserveListAction extends JSActionBase {

    public OpenDcbReserveListAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        fragment.startActivityWithExtrasForResult(DCBReserveProjectListFragment.class, DCBReserveProjectListFragment.buildWybArgs(true), 0);
    }
}
