/*
 * Sends a logged-out user from a web page to the phone registration screen; a logged-in user only
 * gets an already-registered prompt from a string resource.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;

import org.json.JSONObject;

public class PhoneRegisterAction extends JSActionBase {

    public PhoneRegisterAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        if (fragment.isLoggedIn()) {
            fragment.showPromptRes(R.string.msg_on_already_registered);
        } else {
            // No extras and request code 0; the JSON params go unread.
            fragment.startActivityWithExtrasForResult(RegisterByPhoneFragment.class, null, 0);
        }
    }
}
