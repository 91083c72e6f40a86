/*
 * Asks which ways of recovering the pay password are open to the user, sending an empty parameter
 * map over HTTPS. The reply's Data holds three flags, one per recovery route: bank card, security
 * question and manual service.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class RetrieveUserPayPasswordPrepareRequest extends LegacyApi {

	@Override
	protected final boolean useHttps() {
		return true;
	}

	@Override
	public String getAPIName() {
		return "retrieve/user/payPassword/prepare";
	}

	@Override
	public Map<String, Object> getParams() {
		// Builds an empty map instead of returning null, so the request carries no parameters.
		return new APIRequest.ParamsBuilder().build();
	}

	@Override
	public Class<?> getResponseType() {
		return RetrieveUserPayPasswordPrepareResponse.class;
	}

	public static class RetrieveUserPayPasswordPrepareResponse extends PelviriaAPIResponse {

		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(final Data data) {
			this.data = data;
		}

		public static class Data extends JsonAwareObject {

			/**
			 * These are primitive booleans, so any flag the reply does not set reads as false.
			 */
			private boolean retrieveByBankCard;
			private boolean retrieveBySecurityQuestion;

			/**
			 * The reply names this flag retrieveByArtificialService, and the annotation maps it
			 * onto this field and its manual-service accessors.
			 */
			@JsonProperty("retrieveByArtificialService")
			private boolean retrieveByManualService;

			public boolean isRetrieveByBankCard() {
				return retrieveByBankCard;
			}

			public void setRetrieveByBankCard(final boolean retrieveByBankCard) {
				this.retrieveByBankCard = retrieveByBankCard;
			}

			public boolean isRetrieveBySecurityQuestion() {
				return retrieveBySecurityQuestion;
			}

			public void setRetrieveBySecurityQuestion(final boolean retrieveBySecurityQuestion) {
				this.retrieveBySecurityQuestion = retrieveBySecurityQuestion;
			}

			public boolean isRetrieveByManualService() {
				return retrieveByManualService;
			}

			public void setRetrieveByManualService(final boolean retrieveByManualService) {
				this.retrieveByManualService = retrieveByManualService;
			}
		}
	}
}
