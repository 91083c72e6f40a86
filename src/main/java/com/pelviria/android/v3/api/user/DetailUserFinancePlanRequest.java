/*
 * Requests the held plan's detail from financePlan/hold/detail under the root URL, over
 * authenticated HTTPS with no parameters, and parses it into DetailUserFinancePlanResponse. Data
 * carries amounts and counts as public fields. Its two builder methods turn those amounts into
 * two-entry CardModel lists for display. They must be called after the response is parsed, and
 * again whenever the amounts change, because nothing refreshes the lists automatically.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailUserFinancePlanRequest extends PelviriaV3APIRequest {

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getRootUrl();
    }

    @Override
    public String getAPIName() {
        return "financePlan/hold/detail";
    }

    @Override
    public Map<String, Object> getParams() {

        // Builds an empty parameter map, since this endpoint takes no request parameters.
        return new APIRequest.ParamsBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserFinancePlanResponse.class;
    }

    public static class DetailUserFinancePlanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            public double totalAmount;
            public double settledProfit;
            public double leftProfit;
            public long nextRepayTime;
            public double nextRepayAmount;
            public double principal; //本金
            public double expectedRepay;//预期收益
            public double baseExpectedRepay;//基本利息
            public double rewardRepay;//奖励收益
            public int appointmentCount;
            public String appointmentCountStr;
            public DialogConfig popup;

            /**
             * setTotalCardModelList fills totalAmountCardList and setExpectCardModelList fills
             * expectAmountCardList. Each call replaces the whole list.
             */
            public List<CardModel> totalAmountCardList;
            public List<CardModel> expectAmountCardList;

            /**
             * Replaces totalAmountCardList with a new two-entry list: principal first, then
             * expectedRepay. Each value is formatted by formatMoney and wrapped in the
             * html_yellow_text resource through CoreUtils, and labels come from UiUtils.
             */
            public void setTotalCardModelList(){
                totalAmountCardList = new ArrayList<>();
                CardModel cardModelPrincipal = new CardModel();
                cardModelPrincipal.key = UiUtils.getString(R.string.dcb_base_amount_yuan);
                cardModelPrincipal.value = CoreUtils.getString(R.string.html_yellow_text, PelviriaBusinessAwareFragment.formatMoney(principal));
                CardModel cardModelInterest = new CardModel();
                cardModelInterest.key = UiUtils.getString(R.string.dcb_expect_profit_yuan);
                cardModelInterest.value = CoreUtils.getString(R.string.html_yellow_text, PelviriaBusinessAwareFragment.formatMoney(expectedRepay));
                totalAmountCardList.add(cardModelPrincipal);
                totalAmountCardList.add(cardModelInterest);
            }

            /**
             * Same shape as setTotalCardModelList, but the entries are baseExpectedRepay then
             * rewardRepay. Here the locals named cardModelPrincipal and cardModelInterest hold the
             * base and reward entries.
             */
            public void setExpectCardModelList(){
                expectAmountCardList = new ArrayList<>();
                CardModel cardModelPrincipal = new CardModel();
                cardModelPrincipal.key = UiUtils.getString(R.string.dcb_base_expect_profit_yuan);
                cardModelPrincipal.value = CoreUtils.getString(R.string.html_yellow_text, PelviriaBusinessAwareFragment.formatMoney(baseExpectedRepay));
                CardModel cardModelInterest = new CardModel();
                cardModelInterest.key = UiUtils.getString(R.string.dcb_other_expect_profit_yuan);
                cardModelInterest.value = CoreUtils.getString(R.string.html_yellow_text, PelviriaBusinessAwareFragment.formatMoney(rewardRepay));
                expectAmountCardList.add(cardModelPrincipal);
                expectAmountCardList.add(cardModelInterest);
            }

        }
    }
}
