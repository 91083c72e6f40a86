/*
 * Hosts a web page in a fragment. Arguments carry the URL, title, a scrollable flag and a sign
 * flag. onActivityCreated creates the web view, appends app version data to its user agent,
 * configures it and loads the URL, signed through BaseAPIRequest when requested. The page can
 * change the native bars by passing a meta map to applyMetaStatus, and a back press is offered
 * first to the page's JavaScript bridge, then to web history, and finally closes the page.
 * pendingScript and reloadPending are the shared state consumed by onReady, which runs after login
 * and on returning to front: it runs a queued script once and reloads the signed URL once after
 * login.
 */
package com.pelviria.android.app.fragment.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.app.fragment.web.action.support.OptionalText;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;

import java.util.HashMap;

/**
 * Base page that builds a PelviriaWebView in onActivityCreated, along with a loading indicator and
 * header and footer bars. Subclasses handle sharing, extra meta keys and web items.
 */
public abstract class BaseWebViewFragment extends PelviriaFragment {

    /**
     * Argument keys read back by getArgsUrl, getPageTitle, getArgsScrollable and isSignRequested.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";
    public static final String ARG_SCROLLABLE = "scrollable";
    public static final String ARG_SIGN = "sign";

    /**
     * 装载带标题和Url的参数
     */
    public static Bundle createTitleUrlArgs(String title, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        return args;
    }

    /**
     * 装载带标题,url 和是否签名的参数
     */
    public static Bundle createSignedArgs(boolean sign, String title, String url, boolean scrollable) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SCROLLABLE, scrollable);
        args.putBoolean(ARG_SIGN, sign);
        return args;
    }

    /**
     * 装载带标题,url和是否可滚动的参数
     */
    public static Bundle createScrollableArgs(String title, String url, boolean scrollable) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SCROLLABLE, scrollable);
        return args;
    }

    /**
     * 获取去除首尾空白的url参数
     */
    protected String getArgsUrl() {
        // Returns null when there are no arguments or no URL, otherwise the URL with surrounding
        // whitespace trimmed.
        return getArguments() != null && getArguments().getString(ARG_URL) != null ? getArguments().getString(ARG_URL).trim() : null;
    }

    /**
     * 装载页面标题
     */
    protected String getPageTitle() {
        // An empty or missing title falls back to the default page-title string.
        return getArguments() != null && !TextUtils.isEmpty(getArguments().getString(ARG_TITLE)) ? getArguments().getString(ARG_TITLE) : getResString(R.string.pelviria_webpage_title);

    }

    @Override
    protected boolean isTopLevel() {

        // The page counts as top level only when the superclass agrees and the scrollable flag is
        // false. A missing flag reads as true, so pages built without it are never top level.
        logInfo(TAG, "getArgsScrollable-->" + getArgsScrollable());
        return super.isTopLevel() && !getArgsScrollable();
    }

    /**
     * 是否支持滚动
     */
    private boolean getArgsScrollable() {
        // Missing arguments or a missing key default to true.
        return getArguments() != null && getArguments().containsKey(ARG_SCROLLABLE) ? getArguments()
                .getBoolean(ARG_SCROLLABLE, true) : true;
    }

    private boolean isSignRequested() {
        // Signing is off unless the key is present and true.
        return getArguments() != null && getArguments().containsKey(ARG_SIGN) ? getArguments().getBoolean(ARG_SIGN,
                false) : false;
    }

    /**
     * 导航栏布局
     */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        // The menu text acts as back: it calls navigateBack and then posts event id 13 on RxBus.
        naviBarView = createMenuTextWithClose(inflater, parent, R.string.back);
        naviBarView.findViewById(R.id.text_navi_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    navigateBack();
                    RxBus.getInstance().postById(13, true);
                }
            }
        });
        return naviBarView;
    }

    /**
     * 页面关闭按钮点击
     */
    @Override
    protected void onNaviCloseClicked() {
        // Closing asks for confirmation instead of leaving directly.
        showCloseConfirm();
    }

    /**
     * 空布局
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /**
     * 头部布局
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        titleView = (TextView) createTitleTextView(inflater, parent, getPageTitle());
        return titleView;
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean handled = false;
        // Back is consumed whenever the web view exists; before onActivityCreated this returns
        // false and leaves back to other handlers.
        if (webView != null) {
            navigateBack();
            handled = true;
        }
        return handled;
    }


    public void navigateBack() {
        // Only notify the webView if a bridge is created.
        if (webView != null && webView.canTakeOver()) {
            // The page's bridge decides what back does; nothing native happens in this branch.
            runJavascript("window.WebViewJavascriptBridge.proxyBack();");
        } else {
            goBackOrFinish();
        }
    }

    /**
     * 网页后退，无法后退时关闭页面
     */
    public void goBackOrFinish() {
        // Hides any earlier load error so it does not stay over the page after going back.
        errorView.setVisibility(View.GONE);
        // Closes only when the web view has no history; the close waits for runWhenVisible and
        // finishes with code 0.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            RxBus.getInstance().postById(13, true);
            runWhenVisible(() -> finishWithCode(0));
        }
    }


    /**
     * Navigation bar
     */
    public void applyMetaStatus(final HashMap<String, String> meta) {
        LogUtil.debug("jsjs", "setMetaStatus--------->" + meta.toString());
        // The user group tag is recorded even when there is no view or the page is nested. The bar
        // changes are posted to the view's queue so they run on the UI thread, and are skipped for
        // a page inside a parent fragment.
        applyUserGroupMeta(meta);
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (!hasParentFragment) {
                        applyBackButtonMeta(meta);
                        applyCloseButtonMeta(meta);
                        applyCenterTitleMeta(meta);
                        applyMetaMap(meta);
                        applyShareMeta(meta);
                    }
                }
            });
        }
    }

    /**
     * 显示或隐藏 back
     */
    public void applyBackButtonMeta(HashMap<String, String> meta) {
        // back button
        if ("appear".equals(meta.get("back-btn"))) {
            // Only the exact values "appear" and "disappear" change visibility; any other value or
            // a missing key leaves the item as is. naviBarView must already exist from
            // createFooterView.
            naviBarView.findViewById(R.id.text_navi_menu).setVisibility(View.VISIBLE);
        }
        if ("disappear".equals(meta.get("back-btn"))) {
            LogUtil.debug("jsjs", "back gone-------->");
            naviBarView.findViewById(R.id.text_navi_menu).setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏 关闭按钮
     */
    public void applyCloseButtonMeta(HashMap<String, String> meta) {
        // close button
        if ("appear".equals(meta.get("close-btn"))) {
            // Uses the same appear/disappear rule as the back button, applied to the close item.
            LogUtil.debug("jsjs", "close show--------->");
            naviBarView.findViewById(R.id.text_navi_menu_close).setVisibility(View.VISIBLE);
        }
        if ("disappear".equals(meta.get("close-btn"))) {
            LogUtil.debug("jsjs", "close gone--------->");
            naviBarView.findViewById(R.id.text_navi_menu_close).setVisibility(View.GONE);
        }

    }

    /**
     * 显示或隐藏 标题
     */
    public void applyCenterTitleMeta(HashMap<String, String> meta) {
        // An empty or missing center-title keeps the current title; titleView comes from
        // createHeaderView.
        if (!TextUtils.isEmpty(meta.get("center-title"))) {
            LogUtil.debug("jsjs", "show title--------->");
            titleView.setText(meta.get("center-title"));
        }
    }

    /**
     * 显示或隐藏 分享
     */
    public void applyShareMeta(HashMap<String, String> meta) {
        // Boolean.parseBoolean gives true only for "true" in any case, so any other non-empty
        // value hides share.
        if (!TextUtils.isEmpty(meta.get("naviBarRightItemShare-vis"))) {
            LogUtil.debug("jsjs", "share gone-------->" + Boolean.parseBoolean(meta.get("naviBarRightItemShare-vis")));
            setShareVisible(Boolean.parseBoolean(meta.get("naviBarRightItemShare-vis")));
        }
    }


    public abstract void setShareVisible(boolean bool);

    /**
     * 记录用户分组标签并上报
     */
    public void applyUserGroupMeta(HashMap<String, String> meta) {
        // Each non-empty tag is stored and reported as a share_invite_page_load event, so repeated
        // meta calls report it again.
        if (!TextUtils.isEmpty(meta.get("user-group-tag"))) {
            userGroupTag = meta.get("user-group-tag");
            LogUtil.debug("jsjs", "setShareGroup--------->" + userGroupTag);

            HashMap<String, String> params = new HashMap<>();
            params.put("user_group_tag", userGroupTag);
            StatisticsCollector.onEventMap("share_invite_page_load", params);
        }

    }

    /**
     * Subclass hook for further meta keys, called from the posted runnable after the title update
     * and before the share update.
     */
    public abstract void applyMetaMap(HashMap<String, String> meta);

    public abstract void openWebItem(OptionalText t);

    /**
     * Returns the web view's parent only when the page title equals the R.string.dcb_reservation
     * string, otherwise null; the matching case needs webView to exist.
     */
    @Override
    public ViewGroup getTopNoticeContainer() {
        // Give dcb page the responsibility to judge the promotion UI.
        return getResString(R.string.dcb_reservation).equals(getPageTitle()) ? (ViewGroup) webView.getParent() : null;
    }

    /**
     * 内容布局
     */
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflating with a root attaches the layout, so the returned view is the container itself.
        return inflater.inflate(R.layout.view_page_webview, container);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置当webView布局的时候键盘不会盖住底部
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LogUtil.debug("webview", "onActivityCreated");
        // A parent fragment marks the page as nested, which later blocks the bar updates in
        // applyMetaStatus.
        if (getParentFragment() != null) {
            hasParentFragment = true;
        }
        FrameLayout layout = (FrameLayout) getView().findViewById(R.id.webviewContent);

        // The web view is created in code and added to R.id.webviewContent, not inflated.
        webView = new PelviriaWebView(getActivity());
        webView.setTag("PelviriaWebView");
        webView.setBackgroundColor(getResColor(R.color.page_background_light_gray));
        // Scrollbar size of 2 dp converted to pixels, e.g. density 3 gives 6.
        webView.setScrollBarSize((int) (2 * DeviceInfo.getDensity(getContext())));
        webView.setScrollBarStyle(R.style.webView_scrollbar_color);

        layout.addView(webView);
        //添加UA
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends the version code, version name and a device type to the default user agent, each
        // separated by "; ".
        webView.getSettings().setUserAgentString(userAgent + "; AppVersion=" + AppVersion.getVersionCode() + "; AppVersionName=" + AppVersion.getVersionName() + "; DeviceType=1");
        LogUtil.debug("Webview userAgent", webView.getSettings().getUserAgentString());
        // The indicator is chosen before any load starts, so showLoading below has one to show.
        setupContentHelper(layout);
        errorView = getView().findViewById(R.id.webviewError);
        webView.requestFocus(View.FOCUS_DOWN);
        // Requesting focus on each press and release keeps input focus in the web view; returning
        // false lets the web view still handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        setupWebView(webView, errorView);
        setRefreshingWithOffset(false, 0);
        showLoading();
        LogUtil.debug("webview", "url   " + getArgsUrl());
        LogUtil.debug("webview", "sign   " + isSignRequested());
        LogUtil.debug("webview", "SignedUrl   " + BaseAPIRequest.assembleSignedUrl(getArgsUrl(), null));
        // For a signed page opened while logged out, reloadPending is set false so the first
        // onReady after login reloads the signed URL. Without signing, the plain trimmed URL is
        // loaded.
        if (isSignRequested()) {
            webView.loadUrl(BaseAPIRequest.assembleSignedUrl(getArgsUrl(), null));
            if (!isLoggedIn()) {
                reloadPending = false;
            }
        } else {
            webView.loadUrl(getArgsUrl());
        }

    }

    private void clearCookies() {
        // CookieSyncManager must be created before getInstance; all cookies and session cookies
        // are then removed and synced.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the web view, which exists by then because
        // onActivityCreated ran first.
        webView.onResume();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * 确定关闭对话框
     */
    private void showCloseConfirm() {
        // The left button finishes the page with code 0; the right button does nothing here.
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.warm_hint),
                getResString(R.string.msg_close_flow), // message
                getResString(R.string.ok),
                getResString(R.string.cancel));

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                finishWithCode(0);
            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(), "alertDialog");
    }

    /**
     * Template method to customize the webview.
     */
    protected void setupWebView(final WebView webView, final View errorView) {
        // Text zoom 100 ignores the system font scale. No-cache mode, plus clearing history, form
        // data and disk cache, makes each load fetch afresh.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Mixed-content mode exists only from Lollipop, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Reload hides the error view before retrying the current page; close finishes the page.
        errorView.findViewById(R.id.webview_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                webView.reload();
            }
        });

        errorView.findViewById(R.id.webview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the indicator at each page start; shouldOverrideUrlLoading returning false leaves
     * every navigation to the web view.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showLoading();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
        hideLoading();
    }

    /**
     * Runs the script in the current page by loading it as a javascript: URL; webView must exist.
     */
    protected void runJavascript(String msg) {
        webView.loadUrl("javascript:" + msg);
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    /**
     * A login triggers onReady, so a queued script runs and an owed signed reload happens.
     */
    @Override
    protected void onAccountLogin(User acct) {
        super.onAccountLogin(acct);
        onReady();
    }

    @Override
    public void onReady() {
        LogUtil.debug("jsjs", "refresh+ callback " + pendingScript);

        // A queued script runs at most once and is then cleared.
        if (!TextUtils.isEmpty(pendingScript)) {
            runJavascript(pendingScript);
            pendingScript = "";
        }

        // The reload happens once per reset of reloadPending and only when logged in, e.g. a
        // signed page opened as a guest reloads signed after login. History is cleared after 1000
        // ms so back does not lead to the page loaded before the reload.
        if (!reloadPending && isLoggedIn()) {
            reloadPending = true;
            webView.loadUrl(BaseAPIRequest.assembleSignedUrl(getArgsUrl(), null));
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    webView.clearHistory();
                }
            }, 1000l);
        }
    }

    /**
     * Loads url signed through BaseAPIRequest on the web view's queue, then clears history after
     * 1000 ms so back cannot return to the earlier page. Does nothing before the web view exists.
     */
    public void loadSignedUrl(final String url) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(BaseAPIRequest.assembleSignedUrl(url, null));
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                        }
                    }, 1000l);
                }
            });
        }
    }

    @Override
    public void onBringToFront() {
        // Returning to the page runs onReady again.
        onReady();
    }

    private void setupContentHelper(FrameLayout container) {
        LogUtil.debug("URL", getArgsUrl());
        // URLs containing "bbs" get a progress-bar indicator and all others the default helper;
        // either one is initialised with the container and activity.
        if (!TextUtils.isEmpty(getArgsUrl()) && getArgsUrl().contains("bbs")) {
            loadingIndicator = new ProgressBarIndicator();
        } else {
            loadingIndicator = new DefaultContentHelper();
        }
        loadingIndicator.init(container, getActivity());
    }

    /**
     * Show, hide and setProgress do nothing until setupContentHelper has set the indicator.
     */
    public void showLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
    }

    public void hideLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
    }

    public void setProgress(final int progress) {
        if (loadingIndicator != null) {
            loadingIndicator.setProgress(progress);
        }
    }

    ProgressBar progressBar;
    private TextView titleView;
    protected PelviriaWebView webView;
    protected View errorView;
    protected LoadingIndicator loadingIndicator;
    /**
     * Script to run on the next onReady; it is cleared after running.
     */
    protected String pendingScript;
    /**
     * True means no login reload is owed; it is set false only for a signed page opened while
     * logged out.
     */
    private boolean reloadPending = true;
    private static final String TAG = BaseWebViewFragment.class
            .getSimpleName();
    /**
     * Set in onActivityCreated when the page is nested in another fragment.
     */
    private boolean hasParentFragment = false;
    private View naviBarView;
    public String userGroupTag;
    public boolean loadFlag = false;

}
