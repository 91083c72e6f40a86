package com.pelviria.android.control.account.listener;

/**
 * @description account refresh listener
 */
public interface RefreshListener {
  void onAccountRefresh();
}
