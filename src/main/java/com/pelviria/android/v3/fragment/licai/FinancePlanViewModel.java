/*
 * Binds one finance plan into a list row. inflate creates the data binding, registers this item as
 * its view model and then creates the observable fields, so it must run before onBind. onBind
 * records the fragment, hides the rate tip for the first row only, and passes the row data to
 * bindPlan. bindPlan fills the base, promotional and user-specific rates, the term text and an
 * out-of-stock flag.
 */
package com.pelviria.android.v3.fragment.licai;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.R;
import com.pelviria.databinding.HomeItemInvestDcbListItemBinding;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.FinancePlan;

@Deprecated
public class FinancePlanViewModel extends BindingItem {

    public ObservableField<String> annualRate;
    public ObservableField<String> promoRate;
    public ObservableField<String> userRate;
    public ObservableInt promoVisibility;
    public ObservableInt userRateVisibility;
    public ObservableInt tipVisibility;
    public ObservableField<CharSequence> termText;
    public ObservableInt flagResId;
    public ObservableInt status;
    private Fragment fragment;


    /**
     * Each call replaces every observable with a new instance, resetting the optional rows to GONE
     * and the two extra rates to empty text.
     */
    public void executeBindings(){
        annualRate=new ObservableField<>();
        promoRate=new ObservableField<>("");
        userRate=new ObservableField<>("");
        promoVisibility=new ObservableInt(View.GONE);
        userRateVisibility=new ObservableInt(View.GONE);
        tipVisibility=new ObservableInt(View.GONE);
        flagResId=new ObservableInt();
        termText=new ObservableField<>();
        status=new ObservableInt();
    }

    public void bindPlan(FinancePlan itemData){
        if (null == itemData) {
            return;
        }

        annualRate.set(PelviriaBusinessAwareFragment.formatMoneyDefault(itemData.getAnnualInterestRate()));

        double promoAnnual = itemData.getPromotionalAnnualInterestRate();
        // The promotional rate is shown only when it is positive; when it is hidden, promoRate
        // keeps its earlier text.
        if (promoAnnual > 0) {
            promoRate.set(formatPercent(promoAnnual));
            promoVisibility.set(View.VISIBLE);
        } else {
            promoVisibility.set(View.GONE);
        }
        DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse product =
                PromotionManager.getInstance().getProduct();
        // 如果用户当前有效加息返回不为空
        if (product != null && itemData != null) {

            double userRateValue = 0.00;
            // Any exception while reading the rate map, such as null data or a missing entry being
            // unboxed, is logged and leaves the rate at 0, which hides the user rate.
            try {
                userRateValue = product.getData().getRateMap().get(itemData.getType());
            } catch (Exception e) {
                LogUtil.e("", e.getMessage());
            }
            if (userRateValue > 0.0) {
                userRate.set(formatPercent(userRateValue));
                userRateVisibility.set(View.VISIBLE);
            } else {
                userRateVisibility.set(View.GONE);
            }
        }

        LogUtil.i("DCBProjectInfoViewModel", "itemData.getType()--->" + itemData.getType());

        // Only the leading digits of the term count are drawn at 16dp. A count of 12 gives
        // indexNum 2, so the first two characters of the count followed by the unit are resized.
        int indexNum = String.valueOf(itemData.getTermCount()).length();

        String termUnit = PelviriaBusinessAwareFragment.getTermUnitDesc(itemData.getTermUnit(), itemData.getTermUnitDescription());
        Spannable sp = new SpannableString(itemData.getTermCount() + termUnit);
        sp.setSpan(new AbsoluteSizeSpan(16, true), 0, indexNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termText.set(sp);

        status.set(itemData.getStatus());
        // Status 20 shows the out-of-stock flag; any other status sets the resource id to 0.
        switch (itemData.getStatus()) {
            case 20:
                flagResId.set(R.drawable.flag_outofstock_list);
                break;
            default:
                flagResId.set(0);
                break;

        }
    }
    /**
     * Repeated clicks are throttled by ClickUtil, and no dialog opens until onBind has supplied a
     * fragment.
     */
    public void onTipClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (null != fragment) {
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip), fragment.getFragmentManager(), "");
        }
    }



    /**
     * Rates are printed with at most two decimals inside the add_rate_percent string resource.
     */
    public String formatPercent(Double value) {
        return BaseFragment.formatResString(R.string.add_rate_percent, PelviriaBusinessAwareFragment.formatMaxDecimals(value, 2));
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        binding = HomeItemInvestDcbListItemBinding.inflate(inflater, parent,false);
        ((HomeItemInvestDcbListItemBinding)binding).setViewModel(this);
        executeBindings();
    }

    @Override
    public void onBind(Fragment fragment, Context context, Object data, int position) {
        this.fragment=fragment;
        if (position==0){
            tipVisibility.set(View.GONE);
        }else {
            tipVisibility.set(View.VISIBLE);
        }
        bindPlan((FinancePlan)data);
    }
}
