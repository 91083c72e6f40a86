/*
 * Buys a transferred loan share at its fixed buy price through the shared invest form.
 * onActivityCreated hides the coupon UI, locks the amount field and fills the form from the
 * project detail, including disabling submit for any status but 10. submitInvest checks balance
 * and the terms checkbox, then sends an InvestLoanShareRequest. Result type 1 opens the success
 * page and sets claimed. Other result types go to HuaxiaAccountManager. The claimed flag makes
 * both the footer back button and the system back key navigate to the home tab.
 */
package com.pelviria.android.v3.fragment.other.project.invest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.share.loanshare.InvestLoanShareRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.share.BaseShare;
import com.pelviria.android.v3.model.share.LoanShare;

public class InvestYXTClaimFragment extends AbsInvestFragment {
    private LoanShare loanShare = null;
    /**
     * Set once a purchase succeeds; it controls whether back navigation goes to the home tab or
     * just finishes.
     */
    public boolean claimed = false;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = createMenuText(inflater, parent, R.string.back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // After a purchase, back returns to the home tab instead of the form.
                    if (claimed) {
                        returnToHome();
                    } else {
                        finish();
                    }
                }
            }
        });
        return view;
    }


    public static Bundle createArguments(BaseShare data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            // The share is stored as bytes under "yxtClaimData"; with null data the Bundle is
            // empty.
            bundle.putByteArray("yxtClaimData", data.toBytes());
        }
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after super, which has already hidden the coupon selector because isCouponVisible
        // is false here.
        couponRow.setVisibility(View.GONE);
        // The amount equals the share's buy price and is not entered by hand, so the field cannot
        // take focus.
        amountInput.getEditText().setFocusable(false);

        bindLoanShare(getProjectDetail(LoanShare.class));
        // Must follow bindLoanShare, because loadAgreement returns at once while loanShare is
        // null.
        loadAgreement();
    }

    private void bindLoanShare(final LoanShare loanShare) {
        this.loanShare = loanShare;

        // update view.
        String projectTitle = null;
        // With a null share these defaults remain: no title, amount 0 and no fixed-day icon.
        double invisibleAmount = 0.0;
        boolean fixDayRepay = false;
        if (loanShare != null) {
            projectTitle = loanShare.getTitle();
            fixDayRepay = loanShare.isFixDayRepay();//是否是定还日
            invisibleAmount = loanShare.getBuyPrice();
            switch (loanShare.getStatus()) {
                case 10:
                    //可投标
                    break;
                // Any status other than 10 relabels the button and removes its listener, so the
                // share cannot be bought.
                default://已被购买掉了
                    submitButton.setText(R.string.transfered); //修改提交按钮
                    submitButton.setTextColor(getResColor(R.color.gray_light_text)); //修改提交按钮
                    submitButton.setOnClickListener(null);//去掉点击事件
                    break;
            }
        }
        projectNameText.setText(projectTitle);
        infoIcon.setVisibility(View.VISIBLE);//显示icon
        fixDayRepayIcon.setVisibility(fixDayRepay ? View.VISIBLE : View.GONE);//显示定还日
        amountHintText.setText(formatResString(R.string.cny_x, formatMoney(invisibleAmount)));
        amountInput.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        amountInput.setText(formatResString(R.string.x_yuan_with_padding, formatMoney(invisibleAmount)));

        agreementRow.setVisibility(View.VISIBLE); //显示协议条

    }

    @Override
    public double getInputAmount() {
        // The buy price is the investment amount, or 0 before a share is bound.
        return loanShare != null ? loanShare.getBuyPrice() : 0;
    }

    @Override
    protected Coupon getSelectedCoupon() {
        // With no coupon, checkBalance compares the price against cash alone.
        return null;
    }

    @Override
    protected double getAvailableAmount() {
        // Always returns 0 here; submitInvest here checks only the balance and the terms box.
        return 0;
    }

    @Override
    protected void submitInvest() {
        if (loanShare == null) {
            showPromptRes(R.string.msg_on_internal_fatal_error);
            return;
        }
            double amount = getInputAmount();
            if (!checkBalance(amount)) {
                return;
            }

            // Without the agreement ticked, the page reloads and a toast asks for it; no request
            // is sent.
            if (binding.textViewTerms.checked == false) { //验证是否勾选协议
                String term = getResString(R.string.terms_toast);
                reload();
                ToastUtil.showSignToastWithDuration(term, Toast.LENGTH_SHORT);
            } else {
                final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
                loadingDialog.show();

                InvestLoanShareRequest request = new InvestLoanShareRequest();
                request.setId(loanShare.getId());

                request.call(new RestApi() {
                    @Override
                    public void onLocalResponse(Object localResponse) {
                        loadingDialog.dismiss();
                        showPromptObject(localResponse);
                    }

                    @Override
                    public void onAPIResponse(Object clientResponse) {
                        loadingDialog.dismiss();
                        InvestLoanShareRequest.InvestLoanShareResponse response = (InvestLoanShareRequest.InvestLoanShareResponse) clientResponse;
                        if (response.getData() != null) {
                            int resultType = response.getData().getResultType();
                            // The URL from getResetPasswordUrl is passed to HuaxiaAccountManager
                            // with the result type whenever the type is not 1.
                            String htmlProtocol = response.getData().getResetPasswordUrl();
                            if (resultType == 1) {
                                // Deferred until the fragment is visible so the child transaction
                                // in showInvestSuccess runs on a shown page.
                                runWhenVisible(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loanShare != null) {
                                            int leftTerm = loanShare.getLeftTerm();
                                            String termUnitDesc = PelviriaBusinessAwareFragment.getTermUnitDesc(loanShare.getTermUnit(), loanShare.getTermUnitDesc());
                                            double netProfit = loanShare.getNetProfit();
                                            Bundle info = InvestSuccessFragment.createArguments(
                                                    BusinessAware.PROJECT_TYPE_YXT_CLAIM,
                                                    loanShare.getId(),
                                                    amount,
                                                    leftTerm + termUnitDesc,
                                                    netProfit
                                            );
                                            // Set before the success page opens, so a back press
                                            // from there returns to the home tab.
                                            claimed = true;
                                            showInvestSuccess(info);//显示投资成功界面
                                            AnalyticsEvents.trackTransferZoneBorrowSuccessExpose(termUnitDesc, loanShare.getAnnualInterestRate() + "%");
                                        }
                                    }
                                });

                            } else {
                                HuaxiaAccountManager.getInstance().dispatchAction(InvestYXTClaimFragment.this,resultType,htmlProtocol,null);
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String statusText) {
                        loadingDialog.dismiss();
                        showPrompt(statusText);
                    }

                    @Override
                    public boolean isActive() {
                        return isAdded() && !isDetached();
                    }

                });
                // Runs right after the request is sent, before any response, so each confirmed
                // submission is tracked whatever the outcome.
                AnalyticsEvents.trackTransferZoneBorrowConfirmClick(loanShare.getLeftTerm() + loanShare.getTermUnitDesc(), loanShare.getAnnualInterestRate() + "%");
            }
    }

    @Override
    protected boolean isCouponVisible() {
        return false;
    }

    @Override
    public void loadAgreement(){
        // With no share there are no agreements to show.
        if (loanShare == null) {
            return;
        }
        //协议
        setAgreementText(loanShare.agreements, UiUtils.getString(R.string.protocol_specification), agreementText);
    }

    private void openLoanDeed() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig webConfig) {
                // Opens the deed page only when the config has a non-empty URL; the id is appended
                // as the loanInvestorId query parameter.
                if (webConfig != null && webConfig.getLoanDeedOfAssignment() != null && !TextUtils.isEmpty(webConfig.getLoanDeedOfAssignment().getUrl())) {
                    HtmlPage page = webConfig.getLoanDeedOfAssignment();
                    long id = getYxtClaimId();
                    String url = page.getUrl() + "?loanInvestorId=" + id;
                    openWebFacade(page.getTitle(), url, false, page.isSign());
                }
            }
        });
    }


    @Override
    protected boolean isPullToRefreshAvailable() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // returnToHome does nothing unless a purchase succeeded, so normal back handling follows
        // either way.
        returnToHome();
        return super.onBackPressedSupport();
    }

    private void returnToHome() {
        if (claimed) {
            Bundle bundle = new Bundle();
            bundle.putInt("LendPosition", 2);
            // Opens the home tab with LendPosition 2 in single mode, then posts bus event 29 with
            // an empty payload.
            startActivityWithExtrasForResult(HomeTabFragment.class, bundle,LaunchParams.MODE_SINGLE);
            RxBus.getInstance().postById(29, "");
        }
    }
}
