/*
 * Builds signed URLs for pages on the contract host rather than reading an API reply. Each static
 * helper creates a fresh request, sets a type constant and the ids or amounts that page uses, and
 * returns getSignedUrl. getParams always sends type and adds each optional value only when it
 * differs from its default. The API name is empty and getResponseType returns null, so the type
 * parameter alone tells the pages apart.
 */
package com.pelviria.android.v2.api.page;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.LegacyApi;

import java.util.Map;

public class PageUrlRequest extends LegacyApi {

    /**
     * Values for the type parameter; each constant is the exact string sent as type.
     */
    public static final String REGISTRATION = "registration";
    public static final String INVESTMENT_MANAGEMENT = "investmentManagement";
    public static final String DETAIL_LOAN = "detailLoan";
    public static final String DETAIL_FINANCE_PLAN_V = "detailFinancePlanV";
    public static final String DETAIL_FINANCE_PLAN = "detailFinancePlan";
    public static final String AGREEMENT_FINANCE_PLAN_V = "agreementFinancePlanV";
    public static final String AGREEMENT_FINANCE_PLAN = "agreementFinancePlan";
    public static final String TRANSFER_LOAN_SHARE = "transferLoanShare";
    public static final String TRANSFER_FINANCE_PLAN_V_SHARE = "transferFinancePlanVShare";
    public static final String THIRD_PARTY_PAYMENT = "thirdPartyPayment";
    public static final String FUND_MANAGEMENT = "fundManagement";
    public static final String CASH_INTEREST = "cashInterest";
    public static final String CASH_INTEREST_MANAGEMENT = "cashInterestManagement";

    /**
     * Also type values; the two agreementWuYouBao helpers below use AGREEMENT_WU_YOU_BAO.
     */
    public static final String LI_CAI_JIN_INTRODUCTION = "liCaiJinIntroduction";
    public static final String AGREEMENT_WU_YOU_BAO = "agreementWuYouBao";

    /**
     * Every field starts at zero or null, which getParams treats as unset. Using a fresh instance
     * for each URL, as the helpers do, keeps values from carrying over between pages.
     */
    private String type;
    private long id;
    /**
     * A string id, sent only when non-empty, apart from the numeric id.
     */
    private String currentId;
    private long shareId;
    private double investAmount;
    private int profitDisposal;
    private double discount;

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

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        // Pages resolve against the contract URL from UrlConfig, not the base inherited from
        // LegacyApi.
        return UrlConfig.getContractUrl();
    }

    @Override
    public String getAPIName() {
        // Empty; which page is meant is carried by the type parameter instead.
        return "";
    }

    @Override
    public Map<String, Object> getParams() {
       APIRequest.ParamsBuilder builder = new APIRequest.ParamsBuilder();
       // type is put without a check, so set it before the params are built.
       builder.put("type", type);
       // Ids must be positive to be sent; an id of 0 or below is dropped.
       if(id > 0) {
           builder.put("id", id);
       }
        if(shareId > 0) {
            builder.put("shareId", shareId);
        }
        // A non-zero test, so negative values are sent while 0 is dropped. For example,
        // agreementFinancePlanUrl(5, 0) yields only type and id=5.
        if(investAmount != 0) {
            builder.put("investAmount", investAmount);
        }
        if(profitDisposal != 0) {
            builder.put("profitDisposal", profitDisposal);
        }
        if(discount != 0) {
            builder.put("discount", discount);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves currentId out.
        if (!TextUtils.isEmpty(currentId)) {
            builder.put("currentId", currentId);
        }
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        // Null because no reply is parsed; this class is used to produce URLs.
        return null;
    }

    /**
     * Only type is set, so the params hold type=investmentManagement alone.
     */
    public static String investmentManagementUrl() {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.INVESTMENT_MANAGEMENT);
        return pageUrlRequest.getSignedUrl();
    }

    public static String registrationUrl() {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.REGISTRATION);
        return pageUrlRequest.getSignedUrl();
    }

    public static String cashInterestUrl() {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.CASH_INTEREST);
        return pageUrlRequest.getSignedUrl();
    }

    public static String cashInterestManagementUrl() {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.CASH_INTEREST_MANAGEMENT);
        return pageUrlRequest.getSignedUrl();
    }

    public static String financePlanDetailUrl(long id) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.DETAIL_FINANCE_PLAN);
        pageUrlRequest.setId(id);
        return pageUrlRequest.getSignedUrl();
    }

    public static String financePlanVDetailUrl(long id) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.DETAIL_FINANCE_PLAN_V);
        pageUrlRequest.setId(id);
        return pageUrlRequest.getSignedUrl();
    }

    public static String loanDetailUrl(long id) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.DETAIL_LOAN);
        pageUrlRequest.setId(id);
        return pageUrlRequest.getSignedUrl();
    }

    /**
     * Same DETAIL_LOAN page as loanDetailUrl but keyed by shareId. id stays 0 and is omitted, so
     * the params are type=detailLoan and shareId.
     */
    public static String loanDetailShareUrl(long shareId) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.DETAIL_LOAN);
        pageUrlRequest.setShareId(shareId);
        return pageUrlRequest.getSignedUrl();
    }

    public static String transferLoanShareUrl(long shareId) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.TRANSFER_LOAN_SHARE);
        pageUrlRequest.setShareId(shareId);
        return pageUrlRequest.getSignedUrl();
    }

    /**
     * An investAmount of 0 is dropped by getParams, leaving just type and id.
     */
    public static String agreementFinancePlanUrl(long id,double investAmount) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.AGREEMENT_FINANCE_PLAN);
        pageUrlRequest.setId(id);
        pageUrlRequest.setInvestAmount(investAmount);
        return pageUrlRequest.getSignedUrl();
    }

    /**
     * For agreementFinancePlanShareUrl(7, 1000.0, 3) the params are type=agreementFinancePlan,
     * id=7, shareId=3 and investAmount=1000.0. Passing a shareId of 0 gives the same params as
     * agreementFinancePlanUrl.
     */
    public static String agreementFinancePlanShareUrl(long id,double investAmount,long shareId) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.AGREEMENT_FINANCE_PLAN);
        pageUrlRequest.setId(id);
        pageUrlRequest.setShareId(shareId);
        pageUrlRequest.setInvestAmount(investAmount);
        return pageUrlRequest.getSignedUrl();
    }

    public static String agreementWuYouBaoUrl() {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.AGREEMENT_WU_YOU_BAO);
        return pageUrlRequest.getSignedUrl();
    }

    /**
     * A null or empty currentId leaves just type, the same params as agreementWuYouBaoUrl.
     */
    public static String agreementWuYouBaoUrlForCurrent(String currentId) {
        PageUrlRequest pageUrlRequest = new PageUrlRequest();
        pageUrlRequest.setType(PageUrlRequest.AGREEMENT_WU_YOU_BAO);
        pageUrlRequest.setCurrentId(currentId);
        return pageUrlRequest.getSignedUrl();
    }
}
