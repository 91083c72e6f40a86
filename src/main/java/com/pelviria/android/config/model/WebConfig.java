/*
 * Table of web pages read from JSON, each an HtmlPage. Package-private fields are read through
 * getters. Most public fields have no getter and are read directly, but loanDeedOfAssignment is
 * public and also has one. There are no setters, so values arrive only through deserialization or
 * direct field writes.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class WebConfig extends JsonAwareObject {

    /**
     * Each field stays null when the JSON omits its key, and the getters return it as is.
     */
    HtmlPage announcement;

    HtmlPage helpCenter;

    HtmlPage mediaReport;

    HtmlPage discoveryPelviria;

    HtmlPage financePlanHelp;

    HtmlPage eliteHelp;

    HtmlPage cashInterestHelp;

    HtmlPage cashInterestFaq;

    HtmlPage financeReport;

    /**
     * financePlanDetails, currentProductDetails and the depository and account pages below are
     * public with no getter, so callers read the fields themselves.
     */
    public HtmlPage financePlanDetails;

    HtmlPage currentProductHelp;

    public HtmlPage currentProductDetails;

    HtmlPage sunshineInsurance;

    /**
     * advantage1 to advantage3 are three separate fields rather than an array, each with its own
     * getter.
     */
    HtmlPage advantage1;

    HtmlPage advantage2;

    HtmlPage advantage3;

    HtmlPage invite;

    HtmlPage appointmentHelp;

    HtmlPage riskInfo;

    HtmlPage riskTest;

    HtmlPage enterpriseInfo;

    HtmlPage riskEducation;

    HtmlPage safetyGuarantee;

    HtmlPage platformData;

    public HtmlPage loanDeedOfAssignment;

    HtmlPage loanHelp;

    public HtmlPage openDepositoryAccount;

    public HtmlPage closeDepositoryAccount;

    public HtmlPage bindMobile;

    public HtmlPage modifyDepositoryMobile;

    public HtmlPage depositAuthorizeOrCancel;

    public HtmlPage accountLogoff;

    public HtmlPage reinvestHelp;

    /**
     * The only getter backed by a public field. The field and the getter yield the same object.
     */
    public HtmlPage getLoanDeedOfAssignment() {
        return loanDeedOfAssignment;
    }

    public HtmlPage getEliteHelp() {
        return eliteHelp;
    }

    public HtmlPage getCashInterestHelp() {
        return cashInterestHelp;
    }

    public HtmlPage getCashInterestFaq() {
        return cashInterestFaq;
    }

    public HtmlPage getFinanceReport() {
        return financeReport;
    }

    public HtmlPage getHelpCenter() {
        return helpCenter;
    }

    public HtmlPage getMediaReport() {
        return mediaReport;
    }

    public HtmlPage getDiscoveryPelviria() {
        return discoveryPelviria;
    }

    public HtmlPage getFinancePlanHelp() {
        return financePlanHelp;
    }

    public HtmlPage getAnnouncement() {
        return announcement;
    }

    public HtmlPage getLoanHelp() {
        return loanHelp;
    }

    public HtmlPage getCurrentProductHelp() {
        return currentProductHelp;
    }

    public HtmlPage getSunshineInsurance() {
        return sunshineInsurance;
    }

    public HtmlPage getAdvantage1() {
        return advantage1;
    }

    public HtmlPage getAdvantage2() {
        return advantage2;
    }

    public HtmlPage getAdvantage3() {
        return advantage3;
    }

    public HtmlPage getInvite() {
        return invite;
    }

    public HtmlPage getAppointmentHelp() {
        return appointmentHelp;
    }

    public HtmlPage getRiskInfo() {
        return riskInfo;
    }

    public HtmlPage getRiskTest() {
        return riskTest;
    }

    public HtmlPage getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public HtmlPage getRiskEducation() {
        return riskEducation;
    }

    public HtmlPage getSafetyGuarantee() {
        return safetyGuarantee;
    }

    public HtmlPage getPlatformData() {
        return platformData;
    }
}
