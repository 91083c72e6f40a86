package com.pelviria.android.app.fragment.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.app.fragment.web.action.support.OptionalText;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

import java.util.HashMap;

/**
 * Web page that opens the app's own links natively: "pelviria://" routes go through the scheme
 * router, tel:/mailto: links to the system apps, and the page's requests (right bar button, pay
 * type, account refresh, navigation) reach the app's pages. The hooks onCreateView(inflater,
 * container), showShareButton, onNaviBarParsed are for subclasses that put a button on the right
 * of the navigation bar.
 */
public abstract class NativeLinkAwareWebViewFragment extends BaseWebViewFragment {
    private static final String TAG = "NativeLinkAwareWebViewFragment";

    /** Page state after the web view was released. */
    public static final int PAGE_STATE_RELEASED = 1;

    /** Name of the page's function to call back with an action's result ("callback" of the action). */
    protected String callbackName;

    /** Whether the current page finished loading. */
    protected boolean pageLoaded = false;

    /** The page's user group tag ("user-group-tag" meta). */
    protected String userGroup;

    private int pageState = 0;

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateView(inflater, parent);
    }

    /**
     * The view on the right of the navigation bar; none by default.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View createRightButton(LayoutInflater inflater, ViewGroup container, int textRes) {
        return createMenuText(inflater, container, textRes);
    }

    /**
     * Shows the right bar button with option.text, opening option.hint when tapped.
     */
    public void showShareButton(OptionalText option) {
    }

    @Override
    public void setShareVisible(boolean shareVisible) {
    }

    public void setRightBar(OptionalText option) {
        showShareButton(option);
    }

    public void setRightLink(boolean visible, String title, String url) {
        showShareButton(new OptionalText(visible ? title : "", url));
    }

    public void onNaviBarParsed(HashMap<String, String> map) {
    }

    @Override
    public void applyMetaMap(HashMap<String, String> meta) {
        if (!TextUtils.isEmpty(meta.get("user-group-tag"))) {
            userGroup = meta.get("user-group-tag");
        }
        onNaviBarParsed(meta);
    }

    @Override
    public void openWebItem(OptionalText t) {
        if (t != null && !TextUtils.isEmpty(t.hint)) {
            openLink(t.hint, t.text);
        }
    }

    /**
     * Native links of the page: app routes (but not share configurations, which subclasses read),
     * phone numbers and mail addresses.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("pelviria://")) {
            if (url.startsWith("pelviria://share_config")) {
                return false;
            }
            LogUtil.debug(TAG, "native link " + url);
            openPelviriaScheme(url);
            return true;
        }
        if (url.startsWith("tel:") || url.startsWith("mailto:")) {
            try {
                startActivity(new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_SENDTO, Uri.parse(url)));
            } catch (Exception e) {
                LogUtil.error(TAG, e.getMessage());
            }
            return true;
        }
        return false;
    }

    /** Where the page was opened from (the route's "from"), reported with the actions. */
    public String getPageParams() {
        Bundle args = getArguments();
        return args != null ? args.getString("from", "") : "";
    }

    /** Runs an action of the page once this page is visible. */
    protected void runAction(Runnable action) {
        runWhenVisible(action);
    }

    protected void updateProgress(int progress) {
        setProgress(progress);
    }

    protected void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
        pageLoaded = false;
        onPageStarted(webView, url, favicon);
    }

    protected void onWebPageFinished(WebView webView, String url) {
        pageLoaded = true;
        onPageFinished(webView, url);
    }

    public void setPageState(int state) {
        pageState = state;
    }

    public int getPageState() {
        return pageState;
    }

    public String getUrl() {
        String url = webView != null ? webView.getUrl() : null;
        return TextUtils.isEmpty(url) ? getArgsUrl() : url;
    }

    public void loadPage(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void refreshPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void reloadPage() {
        refreshPage();
    }

    public void refresh() {
        reloadPage();
    }

    /** Refreshes the account after the page changed it (deposit, withdrawal, settings). */
    public void refreshAccountPage() {
        refreshAccountInfoAsync();
    }

    /** The page asks to recharge with the given pay type. */
    public void setPayType(int payType) {
        openRechargeWithPayType(payType);
    }

    /** Switches the home screen under this page to the given tab. */
    public void selectTab(int tab) {
        HomeTabFragment home = findFragment(HomeTabFragment.class);
        if (home != null) {
            home.tabController.selectTab(tab, false);
        }
    }

    public void performShare(SocialShareContentRequest.SocialShareContent content) {
        shareContent(content);
    }

    /** Text of a result code, the code being a string resource. */
    public String getMessageByCode(int code) {
        return getResString(code);
    }

    /** Runs a complete script statement in the page. */
    public void runScript(String script) {
        runJavascript(script);
    }

    public void showToast(String message) {
        showPrompt(message);
    }

    /** The back key: the page steps back in its history first. */
    public boolean handleBack() {
        return super.onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        return handleBack();
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }
}
