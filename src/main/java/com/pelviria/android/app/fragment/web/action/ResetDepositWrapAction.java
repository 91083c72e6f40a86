/*
 * Switches the enclosing DepositWrapFragment back to page index 0 when the web page asks; the JSON
 * payload is not read.
 */
package com.pelviria.android.app.fragment.web.action;

import android.support.v4.app.Fragment;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.licai.common.DepositWrapFragment;

import org.json.JSONObject;

public class ResetDepositWrapAction extends JSActionBase {

    public ResetDepositWrapAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        Fragment parent = fragment.getParentFragment();
        // With any other parent fragment, or none at all, the call does nothing.
        if (parent instanceof DepositWrapFragment) {
            ((DepositWrapFragment) parent).setCurrentPage(0);
        }
    }
}
