/*
 * Turns one FinancePlan into observable fields that a data-bound list row shows: the formatted
 * annual rate, two icon strings, a status flag drawable and a duration label built from the term
 * count and unit. The constructor creates every field and then calls setPlan. setPlan can be
 * called again on the same instance to show another plan, which is how a recycled row is rebound.
 * onTipClick shows the annual-rate tip dialog through the context passed to the constructor.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.dcblist;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.FinancePlan;

public class DCBProjectInfoViewModel extends BaseObservableModel {

    public ObservableField<String> rateText;
    public ObservableField<String> limitIcon;
    public ObservableField<String> couponIcon; //加息券图标
    /**
     * Drawable resource id of the status flag. 0 means no flag, and setPlan uses it for open and
     * unknown statuses.
     */
    public ObservableInt statusIcon;
    public ObservableField<String> durationText;

    public ObservableField<String> termUnitText;

    public ObservableInt status;



    private Context context;

    public DCBProjectInfoViewModel(Context context, FinancePlan item){
        this.context = context;
        rateText = new ObservableField<>();
        limitIcon = new ObservableField<>("");
        couponIcon = new ObservableField<>("");
        statusIcon = new ObservableInt();
        durationText = new ObservableField<>();

        termUnitText = new ObservableField<>();

        status = new ObservableInt();

        durationText = new ObservableField<>();
        termUnitText = new ObservableField<>();

        setPlan(item);
    }

    /**
     * Copies the plan's values into the fields. A null plan changes nothing, so the fields keep
     * whatever the previous plan set.
     */
    public void setPlan(FinancePlan plan){
        if(plan!=null){
            rateText.set(PelviriaBusinessAwareFragment.formatMoneyDefault(plan.getAnnualInterestRate()));
            limitIcon.set(plan.limitIcon);
            couponIcon.set(plan.couponIcon);

            DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse product = PromotionManager.getInstance().getProduct();
            if (product != null && plan != null) {
                try {
                    product.getData().getRateMap().get(plan.getType()).doubleValue();
                } catch (Exception e) {
                    LogUtil.error("", e.getMessage());
                }
            }
            LogUtil.debug("DCBProjectInfoViewModel", "itemData.getType()--->" + plan.getType());
            termUnitText.set(PelviriaBusinessAwareFragment.getTermUnitDesc(plan.getTermUnit(), plan.getTermUnitDescription()));
            // Built from termUnitText, so the unit must be set first. A term count of 6 with unit
            // description U gives "6U" as the argument to dcb_project_duration.
            durationText.set(BaseFragment.formatResString(R.string.dcb_project_duration, plan.getTermCount()+termUnitText.get()));

            status.set(plan.getStatus());
            // Status 20 gets the out-of-stock flag and 30 gets the updating flag. Status 10 and
            // every other value reset the flag to 0, so a rebound row never keeps the previous
            // plan's flag.
            switch (plan.getStatus()) {
                case 10: // 可出借
                    statusIcon.set(0);
                    break;
                case 20: // 已售罄
                    statusIcon.set(R.drawable.flag_outofstock_list);
                    break;
                case 30:
                    statusIcon.set(R.drawable.flag_updating_list);
                    break;
                default:
                    statusIcon.set(0);
                    break;

            }
        }
    }


    /**
     * Formats the rate with formatMoneyDefault and places it into add_rate_percent. A null rate
     * throws NullPointerException at doubleValue.
     */
    public String formatRatePercent(Double rate) {
        return BaseFragment.formatResString(R.string.add_rate_percent, PelviriaBusinessAwareFragment.formatMoneyDefault(rate.doubleValue()));
    }

    public void onTipClick(View view) {
        if(ClickUtil.isClickAllowed()){
            // context must be a PelviriaHomeActivity, or this cast throws.
            DialogUtils.showHomeDialog(BaseFragment.getResString(R.string.home_annual_interest_tip),((PelviriaHomeActivity)context).getSupportFragmentManager(),"");
        }
    }
}
