package com.pelviria.android.control.account.listener;

/**
 * @description account action listener
 */
public interface AccountActionListener {
  void onLogin();
  void onUpdate();
  void onLogout();
}
