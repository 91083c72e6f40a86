/*
 * Fetches one plan card by id and recordType from detail/user/financePlanCard over authenticated
 * HTTPS and binds the reply's data key to DetailUserFinancePlanCard. The card nests InvestCard,
 * ReinvestCard, ForceReinvestCard and PropertyInformationCard, all exposed through public fields.
 * Helper methods on these types return null-tolerant sizes, visibility flags and HTML-rendered
 * text, so display code need not check each nested object first. getInvestProjectUrl signs the
 * project URL when the server sets the sign flag.
 */
package com.pelviria.android.v3.api.user;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.List;
import java.util.Map;

/**
 * 详情-我的产品 - wyb的详情
 */
public class DetailUserFinancePlanCardRequest extends PelviriaV3APIRequest {

    /**
     * Both id and recordType default to 0 and are sent on every request, whether or not their
     * setters were called.
     */
    private long id;
    private int recordType;

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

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
        return "detail/user/financePlanCard";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("id", id).put("recordType", recordType).build();
    }

    @Override
    public Class<?> getResponseType() {
        return DetailUserFinancePlanCardResponse.class;
    }

    public static class DetailUserFinancePlanCardResponse extends PelviriaAPIResponse {

        /**
         * Binds the JSON data key to this public field.
         */
        @JsonProperty("data")
        public DetailUserFinancePlanCard data;
    }

    public static class DetailUserFinancePlanCard extends JsonAwareObject {

        //此单原订单号
        public int origId;
        public int id;
        public String title;  //标题
        public int status;//status 1:锁定期 3:退出中 10:待满标 13:已到期 14:待转让;
        public String topButtonStr;
        public String waitDaysDesc;
        public String bottomStr;

        /**
         * 投资卡片动态数据，以及排队
         */
        public InvestCard investCard;
        public FindRequest.Items lineUpBanner;//排队卡片
        public String lineUpTitle;
        public String lineUpDesc;

        public List<CardModel> statusCard;
        public List<CardModel> protocolCard;
        public PropertyInformationCard propertyInformationCard;

        /**
         * Null and empty descriptions both take the first branch, so Html.fromHtml is never given
         * null. Use it together with visLineUpDesc, which decides whether the description is
         * shown.
         */
        public Spanned getLineUpDesc() {

            return TextUtils.isEmpty(lineUpDesc) ? Html.fromHtml("") : Html.fromHtml(lineUpDesc);
        }

        public boolean visLineUpDesc() {

            return !TextUtils.isEmpty(lineUpDesc);
        }

        /**
         * Returns 0 when statusCard is absent, so callers can size a list without a null check.
         */
        public int getstatusCardSize() {

            return (statusCard != null) ? statusCard.size() : 0;
        }

        /**
         * Returns null when propertyInformationCard is absent instead of dereferencing it.
         */
        public String getInvestProject() {

            return (propertyInformationCard != null) ? propertyInformationCard.investProject : null;
        }

        public String termCount;
        public String termUnitDesc;

        /**
         * Reads the JSON key cancelOrderEnable into orderStatus. Its values are listed in the
         * trailing comment.
         */
        @JsonProperty("cancelOrderEnable")
        public int orderStatus; //-1:没有按钮，但card上所有的字变灰;0:为null或者没有返回该字段或者为0，默认非锁定期状态  1:锁定期 2：退出中(仅作用按钮)

        public String cancelPopupTitle; //退出弹窗提示，锁定期状态使用
        public String cancelPopupStr;  //退出弹窗文案，锁定期状态使用
        public String cancelPopupBtnY;  //退出弹窗引导文案，锁定期状态使用
        public String cancelPopupBtnN;  //退出弹窗取消按钮文案，锁定期状态使用

        public String cantCancelTitle;// 无法退出弹窗提示，锁定期状态使用
        public String cantCancelStr;   //无法退出弹窗文案，锁定期状态使用

        public ReinvestCard reinvestNewCard;
        public int reinvestType; //是否属于无服务费订单：0不是，1是
        public double expectInterestAmount; //预计利息 SERVICE
        public double reinvestAmount; //各个金额累加
        public String advancedTransferToast; //投资成功预计回款日期前一天提前转入Toast提示 SERVICE

        public int allReadyEndStatus;	//已经是最后一笔订单，不可退出，且不影响订单退出过程; 1:快要到期，不可退出，2并即将转出
        public HtmlPage productInformation;
        public ForceReinvestCard forceReinvestCard;
        /**
         * Counts reinvestNewCard.reinvestList and gives 0 if either the card or its list is null.
         */
        public int getReinvestCardSize() {

            return (reinvestNewCard != null && reinvestNewCard.reinvestList != null) ? reinvestNewCard.reinvestList.size() : 0;
        }

        /**
         * Visible only when the card exists and has a non-empty buttonStr.
         */
        public boolean reinvestNewCardVis(){

            return reinvestNewCard != null && !TextUtils.isEmpty(reinvestNewCard.buttonStr);
        }

        public int getForceReinvestCardSize(){

            return (forceReinvestCard != null && forceReinvestCard.reinvestList != null) ? forceReinvestCard.reinvestList.size() : 0;
        }

        /**
         * Returns true when forceReinvestCard is absent.
         */
        public boolean getForceReinvestCardNull(){

            return forceReinvestCard == null;
        }
    }

    public static class ReinvestCard extends JsonAwareObject {

        public String title;
        public List<CardModel> reinvestList;
        public String buttonStr;
        public String activityDesc;
        public String reinvestStr;

        /**
         * Returns null for a null reinvestStr without calling UiUtils.fromHtml. getReinvestTipVis
         * also treats an empty string as hidden.
         */
        public CharSequence getReinvestTipStr() {

            return (reinvestStr != null) ? UiUtils.fromHtml(reinvestStr) : null;
        }

        public boolean getReinvestTipVis(){

            return !TextUtils.isEmpty(reinvestStr);
        }

        public boolean getActivityDescVis(){

            return !TextUtils.isEmpty(activityDesc);
        }
    }

    public static class InvestCard extends JsonAwareObject {

        /**
         * statusDesc: 状态中文，
         * investAmount: 投资金额，
         * investAmountStr: 投资金额,abc元，统一字段
         */

        public double investAmount;//金额
        public String investAmountStr;
        public String statusDesc;
        public List<CardModel> popupList;
        public String popupTitle;
        public String descStr;
        //百分比进度条,也作为锁定期天数在用
        public int progressBar;
        public String guideInvestStr;
        public String buttonStr;
        public String settledProfitStr;
        public String expectedInterestStr;

        /**
         * Formats the numeric investAmount through formatMoney. investAmountStr is the server's
         * own text.
         */
        public String getInvestMoney() {
            return PelviriaBusinessAwareFragment.formatMoney(investAmount);
        }

        /**
         * Unlike getExpectedInterestStr, this passes settledProfitStr to UiUtils.fromHtml without
         * a null check.
         */
        public CharSequence getSettledProfitStr() {

            return UiUtils.fromHtml(settledProfitStr);
        }

        public CharSequence getExpectedInterestStr() {

            return (expectedInterestStr != null) ? UiUtils.fromHtml(expectedInterestStr) : null;
        }

    }

    public static class PropertyInformationCard extends JsonAwareObject {

        public boolean sign;
        public String title;
        public String investProject;
        public String investProjectUrl;
        public String investProjectTitle;
        public List<CardModel> propertyInformationList;

        /**
         * Returns null when there is no URL. When sign is true it passes the URL through
         * BaseAPIRequest.assembleSignedUrl with a null second argument; when sign is false it
         * returns the URL unchanged.
         */
        public String getInvestProjectUrl() {

            return (investProjectUrl != null) ? ((sign) ? BaseAPIRequest.assembleSignedUrl(investProjectUrl, null) : investProjectUrl) : null;
        }

    }

    public static class ForceReinvestCard extends JsonAwareObject {

        public String bottomDes;
        public String title;
        public List<CardModel> reinvestList;
        public String topDes;

        /**
         * True only when bottomDes is non-null and non-empty.
         */
        public boolean isShowBottomDes() {

            return !(TextUtils.isEmpty(bottomDes) || bottomDes.length()==0);
        }
    }
}
