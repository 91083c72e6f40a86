/*
 * Switches the fragment to layout resource 0x0003 straight away, then fetches the global config.
 * When that config holds an invite entry, its title and URL are shown as the right-hand link.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.WebConfig;

import cn.melsanor.android.core.common.ResultListener;

import org.json.JSONObject;

public class ShowInviteAction extends JSActionBase {

    public ShowInviteAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        fragment.setLayoutRes(0x0003);
        // The callback may run after handle has returned; it acts on the fragment captured here.
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig result) {
                // A missing result, web config or invite at any level leaves the right link
                // unchanged.
                if (result == null) {
                    return;
                }
                WebConfig config = result.getWebConfig();
                if (config != null && config.getInvite() != null) {
                    fragment.setRightLink(true, config.getInvite().getTitle(), config.getInvite().getUrl());
                }
            }
        });
    }
}
