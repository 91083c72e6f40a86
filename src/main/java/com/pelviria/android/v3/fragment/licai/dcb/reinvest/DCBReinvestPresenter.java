/*
 * Drives a reinvestment screen for one product held by the fragment. It turns the server's
 * reinvest options into a horizontal card list, and each card selection switches the tip text, the
 * agreement row, the visible layout and the selected schedule (1, 2 or 3). Submission builds a
 * ReinvestDCBRequest from that schedule, the entered amount and a chosen appointment, behind a
 * loading dialog. The result type then leads to a follow-up request, an error toast, a recharge
 * prompt or an account action, and a successful follow-up is posted on RxBus before the success
 * screen opens. bindResponse must run before selection, submission or success handling, since it
 * sets the response, adapter, layout manager and protocols those paths read.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBExtRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.adapter.ReinvestSelectAdapter;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.layoutmanager.HorizontalLayoutManager;
import com.pelviria.databinding.ReinvestBinding;

import java.util.ArrayList;
import java.util.List;

public class DCBReinvestPresenter extends BaseObservableModel {

    /**
     * These values are compared with selectedSchedule; the same number is sent as the request's
     * dueSchedule and as the success screen's type.
     */
    private static final int SCHEDULE_TYPE_1 = 1;
    private static final int SCHEDULE_TYPE_2 = 2;
    private static final int SCHEDULE_TYPE_3 = 3;

    private static final int DUE_SCHEDULE_1 = 1; //动态宝再投
    private static final int DUE_SCHEDULE_2 = 2; //无忧动态宝
    private static final int DUE_SCHEDULE_3 = 3; //余额动态宝

    private DCBReinvestFragment fragment;
    private InvestReinvestRequest.InvestReinvesResponse response;
    private ReinvestSelectAdapter reinvestAdapter;
    private HorizontalLayoutManager layoutManager;
    /**
     * Set to 1 for term cards before the balance item, 2 for the protocol item and 3 for the last
     * item; each bindResponse resets it to 1.
     */
    private int selectedSchedule;
    /**
     * The bounds come from the bound response and are used only by schedule 1: amount validation
     * and the expected-profit text.
     */
    private double minAmount;
    private double maxAmount;
    private ReinvestBinding binding;
    /**
     * Entries 0 and 1 of the response's protocol list; entry 2 is read straight from the list when
     * the last item is chosen.
     */
    private InvestReinvestRequest.ProtocolData firstProtocol;
    private InvestReinvestRequest.ProtocolData secondProtocol;

    /**
     * The binding is copied once here, so the fragment's binding must already exist and later
     * replacements of it are not seen through this field.
     */
    DCBReinvestPresenter(DCBReinvestFragment fragment) {
        this.fragment = fragment;
        this.binding = this.fragment.binding;
    }

    /**
     * A response whose list is null is ignored entirely, leaving any earlier state and adapter in
     * place.
     */
    public void bindResponse(final InvestReinvestRequest.InvestReinvesResponse response) {
        if (null != response.data.list) {
            this.response = response;
            selectedSchedule = 1;
            minAmount = response.data.minReinvestAmount;
            maxAmount = response.data.maxReinvestAmount;
            final List<Appointment> list = response.data.list;
            reinvestAdapter = new ReinvestSelectAdapter();
            // The adapter gets item and balance protocols only when exactly three entries arrive;
            // with two entries it gets none, yet entries 0 and 1 are still read below.
            if (response.data.protocol != null && response.data.protocol.size() == 3) {
                reinvestAdapter.setProtocolData(response.data.protocol.get(1));
                reinvestAdapter.setBalanceProtocolData(response.data.protocol.get(2));
            }
            layoutManager = new HorizontalLayoutManager();
            binding.cardList.setLayoutManager(layoutManager);
            binding.cardList.setAdapter(reinvestAdapter);
            // The listener captures this response's list, so entry 2 is always taken from the
            // response bound with this adapter.
            final ArrayList<InvestReinvestRequest.ProtocolData> protocols = response.data.protocol;
            firstProtocol = protocols.get(0);
            secondProtocol = protocols.get(1);
            reinvestAdapter.setSelectListener(new ReinvestSelectAdapter.OnPositionSelectedListener() {
                @Override
                public void onPositionSelected(int position) {
                    layoutManager.animateToPosition(position);
                    // Positions before the balance item are term cards; for example, if the
                    // balance item sits at 3, positions 0 to 2 all select schedule 1 and show the
                    // amount layout.
                    if (position < reinvestAdapter.getBalanceItemPosition()) {
                        binding.tipText.setText(firstProtocol.protocolStr);
                        renderProtocol(firstProtocol);
                        binding.balanceLayout.setVisibility(View.INVISIBLE);
                        binding.dcbLayout.setVisibility(View.VISIBLE);
                        selectedSchedule = 1;
                        AnalyticsEvents.trackLockUpReinvestDcbClick();
                    } else {
                        // At or after the balance position only the protocol item and the last
                        // item change state; any other position keeps the previous schedule and
                        // texts but is still refreshed and tracked.
                        if (position == reinvestAdapter.getProtocolItemPosition()) {
                            binding.tipText.setText(secondProtocol.protocolStr);
                            renderProtocol(secondProtocol);
                            binding.balanceLayout.setVisibility(View.VISIBLE);
                            binding.dcbLayout.setVisibility(View.INVISIBLE);
                            selectedSchedule = 2;
                            // Set after renderProtocol, so for schedule 2 this overrides a GONE
                            // that renderProtocol may have chosen from the view type.
                            binding.protocolText.setVisibility(View.VISIBLE);
                            AnalyticsEvents.trackLockUpReinvestWybClick();
                        } else if (position == reinvestAdapter.getLastItemPosition()) {
                            binding.tipText.setText(protocols.get(2).protocolStr);
                            renderProtocol(protocols.get(2));
                            binding.balanceLayout.setVisibility(View.VISIBLE);
                            binding.dcbLayout.setVisibility(View.INVISIBLE);
                            selectedSchedule = 3;
                            AnalyticsEvents.trackLockUpReinvestBalanceClick();
                        }
                    }
                    refreshSelectedItem();
                    AnalyticsEvents.trackReinvestServicePeriodSelect(position);
                }
            });

        }
    }

    /**
     * Focus is enabled and requested before showSoftInput because the input method only opens for
     * a focused view; the cursor is moved to the end of any existing text first.
     */
    public void showKeyboard(View v) {
        EditText editText = fragment.binding.depositAmountInput.getEditText();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Any exception along the user-to-cash chain is printed and the balance falls back to 0.
     */
    public double getCashBalance() {
        double balance = 0d;
        try {
            balance = fragment.getUser().getFinance().getAssets().getCashAssets().getCash();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return balance;
    }

    private void refreshSelectedItem() {
        final int position = reinvestAdapter.getSelectedPosition(),
                type = reinvestAdapter.getItemViewType(reinvestAdapter.getSelectedPosition());
        if (type == 1) {
            onSelectionChanged(position);
        }
    }

    private void onSelectionChanged(int type) {
    }


    /**
     * Reads the live field on every call, stripping grouping commas: "1,234.5" gives 1234.5, while
     * empty text, a missing EditText or unparsable text such as "abc" gives 0.
     */
    private double getInputAmount() {
        try {
            final EditText editText = binding.depositAmountInput.getEditText();
            if (null == editText || TextUtils.isEmpty(editText.getText().toString())) {
                return 0;
            }
            return Double.parseDouble(editText.getText().toString().replace(",", ""));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return 0;
    }

    /**
     * Nothing is shown for an empty message or when ClickUtil rejects the click as too soon.
     */
    public void showMessage(String message) {
        if (ClickUtil.isClickAllowed() && !TextUtils.isEmpty(message)) {
            DialogUtils.showHomeDialog(message, fragment.getFragmentManager(), "");
        }
    }

    //显示协议文案拼接
    private void renderProtocol(final InvestReinvestRequest.ProtocolData data) {
        // Builds the checkbox text as the switch string followed by each agreement title, with one
        // link spec per title plus a final spec that toggles the checkbox.
        final ArrayList<InvestReinvestRequest.Agreement> protocol = data.protocol;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.getProtocolSwitchStr());
        if (null != protocol) {
            // One extra slot is reserved at the end for the checkbox spec covering the switch
            // text.
            LinkTextView.LinkSpec[] linkSpecs = new LinkTextView.LinkSpec[protocol.size() + 1];
            // Agreement ranges start after the switch text plus the view's offset: a 10-character
            // switch string with offset 2 puts the first title at 12.
            int index = spannableStringBuilder.length() + binding.protocolText.getOffset();
            // Toggling writes the check state back into the protocol data, so re-rendering the
            // same protocol restores the choice.
            linkSpecs[linkSpecs.length - 1] = new LinkTextView.LinkSpec().setRange(0, index).setColor(UiUtils.getColor(R.color.black_30)).setAction(new Runnable() {
                @Override
                public void run() {
                    binding.protocolText.toggle();
                    data.isSelectProtocol = binding.protocolText.checked;
                }
            });
            for (int i = 0; i < protocol.size(); i++) {
                final InvestReinvestRequest.Agreement agreement = protocol.get(i);
                SpannableString str = null;
                // The only or last title gets a trailing space and every other title gets "、":
                // titles "A" and "B" become "A、B ".
                if (i == 0 && protocol.size() == 1) {
                    str = new SpannableString(agreement.str + " ");
                } else if (i == protocol.size() - 1) {
                    str = new SpannableString(agreement.str + " ");
                } else {
                    str = new SpannableString(agreement.str + "、");
                }
                spannableStringBuilder.append(str);
                // The range excludes the separator: with index 12 and "A、" (length 2) the link
                // spans 12 to 13, and the next title starts at 14.
                linkSpecs[i] = new LinkTextView.LinkSpec().setColor(UiUtils.getColor(R.color.black_60)).setRange(index, index + str.length() - 1).setAction(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.log("" + agreement.str);
                        openAgreement(agreement.title, agreement.url, agreement.sign);
                    }
                });
                index += str.length();
            }

            binding.protocolText.setCheckableTextChecked(data.isSelectProtocol, spannableStringBuilder, linkSpecs);
            // View type 3 hides the checkbox, so submitReinvest's agreement check does not apply
            // to it.
            final int type = reinvestAdapter.getItemViewType(reinvestAdapter.getSelectedPosition());
            if (type == 3) {
                binding.protocolText.setVisibility(View.GONE); //余额宝不显示勾选
            } else {
                binding.protocolText.setVisibility(View.VISIBLE);
            }
        } else {
            // With no agreement list the row is hidden, so submission is not blocked by an
            // unchecked box.
            binding.protocolText.setVisibility(View.GONE);
        }
    }

    /**
     * Opening is throttled by ClickUtil so repeated taps do not open the page twice.
     */
    public void openAgreement(String title, String url, boolean requireSign) {
        if (ClickUtil.isClickAllowed()) {
            fragment.openLinkOrExternal(title, url, requireSign);
        }
    }

    /**
     * Returns without tracking when no response has been bound yet.
     */
    public void onNextClick(final View view) {

        if (ClickUtil.isClickAllowed()) {
            if (response == null || response.data == null) {
                return;
            }
            AnalyticsEvents.trackLockUpPeriodConfirmClick("", "");
        }
    }


    /**
     * Only schedule 1 validates the amount. With min 1000 and max 50000, 0 prompts for input, 500
     * and 60000 show the min and max toasts, and 2000 is submitted; schedules 2 and 3 submit
     * directly.
     */
    private void validateAndSubmit() {
        if (selectedSchedule == SCHEDULE_TYPE_1) {
            double inputAmount = getInputAmount();
            if (inputAmount <= 0) {
                fragment.showPromptRes(R.string.reinvest_input_null);
                return;
            }
            if (inputAmount < minAmount) {
                ToastUtil.showShort(String.format("续投金额最小为%s元", PelviriaBusinessAwareFragment.formatDecimals(minAmount, 0)));
                return;
            }

            if (inputAmount > maxAmount) {
                ToastUtil.showShort(String.format("续投金额最大为%s元", PelviriaBusinessAwareFragment.formatDecimals(maxAmount, 0)));
                return;
            }
        }
        submitReinvest();
    }

    /**
     * Returns silently when the fragment or its activity is gone, before any dialog is shown.
     */
    protected void submitReinvest() {
        final Activity activity;
        if (null == fragment || (activity = fragment.getActivity()) == null) {
            return;
        }
        // An unchecked but visible agreement box stops submission: the fragment reloads and a
        // toast asks for consent, and no request is sent.
        if (fragment.binding.protocolText.getVisibility() == View.VISIBLE && !fragment.binding.protocolText.checked) {
            fragment.reload();
            ToastUtil.showSignToastWithDuration(BaseFragment.getResString(R.string.terms_toast), Toast.LENGTH_SHORT);
            return;
        }
        // The dialog is handed to the callbacks, and every path below dismisses it, except result
        // type 1, which passes it on to confirmReinvest.
        final LoadingDialog loadingDialog = new LoadingDialog(fragment.getActivity(),
                BaseFragment.getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        ReinvestDCBRequest reinvestRequest = new ReinvestDCBRequest();
        reinvestRequest.dueSchedule = selectedSchedule;
        reinvestRequest.setShareId(fragment.getDcbId());
        // Schedule 1 sends the entered amount and the selected card's type and rate; the other
        // schedules send no amount and use the first card.
        if (selectedSchedule == SCHEDULE_TYPE_1) {
            reinvestRequest.setAmount(getInputAmount());
            reinvestRequest.setType(reinvestAdapter.getSelectedType());
            final Appointment selectedAppointment = reinvestAdapter.getSelectedAppointment();
            if (selectedAppointment != null) {
                // The additional-rate flag is true only for a non-zero benchmark rate, while the
                // rate itself is sent even when it is 0.
                reinvestRequest.setReinvestWithAdditionalRate(selectedAppointment.benchmarkRate != 0.0d);
                reinvestRequest.setAdditionalRate(selectedAppointment.benchmarkRate);
            }
        } else { //无忧动态宝、余额动态宝
            reinvestRequest.setType(reinvestAdapter.getFirstType());
            final Appointment firstAppointment = reinvestAdapter.getFirstAppointment();
            if (firstAppointment != null) {
                reinvestRequest.setReinvestWithAdditionalRate(firstAppointment.benchmarkRate != 0.0d);
                reinvestRequest.setAdditionalRate(firstAppointment.benchmarkRate);
            }
        }
        reinvestRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(final Object result) {
                fragment.showPromptObject(result);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(final Object responseData) {
                ReinvestDCBRequest.ReinvestDCBResponse reinvestResp = (ReinvestDCBRequest.ReinvestDCBResponse) responseData;
                handleReinvestResult(reinvestResp, loadingDialog);
            }

            @Override
            public void onError(int errCode, final String errMsg) {
                fragment.showPrompt(errMsg);
                loadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                // Callbacks are dropped once the fragment is detached or removed.
                return fragment.isAdded() && !fragment.isDetached();
            }
        });

    }

    /**
     * A missing response, missing data or missing fragment only closes the dialog.
     */
    private void handleReinvestResult(final ReinvestDCBRequest.ReinvestDCBResponse response, final LoadingDialog loadingDialog) {
        if (null == response || null == response.getData() || null == fragment) {
            loadingDialog.dismiss();
            return;
        }
        if (response.getData() != null) {
            String resetPasswordUrl = "";
            int resultType = response.getData().getResultType();
            resetPasswordUrl = response.getData().getResetPasswordUrl();
            // Every type except 1 closes the dialog here; type 1 keeps it open while the follow-up
            // request runs.
            if (resultType != 1) {
                loadingDialog.dismiss();
            }
            switch (resultType) {
                case 1:
                    confirmReinvest(response, loadingDialog);
                    break;
                case 2:
                    if (null != response.getData().getError()) {
                        ToastUtil.showShort(response.getData().getError().getErrMsg());
                        // Account info is refreshed only when a recharge amount is pending, and
                        // that amount is cleared only when an error object is present.
                        if (fragment.rechargeAmount != 0.0d) {
                            fragment.updateAccountInfo();
                        }
                        fragment.rechargeAmount = 0.0d;
                    }
                    break;
                case 3:
                    if (null != response.getData().getPayReceipt()) {
                        double cashBalance = response.getData().getPayReceipt().getCash();
                        double expectBalance = response.getData().getPayReceipt().getBalanceAmount();
                        // The shortfall is expected minus cash: an expected 5000 with 3200 in cash
                        // asks the user to recharge 1800.
                        showRechargeDialog(expectBalance, cashBalance, expectBalance - cashBalance);
                        StatisticsCollector.onEventName("dcb_xutou_recharge");
                    }
                    break;
                default:
                    // Any other result type, together with the reset-password URL, is handed to
                    // HuaxiaAccountManager for the fragment to act on.
                    HuaxiaAccountManager.getInstance().dispatchAction(fragment, resultType, resetPasswordUrl, null);
                    break;
            }
        }
    }

    /**
     * Sends a follow-up request for the same product id; every callback closes the dialog and
     * calls finishReinvest, and an error passes a null extra response, so the success screen is
     * still reached.
     */
    public void confirmReinvest(final ReinvestDCBRequest.ReinvestDCBResponse response, final LoadingDialog loadingDialog) {
        if (null == fragment || null == response) {
            return;
        }
        final ReinvestDCBExtRequest extRequest = new ReinvestDCBExtRequest();
        extRequest.setId(fragment.getDcbId());
        extRequest.call(new ResponseListener() {
            @Override
            public void onError(final int errCode, final String errMsg) {
                fragment.showPrompt(errMsg);
                loadingDialog.dismiss();
                finishReinvest(response, null);
            }

            @Override
            public void onAPIResponse(final Object responseData) {
                loadingDialog.dismiss();
                finishReinvest(response, (ReinvestDCBExtRequest.ReinvestDCBExtResponse) responseData);
            }

            @Override
            public void onLocalResponse(final Object result) {
                loadingDialog.dismiss();
                finishReinvest(response, (ReinvestDCBExtRequest.ReinvestDCBExtResponse) result);
            }
        });
    }

    private void finishReinvest(final ReinvestDCBRequest.ReinvestDCBResponse response, final ReinvestDCBExtRequest.ReinvestDCBExtResponse extResponse) {
        if (null == fragment || null == response) {
            return;
        }
        // The work is deferred until the fragment is visible, so selectedSchedule is read when it
        // runs, not when the request returned.
        fragment.runWhenVisible(new Runnable() {
            @Override
            public void run() {
                // The plan is posted on bus id 12, tagged with the schedule, only when the
                // follow-up returned data.
                if (null != extResponse && null != extResponse.getData()) {
                    FinancePlanListDto dto = extResponse.getData();
                    dto.dueSchedule = selectedSchedule;
                    RxBus.getInstance().postById(12, dto);
                }
                showSuccess(response);
            }
        });
    }

    private void showSuccess(ReinvestDCBRequest.ReinvestDCBResponse response) {
        if (null == response) {
            return;
        }

        // Only schedules 1 to 3 fill the data; any other value leaves type and details unset.
        final DCBReinvestSuccessFragment.SuccessData successData = new DCBReinvestSuccessFragment.SuccessData();
        switch (selectedSchedule) {
            case SCHEDULE_TYPE_1:
                final int position = reinvestAdapter.getSelectedPosition();
                // The bound list is indexed with the adapter's selected position, and the amount
                // is reread from the input field for both the amount and profit texts.
                final Appointment appointment = this.response.data.list.get(position);
                successData.type = selectedSchedule;
                DCBReinvestSuccessFragment.ReinvestSettings settings = new DCBReinvestSuccessFragment.ReinvestSettings();
                settings.period = appointment.getTermCount() + "个月";
                settings.investAmount = PelviriaBusinessAwareFragment.formatMoney(getInputAmount()) + "元";
                // Profit is computed by the appointment from the current input amount within the
                // bound minimum and maximum.
                settings.expectedProfit = appointment.expectDCB(getInputAmount(), minAmount, maxAmount) + "元";
                settings.title = response.getData().getWaitDaysDesc();
                successData.settings = settings;
                break;
            case SCHEDULE_TYPE_2:
                successData.type = selectedSchedule;
                DCBReinvestSuccessFragment.PayoutInfo payoutInfo = new DCBReinvestSuccessFragment.PayoutInfo();
                // Schedules 2 and 3 both show the response's returned amount and differ only in
                // the holder object and its label field.
                payoutInfo.amount = this.response.data.returnedAmount + "元";
                payoutInfo.title = response.getData().getWaitDaysDesc();
                successData.payout = payoutInfo;
                break;
            case SCHEDULE_TYPE_3:
                successData.type = selectedSchedule;
                DCBReinvestSuccessFragment.TransferInfo transferInfo = new DCBReinvestSuccessFragment.TransferInfo();
                transferInfo.balance = this.response.data.returnedAmount + "元";
                transferInfo.label = response.getData().getWaitDaysDesc();
                successData.transfer = transferInfo;
                break;
        }
        // The success screen replaces the activity first, then false is posted on bus id 11.
        fragment.replaceActivityWithExtras(DCBReinvestSuccessFragment.class, DCBReinvestSuccessFragment.bindUntilEvent(successData), 0);
        RxBus.getInstance().postById(11, false);
    }

    /**
     * An empty prompt shows nothing. The right button calls submitReinvest directly, so schedule
     * 1's amount checks in validateAndSubmit do not run; both buttons record which route was
     * taken.
     */
    public void showAlertDialog(String prompt, String cancelStr, String restuctureStr, final int packageType) {
        if (!TextUtils.isEmpty(prompt)) {
            final Bundle pelviriaAlertArgs = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), prompt, cancelStr, restuctureStr);
            final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
            dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    AnalyticsEvents.trackLockUpReinvestDialogRoute(packageType, false);
                }

                @Override
                public void onRightClick() {
                    submitReinvest();
                    AnalyticsEvents.trackLockUpReinvestDialogRoute(packageType, true);
                }
            });
            dialog.setArguments(pelviriaAlertArgs);
            dialog.show(fragment.getFragmentManager(), "alertDialog");
        }
    }

    //当余额不足时，弹出提示框
    private void showRechargeDialog(final double expectBalance, final double cashBalance, final double rechargeBalance) {
        // The title shows the expected balance and the message shows cash and shortfall; only the
        // confirm button acts, opening recharge for exactly the shortfall.
        final Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.formatResString(R.string.reinvest_need_amount, PelviriaBusinessAwareFragment.formatMoney(expectBalance)),
                BaseFragment.formatResString(R.string.reinvest_recharge_des, PelviriaBusinessAwareFragment.formatMoney(cashBalance), PelviriaBusinessAwareFragment.formatMoney(rechargeBalance)),
                BaseFragment.getResString(R.string.cancel), BaseFragment.getResString(R.string.ok_verify));
        final PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                fragment.openRechargeAmount(rechargeBalance, R.string.deposit_dcb, "recharge/payReceipt/financePlan.reinvest");
            }
        });
        dialog.setArguments(args);
        dialog.show(fragment.getFragmentManager(), "alertDialog");
    }
}
