/*
 * Caches the user's promotion response in a lazily created singleton and refetches it when it is
 * absent or more than an hour old. getProductOrRequest returns the cached response, or starts a
 * request and returns null. Fresh data is posted on the RxBus with id 4, and the server time of
 * that moment is saved as the freshness mark. The requesting flag limits that path to one request
 * at a time, while refreshImmediately always sends one.
 */
package com.pelviria.android.control.account.promotion;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;

public class PromotionManager {

  private static final String LOG_TAG = "PromotionMannager";

  private static PromotionManager instance = null;

  private DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse productResponse;

  private boolean requesting = false;

  public static synchronized PromotionManager getInstance() {
    if (instance == null) {
      instance = new PromotionManager();
    }
    return instance;
  }

  /** Forgets the loaded promotion (on logout). */
  public synchronized void clear() {
    productResponse = null;
  }

  public DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse getProduct() {
    return productResponse;
  }

  private void requestPromotion() {
    DetailUserFinancePromotionRequest request = new DetailUserFinancePromotionRequest();
    requesting = true;
    request.call(new ApiCallback() {

      @Override
      public void apiTag(String tag) {

      }

      @Override
      public void onAPIStart() {

      }

      @Override
      public void onAPIResponse(final Object response) {
        LogUtil.debug(LOG_TAG, "response-->" + response.toString());
        requesting = false;
        // The response is stored even when its data is null, but only a response with data is
        // posted and restamps the config time, so isExpired keeps measuring from the older mark.
        productResponse = (DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse) response;
        if (productResponse != null && productResponse.getData() != null) {
          LogUtil.debug("promotionMapRate", productResponse.getData().rateMap.toString());
          RxBus.getInstance().postById(4, productResponse);
          SettingsManager.setPromotionConfigTime(DateUtils.getServerTimeMillis());
        }
      }

      @Override
      public void onAPIError(int status, final String message) {
        LogUtil.debug(LOG_TAG, "onLocalResponse-->" + message);
        requesting = false;
      }
    });
  }

  public DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse getProductOrRequest() {
    DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse product;
    // clear() resets only the response, so the next call after it sends a request again.
    if (productResponse != null && !isExpired()) {
      product = productResponse;
    }else {
      product = null;
      if (!requesting) {
        requestPromotion();
      }
    }
    return product;
  }

  /**
   * An hour is 3,600,000 ms, so a mark set at server time 1,000,000 counts as expired once server
   * time passes 4,600,000.
   */
  public boolean isExpired() {
    return (DateUtils.getServerTimeMillis() - SettingsManager.getPromotionConfigTime()) > 3600000L;
  }

  public void refreshImmediately() {
    LogUtil.debug("Promotion", "getDataImmediate");
    requestPromotion();
  }
}
