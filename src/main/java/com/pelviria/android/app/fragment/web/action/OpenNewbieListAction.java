/*
 * Opens the newbie project list for result, with request code 0 and no extras, but only for a
 * logged-in user.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.other.project.list.NewbieListFragment;

import org.json.JSONObject;

public class OpenNewbieListAction extends JSActionBase {

    public OpenNewbieListAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        // A logged-out user gets the please-login message instead; no login flow is started here.
        if (!fragment.isLoggedIn()) {
            fragment.showMessage(R.string.please_login_first);
            return;
        }
        fragment.startActivityWithExtrasForResult(NewbieListFragment.class, null, 0);
    }
}
