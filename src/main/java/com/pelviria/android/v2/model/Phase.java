/*
 * A JSON-backed record of one repayment period. It holds the interest and principal owed, what
 * remains of each, the overdue state and a penalty interest amount. Every member is a field with a
 * plain getter and setter and no other logic.
 */
package com.pelviria.android.v2.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class Phase extends JsonAwareObject {

	/**
	 * The due date is kept as text, while repayTime holds a separate long. No setter keeps the two
	 * in step.
	 */
	private String repayDate;
	private int overdueDays;
	private boolean repaid;
	private long repayTime;
	private double interest; // 本期应还利息
	private double principal; // 本期应还本金
	/**
	 * The remaining amounts are stored apart from interest and principal, and nothing here checks
	 * that they stay at or below the amounts owed.
	 */
	private double remainingInterest; // 本期剩余利息
	private double remainingPrincipal; // 本期剩余本金
	
	//罚息
	private double punitiveInterest;

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public int getOverdueDays() {
		return overdueDays;
	}

	public void setOverdueDays(int overdueDays) {
		this.overdueDays = overdueDays;
	}

	public boolean isRepaid() {
		return repaid;
	}

	public void setRepaid(boolean repaid) {
		this.repaid = repaid;
	}

	public long getRepayTime() {
		return repayTime;
	}

	public void setRepayTime(long repayTime) {
		this.repayTime = repayTime;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public double getRemainingInterest() {
		return remainingInterest;
	}

	public void setRemainingInterest(double remainingInterest) {
		this.remainingInterest = remainingInterest;
	}

	public double getRemainingPrincipal() {
		return remainingPrincipal;
	}

	public void setRemainingPrincipal(double remainingPrincipal) {
		this.remainingPrincipal = remainingPrincipal;
	}

	public double getPunitiveInterest() {
		return punitiveInterest;
	}

	public void setPunitiveInterest(double punitiveInterest) {
		this.punitiveInterest = punitiveInterest;
	}
	
}
