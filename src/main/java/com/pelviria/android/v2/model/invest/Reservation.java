/*
 * Holds a reserved product's title, annual rate, term and waiting time as plain values with
 * getters and setters; no method here combines or checks them.
 */
package com.pelviria.android.v2.model.invest;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A product the user reserved: term, rate and the expected wait.
 */
public class Reservation extends JsonAwareObject {

    private String title;
    /**
     * The term is split into a count and a unit code, with termUnitDescription carrying the unit's
     * display text; this class attaches no meaning to the unit code itself.
     */
    private int termCount;
    private int termUnit;
    private String termUnitDescription;
    private double annualInterestRate;
    /**
     * waitDays is the number and waitDaysStr a ready text; setting one does not update the other.
     */
    private int waitDays;
    private String waitDaysStr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public String getTermUnitDescription() {
        return termUnitDescription;
    }

    public void setTermUnitDescription(String termUnitDescription) {
        this.termUnitDescription = termUnitDescription;
    }

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public int getWaitDays() {
        return waitDays;
    }

    public void setWaitDays(int waitDays) {
        this.waitDays = waitDays;
    }

    public String getWaitDaysStr() {
        return waitDaysStr;
    }

    public void setWaitDaysStr(String waitDaysStr) {
        this.waitDaysStr = waitDaysStr;
    }
}
