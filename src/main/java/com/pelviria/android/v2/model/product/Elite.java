/*
 * Adds to BaseProduct an eliteId string and an investAmount double, each read and written through
 * plain getters and setters; the constructor just calls super().
 */
package com.pelviria.android.v2.model.product;

/**
 * 尖端理财对象
 * 
 */
public class Elite extends BaseProduct {
	
	private String eliteId;
	
	/**
	 * 投资金额
	 */
	private double investAmount;
	
	public String getEliteId() {
		return eliteId;
	}

	public void setEliteId(String eliteId) {
		this.eliteId = eliteId;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	public Elite() {
		super();
	}

}
