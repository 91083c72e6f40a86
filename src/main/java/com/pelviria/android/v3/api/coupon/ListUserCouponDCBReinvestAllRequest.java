/*
 * Requests the coupons usable when reinvesting a plan, identified by id, and parses the reply into
 * CouponDCBReinvestAllResponse. As with the plain list, the response turns its groups into a map
 * keyed by the server's coupon type the first time getCouponListByType is called.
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
 * 获取用户可用的加息券列表
 */

public class ListUserCouponDCBReinvestAllRequest extends PelviriaV3APIRequest {
	/**
	 * Public and defaulting to 0; set it before the request is sent, since getParams reads it
	 * then.
	 */
	public long id; // 投资计划id

	@Override
	public String getAPIName() {
		return "list/user/coupon/financePlan/reinvest.all";
	}

	@Override
	public Map<String, Object> getParams() {
		final APIRequest.ParamsBuilder pb = new ParamsBuilder();
		pb.put("id", id);
		return pb.build();
	}

	@Override
	public Class<?> getResponseType() {
		return CouponDCBReinvestAllResponse.class;
	}

	public static class CouponDCBReinvestAllResponse extends PelviriaAPIResponse {

		public ArrayMap<Integer, List<Coupon>> mCouponListMap = new ArrayMap<>(); // 存放所有类型可用的加息券列表

		/**
		 * Unlike the other grouped response, this flag has no getter; it only guards the one-time
		 * map build.
		 */
		private boolean isLoad = false; // 标记是否已经初始化列表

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
			// Builds the map at most once per response object; with no groups it returns null and
			// leaves isLoad false. Groups sharing a type keep the last list seen, and a type with
			// no group yields null from the map.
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

		// TODO: move to top-level class file if necessary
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
