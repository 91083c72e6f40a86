/*
 * Reuses the finance plan detail request for the "detail/financePlanV" API. Its response nests
 * subclasses of the parent response and parent Data. In this Data the plan is read from the JSON
 * key "financePlanV", and both levels override their getters, so code written against the parent
 * types receives the plan parsed from that key.
 */
package com.pelviria.android.v2.api.product.financeplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v3.model.product.FinancePlan;

public class DetailFinancePlanVRequest extends DetailFinancePlanRequest {

	@Override
	public String getAPIName() {
		return "detail/financePlanV";
	}
	
	@Override
	public Class<?> getResponseType() {
		return DetailFinanceVPlanResponse.class;
	}
	
	public static class DetailFinanceVPlanResponse extends DetailFinancePlanRequest.DetailFinancePlanResponse {
		
		/**
		 * This response keeps its own data field of the nested Data type. getData returns it, so
		 * callers using the parent's getter get the V payload.
		 */
		private Data data;

		/* (non-Javadoc)
		 * @see com.pelviria.android.v2.api.product.financeplan.DetailFinancePlanRequest.DetailFinancePlanResponse#getData()
		 */
		@Override
		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}



		public static class Data extends DetailFinancePlanRequest.DetailFinancePlanResponse.Data {
			
			/**
			 * Jackson fills this field from the JSON key "financePlanV", not from a key matching
			 * the field name.
			 */
			@JsonProperty("financePlanV")
			private FinancePlan financePlan;

			/* (non-Javadoc)
			 * @see com.pelviria.android.v2.api.product.financeplan.DetailFinancePlanRequest.DetailFinancePlanResponse.Data#getFinancePlan()
			 */
			@Override
			public FinancePlan getFinancePlan() {
				return financePlan;
			}

			/* (non-Javadoc)
			 * @see com.pelviria.android.v2.api.product.financeplan.DetailFinancePlanRequest.DetailFinancePlanResponse.Data#setFinancePlan(com.pelviria.android.v3.model.product.FinancePlan)
			 */
			@Override
			public void setFinancePlan(FinancePlan financePlan) {
				this.financePlan = financePlan;
			}
			
		}

	}

}
