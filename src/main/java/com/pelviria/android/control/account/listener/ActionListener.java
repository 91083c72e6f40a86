package com.pelviria.android.control.account.listener;

/**
 * @description account listener
 */
public interface ActionListener {
  void onAction();
}
