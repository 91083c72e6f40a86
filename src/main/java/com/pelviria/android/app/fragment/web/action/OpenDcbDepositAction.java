/*
 * Opens the DCB deposit screen for a term chosen by the web page and records an analytics event.
 * handle reads dcbtype and termCount from extra and starts DCBDepositWrapFragment with term
 * arguments built from them. It then sends an event map that carries the page source given to the
 * constructor and the fragment's cash balance.
 */
package com.pelviria.android.app.fragment.web.action;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;

import java.util.HashMap;

import org.json.JSONObject;

public class OpenDcbDepositAction extends JSActionBase {

    /**
     * Set once in the constructor and sent as the page-source value of the event; null or empty is
     * sent as an empty string.
     */
    private String pageSource;

    public OpenDcbDepositAction(final JSAwareWebViewFragment fragment, String pageSource) {
        super(fragment);
        this.pageSource = pageSource;
    }

    @Override
    protected void handle(final JSONObject data) {
        JSONObject extra = data.optJSONObject("extra");
        int type = 0;
        int termCount = 0;
        if (extra != null) {
            type = extra.optInt("dcbtype");
            termCount = extra.optInt("termCount");
        }
        // Only a positive dcbtype opens anything. A missing extra, a missing key or a non-numeric
        // value all give 0, and the call then does nothing; termCount likewise falls back to 0.
        if (type > 0) {
            fragment.startActivityWithExtrasForResult(DCBDepositWrapFragment.class, DCBDepositFragment.createTermArgs(type, termCount), 0);
            // 打个点
            HashMap<String, Object> eventMap = new HashMap<String, Object>();
            eventMap.put("页面来源", TextUtils.isEmpty(pageSource) ? "" : pageSource);
            // The rate and term entries are always sent as empty strings.
            eventMap.put("期待年回报率", "");
            eventMap.put("可用余额", fragment != null ? fragment.getCashBalance() : 0.0);

            eventMap.put("产品期限", "");
            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.dcb_loaded), eventMap);
        }
    }
}
