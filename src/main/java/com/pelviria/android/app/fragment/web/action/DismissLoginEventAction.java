/*
 * Broadcasts false on RxBus under event id 11 whenever the web page calls it. The JSON payload is
 * never read and the page stays open.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.mvvm.eventbus.RxBus;

import org.json.JSONObject;

public class DismissLoginEventAction extends JSActionBase {

    public DismissLoginEventAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        RxBus.getInstance().postById(11, false);
    }
}
