/*
 * Sets the skip flag on the GesturePasswordGuard singleton and logs the call whenever the web page
 * invokes it; the JSON payload is never read.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import cn.melsanor.android.core.util.LogUtil;

import org.json.JSONObject;

/**
 * js调用该接口,手势密码被屏蔽
 */
public class UnlockGestureAction extends JSActionBase {

    public UnlockGestureAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        LogUtil.log("jsjs", "UnlockGes");
        GesturePasswordGuard.getInstance().setSkipCheck();
    }
}
