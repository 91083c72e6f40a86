/*
 * Binds the bank card with the given id over HTTPS, sending it as bankCardId with a token
 * required. The reply is read into AddUserBankCardResponse, whose Data holds the resulting
 * BankCard.
 */
package com.pelviria.android.v2.api.user;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.bank.BankCard;

import java.util.Map;

public class UpdateBankCardBindRequest extends LegacyApi {

	/**
	 * An int here; if it is never set, it is sent as 0.
	 */
	private int bankCardId;

	public int getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(final int bankCardId) {
		this.bankCardId = bankCardId;
	}

	/**
	 * Final like useHttps, so subclasses cannot relax either requirement.
	 */
	@Override
	protected final boolean needToken() {
		return true;
	}

	@Override
	protected final boolean useHttps() {
		return true;
	}

	@Override
	public String getAPIName() {
		return "update/bankCard.bind";
	}

	@Override
	public Map<String, Object> getParams() {
		return new APIRequest.ParamsBuilder().put("bankCardId", bankCardId).build();
	}

	@Override
	public Class<?> getResponseType() {
		return AddUserBankCardResponse.class;
	}

	public static class AddUserBankCardResponse extends PelviriaAPIResponse {

		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(final Data data) {
			this.data = data;
		}

		public static class Data extends JsonAwareObject {

			/**
			 * Null until the reply or setBankCard fills it.
			 */
			private BankCard bankCard;

			public BankCard getBankCard() {
				return bankCard;
			}

			public void setBankCard(final BankCard bankCard) {
				this.bankCard = bankCard;
			}
		}
	}
}
