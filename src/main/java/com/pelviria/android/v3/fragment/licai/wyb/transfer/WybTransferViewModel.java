/*
 * Drives a redemption screen for a current-account balance. The constructor sets up the observable
 * fields and fills the phone fields from the fragment's user. It subscribes to event ids 19 and
 * 40, builds the captcha resend helper, and then loads quota, dates, picker, guide card and
 * feedback banner from the prepare response. Data binding reads the public observable fields and
 * calls the click handlers. Editing the amount or picking a date runs refreshCalc, which asks the
 * server for a fee description. onRedeemClick runs submitRedeem, a fixed chain of popup,
 * privilege, amount, captcha and protocol checks ending in requestWithdraw, whose reply opens a
 * success screen or goes to the account manager.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.helper.DoLastUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.config.model.FeedbackBannerBean;
import com.pelviria.android.config.model.GuideCard;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DailyPromptStore;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.CurrentAccountWithdrawCaptchaRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.huoqibao.DoCalcWithdrawCurrentAccountRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.InputInvestAmountComposite;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.api.withdraw.WithdrawAppointmentRequest;
import com.pelviria.android.v3.api.withdraw.WithdrawCurrentAccountPrepareRequest;
import com.pelviria.android.v3.fragment.captcha.RxCaptchaHelper;
import com.pelviria.android.v3.fragment.dialog.CaptchaDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.view.WybTransferDialogView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WybTransferViewModel extends BaseObservableModel {
    private static final String TAG = "WTBTransferViewModel";

    /**
     * Owning fragment. It supplies bindings, string formatting, prompts, dialogs and navigation to
     * nearly every method, and onCleared sets it to null.
     */
    private WYBTransferFragment fragment;
    private Context context;
    /**
     * Server prepare data. loadData and setupDateSelector read it, and so do the bank-status
     * click, the popup and privilege checks and the fee-rule text in refreshCalc. It is held for
     * the model's whole lifetime.
     */
    private WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse prepareResponse;
    /**
     * Largest redeemable amount. It fills the max button and the available-amount text, and bounds
     * the remainder and over-quota checks in submitRedeem.
     */
    private double redeemQuota;
    /**
     * Copied from the prepare data. refreshCalc asks for a fee calculation only when this is zero
     * or negative.
     */
    private int freeTimes;
    /**
     * Lowest amount submitRedeem accepts. The long cast in loadData drops any fractional part of
     * the server value.
     */
    private long minRedeemAmount;
    /**
     * Smallest balance allowed to remain after a partial redemption. A smaller non-zero remainder
     * makes submitRedeem switch to redeeming the full quota.
     */
    private double minHoldAmount;
    private boolean captchaRequired;
    /**
     * Candidate appointment dates from the prepare data. The picker index selects from this list,
     * and the same index selects from bankDateList and bankDateEndList in updateBankDate.
     */
    private ArrayList<Long> dateList = new ArrayList<Long>();
    /**
     * Picker labels appended in dateList order, so picker option i matches dateList entry i.
     */
    private ArrayList<String> dateTexts = new ArrayList<String>();
    /**
     * Bank window start and end dates, indexed in parallel with dateList. Both are replaced in
     * loadData by the response lists.
     */
    private ArrayList<Long> bankDateList = new ArrayList<>();
    private ArrayList<Long> bankDateEndList = new ArrayList<>();
    /**
     * The public observable fields are read by the layout through data binding, so setting one
     * updates its view.
     */
    public ObservableField<String> availableDesc;
    public ObservableField<String> redeemDate;
    public ObservableInt dateVisibility;
    public ObservableField<String> additionalMessage;
    public ObservableInt frozenVisibility;
    /**
     * Text for the frozen-capital tip dialog. When it is empty, loadData hides the frozen row.
     */
    public String frozenDesc;
    /**
     * Flipped by onBankStatusClick when bankCardStatus is 1.
     */
    public ObservableBoolean toBankCard;
    public ObservableField<String> withdrawDesc;
    public ObservableField<String> feeDesc;
    public ObservableInt freeRedeemVisibility;
    /**
     * Body of the fee-rule dialog. refreshCalc builds it as the prepare fee rule, a newline and
     * the free-redeem description, and it stays null until a calculation returns a non-empty
     * free-redeem description.
     */
    private String feeRuleText;
    /**
     * True once the user has a phone or an event on id 19 reports true. It is paired with the two
     * visibility fields below.
     */
    public ObservableBoolean phoneBound = new ObservableBoolean(false);
    public ObservableInt phoneEmptyVisibility;
    public ObservableInt phoneVisibility;
    public ObservableField<String> phone;
    public ObservableField<String> captcha = new ObservableField<>();
    /**
     * Captcha type sent by the resend helper's request.
     */
    protected int captchaType = DoCaptchaRequestV3.TYPE_REDEEM_WYB;
    /**
     * Most recent pay-password captcha request. requestCaptcha creates it and showCaptchaDialog
     * passes it into the dialog arguments.
     */
    CurrentAccountWithdrawCaptchaRequest captchaRequest;
    WybTransferDialogView popupDialog;
    private DialogConfig dialogConfig;
    /**
     * popupEnabled starts true and submitRedeem clears it after showing the configured popup, so
     * that popup appears at most once per model. popupShown then lets later taps skip the
     * privilege confirmation.
     */
    private boolean popupEnabled = true;
    private boolean popupShown;
    /**
     * Resend helper bound to the send-captcha view. Its onResend override issues the captcha
     * request.
     */
    private RxCaptchaHelper countdown;

    /**
     * Date sent with the withdraw and fee requests. It stays 0 until a date list arrives, then
     * holds the first entry or the one picked.
     */
    private long appointmentDate = 0;
    /**
     * Milliseconds left on the local 60-second resend timer. A value of 0 means no timer is
     * running, and checkCaptcha then requests a fresh captcha.
     */
    private long captchaTime = 0;
    /**
     * Captcha sent with the withdraw request. It is taken from the captcha field in submitRedeem
     * or from the captcha dialog's confirm.
     */
    private String captchaInput;

    /**
     * Order matters here. The observable fields exist before anything sets them, the resend helper
     * needs fragment.binding, and loadData runs last because setupDateSelector uses the picker,
     * the bindings and the fields created here.
     */
    public WybTransferViewModel(final Context context, WYBTransferFragment fragment, WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse
            prepareResponse) {
        this.context = context;
        this.fragment = fragment;
        this.prepareResponse = prepareResponse;
        popupShown = false;
        availableDesc = new ObservableField<>("");
        redeemDate = new ObservableField<>("");
        dateVisibility = new ObservableInt(View.GONE);
        additionalMessage = new ObservableField<>("");
        frozenVisibility = new ObservableInt(View.VISIBLE);
        toBankCard = new ObservableBoolean(false);
        withdrawDesc = new ObservableField<>("");
        feeDesc = new ObservableField<>("");
        freeRedeemVisibility = new ObservableInt(View.GONE);
        // This callback only logs each change of the fee text.
        feeDesc.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LogUtil.debug(TAG, "onPropertyChanged");
            }
        });
        phoneEmptyVisibility = new ObservableInt(View.GONE);
        phoneVisibility = new ObservableInt(View.GONE);
        phone = new ObservableField<>("");
        User user = fragment.getUser();
        // Without a user, both phone rows stay gone and phoneBound stays false.
        if (user != null) {
            phone.set(user.getPhone());
            if (TextUtils.isEmpty(user.getPhone())) {
                phoneEmptyVisibility.set(View.VISIBLE);
                phoneVisibility.set(View.GONE);
                phoneBound.set(false);
            } else {
                phoneVisibility.set(View.VISIBLE);
                phoneEmptyVisibility.set(View.GONE);
                phoneBound.set(true);
            }
        }
        observeBindEvent();
        countdown = new RxCaptchaHelper(fragment, fragment.binding.tvSendCaptcha) {
            @Override
            protected void onResend() {
                // onCodeSent on the helper runs before the captcha request of captchaType is sent.
                onCodeSent();
                DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
                request.setType(captchaType);
                request.call(new RestApi() {
                    @Override
                    public boolean isActive() {
                        // Reports the request owner as inactive once the fragment is detached or
                        // no longer added.
                        return fragment.isAdded() && !fragment.isDetached();
                    }

                    @Override
                    public void onLocalResponse(Object obj) {
                        fragment.showPromptObject(obj);
                        // A local response shows its prompt and resets the helper through
                        // cancelAndReset.
                        cancelAndReset();
                    }

                    @Override
                    public void onAPIResponse( Object obj) {
                        DoCaptchaRequestV3.DoCaptchaResponse response = (DoCaptchaRequestV3.DoCaptchaResponse) obj;
                        // in debug builds the server returns the captcha, fill it in automatically
                        if (response.getData() != null && response.getData().getCaptcha() != null && CoreUtils.isDebuggable()) {
                            fragment.showPromptRes(R.string.msg_on_debug_captcha_auto_input);
                            captcha.set(response.getData().getCaptcha());
                        }
                    }

                    @Override
                    public void onError(int statusCode, String responseString) {
                        cancelAndReset();
                        // Every error resets the helper, but only weak-prompt errors show the
                        // server text.
                        if (statusCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                            fragment.showPrompt(responseString);
                        }
                    }
                });
            }
        };

        loadData();
        loadFeedbackBanner();
        observeHideBanner();
    }

    private void observeBindEvent() {
        // Event id 19 with the value true triggers fetchPhoneNumber, and false values are ignored.
        // Delivery is moved to the main thread because the handler touches observable fields.
        addSubscription(RxBus.getInstance().observeById(19, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        if (ok) {
                            fetchPhoneNumber();
                        }
                    }
                }));
    }

    /**
     * Starts a forced account refresh whose callback writes the refreshed phone into the field. It
     * also sets a loading text and switches to the bound-phone row with phoneBound true.
     */
    private void fetchPhoneNumber() {
        fragment.refreshAccount(true, user -> {
            if (user != null) {
                phone.set(user.getPhone());
            }
        });
        phone.set("正在获取中...");
        phoneVisibility.set(View.VISIBLE);
        phoneEmptyVisibility.set(View.GONE);
        phoneBound.set(true);
    }

    @Override
    public void onCleared() {
        context = null;
        fragment = null;
    }

    /**
     * Copies the prepare data into fields and observables, then builds the date picker. Missing
     * prepare data returns before anything is set, so the quota text, picker, amount watcher and
     * guide card are all left untouched.
     */
    public void loadData() {
        if (prepareResponse == null ||
                prepareResponse.getData() == null) {
            return;
        }

        redeemQuota = prepareResponse.getData().getRedeemQuota();
        captchaRequired = prepareResponse.getData().isCaptchaRequired();
        freeTimes = prepareResponse.getData().getFreeTimes();
        feeDesc.set(prepareResponse.getData().getDescription());
        minHoldAmount = prepareResponse.getData().getMinHoldAmount();
        minRedeemAmount = (long) prepareResponse.getData().getMinRedeemAmount();
        privilegeDesc = prepareResponse.getData().getPrivilegePrincipalDesc();
        additionalMessage.set(prepareResponse.getData().getAdditionalMessage());
        frozenDesc = prepareResponse.getData().frozenCapitalDesc;
        // The frozen row starts visible and is hidden only when no description came back.
        if (TextUtils.isEmpty(frozenDesc)) {
            frozenVisibility.set(View.GONE);
        }
        // The casts require ArrayList instances. A null list from the response replaces the empty
        // initial list, and updateBankDate's catch turns that into its fallback text.
        bankDateList = (ArrayList<Long>) prepareResponse.getData().bankDateList;
        bankDateEndList = (ArrayList<Long>) prepareResponse.getData().bankDateEndList;
        dateList = (ArrayList<Long>) prepareResponse.getData().dateList;
        setupDateSelector();
    }

    /**
     * Shows the available quota and selects the first date with its bank window. It then wires the
     * picker, the amount watcher and the hint, and chooses between the guide card and the default
     * tip.
     */
    public void setupDateSelector() {
        // A quota of exactly 0 shows the fixed text 0.00 instead of formatting the number.
        if (redeemQuota != 0) {
            availableDesc.set(fragment.formatResString(R.string.wyb_transfer_available_des, fragment.formatMoney(redeemQuota)));
        } else {
            availableDesc.set(fragment.formatResString(R.string.wyb_transfer_available_des, "0.00"));
        }
        // With no dates, the labels stay empty, appointmentDate stays 0, and the date row and bank
        // window text stay unset, but the picker still receives the empty label list.
        if (dateList != null && dateList.size() > 0) {
            for (Long time : dateList) {
                dateTexts.add(TimeUtil.formatDateWithRelative(time, "yyyy.MM.dd"));
            }
            appointmentDate = dateList.get(0);
            redeemDate.set(TimeUtil.formatDateWithRelative(appointmentDate, "yyyy.MM.dd"));
            updateBankDate(0);
            dateVisibility.set(View.VISIBLE);
        }
        fragment.showPicker(dateTexts);
        // A pick stores the date at that index, updates the bank window, recomputes the fee, and
        // then updates the label. An index outside dateList throws before any of that, and the
        // exception is only logged, so the previous date is kept.
        fragment.picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                LogUtil.debug(TAG, "onOptionsSelect--->" + options1);
                try {
                    appointmentDate = dateList.get(options1);
                    updateBankDate(options1);
                    refreshCalc();
                    redeemDate.set(TimeUtil.formatDateWithRelative(appointmentDate,"yyyy.MM.dd"));
                } catch (Exception e) {
                    LogUtil.error(TAG, e + "");
                }
            }
        });
        // Preselects option 0 to match the appointmentDate chosen above.
        fragment.picker.setSelectOptions(0);
        // Each call adds a new watcher, so any edit of the amount schedules a fee recalculation.
        getAmountInput().getEditText().addTextChangedListener(createAmountWatcher());
        LogUtil.debug(TAG, "mRedeemQuota-->" + redeemQuota);
        getAmountInput().setHint(fragment.getResString(R.string.wyb_transfer_min));
        guideEnabled = prepareResponse.getData().guideSwitch;
        guideCard = prepareResponse.getData().guideCard;
        // The guide card needs both the switch and a card. Its content is rendered as HTML, and
        // the default tip is hidden while the card shows.
        if (guideEnabled && guideCard != null) {
            fragment.binding.layoutGuideCard.setVisibility(View.VISIBLE);
            String content = guideCard.content;
            fragment.binding.tvGuideContent.setText(Html.fromHtml(content));
            fragment.binding.tvGuideTip.setText(guideCard.tip);

            fragment.binding.layoutDefaultTip.setVisibility(View.GONE);
        } else {
            fragment.binding.layoutDefaultTip.setVisibility(View.VISIBLE);

            fragment.binding.layoutGuideCard.setVisibility(View.GONE);
        }
    }

    public void fillMaxAmount( View v) {
        // Writes the formatted full quota into the amount box. Repeated rapid clicks are dropped
        // by ClickUtil.
        if (ClickUtil.isClickAllowed()) {
            getAmountInput().setText(fragment.formatMoney(redeemQuota));
        }
    }

    public void showDatePicker( final View v) {
        // Ignored for rapid repeat clicks, and when the fragment or its picker is gone. Otherwise
        // fragment.reload runs before the picker opens.
        if (!ClickUtil.isClickAllowed() || fragment == null || fragment.picker == null) {
            return;
        }
        fragment.reload();
        fragment.picker.show();
    }

    public void showFrozenTip( final View v) {
        if (!ClickUtil.isClickAllowed() || fragment == null) {
            return;
        }
        // frozenDesc reaches the tip dialog through its desc argument, and the click is recorded
        // as an analytics event.
        Bundle args = new Bundle();
        args.putString("desc", frozenDesc);
        FrozenTipDialog dialog = new FrozenTipDialog();
        dialog.setArguments(args);
        dialog.show(fragment.getFragmentManager(), "alertDialog");
        AnalyticsEvents.trackWybTransferInfoDialogClick();
    }

    public void onBankStatusClick( View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        LogUtil.debug("bankStatus", "" + prepareResponse.getData().bankCardStatus);

        // A bankCardStatus of 1 toggles the to-bank-card flag, 2 shows the withdraw-complete
        // notice, and 3 offers to bind a card. Any other value does nothing.
        switch (prepareResponse.getData().bankCardStatus) {
            case 1:
                toBankCard.set(!toBankCard.get());
                break;
            case 2:
                showWithdrawCompleteDialog();
                break;
            case 3:
                showBindCardDialog();
                break;
        }
    }

    public void showBindCardDialog() {

        final Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                fragment.getResString(R.string.alert),
                fragment.getResString(R.string.wyb_transfer_withdraw_bind_card),
                fragment.getResString(R.string.cancel),
                fragment.getResString(R.string.wyb_transfer_to_bind_card)
        );
        final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        // Only the right button acts, opening bank card management. The left callback has no
        // action of its own.
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                fragment.openBankCardManagement();
            }
        });
        dialog.setArguments(args);
        dialog.showDialog(fragment.getFragmentManager(), "alertDialog");
    }

    public void showWithdrawCompleteDialog() {
        // A one-button notice, because the left button is hidden by the create call.
        final Bundle args = PelviriaAlertDialog.createArgumentsWithHideLeft(
                fragment.getResString(R.string.alert),
                fragment.getResString(R.string.wyb_transfer_withdraw_complete_info),
                fragment.getResString(R.string.huoqibao_transfer_comfirm),
                fragment.getResString(R.string.auth_duplicate_i_kown),
                true
        );
        final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setArguments(args);
        dialog.showDialog(fragment.getFragmentManager(), "alertDialog");
    }

    public void onBindMobileClick( View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The web config is fetched on each click. Its bindMobile page opens when present,
        // otherwise a not-ready prompt is shown.
        GlobalConfigs.fetchWebConfig(config -> {
            if (config != null && config.bindMobile != null) {
                fragment.openHtmlPage(config.bindMobile);
            } else {
                fragment.showPrompt("绑定手机号还没准备好～");
            }
        });
    }

    public void onRedeemClick( View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Records the confirm event before any validation, so taps that fail the checks are
        // counted too.
        StatisticsCollector.onEventName("wyb_redeem_comfirm");
        submitRedeem();
    }

    /**
     * The checks run in order and the first match wins: popup, privilege confirm, empty amount,
     * below minimum, small remainder, over quota, then captcha and protocol. For example, with
     * quota 500, hold minimum 100 and minimum redeem 100, an amount of 450 leaves 50, so the box
     * is reset to 500 and the user taps again. An amount of 500 leaves 0 and passes. An amount of
     * 600 leaves -100, misses the 0.01 bound and reaches the over-quota branch.
     */
    private void submitRedeem() {
        double amount = getAmount();
        // After the popup is shown, popupEnabled is false, so later taps fall through to the
        // remaining checks.
        if (canPopupDialog()) {
            dialogConfig = prepareResponse.getData().dialogConfig;
            popupEnabled = false;
            showPopup();
            popupShown = true;
        } else if (!popupShown && !HashUtil.isBlank(privilegeDesc)) {
            showRedeemConfirm(fragment.formatResString(R.string.wyb_privilege_amount_tip, privilegeDesc));
        } else if (amount <= 0) {
            ViewUtils.shake(getAmountInput());
            fragment.showPromptRes(R.string.please_enter_transfer_amount);
        } else if (amount < minRedeemAmount) {
            ViewUtils.shake(getAmountInput());
            fragment.showPrompt(fragment.formatResString(R.string.huoqibao_transfer_less_than_100, fragment.formatMoney(minRedeemAmount)));
        } else if (((redeemQuota - amount) < minHoldAmount) && ((redeemQuota - amount) >= 0.01)) {
            // the remainder would fall below the minimum hold, so redeem everything instead
            getAmountInput().setText(fragment.formatMoney(redeemQuota));
            fragment.showPrompt(fragment.formatResString(R.string.huoqibao_balance_less_than_100, fragment.formatMoney(minHoldAmount)));
        } else if (redeemQuota < amount) {
            ViewUtils.shake(getAmountInput());
            fragment.showPrompt(fragment.formatResString(R.string.huoqibao_balance_more_than_max, fragment.formatMoney(minHoldAmount)));
        } else {
            // A captcha of fewer than three characters shakes the captcha row. The protocol box
            // must also be ticked, otherwise the page reloads and a toast asks for it.
            captchaInput = fragment.binding.etCaptcha.getText().toString();
            LogUtil.debug("captcha", "captcha--->" + captchaInput);
            if ((captchaInput != null && captchaInput.length() >= 3)) {
                if (!fragment.binding.wybProtocolText.checked) {
                    fragment.reload();
                    ToastUtil.showSignToastWithDuration(fragment.getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
                } else {
                    checkCaptchaThenRedeem();
                }
            } else {
                ViewUtils.shake(fragment.binding.layoutCaptcha);
                fragment.showPromptRes(R.string.please_enter_verify_code);
            }
        }
    }

    /**
     * True only when all of these hold: the prepare data has an enabled dialog config with a
     * non-empty popup id, the daily store allows it at its frequency, and this model has not shown
     * it yet.
     */
    private boolean canPopupDialog() {
        return prepareResponse != null && prepareResponse.getData() != null &&
                prepareResponse.getData().dialogConfig != null && prepareResponse.getData().dialogConfig.enable
                && !TextUtils.isEmpty(prepareResponse.getData().dialogConfig.popupId) && DailyPromptStore.shouldShow(prepareResponse.getData().dialogConfig
                .popupId, prepareResponse.getData().dialogConfig.frequency) && popupEnabled;
    }

    public void showPopup() {
        // Returns early without a config or once the fragment is detached.
        if (dialogConfig == null || fragment.isDetached()) {
            return;
        }
        // The popup view is built and bound once and then reused. Its confirm removes it by the
        // same tag used to add it, and its close has no action here.
        if (popupDialog == null) {
            popupDialog = new WybTransferDialogView(CoreUtils.getContext());
            popupDialog.bind(fragment, dialogConfig);
            popupDialog.setListeners(new WybTransferDialogView.CloseListener() {
                @Override
                public void onClose() {
                }
            }, new WybTransferDialogView.ConfirmListener() {
                @Override
                public void onConfirm() {
                    fragment.removePromptViewsByTag("wyb_transfer_popup");
                }
            });
        }
        fragment.addPromptView(popupDialog, "wyb_transfer_popup");

    }

    /**
     * Only logs the bank-card and captcha flags, then sends the withdraw request directly.
     */
    private void checkCaptchaThenRedeem() {
        LogUtil.debug(TAG, "toBankCard.get()--->" + toBankCard.get());
        LogUtil.debug(TAG, "needCaptcha--->" + captchaRequired);
        requestWithdraw();
    }

    /**
     * While captchaTime is non-zero the running countdown is reused by opening the dialog
     * directly. Otherwise a new captcha is requested first.
     */
    private void checkCaptcha() {
        LogUtil.debug(TAG, "mCaptchaTime-->" + captchaTime);
        if (captchaTime == 0) {
            requestCaptcha();
        } else {
            showCaptchaDialog();
        }
    }

    /**
     * Passes the remaining time, the last captchaRequest and the phone into the dialog. Confirming
     * stores the typed code as captchaInput and sends the withdraw.
     */
    private void showCaptchaDialog() {
        LogUtil.debug(TAG, "showCaptchDailog--mCaptchaTime->" + captchaTime);
        Bundle args = CaptchaDialog.newArguments(captchaTime, captchaRequest, fragment.getPhone());
        CaptchaDialog dialog = new CaptchaDialog();
        dialog.setListener(new CaptchaDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String captcha) {
                LogUtil.debug(TAG, "captcha--->" + captcha);
                captchaInput = captcha;
                requestWithdraw();
            }
        });
        dialog.setArguments(args);
        dialog.showFragment(fragment.getFragmentManager(), "alertDialog");
    }

    /**
     * Sends the amount and the pay-password field text while a cancellable loading dialog shows.
     * Every outcome dismisses that dialog, and failures reset captchaTime to 0.
     */
    private void requestCaptcha() {
        final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(), fragment.getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        captchaRequest = new CurrentAccountWithdrawCaptchaRequest();
        captchaRequest.setAmount("" + getAmount());
        captchaRequest.setPayPassword(getCaptchaText());
        captchaRequest.call(new RestApi() {
            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }

            @Override
            public void onLocalResponse(Object obj) {
                loadingDialog.dismiss();
                fragment.showPromptObject(obj);
                captchaTime = 0;
            }

            @Override
            public void onAPIResponse( Object obj) {
                loadingDialog.dismiss();
                DoCaptchaRequest.DoCaptchaResponse response = (DoCaptchaRequest.DoCaptchaResponse) obj;
                if (response.getData() != null) {
                    // remember the remaining resend time so the dialog can be reopened without a new request
                    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            captchaTime = millisUntilFinished;
                            LogUtil.debug(TAG, "onTick--mCaptchaTime-->" + captchaTime);
                        }

                        @Override
                        public void onFinish() {
                            captchaTime = 0;
                        }
                    };
                    timer.start();
                    // Set directly because the timer's first tick arrives later through its
                    // handler, so the dialog opened next receives the full 60000 ms.
                    captchaTime = 60 * 1000;
                    LogUtil.debug(TAG, "requestCaptcha--mCaptchaTime-->" + captchaTime);
                    showCaptchaDialog();
                }
            }

            @Override
            public void onError(int statusCode, String responseString) {
                loadingDialog.dismiss();
                captchaTime = 0;
                fragment.handleError(statusCode, responseString);
            }
        });
    }

    /**
     * Records analytics, then sends appointmentDate, the amount and captchaInput. Result 1 opens
     * the success screen with the returned amount and description. Any other result code goes to
     * the account manager together with the reset-password URL.
     */
    private void requestWithdraw() {
        final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(), fragment.getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        AnalyticsEvents.trackWybTransferClick("" + getAmount(), feeDesc.get());
        WithdrawAppointmentRequest request = new WithdrawAppointmentRequest();
        request.appointmentDate = appointmentDate;
        request.setAmount(getAmount());
        request.setCaptcha(captchaInput);
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }

            @Override
            public void onLocalResponse(Object obj) {
                fragment.showPromptObject(obj);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse( Object obj) {
                loadingDialog.dismiss();

                // A null reply or missing data ends here with only the loading dialog dismissed.
                if (obj != null) {


                    final WithdrawAppointmentRequest.WithdrawAppointmentResponse response = (WithdrawAppointmentRequest.WithdrawAppointmentResponse) obj;
                    if(response!= null && response.getData()!= null) {
                        int result= response.getData().getResult();
                        String resetPasswordUrl= response.getData().getResetPasswordUrl();
                        if(1 == result) {
                            double withdrawAmount=  response.getData().withdrawAmount;
                            String desc=  response.getData().desc;
                            showSuccess(withdrawAmount, desc);
                        }else {
                            HuaxiaAccountManager.getInstance().dispatchAction(fragment, result, resetPasswordUrl,null);
                        }
                    }
                }
            }

            @Override
            public void onError(int statusCode, String responseString) {
                // Errors show the raw server text and leave the entered amount and captcha in
                // place.
                fragment.showPrompt(responseString);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The server description arrives as time and goes into the third argument, with an empty
     * string in the second.
     */
    private void showSuccess(double amount, String time) {
        Bundle args = WybTransferSuccessFragment.createArguments(amount, "", time);
        fragment.startFragment(WybTransferSuccessFragment.class, args, 0);
    }

    public TextWatcher createAmountWatcher() {
        // Only afterTextChanged acts. It hands a task to DoLastUtil.runLastOnly, and that task
        // posts refreshCalc to the fragment view's queue so it runs on the main thread. Nothing is
        // posted once the fragment or its view is gone.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.debug(TAG, "TextWatcher------->  " + s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {
                DoLastUtil.runLastOnly(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null && fragment.getView() != null) {
                            fragment.getView().post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshCalc();
                                }
                            });
                        }
                    }
                });
            }
        };

    }

    /**
     * Skipped while freeTimes is above 0, which leaves the fee text from the prepare data.
     * Otherwise it sends the amount and date, and the reply replaces feeDesc. When the reply has a
     * free-redeem description, the row is shown and feeRuleText is rebuilt. On error the fee text
     * becomes a failure message.
     */
    public void refreshCalc() {
        if (freeTimes <= 0) {
            DoCalcWithdrawCurrentAccountRequest request = new DoCalcWithdrawCurrentAccountRequest();
            request.setAmountAndDate("" + getAmount(), appointmentDate);
            request.call(new RestApi() {
                @Override
                public boolean isActive() {
                    return fragment.isAdded() && !fragment.isDetached();
                }

                @Override
                public void onLocalResponse(Object obj) {
                    fragment.showPromptObject(obj);
                }

                @Override
                public void onAPIResponse( Object obj) {
                    DoCalcWithdrawCurrentAccountRequest.DoCalcWithdrawCurrentAccountResponse response = (DoCalcWithdrawCurrentAccountRequest
                            .DoCalcWithdrawCurrentAccountResponse) obj;
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    feeDesc.set(response.getData().description);
                    // An empty free-redeem description hides the row but leaves any earlier
                    // feeRuleText as it was.
                    if (!TextUtils.isEmpty(response.getData().freeRedeemAmountDesc)) {
                        freeRedeemVisibility.set(View.VISIBLE);
                        feeRuleText = prepareResponse.getData().feeRuleDesc + "\n" + response.getData().freeRedeemAmountDesc;
                    } else {
                        freeRedeemVisibility.set(View.GONE);
                    }

                }

                @Override
                public void onError(int statusCode, String responseString) {
                    fragment.showPrompt(responseString);
                    feeDesc.set(CoreUtils.getString(R.string.commission_calculation_fail));
                }
            });
        }
    }

    /**
     * Formats the bank start and end dates at index i into withdrawDesc. An index past the end is
     * clamped to the last entry, so 5 with three entries uses index 2. An empty or null list, or
     * an end list shorter than the start list, throws and falls back to the alternate text.
     */
    public void updateBankDate(int i) {
        try {
            LogUtil.debug(TAG, "i-->" + i);
            LogUtil.debug(TAG, "bankDateList.size()-->" + bankDateList.size());
            if (i >= bankDateList.size()) {
                i = bankDateList.size() - 1;
            }
            String bankStartDate = TimeUtil.formatDate(bankDateList.get(i), "yyyy.MM.dd");
            String bankEndDate = TimeUtil.formatDate(bankDateEndList.get(i), "yyyy.MM.dd");
            withdrawDesc.set(fragment.formatResString(R.string.wyb_transfer_withdraw_b, bankStartDate, bankEndDate));
        } catch (Exception e) {
            withdrawDesc.set(fragment.getResString(R.string.wyb_transfer_withdraw_c));
            LogUtil.error(TAG, e + "");
        }
    }

    /**
     * Read fresh on each call, so the checks, the requests and the analytics all see the amount
     * shown at that moment.
     */
    public double getAmount() {
        // The amount is whatever getTransferAmount returns on the fragment.
        return fragment.getTransferAmount();
    }

    private InputInvestAmountComposite getAmountInput() {
        return fragment.binding.itemTransferAmount;
    }

    /**
     * requestCaptcha sends this pay-password field text as the pay password.
     */
    private String getCaptchaText() {
        return fragment.binding.itemPayPassword.getText();
    }

    /**
     * The left button, labelled redeem, sets popupShown and reruns submitRedeem so the privilege
     * prompt is skipped. The right button only records analytics. Both buttons pass their choice
     * to the same analytics call.
     */
    public void showRedeemConfirm(String content) {
        final Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                fragment.getResString(R.string.alert),
                content,
                fragment.getResString(R.string.redeem),
                fragment.getResString(R.string.cancel_delay)
        );
        final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                popupShown = true;
                submitRedeem();
                AnalyticsEvents.trackWybPrivilegedPrincipalDialogClick(false);
            }

            @Override
            public void onRightClick() {
                AnalyticsEvents.trackWybPrivilegedPrincipalDialogClick(true);
            }
        });
        dialog.setArguments(args);
        dialog.showDialog(fragment.getFragmentManager(), "alertDialog");

    }

    /**
     * Shows feeRuleText with no title and no click guard. The text stays null until refreshCalc
     * builds it.
     */
    public void onFeeRuleClick( View v) {
        final Bundle args = PelviriaAlertDialog.createArgumentsWithHideLeft(
                null,
                feeRuleText,
                fragment.getResString(R.string.huoqibao_transfer_comfirm),
                fragment.getResString(R.string.auth_duplicate_i_kown),
                true
        );
        final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setArguments(args);
        dialog.showDialog(fragment.getFragmentManager(), "alertDialog");
    }

    /**
     * Privilege principal description from the prepare data. A non-blank value triggers the
     * confirmation step in submitRedeem.
     */
    private String privilegeDesc;


    private void loadFeedbackBanner() {
        // The banner becomes visible only when the config holds an image. The click handler is
        // attached only when a url exists, and it opens the page only when that url starts with
        // http.
        GlobalConfigs.requestGlobalConfig(config -> {
            boolean visible = false;
            if (config != null && config.feedbackBanners != null) {
                FeedbackBannerBean wyb = config.feedbackBanners.preAssignmentOfCP;
                if (wyb != null) {
                    if (!TextUtils.isEmpty(wyb.image)) {
                        visible = true;
                        ImageLoader.with(fragment).load(wyb.image).into(fragment.binding.ivFeedbackBanner);
                    }
                    if (TextUtils.isEmpty(wyb.url)) {
                        return;
                    }
                    fragment.binding.ivFeedbackBanner.setOnClickListener(v -> {
                        HtmlPage page = new HtmlPage();
                        page.setTitle(wyb.title);
                        page.setSign(true);
                        page.setUrl(wyb.url);
                        if (page.getUrl().startsWith("http")) {
                            fragment.openHtmlPageWithFlag(page, true);
                        }

                    });
                }
            }
            // Hidden when no banner image was loaded.
            if (!visible) {
                fragment.binding.ivFeedbackBanner.setVisibility(View.GONE);
            }
        });
    }

    private void observeHideBanner() {
        // Any value on event id 40 hides the banner, whether true or false.
        addSubscription(RxBus.getInstance().observeById(40, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    fragment.binding.ivFeedbackBanner.setVisibility(View.GONE);
                }));
    }

    /**
     * Set in setupDateSelector from the prepare data and read by onGuideCardClick.
     */
    boolean guideEnabled;
    GuideCard guideCard;

    public void onGuideCardClick(View v) {
        // Opens the guide link with its title and sign flag only when the guide is enabled, the
        // card has a url and the fragment is still present.
        if (!ClickUtil.isClickAllowed() || !guideEnabled || guideCard == null) {
            return;
        }
        if (TextUtils.isEmpty(guideCard.url)) {
            return;
        }
        if (fragment == null) {
            return;
        }
        fragment.openLinkOrExternal(guideCard.title, guideCard.url, guideCard.sign);

    }
}
