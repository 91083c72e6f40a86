/*
 * Starts the login flow, with arguments true and an empty string, only when the user is not logged
 * in; for a logged-in user the call does nothing.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

public class RequireLoginAction extends JSActionBase {

    public RequireLoginAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        if (!fragment.isLoggedIn()) {
            fragment.startLogin(true, "");
        }
    }
}
