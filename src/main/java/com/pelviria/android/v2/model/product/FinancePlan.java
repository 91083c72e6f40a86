/*
 * Subclass of BaseProduct that adds no fields or behaviour of its own.
 */
package com.pelviria.android.v2.model.product;

/**
 * 理财计划
 * 
 */
public class FinancePlan extends BaseProduct {
	public FinancePlan() {
		super();
	}
}
