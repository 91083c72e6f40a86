/*
 * All traffic is JSON text. The page reaches handleMessageFromJs through the object added as
 * NATIVE_OBJECT, and native code reaches the page by loading a javascript: URL that calls the
 * injected _handleMessageFromJava. Page-side handlers and callbacks live in the injected script,
 * and native ones live in the handlers and callbacks maps. The script is injected again after
 * every finished page load. Once release() has run, incoming messages, queued sends and injection
 * are all skipped.
 */
package com.pelviria.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.app.fragment.web.BaseWebViewFragment;
import com.pelviria.android.app.fragment.web.PelviriaWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Two-way message bridge between the app and the page in a WebView, and the WebView's client.
 *
 * When a page has loaded, the bridge puts window.WebViewJavascriptBridge into it. A page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); the message
 * {"handlerName", "data", "callbackId"} reaches handleMessageFromJs, runs the handler registered
 * under that name (or the default handler) on the main thread, and the handler's result goes back
 * as {"responseId", "responseData"}. callHandler / callHandlerWithCallback send messages the other
 * way; the page's responses come back to the IWVJSBCallback.
 */
public class WebViewJavascriptBridge extends WebViewClient {
    private static final String TAG = "WebViewJavascriptBridge";

    /** Name of the native object the page script talks to. */
    public static final String NATIVE_OBJECT = "PelviriaJsBridge";

    /**
     * The early return keeps a second injection from replacing the handlers and callbacks of a
     * page already set up. Page callback ids start with cb_ and native ones with java_cb_, so ids
     * from the two sides cannot collide. proxyBack lets a page handler take the back action first,
     * else goes back in history, else asks native code through the task handler. The
     * WebViewJavascriptBridgeReady event tells page code that the object now exists.
     */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){window." + NATIVE_OBJECT + ".handleMessageFromJs(JSON.stringify(m));}"
            + "function callHandler(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:callHandler,"
            + "send:function(data,cb){callHandler(null,data,cb);},"
            + "proxyBack:function(){if(handlers.proxyBack){handlers.proxyBack({},function(){});}"
            + "else if(window.history.length>1){window.history.back();}"
            + "else{callHandler('task',{action:'proxyBack'});}},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c){c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(r){if(m.callbackId){send({responseId:m.callbackId,responseData:r});}});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final WebView webView;
    private final View errorView;
    private final JsHandler defaultHandler;
    private final BaseWebViewFragment page;

    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * Pending native callbacks by id. An entry leaves when its response arrives or on release, so
     * a page that never answers keeps it until then.
     */
    private final Map<String, IWVJSBCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter joined with the current time in sendToPage to make callback ids unique.
     */
    private long uniqueId = 0;
    /**
     * Checked before handling, sending and injecting. It is never reset, so a released bridge
     * stays released.
     */
    private boolean released = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity activity, WebView webView, View errorView, JsHandler defaultHandler,
                                   BaseWebViewFragment page) {
        this.webView = webView;
        this.errorView = errorView;
        this.defaultHandler = defaultHandler;
        this.page = page;
        // Both must be in place before a page loads, or the injected script's send has no object
        // to call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NATIVE_OBJECT);
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * No callback id is sent, so the page handler's reply does not come back.
     */
    public void callHandler(String handlerName, JSONObject data) {
        sendToPage(handlerName, data, null);
    }

    public void callHandlerWithCallback(String handlerName, JSONObject data, IWVJSBCallback callback) {
        sendToPage(handlerName, data, callback);
    }

    /**
     * Called by the page script (on a binder thread) with one JSON message; it is handled on the
     * main thread.
     */
    @JavascriptInterface
    public void handleMessageFromJs(final String message) {
        // Posting makes processMessage, and the handlers it calls, run on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                processMessage(message);
            }
        });
    }

    void processMessage(String message) {
        if (released || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            // A message with responseId is the page's reply to a native call; anything else is a
            // request.
            String responseId = json.optString("responseId", null);
            if (responseId != null) {
                // remove rather than get, so each callback runs at most once, and an unknown id is
                // ignored. A responseData that is not an object arrives as null.
                IWVJSBCallback callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.process(json.optJSONObject("responseData"));
                }
                return;
            }
            String handlerName = json.optString("handlerName", null);
            // A missing or unregistered name goes to defaultHandler; with no default handler, the
            // reply is an empty object.
            JsHandler handler = handlerName != null ? handlers.get(handlerName) : null;
            if (handler == null) {
                handler = defaultHandler;
            }
            JSONObject data = json.optJSONObject("data");
            // Handlers never see null data: a missing data field becomes an empty object.
            JSONObject result = handler != null ? handler.handleMessage(data != null ? data : new JSONObject()) : null;
            String callbackId = json.optString("callbackId", null);
            // Replies only when the page asked for a reply by giving a callbackId.
            if (callbackId != null) {
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", result != null ? result : new JSONObject());
                dispatchToPage(response);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "bad message from page: " + message);
        }
    }

    private void sendToPage(String handlerName, JSONObject data, IWVJSBCallback callback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data != null ? data : new JSONObject());
            if (callback != null) {
                // Example: the first call gives java_cb_1_ followed by the current time in
                // milliseconds.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
            dispatchToPage(message);
        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
    }

    private void dispatchToPage(JSONObject message) {
        if (released) {
            return;
        }
        // JSONObject.quote turns the message text into a JavaScript string literal, which the page
        // parses back with JSON.parse. The window.WebViewJavascriptBridge check drops the message
        // if the script has not been injected yet.
        final String script = "javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");";
        // WebView calls belong on the main thread, hence the post. released is checked again
        // because release may come between posting and running.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * The page's meta data ("metaDataList" action): a JSON object of name to content, or a JSON
     * array of {"name", "content"}. It sets the navigation bar and share state of the page.
     */
    public void OnGetShareData(String metaData) {
        // The first non-blank character picks the format. Example:
        // [{"name":"title","content":"A"}] and {"title":"A"} both give title=A. Array entries
        // without a name are skipped, and a missing content becomes an empty string.
        HashMap<String, String> meta = new HashMap<>();
        try {
            String trimmed = metaData.trim();
            if (trimmed.startsWith("[")) {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null && item.has("name")) {
                        meta.put(item.optString("name"), item.optString("content"));
                    }
                }
            } else {
                JSONObject object = new JSONObject(trimmed);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    meta.put(key, object.optString(key));
                }
            }
        } catch (JSONException e) {
            // Bad JSON leaves the page untouched, and so does a parse that yields no entries.
            LogUtil.error(TAG, "bad meta data: " + metaData);
            return;
        }
        if (page != null && !meta.isEmpty()) {
            page.applyMetaStatus(meta);
        }
    }

    public void release() {
        // Set first so that any message or send already queued does nothing;
        // removeCallbacksAndMessages then drops the runnables still waiting on this handler.
        released = true;
        handlers.clear();
        callbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
        webView.removeJavascriptInterface(NATIVE_OBJECT);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page has no bridge yet, so pendingLoad stays false until onPageFinished injects
        // the script.
        if (view instanceof PelviriaWebView) {
            ((PelviriaWebView) view).pendingLoad = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!released) {
            // Runs after each finished load, because a new page starts without the script; the
            // script's own guard makes repeat runs harmless.
            view.loadUrl("javascript:" + BRIDGE_SCRIPT);
            // The page can now take over the back key through proxyBack.
            if (view instanceof PelviriaWebView) {
                ((PelviriaWebView) view).pendingLoad = true;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.error(TAG, "load failed " + errorCode + " " + failingUrl);
        // This class only ever sets the error view visible; nothing here hides it again.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
