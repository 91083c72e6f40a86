/*
 * Describes the sign-in call to add/user/sign+points over plain HTTP, always sending sign=false.
 * The response model holds a data block with sign status, description texts, a points count and a
 * list of dated entries.
 */
package com.pelviria.android.network.requests;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.network.AltBaseApiRequest;
import com.pelviria.android.network.BaseApiResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SignInRequest extends AltBaseApiRequest {

	private final String className = this.getClass().getName();

	/**
	 * Public and final here, unlike the protected override in LoginRequest, so any caller can
	 * query it but no subclass can change it.
	 */
	@Override
	public final boolean useHttps() {
		return false;
	}

	@Override
	public String getAPIName() {
		return "add/user/sign+points";
	}

	@Override
	public Map<String, Object> getParams() {
		// The parameter is a constant and no field of the request changes it.
		return new APIRequest.ParamsBuilder()
					.put("sign", false)
					.build();
	}

	@Override
	public Class<?> getResponseType() {
		return SignInResponse.class;
	}

	public static class SignInResponse extends BaseApiResponse implements Serializable {

		private Data data;
		
		public static class SignDateItem extends JsonAwareObject {
			/**
			 * The JSON keys date and iconMark are bound to these differently named fields, so
			 * renaming a field keeps the mapping only if the annotation stays.
			 */
			@JsonProperty("date")
			public String signText;
			@JsonProperty("iconMark")
			public int signImgType;
		}
		public static class Data extends JsonAwareObject {
			public String signDesc;
			public boolean signFlag;
			public String resultDesc;
			public int points;
			public List<SignDateItem> list;
		}
		
		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

	}
}
