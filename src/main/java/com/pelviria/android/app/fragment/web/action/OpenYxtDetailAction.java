package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.mvvm.eventbus.RxBus;

import cn.melsanor.android.core.util.LogUtil;

import org.json.JSONObject;

/**
 * 回到 pelviria://stack/yxtlist, 并把 loanId 通过事件发出去
 */
public class OpenYxtDetailAction extends JSActionBase {
    private static final String ACTION_TO_YXT_DETAIL = "toYXTDetail";

    public OpenYxtDetailAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        // The action name also serves as the log tag.
        LogUtil.log(ACTION_TO_YXT_DETAIL, data.toString());
        JSONObject extra = data.optJSONObject("extra");
        if (extra != null) {
            // action is read from the top-level data, while loanId comes from extra. A missing
            // extra or any other action does nothing, and a missing loanId is posted as an empty
            // string.
            String action = data.optString("action");
            String loanId = extra.optString("loanId");
            if (ACTION_TO_YXT_DETAIL.equals(action)) {
                fragment.navigateTo("pelviria://stack/yxtlist");
                RxBus.getInstance().postById(24, loanId);
            }
        }
    }
}
