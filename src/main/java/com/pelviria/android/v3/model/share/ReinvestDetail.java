/*
 * Holds the reinvest details of one holding: status, description, amounts split between
 * reinvesting and cash, a due schedule, appointment type and locked days. Most fields have getter
 * and setter pairs, and the last two fields are public and accessed directly.
 */
package com.pelviria.android.v3.model.share;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class ReinvestDetail extends JsonAwareObject {

    /**
     * FinancePlanShare also keeps a reinvestStatus of its own, and no shown code copies one value
     * into the other.
     */
    int reinvestStatus;

    String reinvestDesc;

    double reinvestAmount;

    double toCashAmount;

    String dueSchedule;

    int appointmentType;

    int lockedDays;

    /**
     * These public fields have no accessors and are read or written directly.
     */
    public String reinvestPromotionActivityDescription;

    public double toCurrentProductAmount;

    public String getReinvestDesc() {
        return reinvestDesc;
    }

    public void setReinvestDesc(String reinvestDesc) {
        this.reinvestDesc = reinvestDesc;
    }

    public double getReinvestAmount() {
        return reinvestAmount;
    }

    public void setReinvestAmount(double reinvestAmount) {
        this.reinvestAmount = reinvestAmount;
    }

    public double getToCashAmount() {
        return toCashAmount;
    }

    public void setToCashAmount(double toCashAmount) {
        this.toCashAmount = toCashAmount;
    }

    public String getDueSchedule() {
        return dueSchedule;
    }

    public void setDueSchedule(String dueSchedule) {
        this.dueSchedule = dueSchedule;
    }

    public int getReinvestStatus() {
        return reinvestStatus;
    }

    public void setReinvestStatus(int reinvestStatus) {
        this.reinvestStatus = reinvestStatus;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public int getLockedDays() {
        return lockedDays;
    }

    public void setLockedDays(int lockedDays) {
        this.lockedDays = lockedDays;
    }

}
