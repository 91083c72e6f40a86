/*
 * Builds signed URLs that open contract, agreement and introduction pages on the web contract
 * host. Each static helper creates a fresh request and sets the type that picks the document. It
 * also sets any id, shareId or amount the document needs, then returns getSignedUrl. getParams
 * always sends type and adds the numeric fields only when they are not zero, so unset values stay
 * out of the URL. No response class is given, because the helpers use the request only to produce
 * a URL string.
 */
package com.pelviria.android.v2.api.web;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.config.AppUrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIRequest;

import java.util.Map;

/**
 * 查看合同及协议 API 接口
 */

public class ContractRequest extends PelviriaAPIRequest {
    /**
     * Values for the type parameter. Each is used by at least one helper below, and
     * TYPE_LOAN_DETAIL is used by two.
     */
    public static final String TYPE_LOAN_DETAIL = "detailLoan";
    public static final String TYPE_FINANCEPLAN_DETAIL = "detailFinancePlan";
    public static final String TYPE_FINANCEPLANV_DETAIL = "detailFinancePlanV";
    public static final String TYPE_HUOQIBAO = "agreementWuYouBao";
    public static final String TYPE_LICAIJIN = "liCaiJinIntroduction";
    public static final String TYPE_FINANCEPLANV_INVESTMENT = "agreementFinancePlanV";
    public static final String TYPE_FINANCEPLAN_INVESTMENT = "agreementFinancePlan";
    public static final String TYPE_LOAN_ASSIGNMENT = "transferLoanShare";
    public static final String TYPE_FINANCEPLANV_ASSIGNMENT = "transferFinancePlanVShare";
    public static final String TYPE_THIRD_PARTY_PAYMENT = "thirdPartyPayment";
    public static final String TYPE_FUND_MANAGEMENT = "fundManagement";
    public static final String TYPE_REGISTRATION = "registration";
    public static final String TYPE_INVESTMENT_MANAGEMENT = "investmentManagement";
    public static final String TYPE_BALANCE_INTEREST = "cashInterest";
    public static final String TYPE_BALANCE_INTEREST_SETTLEMENT = "cashInterestManagement";

    /**
     * Sent only when nonzero. No helper here sets it, so it appears only for callers that use the
     * setter.
     */
    private int profitDisposal;
    private String type; // 合同类型 必须值
    private long id; // 投资项目ID
    private long shareId; // 标的验证编码
    private double investAmount; // 投资金额
    /**
     * Like profitDisposal, no helper sets it, and a zero value leaves it out of the params.
     */
    private double discount; // 转让折让比

    public int getProfitDisposal() {
        return profitDisposal;
    }

    public void setProfitDisposal(int profitDisposal) {
        this.profitDisposal = profitDisposal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        // Overrides the base so every contract URL starts from the host AppUrlConfig gives for web
        // contracts.
        return AppUrlConfig.getWebContractUrl();
    }

    @Override
    public String getAPIName() {
        // Empty name: documents are told apart by the type parameter, not by a path segment.
        return "";
    }

    @Override
    public Map<String, Object> getParams() {
        // A new builder per call, so repeated calls reflect the current field values.
        APIRequest.ParamsBuilder paramsBuilder = new APIRequest.ParamsBuilder();
        // type goes in unconditionally; every helper below sets it before building.
        paramsBuilder.put("type", this.type);
        // id and shareId are left out unless positive. For example, getLoanShareDetailUrl(42)
        // leaves id at 0, so the params hold only type=detailLoan and shareId=42.
        if (this.id > 0) {
            paramsBuilder.put("id", this.id);
        }
        if (this.shareId > 0) {
            paramsBuilder.put("shareId", this.shareId);
        }
        // Zero amounts are dropped, so getInvestFinancePlanUrl(7, 0) yields only type and id=7.
        // The != test lets negative amounts through.
        if (this.investAmount != 0) {
            paramsBuilder.put("investAmount", this.investAmount);
        }
        if (this.profitDisposal != 0) {
            paramsBuilder.put("profitDisposal", this.profitDisposal);
        }
        if (this.discount != 0) {
            paramsBuilder.put("discount", this.discount);
        }
        return paramsBuilder.build();
    }


    @Override
    public Class<?> getResponseType() {
        // No response class: the helpers here only turn the request into a URL.
        return null;
    }

    /**
     * 网上投资金管理及顾问协议
     */
    public static String getInvestmentManagementUrl() {
        // Helpers that need no identifier set only the type. Every numeric field stays at its
        // default, so none of them is sent.
        ContractRequest requester = new ContractRequest();
        requester.setType(TYPE_INVESTMENT_MANAGEMENT);
        return requester.getSignedUrl();
    }

    /**
     * 网络借贷借款合同
     */
    public static String getRegistrationUrl() {
        ContractRequest requester = new ContractRequest();
        requester.setType(TYPE_REGISTRATION);
        return requester.getSignedUrl();
    }

    /**
     * 加息券使用声明
     */
    public static String getBalanceInterestUrl() {
        ContractRequest requester = new ContractRequest();
        requester.setType(TYPE_BALANCE_INTEREST);
        return requester.getSignedUrl();
    }

    /**
     * 余额宝加息券—平台加息活动专项理财金管理及顾问协议(加息券)
     */
    public static String getBalanceInterestSettlement() {
        // Returns a URL like the others, even though its name lacks the Url suffix.
        ContractRequest requester = new ContractRequest();
        requester.setType(TYPE_BALANCE_INTEREST_SETTLEMENT);
        return requester.getSignedUrl();
    }

    /**
     * 查看散标项目合同
     */
    public static String getFinancePlanDetailUrl(long id) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FINANCEPLAN_DETAIL);
        // The project id goes in as id, so it must be positive to appear in the URL.
        contractRequest.setId(id);
        return contractRequest.getSignedUrl();
    }

    /**
     * 查看V计划项目合同
     */
    public static String getFinancePlanVDetailUrl(long id) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FINANCEPLANV_DETAIL);
        contractRequest.setId(id);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出打开借款合同的URL字符串
     *
     * @param loanId 借款标的ID
     */
    public static String getLoanDetailUrl(long loanId) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_LOAN_DETAIL);
        contractRequest.setId(loanId);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出打开借款合同URL字符串
     */
    public static String getLoanShareDetailUrl(long shareId) {
        // Same type as getLoanDetailUrl, but keyed by shareId instead of id, so the URL carries
        // shareId and no id.
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_LOAN_DETAIL);
        contractRequest.setShareId(shareId);
        return contractRequest.getSignedUrl();
    }


    public static String getLoanAssignmentUrl(long claimId) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_LOAN_ASSIGNMENT);
        // The claim id is passed as the shareId parameter. A non-positive claimId drops it and
        // leaves only the type.
        contractRequest.setShareId(claimId);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出打开散标投资确认签约合同URL字符串
     */
    public static String getInvestFinancePlanUrl(long id, double amount) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FINANCEPLAN_INVESTMENT);
        contractRequest.setId(id);
        // A zero amount is omitted, so the page receives no investAmount parameter.
        contractRequest.setInvestAmount(amount);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出打开V计划项目投资确认签约合同的URL字符串
     */
    public static String getInvestFinancePlanVUrl(long id, double amount) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FINANCEPLANV_INVESTMENT);
        contractRequest.setId(id);
        contractRequest.setInvestAmount(amount);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出V计划项目债权合同的URL字符串
     */
    public static String getFinancePlanVAssignmentUrl(long claimId) {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FINANCEPLANV_ASSIGNMENT);
        // As in getLoanAssignmentUrl, the claim id travels as shareId.
        contractRequest.setShareId(claimId);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出第三方支付服务协议的URL字符串
     */
    public static String getThirdPartyPaymentUrl() {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_THIRD_PARTY_PAYMENT);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出专项理财金管理的URL字符串
     */
    public static String getFundManagementUrl() {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_FUND_MANAGEMENT);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出理财金计划介绍的URL字符串
     */
    public static String getLiCaiJinUrl() {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_LICAIJIN);
        return contractRequest.getSignedUrl();
    }

    /**
     * 输出活期宝投资协议的URL字符串
     */
    public static String getHuoQiBaoUrl() {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setType(TYPE_HUOQIBAO);
        return contractRequest.getSignedUrl();
    }

}
