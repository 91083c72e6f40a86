/*
 * Runs the redeem flow for one claim. A preparation request loads the fee, coupon and income
 * amounts, the captcha and reinvest flags, the banner, the dialog config and the agreements. A
 * confirm click then passes through optional dialogs before the redeem request is sent with the
 * captcha. The data-binding layout reads the public Observable fields, and these fields are
 * written by the request callbacks and by two event-bus subscriptions. submitRedeem is where the
 * flow branches: a configured confirm dialog comes first, then the captcha check, then a reinvest
 * or coupon-expired alert. Last comes redeemFinancePlan, which also requires the terms box to be
 * checked, and on success it hides the content and loads the post-redeem feedback banner.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.databinding.ViewPageRedeemDcbBinding;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.config.model.FeedbackBannerBean;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.page.PageUrlRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanSharePreparationRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanShareRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DCBRedeemFragment extends PelviriaScrollViewFragment {

    public ObservableField<String> phone;
    List<Agreements.AgreementsData> agreementsData;
    private DialogConfig dialogConfig;
    ViewPageRedeemDcbBinding binding;
    /**
     * Written only from the preparation data. When reinvestable is true, it decides whether
     * submitRedeem opens the coupon-expired dialog or the plain reinvest alert.
     */
    private boolean reinvestCouponExpired = false;
    /**
     * Read by checkVerifyCode. requestPreparation rewrites it on every API response and resets it
     * to false when the response has no data.
     */
    public ObservableBoolean captchaRequired = new ObservableBoolean(false);
    public ObservableBoolean autoInvest = new ObservableBoolean(false);
    public ObservableBoolean reinvestable = new ObservableBoolean(false);
    public ObservableBoolean useCoupon = new ObservableBoolean(false);
    /**
     * Starts true, so until the user or a refresh is known the layout treats the phone as bound.
     */
    public ObservableBoolean phoneBound = new ObservableBoolean(true);
    /**
     * onRedeemSucceeded replaces this with the success text.
     */
    public ObservableField<String> redeemButtonText =
            new ObservableField<>(getResString(R.string.confirm_redeem));
    public ObservableField<String> verifyCode = new ObservableField<>();
    protected int redeemType = DoCaptchaRequestV3.TYPE_REDEEM_DCB;
    /**
     * The code sets this and phoneTextVisibility to opposite values once a user or refresh is
     * known. Both start as GONE, and both stay GONE when getUser returns null.
     */
    public ObservableInt phoneGroupVisibility = new ObservableInt(View.GONE);
    public ObservableInt phoneTextVisibility = new ObservableInt(View.GONE);
    /**
     * Cleared only when the transfer confirm dialog's confirm button is pressed, and never set
     * back to true in this class. Every later submitRedeem therefore skips that dialog.
     */
    private boolean confirmDialogEnabled = true;

    public static Bundle createRedeemArguments(long dcbID, long dcbClaimId) {
        Bundle args = new Bundle();
        args.putLong("dcbID", dcbID);
        args.putLong("dcbClaimId", dcbClaimId);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.redeem_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent,
            Bundle savedInstanceState) {
        // Inflated against the parent without attaching it, so the returned root gets the parent's
        // layout params. setFragment lets layout expressions reach the public observable fields
        // and the View-taking click handlers.
        binding = ViewPageRedeemDcbBinding.inflate(inflater, parent, false);
        binding.setFragment(this);
        setScrollView(binding.scrollRoot);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: phone is still null until it is assigned below, so observePhoneRefresh
        // has to subscribe after that assignment, because refreshPhoneNumber writes into phone.
        hideArrows(new TextArrowComposite[]{
                binding.itemFee,
                binding.itemCoupon,
                binding.itemIncome
        });
        int greenColor = getResColor(R.color.text_green);
        int orangeColor = getResColor(R.color.orange_text);
        getResColor(R.color.gray_text);
        binding.itemFee.setLabel(R.string.fee);
        // The fee amount is shown in green; the coupon and income amounts below are shown in
        // orange. All three are set to 15 dip.
        binding.itemFee.getSubTextView().setTextColor(greenColor);
        binding.itemFee.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.itemCoupon.setLabel(R.string.coupon_discount_amount);
        binding.itemCoupon.getSubTextView().setTextColor(orangeColor);
        binding.itemCoupon.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.itemIncome.setLabel(R.string.after_redeem_succeed_your_account_balance_will_increase_by);
        binding.itemIncome.getSubTextView().setTextColor(orangeColor);
        binding.itemIncome.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.inputAmount.setLabel(R.string.verify_code);
        binding.inputPassword.setLabel(R.string.payment_password);
        binding.inputPassword.setHint(R.string.please_enter_pelviria_payment_password);
        binding.inputPassword.setPasswordInputType();
        binding.inputPassword.setDoneImeAction();
        binding.itemFee.setBottomDivider(true);
        binding.inputAmount.setBottomDivider(true);
        binding.inputAmount.equalizeLabelWidths(binding.inputPassword);
        binding.captchaBtn.setType(DoCaptchaRequestV3.TYPE_REDEEM_DCB);
        // The preparation request starts before phone is assigned. Its callbacks write other
        // fields and views, not phone.
        requestPreparation();
        phone = new ObservableField<>("");
        User user = this.getUser();
        // With no user, phone stays as the empty string and the phone-related flags keep their
        // initial values.
        if (user != null) {
            phone.set(user.getPhone());
            // An empty or null phone shows the bind-phone group and marks the phone unbound. Any
            // other value shows the number text.
            if (TextUtils.isEmpty(user.getPhone())) {
                phoneGroupVisibility.set(View.VISIBLE);
                phoneTextVisibility.set(View.GONE);
                phoneBound.set(false);
            } else {
                phoneTextVisibility.set(View.VISIBLE);
                phoneGroupVisibility.set(View.GONE);
                phoneBound.set(true);
            }
        }
        observePhoneRefresh();
        observeFeedbackBannerHide();
        // true selects the pre-redeem banner config; onRedeemSucceeded later passes false to load
        // the post-redeem one.
        loadFeedbackBanner(true);

        //添加字符监听
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the input has text. Tapping it sets the text to
                // empty, which fires this watcher again with length 0 and hides the icon.
                if (s.length() == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //添加清除点击监听
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.inputText.setText("");
            }
        });
    }

    /**
     * 收到事件 40 后隐藏反馈横幅
     */
    private void observeFeedbackBannerHide() {
        // The payload is never read, so a true or a false on this id hides the banner the same
        // way. Delivery is moved to the main thread before the view is touched.
        addSubscription(RxBus.getInstance()
                .observeById(40, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> binding.imgSuccessConfig.setVisibility(View.GONE)));
    }

    /**
     * 订阅事件 19，收到 true 时刷新手机号
     */
    private void observePhoneRefresh() {
        addSubscription(RxBus.getInstance().observeById(19, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handle(aBoolean);
                    }

                    public void handle(Boolean aBoolean) {
                        // A false value is ignored; only true starts an account refresh.
                        if (aBoolean) {
                            refreshPhoneNumber();
                        }
                    }
                }));
    }

    /**
     * 刷新用户的手机号设置
     */
    private void refreshPhoneNumber() {
        // The callback overwrites phone only when it receives a non-null user, so a null result
        // leaves the current text in place.
        refreshAccount(true, user -> {
            if (user != null) {
                phone.set(user.getPhone());
            }
        });
        phone.set("正在获取中...");
        // Switches the display to the number text and marks the phone bound while the account
        // refresh runs.
        phoneTextVisibility.set(View.VISIBLE);
        phoneGroupVisibility.set(View.GONE);
        phoneBound.set(true);
    }

    /**
     * 手机号码绑定
     */
    public void onBindMobileClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig result) {
                    // A null config and a config without a bindMobile page both end in the same
                    // not-ready prompt.
                    if (null != result) {
                        if (result.bindMobile != null) {
                            openHtmlPage(result.bindMobile);
                        } else {
                            showPrompt("绑定手机号还没准备好～");
                        }
                    } else {
                        showPrompt("绑定手机号还没准备好～");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The refresh indicator shows and the scroll content is hidden until a response arrives. Only
     * onAPIResponse calls showScrollContent; after a local response or an error, refreshing stops
     * with false and the content stays hidden.
     */
    private void requestPreparation() {
        showRefreshing();
        hideScrollContent();
        RedeemFinancePlanSharePreparationRequest request =
                new RedeemFinancePlanSharePreparationRequest();
        request.setId(getDcbClaimId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse resp =
                        (RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse) response;
                // Defaults to false, so a response without data also turns the captcha requirement
                // off when setCaptchaRequired runs below.
                boolean required = false;
                if (resp.getData() != null) {
                    RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse.Data data = resp.getData();
                    required = data.isCaptchaRequired();
                    autoInvest.set(data.isAutoInvest());
                    reinvestable.set(data.isReinvestable());
                    DCBRedeemFragment.this.reinvestCouponExpired =
                            data.isReinvestCouponExpired();
                    setRedeemSubTexts(data.redeem);
                    // May be null. submitRedeem checks both null and enable before it opens the
                    // transfer confirm dialog.
                    dialogConfig = data.dialogConfig;
                    useCoupon.set(data.useCoupon);
                    //设置转让协议
                    agreementsData = data.agreements;
                    // Fills the terms view with this list and the protocol_specification_2 text.
                    // onRedeemSucceeded later resets it with a null list and
                    // protocol_specification.
                    setAgreementText(agreementsData,
                            UiUtils.getString(R.string.protocol_specification_2),
                            binding.tvTermDrawable);
                    //设置顶部横幅
                    final RedeemFinancePlanSharePreparationRequest.RedeemFinancePlanSharePreparationResponse.Banner banner = data.banner;
                    // A null banner hides the image. A banner with an empty image leaves the
                    // visibility unchanged and adds no click handler.
                    if (banner == null) {
                        binding.ivBanner.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(banner.image)) {
                            binding.ivBanner.setVisibility(View.VISIBLE);
                            ImageLoader.with(DCBRedeemFragment.this)
                                    .load(banner.image)
                                    .placeholder(R.drawable.pic_mine_bannerdefult)
                                    .into(binding.ivBanner);
                            binding.ivBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link opens only when both title and url are non-empty,
                                    // but the click event is tracked on every tap.
                                    if (!TextUtils.isEmpty(banner.title)
                                            && !TextUtils.isEmpty(banner.url)) {
                                        openLinkOrExternal(banner.title, banner.url, banner.sign);
                                    }
                                    new AnalyticsEvents.EventBuilder("债权转让页_顶部连接_点击")
                                            .send();
                                }
                            });
                        }
                    }
                }
                // Runs whether or not the response had data, because required keeps its false
                // default when data is missing.
                setCaptchaRequired(required);
                showScrollContent();
                PromotionManager.getInstance().refreshImmediately();
                AnalyticsEvents.trackDcbRedeemLoaded();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Error code 255 skips the alert; every other code shows errMsg. Refreshing stops
                // with false in both cases.
                if (errCode != 255) {
                    showAlert(errMsg, null);
                }
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Callbacks count as active until the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }

    private void setCaptchaRequired(boolean required) {
        captchaRequired.set(required);
    }

    /**
     * 设置手续费、优惠金额和到账金额
     */
    private void setRedeemSubTexts(Redeem redeem) {
        // A null redeem shows zero for all three lines, each formatted as formatMoney(0) inside
        // the cny_x string.
        double fee = 0;
        double income = 0;
        double coupon = 0;
        if (redeem != null) {
            fee = redeem.getCommission();
            income = redeem.getBalanceIncrease();
            coupon = redeem.getCouponSaving();
        }
        binding.itemFee.setSubText(formatResString(R.string.cny_x, new Object[]{formatMoney(fee)}));
        binding.itemCoupon.setSubText(formatResString(R.string.cny_x, new Object[]{formatMoney(coupon)}));
        binding.itemIncome.setSubText(formatResString(R.string.cny_x, new Object[]{formatMoney(income)}));
    }

    /**
     * The left (continue) button does not redeem directly. It opens the reinvest alert with the
     * coupon-expired text, and the redeem runs only if that alert's left button is pressed too.
     * The right button only records analytics.
     */
    public void showCouponExpiredDialog(String message) {
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                message, getResString(R.string.redeem_continue_ext),
                getResString(R.string.redeem_cancel_ext));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

            @Override
            public void onLeftClick() {
                showReinvestAlert(getResString(R.string.redeem_coupon_expired_alert));
                AnalyticsEvents.trackDcbRedeemIncreaseInterestDialogClick(false);
            }

            @Override
            public void onRightClick() {
                AnalyticsEvents.trackDcbRedeemIncreaseInterestDialogClick(true);
            }
        });
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(),
                "alertDialog");
    }

    /**
     * 按 dialogConfig 弹出确认转让提示
     */
    public void showTransferConfirmDialog() {
        // Expects dialogConfig to be non-null; the only caller, submitRedeem, checks this first.
        // An empty title falls back to the hint string.
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                TextUtils.isEmpty(dialogConfig.title) ? getResString(
                        R.string.hint) : dialogConfig.title,
                dialogConfig.content,
                getResString(R.string.cancel),
                getResString(R.string.confirm_transfer));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

            @Override
            public void onLeftClick() {
                AnalyticsEvents.trackDcbRedeemServiceChargeDialogClick(true);
            }

            @Override
            public void onRightClick() {
                // The flag is cleared before the call, so this nested submitRedeem takes the
                // captcha branch instead of reopening this dialog.
                confirmDialogEnabled = false;
                submitRedeem();
                AnalyticsEvents.trackDcbRedeemServiceChargeDialogClick(false);
            }
        });
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(),
                getClass() + "_alertDialog");
    }

    /**
     * 确认赎回按钮点击
     */
    public void onConfirmClick(View v) {
        // The click is tracked after submitRedeem returns, whichever branch it took, including
        // when it only opened a dialog.
        if (ClickUtil.isClickAllowed()) {
            submitRedeem();
            AnalyticsEvents.trackDcbRedeemClick();
        }
    }


    private void submitRedeem() {
        // Example: on the first click with dialogConfig.enable true, only the confirm dialog
        // opens. Its confirm button clears the flag and calls back here, and this time the captcha
        // check runs. After that, reinvestable picks an alert, or the redeem request is sent
        // directly.
        if (confirmDialogEnabled && dialogConfig != null && dialogConfig.enable) {
            showTransferConfirmDialog();
        } else {
            String pw = binding.inputPassword.getText();
            if (checkVerifyCode(verifyCode.get(), pw)) {
                if (reinvestable.get()) { //可复投
                    if (reinvestCouponExpired) {
                        showCouponExpiredDialog(
                                getResString(R.string.redeem_coupon_expired_ext_alert));
                    } else {
                        showReinvestAlert(
                                getResString(R.string.redeem_reinvest_cancel_alert));
                    }
                } else { //不可复投，直接赎回
                    redeemFinancePlan();
                }
            }
        }
    }


    /**
     * 校验验证码
     */
    private boolean checkVerifyCode(String verifyCode, String payPwd) {
        boolean ok = true;
        // The captcha is checked only when the server requires one. null or fewer than three
        // characters fails: "12" is rejected and "123" passes. A failure prompts and shakes the
        // captcha layout.
        if (captchaRequired.get() && (verifyCode == null || verifyCode.length() < 3)) {
            showPromptRes(R.string.please_enter_verify_code);
            ViewUtils.shake(binding.captchaLayout);
            ok = false;
        }
        return ok;
    }

    private void redeemFinancePlan() {
        // With the terms box unchecked, the screen reloads and shows a toast, and no request is
        // sent.
        if (!binding.tvTermDrawable.checked) {
            reload();
            ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog is dismissed in the local, API and error callbacks alike, so it
        // closes on each outcome shown.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        RedeemFinancePlanShareRequest request = new RedeemFinancePlanShareRequest();
        request.setId(getDcbClaimId());
        // Sends whatever verifyCode holds; when no captcha is required this may be null or short.
        request.setCaptcha(verifyCode.get());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                if (null != response) {
                    RedeemFinancePlanShareRequest.RedeemFinancePlanShareResponse data =
                            (RedeemFinancePlanShareRequest.RedeemFinancePlanShareResponse) response;
                    if (data != null && data.getData() != null) {
                        int result = data.getData().getResult();
                        String resetPasswordUrl = data.getData().getResetPasswordUrl();
                        // A result of 1 runs the success path, posts true on event id 11 and
                        // records success. Any other result is handed to HuaxiaAccountManager
                        // together with the reset-password URL.
                        if (1 == result) {
                            onRedeemSucceeded();
                            RxBus.getInstance().postById(11, true);
                            AnalyticsEvents.trackDcbRedeemSuccessClick();
                        } else {
                            HuaxiaAccountManager.getInstance()
                                    .dispatchAction(DCBRedeemFragment.this, result,
                                            resetPasswordUrl, null);
                        }
                    }
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                loadingDialog.dismiss();
                // handleError runs first, then the failure is tracked with the same message.
                handleError(errCode, errMsg);
                AnalyticsEvents.trackDcbRedeemFailClick(errMsg);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

        });
    }

    private void onRedeemSucceeded() {
        // The content layout is hidden by DensityUtils.hideDelayed with a 500 ms delay, and the
        // button text changes right away.
        DensityUtils.hideDelayed(binding.layoutContent, 500L);
        redeemButtonText.set(getResString(R.string.you_have_successfully_redeemed_dcb));
        phoneBound.set(false);
        setAgreementText(null,
                UiUtils.getString(R.string.protocol_specification),
                binding.tvTermDrawable);
        loadFeedbackBanner(false);
    }

    /**
     * preAssignmentOfFP chooses the pre-redeem or the post-redeem banner config. The image counts
     * as visible only when the chosen config has a non-empty image.
     */
    private void loadFeedbackBanner(boolean preAssignmentOfFP) {
        GlobalConfigs.requestGlobalConfig(config -> {
            boolean visible = false;
            if (null != config && config.feedbackBanners != null) {
                FeedbackBannerBean configTmp = preAssignmentOfFP ?
                        config.feedbackBanners.preAssignmentOfFP :
                        config.feedbackBanners.postAssignmentOfFP;
                if (configTmp != null) {
                    if (!TextUtils.isEmpty(configTmp.image)) {
                        visible = true;
                        ImageLoader.with(getContext())
                                .load(configTmp.image)
                                .into(binding.imgSuccessConfig);
                    }
                    // An empty url returns before the final visibility check. The image then keeps
                    // whatever visibility it already had, and it gets no click handler.
                    if (TextUtils.isEmpty(configTmp.url)) {
                        return;
                    }
                    binding.imgSuccessConfig.setOnClickListener(
                            view -> {
                                HtmlPage htmlPage = new HtmlPage();
                                htmlPage.setTitle(configTmp.title);
                                htmlPage.setSign(true);
                                htmlPage.setUrl(configTmp.url);
                                // Only urls starting with "http" open, which covers both http and
                                // https. Any other scheme is ignored on click.
                                if (htmlPage.getUrl().startsWith("http")) {
                                    openHtmlPageWithFlag(htmlPage, true);
                                }
                            });
                }
            }
            if (!visible) {
                binding.imgSuccessConfig.setVisibility(View.GONE);
            }
        });
    }

    private void showTerms() {
        String url = PageUrlRequest.agreementFinancePlanShareUrl(getDcbId(), 0.00,
                getDcbClaimId());
        openWebPlain(
                getResString(R.string.terms_title_invest_financeplan),
                url);
    }

    /**
     * Left (continue) sends the redeem through redeemFinancePlan, so the terms checkbox is still
     * checked there. Right (cancel) only records analytics. Both buttons pass opposite flags to
     * the same tracker.
     */
    private void showReinvestAlert(String message) {
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.hint),
                message,
                getResString(R.string.redeem_continue),
                getResString(R.string.redeem_cancel));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

            @Override
            public void onLeftClick() {
                redeemFinancePlan();
                AnalyticsEvents.trackDcbRedeemCancelRedepositDialogClick(false);
            }

            @Override
            public void onRightClick() {
                AnalyticsEvents.trackDcbRedeemCancelRedepositDialogClick(true);
            }
        });
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(),
                "alertDialog");
    }
}
