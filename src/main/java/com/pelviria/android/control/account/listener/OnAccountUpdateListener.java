package com.pelviria.android.control.account.listener;

/**
 * Told when the logged-in account's information was updated.
 */
public interface OnAccountUpdateListener {
  void onUpdate();
}
