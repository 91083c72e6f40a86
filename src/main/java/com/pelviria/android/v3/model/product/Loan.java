/*
 * Product type adding no fields or methods to BaseProduct.
 */
package com.pelviria.android.v3.model.product;

public class Loan extends BaseProduct {

}
