/*
 * Runs a home-screen check that fetches a global config and a privacy-popup config in parallel,
 * records what each asks for in flag fields, and then shows at most one prompt in the fixed order
 * maintenance, forced update, optional update, privacy popup. The two fetches run inside an RxJava
 * zip, so the choice in dispatchPendingPrompt is made only after both have emitted, and it runs on
 * the main thread. One shared instance from getInstance keeps the flags, cached dialogs and the
 * checking guard across calls, and holds the activity only weakly. When a check runs in auto mode,
 * UpdateCallback is told that it has ended on three paths: nothing to show, the optional update
 * declined, or the privacy popup accepted.
 */
package com.pelviria.android.app.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.SupplementConfig;
import com.pelviria.android.config.model.SystemMaintenance;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.dialog.ForceUpdateDialog;
import com.pelviria.android.v3.fragment.dialog.SystemMaintenanceDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.view.CommonDialogView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeUpdateChecker {

    /**
     * May stay null; every call site checks it and also requires isAutoCheck before calling it.
     */
    private UpdateCallback updateCallback;
    /**
     * Assigned only when a fetched config carries a version config, so a later fetch without one
     * keeps the earlier value.
     */
    private VersionConfig versionConfig;
    private SystemMaintenance systemMaintenance;
    /**
     * Assigned only when the stored accepted version differs from the server's; otherwise the
     * earlier value stays.
     */
    private SupplementConfig.SecretPopupConfig secretPopupConfig;

    /**
     * Each of these three dialogs is built on first use and then reused, so text, URL and listener
     * come from the first call that created it.
     */
    private PelviriaAlertDialog optionalUpdateDialog;
    private ForceUpdateDialog forceUpdateDialog;
    private SystemMaintenanceDialog maintenanceDialog;

    /**
     * Weak so the long-lived shared instance does not keep the activity alive; the result handler
     * returns early once it has been collected.
     */
    private WeakReference<PelviriaHomeActivity> activityRef;

    /**
     * Set when a check starts and cleared when no prompt is shown or the optional update is
     * declined. After any other prompt is shown, it stays true in this class, so later calls to
     * checkAppUpdate return at once.
     */
    private boolean checking = false;
    /**
     * Decides whether UpdateCallback is notified; overwritten at the start of each check.
     */
    private boolean isAutoCheck;
    // 分优先级检测
    // 优先级 1:系统维护，2:强制更新，3:可选更新,4.隐私弹框
    private boolean isSystemMaintenance = false;
    private boolean isForceUpdate = false;
    private boolean isNormalUpdate = false;
    /**
     * Set when the optional update is declined and never reset in this class, so later checks skip
     * the optional prompt.
     */
    private boolean isNormalUpdateDismiss = false;
    private boolean isSecretConfig = false;
    /**
     * True while the privacy popup is on screen, so a second one is not added on top of it.
     */
    private boolean isShowPolicyDialog = false;

    private static HomeUpdateChecker instance;

    /**
     * Public, so a caller can also build a separate checker outside the shared one.
     */
    public HomeUpdateChecker(PelviriaHomeActivity instance) {
        this.activityRef = new WeakReference<>(instance);
    }

    /**
     * Only the first caller's activity is bound; later calls get the same instance even if they
     * pass a different activity.
     */
    public static HomeUpdateChecker getInstance(PelviriaHomeActivity instance) {
        synchronized (HomeUpdateChecker.class) {
            if (null == HomeUpdateChecker.instance) {
                HomeUpdateChecker.instance = new HomeUpdateChecker(instance);
            }
            return HomeUpdateChecker.instance;
        }
    }

    public void checkAppUpdate(final boolean isAutoCheck) {
        // activityRef is set in the constructor, so in practice only the checking flag stops a
        // second check from overlapping one still running.
        if (activityRef == null || checking) {
            return;
        }
        // Set before the asynchronous work starts, so a call made while the fetches are still
        // pending returns at once.
        checking = true;
        this.isAutoCheck = isAutoCheck;
        LogUtil.logInfo("PelviriaHomeActivity", "checkAppUpdate1:" + isAutoCheck);

        //zip将多个Observable转换为一个Observable
        Observable.zip(
                // 弹框的展示有先后顺序，所以得用zip等待两个结果合并后再判断哪个需要展示
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        subscribeVersionConfig((Subscriber) subscriber);
                    }

                    public void subscribeVersionConfig(final Subscriber<? super Object> subscriber) {
                        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
                            @Override
                            public void onResult(GlobalConfig globalConfig) {
                                // A missing config emits without touching any flag, so values from
                                // an earlier check still decide what is shown.
                                if (globalConfig == null) {
                                    subscriber.onNext(activityRef);
                                    return;
                                }
                                if (globalConfig.systemMaintenance != null && globalConfig.systemMaintenance.enable) {
                                    isSystemMaintenance = true;
                                    systemMaintenance = globalConfig.systemMaintenance;
                                } else {
                                    isSystemMaintenance = false;
                                }
                                // Example: installed code 120 and server 125 sets the force or the
                                // normal flag, depending on isForceUpdate(); server 120 is not
                                // newer and clears only isNormalUpdate.
                                int versionCode = ApplicationUtil.getApplicationVersionCode(CoreUtils.getContext());
                                if (globalConfig.getVersionConfig() != null) {
                                    versionConfig = globalConfig.getVersionConfig();
                                    int serverVersion = versionConfig.getLatestVersion();
                                    if (serverVersion > versionCode) {
                                        if (versionConfig.isForceUpdate()) {
                                            isForceUpdate = true;
                                        } else {
                                            isForceUpdate = false;
                                            isNormalUpdate = true;
                                        }
                                    } else {
                                        // isForceUpdate is not cleared on this path, so a forced
                                        // update recorded earlier still wins in
                                        // dispatchPendingPrompt.
                                        isNormalUpdate = false;
                                    }
                                }
                                subscriber.onNext(activityRef);
                            }
                        });
                    }
                }),
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        subscribeSecretPopup((Subscriber) subscriber);

                    }

                    public void subscribeSecretPopup(final Subscriber<? super Object> subscriber) {
                        SupplementConfigManager.getSecretPopupConfig(new ResultListener<SupplementConfig.SecretPopupConfig>() {
                            @Override
                            public void onResult(SupplementConfig.SecretPopupConfig secretPopupConfig) {
                                // Emits with isSecretConfig unchanged, keeping any earlier pending
                                // popup.
                                if (secretPopupConfig == null) {
                                    subscriber.onNext(activityRef);
                                    return;
                                }
                                String version = SettingsManager.getSecretPopupVersion();
                                // Any difference counts, not just a newer value: stored "2" with
                                // server "3" marks the popup pending, and equal strings clear the
                                // flag.
                                if (!version.equals(secretPopupConfig.version)) {

                                    LogUtil.logDebug(version + "----" + secretPopupConfig.version);
                                    HomeUpdateChecker.this.secretPopupConfig = secretPopupConfig;
                                    isSecretConfig = true;
                                } else {
                                    isSecretConfig = false;
                                }
                                subscriber.onNext(activityRef);
                            }
                        });

                    }
                }),

                new Func2<Object, Object, Object>() {
                    @Override
                    public Object call(Object o, Object o2) {
                        return activityRef;
                    }
                }

        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {

                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        PelviriaHomeActivity activity = activityRef.get();
                        dispatchPendingPrompt(activity);
                    }
                });

    }

    /**
     * Only the highest-priority pending prompt is shown per check. The callback and the checking
     * reset happen here only on the nothing-to-show path; a declined optional update and a privacy
     * popup that cannot be shown also clear checking.
     */
    private void dispatchPendingPrompt(PelviriaHomeActivity activity) {
        if (isSystemMaintenance) {
            showMaintenanceDialog(activity);
        } else if (isForceUpdate) {
            showForceUpdateDialog(activity);
        } else if (isNormalUpdate && !isNormalUpdateDismiss) {
            showOptionalUpdateDialog(activity);
        } else if (isSecretConfig) {
            showSecretPopup(activity);
        } else {
            LogUtil.logInfo("PelviriaHomeActivity", "checkAppUpdate2:" + isAutoCheck);
            if (isAutoCheck && updateCallback != null) {
                updateCallback.onCheckFinished();
            }
            checking = false;
        }
    }

    /**
     * 显示强制更新dialog
     */
    private void showForceUpdateDialog(final FragmentActivity activity) {
        // With no version config nothing is shown and checking stays true.
        if (versionConfig != null) {
            ForceUpdateDialog forceUpdateDialog = createForceUpdateDialog(activity, versionConfig.getForceUpdateDesc(), versionConfig.getLatestUrl());
            forceUpdateDialog.show(activity.getSupportFragmentManager(), "alertDialog");
        }
    }

    private ForceUpdateDialog createForceUpdateDialog(final Context context, String forceUpdateDesc, final String updateUrl) {
        ForceUpdateDialog.Builder builder = new ForceUpdateDialog.Builder();
        // Title is fixed, and a default description is used when the server text is empty or null.
        builder.setTitle("发现新版本!")
                .setDesc(TextUtils.isEmpty(forceUpdateDesc) ? "当前版本已停止服务支持，请升级新版本以获得更好体验。" : forceUpdateDesc)
                .setRightText("立即升级")
                .setHideClose(true)
                .setHideExplain(false)
                .setHideLeft(true)
                .setTitleColor(UiUtils.getResources().getColor(R.color.blue))
                .setListener(new ForceUpdateDialog.ActionListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        openStoreUrl(context, updateUrl);
                    }
                });
        // The builder is configured on every call, but only the first build is kept and returned.
        if (forceUpdateDialog == null) {
            forceUpdateDialog = builder.build();
        }
        return forceUpdateDialog;
    }

    /**
     * 显示系统维护dialog
     */
    private void showMaintenanceDialog(final FragmentActivity activity) {
        // Nothing is shown unless the maintenance data was captured and the flag is still set.
        if (systemMaintenance != null && isSystemMaintenance) {
            SystemMaintenanceDialog systemMaintenanceDialog = createMaintenanceDialog(activity);
            systemMaintenanceDialog.show(activity.getSupportFragmentManager(), "alertDialog");
        }
    }


    private SystemMaintenanceDialog createMaintenanceDialog(final Context context) {
        SystemMaintenanceDialog.Builder builder = new SystemMaintenanceDialog.Builder();
        builder.setTitle(systemMaintenance.title)
                .setDesc(systemMaintenance.content)
                .setRightText(BaseFragment.getResString(R.string.confirm))
                .setHideClose(true)
                .setHideExplain(false)
                .setHideLeft(true).setTitleColor(UiUtils.getResources().getColor(R.color.system_maintenance_red))
                .setListener(new SystemMaintenanceDialog.Listener() {
                    @Override
                    public void onLeftClick() {
                    }

                    // The confirm action does nothing in this class.
                    @Override
                    public void onRightClick() {

                    }
                });
        if (maintenanceDialog == null) {
            maintenanceDialog = builder.build();
        }
        return maintenanceDialog;
    }

    /**
     * 显示可选更新dialog
     */
    private void showOptionalUpdateDialog(FragmentActivity activity) {
        if (versionConfig != null) {
            PelviriaAlertDialog dialog = createOptionalUpdateDialog(activity, versionConfig.getLatestUrl());
            // This tag is what dismissUpdateDialog looks up to close the optional prompt.
            dialog.show(activity.getSupportFragmentManager(), "onpause_hide_dialog_tag");
        }
    }


    private PelviriaAlertDialog createOptionalUpdateDialog(final Context context, final String updateUrl) {
        // Built on every call but attached only when the dialog is first created.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                UiUtils.getString(R.string.hint),
                UiUtils.getString(R.string.msg_on_app_update_detected),
                UiUtils.getString(R.string.next_time),
                UiUtils.getString(R.string.download_and_install));

        // The listener captures context and updateUrl from the first call; later calls keep those.
        if (optionalUpdateDialog == null) {
            optionalUpdateDialog = new PelviriaAlertDialog();
            PelviriaAlertDialog.PelviriaAlertClickListener listener = new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    // Declining suppresses the optional prompt and frees checking, so the next
                    // checkAppUpdate can go on to the privacy popup.
                    isNormalUpdateDismiss = true;
                    checking = false;
                    if (isAutoCheck && updateCallback != null) {
                        updateCallback.onCheckFinished();
                    }
                }

                @Override
                public void onRightClick() {
                    // Accepting opens the store link but leaves checking set and does not notify
                    // the callback.
                    openStoreUrl(context, updateUrl);
                }
            };
            optionalUpdateDialog.setClickListener(listener);
            optionalUpdateDialog.setArguments(bundle);
        }
        return optionalUpdateDialog;
    }


    /**
     * 显示隐私弹框
     */
    private void showSecretPopup(PelviriaHomeActivity activity) {
        // A popup already showing or a missing config leaves checking set.
        if (isShowPolicyDialog || secretPopupConfig == null) {
            return;
        }
        // The popup is added to the tab fragment, so it can only appear while a HomeTabFragment is
        // current; otherwise checking is cleared and the popup stays pending.
        if (activity.getCurrentFragment() instanceof HomeTabFragment) {
            isShowPolicyDialog = true;
            // Cleared only when the popup is about to be shown.
            isSecretConfig = false;
            final HomeTabFragment tabFragment = (HomeTabFragment) activity.getCurrentFragment();
            final CommonDialogView dialog = new CommonDialogView(tabFragment, "隐私弹框");
            dialog.setLeftText(UiUtils.getHtml(R.string.unagree_out));
            dialog.setRightText(UiUtils.getHtml(R.string.agree_ok));
            dialog.setTitleText(secretPopupConfig.title);
            dialog.hideClose();
            View v = buildSecretPopupView(activity);
            dialog.setContent(v);
            dialog.setClickListener(new CommonDialogView.ClickListener() {
                @Override
                public void onLeftClick() {
                    AnalyticsEvents.trackEvent("有利网隐私政策弹窗_不同意");
                    // Declining ends the whole process.
                    System.exit(0);
                }

                @Override
                public void onRightClick() {
                    LogUtil.logDebug("----sava version" + secretPopupConfig.version);
                    // Saving the version makes the comparison in the fetch step match, so the
                    // popup is not offered again until the server version changes.
                    SettingsManager.setSecretPopupVersion(secretPopupConfig.version);
                    dialog.dismiss();
                    // checking is not cleared here, so later checks on this instance return at
                    // once.
                    isShowPolicyDialog = false;
                    if (isAutoCheck && updateCallback != null) {
                        updateCallback.onCheckFinished();
                    }
                    AnalyticsEvents.trackEvent("有利网隐私政策弹窗_同意");

                }
            });
            tabFragment.addPromptView(dialog, "隐私弹框");
            AnalyticsEvents.trackEvent("有利网隐私政策弹窗展现");

        } else {
            checking = false;
        }

    }

    private View buildSecretPopupView(final PelviriaHomeActivity activity) {
        View v = UiUtils.inflateView(R.layout.dialog_secret_popup);
        TextView topDes = v.findViewById(R.id.dialog_top_des);
        TextView bottomDes = v.findViewById(R.id.dialog_bottom_des);
        bottomDes.setText(secretPopupConfig.bottomDesc);
        SpannableString ss = new SpannableString(secretPopupConfig.topDesc);
        //获取匹配的结果
        Pattern pattern = Pattern.compile("《(.*?)》");
        // The reluctant pattern takes the first 《…》 pair, brackets included; in "Read 《Policy》 and
        // 《Terms》" only "《Policy》" becomes a link.
        final Matcher matcher = pattern.matcher(secretPopupConfig.topDesc);
        if (matcher.find()) {
            // The matched text is not used; start and end positions supply the span range.
            matcher.group();
            ss.setSpan(new PolicyLinkSpan(activity), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        topDes.setText(ss);
        // Without LinkMovementMethod, taps do not reach the ClickableSpan.
        topDes.setMovementMethod(LinkMovementMethod.getInstance());
        topDes.setHighlightColor(BaseFragment.getResColor(R.color.black_05));
        return v;
    }


    /**
     * Covers maintenance, forced update and privacy popup; a pending optional update does not
     * count.
     */
    public boolean hasPendingPrompt() {
        return isSystemMaintenance || isForceUpdate || isSecretConfig;
    }

    /**
     * Opens the URL with an ACTION_VIEW intent; any exception, such as a null URL or no app to
     * handle it, is swallowed.
     */
    private static void openStoreUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 关闭可选更新弹框
     */
    public static void dismissUpdateDialog(PelviriaHomeActivity activity) {
        // Finds the optional dialog by its tag, and a failed cast or dismiss is only logged.
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("onpause_hide_dialog_tag") != null) {
            try {
                DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("onpause_hide_dialog_tag");
                dialog.dismiss();
            } catch (Exception e) {
                LogUtil.logError("PelviriaFragment :onPause", e.toString());
            }
        }
    }


    public void setUpdateCallback(UpdateCallback callback) {
        updateCallback = callback;
    }

    public interface UpdateCallback {
        /**
         * Call sites in this class ignore the returned boolean.
         */
        public boolean onCheckFinished();
    }


    /**
     * Inner class, so onClick reads the outer instance's current secretPopupConfig.
     */
    class PolicyLinkSpan extends ClickableSpan {
        private PelviriaHomeActivity activity;

        public PolicyLinkSpan(PelviriaHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link drawing but recolors it and removes the underline.
            super.updateDrawState(ds);
            ds.setColor(BaseFragment.getResColor(R.color.text_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A tap is ignored unless ClickUtil allows it; the page opens only from a
            // HomeTabFragment, but the event is tracked whenever the check passes.
            if (ClickUtil.isClickAllowed() && activity != null && secretPopupConfig != null) {
                if (activity.getCurrentFragment() instanceof HomeTabFragment) {
                    ((HomeTabFragment) activity.getCurrentFragment()).openWebPage(true, secretPopupConfig.title, secretPopupConfig.url);
                }
                AnalyticsEvents.trackEvent("有利网隐私政策弹窗中政策链接");
            }

        }
    }

}
