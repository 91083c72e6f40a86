/*
 * Shows the fragment's re-login dialog with a fixed message from string resources whenever a web
 * page asks; the request's JSON is not read, so a page cannot change the text.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

public class ReLoginMessageAction extends JSActionBase {

    public ReLoginMessageAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject extraJson) {
        fragment.showReLoginDialog(JSAwareWebViewFragment.getResString(R.string.msg_on_re_log_in));
    }
}
