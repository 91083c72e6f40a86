/*
 * Fetches the coupons offered for a plan investment from the core endpoint, with useHttps fixed to
 * true. The overridden call checks the network, captures the logged-in user id and token on the
 * calling thread, then on a worker thread signs the parameters, performs the request synchronously
 * and hands the result back on the UI thread. The nested response type hides the one inherited
 * from ListUserCouponRequest and adds choosing a default coupon.
 */
package com.pelviria.android.v3.api.coupon;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.rest.api.request.error.NoNetworkError;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.api.coupon.ListUserCouponRequest;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;

import java.util.List;
import java.util.Map;

/**
 * 定期宝获取优惠券(加息券+现金券+月缴券)
 */
public class ListUserCouponFinancePlanRequest extends ListUserCouponRequest {
	private final String TAG = "YooliV3APIRequest";

	@Override
	public String getAPIName() {
		return "list/user/coupon/financePlan";
	}


    /**
     * 重写请求流程：使用Core接口地址并追加签名
     */
	@Override
	public void call(final ResponseListener listener) {
        // With no network the listener gets a NoNetworkError and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(CoreUtils.getContext())) {
            notifyLocalResponse(listener, new NoNetworkError());
            return;
        }

		/*
		 * 0.缓存登陆信息
		 */
		final long userId = getUserIdLoggedIn();
		// Read before switching threads, so the worker signs with the login state as it was when
		// call was made.
		final String token = getUserTokenLoggedIn();

		/*
		 * 1.在线程中操作追加签名信息
		 */
		runOffUIThread(new Runnable() {
			@Override
			public void run() {
				String url = getServerUrl() + getAPIName();
				final Map<String, Object> params;
				// Requests that do not need a token are still signed, with a null token and user
				// id -1.
				if (needToken()) {
					params = BaseAPIRequest.appendSignature(getParams(), token, userId);
				} else {
					params = BaseAPIRequest.appendSignature(getParams(), null, -1);
				}
                /*
                 *2.请求，并发送
                 */
				final Object response = performRequest(url, params, getResponseType());
				CoreUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
                        /*
                         * 3.处理结果
                         */
						processExtra(response);
						notifyAPIResponse(listener, response);
					}
				});
			}
		});
	}

    /**
     * Same value as getAPIBaseURL; call builds its URL from this plus getAPIName.
     */
    private String getServerUrl() {
        return UrlConfig.getCoreVersionUrl(useHttps());
    }

	/** 是否使用https
	 * 此接口使用
     */
    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
	public String getAPIBaseURL() {
		return UrlConfig.getCoreVersionUrl(useHttps());
	}

	@Override
	public Class<?> getResponseType() {
		// The simple name resolves to the nested class declared below, which hides the inherited
		// class of the same name.
		return ListUserCouponResponse.class;
	}

	public static class ListUserCouponResponse extends PelviriaAPIResponse {
		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

        // TODO: move to top-level file if necessary
        public static class Data extends PagingAware {
            public List<CouponBean> list;

            // 加息券 VIP专属券文案
            public List<String> showCouponList;

            // 选中的加息券ID
            public int reinvestCouponId;

            public List<Grad> couponPromptList;

            public String maxRateDesc; //总提示,比如预期年化等

            public void setReinvestCouponId(int reinvestCouponId) {
                this.reinvestCouponId = reinvestCouponId;
            }

            public List<CouponBean> getList() {
                return list;
            }
            /**
             * Set only through setCouponBean; while null, getCouponBean derives a choice from
             * list.
             */
            private CouponBean couponBean;

            public CouponBean getCouponBean() {
                // An explicitly set coupon always wins. Otherwise the first coupon whose id equals
                // reinvestCouponId is returned, else the first coupon. Example: reinvestCouponId 7
                // with ids 3, 7 gives the second; ids 3, 5 give the first. The choice is not
                // stored, and with no coupon set and an empty or null list the result is null.
                if (couponBean == null && list != null && list.size() > 0) {
                    CouponBean couponBeanT;
                    for (int i=0; i<list.size(); i++) {
                        couponBeanT = list.get(i);
                        if (reinvestCouponId == couponBeanT.getId()) { // 1）优先返回与选中的加息券ID相同的券

                           return couponBeanT;
                        }
                    }
                    // 2）否则默认选中第一张券
                    return list.get(0);

                } else {
                    return couponBean;
                }


            }

            public void setCouponBean(CouponBean couponBean) {
                this.couponBean = couponBean;
            }
        }

        public static class Grad extends JsonAwareObject {
          public double  promotionalAnnualInterestRate;
          public double effectiveAmount;
          public long id;

        }


	}


}
