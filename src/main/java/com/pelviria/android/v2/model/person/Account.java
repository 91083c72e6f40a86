/*
 * Holds a user's account snapshot as read from JSON: money amounts, counters, a read flag, and two
 * nested objects for asset totals and net profit. Jackson matches JSON keys to fields by name,
 * except where @JsonProperty names the key, which lets several fields keep names that differ from
 * the wire format. Getters and setters only store and return values; nothing is computed here.
 */
package com.pelviria.android.v2.model.person;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Account extends JsonAwareObject {

	/**
	 * Primitive fields keep 0 or false when a key is missing from the JSON, so an absent value
	 * reads the same as a real zero.
	 */
	private double balance;

	private double cash;

	private int investmentCount;

	private double freeWithdrawQuota;

	private double frozenWithdrawCash;

	/**
	 * Nested objects stay null when their key is missing, so check them before reading getTotal
	 * and similar values.
	 */
	private Assets assets;

	private NetProfit netProfit;

	private double frozenInvestAmount;

	/**
	 * The JSON key differs from the field name. The Java field can be renamed freely, but changing
	 * the annotation string breaks the mapping.
	 */
	@JsonProperty("frozenAppointmentAmount")
	private double frozenReservationAmount;

	@JsonProperty("unreadInnerMailCount")
	private int unreadMessageCount;

	@JsonProperty("unhandledAppointmentCount")
	private int unhandledReservationCount;

	/**
	 * Filled from investableCouponCount. The Java name says in effect, while the JSON key says
	 * investable.
	 */
	@JsonProperty("investableCouponCount")
	private int inEffectCouponCount;

	/** 上一封站内信是否已读 */
	@JsonProperty("isLastInnerMailRead")
	private boolean lastInnerMailRead;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getCash() {
		return cash;
	}

	public void setCash(double cash) {
		this.cash = cash;
	}

	public int getInvestmentCount() {
		return investmentCount;
	}

	public void setInvestmentCount(int investmentCount) {
		this.investmentCount = investmentCount;
	}

	public double getFreeWithdrawQuota() {
		return freeWithdrawQuota;
	}

	public void setFreeWithdrawQuota(double freeWithdrawQuota) {
		this.freeWithdrawQuota = freeWithdrawQuota;
	}

	public double getFrozenWithdrawCash() {
		return frozenWithdrawCash;
	}

	public void setFrozenWithdrawCash(double frozenWithdrawCash) {
		this.frozenWithdrawCash = frozenWithdrawCash;
	}

	public Assets getAssets() {
		return assets;
	}

	public void setAssets(Assets assets) {
		this.assets = assets;
	}

	public NetProfit getNetProfit() {
		return netProfit;
	}

	public void setNetProfit(NetProfit netProfit) {
		this.netProfit = netProfit;
	}

	public double getFrozenInvestAmount() {
		return frozenInvestAmount;
	}

	public void setFrozenInvestAmount(double frozenInvestAmount) {
		this.frozenInvestAmount = frozenInvestAmount;
	}

	public double getFrozenReservationAmount() {
		return frozenReservationAmount;
	}

	public void setFrozenReservationAmount(double frozenReservationAmount) {
		this.frozenReservationAmount = frozenReservationAmount;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

	public int getUnhandledReservationCount() {
		return unhandledReservationCount;
	}

	public void setUnhandledReservationCount(int unhandledReservationCount) {
		this.unhandledReservationCount = unhandledReservationCount;
	}

	public int getInEffectCouponCount() {
		return inEffectCouponCount;
	}

	public void setInEffectCouponCount(int inEffectCouponCount) {
		this.inEffectCouponCount = inEffectCouponCount;
	}

	/**
	 * The field's annotation, not this is-prefixed getter, fixes the JSON key as
	 * isLastInnerMailRead.
	 */
	public boolean isLastInnerMailRead() {
		return lastInnerMailRead;
	}

	public void setLastInnerMailRead(boolean lastInnerMailRead) {
		this.lastInnerMailRead = lastInnerMailRead;
	}

	/**
	 * Asset figures split by product kind. Nothing here checks that total matches the sum of the
	 * others.
	 */
	public static class Assets extends JsonAwareObject {

		private double total;

		private double loan;

		private double financePlan;

		private double currentProduct;

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public double getLoan() {
			return loan;
		}

		public void setLoan(double loan) {
			this.loan = loan;
		}

		public double getFinancePlan() {
			return financePlan;
		}

		public void setFinancePlan(double financePlan) {
			this.financePlan = financePlan;
		}

		public double getCurrentProduct() {
			return currentProduct;
		}

		public void setCurrentProduct(double currentProduct) {
			this.currentProduct = currentProduct;
		}
	}

	/**
	 * Net profit overall and for today, stored exactly as sent; no rounding or currency handling
	 * is applied here.
	 */
	public static class NetProfit extends JsonAwareObject {

		private double total;

		private double today;

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public double getToday() {
			return today;
		}

		public void setToday(double today) {
			this.today = today;
		}
	}
}
