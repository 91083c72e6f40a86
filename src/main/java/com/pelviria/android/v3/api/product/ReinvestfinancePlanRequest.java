/*
 * Fetches the reinvest options for one finance plan from detail/user/financePlan/reinvest; the
 * class is marked @Deprecated. The caller sets id, which getParams sends as the only parameter.
 * The reply's Data holds the allowed amount range, coupon and type choices, an Appointment list
 * and several display texts. Two accessors derive display values: the maximum amount scaled by
 * 10000 and trimmed, and an HTML rate text turned into a Spanned.
 */
package com.pelviria.android.v3.api.product;

import android.text.Spanned;
import android.text.TextUtils;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;
import cn.melsanor.android.rest.api.APIRequest;

import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;
import java.util.Map;

@Deprecated
public class ReinvestfinancePlanRequest extends PelviriaV3APIRequest {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getAPIName() {
        return "detail/user/financePlan/reinvest";
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder().put("id", id).build();
    }

    @Override
    public Class<?> getResponseType() {
        return ReinvestfinancePlanResponse.class;
    }

    public static class ReinvestfinancePlanResponse extends PelviriaAPIResponse {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends JsonAwareObject {

            double maxReinvestAmount;
            double minReinvestAmount;

            int reinvestCouponId;
            double returnedAmount;
            int reinvestType;
            double reinvestAmount;
            boolean reinvestCouponExpired;
            ArrayList<Appointment> list;
            /**
             * Raw HTML string in a public field; the getter of the same name returns it parsed
             * instead of as-is.
             */
            public String currentProductAnnualInterestRate;

            public String currentProductRate;

            public int previousReinvestType;
            /**
             * Public flag read directly by callers; it has no accessor here.
             */
            public boolean reinvestWithAdditionalRate;
            public String reinvestReward;
            public String reinvestDisplay;
            public String reinvestPromotionActivityPlanConfirm;

            public ArrayList<Appointment> getList() {
                return list;
            }

            public void setList(ArrayList<Appointment> list) {
                this.list = list;
            }

            public double getReinvestAmount() {
                return reinvestAmount;
            }

            public double getReturnedAmount() {
                return returnedAmount;
            }

            public int getReinvestCouponId() {
                return reinvestCouponId;
            }

            public int getReinvestType() {
                return reinvestType;
            }

            public double getMaxReinvestAmount() {
                return maxReinvestAmount;
            }

            /**
             * Passes maxReinvestAmount, 10000.0 and 2 to Coupon.div, formats the result with two
             * decimals, logs it, then strips ".00". A formatted "5.00" becomes "5", while "2.50"
             * stays "2.50". String.format uses the default locale, so the strip matches only where
             * that locale writes a dot as the decimal separator.
             */
            public String getMaxReinvestAmountString() {
                String str = String.format("%.2f", Coupon.div(maxReinvestAmount, 10000.0, 2));
                LogUtil.log("getMaxReinvestAmountString", str);
                return str.replace(".00", "");
            }

            public double getMinReinvestAmount() {
                return minReinvestAmount;
            }

            public boolean getReinvestCouponExpired() {
                return reinvestCouponExpired;
            }

            /**
             * Null or empty text gives null rather than an empty Spanned, so callers must handle
             * null. Otherwise the HTML is parsed through UiUtils.fromHtml.
             */
            public Spanned getCurrentProductAnnualInterestRate() {
                return TextUtils.isEmpty(currentProductAnnualInterestRate) ? null : UiUtils.fromHtml(currentProductAnnualInterestRate);
            }
        }
    }
}
