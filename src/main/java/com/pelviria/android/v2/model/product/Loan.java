/*
 * Adds no fields or behaviour to BaseProduct; it is just a distinct subtype.
 */
package com.pelviria.android.v2.model.product;

/**
 * 普通标的
 * 
 */
public class Loan extends BaseProduct {
	public Loan() {
		super();
	}
}
