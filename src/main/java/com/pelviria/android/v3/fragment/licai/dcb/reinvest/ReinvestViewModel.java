/*
 * Drives the reinvest settings screen of DCBReinvestNewFragment by pushing a server response into
 * the fragment's bound views and reacting to user edits. bindData fills in the screen in a fixed
 * order: title, term picker, amount input, expected return, agreement text and input lock. The
 * constructor wires the listeners once, and they feed edits back: amount changes and term switches
 * both rerun the hint check and the expected-return figure. The amount popup writes its chosen
 * value into the input. Amounts are kept here and copied into fragment fields (minAmount,
 * maxAmount, inputAmount), and buildCardModels turns the current selection into three summary
 * rows.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.databinding.ObservableField;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.AmendmentAmountView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.AmountInputView;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.ReinvestTypeView;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.android.v3.model.user.CardModel;
import com.pelviria.android.view.PelviriaTextViewDrawable;

import java.util.ArrayList;
import java.util.List;

public class ReinvestViewModel extends BaseObservableModel{
    private DCBReinvestNewFragment fragment;
    // 续投类型，为 0 时可输入续投金额
    public int reinvestType;
    double maxReinvestAmount;//最大续投金额
    double minReinvestAmount;//最小续投金额
    /**
     * Last amount reported by the input listener; it is only written there, so it stays 0 until
     * the input view reports a value.
     */
    public double inputAmount;
    double cashBalance;//现金余额
    private double reinvestAmount = 0;//续投金额
    private double returnedAmount = 0;//续投本息
    private double principalAmount = 0;//续投本金
    public boolean isFirstSetting = true;//首次设置
    public String expectedRateText;//期待年回报
    public ObservableField<String> buttonText = new ObservableField<>("保存");


    /**
     * Stays null until bindData receives a response with data; while it is null the confirm button
     * does nothing.
     */
    private InvestReinvestRequest.InvestReinvesResponse response;


    /**
     * Starts at 0, so when no coupon threshold can be read, any non-negative amount passes the
     * coupon check.
     */
    double couponEffectiveAmount = 0;//优惠券生效金额


    /**
     * Listeners are registered right away, so fragment.binding must already exist when this model
     * is built.
     */
    ReinvestViewModel(DCBReinvestNewFragment fragment){
        this.fragment = fragment;
        bindListeners();
    }


    /**
     * A null response or one without data is ignored and leaves the earlier state. The term view
     * is bound before the amounts and the expected return, because updateExpectedReturn reads the
     * selected appointment from it.
     */
    public void bindData(InvestReinvestRequest.InvestReinvesResponse response, int reinvestType){
        if(response != null && response.data != null){
            this.response = response;
            reinvestAmount = this.response.data.reinvestAmount;
            returnedAmount = this.response.data.returnedAmount;
            principalAmount = this.response.data.principalAmount;
            this.reinvestType = reinvestType;
            updateTitle();
            bindReinvestView();
            bindAmounts();
            updateExpectedReturn();
            // Only the first protocol entry is rendered, and its protocolStr (if any) becomes the
            // tip text.
            if(response.data.protocol!=null&&response.data.protocol.size()>0){
                bindProtocol(this.response.data.protocol.get(0));
                if(!TextUtils.isEmpty(response.data.protocol.get(0).protocolStr)){
                    fragment.binding.protocolTipView.setText(response.data.protocol.get(0).protocolStr);
                }
            }
            // Only type 0 lets the user type an amount and shows help; any other type also hides
            // the modify-amount button and locks the input.
            if(reinvestType==0){
                fragment.binding.helpView.setVisibility(View.VISIBLE);
                fragment.binding.amountInputView.setCanInput(true);
            }else {
                fragment.binding.helpView.setVisibility(View.GONE);
                fragment.binding.modifyAmountView.setVisibility(View.GONE);
                fragment.binding.amountInputView.setCanInput(false);
            }

        }
    }

    private void updateTitle() {
        // A previous reinvest type of 3 counts as first-time setup: "save" title and label, and no
        // cancel button.
        isFirstSetting = response.data.previousReinvestType == 3;
        fragment.titleView.setText(isFirstSetting? "设置续投": "修改续投设置");
        buttonText.set(isFirstSetting?"保存":"确认修改");
        fragment.cancelView.setVisibility(isFirstSetting? View.GONE: View.VISIBLE);
    }

    private void bindReinvestView() {
        fragment.binding.reinvestTypeView.setInvest(response.data.reinvestAmount);
        fragment.binding.reinvestTypeView.bindData(response, fragment);
    }


    /**
     * 绑定续投金额相关展示和事件监听
     */
    private void bindAmounts() {

        // Reloads the amounts from the response and copies the limits to the fragment so both
        // sides hold the same range.
        reinvestAmount = response.data.reinvestAmount;
        returnedAmount = response.data.returnedAmount;
        principalAmount = response.data.principalAmount;
        maxReinvestAmount = response.data.maxReinvestAmount;
        minReinvestAmount = response.data.minReinvestAmount;
        fragment.minAmount = minReinvestAmount;
        fragment.maxAmount = maxReinvestAmount;

        // 展示并设置
        fragment.binding.amountInputView.setReinvestAmountEditText(formatAmount(reinvestAmount));
        fragment.binding.amountInputView.setHintRange(minReinvestAmount, maxReinvestAmount);
        // The cash balance must be loaded before the popup opens, since the popup and the amount
        // label both use it.
        loadCashBalance();

        // 各种监听

        fragment.binding.modifyAmountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmendmentAmountView amendmentView = new AmendmentAmountView(CoreUtils.getApplication());
                amendmentView.setData(reinvestAmount, returnedAmount, principalAmount, cashBalance, maxReinvestAmount);
                amendmentView.setOnClickItemListener(new AmendmentAmountView.OnAmountSelectedListener() {
                    @Override
                    public void onAmountSelected(double amount) {

                        EditText editText = fragment.binding.amountInputView.getReinvestAmountEditText();
                        // A positive pick is written into the input with the cursor moved to the
                        // end; zero or less instead focuses the field for manual entry.
                        if(amount>0){
                            String formatAmount = fragment.formatMoney(amount);
                            fragment.binding.amountInputView.setReinvestAmountEditText(formatAmount);
                            //设置光标位置
                            editText.setSelection(editText.length());

                        }else {
                            fragment.focusInput(editText);
                        }

                    }
                });
                amendmentView.show(fragment,"amendmentAmoutDialog");
                fragment.refresh();
                AnalyticsEvents.trackReinvestModifyAmountClick();
            }
        });
    }

    /**
     * Without a selected appointment carrying a coupon response, the method returns early and the
     * previous rate and return text stay on screen.
     */
    private void updateExpectedReturn(){
        Appointment selectAppointment = fragment.binding.reinvestTypeView.getSelectAppointment();
        if(selectAppointment == null || selectAppointment.couponResp ==null){
            return;
        }
        // The shown rate is the base rate plus the coupon's promotional rate, e.g. 6.0 and 0.5 add
        // up to 6.5 before formatting.
        double bringRateNum = selectAppointment.getAnnualInterestRate() + selectAppointment.couponResp.getCouponBean().getDiscount().promotionalAnnualInterestRate;//带单期待年回报
        // Uses fragment.inputAmount, so that field must be updated before this runs.
        double expectedProfitNum = selectAppointment.expectedReturn(fragment.inputAmount, minReinvestAmount , maxReinvestAmount); //期待收益
        expectedRateText = UiUtils.formatAmount(bringRateNum)+"%";

        fragment.binding.expectedRateView.setText(expectedRateText);
        fragment.binding.expectedReturnView.setText(UiUtils.formatAmount(expectedProfitNum));

    }

    /**
     *协议绑定
     */
    private void bindProtocol(InvestReinvestRequest.ProtocolData protocolData){
        // Builds one line of text: the switch text followed by each agreement name. clickSpec has
        // one slot per agreement, plus a last slot whose range covers the switch text and toggles
        // the checkbox.
        final ArrayList<InvestReinvestRequest.Agreement> protocol = protocolData.protocol;

        SpannableStringBuilder builder = new SpannableStringBuilder(protocolData.getProtocolSwitchStr());
        if(protocol != null){
            LinkTextView.LinkSpec[] clickSpec = new LinkTextView.LinkSpec[protocol.size() + 1];
            int last = builder.length();
            // Every range is shifted by protocolView.getOffset(), so spans are positioned relative
            // to the view and not only to the builder text.
            last += fragment.binding.protocolView.getOffset();
            clickSpec[clickSpec.length - 1] = new LinkTextView.LinkSpec()
                    .setRange(0, last)
                    .setColor(UiUtils.getColor(R.color.black_30))
                    .setAction(new Runnable() {
                        @Override
                        public void run() {
                            // Toggling copies the new check state into
                            // protocolData.isSelectProtocol, which is also the state restored on
                            // the next bind.
                            fragment.binding.protocolView.toggle();
                            protocolData.isSelectProtocol = fragment.binding.protocolView.checked;

                        }
                    });

            for (int i = 0; i < protocol.size(); i++) {
                final InvestReinvestRequest.Agreement agreement = protocol.get(i);


                SpannableString string;
                // The last or only agreement ends with a space and the others end with "、". The
                // link range stops one character short, so the separator is not clickable.
                if (i == 0 && protocol.size() == 1) {
                    string = new SpannableString(agreement.str + " ");
                } else if (i == protocol.size() - 1) {
                    //最后一个
                    string = new SpannableString(agreement.str + " ");
                } else {
                    string = new SpannableString(agreement.str + "、");
                }


                builder.append(string);
                // Example: with last at 12 and "A、" of length 2, the link covers 12 to 13 and last
                // moves on to 14 for the next name.
                clickSpec[i] = new LinkTextView.LinkSpec()
                        .setColor(UiUtils.getColor(R.color.black_60))
                        .setRange(last, last + string.length() - 1)
                        .setAction(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("" + agreement.str);

                                openWebPage(agreement.title, agreement.url,agreement.sign);

                            }
                        });
                last += string.length();
            }
            fragment.binding.protocolView.setCheckableTextChecked(protocolData.isSelectProtocol, builder, clickSpec);
        }else{
            // A null agreement list hides the whole protocol view, including the checkbox.
            fragment.binding.protocolView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the constructor; calling it again replaces every listener with a new one.
     */
    public void bindListeners() {

        //内容区点击
        fragment.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.refresh();
            }
        });

        //输入金额监听
        fragment.binding.amountInputView.setInPutAmountListener(new AmountInputView.OnAmountChangedListener() {
            @Override
            public void onAmountChanged(double amount) {
                // The amount is stored both here and on the fragment before the refresh calls,
                // because updateExpectedReturn reads the fragment copy.
                inputAmount = amount;
                fragment.inputAmount = amount;
                updateAmountHint(amount);
                updateExpectedReturn();
            }
        });

        //标期项目切换
        fragment.binding.reinvestTypeView.setOnItemClickListener(new ReinvestTypeView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Appointment appointment) {
                // Switching term rechecks the last amount, because the coupon threshold depends on
                // the selected appointment.
                updateAmountHint(inputAmount);
                updateExpectedReturn();

            }
        });

        //帮助点击
        fragment.binding.helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page comes from web config fetched asynchronously; if the config or its
                // reinvestHelp entry is missing, nothing opens.
                GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
                    @Override
                    public void onResult(WebConfig config) {
                        if(config != null && config.reinvestHelp != null){
                            HtmlPage htmlPage = config.reinvestHelp;
                            fragment.openWebFacade(htmlPage.getTitle(),htmlPage.getUrl(),true,htmlPage.isSign());
                        }
                    }
                });

            }
        });

        //确认按钮点击
        fragment.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is throttled by ClickUtil and blocked until a response with data
                // has been bound.
                if(ClickUtil.isClickAllowed() && (response != null && response.data != null)){
                    fragment.validateAndReinvest();

                    AnalyticsEvents.trackReinvestConfirmClick();
                }

            }
        });


        fragment.binding.errorView.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's retry button reloads the reinvest info from the fragment.
                fragment.loadReinvestInfo();
            }
        });

        fragment.binding.protocolView.setOnCheckLister(new PelviriaTextViewDrawable.OnCheckListener() {
            @Override
            public void onCheckedChanged(boolean isCheck) {

                // Only sends an analytics event; the check state itself is stored by the span
                // action in bindProtocol.
                AnalyticsEvents.trackReinvestAgreementToastClick();
            }
        });

    }

    private void openWebPage(String title, String url,boolean isSign) {
        // Throttled so that repeated taps on an agreement link do not open several pages.
        if (ClickUtil.isClickAllowed()){
            fragment.openLinkOrExternal(title, url,isSign);
        }
    }

    private void updateAmountHint(double amount){

        // An amount of -1 only clears the hint and skips the label and term-view updates.
        if(amount == -1){
            fragment.binding.amountHintView.setText("");
        }else {
            // Checks run in order: below min, above max (both only for type 0), below the coupon
            // threshold, otherwise blue. Example: min 100, max 50000, threshold 1000 and amount
            // 500 shows the coupon message with a gray button.
            if (amount < minReinvestAmount && reinvestType == 0) {
                fragment.binding.amountHintView.setText("单笔最少续投" + minReinvestAmount + "元");
                fragment.binding.confirmButton.setBackground(UiUtils.getDrawable(R.drawable.shape_button_gradient_gray_corners15dp_v4));
            }else if(amount >maxReinvestAmount && reinvestType ==0){
                fragment.binding.amountHintView.setText( "单笔最多续投" + maxReinvestAmount + "元");
                fragment.binding.confirmButton.setBackground(UiUtils.getDrawable(R.drawable.shape_button_gradient_gray_corners15dp_v4));
            }else {
                try{
                    // Any failure in this chain is swallowed, so couponEffectiveAmount keeps its
                    // previous value.
                    couponEffectiveAmount = fragment.binding.reinvestTypeView.getSelectAppointment().couponResp.getCouponBean().getDiscount().getEffectiveAmount();
                }catch (Exception e){

                }

                if(amount < couponEffectiveAmount){//未达到优惠券生效金额
                    fragment.binding.amountHintView.setText("续投金额不满足优惠券生效金额");
                    fragment.binding.confirmButton.setBackground(UiUtils.getDrawable(R.drawable.shape_button_gradient_gray_corners15dp_v4));
                }else {
                    fragment.binding.amountHintView.setText("");
                    fragment.binding.confirmButton.setBackground(UiUtils.getDrawable(R.drawable.shape_button_gradient_blue_corners15dp_v4));
                }
            }

            // 根据金额是否等于本息、本金或本息加余额切换标题
            if(amount == returnedAmount){
                fragment.binding.amountLabelView.setText("续投金额（本息）");
            } else if(amount == principalAmount){
                fragment.binding.amountLabelView.setText("续投金额（本金）");
            } else if(amount == returnedAmount + cashBalance){
                fragment.binding.amountLabelView.setText("续投金额（本息和账户余额）");
            } else {
                fragment.binding.amountLabelView.setText("续投金额");
            }

            // Passes every amount other than -1 on to the term view.
            fragment.binding.reinvestTypeView.setInvest(amount);
        }

    }

    private String formatAmount(double amount){
        String result ;
        // amount % 1 == 0 detects whole values; intValue then drops the ".0".
        if(amount % 1 == 0){
            result = "" + new Double(amount).intValue();
        }else {
            result = fragment.formatMoney(amount);
        }
        return result;
    }

    /**
     * 获取现金余额
     */
    private void loadCashBalance(){
        // Reads the cached account info; if any link in the chain is null, cashBalance keeps its
        // earlier value, which starts at 0.
        User user = PelviriaAccountController.getInstance().getAccountInfo();
        if(user != null && user.getFinance() != null && user.getFinance().getAssets() != null && user.getFinance().getAssets().getCashAssets() != null){

            cashBalance = user.getFinance().getAssets().getCashAssets().getCash();
        }

    }

    /**
     * Needs a selected appointment, since its term count is read directly. The rate row reads as
     * base% + promo%, and the amount row uses the last value reported by the input listener.
     */
    public List<CardModel> buildCardModels(){
        /**
         * 续投期限
         * 期待年回报率
         * 续投金额
         */
        Appointment selectAppointment = fragment.binding.reinvestTypeView.getSelectAppointment();
        double annualInterestRate =  fragment.binding.reinvestTypeView.getAnnualInterestRate();
        double promotionalAnnualInterestRate =  fragment.binding.reinvestTypeView.getPromotionalAnnualInterestRate();

        List<CardModel> modelList = new ArrayList<>();

        CardModel termModel = new CardModel();
        termModel.key = "续投期限";
        termModel.value = selectAppointment.getTermCount() + "个月";

        CardModel rateModel = new CardModel();
        rateModel.key = "期待年回报率";
        rateModel.value = fragment.formatMoney(annualInterestRate)+ "%"+ "+" +fragment.formatMoney(promotionalAnnualInterestRate) + "%";

        CardModel amountModel = new CardModel();
        amountModel.key = "续投金额";
        amountModel.value = fragment.formatMoney(inputAmount);

        modelList.add(termModel);
        modelList.add(rateModel);
        modelList.add(amountModel);
        return modelList;
    }


}
