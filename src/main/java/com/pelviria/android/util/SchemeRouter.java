/*
 * Routes custom-scheme links to app screens through one lazily created shared router whose table
 * maps each route key to a class and a boolean flag. getFragmentClass reads the class,
 * hasLoginRequiredRoute reads the flag to decide whether a signed-out user needs to log in first,
 * and getTabIndex and getSubTabIndex turn tab keys into positions. For a full URI, toLaunchUrl
 * first calls resolveUri, which runs the part before "?" through RouteMapper's home-to-stack and
 * stack-to-home tables, and then strips the host prefix or rewrites the scheme. fillBundleParams
 * turns the parameters parsed from a URL into Bundle extras, and isRoutable only checks whether
 * either table knows the bare URL.
 */
package com.pelviria.android.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.app.fragment.web.action.RefreshWebPageAction;
import com.pelviria.android.v2.model.other.Recharge;
import com.pelviria.android.v3.fragment.asset.AssetFragement;
import com.pelviria.android.v3.fragment.asset.account.history.TransactionHistoryFragment;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.asset.repay.NextRepayFragment;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.lend.LendFragment;
import com.pelviria.android.v3.fragment.lend.LendTabTransferFragment;
import com.pelviria.android.v3.fragment.lend.LendTabYXTFragment;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.WYBPromoteRecordFragment;
import com.pelviria.android.v3.fragment.mine.OfficeTendenceFragment;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponListFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.notice.NoticeListFragment;
import com.pelviria.android.v3.fragment.my.MyFragment;
import com.pelviria.android.v3.fragment.other.MoreFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import cn.melsanor.android.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SchemeRouter
{
    public static final String KEY_INVITE_FRIENDS = "inviteFriends";
    public static final String KEY_LMSC = "lmsc";
    public static final String KEY_WODE_TRANSACTION = "wodeTransaction";
    public static final String KEY_WODE_YXT = "wodeYXT";
    public static final String KEY_WODE_REPAY = "wodeRepay";
    public static final String KEY_MY_BANK_CARD = "myBankCard";
    public static final String KEY_CUSTOMER_SERVICE = "customerService";
    public static final String KEY_DCB_APPOINTMENT_H5 = "dcbAppointmentH5";
    public static final String KEY_FXYL = "fxyl";
    public static final String KEY_DSZR = "dszr";

    /**
     * Tab keys: getTabIndex maps licai, chujie, faxian and wode to 0, 1, 2 and 3, while home falls
     * through to -1.
     */
    public static final String KEY_HOME = "home";
    public static final String KEY_LICAI = "licai";
    public static final String KEY_CHUJIE = "chujie";
    public static final String KEY_FAXIAN = "faxian";
    public static final String KEY_WODE = "wode";

    /**
     * With chujie, these three keys select tab 1 in getTabIndex, and getSubTabIndex orders them as
     * chujie or dcbnewlist 0, yxtlist 1, zrqlist 2. dcbnewlist has no entry in routes, so
     * getFragmentClass returns null for it.
     */
    public static final String KEY_DCB_NEW_LIST = "dcbnewlist";
    public static final String KEY_YXT_LIST = "yxtlist";
    public static final String KEY_ZRQ_LIST = "zrqlist";

    public static final String KEY_WODE_DCB = "wodeDCB";
    public static final String KEY_WODE_WYB = "wodeWYB";
    public static final String KEY_DCB_LIST = "dcbList";
    public static final String KEY_INVEST_DCB = "investDCB";
    public static final String KEY_INVEST_WYB = "investWYB";
    public static final String KEY_DCB_APPOINTMENT = "dcbAppointment";

    public static final String KEY_WYB_RAISE_PROFIT = "wybRaiseProfit";
    public static final String KEY_RAISE_RECORD = "raiseRecord";

    public static final String KEY_GFDT = "gfdt";
    public static final String KEY_XXPL = "xxpl";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_COUPON = "coupon";

    public static final String KEY_MESSAGE_LIST = "messageList";
    public static final String KEY_MORE = "more";
    public static final String KEY_LOGIN = "login";

    public static final String KEY_WEB_PAGE = "webPage";
    public static final String KEY_WDRW = "wdrw";
    public static final String KEY_RECHARGE = "recharge";

    /**
     * Holds the single router, which the first getInstance call creates.
     */
    private static SchemeRouter instance = null;
    /**
     * Filled by the constructor and only read after that. Its keys are the KEY_ constants plus the
     * literal "zichan".
     */
    private final HashMap<String, ClassFlag> routes = new HashMap<String, ClassFlag>();

    public static SchemeRouter getInstance() {
        if (instance == null) {
            instance = new SchemeRouter();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get a router, and the table is complete before
     * any lookup.
     */
    private SchemeRouter() {
        registerRoutes();
    }

    /**
     * The boolean given to ClassFlag.of is read back through isEnabled by hasLoginRequiredRoute,
     * and true marks a route that needs login when the user is signed out. Many keys share a
     * class, such as WebViewFacadeFragment, with different flags, so the flag belongs to the key
     * and not to the class.
     */
    private void registerRoutes() {
        routes.put(KEY_HOME, ClassFlag.of(HomeTabFragment.class, false));

        routes.put(KEY_LICAI, ClassFlag.of(InvestFragment.class, false));
        routes.put(KEY_WODE, ClassFlag.of(MyFragment.class, false));
        routes.put(KEY_CHUJIE, ClassFlag.of(LendFragment.class, false));
        routes.put(KEY_FAXIAN, ClassFlag.of(FindFragment.class, false));

        routes.put(KEY_WODE_DCB, ClassFlag.of(DCBProjectHomeFragment.class, true));
        routes.put(KEY_WODE_WYB, ClassFlag.of(WybHomeFragment.class, true));
        routes.put(KEY_DCB_LIST, ClassFlag.of(DCBProjectListFragment.class, true));
        routes.put(KEY_INVEST_DCB, ClassFlag.of(DCBDepositWrapFragment.class, true));
        routes.put(KEY_INVEST_WYB, ClassFlag.of(WybDepositWrapFragment.class, true));
        routes.put(KEY_DCB_APPOINTMENT, ClassFlag.of(DCBReserveProjectListFragment.class, true));

        routes.put(KEY_RAISE_RECORD, ClassFlag.of(WYBPromoteRecordFragment.class, true));

        routes.put(KEY_GFDT, ClassFlag.of(OfficeTendenceFragment.class, false));
        // Shares OfficeTendenceFragment with gfdt, and toLaunchUrl tells the two apart by
        // appending ?isXXPL=true.
        routes.put(KEY_XXPL, ClassFlag.of(OfficeTendenceFragment.class, false));
        routes.put(KEY_ACCOUNT, ClassFlag.of(AccountSecurityHomeFragment.class, true));
        routes.put(KEY_COUPON, ClassFlag.of(CouponListFragment.class, true));

        routes.put(KEY_MESSAGE_LIST, ClassFlag.of(NoticeListFragment.class, true));

        routes.put(KEY_MORE, ClassFlag.of(MoreFragment.class, false));

        routes.put(KEY_LOGIN, ClassFlag.of(WeiXinLoginFragment.class, false));
        routes.put(KEY_WEB_PAGE, ClassFlag.of(WebViewFacadeFragment.class, false));

        routes.put(KEY_WDRW, ClassFlag.of(WebViewFacadeFragment.class, true));
        routes.put(KEY_RECHARGE, ClassFlag.of(WebViewFacadeFragment.class, true));

        routes.put(KEY_INVITE_FRIENDS, ClassFlag.of(WebViewFacadeFragment.class, true));
        routes.put(KEY_LMSC, ClassFlag.of(WebViewFacadeFragment.class, true));

        routes.put(KEY_YXT_LIST, ClassFlag.of(LendTabYXTFragment.class, false));
        routes.put(KEY_ZRQ_LIST, ClassFlag.of(LendTabTransferFragment.class, false));

        routes.put(KEY_WODE_YXT, ClassFlag.of(YxtInvestmentListFragment.class, true));
        routes.put(KEY_WODE_TRANSACTION, ClassFlag.of(TransactionHistoryFragment.class, true));
        routes.put(KEY_WODE_REPAY, ClassFlag.of(NextRepayFragment.class, true));

        routes.put(KEY_DCB_APPOINTMENT_H5, ClassFlag.of(WebViewFacadeFragment.class, false));
        routes.put(KEY_FXYL, ClassFlag.of(WebViewFacadeFragment.class, false));
        routes.put(KEY_DSZR, ClassFlag.of(WebViewFacadeFragment.class, true));

        routes.put(KEY_CUSTOMER_SERVICE, ClassFlag.of(RefreshWebPageAction.class, false));

        routes.put(KEY_MY_BANK_CARD, ClassFlag.of(Recharge.class, true));

        // The only route registered under a string literal rather than a KEY_ constant.
        routes.put("zichan", ClassFlag.of(AssetFragement.class, false));
    }

    /**
     * Returns the class stored for key, or null when the key is not registered; a null key is also
     * a plain miss. isLoggedIn is not consulted here, so login gating comes only from
     * hasLoginRequiredRoute.
     */
    public Class getFragmentClass(boolean isLoggedIn, String key) {
        if (routes.containsKey(key)) {
            return routes.get(key).getClazz();
        }
        return null;
    }

    /**
     * Stops at the first registered key whose flag is set, but only when isLoggedIn is false, so
     * logged-in callers always get false. Unknown keys are skipped. Example: {"home", "coupon"}
     * while signed out: home's flag is false, coupon's is true, so the loop breaks at index 1 and
     * returns true.
     */
    public boolean hasLoginRequiredRoute(boolean isLoggedIn, String[] keys) {
        boolean ret = false;
        for (int i = 0; i < keys.length; i++) {

            if (!isLoggedIn && routes.get(keys[i]) != null && routes.get(keys[i]).isEnabled()) {
                ret = true;
                break;
            }

        }
        return ret;
    }

    /**
     * Any other string, including home, gives -1. tabStr must be non-null because equals is called
     * on it.
     */
    public int getTabIndex(String tabStr) {
        int tabIndex = -1;
        if (tabStr.equals(KEY_LICAI)) {
            tabIndex = 0;
        } else if (tabStr.equals(KEY_CHUJIE) || tabStr.equals(KEY_DCB_NEW_LIST)
                || tabStr.equals(KEY_YXT_LIST) || tabStr.equals(KEY_ZRQ_LIST)) {
            tabIndex = 1;
        } else if (tabStr.equals(KEY_FAXIAN)) {
            tabIndex = 2;
        } else if (tabStr.equals(KEY_WODE)) {
            tabIndex = 3;
        }
        return tabIndex;
    }

    /**
     * Keys outside the chujie tab give -1, so callers can treat -1 as "no sub-tab".
     */
    public int getSubTabIndex(String tabStr) {
        int subTabIndex = -1;

        if (tabStr.equals(KEY_CHUJIE) || tabStr.equals(KEY_DCB_NEW_LIST)) {
            subTabIndex = 0;
        } else if (tabStr.equals(KEY_YXT_LIST)) {
            subTabIndex = 1;
        } else if (tabStr.equals(KEY_ZRQ_LIST)) {
            subTabIndex = 2;
        }
        return subTabIndex;
    }

    // Maps a home route to its stack route, then a stack route to its target, keeping the original query.
    private Uri resolveUri(Uri uri) {
        String schemeUrl = uri.toString();
        int orgUriIndex = schemeUrl.indexOf("?");
        String orgUrl = "";
        String orgQuery = "";
        if (orgUriIndex > 0) {
            orgUrl = schemeUrl.substring(0, orgUriIndex);
            orgQuery = schemeUrl.substring(orgUriIndex, schemeUrl.length());
        } else {
            orgUrl = schemeUrl;
        }

        // A hit replaces the URI with its stack form and drops the query. A miss keeps the input
        // URI and reuses orgUrl as the key for the second lookup.
        String homeToStackTable = RouteMapper.getInstance().homeToStackRoutes.get(orgUrl);
        LogUtil.log("---1", orgUrl + "/" + orgUriIndex + "/" + homeToStackTable);
        Uri newUri = uri;
        if (!TextUtils.isEmpty(homeToStackTable)) {
            newUri = Uri.parse(homeToStackTable);
            LogUtil.log("---2", homeToStackTable);
        } else {
            homeToStackTable = orgUrl;
        }

        // When the host is stack, the second table maps that stack route to its target, keyed by
        // the first table's value or by orgUrl, and orgQuery is added back. If the first hit gives
        // a non-stack URI, the original query is not carried over.
        if (newUri.getHost().equals("stack")) {
            String stackToHomeTable = RouteMapper.getInstance().stackToHomeRoutes.get(homeToStackTable);

            newUri = Uri.parse(stackToHomeTable + orgQuery);
            LogUtil.log("---3", stackToHomeTable + "/" + orgQuery);
        }

        return newUri;
    }

    /**
     * Uses the same query split as resolveUri and returns true if the bare URL is a key with a
     * non-empty value in either table. Unlike resolveUri, the stack-to-home lookup uses the bare
     * URL directly. Any exception, such as one from a null schemeUrl, is printed and yields false.
     */
    public boolean isRoutable(String schemeUrl) {
        boolean ret = false;

        try {
            int orgUriIndex = schemeUrl.indexOf("?");
            String orgUrl = "";
            if (orgUriIndex > 0) {
                orgUrl = schemeUrl.substring(0, orgUriIndex);
            } else {
                orgUrl = schemeUrl;
            }

            String homeToStackTable = RouteMapper.getInstance().homeToStackRoutes.get(orgUrl);
            if (!TextUtils.isEmpty(homeToStackTable)) {
                ret = true;
            }
            String stackToHomeTable = RouteMapper.getInstance().stackToHomeRoutes.get(orgUrl);
            if (!TextUtils.isEmpty(stackToHomeTable)) {
                ret = true;
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return ret;
    }

    /**
     * Matches the three hosts whose prefix toLaunchUrl strips. subRoute must be non-null.
     */
    public boolean isNativeTab(String subRoute) {
        return subRoute.equals("home") || subRoute.equals("present") || subRoute.equals("navigate");
    }

    public String toLaunchUrl(Uri uri) {
        Uri newUri = resolveUri(uri);
        String newSchemeUrl = newUri.toString();
        String url = "";
        if (newUri.getHost().equals("home")) {
            url = newSchemeUrl.replace("pelviria://home/", "");

        } else if (newUri.getHost().equals("present")) {
            url = newSchemeUrl.replace("pelviria://present/", "");

        } else if (newUri.getHost().equals("navigate")) {
            url = newSchemeUrl.replace("pelviria://navigate/", "");

        } else {
            // String.replace swaps every "pelviria:", including any inside the query.
            url = newSchemeUrl.replace("pelviria:", "http:");

        }
        // Marks xxpl so it can be told apart from gfdt, which shares its class. For example,
        // "xxpl" becomes "xxpl?isXXPL=true". The suffix test looks at the whole string, query
        // included.
        if (url.endsWith(KEY_XXPL)) {
            url = url + "?isXXPL=true";
        }
        return url;
    }

    // Copies the URL parameters into the bundle; "sign" is stored as a boolean.
    public Bundle fillBundleParams(Bundle args, String url) {
        Map<String, String> paramMap = SchemeUrlParser.parseParams(url);
        // A null args gets a new Bundle; otherwise the caller's bundle is filled in place and
        // returned, and keys that already exist are overwritten.
        final Bundle extras = args == null ? new Bundle() : args;
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // Only 0 or false and 1 or true set the boolean. Any other sign value is ignored, so
            // the bundle keeps whatever it held before.
            if (entry.getKey().equals("sign")) {
                if (entry.getValue().equals("0") || entry.getValue().equals("false")) {
                    extras.putBoolean("sign", false);
                } else if (entry.getValue().equals("1") || entry.getValue().equals("true")) {
                    extras.putBoolean("sign", true);
                }
            } else {
                // Every parameter other than sign is stored as a string under its own name.
                extras.putString(entry.getKey(), entry.getValue());
                LogUtil.log("scheme", "launch subPaths paramMap-->" + entry.getKey() + "=" + entry.getValue());
            }
        }
        return extras;
    }
}
