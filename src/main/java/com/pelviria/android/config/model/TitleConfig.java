/*
 * Home-page title texts, wrapped one level deep. TitleConfig holds a HomePage, which holds three
 * strings, each behind a getter and setter pair. Callers reach a title through getHomePage, which
 * returns null when the JSON has no homePage entry.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class TitleConfig extends JsonAwareObject {

    HomePage homePage;

    public HomePage getHomePage() {
        return homePage;
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    /**
     * Static, so Jackson can build it without an enclosing TitleConfig instance.
     */
    public static class HomePage extends JsonAwareObject {
        String currentProduct;
        String financePlan;
        String otherProduct;

        public String getCurrentProduct() {
            return currentProduct;
        }

        public void setCurrentProduct(String currentProduct) {
            this.currentProduct = currentProduct;
        }

        public String getFinancePlan() {
            return financePlan;
        }

        public void setFinancePlan(String financePlan) {
            this.financePlan = financePlan;
        }

        public String getOtherProduct() {
            return otherProduct;
        }

        public void setOtherProduct(String otherProduct) {
            this.otherProduct = otherProduct;
        }
    }

}
