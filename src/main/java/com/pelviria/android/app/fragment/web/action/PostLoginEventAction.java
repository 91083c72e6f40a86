/*
 * Posts the value true on the app's RxBus under id 23 whenever a web page asks, without reading
 * the request's JSON; whatever subscribes to that id decides what follows.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.mvvm.eventbus.RxBus;

import org.json.JSONObject;

/**
 * pelviriaAction定制版 发送登陆事件
 * PostLoginEventAction
 */
public class PostLoginEventAction extends JSActionBase {
    public PostLoginEventAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        RxBus.getInstance().postById(23, true);
    }
}
