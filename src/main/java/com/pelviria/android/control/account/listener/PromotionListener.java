/*
 * Callback that receives the current-product promotion response once it has been loaded.
 */
package com.pelviria.android.control.account.listener;

import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;

public interface PromotionListener {
  void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse promotion);
}
