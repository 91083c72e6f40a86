package com.pelviria.android.view.common;

/**
 * 增长控件
 */
public interface RiseNumberApi {
    /**
     * Set the value of int.
     */
    public RiseNumberTextView setNumber(int num);

    /**
     * Set the value of long.
     */
    public RiseNumberTextView setNumber(long num);

    /**
     * Set the value of double.
     */
    public RiseNumberTextView setNumber(double num);

    /**
     * run RiseNumberTextView
     */
    public void start();

    /**
     * Set the call back when the number rising is end.
     */
    public void setOnEnd(RiseNumberTextView.OnEndListener callback);
}
