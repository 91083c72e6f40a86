/*
 * Opens the DCB project list for result with request code 0, passing a bundle whose "from" entry
 * marks the request as coming from H5. The JSON payload is ignored.
 */
package com.pelviria.android.app.fragment.web.action;

import android.os.Bundle;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;

import org.json.JSONObject;

public class OpenDcbProjectListAction extends JSActionBase {

    public OpenDcbProjectListAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "h5调用");
        fragment.startActivityWithExtrasForResult(DCBProjectListFragment.class, bundle, 0);
    }
}
