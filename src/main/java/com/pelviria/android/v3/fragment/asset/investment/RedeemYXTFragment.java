/*
 * Runs the redemption form for one claim. It reads preparation data from the arguments, fetches
 * the discount options, lets the user pick one in a picker, and submits the redemption with an
 * optional captcha once the terms box is checked. onActivityCreated sets up the rows, sends the
 * calculation request whose list feeds setupRedeemPicker, and creates the captcha timer whose
 * onResend asks for a text-message code. selectedRedeem, set only by showRedeemDetail, is what
 * submitRedeem sends. redeemed, set on success, stops the picker from opening again. Observable
 * fields bound through binding.setFragment(this) drive the phone row, and an event-bus message
 * refreshes the phone number.
 */
package com.pelviria.android.v3.fragment.asset.investment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.redeem.DoCalcLoanShareRedeemRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanSharePreparationRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemLoanShareRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.captcha.RxCaptchaHelper;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.view.PelviriaTextViewDrawable;
import com.pelviria.databinding.ViewPageRedeemYxtBinding;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RedeemYXTFragment extends PelviriaFragment {

    /**
     * Code passed to setFragmentResult after a successful redemption, together with a bundle whose
     * "result" is true.
     */
    public static int resultCode = 100;

    /**
     * Stays null until setupRedeemPicker gets a non-empty list. Until then, discount clicks and
     * the back key do nothing with it.
     */
    public OptionsPickerView pickerView;

    ViewPageRedeemYxtBinding binding;
    TextArrowComposite discountRow;
    TextArrowComposite feeRow;
    TextArrowComposite couponRow;
    TextArrowComposite balanceRow;
    LabeledEditTextComposite captchaInput;
    LabeledEditTextComposite paymentPasswordInput;
    Button submitButton;
    PelviriaTextViewDrawable agreementText;

    /**
     * Taken from the preparation data. When true, submitRedeem rejects a captcha shorter than 3
     * characters.
     */
    private boolean captchaRequired = false;
    /**
     * Taken from the preparation data, and decides whether the auto-invest alert row is visible.
     */
    private boolean autoInvest = false;
    List<Agreements.AgreementsData> agreements;

    /**
     * Set only through showRedeemDetail, including when it is called with null. While it is null,
     * submitRedeem shows an internal-error prompt and sends nothing.
     */
    private Redeem selectedRedeem = null;
    RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data preparationData;
    private RxCaptchaHelper captchaTimer;
    /**
     * Read from the captcha edit text on each submit click, and sent with the request even when no
     * captcha is required.
     */
    private String captchaCode;
    private ArrayList<Redeem> redeemList;

    public ObservableField<String> phoneNumber;
    public ObservableField<String> captchaText = new ObservableField<>();
    /**
     * Sent as the request type each time the captcha timer asks for a new code.
     */
    protected int captchaType = DoCaptchaRequestV3.TYPE_WITHDRAW_YXT;
    public ObservableInt phoneHintVisibility = new ObservableInt(View.GONE);
    public ObservableInt phoneVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean hasPhone = new ObservableBoolean(false);
    public ObservableField<String> hintText = new ObservableField<>("");
    /**
     * Set on success. From then on onDiscountClick no longer opens the picker.
     */
    private boolean redeemed = false;


    /**
     * Packs the preparation data under "data", the claim id under "yxtClaimID" and the option's
     * bytes under "redeem". The "redeem" entry is left out when redeem is null. onActivityCreated
     * reads "data" back.
     */
    public static Bundle createArguments(long yxtClaimId, Redeem redeem, RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putLong("yxtClaimID", yxtClaimId);
        if (redeem != null) {
            args.putByteArray("redeem", redeem.toBytes());
        }
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.redeem_yxt);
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
        // Pull-to-refresh is turned off for this form.
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        binding = ViewPageRedeemYxtBinding.inflate(inflater);
        binding.setFragment(this);

        discountRow = binding.itemAction;
        feeRow = binding.itemFee;
        couponRow = binding.itemCoupon;
        balanceRow = binding.itemIncome;
        captchaInput = binding.itemCaptcha;
        paymentPasswordInput = binding.itemPassword;
        submitButton = binding.pelviriaButtonRedeem;
        agreementText = binding.textViewTerm;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the two flags keep their false defaults and agreements stays null.
        if (getArguments() != null) {
            preparationData = (RedeemLoanSharePreparationRequest.RedeemLoanSharePreparationResponse.Data) getArguments().getSerializable("data");
            autoInvest = preparationData.isAutoInvest();
            captchaRequired = preparationData.isCaptchaRequired();
            agreements = preparationData.agreements;
            setAgreementText(preparationData.agreements, UiUtils.getString(R.string.protocol_specification_3), agreementText);
        }

        // Both calls send requests. Their callbacks fill in the top description and build the
        // discount picker.
        loadTopDesc();
        calcRedeem();


        // The fee, coupon and balance rows only display values. The discount row is left out
        // because its click opens the picker.
        hideArrows(new TextArrowComposite[]{feeRow, couponRow, balanceRow});

        int textGreen = getResColor(R.color.text_green);
        int orange = getResColor(R.color.orange_text);
        int textBlack = getResColor(R.color.black_60);
        // Applied in dip to the value text of all four detail rows.
        int textSize = 15;

        discountRow.setLabel(R.string.discount_ratio);
        discountRow.getSubTextView().setTextColor(textBlack);
        discountRow.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        feeRow.setLabel(R.string.fee);
        feeRow.getSubTextView().setTextColor(textGreen);
        feeRow.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        couponRow.setLabel(R.string.coupon_discount_amount);
        couponRow.getSubTextView().setTextColor(orange);
        couponRow.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        balanceRow.setLabel(R.string.after_redeem_succeed_your_account_balance_will_increase_by);
        balanceRow.getSubTextView().setTextColor(orange);
        balanceRow.getSubTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        captchaInput.setLabel(R.string.verify_code);

        paymentPasswordInput.setLabel(R.string.payment_password);
        paymentPasswordInput.setHint(R.string.please_enter_pelviria_payment_password);
        paymentPasswordInput.setPasswordInputType();
        paymentPasswordInput.setDoneImeAction();

        discountRow.setBottomDivider(true);
        feeRow.setBottomDivider(true);
        couponRow.setBottomDivider(true);
        captchaInput.setBottomDivider(true);
        captchaInput.equalizeLabelWidths(paymentPasswordInput);

        // Fills the rows from getRedeem(). With null every row shows 0, and setupRedeemPicker can
        // later replace the values with the server's default option.
        showRedeemDetail(getRedeem());

        updateAutoInvestAlert();

        // This is created before observePhoneRefresh subscribes, because the bus handler
        // writes into it.
        phoneNumber = new ObservableField<>("");


        User user = getUser();
        // Without a user the phone fields keep their defaults: phone hidden, hint hidden, hasPhone
        // false.
        if (user != null) {
            phoneNumber.set(user.getPhone());
            if (TextUtils.isEmpty(user.getPhone())) {
                phoneHintVisibility.set(View.VISIBLE);
                phoneVisibility.set(View.GONE);
                hasPhone.set(false);
            } else {
                phoneVisibility.set(View.VISIBLE);
                phoneHintVisibility.set(View.GONE);
                hasPhone.set(true);
            }
        }

        // Subscribed only after phoneNumber exists, because the handler writes into it through
        // refreshPhoneNumber.
        observePhoneRefresh();

        // The timer is tied to the text-message button. onResend calls onCodeSent before sending
        // the captcha request, and a local response or an error calls cancelAndReset so the user
        // can ask again.
        captchaTimer = new RxCaptchaHelper(this, binding.btnGetByMsg) {
            @Override
            protected void onResend() {
                onCodeSent();

                DoCaptchaRequestV3 captchaRest = new DoCaptchaRequestV3();
                captchaRest.setType(captchaType);
                captchaRest.call(new RestApi() {

                    @Override
                    public void onLocalResponse(Object data) {
                        showPromptObject(data);
                        cancelAndReset();
                    }

                    @Override
                    public void onAPIResponse(Object data) {
                        DoCaptchaRequestV3.DoCaptchaResponse response = (DoCaptchaRequestV3.DoCaptchaResponse) data;
                        if (response.getData() != null && response.getData().getCaptcha() != null) {
                            // The captcha from the response is copied into captchaText only when
                            // the build reports itself debuggable. Otherwise the response changes
                            // nothing here.
                            if (CoreUtils.isDebuggable()) {
                                showPromptRes(R.string.msg_on_debug_captcha_auto_input);
                                captchaText.set(response.getData().getCaptcha());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelAndReset();
                        // Only the weak-prompt error code shows its message. Other codes reset the
                        // timer without a prompt.
                        if(ErrorAware.ERROR_CODE_WEAK_PROMPT==code){
                            showPrompt(message);
                        }
                    }

                    @Override
                    public boolean isActive() {
                        return isAdded() && !isDetached();
                    }
                });
            }
        };
    }

    private void loadTopDesc() {
        SupplementConfigManager.getDescConfig(config -> {
            // The description view is hidden when no config arrives or its assignmentOfYxt text is
            // empty.
            if (config == null || TextUtils.isEmpty(config.assignmentOfYxt)) {
                binding.topDescTextView.setVisibility(View.GONE);
            } else {
                binding.topDescTextView.setText(config.assignmentOfYxt);
                binding.topDescTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void observePhoneRefresh() {
        addSubscription(
                RxBus.getInstance()
                        .observeById(19, Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean needUpdate) {
                                if (needUpdate) {
                                    refreshPhoneNumber();
                                }
                            }
                        })
        );
    }

    private void refreshPhoneNumber() {
        // The phone is replaced by the refreshed user's number when refreshAccount reports a
        // non-null user. A null user leaves the current text in place.
        refreshAccount(true, user -> {
            if (user != null) {
                phoneNumber.set(user.getPhone());
            }
        });

        // A placeholder text goes into the phone field, and the row is switched to the has-phone
        // state, without waiting for the account refresh.
        phoneNumber.set("正在获取中...");
        phoneVisibility.set(View.VISIBLE);
        phoneHintVisibility.set(View.GONE);
        hasPhone.set(true);
    }

    public void onBindMobileClick(View view) {
        // ClickUtil.isClickAllowed filters repeated taps, so a double tap fetches the web config
        // only once.
        if (ClickUtil.isClickAllowed()) {
            GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                @Override
                public void onResult(WebConfig webConfig) {
                    // The bind-mobile page opens only when the config and its bindMobile entry
                    // exist. Otherwise a prompt is shown.
                    if (webConfig != null && webConfig.bindMobile != null) {
                        openHtmlPage(webConfig.bindMobile);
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


    public void onDiscountClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            hideSoftInput();
            if (!redeemed) {//如果赎回了，就不让在点了
                // pickerView exists only once the calculation response has delivered a non-empty
                // option list.
                if (pickerView != null) {
                    pickerView.show();
                }
            }
        }
    }

    public void onSubmitClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // The code is read at click time, so a code typed after an earlier failed submit is
            // picked up.
            captchaCode = binding.captchaEditText.getText().toString();
            submitRedeem();
        }
    }

    private void setCaptchaRequired(boolean captchaRequired) {
        this.captchaRequired = captchaRequired;
    }

    private void showRedeemDetail(Redeem redeem) {
        selectedRedeem = redeem;

        // Every value starts at 0, so a null redeem shows 0 in all four rows.
        double discount = 0;
        double commission = 0;
        double couponRebate = 0;
        double balanceIncrease = 0;
        if (redeem != null) {
            discount = redeem.getDiscount();
            commission = redeem.getCommission();
            couponRebate = redeem.getCouponSaving();
            balanceIncrease = redeem.getBalanceIncrease();
        }

        // The discount is shown as a percentage with one decimal place. The three money values go
        // through formatMoney before the currency format is applied.
        this.discountRow.setSubText(this.formatResString(R.string.x_percent_with_one_decimal_digit, discount));
        this.feeRow.setSubText(this.formatResString(R.string.cny_x, this.formatMoney(commission)));
        this.couponRow.setSubText(this.formatResString(R.string.cny_x, this.formatMoney(couponRebate)));
        this.balanceRow.setSubText(this.formatResString(R.string.cny_x, this.formatMoney(balanceIncrease)));

    }

    private void calcRedeem() {
        LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();
        DoCalcLoanShareRedeemRequest request = new DoCalcLoanShareRedeemRequest();
        request.setYxtClaimId(getYxtClaimId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                dialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object data) {
                dialog.dismiss();
                DoCalcLoanShareRedeemRequest.DoCalcLoanShareRedeemResponse response = (DoCalcLoanShareRedeemRequest.DoCalcLoanShareRedeemResponse) data;
                if (response.getData() != null && response.getData().getList() != null) {
                    redeemList = response.getData().getList();
                    setupRedeemPicker(redeemList, response.getData().defaultDiscountRate);
                }
            }

            @Override
            public void onError(int code, String message) {
                showPrompt(message);
                dialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }


    public void setupRedeemPicker(final ArrayList<Redeem> allRedeems, double defaultDiscountRate) {
        // With a null or empty list no picker is created, and the rows keep what showRedeemDetail
        // last showed.
        if (allRedeems == null || allRedeems.size() == 0) return;

        int defaultPosition = 0;
        // The default is the first option whose discount equals defaultDiscountRate exactly,
        // compared as doubles. For discounts 0.5, 1.0 and 1.5 with a default of 1.0, position 1 is
        // chosen and its details are shown. With no match, the picker starts at position 0 and the
        // rows are not updated.
        for (int i = 0; i < allRedeems.size(); i++) {
            if (allRedeems.get(i).getDiscount() == defaultDiscountRate) {
                defaultPosition = i;
                showRedeemDetail(allRedeems.get(i));
                break;
            }
        }

        pickerView = new OptionsPickerView(getActivity());
        pickerView.setCancelTextSize(17);
        pickerView.setSubmitTextSize(17);
        pickerView.setTextSize(18);
        pickerView.setPicker(allRedeems);
        // Only the first column scrolls without wrapping, and the picker has only one list.
        pickerView.setCyclic(false, true, true);
        pickerView.setSelectOptions(defaultPosition);
        // option1 indexes allRedeems. A bad index throws, which is caught and printed, and the
        // rows keep their previous values.
        pickerView.setOnOptionsSelectListener((option1, option2, option3) -> {
            try {
                showRedeemDetail(allRedeems.get(option1));
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        });
    }


    private void updateAutoInvestAlert() {
        // setCaptchaRequired is handed the field's own value, so captchaRequired stays as the
        // preparation data set it.
        binding.itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);
        setCaptchaRequired(captchaRequired);
    }

    private void submitRedeem() {
        if (selectedRedeem == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
        } else {
            LogUtil.debug("captcha", "captcha--->" + (captchaCode == null ? "null" : "***"));
            // For example, when a captcha is required and "12" was entered, the length of 2 is
            // below 3, so the captcha layout shakes and a prompt asks for the code. No request is
            // sent.
            if (captchaRequired && (captchaCode == null || captchaCode.length() < 3)) {
                ViewUtils.shake(binding.captchaLayout);
                showPromptRes(R.string.please_enter_verify_code);
            } else if (!binding.textViewTerm.checked) {
                reload();
                ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            } else {
                final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
                dialog.show();
                RedeemLoanShareRequest request = new RedeemLoanShareRequest();
                request.setYxtClaimId(getYxtClaimId());
                // The discount of the chosen option identifies it to the server, next to the claim
                // id and the captcha code.
                request.setDiscount(selectedRedeem.getDiscount());
                request.setCaptcha(captchaCode);
                request.call(new RestApi() {

                    @Override
                    public void onLocalResponse(Object data) {
                        showPromptObject(data);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAPIResponse(Object data) {
                        dialog.dismiss();
                        RedeemLoanShareRequest.RedeemLoanShareResponse response = (RedeemLoanShareRequest.RedeemLoanShareResponse) data;
                        if (response != null && response.getData() != null) {
                            int resultType = response.getData().getResultType();
                            String oUrl = response.getData().getResetPasswordUrl();
                            // Result types 0 and 1 both count as success. Any other type is passed
                            // to dispatchAction together with the returned reset-password URL.
                            switch (resultType) {
                                case 1:
                                case 0:
                                    onRedeemSuccess();
                                    break;
                                default:
                                    HuaxiaAccountManager.getInstance().dispatchAction(RedeemYXTFragment.this, resultType, oUrl, null);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dialog.dismiss();
                        handleError(code, message);
                    }

                    @Override
                    public boolean isActive() {
                        return isAdded() && !isDetached();
                    }
                });
            }
        }
    }

    private void onRedeemSuccess() {
        // Marks the form as done, so onDiscountClick stops opening the picker.
        redeemed = true;

        phoneVisibility.set(View.GONE);

        submitButton.setText(R.string.you_have_successfully_redeemed_yxt);
        submitButton.setBackgroundColor(getResColor(R.color.gray_light_text));
        // The button shows a success text on a gray background, and its click listener is cleared.
        submitButton.setOnClickListener(null);
        discountRow.setEnabled(false);
        // The agreement text is set again without agreements and with a different protocol string.
        setAgreementText(null, UiUtils.getString(R.string.protocol_specification), agreementText);

        Bundle bundle = new Bundle();
        bundle.putBoolean("result", true);
        setFragmentResult(resultCode, bundle);
    }

    private void openAssignmentDeed() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {

            @Override
            public void onResult(WebConfig webConfig) {
                if (webConfig != null && webConfig.getLoanDeedOfAssignment() != null && !TextUtils.isEmpty(webConfig.getLoanDeedOfAssignment().getUrl())) {
                    HtmlPage page = webConfig.getLoanDeedOfAssignment();
                    long yxtClaimId = getYxtClaimId();
                    // The claim id is appended as a loanInvestorId query parameter. For example, a
                    // page URL ".../deed" and claim 42 give ".../deed?loanInvestorId=42". Nothing
                    // opens when the config, the page or its URL is missing.
                    openWebFacade(page.getTitle(), page.getUrl() + "?loanInvestorId=" + yxtClaimId, false, page.isSign());
                }
            }
        });
    }

    /**
     * Back is consumed only when a picker exists and isShowing() reports true. Otherwise false lets the
     * default back handling run.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            return true;
        }
        return false;
    }
}
