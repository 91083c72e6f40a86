package com.pelviria.android.control.account.listener;

/**
 * @description update account action listener
 */
public interface UpdateListener {
  void onUpdated();
}
