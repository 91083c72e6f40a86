/*
 * Backs the holdings screen. Its observable fields start as placeholders such as "--.--", and
 * setCurrentProduct fills them when WybHomeFragment passes in a server response. Click handlers
 * bound in the layout open tip dialogs, web pages or other fragments through the owning fragment,
 * and most of them are gated by ClickUtil.isClickAllowed. Handlers that need product data do
 * nothing until setCurrentProduct has stored a product. onCleared drops the context and fragment
 * references.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.config.ProjectListPrefs;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.SubWebConfig;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.licai.wyb.record.dynamics.CapitalDynamicsFragment;
import com.pelviria.android.v3.fragment.licai.wyb.tqbj.TQBJDetailFragment;
import com.pelviria.android.view.totala.mount.summary.SummaryView;

public class WybHomeViewModel extends BaseObservableModel {

    private static final String TAG = "WybDepositViewModel";

    private Context context;
    private HtmlPage htmlPage;
    private WybHomeFragment fragment;
    /**
     * The last product passed to setCurrentProduct. The summary, product-info, lending-item and
     * agreement handlers skip their work while it is null.
     */
    private DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data currentProduct;

    public ObservableInt bottomVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();

    public ObservableInt subtitleVisibility = new ObservableInt(View.GONE);
    public ObservableInt redeemVisibility = new ObservableInt(View.GONE);
    /**
     * Shows the value computed as annualProfit in setCurrentProduct, which is filled from the
     * daily profit figure.
     */
    public ObservableField<CharSequence> amount = new ObservableField<>("--.--"); // 日收益
    public ObservableField<String> totalAmount = new ObservableField<>("--.--"); // 总资产
    public ObservableField<CharSequence> privilegedPrincipal = new ObservableField<>("");
    public ObservableField<String> dailyProfitPer10k = new ObservableField<>("");
    public ObservableField<String> totalProfit = new ObservableField<>("--.--");
    public ObservableField<String> redeemAccount = new ObservableField<>();
    public ObservableField<CharSequence> increaseRate = new ObservableField<>();

    /**
     * Applied to the title, footer and subtitle text on each call to setCurrentProduct.
     */
    public Typeface typeface = UiUtils.getRegularFont();

    public WybHomeViewModel(Context context, WybHomeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onCleared() {
        context = null;
        // After this, the handlers that dereference fragment have no fragment to call.
        fragment = null;
    }

    public void setCurrentProduct(DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data currentProduct) {
        this.currentProduct = currentProduct;
        // The default "0.00" replaces the "--.--" placeholder in amount when the product has no
        // profit object.
        String annualProfit = "0.00";
        if (currentProduct != null) {
            DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Profit profit = currentProduct.getProfit();
            if (profit != null) {
                // Filled from the daily figure; this is the text that amount shows and that
                // analytics receives as the second value.
                annualProfit = PelviriaBusinessAwareFragment.formatMoney(profit.getDaily());
                totalProfit.set(PelviriaBusinessAwareFragment.formatMoney(profit.getTotal()));
                dailyProfitPer10k.set(fragment.formatDecimalsFixed(profit.getDaily10k(), 4));
            }
            // A negative total leaves the previous text in place, initially "--.--". A total of 0
            // is shown as "¥ " followed by the formatted zero.
            if (currentProduct.getTotalAmount() >= 0) {
                totalAmount.set("¥ " + PelviriaBusinessAwareFragment.formatMoney(currentProduct.getTotalAmount()));
            }
            privilegedPrincipal.set(currentProduct.getReleasedPrivilegePrincipal());
            double appointableAmount = currentProduct.appointableAmount;
            // Every call resets the subtitle, redeem and bottom sections to GONE and sets the
            // title to the deposit string, so the layout does not depend on earlier products.
            subtitleVisibility.set(View.GONE);
            redeemVisibility.set(View.GONE);
            title.set(BaseFragment.getResString(R.string.deposit_wyb));
            bottomVisibility.set(View.GONE);
            // Sends the total, the daily profit and the total profit as strings. The total profit
            // is still "--.--" if no profit object has arrived yet.
            AnalyticsEvents.trackMyWybLoaded("" + PelviriaBusinessAwareFragment.formatMoney(currentProduct.getTotalAmount()),
                    "" + annualProfit, totalProfit.get());
        }
        // Reaches into fragment.binding, so this must run after createContent has inflated the
        // layout.
        fragment.binding.titleText.setTypeface(typeface);
        fragment.binding.footerText.setTypeface(typeface);
        fragment.binding.subtitleText.setTypeface(typeface);
        amount.set(annualProfit);
        // redeemAccount later decides, in onDynamicsClick, whether CapitalDynamicsFragment
        // receives arguments.
        redeemAccount.set(currentProduct.redeemAccountStr);
        // maxIncreaseRateStr is rendered as HTML. A null value clears the field to "" so that text
        // from an earlier product does not remain.
        if(currentProduct.maxIncreaseRateStr != null){
            increaseRate.set(UiUtils.fromHtml(currentProduct.maxIncreaseRateStr));
        }else{
            increaseRate.set("");
        }
    }

    /**
     * Shows the annual-profit tip text in a home dialog through the fragment's own fragment
     * manager, with an empty tag.
     */
    public void onAnnualProfitTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_profit_tip), fragment.getFragmentManager(), "");
        }
    }

    /**
     * Shows the total-interest tip in the same way as the annual-profit tip.
     */
    public void onTotalInterestTipClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_total_interest_tip), fragment.getFragmentManager(), "");
        }
    }

    public void onNoOpClick(View view) {
        if (ClickUtil.isClickAllowed()) {
        }
    }

    public void onRightButtonClick(View view) {
        onNoOpClick(view);
        if (view.getId() == R.id.btn_right) {
            if (redeemVisibility.get() == View.VISIBLE) {
                onNoOpClick(view);
            }
        }
    }

    /**
     * Logged-in users open the timing-invest page from the supplementary web config, and only when
     * that config has a non-empty URL; the shown flag is then cleared for their user id.
     * Logged-out users have the flag cleared under "0" and are redirected through a deep link
     * instead.
     */
    public void onTimingInvestClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            AnalyticsEvents.trackTimingDepositLoaded("我的无忧宝");
            if (fragment.isLoggedIn()) {
                SupplementConfigManager.getWebConfig(new ResultListener<SubWebConfig>() {
                    @Override
                    public void onResult(SubWebConfig config) {
                        if (config != null && config.timingInvestCp != null
                                && !TextUtils.isEmpty(config.timingInvestCp.getUrl())) {
                            fragment.openHtmlPage(config.timingInvestCp);
                            // The user id is turned into a string by concatenation, matching the
                            // "0" key used for logged-out users.
                            ProjectListPrefs.setTimingInvestShown(fragment.getUser().getId() + "", false);
                        }
                    }
                });
            } else {
                ProjectListPrefs.setTimingInvestShown("0", false);
                PelviriaRedirectActivity.redirectToPage(fragment.getContext(), null, "pelviria://home/zichan/dszr");

            }
        }
    }

    public void onTotalAmountQuestionClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            AnalyticsEvents.trackMyWybTotalAssetDialogClick();
            LogUtil.e("总金额疑问");
            if (fragment != null && currentProduct != null) {
                // Copies the total, locked, released and unreleased amounts from the product. The
                // free amount is the total minus the locked amount: for example, a total of 1000
                // with 300 locked gives 700 free.
                SummaryView.SummaryData summaryData = new SummaryView.SummaryData();
                summaryData.total = currentProduct.getTotalAmount();
                summaryData.lockedAmount = currentProduct.getLockedAmount();
                summaryData.interestAmount = currentProduct.getTotalReleasedAmount();
                summaryData.noInterestAmount = currentProduct.getUnreleasedAmount();
                summaryData.freeAmount = currentProduct.getTotalAmount()-currentProduct.getLockedAmount();
                fragment.showSummaryDialog(summaryData);
            }

        }
    }

    /**
     * Every branch opens CapitalDynamicsFragment. The accumulative-profit view passes no
     * arguments; any other view passes newArguments(2, true) only when redeemAccount is non-empty,
     * and null otherwise.
     */
    public void onDynamicsClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            Bundle b = null;
            switch (view.getId()) {
                case R.id.viewAccumulativeProfit_:
                    AnalyticsEvents.trackMyWybAccumulativeRepayClick();
                    b = null;
                    AnalyticsEvents.trackMyWybAssetDynamicLoaded("累计期待回报");
                    break;
                default:
                    b = !TextUtils.isEmpty(redeemAccount.get()) ? CapitalDynamicsFragment.newArguments(2, true) : null;
                    AnalyticsEvents.trackMyWybAssetDynamicClick();
                    AnalyticsEvents.trackMyWybAssetDynamicLoaded("资金动态");
                    break;
            }
            // The fragment class and b chosen above are passed to startFragment, with 0 as the
            // third argument.
            fragment.startFragment(CapitalDynamicsFragment.class, b, 0);
        }
    }

    /**
     * 点击特权本金
     * @param view
     */
    public void onPrivilegedPrincipalClick(View view){
        if(ClickUtil.isClickAllowed()){
            AnalyticsEvents.trackMyWybPrivilegedPrincipalClick();
            LogUtil.e("点击特权本金");
            // Opens TQBJDetailFragment with no arguments after logging the click.
            fragment.startFragment(TQBJDetailFragment.class, null, 0);
        }
    }

    /**
     * 点击产品信息
     * @param view
     */
    public void onProductInfoClick(View view){
        if(ClickUtil.isClickAllowed()){
            // The click is ignored unless both the product and its productInformation are present.
            // openUrl then receives the sign flag, title and URL.
            if(currentProduct != null && currentProduct.productInformation != null){
                String title = currentProduct.productInformation.getTitle();
                String url = currentProduct.productInformation.getUrl();
                boolean isSign = currentProduct.productInformation.isSign();
                fragment.openUrl(isSign, title, url);
            }
        }
    }

    /**
     * 点击借款项目
     * @param view
     */
    public void onLendingItemClick(View view){
        if (ClickUtil.isClickAllowed()) {
            // Works the same way as onProductInfoClick but reads the fields of lendingItem
            // directly.
            if(currentProduct != null && currentProduct.lendingItem != null){
                String title = currentProduct.lendingItem.title;
                String url = currentProduct.lendingItem.url;
                boolean sign = currentProduct.lendingItem.sign;
                fragment.openUrl(sign, title, url);
            }
        }
    }

    /**
     * 点击协议
     * @param view
     */
    public void onAgreementsClick(View view){
        if (ClickUtil.isClickAllowed()) {
            if (currentProduct != null) {
                // Passes the product's agreement list as JSON arguments, which
                // WybAgreementListFragment parses back in getAgreements.
                fragment.startFragment(WybAgreementListFragment.class, WybAgreementListFragment.createArguments(currentProduct.agreements), 0);
            }
        }
    }
}
