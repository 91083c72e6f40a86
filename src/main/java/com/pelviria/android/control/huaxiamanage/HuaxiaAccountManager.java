/*
 * Guides a user through the custody account steps that must be done before an action can go on:
 * opening the account, waiting while opening is in progress, authorizing, resetting the password
 * or taking the risk test. startVerify gets the status from requestVerify, stores it in static
 * fields and starts the first step that is not yet done. dispatchAction, handleVerifyResponse,
 * showProcessing and the password-update path enter the same steps directly. Each step is a cold
 * Observable whose subscribe body uses the shared fragment field to show a dialog or open a page,
 * so every entry point assigns that field before it subscribes. In the dialogs, the right button
 * emits true, which flatMaps into a web-config fetch that opens the step's page. The left button
 * completes the chain, so nothing more happens.
 */
package com.pelviria.android.control.huaxiamanage;

import android.text.TextUtils;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.ResponseListener;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.PelviriaV3APIListener;
import com.pelviria.android.v3.api.user.UpdatePasswordRequest;
import com.pelviria.android.v3.fragment.dialog.PelviriaV3AlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 管理华夏资金托管
 */
public class HuaxiaAccountManager {

    /**
     * Lazily created singleton; volatile so that the double-checked lock in getInstance hands
     * other threads a fully built object.
     */
    private static volatile HuaxiaAccountManager instance;
    /**
     * Every step uses this fragment to show dialogs and open pages. The Observables read it when
     * they are subscribed, not when they are created, so it must be assigned first, and each entry
     * point replaces the previous value.
     */
    public PelviriaRedirectFragment fragment;
    /**
     * Built from the first builder only and kept for the life of the singleton;
     * openAccountObservable checks isShowing on it before it shows a dialog.
     */
    private OpenAccountDialog openAccountDialog;
    private PelviriaV3AlertDialog authorizationDialog;
    private OpenAccountDialog resetPasswordDialog;
    private OpenAccountDialog processingDialog;

    /**
     * Run by startVerify only when the response leaves no step to do.
     */
    private Runnable callback = null;
    /**
     * Passed to the analytics calls in the dialog button handlers; dispatchAction overwrites it,
     * and the password-update path passes null.
     */
    private String userId;

    /**
     * Static, so the latest verify response is shared by all callers. startVerify reads 0 and 1 as
     * their own cases, and any other value moves on to the authorization check.
     */
    private static int depositAccountStatus;//托管账户开户状态，0:未开通,
    private static boolean depositAuthorized;//是否进行托管授权
    private static boolean needResetPassword;//是否设置托管密码
    private static boolean needRiskTest;//是否测评
    /**
     * Subscribed to bus id 22 as soon as the singleton is built, with values delivered on the main
     * thread; openAccountAction hands it to the fragment through addSubscription.
     */
    private Subscription openAccountSubscription = RxBus.getInstance().observeById(22,
            Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
        }
    });
    /**
     * Subscribed to bus id 15 when the singleton is built; authorizeAction hands it to the
     * fragment.
     */
    private Subscription authorizeSubscription = RxBus.getInstance().observeById(15,
            Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
        }

    });
    /**
     * Subscribed to bus id 18 when the singleton is built; resetPasswordAction hands it to the
     * fragment.
     */
    private Subscription resetPasswordSubscription = RxBus.getInstance().observeById(18,
            Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
        }

    });
    /**
     * Subscribed to bus id 23 when the singleton is built; riskTestAction hands it to the
     * fragment.
     */
    private Subscription riskTestSubscription = RxBus.getInstance().observeById(23, Boolean
            .class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
        }

    });

    private HuaxiaAccountManager() {
    }

    /**
     * The first null test skips the lock on later calls; the second test inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static HuaxiaAccountManager getInstance() {
        if (instance == null) {
            synchronized (HuaxiaAccountManager.class) {
                if (instance == null) {
                    instance = new HuaxiaAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * When no account info is loaded, only userId is stored: no request is sent and the callback
     * does not run.
     */
    public void startVerify(final PelviriaRedirectFragment fragment, Runnable callback, String userId) {
        this.userId = userId;
        if (PelviriaAccountController.getInstance().getAccountInfo() != null) {
            this.callback = callback;
            this.fragment = fragment;
            // bindToLifecycle ties this subscription to the fragment's lifecycle, so it is dropped
            // on the matching lifecycle event and a late response does not reach these handlers.
            requestVerify().compose(fragment.bindToLifecycle()).subscribe(new Subscriber<VerifyRequest
                    .VerifyRequestResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The message is the server error text, the local response text or the fixed
                    // network-error text, depending on which requestVerify path failed.
                    fragment.showPrompt(e.getMessage());
                }

                @Override
                public void onNext(VerifyRequest.VerifyRequestResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(VerifyRequest.VerifyRequestResponse response) {
                    // All four flags are stored before the branch, so the static fields always
                    // match the latest response, whichever step is then taken.
                    depositAccountStatus = response.getData().getOpenDepositAccount();
                    depositAuthorized = response.getData().isDepositoryAuthorized();
                    needResetPassword = response.getData().isNeedResetPassword();
                    needRiskTest = response.getData().isNeedRiskTest();
                    String resetPasswordUrl = response.getData().getResetPasswordUrl();
                    // The checks run in a fixed order and only the first one that matches acts.
                    // For example, status 2 with authorized true, needResetPassword true and
                    // needRiskTest true shows only the reset-password dialog; the risk test waits
                    // for a later verify.
                    if (depositAccountStatus == 0) {//判断是否开户
                        // The right button emits true, and flatMap turns it into the web-config
                        // fetch that opens the account page; the left button completes, so that
                        // fetch never starts.
                        openAccountObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                return openDepositoryObservable;
                            }
                        }).subscribe(openAccountAction);
                    } else if (1 == depositAccountStatus) {
                        // Subscribed with no handlers, since the processing dialog only informs
                        // the user.
                        processingObservable.subscribe();
                    } else if (!depositAuthorized) {
                        authorizeObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                return authorizeOrCancelObservable;
                            }
                        }).subscribe(authorizeAction);
                    } else if (needResetPassword) {
                        navigateResetPassword(fragment, resetPasswordUrl);
                    } else if (needRiskTest) {
                        riskTestObservable.subscribe(riskTestAction);
                    } else {
                        // Reached only when the status is neither 0 nor 1, authorization is done,
                        // and neither a password reset nor a risk test is pending.
                        callback.run();
                    }

                }
            });

        }

    }

    /**
     * Maps a step code to the same flows that startVerify chooses from flags. Codes other than 4
     * to 8 do nothing, but fragment and userId are still replaced.
     */
    public void dispatchAction(PelviriaRedirectFragment fragment, int i, String resetPasswordUrl, String userId) {
        this.fragment = fragment;
        this.userId = userId;
        switch (i) {
            case 5: // 托管账户开户正在申请中

                processingObservable.subscribe();
                break;
            case 6: // 需要开通华夏账户
                openAccountObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return openDepositoryObservable;
                    }
                }).subscribe(openAccountAction);
                break;

            case 7: // 需要授权

                authorizeObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return authorizeOrCancelObservable;
                    }
                }).subscribe(authorizeAction);
                break;

            case 8: // 需要重置华夏密码

                // resetPasswordUrl may be empty; the dialog's right button then calls
                // updatePassword instead of opening a page.
                navigateResetPassword(fragment, resetPasswordUrl);
                break;
            case 4: // 风险测评

                riskTestObservable.subscribe(riskTestAction);
                break;

        }
    }

    /**
     * Acts only when the response says the account is not opened (0). fragment is assigned only in
     * that case, so other statuses leave the previous fragment in place, while userId is always
     * replaced.
     */
    public void handleVerifyResponse(VerifyRequest.VerifyRequestResponse response, PelviriaRedirectFragment fragment,
                                     String userId) {
        this.userId = userId;
        if (response.getData().getOpenDepositAccount() == 0) {
            this.fragment = fragment;
            openAccountObservable.flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    return openDepositoryObservable;
                }
            }).subscribe(openAccountAction);
        }
    }

    /**
     * fragment is assigned first because processingObservable reads it when subscribed.
     */
    public void showProcessing(PelviriaRedirectFragment fragment) {
        this.fragment = fragment;
        processingObservable.subscribe();
    }

    private void navigateResetPassword(PelviriaRedirectFragment fragment, String resetPasswordUrl) {
        showResetPasswordDialog(fragment, resetPasswordUrl);
    }

    /**
     * Each subscribe builds a new builder and may show a new dialog. onCloseClick only records
     * analytics and emits nothing, so the chain is left waiting.
     */
    private Observable<Boolean> openAccountObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {

        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            // 创建两个按钮构建器
            OpenAccountDialog.Builder builder = new OpenAccountDialog.Builder();
            builder.setTitle(UiUtils.getString(R.string.huaxia_open_acccount_title)) // 标题
                    .setDescription(UiUtils.getString(R.string.huaxia_open_acccount_des)) // 描述
                    .setButtonText(UiUtils.getString(R.string.huaxia_open_acccount_right)).setCancelable(false)
                    .setSingleButton(false)
                    .setClickListener(new OpenAccountDialog.ClickListener() {
                        @Override
                        public void onLeftClick() {
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRightClick() {
                            // The value is emitted before the analytics call, so the open-account
                            // page fetch starts first.
                            subscriber.onNext(true);
                            AnalyticsEvents.trackAccountOpenGoClick(userId);
                        }

                        @Override
                        public void onCloseClick() {
                            AnalyticsEvents.trackAccountOpenCloseClick(userId);
                        }
                    });

            if (null == openAccountDialog) {
                openAccountDialog = builder.build();
            }
            // 防止短时间内重复弹出
            if (ClickUtil.isClickAllowedAfter(2000L)) {
                if (!openAccountDialog.isShowing()) {
                    // Uses the child manager while the fragment is added, and otherwise
                    // getFragmentManager; every dialog in this class shows under this same tag.
                    builder.show(fragment.isAdded() ? fragment.getChildFragmentManager() : fragment
                            .getFragmentManager(), "onpause_hide_dialog_tag");
                }
            }
        }
    });
    /**
     * Unlike the open-account dialog, this one has no time guard and no isShowing check, so every
     * subscribe shows it.
     */
    private Observable<Boolean> authorizeObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            PelviriaV3AlertDialog.Builder builder = new PelviriaV3AlertDialog.Builder();

            builder.setTitle(UiUtils.getString(R.string.huaxia_authorization_title));// 设置标题
            builder.setDesc(UiUtils.getString(R.string.huaxia_dailog_authorization_des));// 设置文本
            builder.setLeftText("取消");// 设置左侧按钮
            builder.setRightText("去授权");// 设置右侧按钮
            builder.setActionListener(new PelviriaV3AlertDialog.ActionListener() {
                @Override
                public void onLeftClick() {
                    subscriber.onCompleted();
                }

                @Override
                public void onRightClick() {
                    subscriber.onNext(true);
                }
            });
            if (null == authorizationDialog) {
                authorizationDialog = builder.build();
            }
            // 显示对话框
            builder.show(fragment.isAdded() ? fragment.getChildFragmentManager() : fragment
                    .getFragmentManager(), "onpause_hide_dialog_tag");
        }
    });

    /**
     * Same dialog text as showResetPasswordDialog, but the right button emits true to the
     * subscriber instead of opening a URL.
     */
    private Observable<Boolean> resetPasswordObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {

        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            // 创建两个按钮构建器
            OpenAccountDialog.Builder builder = new OpenAccountDialog.Builder();
            builder.setTitle(UiUtils.getString(R.string.huaxia_dailog_chang_password_title)) // 标题
                    .setDescription(UiUtils.getString(R.string.huaxia_dailog_chang_password_des)) // 描述
                    .setButtonText(UiUtils.getString(R.string.huaxia_dailog_chang_password_button_text))
                    .setCancelable(false).setSingleButton(true)
                    .setClickListener(new OpenAccountDialog.ClickListener() {
                        @Override
                        public void onLeftClick() {
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRightClick() {
                            subscriber.onNext(true);
                            AnalyticsEvents.trackAccountUpgradeGoClick(userId);
                        }

                        @Override
                        public void onCloseClick() {
                            AnalyticsEvents.trackAccountUpgradeCloseClick(userId);
                        }
                    });

            if (null == resetPasswordDialog) {
                resetPasswordDialog = builder.build();
            }
            // 显示对话框
            builder.show(fragment.isAdded() ? fragment.getChildFragmentManager() : fragment.getFragmentManager(),
                    "onpause_hide_dialog_tag");
        }
    });

    /**
     * Public. Shows a single-button information dialog whose click handlers are empty, so the
     * subscriber receives no value and no completion.
     */
    public Observable<Boolean> processingObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {

            OpenAccountDialog.Builder builder = new OpenAccountDialog.Builder();
            builder.setTitle(UiUtils.getString(R.string.str_cg_open_account_ing_title));
            builder.setButtonText(UiUtils.getString(R.string.str_I_know));
            builder.setSingleButton(true);
            builder.setClickListener(new OpenAccountDialog.ClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {

                }

                @Override
                public void onCloseClick() {

                }
            });
            if (null == processingDialog) {
                processingDialog = builder.build();
            }
            builder.show(fragment.isAdded() ? fragment.getChildFragmentManager() : fragment.getFragmentManager(),
                    "onpause_hide_dialog_tag");
        }
    });

    /**
     * Fetches the web config asynchronously and opens its openDepositoryAccount page; if the
     * config or that entry is null, nothing happens. No value is passed to the subscriber.
     */
    private Observable<Boolean> openDepositoryObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig webConfig) {
                    if (webConfig != null) {
                        if (webConfig.openDepositoryAccount != null) {
                            fragment.openHtmlPage(webConfig.openDepositoryAccount);
                        }
                    }
                }
            });

        }
    });
    /**
     * Works like openDepositoryObservable, but opens the depositAuthorizeOrCancel page and logs
     * its sign URL.
     */
    private Observable<Boolean> authorizeOrCancelObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {

            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig webConfig) {
                    if (webConfig != null) {
                        if (webConfig.depositAuthorizeOrCancel != null) {
                            fragment.openHtmlPage(webConfig.depositAuthorizeOrCancel);
                            LogUtil.debug(
                                    "openDepositoryAccount:  " + webConfig.depositAuthorizeOrCancel
                                            .getSignUrl());
                        }
                    }
                }
            });
        }
    });
    /**
     * Opens the fragment's default risk test page as soon as it is subscribed.
     */
    private Observable<Boolean> riskTestObservable = Observable.create(new Observable
            .OnSubscribe<Boolean>() {
        @Override
        public void call(final Subscriber<? super Boolean> subscriber) {
            fragment.openRiskTestDefault();

        }
    });

    /**
     * Raw Action1, so the value is cast to Boolean. For each value it registers the bus
     * subscription with whichever fragment is current at that moment.
     */
    private Action1 openAccountAction = new Action1() {
        @Override
        public void call(Object o) {
            handleResult((Boolean) o);
        }

        public void handleResult(Boolean aBoolean) {
            fragment.addSubscription(openAccountSubscription);
        }
    };
    private Action1 authorizeAction = new Action1() {
        @Override
        public void call(Object o) {
            handleResult((Boolean) o);
        }

        public void handleResult(Boolean aBoolean) {
            fragment.addSubscription(authorizeSubscription);
        }
    };
    private Action1 resetPasswordAction = new Action1() {
        @Override
        public void call(Object o) {
            handleResult((Boolean) o);
        }

        public void handleResult(Boolean aBoolean) {
            fragment.addSubscription(resetPasswordSubscription);
        }
    };
    private Action1 riskTestAction = new Action1() {
        @Override
        public void call(Object o) {
            handleResult((Boolean) o);
        }

        public void handleResult(Boolean aBoolean) {
            fragment.addSubscription(riskTestSubscription);
        }
    };

    /**
     * Cold: each subscription sends a new VerifyRequest. Every failure path ends in onError with a
     * message, success emits exactly one response, and onCompleted is never called.
     */
    public Observable<VerifyRequest.VerifyRequestResponse> requestVerify() {
        return Observable.create(new Observable.OnSubscribe<VerifyRequest.VerifyRequestResponse>() {
            @Override
            public void call(final Subscriber<? super VerifyRequest.VerifyRequestResponse> subscriber) {

                VerifyRequest request = new VerifyRequest();
                request.call(new ResponseListener() {
                    @Override
                    public void onError(int i, String s) {
                        subscriber.onError(new Throwable(s));
                    }

                    @Override
                    public void onAPIResponse(Object o) {
                        VerifyRequest.VerifyRequestResponse response = (VerifyRequest.VerifyRequestResponse) o;
                        // A response with null data counts as a failure, so handleResponse can
                        // call getData() without checking for null.
                        if (response == null || response.getData() == null) {
                            subscriber.onError(new Throwable("网络异常"));
                        } else {
                            subscriber.onNext(response);
                        }
                    }

                    @Override
                    public void onLocalResponse(Object o) {
                        // A non-null local response is turned into an error carrying its toString
                        // text; null gets the fixed network-error text.
                        if (o != null) {
                            subscriber.onError(new Throwable(o.toString()));
                        } else {
                            subscriber.onError(new Throwable("网络异常"));
                        }
                    }
                });
            }
        });

    }

    /**
     * Public entry that builds a new dialog on each call. The right button opens resetPasswordUrl
     * when it is not empty, and otherwise calls updatePassword to ask the server for the next
     * step.
     */
    public void showResetPasswordDialog(final PelviriaRedirectFragment fragment, final String resetPasswordUrl) {
        this.fragment = fragment;
        // 创建两个按钮构建器
        OpenAccountDialog.Builder builder = new OpenAccountDialog.Builder();
        builder.setTitle(UiUtils.getString(R.string.huaxia_dailog_chang_password_title)) // 标题
                .setDescription(UiUtils.getString(R.string.huaxia_dailog_chang_password_des)) // 描述
                .setButtonText(UiUtils.getString(R.string.huaxia_dailog_chang_password_button_text))
                .setCancelable(false).setSingleButton(true)
                .setClickListener(new OpenAccountDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        if (!TextUtils.isEmpty(resetPasswordUrl)) {
                            fragment.openWebPlain("", resetPasswordUrl);
                        } else {
                            updatePassword();
                        }
                        AnalyticsEvents.trackAccountUpgradeGoClick(userId);
                    }

                    @Override
                    public void onCloseClick() {
                        AnalyticsEvents.trackAccountUpgradeCloseClick(userId);
                    }
                });

        if (null == resetPasswordDialog) {
            resetPasswordDialog = builder.build();

        }
        // 显示对话框
        builder.show(fragment.isAdded() ? fragment.getChildFragmentManager() : fragment.getFragmentManager(),
                "onpause_hide_dialog_tag");
    }

    private void updatePassword() {
        // The click guard drops quick repeat taps. The loading dialog is then dismissed on each of
        // the error, local and API response paths.
        if (ClickUtil.isClickAllowed()) {
            final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(),
                    PelviriaRedirectFragment.getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
            UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setAccessType(1);
            request.call(new PelviriaV3APIListener() {

                @Override
                public boolean isActive() {
                    // The listener counts as active only while the fragment is added and not
                    // detached.
                    return fragment.isAdded() && !fragment.isDetached();
                }

                @Override
                public void onError(int i, String s) {
                    loadingDialog.dismiss();
                    fragment.showPrompt(s);
                }

                @Override
                public void onApiV3Response(Object o) {
                    handleResponse((UpdatePasswordRequest.UpdatePasswordResponse) o);
                }

                @Override
                public void onLocalResponse(Object o) {
                    // Shows the local response object as a prompt before dismissing the loading
                    // dialog.
                    fragment.showPromptObject(o);
                    loadingDialog.dismiss();
                }

                public void handleResponse(UpdatePasswordRequest.UpdatePasswordResponse response) {
                    loadingDialog.dismiss();
                    if (response != null && response.getData() != null) {
                        UpdatePasswordRequest.UpdatePasswordResponse.Data data = response.getData();
                        int resultType = data.getResultType();
                        String resetPasswordUrl = data.getResetPasswordUrl();
                        // Result type 1 opens the returned URL only if it is not empty. Any other
                        // type goes to dispatchAction as a step code, so 4 to 8 start the matching
                        // flow and other values do nothing; the null userId there replaces the
                        // stored one.
                        if (resultType == 1) {
                            if (!TextUtils.isEmpty(data.getUrl())) {
                                fragment.openWebPlain("", data.getUrl());
                            }
                        } else {
                            HuaxiaAccountManager.getInstance().dispatchAction(fragment, resultType,
                                    resetPasswordUrl, null);
                        }
                    }
                }
            });
        }
    }


}
