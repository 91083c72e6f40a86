/*
 * Starts another installed app named by the "extra.packageName" field of a web-page request, then
 * tells the gesture-password guard to begin skipping its check.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.util.AppLauncher;

import org.json.JSONObject;

/**
 * pelviriaAction 启动三方app
 * LaunchAppAction
 */
public class LaunchAppAction extends JSActionBase {
    public LaunchAppAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        JSONObject extra = params.optJSONObject("extra");
        if (null != extra) {
            String packageName = extra.optString("packageName");
            // A missing packageName becomes an empty string and still reaches the launcher; the
            // guard's skip begins once the launch call returns.
            AppLauncher.launchApp(fragment, packageName, "");
            GesturePasswordGuard.getInstance().beginSkipCheck();
        }
    }
}
