/*
 * Holds the web fragment each action works on and runs a shared prelude before the subclass's
 * handle: a debug log line and a debug-only toast of the raw JSON.
 */
package com.pelviria.android.app.fragment.web.action.base;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;

import org.json.JSONObject;

public abstract class JSActionBase implements JSAction {

    protected JSAwareWebViewFragment fragment;

    public JSActionBase(JSAwareWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(JSONObject extraJson) {
        LogUtil.debug("jsAction", this.toString() + "    "+extraJson.toString());
        ToastUtil.showLongIfDebug(extraJson.toString());
        // extraJson is dereferenced for logging first, so a null argument fails before handle
        // runs.
        handle(extraJson);
    }

    protected abstract void handle(JSONObject extraJson);

}
