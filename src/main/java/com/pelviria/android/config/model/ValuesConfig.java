/*
 * Numeric values read from JSON. There are two long totals and, for each of two product kinds, a
 * minimum, maximum and default invest amount. Each value has a getter and setter.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class ValuesConfig extends JsonAwareObject {
    /**
     * long rather than int, so the totals can go past the int limit of about 2.1 billion.
     */
    long investments;
    long investors;

    /**
     * The yxt and dcb triples are stored as delivered. Nothing here relates min, default and max
     * to each other, and a missing key leaves 0.
     */
    int yxtInvestMin;
    int yxtInvestMax;
    int yxtInvestDefault;

    int dcbInvestMin;
    int dcbInvestMax;
    int dcbInvestDefault;

    public long getInvestments() {
        return investments;
    }

    public void setInvestments(long investments) {
        this.investments = investments;
    }

    public long getInvestors() {
        return investors;
    }

    public void setInvestors(long investors) {
        this.investors = investors;
    }

    public int getYxtInvestMin() {
        return yxtInvestMin;
    }

    public void setYxtInvestMin(int yxtInvestMin) {
        this.yxtInvestMin = yxtInvestMin;
    }

    public int getYxtInvestMax() {
        return yxtInvestMax;
    }

    public void setYxtInvestMax(int yxtInvestMax) {
        this.yxtInvestMax = yxtInvestMax;
    }

    public int getYxtInvestDefault() {
        return yxtInvestDefault;
    }

    public void setYxtInvestDefault(int yxtInvestDefault) {
        this.yxtInvestDefault = yxtInvestDefault;
    }

    public int getDcbInvestMin() {
        return dcbInvestMin;
    }

    public void setDcbInvestMin(int dcbInvestMin) {
        this.dcbInvestMin = dcbInvestMin;
    }

    public int getDcbInvestMax() {
        return dcbInvestMax;
    }

    public void setDcbInvestMax(int dcbInvestMax) {
        this.dcbInvestMax = dcbInvestMax;
    }

    public int getDcbInvestDefault() {
        return dcbInvestDefault;
    }

    public void setDcbInvestDefault(int dcbInvestDefault) {
        this.dcbInvestDefault = dcbInvestDefault;
    }
}
