/*
 * Defines integer state codes as constants only: -1 for unknown, and 1 through 5 for the steps up
 * to authorized.
 */
package com.pelviria.android.business;

public final class UmpayAware {
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_NOT_SIGNED_NOR_AUTHORIZED = 1;
    public static final int STATE_IN_PROCESS = 2;
    public static final int STATE_AWAITING_DEDUCTION_CONFIRM = 3;
    public static final int STATE_SIGNED_NOT_AUTHORIZED = 4;
    public static final int STATE_AUTHORIZED = 5;
}
