/*
 * Shows the account-and-security screen. It binds the SecurityCenterBinding rows, fills their sub
 * texts from the current User and from a deposit verification response, and routes row clicks to
 * other pages, dialogs or web pages. On activity creation it clears the static lastVerifyResponse,
 * paints the rows from the user, and requests verification behind a loading dialog. It also
 * registers five RxBus subscriptions, three of which call onRefresh. Each verification response is
 * stored in lastVerifyResponse before showAccountInfo repaints, and the phone, real-name, password
 * and deposit handlers choose their action from that stored response, so until one arrives they
 * only send tracking.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.databinding.SecurityCenterBinding;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.huaxiamanage.VerifyRequest;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.NotificationPermissionUtil;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaV3AlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;
import com.pelviria.android.v3.fragment.mine.account.PhotoPreviewFragment;
import com.pelviria.android.v3.fragment.mine.account.security.email.BindEmailFragment;
import com.pelviria.android.v3.fragment.other.AboutPelviriaFragment;
import com.pelviria.android.v3.fragment.other.DefaultInvestAmountFragment;
import com.pelviria.android.v3.fragment.user.ResetNickNameFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen fragment that needs a logged-in account (isAccountRequired returns true) and builds its
 * header and footer with base-class helpers.
 */
public class AccountSecurityHomeFragment extends PelviriaFragment {
    TextArrowComposite emailItem;
    TextArrowComposite realNameItem;
    TextArrowComposite nicknameItem;
    TextArrowComposite phoneItem;
    /**
     * Bound to row 10, but showAccountInfo fills it from isWechatBound(), not from any fingerprint
     * state.
     */
    TextArrowComposite fingerprintItem;
    TextArrowComposite riskAssessmentItem;
    TextArrowComposite emergencyContactItem;
    TextArrowComposite depositAccountItem;
    /**
     * Created in code, not in the layout. showAccountInfo draws the user's circular photo into it
     * each time it repaints.
     */
    ImageView avatarView;
    /**
     * Kept for the view's lifetime because showAccountInfo, updatePushRow and checkAppUpdate write
     * row 3, row 9 and pushDescriptionText through it long after createContent returns.
     */
    SecurityCenterBinding binding;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.account_security);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) { return createDeprecatedBackMenu(inflater, container); }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = SecurityCenterBinding.inflate(inflater);
        binding.setFragment(this);

        nicknameItem = binding.settingRow14;
        realNameItem = binding.settingRow4;
        phoneItem = binding.settingRow1;
        fingerprintItem = binding.settingRow10;
        emailItem = binding.settingRow5;
        riskAssessmentItem = binding.settingRow13;
        emergencyContactItem = binding.settingRow17;
        depositAccountItem = binding.settingRow6;
        // Built in code rather than in the layout, with the application context, and placed inside
        // the avatar row's (row 15) extra container.
        avatarView = new ImageView(CoreUtils.getContext());

        // The WRAP_CONTENT sizes are overwritten just below, so the avatar is a 24 dp square
        // pinned to the right edge and centred vertically in the row's extra container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        lp.width = UiUtils.dpToPx(24);
        lp.height = UiUtils.dpToPx(24);
        FrameLayout extraContainer = binding.settingRow15.getExtraContainer();
        extraContainer.addView(avatarView,lp);

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first because the field is static and shared by every instance. Without this,
        // click handlers could act on a response left by an earlier screen until this screen's own
        // request finishes.
        lastVerifyResponse = null;
        showAccountInfo();
        // true puts a blocking loading dialog over the first load; the refresh paths pass false.
        loadVerifyInfo(true);

        // The subscription fields already subscribed when the fields were initialised at
        // construction; these calls only hand them to the base class through addSubscription.
        addSubscription(accountRefreshSubscription);
        addSubscription(bindRefreshSubscription);
        addSubscription(logoutSubscription);
        addSubscription(depositRefreshSubscription);
        addSubscription(avatarUploadSubscription);

        AnalyticsEvents.trackEvent(UiUtils.getString(R.string.me_tab_page_account_and_safety_display));


        // A non-null config enables or disables the avatar row (row 15) from config.enablePhoto().
        // A null config leaves the row as it is.
        GlobalConfigs.requestGlobalConfig(config -> {
            if (config != null) {
                binding.settingRow15.setEnabled(config.enablePhoto());
            }
        });

    }

    @Override
    public void onBringToFront() { updatePushRow(); }

    /**
     * Requests verification data through HuaxiaAccountManager, bound to the fragment lifecycle,
     * and paints the deposit row from getOpenDepositAccount(): 0, 1 and 2 each set a text and
     * colour. Any other value, -1 included, leaves the deposit row unchanged; only
     * openDepositAccountFlow reacts to -1. Success and failure both stop the refresh indicator and
     * close the dialog if one was shown.
     */
    private void loadVerifyInfo(final boolean showLoading) {
        LoadingDialog loadingDialogTemp = null;
        if (showLoading) {
            loadingDialogTemp = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialogTemp.show();
        }
        // A final copy is needed so the anonymous Observer can capture it. It stays null when
        // showLoading is false, which dismissLoading allows.
        final LoadingDialog loadingDialog = loadingDialogTemp;

        HuaxiaAccountManager.getInstance().requestVerify()
                .compose(bindToLifecycle())
                .subscribe(new Observer<VerifyRequest.VerifyRequestResponse>() {

                    @Override
                    public void onNext(VerifyRequest.VerifyRequestResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading(loadingDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading(loadingDialog);
                        stopRefreshing(false);
                        // On failure lastVerifyResponse keeps its earlier value. Right after
                        // onActivityCreated that value is null, so the phone, real-name, password
                        // and deposit clicks then do nothing but track.
                        showPrompt("存管信息获取失败");
                    }

                    public void handleResponse(VerifyRequest.VerifyRequestResponse response) {
                        stopRefreshing(false);
                        dismissLoading(loadingDialog);

                        // Stored before painting so the click handlers, which pick their action
                        // from it, see the newest state.
                        lastVerifyResponse = response;
                        switch (response.getData().getOpenDepositAccount()) {
                            case 0:
                                depositAccountItem.setSubText("未开户");
                                depositAccountItem.setTextViewSub(R.color.black_20);
                                break;
                            case 1:
                                depositAccountItem.setSubText("开户中");
                                depositAccountItem.setTextViewSub(R.color.black_90);
                                break;
                            case 2:
                                depositAccountItem.setSubText("已开户");
                                depositAccountItem.setTextViewSub(R.color.black_90);
                                // showAccountInfo runs right after the switch and rewrites the
                                // real-name row from hasRealName() in both of its branches, so the
                                // row's final text follows hasRealName(), not this case.
                                realNameItem.setSubText(getResString(R.string.already_authenticated));
                                realNameItem.setTextViewSub(R.color.black_90);
                                break;
                        }
                        showAccountInfo();
                    }
                });
    }

    /**
     * Repaints the user-derived rows from the base-class getters and getUser(). With no user, the
     * nickname and phone fall back to empty strings and the risk row is hidden because riskLevel
     * stays null. It runs at creation, after each verification response and on account updates, so
     * every row text it sets is rewritten on each call.
     */
    private void showAccountInfo() {
        boolean canResetNickName = canResetNickName();
        boolean hasRealName = hasRealName();
        boolean hasPhone = hasPhone();
        boolean hasWechat = isWechatBound();
        boolean hasEmergency = hasSecondContact();
        boolean hasEmail = hasEmail();

        String riskLevel = null;
        boolean isToTestAble = false;
        String nickName = "";
        String phone = "";

        User user = getUser();
        if (null != user) {
            nickName = user.getNickName();
            phone = user.getPhone();
            riskLevel = user.getAbilityToTakeRisks();
            isToTestAble = user.isToTestAble();

            // Runs only when a user exists, so without one the avatar keeps whatever image it last
            // had.
            user.setCirclePhotoToImageView(getContext(), avatarView, false);
        }

        // 设置呢称显示
        nicknameItem.setSubText(nickName);
        nicknameItem.setTextViewSub(R.color.gray_dark_text);
        // The nickname row is only ever disabled here, never re-enabled, so once
        // canResetNickName() returns false the row stays disabled for the life of this view.
        if (!canResetNickName) {
            nicknameItem.setEnabled(false);
        }

        // 设置实名
        if (hasRealName) {
            realNameItem.setSubText(getResString(R.string.already_authenticated));
            realNameItem.setTextViewSub(R.color.black_90);
        } else {
            realNameItem.setSubText(getResString(R.string.not_authenticated));
            realNameItem.setTextViewSub(R.color.black_20);
        }


        // 设置手机绑定情况
        if (hasPhone) {
            phoneItem.setSubText(phone);
            phoneItem.setTextViewSub(R.color.black_90);
        } else {
            phoneItem.setSubText(getResString(R.string.not_bound));
            phoneItem.setTextViewSub(R.color.black_20);
        }

        //微信绑定
        if (hasWechat) {
            fingerprintItem.setSubText(getResString(R.string.already_bound));
            fingerprintItem.setTextViewSub(R.color.black_90);
        } else {
            fingerprintItem.setSubText(getResString(R.string.not_bound));
            fingerprintItem.setTextViewSub(R.color.black_20);
        }

        //邮箱绑定
        if (hasEmail) {
            emailItem.setSubText(getResString(R.string.already_bound));
            emailItem.setTextViewSub(R.color.black_90);
        } else {
            emailItem.setSubText(getResString(R.string.not_bound));
            emailItem.setTextViewSub(R.color.black_20);
        }

        //第二联系人
        if (hasEmergency) {
            emergencyContactItem.setSubText(getResString(R.string.already_added));
            emergencyContactItem.setTextViewSub(R.color.black_90);
        } else {
            emergencyContactItem.setSubText(getResString(R.string.not_added_yet));
            emergencyContactItem.setTextViewSub(R.color.black_20);
        }

        //风险评估
        if (!TextUtils.isEmpty(riskLevel)) {
            riskAssessmentItem.setSubText(riskLevel.trim());
            if ("未测评".equals(riskLevel)) {
                riskAssessmentItem.setTextViewSub(R.color.black_20);
            } else {
                riskAssessmentItem.setTextViewSub(R.color.black_90);
            }
            riskAssessmentItem.setVisibility(View.VISIBLE);
            if (!isToTestAble) {
                riskAssessmentItem.setEnabled(false);
            }else{
                riskAssessmentItem.setEnabled(true);
            }
        } else {
            riskAssessmentItem.setVisibility(View.GONE);
        }

        // 当前版本
        binding.settingRow3.setSubText(formatResString(R.string.current_verison_is, new Object[]{AppVersion.getVersionName()}));
        // In debuggable builds, DEBUG_TIME manifest meta-data replaces the version text when it is
        // present; a value X gives "<version name> Debug:X". A missing meta-data bundle or a
        // failed package lookup throws into the catch and leaves the plain version text.
        if (CoreUtils.isDebuggable()) {
            try {
                ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                String value = appInfo.metaData.getString("DEBUG_TIME");
                if (!TextUtils.isEmpty(value)) {
                    binding.settingRow3.setSubText(AppVersion.getVersionName() + " Debug:" + value);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Accepts null because loadVerifyInfo passes null when it showed no dialog.
     */
    private void dismissLoading(LoadingDialog loadingDialog) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the same request as loadVerifyInfo but always behind a loading dialog. Its observer is
     * the only response handler here that reacts to -1, by showing showServiceUnavailableDialog.
     * The phone, real-name and deposit clicks call it when their stored response holds -1.
     */
    private void openDepositAccountFlow() {
        final LoadingDialog loadingDialog;
        loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        HuaxiaAccountManager.getInstance().requestVerify()
                .compose(bindToLifecycle())
                .subscribe(new Observer<VerifyRequest.VerifyRequestResponse>() {

                    @Override
                    public void onNext(VerifyRequest.VerifyRequestResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        stopRefreshing(false);
                        showPrompt("存管信息获取失败");
                    }

                    public void handleResponse(VerifyRequest.VerifyRequestResponse response) {
                        stopRefreshing(false);
                        loadingDialog.dismiss();

                        lastVerifyResponse = response;
                        switch (response.getData().getOpenDepositAccount()) {
                            case -1:
                                showServiceUnavailableDialog();
                                break;
                            case 0:
                                depositAccountItem.setTextViewSub(R.color.black_20);
                                depositAccountItem.setSubText("未开户");
                                break;
                            case 1:
                                depositAccountItem.setTextViewSub(R.color.black_90);
                                depositAccountItem.setSubText("开户中");
                                break;
                            case 2:
                                depositAccountItem.setTextViewSub(R.color.black_90);
                                depositAccountItem.setSubText("已开户");
                                realNameItem.setSubText(getResString(R.string.already_authenticated));
                                realNameItem.setTextViewSub(R.color.black_90);
                                break;
                        }
                        showAccountInfo();
                    }
                });
    }

    /**
     * Static, so it is shared by all instances and outlives this fragment. onActivityCreated
     * resets it to null, and each successful verification response replaces it.
     */
    public static VerifyRequest.VerifyRequestResponse lastVerifyResponse;
    /* ---------------- View action handler ---------------- */

    /**
     * 风险评估
     */
    public void onRiskAssessmentClick(View view) {
        // ClickUtil.isClickAllowed() gates this and most handlers below. When it returns false the
        // tap is dropped together with its tracking event.
        if (ClickUtil.isClickAllowed()) {
            openRiskTest(true);
            trackClick("风险测评");
        }
    }

    /**
     * 头像
     */
    public void onAvatarClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtras(PhotoPreviewFragment.class, null);
            trackClick("头像");
        }
    }

    /**
     * 呢称
     */
    public void onNicknameClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(ResetNickNameFragment.class, null, 0);
        }
    }

    /**
     * 手机号
     */
    public void onPhoneClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Three outcomes: -1 re-runs the verification through openDepositAccountFlow, a
            // response that needs a password reset shows the reset dialog, and anything else opens
            // BindMobilePhoneFragment. Without a stored response or its data, only the tracking
            // below is sent.
            if (lastVerifyResponse != null && lastVerifyResponse.getData() != null) {
                if (lastVerifyResponse.getData().getOpenDepositAccount() == -1) {
                    openDepositAccountFlow();
                } else {
                    if (lastVerifyResponse.getData().isNeedResetPassword()) {
                        HuaxiaAccountManager.getInstance().showResetPasswordDialog(this, null);
                    } else {
                        startActivityWithExtrasForResult(BindMobilePhoneFragment.class, null, 0);
                    }
                }
            }
            trackClick("手机号");
        }
    }

    /**
     * 微信绑定
     */
    public void onWeixinBindClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(BindWeixinFragment.class, null, 0);
            trackClick("绑定微信");
        }
    }

    /**
     * 邮箱
     */
    public void onEmailBindClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (canProceed()) {
                startActivityWithExtrasForResult(BindEmailFragment.class, null, 0);
            }
            trackClick("绑定邮箱");
        }
    }

    /**
     * 银行卡
     */
    public void onBankCardClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            openBankCardManagement();
            trackClick("银行卡管理");
        }
    }

    /**
     * 密码管理
     */
    public void onPasswordClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Value 0 opens password management with false and value 2 opens it with true, unless
            // a reset is needed. Value 1 shows the processing notice, and other values, -1
            // included, open nothing, though the tracking still goes out.
            if (lastVerifyResponse != null) {
                switch (lastVerifyResponse.getData().getOpenDepositAccount()) {
                    case 0:
                        startActivityWithExtrasForResult(PasswordMgmtFragment.class, PasswordMgmtFragment.createArguments(false), 0);
                        break;
                    case 1:
                        HuaxiaAccountManager.getInstance().showProcessing(this);
                        break;
                    case 2:
                        // 密码重置的情况
                        if (lastVerifyResponse.getData().isNeedResetPassword()) {
                            HuaxiaAccountManager.getInstance().showResetPasswordDialog(this, null);
                        } else {
                            startActivityWithExtrasForResult(PasswordMgmtFragment.class, PasswordMgmtFragment.createArguments(true), 0);
                        }

                        break;
                }
            }
            trackClick("密码管理");
        }
    }

    public void onRealNameClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // When the value is not -1, hasRealName() decides. True opens
            // RealNameAuthenticationFragment; false starts the verify flow with an empty callback
            // and the authentication tip text.
            if (lastVerifyResponse != null && lastVerifyResponse.getData() != null) {
                if (lastVerifyResponse.getData().getOpenDepositAccount() == -1) {
                    openDepositAccountFlow();
                } else {
                    //已经实名认证的情况
                    if (hasRealName()) {
                        startActivityWithExtrasForResult(RealNameAuthenticationFragment.class, null, 0);
                    } else {
                        HuaxiaAccountManager.getInstance().startVerify(this, () -> {}, getString(R.string.security_upgrade_tips_authentication));
                    }
                }
            }
            trackClick("实名认证");
        }
    }

    /**
     * 开户
     */
    public void onDepositAccountClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (lastVerifyResponse != null && lastVerifyResponse.getData() != null) {

                VerifyRequest.VerifyRequestResponse.VerifyData data = lastVerifyResponse.getData();

                // For example, a stored 0 starts the verify flow with the depository tip and 1
                // shows the processing notice. A 2 opens CGAccountManagementFragment with this
                // data unless isNeedResetPassword() is true, in which case the reset dialog is
                // shown.
                switch (data.getOpenDepositAccount()) {
                    case -1:
                        openDepositAccountFlow();
                        break;
                    case 0:
                        HuaxiaAccountManager.getInstance().startVerify(this, () -> {}, getString(R.string.security_upgrade_tips_depository_account));
                        break;
                    case 1:
                        HuaxiaAccountManager.getInstance().showProcessing(this);
                        break;
                    case 2:
                        // 密码重置的情况
                        if (data.isNeedResetPassword()) {
                            HuaxiaAccountManager.getInstance().showResetPasswordDialog(this, null);
                        } else {
                            startActivityWithExtrasForResult(CGAccountManagementFragment.class, CGAccountManagementFragment.newArgumentsWithData(data), 0);
                        }
                        break;
                }
            }
            trackClick("存管账户");
        }
    }

    private void showServiceUnavailableDialog() {
        PelviriaV3AlertDialog.Builder dialogBuilder = new PelviriaV3AlertDialog.Builder();
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setDesc("服务暂不可用，请您稍后在来尝试。");
        dialogBuilder.setRightText("确定");
        dialogBuilder.setActionListener(new PelviriaV3AlertDialog.ActionListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        dialogBuilder.build();
        // Uses the child fragment manager while the fragment is added and falls back to
        // getFragmentManager() otherwise. Both listener callbacks are empty, so the dialog only
        // informs.
        dialogBuilder.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "onpause_hide_dialog_tag");
    }

    /**
     *  紧急联系人
     */
    public void onEmergencyContactClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (canProceed()) {
                startActivityWithExtrasForResult(EmergencyContactFragment.class, null, 0);
            }
            trackClick("紧急联系人");
        }
    }

    /**
     * 显示用以确认退出登录的Alert Dialog
     */
    private void showLogoutDialog() {
        // The left button is the log-out action and the right one is cancel, which matches the
        // listener below, where only onLeftClick acts.
        String title = getResString(R.string.hint);
        String content = getResString(R.string.hint_logout);
        String leftButton = getResString(R.string.log_out);
        String rightButton = getResString(R.string.cancel);

        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(title, content, leftButton, rightButton);

        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                logoutAndFinish();
                // Runs after logoutAndFinish and clears the tracked user profile by passing null.
                PelviriaAccountAwareFragment.trackUserProfile((User) null);
            }
        });
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "alertDialog");
    }

    /**
     * 退出登录
     */
    public void onLogoutClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            showLogoutDialog();
            trackClick("退出登录");
        }
    }

    @Override
    public void onReady() {
        // onReady and pull-to-refresh share one path, onRefresh.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // The account refresh and the verification reload are started together. The reload passes
        // false so no loading dialog covers the screen during a refresh.
        refreshAccountInfo(true);
        loadVerifyInfo(false);
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountUpdate(final User account) {
        super.onAccountUpdate(account);
        // The work is wrapped in runWhenVisible. Inside it the indicator is shown, the rows are
        // repainted synchronously, and stopRefreshing(true) then ends the indicator.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                showRefreshing();
                showAccountInfo();
                stopRefreshing(true);
            }
        });
    }

    /**
     * 默认出借金额
     */
    public void onDefaultAmountClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(DefaultInvestAmountFragment.class, null, 0);
            trackClick("默认出借金额");
        }
    }

    /**
     * 推送到达
     */
    public void updatePushRow() {
        // isRowEnabled starts true and becomes false only when notifications count as enabled, so
        // the push row is tappable only while they are off. In that case it shows the light "去开启"
        // text with the description visible; otherwise it shows the dark "已开启" text with the
        // description hidden.
        boolean isRowEnabled = true;
        String subText = "";

        boolean isEnabled = false;
        // On this device/ROM combination (model contains "Xiaomi", "8" and "Lite"; ROM contains
        // "8.1" and "miui"), notifications count as enabled without asking NotificationPermissionUtil.
        if (DeviceInfo.getDeviceModel().contains("Xiaomi") && DeviceInfo.getDeviceModel().contains("8")
                && DeviceInfo.getDeviceModel().contains("Lite") && DeviceInfo.getRomVersion().contains("8.1") && DeviceInfo.getRomVersion().contains("miui")) {
            isEnabled = true;
        }else{
            isEnabled = NotificationPermissionUtil.isNotificationEnabled(CoreUtils.getContext());
        }

        if (isEnabled) {
            subText = "已开启";
            isRowEnabled = false;
            binding.settingRow9.setSubText(subText);
            binding.settingRow9.setTextViewSub(R.color.black_90);
            binding.pushDescriptionText.setVisibility(View.GONE);
        } else {
            subText = "去开启";
            binding.settingRow9.setSubText(subText);
            binding.settingRow9.setTextViewSub(R.color.black_20);
            binding.pushDescriptionText.setVisibility(View.VISIBLE);
        }

        binding.settingRow9.setEnabled(isRowEnabled);
    }

    /**
     * 检查更新
     */
    public void onCheckUpdateClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            checkAppUpdate();
        }
    }

    /**
     * 关于有利
     */
    public void onAboutClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(AboutPelviriaFragment.class, null, 0);
            trackClick("关于有利");
        }
    }

    /**
     * 帮助中心
     */
    public void onHelpCenterClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Opens the help-centre page only when the config, its web config and the help page
            // are all non-null. Otherwise nothing opens, though the tracking call below still
            // runs.
            GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig config) {
                    if (config != null && config.getWebConfig() != null) {
                        HtmlPage help = config.getWebConfig().getHelpCenter();
                        if (help != null) {
                            openHtmlPage(help);
                        }
                    }
                }
            });
            trackClick("帮助中心");
        }
    }

    /**
     * 注销账户
     */
    public void onCancelAccountClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig config) {
                    // A null config or a null accountLogoff field shows a prompt instead of
                    // opening a page.
                    if (config != null && config.accountLogoff != null) {
                        openHtmlPage(config.accountLogoff);
                    } else {
                        showPrompt("注销账户还没准备好～");
                    }
                }
            });
            trackClick("注销账户");
        }
    }

    /**
     * Cached download URL. It is set only when checkAppUpdate finds a newer version; after that,
     * the next update click opens it directly without fetching the version config again.
     */
    private String latestAppUrl = null;

    private void checkAppUpdate() {
        if (latestAppUrl != null) {
            openExternalUrl(latestAppUrl);
        } else {
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_checking_for_update), true);
            dialog.show();

            GlobalConfigs.fetchVersionConfig(new ResultListener<VersionConfig>() {
                @Override
                public void onResult(VersionConfig version) {
                    dialog.dismiss();
                    if (version == null) {
                        showPromptRes(R.string.msg_failed_to_fetch_app_version_update);
                    } else {
                        // Example: installed code 120 against latest 125 shows the update prompt
                        // with the formatted 125, turns row 3 into a download hint and caches the
                        // URL. 125 against 125 only reports that the app is current and caches
                        // nothing.
                        int versionCode = ApplicationUtil.getApplicationVersionCode(getAppContext());
                        int latestVersion = version.getLatestVersion();
                        if (versionCode >= latestVersion) {
                            showPrompt(getResString(R.string.msg_on_app_already_updated));
                        } else {
                            String versionName = ApplicationUtil.formatVersionCode(latestVersion);
                            showPrompt(getResString(R.string.msg_on_app_update_detected) + " " + versionName);
                            binding.settingRow3.setSubText(formatResString(R.string.click_to_download_new_app_version_x, new Object[]{versionName}));
                            // The orange colour is not reset here. showAccountInfo rewrites only
                            // the text of this row.
                            binding.settingRow3.getSubTextView().setTextColor(getResColor(R.color.orange_text));

                            // Set only on the newer-version path. A null latest URL leaves the
                            // cache empty, so the next click fetches the version again.
                            latestAppUrl = version.getLatestUrl();
                        }
                    }
                }
            });
        }
    }

    /**
     * Any failure is swallowed, such as no activity able to handle ACTION_VIEW or a detached
     * fragment with no activity, so the click then does nothing visible.
     */
    private void openExternalUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            getActivity().startActivity(i);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 接受通知提醒
     */
    public void onMessageNotifyClick(View view) {
        //设置系统开启推送
        GesturePasswordGuard.getInstance().beginSkipCheck();
        // Unlike the other handlers, this one has no ClickUtil gate. It calls
        // GesturePasswordGuard.beginSkipCheck() before opening the system notification settings
        // with the application context.
        NotificationPermissionUtil.openNotificationSettings(CoreUtils.getContext());
        trackClick("接收消息提醒");
    }

    public void logoutAndFinish() {
        // logout() runs before finishPage(), so the page closes only after the logout call has
        // returned.
        logout();
        finishPage();
    }

    /* ---------------- RxBus subscription ---------------- */
    private Subscription accountRefreshSubscription = RxBus.getInstance().observeById(22, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> onRefresh());
    /**
     * These field initialisers subscribe at construction, before onActivityCreated passes them to
     * addSubscription. Ids 22, 19 and 21 each call onRefresh on the main thread and ignore the
     * Boolean payload.
     */
    private Subscription bindRefreshSubscription = RxBus.getInstance().observeById(19, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> onRefresh());
    private Subscription depositRefreshSubscription = RxBus.getInstance().observeById(21, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> onRefresh());
    /**
     * Id 23 is observed with an empty handler, so its events are received and dropped.
     */
    private Subscription logoutSubscription = RxBus.getInstance().observeById(23, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> {
    });
    /**
     * A String on this id is taken as the new avatar URL and handed to updatePortrait. Errors are
     * swallowed, so a failing stream shows no toast.
     */
    private Subscription avatarUploadSubscription = RxBus.getInstance().observeById(27, String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(avatarUrl -> {
        // The success toast is shown as soon as updatePortrait returns.
        updatePortrait(avatarUrl);
        ToastUtil.showSignToast("头像设置成功");
    }, error -> {
    });

    /**
     * 应用内的事件埋点
     *
     * @param event_action 事件名称
     */
    private void trackClick(String event_action) {
        // All click events share one event name, and the row label goes in the "名称" property, so
        // each handler passes its own label to tell rows apart.
        new AnalyticsEvents.EventBuilder("账户与设置页_点击")
                .addProperty("名称", event_action)
                .send();
    }
}
