/*
 * Supplementary configuration read from JSON. It is split into nested sections for switches,
 * texts, popups, web pages, images, floating windows, a secret popup and agreement lists.
 * @JsonProperty maps plural JSON keys such as "switches" and "popups" to singular Java fields. The
 * nested classes are static holders with public fields and no logic.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.ArrayList;

public class SupplementConfig extends JsonAwareObject {
    @JsonProperty("switches")
    public SwitchConfig switchConfig;

    @JsonProperty("descs")
    public DescConfig descConfig;

    @JsonProperty("popups")
    public PopupConfig popupConfig;

    /**
     * Shares the PopupConfig type with popupConfig but has no annotation, so it is bound by its
     * own field name.
     */
    public PopupConfig popupNews;

    @JsonProperty("webviews")
    public SubWebConfig webConfig;

    @JsonProperty("images")
    public ImagesConfig imageConfig;

    @JsonProperty("floatingWindows")
    public FloatConfig floatingConfig;

    @JsonProperty("secretPopup")
    public SecretPopupConfig secretPopupConfig;

    /**
     * Both agreement lists hold Agreements.AgreementsData and stay null when the JSON omits them.
     */
    public ArrayList<Agreements.AgreementsData> loginAgreements;
    public ArrayList<Agreements.AgreementsData> registerAgreements;

    public static class SwitchConfig extends JsonAwareObject {
        public boolean protocolSwitch;
        public boolean loginProtocolSwitch;
        public boolean timingInvestCp;
    }

    public static class DescConfig extends JsonAwareObject {
        public String fpDescInHomePage;
        public String assignmentOfYxt;
        public String depositoryOfAccount;
        public String depositoryOfAsset;
        public String depositoryOfLogin;
        public String depositoryOfRefreshing;
    }

    public static class PopupConfig extends JsonAwareObject {
        public DialogConfig popupInHomePage;
    }

    public static class ImagesConfig extends JsonAwareObject {
        public String pelviriaAndHuaxia;
        public String depository;
    }

    public static class FloatConfig extends JsonAwareObject {
        public HtmlPage inviteFriends;
    }

    public static class SecretPopupConfig extends JsonAwareObject {
        public String topDesc;
        public String bottomDesc;
        /**
         * version is kept as a String, so any comparison is on text.
         */
        public String version;
        public String url;
        public boolean sign;
        public String title;
    }
}
