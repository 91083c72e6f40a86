/*
 * Requests the user's current-product detail from detail/user/currentProduct over authenticated
 * HTTPS and maps the reply into DetailUserCurrentProductResponse. The only parameter is
 * accessType, chosen with setAccessType before sending. Data holds amounts, display flags, yield
 * series, agreements and a nested Profit. Some getters turn raw values into display text:
 * getReleasedPrivilegePrincipal builds formatted HTML, and Profit.getDailySub styles its text at a
 * smaller size. LendingItemData and IncreaseRate are plain public-field holders filled from JSON.
 */
package com.pelviria.android.v3.api.user;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.R;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.view.widget.WYBInterestTrendContrastView;

import java.util.List;
import java.util.Map;

/**
 * 详情-我的产品—我个人申请的wyb的详情
 */
public class DetailUserCurrentProductRequest extends PelviriaV3APIRequest {

    /**
     * Defaults to 0. setAccessType stores any int without checking it against the two listed
     * values.
     */
    private int accessType = 0;//是否调用转让协议接口 1：抵押协议 0：抵押转让协议

    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "detail/user/currentProduct";
    }

    /**
     * Replaces the inherited connect timeout with 30000 for this request only.
     */
    @Override
    protected int getConnectTimeOut() {
        return 30000;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /**
     * Builds a new parameter map per call holding only accessType, as an int.
     */
    @Override
    public Map<String, Object> getParams() {
        final APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
        builder.put("accessType", accessType);
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserCurrentProductResponse.class;
    }

    public static class DetailUserCurrentProductResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Profit figures stored as doubles, plus a dailySub text that getDailySub returns styled.
         */
        public static class Profit extends JsonAwareObject {

            double currencyFund;
            double total;
            double daily10k;
            double daily;
            double weekly;
            double monthly;

            public double getCurrencyFund() {
                return currencyFund;
            }

            public void setCurrencyFund(double currencyFund) {
                this.currencyFund = currencyFund;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public double getDaily10k() {
                return daily10k;
            }

            public void setDaily10k(double daily10k) {
                this.daily10k = daily10k;
            }

            public double getDaily() {
                return daily;
            }

            public void setDaily(double daily) {
                this.daily = daily;
            }

            public double getWeekly() {
                return weekly;
            }

            public void setWeekly(double weekly) {
                this.weekly = weekly;
            }

            public double getMonthly() {
                return monthly;
            }

            public void setMonthly(double monthly) {
                this.monthly = monthly;
            }

            String dailySub;

            /**
             * Returns null when dailySub is blank according to HashUtil.isBlank, so callers must
             * handle null. Otherwise it spans the whole text at 0.8 times the surrounding size; a
             * 5-character dailySub gets a span from 0 to 5.
             */
            public CharSequence getDailySub() {
                CharSequence s = null;
                if (!HashUtil.isBlank(dailySub)) {
                    s = new SpannableString(dailySub);
                    ((SpannableString) s).setSpan(new RelativeSizeSpan(0.8f), 0, dailySub.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return s;
            }

            public void setDailySub(String dailySub) {
                this.dailySub = dailySub;
            }
        }

        /**
         * Filled from JSON and read directly through its public fields. It has no accessors.
         */
        public static class LendingItemData extends JsonAwareObject {
            public String title;
            public String url;
            public boolean sign;
            public String entryName;//入口名称
        }


        /**
         * rate stays a string as delivered. type is an int code whose values are not interpreted
         * in this class.
         */
        public static class IncreaseRate extends JsonAwareObject {
            public String rate;
            public int type;
        }

        /**
         * Mixes public fields, read directly, with package-private fields reached through
         * accessors. Some fields have only a getter, and some have no accessor at all.
         */
        public static class Data extends JsonAwareObject {

            double lockedAmount;//转让中金额
            double privilegePrincipalAmount;//投资中提高利率的本金 service
            double releasedPrivilegePrincipal;//投资中提高利率的特权本金金额
            public String redeemAccountStr;//超级转利宝 和 转利宝 到期时间 service
            public boolean newConsumer; //是否显示“新手体验返现专区” 控制字段 service
            public int freeTimes;//赎回次数 service
            boolean displayRaiseProfit;//是否显示气球 控制字段 service
            boolean assetsChange;//是否显示“资产动态”的入口（控制页面中的资产动态显示与隐藏）
            public String maxIncreaseRateStr;//控制字段，最大加息券比率,service
            public LendingItemData lendingItem;//借款项目,service
            public List<IncreaseRate> listIncreaseRate;//控制字段 service
            public HtmlPage productInformation;//控制字段 service
            public double appointableAmount;
            String currentProductMsg;// 提示 service
            /**
             * The JSON key is isFullAmount while the field is fullAmount. The annotation binds
             * them, and the setter is named setIsFullAmount to match the key.
             */
            @JsonProperty("isFullAmount")
            boolean fullAmount;//导流产品是否满额 service
            /**
             * Both yield series use the InterestData type nested in WYBInterestTrendContrastView.
             */
            List<WYBInterestTrendContrastView.InterestData> currentProduct7DayYield;
            List<WYBInterestTrendContrastView.InterestData> currencyFund7DayYield;
            String note;
            public List<Agreements.AgreementsData> agreements; //协议service

            double totalAmount;//算出总金额，我的投资(包括转让)
            double totalReleasedAmount;//累计获取收益
            double unreleasedAmount;//待收收益
            Profit profit;

            /**
             * Getter only. Nothing in this class writes the field.
             */
            public double getPrivilegePrincipalAmount() {
                return privilegePrincipalAmount;
            }

            public double getLockedAmount() {
                return lockedAmount;
            }

            public void setLockedAmount(double lockedAmount) {
                this.lockedAmount = lockedAmount;
            }

            /**
             * Builds text only when the amount is at least 0.01. For example, 0.005 gives an empty
             * string, while 12.5 is formatted by formatMoney and inserted into the
             * wyb_special_rate HTML resource.
             */
            public CharSequence getReleasedPrivilegePrincipal() {
                if (releasedPrivilegePrincipal >= 0.01) {
                    String rp = PelviriaBusinessAwareFragment.formatMoney(releasedPrivilegePrincipal);
                    return UiUtils.getHtml(R.string.wyb_special_rate, rp);
                } else return "";
            }

            public void setReleasedPrivilegePrincipal(double releasedPrivilegePrincipal) {
                this.releasedPrivilegePrincipal = releasedPrivilegePrincipal;
            }

            public boolean isDisplayRaiseProfit() {
                return displayRaiseProfit;
            }

            public void setDisplayRaiseProfit(boolean displayRaiseProfit) {
                this.displayRaiseProfit = displayRaiseProfit;
            }

            public boolean isAssetsChange() {
                return assetsChange;
            }

            public void setAssetsChange(boolean assetsChange) {
                this.assetsChange = assetsChange;
            }

            public String getCurrentProductMsg() {
                return currentProductMsg;
            }

            public void setCurrentProductMsg(String currentProductMsg) {
                this.currentProductMsg = currentProductMsg;
            }

            public boolean isFullAmount() {
                return fullAmount;
            }

            public void setIsFullAmount(boolean fullAmount) {
                this.fullAmount = fullAmount;
            }


            public List<WYBInterestTrendContrastView.InterestData> getCurrentProduct7DayYield() {
                return currentProduct7DayYield;
            }

            public void setCurrentProduct7DayYield(List<WYBInterestTrendContrastView.InterestData> currentProduct7DayYield) {
                this.currentProduct7DayYield = currentProduct7DayYield;
            }

            public List<WYBInterestTrendContrastView.InterestData> getCurrencyFund7DayYield() {
                return currencyFund7DayYield;
            }

            public void setCurrencyFund7DayYield(List<WYBInterestTrendContrastView.InterestData> currencyFund7DayYield) {
                this.currencyFund7DayYield = currencyFund7DayYield;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public double getTotalReleasedAmount() {
                return totalReleasedAmount;
            }

            public void setTotalReleasedAmount(double totalReleasedAmount) {
                this.totalReleasedAmount = totalReleasedAmount;
            }

            public double getUnreleasedAmount() {
                return unreleasedAmount;
            }

            public void setUnreleasedAmount(double unreleasedAmount) {
                this.unreleasedAmount = unreleasedAmount;
            }

            public Profit getProfit() {
                return profit;
            }

            public void setProfit(Profit profit) {
                this.profit = profit;
            }
        }
    }
}
