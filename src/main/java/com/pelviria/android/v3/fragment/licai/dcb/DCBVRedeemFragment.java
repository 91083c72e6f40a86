/*
 * Lets the user redeem a claim by id. It shows the discount, fee and balance increase from a
 * Redeem quote, and lets the user pick one of three discount values that the server recalculates.
 * It then submits the redemption with the payment password and, when required, a captcha. Callers
 * build the arguments with prepareArgs. onActivityCreated sets up the rows, fills them from the
 * first quote, installs the captcha helper and ends with prepare, which applies the auto-invest
 * and captcha flags. mRedeem holds the latest quote: updateRedeem replaces it and performRedeem
 * sends its discount. onRedeemSuccess then locks the screen into a finished state.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.Util;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.DoCalcFinancePlanVShareRedeemRequest;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanVShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRedeemFinancePlanVShareRequest;
import com.pelviria.android.v2.api.common.DoCaptchaRequest;
import com.pelviria.android.v2.api.web.ContractRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.help.CaptchaHelper;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 流转
 */
@EFragment
public class DCBVRedeemFragment extends PelviriaScrollViewAwareFragment {
    /**
     * Argument key written by prepareArgs and read back in prepare; both sides use this constant,
     * and a missing key falls back to false.
     */
    public static String ARGS_AUTO_INVEST = "autoInvest";
    public static String ARGS_CAPTCHAR = "captchaRequired";

    // 保存使用验证码验证支付密码
    private boolean mCaptchaRequired = false;
    /**
     * Starts false and takes its argument value only in prepare; it controls nothing but the
     * auto-invest alert row.
     */
    private boolean autoInvest = false;

    /**
     * Handed to the CaptchaHelper built in onActivityCreated.
     */
    @ViewById
    Button btnSendCaptcha;
    @ViewById
    PelviriaTextView itemAutoInvestAlert;

    // 赎回信息
    private Redeem mRedeem = null;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_redeem_dcbv, container, false);
    }

    /**
     * Builds the argument Bundle for this fragment. The Redeem is stored as the bytes from toBytes
     * and only when it is non-null, so a null redeem leaves the "redeem" key absent instead of
     * storing anything. The auto-invest and captcha flags use the same constants that prepare
     * reads.
     */
    public static Bundle prepareArgs(boolean promotion, long dcbvClaimId, Redeem redeem, boolean autoInvest, boolean captchaRequired) {
        Bundle args = new Bundle();
        args.putBoolean("isPromotion", promotion);
        args.putLong("dcbVClaimId", dcbvClaimId);
        if (redeem != null) {
            args.putByteArray("redeem", redeem.toBytes());
        }
        args.putBoolean(ARGS_AUTO_INVEST, autoInvest);
        args.putBoolean(ARGS_CAPTCHAR, captchaRequired);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.redeem_dcbv_claim_);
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
    protected View getConflictViewOnPullingDown() {
        return null;
    }

    @ViewById
    PelviriaTextView textViewTerm;
    @ViewById
    Button btnOperation;
    @ViewById
    PelviriaTextView itemPromotionInterestAlert;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fee and income rows are display-only, so their arrows are hidden; the discount row
        // keeps its arrow because tapping it opens the discount chooser.
        hideArrows(itemFee, itemIncome);
        int textGreen = getColorSafe(R.color.text_green);
        int orangeText = getColorSafe(R.color.orange_text);
        itemDiscount.setLabel(R.string.discount_ratio);
        itemDiscount.getSubTextView().setTextColor(textGreen);
        itemFee.setLabel(R.string.fee);
        itemFee.getSubTextView().setTextColor(textGreen);
        itemIncome.setLabel(R.string.after_redeem_succeed_your_account_balance_will_increase_by);
        itemIncome.getSubTextView().setTextColor(orangeText);
        itemCaptcha.setLabel(R.string.verify_code);
        itemPassword.setLabel(R.string.payment_password);
        itemPassword.setHint(R.string.please_enter_pelviria_payment_password);
        itemPassword.setPasswordInputType();
        itemPassword.setDoneImeAction();
        itemDiscount.setBottomDivider(true);
        itemFee.setBottomDivider(true);
        itemCaptcha.setBottomDivider(true);
        itemCaptcha.equalizeLabelWidths(itemPassword);

        // autoInvest still holds its default false at this point; prepare, called at the end of
        // this method, sets the visibility again from the arguments.
        itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);

        // The range 23 to 36 marks which characters of the terms string become the blue link, so
        // it has to match the text of R.string.terms_redeem_financeplanv; a tap opens the contract
        // through toTermsPage.
        textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_financeplanv), new LinkTextView.LinkSpec()
                .setColor(getTextBlueColor())
                .setRange(23, 36)
                .setAction(new Runnable() {
                    @Override
                    public void run() {
                        if (ClickUtil.onClick()) {
                            toTermsPage();
                        }
                    }
                }));
        // Fills the rows from the initial quote; if that quote is null, the rows show zeros and
        // mRedeem stays null until a recalculation succeeds.
        setRedeemInfo(getRedeem());
        if (isPromotion()) {
            itemPromotionInterestAlert.setVisibility(View.VISIBLE);
        }

        // Built after the views are bound because it takes btnSendCaptcha; its
        // performRequestCaptcha override asks the server for a captcha tied to this claim and the
        // entered payment password.
        mCaptchaHelper = new CaptchaHelper(btnSendCaptcha) {
            @Override
            protected void performRequestCaptcha() {
                // The password is validated before any request: an invalid one shows the
                // validator's message, shakes the password row and returns before
                // onCaptchaRequested is reached.
                final String payPassword = itemPassword.getText();
                try {
                    TextVerifyUtil.validatePassword(payPassword);
                } catch (TextVerifyUtil.ValidateException e) {
                    showPrompt(e.getMessage());
                    ViewUtils.shakeView(itemPassword);
                    return;
                }

                // Reached only after validation passes and before the request is sent; the
                // local-response and API-error callbacks below pair it with
                // onCaptchaRequestFailed.
                onCaptchaRequested();

                DoCaptchaRedeemFinancePlanVShareRequest request = new DoCaptchaRedeemFinancePlanVShareRequest();
                request.setId(getDcbVClaimId());
                request.setPayPassword(payPassword);

                request.call(new PelviriaAPIListener() {
                    @Override
                    public void onLocalResponse(Object response) {
                        showPromptObject(response);
                        onCaptchaRequestFailed();
                    }

                    @Override
                    public void onAPIResponse(Object response) {
                        DoCaptchaRequest.DoCaptchaResponse captchaResponse = (DoCaptchaRequest.DoCaptchaResponse) response;
                        if (captchaResponse.getData() != null && captchaResponse.getData().getCaptcha() != null) {
                        }
                    }

                    @Override
                    public void onAPIError(int errorCode, String error) {
                        onCaptchaRequestFailed();
                        checkPayPasswordRetryCountLimit(errorCode, error);
                    }

                    @Override
                    public boolean isActive() {
                        // Tells the listener whether the fragment is still added and not detached;
                        // every request in this class uses the same check.
                        return isAdded() && !isDetached();
                    }
                });
            }
        };
        // Has to run after the views are bound, since it changes their visibility; both flags
        // default to false when the arguments or the keys are missing.
        prepare();
    }

    @ViewById
    View layoutModify;

    @Click
    public void itemDiscount() {
        if (ClickUtil.onClick()) {
            popUpDiscountChooser(itemDiscount);
        }
    }

    @Click
    public void btnOperation() {
        // Bound by name to btnOperation; onRedeemSuccess later replaces this listener with null.
        if (ClickUtil.onClick()) {
            performRedeem();
        }
    }

    private CaptchaHelper mCaptchaHelper;

    @ViewById
    LabeledEditTextComposite itemPassword;

    @ViewById
    LabeledEditTextComposite itemCaptcha;

    /**
     * Switches the form between one and two input rows. With a captcha, the captcha row is shown
     * and the password row gets a divider and the overline_white background. Without one, the
     * captcha row is gone and the password row uses overline_underline. The flag stored here is
     * also what performRedeem checks.
     */
    private void setCaptchaRequired(boolean require) {
        this.mCaptchaRequired = require;
        if (mCaptchaRequired) {
            itemCaptcha.setVisibility(View.VISIBLE);
            itemPassword.setBottomDivider(true);
            Util.setBackgroundResource(itemPassword, R.drawable.overline_white);
        } else {
            itemCaptcha.setVisibility(View.GONE);
            itemPassword.setBottomDivider(false);
            Util.setBackgroundResource(itemPassword, R.drawable.overline_underline);
        }
    }

    @ViewById
    TextArrowComposite itemDiscount;
    @ViewById
    TextArrowComposite itemFee;

    @ViewById
    TextArrowComposite itemIncome;

    /**
     * Stores the quote and formats its discount, commission and balance increase into the three
     * rows. A null quote shows each value as 0 and leaves mRedeem null, which performRedeem then
     * rejects.
     */
    private void setRedeemInfo(Redeem redeem) {
        mRedeem = redeem;
        double discount = 0;
        double fee = 0;
        double balanceIncrease = 0;
        if (redeem != null) {
            discount = redeem.getDiscount();
            fee = redeem.getCommission();
            balanceIncrease = redeem.getBalanceIncrease();
        }
        itemDiscount.setSubText(getStringSafe(R.string.x_percent_with_one_decimal_digit, discount));
        itemFee.setSubText(getStringSafe(R.string.cny_x, formatMoney(fee)));
        itemIncome.setSubText(getStringSafe(R.string.cny_x, formatMoney(balanceIncrease)));
    }

    // 重新计算赎回
    private void updateRedeem(double discount) {
        // Shows a loading dialog that every callback dismisses; dismissAllowingStateLoss is used
        // so the dismissal does not throw if the fragment state has already been saved.
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
        dialogFragment.show(getFragmentManager(), "dialogFragment");

        DoCalcFinancePlanVShareRedeemRequest request = new DoCalcFinancePlanVShareRedeemRequest();
        request.setId(getDcbVClaimId());
        request.setDiscount(discount);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onAPIResponse(Object response) {
                dialogFragment.dismissAllowingStateLoss();
                DoCalcFinancePlanVShareRedeemRequest.DoCalcFinancePlanVShareRedeemResponse calcRedeemResponse = (DoCalcFinancePlanVShareRedeemRequest.DoCalcFinancePlanVShareRedeemResponse) response;
                // Only the first entry of the returned list is used. When data or the list is null
                // or empty, the dialog is still dismissed, but mRedeem and the rows keep the
                // previous quote.
                if (calcRedeemResponse.getData() != null && calcRedeemResponse.getData().getList() != null
                        && !calcRedeemResponse.getData().getList().isEmpty()) {
                    Redeem redeem = calcRedeemResponse.getData().getList().get(0);
                    setRedeemInfo(redeem);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void prepare() {
        if (getArguments() != null) {
            autoInvest = getArguments().getBoolean(ARGS_AUTO_INVEST, false);
            mCaptchaRequired = getArguments().getBoolean(ARGS_CAPTCHAR, false);
        }

        itemAutoInvestAlert.setVisibility(autoInvest ? View.VISIBLE : View.GONE);
        setCaptchaRequired(mCaptchaRequired);
    }

    // 弹出赎回折扣率选择
    private void popUpDiscountChooser(View anchor) {
        // The popup is focusable and outside-touchable with a transparent background, so a tap
        // outside it closes it; it opens beside the anchor, shifted right by the anchor's width.
        View contentView = getLayoutInflater().inflate(R.layout.view_popup_redeem_yxt_discount, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor, anchor.getWidth(), 0);

        // Each of the three rows closes the popup and requests a recalculation with its own value:
        // textView1 sends 0.5, textView2 sends 1, textView3 sends 1.5. The shown discount then
        // comes from the server's response, not from this value.
        contentView.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.onClick()) {
                    popupWindow.dismiss();
                    updateRedeem(0.5);
                }
            }
        });
        contentView.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.onClick()) {
                    popupWindow.dismiss();
                    updateRedeem(1);
                }
            }
        });
        contentView.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.onClick()) {
                    popupWindow.dismiss();
                    updateRedeem(1.5);
                }
            }
        });
    }

    // 赎回
    private void performRedeem() {
        // mRedeem is null when no quote was ever set or the last one set was null, so there is no
        // discount to send.
        if (mRedeem == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
        } else {
            final String captcha = itemCaptcha.getText();
            // Checks run in order, captcha then password, so with both fields empty only the
            // captcha prompt appears; the captcha is required only when mCaptchaRequired is true.
            if (mCaptchaRequired && (captcha == null || captcha.length() < 1)) {
                showPromptRes(R.string.please_enter_verify_code);
                ViewUtils.shakeView(itemCaptcha);
                return;
            }

            final String payPassword = itemPassword.getText();
            try {
                TextVerifyUtil.validatePassword(payPassword);
            } catch (TextVerifyUtil.ValidateException e) {
                showPrompt(e.getMessage());
                ViewUtils.shakeView(itemPassword);
                return;
            }

            final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getStringSafe(R.string.msg_on_processing));
            dialogFragment.show(getFragmentManager(), "dialogFragment");

            RedeemFinancePlanVShareRequest request = new RedeemFinancePlanVShareRequest();
            request.setId(getDcbVClaimId());
            // Sends the discount of the latest quote, so after picking 1.5 and a successful
            // recalculation it is the discount that response returned.
            request.setDiscount(mRedeem.getDiscount());
            request.setPayPassword(payPassword);
            // The captcha is attached only in captcha mode, matching the check above.
            if (mCaptchaRequired) {
                request.setCaptcha(captcha);
            }

            request.call(new PelviriaAPIListener() {
                @Override
                public void onLocalResponse(Object response) {
                    showPromptObject(response);
                    dialogFragment.dismissAllowingStateLoss();
                }

                @Override
                public void onAPIResponse(Object response) {
                    // Any API response is treated as success; its content is not inspected.
                    dialogFragment.dismissAllowingStateLoss();
                    onRedeemSuccess();
                }

                @Override
                public void onAPIError(int errorCode, String error) {
                    dialogFragment.dismissAllowingStateLoss();
                    // The form stays as it is so the user can retry; the error code goes to
                    // checkPayPasswordRetryCountLimit.
                    checkPayPasswordRetryCountLimit(errorCode, error);
                }

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }
            });
        }
    }

    // 赎回成功
    private void onRedeemSuccess() {
        // Puts the screen into its final state. The editing area layoutModify folds away, and the
        // button turns gray with the success text. Its click listener is removed so it cannot send
        // the redemption again, and the terms text switches to the agreed wording.
        Util.smoothFoldVertically(layoutModify, 500);
        btnOperation.setText(R.string.you_have_successfully_redeemed_dcbv);
        btnOperation.setBackgroundColor(getColorSafe(R.color.gray_light_text));
        btnOperation.setOnClickListener(null);
        // Same link setup as in onActivityCreated, but the range 15 to 28 belongs to the agreed
        // terms string and must match its text.
        textViewTerm.setLinks(getStringSafe(R.string.terms_redeem_financeplanv_agreed), new LinkTextView.LinkSpec()
                .setColor(getTextBlueColor())
                .setRange(15, 28)
                .setAction(new Runnable() {
                    @Override
                    public void run() {
                        if (ClickUtil.onClick()) {
                            toTermsPage();
                        }
                    }
                }));
    }

    /**
     * Shared by both terms links: opens, in a web page, the contract URL that ContractRequest
     * builds for this claim id, titled with the claim transfer terms string.
     */
    private void toTermsPage() {
        String url = ContractRequest.getFinancePlanVAssignmentUrl(getDcbVClaimId());
        String title = getStringSafe(R.string.terms_title_financeplanv_claim_transfer);
        openWebPage(title, url);
    }
}
