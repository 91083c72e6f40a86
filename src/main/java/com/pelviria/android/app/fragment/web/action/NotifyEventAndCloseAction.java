/*
 * Posts true under RxBus event id 40 and then finishes the hosting fragment, whatever the web page
 * sends; the data argument is never read.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.mvvm.eventbus.RxBus;

import org.json.JSONObject;

public class NotifyEventAndCloseAction extends JSActionBase {

    public NotifyEventAndCloseAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        // 发送事件后关闭页面
        RxBus.getInstance().postById(40, true);
        fragment.finish();
    }
}
