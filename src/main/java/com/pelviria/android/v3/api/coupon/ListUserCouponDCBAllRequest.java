/*
 * Requests all of the user's coupons for a plan investment, sending no parameters, and parses the
 * reply into CouponDCBAllResponse. That response groups coupons by a server-defined type, builds a
 * type-to-list map on the first getCouponListByType call, and answers later calls from the map.
 */
package com.pelviria.android.v3.api.coupon;

import android.support.v4.util.ArrayMap;

import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * 加息券列表
 */

public class ListUserCouponDCBAllRequest extends PelviriaV3APIRequest {
	@Override
	public String getAPIName() {
		return "list/user/coupon/financePlan/invest.all";
	}

	@Override
	public Map<String, Object> getParams() {
		final APIRequest.ParamsBuilder pb = new ParamsBuilder();
		return pb.build();
	}

	@Override
	public Class<?> getResponseType() {
		return CouponDCBAllResponse.class;
	}

	public static class CouponDCBAllResponse extends PelviriaAPIResponse {

		/**
		 * Filled only by getCouponListByType; empty until its first call that finds groups.
		 */
		public ArrayMap<Integer, List<Coupon>> mCouponListMap = new ArrayMap<>(); // 存放所有类型可用的加息券列表

		private boolean isLoad = false; // 标记是否已经初始化列表

		/**
		 * 是否已缓存了所有列表
		 */
		public boolean isLoad() {
			return isLoad;
		}

		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

		/**
		 * {
		 * "data": {
		 * "list": [
		 * {
		 * "type": ...,
		 * "couponList": [
		 * {}
		 * ]
		 * }
		 * ]
		 * }
		 * }
		 *
		 * @param couponType 与服务器定义的相同
		 */
		public List<Coupon> getCouponListByType(int couponType) {
			// The map is built once; an absent or empty list returns null without setting isLoad,
			// so the next call checks again. If two groups share a type, the later one replaces
			// the earlier. Example: groups of type 1 and 3, asking for 2, gives null.
			if (!isLoad) {
				//需要初始化map数据,以type为键存储
				if (data.list == null || data.list.size() == 0)
					return null; //无数据，返回null
				for (int i = 0; i < data.list.size(); i++) {
					CouponGroup couponGroup = data.list.get(i);
					mCouponListMap.put(couponGroup.type, couponGroup.couponList);
				}
				isLoad = true;
			}
			return mCouponListMap.get(couponType);
		}

		public static class Data {
			public List<CouponGroup> list;
		}

		// 分组信息
		public static class CouponGroup {
			/**
			 * 服务器定义的券类型
			 */
			public int type;
			public List<Coupon> couponList;
		}

	}
}
