package com.pelviria.android.app.activity.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.BuildUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.app.fragment.web.action.RefreshWebPageAction;
import com.pelviria.android.config.ProjectListPrefs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.SubWebConfig;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.SchemeRouter;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.other.Recharge;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.android.v3.fragment.dev.ConfigSrvFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.launch.LaunchFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.fragment.mine.MinesFragment;
import com.pelviria.android.v3.fragment.other.PushUpdateSoftwareFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class PelviriaRedirectActivity extends PageStackActivity {

    private static final String TAG = PelviriaRedirectActivity.class.getSimpleName();

    /**
     * Created with the activity on that thread's Looper. Posting through it defers navigation
     * until the current message has finished.
     */
    Handler handler = new Handler();

    /**
     * Ignores empty URLs and any without "://". A null context drops the request silently.
     * NEW_TASK lets a non-activity context, such as the application context passed from
     * navigatePath, start the activity.
     */
    public static void redirectToPage(Context context, Bundle args, String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("://")) {
            LogUtil.debug("scheme", "redirectToPage-->" + pageUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            if (args != null) {
                intent.putExtras(args);
            }
            // FLAG_ACTIVITY_TASK_ON_HOME exists only from API 11, hence the version check.
            if (BuildUtil.isHoneycombOrLater()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    public static void redirectToLogin(Context context, Bundle args) {
        redirectToPage(context, args, "pelviria://navigate/login");
    }

    public static void redirectToHomeLogin(Context context, Bundle args) {
        redirectToPage(context, args, "pelviria://home/login");
    }

    public static void redirectToMine(Context context, Bundle args) {
        redirectToPage(context, args, "pelviria://home/wode");
    }

    public static void redirectToAlert(Context context, Bundle args) {
        redirectToPage(context, args, "pelviria://present/showAlert");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The gesture check runs before any routing, so a lock dialog can already be up when the
        // deferred navigation starts.
        checkGesture();
        if (getSelf() != null && getSelf().getCurrentFragment() != null) {
            BaseFragment baseFragment = (BaseFragment) getSelf().getCurrentFragment();
            baseFragment.bringToFrontPending = false;
            if (baseFragment instanceof HomeTabFragment) {
                ((HomeTabFragment) baseFragment).setRefreshOnResume(false);
            }
        }
        // Intent extras are copied first and the request bundle is added on top. Keys it sets,
        // such as sign, url, page and from, override same-named extras.
        if (intent != null) {
            Bundle args = null;
            if (intent.getExtras() != null) {
                args = new Bundle();
                args.putAll(intent.getExtras());
            }

            Bundle request = extractRequestBundle(intent);
            if (request != null) {
                if (args == null) {
                    args = new Bundle();
                }

                args.putAll(request);
            }

            // A local copy is needed because the lambda can only capture effectively final
            // variables.
            Bundle finalArgs = args;
            // Routing waits until the activity is resumed and is then posted once more, so it runs
            // after the resume work has finished.
            runWhenResumed(() -> {
                LogUtil.debug("PelviriaSecurityAwareActivity", "onNewIntent");
                handler.post(() -> handleRedirectRequest(finalArgs));
            });
        }
    }

    /**
     * Intents without a scheme return their extras unchanged, which may be null. For scheme
     * intents, sign defaults to the boolean extra or false.
     */
    public final Bundle extractRequestBundle(Intent intent) {
        String scheme = intent.getScheme();

        Bundle args = intent.getExtras();
        if (scheme != null) {
            boolean tempSign = intent.getBooleanExtra("sign", false);
            if (args == null) {
                args = new Bundle();
            }

            args.putBoolean("sign", tempSign);

            Uri uri = intent.getData();
            String url = uri.getQueryParameter("h5");
            if (!HashUtil.isBlank(url)) {
                args.putBoolean("sign", true);
                args.putString("url", url);
                uri = Uri.parse("pelviria://home/webPage");
            }

            String from = uri.getQueryParameter("from");
            if (!TextUtils.isEmpty(from)) {
                args.putString("from", from);
            }

            String pageUrl = uri.toString();
            args.putString("page", pageUrl);
        }

        return args;
    }

    /**
     * Nothing happens when the bundle is null or has no page.
     */
    protected void handleRedirectRequest(Bundle extra) {
        if (extra == null) {
            LogUtil.log(TAG, "handleRedirectRequest: no request found");
        } else {
            String path = extra.getString("page");
            // page is removed so it is not passed on as a fragment argument.
            extra.remove("page");
            if (!TextUtils.isEmpty(path)) {
                LogUtil.debug("---  ", getFragmentCount() + "/" + getTopFragment());
                // Routing is skipped only when exactly one fragment is on the stack and it is a
                // ConfigSrvFragment or a LaunchFragment. With two fragments, or any other single
                // one, the URI is routed.
                if (getFragmentCount() != 1 || getTopFragment() == null
                        || !(getTopFragment() instanceof ConfigSrvFragment)
                        && !(getTopFragment() instanceof LaunchFragment)) {
                    routeUri(path, extra);
                }
            }
        }
    }

    private void routeUri(String path, Bundle extra) {
        if (!TextUtils.isEmpty(path)) {
            Uri uriPage = Uri.parse(path);
            if (uriPage != null && uriPage.getScheme().equalsIgnoreCase("pelviria")) {
                String host = uriPage.getHost();
                if (host != null && host.length() > 0) {
                    // SchemeRouter turns the pelviria URI into either an http URL, which opens the
                    // web view with that URL, or a slash-separated fragment path.
                    String Apath = SchemeRouter.getInstance().toLaunchUrl(uriPage);
                    LogUtil.debug("scheme", "Apath-->" + Apath);
                    if (!TextUtils.isEmpty(Apath)) {
                        Bundle newbundle = SchemeRouter.getInstance().fillBundleParams(extra, Apath);
                        if (Apath.startsWith("http")) {
                            newbundle.putString("url", Apath);
                            startActivityWithExtrasForResult(WebViewFacadeFragment.class, newbundle, 0);
                        } else {
                            // Strips the query: "home/wode?x=1" becomes "home/wode". A "?" at
                            // index 0 is left in place.
                            int pos = Apath.indexOf("?");
                            if (pos > 0) {
                                Apath = Apath.substring(0, pos);
                            }
                            LogUtil.debug("scheme", "finalpath-->" + Apath);
                            int requestCode = 0;
                            // For home and stack hosts, an existing HomeTabFragment is first
                            // brought forward in single mode. This is posted before navigatePath,
                            // so the tab switching below can find it on top. The present host
                            // instead launches with STATE_THREE as its request code.
                            if (host.equals("home") || host.equals("stack")) {
                                if (hasFragment(HomeTabFragment.class)) {
                                    handler.post(() -> {
                                        getSelf().startActivityWithExtrasForResult(HomeTabFragment.class, null, LaunchParams.STATE_ONE | LaunchParams.MODE_SINGLE);
                                        LogUtil.debug("FingerPrintDialog", "launch");
                                    });


                                }
                            } else if (host.equals("present")) {
                                requestCode = LaunchParams.STATE_THREE;
                            }

                            String finalPath = Apath;
                            int finalRequestCode = requestCode;
                            // navigatePath gets both the original URI and the stripped path. The
                            // original is kept in case login is required.
                            handler.postDelayed(() -> navigatePath(path, finalPath, newbundle, finalRequestCode), 500);


                        }
                    }
                }
            } else if (uriPage != null && uriPage.getScheme().startsWith("http")) {
                // A plain http(s) URI opens the web view with the whole URI as url.
                extra.putString("url", path);
                startActivityWithExtrasForResult(WebViewFacadeFragment.class, extra, 0);
            }
        }
    }

    String pageUrl;

    /**
     * The path is split on "/" and each segment is handled in order.
     */
    public void navigatePath(String pageUrl, String path, Bundle newbundle, int requestCode) {
        LogUtil.debug("scheme", "path-->" + path);
        String[] subPaths = path.split("/");

        // When SchemeRouter says a segment needs login and the user is out, the full original URI
        // is stored in WeiXinLoginFragment.cachedUsername and the login redirect is sent instead.
        if (SchemeRouter.getInstance().hasLoginRequiredRoute(isLoggedIn(), subPaths)) {
            WeiXinLoginFragment.cachedUsername = pageUrl;
            redirectToLogin(getApplicationContext(), null);
            return;
        }

        for (int i = 0; i < subPaths.length; i++) {
            int tab = SchemeRouter.getInstance().getTabIndex(subPaths[i]);
            PelviriaFragment pelviriaFragment = (PelviriaFragment) getTopFragment();
            // A tab segment switches the home pager only while HomeTabFragment is on top. Tab 3
            // with more segments after it sets popupPending, and tab 1 may also pick a sub-tab
            // from the same segment.
            if (tab >= 0 && getTopFragment() instanceof HomeTabFragment) {
                LogUtil.debug("scheme", "setCurrentItem-->" + tab);
                if (tab == 3 && i != subPaths.length - 1) {
                    HomeTabFragment.popupPending = true;
                }
                ((HomeTabFragment) pelviriaFragment).tabPager.selectTab(tab, false);
                if (tab == 1) {
                    int subtab = SchemeRouter.getInstance().getSubTabIndex(subPaths[i]);
                    if (subtab >= 0) {
                        ((HomeTabFragment) pelviriaFragment).selectSubTab(subtab);
                    }
                }
            } else if ("showAlert".equals(subPaths[i])) {
                // showAlert shows suggestMessage from the bundle and ends the walk.
                showAlert(newbundle.getString("suggestMessage"));
                break;
            } else {
                LogUtil.debug("scheme", "login-->" + isLoggedIn());
                Class clazz = SchemeRouter.getInstance().getFragmentClass(isLoggedIn(), subPaths[i]);

                // A segment with no known fragment opens PushUpdateSoftwareFragment and stops.
                if (clazz == null) {
                    startActivityWithExtrasForResult(PushUpdateSoftwareFragment.class, null, 0);
                    break;
                }

                // Middle segments are pushed without arguments. Only the last one gets the bundle
                // and the request code.
                if (i != subPaths.length - 1) {
                    LogUtil.debug("scheme", "addPageSilent subPaths-->" + subPaths[i]);
                    startActivity(clazz);
                } else {
                    LogUtil.debug("scheme", "launch subPaths-->" + subPaths[i]);

                    // A web page segment with no url is a named special page, handled by
                    // handleSpecialPage instead of being launched.
                    if (clazz == WebViewFacadeFragment.class && TextUtils.isEmpty(newbundle.getString("url"))) {
                        handleSpecialPage(this, newbundle, subPaths[i]);
                        return;
                    } else if (clazz == WybDepositWrapFragment.class) {
                        LogUtil.debug("scheme", pelviriaFragment.isLoggedIn() + "/+" + pelviriaFragment.hasCurrentProduct());
                        // The deposit page opens directly only for a logged-in user with a current
                        // product; otherwise WybDepositWrapFragment is launched normally.
                        if (pelviriaFragment.isLoggedIn() && pelviriaFragment.hasCurrentProduct()) {
                            ((PelviriaFragment) getTopFragment()).openDepositPage(null, true, 5, "");
                            break;
                        }
                    } else if (clazz == WeiXinLoginFragment.class) {
                        LogUtil.log("scheme-login", isLoggedIn());
                        if (isLoggedIn()) {
                            break;
                        }
                    } else if (clazz == RefreshWebPageAction.class) {
                        // While the unlock dialog is open, opening the service page is held until
                        // the guard's RxBus id 28 event arrives.
                        if (GesturePasswordGuard.getInstance().isUnlockPageShowing()) {
                            //等手势密码页面关闭后再执行
                            runAfterUnlock(Observable.just(new Runnable() {
                                @Override
                                public void run() {
                                    ((PelviriaFragment) getTopFragment()).openUdeskService();
                                }
                            }));
                            return;
                        }

                        if (getTopFragment() != null) {
                            ((PelviriaFragment) getTopFragment()).openUdeskService();
                        }
                        break;
                    } else if (clazz == Recharge.class) {
                        ((PelviriaFragment) getTopFragment()).openBankCardManagement();
                        break;
                    }

                    LogUtil.debug(TAG, "" + getTopFragment() + " getTopFragment");
                    startActivityWithExtrasForResult(clazz, newbundle, requestCode);
                    // popupPending is cleared after any final launch, so it only covers the launch
                    // it was set for.
                    if (HomeTabFragment.popupPending) {
                        HomeTabFragment.popupPending = false;
                    }
                    break;
                }
            }
        }
    }

    /**
     * False when the current fragment is not a PelviriaFragment.
     */
    public boolean isLoggedIn() {
        return getCurrentFragment() instanceof PelviriaFragment && ((PelviriaFragment) getCurrentFragment()).isLoggedIn();
    }

    /**
     * Maps short segment names to actions on the top fragment. Names not listed here do nothing.
     */
    public void handleSpecialPage(PageStackActivity activity, Bundle extra, String path) {
        PelviriaFragment pelviriaFragment = (PelviriaFragment) activity.getTopFragment();

        if ("recharge".equals(path)) {
            pelviriaFragment.recharge();
        } else if ("dszr".equals(path)) {
            SupplementConfigManager.getWebConfig(new ResultListener<SubWebConfig>() {
                @Override
                public void onResult(SubWebConfig data) {
                    // The timing-invest page opens only when the fetched config has a non-empty
                    // url. Its shown flag is first reset for the logged-in user id.
                    if (data != null && data.timingInvestCp != null && !TextUtils.isEmpty(data.timingInvestCp.getUrl())) {
                        ProjectListPrefs.setTimingInvestShown("" + BaseAPIRequest.getUserIdLoggedIn(), false);
                        pelviriaFragment.openSignedHtmlPage(data.timingInvestCp);
                    }
                }
            });
        } else if ("fxyl".equals(path)) {
            jumpToMinesItem(pelviriaFragment, PelviriaFragment.getResString(R.string.faxian_pelviria), "");
        } else if ("lmsc".equals(path)) {
            jumpToMinesItem(pelviriaFragment, PelviriaFragment.getResString(R.string.faxian_liyou), "");
        } else if ("wdrw".equals(path)) {
            jumpToMinesItem(pelviriaFragment, PelviriaFragment.getResString(R.string.page_id_woderenwu), "pelviria://home/wode/wdrw");
        } else if ("inviteFriends".equals(path)) {
            jumpToMinesItem(pelviriaFragment, PelviriaFragment.getResString(R.string.faxian_invite_friend), "pelviria://home/wode/investFriend");
        }
    }

    /**
     * Opens the first mines item whose title contains match. Nothing happens if the list is null
     * or no title matches.
     */
    public static void jumpToMinesItem(PelviriaFragment pelviriaFragment, String match, String itemUrl) {
        if (MinesFragment.minesItems != null) {
            for (int i = 0; i < MinesFragment.minesItems.size(); i++) {
                CommonItemData item = MinesFragment.minesItems.get(i);
                if (item.getTitle().contains(match)) {
                    // The tasks and invite-friends items need login first; itemUrl is passed on to
                    // the login page for them. Other items clear their red point and open.
                    if (!pelviriaFragment.isLoggedIn() && (match.equals(PelviriaFragment.getResString(R.string.page_id_woderenwu))
                            || match.equals(PelviriaFragment.getResString(R.string.faxian_invite_friend)))) {
                        //没有登录先登录。
                        pelviriaFragment.openWeiXinLoginNoExtras(false, itemUrl);

                    } else {
                        RedPointController.getInstance().setRedPoint(item.getSettingKey(), false);
                        pelviriaFragment.openWebItemWithFlag(item, true);
                    }
                    break;
                }
            }
        }
    }

    public void showAlert(String message) {
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithHideLeft(
                getString(R.string.hint), message, getString(R.string.cancel),
                getString(R.string.ok), true);
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "alertDialog");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so runAfterUnlock must not be called before onCreate.
        unlockObservable = RxBus.getInstance().observeById(28, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread());

    }

    Observable unlockObservable;

    public void runAfterUnlock(Observable observable) {
        // zip pairs each bus event with the next runnable. The caller passes a one-item
        // Observable.just, so the first event after subscribing decides: true runs the action, and
        // false maps to null so it is dropped. Either way the zip completes after that pair.
        addSubscription(Observable.zip(unlockObservable, observable, new Func2<Boolean, Runnable, Runnable>() {
            @Override
            public Runnable call(Boolean unlocked, Runnable runnable) {
                if (!unlocked) {
                    return null;
                }
                return runnable;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Runnable>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Runnable runnable) {
                runIfUnlocked(runnable);
            }

            private void runIfUnlocked(Runnable action) {
                LogUtil.log("actionAfterUnlock", action);
                if (action != null) {
                    action.run();
                }
            }
        }));
    }

}
