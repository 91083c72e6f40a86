/*
 * Turns an account-operation result reported by the web page into an RxBus event and closes the
 * page. handle reads extra.action and extra.success and matches the action against eight fixed
 * names. On a match it posts success under the id tied to that name and finishes the fragment. The
 * checks are separate if statements, but because the names all differ, at most one branch runs per
 * call.
 */
package com.pelviria.android.app.fragment.web.action;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;

import cn.melsanor.android.core.util.LogUtil;

import org.json.JSONObject;

public class HuaxiaAccountAction extends JSActionBase {

    private static final String OPEN_ACCOUNT_ACTION = "HuaxiaOpenAccount";//开户
    private static final String YXT_INVEST_ACTION = "HuaxiaYxtInvest";//出借优享兑
    private static final String AUTH_ACTION = "HuaxiaAuth";//授权
    private static final String CLOSE_ACCOUNT_ACTION = "HuaxiaCloseAccount";//销户
    private static final String CHANGE_ACCOUNT_ACTION = "HuaxiaChangeAccount";//修改账号
    private static final String CHANGE_PHONE_ACTION = "HuaxiaChangePhone";//修改手机号
    private static final String CHANGE_PASSWORD_ACTION = "HuaxiaChangePassword";//修改密码
    private static final String FIND_PASSWORD_ACTION = "HuaxiaFindPassword";//找回密码

    public HuaxiaAccountAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        LogUtil.print("HuaXia" + data.toString());
        JSONObject extra = data.optJSONObject("extra");
        // Without extra, nothing is posted and the page stays open.
        if (extra == null) {
            return;
        }
        // An absent action reads as an empty string and matches no name, so the call only logs.
        // success falls back to false when the key is missing.
        String action = extra.optString("action");
        //接口返回的是否成功
        Boolean success = extra.optBoolean("success", false);
        // Every matched branch posts first and then finishes; an unrecognised action does neither.
        if (action.equals(OPEN_ACCOUNT_ACTION)) {
            LogUtil.print("开户成功");
            RxBus.getInstance().postById(22, success);
            fragment.finish();
        }
        if (action.equals(AUTH_ACTION)) {
            LogUtil.print("授权");
            RxBus.getInstance().postById(15, success);
            fragment.finish();
        }
        if (action.equals(YXT_INVEST_ACTION)) {
            RxBus.getInstance().postById(14, success);
            fragment.finish();
        }
        if (action.equals(CLOSE_ACCOUNT_ACTION)) {
            LogUtil.print("销户");
            // Only a successful close clears the stored deposit-account flag; the event is posted
            // either way and carries the outcome.
            if (success) {
                SettingsManager.setOpenDepositAccount(false);
            }
            RxBus.getInstance().postById(17, success);
            fragment.finish();
        }
        if (action.equals(CHANGE_ACCOUNT_ACTION)) {
            LogUtil.print("修改实名认证页自行跳转");
            RxBus.getInstance().postById(18, success);
            fragment.finish();
        }
        if (action.equals(CHANGE_PHONE_ACTION)) {
            LogUtil.print("修改手机号页自行跳转");
            RxBus.getInstance().postById(19, success);
            fragment.finish();
        }
        if (action.equals(CHANGE_PASSWORD_ACTION)) {
            RxBus.getInstance().postById(21, success);
            fragment.finish();
        }
        if (action.equals(FIND_PASSWORD_ACTION)) {
            RxBus.getInstance().postById(20, success);
            fragment.finish();
        }
    }
}
