/*
 * Describes the login call, which posts nickName and password to do/user/login over HTTPS without
 * a token. The response is read as DoUserLoginResponse, whose data block wraps the logged-in User.
 */
package com.pelviria.android.network.requests;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.BaseApiRequest;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.v2.model.person.User;

import java.util.Map;

public class LoginRequest extends BaseApiRequest {

	public String nickName;
	public String password;

	/**
	 * Declared final, so subclasses cannot switch this request to plain HTTP.
	 */
	@Override
	protected final boolean useHttps() {
		return true;
	}
	
	@Override
	protected final boolean needToken() {
		return false;
	}

	@Override
	public String getAPIName() {
		return "do/user/login";
	}

	@Override
	public Map<String, Object> getParams() {
		return new ApiRequest.ApiRequestBuilder()
					.addParam("nickName", nickName)
					.addParam("password", password)
					.build();
	}

	@Override
	public Class<?> getResponseType() {
		return DoUserLoginResponse.class;
	}

	// ======== Response definition ========
	public static class DoUserLoginResponse extends BaseApiResponse {

		/**
		 * Stays null until the response is deserialized or setData is called, so check it before
		 * calling getUser.
		 */
		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}
		
		public static class Data extends JsonAwareObject{
			private User user;
			
			public User getUser() {
				return user;
			}

			public void setUser(User user) {
				this.user = user;
			}
		}
	}
}
