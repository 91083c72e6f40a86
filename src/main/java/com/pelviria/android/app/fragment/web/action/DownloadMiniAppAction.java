/*
 * Shows a share dialog for a web-page request, reading jsonUrl and miniPath from the "extra"
 * object and passing both to a new share controller with an empty channel.
 */
package com.pelviria.android.app.fragment.web.action;

import android.text.TextUtils;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.util.DcbDepositSuccessShareController;

import org.json.JSONObject;

/**
 * pelviriaAction 分享定制版
 * DownloadMiniApp
 */
public class DownloadMiniAppAction extends JSActionBase {
    public DownloadMiniAppAction(JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(JSONObject params) {
        // Calls that the click throttle refuses return at once, before any JSON is read.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        JSONObject extra = params.optJSONObject("extra");

        if (null == extra) {
            return;
        }

        String jsonUrl;
        String miniPath;

        jsonUrl = extra.optString("jsonUrl");
        miniPath = extra.optString("miniPath");

        //本次分配渠道参数 为空
        String channel = "";

        // optString gives an empty string for a missing key, so a missing or blank jsonUrl skips
        // the dialog entirely, while an empty miniPath is still passed on.
        if (!TextUtils.isEmpty(jsonUrl)) {
            DcbDepositSuccessShareController mDcbDepositSuccessShareController = new DcbDepositSuccessShareController();
            mDcbDepositSuccessShareController.showShareDialog(fragment, jsonUrl, miniPath, channel);
        }
    }
}
