/*
 * Runs the shared investment form that each project type extends. createContent inflates the
 * binding and wires the submit button, and onActivityCreated then reads the arguments, sets up the
 * amount field and shows or hides the coupon row. Subclasses supply the entered amount, selected
 * coupon, available amount, agreement loading and submit action. Their submitInvest uses the check
 * helpers here, each of which shakes a view, prompts and returns false on failure. A success swaps
 * a child InvestSuccessFragment into the content view. Each text change in the amount field is
 * forwarded to an optional AmountListener on the UI thread.
 */
package com.pelviria.android.v3.fragment.other.project.invest;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.view.PelviriaTextViewDrawable;
import com.pelviria.databinding.ViewPageInvestBinding;

public abstract class AbsInvestFragment extends PelviriaFragment {

    /**
     * Only listener for amount changes; it is set through openWebItem, and null means changes are
     * dropped.
     */
    private AmountListener amountListener;
    TextView projectNameText;
    TextView amountHintText;//可投金额或授债出让价
    TextView balanceText;
    ImageView fixDayRepayIcon;//定还日
    ImageView infoIcon;//转让标icon
    LabeledEditTextComposite amountInput;
    TextArrowComposite couponSelector;//转让标无此项
    View couponRow;//转让标不显示
    TextView alertText;
    TextView agreementRow; //转让标条款行
    TextView detailText;
    Button submitButton;
    PelviriaTextViewDrawable agreementText;
    /**
     * Assigned in createContent; getTopNoticeContainer and subclasses use it, so they must not run
     * before the content is created.
     */
    ViewPageInvestBinding binding;
    /**
     * Read from the "isNew" argument in onActivityCreated and false until then.
     */
    public boolean isNew = false;
    private TextView titleText;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        // Kept so showInvestSuccess can later change the title to the success text.
        titleText = (TextView) createTitleView(inflater, parent, R.string.i_want_to_invest);
        return titleText;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // The fields below are aliases into this binding, so they stay null until createContent
        // has run.
        binding = ViewPageInvestBinding.inflate(inflater);
        projectNameText = binding.textViewName;
        amountHintText = binding.textViewAvailableInvestAmount;
        balanceText = binding.textViewAccountBalance;
        fixDayRepayIcon = binding.itemGudingri;
        infoIcon = binding.itemZhuanrang;
        amountInput = binding.itemInvestAmount;
        submitButton = binding.btnInvest;
        couponSelector = binding.itemCoupon;
        couponRow = binding.layoutProfitDisposal;
        alertText = binding.itemCouponAlert;
        agreementRow = binding.itemInvestAlert;
        detailText = binding.itemInterestDisposal;
        agreementText = binding.textViewTerms;
        // Routed through onSubmitClick so the ClickUtil throttle applies before submitInvest.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
        return binding.getRoot();
    }

    @Override
    public ViewGroup getTopNoticeContainer() {
        return binding.layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so every subclass needs arguments set, even empty
        // ones; a missing "isNew" key gives false.
        isNew = getArguments().getBoolean("isNew", false);
        logInfo("isNew", isNew + "");
        amountInput.setLabel(R.string.invest_amount);
        final EditText editText = amountInput.getEditText();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Takes the amount from the subclass rather than parsing the text, so a subclass
                // with a fixed price reports that price whatever the field shows.
                double inputAmount = getInputAmount();
                notifyAmountChanged(inputAmount);
            }
        });

        // Subclasses that override isCouponVisible to false get the underline background and a
        // hidden coupon selector.
        if (isCouponVisible()) {
            amountInput.setBottomDivider(true);
            amountInput.setBackgroundResource(R.drawable.overline_white);
            alertText.setText(UiUtils.getHtml(R.string.coupon_use_alert));
            couponSelector.setVisibility(View.VISIBLE);
            couponSelector.setLabel(R.string.investment_coupon_choose);
            TextView valueView = new TextView(getAppContext());
            valueView.setTextColor(getResColor(R.color.gray_dark_text));
            valueView.setTextSize(16);
        } else {
            amountInput.setBottomDivider(false);
            amountInput.setBackgroundResource(R.drawable.overline_underline);
            couponSelector.setVisibility(View.GONE);
        }

        alertText.setText(UiUtils.getHtml(R.string.coupon_use_alert));
        // Balance comes from getCashBalance; the User argument is not read in updateBalance.
        updateBalance(getUser());

    }

    /**
     * 是否显示优惠券
     */
    protected boolean isCouponVisible() {
        return true;
    }

    /**
     * Inflates the button straight into the amount field's extra container (attachToRoot true), so
     * each call adds one more button there.
     */
    protected Button createMaxAmountButton() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.view_item_button_max_amount,
                amountInput.getExtraContainer(), true);
        return (Button) view.findViewById(R.id.btnMaxAmount);
    }

    /**
     * 获取输入的投资金额.
     */
    public abstract double getInputAmount();

    protected abstract Coupon getSelectedCoupon();

    /**
     * 获取剩余可用额度.
     */
    protected abstract double getAvailableAmount();

    /**
     * 处理点击提交按钮动作，各类型可以不同.
     */
    protected abstract void submitInvest();

    /**
     * ClickUtil.isClickAllowed rejects rapid repeat taps, so quick double taps submit once.
     */
    public void onSubmitClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            submitInvest();
        }
    }

    public void setAlertVisible(boolean visible) {
        alertText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        updateBalance(user);
    }

    private void updateBalance(User ignore) {
        balanceText.setText(formatResString(R.string.cny_x, formatMoney(getCashBalance())));
    }

    protected final long getCouponId() {
        Coupon coupon = getSelectedCoupon();
        // Returns 0 when no coupon is selected.
        return coupon != null ? coupon.getId() : 0;
    }

    /**
     * Counts the selected coupon's deduction as spendable: with cash 900, a coupon deducting 100
     * and an amount of 1000, 1000 > 1000 is false and the check passes. With no coupon, only cash
     * counts.
     */
    protected boolean checkBalance(double currentAmount) {
        boolean ret = true;
        double couponAmount = getSelectedCoupon() != null ? getSelectedCoupon().getDcAmount(currentAmount, 0) : 0;
        if (currentAmount > getCashBalance() + couponAmount) {
            ViewUtils.shake(balanceText);
            showPromptRes(R.string.msg_on_account_balance_not_enough);
            ret = false;
        }
        return ret;
    }

    /**
     * Only amount or ratio coupons on their last remaining use are checked. If the unused coupon
     * value after this deduction is at least 0.01, a dialog opens and false is returned. The
     * caller must then stop, because the continue button runs onConfirm later. Example: left 50,
     * deduction 20, 30 remains, so the dialog is shown.
     */
    protected boolean checkCoupon(Coupon coupon, double currentAmount, final Runnable onConfirm) {
        if (coupon != null && (coupon.getType() == Coupon.TYPE_AMOUNT || coupon.getType() == Coupon.TYPE_RATIO)) {
            double dcAmount = coupon.getDcAmount(currentAmount, 0);
            int remainTimes = coupon.getMaxUsedTimes() - coupon.getUsedTimes();
            if (remainTimes == 1) {
                Coupon.Amount amount = coupon.getAmount();
                if (amount != null) {
                    double left = amount.getLeft() - dcAmount;
                    if (left >= 0.01) {
                        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                                formatResString(R.string.invest_msg_on_remaining_coupon_amount, dcAmount,
                                        left), getResString(R.string.continue_to_invest),
                                getResString(R.string.cancel));
                        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                            @Override
                            public void onLeftClick() {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                        alertDialog.setArguments(args);
                        // The right (cancel) button does nothing, so the investment simply does
                        // not go ahead.
                        alertDialog.show(getFragmentManager(), "alertDialog");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Fails when the amount is above getAvailableAmount; an amount exactly equal passes.
     */
    protected boolean checkRemainingAmount(double currentAmount) {
        boolean ret = true;

        if (currentAmount > getAvailableAmount()) {
            showPromptRes(R.string.msg_on_project_remaining_amount_not_enough);
            ViewUtils.shake(amountHintText);
            ret = false;
        }
        return ret;
    }

    protected boolean checkMinAmount(double currentAmount, double minAmount) {
        boolean ret = true;

        if (currentAmount < minAmount) {
            showPrompt(formatResString(R.string.msg_on_project_less_than_min_amount, formatMoney(minAmount)));
            ViewUtils.shake(amountHintText);
            ret = false;
        }
        return ret;
    }

    /**
     * Rejects amounts with a fraction: 100.5 % 1.0 is 0.5, so it fails, while 100.0 passes. The
     * min and step values are used only in the message.
     */
    protected boolean checkIntegerAmount(double currentAmount, double minAmount, double stepAmount) {
        boolean ret = true;

        if (currentAmount % 1.0 != 0) {
            showPrompt(formatResString(R.string.msg_on_project_long_amount, formatMoney(minAmount), formatMoney(stepAmount)));
            ViewUtils.shake(amountHintText);
            ret = false;
        }
        return ret;
    }

    /**
     * The child fragment is placed by view id, so a view without one is given the content
     * container id first. commitAllowingStateLoss keeps the commit from throwing after the state
     * is saved.
     */
    public final void showInvestSuccess(Bundle arguments) {
        if (getCurrentView().getId() == View.NO_ID) {
            getCurrentView().setId(R.id.com_pelviria_fragment_content_container);
        }
        InvestSuccessFragment fragment = new InvestSuccessFragment();
        fragment.setArguments(arguments);
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.page_slide_in_from_right, 0)
                .replace(getCurrentView().getId(), fragment)
                .commitAllowingStateLoss();
        titleText.setText(R.string.invest_success);
        disablePullToRefresh();

    }

    public abstract void loadAgreement();

    public final void openWebItem(AmountListener listener) {
        amountListener = listener;
    }

    /**
     * Posts to the UI thread, so the listener is called there even when the text change comes from
     * elsewhere; the listener is read at run time, not at posting time.
     */
    public final void notifyAmountChanged(final double amount) {
        CoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (amountListener != null) {
                    amountListener.onAmountChanged(amount);
                }
            }
        });
    }

    public void resetCoupon() {
        couponSelector.hideArrow();
    }

    public interface AmountListener {
        void onAmountChanged(double amount);
    }


}
