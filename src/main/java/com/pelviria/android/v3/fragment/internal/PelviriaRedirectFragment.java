package com.pelviria.android.v3.fragment.internal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.activity.ApiPermitActivity;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.activity.internal.PelviriaSecurityAwareActivity;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.app.fragment.web.WebViewSignFragment;
import com.pelviria.android.config.AppConfig;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.HtmlPage;
import cn.melsanor.android.app.navigation.LaunchParams;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.util.FormatUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.recharge.CashierCheckRequest;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.other.UdeskUserInfoRequest;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.android.v3.api.withdraw.WithdrawCurrentAccountPrepareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.android.v3.fragment.dialog.ScreenLockerDialogFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybSaleOutShareFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WYBTransferFragment;
import com.pelviria.android.v3.fragment.mine.account.security.RealNameAuthenticationFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.SetPayPasswordFragment;
import com.pelviria.android.v3.fragment.other.project.invest.InvestYXTClaimFragment;
import com.pelviria.android.v3.fragment.other.project.invest.InvestYXTFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;
import com.pelviria.android.v3.fragment.user.weixin.PasswordEnterFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;
import com.pelviria.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 提供页面跳转功能的基础Fragment
 */
public abstract class PelviriaRedirectFragment extends PelviriaAccountAwareFragment {


    /**
     * Tag used only by the debug log in openUdeskChat.
     */
    private static final String LOG_TAG = "PelviriaRedirectFragment";


    // for screen locker dismiss
    public static final String dismissScreenLockerDialogKey = "dismissScreenLockerDialog";


    public void openLink(String url, String title) {
        if (url.startsWith("http")) {
            openSecureWebPage(title, url);
        } else {
            openPelviriaScheme(url);
        }
    }

    /**
     * 去掉url的前后空白
     *
     * @param url
     */
    public void openTrimmedLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            openSecureWebPage("", url);
        } else {
            openPelviriaScheme(url);
        }
    }


    public void openPelviriaScheme(String url ) {
        if (!TextUtils.isEmpty(url) && url.startsWith("pelviria://")) {
            Uri uri = Uri.parse(url);


            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start even when the receiving activity is launched outside
            // the current task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getActivity() is null once the fragment is detached; then nothing is started and
            // only an error is logged.
            if (getActivity() != null) {
                // startActivity throws ActivityNotFoundException when no component handles the
                // URI; the exception is caught and printed, so the call fails quietly.
                try {
                    getActivity().startActivity(i.setData(uri));

                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                LogUtil.e("getActivity is null");
            }
        } else {
            LogUtil.e("非法路由");
        }
    }

    /**
     * Opens the purchase page for a project. projectType 0 opens InvestYXTFragment and 1 opens
     * InvestYXTClaimFragment; any other value throws.
     */
    public void openInvestPage(int projectType, long projectId, JsonAwareObject detail, boolean novice, Bundle extras) {

        // The login check runs before the null check, so a logged-out user with a null detail is
        // sent to login instead of getting an exception.
        if (!isLoggedIn()) {
            openWeiXinLoginNoExtras(false, "");
            return;
        }
        if (detail == null) {
            throw new IllegalArgumentException("project detail can not be null");
        }

        Bundle bundle = new Bundle();
        // Caller extras go in first, so the three fixed keys below override same-named extras. For
        // example, extras holding projectId=5 with projectId argument 9 end up with 9.
        if (extras != null) {
            bundle.putAll(extras);
        }
        bundle.putBoolean("noviceOnly", novice);
        bundle.putLong("projectId", projectId);
        // The detail object travels as its serialized bytes; the target fragment reads it back
        // from "projectDetail".
        bundle.putByteArray("projectDetail", detail.toBytes());
        switch (projectType) {
            case 0:
                addFragmentWithExtras(InvestYXTFragment.class, bundle, 0);
                break;
            case 1:
                addFragmentWithExtras(InvestYXTClaimFragment.class, bundle, 0);
                break;
            // An unknown type throws after the bundle is built, and no page is opened.
            default:
                throw new IllegalArgumentException("illegal project type " + projectType);
        }
    }

    /**
     * Recharge with pay type 0.
     */
    public void recharge() {
        openRechargeWithPayType(0);
    }


    /**
     * Recharge chain: login, phone binding, global config, then a cashier check in
     * openRechargeCashier before the signed recharge page opens.
     */
    public void openRechargeWithPayType(int payType) {
        if (!isLoggedIn()) {
            // redirectToAccountOverview is true here, unlike openInvestPage, so login then heads
            // to the account overview.
            openWeiXinLoginNoExtras(true, "");
            return;
        }
        // ensurePhoneBound shows its own dialog when no phone is bound, so returning here is all
        // that is needed.
        if (!ensurePhoneBound()) {
            return;
        }

        // The config arrives asynchronously; every remaining step runs inside this callback.
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig userData) {
                // All four conditions must hold. A missing config, a missing recharge section, a
                // switched-off recharge or a null charge entry all show the "recharge closed"
                // prompt.
                if (userData != null
                        && userData.getRechargeConfig() != null
                        && userData.getRechargeConfig().isOn()
                        && userData.getRechargeConfig().getCharge() != null) {
                    StatisticsCollector.onEventName("topup_sum");
                    HashMap<String, Object> args = new HashMap<>();
                    // payType and the optional wx flag go into the args that getSignedRechargeUrl
                    // signs into the url. wx is added only when isWeChatAvailable reports true.
                    args.put("paytype", payType);
                    if (WXEntryActivity.isWeChatAvailable(getActivity())) {
                        args.put("wx", "1");
                    }
                    String url = userData.getRechargeConfig().getSignedRechargeUrl(args);
                    // The signed url is not opened yet; the cashier check decides whether it is.
                    openRechargeCashier(url);

                } else {
                    showPromptRes(R.string.recharge_api_close);
                }
            }
        });
    }


    /**
     * 指定充值的金额
     *
     * @param amount 充值的默认金额
     */
    public void openRechargeAmount(double amount, int titleRes, String url) {
        // Unlike openRechargeWithPayType, this path has no login, phone or cashier check. It signs
        // the url and opens it directly.
        StatisticsCollector.onEventFlagged("topup_sum", true);
        // Signed parameters are rechargeAmount and, when isWeChatAvailable reports true, wx=1.
        APIRequest.ParamsBuilder params = new APIRequest.ParamsBuilder();
        if (WXEntryActivity.isWeChatAvailable(getActivity())) {
            params.put("wx", "1");
        }
        params.put("rechargeAmount", amount);
        // url is a path relative to the base url. For example, base "B" and url "/r" become "B/r"
        // before signing.
        url = UrlConfig.getBaseUrl() + url;

        openSignedPage(getResString(titleRes), BaseAPIRequest.assembleSignedUrl(url, params.build()));
    }


    /**
     * 检查充值账户, 若通过则打开充值页面
     *
     * @param url
     */
    private void openRechargeCashier(final String url) {
        // The dialog is shown before the request is sent. isActive below depends on the dialog
        // still showing.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        CashierCheckRequest request = new CashierCheckRequest();
        // Access type selects the cashier check. This file uses 1 for recharge, 2 for withdraw and
        // 3 for bank-card management.
        request.setAccessType(1);

        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                // The callback counts as active only while the fragment is not detached and the
                // dialog is still up.
                return !isDetached() && loadingDialog.isShowing();
            }

            @Override
            public void onError(int errcode, String errmsg) {
                loadingDialog.dismiss();
                // Error code 255 only closes the dialog; every other error code shows its message
                // in an alert.
                if (errcode != 255) {
                    showAlert(errmsg, null);
                }
            }

            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                CashierCheckRequest.CashierResponse response = (CashierCheckRequest.CashierResponse) result;
                // A null response or missing data only closes the dialog; nothing opens and no
                // message is shown.
                if (response != null && response.getData() != null) {
                    CashierCheckRequest.CashierResponse.Data data = response.getData();
                    String resetUrl = data.resetPasswordUrl;
                    int resultInside = data.result;
                    // Result 1 opens the recharge page, but only if the fragment is resumed;
                    // otherwise the result is dropped.
                    if (1 == resultInside) {
                        if (isResumed()) {
                            openSignedPage(getResString(R.string.recharge), url);
                        }
                    } else {
                        // Any other result is passed, with the reset-password url and a
                        // recharge-specific tip, to HuaxiaAccountManager, which decides the
                        // follow-up with this fragment as host.
                        HuaxiaAccountManager.getInstance().dispatchAction(
                                PelviriaRedirectFragment.this, resultInside, resetUrl,
                                getString(R.string.security_upgrade_tips_recharge));
                    }
                }

            }

            @Override
            public void onLocalResponse(Object result) {
                // A local response is shown as a prompt, and then the dialog is closed.
                showPromptObject(result);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 打开Udesk聊天页面
     *
     */
    public final void openUdeskService() {
        // Called first, on both the logged-in and the anonymous path.
        GesturePasswordGuard.getInstance().setSkipCheck();
        final String userId = PelviriaAccountController.getStoredUserId();
        // "-1" is treated like an empty id, i.e. no logged-in user.
        boolean isUserIdValid = !TextUtils.isEmpty(userId) && !userId.equals("-1");
        if (isUserIdValid) {
            Observable<UdeskUserInfoRequest.UdeskUserInfoResponse> observable;
            // The customer token is cached per user id; an empty value means it must be fetched.
            String key = SettingsManager.getUdeskUniqueKey(userId);
            boolean miss = TextUtils.isEmpty(key);
            // On a cache miss, two requests run: one with the unique-key flag for the token and
            // one without for group and agent. zip waits for one item from each.
            if (miss) {
                final Observable<UdeskUserInfoRequest.UdeskUserInfoResponse> keyObs = fetchUdeskUserInfo(true);
                final Observable<UdeskUserInfoRequest.UdeskUserInfoResponse> infoObs = fetchUdeskUserInfo(false);
                // The token from the first response is copied into the second, so the result
                // carries both. If either request fails, the zipped stream fails and the error
                // branch below runs.
                observable = Observable.zip(keyObs, infoObs, (UdeskUserInfoRequest.UdeskUserInfoResponse keyResponse, UdeskUserInfoRequest.UdeskUserInfoResponse infoResponse) -> {
                    infoResponse.data.customerToken = keyResponse.data.customerToken;
                    // Storing the token means later calls for this user take the single-request
                    // branch.
                    SettingsManager.setUdeskUniqueKey(userId, keyResponse.data.customerToken);
                    return infoResponse;
                });
            } else {
                // 直接请求, 不添加key
                final Observable<UdeskUserInfoRequest.UdeskUserInfoResponse> infoObs = fetchUdeskUserInfo(false);
                // With a cached token only the info request runs, and the cached key is written
                // into its data before it reaches the subscriber.
                observable = infoObs.map(infoResp -> {
                    infoResp.data.customerToken = key;
                    return infoResp;
                });
            }
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            // The requests do not start until subscribe, because fetchUdeskUserInfo uses
            // Observable.create. doOnSubscribe therefore shows the dialog just before they go out.
            observable.doOnSubscribe(() -> {
                loadingDialog.show();
            }).subscribe(res -> {
                // A result is used only while the dialog is still showing. If the dialog was
                // closed first, no chat opens.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    openUdeskChat(userId, res.data.groupId, res.data.agentId, res.data.customerToken);
                }
            }, error -> {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    openUdeskChat(userId, null, null, null);
                }
            }, () -> {
            });
        } else {
            // Without a usable user id, the device id stands in as the SDK token, and chat opens
            // in the default group with no token.
            openUdeskChat(DeviceInfo.getDeviceId(), null, null, null);
        }
    }


    /**
     * Returns a cold Observable: nothing happens until subscription, and each subscription sends
     * its own UdeskUserInfoRequest and emits at most one response.
     */
    public Observable<UdeskUserInfoRequest.UdeskUserInfoResponse> fetchUdeskUserInfo(boolean isGetcustomerToken) {
        return Observable.create(new Observable.OnSubscribe<UdeskUserInfoRequest.UdeskUserInfoResponse>() {
            @Override
            public void call(Subscriber<? super UdeskUserInfoRequest.UdeskUserInfoResponse> subscriber) {

                UdeskUserInfoRequest request = new UdeskUserInfoRequest();
                // true asks the server for the customer token; false asks for the user's chat
                // info.
                request.isGetUniqueKey(isGetcustomerToken);
                request.call(new RestApi() {
                    @Override
                    public boolean isActive() {
                        // The callback is wanted only while the fragment is added and not
                        // detached.
                        return isAdded() && !isDetached();
                    }

                    @Override
                    public void onError(int errcode, String errmsg) {
                        // Server errors become a Throwable carrying the server message.
                        subscriber.onError(new Throwable(errmsg));
                    }

                    @Override
                    public void onAPIResponse(Object result) {
                        UdeskUserInfoRequest.UdeskUserInfoResponse response = (UdeskUserInfoRequest.UdeskUserInfoResponse) result;
                        // Only a response with non-null data is emitted; a null response or null
                        // data becomes an error with a fixed network-error message.
                        if (response != null && response.data != null) {
                            UdeskUserInfoRequest.UdeskUserInfoResponse.Data data;
                            if ((data = response.data) != null) {
                                subscriber.onNext(response);
                            }
                        } else {
                            subscriber.onError(new Throwable("网络异常"));
                        }
                    }

                    @Override
                    public void onLocalResponse(Object result) {
                        // Local responses are always errors: their text becomes the message, or
                        // the fixed network-error text when null.
                        if (result != null )
                            subscriber.onError(new Throwable(result.toString()));
                        else
                            subscriber.onError(new Throwable( "网络异常"));
                    }

                });


            }

        });
    }


    /**
     * 进入客服界面
     */
    private final void openUdeskChat(String userId, String groupId, String agentId, String customerToken) {
        LogUtil.debug(LOG_TAG, "toUdeskPage_message" + " agentId:" + agentId + " groupId:" + groupId);
        Map<String, String> info = new HashMap<>();
        // sdk_token is the user id or the device id. customer_token may be null when no token was
        // obtained.
        info.put("sdk_token", userId);
        info.put("customer_token", customerToken);
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefualtUserInfo(info);

        // 未指定客服和分组时使用默认分组
        if (agentId == null && groupId == null) {
            builder.setGroupId("65352", false);
        } else {
            // Reached when at least one id is non-null. Both values are passed as given, so a
            // group with a null agent sets both setters, one of them to null.
            builder.setAgentId(agentId, false);
            builder.setGroupId(groupId, false);
        }
        UdeskConfig config = builder.build();
        // Chat is entered with the application context from CoreUtils, not the activity.
        UdeskSDKManager.getInstance().entryChat(CoreUtils.getContext(), config, userId);

    }

    /**
     * 打开普通html页面
     *
     * @param plainHtmlPage
     */
    public final void openWebItem(CommonItemData plainHtmlPage) {
        // Item pages open in the web container without reload on resume, signed as the item
        // specifies.
        openWebFacade(plainHtmlPage.getTitle(), plainHtmlPage.getUrl(), false, plainHtmlPage.isSign());
    }

    public final void openWebItemWithFlag(CommonItemData plainHtmlPage, boolean shouldReloadOnResume) {
        // Same as openWebItem except the reload-on-resume argument passed to openWebFacade is
        // true.
        openWebFacade(plainHtmlPage.getTitle(), plainHtmlPage.getUrl(), true, plainHtmlPage.isSign());

    }

    public final void openHtmlPage(HtmlPage htmlPage) {
        // The page's own title, url and sign flag are used; no reload on resume.
        openWebFacade(htmlPage.getTitle(), htmlPage.getUrl(), false, htmlPage.isSign());

    }

    public final void openHtmlPageWithFlag(HtmlPage htmlPage, boolean shouldReloadOnResume) {
        // Like openHtmlPage, but the caller chooses reload on resume.
        openWebFacade(htmlPage.getTitle(), htmlPage.getUrl(), shouldReloadOnResume, htmlPage.isSign());

    }

    public final void openWebPlain(String title, String url) {
        // Unsigned page, no reload.
        openWebFacade(title, url, false, false);
    }

    public final void openSignedWeb(boolean isSignPage, String requestTitle, String requestUrl) {
        // Always reloads on resume; the caller chooses whether the page is signed.
        openWebFacade(requestTitle, requestUrl, true, isSignPage);

    }

    public final void openWebNotSigned(String title, String url, boolean shouldReloadOnResume) {
        openWebFacade(title, url, shouldReloadOnResume, false);
    }

    // 最终封装好的打开网页接口

    public final void openWebFacade(String title, String url, boolean shouldReloadOnResume, boolean isSignPage) {
        // Every WebViewFacadeFragment opener above converges here. createSignedArgs takes the sign
        // flag first and the reload flag last, which differs from this method's parameter order.
        addFragmentWithExtras(WebViewFacadeFragment.class,
                WebViewFacadeFragment.createSignedArgs(isSignPage, title, url, shouldReloadOnResume), 0);

    }


    /**
     * 打开签名的html页面
     *
     * @param title
     * @param url
     */
    public final void openSignedPage(String title, String url) {
        // When the caller is the WYB transfer page, the signed page replaces it through
        // replaceFragmentWithExtras; from any other fragment it is added on top. Both use reload
        // true and sign false.
        if (this instanceof WYBTransferFragment) {
            presentWebSignFragment(title, url, true, false);
        } else {
            openWebSignFragment(title, url, true, false);
        }
    }


    public final void openSecureWebPage(String title, String url) {
        // Signed and reloaded on resume; this is what openLink and openTrimmedLink use for http
        // links.
        openWebSignFragment(title, url, true, true);
    }


    public final void openSignedHtmlPage(HtmlPage htmlPage) {
        // Uses WebViewSignFragment instead of the facade, with no reload and the page's own sign
        // flag.
        openWebSignFragment(htmlPage.getTitle(), htmlPage.getUrl(), false, htmlPage.isSign());

    }

    public final void openWebSignFragment(String title, String url, boolean shouldReloadOnResume, boolean isSignPage) {
        // WebViewSignFragment takes the same argument bundle that
        // WebViewFacadeFragment.createSignedArgs builds.
        addFragmentWithExtras(WebViewSignFragment.class,
                WebViewFacadeFragment.createSignedArgs(isSignPage, title, url, shouldReloadOnResume), 0);
    }


    public final void presentWebSignFragment(String title, String url, boolean shouldReloadOnResume, boolean isSignPage) {
        // Same arguments as openWebSignFragment, but goes through replaceFragmentWithExtras
        // instead of adding.
        replaceFragmentWithExtras(WebViewSignFragment.class,
                WebViewFacadeFragment.createSignedArgs(isSignPage, title, url, shouldReloadOnResume), 0);
    }


    /**
     * 进行是否实名认证检查. 若未通过, 则弹出提示框以转进真实姓名认证
     *
     * @return
     */
    public final boolean ensureRealName() {
        // Returns at once: true when a real name is on record, otherwise false after showing the
        // dialog. The confirm button opens RealNameAuthenticationFragment, and cancel only closes
        // the dialog.
        if (hasRealName()) {
            return true;
        }
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.hint), getResString(R.string.please_realname_authentication),
                getResString(R.string.cancel), getResString(R.string.confirm));
        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                addFragmentWithExtras(RealNameAuthenticationFragment.class, null, 0);
            }
        });
        pelviriaAlertDialog.setArguments(bundle);
        // The child fragment manager is used while the fragment is added; otherwise the dialog
        // goes to getFragmentManager().
        pelviriaAlertDialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog"); //添加对fragment的控制
        return false;
    }

    /**
     * 是否可以继续操作
     *
     * @return 要操作返回true
     */
    public final boolean canProceed() {
        // Returns true in every case, so the guard in openBankCardManagement always lets the flow
        // continue.
        return true;
    }


    /**
     * 检查是否绑定手机号, 若未通过, 则弹出提示框
     *
     * @return
     */
    public final boolean ensurePhoneBound() {
        // Returns true when a phone is bound. Otherwise it returns false right away, and the
        // binding flow starts only when the user confirms the dialog.
        if (hasPhone()) {
            return true;
        }
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint), getResString(R.string.please_bind_phone),
                getResString(R.string.cancel), getResString(R.string.confirm));
        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {

                logInfo("onClickRight", "onClickRight");
                // The account-refresh listener is subscribed before the bind page opens. Events on
                // RxBus id 19 then refresh the account.
                observeAccountRefresh();
                GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
                    @Override
                    public void onResult(GlobalConfig value) {
                        // The bind page opens only when the config and its bindMobile page both
                        // exist; otherwise confirming does nothing visible.
                        if (value != null && value.getWebConfig() != null && value.getWebConfig().bindMobile != null) {
                            WebConfig currentWebConfig = value.getWebConfig();
                            openHtmlPage(currentWebConfig.bindMobile);
                            LogUtil.print("bindMobile:  " + currentWebConfig.bindMobile.getSignUrl());
                        }
                    }
                });

            }
        });
        pelviriaAlertDialog.setArguments(bundle);
        // This dialog uses the tag "alertDialog1", distinct from the "alertDialog" tag used by the
        // other dialogs here.
        pelviriaAlertDialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog1");
        return false;
    }


    public final void dialHotline() {
        // ACTION_DIAL only fills in the dialer and does not place the call itself.
        final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));

        // Both conditions are required: some app must resolve the dial intent, and the host must
        // be an ApiPermitActivity. requestPermission (request code 1) runs the first Runnable to
        // start the dialer and the second to show the "unable to dial" prompt.
        if (i.resolveActivity(getActivity().getPackageManager()) != null && getActivity() instanceof ApiPermitActivity) {
            ((ApiPermitActivity) getActivity()).requestPermission(1, Manifest.permission.CALL_PHONE, new Runnable() {
                @Override
                public void run() {
                    startActivity(i);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    showPromptRes(R.string.msg_on_unable_to_dial);
                }
            });
        } else {
            // No dialer, or a host that cannot request permissions, gives the same prompt as a
            // refused permission.
            showPromptRes(R.string.msg_on_unable_to_dial);
        }
    }

    public final void confirmDialHotline() {
        // Asks first, showing the hotline hours; only the right button goes on to dialHotline.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                getResString(R.string.pelviria_hotline_time),
                getResString(R.string.cancel), getResString(R.string.dial));
        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                dialHotline();
            }

        });
        pelviriaAlertDialog.setArguments(bundle);
        FragmentManager fragmentManager = isAdded() ? getChildFragmentManager() : getFragmentManager();
        pelviriaAlertDialog.show(fragmentManager, "alertDialog");
    }

    /**
     * 打开无忧宝转入页面
     *
     * @param productId  产品ID
     * @param loading    是否加载提示框
     * @param type       0:我的无忧宝    1:首页    2:我的福利    3:无忧宝资金预约  4:资金动态
     * @param typeString
     */
    public void openDepositPage(final Integer productId, boolean loading, final int type, final String typeString) {
        // The dialog is shown only when requested and the fragment is resumed. Each callback calls
        // dismiss anyway.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        if (isResumed() && loading) {
            loadingDialog.show();
        }
        DetailUserCurrentProductRequest request = new DetailUserCurrentProductRequest();
        // Types above 3 are sent as 3; for example, type 4 sends 3. Types 0 to 3 pass through
        // unchanged.
        request.setAccessType(Math.min(type, 3));
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(final Object result) {
                loadingDialog.dismiss();
                final DetailUserCurrentProductRequest.DetailUserCurrentProductResponse response = (DetailUserCurrentProductRequest.DetailUserCurrentProductResponse) result;
                // With null data nothing opens, and only the dialog is closed.
                if (response.getData() != null) {
                    // The page switch goes through runWhenVisible and is not done directly inside
                    // the network callback.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data data = response.getData();
                            // When the product is fully subscribed, the sold-out page opens with
                            // the total amount formatted to two decimals instead of the deposit
                            // page.
                            if (data.isFullAmount()) {
                                Bundle bundle = WybSaleOutShareFragment.createTotalAccountArguments(FormatUtils.formatDecimal(data.getTotalAmount(), 2));
                                addFragmentWithExtras(WybSaleOutShareFragment.class, bundle, 0);
                            } else {
                                // typeString is the fallback label. Types 0 to 4 replace it with
                                // fixed labels, so type 7 with "x" keeps "x". The label uses the
                                // unclipped type, so type 4 is labelled 资金动态 even though the
                                // request above sent 3.
                                String sourceType=typeString;
                                switch (type){
                                    case 0:
                                        sourceType="我的无忧宝";
                                        break;
                                    case 1:
                                        sourceType="首页";
                                        break;
                                    case 2:
                                        sourceType="我的福利";
                                        break;
                                    case 3:
                                        sourceType="无忧宝资金预约";
                                        break;
                                        case 4:
                                        sourceType="资金动态";
                                        break;
                                    default:
                                        break;
                                }
                                // A null or non-positive productId becomes 0; for example, 7 gives
                                // 7L and -1 gives 0L.
                                if (productId != null && productId > 0) {
                                    addFragmentWithExtras(WybDepositWrapFragment.class, WybDepositFragment.buildCouponSourceArgs((long) productId.intValue(), sourceType), 0);
                                } else {
                                    addFragmentWithExtras(WybDepositWrapFragment.class, WybDepositFragment.buildCouponSourceArgs(0L, sourceType), 0);
                                }
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Unlike the cashier flows, every error message is shown as a prompt, code 255
                // included.
                showPromptObject(errMsg);
                loadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                // Unlike the cashier callbacks, this one does not depend on the dialog still
                // showing.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 查询提现账户的, 若通过则打开真正的提现页面
     */
    private void openWithdrawCashier(final String withdrawUrl) {
        // Withdraw counterpart of openRechargeCashier: the same dialog handling, error handling
        // and result dispatch, with access type 2 and the withdraw-specific tip.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        CashierCheckRequest request = new CashierCheckRequest();
        request.setAccessType(2);

        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return !isDetached() && loadingDialog.isShowing();
            }

            @Override
            public void onError(int errcode, String errmsg) {
                loadingDialog.dismiss();
                if (errcode != 255) {
                    showAlert(errmsg, null);
                }
            }

            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                CashierCheckRequest.CashierResponse response = (CashierCheckRequest.CashierResponse) result;
                if (response != null && response.getData() != null) {
                    CashierCheckRequest.CashierResponse.Data data = response.getData();
                    String resetUrl = data.resetPasswordUrl;
                    int resultInside = data.result;
                    if (1 == resultInside) {
                        if (isResumed()) {
                            // The already-signed withdraw url is opened as given, and only while
                            // the fragment is resumed.
                            openSignedPage(getResString(R.string.withdraw), withdrawUrl);
                        }
                    } else {
                        HuaxiaAccountManager.getInstance().dispatchAction(
                                PelviriaRedirectFragment.this, resultInside, resetUrl,
                                getString(R.string.security_upgrade_tips_cash_withdrawal));
                    }
                }
            }

            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Withdraw chain: login check (redirecting to the account overview afterwards), phone binding,
     * global config, then the cashier check.
     */
    public final void openWithdraw() {
        if (!isLoggedIn()) {
            openWeiXinLoginNoExtras(true, "");
            return;
        }
        if (!ensurePhoneBound()) {
            return;
        }
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig userData) {
                // Requires recharge to be switched on and a non-null signed withdraw url;
                // otherwise the "withdraw closed" prompt is shown.
                if (userData != null
                        && userData.getRechargeConfig() != null
                        && userData.getRechargeConfig().isOn()
                        && userData.getRechargeConfig().getSignedWithdrawUrl() != null) {
                    openWithdrawCashier(userData.getRechargeConfig().getSignedWithdrawUrl());
                } else {
                    showPromptRes(R.string.withdraw_api_close);
                }
            }
        });
    }


    /**
     * Whether a payment password is set; when it isn't, the page that sets one opens.
     */
    public boolean checkSetPayPassword() {
        // Returns true when a pay password exists. Otherwise it starts SetPayPasswordFragment for
        // a result with request code 0 and returns false, so the caller should stop.
        if (hasPayPassword()) {
            return true;
        }
        startActivityWithExtrasForResult(SetPayPasswordFragment.class, null, 0);
        return false;
    }

    /**
     * A payment refused by the server for the payment password: its message tells the tries left or
     * that the password is locked, and is shown in an alert.
     */
    public void checkPayPasswordRetryCountLimit(int errorCode, String errorMessage) {
        // Only the message is used; every errorCode gets the same single-button alert.
        showAlert(errorMessage, null);
    }

    /**
     * 显示提示对话框
     */
    public void showAlert(String msg, final Runnable cache) {
        // The left button is hidden, so the only action is the right "ok". The cache Runnable,
        // when non-null, runs only on that click.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithHideLeft(getResString(R.string.hint), msg, null, getResString(R.string.ok), true);
        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                if (cache != null)
                    cache.run();
            }
        });
        pelviriaAlertDialog.setArguments(bundle);
        try {
            // DialogFragment.show throws IllegalStateException after the host's state is saved;
            // the exception is logged, and no alert appears.
            pelviriaAlertDialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog"); //添加对fragment的控制
        } catch (Exception e) {
            logInfo("alertDialog", e.toString());
        }

    }

    /**
     * Code 518 logs out and shows the re-login dialog. Code 255 is silent, and every other code
     * shows its message in an alert.
     */
    public final void handleError(int errCode, String errMsg) {
        if (errCode == 518) {
            showReLoginDialog(errMsg);

        } else if (errCode != 255) {
            showAlert(errMsg, null);
        }
    }

    /**
     * 启动微信登录页面
     *
     * @param redirectToAccountOverview 是否走账户主页
     */
    public final void openWeiXinLogin(boolean redirectToAccountOverview, String cachedUserName, Bundle arguments) {
        // These statics carry the post-login target across the login flow. routeAfterLogin reads
        // cachedUsername as a route to open after login and then clears it. Callers passing ""
        // clear any earlier target.
        WeiXinLoginFragment.cachedUsername = cachedUserName;

        // The same Bundle reference is cached. When the caller passes one and
        // redirectToAccountOverview is true, the flag added below also lands in the cached copy;
        // when arguments is null, the cache stays null.
        WeiXinLoginFragment.cachedArguments = arguments;

        if (redirectToAccountOverview) {
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putBoolean("redirectToAccountOverview", true);
            // Both branches open the login fragment in MODE_SINGLE; they differ only in the added
            // flag.
            addFragmentWithExtras(WeiXinLoginFragment.class, arguments, LaunchParams.MODE_SINGLE);
        } else {
            addFragmentWithExtras(WeiXinLoginFragment.class, arguments, LaunchParams.MODE_SINGLE);
        }
    }

    /**
     * 不带额外参数启动微信登录页面
     *
     * @param redirectToAccountOverview 是否走账户主页
     */
    public final void openWeiXinLoginNoExtras(boolean redirectToAccountOverview, String cachedUserName) {
        // No extra arguments, so cachedArguments is cleared to null.
        openWeiXinLogin(redirectToAccountOverview, cachedUserName, null);
    }

    /**
     * 重返到登录界面
     */
    public final void returnToLogin() {
        // Logout comes first on both paths. If a login fragment is in the stack it is replaced
        // with launch mode 1; otherwise the activity is asked to redirect to the home login.
        logout();
        if (hasFragment(WeiXinLoginFragment.class)) {
            // 直接刷新之
            replaceFragmentWithExtras(WeiXinLoginFragment.class, null, 1);
        } else {
            Bundle bundle = new Bundle();
            // The dismiss flag is read by handleScreenLockerArgs in the receiving fragment, which
            // closes any gesture-lock dialog over the login page.
            bundle.putBoolean(dismissScreenLockerDialogKey, true);
            bundle.putBoolean("redirectToAccountOverview", true);
            PelviriaRedirectActivity.redirectToHomeLogin(getActivity(), bundle);
        }
    }

    public final void openPasswordEnter(String userName, String password, boolean newuser) {
        // 登录密码使用当前设备ID加密
        Bundle arguments = new Bundle();
        arguments.putString("username", userName);
        arguments.putString("password",
                CryptoManager.getInstance(CoreUtils.getContext(), DeviceInfo.getDeviceId()).getCipher().encrypt(password));
        // Tells the password page whether the account was just registered; the username is stored
        // unencrypted.
        arguments.putBoolean("newregister", newuser);
        addFragmentWithExtras(PasswordEnterFragment.class, arguments, 0);
    }


    /**
     * 显示提示对话框, 点击确定后转向到登录页面
     */
    public void showReLoginDialog(String errMsg) {
        // Logout happens as soon as the dialog is built, so the session ends even if the dialog is
        // never confirmed. Confirming shows a toast and calls returnToLogin, which logs out again.
        logout();
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithHideLeft(getResString(R.string.hint), errMsg, null, getResString(R.string.ok), true);
        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                ToastUtil.showResource(R.string.msg_on_re_log_in);
                returnToLogin();
            }
        });
        pelviriaAlertDialog.setArguments(bundle);


        pelviriaAlertDialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog"); //添加对fragment的控制
    }

    /**
     * 发送附带日志文件的邮件给客服
     *
     * @param zipFileToAttach
     */
    public final void sendLogEmail(String zipFileToAttach) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of addresses; here it holds only the support address from
        // AppConfig.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.getSupportEmail()});
        // The body is filled with the Android release and device model.
        intent.putExtra(Intent.EXTRA_TEXT, formatResString(R.string.email_txt_send_log_file,
                Build.VERSION.RELEASE, Build.MODEL));
        intent.putExtra(Intent.EXTRA_SUBJECT, getResString(R.string.email_subject_send_log_file));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + zipFileToAttach));
        // The message/rfc822 type narrows the chooser to email clients; with none installed, the
        // catch below shows a prompt.
        intent.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(intent, getResString(R.string.hint_on_sending_email)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showPromptRes(R.string.msg_on_no_email_client_found);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are checked once the activity exists; later bundles arrive through
        // handleNewIntent.
        handleScreenLockerArgs(getArguments());


    }

    @Override
    public void handleNewIntent(Bundle data) {
        handleScreenLockerArgs(data);
    }


    /**
     * 显示手势锁屏
     */
    private void showScreenLocker() {
        if (getActivity() != null) {
            ScreenLockerDialogFragment screenLockerDialogFragment;
            // Dialogs here use the child fragment manager while the fragment is added, so show and
            // dismiss must pick the same manager for the tag lookup to match.
            FragmentManager fragmentManager = isAdded() ? getChildFragmentManager() : getFragmentManager();

            // The tag lookup keeps a second lock dialog from being stacked on an existing one.
            screenLockerDialogFragment = (ScreenLockerDialogFragment) fragmentManager.findFragmentByTag("ScreenLocker");
            if (screenLockerDialogFragment == null) {
                screenLockerDialogFragment = new ScreenLockerDialogFragment();
                screenLockerDialogFragment.show(fragmentManager, "ScreenLocker");
            }
        }
    }

    /**
     * 关闭手势锁屏
     */
    private void dismissScreenLocker() {
        if (getActivity() != null) {
            ScreenLockerDialogFragment screenLockerDialogFragment;
            FragmentManager fragmentManager = isAdded() ? getChildFragmentManager() : getFragmentManager();
            screenLockerDialogFragment = (ScreenLockerDialogFragment) fragmentManager.findFragmentByTag("ScreenLocker");
            if (screenLockerDialogFragment != null) {
                // dismissAllowingStateLoss still dismisses after the host's state is saved, where
                // a plain dismiss would throw.
                screenLockerDialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 处理相关启动参数
     *
     * @param args
     */
    private void handleScreenLockerArgs(Bundle args) {
        if (args != null) {
            // getBoolean returns false when the key is absent, so a bundle without the key leaves
            // the locker alone.
            boolean iseDismissScreenLockerDialog = args.getBoolean(dismissScreenLockerDialogKey);
            if (iseDismissScreenLockerDialog) {
                dismissScreenLocker();
            }
        }
    }

    /**
     * 登录成功, 跳转至主框架
     */
    public final void enterAppAfterLogin(boolean needUpdate) {

        // With needUpdate, routing waits for the account refresh. It runs whatever the listener
        // receives, a null user included.
        if (needUpdate) {
            refreshAccount(false, new ResultListener<User>() {
                @Override
                public void onResult(User value) {

                    routeAfterLogin();
                }
            });
        } else {
            routeAfterLogin();
        }
    }

    private final void routeAfterLogin() {

        // The logged-in flag is set before any routing, so it holds even if the routing below
        // fails.
        SettingsManager.setLoggedInFlag(true);
        if (getActivity() instanceof PelviriaSecurityAwareActivity) {
            ((PelviriaSecurityAwareActivity) getActivity()).checkGesture();
        }
        try {
            if (hasFragment(RegisterByPhoneFragment.class) || hasFragment(WeiXinLoginFragment.class)) {

                // The route is read now, but cachedArguments is read later when the Runnable runs.
                // With an empty route the login pages are only removed, revealing the page beneath
                // them.
                final String scheme = WeiXinLoginFragment.cachedUsername;
                runWhenVisible(
                        () -> {
                            if (hasFragment(RegisterByPhoneFragment.class)) {
                                removeFragment(RegisterByPhoneFragment.class);
                            }
                            if (hasFragment(WeiXinLoginFragment.class)) {
                                removeFragment(WeiXinLoginFragment.class);
                            }
                            if (!TextUtils.isEmpty(scheme)) {
                                logInfo("scheme-->enterApp", scheme);
                                PelviriaRedirectActivity.redirectToPage(getContext(), WeiXinLoginFragment.cachedArguments, scheme);
                                // Only the route is cleared after use; cachedArguments keeps its
                                // value until the next login call sets it.
                                WeiXinLoginFragment.cachedUsername = "";
                            }
                        }
                );
            } else {
                PelviriaRedirectActivity.redirectToPage(getAppContext(), null, "pelviria://home/wode");
            }


        } catch (Exception e) {
            // Any exception in the routing above falls back to adding HomeTabFragment in normal
            // launch mode.
            addFragmentWithFlag(HomeTabFragment.class, false);
        }
    }


    public void openBankCardManagement() {
        if (!canProceed()) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        CashierCheckRequest request = new CashierCheckRequest();
        // The bank-card cashier check runs without a login or phone check of its own.
        request.setAccessType(3);

        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                // As in the other cashier checks, closing the dialog makes the callback inactive.
                return !isDetached() && loadingDialog.isShowing();
            }

            @Override
            public void onError(int errcode, String errmsg) {
                loadingDialog.dismiss();
                if (errcode != 255) {
                    showAlert(errmsg, null);
                }
            }

            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                CashierCheckRequest.CashierResponse response = (CashierCheckRequest.CashierResponse) result;
                if (response != null && response.getData() != null) {
                    CashierCheckRequest.CashierResponse.Data data = response.getData();
                    int resultInside = data.result;
                    String resetUrl = data.resetPasswordUrl;
                    if (1 == resultInside) {
                        // The resumed check happens before the config request. The config callback
                        // then opens the page without checking again.
                        if (isResumed()) {
                            GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
                                @Override
                                public void onResult(GlobalConfig userData) {
                                    if (userData != null
                                            && userData.getRechargeConfig() != null
                                            && userData.getRechargeConfig().isOn()
                                            && userData.getRechargeConfig().getBankCard() != null) {

                                        logInfo("bangka", "   " + userData.getRechargeConfig().getSignedBankCardsUrl());

                                        openSignedPage(getResString(R.string.my_bank_card), userData.getRechargeConfig().getSignedBankCardsUrl());
                                    } else {
                                        showPromptRes(R.string.bank_list_api_close);
                                    }
                                }
                            });


                        }
                    } else {
                        HuaxiaAccountManager.getInstance().dispatchAction(
                                PelviriaRedirectFragment.this, resultInside, resetUrl,
                                getString(R.string.security_upgrade_tips_bank_card_management));
                    }
                }
            }

            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 查询转让数据, 成功则打开转让页面
     */
    public void openWybTransfer() {
        // No login check here. The dialog is shown before the request, and its visibility controls
        // isActive.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        WithdrawCurrentAccountPrepareRequest request = new WithdrawCurrentAccountPrepareRequest();
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object result) {
                showPromptObject(result);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object result) {
                loadingDialog.dismiss();
                final WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse response = (WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse) result;
                // With data present, the whole response becomes the transfer page's arguments;
                // with null data, a "failed to query" prompt is shown.
                if (response.getData() != null) {
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = WYBTransferFragment.createArguments(response);
                            addFragmentWithExtras(WYBTransferFragment.class,
                                     bundle, 0);
                        }
                    });

                } else {
                    showPromptRes(R.string.msg_on_failed_to_query_transfer_data);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                loadingDialog.dismiss();
                // As in the cashier checks, code 255 closes the dialog silently.
                if (errCode != 255) {
                    showAlert(errMsg, null);
                }
            }

            @Override
            public boolean isActive() {
                return !isDetached() && loadingDialog.isShowing();
            }
        });
    }


    /**
     * 尝试打开风险信息页面
     */
    public void openRiskInfo() {

        // If the config or its risk page is missing, nothing happens and no message is shown.
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig userData) {
                if (userData != null && userData.getWebConfig() != null && userData.getWebConfig().getRiskInfo() != null) {
                    WebConfig config = userData.getWebConfig();
                    openHtmlPage(config.getRiskInfo());

                }
            }
        });

    }


    /**
     * 打开无忧宝首页
     */
    public void openWybHome() {
        addFragmentWithExtras(WybHomeFragment.class, null, 0);
    }


    public void openRiskTestDefault(){
        // The default caller counts as the invest flow, so riskFrom is "invest".
        openRiskTest( false);
    }	

    /**
     * 尝试打开风险承受能力测试的页面
     *
     * @param isFromSecurity 是否来自安全页面
     */
    public void openRiskTest(boolean isFromSecurity) {

        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
            @Override
            public void onResult(GlobalConfig userData) {
                if (userData != null && userData.getWebConfig() != null && userData.getWebConfig().getRiskTest() != null) {
                    WebConfig config = userData.getWebConfig();
                    // riskFrom is "secure" from the security page and "invest" otherwise, and
                    // getSignUrl puts it into the url.
                    HashMap params = new HashMap<>();
                    if (isFromSecurity) {
                        params.put("riskFrom", "secure");
                    } else {
                        params.put("riskFrom", "invest");
                    }
                    // The parameters are already in the url, so the page opens through
                    // openWebPlain, unsigned and without reload.
                    openWebPlain(config.getRiskTest().getTitle(),
                            config.getRiskTest().getSignUrl(params));


                } else {
                    // A fixed toast is shown when the config has no risk-test page.
                    ToastUtil.showShort("您需要参加风险测评，但是抱歉页面没准备好");
                }
            }
        });

    }

    private void observeAccountRefresh() {
        // The subscription is passed to addSubscription and delivers on the main thread. Every
        // event refreshes the account whatever its Boolean value, and the refresh result is
        // ignored.
        addSubscription(RxBus.getInstance().observeById(19, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onEventReceived(aBoolean);
                    }

                    public void onEventReceived(Boolean event) {


                        refreshAccount(true, new ResultListener<User>() {
                            @Override
                            public void onResult(User value) {

                            }
                        });
                    }


                }));


    }

    /**
     * 若是"http开头就打开web页面, 否则使用系统方法打开"
     *
     * @param requestTitle  标题
     * @param requestUrl    url
     * @param isSignPage    是否签名页面
     */
    public void openLinkOrExternal(String requestTitle, String requestUrl, boolean isSignPage) {
        // A null or empty url does nothing. Otherwise the trimmed url is used: http(s) opens a web
        // page that reloads on resume, signed per isSignPage.
        if (!TextUtils.isEmpty(requestUrl)) {
            String url = requestUrl.trim();
            if (url.startsWith("http")) {
                openSignedWeb(isSignPage, requestTitle, url);
            } else {
                try {
                    // Unlike openPelviriaScheme, any scheme is handed to the system, so for
                    // example "tel:" or "mailto:" links open their handler apps. A failure is only
                    // printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }


    public String getCouponMaxRateDesc() {
        String maxdata = "";
        try {
            // Any exception in the chain, such as a null product or data, leaves the empty string.
            // A null field value is returned as it is.
            maxdata = PromotionManager.getInstance().getProduct().getData().couponMaxRateDesc;
        } catch (Exception e) {

        }
        return maxdata;
    }


    public String getAvailableCouponCountText() {
        String couponCount = "";
        try {
           int count = PromotionManager.getInstance().getProduct().getData().availableCouponCount;
            // Counts above 99 are capped for display: 150 gives "99+", 7 gives "7" and 0 gives
            // "0".
            couponCount = count > 99 ? "99+" : "" + count;
        } catch (Exception e) {

        }
        return couponCount;
    }

    /**
     * 切换到首页的指定 tab 上
     */
    public void selectHomeTab() {
        // Assumes the host is a PelviriaHomeActivity, since the cast fails otherwise. Tab 1 and
        // sub-tab 0 are selected only when the top fragment is a HomeTabFragment.
        PelviriaFragment topFragment = (PelviriaFragment) ((PelviriaHomeActivity) getActivity()).getCurrentFragment();
        if (topFragment instanceof HomeTabFragment) {
            ((HomeTabFragment) topFragment).tabController.selectTab(1, false);
            ((HomeTabFragment) topFragment).switchSubTab(0);
        }

    }
    /**
     * Opens a link: http(s) pages in the web container (signed when sign is set), app routes
     * through the scheme router.
     */
    public void openPelviriaUrl(boolean sign, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            openWebFacade("", url, false, sign);
        } else {
            openPelviriaScheme(url);
        }
    }

    /** Opens a link: a web page, or an app route. Web pages load links in place instead. */
    public void openUrl(String url) {
        // Same trimming and routing as openTrimmedLink, with web pages opened signed and reloaded
        // on resume.
        openTrimmedLink(url);
    }

    public final void openUrl(boolean sign, String title, String url) {
        // Only the parameter order differs from the overload below.
        openUrl(title, url, sign);
    }

    public final void openUrl(String title, String url, boolean sign) {
        // Only the web branch trims; the route branch receives the url exactly as given, so routes
        // must have no surrounding spaces.
        if (!TextUtils.isEmpty(url) && url.trim().startsWith("http")) {
            openWebFacade(title, url.trim(), false, sign);
        } else {
            openPelviriaScheme(url);
        }
    }

    /** Opens an agreement's page in the web container. */
    public final void openAgreement(boolean sign, String title, String url) {
        // Agreements open in the facade without reload, signed per the flag.
        openWebFacade(title, url, false, sign);
    }

    public final void openWebPage(boolean sign, String title, String url) {
        // Two openWebPage overloads differ only in parameter order; both open without reload.
        openWebFacade(title, url, false, sign);
    }

    public final void openWebPage(String title, String url, boolean sign) {
        openWebFacade(title, url, false, sign);
    }

    public final void openWebPage(String title, String url) {
        // Unsigned and without reload, the same as openWebPlain.
        openWebPlain(title, url);
    }

    public final void openWebPage(HtmlPage htmlPage) {
        openHtmlPage(htmlPage);
    }

    /**
     * 打开登录页面
     */
    public final void startLogin(boolean redirectToAccountOverview, String cachedUserName) {
        // Thin alias for openWeiXinLoginNoExtras, which also clears cached arguments.
        openWeiXinLoginNoExtras(redirectToAccountOverview, cachedUserName);
    }

    public final boolean isLogin() {
        // Same result as isLoggedIn.
        return isLoggedIn();
    }

    /**
     * Logs out and returns to the login page, dropping the pages above it.
     */
    public final void toLoginPageAndClearHistory() {
        // Same as returnToLogin, including its logout.
        returnToLogin();
    }

    /**
     * Opens an app route ("pelviria://...").
     */
    public final void navigateTo(String url) {
        openPelviriaScheme(url);
    }

    public final void finishPage() {
        finish();
    }

    /**
     * Adds the page; single reuses an instance already in the stack.
     */
    public final void addFragmentWithFlag(Class<?> fragmentClass, boolean single) {
        // false maps to MODE_NORMAL; no extras are passed.
        addFragmentWithExtras(fragmentClass, null, single ? LaunchParams.MODE_SINGLE : LaunchParams.MODE_NORMAL);
    }

    public void showMessage(String message) {
        showPrompt(message);
    }

    public void showMessage(int messageRes) {
        showPromptRes(messageRes);
    }

    /** Loads the page's content again, as a pull to refresh does. */
    public void reloadContent() {
        // Delegates to onRefresh.
        onRefresh();
    }
}
