/*
 * Handles a web-page request to bind a phone number, gated on login: a logged-out user only sees a
 * please-log-in prompt from a string resource, while a logged-in user opens the binding screen.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;

import org.json.JSONObject;

/**
 * 绑定手机号
 */

public class BindPhoneAction extends JSActionBase {

    public BindPhoneAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        if (!fragment.isLoggedIn()) {
            fragment.showPromptRes(R.string.please_login_first);
        } else {
            // The JSON params are never read; the screen opens with no extras and request code 0.
            fragment.startActivityWithExtrasForResult(BindMobilePhoneFragment.class, null, 0);
        }
    }
}
