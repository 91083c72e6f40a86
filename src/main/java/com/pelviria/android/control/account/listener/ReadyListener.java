package com.pelviria.android.control.account.listener;

/**
 * @description account ready action listener
 */
public interface ReadyListener {
  void onSupplementConfigUpdated();
}
