/*
 * Connects a WebView page's JavaScript to native actions. setupWebView builds a
 * WebViewJavascriptBridge that also acts as the WebViewClient, forwards page start, page finish
 * and URL overrides to this fragment's hooks, and registers the "task" and "taskSystem" handlers.
 * Each incoming message must carry an "action" string. That name is looked up in actionMap, which
 * onCreate fills through registerActions, and the matching action runs later from the view's
 * message queue inside runAction. Native code pushes data back to the page with sendToJs and
 * sendToJsWithCallback, which need setupWebView to have created the bridge first.
 */
package com.pelviria.android.app.fragment.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.app.activity.PelviriaBaseActivity;
import com.pelviria.android.app.fragment.web.action.base.JSAction;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.app.fragment.web.action.FinishPageAction;
import com.pelviria.android.app.fragment.web.action.OpenDcbProjectListAction;
import com.pelviria.android.app.fragment.web.action.OpenDcbDepositAction;
import com.pelviria.android.app.fragment.web.action.ShowInviteAction;
import com.pelviria.android.app.fragment.web.action.OpenLicaiHomeAction;
import com.pelviria.android.app.fragment.web.action.SetPayTypeAction;
import com.pelviria.android.app.fragment.web.action.OpenDcbReserveListAction;
import com.pelviria.android.app.fragment.web.action.ResetAccountPageAction;
import com.pelviria.android.app.fragment.web.action.OpenWybDepositAction;
import com.pelviria.android.app.fragment.web.action.RefreshWebPageAction;
import com.pelviria.android.app.fragment.web.action.UnlockGestureAction;
import com.pelviria.android.app.fragment.web.action.DismissLoginEventAction;
import com.pelviria.android.app.fragment.web.action.OpenYxtDetailAction;
import com.pelviria.android.app.fragment.web.action.CopyToClipboardAction;
import com.pelviria.android.app.fragment.web.action.ReloadWebPageAction;
import com.pelviria.android.app.fragment.web.action.FaceIdLivenessAction;
import com.pelviria.android.app.fragment.web.action.NotifyEventAndCloseAction;
import com.pelviria.android.app.fragment.web.action.ClosePageAction;
import com.pelviria.android.app.fragment.web.action.OpenSignedUrlAction;
import com.pelviria.android.app.fragment.web.action.HuaxiaAccountAction;
import com.pelviria.android.app.fragment.web.action.InitRightBarAction;
import com.pelviria.android.app.fragment.web.action.RequireLoginAction;
import com.pelviria.android.app.fragment.web.action.ReLoginMessageAction;
import com.pelviria.android.app.fragment.web.action.LaunchAppAction;
import com.pelviria.android.app.fragment.web.action.OpenUriAction;
import com.pelviria.android.app.fragment.web.action.PhoneRegisterAction;
import com.pelviria.android.app.fragment.web.action.PostLoginEventAction;
import com.pelviria.android.app.fragment.web.action.RefreshIfLoggedInAction;
import com.pelviria.android.app.fragment.web.action.DownloadMiniAppAction;
import com.pelviria.android.app.fragment.web.action.StatsKeyAction;
import com.pelviria.android.app.fragment.web.action.OpenAccountAction;
import com.pelviria.android.app.fragment.web.action.RechargeEventAction;
import com.pelviria.android.app.fragment.web.action.WithdrawEventAction;
import com.pelviria.android.app.fragment.web.action.ReinvestAction;
import com.pelviria.android.app.fragment.web.action.CouponListAction;
import com.pelviria.android.app.fragment.web.action.DcbProjectHomeAction;
import com.pelviria.android.app.fragment.web.action.support.PaymentPasswordAction;
import com.pelviria.android.network.RequestSigner;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.web.IWVJSBCallback;
import com.pelviria.android.web.JsHandler;
import com.pelviria.android.web.WebViewJavascriptBridge;
import com.pelviria.android.web.PelviriaChromeClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支持JavaScript交互的 WebViewFragmnet.
 */
public class JSAwareWebViewFragment extends SocialShareAwareWebViewFragment {
    private static final String TAG = "JSAwareWebViewFragment";
    /**
     * Also handed to the hosting activity through setChromeClient, so the activity and the WebView
     * share one client.
     */
    private PelviriaChromeClient chromeClient;
    /**
     * Null until setupWebView runs; sendToJs, sendToJsWithCallback and MetaDataListAction all go
     * through it.
     */
    private WebViewJavascriptBridge bridge = null;
    /**
     * Set by performTask from each non-sign2 task message and read by reloadPage to choose between
     * a signed reload and a plain refresh.
     */
    private boolean reloadWithSign = false;
    /**
     * Maps action names sent by the page to handlers; several names may share one handler object,
     * as the face liveness entries do.
     */
    protected ArrayMap<String, JSAction> actionMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map must exist before registerActions fills it, and subclasses that override
        // registerActions add to this same map.
        actionMap = new ArrayMap<>();
        registerActions();
    }

    @Override
    public void reloadPage() {
        // After a task message asked for a refresh, the URL from getUrl() is signed with
        // BaseAPIRequest.assembleSignedUrl and loaded directly; otherwise the inherited
        // refreshPage is used.
        if (reloadWithSign) {
            webView.loadUrl(BaseAPIRequest.assembleSignedUrl(getUrl(), null));
        } else {
            refreshPage();
        }
    }

    @Override
    protected void setupWebView(WebView webView, View loadingScreen) {
        super.setupWebView(webView, loadingScreen);
        // The anonymous JsHandler is the bridge's default handler; it only logs the message and
        // answers null, so nothing is sent back to the page.
        bridge = new WebViewJavascriptBridge(getActivity(), webView, loadingScreen, new JsHandler() {

            @Override
            public JSONObject handleMessage(JSONObject data) {
                logDebug(TAG, "handle: " + data);
                return null;
            }
        }, this
        ) {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // The bridge's own page-start processing runs before the fragment hook.
                super.onPageStarted(webView, url, favicon);
                onWebPageStarted(webView, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge gets the first chance at each URL; shouldOverrideUrl runs only when
                // the bridge returns false, because || short-circuits.
                return super.shouldOverrideUrlLoading(view, url) || shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                onWebPageFinished(webView, url);
            }

        };
        // Messages sent under "task" go through performTask, and its result is what this handler
        // returns to the bridge. That result is non-null only on the sign2 path.
        bridge.registerHandler("task", new JsHandler() {

            @Override
            public JSONObject handleMessage(JSONObject data) {
                return performTask(data);
            }
        });
        // Unlike "task", this path returns nothing to the page and skips both the sign2 handling
        // and the refresh flag.
        bridge.registerHandler("taskSystem", new JsHandler() {

            @Override
            public JSONObject handleMessage(JSONObject data) {
                return performTaskSystem(data);
            }
        });
        // Without this, the overridden page-start, page-finish and URL hooks above would never be
        // called.
        webView.setWebViewClient(bridge);

        // The cast assumes the activity is a PelviriaBaseActivity. With no activity attached, both
        // the chrome client and the analytics JavaScript interface are skipped.
        PelviriaBaseActivity ba = (PelviriaBaseActivity) getActivity();
        if (ba != null) {
            chromeClient = new PelviriaChromeClient(ba) {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {


                    LogUtil.debug("onProgressChanged", "newProgress----->" + newProgress);
                    // Progress reaches updateProgress before the base client sees it.
                    updateProgress(newProgress);
                    super.onProgressChanged(view, newProgress);
                }
            };
            ba.setChromeClient(chromeClient);
            LogUtil.debug("tingyun", "setWebChromeClientStu");
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            } else {
                LogUtil.debug("tingyun", "setWebChromeClient");
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });
            }
            // Exposes an analytics object to page scripts as the global name zhugeTracker.
            com.zhuge.analysis.stat.ZhugeJS zhugeTracker = new com.zhuge.analysis.stat.ZhugeJS();
           webView.addJavascriptInterface(zhugeTracker, "zhugeTracker");
        }
    }

    // 子类返回 true 时处理 sign2 签名请求
    protected boolean isSignSupported() {
        return false;
    }

    /**
     * Calls a named handler on the page side; the bridge must already exist, so this must not run
     * before setupWebView.
     */
    public void sendToJs(String functionName, JSONObject data) {
        bridge.callHandler(functionName, data);
    }

    public void openUrl(String url) {
        loadPage(url);
    }

    /**
     * Same as sendToJs, except that the callback receives the page's reply.
     */
    public void sendToJsWithCallback(String functionName, JSONObject data, IWVJSBCallback callback) {
        bridge.callHandlerWithCallback(functionName, data, callback);
    }

    @Override
    public void releaseWebView() {
        super.releaseWebView();
        // The page state is set to 1 only when a bridge existed and was released.
        if (bridge != null) {
            bridge.release();
            setPageState(1);
        }
    }

    /**
     * Accepts a message only when it is non-null and has an "action" key. As a side effect it
     * stores the message's "callback" value, or null, in the inherited callbackName, so later
     * actions can reply to the page.
     */
    private boolean parseAction(JSONObject js) {
        boolean dispatched = false;

        if (js != null && js.optString("action", null) != null) {
            callbackName = js.optString("callback", null);
            dispatched = true;
        }
        return dispatched;
    }

    /**
     * Has two paths. If signing is enabled and the action is "sign2", every key of extra.param is
     * copied into a map, signed by RequestSigner.signParams, and returned at once as JSON. Any
     * other action is queued for dispatch, and null is returned.
     */
    private JSONObject performTask(JSONObject data) {
        JSONObject result = null;
        if (parseAction(data)) {
            LogUtil.debug("js", "performTaskHandle " + data.toString());

            final String action = data.optString("action", null);
            // sign2 is handled here and never reaches actionMap.
            if (isSignSupported() && "sign2".equals(action)) {
                // A missing extra or param leaves this map empty, and the empty map is still
                // passed to signParams.
                Map<String, Object> params = new HashMap<String, Object>();
                JSONObject extra = data.optJSONObject(("extra"));
                if (extra != null) {
                    JSONObject param = extra.optJSONObject("param");
                    if (param != null) {
                        Iterator<String> keyIt = param.keys();

                        while (keyIt.hasNext()) {
                            String key = keyIt.next();
                            params.put(key, param.opt(key));
                        }
                    }
                }

                Map<String, Object> signed = RequestSigner.signParams(params);
                result = new JSONObject(signed);
            } else {
                JSONObject extra = data.optJSONObject(("extra"));
                // This is a substring test on the whole serialized extra. For example,
                // {"url":"/a?refresh=1"} turns signed reloads on because "refresh" appears in a
                // value. Any task message without it turns them off again.
                if (extra != null && extra.toString().indexOf("refresh") != -1) {
                    reloadWithSign = true;
                    pageLoaded = false;
                    LogUtil.debug(TAG, "set reLoadAddSign------->" + reloadWithSign + " " + this.hashCode());
                } else {
                    reloadWithSign = false;
                }
                // With no fragment view the action is dropped without a log. Posting runs the
                // dispatch from the main thread's message queue after this handler has returned,
                // wrapped in the inherited runAction.
                if (getView() != null) {
                    getView().post(new Runnable() {

                        @Override
                        public void run() {
                            runAction(new Runnable() {

                                @Override
                                public void run() {
                                    dispatchAction(action, data);
                                }
                            });
                        }
                    });
                }
            }
        }
        return result;
    }

    /**
     * Dispatches the same way as the non-sign2 path of performTask, but leaves reloadWithSign
     * unchanged and returns null for every message.
     */
    private JSONObject performTaskSystem(JSONObject data) {
        if (parseAction(data)) {
            LogUtil.debug("js", "performTaskSystemHandle " + data.toString());
            final String action = data.optString("action", null);
            if (getView() != null) {
                getView().post(new Runnable() {

                    @Override
                    public void run() {
                        runAction(new Runnable() {

                            @Override
                            public void run() {
                                dispatchAction(action, data);
                            }
                        });
                    }
                });
            }
        }
        return null;
    }

    /**
     * Called from onCreate right after actionMap is created. A later put with the same key
     * replaces an earlier one, so a subclass that calls super and then puts an existing name
     * overrides that entry.
     */
    protected void registerActions() {
        actionMap.put("zhuce", new PhoneRegisterAction(this));
        actionMap.put("denglu", new RequireLoginAction(this));
        actionMap.put("chongzhi", new SetPayTypeAction(this));
        actionMap.put("fenxiang", new RefreshIfLoggedInAction(this));
        actionMap.put("reserveDCB", new OpenDcbReserveListAction(this));
        actionMap.put("toMyCouponPage", new CouponListAction(this));
        actionMap.put("inviteFriends", new ShowInviteAction(this));
        actionMap.put("investDCB", new DcbProjectHomeAction(this));
        actionMap.put("investWYB", new ResetAccountPageAction(this));
        actionMap.put("invest", new OpenLicaiHomeAction(this));
        actionMap.put("chargeSuccess", new ClosePageAction(this));
        actionMap.put("withdrawSuccess", new ClosePageAction(this));
        actionMap.put("recharge", new SetPayTypeAction(this));
        actionMap.put("http", new OpenSignedUrlAction(this));
        actionMap.put("stats", new StatsKeyAction(this));
        actionMap.put("autoInvestWYB", new WithdrawEventAction(this));
        actionMap.put("autoReinvestDCB", new ReinvestAction(this));
        actionMap.put("autoInvestDCB", new RechargeEventAction(this));
        // getPageParams() is evaluated here, during onCreate, and that value is what these two
        // actions receive.
        actionMap.put("toDCBPage", new OpenDcbDepositAction(this, getPageParams()));
        actionMap.put("toWYBPage", new OpenWybDepositAction(this, getPageParams()));
        actionMap.put("exit", new ClosePageAction(this));
        actionMap.put("kick", new ReLoginMessageAction(this));
        actionMap.put("toInvest", new ClosePageAction(this));
        actionMap.put("riskTestSuccess", new PostLoginEventAction(this));
        actionMap.put("initRightBar", new InitRightBarAction(this));
        actionMap.put("forgetPayPsw", new PaymentPasswordAction(this));
        actionMap.put("toDCBListPage", new OpenDcbProjectListAction(this));
        actionMap.put("proxyBack", new FinishPageAction(this));
        //活体检测
        FaceIdLivenessAction faceIdLivenessAction = new FaceIdLivenessAction(this);
        // A single instance serves both names, so open and close messages reach the same object.
        actionMap.put("faceIDLivenessOpen", faceIdLivenessAction);
        actionMap.put("faceIDLivenessClose", faceIdLivenessAction);
        //打开URL
        actionMap.put("openUri", new OpenUriAction(this));
        actionMap.put("toAccountSecurity", new OpenAccountAction(this));
        actionMap.put("customService", new ReloadWebPageAction(this));
        actionMap.put("udeskService", new RefreshWebPageAction(this));
        // MetaDataListAction is the inner class below; it needs this fragment's bridge.
        actionMap.put("metaDataList", new MetaDataListAction(this));


        actionMap.put("toYXTDetail", new OpenYxtDetailAction(this));
        actionMap.put("fenxiangAssistance", new DownloadMiniAppAction(this));

        actionMap.put("feedback", new NotifyEventAndCloseAction(this));
        actionMap.put("thirdPartyCallBack", new HuaxiaAccountAction(this));

        actionMap.put("openBankApp", new LaunchAppAction(this));
        actionMap.put("copyTextToClipboard", new CopyToClipboardAction(this));
        actionMap.put("xutouChange", new DismissLoginEventAction(this));
        actionMap.put("unlockGes", new UnlockGestureAction(this));
    }

    /**
     * Unknown or null action names find no entry and are only logged. Subclasses extend dispatch
     * by calling super and then checking the name, as WeiXinPayWebViewFragment does.
     */
    protected void dispatchAction(String action, JSONObject data) {
        if (!TextUtils.isEmpty(action) && data != null) {
            LogUtil.debugMessage("js----   " + action + "-----" + data.toString());
        }
        JSAction jsAction = actionMap.get(action);
        if (jsAction != null) {
            LogUtil.errorMessage("IjsAction 不为空" + data.toString());
            jsAction.execute(data);
        } else {
            LogUtil.errorMessage("IjsAction 为空");
        }
    }

    /**
     * A non-static inner class, so it can reach the enclosing fragment's bridge. It passes
     * extra.metaDataList to bridge.OnGetShareData only when that value is non-empty. A missing
     * extra, or a missing key (for which optString gives ""), does nothing.
     */
    class MetaDataListAction extends JSActionBase {

        public MetaDataListAction(JSAwareWebViewFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handle(JSONObject data) {
            String metaData = null;
            JSONObject extra = data.optJSONObject("extra");
            if (extra != null) {
                metaData = extra.optString("metaDataList");
            }
            if (!TextUtils.isEmpty(metaData)) {
                bridge.OnGetShareData(metaData);
            }
        }
    }

}
