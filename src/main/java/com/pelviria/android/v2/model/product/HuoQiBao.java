/*
 * Data holder for one product's id, title and annual interest rate, with the nested QtyWithSub
 * pairing a number with an optional text. Fields are set from JSON or setters without checks. The
 * rate is kept exactly as given, with no scaling to or from a percentage here.
 */
package com.pelviria.android.v2.model.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * The current (demand) product.
 */
public class HuoQiBao extends JsonAwareObject {

    /** A figure with an optional text shown in its place. */
    public static class QtyWithSub extends JsonAwareObject {
        private double qty;
        /**
         * May be null. Nothing in this class chooses between showing qty and sub.
         */
        private String sub;

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }
    }

    private long id;
    private String title;
    private double annualInterestRate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }
}
